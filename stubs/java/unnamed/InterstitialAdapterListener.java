// Stands in for the Google ads mediation API's MediationInterstitialListener (named InterstitialAdapterListener here).
package unnamed;

public interface InterstitialAdapterListener {

	void onDismissScreen(InterstitialAdapter<?, ?> adapter);

	void onFailedToReceiveAd(InterstitialAdapter<?, ?> adapter, AdTargeting.ErrorCode error);

	void onLeaveApplication(InterstitialAdapter<?, ?> adapter);

	void onPresentScreen(InterstitialAdapter<?, ?> adapter);

	void onReceivedAd(InterstitialAdapter<?, ?> adapter);
}
