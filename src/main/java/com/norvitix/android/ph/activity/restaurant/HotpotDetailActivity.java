/*
 * Shows a hotpot restaurant's detail page on top of the shared detail base activity.
 * loadRestaurant starts HotpotManager.getHotpotDetail with dataListener. That listener's onError
 * path parses the response into hotpotDetail and, only on the first load, fills in the opening
 * info, basic info, coupons, hotpot info and time slots; the content view stays invisible until
 * then. The title, district, address, photo and phone getters prefer hotpotDetail, then
 * restaurantDetail, then an empty string. refreshData opens the map page, and onDestroy cancels
 * the pending detail request.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.map.RestaurantDetailOnMapActivity;

import unnamed.ApiGetTask;
import unnamed.ApiTask;
import unnamed.HotpotManager;
import unnamed.PoiPhoto;
import unnamed.ItemRecord;
import unnamed.PhoneCallHelper;
import unnamed.ResultListener;
import unnamed.CouponParser;
import unnamed.ShopInfo;
import unnamed.StringUtils;

public class HotpotDetailActivity extends RestaurantDetailBaseActivity {
	
	// restaurant detail data model
	private ShopInfo hotpotDetail;
	
	// API task
	private ApiTask hotpotTask;

	@Override
	protected void initClickListeners() {
		super.initClickListeners();
		
		// Hidden until renderDetail runs with a parsed detail; INVISIBLE keeps its layout space.
		contentsView.setVisibility(View.INVISIBLE);
		
		// loadRestaurant passes this listener to getHotpotDetail, so it must be assigned before
		// that call.
		dataListener = new ResultListener() {
			@Override
			public void onError(String response) {
				Log.d("RestaurantDetailBaseActivity", "update it");
				hotpotDetail = HotpotManager.parseDetail(response);
				// Only the first response renders. Later ones still replace hotpotDetail, which
				// the getters and refreshData read, but add no sections. firstLoad is cleared even
				// when parsing gave null, so a null first result never renders.
				if (firstLoad) {
					renderDetail();
				}
				
				firstLoad = false;
			}
			@Override
			public void onSuccess2(Object obj) {
				// Only logs; no page state changes on this path.
				Log.d("RestaurantDetailBaseActivity", "update api failed");
			}
		};

	}

	@Override
	protected void bindRestaurant(ItemRecord buffet) {
		super.bindRestaurant(buffet);
	}
	
	@Override
	public void bindViews() {
		super.bindViews();
		
		setHeaderTitle(R.string.title_hotpot_result);
	}

	@Override
	protected void loadRestaurant(String poiId) {
		
		// The task is kept so onDestroy can reset and cancel it.
		hotpotTask = HotpotManager.getHotpotDetail(this,poiId, false,dataListener);
	}

    @Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Only an ApiGetTask is reset and cancelled; any other ApiTask is left as is.
		if (hotpotTask != null && hotpotTask instanceof ApiGetTask) {
			((ApiGetTask)hotpotTask).reset();
			hotpotTask.cancel(true);
			hotpotTask = null;
			Log.i("RestaurantDetailBaseActivity", "RestaurantDetailBaseActivityonDestroy---releaseTaskData");
		}
	}
    
    private void renderDetail() {
		// Does nothing when parsing returned null; otherwise the content view is shown and the
		// sections render in this order.
		if (hotpotDetail != null) {
			contentsView.setVisibility(View.VISIBLE);
			
			renderOpeningInfo();
			renderBasicInfo();
			renderCoupons();
			renderHotpotInfo();
			renderTimeSlots();
		}
	}
    
	protected void renderOpeningInfo() {
		try {
			// Photos and the article show only when descriptionLang1 parses to 1. A non-numeric
			// value throws NumberFormatException, which the empty catch swallows, so nothing is
			// shown.
			if(!StringUtils.isEmpty(hotpotDetail.descriptionLang1) && Integer.parseInt(hotpotDetail.descriptionLang1) == 1)
			{
				showPhotos(hotpotDetail.reviews,hotpotDetail.descriptionLang2);
				showArticle(hotpotDetail.openStatus,hotpotDetail.url,hotpotDetail.ratingText);
			}
		} catch (Exception e) {
			
		}
	}
	
	private void renderBasicInfo() {
		basicInfo.setHeader(getResources().getString(R.string.buffet_info));
		
    	// refreshData builds the same SR2_HOTPOT address for the map page's full_address.
    	String address = CouponParser.buildAddress(hotpotDetail, CouponParser.AddressStyle.SR2_HOTPOT);
    	basicInfo.addItemWithClick(getResources().getString(R.string.restaurant_info_address), address, onRefreshClickListener);	
        // When tags is non-empty, the first entry is stored in the inherited poiId and shown as
        // the formatted phone row; getPhoneNumber reads the same first tag.
        if(hotpotDetail.getTags().size() != 0){
            poiId = (String) hotpotDetail.getTags().get(0);
            basicInfo.addItemWithClick(getResources().getString(R.string.restaurant_info_phone_no), PhoneCallHelper.formatPhoneForDisplay(poiId), onHotpotClickListener);
        }
        
        poiName = hotpotDetail.photoUrl;
        basicInfo.addItem(getResources().getString(R.string.restaurant_info_categories), hotpotDetail.getPhone());
        basicInfo.addItem(getResources().getString(R.string.buffet_remark), hotpotDetail.getOpeningHours());
	}
    
	protected void renderCoupons() {
		super.showCoupons(hotpotDetail.coupons);
	}
    
	private void renderHotpotInfo() {
		// The section is skipped only when all three fields are empty; otherwise each non-empty
		// field gets its own row.
		if(StringUtils.isEmpty(hotpotDetail.getPriceRange())  && StringUtils.isEmpty(hotpotDetail.getCuisine()) && StringUtils.isEmpty(hotpotDetail.getDistrict()))
			return; //Don't show hotpot info
		
		RestaurantDetailGridCellWithHeader hotpotInfo = new RestaurantDetailGridCellWithHeader(this);
    	hotpotInfo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    	hotpotInfo.setHeader(getResources().getString(R.string.hotpot_info));
    	
    	if(!StringUtils.isEmpty(hotpotDetail.getPriceRange())){
    		hotpotInfo.addItem(getResources().getString(R.string.advanced_search_category), hotpotDetail.getPriceRange());
    	}
    	
    	if(!StringUtils.isEmpty(hotpotDetail.getCuisine())){
    		hotpotInfo.addItem(getResources().getString(R.string.hotpot_food), hotpotDetail.getCuisine());
    	}
    	
    	if(!StringUtils.isEmpty(hotpotDetail.getDistrict()))
    		hotpotInfo.addItem(getResources().getString(R.string.advanced_search_hotpot_category), hotpotDetail.getDistrict());
    	
    	sectionList.addView(hotpotInfo);
	}
	
	private void renderTimeSlots() {
		// Adds one section per menuItems entry, each headed by hotpot_time_cate followed by
		// timeCategory, with rows only for non-empty fields. For example, two entries add two
		// sections, and none adds nothing.
		int size = hotpotDetail.menuItems.size();
		
		if(size == 0)
			return; //Don't show time slots

		// One LayoutParams instance is shared by every section created in the loop.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		for(int i = 0; i < size; i ++)
		{
			PoiPhoto timeSlot = hotpotDetail.menuItems.get(i);
			
			RestaurantDetailGridCellWithHeader hotpotInfo = new RestaurantDetailGridCellWithHeader(this);
	    	hotpotInfo.setLayoutParams(layoutParams);
	    	hotpotInfo.setHeader(String.format("%s%s", getResources().getString(R.string.hotpot_time_cate), timeSlot.timeCategory) );
	    	
	    	if(!StringUtils.isEmpty(timeSlot.timeDescription)){
	    		hotpotInfo.addItem(getResources().getString(R.string.buffet_provide_time), timeSlot.timeDescription);
	    	}
	    	
	    	if(!StringUtils.isEmpty(timeSlot.priceDescription)){
	    		hotpotInfo.addItem(getResources().getString(R.string.advanced_search_price_range), timeSlot.priceDescription);
	    	}
	    	
	    	if(!StringUtils.isEmpty(timeSlot.themeTitle))
	    		hotpotInfo.addItem(getResources().getString(R.string.buffet_theme), timeSlot.themeTitle);
	    	
	    	if(!StringUtils.isEmpty(timeSlot.themeFood))
	    		hotpotInfo.addItem(getResources().getString(R.string.buffet_theme_food), timeSlot.themeFood);
	    	
	    	if(!StringUtils.isEmpty(timeSlot.description))
	    		hotpotInfo.addItem(getResources().getString(R.string.hotpot_description), timeSlot.description);
	    	
	    	sectionList.addView(hotpotInfo);
		}
	}
    /**
     * hotpotDetail is dereferenced without a null check, so this needs the detail already loaded.
     * ratingFood goes in as lat and ratingService as long; name comes from restaurantDetail, and
     * full_name is formatted as "name (address)".
     */
    @Override
	protected void refreshData()
	{
		// open the map page
		final Intent bundleIntent = new Intent(HotpotDetailActivity.this, RestaurantDetailOnMapActivity.class);
		Bundle bundle = new Bundle();
		
		bundle.putDouble("lat", hotpotDetail.ratingFood);
		bundle.putDouble("long", hotpotDetail.ratingService);
		Log.d("RestaurantDetailBaseActivity", String.format("Entering RestaurantDetailOnMapActivity: lat=%f long=%f", hotpotDetail.ratingFood, hotpotDetail.ratingService));
		bundle.putString("name", restaurantDetail.getNameAddress());
		bundle.putString("full_name", String.format("%s (%s)", hotpotDetail.getName(), hotpotDetail.getAddress()));
		bundle.putString("full_address", CouponParser.buildAddress(hotpotDetail, CouponParser.AddressStyle.SR2_HOTPOT));
		bundleIntent.putExtras(bundle);
		startActivity(bundleIntent);
	}
    @Override
    protected String getDoorPhotoSquare()
    {
    	// This getter and those below return hotpotDetail's field once it is loaded, then
    	// restaurantDetail's field, and "" when both are null.
    	return hotpotDetail != null ? hotpotDetail.imageUrl: (restaurantDetail != null ? restaurantDetail.contactPhone : "");
    }
    @Override
    protected String getTitleLang1()
    {
    	return hotpotDetail != null ? hotpotDetail.nameLang1: (restaurantDetail != null ? restaurantDetail.displayName : "");
    }
    @Override
    protected String getTitleLang2()
    {
    	return hotpotDetail != null ? hotpotDetail.nameLang2: (restaurantDetail != null ? restaurantDetail.shortName : "");
    }
    @Override
    protected String getDistrictLang1()
    {
    	return hotpotDetail != null ? hotpotDetail.addressLang1: (restaurantDetail != null ? restaurantDetail.region : "");
    }
    @Override
    protected String getDistrictLang2()
    {
    	return hotpotDetail != null ? hotpotDetail.addressLang2: (restaurantDetail != null ? restaurantDetail.nameLang1 : "");
    }
    @Override
    protected String getAddressLang1()
    {
    	return hotpotDetail != null ? hotpotDetail.websiteUrl: (restaurantDetail != null ? restaurantDetail.addressLang1 : "");
    }
    @Override
    protected String getAddressLang2()
    {
    	return hotpotDetail != null ? hotpotDetail.emailAddress: (restaurantDetail != null ? restaurantDetail.addressLang2 : "");
    }
	@Override
    protected String getPhoneNumber()
    {
    	// Also falls back when tags is null or empty, using restaurantDetail.sourceText in that
    	// case.
    	return hotpotDetail != null && hotpotDetail.tags != null && hotpotDetail.tags.size() > 0? hotpotDetail.tags.get(0): (restaurantDetail != null ? restaurantDetail.sourceText : "");
    }
	
}
