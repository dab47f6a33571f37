/*
 * A view built on OverviewRelativeBaseView whose public methods and overridden hooks all have
 * empty bodies, so it draws only what the base class provides. Each constructor runs the matching
 * superclass constructor first and then calls parseAttributes, which does nothing here.
 */
package com.norvitix.android.ph.activity.overview;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import unnamed.ItemDetail;

public class FacebookLikeView
        extends OverviewRelativeBaseView
{
    private static final String logTag = "FacebookLikeView";

    public FacebookLikeView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // The base class is fully constructed before this call, so parseAttributes could rely on
        // inherited state; its body here is empty.
        parseAttributes(attrs);
    }

    public FacebookLikeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public FacebookLikeView(Context context)
    {
        super(context);
        // The cast picks the parseAttributes(AttributeSet) overload; null means the view has no XML
        // attributes.
        parseAttributes((AttributeSet) null);
    }

    public void refresh() {}

    public void release() {}

    @Override
    @TargetApi(11)
    protected void parseAttributes(AttributeSet attrs)
        {}

        @Override
        protected void onRestaurantDetailChanged(ItemDetail restaurantDetail)
        {}

        @Override
        public void setPoiId(String poiId) {}
}
