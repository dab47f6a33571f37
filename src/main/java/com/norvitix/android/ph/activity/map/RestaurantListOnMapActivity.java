/*
 * Shows a page of search results as grouped markers on a map, plus a panel listing the restaurants
 * in a tapped group. onCreate reads the list and paging state from the intent extras and settles
 * the reference position. It then creates the map at the first result, keys and groups the
 * results, and hands the groups to the map. Taps come back through itemClickListener as a group
 * number. That number selects a group, whose items go to MapRestaurantListView together with the
 * full list. openOverview forwards the list and paging state so the overview screen gets the same
 * results.
 */
package com.norvitix.android.ph.activity.map;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.restaurant.AmericanExpressActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GaManager;
import unnamed.ItemRecord;
import unnamed.LogUtils;
import unnamed.MarkerGroup;
import unnamed.PreferenceParser;
import unnamed.ResultListener;
import unnamed.ServiceLocator;
import unnamed.StringUtils;

public class RestaurantListOnMapActivity extends RestaurantOnMapBaseActivity {
	
	private ArrayList<ItemRecord> restaurantList;
	protected double initLatitude;
	protected double initLongitude;
	private TextView titleView;
	private MapRestaurantListView restaurantListView;
	/**
	 * These defaults stay in place unless the amount array has at least three entries, and even
	 * then only the first two are read.
	 */
	private int amountMin = 1;
	private int amountMax = 0;
	private boolean isFirstLoad = true;
	private boolean isAmericanExpress;
	private int listType;
	private int currentPage;
	private boolean isLoadMore;
	private boolean isNearbyPoi;

	/**
	 * Results are grouped by their mediaText key. groupsByKey is built first; groupsById is then
	 * filled from it, keyed by each group's markerType, for the map and for tap lookups.
	 */
	private HashMap<String, MarkerGroup> groupsByKey = new HashMap<String, MarkerGroup>();
	private HashMap<Integer, MarkerGroup> groupsById = new HashMap<Integer, MarkerGroup>();
	
