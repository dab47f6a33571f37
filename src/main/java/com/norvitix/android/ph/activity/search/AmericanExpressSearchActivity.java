/*
 * Builds a refine search form of nine search cells, including an online reservation filter, and
 * turns their selections into a filter query string. initContent creates the cells in display
 * order and links only the district cell to the landmark cell. getRefineCondition hands each value
 * to CouponParser.buildFilterQuery by position. fillConditionBundle and restoreConditions save and
 * reload each cell under a fixed key, clearCondition resets every cell and the keyword view, and
 * onKeywordReady pushes the keyword cell's state into the keyword view.
 */
package com.norvitix.android.ph.activity.search;

import android.os.Bundle;
import android.util.Log;

import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.CodeItem;
import unnamed.CouponParser;
import unnamed.SearchManager;

public class AmericanExpressSearchActivity extends RefineSearchBaseActivity {
	
	DetailSearchCell areaCell;
	DetailSearchCell districtCell;
	DetailSearchCell landmarkCell;
	DetailSearchCell cuisineCell;
	DetailSearchCell dishCell;
	DetailSearchCell restaurantTypesCell;
	DetailSearchCell priceCell;
	DetailSearchCell onlineBookingCell;
	DetailSearchCell keywordsCell;
	
	@Override
	protected void initContent() {

		areaCell = new DetailSearchCell(this, DetailSearchCell.SearchType.area);
		addCell(areaCell);
		
		districtCell = new DetailSearchCell(this, DetailSearchCell.SearchType.district);
		addCell(districtCell);
		
		// Landmark starts with its UI disabled. Only district holds a link to it; area is not
		// linked here.
		landmarkCell = new DetailSearchCell(this, DetailSearchCell.SearchType.landmark);
		landmarkCell.setLandmarkEnableUI(false);
		districtCell.landmarkCell = landmarkCell;
		addCell(landmarkCell);
		
		cuisineCell = new DetailSearchCell(this, DetailSearchCell.SearchType.cuisine);
		addCell(cuisineCell);
		
		dishCell = new DetailSearchCell(this, DetailSearchCell.SearchType.dish);
		addCell(dishCell);
		
		restaurantTypesCell = new DetailSearchCell(this, DetailSearchCell.SearchType.restaurant_types);
		addCell(restaurantTypesCell);
		
		priceCell = new DetailSearchCell(this, DetailSearchCell.SearchType.price);
		addCell(priceCell);
		
		onlineBookingCell = new DetailSearchCell(this, DetailSearchCell.SearchType.online_reservation);
		addCell(onlineBookingCell);
		
		keywordsCell = new DetailSearchCell(this, DetailSearchCell.SearchType.keywords);
		addCell(keywordsCell);

	}
	
	public void setOkButtonEnabled(boolean enabled){
	}


	@Override
	protected String getRefineCondition() {
		// Arguments are positional. The empty string fills a slot with no cell, the online
		// reservation value takes the slot after price, and the keyword cell supplies both its
		// typed text and its chosen field.
		String searchCondtion = CouponParser.buildFilterQuery(
				areaCell.getSelectedValue(),
				districtCell.getSelectedValue(), 
				landmarkCell.getSelectedValue(), 
				cuisineCell.getSelectedValue(), 
				dishCell.getSelectedValue(), 
				restaurantTypesCell.getSelectedValue(), 
				"", 
				priceCell.getSelectedValue(), 
				onlineBookingCell.getSelectedValue(), 
				keywordsCell.getCustomText(), 
				keywordsCell.getSelectedValue()
				);
		Log.d(logTag, "getSearchCondition: AmericanExpressSearchActivity >>> " + searchCondtion);

		
		return searchCondtion;
	}
	
	/**
	 * Although declared after getRefineCondition, this field is initialised when the object is
	 * built, so the log there already sees it.
	 */
	protected final String logTag = "AmericanExpressSearchActivity";

