/*
 * Loads a URL in a JavaScript-enabled WebView and closes once navigation leaves login pages. The
 * title and url come from the extras. Whenever the WebView is about to follow a URL without
 * "login" in it, the activity finishes one second later with result code 999 and login true.
 */
package com.norvitix.android.ph.popup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;

import unnamed.StringUtils;

public class FacebookLoginWebViewActivity extends AndroidProjectFrameworkActivity {

	private static final String TAG = "PopupWebViewActivity";
	
	/**
	 * Passed to setResult in finishWithResult, together with the login extra.
	 */
	public static int RESULT_CODE = 999;
	
	protected WebView webView;
	
	private LoginCallback loginCallback;
	
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.popup_webview, "");
		webView = (WebView)findViewById(R.id.popup_webview);
		
		if(webView != null) {
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if(isNonLoginUrl(url)) {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								finishWithResult(true);
							}
						}, 1000);
					}
					// Returning false lets the WebView load every URL itself; the check above only
					// schedules the close.
					return false;
				}
			});
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			webView.getSettings().setJavaScriptEnabled(true);
		}
		
		Bundle bundle = this.getIntent().getExtras();
		
		if(bundle != null) {
			String title = bundle.getString("title");
			Log.d(TAG, "title:"+title);
			setHeaderTitle(title);

			String url = bundle.getString("url");
			Log.d(TAG,"url:"+url);
			loadUrl( url );
		}
    }
	
	private void finishWithResult(boolean fbLogin) {
		Intent intent = new Intent();
		intent.putExtra("login", fbLogin);
		setResult(RESULT_CODE,intent);
		finish();
	}
	
	private boolean isNonLoginUrl(String url) {
		// True only for a non-null URL that has no "login" substring anywhere; any URL containing
		// it keeps the popup open.
		return url!=null && url.indexOf("login")<=-1;
	}
	
	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the base teardown so its resources are released.
		if(webView != null) {
			webView.destroy();
		}

		super.onDestroy();
	}

	public void loadUrl(String url) {
		// Null or empty URLs are ignored.
		if( webView != null && !StringUtils.isEmpty(url) ) {
			Log.d(TAG,"loading webview:"+url);
			webView.loadUrl(url);
		}
	}
	
	public void setLoginCallback(LoginCallback callback) {
		this.loginCallback = callback;
	}
	
	@Override
	protected void reload() {
	}
	
	interface LoginCallback{
		void onResult(boolean fbLogin);
	}
}
