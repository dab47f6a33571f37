/*
 * Sign-in and registration screen with two tabs, Facebook and Google+ login, and a first-run
 * region and language setup. The two tab listeners switch between the sign-in and register grids
 * and the header title. Facebook login runs through the SNS service: getProfileStatus starts a
 * server login request, facebookTaskCallback picks a case and shows a popup, and the popup's
 * request code comes back through onActivityResult to open the next screen. onResume either
 * schedules the language popup or starts a region config request, whose result reaches onError or
 * onSuccess2. The fields isFirstEnter, delayStarted and the two Facebook task fields are shared
 * across these paths.
 */
package com.norvitix.android.ph.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.google.android.gms.plus.PlusClient;
import com.gt.snssharinglibrary.service.SNSService;
import com.gt.snssharinglibrary.service.SNSServiceCallback;
import com.gt.snssharinglibrary.service.SNSServiceImpl;
import com.gt.snssharinglibrary.service.facebook.FacebookSessionStore;
import com.gt.snssharinglibrary.service.impl.FacebookService30Impl;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.index.IndexPageActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.ui.setting.SigninView;

import java.util.List;

import unnamed.ApiTask;
import unnamed.AppConfig;
import unnamed.ArrowCellListener;
import unnamed.BroadcastSender;
import unnamed.DataManager;
import unnamed.GooglePlusAuthApi;
import unnamed.GooglePlusTokenResult;
import unnamed.LogUtils;
import unnamed.LoginResponse;
import unnamed.PopupLauncher;
import unnamed.ResponseListener;
import unnamed.SettingsStore;
import unnamed.SnapHelper;
import unnamed.StringUtils;

/**
 * Receives Facebook status callbacks as an SNSServiceCallback and the region config result as a
 * ResponseListener; lifecycle calls are forwarded to the SNS service.
 */
public class WelcomeActivity extends AndroidProjectFrameworkActivity implements SNSServiceCallback, ResponseListener {
    private final String TAG = WelcomeActivity.class.getSimpleName();

    /**
     * Sent by the background delay thread to delayHandler, which then shows the language popup on
     * the main thread.
     */
    private static final int MSG_GO_NEXT = 10;

    private InputMethodManager inputMethodManager;
    /**
     * Both grids are looked up only after the tab listeners exist; the listeners null-check them
     * because they may be missing from the layout.
     */
    private View registerGrid;
    private View signinGrid;

    private TextView signinButton;
    private TextView signupButton;

    private SNSService snsService;
    /**
     * Holds the config request started from onResume in the "sg" region.
     */
    private ApiTask regionLoadTask;
    /**
     * Non-null while a Facebook login request is pending; getProfileStatus starts a new one only
     * when this is null, and the callback and onStop clear it.
     */
    private ApiTask facebookProfileTask = null;
    /**
     * Holds the token-drop request made before a repeat Facebook login, so onStop can cancel it.
     */
    private ApiTask facebookLoginTask;

    /**
     * Request codes given to the alert popups; onActivityResult routes on them when a popup
     * closes.
     */
    public static final int REQUEST_CODE_FACEBOOK_ALERT = 2002;
    public static final int REQUEST_CODE_FACEBOOK_LOGIN = 2003;
    public static final int REQUEST_CODE_FACEBOOK_CREATE = 2004;
    public static final int REQUEST_CODE_FACEBOOK_CONNECTED = 20051;
    public static final int REQUEST_CODE_FACEBOOK_CONNECT_CONFIRM = 20052;

    /**
     * When true, the header shows a skip button instead of back, and finish() opens the index
     * page.
     */
    public static final String EXTRA_IS_FIRST_ENTER = "is_first_enter";

    private boolean isFirstEnter = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Base-class setup with this screen's layout; it has to run first, as every findViewById
        // call below needs the layout in place.
        onCreate(savedInstanceState, R.layout.setting_welcome, null);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        snsService = FacebookService30Impl.getInstance();
        // Registering routes getProfileStatus and the other SNS callbacks to this activity;
        // onDestroy removes the callback again.
        snsService.registerSNSServiceCallback(this);
        snsService.onCreate(this, savedInstanceState);

