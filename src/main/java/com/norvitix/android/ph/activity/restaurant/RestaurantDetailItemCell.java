/*
 * Single inflated row with a title, a description and a hidden click indicator. The grid cell
 * creates one per row and fills it through setContent. Setting a click listener routes taps to the
 * inner content layout and makes the indicator visible, and setTheme swaps the title's text
 * appearance.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

public class RestaurantDetailItemCell extends RelativeLayout {
	private RelativeLayout contentLayout;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView indicatorView;
    
    public RestaurantDetailItemCell(Context context) {
        super(context);
        initViews();
    }

    public RestaurantDetailItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RestaurantDetailItemCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    
    /**
     * The inflated layout must contain all four ids, because setContent, setOnClickListener and
     * setTheme use these fields without null checks.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.restaurant_detail_grid_item, this);

        contentLayout = (RelativeLayout) findViewById(R.id.restaurant_detail_grid_item);
        titleView = (TextView) findViewById(R.id.restaurant_detail_grid_item_title);
        descriptionView = (TextView) findViewById(R.id.restaurant_detail_grid_item_description);
        indicatorView = (ImageView) findViewById(R.id.restaurant_detail_grid_item_indicator_click);
    }
    
    public void setContent(String title, String description) {
    	titleView.setText(title);
    	descriptionView.setText(description);
    }
    
    /**
     * Overridden so that the listener goes to the inner content layout rather than to this view.
     * The indicator is shown at the same time, so the arrow appears only on rows that take clicks.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
    	contentLayout.setOnClickListener(listener);
    	indicatorView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Only 203 and 204 give styles of their own. Codes 201, 202 and any other value all fall back
     * to styleOrange15.
     */
    public void setTheme(int itemTheme) {
        switch(itemTheme) {
            case 201: {
                titleView.setTextAppearance(getContext(), R.style.styleOrange15);
                break;
            }

            case 202: {
                titleView.setTextAppearance(getContext(), R.style.styleOrange15);
                break;
            }

            case 203: {
                titleView.setTextAppearance(getContext(), R.style.styleBlue2);
                break;
            }

            case 204: {
                titleView.setTextAppearance(getContext(), R.style.styleGrey24);
                break;
            }
            default: {
                titleView.setTextAppearance(getContext(), R.style.styleOrange15);
                break;
            }
        }
    }
}
