/*
 * Builds the hotpot refine-search screen as a stack of DetailSearchCells: area, district, cuisine,
 * category, price, price range, one cell per condition from HotpotManager, and keywords.
 * getRefineCondition reads every cell into HotpotManager.buildFilterQuery, while
 * fillConditionBundle and restoreConditions save and reload the same cells under fixed bundle
 * keys, so the keys must match in both. clearCondition resets every cell and rebuilds the keyword
 * options, and onKeywordReady pushes the keyword cell's saved text and selection into the keyword
 * view.
 */
package com.norvitix.android.ph.activity.search;

import android.os.Bundle;
import android.util.Log;

import com.gt.snssharinglibrary.util.StringUtil;
import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.CodeItem;
import unnamed.HotpotManager;
import unnamed.SearchManager;

public class HotpotSearchActivity extends RefineSearchBaseActivity {

    DetailSearchCell areaCell;
    DetailSearchCell districtCell;
    DetailSearchCell cuisineCell;
    DetailSearchCell categoryCell;
    DetailSearchCell priceCell;
    DetailSearchCell priceRangeCell;
    /**
     * One cell per loaded condition, in load order. getConditionString and restoreConditions both
     * walk this list.
     */
    List<DetailSearchCell> conditionCells;
    DetailSearchCell keywordsCell;

    protected final String TAG = "HotpotSearchActivity";
    @Override
    protected void initContent() {

        // Location
        areaCell = new DetailSearchCell(this, DetailSearchCell.SearchType.area);
        addCell(areaCell);

        districtCell = new DetailSearchCell(this, DetailSearchCell.SearchType.district);
        addCell(districtCell);

        cuisineCell = new DetailSearchCell(this, DetailSearchCell.SearchType.hotpot_cuisine);
        addCell(cuisineCell);

        categoryCell = new DetailSearchCell(this, DetailSearchCell.SearchType.hotpot_category);
        addCell(categoryCell);

        priceCell = new DetailSearchCell(this, DetailSearchCell.SearchType.hotpot_price);
        addCell(priceCell);

        priceRangeCell = new DetailSearchCell(this, DetailSearchCell.SearchType.hotpot_price_range);
        addCell(priceRangeCell);

        // Each condition item gets its own cell, added after the price range cell and before the
        // keywords cell.
        List<CodeItem> hotPotConditions = HotpotManager.loadConditions();
        conditionCells = new ArrayList<>();
        for(CodeItem item : hotPotConditions) {
            DetailSearchCell cell = new DetailSearchCell(this, DetailSearchCell.SearchType.hotpot_condition, item );
            addCell(cell);
            conditionCells.add(cell);
        }

        // Keywords
        keywordsCell = new DetailSearchCell(this, DetailSearchCell.SearchType.keywords);
        addCell(keywordsCell);

    }

    @Override
    protected String getRefineCondition() {

        // The price range cell keeps its start index value in selectedId and its end in
        // selectedValue, each as index times 100.
        String conditions = getConditionString();
        String rangeBegin = priceRangeCell.selectedId, rangeEnd = priceRangeCell.selectedValue, priceVal = priceCell.getSelectedValue();
        // Begin "0" with no end is the state clearCondition leaves behind; it is sent as an empty
        // range.
        if (priceRangeCell.selectedId != null && priceRangeCell.selectedId.equals("0") && priceRangeCell.selectedValue == null) {
            rangeBegin = "";
            rangeEnd = "";
        }
        // A non-empty range end overrides the fixed price choice, which is then sent as null.
        if (priceRangeCell.selectedValue != null && !priceRangeCell.selectedValue.equals("")) {
            priceVal = null;
        }

        String areaId = areaCell.getSelectedValue();
        String districtId = districtCell.getSelectedValue();
        String cuisineId = cuisineCell.getSelectedValue();
        String catId = categoryCell.getSelectedValue();

        String r = HotpotManager.buildFilterQuery(areaId, districtId, cuisineId, catId, priceVal, rangeBegin, rangeEnd, conditions, keywordsCell.getCustomText(), keywordsCell.getSelectedValue());
        Log.d(TAG, "getSearchCondition: HotpotSearchActivity >>> " + r);
        return r;
    }

    // comma separated values of the selected condition cells
    private String getConditionString() {

        // Joins the non-empty selected values of the condition cells. Example: values "a", "", "b"
        // give "a,b".
        String r = "";
        for(DetailSearchCell cell : conditionCells) {
            String val = cell.getSelectedValue();
            if (!StringUtil.isStringEmpty(val)) {
                // A comma is added only when r already holds text, so the result never starts with
                // one.
                r = StringUtil.isStringEmpty(r)? r : r + ",";
                r += val;
            }
        }
        return r;
    }

