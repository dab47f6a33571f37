/*
 * Collects a username, password, optional birth year and four toggle choices and sends them as a
 * Facebook-linked registration. onCreate binds the views and wires both the password field's Done
 * key and the register button to submitRegistration. submitRegistration checks the inputs in a
 * fixed order and only then calls DataManager.requestFacebookRegister. The birth year comes from
 * the stored Facebook birthday when there is one, snapped onto the DataManager.getBirthYears list
 * by getBirthYearValue; otherwise it comes from a spinner, which is shown only in that case.
 * setupLinks turns the terms text into clickable links and makes a second caption open
 * ConnectFacebookMapExistActivity with the stored Facebook session values.
 */
package com.norvitix.android.ph.activity.setting;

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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gt.snssharinglibrary.service.facebook.FacebookSessionStore;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.ui.setting.SettingSpinnerCell;
import com.norvitix.android.ph.ui.setting.SettingTextCell;
import com.norvitix.android.ph.ui.setting.SettingToggleCell;

import java.util.List;

import unnamed.DataManager;
import unnamed.FormItem;
import unnamed.LoginResponse;
import unnamed.PopupLauncher;
import unnamed.ResponseListener;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.UrlClickableSpan;

public class ConnectFacebookCreateAccountActivity extends AndroidProjectFrameworkActivity implements PopupWindow.OnDismissListener {

    private final String logTag = ConnectFacebookCreateAccountActivity.class.getSimpleName();
    /**
     * Request codes checked in onActivityResult. REQUEST_SETTINGS has the same value, 0, as the
     * third argument passed to the success alert in submitRegistration.
     */
    private static final int REQUEST_SETTINGS = 0;
    private static final int REQUEST_LOGIN = 1;

    private Button cancelButton;
    private SettingTextCell usernameCell;
    private SettingTextCell passwordCell;
    private SettingSpinnerCell ageSpinner;
    private SettingToggleCell receiveNewsToggle;
    private SettingToggleCell receiveMailToggle;
    private SettingToggleCell shareToggle;
    private SettingToggleCell useProfileToggle;
    private TextView registerButton;

    private TextView tncText;
    private TextView mapExistText;

