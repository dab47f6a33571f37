/*
 * Builds a ViewPager inside the caller's banner area and fills it with views. The location
 * banner's HTML comes first, as a WebView, followed by one IndexTopRestaurantBanner per slide item
 * from IndexManager. init must run first: without a banner area no pager exists, and reload, bind
 * and setBanners do nothing. Every reload clears the page list and builds all pages again, and the
 * dot row is redrawn on each rebuild and each page change. release empties the pages, detaches the
 * pager and clears the dots.
 */
package com.norvitix.android.ph.ui.index;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerInfo;
import unnamed.IndexManager;
import unnamed.SlideItem;
import unnamed.SlidePage;
import unnamed.StringUtils;

/**
 * The home page's banner slider: one page per item of the region's slides (saved from
 * or.ad.indexitem.getlist), after the banner for the user's location when there is one, with a dot
 * per page under it.
 */
public class IndexPageBannerSlider {
    private Activity activity;
    private RelativeLayout bannerArea;
    private LinearLayout dotArea;
    private ViewPager pager;
    /**
     * The adapter reads its count and views straight from this list, so every change must be
     * followed by notifyDataSetChanged.
     */
    private List<View> pages = new ArrayList<View>();
    private BannerInfo locationBanner;

    /**
     * Serves the prebuilt views held in pages. It creates no views of its own.
     */
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // POSITION_NONE makes the pager drop and re-add every attached view after
        // notifyDataSetChanged, because the old view objects are no longer in the list.
        @Override
        public int getItemPosition(Object object) {
            // every page is rebuilt on reload
            return POSITION_NONE;
        }
    };

    public IndexPageBannerSlider(Activity activity) {
        this.activity = activity;
    }

    public void init(RelativeLayout bannerArea, LinearLayout dotArea) {
        this.bannerArea = bannerArea;
        this.dotArea = dotArea;
        // A null banner area leaves pager null. That turns reload off and makes needsLocation
        // return false.
        if (bannerArea != null) {
            pager = new ViewPager(activity);
            pager.setAdapter(adapter);
            pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showDots(position);
                }
            });
            bannerArea.addView(pager, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Fills the slider for the page's content view.
     */
    public void bind(View contentView) {
        // The content view is not read. Binding is the same as a plain reload.
        reload();
    }

    /**
     * Rebuilds the pages from the saved slides and the location banner.
     */
    public void reload() {
        // Before init with a banner area, or after release, there is nothing to fill.
        if (pager == null) {
            return;
        }
        pages.clear();
        // The banner page is added only when its HTML is not empty. For example, a banner plus two
        // slides of three items each gives 1 + 6 = 7 pages and seven dots.
        if (locationBanner != null && !StringUtils.isEmpty(locationBanner.topFixedHtml)) {
            WebView bannerView = new WebView(activity);
            bannerView.loadDataWithBaseURL(null, locationBanner.topFixedHtml, "text/html", "utf-8", null);
            pages.add(bannerView);
        }
        List<SlidePage> slides = IndexManager.getInstance().getSlideList(activity);
        if (slides != null) {
            for (SlidePage slide : slides) {
                for (SlideItem item : slide.slideItems) {
                    IndexTopRestaurantBanner banner = new IndexTopRestaurantBanner(activity);
                    banner.bindRestaurant(slide, item);
                    pages.add(banner);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Redraws the dots for the new page count and marks the pager's current index.
        showDots(pager.getCurrentItem());
    }

    /**
     * The banners found for the user's location; null when there are none.
     */
    public void setBanners(BannerInfo banners) {
        locationBanner = banners;
        reload();
    }

    /**
     * True exactly while a pager exists, that is, after init with a banner area and before
     * release.
     */
    public boolean needsLocation() {
        return pager != null;
    }

    public void release() {
        pages.clear();
        if (pager != null) {
            // Runs after the list is cleared, so the pager drops its page views before it is
            // itself removed.
            adapter.notifyDataSetChanged();
            // bannerArea cannot be null here, because the pager is only created when a banner area
            // was given.
            bannerArea.removeView(pager);
            pager = null;
        }
        if (dotArea != null) {
            dotArea.removeAllViews();
        }
    }

    /**
     * Rebuilds one dot per page, orange for the current page and grey for the rest. For example,
     * current 2 of 4 pages gives grey, grey, orange, grey.
     */
    private void showDots(int current) {
        if (dotArea == null) {
            return;
        }
        dotArea.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(activity);
            dot.setImageResource(i == current ? R.drawable.dot_small_orange : R.drawable.dot_small_grey);
            dot.setPadding(3, 0, 3, 0);
            dotArea.addView(dot);
        }
    }
}
