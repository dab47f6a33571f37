/*
 * initView fills the prefix, country and birth-year pickers from DataManager. It turns the terms
 * text into tappable links, hides the country picker for a fixed set of regions and wires the
 * Facebook and Google buttons to the host activity. submitRegistration runs the checks, and the
 * first failure picks the error alert. Region "hk" sends the picked country code and "0" for an
 * unchecked toggle; other regions send the stored CurrentRegion setting in the country position
 * and an empty string for an unchecked toggle.
 */
package com.norvitix.android.ph.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.setting.WelcomeActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import java.util.List;

import unnamed.DataManager;
import unnamed.AppConfig;
import unnamed.LanguageUtils;
import unnamed.FormItem;
import unnamed.LogUtils;
import unnamed.LoginResponse;
import unnamed.PopupLauncher;
import unnamed.ResultListener;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.UrlClickableSpan;

/**
 * Registration form that checks the fields in a fixed order and submits them through
 * DataManager. The result comes back through onError, and dismissing the popup finishes the
 * host activity.
 */
public class RegisterView extends RelativeLayout implements PopupWindow.OnDismissListener, ResultListener {
	private final String TAG = "RegisterView";
	
	private InputMethodManager inputMethodManager;
	private ScrollView scrollView;
	
	private SettingTextCell emailCell;
	private SettingSpinnerCell prefixCell;
	private SettingTextCell usernameCell;
	private SettingTextCell fullNameCell;
	private SettingTextCell passwordCell;
	private SettingSpinnerCell countryCell;
	private SettingSpinnerCell ageCell;
	
	private SettingToggleCell receiveMailToggle;
	private SettingToggleCell receiveOtherMailToggle;
	
	private TextView submitButton;
	private TextView tncText;
	
	private boolean fbSignupPending = true;
	private View fbButton;
	private View googleButton;
	
	private void logDebug(String message) {
		LogUtils.logDebug("RegisterView >>> " + message);
	}
	
