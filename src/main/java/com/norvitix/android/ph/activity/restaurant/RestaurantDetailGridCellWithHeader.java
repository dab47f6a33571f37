/*
 * Grid cell with an optional header image and title above a vertical list of title and description
 * rows. Each constructor inflates the header-and-grid layout into this view and caches its parts.
 * Callers then call setHeader with or without a title to show or hide the header. They call
 * addItem or addItemWithClick for each row, and the base class supplies the divider logic that
 * separates consecutive rows.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.StringUtils;

public class RestaurantDetailGridCellWithHeader extends RestaurantDetailGridCellBase {    
    protected LinearLayout gridLayout;
    protected ImageView headerBackground;
    protected TextView headerTitle;

    public RestaurantDetailGridCellWithHeader(Context context) {
        super(context);
        initViews();
    }

    public RestaurantDetailGridCellWithHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RestaurantDetailGridCellWithHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Protected and called from every constructor, so an override runs before any subclass field
     * initializers. The three fields are only as valid as the ids found in the inflated layout.
     */
    protected void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.restaurant_detail_grid_with_header, this);

        gridLayout = (LinearLayout) findViewById(R.id.restaurant_detail_grid);
        headerBackground = (ImageView) findViewById(R.id.restaurant_detail_grid_header_bg);
        headerTitle = (TextView) findViewById(R.id.restaurant_detail_grid_header_title);
    }
    
    /**
     * The no-argument form hides both header views with GONE, so they take no space at all.
     */
    public void setHeader() {
        if (headerBackground != null) headerBackground.setVisibility(View.GONE);
        if (headerTitle != null) headerTitle.setVisibility(View.GONE);
    }
    
    /**
     * Shows the header with the icon_profile drawable and the given text. Each view is touched
     * only if its id was found during inflation.
     */
    public void setHeader(String title) {
        LinearLayout.LayoutParams paramsHeader = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if (headerBackground != null) {
            headerBackground.setImageResource(R.drawable.icon_profile);
            headerBackground.setVisibility(View.VISIBLE);
        }

        if (headerTitle != null) {
            headerTitle.setText(title);
            headerTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A row is added only when neither the title nor the description is empty. Otherwise nothing
     * changes and the method returns null.
     */
    public RestaurantDetailItemCell addItem(String title, String description) {
        RestaurantDetailItemCell cell = null;
        
        if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(description)) {
        	// A divider goes before every row except the first. For rows A, B and C the layout
        	// becomes A, divider, B, divider, C.
        	if (hasItemCell(gridLayout)) {
        		addDivider(gridLayout);
        	}
        	
        	cell = new RestaurantDetailItemCell(getContext());
        	cell.setContent(title, description);
            LinearLayout.LayoutParams params = 
            		new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            
            int hPadding = (int) getResources().getDimension(R.dimen.dip_24);
            params.setMargins(hPadding, 0, hPadding, 0);
        	cell.setLayoutParams(params);
        	gridLayout.addView(cell);
        }
        
        return cell;
    }
    
    /**
     * When addItem skips the row because of an empty value, the listener is dropped silently.
     */
    public void addItemWithClick(String item, String value, OnClickListener listener) {    	
        RestaurantDetailItemCell cell = addItem(item, value);
        
        if (cell != null) {
        	cell.setOnClickListener(listener);
        }
    }
}
