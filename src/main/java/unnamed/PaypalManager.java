/*
 * Holds one shared PayPal checkout setup for coupon purchases, plus the server calls around it.
 * getInstance creates the object on first use; its constructor initialises PaypalClient with the
 * application context and registers this object as the listener. When onTokenReceived fires, the
 * token is stored, the client language is set by region, and the token is forwarded to the
 * purchase activity given through setActivity. The static methods send the get-token and confirm
 * requests as signed POSTs and parse the JSON replies into LocalizedNameRecord fields.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.activity.coupon.CouponPurchaseActivity;
import com.paypal.android.MECL.CheckoutButton;

import org.json.JSONException;
import org.json.JSONObject;

public class PaypalManager implements PaypalListener {
	private static PaypalManager instance;

	public static final String APP_ID = "YOUR_PAYPAL_APP_ID";
	public static final int MODE = 0;
	public static final String CANCEL_URL = "http://paypalcancel.htm";
	public static final String RETURN_URL = "http://paypalreturn.htm";
	/**
	 * Supplies the context for the checkout button and receives the token; it stays null until
	 * setActivity is called.
	 */
	private CouponPurchaseActivity activity;
	/**
	 * Empty until onTokenReceived runs, and getCheckoutButton returns null while it is empty.
	 */
	public String token = "";
	/**
	 * Guards init so that initWithAppId runs only once for this instance, even when init is called
	 * again after construction.
	 */
	public boolean initialized = false;
	private static final String TAG = "PaypalManager";

	public static PaypalManager getInstance() {
		if (PaypalManager.instance == null) {
			PaypalManager.instance = new PaypalManager();
		}
		return PaypalManager.instance;
	}

	public void setActivity(CouponPurchaseActivity activity) {
		this.activity = activity;
	}

	public PaypalManager() {
		init();
	}

	@Override
	public void onInitFinished() {

	}

	public void init() {
		if (!initialized) {
			PaypalClient.initWithAppId(
					NorvitixApp.getAppContext(),
					APP_ID,
					MODE, this);
			initialized = true;
		}
	}

	public CheckoutButton getCheckoutButton() {

		// A button is built only after a token has arrived and the client exists; otherwise
		// callers get null.
		if (!StringUtils.isEmpty(token) && PaypalClient.getInstance() != null) {
			return PaypalClient.getInstance().getCheckoutButton(activity, 2, 0);
		}
		return null;
	}

	public String getToken() {
		return this.token;
	}

	@Override
	public void onTokenReceived(String token) {

		this.token = token;
		if (PaypalClient.getInstance() != null) {
			// The client language is picked between the two locale tags by
			// LanguageUtils.getRegionText, before the token is handed to the activity.
			PaypalClient.getInstance().setLanguage(LanguageUtils.getRegionText("zh_TW","en_US"));
		}
		if (activity != null) {
			// Without an activity set, the token is only stored and can be read later through
			// getToken.
			activity.setPaypalToken(token);
		}
	}

	public static void requestPaypalToken(Context activity,
			String couponId, String quantity, String total, String shipping,
			String address, ResultListener resultListener) {
		// Builds a one-coupon order: the _1 suffixes together with max_coupon_index 1 describe a
		// single coupon line. The shipping argument is sent as recipient_name.
		ApiRequest request = ApiClient.newApiRequest();
		request.addParam("method", "or.user.coupon.paypal.gettoken");
		request.addParam("auth_token",
				SettingsStore.getSettingString("NorviTixUserToken"),
				true);
		request.addParam("coupon_id_1", couponId);
		request.addParam("coupon_quantity_1", quantity);
		request.addParam("coupon_total_amount_1", total);
		request.addParam("recipient_name", shipping);
		request.addParam("delivery_address", address);
		request.addParam("max_coupon_index", "1");

		request.addParam("paypal_cancel_url",
				PaypalManager.CANCEL_URL);
		request.addParam("paypal_return_url",
				PaypalManager.RETURN_URL);
		// api_sig is built from the request as it stands, so it is added after every other
		// parameter.
		request.addParam("api_sig", request.getLegacyQuery());

		// The reply goes to resultListener; unlike confirmPaypalCheckout, this method does not
		// return the task.
		ApiTask task = new ApiTask(resultListener, false, activity);
		task.setQuery(request.buildQuery());
		task.send("POST", request.getSelf());

	}

	public static ApiTask confirmPaypalCheckout(Context activity,
			String couponOrderId, String token, String id, String success,
			ResultListener resultListener) {
		ApiRequest request = ApiClient.newApiRequest();
		request.addParam("method", "or.user.coupon.paypal.confirm");
		request.addParam("auth_token",
				SettingsStore.getSettingString("NorviTixUserToken"),
				true);
		request.addParam("coupon_order_id", couponOrderId);
		request.addParam("paypal_express_checkout_token", token);
		request.addParam("paypal_payer_id", id);
		request.addParam("paypal_is_success", success);
		request.addParam("api_sig", request.getLegacyQuery());

		ApiTask task = new ApiTask(resultListener, false, activity);
		task.setQuery(request.buildQuery());
		task.send("POST", request.getSelf());
		return task;
	}

	/**
	 * On success, nameLang1 holds the checkout token and nameLang2 the coupon order id; a missing
	 * Data or CouponOrder object leaves both at their defaults. Returns null when parsing throws
	 * or when SettingsStore.handleErrors reports an error.
	 */
	public static LocalizedNameRecord parseCouponOrder(String jsonString) {
		LocalizedNameRecord result = null;
		final LocalizedNameRecord paypalResult = new LocalizedNameRecord();
		try {
			final JSONObject root = JsonUtils.getJsonObjectOrThrow(
					JSONObjectInstrumentation.init(jsonString), "Root");
			if (root != null) {
				final JSONObject data = JsonUtils.optJsonObject(root, "Data");
				if (data != null) {
					final JSONObject coupon = JsonUtils.optJsonObject(data, "CouponOrder");
					if (coupon != null) {
						paypalResult.nameLang1 = coupon
								.optString("PaypalExpressCheckoutToken");
						paypalResult.nameLang2 = coupon
								.optString("CouponOrderId");
					}
				}

				// This check runs after the fields are read, and also when Data is null; a true
				// result discards the parsed values.
				if (SettingsStore.handleErrors(data)) {
					return null;
				}
			}
			// Also reached when root is null, in which case the empty record is returned.
			result = paypalResult;
		} catch (JSONException e) {
			e.printStackTrace();

			Log.d(TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();

			Log.d(TAG, e.toString());
		}

		return result;
	}

	/**
	 * Stores the Succeed value in code. Unlike parseCouponOrder, no error check is made, and null
	 * is returned only when parsing throws.
	 */
	public static LocalizedNameRecord parseSucceedResult(String jsonString) {
		final LocalizedNameRecord paypalResult = new LocalizedNameRecord();
		try {
			final JSONObject root = JsonUtils.getJsonObjectOrThrow(
					JSONObjectInstrumentation.init(jsonString), "Root");
			if (root != null) {
				final JSONObject data = JsonUtils.optJsonObject(root, "Data");
				if (data != null) {
					paypalResult.code = data.optString("Succeed");
				}
			}
			return paypalResult;
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
		}

		return null;
	}

}
