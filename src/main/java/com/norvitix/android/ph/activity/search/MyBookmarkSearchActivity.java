/*
 * Bookmark refine-search screen that adds six selection cells and turns their choices into a
 * filter string through BookmarkManager.buildFilterQuery. initContent creates the cells. The
 * condition, clear, bundle and restore overrides all read or reset those same fields, so they
 * depend on initContent having run. No keyword cell exists, so the keyword view hook does nothing.
 */
package com.norvitix.android.ph.activity.search;

import android.os.Bundle;
import android.util.Log;

import unnamed.BookmarkManager;
import unnamed.SearchManager;

public class MyBookmarkSearchActivity extends RefineSearchBaseActivity {
    DetailSearchCell bookmarkTypeCell;
    DetailSearchCell areaCell;
    DetailSearchCell districtCell;
    DetailSearchCell cuisineCell;
    DetailSearchCell dishCell;
    DetailSearchCell restaurantTypesCell;

    protected final String tag = "MyBookmarkSearchActivity";

    @Override
    protected void initContent() {

        bookmarkTypeCell = new DetailSearchCell(MyBookmarkSearchActivity.this, DetailSearchCell.SearchType.bookmark_type);
        addCell(bookmarkTypeCell);

        areaCell = new DetailSearchCell(MyBookmarkSearchActivity.this, DetailSearchCell.SearchType.area);
        addCell(areaCell);


        districtCell = new DetailSearchCell(MyBookmarkSearchActivity.this, DetailSearchCell.SearchType.district);
        addCell(districtCell);

        cuisineCell = new DetailSearchCell(MyBookmarkSearchActivity.this, DetailSearchCell.SearchType.cuisine);
        addCell(cuisineCell);

        dishCell = new DetailSearchCell(MyBookmarkSearchActivity.this, DetailSearchCell.SearchType.dish);
        addCell(dishCell);

        restaurantTypesCell = new DetailSearchCell(MyBookmarkSearchActivity.this, DetailSearchCell.SearchType.restaurant_types);
        addCell(restaurantTypesCell);

    }

    @Override
    protected String getRefineCondition() {
        // Values are passed by position in the order type, area, district, cuisine, restaurant
        // type, dish, which differs from the order in which the cells are added.
        String type = bookmarkTypeCell.getSelectedValue();
        String area = areaCell.getSelectedValue();
        String district = districtCell.getSelectedValue();
        String cuisine = cuisineCell.getSelectedValue();
        String restauranttype = restaurantTypesCell.getSelectedValue();
        String dish = dishCell.getSelectedValue();
        String searchCondition = BookmarkManager.buildFilterQuery(type, area, district, cuisine, restauranttype, dish);

        Log.d(tag, "getSearchCondition: MyBookmarkSearchActivity>>> " + searchCondition);
        return searchCondition;
    }

    @Override
    protected void attachKeywordView(DetailSearchKeywordView keywordView) {
        //don't have keywordView
    }

    @Override
    protected void clearCondition() {
        // Passing null resets each cell's selection. All six cells are created unconditionally, so
        // no null checks are needed.
        bookmarkTypeCell.updateSelectedItem(null);
        areaCell.updateSelectedItem(null);
        districtCell.updateSelectedItem(null);
        cuisineCell.updateSelectedItem(null);
        dishCell.updateSelectedItem(null);
        restaurantTypesCell.updateSelectedItem(null);
    }

    @Override
    public void fillConditionBundle(Bundle args) {
        if (args != null) {
            // Each cell is stored under a fixed key. restoreConditions reads the same six keys, so
            // a key renamed in one method must be renamed in the other.
            SearchManager.putSearchCell(args, bookmarkTypeCell, "type");
            SearchManager.putSearchCell(args, areaCell, "area");
            SearchManager.putSearchCell(args, districtCell, "district");
            SearchManager.putSearchCell(args, cuisineCell, "cuisine");
            SearchManager.putSearchCell(args, dishCell, "dish");
            SearchManager.putSearchCell(args, restaurantTypesCell, "restauranttypes");
        }
    }

    @Override
    public void restoreConditions(Bundle condition) {
        // A null bundle leaves the current selections untouched.
        if (condition != null) {
            SearchManager.restoreSearchCell(condition, bookmarkTypeCell, "type");
            SearchManager.restoreSearchCell(condition, areaCell, "area");
            SearchManager.restoreSearchCell(condition, districtCell, "district");
            SearchManager.restoreSearchCell(condition, cuisineCell, "cuisine");
            SearchManager.restoreSearchCell(condition, dishCell, "dish");
            SearchManager.restoreSearchCell(condition, restaurantTypesCell, "restauranttypes");
        }
    }
}
