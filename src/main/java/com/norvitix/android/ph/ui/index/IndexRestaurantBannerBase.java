/*
 * Abstract base for one banner page. Subclasses implement bindRestaurant to fill the page from a
 * slide and one of its items. The three constructors only pass through to RelativeLayout, so a
 * page can be built in code or from a layout.
 */
package com.norvitix.android.ph.ui.index;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.SlideItem;
import unnamed.SlidePage;

/**
 * One page of the home page's banner slider, showing one item of a slide.
 */
public abstract class IndexRestaurantBannerBase extends RelativeLayout {

    public IndexRestaurantBannerBase(Context context) {
        super(context);
    }

    public IndexRestaurantBannerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexRestaurantBannerBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called with the slide the item belongs to, so a subclass can use slide-level data as well.
     */
    public abstract void bindRestaurant(SlidePage slidePage, SlideItem slideItem);
}
