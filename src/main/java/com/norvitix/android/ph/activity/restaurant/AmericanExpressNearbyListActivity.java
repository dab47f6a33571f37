/*
 * Lists restaurants near the device, either all of them or only those in aeOnly mode, sorted by
 * distance or by rating through two exclusive tabs. loadFromBundle takes coordinates from the
 * bundle, then prefers the tracker's best location and calls updateLocation, which starts a fresh
 * page-1 search through getCurrentList. resetList, getCurrentList and requestNextPage all build
 * the same nearby request from the current coordinates, keyword, sortOrder, sort tab and aeOnly.
 * showResult merges the results and advances currentPage. A position of exactly (0,0) counts as no
 * location: checkLocationMissing blocks the request and shows one alert.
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

import unnamed.ApiTask;
import unnamed.GaApiManager;
import unnamed.GaManager;
import unnamed.ItemRecord;
import unnamed.LogUtils;
import unnamed.MapUtils;
import unnamed.PopupLauncher;
import unnamed.RestaurantListAdapter;
import unnamed.CouponParser;
import unnamed.SearchConditionObject;
import unnamed.ServiceLocator;
import unnamed.SettingsStore;
import unnamed.StringUtils;

public class AmericanExpressNearbyListActivity extends RestaurantListBaseActivity {
    /**
     * Intent extra that onCreate copies into sortOrder when it is non-empty.
     */
    public static final String BUNDLE_SEARCH_KEY = "bundle_search_key";
    /**
     * Zero means unknown: when both coordinates are 0.0, no request is sent.
     */
    private double currentLatitude = 0.0;
    private double currentLongitude = 0.0;

    /**
     * Set by onTabSelected, true only for position 1. updateTabTitles labels that tab with
     * distance and checks it at start, so the default agrees with it.
     */
    private boolean sortByDistance = true;

    private boolean locationFixed = false;

    /**
     * Set when the tab changes, so showResult clears the old rows only once the new response
     * arrives, keeping them visible meanwhile.
     */
    private boolean resetListOnNextLoad = false;
    private final int locationExpiryMillis = 1000 * 60 * 30;
    /**
     * Epoch milliseconds of the last location passed to updateLocation.
     */
    private long lastLocationTime = 0;
    /**
     * Shared by checkLocationMissing and showLocationExpired, so at most one of their alerts shows
     * until a valid position clears it.
     */
    private boolean locationAlertShown = false;


    /**
     * Read through hasSearchBar into the adapter's adsEnabled when the adapter is first built.
     */
    private boolean amexRefineEnabled = false;
    /**
     * Read through supportsSort into the adapter's flatAds when the adapter is first built.
     */
    private boolean ratingFilterEnabled = true;

    private void logMessage(String message) {
        LogUtils.logDebug("NearbyListActivity >>> " + message);
    }

    @Override
    protected void loadFromBundle(Bundle b) {
        currentLatitude = 0.0;
        currentLongitude = 0.0;

        if (b != null) {
            // The bundle holds floats, and a missing key reads as 0, which counts as no location.
            currentLatitude = b.getFloat("lat");
            currentLongitude = b.getFloat("long");
            aeOnly = b.getBoolean("ae", false);
        }

        if (aeOnly) {
            setHeaderTitle(R.string.title_american_express_result);
        } else {
            setHeaderTitle(R.string.title_nearby_result);
        }

        // A last-known location, when available, overrides the coordinates from the bundle.
        // Nothing else starts the tracker before this screen; a no-op when it already runs.
        ServiceLocator.getAppService((Application) NorvitixApp.getInstance()).startUpdates(null);
        // Because the tracker was just started, this may be null, in which case the bundle
        // coordinates stay.
        Location location = ServiceLocator.getAppService((Application) NorvitixApp.getInstance()).getBestLocation();

        logMessage("location: " + location);
        if (location != null) {
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            logMessage(String.format("Getting last-known location:(%f, %f)", currentLatitude, currentLongitude));

            // The coordinates were just copied from this location, so updateLocation's change
            // check passes only because locationFixed is false. It then starts a search unless the
            // position is (0,0).
            updateLocation(location);
        }

        listType = 3;
    }

    /**
     * Sends an event only in aeOnly mode, with the page being requested and the coordinates.
     * resetList calls it after each request it sends.
     */
    private void trackNearbySearch() {
        if (aeOnly) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Page", "" + currentPage);
            params.put("Lat", "" + currentLatitude);
            params.put("Lng", "" + currentLongitude);

            GaManager.getInstance().sendEvent(this, "Amex Related", "or.search.amex.nearby", params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so sortOrder already holds the key while the base class sets
        // up the screen.
        String searchKey = getIntent().getStringExtra(BUNDLE_SEARCH_KEY);
        if (searchKey != null && !StringUtils.isEmpty(searchKey)) {
            sortOrder = searchKey;
        }

        super.onCreate(savedInstanceState);

        GaManager.getInstance().sendView(this, "",
                GaManager.getInstance().prefixWithRegion(".Nearby.SR1"), new HashMap<String, String>());

        fromPage = "value_neardy_page";

        // check if it can get the parameters from intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sourcePage = extras.getString("key_from_page");
            // aeOnly is read again here. In that mode both flags are set to no search bar and
            // sorting enabled, which are also their initial values.
            aeOnly = extras.getBoolean("ae", false);
            if (aeOnly) {
                amexRefineEnabled = false;
                ratingFilterEnabled = true;
            }
        }

        // Only reports a missing or (0,0) location to SettingsStore; it does not change the
        // coordinates.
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
        if (task != null && task instanceof ApiTask) {
            ((ApiTask) task).reset();
            task.cancel(true);
            task = null;

            Log.i("RestaurantListBaseActivity", "RestaurantListBaseActivityonDestroy---releaseTaskData");
        }
    }

    /**
     * Only the title follows the mode; the list is not reloaded, so the next request uses the new
     * aeOnly value.
     */
    public void setAmexMode(boolean enable) {
        if (aeOnly != enable) {
            aeOnly = enable;
            if (aeOnly) {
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
            String title1 = getResources().getString(R.string.wood_bar_distance);
            tabButton1.setTextOff(title1);
            tabButton1.setTextOn(title1);
            // Distance starts checked and ratings unchecked, matching sortByDistance's initial
            // true.
            tabButton1.setChecked(true);
        }
        if (tabButton2 != null) {
            String title2 = getResources().getString(R.string.wood_bar_ratings);
            tabButton2.setTextOff(title2);
            tabButton2.setTextOn(title2);
            tabButton2.setChecked(false);
        }
    }

    @Override
    protected boolean isTabExclusive() {
        // Exclusive, so exactly one sort tab is active, which sortByDistance mirrors.
        return true;
    }

    @Override
    protected void onTabSelected(int position) {
        // For example, choosing the ratings tab (position 2) sets sortByDistance false, goes back
        // to page 1 and marks the old rows to be cleared when the response comes.
        sortByDistance = position == 1;
        logMessage(String.format("tabButtonClicked"));
        currentPage = 1;
        resetListOnNextLoad = true;
        resetList();
    }

    @Override
    protected RestaurantListAdapter createAdapter() {
        RestaurantListAdapter adapter;
        // Built once and cached. Unlike the other list, it shows distances.
        if (this.adapter != null) {
            adapter = this.adapter;
        } else {
            this.adapter = new RestaurantListAdapter(this, items);
            this.adapter.adsEnabled = hasSearchBar();
            this.adapter.flatAds = supportsSort();
            this.adapter.shouldShowAEContent = SettingsStore.hasMenuItems();
            this.adapter.shouldShowDistance = true;
            adapter = this.adapter;
        }
        return adapter;
    }

    private void updateLocation(Location location) {
        lastLocationTime = System.currentTimeMillis();

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // Passes when the position moved or while locationFixed is false.
        if (currentLatitude != latitude || currentLongitude != longitude || !locationFixed) {
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();

            // A (0,0) fix is stored but starts no search. For example, (22.3, 114.2) starts a new
            // page-1 search, while (0,0) does nothing.
            if (currentLatitude != 0.0 || currentLongitude != 0.0) {
                logMessage(String.format("Getting updated location:(%f, %f)", currentLatitude, currentLongitude));
                getCurrentList();
            }
        }
    }

    @Override
    protected void onRestaurantClicked(final ItemRecord item) {
        // Opens the detail page without sending an analytics event.
        log("RestaurantListBaseActivity", "showDetailPage");
        openOverview(item);
    }

    @Override
    protected boolean hasSearchBar() {
        return amexRefineEnabled;
    }

    @Override
    protected boolean supportsSort() {
        return ratingFilterEnabled;
    }

    @Override
    protected void resetList() {
        // Neither clears items nor resets the page. Callers set currentPage to 1 first, and the
        // rows are cleared either directly by onActivityResult or later by showResult through
        // resetListOnNextLoad.
        super.resetList();
        if (task != null) {
            task.cancel(true);
        }
        // Returns true, and alerts once, when both coordinates are zero, so no request is built.
        if (!checkLocationMissing()) {
            task = CouponParser.getInstance().buildNearbyRequest(this,
                    currentPage,
                    keyword,
                    sortOrder,
                    currentLatitude,
                    currentLongitude,
                    sortByDistance,
                    aeOnly,
                    false,
                    this, MapUtils.identityHashOf(this));
            trackNearbySearch();
        }
    }

    /**
     * A full restart: page 1, rows cleared, base reset, previous task cancelled and dropped, and
     * the in-flight flag set before the new request.
     */
    protected void getCurrentList() {
        currentPage = 1;
        items.clear();
        super.resetList();

        if (task != null) {
            task.cancel(true);
            task = null;
        }
        requesting = true;
        if (task != null) {
            task.cancel(true);
        }

        if (!checkLocationMissing()) {
            task = CouponParser.getInstance().buildNearbyRequest(this,
                    currentPage,
                    keyword,
                    sortOrder,
                    currentLatitude,
                    currentLongitude,
                    sortByDistance,
                    aeOnly,
                    false,
                    this, MapUtils.identityHashOf(this));
            logMessage(String.format("newSearch:(%f, %f)", currentLatitude, currentLongitude));
        }
    }

    @Override
    protected void resetPaging() {
    }

    @Override
    protected void requestNextPage() {
        // Stricter than checkLocationMissing: paging needs both coordinates non-zero. For example,
        // (0, 114.2) can start a fresh search but never loads more pages.
        if (!requesting && currentLatitude != 0.0 && currentLongitude != 0.0) {
            task = CouponParser.getInstance().buildNearbyRequest(this,
                    currentPage,
                    keyword,
                    sortOrder,
                    currentLatitude,
                    currentLongitude,
                    sortByDistance,
                    aeOnly,
                    false,
                    this, MapUtils.identityHashOf(this));
            logMessage(String.format("loadMore:(%f, %f)", currentLatitude, currentLongitude));
        }
    }

    @Override
    protected void showResult(String result) {
        // Both lists are parsed before any clearing, and ads go into items ahead of the POI
        // records.
        List<ItemRecord> currentItems = CouponParser.parsePoiList(result);

        List<ItemRecord> adsRecords = loadRestaurants(result);

        if (resetListOnNextLoad) {
            items.clear();
            resetListOnNextLoad = false;
        }

        if (adsRecords != null && !adsRecords.isEmpty()) {
            items.addAll(adsRecords);
        }

        if (currentItems != null && !currentItems.isEmpty()) {
            if (showingClosed) {
                items.addAll(currentItems);
            } else {
                currentItems = filterClosed(currentItems);
                if (currentItems != null) {
                    items.addAll(currentItems);
                }
            }
            // The page advances only after a non-empty page, and only then is the map button
            // shown.
            currentPage++;

            if (header != null) {
                header.setImgBtn2(R.drawable.header_btn_map);
            }
        }

        createAdapter().insertAds(items);
        createAdapter().appendItems(closedItems);
        createAdapter().updateList(items);

        applyPagination(CouponParser.parsePoiPage(result));
    }

    @Override
    public void onHeaderImageButtonClicked(int index) {
        if (index == 1) {
            GaManager.getInstance().sendView(this, "",
                    GaManager.getInstance().prefixWithRegion("." + getPageName() + ".filters"), new HashMap<String, String>());

            // Marks the search screen as opened from the nearby page; request code 3001 is matched
            // in onActivityResult.
            sourcePage = "value_neardy_page";
            GaApiManager.getInstance().parseSearchParams(keyword);

            Intent intent = new Intent(this, NearbySearchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("search_key", keyword);
            intent.putExtras(bundle);
            startActivityForResult(intent, 3001);
            afterStartActivity();
        }
        if (index == 2 && items != null) {
            // The map is centred on the current coordinates.
            openMap(currentLatitude, currentLongitude, getResources().getString(R.string.title_nearby_result));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3001) {
            if (data != null) {
                if (header != null) {
                    // The map button is hidden until the next non-empty page shows it again.
                    header.setImgBtn2(0);
                }

                GaManager.getInstance().sendView(this, "",
                        GaManager.getInstance().prefixWithRegion("." + getPageName() + ".SR1.refined"), new HashMap<String, String>());
                keyword = data.getStringExtra("search_key");
                // The refined-search event is sent only outside aeOnly mode.
                if (!aeOnly) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    SearchConditionObject GSPObject = GaApiManager.getInstance().parseSearchParams(keyword);
                    map.put("Lat", "" + currentLatitude);
                    map.put("Lng", "" + currentLongitude);
                    map.put("Page", "" + currentPage);
                    map.put("AmtID", GSPObject.getAmountId());
                    map.put("CsnID", GSPObject.getCuisineId());
                    map.put("DishID", GSPObject.getDishId());
                    map.put("DistID", GSPObject.getDistrictId());
                    map.put("Price", GSPObject.getPrice());
                    map.put("Keywords", GSPObject.getKeywords());
                    map.put("SchTp", GSPObject.getSchoolType());
                    map.put("ScoreFlt", (tabButton1 != null && tabButton1.isChecked()) + "");
                    map.put("DistFlt", (tabButton2 != null && tabButton2.isChecked()) + "");
                    GaManager.getInstance().sendEvent(this, "Search Related", "or.search.nearby.filter.sr1", map);
                }
                // The rows are emptied and the adapter refreshed before the request, so old
                // results vanish at once.
                items.clear();
                createAdapter().updateList(items);
                currentPage = 1;
                resetList();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean hasFilter() {
        return true;
    }

    private void detectLocation() {
        Location location = ServiceLocator.getAppService((Application) NorvitixApp.getInstance()).getBestLocation();
        LogUtils.logDebug("IndexPageActivity >> detectLocationInfo " + location);

        if (location != null) {
            // Only an exact (0,0) fix or a null location is reported as a denied permission.
            if (location.getLatitude() == 0
                    && location.getLongitude() == 0) {
                SettingsStore.getInstance().onLocationPermissionDenied(this);
            }
        } else {
            SettingsStore.getInstance().onLocationPermissionDenied(this);
        }

    }

    private boolean checkLocationMissing() {
        boolean missing = false;
        // Both coordinates must be exactly 0.0. The alert then shows once per stretch without a
        // location, and a valid pair re-arms it.
        if (0.0 == currentLatitude && 0.0 == currentLongitude) {
            missing = true;
            if (!locationAlertShown) {
                locationAlertShown = true;
                PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn,
                        1000, null, R.string.alert_location_unavailable,
                        null, R.string.alert_confirm, null, 0);
                hideLoading();
                noResultLayout.setVisibility(View.VISIBLE);
            }
        } else {
            locationAlertShown = false;
        }

        return missing;

    }

    private boolean showLocationExpired() {
        if (!locationAlertShown) {
            locationAlertShown = true;
            PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn,
                    1051, null, R.string.alert_location_expired,
                    null, R.string.alert_confirm, null, 0);
            hideLoading();
            noResultLayout.setVisibility(View.VISIBLE);
        }
        // Always returns true, whether or not the alert was shown this time.
        return true;
    }


    @Override
    protected String getPageName() {
        // The page name becomes part of the analytics view paths, such as ".Nearby.filters".
        return aeOnly ? "American Express" : "Nearby";
    }
}
