/*
 * Builds the advanced search form as a column of search cells, turns their selections into a
 * filter query string, and saves, restores and clears them. initContent creates the cells through
 * addCell, links the area and district cells to a shared landmark cell, and adds the ae cell only
 * for one region and language setting. getRefineCondition passes each cell's value to
 * CouponParser.buildFilterQuery in a fixed argument order. fillConditionBundle and
 * restoreConditions write and read each cell under a fixed bundle key, and attachKeywordView
 * supplies the field choices for the keyword cell.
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
import unnamed.SettingsStore;

public class AdvanceSearchSearchActivity extends RefineSearchBaseActivity {
	
	/**
	 * These cells are created in initContent. The other methods use them without null checks,
	 * except for aeCell.
	 */
	DetailSearchCell areaCell;
	DetailSearchCell districtCell;
	DetailSearchCell landmarkCell;
	DetailSearchCell cuisineCell;
	DetailSearchCell dishCell;
	DetailSearchCell restaurantTypesCell;
	DetailSearchCell priceCell;
	DetailSearchCell keywordsCell;
	/**
	 * Stays null unless initContent adds it. clearCondition checks it for null, and the bundle
	 * methods pass it on unchanged.
	 */
	DetailSearchCell aeCell;
	
	@Override
	protected void initContent() {
		
		areaCell = new DetailSearchCell(this, DetailSearchCell.SearchType.area);
		addCell(areaCell);

		districtCell = new DetailSearchCell(this, DetailSearchCell.SearchType.district);
		// District starts with the landmark UI enabled and landmark starts with it disabled. The
		// landmark cell is shared through the landmarkCell field of both area and district.
		districtCell.setLandmarkEnableUI(true);
		addCell(districtCell);
		
		landmarkCell = new DetailSearchCell(this, DetailSearchCell.SearchType.landmark);
		landmarkCell.setLandmarkEnableUI(false);
		areaCell.landmarkCell = landmarkCell;
		districtCell.landmarkCell = landmarkCell;
		
		// Either branch leaves the landmark UI off, the district's on, and both area and district
		// linked to landmark, as the assignments above already set.
		if (AppConfig.currentRegion.equals("th")
				||AppConfig.currentRegion.equals("id") 
				||AppConfig.currentRegion.equals("ph") 
				|| AppConfig.currentRegion.equals("my") 
				|| AppConfig.currentRegion.equals("in") 
				) {
			landmarkCell.setLandmarkEnableUI(false);
			areaCell.landmarkCell = landmarkCell;
			districtCell.landmarkCell = landmarkCell;
		}else {
			landmarkCell.setLandmarkEnableUI(false);
			districtCell.setLandmarkEnableUI(true);
			districtCell.landmarkCell = landmarkCell;
		}

		// Landmark is added after the region check, so it appears below district in the form.
		addCell(landmarkCell);
		
		cuisineCell = new DetailSearchCell(this, DetailSearchCell.SearchType.cuisine);
		addCell(cuisineCell);
		
		dishCell = new DetailSearchCell(this, DetailSearchCell.SearchType.dish);
		addCell(dishCell);
		
		restaurantTypesCell = new DetailSearchCell(this, DetailSearchCell.SearchType.restaurant_types);
		addCell(restaurantTypesCell);
		
		priceCell = new DetailSearchCell(this, DetailSearchCell.SearchType.price);
		addCell(priceCell);
		
		keywordsCell = new DetailSearchCell(this, DetailSearchCell.SearchType.keywords);
		addCell(keywordsCell);
		
		String mCurrentRegion=SettingsStore.getCurrentRegion();
		String mLanguage=SettingsStore.getSettingString("CurrentLanguage");
		// The ae cell is added only when the stored region is "0" and the language setting is not
		// "2"; otherwise aeCell stays null.
		if (mCurrentRegion.equals("0") && !mLanguage.equals("2")) {
			aeCell = new DetailSearchCell(this, DetailSearchCell.SearchType.ae);
			addCell(aeCell);
		}
	}

	@Override
	protected String getRefineCondition() {
		// Arguments are positional. The empty string and null fill slots this form has no cell
		// for, and the keyword cell supplies both its typed text and its chosen field.
		String searchCondtion = CouponParser.buildFilterQuery(
				areaCell.getSelectedValue(), 
				districtCell.getSelectedValue(), 
				landmarkCell.getSelectedValue(), 
				cuisineCell.getSelectedValue(), 
				dishCell.getSelectedValue(), 
				restaurantTypesCell.getSelectedValue(), 
				"", 
				priceCell.getSelectedValue(), 
				null, 
				keywordsCell.getCustomText(), 
				keywordsCell.getSelectedValue()
			);
		Log.d(logTag, "getSearchCondition: AdvanceSearchSearchActivity >>> " + searchCondtion);

		
		return searchCondtion;
	}
	
	/**
	 * Although declared after getRefineCondition, this field is initialised when the object is
	 * built, so the log there already sees it.
	 */
	protected final String logTag = "AdvanceSearchSearchActivity";

	@Override
	protected void attachKeywordView(DetailSearchKeywordView keywordView) {

		List<CodeItem> listData = new ArrayList<CodeItem>();
		
		// Region hk gets fixed labels in two languages; other regions use the localized resource
		// string for both label slots. The searchId is what the keyword cell reports as its field,
		// and the signature-dish id differs between the two branches.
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
			tempCode.nameLang1 = getString(R.string.restaurant_info_name);
			tempCode.nameLang2 = getString(R.string.restaurant_info_name);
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
		// Resets every cell's chosen item and the typed keyword text, so getRefineCondition then
		// builds its query from empty values.
		areaCell.updateSelectedItem(null);
		landmarkCell.updateSelectedItem(null);
		districtCell.updateSelectedItem(null);
		cuisineCell.updateSelectedItem(null);
		dishCell.updateSelectedItem(null);
		restaurantTypesCell.updateSelectedItem(null);
		priceCell.updateSelectedItem(null);
		keywordsCell.updateSelectedItem(null);
		keywordsCell.setCustomText("");
		// the ae cell only exists for some region and language settings
		if (aeCell != null) {
			aeCell.updateSelectedItem(null);
		}
	}
	
	@Override
	protected void restoreTitleBar() {
		// In price range mode the header's text button is blanked. The text back button is hidden
		// in every mode.
		if(isPriceRangeMode) {
			header.setTextBtn("");
		}
		header.setShowTextBackBtn(false);
	}

	@Override
	public void fillConditionBundle(Bundle bundle) {
		// Each cell is stored under its own key, and restoreConditions reads the same keys, so
		// renaming one key loses saved state.
		if (bundle != null) {
			SearchManager.putSearchCell(bundle, areaCell, "area");
			SearchManager.putSearchCell(bundle, districtCell, "district");
			SearchManager.putSearchCell(bundle, landmarkCell, "landmark");
			SearchManager.putSearchCell(bundle, cuisineCell, "cuisine");
			SearchManager.putSearchCell(bundle, dishCell, "dish");
			SearchManager.putSearchCell(bundle, restaurantTypesCell, "restauranttypes");
			SearchManager.putSearchCell(bundle, priceCell, "price");
			SearchManager.putSearchCell(bundle, keywordsCell, "keywords");
			SearchManager.putSearchCell(bundle, aeCell, "ae");
		}
	}

	@Override
	public void restoreConditions(Bundle bundle) {
		if (bundle != null) {
			// These keys must match the ones used in fillConditionBundle.
			SearchManager.restoreSearchCell(bundle, areaCell, "area");
			SearchManager.restoreSearchCell(bundle, districtCell, "district");
			SearchManager.restoreSearchCell(bundle, landmarkCell, "landmark");
			SearchManager.restoreSearchCell(bundle, cuisineCell, "cuisine");
			SearchManager.restoreSearchCell(bundle, dishCell, "dish");
			SearchManager.restoreSearchCell(bundle, restaurantTypesCell, "restauranttypes");
			SearchManager.restoreSearchCell(bundle, priceCell, "price");
			SearchManager.restoreSearchCell(bundle, keywordsCell, "keywords");
			SearchManager.restoreSearchCell(bundle, aeCell, "ae");
		}
	}

}
