/*
 * Shows a paged list of hotpot restaurants on top of the shared restaurant list screen, with three
 * tabs that can be combined, a search bar and a filter screen. On load it starts five code-list
 * requests through HotpotManager, sharing one listener that ignores success and passes errors to
 * HotpotManager.handleSystemResponse. resetList and requestNextPage both fetch currentPage into
 * the inherited task, with this activity passed as the last argument. showResult appends the
 * parsed rows, advances currentPage and refreshes the adapter. A result for request 3001 from the
 * filter screen stores the new keyword and reloads from page 1, and onDestroy cancels each
 * outstanding request.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.search.HotpotSearchActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.ApiTask;
import unnamed.HotpotManager;
import unnamed.RestaurantListAdapter;
import unnamed.ResponseListener;
import unnamed.SearchConditionObject;
import unnamed.SettingsStore;
import unnamed.GaManager;
import unnamed.GaApiManager;
import unnamed.ItemRecord;
import unnamed.HotpotListAdapter;

public class HotpotListActivity extends RestaurantListBaseActivity {
    /**
     * Log tag for the release messages written in onDestroy.
     */
    protected final String tag2 = "HotpotListActivity";

    /**
     * Handles to the five code-list requests, kept only so onDestroy can cancel any that are still
     * running.
     */
    private ApiTask categoryTask;
    private ApiTask conditionTask;
    private ApiTask foodTask;
    private ApiTask minPriceTask;
    private ApiTask maxPriceTask;


    /**
     * One listener serves all five code-list requests: onSuccess2 is empty, so their results are
     * not used on this screen, and any error code goes to HotpotManager.handleSystemResponse.
     */
    private ResponseListener taskListener = new ResponseListener() {
        @Override
        public void onSuccess2(Object object) {

        }

        @Override
        public void onError(String errorCode) {
            HotpotManager.handleSystemResponse(errorCode);
        }
    };

    @Override
    protected void loadFromBundle(Bundle bundle) {
        setHeaderTitle(R.string.title_hotpot_result);

        // The five requests are sent one after another with the same false flag and listener; none
        // of them waits for another.
        categoryTask = HotpotManager.callMethod(this, "or.code.hotpot.category.getlist", false, taskListener);
        conditionTask = HotpotManager.callMethod(this, "or.code.hotpot.condition.getlist", false, taskListener);
        foodTask = HotpotManager.callMethod(this, "or.code.hotpot.food.getlist", false, taskListener);
        minPriceTask = HotpotManager.callMethod(this, "or.code.hotpot.minpricerange.getlist", false, taskListener);
        maxPriceTask = HotpotManager.callMethod(this, "or.code.hotpot.maxpricerange.getlist", false, taskListener);

        // Inherited list kind; this screen sets 2, where the nearby screen sets 3.
        listType = 2;
        GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".Hotpot.SR1"), new HashMap<String, String>());

        HashMap<String, String> maps = new HashMap<String, String>();
        // The page sent is the value of currentPage at load time, before any list response has
        // arrived.
        maps.put("Page", currentPage + "");
        GaManager.getInstance().sendEvent(this, "Special Listing Related", "or.hotpot.getlist", maps);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Each request is reset, then cancelled, then dropped.
        if(categoryTask != null && categoryTask instanceof ApiTask){
            ((ApiTask)categoryTask).reset();
            categoryTask.cancel(true);
            categoryTask = null;
            Log.i(tag2, tag2+"onDestroy---releaseTaskData");
        }
        if(conditionTask != null && conditionTask instanceof ApiTask){
            ((ApiTask)conditionTask).reset();
            conditionTask.cancel(true);
            conditionTask = null;
            Log.i(tag2, tag2+"onDestroy---releaseTaskData");
        }
        if(foodTask != null && foodTask instanceof ApiTask){
            ((ApiTask)foodTask).reset();
            foodTask.cancel(true);
            foodTask = null;
            Log.i(tag2, tag2+"onDestroy---releaseTaskData");
        }
        if(minPriceTask != null && minPriceTask instanceof ApiTask){
            ((ApiTask)minPriceTask).reset();
            minPriceTask.cancel(true);
            minPriceTask = null;
            Log.i(tag2, tag2+"onDestroy---releaseTaskData");
        }
        if(maxPriceTask != null && maxPriceTask instanceof ApiTask){
            ((ApiTask)maxPriceTask).reset();
            maxPriceTask.cancel(true);
            maxPriceTask = null;
            Log.i(tag2, tag2+"onDestroy---releaseTaskData");
        }
        // The inherited list request is released the same way as the five code-list requests.
        if(task != null && task instanceof ApiTask){
            ((ApiTask)task).reset();
            task.cancel(true);
            task = null;
            Log.i(tag2, tag2+"onDestroy---releaseTaskData");
        }

    }

    @Override
    protected int getTabCount() {
        // Three tabs, read back as isTabChecked(1), (2) and (3) and passed in that order to
        // getHotpotList.
        return 3;
    }

    @Override
    protected boolean isTabExclusive() {
        // Not exclusive, so any mix of the three tabs can be checked at once, each acting as its
        // own flag.
        return false;
    }

    @Override
    protected void onTabSelected(int tab) {
        // Reload search.
        resetList();
    }

    @Override
    protected RestaurantListAdapter createAdapter() {
        // The adapter is built once and cached. Its flags take the values hasSearchBar and
        // supportsSort return on that first call: here adsEnabled is true and flatAds is false.
        if (adapter != null) {
            return adapter;
        }

        adapter = new HotpotListAdapter(this, items);
        adapter.adsEnabled = hasSearchBar();
        adapter.flatAds = supportsSort();
        adapter.shouldShowAEContent = SettingsStore.hasMenuItems();

        return adapter;
    }

    @Override
    protected void onRestaurantClicked(ItemRecord restaurant) {
        HashMap<String, String> maps = new HashMap<String, String>();
        // The record's code is sent as the POIID before the detail screen opens.
        maps.put("POIID", restaurant.code);
        GaManager.getInstance().sendEvent(this, "Special Listing Related", "or.hotpot.detail", maps);

        log("HotpotListActivity","showDetailPage");
        Intent intent = new Intent(this, HotpotDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen receives the whole record plus the type string "hotpot".
        bundle.putParcelable("restaurant_detail", restaurant);
        bundle.putString("restaurant_detail_type", "hotpot");
        intent.putExtras(bundle);

        this.startActivity(intent);
    }

    @Override
    protected boolean hasFilter() {
        return false;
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
        // Starts over from page 1: the items are cleared and the adapter is shown the empty list
        // before the new request goes out.
        super.resetList();
        currentPage = 1;
        items.clear();
        if (adapter != null) {
            adapter.updateList(items);
        }
        // While requesting is true, requestNextPage returns without sending anything.
        requesting = true;
        // Any earlier list request is cancelled before task is replaced by the new one.
        if (task!=null){
            task.cancel(true);
        }
        task = HotpotManager.getHotpotList(this, currentPage, keyword,
                isTabChecked(1), isTabChecked(2), isTabChecked(3), false, this);
    }

    @Override
    protected void resetPaging() {
    }

    @Override
    protected void requestNextPage() {
        // Stops a second page request while one is in flight.
        if (requesting) {
            return;
        }
        requesting = true;
        if (task!=null){
            task.cancel(true);
        }
        // Asks for currentPage, which showResult has already advanced. For example, after page 1
        // returns rows, currentPage is 2, so this call requests page 2.
        task = HotpotManager.getHotpotList(this, currentPage, keyword, isTabChecked(1),
                isTabChecked(2), isTabChecked(3), false, this);
    }

    @Override
    protected void showResult(String result) {
        // Ads are added to items before the listings, so they come first in the list.
        List<ItemRecord> ads = loadRestaurants(result);
        if (ads != null && !ads.isEmpty()) {
            items.addAll(ads);
        }

        List<ItemRecord> li = HotpotManager.parseListings(result);

        if (li != null && !li.isEmpty()) {
            // When showingClosed is false, closed entries are removed by filterClosed, and a null
            // result from it adds nothing.
            if (showingClosed) {
                items.addAll(li);
            }
            else {
                li = filterClosed(li);
                if (li != null) {
                    items.addAll(li);
                }
            }
            // currentPage only moves on when the page held rows, so after an empty page the next
            // request asks for the same page again.
            currentPage++;
        }
        // The adapter places ads among items, appends the closed items and redraws. Paging state
        // is then taken from the listing summary in the same response.
        createAdapter().insertAds(items);
        createAdapter().appendItems(closedItems);
        createAdapter().updateList(items);
        applyPagination(HotpotManager.parseListingSummary(result));
    }

    @Override
    public void onHeaderImageButtonClicked(int type) {
        HashMap<String, String> maps = new HashMap<String, String>();
        GaManager.getInstance().sendEvent(this, "Special Listing Related", "or.search.hotpot.filter.select", maps);
        GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion("."+getPageName()+".filters"), new HashMap<String, String>());

        Intent intent = new Intent(this, HotpotSearchActivity.class);

        Bundle bundle = new Bundle();
        // The current keyword goes to the search screen, and request code 3001 routes its answer
        // back to onActivityResult.
        bundle.putString("search_key", keyword);
        intent.putExtras(bundle);

        startActivityForResult(intent, 3001);
        afterStartActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request 3001 with a non-null intent leads to a reload, whatever the resultCode; all
        // other request codes go to the base class.
        if (requestCode == 3001) {
            if (data != null) {
                // SR-1
                GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion("."+getPageName()+".SR1.refined"), new HashMap<String, String>());
                // Keep search key.
                keyword = data.getStringExtra("search_key");

                // The returned keyword is parsed into a search condition. Its fields fill the
                // analytics map, and the adapter drops its ad views and takes the new condition
                // before the list reloads.
                SearchConditionObject searchParams = GaApiManager.getInstance().parseSearchParams(keyword);

                HashMap<String, String> maps = new HashMap<String, String>();
                maps.put("Page", currentPage + "");
                maps.put("AmtID", searchParams.getAmountId());
                maps.put("CsnID", searchParams.getCuisineId());
                maps.put("DishID", searchParams.getDishId());
                maps.put("DistID", searchParams.getDistrictId());
                maps.put("Price", searchParams.getPrice());
                maps.put("LndID", searchParams.getLandmarkId());
                maps.put("TM", searchParams.getTimeMode());
                maps.put("Keywords", searchParams.getKeywords());
                maps.put("WhereKey", searchParams.getWhereKey());
                maps.put("WhatKey", searchParams.getWhatKey());
                maps.put("SchTp", searchParams.getSchoolType());
                GaManager.getInstance().sendEvent(this, "Search Related", "or.search.hotpot.filter.sr1", maps);
                if (createAdapter() != null && searchParams != null){
                    createAdapter().clearAdViews();
                    createAdapter().setSearchCondition(searchParams);
                }
                // Reload search.
                resetList();
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected String getPageName() {
        // Used to build the analytics view names, for example the region prefix plus
        // ".Hotpot.filters".
        return "Hotpot";
    }

}
