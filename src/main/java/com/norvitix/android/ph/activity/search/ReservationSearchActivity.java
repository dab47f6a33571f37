/*
 * Reservation refine-search screen that builds area, district, landmark, cuisine, dish, restaurant
 * type, price and keyword cells, plus an ae cell for one region and language setting. It turns the
 * selections into a filter string through CouponParser.buildFilterQuery. initContent also records
 * which page opened the screen and logs an analytics event when that page was the reservation
 * page. The keyword view gets four criteria whose labels depend on the region, and selections
 * round-trip through a Bundle under fixed keys.
 */
package com.norvitix.android.ph.activity.search;

import android.os.Bundle;
import android.util.Log;

import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConfig;
import unnamed.GaManager;
import unnamed.CodeItem;
import unnamed.CouponParser;
import unnamed.SearchManager;
import unnamed.SettingsStore;

public class ReservationSearchActivity extends RefineSearchBaseActivity {
    DetailSearchCell areaCell;
    DetailSearchCell districtCell;
    DetailSearchCell landmarkCell;
    DetailSearchCell cuisineCell;
    DetailSearchCell dishCell;
    DetailSearchCell restaurantTypesCell;
    DetailSearchCell priceCell;
    DetailSearchCell keywordsCell;
    DetailSearchCell aeCell;
    protected final String tag = "ReservationSearchActivity";

    @Override
    protected void initContent() {
        areaCell = new DetailSearchCell(ReservationSearchActivity.this, DetailSearchCell.SearchType.area);
        addCell(areaCell);
        districtCell = new DetailSearchCell(ReservationSearchActivity.this, DetailSearchCell.SearchType.district);
        addCell(districtCell);

        // The landmark cell starts with its landmark UI disabled and is handed to the district
        // cell through the landmarkCell field, so the two are linked before either is added.
        landmarkCell = new DetailSearchCell(ReservationSearchActivity.this, DetailSearchCell.SearchType.landmark);
        landmarkCell.setLandmarkEnableUI(false);


        districtCell.landmarkCell = landmarkCell;
        addCell(landmarkCell);

        cuisineCell = new DetailSearchCell(ReservationSearchActivity.this, DetailSearchCell.SearchType.cuisine);
        addCell(cuisineCell);

        dishCell = new DetailSearchCell(ReservationSearchActivity.this, DetailSearchCell.SearchType.dish);
        addCell(dishCell);
        restaurantTypesCell = new DetailSearchCell(ReservationSearchActivity.this, DetailSearchCell.SearchType.restaurant_types);
        addCell(restaurantTypesCell);

        priceCell = new DetailSearchCell(ReservationSearchActivity.this, DetailSearchCell.SearchType.price);
        addCell(priceCell);

        keywordsCell = new DetailSearchCell(ReservationSearchActivity.this, DetailSearchCell.SearchType.keywords);
        addCell(keywordsCell);

        // The ae cell is added only when the stored region is "0" and the language setting is not
        // "2". Otherwise aeCell stays null.
        String region = SettingsStore.getCurrentRegion();
        String lang = SettingsStore.getSettingString("CurrentLanguage");
        if (region.equals("0") && !lang.equals("2")) {
            aeCell = new DetailSearchCell(ReservationSearchActivity.this, DetailSearchCell.SearchType.ae);
            addCell(aeCell);
        }
        trackSearchSource();
    }