        setHeaderTitle(getResources().getString(R.string.login_norvitix_account));

        signinButton = (TextView) findViewById(R.id.setting_btn_signin);
        signinButton.setClickable(true);
        // Shows the sign-in grid: highlights this tab, clears the other, swaps the grids and
        // restores the sign-in title. The signup listener mirrors it.
        signinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "signin.onClick");

                if (signinButton != null) {
                    signinButton.setBackgroundResource(R.drawable.wood_bar_bg_two_tab_on);
                    signinButton.setSelected(true);
                }
                if (signupButton != null) {
                    signupButton.setBackgroundResource(R.color.transparent);
                    signupButton.setSelected(false);
                }

                if (registerGrid != null) {
                    registerGrid.setVisibility(View.GONE);
                }
                if (signinGrid != null) {
                    signinGrid.setVisibility(View.VISIBLE);
                }

                String title = getResources().getString(R.string.login_norvitix_account);
                setHeaderTitle(title);

                // Closes the keyboard so it does not stay over the grid that was just shown.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        // The sign-in tab starts selected, matching the title set above.
        signinButton.setSelected(true);

        signupButton = (TextView) findViewById(R.id.setting_btn_signup);
        signupButton.setClickable(true);
        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "signup.onClick");

                if (signupButton != null) {
                    signupButton.setBackgroundResource(R.drawable.wood_bar_bg_two_tab_on);
                    signupButton.setSelected(true);
                }
                if (signinButton != null) {
                    signinButton.setBackgroundResource(R.color.transparent);
                    signinButton.setSelected(false);
                }

                if (signinGrid != null) {
                    signinGrid.setVisibility(View.GONE);
                }
                if (registerGrid != null) {
                    registerGrid.setVisibility(View.VISIBLE);
                }

                String title = getResources().getString(R.string.login_registration);
                setHeaderTitle(title);

                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        registerGrid = findViewById(R.id.setting_register_grid);
        signinGrid = findViewById(R.id.setting_signin_grid);

        // The forgot-password link is wired only when the sign-in grid is a SigninView with that
        // button present.
        if (signinGrid instanceof SigninView) {
            SigninView signinView = (SigninView) signinGrid;
            if (signinView.forgetButton != null) {
                signinView.forgetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(WelcomeActivity.this, ForgotPwActivity.class));
                    }
                });
            }
        }

        // Extras are null when the screen is started without any; isFirstEnter then stays false.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            isFirstEnter = bd.getBoolean(EXTRA_IS_FIRST_ENTER, false);

            // header can be null, so the skip button is only set when the header exists.
            if (isFirstEnter && header != null) {
                header.setTextBtn(R.string.login_skip);
                header.setShowBackBtn(false);
            }
        }
    }

    @Override
    protected void onResume() {
        // Outside "sg", the language popup is scheduled only when no language is stored and no
        // delay has started yet, so repeated resumes of this instance schedule it at most once.
        if (!AppConfig.currentRegion.equals("sg")) {
            if (!SettingsStore.hasLanguage() && !delayStarted) {
                delayStarted = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200);
                            // Posting through the handler moves the popup onto the main thread,
                            // where the handler was created.
                            delayHandler.sendEmptyMessage(MSG_GO_NEXT);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        } else {
            // In "sg", every resume sends a config request after 300 ms; its result comes back to
            // onError or onSuccess2 below.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    regionLoadTask = SettingsStore.createConfigRequest(WelcomeActivity.this, false, WelcomeActivity.this);
                }
            }, 300);
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Uses the sign-in button's window token to close any keyboard left open by either grid.
        if (signinButton != null) {
            inputMethodManager.hideSoftInputFromWindow(signinButton.getWindowToken(), 0);
        }

        if (snsService != null) {
            snsService.unregisterSNSServiceCallback(this);
        }
    }

    @Override
    public void onStart() {
        // The SNS service is told about start before the base class handles it.
        if (snsService != null) {
            snsService.onStart();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (snsService != null) {
            snsService.onStop();
        }
        // Pending Facebook requests are reset, cancelled and cleared so their results do not
        // arrive on a stopped screen and a later getProfileStatus can start fresh.
        if (facebookProfileTask != null) {
            if (facebookProfileTask instanceof ApiTask) {
                ((ApiTask) facebookProfileTask).reset();
                facebookProfileTask.cancel(true);
                facebookProfileTask = null;
                Log.i(TAG, "WelcomeActivityonStop---releaseTaskData");
            }
        }

        if (facebookLoginTask != null) {
            if (facebookLoginTask instanceof ApiTask) {
                ((ApiTask) facebookLoginTask).reset();
                facebookLoginTask.cancel(true);
                facebookLoginTask = null;
                Log.i(TAG, "WelcomeActivityonStop---releaseTaskData");
            }
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Leaving with back reports RESULT_CANCELED; on the first run finish() still opens the
        // index page.
        setResult(RESULT_CANCELED);
        finish();
    }


    @Override
    public void finish() {
        // On the first run there is no earlier screen to return to, so the index page is started
        // before this one closes.
        if (isFirstEnter) {
            Intent i = new Intent(this, IndexPageActivity.class);
            startActivity(i);
        }
        super.finish();
        afterFinish();

    }

    @Override
    public void onHeaderTextButtonClicked() {
        // The skip button is shown only on the first run, where finish() opens the index page.
        finish();
    }

    @Override
    protected void reload() {
        defaultReload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult:" + requestCode);

        // Every result is forwarded to the SNS service first, so a Facebook login started from
        // loginFacebook can complete before the codes below are checked.
        if (snsService != null) {
            snsService.onActivityResult(this, requestCode, resultCode, data);
        }

        // A result for request code 1008 only sends the language-changed broadcast.
        if (requestCode == 1008) {
            BroadcastSender.sendBroadcast(this, "com.norvitix.android.ph.broadcast.languagechanged");
        } else if (requestCode == 1001) {
            // Codes 1001 and 1002 close this screen with RESULT_OK only when the child screen
            // returned RESULT_OK; other results keep it open.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == REQUEST_CODE_FACEBOOK_CONNECTED) {
            // After a successful Facebook connect, the settings screen is brought to the front,
            // clearing screens above it, and this one closes.
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // The user confirmed connecting another account: log out, then log in with Facebook again
            if (requestCode == REQUEST_CODE_FACEBOOK_CONNECT_CONFIRM) {
                // Missing data or a missing extra counts as 2, so only an explicit 1 from the
                // popup starts the logout; for example, a dismissed popup with null data does
                // nothing.
                int result = data == null ? 2 : data.getIntExtra("AlertPopupActivityBtnPressResult", 2);
                if (result == 1) {
                    // The logout request is kept in facebookLoginTask so onStop can cancel it if
                    // the screen stops while it is still running. The Facebook login follows once
                    // the logout has come back, as requests run side by side.
                    facebookLoginTask = DataManager.requestDropToken(this, false, new ResponseListener() {
                        // Both outcomes lead to the Facebook login, so a failed logout does not
                        // stop it.
                        @Override
                        public void onError(String response) {
                            loginFacebook();
                        }

                        @Override
                        public void onSuccess2(Object obj) {
                            loginFacebook();
                        }
                    });
                }
            }

            // Reached after the email-already-used alert; opens the screen that maps Facebook to
            // an existing account, using the stored Facebook email. CONNECT_CONFIRM results also
            // fall through to this check and go on to the base class.
            if (requestCode == REQUEST_CODE_FACEBOOK_ALERT) {
                Intent intent = new Intent(WelcomeActivity.this, ConnectFacebookMapExistActivity.class);
                intent.putExtra("EXTRA_USERNAME", FacebookSessionStore.restoreFacebookEmail(this));
                startActivity(intent);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * These SNSServiceCallback methods have no work here; of the SNS callbacks, only
     * getProfileStatus drives the Facebook flow.
     */
    @Override
    public void logginStatus(int requestCode, boolean status, Object obj) {

    }

    @Override
    public void loggoutStatus(int requestCode, boolean status, Object obj) {

    }

    @Override
    public void requestPublishPermissionStatus(boolean status, int reason) {
    }

    @Override
    public void postStatus(int requestCode, boolean status, Object obj) {

    }

    @Override
    public void getFeedsStatus(boolean status, Object obj, Object obj1) {

    }

    @Override
    public void getFriendsStatus(boolean status, Object obj, Object obj1) {

    }

    @Override
    public void likeFeedStatus(boolean status, Object obj, Object obj1) {

    }

    public void loginFacebook() {
        Log.i(TAG, "try login FB");
        try {
            // The settings flag is set before login starts; if the login call throws a
            // FacebookException, a one-button alert is shown instead.
            SettingsStore.settingsLoaded = true;
            snsService.login(this, null, SNSServiceImpl.SNS_LOGIN_TYPE.LOGIN_TYPE_NORMAL_LOGIN);
        } catch (FacebookException fe) {
            fe.printStackTrace();
            PopupLauncher.showAlertDialog(WelcomeActivity.this, AlertPopupActivity.AlertType.OneBtn, 0, "fb problem", 0, null, 0, null, 0);
        }
    }

    /**
     * Google+ sign-in from the sign-in and register tabs. A Google+ account linked to a user signs
     * that user in; an unlinked one opens GooglePlusCreateAccountActivity with its profile. Both
     * end with requestCode (1002) and RESULT_OK, which closes this screen with RESULT_OK.
     */
    @Override
    public void signInWithGoogle(final int requestCode) {
        final PlusClient plusClient = new PlusClient(this);
        // If the client cannot connect, an error alert with request code 1000 is shown and no
        // token request is made.
        if (!plusClient.connect()) {
            PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.google_plus_login_error, null, 0, null, 0);
            return;
        }
        // The server reply text arrives in onError and is parsed there; onSuccess2 is treated as a
        // failure and only shows the error alert.
        GooglePlusAuthApi.getTokenWithGooglePlus(this, plusClient.getId(), plusClient.getAccessToken(), plusClient.getDisplayName(), plusClient.getAccountName(), new ResponseListener() {
            @Override
            public void onError(String response) {
                GooglePlusTokenResult result = GooglePlusAuthApi.parseGooglePlusResult(response);
                try {
                    // A non-empty token with a matched SSO user signs in: auth data is parsed and
                    // stored, account settings are copied, and the success popup uses requestCode
                    // so its OK result closes this screen.
                    if (result != null && !StringUtils.isEmpty(result.token) && GooglePlusAuthApi.isSsoUserMatched(result)) {
                        DataManager.parseAuthResponse(response, DataManager.LoginSource.GOOGLE_PLUS);
                        DataManager.copyAccountSettings(DataManager.LoginSource.GOOGLE_PLUS);
                        SnapHelper.saveAccountInfo(response, WelcomeActivity.this);
                        PopupLauncher.showAlertDialog(WelcomeActivity.this, AlertPopupActivity.AlertType.OneBtn, requestCode, null, R.string.login_success, null, R.string.alert_ok, null, 0);
                    } else if (result != null && GooglePlusAuthApi.isSnsEmailUsed(result)) {
                        PopupLauncher.showAlertDialog(WelcomeActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.setting_oracc_exit_alert, null, R.string.alert_ok, null, 0);
                    } else if (result != null && StringUtils.isEmpty(result.token) && StringUtils.isEmpty(result.status)) {
                        Intent intent = new Intent(WelcomeActivity.this, GooglePlusCreateAccountActivity.class);
                        intent.putExtra(GooglePlusCreateAccountActivity.SNS_ID_KEY, plusClient.getId());
                        intent.putExtra(GooglePlusCreateAccountActivity.SNS_ACCESS_TOKEN_KEY, plusClient.getAccessToken());
                        intent.putExtra(GooglePlusCreateAccountActivity.SNS_EMAIL_KEY, plusClient.getAccountName());
                        intent.putExtra(GooglePlusCreateAccountActivity.SNS_NAME_KEY, plusClient.getDisplayName());
                        // The display name is sent both as the name and as the username.
                        intent.putExtra(GooglePlusCreateAccountActivity.SNS_USERNAME_KEY, plusClient.getDisplayName());
                        intent.putExtra(GooglePlusCreateAccountActivity.SNS_GENDER_KEY, plusClient.getGender());
                        intent.putExtra(GooglePlusCreateAccountActivity.SNS_BIRTHDAY_KEY, plusClient.getBirthday());
                        intent.putExtra(GooglePlusCreateAccountActivity.SUGGESTED_USERNAME_KEY, result.suggestedUsername);
                        startActivityForResult(intent, requestCode);
                        afterStartActivity();
                    } else {
                        PopupLauncher.showAlertDialog(WelcomeActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.google_plus_login_error, null, 0, null, 0);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or storing is only printed, so the user sees no
                    // popup in that case.
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess2(Object obj) {
                PopupLauncher.showAlertDialog(WelcomeActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.google_plus_login_error, null, 0, null, 0);
            }
        });
    }

    @Override
    public void getProfileStatus(int requestCode, boolean status, Object obj) {
        Log.d(TAG, "getProfileStatus:" + status);

        Log.d(TAG, "getProfileStatus:" + FacebookSessionStore.restoreFacebookId(this));
        Log.d(TAG, "getProfileStatus:" + FacebookSessionStore.restoreFacebookEmail(this));
        Log.d(TAG, "getProfileStatus:" + FacebookSessionStore.restoreFacebookLastName(this));
        Log.d(TAG, "getProfileStatus:" + FacebookSessionStore.restoreFacebookFirstName(this));
        Log.d(TAG, "getProfileStatus:" + FacebookSessionStore.restoreFacebookMiddleName(this));

        // Only a successful profile fetch with no request already pending starts the server login,
        // using the stored Facebook id, access token and email; the reply goes to
        // facebookTaskCallback.
        if (status) {
            if (facebookProfileTask == null) {
                Log.d(TAG, "currentTask:null");
                FacebookSessionStore.restoreUsername(this);

                facebookProfileTask = DataManager.requestFacebookLogin(this, FacebookSessionStore.restoreFacebookId(this), FacebookSessionStore.restoreAccessToken(this), FacebookSessionStore.restoreFacebookEmail(this), false, false, true, facebookTaskCallback);
            }
        }
    }

    private ResponseListener facebookTaskCallback = new ResponseListener() {
        @Override
        public void onError(String errMsg) {
            Log.i(TAG, "API Callback");

            // Cleared first so a later profile callback can start a new request whatever this
            // reply holds.
            facebookProfileTask = null;
            LoginResponse loginResponse = DataManager.parseLoginResponse(errMsg);

            // The cases are checked in order: account not ready for mapping, Facebook email
            // already used, no connected user, then connected to this user or to another one.
            if (loginResponse.accountNotReadyForMapping != null && "1".equals(loginResponse.accountNotReadyForMapping)) {
                PopupLauncher.showAlertWithContent(WelcomeActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.facebook_login_error,
                        null, 0, null, 0, null, 0);
            } else if (loginResponse.facebookEmailAlreadyUsed.equals("1")) {
                DataManager.trackLogin(WelcomeActivity.this);
                Log.d(TAG, "facebook:Case 2");
                // The popup's result comes back as REQUEST_CODE_FACEBOOK_ALERT, which opens the
                // map-to-existing-account screen.
                PopupLauncher.showAlertDialog(WelcomeActivity.this, AlertPopupActivity.AlertType.OneBtn, REQUEST_CODE_FACEBOOK_ALERT, null, R.string.setting_oracc_exit_alert,
                        null, R.string.alert_ok, null, 0);
            } else if (StringUtils.isEmpty(loginResponse.connectedUserId)) {
                // No account is connected to this Facebook user: a logged-in user is sent to map
                // it to the current account, otherwise to create a new account.
                if (DataManager.isLoggedIn()) {
                    Log.d(TAG, "facebook:Case 4");
                    Intent intent = new Intent(WelcomeActivity.this, ConnectFacebookMapExistActivity.class);
                    intent.putExtra("EXTRA_USERNAME", DataManager.getAccountSetting("NorviTixUserName", DataManager.LoginSource.FACEBOOK));
                    startActivity(intent);
                } else {
                    Log.d(TAG, "facebook:Case 3");
                    Intent intent = new Intent(WelcomeActivity.this, ConnectFacebookCreateAccountActivity.class);
                    startActivity(intent);
                }
            } else {
                // The Facebook account is already connected to this user, so account data is saved
                // and the popup's result opens the settings screen.
                if (loginResponse.userId.equals(loginResponse.connectedUserId)) {
                    Log.d(TAG, "facebook:Case 5.1");
                    DataManager.copyAccountSettings(DataManager.LoginSource.FACEBOOK);
                    SnapHelper.saveAccountInfo(errMsg, WelcomeActivity.this);

                    DataManager.trackLogin(WelcomeActivity.this);
                    PopupLauncher.showAlertDialog(WelcomeActivity.this, AlertPopupActivity.AlertType.OneBtn, REQUEST_CODE_FACEBOOK_CONNECTED, null, R.string.facebook_connect_alert_successful,
                            null, R.string.alert_confirm, null, 0);
                } else {
                    Log.d(TAG, "facebook:Case 5.2");
                    String message = getResources().getString(R.string.facebook_connect_alert_another_or_account);
                    if (message == null) {
                        message = "";
                    }
                    // Connected to another user: the message is formatted with that user's name,
                    // and confirming leads to the logout and repeat login in onActivityResult.
                    PopupLauncher.showAlertDialog(WelcomeActivity.this, AlertPopupActivity.AlertType.TwoBtnVertical, REQUEST_CODE_FACEBOOK_CONNECT_CONFIRM, String.format(message, loginResponse.connectedUserName), 0, null, R.string.alert_confirm, null, R.string.alert_cancel);
                }
            }
        }

        @Override
        public void onSuccess2(Object obj) {

        }
    };

    // Shows the language popup once the delay thread has fired
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_GO_NEXT) {
                PopupLauncher.showLanguagePopup(WelcomeActivity.this);
            }
        }
    };
    /**
     * Set by onResume or onError when the language popup is scheduled; both check it first, so the
     * popup is scheduled once per activity instance.
     */
    boolean delayStarted = false;

    @Override
    public void onError(String errMsg) {
        LogUtils.logDebug("reloadDataFromJson >>> start");
        List<ArrowCellListener> regionList = SettingsStore.parseConfigResponse(errMsg, false);
        LogUtils.logDebug("reloadDataFromJson >>> end");

        if (regionList != null) {
            // With exactly one region, its name, title and id are stored with language "1", and
            // the index page opens without asking.
            if (regionList.size() == 1) {
                SettingsStore.putSettingString("CurrentRegionName", regionList.get(0).nameLang1);
                SettingsStore.putSettingString("CurrentRegionTitleName", regionList.get(0).titleLang1);
                SettingsStore.putSettingString("CurrentRegion", regionList.get(0).regionId);
                SettingsStore.putSettingString("CurrentLanguage", "1");

                goToIndexPage();
            } else {
                // Zero or several regions: same delayed language popup as in onResume. For
                // example, three regions and no stored language show the popup after 200 ms.
                if (!SettingsStore.hasLanguage() && !delayStarted) {
                    delayStarted = true;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                                delayHandler.sendEmptyMessage(MSG_GO_NEXT);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }
    }

    @Override
    public void onSuccess2(Object obj) {
        // Reads the regions already held by SettingsStore instead of parsing a reply; only the
        // single-region case acts, and several regions do nothing here.
        List<ArrowCellListener> regionList = SettingsStore.getRegions();
        if (regionList != null) {
            if (regionList.size() == 1) {
                SettingsStore.putSettingString("CurrentRegionName", regionList.get(0).nameLang1);
                SettingsStore.putSettingString("CurrentRegionTitleName", regionList.get(0).titleLang1);
                SettingsStore.putSettingString("CurrentRegion", regionList.get(0).regionId);
                SettingsStore.putSettingString("CurrentLanguage", "1");

                goToIndexPage();
            }
        }
    }
}