    /**
     * Always builds three keyword items with cname first, so cname becomes the keyword view's
     * default choice on a fresh view.
     */
    @Override
    protected void attachKeywordView(DetailSearchKeywordView keywordView) {

        List<CodeItem> keywordItems = new ArrayList<CodeItem>();
        // The "hk" region uses fixed two-language names and the "cpopulartag" id, while the other
        // regions use string resources and "csign".
        if (AppConfig.currentRegion.equals("hk")) {
            //hk : 餐廳名稱(cname), 地址(caddr), 招牌食品(cpopulartag)
            CodeItem name = new CodeItem();
            name.nameLang1 = "餐廳名稱";
            name.nameLang2 = "Name";
            name.searchId = "cname";
            keywordItems.add(name);

            name = new CodeItem();
            name.nameLang1 = "地址";
            name.nameLang2 = "Address";
            name.searchId = "caddr";
            keywordItems.add(name);

            name = new CodeItem();
            name.nameLang1 = "招牌食品";
            name.nameLang2 = "Signature Dish";
            name.searchId = "cpopulartag";
            keywordItems.add(name);

            keywordView.setCell(keywordsCell, keywordItems);
        }else{
            //other regions : name(cname), address(caddr), signature dish(csign)
            CodeItem name = new CodeItem();
            name.nameLang1 = getString(R.string.contact_us_name);
            name.nameLang2 = getString(R.string.contact_us_name);
            name.searchId = "cname";
            keywordItems.add(name);

            name = new CodeItem();
            name.nameLang1 = getString(R.string.restaurant_info_address);
            name.nameLang2 = getString(R.string.restaurant_info_address);
            name.searchId = "caddr";
            keywordItems.add(name);

            name = new CodeItem();
            name.nameLang1 = getString(R.string.restaurant_info_signature_dish);
            name.nameLang2 = getString(R.string.restaurant_info_signature_dish);
            name.searchId = "csign";
            keywordItems.add(name);

            keywordView.setCell(keywordsCell, keywordItems);
        }
    }

    /**
     * Resets every cell. The price range goes back to begin "0" with a null end, which
     * getRefineCondition turns into an empty range.
     */
    @Override
    protected void clearCondition() {
        areaCell.updateSelectedItem(null);

        districtCell.updateSelectedItem(null);

        cuisineCell.updateSelectedItem(null);

        categoryCell.updateSelectedItem(null);

        priceCell.updateSelectedItem(null);

        priceRangeCell.updateSelectedItem(null);
        priceRangeCell.selectedId = "0";
        priceRangeCell.selectedValue = null;

        for(DetailSearchCell cell : conditionCells) {
            cell.updateSelectedItem(null);
        }

        keywordsCell.updateSelectedItem(null);
        keywordsCell.setCustomText("");
        // Rebuilds the keyword buttons, so the base class's keywordView must already exist.
        attachKeywordView(keywordView);

        // Clearing the field fires the keyword view's text watcher, which sends "" to keywordsCell
        // again.
        keywordView.getKeywordText().setText("");
    }

    /**
     * The conditions are saved as one comma string, and the range begin and end go under their own
     * keys next to the priceRange cell.
     */
    @Override
    public void fillConditionBundle(Bundle b) {

        if(b != null) {
            SearchManager.putSearchCell(b, areaCell, "area");
            SearchManager.putSearchCell(b, districtCell, "district");
            SearchManager.putSearchCell(b, cuisineCell, "cuisine");
            SearchManager.putSearchCell(b, categoryCell, "category");
            SearchManager.putSearchCell(b, priceCell, "price");
            SearchManager.putSearchCell(b, priceRangeCell, "priceRange");
            SearchManager.putBundleString(b, getConditionString(), "condition");
            SearchManager.putSearchCell(b, keywordsCell, "keywords");
            SearchManager.putBundleString(b, priceRangeCell.selectedId, "rangeBegin");
            SearchManager.putBundleString(b, priceRangeCell.selectedValue, "rangeEnd");
        }
    }

    /**
     * Restore the search conditions from a saved bundle
     * @param b - a saved bundle
     */
    @Override
    public void restoreConditions(Bundle b) {

        if(b != null) {
            SearchManager.restoreSearchCell(b, areaCell, "area");
            SearchManager.restoreSearchCell(b, districtCell, "district");
            SearchManager.restoreSearchCell(b, cuisineCell, "cuisine");
            SearchManager.restoreSearchCell(b, categoryCell, "category");
            SearchManager.restoreSearchCell(b, priceCell, "price");
            SearchManager.restoreSearchCell(b, priceRangeCell, "priceRange");
            // Set after restoreSearchCell, so these saved values are the ones the range cell
            // keeps.
            priceRangeCell.selectedId = SearchManager.getSearchValue(b, "rangeBegin");
            priceRangeCell.selectedValue = SearchManager.getSearchValue(b, "rangeEnd");

            String r = SearchManager.getSearchValue(b, "condition");
            if(r != null) {
                // For each saved id, the first condition cell whose selected item has that
                // searchId gets setSelectedId, and the inner loop then stops. Ids that match no
                // cell are skipped.
                String[] array = r.split(",");
                for(String val: array) {
                    if(!StringUtil.isStringEmpty(val)) {
                        for(DetailSearchCell cell : conditionCells) {
                            CodeItem item = cell.getSelectedItem();
                            if (item != null) {
                                String itemID = item.searchId;
                                if(!StringUtil.isStringEmpty(itemID) && itemID.equals(val)) {
                                    cell.setSelectedId(val);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            SearchManager.restoreSearchCell(b, keywordsCell, "keywords");
        }
    }

    /**
     * Sends the keyword cell's custom text and selected value to the keyword view. A null selected
     * value restores only the text.
     */
    @Override
    public void onKeywordReady(){
        if(keywordView != null && keywordsCell != null){
            keywordView.selectKeyword(keywordsCell.getCustomText(), keywordsCell.getSelectedValue());
        }
    }
}
