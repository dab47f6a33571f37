/*
 * Tests the header's slide-down menu and the favourites editor, using WelcomeActivity as a page
 * that has the header. The menu is opened with a click on the header and 300 ms of pumping.
 * IndexManager.getFavouriteIds() reads the stored favourite ids that both the menu and
 * EditFavouriteActivity show. drag() sends raw down and up touch events, so a drop lands wherever
 * the up point falls.
 */
package com.norvitix.android.ph.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitix.android.ph.AppRun;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.coupon.CouponListActivity;
import com.norvitix.android.ph.activity.favourite.EditFavouriteActivity;
import com.norvitix.android.ph.activity.index.IndexPageActivity;
import com.norvitix.android.ph.activity.setting.WelcomeActivity;
import com.norvitix.android.ph.ui.menu.DropDownListCell;
import com.norvitix.android.ph.ui.menu.MovingItemCell;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.IndexManager;

/**
 * S4: the header's slide-down menu (the server's menu items by section and position, a row opens
 * its screen) and the three favourites (defaults 3, 10, 16; changed by dragging in
 * EditFavouriteActivity, which the menu follows).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static String label(Activity page, int cell) {
		// The cell id finds the favourite slot, and the label is looked up inside that slot.
		return ((TextView) page.findViewById(cell).findViewById(R.id.drop_down_fav_label)).getText().toString();
	}

	/** Touches the view at its centre and lifts the finger at the given screen point. */
	private static void drag(View from, View at, float toX, float toY) {
		Rect r = new Rect();
		// getHitRect gives the rect in the coordinates of at's parent, and its centre is the down
		// point.
		at.getHitRect(r);
		long t = SystemClock.uptimeMillis();
		from.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
		// No ACTION_MOVE is sent: the finger jumps straight from the down point to the up point,
		// 100 ms later.
		from.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
		// Pumping lets the drop's follow-up work run before the caller asserts.
		AppRun.pump(50);
	}

	@Test
	public void menuListsTheServersItemsBySectionAndARowOpensItsScreen() throws Exception {
		// home() loads the menu data from the server and leaves a home page that must finish when
		// a menu row opens a screen.
		IndexPageActivity home = HomeTest.home();
		Activity page = AppRun.launch(WelcomeActivity.class, null);
		page.findViewById(R.id.drop_down_drag_header).performClick();
		// The 300 ms give the slide-down time to finish before the texts are read.
		AppRun.pump(300);
		List<String> texts = AppRun.texts(page);
		// Only the relative order is checked: Home before Coupons before Like Us.
		int first = texts.indexOf("Home"), coupons = texts.indexOf("Coupons"), last = texts.indexOf("Like Us");
		assertTrue(texts.toString(), first >= 0 && first < coupons && coupons < last);

		ViewGroup grid = (ViewGroup) page.findViewById(R.id.common_drop_down_list_grid);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View row = grid.getChildAt(i);
			if (row instanceof DropDownListCell && "Coupons".equals(((DropDownListCell) row).getTitleText())) {
				row.performClick();
			}
		}
		AppRun.pump(100);
		assertEquals(CouponListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		// Opening a screen from the menu finishes both the page that holds the menu and the home
		// page beneath it.
		assertTrue(page.isFinishing() && home.isFinishing());
	}

	@Test
	public void favouritesStartAsThreeDefaultsAndChangeByDragging() throws Exception {
		HomeTest.home();
		Activity page = AppRun.launch(WelcomeActivity.class, null);
		page.findViewById(R.id.drop_down_drag_header).performClick();
		AppRun.pump(300);
		// With nothing stored, the favourites are ids 3, 10 and 16, and slot 3 is labelled
		// "Feeling Lucky".
		assertArrayEquals(new String[] {"3", "10", "16"}, IndexManager.getFavouriteIds());
		assertEquals("Feeling Lucky", label(page, R.id.dropdown_favitem_3));

		Activity edit = AppRun.launch(EditFavouriteActivity.class, null);
		assertEquals("Nearby", label(edit, R.id.edit_fav_favitem_1));
		assertEquals("Coupons", label(edit, R.id.edit_fav_favitem_2));
		View third = edit.findViewById(R.id.edit_fav_favitem_3);
		assertEquals("Feeling Lucky", label(edit, R.id.edit_fav_favitem_3));
		// Dropping the third slot 10 px above the window's bottom edge removes it. Only ids 3 and
		// 10 remain, and the slot is hidden.
		drag(third, third, 10, edit.getWindow().getDecorView().getHeight() - 10);
		assertArrayEquals(new String[] {"3", "10"}, IndexManager.getFavouriteIds());
		assertEquals(View.GONE, third.getVisibility());

		ViewGroup rows = (ViewGroup) edit.findViewById(R.id.edit_fav_list_grid);
		DropDownListCell hotNews = null;
		for (int i = 0; i < rows.getChildCount(); i++) {
			if ("Hot News".equals(((DropDownListCell) rows.getChildAt(i)).getTitleText())) {
				hotNews = (DropDownListCell) rows.getChildAt(i);
			}
		}
		// A tap on the drag image ends where it began: no floating copy stays behind.
		Rect image = new Rect();
		hotNews.dragImage.getHitRect(image);
		drag(hotNews, hotNews.dragImage, image.exactCenterX(), image.exactCenterY());
		assertTrue(AppRun.all(edit.getWindow().getDecorView(), MovingItemCell.class).isEmpty());
		Rect slots = new Rect();
		// getGlobalVisibleRect gives the favourites grid in screen coordinates, and dropping at
		// its centre fills the free third slot.
		edit.findViewById(R.id.edit_fav_favgrid).getGlobalVisibleRect(slots);
		drag(hotNews, hotNews.dragImage, slots.exactCenterX(), slots.exactCenterY());
		// Hot News is stored as id 8 at the end. Its row leaves the list, and the menu opened
		// earlier shows it in slot 3.
		assertArrayEquals(new String[] {"3", "10", "8"}, IndexManager.getFavouriteIds());
		assertEquals("Hot News", label(edit, R.id.edit_fav_favitem_3));
		assertEquals(View.GONE, hotNews.getVisibility());
		assertEquals("Hot News", label(page, R.id.dropdown_favitem_3));
	}
}
