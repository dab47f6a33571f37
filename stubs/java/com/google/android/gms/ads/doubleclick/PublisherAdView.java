// Stands in for Google Play services' DoubleClick PublisherAdView: an empty view; every load ends with no fill.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

import unnamed.AdListenerBase;

public class PublisherAdView extends FrameLayout {
	/** The SDK's error code for "no ad to show". */
	public static final int ERROR_CODE_NO_FILL = 3;

	private String adUnitId;
	private AdSize[] adSizes;
	private AdListenerBase adListener;

	public PublisherAdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSizes(AdSize... adSizes) {
		this.adSizes = adSizes;
	}

	public void setAdListener(AdListenerBase adListener) {
		this.adListener = adListener;
	}

	public void loadAd(PublisherAdRequest request) {
		if (adListener != null) {
			// The failure is reported at once on the calling thread, while the SDK reports it
			// after its ad request ends.
			adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		}
	}

	/** The obfuscated name of loadAd. */
	public void a(PublisherAdRequest request) {
		loadAd(request);
	}

	public void destroy() {
		adListener = null;
	}
}
