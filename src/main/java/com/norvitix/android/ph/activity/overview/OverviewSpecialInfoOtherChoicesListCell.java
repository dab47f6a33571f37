/*
 * Restyles the shared cell into a sponsored "other restaurant" row and opens that restaurant's
 * overview when tapped. initViews changes the inflated layout once. It removes the flag and mask,
 * resizes the thumbnail stack and adds a label to the title row. setSponsorItem fills the text and
 * image, and stores the values that onItemClick later passes to the overview screen.
 */
package com.norvitix.android.ph.activity.overview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import java.util.HashMap;

import unnamed.AppConfig;
import unnamed.GaManager;
import unnamed.SettingsStore;
import unnamed.StringUtils;

public class OverviewSpecialInfoOtherChoicesListCell extends
	OverviewSpecialInfoListBaseCell {
	
	private TextView tagView;
	private LinearLayout contentHolder;
	private String title;
	private String district;
	private String doorPhoto;
	private String poiId;
	
	public OverviewSpecialInfoOtherChoicesListCell(Context context) {
		super(context);
		initViews();
	}

	public OverviewSpecialInfoOtherChoicesListCell(Context context,
		AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	@SuppressLint("NewApi")
	public OverviewSpecialInfoOtherChoicesListCell(Context context,
		AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	/**
	 * Runs after the base class has inflated the layout, so every field it touches is already
	 * bound.
	 */
	private void initViews() {
		int smallMargin = (int) getResources().getDimension(R.dimen.dip_5);
		
		findViewById(R.id.overview_info_coupon_content_holder).setBackgroundResource(R.color.transparent);
 		specialItem.setBackgroundResource(R.color.buffet_priority_bg);
		// The flag is removed rather than hidden, because the new tag view takes over its id
		// below.
		specialItem.removeView(flagView);
		specialItem.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		View thumbWhiteBg = specialItem.findViewById(R.id.overview_info_coupon_item_thumb_white_bg);
		View thumbImg = specialItem.findViewById(R.id.overview_info_coupon_item_thumb);
		View thumbBg = specialItem.findViewById(R.id.overview_info_coupon_item_thumb_bg);
		// One LayoutParams instance is shared by all three thumbnail layers, so they are sized and
		// centred together. Any later change to it would move all three.
		RelativeLayout.LayoutParams paramsForCoverImages = new LayoutParams((int)getResources().getDimension(R.dimen.dip_75), (int)getResources().getDimension(R.dimen.dip_75));
		paramsForCoverImages.addRule(RelativeLayout.CENTER_VERTICAL);
		thumbWhiteBg.setLayoutParams(paramsForCoverImages);
		thumbImg.setLayoutParams(paramsForCoverImages);
		thumbBg.setLayoutParams(paramsForCoverImages);
		
		RelativeLayout titleHolder = (RelativeLayout) findViewById(R.id.overview_info_coupon_item_title_holder);
		tagView = new TextView(getContext());
		tagView.setTextAppearance(getContext(), R.style.styleWhiteForOtherRestaurantLabel);
		// Reuses the flag's id so the title can be placed to the left of this tag through the
		// LEFT_OF rule set further down.
		tagView.setId(R.id.overview_info_coupon_item_flag);
		tagView.setText((CharSequence)getResources().getText(R.string.other_restaurant));
		tagView.setBackgroundResource(R.drawable.bg_sponsor_en);
		
		tagView.setPadding(smallMargin, 0, smallMargin, 0);
		tagView.setTextColor(getResources().getColor(R.color.white));
		tagView.setHighlightColor(getResources().getColor(R.color.white));
		tagView.setGravity(Gravity.FILL);
		RelativeLayout.LayoutParams layoutParamsForTag = new LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParamsForTag.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParamsForTag.addRule(RelativeLayout.CENTER_VERTICAL);
		tagView.setLayoutParams(layoutParamsForTag);
		titleHolder.addView(tagView);
		
		if (maskView != null) {
			specialItem.removeView(maskView);
		}
		
		thumb.setNoImageStyle(AppConfig.NoImageType.NoImageSquareThumbnail);
		
		titleView.setTextAppearance(getContext(), R.style.styleBrown17);
		// The title's existing params are edited in place, so rules from the layout file stay
		// unless overridden here. The right margin keeps a gap between the title and the tag.
		RelativeLayout.LayoutParams params = (LayoutParams) titleView.getLayoutParams();
		params.setMargins(0, 0, smallMargin, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.LEFT_OF, tagView.getId());
		titleView.setLayoutParams(params);
		titleView.setMaxLines(3);
		
		descriptionView.setTextAppearance(getContext(), R.style.styleGrey1);
		descriptionView.setEllipsize(TextUtils.TruncateAt.END);
	}
	
	/**
	 * Stores poiId, title, district and doorPhoto for onItemClick. cuisineName and priceRange are
	 * only displayed. The title becomes "Cafe (Central)" for title "Cafe" and district "Central",
	 * or just "Cafe" when the district is empty. The description joins the other two values as
	 * "cuisine | price", and String.format prints a null value as null.
	 */
	public void setSponsorItem(String poiId, String doorPhoto, String title, String district, String cuisineName, String priceRange) {
		this.poiId = poiId;
		this.title = title;
		this.district = district;
		this.doorPhoto = doorPhoto;
		
		if (thumb != null) {
			thumb.loadImageUrl(doorPhoto);
		}
		
		if (titleView != null) {
			titleView.setText(StringUtils.isEmpty(district) ? title : String.format("%s (%s)", title, district));
		}
		
		if (descriptionView != null) {
			descriptionView.setText(String.format("%s | %s", cuisineName, priceRange));
		}
	}
	
	/**
	 * Logs the tap with the POI id, then opens the overview screen for this restaurant. The title
	 * and district go under the lang1 keys when the app language is English and under the lang2
	 * keys otherwise, so only one language slot is filled. The context must be an Activity.
	 */
	@Override
	protected void onItemClick(View v) {
		
		HashMap<String, String> mapGa = new HashMap<String, String>();
		mapGa.put("POIID", poiId);
		GaManager.getInstance().sendEvent(getContext(), "SR2 related", "or.poi.otherpoi", mapGa);
		
		Intent intentToOverview = new Intent(getContext(), OverviewViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("poiId", this.poiId);
		bundle.putString("title", this.title);
		bundle.putBoolean("isFromList", false);
		bundle.putString("doorPhotoSquare", this.doorPhoto);
		if (SettingsStore.isEnglish()) {
			bundle.putString("title_lang1", this.title);
			bundle.putString("district_lang1", this.district);
		} else {
			bundle.putString("title_lang2", this.title);
			bundle.putString("district_lang2", this.district);
		}
		intentToOverview.putExtras(bundle);
		((Activity)getContext()).startActivity(intentToOverview);
	}
}
