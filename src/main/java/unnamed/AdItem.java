/*
 * Pairs an ad unit id with the ad view that shows it. Both fields can be changed later and may be
 * null, since nothing checks the arguments.
 */
package unnamed;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AdItem {
    private String adUnitId;
    private PublisherAdView adView;

    public AdItem(String adUnitId, PublisherAdView adView) {
        this.adUnitId = adUnitId;
        this.adView = adView;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public PublisherAdView getAdView() {
        return adView;
    }

    public void setAdView(PublisherAdView adView) {
        this.adView = adView;
    }

}
