/*
 * Lets the user request a password reset by email. Pressing Enter in the email field or tapping
 * submit both call submitForm. submitForm shows the warning when the field is empty, or sends the
 * address through DataManager.requestForgetPassword with this activity as the listener. The reply
 * arrives in onError, which shows the server's message in an alert with request code 1000.
 * onActivityResult finishes the screen for that code or 1005, and finish always runs afterFinish.
 */
package com.norvitix.android.ph.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import unnamed.DataManager;
import unnamed.PopupLauncher;
import unnamed.ResponseListener;
import unnamed.BaseResponse;
import unnamed.StringUtils;

public class ForgotPwActivity extends AndroidProjectFrameworkActivity
        implements PopupWindow.OnDismissListener, ResponseListener {


    private static final String TAG = "ForgotPwActivity";
    TextView submitButton;
    EditText emailField;
    TextView warningText;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState, R.layout.setting_forgot_pw, null);


        emailField = (EditText) findViewById(R.id.setting_forgotpw_emailname);
        if (emailField != null) {
            // Enter or D-pad centre on key-down hides the keyboard, drops focus and submits, so
            // the keyboard is already closed when the warning or alert appears. The event is
            // consumed.
            emailField.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                            case KeyEvent.KEYCODE_ENTER:
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(emailField.getWindowToken(), 0);
                                v.clearFocus();
                                submitForm();
                                return true;
                        }
                    }
                    return false;
                }
            });
        }
        warningText = (TextView) findViewById(R.id.setting_forgotpw_warning);

        submitButton = (TextView) findViewById(R.id.common_btn_submit);
        if (submitButton != null) {
            Log.d(TAG, "submitBtn");
            // Being non-focusable keeps the button out of focus movement from the email field; a
            // click still submits.
            submitButton.setFocusable(false);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick");
                    submitForm();
                }
            });
        }

    }

    private void submitForm() {
        Log.d(TAG, "onSubmitClicked");
        // Both validation and sending depend on the warning view: if it is missing, submit does
        // nothing at all.
        if (warningText != null) {
            // The warning is hidden first, so a warning left from an earlier empty attempt clears
            // on the next try.
            warningText.setVisibility(View.GONE);
            if (StringUtils.isEmpty(emailField.getText().toString())) {
                warningText.setVisibility(View.VISIBLE);
            } else {
                // The address is sent exactly as typed, and each submit sends a new request.
                DataManager.requestForgetPassword(this, emailField.getText().toString(), this);
            }
        }
    }

    @Override
    public void onSuccess2(Object object) {

    }

    // parses the reset response and shows the server's message
    @Override
    public void onError(String data) {
        // Any non-null parse result is treated as a reply to show.
        BaseResponse result = DataManager.parseMessageResponse(data, true);
        if (result != null) {
            // The alert text is the server's message from getMessage(), passed with resource id 0
            // in place of a fixed string resource.
            PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1000, result.getMessage(), 0, null, R.string.alert_confirm, null, 0);
        }
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1000 is the reply alert, so closing it leaves the screen. 1005 does the same, and
        // other codes go to the framework.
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
        super.finish();
        afterFinish();
    }

    @Override
    public void onDismiss() {
        // A popup that reports its dismissal closes the screen through finish, so afterFinish also
        // runs.
        this.finish();
    }
}
