/*
 * Advanced restaurant search screen that builds area, district, landmark, cuisine, dish,
 * restaurant type, price and keyword cells, plus an ae cell when the settings report menu items.
 * It turns the selections into a filter string through CouponParser.buildFilterQuery. onCreate
 * sends an analytics view, applies a title and source page from the intent, and disables the OK
 * button, which clearCondition disables again. In five regions the area, district and landmark
 * cells are chained through their landmarkCell fields; elsewhere only district links to landmark.
 * Keyword criteria are kept in a field so that clearing reloads them.
 */
package com.norvitix.android.ph.activity.search;

import android.os.Bundle;
import android.util.Log;

import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConfig;
import unnamed.GaApiManager;
import unnamed.GaManager;
import unnamed.CodeItem;
import unnamed.CouponParser;
import unnamed.SearchManager;
import unnamed.SettingsStore;

public class SearchAdvancedSearchActivity extends RefineSearchBaseActivity {
    DetailSearchCell areaCell;
    DetailSearchCell districtCell;
    DetailSearchCell landmarkCell;
    DetailSearchCell cuisineCell;
    DetailSearchCell dishCell;
    DetailSearchCell restaurantTypesCell;
    DetailSearchCell priceCell;
    DetailSearchCell keywordsCell;
    DetailSearchCell aeCell;
    protected final String tag = "SearchAdvancedSearchActivity";

    String title;

    private List<CodeItem> keywordItems;
    private String fromPage = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // header and okButton are used below, so they must already exist once super.onCreate
        // returns.
        super.onCreate(savedInstanceState);

