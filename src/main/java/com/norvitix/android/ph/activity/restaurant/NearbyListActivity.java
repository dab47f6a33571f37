/*
 * Lists restaurants near the device, either in the normal nearby mode or, when the "ae" extra is
 * set, in the ae-only mode. Two exclusive tabs choose distance or rating order. Coordinates come
 * from the app's location service. loadFromBundle starts updates and takes the best known fix, and
 * onLocationChanged starts a page-1 search unless the coordinates are unchanged and
 * isLocationReady is set. Requests are built by CouponParser.buildNearbyRequest into the inherited
 * task, and while both coordinates are 0 checkLocationUnavailable blocks them and shows one alert.
 * showResult appends parsed rows and advances currentPage. A result for request 3001 from the
 * filter screen reloads from page 1, and a result for 1051 closes the screen.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.search.NearbySearchActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.GaManager;
import unnamed.ApiTask;
import unnamed.ItemRecord;
import unnamed.CouponParser;
import unnamed.GaApiManager;
import unnamed.LogUtils;
import unnamed.MapUtils;
import unnamed.PopupLauncher;
import unnamed.RestaurantListAdapter;
import unnamed.SearchConditionObject;
import unnamed.ServiceLocator;
import unnamed.SettingsStore;
import unnamed.StringUtils;

public class NearbyListActivity extends RestaurantListBaseActivity {
    /**
     * Intent extra that onCreate copies into sortOrder when it is not empty.
     */
    public static final String KEY_SEARCH = "bundle_search_key";
    
    /**
     * A latitude and longitude that are both 0 mean no usable location, both here and in
     * onLocationChanged.
     */
    private double latitude = 0.0f;
    private double longitude = 0.0f;
    private boolean isDistanceSort = true;
    private boolean isLocationReady = false;
    private boolean shouldClearList = false;
    private final int locationExpiryMs = 30 * 60 * 1000;
    private long lastLocationTime = 0L;
    /**
     * Keeps the location-unavailable alert to a single showing; a usable location clears it again.
     */
    private boolean alertShown = false;
    /**
     * Set to the chosen tab only while onTabSelected runs resetList, so trackSort fires for tab
     * changes alone; -1 means none.
     */
    private int pendingTab = -1;
    /**
     * Lets resetList call trackNearby only on its first request.
     */
    private boolean firstLoad2 = true;
    /**
     * Both flags start in nearby mode and are flipped by the ae extra in onCreate. hasSearchBar
     * and supportsSort return them, so they decide the adapter's ad flags.
     */
    private boolean isNearbyMode = true;
    private boolean isAmexMode = false;
    
    private void logMessage(String message) {
        LogUtils.logDebug("NearbyListActivity >>> " + message);
    }
    
    @Override
    protected void loadFromBundle(Bundle bundle) {
        // Starts from 0,0; Bundle.getFloat also gives 0 when "lat" or "long" is missing.
        latitude = 0;
        longitude = 0;
        if (bundle != null) {
            latitude = bundle.getFloat("lat");
            longitude = bundle.getFloat("long");
            aeOnly = bundle.getBoolean("ae", false);
        }
        
        if (aeOnly) {
            setHeaderTitle(R.string.title_american_express_result);
        }
        else {
            setHeaderTitle(R.string.title_nearby_result);
        }
        
        // Use last known location first.
        // Nothing else starts the tracker before this screen; a no-op when it already runs.
        ServiceLocator.getAppService((Application) NorvitixApp.getInstance()).startUpdates(null);
        // If a fix exists it replaces the bundle coordinates. For example, a fix at (1.5, 2.5) is
        // copied in, and onLocationChanged then finds equal values but isLocationReady false, so
        // it still goes on to getCurrentList.
        Location location = ServiceLocator.getAppService((Application) NorvitixApp.getInstance()).getBestLocation();
        logMessage("location: " + location);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            logMessage(String.format("Getting last-known location:(%f, %f)", latitude, longitude));
            onLocationChanged(location);
        }
        
        listType = 3;
    }
    
    private void trackAmex() {
        // Sent only in ae-only mode, with the page and coordinates at the time of the call.
        if (aeOnly) {
            HashMap<String, String> maps = new HashMap<String, String>();
            maps.put("Page", currentPage + "");
            maps.put("Lat", latitude + "");
            maps.put("Lng", longitude + "");
            GaManager.getInstance().sendEvent(this, "Amex Related", "or.search.amex.nearby", maps);
        }
    }
    
    private void trackNearby() {
        // Sent only when sourcePage counts as an index page for GaApiManager.
        if (GaApiManager.getInstance().isIndexPage(sourcePage)) {
            HashMap<String, String> maps = new HashMap<String, String>();
            maps.put("Lat", latitude + "");
            maps.put("Lng", longitude + "");
            maps.put("Page", currentPage + "");
            maps.put("sr", sourcePage);
            GaManager.getInstance().sendEvent(this, "Search Related", "or.search.nearby", maps);
        }
    }
    
    private void trackSort(int tab) {
        if (GaApiManager.getInstance().isIndexPage(sourcePage)) {
            HashMap<String, String> maps = new HashMap<String, String>();
            maps.put("Lat", latitude + "");
            maps.put("Lng", longitude + "");
            maps.put("Page", currentPage + "");
            maps.put("sr", sourcePage);
            // Tab 1 is reported as distance; any other tab is reported as score.
            if (tab == 1) {
                GaManager.getInstance().sendEvent(this, "Search Related", "or.search.nearby.distance", maps);
            }
            else {
                GaManager.getInstance().sendEvent(this, "Search Related", "or.search.nearby.score", maps);
            }
        }
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so sortOrder is already set while the base class sets itself
        // up.
        String newSortOrder = getIntent().getStringExtra(KEY_SEARCH);
        if (newSortOrder != null && !StringUtils.isEmpty(newSortOrder)) {
            sortOrder = newSortOrder;
        }
        super.onCreate(savedInstanceState);
        GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".Nearby.SR1"), new HashMap<String, String>());
        
        fromPage = "value_neardy_page";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sourcePage = bundle.getString("key_from_page");
            // The ae flag is read again from the extras here; when true, the screen switches from
            // nearby mode to ae mode.
            aeOnly = bundle.getBoolean("ae", false);
            if (aeOnly) {
                isNearbyMode = false;
                isAmexMode = true;
            }
        }

        // When no fix is available, or the fix is 0,0, SettingsStore is told that location
        // permission was denied.
        detectLocation();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        logMessage("requestLocationUpdates");
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        logMessage("removeUpdates");
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the inherited list request exists on this screen, and it is released the same way
        // as on the hotpot list.
        if (task != null && task instanceof ApiTask) {
            ((ApiTask)task).reset();
            task.cancel(true);
            task = null;
            Log.i("RestaurantListBaseActivity", "RestaurantListBaseActivityonDestroy---releaseTaskData");
        }
    }
    
    public void setAmexMode(boolean amex) {
        // The header title changes only when the flag really changes. This does not touch
        // isNearbyMode or isAmexMode and does not reload the list.
        if (this.aeOnly != amex) {
            this.aeOnly = amex;
            if (this.aeOnly) {
                setHeaderTitle(R.string.title_american_express_result);
            }
            else {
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
        // Tab 1 is distance and starts checked, and tab 2 is ratings and starts unchecked, which
        // matches isDistanceSort starting as true.
        if (tabButton1 != null) {
            String title = getResources().getString(R.string.wood_bar_distance);
            tabButton1.setTextOff(title);
            tabButton1.setTextOn(title);
            tabButton1.setChecked(true);
        }
        if (tabButton2 != null) {
            String title = getResources().getString(R.string.wood_bar_ratings);
            tabButton2.setTextOff(title);
            tabButton2.setTextOn(title);
            tabButton2.setChecked(false);
        }
    }
    
    @Override
    protected boolean isTabExclusive() {
        // Exclusive, so only one sort order is active at a time.
        return true;
    }
    
    @Override
    protected void onTabSelected(int tab) {
        // Tab 1 sorts by distance and any other tab by rating. shouldClearList makes showResult
        // drop the old rows when the first page in the new order arrives.
        isDistanceSort = (tab == 1); // load by location.
        logMessage(String.format("tabButtonClicked"));
        currentPage = 1;
        shouldClearList = true;
        pendingTab = tab;
        resetList();
        pendingTab = -1;
    }
    
    @Override
    protected RestaurantListAdapter createAdapter() {
        if (adapter != null) {
            return adapter;
        }
        
        // Uses the plain restaurant adapter, with distances shown on each row.
        adapter = new RestaurantListAdapter(this, items);
        adapter.adsEnabled = hasSearchBar();
        adapter.flatAds = supportsSort();
        adapter.shouldShowAEContent = SettingsStore.hasMenuItems();
        adapter.shouldShowDistance = true;
        
        return adapter;
    }
    
    private void onLocationChanged(Location location) {
        lastLocationTime = System.currentTimeMillis();
        
        // Only load when new location is received.
        double newLatitude = location.getLatitude();
        double newLongitude = location.getLongitude();
        // A fix with the same coordinates only skips the reload once isLocationReady is set.
        if (latitude == newLatitude && longitude == newLongitude && isLocationReady) {
            return;
        }
        
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // A 0,0 fix is stored but starts no search.
        if (latitude == 0.0 && longitude == 0.0) return;
        logMessage(String.format("Getting updated location:(%f, %f)", latitude, longitude));
        
        getCurrentList();
        
    }
    
    @Override
    protected void onRestaurantClicked(ItemRecord restaurant) {
        log("RestaurantListBaseActivity","showDetailPage");
        openOverview(restaurant);
    }

    @Override
    protected boolean hasFilter() {
        return true;
    }
    
    @Override
    protected boolean hasSearchBar() {
        return isNearbyMode;
    }
    
    @Override
    protected boolean supportsSort() {
        return isAmexMode;
    }

    @Override
    protected void resetList() {
        // Unlike getCurrentList, this does not reset currentPage or clear items itself; the tab
        // and filter paths set currentPage to 1 before calling it.
        super.resetList();
        if (task != null) {
            task.cancel(true);
        }
        
        // If location is unknown, we need an alert, but it must be in a "Load".
        if (checkLocationUnavailable()) { return; }
        
        // Only reached with a usable location, so the request always carries the current
        // coordinates and sort choice.
        task = CouponParser.getInstance().buildNearbyRequest(this, currentPage, keyword, sortOrder,
                latitude, longitude, isDistanceSort, aeOnly, false, this, MapUtils.identityHashOf(this));
        if (firstLoad2) {
            trackNearby();
        }
        if (pendingTab != -1) {
            trackSort(pendingTab);
        }
        trackAmex();
        firstLoad2 = false;
    }
    
    protected void getCurrentList() {
        // A full restart for a new location: page 1, empty items, the old request cancelled and
        // dropped, and requesting set so paging waits.
        currentPage = 1;
        items.clear();
        
        super.resetList();
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        requesting = true;
        if (task!=null){
            task.cancel(true);
        }
        
        // If location is unknown, we need an alert, but it must be in a "Load".
        if (checkLocationUnavailable()) { return; }
        
        task = CouponParser.getInstance().buildNearbyRequest(this, currentPage, keyword, sortOrder,
                latitude, longitude, isDistanceSort, aeOnly, false, this, MapUtils.identityHashOf(this));
        logMessage(String.format("newSearch:(%f, %f)", latitude, longitude));
    }
    
    @Override
    protected void resetPaging() {

    }
    
    @Override
    protected void requestNextPage() {
        // Paging is blocked when either coordinate is 0, which is stricter than
        // checkLocationUnavailable's test that both are 0. For example, latitude 0 with longitude
        // 5 stops paging here but not resetList.
        if (requesting) {
            return;
        }
        // In the beginning, we got no location. Location Load will trigger this.
        if (latitude == 0.0 || longitude == 0.0) {
            return;
        }
        task = CouponParser.getInstance().buildNearbyRequest(this, currentPage, keyword, sortOrder,
                latitude, longitude, isDistanceSort, aeOnly, false, this, MapUtils.identityHashOf(this));
        logMessage(String.format("loadMore:(%f, %f)", latitude, longitude));
        trackNearby();
    }

    @Override
    protected void showResult(String result) {
        List<ItemRecord> li = CouponParser.parsePoiList(result);
        List<ItemRecord> ads = loadRestaurants(result);
        
        // clear list before when loading first sort page
        if (shouldClearList) {
            items.clear();
            shouldClearList = false;
        }
        
        if (ads != null && !ads.isEmpty()) {
            items.addAll(ads);
        }
        
        if (li != null && !li.isEmpty()) {
            if (showingClosed) {
                items.addAll(li);
            }
            else {
                li = filterClosed(li);
                if (li != null) {
                    items.addAll(li);
                }
            }
            // currentPage advances and the map button appears only when the page held rows.
            currentPage++;
            if (header != null) {
                // When we have content, display know buttons.
                header.setImgBtn2(R.drawable.header_btn_map);
            }
        }
        // The adapter places ads among items, appends closed items and redraws; paging state then
        // comes from parsePoiPage for the same response.
        createAdapter().insertAds(items);
        createAdapter().appendItems(closedItems);
        createAdapter().updateList(items);
        applyPagination(CouponParser.parsePoiPage(result));
    }

    @Override
    public void onHeaderImageButtonClicked(int type) {
        // Type 1 opens the filter screen with the current keyword under request 3001. Type 2 opens
        // the map centred on the current coordinates.
        if (type == 1) { // filter
            GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion("."+getPageName()+".filters"), new HashMap<String, String>());
            sourcePage = "value_neardy_page";
            HashMap<String, String> maps = new HashMap<String, String>();
            GaManager.getInstance().sendEvent(this, "Search Related", "or.search.nearby.filter.select", maps);

            Intent intent = new Intent(this, NearbySearchActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("search_key", keyword);
            intent.putExtras(bundle);

            startActivityForResult(intent, 3001);
            afterStartActivity();
        }
        
        if (type == 2 && items != null) { // map
            openMap(this.latitude, this.longitude, getResources().getString(R.string.title_nearby_result));
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        if (requestCode == 3001) {
            if (data != null) {
                if (header != null) {
                    // The map button is cleared until showResult gets rows for the new search.
                    header.setImgBtn2(0);
                }
                // Go SR-1.
                GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion("."+getPageName()+".SR1.refined"), new HashMap<String, String>());
                keyword = data.getStringExtra("search_key");
                
                // In ae-only mode the analytics event and the adapter's search condition are
                // skipped; only the keyword changes.
                if(!aeOnly){
                    HashMap<String, String> maps = new HashMap<String, String>();
                    SearchConditionObject searchParams = GaApiManager.getInstance().parseSearchParams(keyword);
                    maps.put("Lat", latitude + "");
                    maps.put("Lng", longitude + "");
                    maps.put("Page", currentPage + "");
                    maps.put("AmtID", searchParams.getAmountId());
                    maps.put("CsnID", searchParams.getCuisineId());
                    maps.put("DishID", searchParams.getDishId());
                    maps.put("DistID", searchParams.getDistrictId());
                    maps.put("Price", searchParams.getPrice());
                    maps.put("Keywords", searchParams.getKeywords());
                    maps.put("SchTp", searchParams.getSchoolType());
                    // ScoreFlt is taken from tabButton1 and DistFlt from tabButton2, as written.
                    maps.put("ScoreFlt", (tabButton1 != null && tabButton1.isChecked()) + "");
                    maps.put("DistFlt", (tabButton2 != null && tabButton2.isChecked()) + "");
                    GaManager.getInstance().sendEvent(this, "Search Related", "or.search.nearby.filter.sr1", maps);
                    if (createAdapter() != null && searchParams != null){
                        createAdapter().clearAdViews();
                        createAdapter().setSearchCondition(searchParams);
                    }
                }
                // Clear before search them.
                items.clear();
                createAdapter().updateList(items);
                // Reload search, from the first page
                currentPage = 1;
                resetList();
                trackNearby();
            }
        }
        else {
            // 1051 is the request code of the location-expired alert; returning from it closes
            // this screen before the base class handles the result.
            if (requestCode == 1051) {
                finish();
            }
            
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    // Location initialization.
    private void detectLocation() {
        Location location = ServiceLocator.getAppService((Application) NorvitixApp.getInstance()).getBestLocation();
        LogUtils.logDebug("IndexPageActivity >> detectLocationInfo " + location);
        
        if (location != null) {
            if (location.getLatitude() == 0 && location.getLongitude() == 0) {
                SettingsStore.getInstance().onLocationPermissionDenied(this);
            }
        }
        else {
            SettingsStore.getInstance().onLocationPermissionDenied(this);
        }
    }
    
    private boolean checkLocationUnavailable() {
        // Blocks requests while both coordinates are 0. The alert uses request code 1000 and, like
        // the hidden loading view and the shown empty layout, appears only once until a usable
        // location resets alertShown.
        if (0.0 == latitude && 0.0 == longitude) {
            if (!alertShown) {
                alertShown = true;
                PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.alert_location_unavailable, null, R.string.alert_confirm, null, 0);
                hideLoading();
                noResultLayout.setVisibility(View.VISIBLE);
            }
            return true;
        }
        alertShown = false;
        return false;
    }
    
    private boolean checkLocationExpired() {
        if (!alertShown) {
            alertShown = true;
            PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1051, null, R.string.alert_location_expired, null, R.string.alert_confirm, null, 0);
            hideLoading();
            noResultLayout.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    protected String getPageName() {
        // The page name follows aeOnly and goes into analytics view names such as the region
        // prefix plus ".Nearby.filters".
        return aeOnly ? "American Express" : "Nearby";
    }
}
