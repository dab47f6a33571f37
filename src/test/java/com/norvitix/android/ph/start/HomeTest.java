/*
 * Robolectric tests that drive the home page through its views: quick search, the shared tips
 * list, the network log and connectivity loss. home() builds the starting state that every test
 * here and in MenuTest reuses: the local server, stored Metro Manila settings, and a launched
 * IndexPageActivity that already shows server data. type(), tips() and tapTip() work on both
 * search fields and the one tips list they share. next() consumes the shadow's queue of started
 * activities, so each action has to be checked with next() before the next action that opens a
 * screen.
 */
package com.norvitix.android.ph.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.norvitix.android.ph.AppRun;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.index.IndexPageActivity;
import com.norvitix.android.ph.activity.restaurant.NearbyListActivity;
import com.norvitix.android.ph.activity.restaurant.RandomListActivity;
import com.norvitix.android.ph.activity.restaurant.SearchResultListActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.logging.ORNetworkLoggingActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import unnamed.SearchResult;
import unnamed.SettingsStore;

/**
 * S3 the home page (icons, code tables, quick search), its tip rule, S6 the network log it opens
 * with "#ajax", and S9/S5 connectivity: the NoInternet alert on loss, gone on reconnect.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** The home page of a user who chose Metro Manila, with the server's data loaded. */
	public static IndexPageActivity home() throws Exception {
		AppRun.server();
		// The region settings are stored before the launch, so the page opens for region 3 and not
		// on the first-run path StartTest shows.
		StartTest.chooseMetroManila();
		IndexPageActivity home = AppRun.launch(IndexPageActivity.class, null);
		// The result of until is ignored, so a timeout does not fail here; it shows up in the
		// caller's later assertions.
		StartTest.until(3000, () -> AppRun.texts(home).contains("Harbor Feast Buffet"));
		return home;
	}

	/** Types into a quick search field, then presses Enter or waits until the tips hold the tip. */
	private static void type(Activity home, int field, String text, String tip) {
		EditText edit = (EditText) home.findViewById(field);
		edit.requestFocus();
		edit.setText(text);
		if (tip == null) {
			edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		} else {
			StartTest.until(2000, () -> tips(home).contains(tip));
		}
	}

	private static List<String> tips(Activity home) {
		// Both search fields fill this one list, and each item is a SearchResult whose name is
		// what the tests compare.
		ListView list = (ListView) home.findViewById(R.id.index_search_listview);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((SearchResult) list.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	private static void tapTip(Activity home, String name) {
		ListView list = (ListView) home.findViewById(R.id.index_search_listview);
		// The row is found by its position among the tip names; the view passed is null and the id
		// is 0.
		list.performItemClick(null, tips(home).indexOf(name), 0);
	}

	private static Intent next(Activity from, Class<?> type) {
		// getNextStartedActivity removes the intent it returns, so repeated calls walk the started
		// screens in order.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void homeIconsCodeTablesAndQuickSearchOpenTheirScreens() throws Exception {
		IndexPageActivity home = home();
		// Waits for the broadcast the code-table import sends, then checks that the stored
		// checksum was filled.
		assertTrue(StartTest.until(2000, () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().toString().contains("NORVITIX.INSERT_DB_ACTION")));
		assertFalse(SettingsStore.getSettingString("AllCodeTableChecksum3").isEmpty());
		ViewGroup icons = (ViewGroup) home.findViewById(R.id.index_page_iconview);
		((ViewGroup) icons.getChildAt(0)).getChildAt(0).performClick();
		next(home, NearbyListActivity.class);

		// An empty keyword with no place chosen opens the random list.
		type(home, R.id.index_page_search_what, "", null);
		next(home, RandomListActivity.class);

		// Choosing the "Makati" tip puts district_id=1 into the condition extra of the next
		// keyword search.
		type(home, R.id.index_page_search_where, "mak", "Makati");
		tapTip(home, "Makati");
		type(home, R.id.index_page_search_what, "Seafood", null);
		String condition = next(home, SearchResultListActivity.class).getStringExtra("condition");
		assertTrue(condition, condition.contains("district_id=1") && condition.contains("Seafood"));

		// An empty place field offers "Current Location". Choosing it sends the next search to
		// NearbyListActivity with a ctag search key instead of a condition.
		type(home, R.id.index_page_search_where, "", "Current Location");
		tapTip(home, "Current Location");
		type(home, R.id.index_page_search_what, "sushi", null);
		assertEquals("&search_type=ctag&keyword_what=sushi", next(home, NearbyListActivity.class).getStringExtra("bundle_search_key"));

		// A restaurant tip skips the result list: it opens the overview with the tip's poiId and
		// title and finishes the home page.
		type(home, R.id.index_page_search_what, "gol", "Golden Dragon Seafood Palace");
		tapTip(home, "Golden Dragon Seafood Palace");
		Intent overview = next(home, OverviewViewActivity.class);
		assertEquals("1003", overview.getStringExtra("poiId"));
		assertEquals("Golden Dragon Seafood Palace", overview.getStringExtra("title"));
		assertTrue(home.isFinishing());
	}

	@Test
	public void tipsAreRefinedLocallyWhenTheKeywordGrowsElseAskedAgain() throws Exception {
		ApiServer server = AppRun.server();
		IndexPageActivity home = home();
		// "Outdoor Seating" can only come from the server's answer to "sea", so the local refining
		// below starts from a list the server sent.
		type(home, R.id.index_page_search_what, "sea", "Outdoor Seating");
		// With the server in maintenance, the tips for "seaf" can only come from refining the
		// "sea" list locally. The exact list, in its order, is asserted.
		server.setMaintenance(true);
		try {
			((EditText) home.findViewById(R.id.index_page_search_what)).setText("seaf");
			StartTest.until(2000, () -> !tips(home).contains("Outdoor Seating"));
			assertEquals(Arrays.asList("Golden Dragon Seafood Palace", "Seafood Paella", "Seafood"), tips(home));
		} finally {
			// Turning maintenance back off happens in finally, so the server is usable for the
			// rest of this test even when the assertions fail.
			server.setMaintenance(false);
		}
		// "gol" does not extend "seaf", so the tips are asked for again. "Golden Dragon Group"
		// comes only from that new answer.
		type(home, R.id.index_page_search_what, "gol", "Golden Dragon Group");
		assertTrue(tips(home).toString(), tips(home).contains("Golden Dragon Group"));
	}

	@Test
	public void networkLogListsClearsAndMailsTheCallsWhileCaptureIsOn() throws Exception {
		IndexPageActivity home = home();
		// The keyword "#ajax" submitted from the search field opens the network log screen instead
		// of a search.
		type(home, R.id.index_page_search_what, "#ajax", null);
		Activity log = AppRun.follow(home);
		assertTrue(log instanceof ORNetworkLoggingActivity);
		log.findViewById(R.id.loggingToggleButton).performClick();
		assertTrue(log.getSharedPreferences("MyLogging", 0).getBoolean("isLogging", false));
		log.findViewById(R.id.loggingClearBtn).performClick();
		type(home, R.id.index_page_search_what, "gol", "Golden Dragon Group");

		// A newly launched log screen reads the calls recorded while the tip search ran.
		log = AppRun.launch(ORNetworkLoggingActivity.class, null);
		ListView calls = (ListView) log.findViewById(R.id.loggingListView);
		assertTrue(AppRun.texts(log).toString().contains("method=or.poi.getsearchtips&search_key=gol"));
		// Mailing uses ACTION_SENDTO with a mailto: address, and the logged calls go in
		// EXTRA_TEXT.
		log.findViewById(R.id.loggingEmailBtn).performClick();
		Intent mail = shadowOf(log).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertTrue(mail.getData().toString().startsWith("mailto:"));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("or.poi.getsearchtips"));
		log.findViewById(R.id.loggingClearBtn).performClick();
		assertEquals(0, calls.getAdapter().getCount());

		log.findViewById(R.id.loggingToggleButton).performClick();
		assertFalse(log.getSharedPreferences("MyLogging", 0).getBoolean("isLogging", true));
		// With capture off, this tip search adds no row to the cleared list.
		type(home, R.id.index_page_search_what, "sea", "Outdoor Seating");
		assertEquals(0, calls.getAdapter().getCount());
	}

	@Test
	public void connectivityLossShowsNoInternetWhichClosesOnReconnect() throws Exception {
		IndexPageActivity home = home();
		Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		// EXTRA_NO_CONNECTIVITY set to true marks this broadcast as a loss of the connection.
		lost.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
		RuntimeEnvironment.getApplication().sendBroadcast(lost);
		AppRun.pump(100);
		// The no-network alert uses the same request code, 1017, as at start. The peek leaves the
		// intent queued.
		IntentForResult alert = shadowOf(home).peekNextStartedActivityForResult();
		assertEquals(1017, alert.requestCode);
		Activity popup = AppRun.follow(home);
		assertTrue(popup instanceof AlertPopupActivity);
		assertTrue(AppRun.texts(popup).contains("No network connection"));
		assertFalse(popup.isFinishing());
		// A connectivity broadcast without that extra counts as reconnected: the alert closes and
		// the home page stays open.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppRun.pump(100);
		assertTrue(popup.isFinishing());
		assertFalse(home.isFinishing());
	}
}
