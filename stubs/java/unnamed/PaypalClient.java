// Stands in for PayPal MECL's PayPal class (named PaypalClient here): no network, so it never completes a payment; a device reference token comes only from system property paypal.deviceToken.
package unnamed;

import android.content.Context;

import com.paypal.android.MECL.CheckoutButton;

public class PaypalClient {
	private static PaypalClient instance;

	private String language;

	public static PaypalClient initWithAppId(Context context, String appId, int server, PaypalListener listener) {
		instance = new PaypalClient();
		String token = System.getProperty("paypal.deviceToken", "");
		if (listener != null) {
			listener.onInitFinished();
			if (token.length() > 0) {
				listener.onTokenReceived(token);
			}
		}
		return instance;
	}

	public static PaypalClient getInstance() {
		return instance;
	}

	public CheckoutButton getCheckoutButton(Context context, int style, int text) {
		return new CheckoutButton(context);
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
