/*
 * Builds the account-related API requests (password, Facebook and registration logins, logout,
 * user info, contact form and sharing preferences) and turns their JSON replies into response
 * objects, keeping account data in SettingsStore. Each request method fills a fresh ApiRequest, in
 * most cases ends it with an api_sig parameter, and starts an ApiTask that reports to the caller's
 * listener; the parse methods walk the Root, System and Data objects of the reply. Account values
 * live under keys suffixed by LoginSource: parsing writes to a source-specific slot,
 * copyAccountSettings promotes one slot to the unsuffixed keys, and isLoggedIn and every
 * token-bearing request read only those unsuffixed keys. Form option lists come from local SQLite
 * tables, and trackLogin sends one analytics event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.gt.snssharinglibrary.service.facebook.FacebookSessionStore;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.norvitix.android.ph.activity.overview.OverviewInfoGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member except getInstance is static and no instance fields exist, so the singleton carries
 * no state of its own; account state lives entirely in SettingsStore.
 */
public class DataManager {

	/**
	 * Created lazily by getInstance on its first call and kept for the rest of the process.
	 */
	private static DataManager instance;

	/**
	 * Base setting keys; saveAccountSetting, getAccountSetting, copyAccountSettings and
	 * clearAccountSettings append a LoginSource suffix to these, so one base key names up to three
	 * stored values.
	 */
	public static final String userTokenKey = "NorviTixUserToken";
	public static final String userNameKey = "NorviTixUserName";
	public static final String userGradeKey = "NorviTixUserGrade";
	public static final String userEmailKey = "NorviTixUserEmail";
	public static final String facebookIdKey = "FacebookId";
	public static final String accountResponseKey = "AccountResponse";
	/**
	 * Stored as a boolean through SettingsStore and never given a LoginSource suffix, so it is not
	 * touched by copyAccountSettings or clearAccountSettings.
	 */
	public static final String googlePlusLoggedInKey = "or_user_logged_in_by_google_plus";

	/**
	 * Tag for the debug log lines written when a parse method catches an exception.
	 */
	private static final String LOG_TAG = "AccountManager";

