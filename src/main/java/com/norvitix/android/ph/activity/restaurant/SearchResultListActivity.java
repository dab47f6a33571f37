/*
 * Search result list screen built on RestaurantListBaseActivity. loadFromBundle parses the
 * "condition" string into a search condition. resetList and requestNextPage start requests through
 * CouponParser, and getCurrentList reports each request as an analytics event. showResult appends
 * the parsed records, advances currentPage and refreshes the adapter. When a response carries a
 * corporate account, the RMS header takes the tab header's place above the list.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;

import java.util.HashMap;
import java.util.List;

import unnamed.ApiTask;
import unnamed.CorpInfo;
import unnamed.GaApiManager;
import unnamed.GaManager;
import unnamed.ItemRecord;
import unnamed.MapUtils;
import unnamed.RestaurantListAdapter;
import unnamed.CouponParser;
import unnamed.SearchConditionObject;
import unnamed.SettingsStore;
import unnamed.SnapHelper;

public class SearchResultListActivity extends RestaurantListBaseActivity
{

    protected final String tag3 = "SearchResultListActivity";
    /**
     * Returned by hasSearchBar and copied into adapter.adsEnabled when the adapter is built. It
     * starts true, and showResult only sets it to true again.
     */
    private boolean reloadPending;
    /**
     * Set in loadFromBundle. getCurrentList dereferences it, so it must be set before resetList or
     * requestNextPage runs.
     */
    private SearchConditionObject searchCondition;

    public SearchResultListActivity()
    {
        reloadPending = true;
        searchCondition = null;
    }

    /**
     * Snap extras set the region and language before super.onCreate, so the base activity's setup
     * runs with them already applied.
     */
    public void onCreate(Bundle bundle)
    {
		Bundle extras = getIntent().getExtras();
		if (SnapHelper.isFromSnap(extras)) {
			SnapHelper.initRegionLanguage(extras);
		}
        super.onCreate(bundle);
    }

    /**
     * A missing condition becomes an empty keyword, which is still parsed. listType 7 and the
     * invisible tab header are applied whether or not a bundle is present.
     */
    protected void loadFromBundle(Bundle bundle)
    {
        setHeaderTitle(R.string.title_search_result);
        if (bundle != null)
        {
            keyword = bundle.getString("condition");
            if (keyword == null)
                keyword = "";
            Log.d("SearchResultListActivity", keyword);
            searchCondition = GaApiManager.getInstance().parseSearchParams(keyword);
            // An adapter that already exists gets the new condition here; a new adapter gets it in
            // createAdapter.
            if (adapter != null)
                adapter.setSearchCondition(searchCondition);
            // sortOrder is "true" only for non-empty keywords. A null condition or null keywords
            // leave it unchanged.
            if (searchCondition != null && searchCondition.getKeywords() != null)
                if (!searchCondition.getKeywords().equals(""))
                    sortOrder = "true";
                else
                    sortOrder = "false";
        }
        tabHeader.setVisibility(View.INVISIBLE);
        if (header != null)
            header.setImgBtn1(0);
        listType = 7;
    }

    /**
     * Sends one analytics event with the condition fields, the page being requested and the three
     * tab states as "true" or "false". For example, page 2 with only tab 1 checked gives Page "2",
     * CpnFlt "true", BkFlt "false" and AwdFlt "false".
     */
    private void getCurrentList()
    {
        HashMap hashmap = new HashMap();
        hashmap.put("AmtID", searchCondition.getAmountId());
        hashmap.put("CsnID", searchCondition.getCuisineId());
        hashmap.put("DishID", searchCondition.getDishId());
        hashmap.put("DistID", searchCondition.getDistrictId());
        hashmap.put("Price", searchCondition.getPrice());
        hashmap.put("LndID", searchCondition.getLandmarkId());
        hashmap.put("TM", searchCondition.getTimeMode());
        hashmap.put("Keywords", searchCondition.getKeywords());
        hashmap.put("SchTp", searchCondition.getSchoolType());
        hashmap.put("Page", (new StringBuilder()).append(currentPage).append("").toString());
        hashmap.put("CpnFlt", (new StringBuilder(String.valueOf(super.tabButton1 != null && super.tabButton1.isChecked()))).append("").toString());
        hashmap.put("BkFlt", (new StringBuilder(String.valueOf(super.tabButton2 != null && super.tabButton2.isChecked()))).append("").toString());
        hashmap.put("AwdFlt", (new StringBuilder(String.valueOf(super.tabButton3 != null && super.tabButton3.isChecked()))).append("").toString());
        GaManager.getInstance().sendEvent(this, "Search Related", "or.search.adv", hashmap);
    }

    protected int getTabCount()
    {
        return 3;
    }

    protected boolean isTabExclusive()
    {
        return false;
    }

    /**
     * Any tab change restarts the search from page 1.
     */
    protected void onTabSelected(int i)
    {
        resetList();
    }

    /**
     * Builds the adapter once and returns the same instance afterwards, so the repeated calls in
     * showResult all reach one adapter. Ads follow hasSearchBar, and flat ads follow supportsSort,
     * which is false here.
     */
    protected RestaurantListAdapter createAdapter()
    {
        if (adapter != null)
            return adapter;
        adapter = new RestaurantListAdapter(this, items);
        adapter.adsEnabled = hasSearchBar();
        adapter.flatAds = supportsSort();
        adapter.shouldShowAEContent = SettingsStore.hasMenuItems();
        if (searchCondition != null)
            adapter.setSearchCondition(searchCondition);
        return adapter;
    }

    protected void onRestaurantClicked(ItemRecord item)
    {
        log("SearchResultListActivity", "showDetailPage");
        openOverview(item);
    }

    protected boolean hasFilter()
    {
        return true;
    }

    protected boolean hasSearchBar()
    {
        return reloadPending;
    }
    
    protected boolean supportsSort()
    {
        return false;
    }

    /**
     * Clears the loaded and closed items and cancels any running task, then requests page 1 with
     * the keyword and the three tab filters. requesting is set so that requestNextPage does
     * nothing until it is cleared.
     */
    protected void resetList()
    {
        super.resetList();
        currentPage = 1;
        items.clear();
        if (closedItems != null)
            closedItems.clear();
        if (adapter != null)
            adapter.updateList(items);
        requesting = true;
        if (task != null)
            task.cancel(true);
        task = CouponParser.getInstance().buildSearchPoiListRequest(this, currentPage, keyword, super.tabButton1.isChecked(), super.tabButton2.isChecked(), super.tabButton3.isChecked(), false, this, MapUtils.identityHashOf(this));
        getCurrentList();
    }

    protected void resetPaging()
    {
    }

    /**
     * Requests currentPage, which showResult advances after each page that has entries.
     */
    protected void requestNextPage()
    {
        if (requesting)
        {
            return;
        } else
        {
            requesting = true;
            if (task != null)
                task.cancel(true);
            task = CouponParser.getInstance().buildPageRequestById(this, currentPage, false, this, MapUtils.identityHashOf(this));
            getCurrentList();
            return;
        }
    }

    protected void onPause()
    {
        super.onPause();
    }

    protected String getPageName()
    {
        return "Search Result";
    }

    /**
     * Only ApiTask instances are reset and cancelled here; tasks of other types are not cancelled.
     */
    protected void onDestroy()
    {
        super.onDestroy();
        if (task != null && (task instanceof ApiTask))
        {
            ((ApiTask)task).reset();
            task.cancel(true);
            task = null;
            Log.i("SearchResultListActivity", "SearchResultListActivityonDestroy---releaseTaskData");
        }
    }

    /**
     * Appends the loadRestaurants records, then the POI list, which filterClosed thins unless
     * showingClosed is set. currentPage advances and the map button appears only when the POI list
     * is non-empty. The adapter then inserts ads, appends closedItems and refreshes, and the page
     * info goes to applyPagination.
     */
    protected void showResult(String s)
    {
        List<ItemRecord> poiList = CouponParser.parsePoiList(s);
        CorpInfo corpinfo = CouponParser.parseCorpAccount(s);
        List<ItemRecord> loadedList = loadRestaurants(s);
        if (loadedList != null && !loadedList.isEmpty())
            items.addAll(loadedList);
        if (poiList != null && !poiList.isEmpty())
        {
            if (showingClosed)
                items.addAll(poiList);
            else
            {
                List<ItemRecord> openList = filterClosed(poiList);
                if (openList != null)
                    items.addAll(openList);
            }
            currentPage = currentPage + 1;
            if (header != null)
                header.setImgBtn1(R.drawable.header_btn_map);
        }
        createAdapter().insertAds(items);
        createAdapter().appendItems(closedItems);
        createAdapter().updateList(items);
        applyPagination(CouponParser.parsePoiPage(s));
        // WRAP_CONTENT (-2) wide and MATCH_PARENT (-1) high, with rule 3, RelativeLayout.BELOW,
        // which places the list under the RMS header.
        if (corpinfo != null)
        {
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-2, -1);
            layoutparams.addRule(3, R.id.restaurant_rms_header);
            listView.setLayoutParams(layoutparams);
            rmsHeader.setVisibility(View.VISIBLE);
            rmsHeader.setRMSConent(corpinfo.getAltPair(), corpinfo.getNamePair(), corpinfo.codeText);
            if (tabHeader != null)
                tabHeader.setVisibility(View.GONE);
            createAdapter().notifyDataSetChanged();
        } else
        {
            // Without a corporate account, the tab header returns and the RMS header is hidden.
            reloadPending = true;
            tabHeader.setVisibility(View.VISIBLE);
            rmsHeader.setVisibility(View.GONE);
        }
    }

    public void onHeaderImageButtonClicked(int i)
    {
        // Image button 1 (the map button) opens the map at coordinates 0,0.
        if (i == 1)
            openMap(0.0D, 0.0D, getResources().getString(R.string.title_search_result));
    }

    /**
     * Request code 3001 with data carries the refined keyword in "search_key". The map button is
     * cleared, a ".SR1.refined" view is logged and the list restarts from page 1. A 3001 result
     * with null data does nothing, and other codes go to the base class.
     */
    protected void onActivityResult(int i, int j, Intent intent)
    {
        if (i == 3001)
        {
            if (intent != null)
            {
                if (header != null)
                    header.setImgBtn1(0);
                GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion((new StringBuilder(".")).append(getPageName()).append(".SR1").append(".refined").toString()), new HashMap());
                keyword = intent.getStringExtra("search_key");
                resetList();
            }
        } else
        {
            super.onActivityResult(i, j, intent);
        }
    }
}
