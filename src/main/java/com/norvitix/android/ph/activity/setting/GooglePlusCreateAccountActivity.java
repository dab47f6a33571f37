/*
 * Collects the details needed to create an account from a Google+ sign-in and submits them.
 * onCreate reads the profile values passed in the launching intent's extras, binds the form cells
 * and fills the prefix and age spinners. populateFields then prefills the cells the profile
 * already answers and hides them. The register button runs submitRegistration, which checks the
 * required fields, shows a progress dialog and calls GooglePlusAuthApi with a listener that parses
 * the reply. A successful reply stores the account and shows an alert with request code 1002, and
 * onActivityResult closes this screen with RESULT_OK when that alert returns OK.
 */
package com.norvitix.android.ph.activity.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.ui.setting.SettingSpinnerCell;
import com.norvitix.android.ph.ui.setting.SettingTextCell;
import com.norvitix.android.ph.ui.setting.SettingToggleCell;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.GaManager;
import unnamed.DataManager;
import unnamed.FormItem;
import unnamed.GooglePlusAuthApi;
import unnamed.LoginResponse;
import unnamed.PopupLauncher;
import unnamed.ResponseListener;
import unnamed.SettingsStore;
import unnamed.SnapHelper;
import unnamed.StringUtils;
import unnamed.UrlClickableSpan;

public class GooglePlusCreateAccountActivity extends AndroidProjectFrameworkActivity implements PopupWindow.OnDismissListener {

    /**
     * Extra keys under which the launching code passes the Google+ profile values; onCreate reads
     * gender with getInt and every other value with getString.
     */
    public static final String SNS_ID_KEY = "sns_info_id";
    public static final String SNS_ACCESS_TOKEN_KEY = "sns_info_access_token";
    public static final String SNS_EMAIL_KEY = "sns_info_email";
    public static final String SNS_NAME_KEY = "sns_info_name";
    public static final String SNS_USERNAME_KEY = "sns_info_username";
    public static final String SNS_GENDER_KEY = "sns_info_gender";
    public static final String SNS_BIRTHDAY_KEY = "sns_info_birthday";

    public static final String LOGIN_FLOW_TYPE_KEY = "sns_login_flow_type_key";
    /**
     * Carries a username that populateFields puts into the username cell when it is non-empty.
     */
    public static final String SUGGESTED_USERNAME_KEY = "or_suggested_username_key";


    private Button cancelButton;
    private SettingTextCell emailCell;

    private SettingSpinnerCell prefixCell;
    private SettingTextCell usernameCell;
    private SettingTextCell fullNameCell;

    private SettingTextCell passwordCell;
    private SettingSpinnerCell ageCell;

    private SettingToggleCell useProfileToggle;
    private SettingToggleCell emailSubscriptionToggle;
    private SettingToggleCell partnerSubscriptionToggle;
    private TextView registerButton;
    private TextView termsText;

    private ProgressDialog progressDialog;
    /**
     * Profile values copied from the intent; they prefill the form and are also sent, unchanged,
     * to the registration call next to what the user typed.
     */
    private String snsId;
    private String snsAccessToken;
    private String snsEmail;
    private String snsName;
    private String snsUsername;
    /**
     * Gender code from the profile: 0 selects the first prefix entry and 1 the second. A missing
     * extra reads as 0 through Bundle.getInt.
     */
    private int snsGender;
    /**
     * Expected as yyyy-MM-dd; it is used both to preselect the age entry and, reformatted, as the
     * birthday sent on registration.
     */
    private String snsBirthday;
    private String suggestedUsername;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The framework base inflates the given layout, so every findViewById call below depends
        // on this running first.
        super.onCreate(savedInstanceState, R.layout.setting_connect_google, null);
        //Get info from intent for setting defaults

        Intent i = getIntent();
        if(i != null) {
            // Extras are read before any view is bound because populateFields, at the end of
            // onCreate, relies on these fields.
            Bundle b = i.getExtras();
            snsId = b.getString(SNS_ID_KEY);
            snsAccessToken = b.getString(SNS_ACCESS_TOKEN_KEY);
            snsEmail = b.getString(SNS_EMAIL_KEY);
            snsName = b.getString(SNS_NAME_KEY);
            snsUsername = b.getString(SNS_USERNAME_KEY);
            snsGender = b.getInt(SNS_GENDER_KEY);
            snsBirthday = b.getString(SNS_BIRTHDAY_KEY);
            suggestedUsername = b.getString(SUGGESTED_USERNAME_KEY);

        }