    private void trackSearchSource() {
        // sourcePage is overwritten only when the intent has extras. Putting the literal first in
        // the comparison keeps a null sourcePage from throwing.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            sourcePage = b.getString("key_from_page");
        }
        if ("value_reservation_page".equals(sourcePage)) {
            // The event carries an empty parameter map.
            HashMap<String, String> napBookm = new HashMap<String, String>();
            GaManager.getInstance().sendEvent(this, "TableMap Related", "or.search.tablemap.filter.select", napBookm);
        }
    }

    @Override
    protected String getRefineCondition() {
        String mycuisine = null;

        // Here the first three positional slots carry area, district and landmark. Availability is
        // always empty and mycuisine is null.
        String district = districtCell.getSelectedValue();
        String area = areaCell.getSelectedValue();
        String landmark = landmarkCell.getSelectedValue();
        String cuisine = cuisineCell.getSelectedValue();
        String restauranttype = restaurantTypesCell.getSelectedValue();
        String dish = dishCell.getSelectedValue();
        String availability = "";
        String price = priceCell.getSelectedValue();
        String keyword = keywordsCell.getCustomText();
        String keywordKey = keywordsCell.getSelectedValue();
        String searchCondition = CouponParser.buildFilterQuery(area, district, landmark, cuisine, dish, restauranttype, availability, price, mycuisine, keyword, keywordKey);

        Log.d(tag, "getSearchCondition: ReservationSearchActivity >>> " + searchCondition);
        return searchCondition;
    }

    @Override
    protected void attachKeywordView(DetailSearchKeywordView keywordView) {
        List<CodeItem> items = new ArrayList<>();
        // In "hk" the four criteria use hard-coded labels, Chinese in nameLang1 and English in
        // nameLang2, and the signature dish searches "cpopulartag".
        if (AppConfig.currentRegion.equals("hk")) {
            CodeItem nameCriteria = new CodeItem();
            nameCriteria.nameLang1 = "名稱";
            nameCriteria.nameLang2 = "Name";
            nameCriteria.searchId = "cname";
            items.add(nameCriteria);


            CodeItem addCriteria = new CodeItem();
            addCriteria.nameLang1 = "地址";
            addCriteria.nameLang2 = "Address";
            addCriteria.searchId = "caddr";
            items.add(addCriteria);

            CodeItem sigCriteria = new CodeItem();
            sigCriteria.nameLang1 = "招牌菜";
            sigCriteria.nameLang2 = "Signature Dish";
            sigCriteria.searchId = "cpopulartag";
            items.add(sigCriteria);

            CodeItem phoneCriteria = new CodeItem();
            phoneCriteria.nameLang1 = "電話";
            phoneCriteria.nameLang2 = "Phone Number";
            phoneCriteria.searchId = "phone";
            items.add(phoneCriteria);


            keywordView.setCell(keywordsCell, items);
        } else {
            // Other regions take both labels from the same string resource, so the two language
            // slots match, and the signature dish searches "csign".
            CodeItem nameCriteria = new CodeItem();
            nameCriteria.nameLang1 = getString(R.string.contact_us_name);
            nameCriteria.nameLang2 = getString(R.string.contact_us_name);
            nameCriteria.searchId = "cname";
            items.add(nameCriteria);

            CodeItem addCriteria = new CodeItem();
            addCriteria.nameLang1 = getString(R.string.restaurant_info_address);
            addCriteria.nameLang2 = getString(R.string.restaurant_info_address);
            addCriteria.searchId = "caddr";
            items.add(addCriteria);

            CodeItem sigCriteria = new CodeItem();
            sigCriteria.nameLang1 = getString(R.string.restaurant_info_signature_dish);
            sigCriteria.nameLang2 = getString(R.string.restaurant_info_signature_dish);


            sigCriteria.searchId = "csign";

            items.add(sigCriteria);

            CodeItem phoneCriteria = new CodeItem();
            phoneCriteria.nameLang1 = getString(R.string.restaurant_info_phone_no);
            phoneCriteria.nameLang2 = getString(R.string.restaurant_info_phone_no);
            phoneCriteria.searchId = "phone";
            items.add(phoneCriteria);

            keywordView.setCell(keywordsCell, items);
        }

    }

    @Override
    protected void clearCondition() {
        // Every cell reset here is created unconditionally in initContent, so no null checks are
        // needed.
        areaCell.updateSelectedItem(null);
        landmarkCell.updateSelectedItem(null);
        districtCell.updateSelectedItem(null);
        cuisineCell.updateSelectedItem(null);
        dishCell.updateSelectedItem(null);
        restaurantTypesCell.updateSelectedItem(null);
        priceCell.updateSelectedItem(null);
        keywordsCell.updateSelectedItem(null);
        // The keyword cell's text is emptied, then the keyword view is rebuilt with fresh criteria
        // and its input field cleared, so the view and the cell agree.
        keywordsCell.setCustomText("");
        attachKeywordView(keywordView);
        keywordView.keywordText.setText("");
    }

    @Override
    public void fillConditionBundle(Bundle args) {
        if (args != null) {
            // The eight keys cover the cells that are always created. restoreConditions reads the
            // same keys, so the two lists must stay in step.
            SearchManager.putSearchCell(args, areaCell, "area");
            SearchManager.putSearchCell(args, districtCell, "district");
            SearchManager.putSearchCell(args, landmarkCell, "landmark");
            SearchManager.putSearchCell(args, cuisineCell, "cuisine");
            SearchManager.putSearchCell(args, dishCell, "dish");
            SearchManager.putSearchCell(args, restaurantTypesCell, "restauranttypes");
            SearchManager.putSearchCell(args, priceCell, "price");
            SearchManager.putSearchCell(args, keywordsCell, "keywords");
        }
    }

    @Override
    public void restoreConditions(Bundle condition) {

        // A null bundle leaves the selections unchanged.
        if (condition != null) {
            SearchManager.restoreSearchCell(condition, areaCell, "area");
            SearchManager.restoreSearchCell(condition, districtCell, "district");
            SearchManager.restoreSearchCell(condition, landmarkCell, "landmark");
            SearchManager.restoreSearchCell(condition, cuisineCell, "cuisine");
            SearchManager.restoreSearchCell(condition, dishCell, "dish");
            SearchManager.restoreSearchCell(condition, restaurantTypesCell, "restauranttypes");
            SearchManager.restoreSearchCell(condition, priceCell, "price");
            SearchManager.restoreSearchCell(condition, keywordsCell, "keywords");
        }
    }

    @Override
    public void onKeywordReady() {
        // Runs only when both exist. It sets the keyword view to the cell's stored custom text and
        // selected value.
        if (keywordView != null && keywordsCell != null) {
            keywordView.selectKeyword(keywordsCell.getCustomText(), keywordsCell.getSelectedValue());
        }
    }
}