	/**
	 * Returns the same object on every call after the first; since all behaviour is static,
	 * callers may equally use the class directly.
	 */
	public static DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}
		return instance;
	}

	/**
	 * Logged in means a non-empty token under the unsuffixed key; a token held only in the
	 * _facebook or _google_plus slot does not count until copyAccountSettings promotes it.
	 */
	public static boolean isLoggedIn() {
		String tokens = getAccountSetting(
				DataManager.userTokenKey,
				DataManager.LoginSource.ORIGINAL
				);
		return !StringUtils.isEmpty(tokens);
	}

	/**
	 * Reads the flag that parseAuthResponse raises when the reply lists a GooglePlus account
	 * alongside a token.
	 */
	public static boolean isLoggedInByGooglePlus() {
		return SettingsStore.getSettingBoolean(DataManager.googlePlusLoggedInKey);
	}

	/**
	 * Plain setter for the same unsuffixed flag; parseAuthResponse only ever passes true, so
	 * clearing the flag is left to callers of this method.
	 */
	public static void setLoggedInByGooglePlus(boolean loggedIn) {
		SettingsStore.putSettingBoolean(DataManager.googlePlusLoggedInKey, loggedIn);
	}

	/**
	 * Login with specified credentials. A login token is returned to the
	 * response listeners if successful.
	 *
	 * @param userPrefs Return user preferences if true.
	 */
	public static ApiTask requestLogin(Context context, String userName, String password, boolean userPrefs, ResultListener listener) {

		// Each request starts from a new ApiRequest, so no parameters carry over between calls.
		ApiRequest params = ApiClient.newApiRequest();

		// A missing push registration id is sent as an empty string rather than left out, so the
		// device_token parameter is always present.
		String device_token = PushService.getSavedRegId();
		if (device_token == null) {
			device_token = "";
		}

		params.addParam("method", "or.auth.user.gettoken");
		params.addParam("device_token", device_token, true);
		params.addParam("device_type", Build.MODEL, true);
		params.addParam("os_ver", Build.VERSION.RELEASE, true);
		params.addParam("language", LanguageUtils.getRegionText("hk", "en"));
		params.addParam("mac_address", ScreenUtils.getMacAddress());
		params.addParam("user_name", userName, true);
		params.addParam("user_pwd", password);

		// The flag is only sent when requested; when false the parameter is absent rather than
		// "0".
		if (userPrefs) {
			params.addParam("ret_user_prefs", "1");
		}

		// The api_sig value is taken from params only after every other parameter is in place, so
		// any new parameter belongs above this line.
		params.addParam("api_sig", params.getLegacyQuery());

		// Passes true for the task's second argument, where requestDropToken and requestUserInfo
		// pass the caller's ignoreCache value.
		ApiTask task = new ApiTask(listener, true, context);
		task.sendPost(params.getSelf());

		return task;
	}

	/**
	 * Logout.
	 */
	public static ApiTask requestDropToken(Context context, boolean ignoreCache, ResultListener listener) {

		// Sends the same device fields as requestLogin so the server can identify the device whose
		// token is dropped.
		ApiRequest params = ApiClient.newApiRequest();

		String device_token = PushService.getSavedRegId();
		if (device_token == null) {
			device_token = "";
		}

		params.addParam("method", "or.auth.user.droptoken");
		params.addParam("device_token", device_token, true);
		params.addParam("device_type", Build.MODEL, true);
		params.addParam("os_ver", Build.VERSION.RELEASE, true);
		params.addParam("language", LanguageUtils.getRegionText("hk", "en"));
		params.addParam("mac_address", ScreenUtils.getMacAddress());
		// Sends the active (unsuffixed) token; this request itself changes no stored setting, and
		// the local token is cleared only when parseDropTokenResponse sees Succeed equal to "1".
		params.addParam("auth_token", getAccountSetting(
				DataManager.userTokenKey,
				DataManager.LoginSource.ORIGINAL
				), true);

		params.addParam("api_sig", params.getLegacyQuery());

		ApiTask task = new ApiTask(listener, ignoreCache, context);
		task.sendPost(params.getSelf());

		return task;
	}

	/**
	 * Get current user info.
	 */
	public static ApiTask requestUserInfo(Context context, boolean ignoreCache, ResultListener listener) {

		// Unlike the other requests this one starts from createApiRequest(false) and sends no
		// device fields, only the method and the active token.
		ApiRequest params = ApiClient.createApiRequest(false);
		params.addParam("method", "or.user.getinfo");
		params.addParam("auth_token", getAccountSetting(
				DataManager.userTokenKey,
				DataManager.LoginSource.ORIGINAL
				), true);
		params.addParam("api_sig", params.getLegacyQuery());

		ApiTask task = new ApiTask(listener, ignoreCache, context);
		task.sendPost(params.getSelf());

		return task;
	}

	/**
	 * Request an email with password reset link to specified address.
	 */
	public static ApiTask requestForgetPassword(Context context, String email, ResultListener listener) {

		// Needs only the email address; no token is sent, so it works while logged out.
		ApiRequest params = ApiClient.newApiRequest();
		params.addParam("method", "or.auth.user.forgetpassword");
		params.addParam("email", email);
		params.addParam("api_sig", params.getLegacyQuery());

		ApiTask task = new ApiTask(listener, true, context);
		task.sendPost(params.getSelf());

		return task;
	}

	/**
	 * Register.
	 */
	public static ApiTask requestRegister(Context context, String email, String userTitle, String userName, String fullName, 
			String password, String homeRegionId, String birthdayYearRange, String allSubscriptions, String subscription2, 
			ResultListener listener) {

		// Every argument except homeRegionId is added even when null; the reply is meant for
		// parseAuthResponse or parseErrorResponse.
		ApiRequest params = ApiClient.newApiRequest();
		params.addParam("method", "or.auth.user.register");
		params.addParam("email", email);
		params.addParam("user_title", userTitle);
		params.addParam("user_name", userName);
		params.addParam("full_name", fullName);
		params.addParam("password", password);

		// A null home region leaves the parameter out entirely instead of sending an empty value.
		if (homeRegionId != null) {
			params.addParam("home_region_id", homeRegionId);	
		}
		params.addParam("birthday_year_range", birthdayYearRange);
		params.addParam("all_subscriptions", allSubscriptions);

		params.addParam("subscription2", subscription2);
		params.addParam("api_sig", params.getLegacyQuery());

		// Registration sets the query on the task and sends the POST body itself.
		ApiTask task = new ApiTask(listener, true, context);
		task.setQuery(params.buildQuery());
		task.sendPost("POST", params.getSelf());

		return task;
	}

	/**
	 * Sends a message through the contact form.
	 *
	 * @param userName User name
	 * @param email Contact email
	 * @param questionType Query type
	 * @param content Message body
	 */
	public static ApiTask requestContactUs(Context context, 
			String userName, String email, String questionType, String content, ResultListener listener) {
		// This request adds no api_sig parameter and no token, and takes the region from the
		// CurrentRegion setting.
		ApiRequest params = ApiClient.newApiRequest();

		params.addParam("method", "or.other.contactus");
		params.addParam("name", userName, true);
		params.addParam("email", email);
		// If no CurrentRegion setting has been saved, the value comes from whatever SettingsStore
		// returns for a missing key.
		params.addParam("region", SettingsStore.getSettingString("CurrentRegion"), true);
		params.addParam("type", questionType);
		params.addParam("content", content, true);
		params.addParam("urlreferrer", "");
		params.addParam("language", LanguageUtils.getRegionText("ch", "en"));

		ApiTask task = new ApiTask(listener, true, context);
		task.sendPost(params.getSelf());

		return task;
	}

	/**
	 * Sends the user's preferences for sharing likes, bookmarks and
	 * reviews on Facebook.
	 */
	public static ApiTask requestSetFacebookPublishShare(Context context, boolean facebookShareLikes, boolean facebookShareBookmarks, 
			boolean facebookPublishReview, ResultListener listener) {
		// The three booleans travel as "1" or "0" strings, the same encoding used by the
		// registration and mapping requests below.
		ApiRequest params = ApiClient.newApiRequest();

		params.addParam("method", "or.user.prefs.setfacebookpublishshare");
		params.addParam("fb_share_likes", facebookShareLikes ? "1" : "0");
		params.addParam("fb_share_bookmarks", facebookShareBookmarks ? "1" : "0");
		params.addParam("fb_publish_review", facebookPublishReview ? "1" : "0");
		params.addParam("auth_token", getAccountSetting(
				DataManager.userTokenKey,
				DataManager.LoginSource.ORIGINAL
				), true);
		params.addParam("api_sig", params.getLegacyQuery());

		ApiTask task = new ApiTask(listener, true, context);
		task.sendPost(params.getSelf());

		return task;

	}

	/**
	 * Logs in with a Facebook account.
	 */
	public static ApiTask requestFacebookLogin(Context context,
			String fb_id, String fb_access_token, String fb_email,
			boolean userPrefs,
			boolean logout_current_user,
			boolean auto_proceed,
			ResultListener listener) {

		// Logs in with a Facebook identity; the reply is read by parseLoginResponse, which saves
		// the account under the _facebook suffix when the Facebook account is bound to the
		// returned user.
		ApiRequest params = ApiClient.newApiRequest();

		String device_token = PushService.getSavedRegId();
		if (device_token == null) {
			device_token = "";
		}

		params.addParam("method", "or.auth.user.gettokenwithfacebook");
		params.addParam("device_token", device_token, true);
		params.addParam("device_type", Build.MODEL, true);
		params.addParam("os_ver", Build.VERSION.RELEASE, true);
		params.addParam("language", LanguageUtils.getRegionText("hk", "en"));
		params.addParam("mac_address", ScreenUtils.getMacAddress());

		params.addParam("fb_id", fb_id);
		params.addParam("fb_access_token", fb_access_token);
		params.addParam("fb_email", fb_email);

		if (userPrefs) {
			params.addParam("ret_user_prefs", "1");
		}

		// Asks the server to end the currently active session as part of this login; omitted
		// entirely when false.
		if (logout_current_user) {
			params.addParam("logout_current_user", "1");
		}

		// Also sends the active unsuffixed token, which is empty when nobody is logged in.
		params.addParam("auth_token", getAccountSetting(
				DataManager.userTokenKey,
				DataManager.LoginSource.ORIGINAL
				), true);
		params.addParam("api_sig", params.getLegacyQuery());

		// auto_proceed is passed where the other requests pass ignoreCache or true.
		ApiTask task = new ApiTask(listener, auto_proceed, context);
		task.sendPost(params.getSelf());

		return task;
	}

	/**
	 * Registers an account using the stored Facebook details.
	 */

	public static ApiTask requestFacebookRegister(Context context,
			String user_name, String password,
			String birthday_year_range,
			boolean all_subscriptions,
			boolean subscription2, 
			boolean fb_publish_review,
			boolean use_fb_avatar, ResultListener listener) {

		// Most registration fields are taken from the stored Facebook session rather than from
		// arguments, so the Facebook session must have been saved before this is called.
		ApiRequest params = ApiClient.newApiRequest();
		params.addParam("method", "or.auth.user.registerwithfacebook");

		String fb_id              = FacebookSessionStore.restoreFacebookId(context);
		// Stored user name, or an empty string when none is saved, so later string comparisons
		// never see null.
		String fb_user_name       = !TextUtils.isEmpty(FacebookSessionStore.restoreUsername(context)) ? FacebookSessionStore.restoreUsername(context) : "";
		String fb_access_token    = FacebookSessionStore.restoreAccessToken(context);
		// First and last names are null-safe joined with a space and trimmed; a first name alone
		// gives that name with no trailing space, and both missing give an empty string.
		String fb_name            = (StringUtils.nullToEmpty(FacebookSessionStore.restoreFacebookFirstName(context)) + " "
				+ StringUtils.nullToEmpty(FacebookSessionStore.restoreFacebookLastName(context))).trim();
		String fb_email           = FacebookSessionStore.restoreFacebookEmail(context);
		// When Facebook supplied no email, one is built from the stored user name plus the
		// facebook.com domain; with no user name either, the email is sent empty.
		if (TextUtils.isEmpty(fb_email)) {
			if (!fb_user_name.equals("")) {
				fb_email = fb_user_name + "@facebook.com";
			} else {
				fb_email = "";
			}
		}
		// The year-range argument doubles as the Facebook birthday field.
		String fb_birthday = birthday_year_range;
		String fb_gender   = !TextUtils.isEmpty(FacebookSessionStore.restoreFacebookGender(context)) ? FacebookSessionStore.restoreFacebookGender(context) : "";
		// Maps gender to a title code: exactly "male" gives "1", any other non-empty value gives
		// "0", and a missing gender gives an empty string.
		String user_title  = !TextUtils.isEmpty(fb_gender) ? (fb_gender.equals("male") ? "1" : "0") : "";
		// Falls back to the chosen user name only when both Facebook name parts were empty.
		String full_name   = TextUtils.isEmpty(fb_name) ? user_name : fb_name;

		params.addParam("email", fb_email);
		params.addParam("user_title", user_title);
		params.addParam("user_name", user_name);
		params.addParam("full_name", full_name);
		params.addParam("password", password);
		params.addParam("home_region_id", "1");
		params.addParam("birthday_year_range", birthday_year_range);

		params.addParam("fb_id", fb_id);
		params.addParam("fb_access_token", fb_access_token);
		params.addParam("fb_email", fb_email);
		params.addParam("fb_name", fb_name);
		params.addParam("fb_user_name", fb_user_name);
		params.addParam("fb_birthday", fb_birthday);
		params.addParam("fb_gender", fb_gender);
		params.addParam("all_subscriptions", all_subscriptions ? "1" : "0");
		params.addParam("subscription2", subscription2 ? "1" : "0");
		params.addParam("fb_publish_review", fb_publish_review ? "1" : "0");
		params.addParam("use_fb_avatar", use_fb_avatar ? "1" : "0");

		params.addParam("channel", "or");

		params.addParam("api_sig", params.getLegacyQuery());

		ApiTask task = new ApiTask(listener, true, context);
		task.setQuery(params.buildQuery());
		task.sendPost("POST", params.getSelf());

		return task;
	}

	/**
	 * Binds the current active Facebook account with the account using the provided login information.
	 */
	public static ApiTask requestFacebookMapAccount(Context context,
			String user_name, String password,  boolean fb_publish_review, boolean use_fb_avatar, ResultListener listener) {

		ApiRequest params = ApiClient.newApiRequest();
		params.addParam("method", "or.auth.user.facebookmapaccount");

		// Binds the stored Facebook identity to the account given by user_name and password, which
		// are sent as login credentials.
		String fb_id = FacebookSessionStore.restoreFacebookId(context);
		String fb_access_token = FacebookSessionStore.restoreAccessToken(context);
		String fb_email = FacebookSessionStore.restoreFacebookEmail(context);
		// Here the fallback email is built from the Facebook id, not the user name as in
		// requestFacebookRegister.
		fb_email = TextUtils.isEmpty(fb_email) ? fb_id + "@facebook.com" : fb_email;
		String fb_user_name = !TextUtils.isEmpty(FacebookSessionStore.restoreUsername(context)) ? FacebookSessionStore.restoreUsername(context) : "";

		params.addParam("user_name", user_name);
		params.addParam("user_pwd", password);

		params.addParam("fb_id", fb_id);
		params.addParam("fb_access_token", fb_access_token);
		params.addParam("fb_email", fb_email);
		params.addParam("fb_user_name", fb_user_name);
		params.addParam("fb_publish_review", fb_publish_review ? "1" : "0");
		params.addParam("user_fb_avatar", use_fb_avatar ? "1" : "0");
		params.addParam("api_sig", params.getLegacyQuery());


		ApiTask task = new ApiTask(listener, true, context);
		task.setQuery(params.buildQuery());
		task.sendPost("POST", params.getSelf());

		return task;
	}

	/**
	 * The login source picks the suffix appended to every account key. For example, userTokenKey
	 * with FACEBOOK becomes "NorviTixUserToken_facebook", with GOOGLE_PLUS
	 * "NorviTixUserToken_google_plus", and with ORIGINAL stays "NorviTixUserToken". Only the
	 * unsuffixed keys count as the active account.
	 */
	public enum LoginSource {
		ORIGINAL,
		FACEBOOK,
		GOOGLE_PLUS;

		/**
		 * Checked in order ORIGINAL, FACEBOOK, GOOGLE_PLUS; a null source matches none and also
		 * yields the empty suffix, so null behaves like ORIGINAL.
		 */
		public static String getSuffix(LoginSource source) {
			return ORIGINAL.equals(source)? "" : FACEBOOK.equals(source)? "_facebook" : 
					GOOGLE_PLUS.equals(source)? "_google_plus" : "";
		}
	}

	/**
	 * Parses a Facebook login reply; returns a filled LoginResponse, or null if any exception
	 * occurs while reading the JSON. It writes settings only for the FACEBOOK slot, leaving the
	 * active keys alone.
	 */
	public static LoginResponse parseLoginResponse(final String response) {
		LoginResponse loginResponse = new LoginResponse();
		try {
			JSONObject jsonObject = JSONObjectInstrumentation.init(response);
			// Any exception from reading Root ends in the catch blocks below and a null result.
			JSONObject rootElement = JsonUtils.getJsonObjectOrThrow(jsonObject, "Root");
			if (rootElement != null) {
				JSONObject systemElement = JsonUtils.optJsonObject(rootElement, "System");
				if (systemElement != null) {
					// optString returns an empty string for a missing key, so every field read
					// this way is empty rather than null when the server omits it.
					loginResponse.status = systemElement.optString("Status");
				}

				JSONObject dataElement = JsonUtils.optJsonObject(rootElement, "Data");
				JSONObject authElement = null;
				JSONObject userElement = null;

				if (dataElement != null) {
					loginResponse.succeed = dataElement.optString("Succeed");
					// Picks one of the two language variants of the failure message through
					// LanguageUtils.
					loginResponse.message = LanguageUtils.getRegionText(
							dataElement.optString("ConnectFailMsgLang1"),
							dataElement.optString("ConnectFailMsgLang2"));

					// Kept as the raw server string; callers decide what value means the account
					// cannot be mapped yet.
					loginResponse.accountNotReadyForMapping = dataElement.optString("AccountNotReadyForMapping");

					authElement = JsonUtils.optJsonObject(dataElement, "Auth");
					if (authElement != null) {
						loginResponse.token = authElement.optString("Token");
						userElement = JsonUtils.optJsonObject(authElement, "User");

						if (userElement != null) {
							loginResponse.grade = userElement.optString("Grade");
							loginResponse.userId = userElement.optString("Id");
							loginResponse.userName = userElement.optString("Name");
							loginResponse.facebookId = userElement.optString("FacebookId");
							loginResponse.email = userElement.optString("Email");

							JSONObject userPreferencesElement = JsonUtils.optJsonObject(userElement, "UserPreferences");
							if (userPreferencesElement != null) {
								loginResponse.facebookAutoPublishApprovedReview = userPreferencesElement.optString("FacebookAutoPublishApprovedReview");
								loginResponse.facebookShareBookmarks = userPreferencesElement.optString("FacebookShareBookmarks");
								loginResponse.facebookShareLikes = userPreferencesElement.optString("FacebookShareLikes");
							}
						}
					}

					loginResponse.facebookEmailAlreadyUsed = dataElement.optString("FacebookEmailAlreadyUsed");

					JSONObject fbConnectedUserElement = JsonUtils.optJsonObject(dataElement, "FacebookConnectedUser");
					// The Facebook account and bound user are read from FacebookConnectedUser,
					// separately from the Auth user above; their ids are compared below.
					JSONObject fbAccountElement = JsonUtils.optJsonObject(fbConnectedUserElement, "Facebook");

					if (fbAccountElement != null) {
						loginResponse.connectedFacebookId = fbAccountElement.optString("FacebookId");
						loginResponse.connectedFacebookAccessToken = fbAccountElement.optString("FacebookAccessToken");
					}

					userElement = JsonUtils.optJsonObject(fbConnectedUserElement, "User");

					if (userElement != null) {
						loginResponse.connectedUserId = userElement.optString("Id");
						loginResponse.connectedUserGrade = userElement.optString("Grade");
						loginResponse.connectedUserName = userElement.optString("Name");
					}

					// Only store the Facebook session when it belongs to the logged-in user.
					if (!StringUtils.isEmpty(loginResponse.userId)
							&& loginResponse.userId.equals(loginResponse.connectedUserId)) {
						// Saved under the _facebook suffix so copyAccountSettings(FACEBOOK) can
						// later make this the active account; for example userId "42" and
						// connectedUserId "42" store all six values, while an empty or different
						// connected id stores none.
						saveAccountSetting(
								DataManager.accountResponseKey,
								response, 
								DataManager.LoginSource.FACEBOOK
								);
						saveAccountSetting(
								DataManager.userTokenKey,
								loginResponse.token, 
								DataManager.LoginSource.FACEBOOK
								);
						saveAccountSetting(
								DataManager.userNameKey, 
								loginResponse.userName, 
								DataManager.LoginSource.FACEBOOK
								);
						saveAccountSetting(
								DataManager.userEmailKey, 
								loginResponse.email, 
								DataManager.LoginSource.FACEBOOK
								);
						saveAccountSetting(
								DataManager.userGradeKey, 
								loginResponse.grade, 
								DataManager.LoginSource.FACEBOOK
								);
						saveAccountSetting(
								DataManager.facebookIdKey, 
								loginResponse.connectedFacebookId, 
								DataManager.LoginSource.FACEBOOK
								);
					}
				}
			}
			// Reached even when Root or Data were absent, so the caller may get a response whose
			// fields are all unset.
			return loginResponse;
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		}
		// Only reached after an exception; callers must handle a null response.
		return null;
	}

	/**
	 * Parses a login or registration reply and stores its result under the suffix of source.
	 * Success is decided solely by the presence of an Auth object, not by any status field.
	 */
	public static LoginResponse parseAuthResponse(final String response, DataManager.LoginSource source) {
		LoginResponse loginResponse = new LoginResponse();
		try {
			JSONObject jsonObject = JSONObjectInstrumentation.init(response);
			JSONObject rootElement = JsonUtils.getJsonObjectOrThrow(jsonObject, "Root");

			if (rootElement != null) {
				JSONObject dataElement = JsonUtils.optJsonObject(rootElement, "Data");
				// Error text and id are read whether or not Auth is present, so a successful reply
				// can still carry a message.
				JSONObject errorsElement = JsonUtils.optJsonObject(dataElement, "Errors");
				if (errorsElement != null) {
					JSONObject errorElement = JsonUtils.optJsonObject(errorsElement, "Error");
					if (errorElement != null) {
						loginResponse.message = errorElement.optString("ErrorDescription");
						loginResponse.errorId = errorElement.optString("Id");
					}
				}

				JSONObject authElement = JsonUtils.optJsonObject(dataElement, "Auth");
				JSONObject userElement = null;

				if (authElement != null) {
					// Success is recorded as "1" because an Auth object exists; the server's own
					// Succeed field is not read here.
					loginResponse.succeed = "1";
					loginResponse.token = authElement.optString("Token");
					saveAccountSetting(
							DataManager.userTokenKey,
							loginResponse.token,
							source);
					saveAccountSetting(
							DataManager.accountResponseKey,
							response,
							source);

					userElement = JsonUtils.optJsonObject(authElement, "User");
					if (userElement != null) {
						loginResponse.grade = userElement.optString("Grade");
						loginResponse.userId = userElement.optString("Id");
						loginResponse.userName = userElement.optString("Name");
						saveAccountSetting(
								DataManager.userNameKey,
								loginResponse.userName,
								source);
						saveAccountSetting(
								DataManager.userEmailKey,
								userElement.optString("Email"),
								source);
						saveAccountSetting(
								DataManager.userGradeKey,
								loginResponse.grade,
								source);

						loginResponse.facebookId = userElement.optString("FacebookId");
						// A Facebook id of "0" means no linked account and is stored as an empty
						// string, matching parseUserInfoResponse.
						if (loginResponse.facebookId.equals("0")) {
							saveAccountSetting(DataManager.facebookIdKey, "", source);
						} else {
							saveAccountSetting(DataManager.facebookIdKey, loginResponse.facebookId, source);
						}

						JSONObject userPreferencesElement = JsonUtils.optJsonObject(userElement, "UserPreferences");
						if (userPreferencesElement != null) {
							loginResponse.facebookAutoPublishApprovedReview = userPreferencesElement.optString("FacebookAutoPublishApprovedReview");
							loginResponse.facebookShareBookmarks = userPreferencesElement.optString("FacebookShareBookmarks");
							loginResponse.facebookShareLikes = userPreferencesElement.optString("FacebookShareLikes");
						}
					}
				} else {
					// Failure clears the token, saved reply and Facebook id for this source; the
					// stored name, email and grade are left unchanged.
					loginResponse.succeed = "0";
					saveAccountSetting(
							DataManager.userTokenKey,
							"",
							source);
					saveAccountSetting(
							DataManager.accountResponseKey,
							"",
							source);
					saveAccountSetting(
							DataManager.facebookIdKey, 
							"", 
							source
							);
				}

				// SNS accounts are read on both the success and the failure path.
				loginResponse.snsConnectedUsers = parseSnsConnectedUsers(dataElement);
				if (!StringUtils.isEmpty(loginResponse.token)
						&& loginResponse.snsConnectedUsers != null) {
					for (SnsAccountInfo.EmailAccount account : loginResponse.snsConnectedUsers.emailAccounts) {
						if (account == null) {
							continue;
						}
						// The Google+ flag is raised only when a token was obtained and some
						// listed account has type exactly "GooglePlus"; null entries are skipped.
						if ("GooglePlus".equals(account.type)) {
							setLoggedInByGooglePlus(true);
						}
					}
				}
			}
			return loginResponse;
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		}
		return null;
	}

	/**
	 * Parses a logout reply; local logout happens only when Succeed is exactly "1", anything else
	 * leaves stored credentials untouched.
	 */
	public static LoginResponse parseDropTokenResponse(final String response) {
		LoginResponse loginResponse = new LoginResponse();
		try {
			JSONObject jsonObject = JSONObjectInstrumentation.init(response);
			JSONObject rootElement = JsonUtils.getJsonObjectOrThrow(jsonObject, "Root");

			if (rootElement != null) {
				JSONObject systemElement = JsonUtils.optJsonObject(rootElement, "System");
				if (systemElement != null) {
					loginResponse.status = systemElement.optString("Status");
				}

				JSONObject dataElement = JsonUtils.optJsonObject(rootElement, "Data");
				if (dataElement != null) {
					loginResponse.succeed = dataElement.optString("Succeed");
				}

				JSONObject errorsElement = JsonUtils.optJsonObject(dataElement, "Errors");
				if (errorsElement != null) {
					JSONObject errorElement = JsonUtils.optJsonObject(errorsElement, "Error");
					if (errorElement != null) {
						loginResponse.message = errorElement.optString("ErrorDescription");
						loginResponse.errorId = errorElement.optString("Id");
					}
				}

				// Clears only the active token and saved reply; name, email, grade and Facebook id
				// stay stored, and isLoggedIn turns false because the token is now empty.
				if (!StringUtils.isEmpty(loginResponse.succeed) &&
						loginResponse.succeed.equals("1")) {
					saveAccountSetting(
							DataManager.userTokenKey,
							"",
							DataManager.LoginSource.ORIGINAL
							);
					saveAccountSetting(
							DataManager.accountResponseKey,
							"",
							DataManager.LoginSource.ORIGINAL
							);
					// The SSO token used by the overview grid is dropped together with the account
					// token.
					OverviewInfoGridView.clearSsoToken();
				}
			}
			return loginResponse;
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		}
		return null;
	}

	/**
	 * Parses the current user's profile plus an optional place and coupon; returns null only if an
	 * exception occurs, otherwise a response with whatever fields were present.
	 */
	public static UserInfoResponse parseUserInfoResponse(final String response) {
		UserInfoResponse userInfo = new UserInfoResponse();
		try {
			JSONObject jsonObject = JSONObjectInstrumentation.init(response);
			JSONObject rootElement = JsonUtils.getJsonObjectOrThrow(jsonObject, "Root");

			if (rootElement != null) {
				JSONObject dataElement = JsonUtils.optJsonObject(rootElement, "Data");
				// Runs before the UserInfo check, so SNS accounts are filled even when UserInfo is
				// missing.
				userInfo.snsConnectedUsers = parseSnsConnectedUsers(dataElement);

				JSONObject userInfoElement = JsonUtils.optJsonObject(dataElement, "UserInfo");
				// Its boolean result is not used here, so the rest of the reply is still parsed
				// after errors are handled.
				SettingsStore.handleErrors(dataElement);
				if (userInfoElement != null) {
					userInfo.userId = userInfoElement.optString("UserId");
					userInfo.username = userInfoElement.optString("Username");
					userInfo.userPhoto = userInfoElement.optString("UserPhoto");

					// An empty UserPhoto falls back to PhotoIcon.
					if (StringUtils.isEmpty(userInfo.userPhoto)) {
						userInfo.userPhoto = userInfoElement.optString("PhotoIcon");
					}

					userInfo.userGrade = userInfoElement.optString("UserGrade");
					userInfo.facebookId = userInfoElement.optString("FacebookId");

					// Both counts fall back to 0 when missing or not numeric, so "3" bookmarked
					// and "5" purchased give "8", and "3" with a missing purchase count gives "3".
					int bookmarkCouponCount = PreferenceParser.parseIntOrDefault(
							userInfoElement.optString("BookmarkCouponCount"), 0);
					int purchasedCouponCount = PreferenceParser.parseIntOrDefault(
							userInfoElement.optString("PurchasedCouponCount"), 0);

					userInfo.totalCouponCount = "" + (bookmarkCouponCount + purchasedCouponCount);
					userInfo.bookmarkPoiCount = userInfoElement.optString("BookmarkPoiCount");

					// Stored under the unsuffixed key, so this refreshes the active account's
					// Facebook link; "0" is stored as empty.
					if (userInfo.facebookId.equals("0")) {
						saveAccountSetting(
								DataManager.facebookIdKey, "", 
								DataManager.LoginSource.ORIGINAL);
					} else {
						saveAccountSetting(
								DataManager.facebookIdKey,
								userInfo.facebookId, 
								DataManager.LoginSource.ORIGINAL
								);
					}

					userInfo.registerCountrySiteId = userInfoElement.optString("RegisterCountrySiteId");
					userInfo.registerCountry = userInfoElement.optString("RegisterCountry");
					userInfo.ssoUserId = userInfoElement.optString("SSOUserId");

					userInfo.userId = userInfoElement.optString("UserId");
					userInfo.username = userInfoElement.optString("Username");
					userInfo.userPhoto = StringUtils.isEmpty(userInfo.userPhoto) ? userInfoElement.optString("PhotoIcon") : userInfo.userPhoto;
					userInfo.userGrade = userInfoElement.optString("UserGrade");
					userInfo.facebookId = userInfoElement.optString("FacebookId");

					bookmarkCouponCount = PreferenceParser.parseIntOrDefault(
							userInfoElement.optString("BookmarkCouponCount"), 0);
					purchasedCouponCount = PreferenceParser.parseIntOrDefault(
							userInfoElement.optString("PurchasedCouponCount"), 0);

					userInfo.totalCouponCount = "" + (bookmarkCouponCount + purchasedCouponCount);
					userInfo.bookmarkPoiCount = userInfoElement.optString("BookmarkPoiCount");

					if (userInfo.facebookId.equals("0")) {
						saveAccountSetting(
								DataManager.facebookIdKey, "", DataManager.LoginSource.ORIGINAL);
					} else {
						saveAccountSetting(
								DataManager.facebookIdKey, 
								userInfo.facebookId, 
								DataManager.LoginSource.ORIGINAL
								);
					}

					JSONObject userPreferencesElement = JsonUtils.optJsonObject(userInfoElement, "UserPreferences");
					if (userPreferencesElement != null) {
						userInfo.facebookAutoPublishApprovedReview = userPreferencesElement.optString("FacebookAutoPublishApprovedReview");
						userInfo.facebookShareBookmarks = userPreferencesElement.optString("FacebookShareBookmarks");
						userInfo.facebookShareLikes = userPreferencesElement.optString("FacebookShareLikes");
					}
				}

				// The place's door photo URL is kept only when DoorPhotoId is non-blank and not
				// "0"; otherwise poiDoorPhotoUrl stays unset.
				JSONObject poiElement = JsonUtils.optJsonObject(dataElement, "Poi");
				if (poiElement != null) {
					userInfo.poiId = poiElement.optString("Id");
					userInfo.poiNameLang1 = poiElement.optString("NameLang1");
					userInfo.poiNameLang2 = poiElement.optString("NameLang2");

					JSONObject districtsElement = JsonUtils.optJsonObject(poiElement, "Districts");
					JSONObject districtElement = JsonUtils.optJsonObject(districtsElement, "District");
					if (districtElement != null) {
						userInfo.districtNameLang1 = districtElement.optString("NameLang1");
						userInfo.districtNameLang2 = districtElement.optString("NameLang2");
					}

					JSONObject doorPhotosElement = JsonUtils.optJsonObject(poiElement, "DoorPhotos");
					JSONObject doorPhotoElement = JsonUtils.optJsonObject(doorPhotosElement, "DoorPhoto");
					if (doorPhotoElement != null) {
						String doorPhotoId = doorPhotoElement.optString("DoorPhotoId");
						if (!StringUtils.isBlank(doorPhotoId) && !doorPhotoId.equals("0")) {
							userInfo.poiDoorPhotoUrl = doorPhotoElement.optString("UrlLarge");
						}
					}
				}

				// Coupon data follows the same rule as the place: Id, both titles, and a door
				// photo URL only for a real DoorPhotoId.
				JSONObject couponElement = JsonUtils.optJsonObject(dataElement, "Coupon");
				if (couponElement != null) {
					userInfo.couponId = couponElement.optString("Id");
					userInfo.couponTitleLang1 = couponElement.optString("TitleLang1");
					userInfo.couponTitleLang2 = couponElement.optString("TitleLang2");

					JSONObject doorPhotosElement = JsonUtils.optJsonObject(couponElement, "DoorPhotos");
					JSONObject doorPhotoElement = JsonUtils.optJsonObject(doorPhotosElement, "DoorPhoto");
					if (doorPhotoElement != null) {
						String doorPhotoId = doorPhotoElement.optString("DoorPhotoId");
						if (!StringUtils.isBlank(doorPhotoId) && !doorPhotoId.equals("0")) {
							userInfo.couponDoorPhotoUrl = doorPhotoElement.optString("UrlLarge");
						}
					}
				}
			}
			return userInfo;
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		}
		return null;
	}

	/**
	 * Reads only status, success flag and the first error from a reply; unlike the Data reads
	 * elsewhere, a missing System or Data object throws and produces a null result.
	 */
	public static LoginResponse parseErrorResponse(final String response) {
		LoginResponse errorResponse = new LoginResponse();
		try {
			JSONObject jsonObject = JSONObjectInstrumentation.init(response);
			JSONObject rootElement = JsonUtils.getJsonObjectOrThrow(jsonObject, "Root");
			if (rootElement != null) {
				// getJsonObjectOrThrow is used here rather than optJsonObject, so a reply without
				// System goes straight to the catch blocks.
				JSONObject systemElement = JsonUtils.getJsonObjectOrThrow(rootElement, "System");
				errorResponse.status = systemElement.optString("Status");

				JSONObject dataElement = JsonUtils.optJsonObject(rootElement, "Data");
				errorResponse.succeed = dataElement.optString("Succeed");

				JSONObject errorsElement = JsonUtils.optJsonObject(dataElement, "Errors");
				if (errorsElement != null) {
					JSONObject errorElement = JsonUtils.optJsonObject(errorsElement, "Error");
					if (errorElement != null) {
						errorResponse.message = errorElement.optString("ErrorDescription");
						errorResponse.errorId = errorElement.optString("Id");						
					}
				}
			}
			return errorResponse;
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		}
		return null;
	}

	/**
	 * Returns the parsed message, or null when handleErrors is true and SettingsStore.handleErrors
	 * reports that it dealt with an error. Unlike the other parsers, an exception does not give
	 * null: the object filled so far is returned.
	 */
	public static BaseResponse parseMessageResponse(final String response, boolean handleErrors) {
		BaseResponse messageResponse = new BaseResponse();
		try {
			JSONObject jsonObject = JSONObjectInstrumentation.init(response);
			JSONObject rootElement = JsonUtils.getJsonObjectOrThrow(jsonObject, "Root");
			if (rootElement != null) {
				JSONObject systemElement = JsonUtils.getJsonObjectOrThrow(rootElement, "System");
				messageResponse.status = systemElement.optString("Status");

				JSONObject dataElement = JsonUtils.optJsonObject(rootElement, "Data");
				messageResponse.succeed = dataElement.optString("Succeed");
				messageResponse.messageLang1 = dataElement.optString("MessageLang1");
				messageResponse.messageLang2 = dataElement.optString("MessageLang2");

				// With handleErrors false the reply's errors are left entirely to the caller.
				if (handleErrors) {
					if (SettingsStore.handleErrors(dataElement)) {
						messageResponse = null;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		}
		// Also reached after a caught exception, so the response may be partly filled or empty.
		return messageResponse;
	}

	/**
	 * Convenience form that never hands errors to SettingsStore and therefore never returns null
	 * on its own.
	 */
	public static BaseResponse parseDefaultMessageResponse(final String response) {
		return parseMessageResponse(response, false);
	}

	/**
	 * The four getters differ only in table name; each table must provide the columns listed in
	 * getFormColumns.
	 */
	public static List<FormItem> getQuestionTypes() {
		return queryFormList("Form_QuestionType");
	}

	public static List<FormItem> getPrefixes() {
		return queryFormList("Form_Prefix");
	}

	public static List<FormItem> getHomeRegions() {
		return queryFormList("Form_HomeRegion");
	}

	public static List<FormItem> getBirthYears() {
		return queryFormList("Form_BirthYear");
	}

	/**
	 * Reads every row of tableName into FormItems in cursor order. Returns null when no database
	 * helper is available or the query throws; an empty table gives an empty list, and an
	 * exception during the row loop returns the rows read so far.
	 */
	public static List<FormItem> queryFormList(String tableName) {

		SQLiteOpenHelper sqLiteOpenHelper = DatabaseManager.getDatabase();
		List<FormItem> formItems = null;
		Cursor cursor = null;

		try {
			if (sqLiteOpenHelper != null) {
				SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getReadableDatabase();

				String[] formLists = getFormColumns();

				if(sqLiteDatabase instanceof SQLiteDatabase){
					cursor = SQLiteInstrumentation.query((SQLiteDatabase) sqLiteDatabase,tableName, formLists, null, null, null, null, null, null);
				}else{
					cursor = sqLiteDatabase.query(tableName, formLists, null, null, null, null, null, null);
				}
				// On an empty result moveToFirst leaves the cursor after the last row, so the loop
				// body never runs.
				cursor.moveToFirst();
				formItems = new ArrayList<FormItem>();
				while (!cursor.isAfterLast()) {

					// readFormItem depends on the column order fixed by getFormColumns.
					FormItem formItem = readFormItem(cursor);
					if (formItem != null) {
						formItems.add(formItem);
					}

					cursor.moveToNext();
				}
				cursor.close();
			}

		} catch (Exception ignored) {
		}
		return formItems;
	}

	/**
	 * The order here defines the indexes readFormItem uses: 0 is the id, 1 and 2 are the two
	 * language names.
	 */
	private static String[] getFormColumns() {
		return new String[] {
				"Id",
				"NameLang1",
				"NameLang2"
		};
	}

	/**
	 * Reads by position rather than column name, so reordering getFormColumns would swap these
	 * fields.
	 */
	private static FormItem readFormItem(Cursor cursor) {
		FormItem formItem = new FormItem();

		formItem.code = cursor.getString(0);
		formItem.nameLang1 = cursor.getString(1);
		formItem.nameLang2 = cursor.getString(2);

		return formItem;
	}

	/**
	 * Returns null when dataElement has no SNSConnectedUser object; otherwise a result whose
	 * account list holds one entry per readable SNS element and whose user list holds at most one
	 * entry.
	 */
	public static SnsAccountInfo parseSnsConnectedUsers(JSONObject dataElement) {
		JSONObject connectedUserElement = JsonUtils.optJsonObject(dataElement, "SNSConnectedUser");
		if (connectedUserElement != null) {
			SnsAccountInfo result = new SnsAccountInfo();
			JSONArray snsEmailElements = connectedUserElement.optJSONArray("SNS");
			if (snsEmailElements != null) {
				for (int i = 0; i < snsEmailElements.length(); i++) {
					// A malformed array element is skipped on its own without dropping the others.
					try {
						JSONObject emailElement = snsEmailElements.getJSONObject(i);
						SnsAccountInfo.EmailAccount emailAccount = result.new EmailAccount();
						emailAccount.address = emailElement.optString("SNSAccessToken");
						emailAccount.label = emailElement.optString("SNSId");
						emailAccount.type = emailElement.optString("SNSTypeId");
						result.emailAccounts.add(emailAccount);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			// Fields are copied from the User object exactly as assigned below.
			JSONObject userElement = JsonUtils.optJsonObject(connectedUserElement, "User");
			if (userElement != null) {
				SnsAccountInfo.ConnectedUser userInfo = result.new ConnectedUser();
				userInfo.id = userElement.optString("Email");
				userInfo.name = userElement.optString("Grade");
				userInfo.email = userElement.optString("Id");
				userInfo.photoUrl = userElement.optString("Name");
				userInfo.snsType = userElement.optString("SSOUserId");
				result.connectedUsers.add(userInfo);
			}
			return result;
		}
		return null;
	}

	/**
	 * Writes value under key plus the source suffix; a null key writes nothing and a null source
	 * writes the unsuffixed key.
	 */
	public static void saveAccountSetting(String key, String value, LoginSource source) {
		if (key != null) {
			SettingsStore.putSettingString(
					key + (source != null? LoginSource.getSuffix(source) : ""), 
							value);
		}
	}

	/**
	 * Mirror of saveAccountSetting: same key building, and a null key returns null without
	 * touching SettingsStore.
	 */
	public static String getAccountSetting(String key, LoginSource source) {
		if (key != null) {
			return SettingsStore.getSettingString(
					key + (source != null? LoginSource.getSuffix(source) : "")
					);
		}
		return null;
	}

	/**
	 * Copies account settings from specific location (Facebook, Google +) to original location.
	 */
	public static void copyAccountSettings(LoginSource source) {
		// A null source keeps the empty suffix, so the copy then reads and rewrites the active
		// keys themselves.
		String suffix = "";

		if (source != null) {
			suffix = DataManager.LoginSource.getSuffix(source);
		}

		// All six values are read before any write or clear; clearing first would make a FACEBOOK
		// or GOOGLE_PLUS copy promote empty strings.
		String loginToken = SettingsStore.getSettingString(DataManager.userTokenKey + suffix);
		String userName = SettingsStore.getSettingString(DataManager.userNameKey + suffix);
		String userGrade = SettingsStore.getSettingString(DataManager.userGradeKey + suffix);
		String userEmail = SettingsStore.getSettingString(DataManager.userEmailKey + suffix);
		String facebookId = SettingsStore.getSettingString(DataManager.facebookIdKey + suffix);
		String accountResponse = SettingsStore.getSettingString(DataManager.accountResponseKey + suffix);

		// Copy the credentials to the active location.
		SettingsStore.putSettingString(DataManager.userTokenKey, loginToken);
		SettingsStore.putSettingString(DataManager.userNameKey, userName);
		SettingsStore.putSettingString(DataManager.userGradeKey, userGrade);
		SettingsStore.putSettingString(DataManager.userEmailKey, userEmail);
		SettingsStore.putSettingString(DataManager.facebookIdKey, facebookId);
		SettingsStore.putSettingString(DataManager.accountResponseKey, accountResponse);

		// Clear the Facebook and Google+ credentials.
		clearAccountSettings(LoginSource.FACEBOOK);
		// Both side slots are cleared whatever source was copied, so after this call only the
		// active keys hold account data.
		clearAccountSettings(LoginSource.GOOGLE_PLUS);
	}

	/**
	 * Overwrites the six suffixed values with empty strings rather than removing them; the Google+
	 * boolean flag is not part of this set.
	 */
	private static void clearAccountSettings(LoginSource source) {
		if (source != null) {
			String suffix = LoginSource.getSuffix(source);
			SettingsStore.putSettingString(DataManager.userTokenKey + suffix, "");
			SettingsStore.putSettingString(DataManager.userNameKey + suffix, "");
			SettingsStore.putSettingString(DataManager.userGradeKey + suffix, "");
			SettingsStore.putSettingString(DataManager.userEmailKey + suffix, "");
			SettingsStore.putSettingString(DataManager.facebookIdKey + suffix, "");
			SettingsStore.putSettingString(DataManager.accountResponseKey + suffix, "");
		}
	}

	/**
	 * Sends one login event to the analytics manager with category "Others" and action
	 * "or.app.login".
	 */
	public static void trackLogin(Activity activity) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		// The source parameter is always "FB", whichever way the user actually logged in.
		parameters.put("sr", "FB");
		GaManager.getInstance().sendEvent(
				activity,
				"Others",
				"or.app.login",
				parameters
				);
	}
}
