/*
 * Clickable restaurant row for the map list: bind fills it from an item and its zero-based
 * position, and a click asks the hosting list activity to open that item. Positions 99 and above
 * show the "more than 99" image and hide the number, matching the marker icons. The promotion icon
 * is shown only when one of the item's promotions has type "3".
 */
package com.norvitix.android.ph.activity.map;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.ItemRecord;
import unnamed.CouponParser;
import unnamed.PromotionPoi;

public class MapRestaurantListCell extends RelativeLayout {
    protected RelativeLayout cellLayout;
    protected ImageView imageView;

    protected TextView indexView;
    protected TextView titleView;
    protected TextView addressView;
    protected TextView smileCountView;
    protected TextView cryCountView;
    protected ImageView aeIcon;
    protected ItemRecord item;

    public boolean selected;

    public MapRestaurantListCell(Context context) {
        super(context);
        selected = false;
        initViews();
    }

    public MapRestaurantListCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selected = false;
        initViews();
    }

    public MapRestaurantListCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selected = false;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.restaurant_list_cell_on_map, this);
        cellLayout = (RelativeLayout) this.findViewById(R.id.map_restaurant_cell);
        imageView = (ImageView) this.findViewById(R.id.map_restaurant_cell_img);
        indexView = (TextView) this.findViewById(R.id.map_restaurant_cell_index);
        titleView = (TextView) findViewById(R.id.map_restaurant_cell_title);
        addressView = (TextView) findViewById(R.id.map_restaurant_cell_address);
        smileCountView = (TextView) findViewById(R.id.map_restaurant_cell_smilecount);
        cryCountView = (TextView) findViewById(R.id.map_restaurant_cell_crycount);
        aeIcon = (ImageView) findViewById(R.id.map_restaurant_cell_ae);
        // The click is taken on the inner cell layout, which is made clickable.
        cellLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onCellClick();
            }
        });
        cellLayout.setClickable(true);
    }

    /**
     * A null item leaves the row and the stored item unchanged. Index 4 shows "5"; index 99 gives
     * 100 and so shows the more-than-99 image with the number hidden.
     */
    public void bind(ItemRecord itemRecord, int index) {
        if (itemRecord != null) {
            item = itemRecord;
            final int cnt = index + 1;
            if (cnt >= 100) {
                imageView.setImageResource(R.drawable.ptr_wif_num_more99);
                indexView.setVisibility(View.GONE);
            } else {
                imageView.setImageResource(R.drawable.ptr_with_number);
                indexView.setVisibility(View.VISIBLE);
                indexView.setText("" + cnt);
            }
            String name = item != null ? item.formatNameWithDistrict() : "";
            String address = CouponParser.buildAddress(item, CouponParser.AddressStyle.SR2_MAP);
            titleView.setText(name);
            addressView.setText(address);
            smileCountView.setText(itemRecord.contactEmail);
            cryCountView.setText(itemRecord.contactFax);
            // Hidden first so a reused row does not keep the icon from an earlier item.
            aeIcon.setVisibility(GONE);
            for (PromotionPoi cellPromoInfo : itemRecord.itemList) {
                if (cellPromoInfo.type.equals("3")) {
                    aeIcon.setVisibility(VISIBLE);
                    break;
                }
            }
        }
    }

    /**
     * Does nothing before the first bind, or when the host is not RestaurantListOnMapActivity.
     */
    public void onCellClick() {

        if (item != null) {
            Activity context = (Activity) this.getContext();
            if (context instanceof RestaurantListOnMapActivity) {
                ((RestaurantListOnMapActivity) context).openOverview(item);
            }
        }
    }
}
