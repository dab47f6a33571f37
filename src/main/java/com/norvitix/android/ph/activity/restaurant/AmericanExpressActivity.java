/*
 * Shows a paged restaurant list filtered by three independent tabs, on top of
 * RestaurantListBaseActivity, whose hooks it overrides. loadFromBundle sets the header, reads the
 * source page and sends an opening analytics event. resetList restarts at page 1 through
 * CouponParser, passing the tab states as filters, and requestNextPage asks for currentPage.
 * showResult appends the parsed records, advances currentPage and refreshes the shared adapter.
 * The filter header button opens AmericanExpressSearchActivity with request code 3001, and
 * onActivityResult applies the returned search_key and restarts the list.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.search.AmericanExpressSearchActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.ApiTask;
import unnamed.GaApiManager;
import unnamed.GaManager;
import unnamed.ItemRecord;
import unnamed.LogUtils;
import unnamed.MapUtils;
import unnamed.RestaurantListAdapter;
import unnamed.CouponParser;
import unnamed.SearchConditionObject;
import unnamed.SettingsStore;

public class AmericanExpressActivity extends RestaurantListBaseActivity {

    private void logMessage(String message) {
        LogUtils.logDebug("AmericanExpressActivity >>> " + message);
    }

    @Override
    protected void loadFromBundle(final Bundle b) {
        logMessage("initialize b " + b);

        setHeaderTitle(R.string.title_american_express_result);
        if (header != null) {
            header.setTextBtn(R.string.button_nearby);
        }

        // This screen sets listType to 0; the nearby list sets 3.
        listType = 0;
        if (b != null) {
            sourcePage = b.getString("key_from_page");
        }

        // getCurrentList here loads nothing: it only sends a page-1 search event.
        getCurrentList();

        GaManager.getInstance().sendView(this, "",
                GaManager.getInstance().prefixWithRegion(".Amex.SR1"), new HashMap<String, String>());
    }

    private void getCurrentList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Page", "1");
        // The event name depends on where the screen was opened from: ".home" when isIndexPage
        // accepts sourcePage, otherwise ".adv". sourcePage stays unset when no bundle was given.
        if (GaApiManager.getInstance().isIndexPage(sourcePage)) {
            GaManager.getInstance().sendEvent(this, "Amex Related", "or.search.amex.home", map);
        } else {
            GaManager.getInstance().sendEvent(this, "Amex Related", "or.search.amex.adv", map);
        }
    }

    @Override
    protected int getTabCount() {
        logMessage("numOfTab");
        // The three tabs map in order to the three boolean filters that resetList passes to the
        // request.
        return 3;
    }

    @Override
    protected boolean isTabExclusive() {
        logMessage("isTabExclusive");
        // Not exclusive, so any mix of the three tabs can be checked at once, including none.
        return false;
    }

    @Override
    protected void onTabSelected(int position) {
        logMessage("tabButtonClicked");
        // Any tab toggle throws away the loaded pages and starts again from page 1 with the new
        // tab states.
        resetList();
    }

    @Override
    protected RestaurantListAdapter createAdapter() {
        logMessage("getAdapter");
        // Built once and cached, so its flags are fixed at creation: adsEnabled is false
        // (hasSearchBar) and flatAds is true (supportsSort).
        if (adapter == null) {
            adapter = new RestaurantListAdapter(this, items);
            adapter.adsEnabled = hasSearchBar();
            adapter.flatAds = supportsSort();
            adapter.shouldShowAEContent = SettingsStore.hasMenuItems();
        }
        return adapter;
    }

    @Override
    protected void onRestaurantClicked(final ItemRecord item) {
        logMessage("showDetailPage");

        final HashMap<String, String> map = new HashMap<>();
        map.put("POIID", item.code);
        GaManager.getInstance().sendEvent(this, "Amex Related", "poi.view.details.amex", map);

        GaManager.getInstance().sendView(this, "",
                GaManager.getInstance().prefixWithRegion(".Amex.SR2." + item.code), new HashMap<String, String>());

        openOverview(item);
    }

    @Override
    protected boolean hasSearchBar() {
        return false;
    }

    @Override
    protected boolean supportsSort() {
        return true;
    }

    @Override
    protected void resetList() {
        logMessage("newSearch");
        super.resetList();

        currentPage = 1;
        // The emptied list goes to the adapter at once, so old rows disappear before the new
        // response arrives.
        items.clear();
        if (adapter != null) {
            adapter.updateList(items);
        }

        // Marking a request in flight stops requestNextPage from starting a second load until the
        // fresh page-1 result is handled.
        requesting = true;
        if (task != null) {
            task.cancel(true);
        }
        // Reads tabButton1 to tabButton3 without null checks, so the tabs must exist by the time a
        // search restarts.
        task = CouponParser.getInstance().buildOnlineBookingPoiListRequest(this,
                currentPage, keyword,
                tabButton1.isChecked(),
                tabButton2.isChecked(),
                tabButton3.isChecked(),
                false,
                this, MapUtils.identityHashOf(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null && task instanceof ApiTask) {
            ((ApiTask) task).reset();
            task.cancel(true);
            task = null;

            Log.i("RestaurantListBaseActivity", "RestaurantListBaseActivityonDestroy---releaseTaskData");
        }
    }

    @Override
    protected void resetPaging() {
    }

    @Override
    protected void requestNextPage() {
        logMessage("loadMore");
        // Paging only starts when no request is marked in flight; resetList sets the same flag.
        if (!requesting) {
            requesting = true;
            if (task != null) {
                task.cancel(true);
            }
            // currentPage already points past the last page shown, because showResult advances it.
            // For example, after page 1 arrives it is 2, so this asks for page 2.
            task = CouponParser.getInstance().buildPageRequestById(this, currentPage, false, this,
                    MapUtils.identityHashOf(this));
        }
    }

    @Override
    protected void showResult(String result) {
        logMessage("handleLoadResult");

        // Records from the base loader go in first, then the parsed POI list. Closed entries are
        // filtered out unless showingClosed is set.
        List<ItemRecord> records = loadRestaurants(result);
        if (records != null && !records.isEmpty()) {
            items.addAll(records);
        }
        records = CouponParser.parsePoiList(result);
        if (records != null && !records.isEmpty()) {
            if (showingClosed) {
                items.addAll(records);
            } else {
                records = filterClosed(records);
                if (records != null) {
                    items.addAll(records);
                }
            }
            // Advanced only when the POI list was non-empty, so an empty response leaves the page
            // number where it was.
            currentPage++;
        }

        // createAdapter returns the cached adapter each time. Ads are inserted, closedItems
        // appended, and only then is the list refreshed.
        createAdapter().insertAds(items);
        createAdapter().appendItems(closedItems);
        createAdapter().updateList(items);

        applyPagination(CouponParser.parsePoiPage(result));
    }

    @Override
    public void onHeaderImageButtonClicked(int index) {
        if (index == 1) {
            GaManager.getInstance().sendEvent(this, "Amex Related", "or.search.amex.filter.select", new HashMap<String, String>());

            GaManager.getInstance().sendView(this, "",
                    GaManager.getInstance().prefixWithRegion("." + getPageName() + ".filters"),
                    new HashMap<String, String>());
            Intent intent = new Intent(this, AmericanExpressSearchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("search_key", keyword);
            intent.putExtras(bundle);
            // Request code 3001 is matched in onActivityResult to apply the returned search key.
            startActivityForResult(intent, 3001);
            afterStartActivity();
        }
        if (index == 2) {
            // This list passes no coordinates to the map, only zeros.
            openMap(0, 0, getResources().getString(R.string.title_american_express_result));
        }
    }

    @Override
    public void onHeaderTextButtonClicked() {
        // The "ae" extra makes the nearby screen run in its aeOnly mode, which it reads in both
        // loadFromBundle and onCreate.
        Intent intent = new Intent(this, AmericanExpressNearbyListActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("ae", true);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logMessage("onActivityResult");
        // resultCode is not checked: any non-null data from the filter screen is applied.
        if (requestCode == 3001) {
            if (data != null) {
                GaManager.getInstance().sendView(this, "",
                        GaManager.getInstance().prefixWithRegion("." + getPageName() + ".SR1.refined"), new HashMap<String, String>());
                keyword = data.getStringExtra("search_key");
                SearchConditionObject conditionObject = GaApiManager.getInstance().parseSearchParams(keyword);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("AmtID", conditionObject.getAmountId());
                map.put("CsnID", conditionObject.getCuisineId());
                map.put("DishID", conditionObject.getDishId());
                map.put("DistID", conditionObject.getDistrictId());
                map.put("Price", conditionObject.getPrice());
                map.put("LndID", conditionObject.getLandmarkId());
                map.put("TM", conditionObject.getTimeMode());
                map.put("Keywords", conditionObject.getKeywords());
                map.put("WhereKey", conditionObject.getWhereKey());
                map.put("WhatKey", conditionObject.getWhatKey());
                map.put("SchTp", conditionObject.getSchoolType());
                map.put("CpnFree", "");
                map.put("CpnPaid", "");
                // Reports the page reached before the restart below resets it.
                map.put("Page", "" + currentPage);
                map.put("CpnFlt", (tabButton1 != null && tabButton1.isChecked()) + "");
                map.put("BkFlt", (tabButton2 != null && tabButton2.isChecked()) + "");
                map.put("AwdFlt", (tabButton3 != null && tabButton3.isChecked()) + "");
                map.put("CpnFree", "");
                map.put("CpnPaid", "");
                GaManager.getInstance().sendEvent(this, "Amex Related", "or.search.amex.filter.sr1", map);
                // resetList sends page 1 with the new keyword and the current tab states.
                resetList();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean hasFilter() {
        // Always true, so this screen always has a filter.
        logMessage("isOrganicSR1");
        return true;
    }

    @Override
    protected String getPageName() {
        return "American Express";
    }
}
