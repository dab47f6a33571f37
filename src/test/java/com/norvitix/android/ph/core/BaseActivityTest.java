/*
 * Opens the home page, changes the region through the popup behind its region button, and checks
 * that the already-open home screen relabels itself and reloads its icons. It then opens a second
 * screen and checks that a single finish broadcast ends both screens. AppRun.pump lets queued
 * main-thread work run before each check.
 */
package com.norvitix.android.ph.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitix.android.ph.AppRun;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.index.IndexPageActivity;
import com.norvitix.android.ph.logging.ORNetworkLoggingActivity;
import com.norvitix.android.ph.popup.LanguagePopupActivity;
import com.norvitix.android.ph.start.HomeTest;
import com.norvitix.android.ph.start.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PageViewManager;

/**
 * The base activity's rules: every open screen reloads on the language broadcast (here sent by the
 * region/language popup that the home page's region button opens) and finishes on the finish
 * broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void reloadsOnTheLanguageBroadcastAndFinishesOnTheFinishBroadcast() throws Exception {
		IndexPageActivity home = HomeTest.home();
		TextView title = (TextView) home.findViewById(R.id.index_title);
		assertEquals("FoodGuide Metro Manila", title.getText().toString());
		home.findViewById(R.id.index_page_btn_region).performClick();
		Activity popup = AppRun.follow(home);
		assertTrue(popup instanceof LanguagePopupActivity);
		((ViewGroup) popup.findViewById(R.id.popup_lang_selection_grid)).getChildAt(1).performClick();
		// The tap above is on the grid's second cell; the assertions that follow expect it to
		// switch the home title from Metro Manila to Cebu.
		AppRun.pump(100);
		assertEquals("FoodGuide Cebu", title.getText().toString());
		// The icons load asynchronously, so the wait allows up to 3 s for the new region's icon to
		// appear and the old one to disappear.
		assertTrue(StartTest.until(3000, () -> AppRun.texts(home).contains("Feeling Lucky") && !AppRun.texts(home).contains("Top Restaurants")));

		// Launched after home so that two screens are open; both must still be running before the
		// broadcast, or the final check would prove nothing.
		Activity log = AppRun.launch(ORNetworkLoggingActivity.class, null);
		assertFalse(home.isFinishing() || log.isFinishing());
		PageViewManager.sendFinishBroadcast(log);
		AppRun.pump(100);
		assertTrue(home.isFinishing() && log.isFinishing());
	}
}
