/*
 * Sign-in form with username and password fields, a forgot-password link, Facebook and Google
 * buttons and a submit button, all set up once in initView. Submit checks that both fields are
 * non-empty, shows a warning under each empty one, and otherwise starts a login request through
 * DataManager with this view as the ResultListener. The response string arrives in onError, which
 * on success saves the account data, shows a success popup and sends a tracking event; on failure
 * it shows an error popup looked up by error code. The orLogin flag, set by the button clicks,
 * picks the source label for that event, and the popups and back navigation assume the hosting
 * context is an Activity.
 */
package com.norvitix.android.ph.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.setting.ForgotPwActivity;
import com.norvitix.android.ph.activity.setting.WelcomeActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import java.util.HashMap;

import unnamed.DataManager;
import unnamed.ApiGetTask;
import unnamed.ApiTask;
import unnamed.GaManager;
import unnamed.LoginResponse;
import unnamed.PopupLauncher;
import unnamed.ResultListener;
import unnamed.SnapHelper;

public class SigninView extends LinearLayout implements PopupWindow.OnDismissListener,
        ResultListener {
    private static final String TAG = "SigninView";

    EditText usernameEdit;
    TextView usernameWarning;
    EditText passwordEdit;
    TextView passwordWarning;
    public TextView forgetButton;
    View facebookButton;
    View googleButton;
    TextView submitButton;
    /**
     * Handle to the running login request, kept so cancelRequest can stop it; each valid submit
     * replaces it.
     */
    private ApiTask loginTask;
    /**
     * Source label for tracking: true reports "OR" and false reports "FB". It starts true, the
     * Facebook button sets it to false and the forgot-password button sets it back to true; a
     * plain submit leaves it as it is.
     */
    private boolean orLogin = true;

    public SigninView(Context context) {
        super(context);

        initView(null);
    }

    public SigninView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.setting_signin, this);

        usernameEdit = (EditText) findViewById(R.id.setting_signin_username);
        if (usernameEdit != null) {
            // On key-down, Enter or D-pad center moves focus to the password field and is
            // consumed; other keys and key-up events pass through.
            usernameEdit.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    switch (keyEvent.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_DPAD_CENTER:
                                case KeyEvent.KEYCODE_ENTER:
                                    // move to next row
                                    view.clearFocus();
                                    if (passwordEdit != null) {
                                        passwordEdit.requestFocus();
                                    }
                                    return true;
                            }
                            break;
                    }
                    return false;
                }
            });
            // Gives the username field the first focus when the form appears.
            usernameEdit.requestFocus();
        }
        usernameWarning = (TextView) findViewById(R.id.setting_signin_username_warning);

        passwordEdit = (EditText) findViewById(R.id.setting_signin_password);
        if (passwordEdit != null) {
            // set password text to hidden
            passwordEdit.setTypeface(Typeface.DEFAULT);
            passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
            passwordEdit.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    switch (keyEvent.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_DPAD_CENTER:
                                case KeyEvent.KEYCODE_ENTER:
                                    // Hides the keyboard for both fields and moves focus to the
                                    // form itself, so Enter in the password field does not submit;
                                    // only the submit button starts a login.
                                    InputMethodManager imm = (InputMethodManager) getContext()
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);
                                    imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
                                    view.clearFocus();
                                    SigninView.this.requestFocus();
                                    return true;
                            }
                            break;
                    }
                    return false;
                }
            });
        }
        passwordWarning = (TextView) findViewById(R.id.setting_signin_password_warning);

        forgetButton = (TextView) findViewById(R.id.setting_forget_btn);
        if (forgetButton != null) {
            // Not focusable, so focus moves from the fields never land on this button.
            forgetButton.setFocusable(false);
            forgetButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    orLogin = true;
                    Log.d(TAG, "onClick");
                    Intent intent = new Intent(getContext(), ForgotPwActivity.class);
                    getContext().startActivity(intent);
                }
            });
        }

        facebookButton = findViewById(R.id.setting_btn_fb);
        if (facebookButton != null) {
            facebookButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    orLogin = false;
                    Log.d(TAG, "fbMainGrid onClick");
                    Context context = getContext();
                    // Facebook login starts only when the host is WelcomeActivity; in any other
                    // context the click only changes orLogin.
                    if (context instanceof WelcomeActivity) {
                        ((WelcomeActivity) context).loginFacebook();
                    }
                }
            });
        }
        googleButton = findViewById(R.id.setting_btn_google);
        if (googleButton != null) {
            googleButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = getContext();
                    // Google sign-in needs an AndroidProjectFrameworkActivity host; in any other
                    // context the click does nothing.
                    if (context instanceof AndroidProjectFrameworkActivity) {
                        ((AndroidProjectFrameworkActivity) context).signInWithGoogle(1002);
                    }
                }
            });
        }
        submitButton = (TextView) findViewById(R.id.common_btn_submit);
        if (submitButton != null) {
            Log.d(TAG, "submitBtn");
            submitButton.setFocusable(false);
            submitButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "onClick");
                    submitForm();
                }
            });
        }
    }

    private void submitForm() {
        Log.d(TAG, "onSubmitClicked");
        // Returns silently when either field is missing from the layout.
        if (usernameEdit == null || passwordEdit == null) return;

        // Both warnings are hidden first and both checks always run, so an empty username and an
        // empty password show both warnings at once. Only emptiness is checked, so a value made
        // only of spaces passes.
        usernameWarning.setVisibility(View.GONE);
        passwordWarning.setVisibility(View.GONE);

        boolean valid = true;

        // validate username
        if (usernameEdit.getText().length() <= 0) {
            valid = false;
            usernameWarning.setVisibility(View.VISIBLE);
            Log.d(TAG, "usernameWarn");
        }

        // validate password
        if (passwordEdit.getText().length() <= 0) {
            valid = false;
            passwordWarning.setVisibility(View.VISIBLE);
            Log.d(TAG, "pwWarn");
        }

        if (valid) {
            // The view passes itself as the listener, so the response comes back through onError
            // below.
            loginTask = DataManager.requestLogin(getContext(), usernameEdit.getText().toString(),
                    passwordEdit.getText().toString(), false, this);
        }
    }

    private void trackLogin() {
        // Example: tapping the Facebook button and then completing a successful login sends the
        // event with sr=FB.
        HashMap<String, String> dataMap = new HashMap<String, String>();
        if (orLogin) {
            dataMap.put("sr", "OR");
        } else {
            dataMap.put("sr", "FB");
        }
        GaManager.getInstance().sendEvent(getContext(), "Others", "or.app.login", dataMap);
    }

    public void cancelRequest() {
        // Only ApiGetTask requests are reset and cancelled; any other task type is left running
        // and stays in the field.
        if (loginTask != null && loginTask instanceof ApiGetTask) {
            ((ApiGetTask) loginTask).reset();
            loginTask.cancel(true);
            loginTask = null;
        }
    }

    @Override
    public void onSuccess2(Object o) {
    }

    @Override
    public void onError(String s) {
        // Handles the raw response string for both outcomes; a null parse result shows nothing.
        // The casts below need the view's context to be an Activity.
        LoginResponse responseInfo = DataManager.parseAuthResponse(s, DataManager.LoginSource.ORIGINAL);
        if (responseInfo != null) {
            // A succeed value of "1" counts as a successful login. The raw response is stored in
            // both DataManager and SnapHelper before the popup appears and the event is sent.
            if (responseInfo.succeed.equals("1")) {
                DataManager.saveAccountSetting("AccountResponse",
                        s, DataManager.LoginSource.ORIGINAL);
                DataManager.copyAccountSettings(DataManager.LoginSource.ORIGINAL);

                SnapHelper.saveAccountInfo(s, getContext());

                // show success with "OK" popup
                PopupLauncher.showAlertDialog((Activity) getContext(),
                        AlertPopupActivity.AlertType.OneBtn,
                        1002, null,
                        R.string.login_success, null, R.string.alert_ok, null, 0);
                trackLogin();
            } else {
                // The message comes from a string resource named after the code. For example,
                // errorId 12 looks up "api_error_12". getIdentifier returns 0 when no such
                // string exists, and then no popup is shown.
                int identifier = getContext().getResources().getIdentifier(
                        "api_error_" + responseInfo.errorId, "string", getContext().getPackageName());
                if (identifier != 0) {
                    PopupLauncher.showAlertDialog((Activity) getContext(),
                            AlertPopupActivity.AlertType.OneBtn,
                            1000,
                            null, identifier,
                            null, 0, null, 0);
                }
            }
        }
    }

    @Override
    public void onDismiss() {
        // trigger Activity.onBackPressed()
        ((Activity) getContext()).onBackPressed();
    }
}
