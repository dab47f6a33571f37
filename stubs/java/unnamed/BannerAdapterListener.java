// Stands in for the Google ads mediation API's MediationBannerListener (named BannerAdapterListener here).
package unnamed;

public interface BannerAdapterListener {

	void onClick(BannerAdapter<?, ?> adapter);

	void onDismissScreen(BannerAdapter<?, ?> adapter);

	void onFailedToReceiveAd(BannerAdapter<?, ?> adapter, AdTargeting.ErrorCode error);

	void onLeaveApplication(BannerAdapter<?, ?> adapter);

	void onPresentScreen(BannerAdapter<?, ?> adapter);

	void onReceivedAd(BannerAdapter<?, ?> adapter);
}
