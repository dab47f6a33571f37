/*
 * Shows an email form and sends the entered address through DataManager.requestForgetPassword when
 * the user presses Enter or DPAD center in the field or taps submit. An empty field shows the
 * warning text instead. A request error is parsed and shown in a one-button alert opened with
 * request code 1000, and onActivityResult finishes the activity when that alert returns. The
 * returned task is kept so onDestroy can reset and cancel it.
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
import unnamed.ApiGetTask;
import unnamed.ApiTask;
import unnamed.BaseResponse;
import unnamed.PopupLauncher;
import unnamed.ResultListener;
import unnamed.StringUtils;

public class ConnectFacebookActivity extends AndroidProjectFrameworkActivity implements PopupWindow.OnDismissListener,
        ResultListener {
    private final static String TAG = "ForgotPwActivity";

    EditText emailInput;
    TextView warningText;
    TextView submitButton;

    /**
     * Holds the most recent request; each submit replaces it without cancelling the one before.
     */
    private ApiTask pendingTask = null;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.setting_forgot_pw, null);

        emailInput = (EditText) findViewById(R.id.setting_forgotpw_emailname);
        if (emailInput != null) {
            emailInput.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey (View view, int keyCode, KeyEvent event) {
                    // Acts only on key down, so one key press submits once. Returning true
                    // consumes the key, so the EditText does not handle it as well.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_ENTER:
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(ConnectFacebookActivity.this.emailInput.getWindowToken(), 0);
                                view.clearFocus();

                                submitForm();
                                return true;
                            default:
                                break;
                        }
                    }

                    return false;
                }
            });
        }
        warningText = (TextView) findViewById(R.id.setting_forgotpw_warning);
        submitButton = (TextView) findViewById(R.id.common_btn_submit);
        if (null != submitButton) {
            Log.d(TAG, "submitBtn");
            submitButton.setFocusable(false);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    Log.d(TAG, "onClick");
                    submitForm();
                }
            });
        }
    }

    @Override
    protected void reload () {
    }

    @Override
    protected void onPause () {
        super.onPause();
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();

        // Only ApiGetTask instances are reset and cancelled; a pending task of another ApiTask
        // type is left as it is.
        if (pendingTask != null && pendingTask instanceof ApiGetTask) {
            ((ApiGetTask) pendingTask).reset();
            pendingTask.cancel(true);
            pendingTask = null;
            Log.i(TAG, TAG + "onDestroy---releaseTaskData");
        }
    }

    private void submitForm () {
        Log.d(TAG, "onSubmitClicked");
        // The whole submit depends on the warning view existing; if the layout lacks it, neither
        // the warning nor the request happens.
        if (warningText != null) {
            warningText.setVisibility(View.GONE);
            if (StringUtils.isEmpty(emailInput.getText().toString())) {
                warningText.setVisibility(View.VISIBLE);
            } else {
                pendingTask = DataManager.requestForgetPassword(this, emailInput.getText().toString(), this);
            }
        }
    }

    @Override
    public void onError (String response) {
        // If parsing yields null, no alert is shown and the activity stays open.
        BaseResponse message = DataManager.parseMessageResponse(response, true);
        if (message != null) {
            // Request code 1000 is the one onActivityResult treats as finishing the activity.
            PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1000,
                    message.getMessage(), 0, null,
                    R.string.alert_confirm, null, 0);
        }
    }

    @Override
    public void onSuccess2 (Object response) {

    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {

        // Both 1005 and 1000 close this screen whatever the result code; any other request code
        // goes to the base class.
        if (requestCode == 1005) {
            finish();
        } else if (requestCode == 1000) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish () {
        // afterFinish runs after super.finish on every close path, including the popup dismissal
        // and the alert result.
        super.finish();
        afterFinish();
    }

    @Override
    public void onDismiss () {
        finish();
    }
}