    private LinearLayout extraLayout;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.setting_connect_facebook, null);

        // Writes the stored Facebook id, username and email to the info log on every onCreate, so
        // a recreated activity logs them again.
        String logLine = "Launch: \n"
                + FacebookSessionStore.restoreFacebookId(this) + "\n" + FacebookSessionStore.restoreUsername(this) + "\n"
                + FacebookSessionStore.restoreFacebookEmail(this) + "\n";
        Log.i(logTag, logLine);

        if (!TextUtils.isEmpty(FacebookSessionStore.restoreAccessToken(this))
                && TextUtils.isEmpty(FacebookSessionStore.restoreFacebookId(this))) {
        }

        cancelButton = (Button) findViewById(R.id.setting_fb_connect_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        usernameCell = (SettingTextCell) findViewById(R.id.setting_username);
        usernameCell.getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME Done action or a key-down with an unspecified action, which is
                // what a hardware Enter key sends, counts as completion. Returning true consumes
                // the event; every other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });

        passwordCell = (SettingTextCell) findViewById(R.id.setting_password);
        passwordCell.getInputView().setTypeface(Typeface.DEFAULT);
        passwordCell.getInputView().setTransformationMethod(new PasswordTransformationMethod());
        passwordCell.getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    hideKeyboard(v);
                    // The toggle fields are assigned further down in onCreate, but they are read
                    // only when this event fires, so they are set by then. The register button
                    // makes the same call, so both paths go through the same validation.
                    submitRegistration(usernameCell.getText().toString(), passwordCell.getText().toString(), getBirthYearValue(),
                            receiveNewsToggle.isOn(),
                            receiveMailToggle.isOn(),
                            shareToggle.isOn(),
                            useProfileToggle.isOn());
                    return true;
                }
                return false;
            }
        });

        receiveNewsToggle = (SettingToggleCell) findViewById(R.id.setting_fb_connect_receive_news_toggle_btn);
        receiveMailToggle = (SettingToggleCell) findViewById(R.id.setting_receive_mail_of_other);

        shareToggle = (SettingToggleCell) findViewById(R.id.setting_fb_connect_share_toggle_btn);
        useProfileToggle = (SettingToggleCell) findViewById(R.id.setting_fb_connect_use_profile_toggle_btn);

        registerButton = (TextView) findViewById(R.id.setting_fb_connect_registration_btn);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegistration(usernameCell.getText().toString(), passwordCell.getText().toString(), getBirthYearValue(),
                        receiveNewsToggle.isOn(),
                        receiveMailToggle.isOn(),
                        shareToggle.isOn(),
                        useProfileToggle.isOn());
            }
        });

        tncText = (TextView) findViewById(R.id.setting_fb_connect_tnc);
        mapExistText = (TextView) findViewById(R.id.setting_fb_connect_map_exist_acct);

        setupLinks();

        extraLayout = (LinearLayout) findViewById(R.id.setting_fb_connect_extra_layout);
        ageSpinner = (SettingSpinnerCell) findViewById(R.id.setting_fb_connect_age_spinner_cell);

        // An empty stored birthday is the only case in which the user must pick a year, so the
        // extra section and its spinner entries are set up only then. getBirthYearValue makes the
        // same check to decide where the year comes from.
        String bdText = FacebookSessionStore.restoreFacebookBirthday(this);
        if (TextUtils.isEmpty(bdText)) {
            extraLayout.setVisibility(View.VISIBLE);

            List<FormItem> spinnerEntries = DataManager.getBirthYears();
            ageSpinner.setEntries(spinnerEntries);
        } else {
            // We don't show this, as we already have the birthday
            extraLayout.setVisibility(View.GONE);
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard for the window that holds the given view; flag 0 means no
        // special hide condition.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Rebuilds the terms text so its links use UrlClickableSpan, and makes the whole second
     * caption one clickable span. Both TextViews need LinkMovementMethod, or their spans never
     * receive touches.
     */
    private void setupLinks() {
        // Let's setup terms and conditions
        String privacyString = SettingsStore.getInstance().getRegisterAgreementHtml(this);
        tncText.setText(Html.fromHtml(privacyString));
        tncText.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tncText.getText();
        // The span rebuild runs only when the displayed text is Spannable; otherwise the text
        // stays as Html.fromHtml produced it.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tncText.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans strips every span from the copy, including any styling from the HTML, so
            // only the UrlClickableSpan replacements added below remain.
            style.clearSpans();

            for (URLSpan url : urls) {
                UrlClickableSpan customUrl = new UrlClickableSpan(this, url.getURL());
                // Start and end positions are read from the original text. They stay valid in the
                // copy because it holds the same characters. EXCLUSIVE_INCLUSIVE lets text
                // inserted at a link's end join that link.
                style.setSpan(customUrl, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            tncText.setText(style);
        }

        String mapText = mapExistText.getText().toString();
        SpannableStringBuilder mapExistStyledText = new SpannableStringBuilder(mapText);
        // A single HighlightSpan covers the caption from index 0 to its length, so a tap anywhere
        // on it runs this onClick.
        mapExistStyledText.setSpan(new HighlightSpan() {

            @Override
            public void onClick(View widget) {
                Intent mapIntent = new Intent(ConnectFacebookCreateAccountActivity.this, ConnectFacebookMapExistActivity.class);
                Bundle bundle = new Bundle();
                // The four session values travel as extras under the keys fbId, accessToken, email
                // and username.
                bundle.putString("fbId", FacebookSessionStore.restoreFacebookId(ConnectFacebookCreateAccountActivity.this));
                bundle.putString("accessToken", FacebookSessionStore.restoreAccessToken(ConnectFacebookCreateAccountActivity.this));
                bundle.putString("email", FacebookSessionStore.restoreFacebookEmail(ConnectFacebookCreateAccountActivity.this));
                bundle.putString("username", FacebookSessionStore.restoreUsername(ConnectFacebookCreateAccountActivity.this));
                mapIntent.putExtras(bundle);
                startActivity(mapIntent);
            }
        }, 0, mapText.length(), 0);

        mapExistText.setText(mapExistStyledText, TextView.BufferType.SPANNABLE);

        mapExistText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns the year string to register with. With no stored birthday it uses the spinner's
     * selected code, or the empty birthday itself when nothing is selected. Otherwise it parses
     * the birthday and snaps it to a list entry. For example, with codes 1950, 1960 and 1970, the
     * year 1965 gives 1960, 1940 is raised to 1950, and 1980 gives 1970. Entry codes must parse as
     * integers, because that parse has no catch.
     */
    private String getBirthYearValue() {
        String bdText = FacebookSessionStore.restoreFacebookBirthday(this);
        String bdValue;
        int actualBirthYear = -1;
        if (TextUtils.isEmpty(bdText)) {
            // we need to obtain from the spinner
            if (ageSpinner.hasSelection()) {
                bdValue = ageSpinner.getSelectedEntry().code;
            } else {
                // bdText is null or empty here, so the result is too. submitRegistration reports
                // that case as a missing year of birth.
                bdValue = bdText;
            }
        } else {
            List<FormItem> birthYears = DataManager.getBirthYears();
            int bys = -1;
            try {
                // A birthday that is not a plain integer leaves bys at -1, which ends in the 1984
                // fallback below.
                bys = Integer.parseInt(bdText);
            } catch (NumberFormatException ignored) {
            }
            actualBirthYear = bys;
            if (bys > 0) {
                // snap the year to the list entry whose range contains it
                for (int i = 0; i < birthYears.size(); i++) {
                    if (i == 0) {
                        if (bys < Integer.parseInt(birthYears.get(i).code)) {
                            actualBirthYear = Integer.parseInt(birthYears.get(i).code);
                            break;
                        }
                    } else if (i < birthYears.size() - 1) {
                        if (bys >= Integer.parseInt(birthYears.get(i).code) && bys < Integer.parseInt(birthYears.get(i + 1).code)) {
                            actualBirthYear = Integer.parseInt(birthYears.get(i).code);
                            break;
                        }
                    } else {
                        if (bys >= Integer.parseInt(birthYears.get(i).code)) {
                            actualBirthYear = Integer.parseInt(birthYears.get(i).code);
                            break;
                        }
                    }
                }
            }
            // -1 is reached only when parsing failed. If the list is empty, the loop never runs
            // and the parsed year is returned unchanged.
            if (actualBirthYear == -1) {
                bdValue = String.valueOf("1984");
            } else {
                bdValue = String.valueOf(actualBirthYear);
            }
        }
        return bdValue;
    }

    private void submitRegistration(String userName, String password, String birthday, boolean receiveNews, boolean receiveMail, boolean shareWithFb, boolean replaceProfileImage) {
        // Checks run in this order, and only the first failure shows an alert. Username: not
        // empty, 2 to 18 characters and no invalid characters, so "a" fails and "ab" passes.
        // Password: not empty and 6 to 20 characters. Birth year: not empty. The request is sent
        // only when all of them pass.
        if (TextUtils.isEmpty(userName)) {
            PopupLauncher.showAlertDialog(this,
                    AlertPopupActivity.AlertType.OneBtn,
                    1000, getString(R.string.register_alert_missing_user_name),
                    0, null,
                    R.string.alert_confirm, null, 0);
        } else if (userName.length() < 2 || userName.length() > 18 || StringUtils.hasInvalidCharacters(userName)) {
            // valid length is 2-18
            PopupLauncher.showAlertDialog(this,
                    AlertPopupActivity.AlertType.OneBtn,
                    1000, getString(R.string.register_alert_invalid_user_name),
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
        } else if (TextUtils.isEmpty(getBirthYearValue())) {
            // The birth year is worked out again here instead of using the birthday parameter.
            // Both come from getBirthYearValue at nearly the same moment, so they agree.
            PopupLauncher.showAlertDialog(this,
                    AlertPopupActivity.AlertType.OneBtn,
                    1000, getString(R.string.register_alert_missing_yob),
                    0, null,
                    R.string.alert_confirm, null, 0);
        } else {
            // we can submit here
            DataManager.requestFacebookRegister(this, userName, password, birthday, receiveNews, receiveMail, shareWithFb, replaceProfileImage, new ResponseListener() {
                // The reply is handled in onError: the text is parsed as a Facebook auth response
                // and turned into a success or failure alert. A null parse result shows nothing at
                // all.
                @Override
                public void onError(String responseText) {
                    Log.i(logTag, "ConnectFacebook: API Callback" + responseText);
                    LoginResponse response = DataManager.parseAuthResponse(responseText, DataManager.LoginSource.FACEBOOK);
                    if (response != null) {
                        // Success requires both succeed equal to "1" and a non-empty userId. The
                        // login is then tracked and the account settings are copied for the
                        // Facebook source before the success alert is shown.
                        if (response.succeed.equals("1") && !StringUtils.isEmpty(response.userId)) {
                            DataManager.trackLogin(ConnectFacebookCreateAccountActivity.this);
                            DataManager.copyAccountSettings(DataManager.LoginSource.FACEBOOK);
                            PopupLauncher.showAlertDialog(ConnectFacebookCreateAccountActivity.this,
                                    AlertPopupActivity.AlertType.OneBtn,
                                    0,
                                    null, R.string.login_success,
                                    null, R.string.alert_ok,
                                    null, 0);
                        } else {
                            // Looks up a string resource named after the error id; for example,
                            // errorId 12 looks for api_error_12. getIdentifier returns 0 when no
                            // such resource exists, which selects the generic facebook_login_error
                            // text instead.
                            int strId = getResources().getIdentifier("api_error_" + response.errorId, "string", getPackageName());
                            if (strId != 0) {
                                // The 1005 passed with both failure alerts is the same value that
                                // onActivityResult ignores.
                                PopupLauncher.showAlertDialog(ConnectFacebookCreateAccountActivity.this,
                                        AlertPopupActivity.AlertType.OneBtn,
                                        1005, null,
                                        strId, null,
                                        0, null, 0);
                            } else {
                                PopupLauncher.showAlertDialog(ConnectFacebookCreateAccountActivity.this,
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
                    // This callback only logs; no alert is shown from it.
                    Log.i(logTag, "ConnectFacebook: API Callback Fail");
                }
            });
        }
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
        // afterFinish runs after the framework finish call, for every path that closes this
        // activity.
        afterFinish();
    }

    @Override
    public void onDismiss() {
    }

    @Override
    protected void reload() {
        super.defaultReload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for 1005 and REQUEST_LOGIN are dropped, and the base class never sees them. For
        // REQUEST_SETTINGS this opens SettingsActivity with CLEAR_TOP and finishes this screen.
        // Every code that is not dropped, REQUEST_SETTINGS included, is then passed to the base
        // class.
        if (requestCode == 1005 || requestCode == REQUEST_LOGIN) {
            // nothing to do
        } else {
            if (requestCode == REQUEST_SETTINGS) {
                Intent intent = new Intent(this, SettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * ClickableSpan with an empty default onClick, which callers override. It draws its text in a
     * fixed colour, bold, serif and underlined.
     */
    class HighlightSpan extends ClickableSpan {

        public void onClick(View widget) {
        }

        public void updateDrawState(TextPaint paint) {
            paint.setColor(Color.parseColor("#f3542c"));
            paint.setFakeBoldText(true);
            paint.setTypeface(Typeface.SERIF);
            paint.setUnderlineText(true);
        }
    }
}
