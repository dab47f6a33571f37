// Stands in for the SNS sharing library's FacebookSessionStore: the Facebook token and profile kept in preferences; at login the stand-in takes the profile from system properties facebook.<key>.
package com.gt.snssharinglibrary.service.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public class FacebookSessionStore {
	private static final String PREFERENCES = "facebook-session";
	private static final String[] PROFILE_KEYS = {"id", "email", "username", "firstName", "middleName", "lastName", "gender", "birthday"};

	/** Keeps the token of a new session and the profile that comes with it. */
	public static void save(Context context, String accessToken) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear();
		editor.putString("accessToken", accessToken);
		for (String key : PROFILE_KEYS) {
			String value = System.getProperty("facebook." + key);
			if (value != null && value.length() > 0) {
				editor.putString(key, value);
			}
		}
		editor.commit();
	}

	private static String restore(Context context, String key) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
	}

	public static String restoreAccessToken(Context context) {
		return restore(context, "accessToken");
	}

	public static String restoreFacebookId(Context context) {
		return restore(context, "id");
	}

	public static String restoreFacebookEmail(Context context) {
		return restore(context, "email");
	}

	public static String restoreUsername(Context context) {
		return restore(context, "username");
	}

	public static String restoreFacebookFirstName(Context context) {
		return restore(context, "firstName");
	}

	public static String restoreFacebookMiddleName(Context context) {
		return restore(context, "middleName");
	}

	public static String restoreFacebookLastName(Context context) {
		return restore(context, "lastName");
	}

	public static String restoreFacebookGender(Context context) {
		return restore(context, "gender");
	}

	public static String restoreFacebookBirthday(Context context) {
		return restore(context, "birthday");
	}
}
