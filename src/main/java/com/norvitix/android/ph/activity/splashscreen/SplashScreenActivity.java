/*
 * Runs the launch screen: it starts app-wide services, waits a fixed delay, fetches an API token
 * and then opens either the welcome page or the index page. onCreate does the setup and posts a
 * task that, after splashDelayMillis, marks the wait as over and fetches the token on a worker
 * thread, posting the result back through the shared handler. onResume runs a network check once
 * per creation, and onActivityResult handles prompt results by closing the app or fetching the
 * token again to continue. onAllChecked is the only method here that opens the next page. It needs
 * a successful check and the elapsed delay, and navigatingForwards, softUpdateUserManipulated and
 * PromptManager's state decide whether a prompt still holds it back.
 */
package com.norvitix.android.ph.activity.splashscreen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.newrelic.agent.android.NewRelic;
import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.index.IndexPageActivity;

import java.io.File;

import unnamed.ApiClient;
import unnamed.ImageUtil;
import unnamed.KeyValuePair;
import unnamed.LocationTracker;
import unnamed.LogUtils;
import unnamed.PopupLauncher;
import unnamed.PromptManager;
import unnamed.PushService;
import unnamed.ScreenUtils;
import unnamed.ServiceLocator;
import unnamed.SettingsStore;
import unnamed.SnapHelper;
import unnamed.StringUtils;
import unnamed.PageViewManager;

public class SplashScreenActivity extends AndroidProjectFrameworkActivity {
    /**
     * Delay in milliseconds before the token fetch starts, and so before onAllChecked can
     * navigate; onPageReady reuses it. It is protected and non-final, so it can be changed before
     * onCreate posts the delayed task.
     */
    protected int splashDelayMillis = 1500;
    private TextView versionTextView = null;

    /**
     * Set true in onCreate and cleared on the first onResume, so the network check runs once per
     * creation and not on every return to this screen.
     */
    private boolean connectionCheckPending = true; // true : check connection
                                                   // | false : checked.
    private boolean waitingTimePassed = false;
    /**
     * Once true, onAllChecked no longer navigates. It is set just before leaving the screen and by
     * stopRedirectByForceUpdate, and reset only in the request 1026 result path.
     */
    boolean navigatingForwards = false;
    /**
     * Set true after the user answers the 1026 prompt with a choice that continues; it lets
     * onAllChecked proceed even while PromptManager.permissionChecked is true.
     */
    boolean softUpdateUserManipulated = false;

