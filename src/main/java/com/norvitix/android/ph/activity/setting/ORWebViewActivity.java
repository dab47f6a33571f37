/*
 * Shows one web page in a WebView with a bottom bar of back, forward, refresh and open-externally
 * buttons. The page comes from intent extras: "url", "title", the bottom-bar flag and
 * "key_from_page". A custom WebViewClient sends tel: and mailto: links to other apps and lets the
 * WebView load everything else. Each navigation and each page start and finish calls
 * updateNavigation, which keeps currentUrl and the back and forward button states in step with the
 * WebView history. onCreate must run initViews before loadUrl, because initViews looks up webView
 * and the buttons that the later calls use.
 */
package com.norvitix.android.ph.activity.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;

import java.util.HashMap;

import unnamed.GaApiManager;
import unnamed.GaManager;
import unnamed.LogUtils;
import unnamed.ScreenUtils;
import unnamed.StringUtils;

public class ORWebViewActivity extends AndroidProjectFrameworkActivity {
	
	/**
	 * Boolean extra that defaults to true; false hides the bottom bar.
	 */
	public static final String SHOW_BOTTOM_BAR_KEY = "showButtomBar";
	protected RelativeLayout mainLayout;
	protected WebView webView;
	protected View menuArea, backButton, forwardButton, refreshButton, openButton;
	protected String currentUrl;
	protected boolean canGoBack, canGoForward; 
	protected boolean showBottomBar = true;
	private String fromPage;
	/**
	 * Holds the last "url" extra and stays empty when the intent has no extras.
	 */
	public String url = "";

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle, R.layout.setting_webview, "");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Read before initViews, because initViews decides whether to hide the menu bar from
			// this value.
			showBottomBar = extras.getBoolean(SHOW_BOTTOM_BAR_KEY, true);
		}

		mainLayout = (RelativeLayout) findViewById(R.id.setting_webview_main_layout);

		initViews();
		
		
		if(extras != null){
			fromPage = extras.getString("key_from_page");
			String title = extras.getString("title");
			LogUtils.logDebug("ORWebViewActivity >>> title: " + title);
			setHeaderTitle(title);
			String url = extras.getString("url");
			this.url = url;
			LogUtils.logDebug("ORWebViewActivity >>> url: " + url);
			loadUrl(url);
		}
		
		// An extra view is reported only when the calling page passes the isIndexPage check.
		if(fromPage != null && GaApiManager.getInstance().isIndexPage(fromPage)){
			GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".Award.SR1"), new HashMap<String,String>());
		}

	}
	
	@Override
	protected void reload() {
		//do nothing
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is detached from mainLayout before destroy() is called on it.
		if(mainLayout != null){
			mainLayout.removeAllViews();
		}
		
		if (webView != null) {
			webView.destroy();
		}
	}
	
	private void initViews(){
		webView = (WebView) findViewById(R.id.setting_webview);
		int screenWidth = ScreenUtils.getScreenWidth(this);
		// Sizes scale with screen width. For a width of 720 the menu is 108 px tall and each
		// button is round(76.5) = 77 px square.
		int menuHeight = Math.round(0.15f * screenWidth);
		int buttonWidth = Math.round(0.10625f * screenWidth);
		
		menuArea = findViewById(R.id.web_view_menu_area);
		menuArea.getLayoutParams().height = menuHeight;
		
		backButton = findViewById(R.id.web_view_back_btn);
		backButton.getLayoutParams().width = buttonWidth;
		backButton.getLayoutParams().height = buttonWidth;
		forwardButton = findViewById(R.id.web_view_pre_btn);
		forwardButton.getLayoutParams().width = buttonWidth;
		forwardButton.getLayoutParams().height = buttonWidth;
		refreshButton = findViewById(R.id.web_view_refresh_btn);
		refreshButton.getLayoutParams().width = buttonWidth;
		refreshButton.getLayoutParams().height = buttonWidth;
		openButton = findViewById(R.id.web_view_open_btn);
		openButton.getLayoutParams().width = buttonWidth;
		openButton.getLayoutParams().height = buttonWidth;
		
		
		// Runs before the webView null check. It calls updateNavigation, which reads webView, and
		// it forces the menu visible, so the hide step below must come after it.
		bindButtonListeners();
		
		if(!showBottomBar){
			menuArea.setVisibility(View.GONE);
		}
		
		if (webView != null) {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					LogUtils.logDebug("ORWebViewActivity >>> shouldOverrideUrlLoading");
					boolean result = true;
					if (url.startsWith("tel:")) {
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.parse(url));
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							LogUtils.logDebug("ORWebViewActivity >>> no activity for " + url);
						}
					} else if (url.startsWith("mailto:")) {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(uri);
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							LogUtils.logDebug("ORWebViewActivity >>> no activity for " + url);
						}
					} else {
						updateNavigation(url);
						result = false;
					}
					return result;
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					LogUtils.logDebug("ORWebViewActivity >>> onPageStarted");
					updateNavigation(url);
				}
				@Override
				public void onPageFinished(WebView view, String url) {
					LogUtils.logDebug("ORWebViewActivity >>> onPageFinished");
					updateNavigation(url);
				}
			});
			
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

		}
	}
	
	/**
	 * The selected state mirrors the clickable state, so each button's look follows whether the
	 * WebView can go back or forward.
	 */
	private void updateNavigation(String url){
		currentUrl = url;
		canGoBack = webView.canGoBack();
		canGoForward = webView.canGoForward();
		LogUtils.logDebug("ORWebViewActivity >>> back:" + canGoBack + ", forward:" + canGoForward);
		backButton.setClickable(canGoBack);
		backButton.setSelected(canGoBack);
		forwardButton.setClickable(canGoForward);
		forwardButton.setSelected(canGoForward);
	}
	
	/**
	 * A null or empty URL is not loaded but is still stored in currentUrl, which keeps the open
	 * button inactive because it checks for empty.
	 */
	protected void loadUrl(String url) {
		if (webView != null && !StringUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
		currentUrl = url;
	}
	
	private void bindButtonListeners(){
		menuArea.setVisibility(View.VISIBLE);
		updateNavigation(currentUrl);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The history is checked again, because it may have changed since the last
				// updateNavigation.
				if(backButton.isClickable() && webView.canGoBack()){
					webView.goBack();
				}
				
			}
		});
		
		forwardButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(forwardButton.isClickable() && webView.canGoForward()){
					webView.goForward();
				}
			
				
			}
		});
		
		refreshButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				webView.reload();
				
			}
		});
		
		
		openButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the page currently shown, not the original extra, with an ACTION_VIEW
				// intent in another app.
				if(!StringUtils.isEmpty(currentUrl)){
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl)));				
				}
			}
		});
		
	}
	
	@Override
	public void finish() {
		super.finish();
		afterFinish();
	}

}
