// Stands in for Google Play services ads' InterstitialAd (named FullScreenAd here): nothing loads, so nothing is shown.
package unnamed;

import android.content.Context;

public class FullScreenAd {
	private String adUnitId;
	private AdListenerBase adListener;

	public FullScreenAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListenerBase adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequestParams request) {
		if (adListener != null) {
			// Fails at once with code 3, no fill, even with no ad unit id set, which the SDK
			// refuses with an exception.
			adListener.onAdFailedToLoad(3);
		}
	}

	public void show() {
	}
}
