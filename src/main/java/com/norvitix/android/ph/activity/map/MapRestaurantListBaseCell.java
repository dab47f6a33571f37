/*
 * Restaurant row for the map screen without an index number or click handling: it inflates the
 * shared map cell layout and keeps its title, address, two count views and promotion icon for
 * subclasses to fill. Nothing here binds data, so the views show whatever the layout defines until
 * a subclass sets them.
 */
package com.norvitix.android.ph.activity.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.ItemRecord;

public class MapRestaurantListBaseCell extends RelativeLayout {
	protected TextView titleView;
	protected TextView addressView;
	protected TextView smileCountView;
	protected TextView cryCountView;
	protected ImageView aeIcon;
	protected ItemRecord item;
	/**
	 * Starts false in every constructor; nothing in this class changes it.
	 */
	public boolean selected;
	
	public MapRestaurantListBaseCell(Context context) {
		super(context);
		selected = false;
		initViews();
	}
	public MapRestaurantListBaseCell(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.selected = false;
		initViews();
	}
	public MapRestaurantListBaseCell(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		selected = false;
		initViews();
	}
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout is inflated into this view itself, so the lookups below search its children.
		inflater.inflate(R.layout.restaurant_list_cell_on_map, this);
		titleView = (TextView) findViewById(R.id.map_restaurant_cell_title);
        addressView = (TextView) findViewById(R.id.map_restaurant_cell_address);
        smileCountView = (TextView) findViewById(R.id.map_restaurant_cell_smilecount);
        cryCountView = (TextView) findViewById(R.id.map_restaurant_cell_crycount);
        aeIcon = (ImageView) findViewById(R.id.map_restaurant_cell_ae);
	}
}
