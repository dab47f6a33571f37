/*
 * Shows one random list of places fetched by a single request, with paging turned off.
 * loadFromBundle records the source page, sets the title, disables load-more, hides the first
 * header button and reports a view, plus an event when the source is an index page. resetList
 * stores its request in searchTask and requestNextPage stores its request in loadMoreTask, and
 * onDestroy resets and cancels both. showResult appends the parsed places and shows the map
 * button. The applyPagination override then sets hasMore to false on every response, so no further
 * page is requested.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiTask;
import unnamed.GaManager;
import unnamed.ItemRecord;
import unnamed.CouponListResult;
import unnamed.CouponParser;
import unnamed.GaApiManager;
import unnamed.MapUtils;
import unnamed.RestaurantListAdapter;
import unnamed.SettingsStore;

public class RandomListActivity extends RestaurantListBaseActivity {
	protected final String logTag = "RandomListActivity";
	
	private ApiTask loadMoreTask;
	private ApiTask searchTask;
    
	@Override
	protected void loadFromBundle(Bundle extras) {
        if (null != extras) {
        	sourcePage = extras.getString("key_from_page");
        }
        setHeaderTitle(R.string.title_random_result);
        // Load-more is disabled because the result is a single random set.
        shallLoadMore = false;
        listType = 5;
        
        if (header != null) {
  			// The first header button stays hidden until showResult gives it the map icon.
  			header.setImgBtn1(0);
  		}
        
        GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".Random.SR1"), new HashMap<String, String>());
        
        getCurrentList();
	}

	private void getCurrentList() {
		// The event is sent only for sources that GaApiManager reports as index pages, with the
		// page and the source as its data.
		if (GaApiManager.getInstance().isIndexPage(sourcePage)) {
	    	HashMap<String, String> data = new HashMap<String, String>();
	    	data.put("Page", "" + currentPage);
	    	data.put("sr", sourcePage);
	    	GaManager.getInstance().sendEvent(NorvitixApp.getAppContext(), "Search Related", "or.search.random", data);
	  	}
	}

	@Override
	protected int getTabCount() {
		return 0;
	}

	@Override
	protected void updateTabTitles() {
	}

	@Override
	protected boolean isTabExclusive() {
		return false;
	}

	@Override
	protected void onTabSelected(int index) {
	}
	
	@Override
	protected RestaurantListAdapter createAdapter() {
		if (adapter != null) {
			return adapter;
		}

		adapter = new RestaurantListAdapter(this, items);
        adapter.adsEnabled = hasSearchBar();
        adapter.flatAds = supportsSort();
        // The loading row is hidden from the start, since no next page will ever be fetched.
        adapter.setShowLoading(false);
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
		items.clear();
		// The in-flight flag is raised before the request is built, and the new task is kept in
		// searchTask so onDestroy can cancel it.
		requesting = true;
		searchTask = CouponParser.getInstance().buildPoiListRequest(this, false, this, MapUtils.identityHashOf(this));
	}

	@Override
	protected void resetPaging() {
	}
	
	@Override
	protected void requestNextPage() {
		// The request is tied to currentPage and kept in loadMoreTask so it can be cancelled in
		// onDestroy.
		loadMoreTask = CouponParser.getInstance().buildPageRequestById(this, currentPage, false, this, MapUtils.identityHashOf(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Each of the two tasks is reset, cancelled and nulled on its own, so either one may be
		// absent.
		if (null != loadMoreTask && loadMoreTask instanceof ApiTask) {
			((ApiTask)loadMoreTask).reset();
			loadMoreTask.cancel(true);
			loadMoreTask = null;
			Log.i(logTag, "RandomListActivityonDestroy---releaseTaskData");
 		}
		if (null != searchTask && searchTask instanceof ApiTask) {
			((ApiTask)searchTask).reset();
			searchTask.cancel(true);
			searchTask = null;
			Log.i(logTag, "RandomListActivityonDestroy---releaseTaskData");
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
			
			// The page counter advances only when the response held places.
			currentPage += 1;
			
			if (header != null) {
				header.setImgBtn1(R.drawable.header_btn_map); 
			}
		}
		createAdapter().insertAds(items);
		createAdapter().appendItems(closedItems);
		createAdapter().updateList(items);
		
		CouponListResult rst =  CouponParser.parsePoiPage(text);
		// Pagination is applied only when the page data parsed. Even then, the override below ends
		// paging.
		if (rst != null) {
  			applyPagination(rst);
  		}
	}
	
	@Override
	protected void applyPagination(CouponListResult rst) {
		// hasMore is forced to false and the loading row hidden, whatever the page data says.
		hasMore = false;
    	adapter.setShowLoading(false);
  	}
	
	@Override
	public void onHeaderImageButtonClicked(int option) {
		if (option == 1) { // map 
			// The map is opened with (0, 0), because this list has no centre coordinate.
			openMap(0, 0, getResources().getString(R.string.title_random_result));
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A 3001 result with data stores the returned keyword, hides the first header button,
		// reports a refined view and restarts the list. Other codes go to the base class.
		if (requestCode == 3001) {
			if (intent != null) {
				
				if (header != null) {
					header.setImgBtn1(0);
				}
				
				HashMap<String, String> tracker = new HashMap<String, String>();
				GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(
						"." + getPageName() + ".SR1.refined"), tracker);
				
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
		// The fixed page name is used in the refined view path reported from onActivityResult.
		return "Random Search";
	}
}
