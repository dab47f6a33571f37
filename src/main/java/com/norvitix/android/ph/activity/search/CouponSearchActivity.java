/*
 * Builds the coupon refine-search form as a column of DetailSearchCell rows and turns their
 * selections into a query through CouponManager.buildCouponQuery. initContent has to run before
 * the other methods, which all read the cell fields it sets. The district row holds a reference to
 * the landmark row. Selections are saved to and restored from a Bundle under matching fixed keys.
 * Keyword search here uses free text only: the keyword view gets no criteria and no selected
 * criterion.
 */
package com.norvitix.android.ph.activity.search;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.CouponManager;
import unnamed.CodeItem;
import unnamed.SearchManager;

public class CouponSearchActivity extends RefineSearchBaseActivity {
    protected final String tag = "CouponSearchActivity";

    DetailSearchCell couponTypeCell;
    DetailSearchCell districtCell;
    DetailSearchCell landmarkCell;
    DetailSearchCell cuisineCell;
    DetailSearchCell dishCell;
    DetailSearchCell restaurantTypesCell;
    DetailSearchCell onlineBookingCell;
    DetailSearchCell keywordsCell;

    @Override
    protected void initContent() {
        couponTypeCell = new DetailSearchCell(this, DetailSearchCell.SearchType.coupon_type);
        addCell(couponTypeCell);

        districtCell = new DetailSearchCell(this, DetailSearchCell.SearchType.district);
        addCell(districtCell);

        landmarkCell = new DetailSearchCell(this, DetailSearchCell.SearchType.landmark);
        // The landmark row starts with its UI disabled and is handed to the district row through
        // its landmarkCell field before being added.
        landmarkCell.setLandmarkEnableUI(false);

        districtCell.landmarkCell = landmarkCell;
        addCell(landmarkCell);

        cuisineCell = new DetailSearchCell(this, DetailSearchCell.SearchType.cuisine);
        addCell(cuisineCell);

        dishCell = new DetailSearchCell(this, DetailSearchCell.SearchType.dish);
        addCell(dishCell);

        restaurantTypesCell = new DetailSearchCell(this, DetailSearchCell.SearchType.restaurant_types);
        addCell(restaurantTypesCell);

        // The online booking row is always created and added; the region check below only hides
        // it, so its value is still read for the query and saved in the bundle.
        onlineBookingCell = new DetailSearchCell(this, DetailSearchCell.SearchType.online_reservation);
        addCell(onlineBookingCell);

        keywordsCell = new DetailSearchCell(this, DetailSearchCell.SearchType.keywords);
        addCell(keywordsCell);

        // online reservation is hidden in these regions
        if (AppConfig.currentRegion.equals("sg") ||
                AppConfig.currentRegion.equals("th") ||
                AppConfig.currentRegion.equals("id") ||
                AppConfig.currentRegion.equals("tw") ||
                AppConfig.currentRegion.equals("ph") ||
                AppConfig.currentRegion.equals("my") ||
                AppConfig.currentRegion.equals("in")
                ) {
            onlineBookingCell.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getRefineCondition() {
        // Only the custom keyword text is passed, unlike the other rows, which matches the empty
        // criteria list from attachKeywordView.
        String query = CouponManager.buildCouponQuery(couponTypeCell.getSelectedValue(),
                districtCell.getSelectedValue(),
                landmarkCell.getSelectedValue(),
                cuisineCell.getSelectedValue(),
                dishCell.getSelectedValue(),
                restaurantTypesCell.getSelectedValue(),
                onlineBookingCell.getSelectedValue(),
                keywordsCell.getCustomText());

        Log.d(tag, "getSearchCondition: " + this.tag + " >>> " + query);
        return query;
    }

    @Override
    protected void attachKeywordView(DetailSearchKeywordView keywordView) {
        // The list is left empty, so the keyword view is set up with no search-by criteria to
        // choose from.
        ArrayList<CodeItem> list = new ArrayList<CodeItem>();

        keywordView.setCell(keywordsCell, list);
    }

    @Override
    public void fillConditionBundle(Bundle bundle) {
        if (bundle != null) {

            Log.d(tag, "saveSearchState");

            // Each key must match the one restoreConditions reads, including the lowercase
            // restauranttypes.
            SearchManager.putSearchCell(bundle, couponTypeCell, "couponType");

            SearchManager.putSearchCell(bundle, districtCell, "district");

            SearchManager.putSearchCell(bundle, landmarkCell, "landmark");

            SearchManager.putSearchCell(bundle, cuisineCell, "cuisine");

            SearchManager.putSearchCell(bundle, dishCell, "dish");

            SearchManager.putSearchCell(bundle, restaurantTypesCell, "restauranttypes");

            SearchManager.putSearchCell(bundle, onlineBookingCell, "onlineBooking");

            SearchManager.putSearchCell(bundle, keywordsCell, "keywords");

            Log.d(tag, "coupon search keywords: " + keywordsCell.getSelectedValue());
        }
    }

    @Override
    public void restoreConditions(Bundle bundle) {
        if (bundle != null) {

            Log.d(tag, "restoreSearchState");

            // Cells are restored in the same order and under the same keys they were saved with in
            // fillConditionBundle.
            SearchManager.restoreSearchCell(bundle, couponTypeCell, "couponType");

            SearchManager.restoreSearchCell(bundle, districtCell, "district");

            SearchManager.restoreSearchCell(bundle, landmarkCell, "landmark");

            SearchManager.restoreSearchCell(bundle, cuisineCell, "cuisine");

            SearchManager.restoreSearchCell(bundle, dishCell, "dish");

            SearchManager.restoreSearchCell(bundle, restaurantTypesCell, "restauranttypes");

            SearchManager.restoreSearchCell(bundle, onlineBookingCell, "onlineBooking");

            SearchManager.restoreSearchCell(bundle, keywordsCell, "keywords");
        }
    }

    @Override
    protected void clearCondition() {
        // Every row is reset, then the keyword view is rebuilt through attachKeywordView and its
        // text emptied, which needs keywordView to be set.
        couponTypeCell.updateSelectedItem(null);
        landmarkCell.updateSelectedItem(null);
        districtCell.updateSelectedItem(null);
        cuisineCell.updateSelectedItem(null);
        dishCell.updateSelectedItem(null);
        restaurantTypesCell.updateSelectedItem(null);
        onlineBookingCell.updateSelectedItem(null);
        keywordsCell.updateSelectedItem(null);
        keywordsCell.setCustomText("");

        attachKeywordView(keywordView);
        keywordView.keywordText.setText("");
    }

    @Override
    public void onKeywordReady() {
        if (keywordView != null && keywordsCell != null) {
            // Null is passed as the selected criterion, since no criteria are offered on this
            // screen.
            keywordView.selectKeyword(keywordsCell.getCustomText(), null);
        }
    }
}
