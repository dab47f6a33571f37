/*
 * Robolectric tests that drive the account screens through their views. Outcomes are checked
 * through DataManager, the shadow activities' started intents and the local server. Alerts and
 * screens started for a result never open by themselves. asked, started and alert wait for a new
 * intent, mark it in seen and, for alerts, answer it, while receiveResult passes a child screen's
 * result back to its parent. Sign-in profiles come from system properties that tearDown clears.
 * Names from fresh and ids from facebook keep accounts apart, so tests can share one server in any
 * order.
 */
package com.norvitix.android.ph.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvitix.android.ph.AppRun;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.setting.ConnectFacebookActivity;
import com.norvitix.android.ph.activity.setting.ConnectFacebookCreateAccountActivity;
import com.norvitix.android.ph.activity.setting.ConnectFacebookMapExistActivity;
import com.norvitix.android.ph.activity.setting.ConnectFbWithORAccActivity;
import com.norvitix.android.ph.activity.setting.ContactUsActivity;
import com.norvitix.android.ph.activity.setting.ForgotPwActivity;
import com.norvitix.android.ph.activity.setting.GooglePlusCreateAccountActivity;
import com.norvitix.android.ph.activity.setting.MyNorviTixActivity;
import com.norvitix.android.ph.activity.setting.ORWebViewActivity;
import com.norvitix.android.ph.activity.setting.SettingsActivity;
import com.norvitix.android.ph.activity.setting.WelcomeActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.popup.FacebookLoginWebViewActivity;
import com.norvitix.android.ph.ui.setting.SettingSpinnerCell;
import com.norvitix.android.ph.ui.setting.SettingTextCell;
import com.norvitix.android.ph.ui.setting.SettingToggleCell;

import com.gt.snssharinglibrary.service.facebook.FacebookSessionStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import unnamed.BookmarkManager;
import unnamed.CouponManager;
import unnamed.DataManager;
import unnamed.NetworkLogger;
import unnamed.PopupLauncher;
import unnamed.ResultListener;
import unnamed.SettingsStore;
import unnamed.SnapHelper;
import unnamed.StringUtils;
import unnamed.UserInfoResponse;

