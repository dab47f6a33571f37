/*
 * Nearby refine-search screen that builds up to seven selection cells, one of them only for the
 * "hk" region, and turns their choices into a filter string through CouponParser.buildFilterQuery.
 * The keyword cell works with the inherited keyword view: attachKeywordView fills that view with
 * four search criteria, and onKeywordReady pushes the cell's saved keyword back into it.
 * Selections are saved to and restored from a Bundle under fixed keys, and clearCondition resets
 * them all.
 */
package com.norvitix.android.ph.activity.search;

import android.os.Bundle;

import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.CodeItem;
import unnamed.LogUtils;
import unnamed.CouponParser;
import unnamed.SearchManager;

public class NearbySearchActivity extends RefineSearchBaseActivity {
    DetailSearchCell refineSearchCell;
    DetailSearchCell cuisineCell;
    DetailSearchCell dishCell;
    DetailSearchCell restaurantTypesCell;
    DetailSearchCell priceCell;
    DetailSearchCell keywordsCell;
    DetailSearchCell aeCell;
    protected final String tag = "NearbySearchActivity";

    @Override
    protected void initContent() {

        refineSearchCell = new DetailSearchCell(NearbySearchActivity.this, DetailSearchCell.SearchType.refine_search);
        addCell(refineSearchCell);

        cuisineCell = new DetailSearchCell(NearbySearchActivity.this, DetailSearchCell.SearchType.cuisine);
        addCell(cuisineCell);

        dishCell = new DetailSearchCell(NearbySearchActivity.this, DetailSearchCell.SearchType.dish);
        addCell(dishCell);
        restaurantTypesCell = new DetailSearchCell(NearbySearchActivity.this, DetailSearchCell.SearchType.restaurant_types);
        addCell(restaurantTypesCell);

        priceCell = new DetailSearchCell(NearbySearchActivity.this, DetailSearchCell.SearchType.price);
        addCell(priceCell);

        keywordsCell = new DetailSearchCell(NearbySearchActivity.this, DetailSearchCell.SearchType.keywords);
        addCell(keywordsCell);

        // The ae cell exists only in "hk". Elsewhere aeCell stays null, which is why
        // clearCondition checks each cell for null.
        if (AppConfig.currentRegion.equals("hk")) {
            aeCell = new DetailSearchCell(NearbySearchActivity.this, DetailSearchCell.SearchType.ae);
            addCell(aeCell);
        }

    }

    @Override
    protected String getRefineCondition() {
        String cuisine = cuisineCell.getSelectedValue();
        String dish = dishCell.getSelectedValue();
        String restauranttype = restaurantTypesCell.getSelectedValue();
        // District, search term, availability and sort have no cell here and are sent as empty
        // strings, and mycuisine is sent as null. The refine-search cell's choice is not read for
        // the query.
        String district = "";
        String searchTerm = "";
        String availability = "";
        String sort = "";
        String price = priceCell.getSelectedValue();
        String mycuisine = null;
        String keyword = keywordsCell.getCustomText();
        String keywordKey = keywordsCell.getSelectedValue();

        // Arguments are positional. The first three slots get the empty search term, district and
        // sort, and the last two carry the typed keyword text and the keyword cell's selected
        // value.
        String searchCondition = CouponParser.buildFilterQuery(searchTerm, district, sort, cuisine, dish, restauranttype, availability, price, mycuisine, keyword, keywordKey);

        LogUtils.logDebug("getSearchCondition: NearbySearchActivity >>> " + searchCondition);
        return searchCondition;
    }

