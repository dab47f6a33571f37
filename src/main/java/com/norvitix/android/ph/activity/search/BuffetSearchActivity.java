/*
 * Builds the buffet refine-search form as a column of DetailSearchCell rows and turns their
 * selections into a query string through BuffetManager.buildSearchQuery. initContent must run
 * first, since every other method reads the cell fields it sets. The price cell holds its bounds
 * in selectedId and selectedValue, and the pair "0" with null means no range. Saved state goes
 * into a Bundle under fixed keys that restoreConditions reads back. The keyword row gets its
 * search-by criteria from attachKeywordView.
 */
package com.norvitix.android.ph.activity.search;

import android.os.Bundle;
import android.util.Log;

import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.BuffetManager;
import unnamed.CodeItem;
import unnamed.SearchManager;

public class BuffetSearchActivity extends RefineSearchBaseActivity {
    protected final String tag = "BuffetSearchActivity";

    DetailSearchCell areaCell;
    DetailSearchCell districtCell;
    DetailSearchCell categoryCell;
    DetailSearchCell periodCell;

    /**
     * Null when BuffetManager.getSpecialDays returns null or an empty list; getRefineCondition
     * then sends an empty string for it and clearCondition skips it.
     */
    DetailSearchCell buffetTagCell;
    DetailSearchCell priceRangeCell;

    DetailSearchCell keywordsCell;

    @Override
    protected void initContent() {
        // Cells are added in this order, and the tag row is the only one that may be left out.
        areaCell = new DetailSearchCell(this, DetailSearchCell.SearchType.area);
        addCell(areaCell);

        districtCell = new DetailSearchCell(this, DetailSearchCell.SearchType.district);
        addCell(districtCell);

        categoryCell = new DetailSearchCell(this, DetailSearchCell.SearchType.buffet_category);
        addCell(categoryCell);

        periodCell = new DetailSearchCell(this, DetailSearchCell.SearchType.buffet_period);
        addCell(periodCell);

        List<CodeItem> list = BuffetManager.getSpecialDays();
        if (list != null && list.size() > 0) {
            buffetTagCell = new DetailSearchCell(this, DetailSearchCell.SearchType.buffet_tag);
            addCell(buffetTagCell);
        }

        priceRangeCell = new DetailSearchCell(this, DetailSearchCell.SearchType.buffet_price_range);
        addCell(priceRangeCell);

        keywordsCell = new DetailSearchCell(this, DetailSearchCell.SearchType.keywords);
        addCell(keywordsCell);
    }

    @Override
    protected String getRefineCondition() {
        // The price cell keeps its lower bound in selectedId and its upper bound in selectedValue
        // rather than in a single selection.
        String priceFrom = priceRangeCell.selectedId;
        String priceTo = priceRangeCell.selectedValue;

        // The pair "0" with null is what clearCondition leaves, so it is sent as two empty bounds.
        // For example, "0" with "500" still goes through as "0" to "500", and "100" with null goes
        // through as "100" to null.
        if (priceRangeCell.selectedId != null && priceRangeCell.selectedId.equals("0") && priceRangeCell.selectedValue == null) {
            priceFrom = "";
            priceTo = "";
        }

        // Arguments are positional, and the keyword text and the chosen keyword criterion are
        // passed separately as the last two.
        String query = BuffetManager.buildSearchQuery(areaCell.getSelectedValue(),
                districtCell.getSelectedValue(),
                categoryCell.getSelectedValue(),
                periodCell.getSelectedValue(),
                buffetTagCell == null ? "" : buffetTagCell.getSelectedValue(),
                priceFrom,
                priceTo,
                keywordsCell.getCustomText(),
                keywordsCell.getSelectedValue());

        Log.d(tag, "getSearchCondition: " + this.tag + " >>> " + query);
        return query;
    }

