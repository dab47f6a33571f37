/*
 * A single Robolectric test of the latest-reviews list against the local server, borrowing launch
 * and waitFor from WriteReviewTest. It reads the reviews out of the list adapter, loads a second
 * page with a synthetic drag past the end, toggles the editor's choice, smile and cry filters,
 * then checks the intent a row tap builds and launches the review viewer with it.
 */
package com.norvitix.android.ph.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.norvitix.android.ph.AppRun;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.overview.review.OverviewReviewActivity;
import com.norvitix.android.ph.activity.review.LatestReviewListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Review;

/**
 * R13: the latest reviews as the home page's icon opens them: 20 a page, more on scrolling to the
 * end, the editor's choice and smile/cry filters, and a tap opening the review viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class LatestReviewsTest {

	@Test
	public void r13LatestReviewsPagesFiltersAndOpensViewer() throws Exception {
		AppRun.server();
		LatestReviewListActivity latest = WriteReviewTest.launch(LatestReviewListActivity.class, null, 300);
		ListView list = latest.findViewById(R.id.latest_review_listview);
		WriteReviewTest.waitFor(() -> reviews(list).size() == 20);
		String label = ((android.widget.TextView) latest.findViewById(R.id.latest_review_num_label)).getText().toString();
		// The greedy regex keeps the text after the last " of "; "Showing 1 - 20 of 57" gives 57.
		int total = Integer.parseInt(label.replaceAll(".* of ", ""));
		assertTrue(label, label.startsWith("Showing 1 - 20 of ") && total > 20);

		// The list is first put on its last row, then dragged, because loading more happens when
		// scrolling on at the end.
		list.setSelection(list.getCount() - 1);
		AppRun.pump(100);
		drag(list);
		// The second page adds at most 20; with total 57 the list reaches 40, with total 30 it
		// stops at 30.
		WriteReviewTest.waitFor(() -> reviews(list).size() == Math.min(total, 40));

		latest.findViewById(R.id.latest_review_btn_editor_choice).performClick();
		// Filtered results must be non-empty yet fewer than one full page of 20.
		WriteReviewTest.waitFor(() -> !reviews(list).isEmpty() && reviews(list).size() < 20);
		assertTrue(reviews(list).stream().allMatch(r -> r.editorChoice.equals("1")));
		// A second click on editor's choice comes before the smile and cry checks, whose
		// assertions test only scoreSmile.
		latest.findViewById(R.id.latest_review_btn_editor_choice).performClick();

		latest.findViewById(R.id.latest_review_btn_cry).performClick();
		WriteReviewTest.waitFor(() -> !reviews(list).isEmpty() && reviews(list).stream().allMatch(r -> r.scoreSmile.equals("-1")));
		latest.findViewById(R.id.latest_review_btn_smile).performClick();
		WriteReviewTest.waitFor(() -> !reviews(list).isEmpty() && reviews(list).stream().allMatch(r -> r.scoreSmile.equals("1")));

		list.performItemClick(null, 0, 0);
		Intent viewer = shadowOf(latest).getNextStartedActivity();
		assertEquals(OverviewReviewActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(0, viewer.getIntExtra("pos", -1));
		// Defaults opposite to the expected values make a missing extra fail; the extras mirror
		// smile on and cry off at the moment of the tap.
		assertTrue(viewer.getBooleanExtra("isSmileOn", false));
		assertFalse(viewer.getBooleanExtra("isCryOn", true));
		assertEquals(reviews(list).get(0).id, viewer.<Review>getParcelableArrayListExtra("review_detail").get(0).id);
		OverviewReviewActivity shown = WriteReviewTest.launch(OverviewReviewActivity.class, viewer, 300);
		assertEquals(0, shown.getViewPager().getCurrentItem());
		// The viewer holds one page per review the list showed, starting at the tapped position 0.
		assertEquals(reviews(list).size(), shown.getViewPager().getAdapter().getCount());
	}

	/** The reviews the list shows, without its loading and special rows. */
	static List<Review> reviews(ListView list) {
		List<Review> reviews = new ArrayList<Review>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Loading and special rows are skipped, and contains (via equals) drops a review that
			// appears twice.
			if (item instanceof Review && !reviews.contains(item)) {
				reviews.add((Review) item);
			}
		}
		return reviews;
	}

	/** A finger drag up the list, as the user scrolls on at its end. */
	static void drag(ListView list) {
		long t = SystemClock.uptimeMillis();
		// Starts 10 px above the bottom; five moves of 40 px each at 10 ms steps lift the finger
		// 200 px, where UP ends at 60 ms.
		int x = list.getWidth() / 2, y = list.getHeight() - 10;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 200, 0));
		AppRun.pump(100);
	}
}
