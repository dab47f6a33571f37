/*
 * Lists a coupon's restaurants as cells keyed by restaurant ID, so calling setRestaurants again
 * rebinds existing cells in place. The first ten cells go into the main layout and any later ones
 * into an additional layout. The switch row appears with the first extra cell, and each tap on it
 * animates the extra section. Every cell after the very first is preceded by a divider, and
 * mbViewExpanded tracks which switch graphics are shown.
 */
package com.norvitix.android.ph.activity.coupon;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import java.util.List;

import unnamed.CouponPoi;
import unnamed.ExpandCollapseAnimation;

public class DetailRestaurantList extends LinearLayout {
    /**
     * Number of cells the main layout takes before overflow goes to the additional layout.
     */
    private static final int RESTAURANT_MAIN_COUNT = 10;
    /**
     * A single params instance is shared by every cell added.
     */
    private static final LinearLayout.LayoutParams CELL_LAYOUT_PARAM = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    private LinearLayout mMainLayout;
    private LinearLayout mAdditionalLayout;
    private RelativeLayout mSwitchLayout;
    private TextView mSwitchButton;
    private ImageView mSwitchButtonImg;

    List<CouponPoi> mRestaurants;
    /**
     * Only chooses the switch drawables in toggleExpanded; it starts false.
     */
    boolean mbViewExpanded = false;

    public DetailRestaurantList(Context context) {
        super(context);
        initViews();
    }

