/*
 * Loads a web page in the inherited web view and appends the SSO token from the launching intent's
 * extras as an encoded "tt" query parameter. onCreate reads the token before calling
 * super.onCreate. onResume installs a chrome client once, which forwards page load progress to the
 * loading bar, and sets the default zoom.
 */
package com.norvitix.android.ph.activity.overview;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.setting.ORWebViewActivity;
import com.norvitix.android.ph.item.WebViewLoadingBar;

import unnamed.StringUtils;
import unnamed.UrlEncoder;

public class RestaurantReservationOnTableMapActivity extends ORWebViewActivity {
    private WebViewLoadingBar loadingBar;
    private String ssoToken;
    private WebChromeClient chromeClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras can be null when the intent carries none; ssoToken then stays null and
        // loadUrl adds no parameter.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ssoToken = bundle.getString("ssoToken");
        }
        super.onCreate(savedInstanceState);
        // The loading bar is looked up only after super.onCreate, and the progress callback checks
        // it for null.
        loadingBar = (WebViewLoadingBar) findViewById(R.id.setting_webview_loading_bar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check on chromeClient installs the client only once, even though onResume runs
        // on every return to the activity.
        if (chromeClient == null && webView != null) {
            chromeClient = new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view,progress);
                    if (loadingBar != null) {
                        loadingBar.setProgress(progress);
                    }
                }
            };
            webView.setWebChromeClient(chromeClient);
        }

        if (webView != null) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
    }

    @Override
    protected void loadUrl(String url) {
        if (webView != null && !StringUtils.isEmpty(url)) {
            // pass the encoded SSO token to the page as the "tt" parameter
            if (!StringUtils.isEmpty(ssoToken)) {
                // The separator depends on whether a query already exists. For example, "/map"
                // becomes "/map?tt=<encoded token>", and "/map?id=5" becomes
                // "/map?id=5&tt=<encoded token>".
                url += url.contains("?") ? "&" : "?";
                url += "tt=" + UrlEncoder.encode(ssoToken);
            }
            webView.loadUrl(url);
        }
        // currentUrl is recorded even when nothing was loaded because the view is null or the url
        // is empty. When the token was appended, it includes the token.
        currentUrl = url;
    }
}
