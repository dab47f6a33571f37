/*
 * Passcode entry used during coupon redemption. The submit button reads the typed code and, if it
 * is not blank, hands it to the same onQrScanned method of CouponRedeemQRCodeActivity that
 * receives scanned codes. A blank code shows a one-button alert instead. Hiding the view also
 * hides the soft keyboard.
 */
package com.norvitix.android.ph.activity.coupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import unnamed.PopupLauncher;
import unnamed.StringUtils;

public class CouponPasscodeView extends LinearLayout {
	private EditText passcodeInput;
	private TextView submitButton;
	
	public CouponPasscodeView(Context context) {
		super(context);
		this.initViews();
	}

	public CouponPasscodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}
	
	@SuppressLint("NewApi")
	public CouponPasscodeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews();
	}
	
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.coupon_redeem_passcode_view, this);
		this.passcodeInput = (EditText) this.findViewById(R.id.coupon_redeem_passcode_code);
		this.submitButton = (TextView) this.findViewById(R.id.coupon_redeem_passcode_btn);
		this.submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitPasscode();
			}
		});
		this.submitButton.setClickable(true);
	}
	
	private void submitPasscode() {
		String passcode = this.passcodeInput.getText().toString();
		if (StringUtils.isBlank(passcode)) {
			// For this cast the context must be an Activity. The alert uses request code 1034.
			PopupLauncher.showAlertDialog((Activity)this.getContext(), AlertPopupActivity.AlertType.OneBtn, 1034, null, R.string.api_error_709, null, R.string.alert_ok, null, 0);
		}
		else {
			Context context = this.getContext();
			// Only a CouponRedeemQRCodeActivity context receives the code; in any other context a
			// non-blank submit does nothing.
			if (context instanceof CouponRedeemQRCodeActivity) {
				((CouponRedeemQRCodeActivity) context).onQrScanned(passcode);
			}
		}
	}
	
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Hides the keyboard for both GONE and INVISIBLE, using the input field's window token.
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(this.passcodeInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
