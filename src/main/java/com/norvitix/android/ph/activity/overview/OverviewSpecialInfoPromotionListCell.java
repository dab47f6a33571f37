/*
 * Shows one bank or card promotion in the shared cell and opens its link when tapped. initViews
 * swaps the custom thumbnail for a plain ImageView so a bundled icon can be shown. bindPromotion
 * picks the icon, title and text from the numeric promotion type, and reports whether that type is
 * shown under the current settings. onItemClick reads the same stored promotion to choose a page
 * title and how to open its URL.
 */
package com.norvitix.android.ph.activity.overview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.setting.ORWebViewActivity;

import unnamed.PromotionPoi;
import unnamed.SettingsStore;
import unnamed.StringUtils;

public class OverviewSpecialInfoPromotionListCell extends
	OverviewSpecialInfoListBaseCell {
	
	ImageView thumbImage;
	/**
	 * Set in initViews. The local variable of the same name there shadows it, which is why that
	 * assignment uses this.
	 */
	ImageView thumbBg;
	private PromotionPoi promotion;
	
	public OverviewSpecialInfoPromotionListCell(Context context) {
		super(context);
		initViews();
	}

	public OverviewSpecialInfoPromotionListCell(Context context,
		AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	@SuppressLint("NewApi")
	public OverviewSpecialInfoPromotionListCell(Context context,
		AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews() {
		// The inherited thumb field still points at the removed view. The new ImageView takes its
		// id, so id lookups find the replacement.
		imageHolder.removeView(thumb);
		thumbImage = new ImageView(getContext());
		thumbImage.setId(R.id.overview_info_coupon_item_thumb);
		LayoutParams paramsForThumbImage = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		thumbImage.setLayoutParams(paramsForThumbImage);
		imageHolder.addView(thumbImage);
		
		View thumbWhiteBg = specialItem.findViewById(R.id.overview_info_coupon_item_thumb_white_bg);
		View thumbImg = specialItem.findViewById(R.id.overview_info_coupon_item_thumb);
		View thumbBg = specialItem.findViewById(R.id.overview_info_coupon_item_thumb_bg);
		// Replaces the match-parent params set just above. The replacement image and both
		// background layers share one 70dp-dimension square, centred vertically.
		RelativeLayout.LayoutParams paramsForCoverImages = new LayoutParams((int)getResources().getDimension(R.dimen.dip_70), (int)getResources().getDimension(R.dimen.dip_70));
		paramsForCoverImages.addRule(RelativeLayout.CENTER_VERTICAL);
		thumbWhiteBg.setLayoutParams(paramsForCoverImages);
		thumbImg.setLayoutParams(paramsForCoverImages);
		thumbBg.setLayoutParams(paramsForCoverImages);
		
		this.thumbBg = (ImageView) findViewById(R.id.overview_info_coupon_item_thumb_bg);
		// Lets promotion text wrap over as many lines as it needs.
		descriptionView.setMaxLines(Integer.MAX_VALUE);
		
		View flag = specialItem.findViewById(R.id.overview_info_coupon_item_flag);
		if (flag != null) {
			flag.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The promotion is stored before the type check, so a click works even when this returns
	 * false. type must parse as an int, or Integer.parseInt throws NumberFormatException. Type 2
	 * is always shown. Type 3 is shown only when SettingsStore.hasMenuItems() is true. Type 5 is
	 * shown only when the CurrentLanguage setting is not "2". Any other type, or a failed
	 * condition, leaves the views unchanged and returns false.
	 */
	public boolean bindPromotion(PromotionPoi promotion) {
		boolean ret = false;

		this.promotion = promotion;
		String title = "";
		String description = "";
		int promoType = Integer.parseInt(promotion.type);

		switch (promoType)
		{
		case 2:
			thumbImage.setBackgroundColor(getResources().getColor(R.color.buffet_priority_bg));
			title = getResources().getString(R.string.restaurant_info_am);
			description = promotion.getDescription();
			
			thumbImage.setImageResource(R.drawable.sr2_am_icon);
			thumbImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			titleView.setText(title);
			descriptionView.setText(description);
			// Moves the background layer to the top of its parent's drawing order, above the icon
			// set just before.
			thumbBg.bringToFront();
			ret = true;
			break;
		case 3:
			//American Express
			if(SettingsStore.hasMenuItems()) {
				thumbImage.setBackgroundColor(getResources().getColor(R.color.buffet_priority_bg));
				title = getResources().getString(R.string.restaurant_info_ae);
				description = promotion.getDescription();
				
				thumbImage.setImageResource(R.drawable.sr1_ae_row_icon);
				thumbImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				
				titleView.setText(title);
				descriptionView.setText(description);
				thumbBg.bringToFront();
				ret = true;
			}
			break;
		case 5: // Citibank
			if(!SettingsStore.getSettingString("CurrentLanguage").equals("2")) {
				
				thumbBg.setVisibility(View.VISIBLE);
				title = getResources().getString(R.string.restaurant_info_citibank);
				description = promotion.getDescription();
				
				thumbImage.setImageResource(R.drawable.icon_coupon_citi);
				thumbImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				
				titleView.setText(title);
				descriptionView.setText(description);
				thumbBg.bringToFront();
				
				ret = true;
			}
			break;

		default:
			break;
		}
		
		return ret;
	}
	
	/**
	 * Chooses a page title from the type. Type 3 uses a different string here than in
	 * bindPromotion, and other types get an empty title. An empty URL makes the tap do nothing.
	 */
	@Override
	protected void onItemClick(View v) {
		
		String title = "";
		int promoType = Integer.parseInt(promotion.type);

		switch (promoType)
		{
		case 2:
			title = getResources().getString(R.string.restaurant_info_am);
			break;
		case 3:
			//American Express
			title = getResources().getString(R.string.title_american_express_result);
			break;
		case 5: // Citibank
			title = getResources().getString(R.string.restaurant_info_citibank);
			break;
		default:
			break;
		}

		String urlString = promotion.getUrl();
		if (!StringUtils.isEmpty(urlString)) {
			if(urlString.contains("#opensafari=1")) {
				if ( !(urlString.startsWith("http://")) && !(urlString.startsWith("https://"))) {
					urlString = "http://" + urlString;
				}
				Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(urlString));
				((Activity)getContext()).startActivity(Intent.createChooser(i, "Chose browser"));
			}
			else {
				Intent intent = new Intent(getContext() ,ORWebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("title", title);
				bundle.putString("url", urlString);
				intent.putExtras(bundle);
				((Activity)getContext()).startActivity(intent);
			}
		}
	}
}