	private final String TAG3 = "RestaurantListOnMapActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,
				R.layout.restaurant_list_map_view, null);

		LogUtils.logDebug("RestaurantListOnMapActivity onCreate ");

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String title = extras.getString("title");
			if (!StringUtils.isBlank(title)) {
				setHeaderTitle(title);
			}

			this.initLatitude = extras.getDouble("latitude");
			this.initLongitude = extras.getDouble("longitude");
			LogUtils.logDebug("RestaurantListOnMapActivity onCreate initLatitude " + initLatitude);
			LogUtils.logDebug("RestaurantListOnMapActivity onCreate initLongitude " + initLongitude);

			isNearbyPoi = extras.getBoolean("nearby_poi", false);
			// For a nearby-list launch, the position the base class took from the best known fix
			// is kept. Otherwise the passed coordinates become the reference point.
			if(!isNearbyPoi) {
				latitude = initLatitude;
				longitude = initLongitude;
			} else {
				Log.d(TAG3, "from NearbyListNoUpdateActivity");
			}	


			// Both coordinates being zero means no position, so the app service's best location is
			// used if it has one.
			if (latitude == 0 && longitude == 0) {
				Location l = ServiceLocator.getAppService((Application) NorvitixApp.getInstance()).getBestLocation();
				if (l != null) {
					latitude = l.getLatitude();
					longitude = l.getLongitude();
				}
			}

			if(extras.getBoolean("ae_only", false)) {
				setHeaderTitle(R.string.title_american_express_result);
			}

			try {
				// A missing array throws inside the try, which leaves the defaults of 1 and 0
				// unchanged.
				int[] amountRange = extras.getIntArray("amount");
				if (amountRange.length >= 3) {
					amountMin = amountRange[0];
					amountMax = amountRange[1];
				} else {
					Log.d(TAG3, "currentList doesn't contain any items.");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			restaurantList = extras.getParcelableArrayList("restaurant_list");
			isAmericanExpress = (boolean) extras.getBoolean("ae", false);
			listType = (int) extras.getInt("listType");
			currentPage = (int) extras.getInt("currentPage");
			isLoadMore = extras.getBoolean("isLoadMore", false);
			fromPage = extras.getString("key_from_page");

			Log.d(TAG3, "get it");
		}

		try {
			if(restaurantList!=null && restaurantList.size()>=1){
				// The first result's scaleY, scaleZ and scaleX are passed as latitude, longitude
				// and zoom, so the map opens at that result.
				initMapWithLocation(restaurantList.get(0).scaleY, restaurantList.get(0).scaleZ, restaurantList.get(0).scaleX);
				if (extras != null) {
					// Grouping calls into mapView, so it runs only after createMapView has built
					// the map.
					rotateMap(restaurantList.get(0).scaleX);
					refreshList();
				}
			} else {
				Log.d(TAG3, "currentList doesn't contain any items.");
			}							
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		reportNearbyPage();
		
	}

	@Override
	protected void rotateMap(float zoom) {
		if (mapView != null && longitude != 0 && latitude != 0) {
			// This matches the base version, except that the last argument is false when the
			// screen was opened from the nearby list.
			mapView.initLocation((float) latitude, (float) longitude, (int)zoom, !isNearbyPoi);
		}
	}
	
	private void reportNearbyPage(){
		if("value_neardy_page".equals(fromPage)){
			GaManager.getInstance().sendEvent(this, "Search Related", "or.search-result.map",	new HashMap<String, String>());
		}
	}

	private void initMapWithLocation(float lat, float lng, float zoom) {
		mapContainer = (LinearLayout) findViewById(R.id.sr1_map_view);
		restaurantListView = (MapRestaurantListView) findViewById(R.id.sr1_restaurant_list);
		bindButtons();
		createMapView(lat, lng, zoom);
	}

	private void refreshList() {
		if (restaurantList != null) {
			// Keys must be filled in before grouping, because groups are keyed by mediaText.
			fillPoiIds(restaurantList);
			groupRestaurants(restaurantList);
		}
	}


	private void groupRestaurants(ArrayList<ItemRecord> items) {
		int totalGroup = 1;
		for (ItemRecord item : items) {
			// The first item with a given key is visible and gets a new group number counted from
			// 1. Later items with the same key are hidden and copy the number of that group's
			// first marker. For example, keys A, B, A give numbers 1, 2, 1 and flags true, true,
			// false.
			item.visibleFlag = !groupsByKey.containsKey(item.mediaText);

			MarkerGroup group = null;
			if (item.visibleFlag) {
				item.mediaCount = totalGroup;
				group = new MarkerGroup(item.mediaText);
				groupsByKey.put(item.mediaText, group);
				totalGroup = totalGroup + 1;
			}
			else {
				item.mediaCount = groupsByKey.get(item.mediaText).getMarkers().get(0).mediaCount;
				group = groupsByKey.get(item.mediaText);
			}

			if (group != null)
				group.addMarker(item);
		}

		for (MarkerGroup m : groupsByKey.values()) {
			groupsById.put(m.markerType, m);
		}

		// The full result list is passed along with the groups, and taps are reported to
		// itemClickListener.
		mapView.setupMarkers(groupsById, restaurantList, this.itemClickListener);

	}

	private ResultListener itemClickListener = new ResultListener() {
		@Override
		public void onError(String info) {
			// The map reports the tapped group as text through onError. Text that is not a number
			// becomes -1 and is ignored; any other value is incremented before lookup, so "0"
			// selects group 1.
			int gid = PreferenceParser.parseIntOrDefault(info, -1);
			if(gid != -1)
				showGroup(++gid);
		}

		@Override
		public void onSuccess2(Object result) {
		}
	};

	private void showGroup(int groupId) {
		if (groupsById == null || !groupsById.containsKey(groupId))
			return;

		List<ItemRecord> currentList = groupsById.get(groupId).getMarkers();
		if(currentList != null){
			showList(currentList);
		}
	}

	private void showList(List<ItemRecord> currentList) {
		restaurantListView.showRestaurants(currentList, restaurantList);
	}

	// Items without a key get one built from their scaled coordinates
	private void fillPoiIds(ArrayList<ItemRecord> origCancelledList) {
		for (ItemRecord item : origCancelledList) {
			if (StringUtils.isEmpty(item.mediaText)) {
				// The key joins both coordinates, each scaled by 32768 and rounded, with no
				// separator. For example, scaleY 0.5 and scaleZ 0.25 give "163848192".
				item.mediaText = String.format("%s%s",
						Math.round(32768L * item.scaleY),
						Math.round(32768L * item.scaleZ));
			}
		}
	}

	public void openOverview(ItemRecord item) {
		Intent i = new Intent(RestaurantListOnMapActivity.this, OverviewViewActivity.class);
		Bundle b = new Bundle();
		b.putString("poiId", item.code);
		b.putString("title", item.getNameAddress());

		// The ae flag is set only when the running class is exactly AmericanExpressActivity.
		if(this.getClass().equals(AmericanExpressActivity.class)) {
			b.putBoolean("ae", true);
		}

		if (restaurantList != null) {
			b.putParcelableArrayList("restaurantList", this.restaurantList);
			// The position is the item's index in the full list, or -1 if it is absent. The
			// coordinates sent are the ones passed in, not the adjusted reference position.
			b.putInt("restaurantPosition", restaurantList.indexOf(item));
			b.putInt("listType", listType);
			b.putInt("currentPage", currentPage);
			b.putBoolean("isLoadMore", isLoadMore);
			b.putString("doorPhotoSquare", item.contactName);
			b.putDouble("latitude", initLatitude);
			b.putDouble("longitude", initLongitude);
		}
		i.putExtras(b);
		this.startActivity(i);
		afterStartActivity();
	}

	@Override
	public void onHeaderImageButtonClicked(int fragmentIndex) {
		
	}

	@Override
	public void onBackPressed() {
		closeActivity();
	}
	
	private void closeActivity() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void reload() {
		if(mapView != null) {
			mapView.release();			
		}			
	}
	

}
