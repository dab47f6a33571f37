/*
 * Base layout for the restaurant-detail grid cells, with helpers that subclasses use while filling
 * a vertical LinearLayout. One helper checks whether the layout already holds an item cell. The
 * other adds a stretched divider image, so that callers can put a divider between item cells.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;

public class RestaurantDetailGridCellBase extends RelativeLayout {

    public RestaurantDetailGridCellBase(Context context) {
        super(context);
    }

    public RestaurantDetailGridCellBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestaurantDetailGridCellBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Scans only the direct children for any RestaurantDetailItemCell and stops at the first one.
     * Dividers and other views do not count, so a layout holding only dividers returns false.
     */
    protected boolean hasItemCell(LinearLayout viewGroup) {
        boolean result = false;
        int numOfChild = viewGroup.getChildCount();

        for (int i = 0; i < numOfChild; ++i) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof RestaurantDetailItemCell) {
                result = true;
                break;
            }
        }

        return result;
    }
    
    /**
     * Appends to the end of the layout, so callers must call this before adding the next item
     * cell. Otherwise the divider ends up after that cell instead of between cells.
     */
    protected void addDivider(LinearLayout viewGroup) {
        ImageView v = new ImageView(getContext());
        v.setImageResource(R.drawable.divider_restaurant_detail);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        // getDimension returns pixels as a float, and the cast truncates them. The margins are
        // R.dimen.dip_10 on the left and right, and R.dimen.dip_5 above and below.
        int vPadding = (int) getResources().getDimension(R.dimen.dip_5);
        int hPadding = (int) getResources().getDimension(R.dimen.dip_10);
        params.setMargins(hPadding, vPadding, hPadding, vPadding);
        v.setLayoutParams(params);
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        viewGroup.addView(v);
    }
}
