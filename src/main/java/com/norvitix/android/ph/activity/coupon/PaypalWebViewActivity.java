/*
 * Runs a PayPal checkout page in a WebView and reports its result to the server. It takes the
 * start URL, coupon type, order id and token from Intent extras. handleUrl catches the return and
 * cancel URLs and calls PaypalManager.confirmPaypalCheckout with "1" or "0". The reply arrives in
 * onError, which either closes the screen, when back was pressed, or shows a success or failure
 * popup. onActivityResult then sends the user back to browsing, opens the purchase list, or
 * finishes.
 */
package com.norvitix.android.ph.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.GaManager;
import unnamed.ApiTask;
import unnamed.Coupon;
import unnamed.LocalizedNameRecord;
import unnamed.PaypalManager;
import unnamed.PopupLauncher;
import unnamed.ResponseListener;
import unnamed.StringUtils;

public class PaypalWebViewActivity extends AndroidProjectFrameworkActivity implements ResponseListener {

	private static final String TAG = "PaypalWebViewActivity";
	protected WebView webView;

	// to store coupon information
	private String couponType;
	private String couponOrderId;
	private String ecToken;
	/**
	 * Assigned only by cancelPayment, so it limits the cancel confirmation to one request; the
	 * success path does not set it.
	 */
	private ApiTask paymentTask = null;
	/**
	 * Set by the back key so the server reply closes the screen directly instead of showing a
	 * result popup.
	 */
	private boolean backPressed = false;

	@Override
	protected void reload() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,R.layout.setting_webview,"");
		
		// setup webview
		webView = (WebView) findViewById(R.id.setting_webview);
		if (null != webView) {
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView viw, String url) {
					// Returning true stops the WebView from loading the return and cancel URLs
					// itself.
					return handleUrl(url);
				}

				@Override
				public void onLoadResource(WebView view, String url) {
				}
			});
		}
		
		// get url
	    Bundle extras = getIntent().getExtras();
		if(extras != null) {
			String url = extras.getString("url");
			Log.d(TAG, "url:" + url);
			loadUrl(url);
			
			// get coupon information from extra
			couponType = extras.getString("couponType");
			ecToken = extras.getString("ecToken");
			couponOrderId = extras.getString("couponOrderId");
		}
		
		this.setHeaderTitle(getResources().getString(R.string.coupon_pay_pal_title));
		
		GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".coupon.paypal"), new HashMap<String, String>());
	}

	public boolean handleUrl(String url) {
		Log.d(TAG, "onLoadingUrl:" + url);
		boolean didHandleUrl = false;
		if (url.contains("http://paypalreturn.htm")) {
			// this case is successfully paid and the success callback
			didHandleUrl = true;
			String payerId = "";
			Pattern pattern = Pattern.compile("PayerID=([A-Za-z0-9]*)");
			Matcher regexMatcher = pattern.matcher(url);
			if (regexMatcher.find() && regexMatcher.groupCount() >= 1) {
				payerId = regexMatcher.group(1);
			}
			PaypalManager.confirmPaypalCheckout(this, couponOrderId, ecToken, payerId, "1", this);

		} else if (url.contains("http://paypalcancel.htm")) {
			// cancel payment
			didHandleUrl = true;
			cancelPayment();
		}
		return didHandleUrl;
	}

	public void loadUrl(String url) {
		if (webView != null && !StringUtils.isEmpty(url)) {
			Log.d(TAG, "loading webview:" + url);
			webView.loadUrl(url);
		}
	}

	public void cancelPayment() {
		if (paymentTask == null) {
			// Sends "0" with no payer id to cancel the order.
			paymentTask = PaypalManager.confirmPaypalCheckout(this, couponOrderId, ecToken, "", "0", this);
		}
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		backPressed = true;
		// Does not call super, so back does not close the screen at once; finish happens when the
		// cancel reply reaches onError.
		cancelPayment();
	}

	@Override
	public void onSuccess2(Object customData) {}

	@Override
	public void onError(String errorResponse) {
		LocalizedNameRecord status = PaypalManager.parseSucceedResult(errorResponse);
		if (backPressed) {
			this.finish();
		} else {
			PopupWindow.OnDismissListener listener=new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					PaypalWebViewActivity.this.finish();
				}
			};
			WeakReference<PopupWindow.OnDismissListener> weakRef=new WeakReference<PopupWindow.OnDismissListener>(listener);
			
			// Status "1" counts as a paid order. Mobile-app vouchers get a "view purchased coupon"
			// button, and other types get "view purchase history".
			if (status.code.equals("1")) {
				Log.d(TAG, couponType.toString());
				boolean showButton = couponType.equals("" + Coupon.CouponType.VoucherCouponMobileApp.getCode());
				
				PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.TwoBtnVertical, 1003, null, 
						(showButton ? R.string.coupon_successfully_purchased : R.string.coupon_successfully_purchased_mail_voucher), 
						null, R.string.coupon_continue_browsing, null, (showButton ? R.string.coupon_view_purchased_coupon : R.string.coupon_view_purchase_history));
				
			} else {
				PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1004, null, 
						R.string.coupon_fail_purchased, null, R.string.alert_ok, null, 0);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (requestCode == 1003 && resultCode == RESULT_OK) {
			int result = data.getExtras().getInt("AlertPopupActivityBtnPressResult");
			// Button 1 on popup 1003 returns to the caller with a "back" extra naming
			// CouponListActivity. The other button opens MyCouponListActivity on its paid tab.
			if (result == 1) {
				//continue
				Intent intent = new Intent();
				intent.putExtra("back", CouponListActivity.class.getName());
				setResult(RESULT_OK, intent);
				finish();
				return;
			} else {
				//purchased
				Intent intent=new Intent(this,MyCouponListActivity.class);
				Bundle bundle=new Bundle();
				bundle.putBoolean("isPurchased", true);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
				return;
			}
		} else if (requestCode == 1003 && resultCode != RESULT_OK) {
			if (data.getExtras().getInt("AlertPopupActivityBtnPressResult") == 0) {
				finish();
			}
		}
		
		// Popup 1004, the failure notice, always closes the screen; every other code goes to the
		// parent, including a 1003 that was not RESULT_OK.
		if (requestCode == 1004) {
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void finish() {
		// afterFinish runs after the system finish, so every exit path, including the popup
		// handlers, gets the same follow-up.
		super.finish();
		this.afterFinish();
	}

}
