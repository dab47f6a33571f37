/*
 * Shows a list of places around a coordinate passed in by the caller, fetched page by page through
 * CouponParser requests that report back to this activity. loadFromBundle stores the coordinates,
 * a mode flag and an optional poi id. resetList starts again from page 1, and requestNextPage
 * continues from currentPage. Each response goes to showResult, which appends to the inherited
 * items list, advances currentPage and refreshes the single adapter. The selected tab sets
 * sortByDistance. The header buttons open a search screen, whose keyword restarts the list, or a
 * map centred on the stored coordinates.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.search.NearbySearchActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiTask;
import unnamed.ItemRecord;
import unnamed.CouponParser;
import unnamed.GaManager;
import unnamed.MapUtils;
import unnamed.RestaurantListAdapter;
import unnamed.SettingsStore;

public class NearbyListNoUpdateActivity extends RestaurantListBaseActivity {
	protected final String logTag = "NearbyListNoUpdateActivity";
	private double latitude = 0;
	private double longitude = 0;
	private boolean sortByDistance = true;
	private boolean amexMode = false;
	private String poiId = null;
	
	@Override
	protected void loadFromBundle(Bundle extras) {
		// The coordinates are zeroed first, so a launch without extras searches around (0, 0)
		// instead of keeping earlier values.
		latitude = 0;
		longitude = 0;
		if (extras != null) {
			// The values are read as floats and widened to double, and a missing key yields 0.
			latitude = extras.getFloat("lat");
			longitude = extras.getFloat("long");
			// The mode flag picks the header title here and the page name used in every GaManager
			// view path.
			amexMode = extras.getBoolean("ae", false);
			poiId = extras.getString("poiid");
		}
        if (amexMode) {
            setHeaderTitle(R.string.title_american_express_result);
        } else {
            setHeaderTitle(R.string.title_nearby_result);
        }
        listType = 4;
		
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
	protected void onDestroy() {
		super.onDestroy();
		
		// The request's state is reset before it is cancelled, and the field is nulled so nothing
		// later touches the finished task.
		if(null != task && task instanceof ApiTask){
			((ApiTask)task).reset();
			task.cancel(true);
			task = null;
			Log.i(logTag, "NearbyListNoUpdateActivityonDestroy---releaseTaskData");
 		}
	}
	
	/**
	 * The title is set only when the flag actually changes, so repeated calls with the same value
	 * do nothing.
	 */
	public void setAmexMode(boolean amex) {
		if (amexMode != amex) {
			amexMode = amex;
			if (amexMode) {
	            setHeaderTitle(R.string.title_american_express_result);
	        } else {
	            setHeaderTitle(R.string.title_nearby_result);
	        }
		}
	}

	@Override
	protected int getTabCount() {
		return 2;
	}

	@Override
	protected void updateTabTitles() {
		if (tabButton1 != null) {
			String txt = getResources().getString(R.string.wood_bar_distance);
			tabButton1.setTextOff(txt);
			tabButton1.setTextOn(txt);
			// The first tab starts checked, which matches the default sortByDistance of true.
			tabButton1.setChecked(true);
		}
		if (tabButton2 != null) {
			String txt = getResources().getString(R.string.wood_bar_ratings);
			tabButton2.setTextOff(txt);
			tabButton2.setTextOn(txt);
			tabButton2.setChecked(false);
		}
	}

	@Override
	protected boolean isTabExclusive() {
		return true;
	}

	@Override
	protected void onTabSelected(int index) {
		// Index 1 turns distance order on and any other index turns it off, and the list is then
		// reloaded from page 1.
		sortByDistance = (index == 1);
		Log.d(logTag, String.format("tabButtonClicked"));
		resetList();
	}
	
	@Override
	protected RestaurantListAdapter createAdapter() {
		// The adapter is built once and reused, so the repeated createAdapter calls in showResult
		// all reach the same instance.
		if (adapter != null) {
			return adapter;
		}

		adapter = new RestaurantListAdapter(this, items);
        // Ads follow hasSearchBar (true here) and flat ads follow supportsSort (false here).
        adapter.adsEnabled = hasSearchBar();
        adapter.flatAds = supportsSort();
        adapter.shouldShowAEContent = SettingsStore.hasMenuItems();
        adapter.shouldShowDistance = true;
		
		return adapter;
	}
	
	@Override
	protected void onRestaurantClicked(ItemRecord restaurant) {
		log(logTag, "showDetailPage");
		openOverview(restaurant);
	}

	@Override
	protected boolean hasSearchBar() {
		return true;
	}

	@Override
	protected boolean supportsSort() {
		return false;
	}

	@Override
	protected void resetList() {
		// The page counter and the items are cleared before the base reset runs, so the new
		// request starts at page 1 on an empty list.
		currentPage = 1;
		items.clear();
		super.resetList();
  		if (null != task) {
  			task.cancel(true);	
  			task = null;
  		}
		// Setting requesting makes requestNextPage skip while the first page is loading. For
		// example, a scroll during that time builds no second request.
		requesting = true;
		if (task != null) {
			task.cancel(true);
		}
		// The activity is passed as the result listener, with its identity hash as the last
		// argument, together with the keyword, sort order, coordinates, both flags and poiId.
		task = CouponParser.getInstance().buildNearbyRequestWithPoi(this, currentPage, keyword,
				sortOrder, latitude, longitude, sortByDistance, amexMode, poiId, false, this, MapUtils.identityHashOf(this));
		Log.d(logTag, String.format("newSearch:(%f, %f)", latitude, longitude));
	}

	@Override
	protected void resetPaging() {
	}
	
	@Override
	protected void requestNextPage() {
		// A next-page request is built only when no request is flagged as in flight. It uses the
		// currentPage that showResult last advanced.
		if (!requesting) {
			task = CouponParser.getInstance().buildNearbyRequestWithPoi(this, currentPage, keyword,
					sortOrder, latitude, longitude, sortByDistance, amexMode, poiId, false, this, MapUtils.identityHashOf(this));
			Log.d(logTag, String.format("loadMore:(%f, %f)", latitude, longitude));
		}
	}

	@Override
	protected void showResult(String text) {
		// The same response text is parsed twice: once into a place list and once through
		// loadRestaurants. Both results are appended to items.
		List<ItemRecord> poi = CouponParser.parsePoiList(text);
		List<ItemRecord> results = loadRestaurants(text);
		
		if (results != null && !results.isEmpty()) {
			items.addAll(results);
		}
		
		if (poi != null && !poi.isEmpty()) {
			// Closed places are added only when showingClosed is set. Otherwise the list passes
			// through filterClosed, and a null result adds nothing.
			if (showingClosed) {
				items.addAll(poi);
			} else {
				List<ItemRecord> ff = filterClosed(poi);
				if (ff != null) {
					items.addAll(ff);
				}
			}
			
			// The page counter moves only when the response held places. For example, after page 1
			// returns entries, the next request asks for page 2, while an empty page leaves it
			// unchanged.
			currentPage += 1;
			
			if (header != null) {
				// The map button appears once there are results to show on a map.
				header.setImgBtn2(R.drawable.header_btn_map); 
			}
		}
		// Ads are inserted into items, closedItems are appended, and only then is the adapter
		// given the list to display.
		createAdapter().insertAds(items);
		createAdapter().appendItems(closedItems);
		createAdapter().updateList(items);
		applyPagination(CouponParser.parsePoiPage(text));
	}
	
	
	@Override
	public void onHeaderImageButtonClicked(int option) {
		// The current keyword is handed to the search screen under request code 3001, which
		// onActivityResult matches.
		if (option == 1) { // filter
			HashMap<String, String> tracker = new HashMap<String, String>();
			GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(
					"." + getPageName() + ".filters"), tracker);
			
			Intent intentToSearchPage = new Intent(this, NearbySearchActivity.class);
			Bundle bundle = new Bundle();
            bundle.putString("search_key", keyword);
            intentToSearchPage.putExtras(bundle);
            startActivityForResult(intentToSearchPage, 3001);
            
            afterStartActivity();
		}
		if (option == 2) { // map 
			if (items != null) {
				HashMap<String, String> tracker = new HashMap<String, String>();
				GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(
						"." + getPageName() + ".SR1.refined"), tracker);
				
				// The map opens around the same coordinates that the list was searched from.
				openMap(latitude, longitude, getResources().getString(R.string.title_nearby_result));
			}
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only a 3001 result that carries an intent restarts the list. A null intent leaves
		// everything as it was, and other codes go to the base class.
		if (requestCode == 3001) {
			if (intent != null) {
				
				if (header != null) {
					// The map button is cleared until showResult sets it again for the refined
					// results.
					header.setImgBtn2(0);
				}
				
				HashMap<String, String> tracker = new HashMap<String, String>();
				GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(
						"." + getPageName() + ".SR1.refined"), tracker);
				
                // The returned keyword replaces the old one before resetList builds the new
                // request with it.
                keyword = intent.getStringExtra("search_key");
			
				resetList();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}
	
	@Override
	protected boolean hasFilter() {
		return false;
	}

	@Override
	protected String getPageName() {
		// The returned name becomes part of the view paths sent from the header and result
		// handlers.
		return ((amexMode) ? "American Express" : "Nearby");
	}
}