    // Enable HTTP response caching when the platform supports it.
    // HttpResponseCache is installed via reflection.
    private void enableHttpResponseCache() {
        try {
            // 10 * 1024 * 1024 = 10,485,760 bytes, computed as an int, which it fits, and then
            // widened to the long the install signature takes.
            long httpCacheSize = 10 * 1024 * 1024; // 10 MiB
            File httpCacheDir = new File(getCacheDir(), "http");
            // install is static, so invoke gets a null receiver; a missing class or method throws,
            // and the catch below handles it.
            Class.forName("android.net.http.HttpResponseCache").getMethod("install", File.class, long.class)
                    .invoke(null, httpCacheDir, httpCacheSize);
        } catch (Exception httpResponseCacheNotAvailable) {
            // Startup continues without a response cache.
            Log.d("NorviTix", "HTTP response cache is unavailable.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The splash layout is set here through the base class, before the version label lookup
        // below needs the view tree.
        super.onCreate(savedInstanceState, R.layout.splash_screen, null);

        enableHttpResponseCache();

        // Reset before any check can reach onAllChecked, which reads isQuitAppSet and
        // permissionChecked.
        PromptManager.reset();
        SnapHelper.syncUserData(this);

        {
            // init NewRelic
            NewRelic.withApplicationToken("YOUR_NEWRELIC_APP_TOKEN").start(getApplication());
        }

        ImageUtil.clearOldOverviewFiles((Context) this);
        ((NorvitixApp) NorvitixApp.getAppContext()).initSdk();
        PushService.getInstance().register(this);

        NorvitixApp.setCurrentActivity(this);
        NorvitixApp.setSplashScreen(this);

        // Both flags are set again on every creation, so a recreated screen repeats the network
        // check and waits out a new delay.
        connectionCheckPending = true;
        waitingTimePassed = false;

        {
            versionTextView = (TextView) findViewById(R.id.version_number_text_view);
            if (versionTextView != null) {
                String versionName = null;
                try {
                    // If the package is not found, the exception is only printed and versionName
                    // stays null, so the label is left alone.
                    versionName = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                }
                if (versionName != null)
                    versionTextView.setText("");
            }
        }

        PageViewManager.enabled = false;

        // With the default of 1500, this task runs about 1.5 s after onCreate on the handler's
        // thread.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Set before the fetch so that the onAllChecked call made from the token result
                // passes its waitingTimePassed check.
                waitingTimePassed = true;

                // The token request blocks on the network, so it runs off the main thread and its
                // result comes back on it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String token = fetchApiTokenOrNull();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty token, which includes a failed fetch that
                                // fetchApiTokenOrNull turned into null, does not navigate.
                                if (!StringUtils.isEmpty(token)) {
                                    onAllChecked(true);
                                } else {
                                    onProceedAfterCheck();
                                }
                            }
                        });
                    }
                }).start();

            }
        }, splashDelayMillis);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (connectionCheckPending == true) {
            connectionCheckPending = false;
            // If no network is available, the NoInternet popup is shown and the flag stays
            // cleared, so coming back to the screen does not run the check again.
            if (ScreenUtils.isNetworkAvailable(this) == true) {
                runStartupCheck((KeyValuePair) null);
            } else {
                showPopup(PopupLauncher.PopupType.NoInternet);
            }
        }
    }

    @Override
    protected void onDestroy() {
        ((LocationTracker) ServiceLocator.getAppService(fromPage)).stopUpdates();
        super.onDestroy();
    }

    private void onDelayedStart() {
    }

    public void onAllChecked(boolean allChecked) {
        LogUtils.logDebug("allChecked " + allChecked);
        // A call with allChecked true that arrives before the delay has passed matches no branch
        // and has no effect; the delayed task calls this method again later.
        if ((allChecked == true) && (waitingTimePassed == true)) {
            LogUtils.logDebug("allChecked navigatingForwards: " + navigatingForwards + ", waitingTimePassed: " + waitingTimePassed);
            if (navigatingForwards == false) {
                LogUtils.logDebug("allChecked inQuitAppState: " + PromptManager.isQuitAppSet() + ", inSoftUpdate: " + PromptManager.permissionChecked + ", softUpdateUserManipulated: " + softUpdateUserManipulated);
                // Example: no quit state, permissionChecked true and softUpdateUserManipulated
                // false means nothing opens. After the 1026 prompt sets softUpdateUserManipulated
                // to true, the same state lets navigation go ahead.
                if ((PromptManager.isQuitAppSet() == false) && ((PromptManager.permissionChecked == false) || (softUpdateUserManipulated == true))) {

                    // Set before starting the next page so that a repeated call does not open it
                    // twice.
                    navigatingForwards = true;

                    // open page if there is no prompt windows

                    if (SettingsStore.hasLanguage() == false) {
                        // welcome page.
                        showWelcomePage(true);
                    } else {
                        // A stored language skips the welcome page and goes straight to the index
                        // page.
                        Intent intent = new Intent(SplashScreenActivity.this, IndexPageActivity.class);
                        startActivity(intent);
                    }
                    // Finishing removes the splash screen from the back stack, so Back from the
                    // next page does not return here.
                    finish();
                }
            }
        } else if ((waitingTimePassed == true)  && (allChecked == false)) {
            // The check failed after the delay had passed.
            onProceedAfterCheck();
        } else if ((allChecked == true) && (waitingTimePassed == true)) {

        }
    }

    private void onProceedAfterCheck() {
    }

    @Override
    protected void reload() {
    }

    @Override
    protected void onPageReady() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayedStart();
            }
        }, splashDelayMillis);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result from request 1017, or from the prompt that set the quit-app state (hard
        // update 1027, maintenance 1033), closes the app.
        if (requestCode == 1017 || (PromptManager.isQuitAppSet() && (requestCode == 1027 || requestCode == 1033))) {
            closeApp();
        }

        if( requestCode == 1026 ) {
            if (resultCode == RESULT_OK ) {
                boolean navToNextPage = false;
                // A result without this extra counts as button 1, so it opens the update link.
                int nButton = data.getIntExtra("AlertPopupActivityBtnPressResult", 1);

                switch (nButton) {
                    case 1: {
                        // open the update link
                        navToNextPage = false;

                        // The link is the subtitle of the stored app version info, opened in a new
                        // task.
                        Intent playIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsStore.getInstance().appVersionInfo.getSubtitle()));
                        playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(playIntent);
                    }
                    break;

                    case 2: {
                        navToNextPage = true;
                        // Button 2 saves the update interval and then continues as any other
                        // non-link button does.
                        PromptManager.saveUpdateInterval();
                    }
                    break;

                    default: {
                        navToNextPage = true;
                    }

                    break;
                }

                //next page
                if (navToNextPage == true) {
                    // Same off-thread token fetch as in onCreate, with the result handled on the
                    // main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final String token = fetchApiTokenOrNull();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if ( ! StringUtils.isEmpty(token) ) {
                                        // navigatingForwards may have been set by
                                        // stopRedirectByForceUpdate, so it is cleared here, and
                                        // the soft-update flag is set so that onAllChecked's
                                        // prompt condition passes.
                                        navigatingForwards = false;
                                        softUpdateUserManipulated = true;
                                        onAllChecked(true);
                                    } else {
                                        onProceedAfterCheck();
                                    }
                                }
                            });
                        }
                    }).start();
                } else {
                    // After the update link opens, the cached token is cleared and the app closes.
                    ApiClient.clearCachedToken();
                    closeApp();
                }

                // This runs right away on the main thread, before the background token result
                // comes back.
                PromptManager.locationChecked = false;
                PromptManager.showNextPrompt();
            }
        }
    }
    public void stopRedirectByForceUpdate() {
        LogUtils.logDebug("stopRedirectByForceUpdate >>> set navigatingForwards to true");
        // Blocks onAllChecked from navigating until the 1026 result path resets the flag.
        navigatingForwards = true;
    }

    /** fetchApiToken throws on a reply that is not JSON; that counts as no token. */
    private static String fetchApiTokenOrNull() {
        // Only RuntimeException is caught; the null lets callers treat a failed fetch the same as
        // an empty token.
        try {
            return ApiClient.fetchApiToken();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