	public RegisterView(Context context) {
		super(context);
		initView(context, null);
	}

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}
	
	public RegisterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}
	
	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.setting_register, this);

		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		scrollView = (ScrollView) findViewById(R.id.header_scrollview);
		emailCell = (SettingTextCell) findViewById(R.id.setting_email);
		prefixCell = (SettingSpinnerCell) findViewById(R.id.setting_prefix);
		usernameCell = (SettingTextCell) findViewById(R.id.setting_username);
		fullNameCell = (SettingTextCell) findViewById(R.id.setting_fullname);
		passwordCell = (SettingTextCell) findViewById(R.id.setting_password);
		passwordCell.setPasswordFont();
		countryCell = (SettingSpinnerCell) findViewById(R.id.setting_country);
		ageCell = (SettingSpinnerCell) findViewById(R.id.setting_age);
		receiveMailToggle = (SettingToggleCell) findViewById(R.id.setting_receive_mail);
		receiveOtherMailToggle = (SettingToggleCell) findViewById(R.id.setting_receive_mail_of_other);
		submitButton = (TextView) findViewById(R.id.common_btn_submit);
		tncText = (TextView) findViewById(R.id.setting_register_tnc);
		
		if (scrollView != null) {
			// Any touch on the scroll view hides the soft keyboard. Returning false lets the
			// scroll view still handle the touch and scroll.
			scrollView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
					return false;
				}
			});
		}
		
		// setEntries also resets each picker to its "please select" state, so no entry counts as
		// chosen until the user opens it.
		if (prefixCell != null) {
			List<FormItem> prefix = DataManager.getPrefixes();
			prefixCell.setEntries(prefix);
		}
		
		if (countryCell != null) {
			List<FormItem> countryList = DataManager.getHomeRegions();
			countryCell.setEntries(countryList);
		}
		
		if (ageCell != null) {
			List<FormItem> yobList = DataManager.getBirthYears();
			ageCell.setEntries(yobList);
		}
		
		if (submitButton != null) {
			submitButton.setFocusable(false);
			submitButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d("RegisterView", "onClick");
					submitRegistration();
				}
			});
		}
		
		// isInEditMode is true in the layout editor, where the settings lookup is skipped.
		if (tncText != null && !isInEditMode()) {
			tncText.setText(Html.fromHtml(SettingsStore.getInstance().getRegisterAgreementHtml(getContext())));
			tncText.setGravity(Gravity.CENTER);
			tncText.setMovementMethod(LinkMovementMethod.getInstance());
			
			// Replace the plain URL spans with the app's own clickable spans
			CharSequence text = tncText.getText();
			// The text is copied and every span is cleared, including any styling from the HTML.
			// Only the link ranges are re-added, each as a UrlClickableSpan over the same start
			// and end as the original URLSpan.
			if (text instanceof Spannable) {
				int end = text.length();
				Spannable sp = (Spannable) tncText.getText();
				URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				style.clearSpans();
				
				for (URLSpan url : urls) {
					UrlClickableSpan myURLSpan = new UrlClickableSpan(context, url.getURL());
					style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				
				tncText.setText(style);
			}
		}
		
		// For these regions the country picker is hidden. The country check in submitRegistration
		// applies only to "hk", so a hidden picker never blocks submission.
		if(AppConfig.currentRegion.equals("sg") || AppConfig.currentRegion.equals("th")
				|| AppConfig.currentRegion.equals("id") || AppConfig.currentRegion.equals("tw")
				|| AppConfig.currentRegion.equals("ph") || AppConfig.currentRegion.equals("my")
				|| AppConfig.currentRegion.equals("in")) {
			countryCell.setVisibility(View.GONE);
		}
		
		fbButton = findViewById(R.id.setting_btn_fb);
		if (fbButton != null) {
			fbButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is cleared before the login is handed to the host. Facebook login
					// starts only if the host is a WelcomeActivity; otherwise the tap does nothing
					// beyond clearing the flag.
					fbSignupPending = false;
					Log.d("RegisterView", "fbMainGrid onClick");
					Context context = getContext();
					if (context instanceof WelcomeActivity) {
						((WelcomeActivity)context).loginFacebook();
					}
				}
			});
		}
		
		googleButton = findViewById(R.id.setting_btn_google);
		if (googleButton != null) {
			googleButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Context context = getContext();
					// Google sign-in starts only if the host is an
					// AndroidProjectFrameworkActivity, with request code 1002.
					if (context instanceof AndroidProjectFrameworkActivity) {
						((AndroidProjectFrameworkActivity)context).signInWithGoogle(1002);
					}
				}
			});
		}
	}

	/**
	 * Checks run in order and only the first failure is reported. For example, a one-character
	 * username gives the invalid-username alert even if the password is empty, because later
	 * checks are skipped. Username length must be 2 to 18 and password length 6 to 20, both
	 * inclusive.
	 */
	private void submitRegistration() {
		logDebug("prefix : " + prefixCell.getSelectedValue() + " " + prefixCell.getSelectedEntry());
		logDebug("country : " + countryCell.getSelectedValue() + " " + countryCell.getSelectedEntry());
		logDebug("yrOfBirth : " + ageCell.getSelectedValue() + " " + ageCell.getSelectedEntry());
		
		int errorResourceId = 0;
		
		if (StringUtils.isEmpty(emailCell.getText())) {
			errorResourceId = R.string.register_alert_missing_email;
		} else if (!StringUtils.isValidEmail(emailCell.getText())) {
			errorResourceId = R.string.register_alert_invalid_email;
		} else if (StringUtils.isEmpty(prefixCell.getSelectedValue()) || prefixCell.getSelectedEntry() == null) {
			errorResourceId = R.string.register_alert_missing_prefix;
		} else if (StringUtils.isEmpty(usernameCell.getText())) {
			errorResourceId = R.string.register_alert_missing_user_name;
		} else if (usernameCell.getText().length() < 2 || usernameCell.getText().length() > 18 
				|| StringUtils.hasInvalidCharacters(usernameCell.getText())) {
			errorResourceId = R.string.register_alert_invalid_user_name;
		} else if (StringUtils.isEmpty(fullNameCell.getText())) {
			errorResourceId = R.string.register_alert_missing_full_name;
		} else if (StringUtils.isEmpty(passwordCell.getText())) {
			errorResourceId = R.string.register_alert_missing_password;
		} else if (passwordCell.getText().length() < 6 || passwordCell.getText().length() > 20) {
			errorResourceId = R.string.register_alert_invalid_password;
		} else if ((StringUtils.isEmpty(countryCell.getSelectedValue()) || countryCell.getSelectedEntry() == null)&& AppConfig.currentRegion.equals("hk")) {
			errorResourceId = R.string.register_alert_missing_country;
		} else if (StringUtils.isEmpty(ageCell.getSelectedValue()) || ageCell.getSelectedEntry() == null) {
			errorResourceId = R.string.register_alert_missing_yob;
		}
		
		// Error alerts use request code 1000.
		if (errorResourceId != 0) {
			PopupLauncher.showAlertDialog((Activity) getContext(), AlertPopupActivity.AlertType.OneBtn, 1000, null,
					errorResourceId, null, R.string.alert_confirm, null, 0);
		} else {
			if(AppConfig.currentRegion.equals("hk")) {
				// The prefix, country and age entries are non-null here, because the checks above
				// required them for "hk".
				DataManager.requestRegister(getContext(), emailCell.getText(), prefixCell.getSelectedEntry().code, usernameCell.getText(),
						fullNameCell.getText(), passwordCell.getText(), countryCell.getSelectedEntry().code, 
						ageCell.getSelectedEntry().code, receiveMailToggle.isOn() ? "1" : "0", 
						receiveOtherMailToggle.isOn() ? "1" : "0", this);
			} else {
				// Outside "hk" the country value comes from the CurrentRegion setting, which
				// LanguagePopupView writes when a region is picked.
				String region = SettingsStore.getSettingString("CurrentRegion");
				DataManager.requestRegister(getContext(), emailCell.getText(), prefixCell.getSelectedEntry().code, usernameCell.getText(),
						fullNameCell.getText(), passwordCell.getText(), region, 
						ageCell.getSelectedEntry().code, receiveMailToggle.isOn() ? "1" : "", 
						receiveOtherMailToggle.isOn() ? "1" : "", this);
			}
		}
	}

	/**
	 * All registration outcomes are handled in onError; this callback does nothing.
	 */
	@Override
	public void onSuccess2(Object response) {
	}

	@Override
	public void onError(String response) {
		// If parsing returns null, no alert is shown.
		LoginResponse data = DataManager.parseErrorResponse(response);
		if (data != null) {
			if (data.status.equals("200") && StringUtils.isEmpty(data.errorId)) {
				// A 200 reply without an error is a success. The success alert uses request code
				// 1001, which keeps it apart from the error alerts (1000).
				PopupLauncher.showAlertDialog((Activity) getContext(), AlertPopupActivity.AlertType.OneBtn, 1001, null,
						R.string.register_alert_successful, null, R.string.alert_confirm, null, 0);
			} else {
				// The error text comes from the resource named after the code, e.g. errorId 12
				// looks up api_error_12. getIdentifier returns 0 when no such resource exists.
				int id = getContext().getResources().getIdentifier("api_error_" + data.errorId, "string", getContext().getPackageName());
				String base = LanguageUtils.getStringResource(id, "");
				// String.format lets the resource text embed the error code through a format
				// placeholder. Text with no placeholder comes back unchanged.
				String title = String.format(base, data.errorId);
				
				// The formatted text is passed as the alert's text argument, with 0 for the
				// resource ids.
				PopupLauncher.showAlertDialog((Activity) getContext(), AlertPopupActivity.AlertType.OneBtn, 1000, title, 0, null, 0, null, 0);
			}
		}
	}

	/**
	 * The host context must be an Activity for this cast.
	 */
	@Override
	public void onDismiss() {
		((Activity) getContext()).finish();
	}

}
