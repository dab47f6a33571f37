/*
 * ViewPager for zoomable photo pages that tracks the selected page itself and resets zoom on page
 * change. At construction it installs its own listener on super; the public
 * setOnPageChangeListener only stores the caller's listener, to which every callback is forwarded
 * after local handling. getCurrentItem returns the page recorded by onPageSelected, and the
 * settling handler uses it to find that page's OverviewDetailImageView by tag and zoom it back to
 * scale 1. canScroll asks that image whether it can still pan before the pager takes a drag.
 */
package com.norvitix.android.ph.item;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.norvitix.android.ph.activity.overview.photo.OverviewDetailImageView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import unnamed.LogUtils;

public class ViewPagerWithImageViewTouch extends ViewPager {

    /**
     * Set only by onPageSelected; getCurrentItem returns it instead of ViewPager's own index.
     */
    private int currentPage;
    /**
     * Page whose zoom was last reset, so settling repeatedly on one page resets it only once.
     */
    private int previousPosition;

    private OnPageChangeListener userPageChangeListener;

    private void logMessage(String message) {
        LogUtils.logDebug("ViewPagerWithImageViewTouch >>> " + message);
    }

    public ViewPagerWithImageViewTouch(Context context) {
        super(context);
        initPageChangeListener();
    }

    public ViewPagerWithImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageChangeListener();
    }

    private void initPageChangeListener() {
        currentPage = 0;
        // getCurrentItem is overridden, so this reads currentPage and starts at 0.
        previousPosition = this.getCurrentItem();

        // super is required here: this class's override only stores the caller's listener and
        // would install nothing.
        super.setOnPageChangeListener(new OnPageChangeListener() {

            public void onPageSelected(int position) {
                logMessage("onPageSelected " + position);
                currentPage = position;
                if (userPageChangeListener != null) {
                    userPageChangeListener.onPageSelected(position);
                }
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                logMessage("onPageScrolled " + position + " " + positionOffset + " " + positionOffsetPixels);
                if (userPageChangeListener != null) {
                    userPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            public void onPageScrollStateChanged(int state) {
                logMessage("onPageScrollStateChanged  " + state + ", previousPosition " + previousPosition + ", getCurrentItem() " + getCurrentItem());
                // Example: with previousPosition 0, currentPage 1 and state SETTLING, the view
                // tagged OverviewDetailImageView1 is looked up, its image gets zoomTo(1, 300), and
                // previousPosition becomes 1.
                if (state == ViewPager.SCROLL_STATE_SETTLING && previousPosition != getCurrentItem()) {
                    try {
                        // reset zoom level of the current page's image
                        OverviewDetailImageView imageViewTouchParentView = (OverviewDetailImageView) findViewWithTag("OverviewDetailImageView" + getCurrentItem());
                        if (imageViewTouchParentView != null) {
                            ImageViewTouch imageViewTouch = imageViewTouchParentView.getImageView();
                            logMessage("imageViewTouch index " + getCurrentItem() + ": " + imageViewTouch);
                            if (imageViewTouch != null) {
                                imageViewTouch.zoomTo(1, 300);
                            }
                        }
                        // Updated even when no tagged view is found, so a missing page is not
                        // looked up again until the page changes.
                        previousPosition = getCurrentItem();
                    } catch (ClassCastException e) {
                        logMessage("This view pager should have only ImageViewTouch as a children. " + e.toString());
                    }
                }
                if (userPageChangeListener != null) {
                    userPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Does not call super, so the internal listener stays installed; null just stops
        // forwarding.
        this.userPageChangeListener = listener;
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        boolean canScroll = false;
        // For photo pages the image decides from dx alone; checkV, x and y are not used there.
        if (v instanceof OverviewDetailImageView) {
            logMessage("canScroll ImageViewTouch");
            ImageViewTouch imageViewTouch = ((OverviewDetailImageView) v).getImageView();
            canScroll = imageViewTouch.canScroll(dx);
        } else {
            logMessage("canScroll");
            canScroll = super.canScroll(v, checkV, dx, x, y);
        }
        return canScroll;
    }

    @Override
    public int getCurrentItem() {
        return this.currentPage;
    }
}
