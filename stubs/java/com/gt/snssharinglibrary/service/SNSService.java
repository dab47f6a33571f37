// Stands in for the SNS sharing library's SNSService: one social network account used to log in and post.
package com.gt.snssharinglibrary.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.gt.snssharinglibrary.pojo.SNSShareDetail;

public interface SNSService {

	void onCreate(Activity activity, Bundle savedInstanceState);

	void onStart();

	void onStop();

	void onSaveInstanceState(Bundle outState);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void registerSNSServiceCallback(SNSServiceCallback callback);

	void unregisterSNSServiceCallback(SNSServiceCallback callback);

	void login(Activity activity, Handler handler, SNSServiceImpl.SNS_LOGIN_TYPE loginType);

	boolean isLogged(Context context);

	void post(Activity activity, SNSShareDetail detail);

	void requestPublishPermission(Activity activity, int requestCode);
}
