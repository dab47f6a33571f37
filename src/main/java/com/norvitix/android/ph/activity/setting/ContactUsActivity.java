/*
 * A contact form in which name, email, question type and message cells are filled in and sent
 * through DataManager.requestContactUs. On creation, the type spinner gets its entries from
 * DataManager.getQuestionTypes. When a user token is stored, name and email are also prefilled
 * from saved account settings. submitForm checks the fields in order and shows one alert for the
 * first problem, or starts the request and keeps its ApiTask so onDestroy can reset and cancel it.
 * The reply arrives in onError, whose confirmation alert uses request code 1000, and
 * onActivityResult, back and popup dismissal all finish the screen.
 */
package com.norvitix.android.ph.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.ui.setting.SettingSpinnerCell;
import com.norvitix.android.ph.ui.setting.SettingTextCell;

import java.util.List;

import unnamed.ApiTask;
import unnamed.DataManager;
import unnamed.FormItem;
import unnamed.PopupLauncher;
import unnamed.ResponseListener;
import unnamed.BaseResponse;
import unnamed.StringUtils;

public class ContactUsActivity extends AndroidProjectFrameworkActivity
        implements PopupWindow.OnDismissListener, ResponseListener {


    private static final String TAG = "ContactUsActivity";
    TextView submitButton;
    SettingTextCell nameCell;
    SettingTextCell emailCell;
    SettingSpinnerCell typeCell;
    SettingTextCell contentCell;
    /**
     * Holds the request started by submitForm. It is null until the first valid submit and is set
     * back to null in onDestroy.
     */
    private ApiTask contactTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState, R.layout.setting_contact_us, null);

        nameCell = (SettingTextCell) findViewById(R.id.setting_contactus_name);
        emailCell = (SettingTextCell) findViewById(R.id.setting_contactus_email);

        typeCell = (SettingSpinnerCell) findViewById(R.id.setting_contactus_type);
        if (typeCell != null) {
            // The spinner's entries come from the shared question-type list. submitForm later
            // sends the code of the entry the user picked.
            List<FormItem> entries = DataManager.getQuestionTypes();
            typeCell.setEntries(entries);
        }

        contentCell = (SettingTextCell) findViewById(R.id.setting_contactus_content);

        submitButton = (TextView) findViewById(R.id.common_btn_submit);
        if (submitButton != null) {
            Log.d(TAG, "submitBtn");
            submitButton.setFocusable(false);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick");
                    submitForm();
                }
            });
        }

        // prefill name and email when the user is signed in
        String source = DataManager.getAccountSetting("NorviTixUserToken", DataManager.LoginSource.ORIGINAL);
        String fbId = DataManager.getAccountSetting("FacebookId", DataManager.LoginSource.ORIGINAL);
        // The prefill runs only when the stored user token is non-empty. Each cell is then set
        // only if its stored value is non-null.
        if (!StringUtils.isEmpty(source)) {
            String username = DataManager.getAccountSetting("NorviTixUserName", DataManager.LoginSource.ORIGINAL);
            String useremail = DataManager.getAccountSetting("NorviTixUserEmail", DataManager.LoginSource.ORIGINAL);
            if (nameCell != null && username != null) {
                nameCell.setText(username);
            }
            if (emailCell != null && useremail != null) {
                emailCell.setText(useremail);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The task is reset, cancelled and dropped.
        if (contactTask != null && contactTask instanceof ApiTask) {
            ((ApiTask) contactTask).reset();
            contactTask.cancel(true);
            contactTask = null;
        }
        Log.i(TAG, "ContactUsActivityonDestroy---releaseTaskData");
    }

    private void submitForm() {
        // Zero means no error. The checks run in order and stop at the first problem, so a form
        // with both name and email empty reports only the missing name.
        int errorMessageResId = 0;
        if (StringUtils.isEmpty(nameCell.getText())) {
            errorMessageResId = R.string.contact_us_missing_name;
        } else if (StringUtils.isEmpty(emailCell.getText())) {
            errorMessageResId = R.string.contact_us_missing_email;
        } else if (!StringUtils.isValidEmail(emailCell.getText())) {
            errorMessageResId = R.string.register_alert_invalid_email;
        } else if (StringUtils.isEmpty(typeCell.getSelectedValue()) || typeCell.getSelectedEntry() == null) {
            errorMessageResId = R.string.contact_us_missing_type;
        } else if (StringUtils.isEmpty(contentCell.getText())) {
            errorMessageResId = R.string.contact_us_missing_content;
        }

        if (errorMessageResId != 0) {
            // The error alert uses request code 1028, which onActivityResult passes to the
            // superclass instead of finishing, so the user stays on the form to correct it.
            PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1028, null, errorMessageResId, null, R.string.alert_confirm, null, 0);

        } else {
            // The returned task is stored so that onDestroy can reset and cancel it.
            contactTask = DataManager.requestContactUs(this, nameCell.getText(), emailCell.getText(), typeCell.getSelectedEntry().code, contentCell.getText(), this);
        }
    }

    @Override
    public void onSuccess2(Object object) {

    }

    // parses the contact-us response and confirms the submission
    @Override
    public void onError(String data) {
        // The second argument, true, is passed through unchanged. Any non-null parse result counts
        // as success, with no status field checked, unlike the Facebook link screen.
        BaseResponse result = DataManager.parseMessageResponse(data, true);
        if (result != null) {
            // Request code 1000 makes onActivityResult finish the screen once the confirmation
            // closes.
            PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.contact_us_successful, null, R.string.alert_confirm, null, 0);
        }
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1005 and 1000 end the screen, and all other codes go to the framework.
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
        // Any popup that reports its dismissal here closes the whole screen.
        this.finish();
    }

    /**
     * Back goes through this class's finish, so afterFinish runs as well.
     */
    public void onBackPressed() {
        this.finish();
    }
}
