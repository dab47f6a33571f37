/*
 * ScrollView that forwards each scroll change to one optional ScrollListener.
 * RestaurantListRMSView uses this to toggle its bottom shadow.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.ScrollListener;

public class RestaurantRMSScrollView extends ScrollView
{

    private ScrollListener scrollListener;

    public RestaurantRMSScrollView(Context context)
    {
        super(context);
        scrollListener = null;
    }

    public RestaurantRMSScrollView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        scrollListener = null;
    }

    public RestaurantRMSScrollView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        scrollListener = null;
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding.
     */
    public void setScrollViewListener(ScrollListener scrolllistener)
    {
        scrollListener = scrolllistener;
    }

    /**
     * Calls super first, then hands the listener the new offsets (i, j) and the old offsets (k,
     * l).
     */
    protected void onScrollChanged(int i, int j, int k, int l)
    {
        super.onScrollChanged(i, j, k, l);
        if (scrollListener != null)
            scrollListener.onScroll(this, i, j, k, l);
    }
}
