/*
 * Lets a user with a stored Facebook session link it to an existing account by entering that
 * account's username and password. onCreate finishes at once when the stored access token or
 * Facebook id is empty. Otherwise it binds the fields, prefills the username from the
 * EXTRA_USERNAME extra, and wires the password field's Done key and the login button to
 * submitLogin. submitLogin checks the inputs and calls DataManager.requestFacebookMapAccount. The
 * listener's onError parses the reply and shows a success alert or an error alert chosen by error
 * id. A separate link opens ForgotPwActivity.
 */
package com.norvitix.android.ph.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gt.snssharinglibrary.service.facebook.FacebookSessionStore;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.ui.setting.SettingToggleCell;

import unnamed.DataManager;
import unnamed.LoginResponse;
import unnamed.PopupLauncher;
import unnamed.ResponseListener;

public class ConnectFacebookMapExistActivity extends AndroidProjectFrameworkActivity implements PopupWindow.OnDismissListener, ResponseListener {

    private final String logTag = ConnectFacebookMapExistActivity.class.getSimpleName();
    /**
     * Request codes checked in onActivityResult. REQUEST_SETTINGS, 0, matches the third argument
     * passed to the success alert in submitLogin.
     */
    private static final int REQUEST_SETTINGS = 0;
    private static final int REQUEST_LOGIN = 1;

    /**
     * Intent extra key read in onCreate to prefill the username field; a missing or empty value
     * leaves the field as the layout sets it.
     */
    public final static String EXTRA_USERNAME_KEY = "EXTRA_USERNAME";
    private String presetUsername;

