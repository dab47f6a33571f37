/*
 * Shows an alert popup whose title, message and one or two buttons come from intent extras, then
 * reports which button ended it. Each text can come from a string or a resource id, and a positive
 * id takes precedence. OK gives 1, cancel 2, close or back 0. Values above zero map to RESULT_OK
 * and zero to RESULT_CANCELED, and the same result also goes to PromptManager when it reports a
 * pending result. For a NoInternet popup type, a connectivity receiver is registered from onResume
 * to onPause, and it dismisses the popup once the state becomes CONNECTED.
 */
package com.norvitix.android.ph.popup;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gt.snssharinglibrary.util.StringUtil;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.broadcast.ConnectivityBroadcastReceiver;

import java.util.HashMap;

import unnamed.NetworkConnectivityListener;
import unnamed.PopupLauncher;
import unnamed.PromptManager;
import unnamed.ResultCallback;

public class AlertPopupActivity extends AndroidProjectFrameworkActivity {
    private final static String TAG = "AlertPopupActivity";

    /**
     * Layout variants, passed by number in the "intAlertType" extra: 1 one button, 2 two buttons
     * side by side, 3 two buttons stacked.
     */
    public enum AlertType {
        OneBtn(1),
        TwoBtn(2),
        TwoBtnVertical(3);

        private int _value;

        private AlertType(int Value) {
            this._value = Value;
        }

        public int getValue() {
            return _value;
        }

        /**
         * Inverse of getValue: 2 gives TwoBtn, and any number outside 1 to 3 gives null, which
         * configureButtons treats as OneBtn.
         */
        public static AlertType fromValue(int value) {
            switch (value) {
                case 1:
                    return OneBtn;
                case 2:
                    return TwoBtn;
                case 3:
                    return TwoBtnVertical;
                default:
                    return null;
            }
        }
    }

    TextView titleView, contentView, okButton, cancelButton;
    View closeButton;
    private String title;
    private String content;
    private String okText;
    private String cancelText;
    private int alertTypeId;
    /**
     * Resource ids default to 0, meaning none, and bindText then falls back to the matching string
     * field.
     */
    private int titleResId;
    private int contentResId;
    private int okResId;
    private int cancelResId;
    private AlertType alertType = null;

    private LinearLayout buttonLayout;
    private PopupLauncher.PopupType popupType = null;
    /**
     * When true, back presses and a restored connection cannot close the popup, and only the
     * on-screen buttons end it.
     */
    private boolean compulsory = false;