    public DetailRestaurantList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void reset() {
        
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view, so the ids below resolve among its own children.
        inflater.inflate(R.layout.coupon_restaurant_listview, this);

        // Initialize the layouts.
        mMainLayout = (LinearLayout) findViewById(R.id.coupon_detail_restaurantlist_main);
        mAdditionalLayout = (LinearLayout) findViewById(R.id.coupon_detail_restaurantlist_additional);
        mSwitchLayout = (RelativeLayout) findViewById(R.id.coupon_detail_restaurantlist_switch);
        mSwitchButton = (TextView) findViewById(R.id.coupon_detail_restaurantlist_btn_switch);
        mSwitchButtonImg = (ImageView) findViewById(R.id.coupon_detail_restaurantlist_indicator_switch);

        mSwitchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpanded();
            }
        });
    }

    private int getSpacingSmall() {
        return (int) getResources().getDimension(R.dimen.dip_10);
    }

    private int getSpacingLarge() {
        return (int) getResources().getDimension(R.dimen.dip_20);
    }

    private void toggleExpanded() {
        // Both branches reset the height to WRAP_CONTENT, measure with the large and small
        // spacing, and start a 500 ms ExpandCollapseAnimation; only the switch background,
        // indicator image and flag differ. The Activity cast requires this view to have been
        // created with an Activity context.
        if (mbViewExpanded) {
            ViewGroup.LayoutParams v = mAdditionalLayout.getLayoutParams();
            v.height = LayoutParams.WRAP_CONTENT;
            mAdditionalLayout.setLayoutParams(v);
            ExpandCollapseAnimation.measureAndSetHeightWithPadding((Activity) getContext(),
                    mAdditionalLayout, getSpacingLarge(), getSpacingSmall());
            ExpandCollapseAnimation expandAni = new ExpandCollapseAnimation(mAdditionalLayout, 500);
            mAdditionalLayout.startAnimation(expandAni);
            mSwitchLayout.setBackgroundResource(R.drawable.btn_view_all_branches);
            mSwitchButtonImg.setImageResource(R.drawable.ar_white);
            mbViewExpanded = false;

        } else {
            ViewGroup.LayoutParams v = mAdditionalLayout.getLayoutParams();
            v.height = LayoutParams.WRAP_CONTENT;
            mAdditionalLayout.setLayoutParams(v);
            ExpandCollapseAnimation.measureAndSetHeightWithPadding((Activity) getContext(),
                    mAdditionalLayout, getSpacingLarge(), getSpacingSmall());
            ExpandCollapseAnimation expandAni = new ExpandCollapseAnimation(mAdditionalLayout, 500);
            mAdditionalLayout.startAnimation(expandAni);
            mSwitchLayout.setBackgroundResource(R.drawable.btn_view_all_branches_on);
            mSwitchButtonImg.setImageResource(R.drawable.ar_white_on);
            mbViewExpanded = true;
        }
        
    }

    private void addDivider(LinearLayout layout) {
        ImageView divider = new ImageView(this.getContext());
        // Each divider gets a dip_15 gap above it.
        divider.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_brown));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int dip15 = (int) getResources().getDimension(R.dimen.dip_15);
        params.setMargins(0, dip15, 0, 0);
        layout.addView(divider, params);
    }


    /**
     * Adds or updates cells for a list of restaurants.
     * 
     * @param restaurants
     *            The restaurants to add or update.
     */
    public void setRestaurants(List<CouponPoi> restaurants) {
        // Cells are never removed: a restaurant missing from a later list keeps its cell, and null
        // entries are skipped. Restaurants that share a poiId share one cell, which ends up bound
        // to the last of them.
        if (mMainLayout != null) {
            if (restaurants != null) {
                for (int i = 0; i < restaurants.size(); i++) {
                    CouponPoi restaurant = restaurants.get(i);
                    if (restaurant != null) {
                        DetailRestaurantListCell cell = findCell(restaurant.poiId);
                        if (cell == null) {
                            cell = new DetailRestaurantListCell(getContext(), null);
                            addCell(cell);
                        }
                        cell.bindRestaurant(restaurant);
                    }
                }
            }
        }
    }

    /**
     * Adds a cell to the restaurant list.
     * 
     * @param cell
     *            The cell to add.
     */
    private void addCell(DetailRestaurantListCell cell) {
        LinearLayout targetLayout = null;

        // Main holds n cells and n - 1 dividers, so (children + 1) / 2 gives n. After 10 cells
        // main has 19 children and (19 + 1) / 2 = 10, so this cell and every later one goes to the
        // additional layout; with 9 cells, (17 + 1) / 2 = 9 keeps the tenth cell in main.
        if (RESTAURANT_MAIN_COUNT == ((mMainLayout.getChildCount() + 1) / 2)) {
            targetLayout = mAdditionalLayout;
        } else {
            targetLayout = mMainLayout;
        }

        if (mAdditionalLayout == targetLayout) {
            // Checked before the first extra cell is added, so the switch is made visible once,
            // when overflow begins.
            if (mAdditionalLayout.getChildCount() == 0) {
                // Additional view becoming available so show switch
                mSwitchLayout.setVisibility(View.VISIBLE);
            }
        }

        // The test looks at main, not the target, so the first cell in the additional layout also
        // gets a divider above it.
        if (0 != mMainLayout.getChildCount()) {
            addDivider(targetLayout);
        }
        targetLayout.addView(cell, CELL_LAYOUT_PARAM);
    }

    /**
     * Updates a cell.
     * 
     * @param cell
     *            The cell to update.
     * @param restaurant
     *            The new restaurant data.
     */
    public void updateCell(DetailRestaurantListCell cell, CouponPoi restaurant) {
        // Binds only when both arguments are non-null; the cell then carries the new restaurant's
        // poiId.
        if (cell != null) {
            if (restaurant != null) {
                cell.bindRestaurant(restaurant);
            }
        }
    }

    /**
     * Finds a restaurant cell in the restaurant list.
     * 
     * @param restaurantID
     *            The restaurant to find.
     * @return
     *            The cell. <code>null</code> if not found.
     */
    private DetailRestaurantListCell findCell(String restaurantID) {
        // Searches main first, then additional, and returns the first cell whose restaurantId
        // equals the ID; dividers fail the instanceof test. A cell whose restaurantId is null
        // throws in equals, and the empty catch treats that as no match.
        DetailRestaurantListCell result = null;

        int count = mMainLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = mMainLayout.getChildAt(i);
            if (v instanceof DetailRestaurantListCell) {
                try {
                    DetailRestaurantListCell cell = (DetailRestaurantListCell) v;
                    if (cell.restaurantId.equals(restaurantID)) {
                        return cell;
                    }
                } catch (Exception e) {
                }
            }
        }

        count = mAdditionalLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = mAdditionalLayout.getChildAt(i);
            if (v instanceof DetailRestaurantListCell) {
                try {
                    DetailRestaurantListCell cell = (DetailRestaurantListCell) v;
                    if (cell.restaurantId.equals(restaurantID)) {
                        return cell;
                    }
                } catch (Exception e) {
                }
            }
        }

        return result;
    }
}