    private SettingToggleCell shareToggle;
    private SettingToggleCell useProfileToggle;
    private EditText usernameField;
    private EditText passwordField;
    private Button cancelButton;
    private TextView loginButton;
    private TextView forgotPasswordButton;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.setting_connect_facebook_map_exist, null);
        String logLine = "Launch: \n"
                + FacebookSessionStore.restoreFacebookId(this) + "\n" + FacebookSessionStore.restoreUsername(this) + "\n"
                + FacebookSessionStore.restoreFacebookEmail(this) + "\n";
        Log.i(logTag, logLine);

        // The return is needed so that no views are bound and no listeners are wired once finish
        // has been called.
        if (TextUtils.isEmpty(FacebookSessionStore.restoreAccessToken(this))
                || TextUtils.isEmpty(FacebookSessionStore.restoreFacebookId(this))) {
            finish();
            return;
        }
        presetUsername = getIntent().getStringExtra(EXTRA_USERNAME_KEY);

        cancelButton = (Button) findViewById(R.id.setting_fb_connect_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        usernameField = (EditText) findViewById(R.id.setting_fb_connect_username_field);
        usernameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done or Enter on the username field is consumed with nothing else done: the
                // keyboard stays open and no login is sent.
                if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    return true;
                }
                return false;
            }
        });

        passwordField = (EditText) findViewById(R.id.setting_fb_connect_pwd_field);
        passwordField.setTypeface(Typeface.DEFAULT);
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    hideKeyboard(v);
                    // The toggle fields are assigned after this listener is created, but they are
                    // read only when the event fires, so they are set by then. The login button
                    // makes the same call.
                    submitLogin(usernameField.getText().toString(), passwordField.getText().toString(),
                            shareToggle.isOn(),
                            useProfileToggle.isOn());
                    return true;
                }
                return false;
            }
        });

        shareToggle = (SettingToggleCell) findViewById(R.id.setting_fb_connect_share_toggle_btn);
        useProfileToggle = (SettingToggleCell) findViewById(R.id.setting_fb_connect_use_profile_toggle_btn);

        loginButton = (TextView) findViewById(R.id.setting_fb_connect_login_btn);
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitLogin(usernameField.getText().toString(), passwordField.getText().toString(),
                        shareToggle.isOn(),
                        useProfileToggle.isOn());
            }
        });

        forgotPasswordButton = (TextView) findViewById(R.id.setting_fb_connect_forgot_pwd);
        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConnectFacebookMapExistActivity.this, ForgotPwActivity.class));
            }
        });
        if (!TextUtils.isEmpty(presetUsername)) {
            usernameField.setText(presetUsername);
        }
    }

    /**
     * Checks run in order and the first failure shows an alert: username not empty, password not
     * empty, password 6 to 20 characters. Unlike registration, the username has no length or
     * character rule here. The request is sent only when all checks pass.
     */
    private void submitLogin(String userName, String password, boolean shareWithFb, boolean replaceProfileImage) {
        if (TextUtils.isEmpty(userName)) {
            PopupLauncher.showAlertDialog(this,
                    AlertPopupActivity.AlertType.OneBtn,
                    1000, getString(R.string.register_alert_missing_user_name),
                    0, null,
                    R.string.alert_confirm, null, 0);
        } else if (TextUtils.isEmpty(password)) {
            PopupLauncher.showAlertDialog(this,
                    AlertPopupActivity.AlertType.OneBtn,
                    1000, getString(R.string.register_alert_missing_password),
                    0, null,
                    R.string.alert_confirm, null, 0);
        } else if (password.length() < 6 || password.length() > 20) {
            // valid length is 6-20
            PopupLauncher.showAlertDialog(this,
                    AlertPopupActivity.AlertType.OneBtn,
                    1000, getString(R.string.register_alert_invalid_password),
                    0, null,
                    R.string.alert_confirm, null, 0);
        } else {
            // we can submit here
            DataManager.requestFacebookMapAccount(this, userName, password, shareWithFb, replaceProfileImage, new ResponseListener() {
                public void onError(String responseText) {
                    Log.i(logTag, "ConnectFacebook: API Callback" + responseText);
                    // The reply is handled here in onError. A null parse result shows no alert.
                    LoginResponse response = DataManager.parseAuthResponse(responseText, DataManager.LoginSource.FACEBOOK);
                    if (response != null) {
                        // Success needs only succeed equal to "1"; no userId check is made. Login
                        // tracking and the settings copy for the Facebook source happen before the
                        // success alert is shown.
                        if (response.succeed.equals("1")) {
                            DataManager.trackLogin(ConnectFacebookMapExistActivity.this);
                            DataManager.copyAccountSettings(DataManager.LoginSource.FACEBOOK);
                            PopupLauncher.showAlertDialog(ConnectFacebookMapExistActivity.this,
                                    AlertPopupActivity.AlertType.OneBtn,
                                    0,
                                    null, R.string.login_success,
                                    null, R.string.alert_ok,
                                    null, 0);
                        } else {
                            // The resource name is built from the error id, e.g. errorId 12
                            // becomes api_error_12. A 0 from getIdentifier means no such string
                            // exists, so the generic facebook_login_error text is used.
                            int strId = getResources().getIdentifier("api_error_" + response.errorId, "string", getPackageName());
                            if (strId != 0) {
                                PopupLauncher.showAlertDialog(ConnectFacebookMapExistActivity.this,
                                        AlertPopupActivity.AlertType.OneBtn,
                                        1005, null,
                                        strId, null,
                                        0, null, 0);
                            } else {
                                PopupLauncher.showAlertDialog(ConnectFacebookMapExistActivity.this,
                                        AlertPopupActivity.AlertType.OneBtn,
                                        1005, null,
                                        R.string.facebook_login_error, null,
                                        0, null, 0);
                            }
                        }
                    }
                }

                @Override
                public void onSuccess2(Object customParams) {
                    // This callback only logs; the user sees no alert from it.
                    Log.i(logTag, "ConnectFacebook: API Callback Fail");
                }
            });
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // afterFinish runs after the framework finish call, including the early finish in
        // onCreate.
        afterFinish();
    }

    @Override
    public void onDismiss() {
    }

    /**
     * These two methods exist because the activity implements ResponseListener, and both do
     * nothing. submitLogin passes its own anonymous listener.
     */
    @Override
    public void onError(String responseText) {

    }

    @Override
    public void onSuccess2(Object customParams) {

    }

    @Override
    protected void reload() {
        super.defaultReload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for 1005 and REQUEST_LOGIN are dropped. REQUEST_SETTINGS opens SettingsActivity
        // with CLEAR_TOP and finishes without calling the base class. Only the remaining codes
        // reach super.onActivityResult.
        if (requestCode == 1005 || requestCode == REQUEST_LOGIN) {
            // nothing to do
        } else if (requestCode == REQUEST_SETTINGS) {
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
