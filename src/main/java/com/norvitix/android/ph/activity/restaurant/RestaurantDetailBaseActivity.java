/*
 * Base screen for a restaurant's detail view. onCreate binds the view fields and click listeners,
 * then reads an ItemRecord from the "restaurant_detail" extra and fills the subheader from it.
 * Each onResume passes the record's code to the abstract loadRestaurant. showPhotos, showArticle
 * and showCoupons are protected helpers for filling the page, and the abstract getters supply the
 * language-specific fields. The details button forwards the record and those getter values to
 * OverviewViewActivity, and phone-action results come back through onActivityResult.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.ui.CustomImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Coupon;
import unnamed.ItemRecord;
import unnamed.PhoneCallHelper;
import unnamed.PhotoItem;
import unnamed.ResultListener;
import unnamed.StringUtils;

public abstract class RestaurantDetailBaseActivity
  extends AndroidProjectFrameworkActivity
{
  protected final String logTag = "RestaurantDetailBaseActivity";
  protected ResultListener dataListener = null;
  protected boolean firstLoad = true;
  protected ItemRecord restaurantDetail;
  protected View contentsView;
  private TextView headerTitle;
  private CustomImageView headerIcon;
  protected RestaurantDetailGallery gallery;
  protected RelativeLayout articleLayout;
  protected TextView articleTitle;
  protected TextView articleBody;
  protected RestaurantDetailGridCellWithHeader basicInfo;
  protected LinearLayout couponList;
  protected LinearLayout sectionList;
  protected String poiId;
  protected String poiName;
  protected TextView detailsButton;
  
  /**
   * These getters supply the values the details button puts into the OverviewViewActivity extras.
   */
  protected abstract String getDoorPhotoSquare();
  
  protected abstract String getTitleLang1();
  
  protected abstract String getTitleLang2();
  
  protected abstract String getDistrictLang1();
  
  protected abstract String getDistrictLang2();
  
  protected abstract String getAddressLang1();
  
  protected abstract String getAddressLang2();
  
  protected abstract String getPhoneNumber();
  
  /**
   * Called from onResume with the record's code each time the screen resumes while a record is
   * held.
   */
  protected abstract void loadRestaurant(String paramString);
  
  @Override
  protected void reload() {}
  
  /**
   * bindViews must run before bindRestaurant, which writes into headerTitle and headerIcon.
   * Without an ItemRecord extra, restaurantDetail stays null and bindRestaurant(null) changes
   * nothing.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState, R.layout.restaurant_detail, null);
    bindViews();
    initClickListeners();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null)
    {
      Parcelable parcelable = bundle.getParcelable("restaurant_detail");
      if ((parcelable instanceof ItemRecord))
      {
        Log.d("RestaurantDetailBaseActivity", "get it");
        this.restaurantDetail = ((ItemRecord)parcelable);
        bindRestaurant(this.restaurantDetail);
        
        return;
      }
    }
    bindRestaurant(null);
  }
  
  /**
   * This runs after onCreate and again on every return to the screen, so loadRestaurant can be
   * called many times for the same code.
   */
  public void onResume()
  {
    super.onResume();
    if (this.restaurantDetail != null) {
      loadRestaurant(this.restaurantDetail.code);
    }
  }
  
  /**
   * Each of the three request codes gives PhoneCallHelper a flag that is true only when a result
   * Intent came back with AlertPopupActivityBtnPressResult equal to 1; no Intent, or no such
   * extra, gives false. All other codes go to the superclass.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == 1029)
    {
      PhoneCallHelper.dialPhone(this, data != null && 1 == data.getIntExtra("AlertPopupActivityBtnPressResult", 0));
    }
    else if (requestCode == 1031)
    {
      PhoneCallHelper.insertPhoneContact(this, data != null && 1 == data.getIntExtra("AlertPopupActivityBtnPressResult", 0));
    }
    else if (requestCode == 1030)
    {
      PhoneCallHelper.copyPhoneToClipboard(this, data != null && 1 == data.getIntExtra("AlertPopupActivityBtnPressResult", 0));
    }
    else
    {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  /**
   * Stores the listeners in fields; the buffet and hotpot taps do nothing while
   * StringUtils.isEmpty reports poiId as empty.
   */
  protected void initClickListeners()
  {
    this.onRefreshClickListener = new View.OnClickListener()
    {
      public void onClick(View v)
      {
        RestaurantDetailBaseActivity.this.refreshData();
      }
    };
    this.onBuffetClickListener = new View.OnClickListener()
    {
      public void onClick(View v)
      {
        if (!StringUtils.isEmpty(RestaurantDetailBaseActivity.this.poiId)) {
          PhoneCallHelper.callPhone(RestaurantDetailBaseActivity.this, PhoneCallHelper.formatPhoneForDisplay(RestaurantDetailBaseActivity.this.poiId), "buffet", RestaurantDetailBaseActivity.this.poiName);
        }
      }
    };
    this.onHotpotClickListener = new View.OnClickListener()
    {
      public void onClick(View v)
      {
        if (!StringUtils.isEmpty(RestaurantDetailBaseActivity.this.poiId)) {
          PhoneCallHelper.callPhone(RestaurantDetailBaseActivity.this, PhoneCallHelper.formatPhoneForDisplay(RestaurantDetailBaseActivity.this.poiId), "Hotpot", RestaurantDetailBaseActivity.this.poiName);
        }
      }
    };
  }
  
  /**
   * Each field is looked up in the restaurant_detail layout. The details button is wired here, and
   * a tap on it does nothing until restaurantDetail is set.
   */
  protected void bindViews()
  {
    this.contentsView = findViewById(R.id.restanurant_detail_contents);
    this.headerTitle = ((TextView)findViewById(R.id.restaurant_detail_txtview_subheader_title));
    this.headerIcon = ((CustomImageView)findViewById(R.id.restaurant_detail_imgview_subheader_icon));
    this.gallery = ((RestaurantDetailGallery)findViewById(R.id.restaurant_detail_gallery));
    this.articleLayout = ((RelativeLayout)findViewById(R.id.restaurant_detail_article));
    this.articleTitle = ((TextView)findViewById(R.id.restaurant_detail_article_title));
    this.articleBody = ((TextView)findViewById(R.id.restaurant_detail_article_body));
    this.basicInfo = ((RestaurantDetailGridCellWithHeader)findViewById(R.id.restaurant_basic_info));
    this.couponList = ((LinearLayout)findViewById(R.id.restaurant_detail_coupon_list));
    this.sectionList = ((LinearLayout)findViewById(R.id.restaurant_detail_section_list));
    
    this.detailsButton = ((TextView)findViewById(R.id.restaurant_details_btn_restaurant_details));
    this.detailsButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        if (RestaurantDetailBaseActivity.this.restaurantDetail != null)
        {
          Intent intent = new Intent(RestaurantDetailBaseActivity.this, OverviewViewActivity.class);
          
          Bundle bundle = new Bundle();
          bundle.putString("poiId", RestaurantDetailBaseActivity.this.restaurantDetail.code);
          bundle.putString("title", RestaurantDetailBaseActivity.this.restaurantDetail.getNameAddress());
          bundle.putBoolean("isFromList", false);
          // The record goes in as a one-element list under restaurantList, next to its individual
          // fields.
          ArrayList<ItemRecord> extraItems = new ArrayList();
          extraItems.add(RestaurantDetailBaseActivity.this.restaurantDetail);
          bundle.putParcelableArrayList("restaurantList", extraItems);
          
          bundle.putString("doorPhotoSquare", RestaurantDetailBaseActivity.this.getDoorPhotoSquare());
          bundle.putString("title_lang1", RestaurantDetailBaseActivity.this.getTitleLang1());
          bundle.putString("title_lang2", RestaurantDetailBaseActivity.this.getTitleLang2());
          bundle.putString("district_lang1", RestaurantDetailBaseActivity.this.getDistrictLang1());
          bundle.putString("district_lang2", RestaurantDetailBaseActivity.this.getDistrictLang2());
          bundle.putString("address_lang1", RestaurantDetailBaseActivity.this.getAddressLang1());
          bundle.putString("address_lang2", RestaurantDetailBaseActivity.this.getAddressLang2());
          bundle.putString("phoneNumber", RestaurantDetailBaseActivity.this.getPhoneNumber());
          
          intent.putExtras(bundle);
          RestaurantDetailBaseActivity.this.startActivity(intent);
        }
      }
    });
  }
  
  /**
   * Set by initClickListeners during onCreate; they are null before that.
   */
  protected View.OnClickListener onRefreshClickListener;
  protected View.OnClickListener onBuffetClickListener;
  protected View.OnClickListener onHotpotClickListener;
  
  protected abstract void refreshData();
  
  /**
   * A null record leaves the header untouched; the icon URL comes from the record's contactName.
   */
  protected void bindRestaurant(ItemRecord itemRecord)
  {
    if (itemRecord != null)
    {
      setSubheaderTitle(itemRecord.getNameAddress());
      
      this.headerIcon.loadImageUrl(itemRecord.contactName);
    }
  }
  
  private void setSubheaderTitle(String title)
  {
    this.headerTitle.setText(title);
  }
  
  /**
   * An empty list returns before touching the gallery. Photos whose urlLarge is empty are skipped,
   * and the gallery is made visible once it has the remaining URLs.
   */
  protected void showPhotos(List<PhotoItem> photos, String PhotoGlobalId)
  {
    if (photos.size() == 0) {
      return;
    }
    List<String> photoUrls = new ArrayList();
    for (PhotoItem photo : photos) {
      if (!StringUtils.isEmpty(photo.urlLarge)) {
        photoUrls.add(photo.urlLarge);
      }
    }
    this.gallery.showPhotos(this, photoUrls);
    this.gallery.setVisibility(View.VISIBLE);
  }
  
  /**
   * The section becomes visible only when title is non-empty, and the text shown comes from header
   * and body.
   */
  protected void showArticle(String title, String header, String body)
  {
    if (!StringUtils.isEmpty(title))
    {
      this.articleTitle.setText(header);
      this.articleBody.setText(body);
      this.articleLayout.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Coupons are appended to couponList without clearing it, so each call adds to the cells already
   * there.
   */
  protected void showCoupons(List<Coupon> coupons)
  {
    if (coupons != null)
    {
      for (Coupon coupon : coupons) {
        addCoupon(coupon);
      }
    }
  }
  
  /**
   * Null coupons, and coupons with an empty description, add no cell.
   */
  protected void addCoupon(Coupon item)
  {
    if ((item == null) || (StringUtils.isEmpty(item.getDesc())))
    {
      return;
    }
    DetailCouponListCell couponCell = new DetailCouponListCell(this);
    couponCell.setCouponItem(item);
    this.couponList.addView(couponCell);
  }
}
