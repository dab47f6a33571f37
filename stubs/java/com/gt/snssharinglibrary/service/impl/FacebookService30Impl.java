// Stands in for the SNS sharing library's FacebookService30Impl: Facebook through the stand-in Session (system property facebook.accessToken); a login also reports the profile.
package com.gt.snssharinglibrary.service.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.facebook.Session;
import com.gt.snssharinglibrary.Constants;
import com.gt.snssharinglibrary.service.SNSServiceCallback;
import com.gt.snssharinglibrary.service.SNSServiceImpl;
import com.gt.snssharinglibrary.service.facebook.FacebookSessionStore;

public class FacebookService30Impl extends SNSServiceImpl {
	private static FacebookService30Impl instance;

	private FacebookService30Impl() {
		super("facebook", Constants.FACEBOOK_CODE);
	}

	public static synchronized FacebookService30Impl getInstance() {
		if (instance == null) {
			instance = new FacebookService30Impl();
		}
		return instance;
	}

	@Override
	protected boolean openSession(Activity activity) {
		Session session = Session.openActiveSession(activity, true, null);
		if (session == null) {
			return false;
		}
		FacebookSessionStore.save(activity, session.getAccessToken());
		return true;
	}

	@Override
	public boolean isLogged(Context context) {
		String token = FacebookSessionStore.restoreAccessToken(context);
		return token != null && token.length() > 0;
	}

	@Override
	public void login(Activity activity, Handler handler, SNS_LOGIN_TYPE loginType) {
		super.login(activity, handler, loginType);
		if (isLogged(activity)) {
			for (SNSServiceCallback callback : callbacks()) {
				callback.getProfileStatus(Constants.FACEBOOK_CODE, true, null);
			}
		}
	}
}