	@Override
	protected void attachKeywordView(DetailSearchKeywordView keywordView) {

		List<CodeItem> listData = new ArrayList<CodeItem>();
		
		// Region hk gets fixed labels in two languages paired with each searchId. Other regions
		// use localized resource strings for both slots, with the name label taken from
		// contact_us_name and a different signature-dish id.
		if (AppConfig.currentRegion.equals("hk")) {
			CodeItem tempCode = new CodeItem();
			tempCode.nameLang1 = "名稱";
			tempCode.nameLang2 = "Name";
			tempCode.searchId = "cname";
			listData.add(tempCode);
			
			tempCode = new CodeItem();
			tempCode.nameLang1 = "地址";
			tempCode.nameLang2 = "Address";
			tempCode.searchId = "caddr";
			listData.add(tempCode);
			
			tempCode = new CodeItem();
			tempCode.nameLang1 = "招牌菜";
			tempCode.nameLang2 = "Signature Dish";
			tempCode.searchId = "cpopulartag";
			listData.add(tempCode);

			tempCode = new CodeItem();
			tempCode.nameLang1 = "電話";
			tempCode.nameLang2 = "Phone Number";
			tempCode.searchId = "phone";
			listData.add(tempCode);
			
			keywordView.setCell(keywordsCell, listData);
		}
		else {
			CodeItem tempCode = new CodeItem();
			tempCode.nameLang1 = getString(R.string.contact_us_name);
			tempCode.nameLang2 = getString(R.string.contact_us_name);
			tempCode.searchId = "cname";
			listData.add(tempCode);
			
			tempCode = new CodeItem();
			tempCode.nameLang1 = getString(R.string.restaurant_info_address);
			tempCode.nameLang2 = getString(R.string.restaurant_info_address);
			tempCode.searchId = "caddr";
			listData.add(tempCode);
			
			tempCode = new CodeItem();
			tempCode.nameLang1 = getString(R.string.restaurant_info_signature_dish);
			tempCode.nameLang2 = getString(R.string.restaurant_info_signature_dish);
			tempCode.searchId = "csign";
			listData.add(tempCode);

			tempCode = new CodeItem();
			tempCode.nameLang1 = getString(R.string.restaurant_info_phone_no);
			tempCode.nameLang2 = getString(R.string.restaurant_info_phone_no);
			tempCode.searchId = "phone";
			listData.add(tempCode);
			
			keywordView.setCell(keywordsCell, listData);
		}
		
	}
	
	@Override
	protected void clearCondition() {
		// Resets each cell's chosen item and the typed keyword text, so the next query is built
		// from empty values.
		areaCell.updateSelectedItem(null);
		landmarkCell.updateSelectedItem(null);
		districtCell.updateSelectedItem(null);
		cuisineCell.updateSelectedItem(null);
		dishCell.updateSelectedItem(null);
		restaurantTypesCell.updateSelectedItem(null);
		priceCell.updateSelectedItem(null);
		keywordsCell.updateSelectedItem(null);
		keywordsCell.setCustomText("");
		// The keyword view is re-attached and its text is blanked, so it shows the same empty
		// state as the cleared keyword cell.
		attachKeywordView(keywordView);
		keywordView.keywordText.setText("");
		onlineBookingCell.updateSelectedItem(null);
	}

	@Override
	public void fillConditionBundle(Bundle bundle) {
		if (bundle != null) {
			// The keys here must match the ones restoreConditions reads below; the online
			// reservation cell is stored under "onlineBooking".
			SearchManager.putSearchCell(bundle, areaCell, "area");
			SearchManager.putSearchCell(bundle, districtCell, "district");
			SearchManager.putSearchCell(bundle, landmarkCell, "landmark");
			SearchManager.putSearchCell(bundle, cuisineCell, "cuisine");
			SearchManager.putSearchCell(bundle, dishCell, "dish");
			SearchManager.putSearchCell(bundle, restaurantTypesCell, "restauranttypes");
			SearchManager.putSearchCell(bundle, priceCell, "price");
			SearchManager.putSearchCell(bundle, onlineBookingCell, "onlineBooking");
			SearchManager.putSearchCell(bundle, keywordsCell, "keywords");
		}
	}

	@Override
	public void restoreConditions(Bundle bundle) {
		if (bundle != null) {
			// These keys mirror the ones in fillConditionBundle, so each cell gets back its own
			// saved value.
			SearchManager.restoreSearchCell(bundle, areaCell, "area");
			SearchManager.restoreSearchCell(bundle, districtCell, "district");
			SearchManager.restoreSearchCell(bundle, landmarkCell, "landmark");
			SearchManager.restoreSearchCell(bundle, cuisineCell, "cuisine");
			SearchManager.restoreSearchCell(bundle, dishCell, "dish");
			SearchManager.restoreSearchCell(bundle, restaurantTypesCell, "restauranttypes");
			SearchManager.restoreSearchCell(bundle, priceCell, "price");
			SearchManager.restoreSearchCell(bundle, onlineBookingCell, "onlineBooking");
			SearchManager.restoreSearchCell(bundle, keywordsCell, "keywords");
		}
		
	}

	@Override
	public void onKeywordReady() {
		
		if(keywordView!=null && keywordsCell!=null){
			keywordView.selectKeyword(keywordsCell.getCustomText(), keywordsCell.getSelectedValue());
		}
	}

}
