/*
 * Shows a buffet's detail page on top of RestaurantDetailBaseActivity. loadRestaurant starts
 * BuffetManager.getBuffetDetail with the dataListener built in initClickListeners. The listener's
 * onError callback parses the result string into buffetInfo, and on the first load only bindDetail
 * adds the premium sections, basic info, coupons and one grid cell per food period. The overridden
 * getters prefer buffetInfo fields, fall back to restaurantDetail, then to an empty string.
 * refreshData opens a map screen whose lat/long extras come from buffetInfo.serviceScore and
 * ambienceScore.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.map.RestaurantDetailOnMapActivity;

import unnamed.ApiTask;
import unnamed.BuffetManager;
import unnamed.ItemRecord;
import unnamed.PhoneCallHelper;
import unnamed.PoiPhoto;
import unnamed.BuffetDetail;
import unnamed.CouponParser;
import unnamed.ResultListener;
import unnamed.StringUtils;

public class BuffetDetailActivity extends RestaurantDetailBaseActivity {

    /**
     * Null until the listener parses a response; bindDetail builds nothing while it is null.
     */
    private BuffetDetail buffetInfo;
    /**
     * Kept so onDestroy can reset and cancel the request.
     */
    private ApiTask loadTask;

    @Override
    protected void initClickListeners() {
        super.initClickListeners();
        // loadRestaurant hands this listener to the request, so it must be assigned before that
        // call.
        dataListener = new ResultListener() {

            @Override
            public void onError(String result) {
                Log.d("RestaurantDetailBaseActivity", "update it");

                // This callback receives the response string and parses it. Sections are added
                // only on the first call, and later calls only replace buffetInfo.
                buffetInfo = BuffetManager.parseBuffetDetail(result);
                if (firstLoad) {
                    bindDetail();
                }
                firstLoad = false;
            }

            @Override
            public void onSuccess2(Object data) {
                // This callback only logs and leaves buffetInfo unchanged.
                Log.d("RestaurantDetailBaseActivity", "update api failed");
            }
        };
    }

    @Override
    protected void bindRestaurant(ItemRecord itemObject) {
        super.bindRestaurant(itemObject);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        setHeaderTitle(R.string.title_buffet_result);
    }

    @Override
    protected void loadRestaurant(String id) {
        loadTask = BuffetManager.getBuffetDetail(this, id,
                false,
                dataListener);
    }

    private void bindDetail() {
        if (buffetInfo != null) {
            showOptionalSections();
            showBasicInfo();
            addThemeCells();
            addFoodCells();
        }
    }

    private void showOptionalSections() {
        try {
            // The premium sections show only when isPremium parses to 1. "0" or empty text skips
            // them, and non-numeric text throws, which the catch swallows, so nothing shows.
            if (!StringUtils.isEmpty(buffetInfo.isPremium)
                    && Integer.parseInt(buffetInfo.isPremium) == 1) {
                showPhotos(buffetInfo.promotions, buffetInfo.premiumArticleTitle);
                showArticle(buffetInfo.premiumArticle, buffetInfo.premiumArticleTitle,
                        buffetInfo.premiumArticleBody);
            }
        } catch (Exception e) {
        }

    }

    private void showBasicInfo() {
        basicInfo.setHeader(getResources().getString(
                R.string.buffet_info));
        // The address row uses the SR2_BUFFET style, and a tap goes to onRefreshClickListener.
        String address = CouponParser.buildAddress(buffetInfo, CouponParser.AddressStyle.SR2_BUFFET);
        basicInfo.addItemWithClick(
                getResources().getString(
                        R.string.restaurant_info_address), address, onRefreshClickListener);

        // The first cuisines entry is shown as the phone row and stored in poiId. getPhoneNumber
        // returns the same value.
        if (buffetInfo.getCuisines() != null && buffetInfo.getCuisines().size() != 0) {
            poiId = (String) buffetInfo.getCuisines().get(0);
            basicInfo.addItemWithClick(
                    getResources().getString(R.string.restaurant_info_phone_no),
                    PhoneCallHelper.formatPhoneForDisplay(poiId)
                    , onBuffetClickListener);
        }
        poiName = buffetInfo.name;
        basicInfo.addItem(getResources().getString(R.string.restaurant_info_categories),
                buffetInfo.getOpeningHours());
        basicInfo.addItem(getResources().getString(R.string.buffet_remark),
                buffetInfo.getPriceRange());
    }


    /**
     * The coupons (held in comments) go to the coupon list, before the period cells.
     */
    private void addThemeCells() {
        showCoupons(buffetInfo.comments);

    }


    private void addFoodCells() {
        // One cell per photo entry, in list order; a null list adds none.
        if (buffetInfo.photos != null) {
            int size = buffetInfo.photos.size();
            for (int i = 0; i < size; i++) {
                addBuffetCell(buffetInfo.photos.get(i));
            }
        }

    }

    private void addBuffetCell(PoiPhoto food) {
        RestaurantDetailGridCellWithHeader cell = new RestaurantDetailGridCellWithHeader(this);
        cell.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Each row is added only when its text is non-empty, in this order: time, price, theme,
        // theme food.
        cell.setHeader(food.timeCategory);
        if (!StringUtils.isEmpty(food.timeDescription)) {
            cell.addItem(getResources().getString(R.string.buffet_provide_time),
                    food.timeDescription);
        }
        if (!StringUtils.isEmpty(food.priceDescription)) {
            cell.addItem(getResources().getString(R.string.advanced_search_price_range),
                    food.priceDescription);
        }
        if (!StringUtils.isEmpty(food.themeTitle)) {
            cell.addItem(getResources().getString(R.string.buffet_theme),
                    food.themeTitle);
        }
        if (!StringUtils.isEmpty(food.themeFood)) {
            cell.addItem(getResources().getString(R.string.buffet_theme_food),
                    food.themeFood);
        }
        // Cells go into sectionList after whatever bindDetail added before them.
        sectionList.addView(cell);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets and cancels the detail request so it does not outlive the screen.
        if (loadTask != null && loadTask instanceof ApiTask) {
            ((ApiTask) loadTask).reset();
            loadTask.cancel(true);
            loadTask = null;

            Log.i("RestaurantDetailBaseActivity", "RestaurantDetailBaseActivityonDestroy---releaseTaskData");
        }
    }

    @Override
    protected void refreshData() {
        Intent intent = new Intent(this, RestaurantDetailOnMapActivity.class);

        Bundle extras = new Bundle();
        // serviceScore and ambienceScore are sent as the map's lat and long extras.
        extras.putDouble("lat", buffetInfo.serviceScore);
        extras.putDouble("long", buffetInfo.ambienceScore);
        Log.d("RestaurantDetailBaseActivity", String.format("Entering RestaurantDetailOnMapActivity: lat=%f long=%f",
                buffetInfo.serviceScore,
                buffetInfo.ambienceScore));
        extras.putString("name", restaurantDetail.getNameAddress());
        // For example, address "A" and contact "B" give "A (B)".
        String fullName = String.format("%s (%s)", buffetInfo.getAddress(), buffetInfo.getContactInfo());
        extras.putString("full_name", fullName);

        String fullAddress = CouponParser.buildAddress(buffetInfo, CouponParser.AddressStyle.SR2_BUFFET);
        extras.putString("full_address", fullAddress);

        intent.putExtras(extras);

        startActivity(intent);
    }


    @Override
    protected String getDoorPhotoSquare() {
        // Each getter tries buffetInfo first, then restaurantDetail, then returns "".
        return buffetInfo != null ?
                buffetInfo.doorPhotoUrl : restaurantDetail != null ?
                restaurantDetail.contactPhone : "";
    }

    @Override
    protected String getTitleLang1() {
        return buffetInfo != null ?
                buffetInfo.addressEn : restaurantDetail != null ?
                restaurantDetail.displayName : "";
    }

    @Override
    protected String getTitleLang2() {
        return buffetInfo != null ?
                buffetInfo.addressZh : restaurantDetail != null ?
                restaurantDetail.shortName : "";
    }

    @Override
    protected String getDistrictLang1() {
        return buffetInfo != null ?
                buffetInfo.hoursEn : restaurantDetail != null ?
                restaurantDetail.region : "";
    }

    @Override
    protected String getDistrictLang2() {
        return buffetInfo != null ?
                buffetInfo.hoursZh : restaurantDetail != null ?
                restaurantDetail.nameLang1 : "";
    }

    @Override
    protected String getAddressLang1() {
        return buffetInfo != null ?
                buffetInfo.phoneEn : restaurantDetail != null ?
                restaurantDetail.addressLang1 : "";
    }

    @Override
    protected String getAddressLang2() {
        return buffetInfo != null ?
                buffetInfo.phoneZh : restaurantDetail != null ?
                restaurantDetail.addressLang2 : "";
    }

    @Override
    protected String getPhoneNumber() {
        // Returns the first cuisines entry when that list is non-empty, otherwise
        // restaurantDetail.sourceText, otherwise "".
        return buffetInfo != null && buffetInfo.cuisines != null && buffetInfo.cuisines.size() > 0 ?
               buffetInfo.cuisines.get(0) :
               restaurantDetail != null ?
               restaurantDetail.sourceText : "";
    }

}