/**
 * Account and settings (A1-A14) against the local server: sign in, register, password, the
 * Facebook and Google+ flows (stand-in sessions from system properties), my page, contact us, the
 * web views and the settings page; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * millis mod 10,000,000 lies in 0..9,999,999 and prints as at most 5 base-36 characters, since
	 * 36^5 is larger. For example, 1,000,000 prints as "lfls". This makes fresh names differ from
	 * one run to the next.
	 */
	private static final String RUN = Long.toString(System.currentTimeMillis() % 10000000, 36);
	/**
	 * Shared by fresh and facebook and never reset, so no two names or ids made in one run repeat.
	 */
	private static int seq;
	/**
	 * Peeking returns the same Intent object again and again. Keying by identity and marking each
	 * object here lets asked and started wait for a different start.
	 */
	private static final Set<Intent> seen = Collections.newSetFromMap(new IdentityHashMap<Intent, Boolean>());
	/**
	 * Holds the controllers of screens made by welcome() and settings(), for tearDown and
	 * controller(). Screens opened through AppRun.launch are not in it.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() throws Exception {
		AppRun.server();
		// seen is static, so intents from the previous test must be forgotten here.
		seen.clear();
		// A fixed device id, language and region put every test on the same starting settings.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e7c0ffee0d00d");
		SettingsStore.putSettingString("CurrentLanguage", "1");
		SettingsStore.putSettingString("CurrentRegion", "3");
		SettingsStore.putSettingString("CurrentRegionName", "Metro Manila");
	}

	@After
	public void tearDown() {
		NetworkLogger.isLogging = false;
		// With both profiles' properties cleared, a test that sets none sees neither a Facebook
		// nor a Google+ profile.
		for (String key : new String[] {"id", "email", "accessToken", "name", "firstName", "lastName"}) {
			System.clearProperty("facebook." + key);
			System.clearProperty("googleplus." + key);
		}
		for (ActivityController<?> c : opened) {
			// Each opened screen goes through pause, stop and destroy in that order.
			c.pause().stop().destroy();
		}
	}

	// ---- the jobs ----

	@Test
	public void signInTabLogsInAndReturnsOk() {
		WelcomeActivity w = welcome();
		signIn(w, "juan", "secret123");
		// The alert is answered first; the finishing state and result code are read after that.
		assertEquals("Logged in successfully.", alert(w));
		assertTrue(w.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
		assertEquals("juan", userName());
		assertTrue(SnapHelper.loadAccountInfo(w).contains("\"Name\":\"juan\""));
	}

	@Test
	public void registerTabCreatesTheAccount() {
		String name = fresh("reg");
		WelcomeActivity w = welcome();
		register(w, name + "@example.com", name, "Reg User", "secret99", 2);
		assertEquals("Registered successfully.", alert(w));
		assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
		assertTrue(w.isFinishing());
		// Signing in with the new credentials shows that the server stored the account.
		assertTrue(login(name, "secret99"));
	}

	@Test
	public void forgotPasswordShowsTheServersMessage() throws Exception {
		WelcomeActivity w = welcome();
		w.findViewById(R.id.setting_forget_btn).performClick();
		Activity f = follow(w);
		assertTrue(f instanceof ForgotPwActivity);
		// Submitting with the field empty shows the warning and starts no screen, not even an
		// alert.
		f.findViewById(R.id.common_btn_submit).performClick();
		assertEquals(View.VISIBLE, f.findViewById(R.id.setting_forgotpw_warning).getVisibility());
		assertFalse(isNew(shadowOf(f).peekNextStartedActivity()));
		((EditText) f.findViewById(R.id.setting_forgotpw_emailname)).setText("juan@example.com");
		f.findViewById(R.id.common_btn_submit).performClick();
		assertEquals("A link to reset your password has been sent to juan@example.com.", alert(f));
		assertTrue(f.isFinishing());
	}

	@Test
	public void connectFacebookScreenSendsTheResetMail() {
		ConnectFacebookActivity c = AppRun.launch(ConnectFacebookActivity.class, null);
		((EditText) c.findViewById(R.id.setting_forgotpw_emailname)).setText("maria@example.com");
		c.findViewById(R.id.common_btn_submit).performClick();
		assertEquals("A link to reset your password has been sent to maria@example.com.", alert(c));
		assertTrue(c.isFinishing());
	}

	@Test
	public void connectFbWithAccountLinksFacebook() {
		String name = newUser("link");
		String fb = facebook(name + "@fb.example.com");
		// A Facebook session token is saved before the screen opens.
		FacebookSessionStore.save(app(), "fbtoken");
		ConnectFbWithORAccActivity c = AppRun.launch(ConnectFbWithORAccActivity.class, null);
		((EditText) c.findViewById(R.id.setting_signin_username)).setText(name);
		((EditText) c.findViewById(R.id.setting_signin_password)).setText("secret99");
		c.findViewById(R.id.common_btn_submit).performClick();
		assertEquals("Logged in successfully.", alert(c));
		assertTrue(c.isFinishing());
		assertEquals(name, userName());
		// The id returned by facebook() appears in the account settings, which shows the link was
		// stored.
		assertEquals(fb, DataManager.getAccountSetting(DataManager.facebookIdKey, DataManager.LoginSource.ORIGINAL));
	}

	@Test
	public void newFacebookProfileCreatesAnAccount() throws Exception {
		String name = fresh("fbnew");
		facebook(name + "@fb.example.com");
		Activity c = registerWithFacebook(name);
		assertTrue(c.isFinishing());
		assertEquals(name, userName());
	}

	@Test
	public void facebookRegistrationSendsTheFacebookNameElseTheUserName() throws Exception {
		// Logging is turned on so sentRegistration can read the URLs the app sent.
		NetworkLogger.isLogging = true;
		String named = fresh("fbname");
		facebook(named + "@fb.example.com");
		System.setProperty("facebook.firstName", "Maria");
		System.setProperty("facebook.lastName", "Clara");
		registerWithFacebook(named);
		Uri sent = sentRegistration();
		// With a first and a last name set, both parameters carry the two names joined by a space.
		assertEquals("Maria Clara", sent.getQueryParameter("fb_name"));
		assertEquals("Maria Clara", sent.getQueryParameter("full_name"));
		// While someone is signed in, the account cell logs out, so the second registration starts
		// signed out.
		settings().findViewById(R.id.setting_main_account).performClick();
		until(() -> !DataManager.isLoggedIn());
		String plain = fresh("fbplain");
		facebook(plain + "@fb.example.com");
		System.clearProperty("facebook.firstName");
		System.clearProperty("facebook.lastName");
		registerWithFacebook(plain);
		sent = sentRegistration();
		// Without names, the Facebook name is sent empty and the full name falls back to the user
		// name.
		assertEquals("", sent.getQueryParameter("fb_name"));
		assertEquals(plain, sent.getQueryParameter("full_name"));
	}

	@Test
	public void facebookWithAnAccountsEmailMapsOntoIt() throws Exception {
		String name = newUser("map");
		// The Facebook e-mail equals the new account's e-mail, so the app offers to map the
		// profile onto that account.
		String fb = facebook(name + "@example.com");
		WelcomeActivity w = welcome();
		w.findViewById(R.id.setting_signin_grid).findViewById(R.id.setting_btn_fb).performClick();
		assertEquals("This account already exists. Please log in with it.", alert(w));
		Activity m = follow(w);
		assertTrue(m instanceof ConnectFacebookMapExistActivity);
		// The map screen opens with the account's e-mail already filled in.
		assertEquals(name + "@example.com", ((EditText) m.findViewById(R.id.setting_fb_connect_username_field)).getText().toString());
		((EditText) m.findViewById(R.id.setting_fb_connect_pwd_field)).setText("secret99");
		m.findViewById(R.id.setting_fb_connect_login_btn).performClick();
		assertEquals("Logged in successfully.", alert(m));
		// started reads the Settings screen that the map screen opens after its alert.
		assertEquals(SettingsActivity.class.getName(), started(m).getComponent().getClassName());
		assertEquals(name, userName());
		assertEquals(fb, DataManager.getAccountSetting(DataManager.facebookIdKey, DataManager.LoginSource.ORIGINAL));
	}

	@Test
	public void newGooglePlusProfileCreatesAnAccount() throws Exception {
		String name = fresh("gp");
		System.setProperty("googleplus.name", "Gee Plus");
		WelcomeActivity w = welcome();
		// googlePlus returns the registration screen that Welcome asked for, and it is launched
		// with that same intent.
		IntentForResult asked = googlePlus(w, name);
		GooglePlusCreateAccountActivity g = AppRun.launch(GooglePlusCreateAccountActivity.class, asked.intent);
		// Spinner indexes are chosen for prefix and age; the password is the only text entered.
		pick(g, R.id.setting_prefix, 1);
		pick(g, R.id.setting_age, 3);
		text(g, R.id.setting_password, "gpass123");
		g.findViewById(R.id.setting_fb_connect_registration_btn).performClick();
		assertEquals("Logged in successfully.", alert(g));
		assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
		assertEquals(name, userName());
		// Welcome finishes with RESULT_OK once it receives the registration screen's result.
		shadowOf(w).receiveResult(asked.intent, shadowOf(g).getResultCode(), null);
		assertTrue(w.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
	}

	@Test
	public void backingOutOfGooglePlusRegistrationKeepsWelcomeOpen() throws Exception {
		WelcomeActivity w = welcome();
		IntentForResult asked = googlePlus(w, fresh("gpback"));
		GooglePlusCreateAccountActivity g = AppRun.launch(GooglePlusCreateAccountActivity.class, asked.intent);
		g.findViewById(R.id.setting_fb_connect_cancel_btn).performClick();
		assertTrue(g.isFinishing());
		// The cancelled screen's result is handed back, yet Welcome stays open and nobody is
		// signed in.
		shadowOf(w).receiveResult(asked.intent, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
		assertFalse(w.isFinishing());
		assertFalse(DataManager.isLoggedIn());
	}

	@Test
	public void facebookAndGooglePlusButtonsOnWelcome() {
		WelcomeActivity w = welcome();
		View fbButton = w.findViewById(R.id.setting_signin_grid).findViewById(R.id.setting_btn_fb);
		fbButton.performClick();
		AppRun.pump(300);
		// tearDown cleared every profile property, so with no Facebook profile the button starts
		// nothing.
		assertFalse(isNew(shadowOf(w).peekNextStartedActivity()));
		w.findViewById(R.id.setting_signin_grid).findViewById(R.id.setting_btn_google).performClick();
		assertEquals("Google+ login failed.", alert(w));
		// a new Facebook profile with the e-mail of an account that has Facebook already
		facebook("maria@example.com");
		fbButton.performClick();
		assertEquals("Facebook login failed.", alert(w));
		assertFalse(DataManager.isLoggedIn());
		// foodiekat's Google+
		System.setProperty("googleplus.accessToken", "gtoken");
		System.setProperty("googleplus.id", "200001");
		System.setProperty("googleplus.email", "kat@example.com");
		w.findViewById(R.id.setting_signin_grid).findViewById(R.id.setting_btn_google).performClick();
		assertEquals("Logged in successfully.", alert(w));
		assertEquals("foodiekat", userName());
		// maria's Facebook while foodiekat is signed in: confirm, then maria is signed in
		WelcomeActivity w2 = welcome();
		// Only the id changes; the token and e-mail set earlier by facebook() stay.
		System.setProperty("facebook.id", "100001");
		w2.findViewById(R.id.setting_signin_grid).findViewById(R.id.setting_btn_fb).performClick();
		// Two alerts follow in a row: answering the first with its first button confirms, which
		// leads to the second.
		assertEquals("This Facebook account is already connected to the account maria.", alert(w2));
		assertEquals("Facebook connected successfully.", alert(w2));
		assertEquals(SettingsActivity.class.getName(), started(w2).getComponent().getClassName());
		assertEquals("maria", userName());
	}

	@Test
	public void myPageShowsTheUsersCountsAndOpensThem() {
		String name = newUser("my");
		assertTrue(login(name, "secret99"));
		// One flag array serves both requests, so it is reset between them.
		boolean[] added = new boolean[1];
		BookmarkManager.buildAddBookmarkRequest(app(), "1001", "1", true, false, false, flag(added));
		await(added);
		added[0] = false;
		CouponManager.addBookmark(app(), "801", flag(added));
		await(added);
		MyNorviTixActivity my = AppRun.launch(MyNorviTixActivity.class, new Intent(app(), MyNorviTixActivity.class));
		// until returns without failing after 60 rounds, so the assertion that follows reports a
		// timeout.
		until(() -> name.equals(shown(my, R.id.myopenrice_user_name)));
		assertEquals(name, shown(my, R.id.myopenrice_user_name));
		// Each count and name comes from the single bookmark and coupon added above.
		assertEquals("1", shown(my, R.id.myopenrice_text_restaurant_count));
		assertEquals("Kusina ni Lola (Greenbelt)", shown(my, R.id.myopenrice_text_restaurant_name));
		assertEquals("1", shown(my, R.id.myopenrice_text_coupon_count));
		assertEquals("10% off the total bill", shown(my, R.id.myopenrice_text_coupon_name));
		my.findViewById(R.id.myopenrice_restaurant_grid).performClick();
		// The regex drops everything up to the last dot, so ".list.MyBookmarkListActivity" leaves
		// "MyBookmarkListActivity".
		assertEquals("MyBookmarkListActivity", started(my).getComponent().getShortClassName().replaceAll(".*\\.", ""));
		my.findViewById(R.id.myopenrice_coupon_grid).performClick();
		assertEquals("MyCouponListActivity", started(my).getComponent().getShortClassName().replaceAll(".*\\.", ""));
	}

	@Test
	public void contactUsSendsTheMessage() throws Exception {
		assertTrue(login("juan", "secret123"));
		SettingsActivity s = settings();
		s.findViewById(R.id.setting_main_contact_us).performClick();
		Activity c = follow(s);
		assertTrue(c instanceof ContactUsActivity);
		text(c, R.id.setting_contactus_name, "Juan");
		text(c, R.id.setting_contactus_email, "juan@example.com");
		pick(c, R.id.setting_contactus_type, 1);
		text(c, R.id.setting_contactus_content, "The opening hours of Kusina ni Lola are wrong.");
		c.findViewById(R.id.common_btn_submit).performClick();
		assertEquals("Thank you. Your message has been sent.", alert(c));
		assertTrue(c.isFinishing());
	}

	@Test
	public void webViewLoadsThePageAndHandsOverPhoneAndMail() throws Exception {
		String url = AppRun.server().url() + "/web/about-us";
		ORWebViewActivity web = AppRun.launch(ORWebViewActivity.class, new Intent(app(), ORWebViewActivity.class)
				.putExtra("title", "About Us").putExtra("url", url));
		// The title extra shows up in the screen's visible text.
		assertTrue(AppRun.texts(web).contains("About Us"));
		android.webkit.WebView view = (android.webkit.WebView) web.findViewById(R.id.setting_webview);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		assertEquals(View.VISIBLE, web.findViewById(R.id.web_view_menu_area).getVisibility());
		// The client is called directly, as the WebView would call it for each link.
		android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
		// Phone links are taken over (true) and start a dial intent.
		assertTrue(client.shouldOverrideUrlLoading(view, "tel:+63288124501"));
		assertEquals(Intent.ACTION_DIAL, started(web).getAction());
		assertTrue(client.shouldOverrideUrlLoading(view, "mailto:hello@example.com"));
		assertEquals("mailto:hello@example.com", started(web).getDataString());
		// A link within the page stays in the view (false). The open button then starts an intent
		// with that last URL as its data.
		assertFalse(client.shouldOverrideUrlLoading(view, url + "#team"));
		web.findViewById(R.id.web_view_open_btn).performClick();
		assertEquals(url + "#team", started(web).getDataString());
		// Setting the bottom-bar extra to false hides the menu area.
		ORWebViewActivity bare = AppRun.launch(ORWebViewActivity.class, new Intent(app(), ORWebViewActivity.class)
				.putExtra("title", "About Us").putExtra("url", url).putExtra(ORWebViewActivity.SHOW_BOTTOM_BAR_KEY, false));
		assertEquals(View.GONE, bare.findViewById(R.id.web_view_menu_area).getVisibility());
	}

	@Test
	public void settingsPageRegionAboutShareAndLogout() throws Exception {
		SettingsActivity s = settings();
		final boolean[] done = new boolean[1];
		// The configuration answer is parsed inside onError before the page is checked; onSuccess2
		// carries nothing needed here.
		SettingsStore.createConfigRequest(new ResultListener() {
			@Override
			public void onError(String response) {
				SettingsStore.parseConfigResponse(response, true);
				done[0] = true;
			}

			@Override
			public void onSuccess2(Object data) {
			}
		}, false, s);
		// Waits until parseConfigResponse has run.
		await(done);
		assertEquals("Sign in", shown(s, R.id.setting_main_account));
		// While signed out, the Facebook sharing settings are hidden.
		assertEquals(View.GONE, s.findViewById(R.id.setting_main_fb_grid).getVisibility());
		s.findViewById(R.id.setting_main_account).performClick();
		// While signed out, the account cell asks for Welcome.
		assertEquals(WelcomeActivity.class.getName(), asked(s).intent.getComponent().getClassName());
		// region and language: the popup's first cell
		s.findViewById(R.id.setting_main_region).performClick();
		IntentForResult asked = asked(s);
		// The popup class is read from the request, then loaded and launched with that intent.
		Activity popup = AppRun.launch(Class.forName(asked.intent.getComponent().getClassName()).asSubclass(Activity.class), asked.intent);
		((android.view.ViewGroup) popup.findViewById(R.id.popup_lang_selection_grid)).getChildAt(0).performClick();
		shadowOf(s).receiveResult(asked.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
		// resume reruns onResume, so the region cell shows the name the popup stored.
		assertEquals(SettingsStore.getSettingString("CurrentRegionName"), resume(s).getText().toString());
		s.findViewById(R.id.setting_main_about_us).performClick();
		Intent about = started(s);
		assertEquals(ORWebViewActivity.class.getName(), about.getComponent().getClassName());
		// The about page lives on the local server that AppRun.server set as the host.
		assertEquals(AppRun.server().url() + "/web/about-us", about.getStringExtra("url"));
		// signed in: the Facebook share setting is kept on the server, and log out
		String name = newUser("set");
		assertTrue(login(name, "secret99"));
		// resume makes the page read the new sign-in, and pumping lets its requests answer before
		// the label is read.
		resume(s);
		AppRun.pump(400);
		assertEquals("Log out (" + name + ")", shown(s, R.id.setting_main_account));
		SettingToggleCell like = (SettingToggleCell) s.findViewById(R.id.setting_main_fb_toggle_like);
		assertFalse(like.isOn());
		like.performClick();
		until(() -> like.isOn());
		// The test expects pausing the page to send the toggle, and it then reads the value back
		// from the server.
		controller(s).pause();
		until(() -> "1".equals(userInfo().facebookShareLikes));
		assertEquals("1", userInfo().facebookShareLikes);
		// Resumed so the account cell can be clicked for log-out.
		controller(s).resume();
		// The token is kept aside before logging out.
		String token = DataManager.getAccountSetting(DataManager.userTokenKey, DataManager.LoginSource.ORIGINAL);
		s.findViewById(R.id.setting_main_account).performClick();
		until(() -> !DataManager.isLoggedIn());
		assertFalse(DataManager.isLoggedIn());
		assertEquals("Sign in", shown(s, R.id.setting_main_account));
		// Putting the old token back makes requestUserInfo send it. A missing or empty user then
		// shows that the server dropped the token at log-out.
		DataManager.saveAccountSetting(DataManager.userTokenKey, token, DataManager.LoginSource.ORIGINAL);
		UserInfoResponse dropped = userInfo();
		assertTrue(dropped == null || StringUtils.isEmpty(dropped.userId));
	}

	@Test
	public void facebookLoginWebViewFinishesOffTheLoginPages() {
		String url = "http://127.0.0.1/login";
		FacebookLoginWebViewActivity f = AppRun.launch(FacebookLoginWebViewActivity.class, new Intent(app(), FacebookLoginWebViewActivity.class)
				.putExtra("title", "Facebook").putExtra("url", url));
		assertTrue(AppRun.texts(f).contains("Facebook"));
		android.webkit.WebView view = (android.webkit.WebView) f.findViewById(R.id.popup_webview);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
		// A URL still under the login path stays in the view.
		assertFalse(client.shouldOverrideUrlLoading(view, "http://127.0.0.1/login/checkpoint"));
		// Over a second of looper time passes, and the screen is still open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertFalse(f.isFinishing());
		// After a URL outside the login path and the same wait, the screen finishes with
		// RESULT_CODE and login set to true.
		client.shouldOverrideUrlLoading(view, "http://127.0.0.1/home");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertTrue(f.isFinishing());
		assertEquals(FacebookLoginWebViewActivity.RESULT_CODE, shadowOf(f).getResultCode());
		assertTrue(shadowOf(f).getResultIntent().getBooleanExtra("login", false));
	}

	// ---- the rules ----

	@Test
	public void wrongPasswordIsRefusedWithItsText() {
		WelcomeActivity w = welcome();
		// Empty fields show both warnings and start no screen.
		signIn(w, "", "");
		assertEquals(View.VISIBLE, w.findViewById(R.id.setting_signin_username_warning).getVisibility());
		assertEquals(View.VISIBLE, w.findViewById(R.id.setting_signin_password_warning).getVisibility());
		assertFalse(isNew(shadowOf(w).peekNextStartedActivity()));
		// The password differs from the right one in a single character.
		signIn(w, "juan", "secret124");
		assertEquals("Incorrect user name or password.", alert(w));
		assertFalse(DataManager.isLoggedIn());
		// A refused sign-in leaves Welcome open for another try.
		assertFalse(w.isFinishing());
	}

	@Test
	public void duplicateUserNameOrEmailIsRefused() {
		String name = fresh("dup");
		WelcomeActivity w = welcome();
		// Each call gives a taken value to one field only, first the user name and then the
		// e-mail, so each alert names one clash.
		register(w, name + "@example.com", "juan", "Another Juan", "secret99", 2);
		assertEquals("This user name is taken.", alert(w));
		register(w, "juan@example.com", name, "Another Juan", "secret99", 2);
		assertEquals("This e-mail address is already registered.", alert(w));
		assertFalse(w.isFinishing());
		// The refused registrations created no account.
		assertFalse(login(name, "secret99"));
	}

	@Test
	public void registerFormChecksEachField() {
		String name = fresh("chk");
		String email = name + "@example.com";
		WelcomeActivity w = welcome();
		// Columns are e-mail, user name, full name, password and the expected alert. Each row
		// breaks exactly one field. The user names of 1 and 19 characters and the passwords of 5
		// and 21 characters probe each length range from outside.
		String[][] cases = {
				{"", name, "Full Name", "secret99", "Please enter your email."},
				{"not-an-email", name, "Full Name", "secret99", "The email is not valid."},
				{email, "", "Full Name", "secret99", "Please enter a user name."},
				{email, "x", "Full Name", "secret99", "The user name is not valid."},
				{email, "abcdefghijklmnopqrs", "Full Name", "secret99", "The user name is not valid."},
				{email, "bad name!", "Full Name", "secret99", "The user name is not valid."},
				{email, name, "", "secret99", "Please enter your full name."},
				{email, name, "Full Name", "", "Please enter a password."},
				{email, name, "Full Name", "12345", "The password is not valid."},
				{email, name, "Full Name", "123456789012345678901", "The password is not valid."}};
		// The same Welcome serves every row, because each refused submit leaves it open.
		for (String[] c : cases) {
			register(w, c[0], c[1], c[2], c[3], 2);
			assertEquals(c[4], alert(w));
		}
		// A new Welcome is needed because the loop already picked a birth year on the first one.
		WelcomeActivity untouched = welcome();
		// A negative yob leaves the birth year unchosen.
		register(untouched, email, name, "Full Name", "secret99", -1);
		assertEquals("Please select your year of birth.", alert(untouched));
		assertFalse(login(name, "secret99"));
	}

	@Test
	public void loginAskedByAnotherScreenReturnsAndCarriesOn() throws Exception {
		// The overview screen is loaded by name and opened for one restaurant.
		Activity overview = AppRun.launch(Class.forName("com.norvitix.android.ph.activity.overview.OverviewViewActivity").asSubclass(Activity.class),
				new Intent().putExtra("poiId", "1001").putExtra("title", "Kusina ni Lola (Greenbelt)"));
		AppRun.pump(600);
		// Writing needs a sign-in, so the overview asks for Welcome.
		overview.findViewById(R.id.drag_up_menuitem_btn_write).performClick();
		IntentForResult asked = asked(overview);
		assertEquals(WelcomeActivity.class.getName(), asked.intent.getComponent().getClassName());
		WelcomeActivity w = welcome(asked.intent);
		signIn(w, "juan", "secret123");
		// The alert is answered, and its text is not checked.
		alert(w);
		// With Welcome's result handed back, the overview goes on to the review list for the same
		// poiId.
		shadowOf(overview).receiveResult(asked.intent, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
		Intent form = started(overview);
		assertEquals("ReviewListActivity", form.getComponent().getClassName().replaceAll(".*\\.", ""));
		assertEquals("1001", form.getStringExtra("poiId"));
	}

	@Test
	public void newUserRegistersSignsInSeesTheirPageLogsOutAndSignsInAgain() {
		String name = fresh("done");
		WelcomeActivity w = welcome();
		register(w, name + "@example.com", name, "Done User", "secret99", 2);
		assertEquals("Registered successfully.", alert(w));
		WelcomeActivity w2 = welcome();
		signIn(w2, name, "secret99");
		assertEquals("Logged in successfully.", alert(w2));
		MyNorviTixActivity my = AppRun.launch(MyNorviTixActivity.class, new Intent(app(), MyNorviTixActivity.class));
		until(() -> name.equals(shown(my, R.id.myopenrice_user_name)));
		assertEquals(name, shown(my, R.id.myopenrice_user_name));
		// A new account has no bookmarks, so the count reads "0".
		assertEquals("0", shown(my, R.id.myopenrice_text_restaurant_count));
		SettingsActivity s = settings();
		// While signed in, the account cell logs out.
		s.findViewById(R.id.setting_main_account).performClick();
		until(() -> !DataManager.isLoggedIn());
		assertFalse(DataManager.isLoggedIn());
		WelcomeActivity w3 = welcome();
		signIn(w3, name, "secret99");
		assertEquals("Logged in successfully.", alert(w3));
		assertEquals(name, userName());
	}

	// ---- helpers ----

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * With RUN "lfls" and the counter at 2, fresh("reg") gives "reglfls3".
	 */
	private static String fresh(String base) {
		return base + RUN + (++seq);
	}

	/** Sets the stand-in Facebook profile (a new id) and returns the id. */
	private static String facebook(String email) {
		// % binds before the concatenation. With RUN.hashCode() % 1000 = 42 and seq rising to 5,
		// the id is "7425". hashCode can be negative, and -42 gives "7-425". The name properties
		// keep whatever they held.
		String id = "7" + RUN.hashCode() % 1000 + (++seq);
		System.setProperty("facebook.accessToken", "fbtoken");
		System.setProperty("facebook.id", id);
		System.setProperty("facebook.email", email);
		return id;
	}

	private WelcomeActivity welcome() {
		return welcome(new Intent(app(), WelcomeActivity.class));
	}

	private WelcomeActivity welcome(Intent intent) {
		// The controller is kept in opened for tearDown, and 300 ms of pumping lets the first
		// requests answer.
		ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
		opened.add(c);
		AppRun.pump(300);
		return c.get();
	}

	private SettingsActivity settings() {
		ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class, new Intent(app(), SettingsActivity.class)).setup();
		opened.add(c);
		AppRun.pump(300);
		return c.get();
	}

	@SuppressWarnings("unchecked")
	private <T extends Activity> ActivityController<T> controller(T activity) {
		// The lookup is by identity. A screen not made by welcome() or settings() throws
		// IllegalArgumentException.
		for (ActivityController<?> c : opened) {
			if (c.get() == activity) {
				return (ActivityController<T>) c;
			}
		}
		throw new IllegalArgumentException();
	}

	private TextView resume(SettingsActivity s) {
		// Pausing and then resuming reruns onResume, which makes the page reread its state.
		controller(s).pause().resume();
		AppRun.pump(200);
		return (TextView) s.findViewById(R.id.setting_main_region_name);
	}

	/** The text of the alert the activity opens (waited for); it is answered with its first button. */
	private static String alert(Activity a) {
		IntentForResult asked = asked(a);
		// Alerts are found as requests for a result. The title comes from the "title" extra, else
		// from the titleResId resource.
		assertEquals(AlertPopupActivity.class.getName(), asked.intent.getComponent().getClassName());
		String title = asked.intent.getStringExtra("title");
		int titleId = asked.intent.getIntExtra("titleResId", 0);
		// Robolectric delivers no results, so returning RESULT_OK with button 1 is what lets the
		// screen go on after the alert.
		shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(PopupLauncher.ALERT_POPUP_BTN_PRESS_RESULT_KEY, 1));
		// With neither extra, getString(0) finds no resource and throws.
		return title != null ? title : a.getString(titleId);
	}

	/** The activity started for a result last, waited for (at most 3 s) when it is one already looked at. */
	private static IntentForResult asked(Activity a) {
		// Waits at most 60 rounds of pump(50), at least 3 s of real time, for a request whose
		// intent is not yet in seen.
		until(() -> shadowOf(a).peekNextStartedActivityForResult() != null && isNew(shadowOf(a).peekNextStartedActivityForResult().intent));
		IntentForResult asked = shadowOf(a).peekNextStartedActivityForResult();
		// until never fails by itself, so a timeout is reported here.
		assertTrue("nothing started for a result", asked != null && isNew(asked.intent));
		// Once marked seen, the same request is not returned again, and the next call waits for a
		// later one.
		seen.add(asked.intent);
		return asked;
	}

	/** The activity started last, waited for in the same way. */
	private static Intent started(Activity a) {
		until(() -> isNew(shadowOf(a).peekNextStartedActivity()));
		Intent intent = shadowOf(a).peekNextStartedActivity();
		assertTrue("nothing started", isNew(intent));
		seen.add(intent);
		return intent;
	}

	private static boolean isNew(Intent intent) {
		// null is never new.
		return intent != null && !seen.contains(intent);
	}

	private static Activity follow(Activity a) throws Exception {
		// Unlike AppRun.follow, this peeks the intent and marks it seen instead of removing it.
		Intent intent = started(a);
		return AppRun.launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	private static void await(boolean[] done) {
		until(() -> done[0]);
	}

	private static void until(BooleanSupplier done) {
		// At most 60 rounds of pump(50). It returns silently when time runs out and leaves failing
		// to the caller's assertion.
		for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
			AppRun.pump(50);
		}
	}

	private static ResultListener flag(final boolean[] done) {
		// Both callbacks mark completion, so await ends on any answer, and the outcome is checked
		// some other way.
		return new ResultListener() {
			@Override
			public void onError(String response) {
				done[0] = true;
			}

			@Override
			public void onSuccess2(Object data) {
				done[0] = true;
			}
		};
	}

	private static String shown(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void text(Activity a, int id, String value) {
		((SettingTextCell) a.findViewById(id)).setText(value);
	}

	/** Opens the drop-down of a spinner cell and chooses the entry at index. */
	private static void pick(Activity a, int id, int index) {
		SettingSpinnerCell cell = (SettingSpinnerCell) a.findViewById(id);
		// The click opens the cell's drop-down before the spinner's selection is set.
		cell.performClick();
		((Spinner) cell.findViewById(R.id.setting_spinnercell_spinner)).setSelection(index);
	}

	private static void signIn(WelcomeActivity w, String user, String password) {
		// The tab button switches to the sign-in form first.
		w.findViewById(R.id.setting_btn_signin).performClick();
		((EditText) w.findViewById(R.id.setting_signin_username)).setText(user);
		((EditText) w.findViewById(R.id.setting_signin_password)).setText(password);
		// The submit button is looked up inside the sign-in grid, because the register grid holds
		// a view with the same id.
		w.findViewById(R.id.setting_signin_grid).findViewById(R.id.common_btn_submit).performClick();
	}

	/** Fills the register tab (a birth year unless yob is negative) and submits it. */
	private static void register(WelcomeActivity w, String email, String name, String fullName, String password, int yob) {
		w.findViewById(R.id.setting_btn_signup).performClick();
		text(w, R.id.setting_email, email);
		// The prefix always takes its first entry.
		pick(w, R.id.setting_prefix, 0);
		text(w, R.id.setting_username, name);
		text(w, R.id.setting_fullname, fullName);
		text(w, R.id.setting_password, password);
		// yob is a spinner index, not a year.
		if (yob >= 0) {
			pick(w, R.id.setting_age, yob);
		}
		w.findViewById(R.id.setting_register_grid).findViewById(R.id.common_btn_submit).performClick();
	}

	/** A new Google+ profile for name signs in from Welcome's Google button; returns the registration screen it asks for. */
	private static IntentForResult googlePlus(WelcomeActivity w, String name) {
		System.setProperty("googleplus.accessToken", "gtoken");
		// The id and e-mail are built from name, so each fresh name gives a new Google+ profile.
		System.setProperty("googleplus.id", "g" + name);
		System.setProperty("googleplus.email", name + "@gmail.example.com");
		w.findViewById(R.id.setting_signin_grid).findViewById(R.id.setting_btn_google).performClick();
		return asked(w);
	}

	/** Registers the stand-in Facebook profile as user name from Welcome's Facebook button; returns the create-account screen. */
	private Activity registerWithFacebook(String name) throws Exception {
		WelcomeActivity w = welcome();
		// For a profile without an account, the Facebook button opens the create-account screen,
		// which follow then launches.
		w.findViewById(R.id.setting_signin_grid).findViewById(R.id.setting_btn_fb).performClick();
		Activity c = follow(w);
		assertTrue(c instanceof ConnectFacebookCreateAccountActivity);
		text(c, R.id.setting_username, name);
		text(c, R.id.setting_password, "secret77");
		// Picks birth-year index 1 on the create-account form.
		pick(c, R.id.setting_fb_connect_age_spinner_cell, 1);
		c.findViewById(R.id.setting_fb_connect_registration_btn).performClick();
		assertEquals("Logged in successfully.", alert(c));
		assertEquals(SettingsActivity.class.getName(), started(c).getComponent().getClassName());
		return c;
	}

	/** The last Facebook registration call the app's network log holds. */
	private Uri sentRegistration() {
		String sent = null;
		for (Map<String, String> log : NetworkLogger.getInstance(app()).getLogs()) {
			// Later matches overwrite earlier ones, so the last match in list order wins. No match
			// leaves sent null.
			sent = log.get("API").contains("or.auth.user.registerwithfacebook") ? log.get("API") : sent;
		}
		return Uri.parse(sent);
	}

	/** Registers a user (password secret99, e-mail name@example.com) the way the register tab does. */
	private static String newUser(String base) {
		String name = fresh(base);
		boolean[] done = new boolean[1];
		// Registers straight through DataManager without any screen, and flag ends the wait
		// whatever the answer.
		DataManager.requestRegister(app(), name + "@example.com", "1", name, "New User", "secret99", "1", "1", "", "", flag(done));
		await(done);
		return name;
	}

	/** Signs in the way the sign-in tab does; true when the server gave a token. */
	private static boolean login(String user, String password) {
		// done[0] ends the wait, and done[1] records success.
		final boolean[] done = new boolean[2];
		DataManager.requestLogin(app(), user, password, false, new ResultListener() {
			@Override
			public void onError(String response) {
				// succeed "1" marks a token given. The settings are then copied as the sign-in tab
				// does, before completion is flagged.
				done[1] = "1".equals(DataManager.parseAuthResponse(response, DataManager.LoginSource.ORIGINAL).succeed);
				DataManager.copyAccountSettings(DataManager.LoginSource.ORIGINAL);
				done[0] = true;
			}

			@Override
			public void onSuccess2(Object data) {
				// onSuccess2 ends the wait with done[1] still false.
				done[0] = true;
			}
		});
		await(done);
		// A timeout also returns false.
		return done[1];
	}

	private static UserInfoResponse userInfo() {
		final UserInfoResponse[] info = new UserInfoResponse[1];
		final boolean[] done = new boolean[1];
		DataManager.requestUserInfo(app(), true, new ResultListener() {
			@Override
			public void onError(String response) {
				// Parsed inside the callback. info stays null when the answer came through
				// onSuccess2 or never came.
				info[0] = DataManager.parseUserInfoResponse(response);
				done[0] = true;
			}

			@Override
			public void onSuccess2(Object data) {
				done[0] = true;
			}
		});
		await(done);
		return info[0];
	}

	private static String userName() {
		// Fails the test when nobody is signed in, instead of returning whatever name is stored.
		assertTrue(DataManager.isLoggedIn());
		return DataManager.getAccountSetting(DataManager.userNameKey, DataManager.LoginSource.ORIGINAL);
	}
}
