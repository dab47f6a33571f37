// Stands in for the SNS sharing library's SNSServiceImpl: no network; an account logs in only with the access token in system property <name>.accessToken (logged out by default), and posts are kept in posts.
package com.gt.snssharinglibrary.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.gt.snssharinglibrary.pojo.SNSShareDetail;

import java.util.ArrayList;
import java.util.List;

public abstract class SNSServiceImpl implements SNSService {

	public enum SNS_LOGIN_TYPE {
		LOGIN_TYPE_NORMAL_LOGIN
	}

	private static final String PREFERENCES = "sns_sessions";

	/** What this service posted, oldest first. */
	public final List<SNSShareDetail> posts = new ArrayList<SNSShareDetail>();

	private final List<SNSServiceCallback> callbacks = new ArrayList<SNSServiceCallback>();
	private final String name;
	private final int snsCode;

	protected SNSServiceImpl(String name, int snsCode) {
		this.name = name;
		this.snsCode = snsCode;
	}

	/** Keeps the access token of a successful login; returns false when there is none. */
	protected boolean openSession(Activity activity) {
		String token = System.getProperty(name + ".accessToken", "");
		if (token.length() == 0) {
			return false;
		}
		activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(name, token).commit();
		return true;
	}

	/** The callbacks as a copy, since a callback may unregister itself. */
	protected List<SNSServiceCallback> callbacks() {
		return new ArrayList<SNSServiceCallback>(callbacks);
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void registerSNSServiceCallback(SNSServiceCallback callback) {
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	@Override
	public void unregisterSNSServiceCallback(SNSServiceCallback callback) {
		callbacks.remove(callback);
	}

	@Override
	public void login(Activity activity, Handler handler, SNS_LOGIN_TYPE loginType) {
		boolean logged = openSession(activity);
		for (SNSServiceCallback callback : callbacks()) {
			callback.logginStatus(snsCode, logged, null);
		}
	}

	@Override
	public boolean isLogged(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(name, "").length() > 0;
	}

	@Override
	public void post(Activity activity, SNSShareDetail detail) {
		boolean logged = isLogged(activity);
		if (logged) {
			posts.add(detail);
		}
		for (SNSServiceCallback callback : callbacks()) {
			callback.postStatus(snsCode, logged, null);
		}
	}

	/** A logged-in account grants the publish permission. */
	@Override
	public void requestPublishPermission(Activity activity, int requestCode) {
		boolean allowed = isLogged(activity);
		for (SNSServiceCallback callback : callbacks()) {
			callback.requestPublishPermissionStatus(allowed, requestCode);
		}
	}
}
