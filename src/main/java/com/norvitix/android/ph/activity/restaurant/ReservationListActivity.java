/*
 * Shows reservation search results that are narrowed by three tabs which can be checked
 * independently. Their checked states go into the first-page request. loadFromBundle reports a
 * view, marks the origin page, reads the source page, sets the title and logs a list event.
 * resetList clears the list and cancels any running task before building a filtered request.
 * requestNextPage fetches later pages by id, guarded by the requesting flag. The filter button
 * opens ReservationSearchActivity. Its returned keyword is parsed into search conditions,
 * reported, given to the adapter, and then the list is reloaded.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.search.ReservationSearchActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiTask;
import unnamed.GaManager;
import unnamed.ItemRecord;
import unnamed.CouponParser;
import unnamed.GaApiManager;
import unnamed.MapUtils;
import unnamed.RestaurantListAdapter;
import unnamed.SearchConditionObject;
import unnamed.SettingsStore;

public class ReservationListActivity extends RestaurantListBaseActivity {
	private void getCurrentList() {
		// The event is sent only when GaApiManager reports the source as an index page, with the
		// current page and the source as data.
		if (GaApiManager.getInstance().isIndexPage(sourcePage)) {
	    	HashMap<String, String> data = new HashMap<String, String>();
	    	data.put("Page", "" + currentPage);
	    	data.put("sr", sourcePage);
	    	
	    	GaManager.getInstance().sendEvent(this, "TableMap Related", "or.search.tablemap", data);
	  	}
	}
	
	@Override
	protected void loadFromBundle(Bundle extras) {
		GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(
				".TM.SR1"), new HashMap<String, String>());
		// This fixed value marks the origin for the base class, and the same string is passed as
		// key_from_page when the filter screen opens.
		fromPage = "value_reservation_page";
		
		if (null != extras) {
        	sourcePage = extras.getString("key_from_page");
        }
		setHeaderTitle(R.string.title_reservation_result);
        listType = 6;
        
        getCurrentList();
	}

	@Override
	protected int getTabCount() {
		return 3;
	}

	@Override
	protected void updateTabTitles() {
		super.updateTabTitles();
		// The region setting forces one tab on: region "0" checks the second tab and region "1"
		// checks the first. Other regions leave the base state.
		String region = SettingsStore.getCurrentRegion();
		if(region.equals("0")){
			tabButton2.setChecked(true);
		}else if(region.equals("1")){
			tabButton1.setChecked(true);
		}
	}

	@Override
	protected boolean isTabExclusive() {
		return false;
	}

	@Override
	protected void onTabSelected(int index) {
		String region = SettingsStore.getCurrentRegion();
		// Pressing the tab that the region forces on just re-checks it and skips the reload, so
		// that tab cannot be switched off. For example, with region "0" and index 2, tabButton2
		// stays checked and no request is made. Any other press reloads.
		if (region.equals("0") && 2 == index){
			tabButton2.setChecked(true);
		}else if (region.equals("1") && 1 == index){
			tabButton1.setChecked(true);
		}else{
			resetList();
		}
	}
	
	@Override
	protected RestaurantListAdapter createAdapter() {
		if (adapter != null) {
			return adapter;
		}

		adapter = new RestaurantListAdapter(this, items);
        adapter.adsEnabled = hasSearchBar();
        adapter.flatAds = supportsSort();
        adapter.shouldShowAEContent = SettingsStore.hasMenuItems();
        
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
		super.resetList();
		currentPage = 1;
		// Closed items are cleared as well, so a new search does not carry over entries that
		// showResult appended earlier.
		closedItems.clear();
		
		items.clear();
		// The adapter is shown the now-empty list at once, so old rows disappear before the new
		// response arrives.
		if (adapter != null) {
			adapter.updateList(items);
		}
		requesting = true;
		
		if (task != null) {
  			task.cancel(true);
  		}

		// All three tab states are read without null checks, so this requires that the tab buttons
		// exist when resetList runs.
		task = CouponParser.getInstance().buildFilteredPoiListRequest(this, currentPage, keyword, 
				tabButton1.isChecked(), tabButton2.isChecked(), tabButton3.isChecked(), false, this, MapUtils.identityHashOf(this));
	}

	@Override
	protected void resetPaging() {
	}
	
	@Override
	protected void requestNextPage() {
		// The flag is raised before the request is built, so a second scroll event during loading
		// builds nothing.
		if (!requesting) {
			requesting = true;
  			if (task != null) {
  	  			task.cancel(true);
  	  		}
			// Later pages are requested by page number alone, without the keyword or tab states.
			task = CouponParser.getInstance().buildPageRequestById(this, currentPage, false, this, MapUtils.identityHashOf(this));
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The task is reset before it is cancelled, and the field is nulled so nothing later
		// touches it.
		if(null != task && task instanceof ApiTask){
			((ApiTask)task).reset();
			task.cancel(true);
			task = null;
			Log.i(logTag, "RestaurantListBaseActivityonDestroy---releaseTaskData");
 		}
	}

	@Override
	protected void showResult(String text) {
		List<ItemRecord> poi = CouponParser.parsePoiList(text);
		List<ItemRecord> results = loadRestaurants(text);
		
		if (results != null && !results.isEmpty()) {
			items.addAll(results);
		}
		
		if (poi != null && !poi.isEmpty()) {
			if (showingClosed) {
				items.addAll(poi);
			} else {
				List<ItemRecord> ff = filterClosed(poi);
				if (ff != null) {
					items.addAll(ff);
				}
			}
			// The page counter advances only when the response held places, so the next request
			// follows the last page that returned data.
			currentPage += 1;
			
			if (header != null) {
				header.setImgBtn2(R.drawable.header_btn_map); 
			}
		}
		createAdapter().insertAds(items);
		createAdapter().appendItems(closedItems);
		createAdapter().updateList(items);
		
		applyPagination(CouponParser.parsePoiPage(text));
	
	}
	
	@Override
	public void onHeaderImageButtonClicked(int option) {
		if (option == 1) { // filter 
			HashMap<String, String> tracker = new HashMap<String, String>();
			GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(
					"." + getPageName() + ".filters"), tracker);
			
			Intent intentToSearchPage = new Intent(this, ReservationSearchActivity.class);
			Bundle bundle = new Bundle();
            bundle.putString("search_key", keyword);
            // The origin tag tells the search screen which list it was opened from.
            bundle.putString("key_from_page", "value_reservation_page");
            intentToSearchPage.putExtras(bundle);
            startActivityForResult(intentToSearchPage, 3001);
            
            afterStartActivity();
		}
		if (option == 2) { // map 
			
			// The map opens with (0, 0), because this list has no centre coordinate.
			openMap(0, 0, getResources().getString(R.string.title_reservation_result));
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 3001) {
			if (intent != null) {
				
				if (header != null) {
					// The map button is cleared until showResult sets it again for the new
					// results.
					header.setImgBtn2(0);
				}
				
				HashMap<String, String> tracker = new HashMap<String, String>();
				GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(
						"." + getPageName() + ".SR1.refined"), tracker);
				
				keyword = intent.getStringExtra("search_key");
				
				// The returned keyword is parsed into separate search conditions, and each one is
				// copied into the event data below.
				SearchConditionObject po_keypairs = GaApiManager.getInstance().parseSearchParams(keyword);
				
			  	HashMap<String, String> data = new HashMap<String, String>();
			  	data.put("AmtID", po_keypairs.getAmountId());
			  	data.put("CsnID", po_keypairs.getCuisineId());
			  	data.put("DishID", po_keypairs.getDishId());
			  	data.put("DistID", po_keypairs.getDistrictId());
			  	data.put("Price", po_keypairs.getPrice());
			  	data.put("LndID", po_keypairs.getLandmarkId());
			  	data.put("TM", po_keypairs.getTimeMode());
			  	data.put("Keywords", po_keypairs.getKeywords());
			  	data.put("SchTp", po_keypairs.getSchoolType());
		    	data.put("Page", "" + currentPage);
		    	// The tab states are sent as "true" or "false". A missing button counts as false.
		    	data.put("CpnFlt", (tabButton1 != null && tabButton1.isChecked())+"");
		    	data.put("AwdFlt", (tabButton3 != null && tabButton3.isChecked())+"");
		    	
		    	GaManager.getInstance().sendEvent(this, "TableMap Related", "or.search.tablemap.filter.sr1", data);
				if (createAdapter() != null) {
					if (po_keypairs != null) {
						// The adapter drops its ad views and takes the new conditions before the
						// reload, so the refreshed list is built with them.
						createAdapter().clearAdViews();
						createAdapter().setSearchCondition(po_keypairs);
					}
				}
				resetList();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}
	
	@Override
	protected boolean hasFilter() {
		// This list reports true here, while the nearby and random lists report false.
		return true;
	}

	@Override
	protected String getPageName() {
		return "Reservation";
	}
}
