/*
 * Links a Facebook login to an existing account. The Facebook details arrive as intent extras, and
 * the user types a username and password. The submit button checks both fields, then passes them
 * and the state of the two toggles to DataManager.requestFacebookMapAccount, with this activity as
 * the listener. The reply is parsed in onError, and a success opens an alert under request code
 * 1000. onActivityResult finishes the screen for that code or 1005, and every finish also runs
 * afterFinish.
 */
package com.norvitix.android.ph.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.ui.setting.SettingToggleCell;

import unnamed.DataManager;
import unnamed.LoginResponse;
import unnamed.PopupLauncher;
import unnamed.ResponseListener;

public class ConnectFbWithORAccActivity extends AndroidProjectFrameworkActivity
        implements ResponseListener {


    private static final String TAG = "ConnectFbWithORAccActivity";
    public TextView forgetButton;
    TextView submitButton;
    View fbButton;
    EditText usernameField;
    TextView usernameWarning;
    EditText passwordField;
    TextView passwordWarning;
    SettingToggleCell shareFbToggle;
    SettingToggleCell useThumbToggle;
    /**
     * These default to empty strings. When extras exist, each one is overwritten by
     * Bundle.getString, which gives null for a key that is not present.
     */
    String username = "";
    String fbId = "";
    String accessToken = "";
    String email = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout resource goes to the framework's onCreate, and all the view lookups below run
        // after it.
        super.onCreate(savedInstanceState, R.layout.setting_link_fb_or, null);

        // read the Facebook account details passed in
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, all four fields keep their empty defaults.
        if (bundle != null) {
            username = bundle.getString("username");
            fbId = bundle.getString("fbId");
            accessToken = bundle.getString("accessToken");
            email = bundle.getString("email");
        }

        usernameField = (EditText) findViewById(R.id.setting_signin_username);
        if (usernameField != null) {
            // Enter or D-pad centre on key-down moves focus on to the password field and consumes
            // the event. Key-up events and all other keys return false, so the field handles them
            // normally.
            usernameField.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                            case KeyEvent.KEYCODE_ENTER:
                                v.clearFocus();
                                if (passwordField != null) {
                                    passwordField.requestFocus();
                                }
                                return true;

                        }
                    }

                    return false;
                }
            });
            // The username field starts with focus, so typing begins there.
            usernameField.requestFocus();
        }
        // validateInputs sets this warning's visibility without a null check whenever both input
        // fields exist, so the layout has to provide it.
        usernameWarning = (TextView) findViewById(R.id.setting_signin_username_warning);

        passwordField = (EditText) findViewById(R.id.setting_signin_password);
        if (passwordField != null) {
            // The default typeface is set, and PasswordTransformationMethod then masks the typed
            // characters.
            passwordField.setTypeface(Typeface.DEFAULT);
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
            passwordField.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                            case KeyEvent.KEYCODE_ENTER:
                                // Enter here only hides the soft keyboard for both fields and
                                // drops focus. It does not submit; submission happens through the
                                // submit button.
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(usernameField.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
                                v.clearFocus();
                                return true;
                        }
                    }
                    return false;
                }
            });
        }
        passwordWarning = (TextView) findViewById(R.id.setting_signin_password_warning);


        forgetButton = (TextView) findViewById(R.id.setting_forget_btn);
        if (forgetButton != null) {
            // Being non-focusable, it is skipped by focus movement from the fields, but a click
            // still opens ForgotPwActivity.
            forgetButton.setFocusable(false);
            forgetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick");
                    Intent newIntent = new Intent(ConnectFbWithORAccActivity.this, ForgotPwActivity.class);
                    startActivity(newIntent);
                }
            });
        }

        fbButton = findViewById(R.id.setting_btn_fb);

        submitButton = (TextView) findViewById(R.id.common_btn_submit);
        if (submitButton != null) {
            Log.d(TAG, "submitBtn");
            submitButton.setFocusable(false);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick");
                    validateInputs();
                }
            });
        }

        // Both toggle cells are read only at submit time, through isOn without a null check, so
        // they have to be present in the layout.
        shareFbToggle = (SettingToggleCell) findViewById(R.id.setting_share_fb);

        useThumbToggle = (SettingToggleCell) findViewById(R.id.setting_use_thumb);

    }

    /**
     * Nothing is checked unless both input fields exist. Both warnings are hidden first so a
     * warning from an earlier attempt does not linger. Each empty field then shows its own
     * warning, so both can be visible at once. With both filled in, the Facebook session is
     * connected to that account and the reply arrives in onError.
     */
    private void validateInputs() {
        Log.d(TAG, "onSubmitClicked");
        boolean canSubmit = false;
        if (usernameField != null && passwordField != null) {
            canSubmit = true;
            usernameWarning.setVisibility(View.GONE);
            passwordWarning.setVisibility(View.GONE);
            // length() <= 0 is true only for an empty field, so input made only of spaces counts
            // as filled in.
            if (usernameField.getText().length() <= 0) {
                usernameWarning.setVisibility(View.VISIBLE);
                canSubmit = false;
                Log.d(TAG, "usernameWarn");
            }
            if (passwordField.getText().length() <= 0) {
                passwordWarning.setVisibility(View.VISIBLE);
                canSubmit = false;
                Log.d(TAG, "pwWarn");
            }
        }
        if (canSubmit) {
            // Username and password are sent exactly as typed, untrimmed, together with the
            // current on/off state of both toggles.
            DataManager.requestFacebookMapAccount(this, usernameField.getText().toString(), passwordField.getText().toString(),
                    shareFbToggle.isOn(), useThumbToggle.isOn(), this);
        }
    }

    @Override
    public void onSuccess2(Object object) {

    }

    // parses the Facebook login response and reports a successful login
    @Override
    public void onError(String data) {
        // The raw reply is parsed as a Facebook-source login response. The result can be null, and
        // the check below handles that case.
        LoginResponse result = DataManager.parseAuthResponse(data, DataManager.LoginSource.FACEBOOK);
        // Only a parsed response with succeed "1" counts as success. Any other result shows
        // nothing.
        if (result != null && result.succeed.equals("1")) {
            // Account settings for the Facebook login source are copied before the success alert
            // opens.
            DataManager.copyAccountSettings(DataManager.LoginSource.FACEBOOK);
            // The alert uses request code 1000, which onActivityResult treats as a reason to
            // finish this screen.
            PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.login_success, null, R.string.alert_ok, null, 0);
        }
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1005 and 1000 both close the screen whatever the resultCode is; 1000 is the code
        // of the success alert. All other codes go to the framework.
        if (requestCode == 1005) {
            this.finish();
        } else if (requestCode == 1000) {
            this.finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        // Every call to finish, including those from onActivityResult, runs afterFinish after the
        // superclass finish.
        super.finish();
        afterFinish();
    }
}