    private ConnectivityBroadcastReceiver connectivityReceiver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.popup_alert);

        titleView = (TextView) findViewById(R.id.popup_alert_title);
        contentView = (TextView) findViewById(R.id.popup_alert_content);
        buttonLayout = (LinearLayout) findViewById(R.id.popup_alert_grid);
        okButton = (TextView) findViewById(R.id.popup_alert_ok);
        // Each button is null-checked so layouts that omit one of them still work; the OK button
        // finishes with 1.
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finishWithResult(1);
                }
            });
        }


        cancelButton = (TextView) findViewById(R.id.popup_alert_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finishWithResult(2);
                }
            });
        }

        closeButton = findViewById(R.id.popup_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finishWithResult(0);
                }
            });
        }

        // With no extras all texts stay null, ids 0, and both types null, so configureButtons
        // shows the one-button form with the message hidden.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("title");
            content = extras.getString("content");
            okText = extras.getString("ok");
            cancelText = extras.getString("cancel");

            titleResId = extras.getInt("titleResId", 0);
            contentResId = extras.getInt("contentResId", 0);
            okResId = extras.getInt("okResId", 0);
            cancelResId = extras.getInt("cancelResId", 0);

            // A missing "intAlertType" defaults to OneBtn's value 1.
            alertTypeId = extras.getInt("intAlertType", AlertType.OneBtn.getValue());
            compulsory = extras.getBoolean("compulsory", false);

            alertType = AlertType.fromValue(alertTypeId);

            if (StringUtil.isStringEmpty(title)) {
                titleView.setVisibility(View.GONE);
            }

            if (extras.containsKey("popupType")) {
                int type = extras.getInt("popupType");
                // The popup type arrives as an enum ordinal and is range-checked, so with N types
                // the value N or -1 is ignored and popupType stays null.
                if (type >= 0 && type < PopupLauncher.PopupType.values().length) {
                    popupType = PopupLauncher.PopupType.values()[type];
                }
            }
        }

        configureButtons();
    }

    private void registerConnectivityReceiver() {
        // Only the NoInternet popup listens for connectivity changes; other types register
        // nothing.
        if (popupType != null && popupType == PopupLauncher.PopupType.NoInternet) {
            // Close the popup once the connection is back
            ResultCallback connecttedCallback = new ResultCallback() {
                @Override
                public void onResult(NetworkConnectivityListener.State connectivityState) {
                    if (connectivityState == NetworkConnectivityListener.State.CONNECTED) {
                        // Dismissal goes through onBackPressed, so a compulsory NoInternet popup
                        // stays open even after the connection returns.
                        onBackPressed();
                    }
                }
            };

            HashMap<ResultCallback, Integer> resultCallbackToRequestCode = new HashMap<>();
            // The callback is the only map entry, paired with request code 999, and the map is
            // handed to the receiver.
            resultCallbackToRequestCode.put(connecttedCallback, 999);

            this.connectivityReceiver = new ConnectivityBroadcastReceiver(true, resultCallbackToRequestCode, null, null, null);
            IntentFilter ifilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectivityReceiver, ifilter);
        }
    }

    private void unregisterConnectivityReceiver() {
        // Uses the same type check as registration plus a null check, so unregisterReceiver is
        // only called after a register. The field keeps the old receiver, and each onResume
        // creates a new one.
        if (popupType != null && popupType == PopupLauncher.PopupType.NoInternet && connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    /**
     * Example: the cancel button calls this with 2, which is above zero, so the result is
     * RESULT_OK carrying 2 under "AlertPopupActivityBtnPressResult".
     */
    private void finishWithResult(int buttonPressed) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("AlertPopupActivityBtnPressResult", buttonPressed);
        if (buttonPressed > 0) {
            setResult(RESULT_OK, returnIntent);
        } else {
            setResult(RESULT_CANCELED, returnIntent);
        }

        // The result is forwarded to PromptManager only when it reports a pending result. The
        // activity result set above applies either way.
        if (PromptManager.isResultPending()) {
            PromptManager.setActivityResult(
                    buttonPressed > 0 ? RESULT_OK : RESULT_CANCELED,
                    returnIntent);
        }

        finish();
    }

    private void configureButtons() {
        // A null type, from a missing or unknown "intAlertType", is shown as OneBtn.
        AlertType type = alertType == null ? AlertType.OneBtn : alertType;

        switch (type) {
            case OneBtn:

                setTextOrResId(titleView, title, titleResId);

                // The message view is hidden only when the string is empty and no resource id was
                // given; otherwise it shows whichever is set.
                bindText(contentView, content, contentResId, StringUtil.isStringEmpty(content) && contentResId == 0);

                setTextOrResId(okButton, okText, okResId);
                // Passing true always hides the cancel button in the one-button form, whatever
                // cancel text was supplied.
                bindText(cancelButton, cancelText, cancelResId, true);
                break;
            case TwoBtn:
                setTextOrResId(titleView, title, titleResId);
                bindText(contentView, content, contentResId, StringUtil.isStringEmpty(content) && contentResId == 0);
                setTextOrResId(okButton, okText, okResId);
                setTextOrResId(cancelButton, cancelText, cancelResId);
                break;
            case TwoBtnVertical:
                setTextOrResId(titleView, title, titleResId);
                bindText(contentView, content, contentResId, StringUtil.isStringEmpty(content) && contentResId == 0);
                setTextOrResId(okButton, okText, okResId);
                setTextOrResId(cancelButton, cancelText, cancelResId);
                if (buttonLayout != null) {
                    buttonLayout.setOrientation(LinearLayout.VERTICAL);
                }
                // The dimension is converted to pixels and truncated to int. The stacked cancel
                // button gets that margin on its left, right and bottom, with none on top.
                int sidePadding = (int) getResources().getDimension(R.dimen.dip_10);
                LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
                newParams.setMargins(sidePadding, 0, sidePadding, sidePadding);
                cancelButton.setLayoutParams(newParams);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Non-compulsory popups treat back as the close action with result 0; compulsory ones
        // ignore it.
        if (!compulsory) {
            this.finishWithResult(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the receiver active only while the
        // popup is in the foreground.
        registerConnectivityReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterConnectivityReceiver();
    }

    private void setTextOrResId(TextView textView, String text, int resId) {
        bindText(textView, text, resId, false);
    }

    /**
     * A null view is skipped. When hideIfEmpty is true the view is set GONE and no text is
     * applied. Otherwise the view is made visible, and a positive resId wins over the string.
     */
    private void bindText(TextView textView, String text, int resId, boolean hideIfEmpty) {
        if (textView == null) {
            return;
        }

        textView.setVisibility(hideIfEmpty ? View.GONE : View.VISIBLE);
        if (!hideIfEmpty) {
            if (resId > 0) {
                textView.setText(resId);
            } else {
                textView.setText(text);
            }
        }
    }

    @Override
    protected void reload() {
        // Reapplies the text, visibility and layout rules from the fields already read out of the
        // extras.
        configureButtons();
    }
}
