/*
 * Test harness shared by the Robolectric tests. Tests call server() first, so the app's host
 * properties point at the one local ApiServer. launch and follow create activities and then pump.
 * pump alternates advancing the main looper with short real sleeps, so work on other threads can
 * post its results back. texts, all and show read only what is visible from the decor view down.
 */
package com.norvitix.android.ph;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.ApiServer;

import unnamed.DataManager;
import unnamed.ResultListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app in Robolectric against the local API server: one server for the whole test run,
 * the app's API host pointed at it, and helpers that let the main looper and the app's
 * background tasks run, follow started activities and print or draw a screen.
 */
public final class AppRun {

	/**
	 * Because the field is static, one server serves every test in the JVM. The synchronized
	 * accessor keeps two callers from starting two servers.
	 */
	private static ApiServer server;

	private AppRun() {
	}

	/** Starts the local server once and points the app's host settings (API, PayPal checkout) at it. */
	public static synchronized ApiServer server() throws Exception {
		if (server == null) {
			server = ApiServer.start(0);
			// Both properties are set only once, together with the server, so every later request
			// in the run goes to the same address.
			System.setProperty("api.host", server.url());
			System.setProperty("paypal.host", server.url());
		}
		return server;
	}

	/** Lets the main looper and the background tasks run for about the given time. */
	public static void pump(long millis) {
		long end = System.currentTimeMillis() + millis;
		// The do-while runs at least one round, even for 0 ms.
		do {
			// Each round moves the looper's clock on by 100 ms and runs whatever falls due. So
			// pump(500), with at most 25 rounds of 20 ms sleep, can advance the looper by up to
			// 2.5 s.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				// The real sleep gives background threads time to finish and post their results to
				// the main looper.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupted test stops pumping at once and skips the final idle.
				return;
			}
		} while (System.currentTimeMillis() < end);
		// Runs anything posted during the last sleep without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Signs in as the sign-in tab does: or.auth.user.gettoken, then the account settings it stores. */
	public static void login(String user, String password) {
		// A one-element array lets the anonymous listener hand the reply back to this method.
		final String[] reply = new String[1];
		DataManager.requestLogin(RuntimeEnvironment.getApplication(), user, password, false, listener(reply));
		// Waits at most 100 rounds of pump(50), which is at least about 5 s of real time. Both
		// callbacks store a non-null value, so any answer ends the wait.
		for (int i = 0; reply[0] == null && i < 100; i++) {
			pump(50);
		}
		// The steps follow the sign-in tab's order: parse the reply, store it under
		// accountResponseKey, copy the account settings, and only then check isLoggedIn.
		DataManager.parseAuthResponse(reply[0], DataManager.LoginSource.ORIGINAL);
		DataManager.saveAccountSetting(DataManager.accountResponseKey, reply[0], DataManager.LoginSource.ORIGINAL);
		DataManager.copyAccountSettings(DataManager.LoginSource.ORIGINAL);
		if (!DataManager.isLoggedIn()) {
			throw new AssertionError("not signed in as " + user);
		}
	}

	/** A listener that puts the answer's body (or "" on a failure) into reply[0]. */
	public static ResultListener listener(final String[] reply) {
		return new ResultListener() {
			@Override
			public void onError(String body) {
				// The answer's body arrives through onError and is stored as it is.
				reply[0] = body;
			}

			@Override
			public void onSuccess2(Object failure) {
				// Storing "" still ends any wait for a non-null reply, while keeping the failure
				// apart from a real body.
				reply[0] = "";
			}
		};
	}

	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// A null intent lets Robolectric build its default intent for the class.
		ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
		// setup() takes the activity through create, start and resume until it is visible. The
		// pump that follows lets its first requests answer.
		controller.setup();
		pump(500);
		return controller.get();
	}

	/** The activity that the given one started last, started for real; null when none. */
	public static Activity follow(Activity from) throws Exception {
		// getNextStartedActivity consumes the intent it returns, so a second call will not return
		// the same start again.
		Intent next = shadowOf(from).getNextStartedActivity();
		// An intent without a component names no class to launch, so it yields null.
		if (next == null || next.getComponent() == null) {
			return null;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		return launch(type, next);
	}

	/** The texts of the shown TextViews (buttons and fields too) of an activity. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// INVISIBLE and GONE views are skipped together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Only text that is non-blank after trimming is kept, and it is stored trimmed.
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		// Children are visited in index order, so a parent's text comes before its children's.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** The shown views of a type under root. */
	public static <T> List<T> all(View root, Class<T> type) {
		List<T> list = new ArrayList<T>();
		if (root.getVisibility() != View.VISIBLE) {
			return list;
		}
		// Visibility is pruned as in collect. isInstance also matches subclasses, so all(root,
		// TextView.class) includes buttons and EditTexts.
		if (type.isInstance(root)) {
			list.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				list.addAll(all(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return list;
	}

	/** Prints the screen (activity, title, texts) and writes its PNG under target/screens/. */
	public static void show(Activity activity, String name) throws Exception {
		System.out.println("== " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
		for (String text : texts(activity)) {
			System.out.println("   " + text.replace('\n', ' '));
		}
		View root = activity.getWindow().getDecorView();
		// Before layout the decor view can be 0×0, which createBitmap refuses, so 480×800 is used
		// instead.
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory. mkdirs' result is ignored because the
		// folder may already exist.
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		// PNG is lossless, so the quality value of 100 has no effect, and a file of the same name
		// is overwritten.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
