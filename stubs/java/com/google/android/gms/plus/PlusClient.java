// Stands in for Google Play services' Google+ sign-in (PlusClient, its current Person and the GoogleAuthUtil token): no network; signed in only when system property googleplus.accessToken is set (signed out by default), the profile from system properties googleplus.<key>.
package com.google.android.gms.plus;

import android.content.Context;

public class PlusClient {
	/** Person.Gender values. */
	public static final int GENDER_MALE = 0;
	public static final int GENDER_FEMALE = 1;
	public static final int GENDER_OTHER = 2;

	public PlusClient(Context context) {
	}

	private static String get(String key) {
		return System.getProperty("googleplus." + key, "");
	}

	/** Signs in; false when there is no signed-in account. */
	public boolean connect() {
		// Answers at once with a boolean, unlike the real PlusClient.connect, which returns
		// nothing and reports through connection callbacks.
		return get("accessToken").length() > 0;
	}

	/** The account's e-mail address. */
	public String getAccountName() {
		return get("email");
	}

	public String getAccessToken() {
		return get("accessToken");
	}

	public String getId() {
		return get("id");
	}

	public String getDisplayName() {
		return get("name");
	}

	/** GENDER_MALE, GENDER_FEMALE or, when unknown, GENDER_OTHER. */
	public int getGender() {
		String gender = get("gender");
		return gender.equals("male") ? GENDER_MALE : gender.equals("female") ? GENDER_FEMALE : GENDER_OTHER;
	}

	/** yyyy-MM-dd, or "" when unknown. */
	public String getBirthday() {
		return get("birthday");
	}
}
