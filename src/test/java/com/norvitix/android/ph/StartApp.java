package com.norvitix.android.ph;

import android.app.Activity;

import com.norvitix.android.ph.activity.splashscreen.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the local API server, then the launcher activity in Robolectric, then the app's own
 * flow screen by screen to the home page. Each screen reached is printed and drawn to
 * target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppRun.server();
		Activity screen = AppRun.launch(SplashScreenActivity.class, null);
		for (int step = 1; screen != null && step <= 8; step++) {
			AppRun.pump(2500);
			AppRun.show(screen, step + "-" + screen.getClass().getSimpleName());
			screen = AppRun.follow(screen);
		}
	}
}
