/*
 * Tests push messages. A GCM registration id is saved, and each message becomes a notification
 * whose tap leads to a screen chosen by or_type. notify() feeds a message to the receiver and
 * reads back notification 0. It then cancels all notifications so the next call sees only its own,
 * and returns the tap intent as delivery would rebuild it. opened() asks PushService to act on
 * that intent's bundle from a home page and returns whatever the page started.
 */
package com.norvitix.android.ph.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.google.android.gcm.GCMBaseIntentService;
import com.norvitix.android.ph.AppRun;
import com.norvitix.android.ph.GCMIntentService;
import com.norvitix.android.ph.GoogleCloudMessageBroadcastReceiver;
import com.norvitix.android.ph.activity.coupon.CouponListActivity;
import com.norvitix.android.ph.activity.coupon.MyCouponListActivity;
import com.norvitix.android.ph.activity.index.IndexPageActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.restaurant.BuffetListActivity;
import com.norvitix.android.ph.activity.restaurant.NearbyListActivity;
import com.norvitix.android.ph.activity.setting.ORWebViewActivity;
import com.norvitix.android.ph.activity.splashscreen.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.IntentDataBundle;
import unnamed.PushService;
import unnamed.SettingsStore;

/**
 * S8: GCM registration uploaded with or.push.senddevicetoken; a message becomes a notification
 * whose tap opens the screen its or_type names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** GCM hands a message to the receiver; returns the intent the notification's tap sends. */
	private Intent notify(String orType, String extraKey, String extraValue) {
		// "alert" becomes the notification text, "or_type" chooses the screen, and the one extra
		// carries what that type needs.
		Intent message = new Intent(GCMBaseIntentService.INTENT_FROM_GCM_MESSAGE);
		message.putExtra("alert", "Push " + orType);
		message.putExtra("or_type", orType);
		message.putExtra(extraKey, extraValue);
		new GoogleCloudMessageBroadcastReceiver().onReceive(app, message);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(0);
		// A null means the receiver posted nothing for this message, as for the language and
		// region cases at the end.
		if (notification == null) {
			return null;
		}
		// Cancelling keeps a later getNotification(0) from seeing this notification.
		manager.cancelAll();
		assertEquals("Push " + orType, shadowOf(notification).getContentText());
		// The pending intent may hold several intents. The last one is the screen the tap opens.
		Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
		// Writing the intent to a Parcel and reading it back gives a copy whose extras have been
		// marshalled, as when the system delivers it. setDataPosition(0) rewinds the parcel before
		// the read.
		Parcel parcel = Parcel.obtain();
		tap[tap.length - 1].writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return Intent.CREATOR.createFromParcel(parcel);
	}

	private static Intent opened(Activity home, Intent tap) {
		// The screen to open travels as a Serializable IntentDataBundle under PushService's extra
		// key.
		IntentDataBundle bundle = (IntentDataBundle) tap.getSerializableExtra(PushService.INTENT_ACTIVITY_EXTRA);
		PushService.getInstance().handleNotificationAction(home, bundle);
		// Null when PushService started nothing, as for or_type 99.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void registrationIsUploadedAndAMessageTapOpensItsScreen() throws Exception {
		AppRun.server();
		StartTest.chooseMetroManila();
		Robolectric.buildActivity(SplashScreenActivity.class).create();
		GCMIntentService gcm = Robolectric.buildService(GCMIntentService.class).create().get();
		Intent registered = new Intent(GCMBaseIntentService.INTENT_FROM_GCM_REGISTRATION_CALLBACK);
		// The registration id arrives as the GCM registration callback would deliver it.
		gcm.onHandleIntent(registered.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, "reg-42"));
		// Saving is not immediate, so the test waits up to 3000 ms for the saved id.
		StartTest.until(3000, () -> "reg-42".equals(PushService.getSavedRegId()));
		assertEquals("reg-42", PushService.getSavedRegId());

		// or_type 25 with a poiId sends the tap to the home page. Created with that intent, the
		// home page then opens the overview for poi 1003.
		Intent tap = notify("25", "poiId", "1003");
		assertEquals(IndexPageActivity.class.getName(), tap.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(IndexPageActivity.class, tap).setup().get();
		Intent overview = shadowOf(home).getNextStartedActivity();
		assertEquals(OverviewViewActivity.class.getName(), overview.getComponent().getClassName());
		assertEquals("1003", overview.getStringExtra("poiId"));
	}

	@Test
	public void orTypeNamesTheScreen() throws Exception {
		StartTest.chooseMetroManila();
		Robolectric.buildActivity(SplashScreenActivity.class).create();
		Activity home = Robolectric.buildActivity(IndexPageActivity.class).setup().get();
		// These types are checked without a specific extra, so the key "x" carries an empty value.
		assertEquals(BuffetListActivity.class.getName(), opened(home, notify("4", "x", "")).getComponent().getClassName());
		assertEquals(NearbyListActivity.class.getName(), opened(home, notify("3", "x", "")).getComponent().getClassName());
		assertEquals(CouponListActivity.class.getName(), opened(home, notify("11", "x", "")).getComponent().getClassName());
		// A coupon push also sets the flag asking the coupon screen to select its second tab.
		assertTrue(PushService.getInstance().isNeedSelectTabTwo());
		Intent purchased = opened(home, notify("16", "x", ""));
		assertEquals(MyCouponListActivity.class.getName(), purchased.getComponent().getClassName());
		assertTrue(purchased.getBooleanExtra("isPurchased", false));
		Intent web = opened(home, notify("18", "url", "http://127.0.0.1/web/news"));
		assertEquals(ORWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://127.0.0.1/web/news", web.getStringExtra("url"));
		Intent browser = opened(home, notify("19", "url", "127.0.0.1/web/news"));
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1/web/news", browser.getDataString());
		assertNull(opened(home, notify("99", "x", "")));

		// Language "2" stays stored for the region check below. With it, or_type 9 gives no
		// notification, and with an empty region neither does or_type 4.
		SettingsStore.putSettingString("CurrentLanguage", "2");
		assertNull(notify("9", "x", ""));
		SettingsStore.putSettingString("CurrentRegion", "");
		assertNull(notify("4", "x", ""));
	}
}