        HashMap<String, String> map = new HashMap<>();
        // The view name comes from GaManager.prefixWithRegion and is sent with an empty parameter
        // map.
        GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".AdvSearch"), map);

        Bundle b = getIntent().getExtras();
        // Title and source page are read only when the intent has extras. Without extras, the
        // header title is left alone and no source event is sent.
        if (b != null) {
            title = b.getString("title");
            setHeaderTitle(title);

            fromPage = b.getString("key_from_page");
            trackSearchSource();
        }

        // The text back button is hidden here and again in restoreTitleBar.
        header.setShowTextBackBtn(false);

        // The OK button starts disabled, and clearCondition returns it to that state.
        okButton.setEnabled(false);
    }

    private void trackSearchSource() {
        // Sends the event only when GaApiManager treats fromPage as an index page, with fromPage
        // under the "sr" key.
        if (GaApiManager.getInstance().isIndexPage(fromPage)) {
             HashMap<String, String> napBookm = new HashMap<String, String>();
                napBookm.put("sr",fromPage);
                GaManager.getInstance().sendEvent(this, "Search Related", "or.search.adv.filter", napBookm);
        }
    }

    @Override
    protected void onBeforeSearch() {
        HashMap<String, String> map = new HashMap<>();
        GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".AdvSearch.SR1"), map);
    }

    @Override
    protected void initContent() {
        areaCell = new DetailSearchCell(SearchAdvancedSearchActivity.this, DetailSearchCell.SearchType.area);
        addCell(areaCell);

        districtCell = new DetailSearchCell(SearchAdvancedSearchActivity.this, DetailSearchCell.SearchType.district);
        addCell(districtCell);

        // The branches for "th", "id", "ph", "my" and "in" are identical. The district cell
        // becomes an area search with its landmark UI off and is set as the area cell's
        // landmarkCell, giving the chain area to district to landmark. Every other region links
        // only district to landmark.
        landmarkCell = new DetailSearchCell(SearchAdvancedSearchActivity.this, DetailSearchCell.SearchType.landmark);
        if (AppConfig.currentRegion.equals("th")) {
            districtCell.isAreaSearch = true;
            districtCell.setLandmarkEnableUI(false);
            areaCell.landmarkCell = districtCell;

            landmarkCell.setLandmarkEnableUI(false);
            districtCell.landmarkCell = landmarkCell;
        } else if (AppConfig.currentRegion.equals("id")) {
            districtCell.isAreaSearch = true;
            districtCell.setLandmarkEnableUI(false);
            areaCell.landmarkCell = districtCell;

            landmarkCell.setLandmarkEnableUI(false);
            districtCell.landmarkCell = landmarkCell;
        } else if (AppConfig.currentRegion.equals("ph")) {
            districtCell.isAreaSearch = true;
            districtCell.setLandmarkEnableUI(false);
            areaCell.landmarkCell = districtCell;

            landmarkCell.setLandmarkEnableUI(false);
            districtCell.landmarkCell = landmarkCell;
        } else if (AppConfig.currentRegion.equals("my")) {
            districtCell.isAreaSearch = true;
            districtCell.setLandmarkEnableUI(false);
            areaCell.landmarkCell = districtCell;

            landmarkCell.setLandmarkEnableUI(false);
            districtCell.landmarkCell = landmarkCell;
        } else if (AppConfig.currentRegion.equals("in")) {
            districtCell.isAreaSearch = true;
            districtCell.setLandmarkEnableUI(false);
            areaCell.landmarkCell = districtCell;

            landmarkCell.setLandmarkEnableUI(false);
            districtCell.landmarkCell = landmarkCell;
        } else {
            landmarkCell.setLandmarkEnableUI(false);
            districtCell.landmarkCell = landmarkCell;
        }
        addCell(landmarkCell);

        cuisineCell = new DetailSearchCell(SearchAdvancedSearchActivity.this, DetailSearchCell.SearchType.cuisine);
        addCell(cuisineCell);

        dishCell = new DetailSearchCell(SearchAdvancedSearchActivity.this, DetailSearchCell.SearchType.dish);
        addCell(dishCell);

        restaurantTypesCell = new DetailSearchCell(SearchAdvancedSearchActivity.this, DetailSearchCell.SearchType.restaurant_types);
        addCell(restaurantTypesCell);

        priceCell = new DetailSearchCell(SearchAdvancedSearchActivity.this, DetailSearchCell.SearchType.price);
        addCell(priceCell);

        keywordsCell = new DetailSearchCell(SearchAdvancedSearchActivity.this, DetailSearchCell.SearchType.keywords);
        addCell(keywordsCell);

        SettingsStore.getCurrentRegion();
        SettingsStore.getSettingString("CurrentLanguage");
        // The ae cell exists only when SettingsStore reports menu items. Otherwise aeCell stays
        // null, which clearCondition checks for.
        if (SettingsStore.hasMenuItems()) {
            aeCell = new DetailSearchCell(SearchAdvancedSearchActivity.this, DetailSearchCell.SearchType.ae);
            addCell(aeCell);
        }
    }

    @Override
    protected String getRefineCondition() {
        // Values go in by position: area, district, landmark, cuisine, dish, restaurant type, an
        // always-empty availability, price, a null mycuisine, then the keyword text and the
        // selected keyword value.
        String cuisine = cuisineCell.getSelectedValue();
        String dish = dishCell.getSelectedValue();
        String restauranttype = restaurantTypesCell.getSelectedValue();
        String district = districtCell.getSelectedValue();
        String area = areaCell.getSelectedValue();
        String landmark = landmarkCell.getSelectedValue();
        String availability = "";
        String price = priceCell.getSelectedValue();
        String mycuisine = null;
        String keyword = keywordsCell.getCustomText();
        String keywordKey = keywordsCell.getSelectedValue();

        String searchCondition = CouponParser.buildFilterQuery(area, district, landmark, cuisine, dish, restauranttype, availability, price, mycuisine, keyword, keywordKey);

        Log.d(tag, "getSearchCondition: SearchAdvancedSearchActivity >>> " + searchCondition);
        return searchCondition;
    }

    @Override
    protected void attachKeywordView(DetailSearchKeywordView keywordView) {
        // Each call replaces the field with a new list. clearCondition reloads this list, so
        // attachKeywordView must have run before a clear.
        keywordItems = new ArrayList<>();

        // In "hk" the labels are hard-coded, Chinese first and English second, and the signature
        // dish searches "cpopulartag". Other regions use one string resource for both labels and
        // search "csign".
        if (AppConfig.currentRegion.equals("hk")) {
            CodeItem nameCriteria = new CodeItem();
            nameCriteria.nameLang1 = "名稱";
            nameCriteria.nameLang2 = "Name";
            nameCriteria.searchId = "cname";
            keywordItems.add(nameCriteria);


            CodeItem addCriteria = new CodeItem();
            addCriteria.nameLang1 = "地址";
            addCriteria.nameLang2 = "Address";
            addCriteria.searchId = "caddr";
            keywordItems.add(addCriteria);

            CodeItem sigCriteria = new CodeItem();
            sigCriteria.nameLang1 = "招牌菜";
            sigCriteria.nameLang2 = "Signature Dish";
            sigCriteria.searchId = "cpopulartag";
            keywordItems.add(sigCriteria);

            CodeItem phoneCriteria = new CodeItem();
            phoneCriteria.nameLang1 = "電話";
            phoneCriteria.nameLang2 = "Phone Number";
            phoneCriteria.searchId = "phone";
            keywordItems.add(phoneCriteria);


            keywordView.setCell(keywordsCell, keywordItems);
        } else {

            CodeItem nameCriteria = new CodeItem();
            nameCriteria.nameLang1 = getString(R.string.restaurant_info_name);
            nameCriteria.nameLang2 = getString(R.string.restaurant_info_name);
            nameCriteria.searchId = "cname";
            keywordItems.add(nameCriteria);

            CodeItem addCriteria = new CodeItem();
            addCriteria.nameLang1 = getString(R.string.restaurant_info_address);
            addCriteria.nameLang2 = getString(R.string.restaurant_info_address);
            addCriteria.searchId = "caddr";
            keywordItems.add(addCriteria);

            CodeItem sigCriteria = new CodeItem();
            sigCriteria.nameLang1 = getString(R.string.restaurant_info_signature_dish);
            sigCriteria.nameLang2 = getString(R.string.restaurant_info_signature_dish);
            sigCriteria.searchId = "csign";
            keywordItems.add(sigCriteria);

            CodeItem phoneCriteria = new CodeItem();
            phoneCriteria.nameLang1 = getString(R.string.restaurant_info_phone_no);
            phoneCriteria.nameLang2 = getString(R.string.restaurant_info_phone_no);
            phoneCriteria.searchId = "phone";
            keywordItems.add(phoneCriteria);


            keywordView.setCell(keywordsCell, keywordItems);
        }
    }

    @Override
    protected void clearCondition() {
        // These cells need no null checks because initContent always creates them; only the
        // optional ae cell is checked below.
        areaCell.updateSelectedItem(null);
        landmarkCell.updateSelectedItem(null);
        districtCell.updateSelectedItem(null);
        cuisineCell.updateSelectedItem(null);
        dishCell.updateSelectedItem(null);

        restaurantTypesCell.updateSelectedItem(null);
        priceCell.updateSelectedItem(null);
        keywordsCell.updateSelectedItem(null);

        // The keyword view is refilled from the stored keywordItems list instead of being rebuilt.
        keywordsCell.setCustomText("");
        keywordView.reloadItems(keywordItems);

        if(aeCell != null){
            aeCell.updateSelectedItem(null);
        }

        // Returns the OK button to the disabled state that onCreate set.
        okButton.setEnabled(false);
    }

    @Override
    public void fillConditionBundle(Bundle args) {
        if (args != null) {
            // Nine keys, including "ae", and aeCell may be null here. restoreConditions reads the
            // same keys, so both lists must stay in step.
            SearchManager.putSearchCell(args, areaCell, "area");
            SearchManager.putSearchCell(args, districtCell, "district");
            SearchManager.putSearchCell(args, landmarkCell, "landmark");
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
            SearchManager.restoreSearchCell(condition, areaCell, "area");
            SearchManager.restoreSearchCell(condition, districtCell, "district");
            SearchManager.restoreSearchCell(condition, landmarkCell, "landmark");
            SearchManager.restoreSearchCell(condition, cuisineCell, "cuisine");
            SearchManager.restoreSearchCell(condition, dishCell, "dish");
            SearchManager.restoreSearchCell(condition, restaurantTypesCell, "restauranttypes");
            SearchManager.restoreSearchCell(condition, priceCell, "price");
            SearchManager.restoreSearchCell(condition, keywordsCell, "keywords");
            SearchManager.restoreSearchCell(condition, aeCell, "ae");
        }
    }

    @Override
    protected void restoreTitleBar() {
        // In price range mode the header's text button is blanked. The text back button is hidden
        // in every case, matching onCreate.
        if (isPriceRangeMode) {
           header.setTextBtn("");
        }
        header.setShowTextBackBtn(false);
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
