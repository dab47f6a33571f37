// Stands in for PayPal MECL's PayPalListener (named PaypalListener here): init done, and the device reference token.
package unnamed;

public interface PaypalListener {

	void onInitFinished();

	void onTokenReceived(String token);
}
