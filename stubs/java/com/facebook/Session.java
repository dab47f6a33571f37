// Stands in for Facebook SDK 3's Session: no network; a session opens only with the access token in system property facebook.accessToken (logged out by default).
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.List;

public class Session {
	public static final String ACCESS_TOKEN_PROPERTY = "facebook.accessToken";
	private static final String SAVE_KEY = "com.facebook.sdk.Session.saveSessionKey";

	private static Session activeSession;

	private String accessToken;
	private boolean closed;

	public interface StatusCallback {
	}

	public static class OpenRequest {

		public OpenRequest(Activity activity) {
		}

		/**
		 * The callback is dropped and never called, unlike the SDK, which reports session state
		 * changes to it.
		 */
		public OpenRequest setCallback(StatusCallback callback) {
			return this;
		}

		public OpenRequest setPermissions(List<String> permissions) {
			return this;
		}
	}

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** Opens a new active session and returns it, or null when it could not be opened. */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		session.openForRead(new OpenRequest(activity));
		setActiveSession(session);
		return session.isOpened() ? session : null;
	}

	public void openForRead(OpenRequest request) {
		String token = System.getProperty(ACCESS_TOKEN_PROPERTY, "");
		if (token.length() > 0) {
			accessToken = token;
		} else {
			closed = true;
		}
	}

	public boolean isOpened() {
		return accessToken != null;
	}

	public boolean isClosed() {
		return closed;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * GraphUser here declares no getters, unlike the SDK's, which has getId and getName.
	 */
	public static void saveSession(Session session, Bundle bundle) {
		if (session != null && bundle != null && session.isOpened()) {
			bundle.putString(SAVE_KEY, session.accessToken);
		}
	}
}