    @Override
    protected void attachKeywordView(DetailSearchKeywordView keywordView) {
        // Criteria are added in the order name, address, signature dish, phone. Each has labels
        // for both language slots, taken from string resources, and a fixed searchId.
        List<CodeItem> items = new ArrayList<>();

        CodeItem nameCriteria = new CodeItem();
        nameCriteria.nameLang1 = getString(R.string.nearby_search_item_name1);
        nameCriteria.nameLang2 = getString(R.string.nearby_search_item_name2);
        nameCriteria.searchId = "cname";
        items.add(nameCriteria);

        CodeItem addCriteria = new CodeItem();
        addCriteria.nameLang1 = getString(R.string.nearby_search_item_address1);
        addCriteria.nameLang2 = getString(R.string.nearby_search_item_address2);
        addCriteria.searchId = "caddr";
        items.add(addCriteria);

        CodeItem sigCriteria = new CodeItem();
        sigCriteria.nameLang1 = getString(R.string.nearby_search_item_signature1);
        sigCriteria.nameLang2 = getString(R.string.nearby_search_item_signature2);


        // The signature dish uses "cpopulartag" in "hk" and "csign" in the listed regions. Any
        // other region leaves searchId at whatever CodeItem starts with.
        if (AppConfig.currentRegion.equals("hk")) {
            sigCriteria.searchId = "cpopulartag";
        } else if (AppConfig.currentRegion.equals("sg")
                || AppConfig.currentRegion.equals("th")
                || AppConfig.currentRegion.equals("id")
                || AppConfig.currentRegion.equals("tw")
                || AppConfig.currentRegion.equals("ph")
                || AppConfig.currentRegion.equals("my")
                || AppConfig.currentRegion.equals("in")) {
            sigCriteria.searchId = "csign";
        }

        items.add(sigCriteria);

        CodeItem phoneCriteria = new CodeItem();
        phoneCriteria.nameLang1 = getString(R.string.nearby_search_item_phone1);
        phoneCriteria.nameLang2 = getString(R.string.nearby_search_item_phone2);
        phoneCriteria.searchId = "phone";
        items.add(phoneCriteria);

        keywordView.setCell(keywordsCell, items);
    }

    @Override
    protected void clearCondition() {
        if (refineSearchCell != null) {
            refineSearchCell.updateSelectedItem(null);
        }

        if (cuisineCell != null) {
            cuisineCell.updateSelectedItem(null);
        }
        if (dishCell != null) {
            dishCell.updateSelectedItem(null);
        }
        if (restaurantTypesCell != null) {
            restaurantTypesCell.updateSelectedItem(null);
        }
        if (priceCell != null) {
            priceCell.updateSelectedItem(null);
        }
        if (keywordsCell != null) {
            keywordsCell.updateSelectedItem(null);
        }
        if (aeCell != null) {
            aeCell.updateSelectedItem(null);
        }

        // Besides emptying the cell's own text, this rebuilds the keyword view with fresh criteria
        // and empties its input field, so the screen matches the cleared cell.
        if (keywordsCell != null) {
            keywordsCell.setCustomText("");
            attachKeywordView(keywordView);
            keywordView.keywordText.setText("");
        }
    }

    @Override
    public void fillConditionBundle(Bundle args) {
        if (args != null) {
            // The refine-search cell is neither saved nor restored. aeCell may be null outside
            // "hk" and is passed as is.
            SearchManager.putSearchCell(args, cuisineCell, "cuisine");
            SearchManager.putSearchCell(args, dishCell, "dish");
            SearchManager.putSearchCell(args, restaurantTypesCell, "restauranttypes");
            SearchManager.putSearchCell(args, priceCell, "price");
            SearchManager.putSearchCell(args, keywordsCell, "keywords");
            SearchManager.putSearchCell(args, aeCell, "ae");
        }
    }

    @Override
    public void restoreConditions(Bundle condition) {
        if (condition != null) {
            SearchManager.restoreSearchCell(condition, cuisineCell, "cuisine");
            SearchManager.restoreSearchCell(condition, dishCell, "dish");
            SearchManager.restoreSearchCell(condition, restaurantTypesCell, "restauranttypes");
            SearchManager.restoreSearchCell(condition, priceCell, "price");
            SearchManager.restoreSearchCell(condition, keywordsCell, "keywords");
            SearchManager.restoreSearchCell(condition, aeCell, "ae");
        }
    }

    @Override
    public void onKeywordReady() {
        // Runs only when both the view and the cell exist. It pushes the cell's stored custom text
        // and selected value into the view, so the view shows the keyword the query will use.
        if (keywordView != null && keywordsCell != null) {
            keywordView.selectKeyword(keywordsCell.getCustomText(), keywordsCell.getSelectedValue());
        }
    }
}
