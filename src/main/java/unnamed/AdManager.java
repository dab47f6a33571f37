/*
 * Builds ad views for restaurant lists, coupon lists, info tabs and interstitials, plus the
 * targeting request that goes with them. Each create method first calls initSizes, which fixes a
 * shared size set from the screen width on its first run. It then picks an ad unit id and hands it
 * to buildAdView, which constructs the PublisherAdView and registers it with the application under
 * the caller's context string. styleWebViews and createAdRequest stand apart: one tunes WebViews
 * found in a view tree, the other packs search filters into request extras.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.norvitix.android.ph.NorvitixApp;

public class AdManager {

    public enum AdCategory {
        ORGANIC,
        BUFFET,
        HOTPOT
    }


    /**
     * Interstitial dimensions in AdSize units, used only to build interstitialSize; WIDE_WIDTH
     * also gives the width of the fallback banner size in buildAdView.
     */
    private static final int NARROW_WIDTH = 320;
    private static final int NARROW_HEIGHT = 480;
    private static final int WIDE_WIDTH = 360;
    private static final int WIDE_HEIGHT = 520;

    /**
     * Shared by all callers and filled once by initSizes, so it stays null until the first create
     * call; buildAdView covers a null array with a single fallback size.
     */
    public static AdSize[] adSizes = null;
    public static AdSize interstitialSize = null;

    /**
     * Candidate banner sizes for screens at least AppConfig.screenWidth wide; every entry is 360
     * wide and only the height varies, so the ad server may fill any of these heights.
     */
    private static final AdSize[] wideBannerSizes = {
            new AdSize(360, 56),
            new AdSize(360, 60),
            new AdSize(360, 90),
            new AdSize(360, 112),
            new AdSize(360, 281),
            new AdSize(360, 405)
    };

    /**
     * Narrow-screen counterpart of wideBannerSizes, with every entry 320 wide.
     */
    private static final AdSize[] narrowBannerSizes = {
            new AdSize(320, 50),
            new AdSize(320, 53),
            new AdSize(320, 80),
            new AdSize(320, 100),
            new AdSize(320, 250),
            new AdSize(320, 360)
    };



    /**
     * With isAmex true one fixed unit is used and adIdx and category are ignored. Otherwise
     * category picks the id family: HOTPOT, BUFFET, or the default family for ORGANIC or null.
     * adIdx then picks slot 1 or 2 when it matches RestaurantListAdapter's first or second ad
     * position; any other index gets slot 3.
     */
    public static PublisherAdView createBanner(Context context, Integer adIdx, boolean isAmex, AdCategory category) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        initSizes(screenWidth);

        PublisherAdView adView;
        if (isAmex) {
            adView = buildAdView(context, "/00000000/orhk_an_AMEX_banner", adSizes);
        } else {
            String adId1;
            String adId2;
            String adId3;
            if (AdCategory.HOTPOT.equals(category)) {
                adId1 = "/00000000/orph_an_hotpot_SR1_banner_1";
                adId2 = "/00000000/orph_an_hotpot_SR1_banner_2";
                adId3 = "/00000000/orph_an_hotpot_SR1_banner_3";
            } else if (AdCategory.BUFFET.equals(category)) {
                adId1 = "/00000000/orph_an_buffet_SR1_banner_1";
                adId2 = "/00000000/orph_an_buffet_SR1_banner_2";
                adId3 = "/00000000/orph_an_buffet_SR1_banner_3";
            } else {
                adId1 = "/00000000/orph_an_SR1_banner_1";
                adId2 = "/00000000/orph_an_SR1_banner_2";
                adId3 = "/00000000/orph_an_SR1_banner_3";
            }

            if (adIdx == RestaurantListAdapter.firstAdPosition) {
                adView = buildAdView(context, adId1, adSizes);
            } else if (adIdx == RestaurantListAdapter.secondAdPosition) {
                adView = buildAdView(context, adId2, adSizes);
            } else {
                adView = buildAdView(context, adId3, adSizes);
            }
        }

        return adView;
    }

    /**
     * Same slot rule as createBanner, checked against CouponListAdapter's hotmob positions, with
     * one coupon id family and no category or isAmex choice.
     */
    public static PublisherAdView createCouponBanner(Context context, Integer adIdx) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        initSizes(screenWidth);

        PublisherAdView adView;
        if (adIdx == CouponListAdapter.hotmobFirstPosition) {
            adView = buildAdView(context, "/00000000/orph_an_CouponSR1_banner_1", adSizes);
        } else if (adIdx == CouponListAdapter.hotmobSecondPosition) {
            adView = buildAdView(context, "/00000000/orph_an_CouponSR1_banner_2", adSizes);
        } else {
            adView = buildAdView(context, "/00000000/orph_an_CouponSR1_banner_3", adSizes);
        }

        return adView;
    }

    /**
     * TabType.info takes a banner_1 unit and any other tab value a banner_2 unit; isAmex then
     * chooses between the two id families for that slot.
     */
    public static PublisherAdView createInfoBanner(Context context, OverviewViewListAdapter.TabType adIdx, boolean isAmex) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        initSizes(screenWidth);

        PublisherAdView adView;
        if (adIdx == OverviewViewListAdapter.TabType.info) {
            if (isAmex) {
                adView = buildAdView(context, "/00000000/orhk_an_AMEX_SR2_banner_1", adSizes);
            } else {
                adView = buildAdView(context, "/00000000/orph_an_SR2_banner_1", adSizes);
            }
        } else {
            if (isAmex) {
                adView = buildAdView(context, "/00000000/orhk_an_AMEX_SR2_banner_2", adSizes);
            } else {
                adView = buildAdView(context, "/00000000/orph_an_SR2_banner_2", adSizes);
            }
        }

        return adView;
    }

    /**
     * Wraps the single size chosen by initSizes, 360x520 or 320x480, in a one-element array so the
     * interstitial is requested at exactly that size.
     */
    public static PublisherAdView createInterstitialAd(Context context) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        initSizes(screenWidth);

        AdSize[] interstitialSizes = new AdSize[1];
        interstitialSizes[0] = interstitialSize;

        PublisherAdView adView = buildAdView(context, "/00000000/orph_an_interstitial", interstitialSizes);
        return adView;
    }

    /**
     * The view is built from the application instance, not from the passed context. The context
     * serves only as the addBanner key, through its toString, and a null context skips that
     * registration. A null or empty size array falls back to one 360x56 size.
     */
    private static PublisherAdView buildAdView(Context context, String adName, AdSize[] adSizes) {
        PublisherAdView adView = new PublisherAdView(NorvitixApp.getInstance());
        adView.setAdUnitId(adName);
        if (adSizes != null && adSizes.length > 0) {
            adView.setAdSizes(adSizes);
        } else {
            adView.setAdSizes(new AdSize(WIDE_WIDTH, 56));
        }

        if (context != null) {
            NorvitixApp.getInstance().addBanner(context.toString(), adView);
        }

        return adView;
    }

    /**
     * Its body runs only while adSizes is null, so the width seen on the first call decides both
     * the banner set and the interstitial size for the rest of the process. Example: a first width
     * at or above AppConfig.screenWidth stores the 360-wide sizes and 360x520, and a later
     * narrower width changes nothing.
     */
    private static void initSizes(int screenWidth) {
        if (adSizes == null) {
            if (screenWidth >= AppConfig.screenWidth) {
                // wide screen
                adSizes = wideBannerSizes;
                interstitialSize = new AdSize(WIDE_WIDTH, WIDE_HEIGHT);
            } else {
                // narrow screen
                adSizes = narrowBannerSizes;
                interstitialSize = new AdSize(NARROW_WIDTH, NARROW_HEIGHT);
            }
        }
    }

    /**
     * Depth-first walk of the view tree. Each WebView found loses its fading edges and scroll bars
     * and gets the SINGLE_COLUMN layout, and each nested ViewGroup is searched the same way. Other
     * views are left alone, and a null group returns at once.
     */
    public static void styleWebViews(ViewGroup vg) {
        if (vg == null) {
            return;
        }

        int n = vg.getChildCount();
        for (int idx = 0; idx < n; idx++) {
            View v = vg.getChildAt(idx);
            if (v instanceof WebView) {
                WebView mWebView = (WebView) v;
                mWebView.setVerticalFadingEdgeEnabled(false);
                mWebView.setVerticalScrollBarEnabled(false);
                mWebView.setHorizontalFadingEdgeEnabled(false);
                mWebView.setHorizontalScrollBarEnabled(false);

                WebSettings webSettings = mWebView.getSettings();
                WebSettings.LayoutAlgorithm algorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
                webSettings.setLayoutAlgorithm(algorithm);
            } else if (v instanceof ViewGroup) {
                // recursively style webviews
                styleWebViews((ViewGroup) v);
            }
        }
    }


    /**
     * Puts the current region and language under fixed keys in a Bundle, adding the five search
     * condition ids only when so is not null. The Bundle is passed to Z and the result is built
     * through V.a, so a null so still yields a request carrying region and language.
     */
    public static V createAdRequest(SearchConditionObject so) {
        Bundle extras = new Bundle();
        extras.putString("ph", SettingsStore.getSettingString("CurrentRegion"));
        extras.putString("language", SettingsStore.getLanguageCode());

        if (so != null) {
            extras.putString("amenity", so.getAmountId());
            extras.putString("cuisine", so.getCuisineId());
            extras.putString("dish", so.getDishId());
            extras.putString("district", so.getDistrictId());
            extras.putString("landmark", so.getLandmarkId());
        }

        V adRequest = new V.a().a(new Z(extras)).a();

        return adRequest;
    }
}
