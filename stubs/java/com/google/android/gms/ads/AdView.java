// Stands in for Google Play services ads' AdView: an empty banner view; every load ends with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.AdListenerBase;
import unnamed.AdRequestParams;

public class AdView extends FrameLayout {
	private AdSize adSize;
	private String adUnitId;
	private AdListenerBase adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListenerBase adListener) {
		this.adListener = adListener;
	}

	/** The obfuscated name of loadAd. */
	public void a(AdRequestParams request) {
		if (adListener != null) {
			// Fails at once on the caller's thread, unlike the SDK, which requests an ad over the
			// network and reports later.
			adListener.onAdFailedToLoad(3);
		}
	}

	/** The obfuscated name of destroy. */
	public void a() {
		adListener = null;
	}
}