    @Override
    protected void attachKeywordView(DetailSearchKeywordView keywordView) {
        CodeItem restaurantNameCriteria;
        CodeItem restaurantAddressCriteria;
        CodeItem restaurantSignatureCriteria;

        // Each branch builds the same three criteria, name, address and signature dish, in that
        // order; only the labels and the signature search id differ.
        List<CodeItem> list = new ArrayList<CodeItem>();
        // for hk name and address is filter by cname & caddr
        if (AppConfig.currentRegion.equals("hk")) {
            restaurantNameCriteria = new CodeItem();
            restaurantNameCriteria.nameLang1 = "餐廳名稱";
            restaurantNameCriteria.nameLang2 = "Name";
            restaurantNameCriteria.searchId = "cname";
            list.add(restaurantNameCriteria);

            restaurantAddressCriteria = new CodeItem();
            restaurantAddressCriteria.nameLang1 = "地址";
            restaurantAddressCriteria.nameLang2 = "Address";
            restaurantAddressCriteria.searchId = "caddr";
            list.add(restaurantAddressCriteria);

            restaurantSignatureCriteria = new CodeItem();
            restaurantSignatureCriteria.nameLang1 = "招牌食品";
            restaurantSignatureCriteria.nameLang2 = "Signature Dish";
            restaurantSignatureCriteria.searchId = "cpopulartag";
            list.add(restaurantSignatureCriteria);

            keywordView.setCell(keywordsCell, list);
        } else {
            // Outside hk, both language fields take the same localised string resource.
            restaurantNameCriteria = new CodeItem();
            restaurantNameCriteria.nameLang1 = getString(R.string.contact_us_name);
            restaurantNameCriteria.nameLang2 = getString(R.string.contact_us_name);
            restaurantNameCriteria.searchId = "cname";
            list.add(restaurantNameCriteria);

            restaurantAddressCriteria = new CodeItem();
            restaurantAddressCriteria.nameLang1 = getString(R.string.restaurant_info_address);
            restaurantAddressCriteria.nameLang2 = getString(R.string.restaurant_info_address);
            restaurantAddressCriteria.searchId = "caddr";
            list.add(restaurantAddressCriteria);

            restaurantSignatureCriteria = new CodeItem();
            restaurantSignatureCriteria.nameLang1 = getString(R.string.restaurant_info_signature_dish);
            restaurantSignatureCriteria.nameLang2 = getString(R.string.restaurant_info_signature_dish);
            restaurantSignatureCriteria.searchId = "csign"; // for other than hk search by csign
            list.add(restaurantSignatureCriteria);

            keywordView.setCell(keywordsCell, list);
        }
    }

    @Override
    protected void clearCondition() {
        areaCell.updateSelectedItem(null);
        districtCell.updateSelectedItem(null);
        categoryCell.updateSelectedItem(null);
        periodCell.updateSelectedItem(null);
        if (buffetTagCell != null) {
            buffetTagCell.updateSelectedItem(null);
        }
        priceRangeCell.updateSelectedItem(null);
        // After the generic reset, the price cell is put back to "0" with null, which
        // getRefineCondition turns into empty bounds.
        priceRangeCell.selectedId = "0";
        priceRangeCell.selectedValue = null;
        keywordsCell.updateSelectedItem(null);
        keywordsCell.setCustomText("");

        // The criteria list is rebuilt and handed to the keyword view again before its text is
        // emptied, so the inherited keywordView must already be set here.
        attachKeywordView(keywordView);
        keywordView.keywordText.setText("");
    }

    @Override
    public void fillConditionBundle(Bundle bundle) {
        if (bundle != null) {
            SearchManager.putSearchCell(bundle, areaCell, "area");

            SearchManager.putSearchCell(bundle, districtCell, "district");

            SearchManager.putSearchCell(bundle, categoryCell, "category");

            SearchManager.putSearchCell(bundle, periodCell, "period");

            SearchManager.putSearchCell(bundle, buffetTagCell, "buffetTag");

            SearchManager.putSearchCell(bundle, priceRangeCell, "buffetPriceRange");

            SearchManager.putSearchCell(bundle, keywordsCell, "keywords");

            // The price bounds go under their own keys, separate from the cell, since
            // getRefineCondition reads them from selectedId and selectedValue.
            SearchManager.putBundleString(bundle, priceRangeCell.selectedId, "rangeBegin");

            SearchManager.putBundleString(bundle, priceRangeCell.selectedValue, "rangeEnd");
        }
    }

    @Override
    public void restoreConditions(Bundle bundle) {
        if (bundle != null) {
            SearchManager.restoreSearchCell(bundle, areaCell, "area");

            SearchManager.restoreSearchCell(bundle, districtCell, "district");

            SearchManager.restoreSearchCell(bundle, categoryCell, "category");

            SearchManager.restoreSearchCell(bundle, periodCell, "period");

            SearchManager.restoreSearchCell(bundle, buffetTagCell, "buffetTag");

            SearchManager.restoreSearchCell(bundle, priceRangeCell, "buffetPriceRange");

            SearchManager.restoreSearchCell(bundle, keywordsCell, "keywords");

            // These assignments come after the price cell is restored, so the saved bounds are the
            // values the cell ends with; the keys match those written in fillConditionBundle.
            priceRangeCell.selectedId = SearchManager.getSearchValue(bundle, "rangeBegin");
            priceRangeCell.selectedValue = SearchManager.getSearchValue(bundle, "rangeEnd");
        }
    }

    @Override
    public void onKeywordReady() {
        if (keywordView != null && keywordsCell != null) {
            // Runs only once both the view and the cell exist, and pushes the saved custom text
            // and selected criterion into the view so it matches the cell.
            keywordView.selectKeyword(keywordsCell.getCustomText(), keywordsCell.getSelectedValue());
        }
    }
}
