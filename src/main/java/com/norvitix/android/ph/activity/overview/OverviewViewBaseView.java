/*
 * Holds the ItemDetail for a view that shows part of a restaurant's overview and calls the
 * subclass's updateView each time the detail is set. Subclasses provide initView and updateView.
 */
package com.norvitix.android.ph.activity.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.ItemDetail;

/**
 * Base view class for the views that display parts of a restaurant's info in the overview tab.
 */
public abstract class OverviewViewBaseView extends RelativeLayout{

    protected static final String TAG = "OverviewViewBaseView";

    protected ItemDetail restaurantDetail;

    protected abstract void initView(AttributeSet attrs);

    protected abstract void updateView(ItemDetail restaurantDetail);

    public OverviewViewBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OverviewViewBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewViewBaseView(Context context) {
        super(context);
    }

    /**
     * setRestaurantDetail runs inside the constructor, so the subclass's updateView executes
     * before any subclass field initializers or constructor body have run.
     */
    public OverviewViewBaseView(Context context, ItemDetail detail) {
        super(context);
        setRestaurantDetail(detail);
    }

    /**
     * Stores the detail and then calls updateView with it, even when it is null or unchanged.
     */
    public void setRestaurantDetail(ItemDetail detail) {
        restaurantDetail = detail;
        updateView(restaurantDetail);
    }

}
