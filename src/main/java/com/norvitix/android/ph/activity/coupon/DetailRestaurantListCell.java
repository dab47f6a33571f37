/*
 * Shows one restaurant as a name line with its district above an address line. restaurantId lets
 * DetailRestaurantList find the cell again.
 */
package com.norvitix.android.ph.activity.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.CouponPoi;
import unnamed.CouponParser;

public class DetailRestaurantListCell extends RelativeLayout {

    private TextView mRestaurantName;
    private TextView mRestaurantAddress;

    /**
     * Starts as "" so findCell can compare it before any restaurant is bound; bindRestaurant
     * replaces it with poiId.
     */
    public String restaurantId = "";

    public DetailRestaurantListCell(Context context) {
        super(context);
        initViews();
    }

    public DetailRestaurantListCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DetailRestaurantListCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.coupon_restaurant_listviewitem, this);

        mRestaurantName = (TextView) findViewById(R.id.coupon_details_restaurant_name);
        mRestaurantAddress = (TextView) findViewById(R.id.coupon_details_restaurant_address);
    }

    public void bindRestaurant(CouponPoi restaurant) {
        if (restaurant != null) {
            restaurantId = restaurant.poiId;
            // For example, name "X" and district "Y" show as "X (Y)".
            mRestaurantName.setText(String.format("%s (%s)", restaurant.getName(),
                    restaurant.getDistrict()));

            String address = CouponParser.buildAddress(restaurant, CouponParser.AddressStyle.SR2_COUPON);
            mRestaurantAddress.setText(address);
        }
    }
}
