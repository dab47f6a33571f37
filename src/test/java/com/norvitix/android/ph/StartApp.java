/*
 * A single smoke test that walks the first run from start to finish through AppRun. Each wait is a
 * pump long enough for the next screen to start. Robolectric does not route results between
 * activities, so the popup's result is handed to Welcome by hand.
 */
package com.norvitix.android.ph;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.norvitix.android.ph.activity.splashscreen.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The start: the local API server, then the launcher activity in Robolectric, then the app's own
 * first-run flow to the home page: Splash, Welcome, the region/language popup Welcome opens for
 * result 1008 (its first cell tapped), Welcome's skip, the home page. Each screen reached is
 * printed and drawn to target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppRun.server();
		Activity splash = AppRun.launch(SplashScreenActivity.class, null);
		AppRun.show(splash, "1-SplashScreenActivity");
		// 2500 ms of pumping gives the splash screen time to start its next screen before follow
		// takes that intent.
		AppRun.pump(2500);
		Activity welcome = AppRun.follow(splash);
		AppRun.pump(500);
		AppRun.show(welcome, "2-WelcomeActivity");
		// The request is peeked before follow consumes the start, so its intent is still at hand
		// for receiveResult.
		IntentForResult ask = shadowOf(welcome).peekNextStartedActivityForResult();
		Activity popup = AppRun.follow(welcome);
		AppRun.pump(1000);
		AppRun.show(popup, "3-LanguagePopupActivity");
		ViewGroup cells = (ViewGroup) popup.findViewById(R.id.popup_lang_selection_grid);
		cells.getChildAt(0).performClick();
		// Hands the popup's result code and intent to Welcome's onActivityResult, as the system
		// would after the popup finishes.
		shadowOf(welcome).receiveResult(ask.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
		AppRun.pump(300);
		// With the region chosen, skip leads to the home page, and its requests get 2500 ms of
		// pumping before the screen is drawn.
		welcome.findViewById(R.id.header_btn_skip).performClick();
		Activity home = AppRun.follow(welcome);
		AppRun.pump(2500);
		AppRun.show(home, "4-IndexPageActivity");
	}
}
