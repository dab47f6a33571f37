/*
 * Shows a paged list of buffet restaurants on top of the shared restaurant-list base activity.
 * When the bundle is loaded, it fires five code-table requests whose responses go to
 * BuffetManager.saveCodeTables, sets listType to 1 and logs analytics. resetList and
 * requestNextPage then fetch pages through BuffetManager.getBuffetList with this activity as the
 * listener, and showResult merges each response into items and pushes it to the adapter. The
 * requesting flag, currentPage, task and items are shared with the base class; resetList cancels
 * the previous list task before starting another. The filter button opens BuffetSearchActivity
 * with request code 3001, and its result replaces keyword and restarts the list.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.search.BuffetSearchActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.ApiGetTask;
import unnamed.ApiTask;
import unnamed.BuffetListAdapter;
import unnamed.BuffetManager;
import unnamed.GaApiManager;
import unnamed.GaManager;
import unnamed.ItemRecord;
import unnamed.RestaurantListAdapter;
import unnamed.ResultListener;
import unnamed.SearchConditionObject;
import unnamed.SettingsStore;

public class BuffetListActivity extends RestaurantListBaseActivity{
	
	/**
	 * Used both as the log tag and as the prefix of the logged message.
	 */
	protected final String logTag = "BuffetListActivity";
	/**
	 * Code-table requests started in loadFromBundle; each is held only so onDestroy can reset and
	 * cancel it.
	 */
	private ApiTask buffetCategoryTask;
	private ApiTask priceTypeTask;
	private ApiTask tagTask;
	private ApiTask minPriceRangeTask;
	private ApiTask maxPriceRangeTask;

	/**
	 * Shared callback for the five code-table requests: the onError path hands the raw response to
	 * BuffetManager.saveCodeTables, and onSuccess2 drops its result, so no list state changes
	 * here.
	 */
	private ResultListener apiCallback = new ResultListener(){

		@Override
		public void onError(String response) {
			BuffetManager.saveCodeTables(response);
		}

		@Override
		public void onSuccess2(Object obj) {
			// do nothing
		}
		
	};
	
	@Override
	protected void loadFromBundle(Bundle bundle) {
		setHeaderTitle(R.string.title_buffet_result);
		// All five requests use the same false flag and shared apiCallback, and each returned task
		// goes into its own field.
		buffetCategoryTask = BuffetManager.requestMethod(this, "or.code.buffet.category.getlist", false, apiCallback);
		priceTypeTask = BuffetManager.requestMethod(this, "or.code.buffet.pricetype.getlist", false, apiCallback);	
		tagTask = BuffetManager.requestMethod(this, "or.code.buffet.tag.getlist", false, apiCallback);	
		minPriceRangeTask = BuffetManager.requestMethod(this, "or.code.buffet.minpricerange.getlist", false, apiCallback);	
		maxPriceRangeTask = BuffetManager.requestMethod(this, "or.code.buffet.maxpricerange.getlist", false, apiCallback);
		
		listType = 1;
		
		GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".Buffet.SR1"), new HashMap<String, String>());
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Page", currentPage + "");
		GaManager.getInstance().sendEvent(this, "Special Listing Related", "or.buffet.getlist", params);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// super.onDestroy runs first. Each block below resets, cancels and clears one field, and
		// only when that task is an ApiGetTask; any other ApiTask is left untouched.
		if(buffetCategoryTask != null && buffetCategoryTask instanceof ApiGetTask){
			((ApiGetTask)buffetCategoryTask).reset();
			buffetCategoryTask.cancel(true);
			buffetCategoryTask = null;
			Log.i(logTag, logTag + "onDestroy---releaseTaskData");
		}
		if(priceTypeTask != null && priceTypeTask instanceof ApiGetTask){
			((ApiGetTask)priceTypeTask).reset();
			priceTypeTask.cancel(true);
			priceTypeTask = null;
			Log.i(logTag, logTag + "onDestroy---releaseTaskData");
		}		
		if(tagTask != null && tagTask instanceof ApiGetTask){
			((ApiGetTask)tagTask).reset();
			tagTask.cancel(true);
			tagTask = null;
			Log.i(logTag, logTag + "onDestroy---releaseTaskData");
		}		
		if(minPriceRangeTask != null && minPriceRangeTask instanceof ApiGetTask){
			((ApiGetTask)minPriceRangeTask).reset();
			minPriceRangeTask.cancel(true);
			minPriceRangeTask = null;
			Log.i(logTag, logTag + "onDestroy---releaseTaskData");
		}		
		if(maxPriceRangeTask != null && maxPriceRangeTask instanceof ApiGetTask){
			((ApiGetTask)maxPriceRangeTask).reset();
			maxPriceRangeTask.cancel(true);
			maxPriceRangeTask = null;
			Log.i(logTag, logTag + "onDestroy---releaseTaskData");
		}	
		// task is the inherited list request started by resetList or requestNextPage.
		if(task != null && task instanceof ApiGetTask){
			((ApiGetTask)task).reset();
			task.cancel(true);
			task = null;
			Log.i(logTag, logTag + "onDestroy---releaseTaskData");
		}	
	}
	
	/**
	 * Three tabs, matching the three isTabChecked(1), (2) and (3) flags that resetList sends to
	 * getBuffetList.
	 */
	@Override
	protected int getTabCount() {
		return 3;
	}
	@Override
	protected boolean isTabExclusive() {
		// Returning false marks the tabs as non-exclusive, and resetList reads each tab's checked
		// state separately.
		return false;
	}

	/**
	 * Any tab change restarts the list from page 1 with the new tab flags.
	 */
	@Override
	protected void onTabSelected(int index) {
		resetList();
	}
	
	/**
	 * Builds the adapter once and caches it in the inherited field, so the repeated
	 * createAdapter() calls in showResult and onActivityResult all reach the same instance. With
	 * hasSearchBar true and supportsSort false, adsEnabled becomes true and flatAds false.
	 */
	@Override
	protected RestaurantListAdapter createAdapter() {
		if (adapter != null) {
			return adapter;
		}
		adapter = new BuffetListAdapter(this, items);
		adapter.adsEnabled = hasSearchBar();
		adapter.flatAds = supportsSort();
		adapter.shouldShowAEContent = SettingsStore.hasMenuItems();
		return adapter;
	}
	
	@Override
	protected void onRestaurantClicked(ItemRecord restaurant) {
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("POIID", restaurant.code);
		GaManager.getInstance().sendEvent(this, "Special Listing Related", "or.buffet.detail", params);
		
		log("BuffetListActivity", "showDetailPage");
		Intent intent = new Intent(this, BuffetDetailActivity.class);
		Bundle bundle = new Bundle();
		// The detail screen receives the whole record as a Parcelable plus the type string
		// "buffet".
		bundle.putParcelable("restaurant_detail", restaurant);
		bundle.putString("restaurant_detail_type", "buffet");
		intent.putExtras(bundle);
		startActivity(intent);
	}
	@Override
	protected boolean hasSearchBar() {
		return true;
	}
	@Override
	protected boolean supportsSort() {
		return false;
	}
	
	/**
	 * Restarts from page 1. It clears items and pushes the empty list to the adapter so old rows
	 * disappear right away, then cancels any earlier list task before starting the new request
	 * with the current keyword and tab flags.
	 */
	@Override
	protected void resetList() {
		super.resetList();
		currentPage = 1;
		items.clear();
		if (adapter != null) {
			adapter.updateList(items);
		}
		// Set before the request so requestNextPage skips starting a second one while this one is
		// pending.
		requesting = true;
		if (task != null) {
			task.cancel(true);
		}
		task = BuffetManager.getBuffetList(this,currentPage, keyword, isTabChecked(1), isTabChecked(2), isTabChecked(3),false,this);
	}

	/**
	 * Paging state is reset inside resetList instead.
	 */
	@Override
	protected void resetPaging() {
		// do nothing
	}

	/**
	 * Requests currentPage, which showResult has already moved past the last page that returned
	 * buffets. It does nothing while requesting is true.
	 */
	@Override
	protected void requestNextPage() {
		Log.d(logTag, "loadMore");
		if (!requesting) {
			requesting = true;
			if (task != null) {
				task.cancel(true);
			}
			task = BuffetManager.getBuffetList(this,currentPage, keyword, isTabChecked(1), isTabChecked(2), isTabChecked(3),false, this);
		}
	}
	
	@Override
	protected void showResult(String response) {
		// Results accumulate in items: first the records loadRestaurants extracts, then the
		// buffets. currentPage advances only when the buffet list is non-empty. For example, page
		// 1 with results moves it to 2, while an empty page leaves it at 1, so the next request
		// asks for the same page again.
		List<ItemRecord> promos = loadRestaurants(response);
		if (promos != null &&  !promos.isEmpty()) {
			items.addAll(promos);
		}
		List<ItemRecord> buffets = BuffetManager.parseBuffetList(response);
		
		if (buffets != null && !buffets.isEmpty()) {
			// When closed buffets are hidden, filterClosed supplies the list to add; a null result
			// adds nothing.
			if(showingClosed){
				items.addAll(buffets);
			}else{
				List<ItemRecord> openBuffets = filterClosed(buffets);
				if (openBuffets != null) {
					items.addAll(openBuffets);
				}
			}
			currentPage ++;
		}
		// Runs on every response, even when nothing was added. Ads are inserted into items,
		// closedItems are appended, the list is refreshed, and pagination is applied from the POI
		// list parsed from the same response.
		createAdapter().insertAds(items);
		createAdapter().appendItems(closedItems);
		createAdapter().updateList(items);
		applyPagination(BuffetManager.parsePoiList(response));
	}
	
	@Override
	protected boolean hasFilter() {
		return false;
	}
	
	@Override
	protected String getPageName() {
		return "Buffet";
	}
	
    /** Filter Menu Events */
	@Override
	public void onHeaderImageButtonClicked(int index) {

		GaManager.getInstance().sendEvent(this, "Special Listing Related", "or.search.buffet.filter.select", new HashMap<String, String>());
		GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion("." + getPageName() + ".filters"), new HashMap<String, String>());
		Intent intent = new Intent(this, BuffetSearchActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("search_key", keyword);
		intent.putExtras(bundle);
		// 3001 is the request code onActivityResult matches to recognise the search screen's
		// result.
		startActivityForResult(intent, 3001);

		afterStartActivity();
	}	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean processed = false;
		// A 3001 result with null data returns without reaching super; any other request code is
		// passed to the base class.
		if (requestCode == 3001) {
		    if (data == null) {
			    return;
		    }

			GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion("." + getPageName() + ".SR1.refined"), new HashMap<String, String>());
			// The returned search_key becomes the new keyword, which resetList passes to
			// getBuffetList.
			keyword = data.getStringExtra("search_key");
			SearchConditionObject conditionObject = GaApiManager.getInstance().parseSearchParams(keyword);
			
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("Page", currentPage + "");
			params.put("AmtID", conditionObject.getAmountId());
			params.put("CsnID", conditionObject.getCuisineId());
			params.put("DishID", conditionObject.getDishId());
			params.put("DistID", conditionObject.getDistrictId());
			params.put("Price", conditionObject.getPrice());
			params.put("LndID", conditionObject.getLandmarkId());
			params.put("TM", conditionObject.getTimeMode());
			params.put("Keywords", conditionObject.getKeywords());
			params.put("WhereKey", conditionObject.getWhereKey());
			params.put("WhatKey", conditionObject.getWhatKey());
			params.put("SchTp", conditionObject.getSchoolType());
			
			GaManager.getInstance().sendEvent(this, "Search Related", "or.search.buffet.filter.sr1", params);
			
			// Clears the adapter's existing ad views and hands it the parsed condition before the
			// list restarts.
			if (createAdapter() != null && conditionObject != null) {
			       createAdapter().clearAdViews();
			       createAdapter().setSearchCondition(conditionObject);
			}

			resetList();
			processed = true;
		}
		if (!processed) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
