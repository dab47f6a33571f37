/*
 * Renders the list panel shown for a tapped map marker group: the inflated layout supplies a count
 * label and a container, and showRestaurants rebuilds that container from the group's items. Each
 * item becomes a MapRestaurantListCell bound with its position in the full result list, so callers
 * must pass the list the markers were built from. One item gets a single cell; several are stacked
 * vertically and moved into a fixed-height scroll view once there are more than two.
 */
package com.norvitix.android.ph.activity.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemRecord;
import unnamed.SettingsStore;
import unnamed.StringUtils;

public class MapRestaurantListView extends LinearLayout {
	private TextView amountView;
	private LinearLayout listContainer;
	private LinearLayout cellContainer;
		
	public MapRestaurantListView(Context context) {
		super(context);
		initViews();
	}

	public MapRestaurantListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	@SuppressLint("NewApi")
	public MapRestaurantListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	/**
	 * Every constructor calls this. Inflating with this view as root attaches the layout's
	 * children to it, which is why findViewById finds them straight after.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.restaurant_list_on_map, this);
		amountView = (TextView) findViewById(R.id.map_restaurant_list_txt_amount);			
		listContainer = (LinearLayout) findViewById(R.id.map_restaurant_list_container);
	}
	
	@SuppressLint("NewApi")
	public void showRestaurants(List<ItemRecord> currentList, ArrayList<ItemRecord> originalList) {
		// A null full list leaves the previous cells in place. A null group list clears them and
		// then returns, leaving the count label unchanged.
		if (originalList == null)
			return;
		
		listContainer.removeAllViews();

		if (currentList == null)
			return;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		if(1 == currentList.size()) {
			MapRestaurantListCell cell = new MapRestaurantListCell(this.getContext());
			ItemRecord item = currentList.get(0);
			// The position comes from indexOf, which depends on ItemRecord equality. It is passed
			// to the cell as found, including -1.
			int index = originalList.indexOf(item);
			cell.bind(item, index);
			cell.setLayoutParams(layoutParams);
			listContainer.addView(cell);
		} else {
			cellContainer = new LinearLayout(this.getContext());
			cellContainer.setLayoutParams(layoutParams);
			cellContainer.setOrientation(LinearLayout.VERTICAL);
			// The container stays hidden while cells are added and possibly re-parented, and is
			// shown only at the end.
			cellContainer.setVisibility(View.INVISIBLE);
			listContainer.addView(cellContainer);

			for (ItemRecord item : currentList) {
				if (item != null) {
					int index = originalList.indexOf(item);
					if (index >= 0) {
						MapRestaurantListCell cell = new MapRestaurantListCell(this.getContext());
						cell.bind(item, index);
						cell.setLayoutParams(layoutParams);
						cellContainer.addView(cell);
					}
					else {
						Log.d("MapRestaurantListView", "RestaurantListItem not found");
					}
				}
			}

			cellContainer.getHeight();
			
			int heightPixels = getResources().getDisplayMetrics().heightPixels;
			// More than two cells are wrapped in a fixed-height scroll view
			if (currentList.size() > 2) {
				// A view can have only one parent, so the container is detached before it goes
				// into the scroll view. The size test counts every entry of currentList, including
				// null or unmatched ones that produced no cell.
				listContainer.removeView(cellContainer);
				ScrollView scrollView = new ScrollView(this.getContext());
				scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)getResources().getDimension(R.dimen.dip_160)));			
				scrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
				scrollView.setFadingEdgeLength(0);
				scrollView.addView(cellContainer);
				listContainer.addView(scrollView);
			}

			cellContainer.setVisibility(View.VISIBLE);		
		}

		String amountStr = null;
		// The plural string is used only when both stored settings match and there are at least
		// two items. The count is formatted as a string, so five items fill the placeholder with
		// "5".
		if (SettingsStore.getSettingString("CurrentRegion").equals("0") && SettingsStore.getSettingString("CurrentLanguage").equals("2")
				&& currentList.size() > 1) {
			amountStr = this.getResources().getString(R.string.mapview_restaurant_here_multiple);
		}
		else
			amountStr = this.getResources().getString(R.string.mapview_restaurant_here);
		String txt = String.format(amountStr, "" + currentList.size());
		// The label is only ever made visible here and never hidden, so blank text leaves it in
		// its previous state.
		if (!StringUtils.isBlank(txt)) {
			amountView.setText(txt);
			amountView.setVisibility(View.VISIBLE);
		}
	}
}
