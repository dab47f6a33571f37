/*
 * Abstract base for detail views that hold one ItemDetail. setRestaurantDetail stores the detail
 * first and then calls the subclass hook onRestaurantDetailChanged, so the hook can rely on the
 * field already being set. Subclasses also supply parseAttributes.
 */
package com.norvitix.android.ph.activity.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.ItemDetail;
import unnamed.RestaurantDetailView;

public abstract class OverviewRelativeBaseView extends RelativeLayout implements RestaurantDetailView
{
    protected static final String TAG = "OverviewViewBaseView";
    
    
    
    protected ItemDetail restaurantDetail = null;
    
    public OverviewRelativeBaseView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    public OverviewRelativeBaseView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public OverviewRelativeBaseView(Context context)
    {
        super(context);
    }
    
    @Override
    public void setRestaurantDetail(ItemDetail restaurantDetail)
    {
        this.restaurantDetail = restaurantDetail;
        
        onRestaurantDetailChanged(restaurantDetail);
    }
    
    public ItemDetail getRestaurantDetail()
    {
        return restaurantDetail;
    }
    
    /**
     * Returns the held detail only when its titleLang1 equals the given id. A null id, no held
     * detail, or a mismatch all return null.
     */
    public ItemDetail getRestaurantDetailById(String poiID)
    {
        if (poiID != null)
        {
            if (this.restaurantDetail != null && this.restaurantDetail.titleLang1 != null
                    && this.restaurantDetail.titleLang1.equals(poiID))
            {
                return this.restaurantDetail;
            }
        }
        return null;
    }
    
    /**
     * Only drops the reference. onRestaurantDetailChanged is not called here.
     */
    public void clearRestaurantDetail()
    {
        restaurantDetail = null;
    }
    
    protected abstract void parseAttributes(AttributeSet attrs);
    
    protected abstract void onRestaurantDetailChanged(ItemDetail restaurantDetail);
}
