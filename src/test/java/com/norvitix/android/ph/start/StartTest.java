/*
 * Tests the start from SplashScreenActivity: to the home page, through the first-run region popup,
 * or to the no-network, update and maintenance prompts. chooseMetroManila() and until() are shared
 * with the other test classes. The server's versions and maintenance flag are restored after each
 * test, so a test that changes them does not leak into the next. Prompts are started for result,
 * and Robolectric does not deliver results, so each test passes the popup's result back to the
 * splash with receiveResult.
 */
package com.norvitix.android.ph.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.norvitix.android.ph.AppRun;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.index.IndexPageActivity;
import com.norvitix.android.ph.activity.setting.WelcomeActivity;
import com.norvitix.android.ph.activity.splashscreen.SplashScreenActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.popup.LanguagePopupActivity;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import unnamed.SettingsStore;

/**
 * S1 and S2: the launcher to the home page, the first run through the region/language popup and
 * Welcome's skip, and the start's error paths (no network, forced update, maintenance).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRun.server();
	}

	@After
	public void tearDown() {
		// These are the defaults that an update-free start runs with. softUpdate and
		// incompatibleVersion change them.
		server.setAppVersions("3.0.0", "3.1.0");
		server.setMaintenance(false);
	}

	/** What the region/language popup stores for its first cell, as after an earlier run. */
	public static void chooseMetroManila() {
		SettingsStore.putSettingString("CurrentRegionName", "Metro Manila");
		SettingsStore.putSettingString("CurrentRegionTitleName", "FoodGuide Metro Manila");
		SettingsStore.putSettingString("CurrentRegion", "3");
		SettingsStore.putSettingString("CurrentLanguage", "1");
	}

	/** Lets the app run until the check holds, at most max ms; returns the check. */
	public static boolean until(long max, BooleanSupplier check) {
		// The deadline is wall-clock time, so how many pumps fit depends on how long each takes.
		// If the check holds at once, nothing is pumped.
		long end = System.currentTimeMillis() + max;
		while (!check.getAsBoolean() && System.currentTimeMillis() < end) {
			AppRun.pump(50);
		}
		// The check is run once more, so a condition that becomes true on the last pump is still
		// reported.
		return check.getAsBoolean();
	}

	@Test
	public void launcherOpensHomeWithTheServersIconsAndSlides() throws Exception {
		chooseMetroManila();
		Activity splash = AppRun.launch(SplashScreenActivity.class, null);
		until(3000, () -> splash.isFinishing());
		Activity home = AppRun.follow(splash);
		assertTrue(home instanceof IndexPageActivity);
		until(3000, () -> AppRun.texts(home).contains("Harbor Feast Buffet"));
		List<String> texts = AppRun.texts(home);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("FoodGuide Metro Manila", "Harbor Feast Buffet", "Top Restaurants", "My FoodGuide")));
	}

	@Test
	public void firstRunStoresThePickAndHomeFollows() throws Exception {
		// Without chooseMetroManila nothing is stored, so the splash goes to Welcome, which asks
		// for a region with request code 1008.
		Activity splash = AppRun.launch(SplashScreenActivity.class, null);
		until(3000, () -> splash.isFinishing());
		Activity welcome = AppRun.follow(splash);
		assertTrue(welcome instanceof WelcomeActivity && AppRun.texts(welcome).contains("Skip"));
		until(2000, () -> shadowOf(welcome).peekNextStartedActivityForResult() != null);
		IntentForResult ask = shadowOf(welcome).peekNextStartedActivityForResult();
		assertEquals(1008, ask.requestCode);
		Activity popup = AppRun.follow(welcome);
		assertTrue(popup instanceof LanguagePopupActivity);
		ViewGroup cells = (ViewGroup) popup.findViewById(R.id.popup_lang_selection_grid);
		// Back is ignored: the popup stays open until a cell is chosen.
		popup.onBackPressed();
		assertFalse(popup.isFinishing());
		// The second cell stores region 4, whose title is "FoodGuide Cebu".
		cells.getChildAt(1).performClick();
		assertTrue(popup.isFinishing());
		assertEquals("4", SettingsStore.getCurrentRegion());
		assertEquals("FoodGuide Cebu", SettingsStore.getCurrentRegionTitleName());
		shadowOf(welcome).receiveResult(ask.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
		welcome.findViewById(R.id.header_btn_skip).performClick();
		Activity home = AppRun.follow(welcome);
		assertTrue(home instanceof IndexPageActivity);
		until(3000, () -> AppRun.texts(home).contains("Feeling Lucky"));
		List<String> texts = AppRun.texts(home);
		assertTrue(texts.toString(), texts.contains("FoodGuide Cebu") && texts.contains("Feeling Lucky"));
		assertFalse(texts.toString(), texts.contains("Top Restaurants"));
	}

	@Test
	public void noNetworkShowsTheNoInternetPopup() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the splash ask for the no-network alert during setup(), with
		// request code 1017.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		IntentForResult alert = shadowOf(splash).getNextStartedActivityForResult();
		assertEquals(1017, alert.requestCode);
		Activity popup = Robolectric.buildActivity(AlertPopupActivity.class, alert.intent).setup().get();
		assertTrue(AppRun.texts(popup).contains("No network connection"));
		// The alert has only an OK button, which answers 1. The splash quits once that result
		// arrives.
		assertEquals(View.GONE, popup.findViewById(R.id.popup_alert_cancel).getVisibility());
		popup.findViewById(R.id.popup_alert_ok).performClick();
		assertEquals(1, shadowOf(popup).getResultIntent().getIntExtra("AlertPopupActivityBtnPressResult", 0));
		shadowOf(splash).receiveResult(alert.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void softUpdateAsksWithTwoButtonsAndCancelGoesOn() throws Exception {
		// Compared with the defaults 3.0.0 and 3.1.0, only the second version moves. That gives
		// the optional update prompt, request code 1026, with a Cancel button.
		server.setAppVersions("3.0.0", "3.2.0");
		chooseMetroManila();
		Activity splash = AppRun.launch(SplashScreenActivity.class, null);
		until(3000, () -> shadowOf(splash).peekNextStartedActivityForResult() != null);
		IntentForResult alert = shadowOf(splash).peekNextStartedActivityForResult();
		assertEquals(1026, alert.requestCode);
		Activity popup = AppRun.follow(splash);
		List<String> texts = AppRun.texts(popup);
		assertTrue(texts.toString(), texts.contains("Cancel") && texts.toString().contains("3.2.0 is available"));
		popup.onBackPressed();
		assertFalse(popup.isFinishing());
		popup.findViewById(R.id.popup_alert_cancel).performClick();
		// Cancel answers 2 and the start goes on to the home page.
		assertEquals(2, shadowOf(popup).getResultIntent().getIntExtra("AlertPopupActivityBtnPressResult", 0));
		shadowOf(splash).receiveResult(alert.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
		until(3000, () -> splash.isFinishing());
		assertTrue(AppRun.follow(splash) instanceof IndexPageActivity);
		// Cancelling stores an updateInterval later than now.
		assertTrue(splash.getSharedPreferences("SettingManagerKey", 0).getLong("SettingManagerKey.updateInterval", 0) > System.currentTimeMillis());
	}

	@Test
	public void incompatibleVersionForcesUpdateAndQuits() throws Exception {
		// Raising both versions to 9.0.0 makes this build unsupported, and the prompt offers only
		// quitting.
		server.setAppVersions("9.0.0", "9.0.0");
		chooseMetroManila();
		String text = quitPrompt(1027);
		assertTrue(text, text.contains("no longer supported"));
	}

	@Test
	public void maintenanceShowsItsMessageAndQuits() throws Exception {
		server.setMaintenance(true);
		chooseMetroManila();
		String text = quitPrompt(1033);
		assertTrue(text, text.contains("under maintenance"));
	}

	/**
	 * Starts the app, checks that it stops at the prompt with the request code, confirms the prompt
	 * and checks that the app quits. Returns the prompt's texts.
	 */
	private String quitPrompt(int requestCode) throws Exception {
		Activity splash = AppRun.launch(SplashScreenActivity.class, null);
		until(3000, () -> shadowOf(splash).peekNextStartedActivityForResult() != null);
		// The extra pump lets the splash run on, so the check below sees that it really stops at
		// the prompt.
		AppRun.pump(100);
		IntentForResult alert = shadowOf(splash).peekNextStartedActivityForResult();
		assertEquals(requestCode, alert.requestCode);
		Activity popup = AppRun.follow(splash);
		assertTrue(popup instanceof AlertPopupActivity);
		// Once the prompt is open, no other screen is queued and the splash is still open: the
		// start waits on the user.
		assertTrue(shadowOf(splash).peekNextStartedActivity() == null && !splash.isFinishing());
		// Only the forced-update prompt is checked for ignoring the back key.
		if (requestCode == 1027) {
			popup.onBackPressed();
			assertFalse(popup.isFinishing());
		}
		String text = AppRun.texts(popup).toString();
		popup.findViewById(R.id.popup_alert_ok).performClick();
		shadowOf(splash).receiveResult(alert.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
		assertTrue(splash.isFinishing());
		return text;
	}
}
