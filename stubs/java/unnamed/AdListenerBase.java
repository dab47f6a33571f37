// Stands in for Google Play services ads' AdListener (named AdListenerBase here): every callback does nothing by default.
package unnamed;

public abstract class AdListenerBase {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}
}
