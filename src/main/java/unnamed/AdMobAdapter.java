/*
 * Connects a mediation layer to an AdView for banners and a FullScreenAd for interstitials, with
 * one adapter instance serving both. Each load call builds a new view or ad, attaches a listener
 * that passes ad events back to the caller's mediation listener with this adapter as the source,
 * and loads it with a request from buildAdRequest. The adapter holds at most one banner and one
 * interstitial at a time, and destroy releases both.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Date;
import java.util.Set;

public final class AdMobAdapter implements BannerAdapter<Z, RequestParam>, InterstitialAdapter<Z, RequestParam> {
    /**
     * Set by loadBanner and returned by getBannerView. Null before the first load and after
     * destroy.
     */
    private AdView bannerView;
    /**
     * Set by loadInterstitial and used by showInterstitial. Null before the first load and after
     * destroy.
     */
    private FullScreenAd interstitialAd;

    /**
     * Copies the optional targeting fields from the mediation request into the builder, then
     * writes the mediation keys into the Z object's Bundle and attaches it. A null birthday,
     * gender or keyword set is skipped, so an empty request still produces a request with the
     * extras set.
     */
    private static AdRequestParams buildAdRequest(Context context, MediationRequestInfo adRequest, Z adMobExtras,
            RequestParam serverParameters) {
        AdRequestParams.Builder builder = new AdRequestParams.Builder();

        // Set optional request parameters, if present.
        Date birthday = adRequest.getBirthday();
        if (birthday != null) {
            builder.setBirthday(birthday);
        }
        AdTargeting.Gender gender = adRequest.getGender();
        if (gender != null) {
            builder.setGender(AdValueMapper.mapGender(gender));
        }
        Set<String> keywords = adRequest.getKeywords();
        if (keywords != null) {
            for (String keyword : keywords) {
                builder.addKeyword(keyword);
            }
        }
        if (adRequest.isTesting()) {
            // Test requests register the current device's id from DeviceIdHelper as a test device.
            builder.addTestDevice(DeviceIdHelper.getDeviceId(context));
        }
        // A position of -1 leaves placement unset. Any other value sets top placement only when it
        // equals 1, so 0 and 2 both give false.
        if (serverParameters.position != -1) {
            builder.setTopPosition(serverParameters.position == 1);
        }

        // When no Z is passed in, one is created around an empty Bundle, so the getExtras call
        // below has an object to act on.
        if (adMobExtras == null) {
            adMobExtras = new Z(new Bundle());
        }

        Bundle bundle = adMobExtras.getExtras();
        // These keys are written on every request and overwrite any values of the same name
        // already in the Bundle. "_ad" is added only when the label is non-empty.
        bundle.putInt("gw", 1);
        // Set mediation information.
        bundle.putString("mad_hac", serverParameters.madHac);
        if (!TextUtils.isEmpty(serverParameters.label)) {
            bundle.putString("_ad", serverParameters.label);
        }
        bundle.putBoolean("_noRefresh", true);

        builder.setExtras(adMobExtras);
        return builder.build();
    }

    /**
     * Calls a() on the banner view, then clears both references. Afterwards getBannerView returns
     * null, and showInterstitial needs a new loadInterstitial first.
     */
    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.a();
            bannerView = null;
        }
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public void loadBanner(BannerAdapterListener listener, Activity context,
            RequestParam serverParameters, RequestedAdSize size, MediationRequestInfo request,
            Z adMobExtras) {
        // Each call creates a new AdView sized to the requested width and height, and replaces the
        // reference to any earlier view.
        bannerView = new AdView(context);
        bannerView.setAdSize(new AdSize(
                size.getWidth(), size.getHeight()));
        bannerView.setAdUnitId(serverParameters.pubId);
        bannerView.setAdListener(new BannerListener(this, listener));
        // The load is issued last, so the size, unit id and listener are already set when it
        // starts.
        bannerView.a(buildAdRequest(context, request, adMobExtras,
                serverParameters));
    }

    @Override
    public void loadInterstitial(InterstitialAdapterListener listener, Activity context,
            RequestParam serverParameters, MediationRequestInfo request, Z adMobExtras) {
        interstitialAd = new FullScreenAd(context);
        interstitialAd.setAdUnitId(serverParameters.pubId);
        interstitialAd.setAdListener(new InterstitialListener(this, listener));
        interstitialAd.loadAd(buildAdRequest(context, request, adMobExtras, serverParameters));
    }

    @Override
    public Class<Z> getAdExtrasClass() {
        return Z.class;
    }

    @Override
    public Class<RequestParam> getServerParametersClass() {
        return RequestParam.class;
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    /**
     * Requires a prior loadInterstitial with no destroy in between, because it calls show on
     * interstitialAd directly.
     */
    @Override
    public void showInterstitial() {
        interstitialAd.show();
    }

    /**
     * Passes each interstitial event to the mediation listener one to one, with the owning adapter
     * as source. Load error codes are mapped through AdValueMapper.
     */
    static final class InterstitialListener extends AdListenerBase {
        private final AdMobAdapter adapter;
        private final InterstitialAdapterListener listener;

        public InterstitialListener(AdMobAdapter adapter, InterstitialAdapterListener listener) {
            this.adapter = adapter;
            this.listener = listener;
        }

        @Override
        public void onAdClosed() {
            listener.onDismissScreen(adapter);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            listener.onFailedToReceiveAd(adapter,
                    AdValueMapper.mapErrorCode(errorCode));
        }

        @Override
        public void onAdOpened() {
            listener.onPresentScreen(adapter);
        }

        @Override
        public void onAdLeftApplication() {
            listener.onLeaveApplication(adapter);
        }

        @Override
        public void onAdLoaded() {
            listener.onReceivedAd(adapter);
        }
    }

    /**
     * Forwards events like InterstitialListener, except that opening the banner reports onClick
     * and then onPresentScreen, in that order.
     */
    static final class BannerListener extends AdListenerBase {
        private final AdMobAdapter adapter;
        private final BannerAdapterListener listener;

        public BannerListener(AdMobAdapter adapter, BannerAdapterListener listener) {
            this.adapter = adapter;
            this.listener = listener;
        }

        @Override
        public void onAdClosed() {
            listener.onDismissScreen(adapter);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            listener.onFailedToReceiveAd(adapter,
                    AdValueMapper.mapErrorCode(errorCode));
        }

        @Override
        public void onAdOpened() {
            listener.onClick(adapter);
            listener.onPresentScreen(adapter);
        }

        @Override
        public void onAdLeftApplication() {
            listener.onLeaveApplication(adapter);
        }

        @Override
        public void onAdLoaded() {
            listener.onReceivedAd(adapter);
        }
    }
}