        cancelButton = (Button) findViewById(R.id.setting_fb_connect_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //User Info

        emailCell = (SettingTextCell) findViewById(R.id.setting_email);
        prefixCell = (SettingSpinnerCell) findViewById(R.id.setting_prefix);
        usernameCell = (SettingTextCell) findViewById(R.id.setting_username);
        fullNameCell = (SettingTextCell) findViewById(R.id.setting_fullname);

        passwordCell = (SettingTextCell) findViewById(R.id.setting_password);
        ageCell = (SettingSpinnerCell) findViewById(R.id.setting_age);

        //Hide Keyboard
        usernameCell.getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Done, or Enter delivered as an IME_NULL key-down, only hides the keyboard and
                // reports the event handled; any other action returns false so the default editor
                // behaviour runs.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                                actionId == EditorInfo.IME_NULL)) {
                    hideKeyboard(v);

                    handled = true;
                }
                return handled;
            }
        });
        passwordCell.getInputView().setTypeface(Typeface.DEFAULT);
        // Masks the typed characters. The editor listener that follows handles Done and Enter
        // exactly as the username cell does.
        passwordCell.getInputView().setTransformationMethod(new PasswordTransformationMethod());
        passwordCell.getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                                actionId == EditorInfo.IME_NULL)) {
                    hideKeyboard(v);

                    handled = true;
                }
                return handled;
            }
        });


        //Subscription things
        emailSubscriptionToggle = (SettingToggleCell) findViewById(R.id.setting_google_connect_email_subscription_toggle_btn);
        partnerSubscriptionToggle = (SettingToggleCell) findViewById(R.id.setting_google_connect_email_partner_subscription_toggle_btn);
        useProfileToggle = (SettingToggleCell) findViewById(R.id.setting_google_connect_use_profile_toggle_btn);

        registerButton = (TextView) findViewById(R.id.setting_fb_connect_registration_btn);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegistration();
            }
        });

        //Terms and condition
        termsText = (TextView) findViewById(R.id.setting_fb_connect_tnc);
        // Needs termsText bound on the line above, since it sets that view's text and movement
        // method.
        setupTermsLinks();

        // Spinner entries are loaded before populateFields, which selects from getItems() by index
        // and by entry, so this order must stay.
        if (prefixCell != null) {
            List<FormItem> prefixArray = DataManager.getPrefixes();
            prefixCell.setEntries(prefixArray);
        }

        if (ageCell != null) {
            List<FormItem> ageArray = DataManager.getBirthYears();
            ageCell.setEntries(ageArray);

        }

        populateFields();
    }


    @Override
    public void onDismiss() {
    }

    @Override
    protected void reload() {
        // Reload requests fall back to the base class's default handling.
        defaultReload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1002 is the request code of the login success alert
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                // The login-success alert (code 1002) returning OK closes this screen with
                // RESULT_OK, so the caller learns an account was created. Error alerts use code
                // 1000 and leave the form open.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // Every finish path, including the one after the success alert, also runs the base class's
        // afterFinish hook.
        super.finish();
        afterFinish();
    }

    /**
     * Clickable span that paints its text bold, serif, underlined and in a fixed colour; a click
     * on it does nothing.
     */
    class TermsClickableSpan extends ClickableSpan {


        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#f3542c"));
            ds.setFakeBoldText(true);
            ds.setTypeface(Typeface.SERIF);
            ds.setUnderlineText(true);
        }


    }

    private void hideKeyboard(View view) {
        // Closes the soft keyboard attached to the given view's window, passing no flags.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }


    /**
     * Shows the registration agreement HTML from SettingsStore and swaps each link for a
     * UrlClickableSpan, so that class handles taps with this activity as its context.
     */
    private void setupTermsLinks() {
        SettingsStore settingsStore = SettingsStore.getInstance();
        Context context = GooglePlusCreateAccountActivity.this;
        String registerAgreement = settingsStore.getRegisterAgreementHtml(context);

        termsText.setText(Html.fromHtml(registerAgreement));
        // LinkMovementMethod is what lets the clickable spans in a TextView receive taps.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = termsText.getText();

        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) termsText.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The copy keeps the text, but clearSpans drops every span, including any bold or
            // other HTML styling, so only the rebuilt link spans remain.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();

            for (URLSpan url : urls) {
                UrlClickableSpan myURLSpan = new UrlClickableSpan(GooglePlusCreateAccountActivity.this, url.getURL());
                // Start and end offsets come from the original spannable, which holds the same
                // text, so each new span covers the same characters as the link it replaces.
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            termsText.setText(style);
        }
    }

    /**
     * Prefills the form from the profile values and hides each cell whose value came from the
     * profile, so the user sees only what is still missing. The email cell stays visible, shown on
     * one ellipsized line.
     */
    private void populateFields() {
        if (!StringUtils.isEmpty(snsEmail)) {
            emailCell.setText(snsEmail, false);
            emailCell.getInputView().setSingleLine(true);
            emailCell.getInputView().setMaxLines(1);
            emailCell.getInputView().setEllipsize(TextUtils.TruncateAt.END);
        }

        // info from the sns
        try {
            if (prefixCell != null) {

                // Gender 0 picks prefix item 0 and gender 1 picks item 1, and either one hides the
                // cell. Any other value leaves the spinner visible for the user. If the list holds
                // too few items, the exception is printed and the cell is left as it was.
                if (snsGender == 0) {
                    prefixCell.setSelectedItem((FormItem) prefixCell.getItems().get(0));
                    prefixCell.setVisibility(View.GONE);
                } else if (snsGender == 1) {
                    prefixCell.setSelectedItem((FormItem) prefixCell.getItems().get(1));
                    prefixCell.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!StringUtils.isEmpty(suggestedUsername)) {
            usernameCell.setText(suggestedUsername);
        }


        // The profile username fills the full-name cell, not the username cell.
        if (!StringUtils.isEmpty(snsUsername)) {
            fullNameCell.setText(snsUsername);
            fullNameCell.setVisibility(View.GONE);
        }

        // A birth year that maps to an age entry is preselected and the age cell hidden; otherwise
        // the user picks the year.
        FormItem defaultAge = findAgeEntry(snsBirthday);
        if (defaultAge != null && ageCell != null) {
            ageCell.setSelectedItem(defaultAge);
            ageCell.setVisibility(View.GONE);
        }


    }

    // Picks the last age entry (scanning backwards) whose year code is not below the birth year
    private FormItem findAgeEntry(String birthday) {
        FormItem selectedAge = null;
        // Returns null when there is no age cell or when the birthday is null or empty.
        if (ageCell != null) {
            List<FormItem> ages = ageCell.getItems();

            // The date is parsed as yyyy-MM-dd and only its year is compared.
            if (!StringUtils.isEmpty(birthday)) {
                try {
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    cal.setTime(sdf.parse(birthday));

                    int y = cal.get(Calendar.YEAR);

                    // A parsed year of 1 leaves nothing selected.
                    if (y != 1) {
                        // Example: entries coded "2000", "1995", "1990" in that order and birthday
                        // "1993-04-10" give y = 1993. The scan rejects 1990 as too low, then finds
                        // 1995 not below 1993 and returns that entry. A year above every code
                        // returns null.
                        for (int i = ages.size() - 1; i >= 0; i--) {
                            int curAge = Integer.parseInt(ages.get(i).code);
                            if (y <= curAge) {
                                selectedAge = ages.get(i);
                                break;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A date that fails to parse, or an entry code that is not a number, falls
                    // back to the first age entry.
                    selectedAge = ages.get(0);
                }

            }
        }
        return selectedAge;
    }


    /**
     * Reads the form and stops at the first missing required value, showing its alert. Otherwise
     * it starts the registration request behind a progress dialog.
     */
    private void submitRegistration() {
        // check if everything is valid
        String email = emailCell.getText();
        String salutation = prefixCell.getSelectedValue();
        String username = usernameCell.getText();
        String userFullName = fullNameCell.getText();
        String yob = ageCell.getSelectedValue();

        String errMsg = null;
        boolean validated = false;
        // do-while(false) lets each check break out at its first failure, so only one message
        // appears. Fields are checked in the order email, prefix, username, full name, birth year.
        do {
            if (TextUtils.isEmpty(email)) {
                errMsg = getString(R.string.register_alert_missing_email);
                break;
            }
            if (TextUtils.isEmpty(salutation)) {
                errMsg = getString(R.string.register_alert_missing_prefix);
                break;
            }
            if (TextUtils.isEmpty(username)) {
                errMsg = getString(R.string.register_alert_missing_user_name);
                break;
            }

            if (TextUtils.isEmpty(userFullName)) {
                errMsg = getString(R.string.register_alert_missing_full_name);
                break;
            }

            if (TextUtils.isEmpty(yob)) {
                errMsg = getString(R.string.register_alert_missing_yob);
                break;
            }
            validated = true;
        } while (false);

        if (validated == false) {
            // Request code 1000 is ignored by onActivityResult, so the form stays open for
            // correction.
            PopupLauncher.showAlertDialog(GooglePlusCreateAccountActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, errMsg, 0, null, R.string.alert_confirm, null, 0);
        } else {
            String dobStr = null;
            // A birthday such as "1990-03-07" is sent as "3/7/1990"; with no profile birthday, "0"
            // is sent.
            if (snsBirthday != null) {
                dobStr = formatBirthday(snsBirthday);
            } else {
                dobStr = "0";
            }

            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onError(final String resultInfo) {
                    // The raw reply arrives in onError, which handles both outcomes after parsing
                    // it as a Google+ login response.
                    final Activity activity = GooglePlusCreateAccountActivity.this;
                    if (activity != null) {
                        LoginResponse loginResponse = DataManager.parseAuthResponse(resultInfo, DataManager.LoginSource.GOOGLE_PLUS);
                        if (loginResponse != null) {
                            // Success needs succeed equal to "1" and a non-empty userId. The reply
                            // is then stored through DataManager and SnapHelper before the success
                            // alert and the analytics event.
                            if (loginResponse.succeed.equals("1") && !StringUtils.isEmpty(loginResponse.userId)) {
                                DataManager.saveAccountSetting("AccountResponse", resultInfo, DataManager.LoginSource.GOOGLE_PLUS);
                                DataManager.copyAccountSettings(DataManager.LoginSource.GOOGLE_PLUS);
                                SnapHelper.saveAccountInfo(resultInfo, GooglePlusCreateAccountActivity.this);

                                // Request code 1002 ties this alert to onActivityResult, which
                                // closes the screen when the alert is confirmed.
                                PopupLauncher.showAlertDialog(GooglePlusCreateAccountActivity.this, AlertPopupActivity.AlertType.OneBtn, 1002, null, R.string.login_success, null, R.string.alert_ok, null, 0);
                                reportLoginSuccess();
                            } else {
                                // Looks up a string resource named from the error id, so errorId
                                // 12 looks for api_error_12. getIdentifier returns 0 when no such
                                // resource exists, and the generic Google+ error is shown instead.
                                int status = activity.getResources().getIdentifier(
                                        "api_error_" + loginResponse.errorId,
                                        "string", activity.getPackageName());
                                if (status != 0) {
                                    PopupLauncher.showAlertDialog(GooglePlusCreateAccountActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, null, status, null, 0, null, 0);
                                } else {
                                    PopupLauncher.showAlertDialog(GooglePlusCreateAccountActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.google_plus_login_error, null, 0, null, 0);
                                }
                            }
                        } else if (activity != null) {
                            PopupLauncher.showAlertDialog(GooglePlusCreateAccountActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.google_plus_login_error, null, 0, null, 0);
                        }

                        // Both callbacks close and clear the progress dialog once the reply is
                        // handled.
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            progressDialog = null;
                        }
                    }
                }

                @Override
                public void onSuccess2(Object data) {
                    final Activity activity = GooglePlusCreateAccountActivity.this;
                    if (activity != null) {
                        PopupLauncher.showAlertDialog(GooglePlusCreateAccountActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.google_plus_login_error, null, 0, null, 0);
                    }
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        progressDialog = null;
                    }
                }
            };

            // Created just before the request and kept in a field so that either callback can
            // dismiss it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.result_loading));
            progressDialog.show();

            // Form values and profile values are sent side by side; the three toggles go as
            // booleans and gender as its decimal string.
            GooglePlusAuthApi.registerWithGooglePlus(GooglePlusCreateAccountActivity.this,
                                                     email,
                                                     prefixCell.getSelectedEntry().code,
                                                     username,
                                                     userFullName,
                                                     passwordCell.getText(),
                                                     "",
                                                     ageCell.getSelectedEntry().code,
                                                     snsId,
                                                     snsAccessToken,
                                                     snsEmail,
                                                     snsName,
                                                     snsUsername,
                                                     snsGender + "",
                                                     dobStr,
                                                     useProfileToggle.isOn(),
                                                     emailSubscriptionToggle.isOn(),
                                                     partnerSubscriptionToggle.isOn(),
                                                     responseListener);
        }

    }

    /**
     * Rewrites a yyyy-MM-dd date as month/day/year without zero padding, adding 1 because Calendar
     * months start at 0; "1990-03-07" becomes "3/7/1990". A value that fails to parse is returned
     * unchanged.
     */
    private String formatBirthday(String snsBirthday) {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            cal.setTime(sdf.parse(snsBirthday));
            snsBirthday = "" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DATE) + "/" + cal.get(Calendar.YEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return snsBirthday;
    }

    /**
     * Sends an analytics event under category Others with a single parameter, sr set to GP.
     */
    private void reportLoginSuccess() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sr", "GP");
        GaManager.getInstance().sendEvent(this, "Others", "or.app.login", params);
    }

}
