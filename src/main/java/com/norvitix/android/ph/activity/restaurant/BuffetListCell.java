/*
 * Renders one buffet row in the restaurant list. initViews inflates buffet_list_cell and binds the
 * inherited view fields plus the theme, day/night price and divider views, and bindRestaurant
 * fills them from an ItemRecord. A record whose hoursLang1 is "1" gets a tinted background, theme
 * text and the pay-ad dividers; any other value gets white with the plain dividers. Each price
 * line is built from two fields and hidden when either is empty. Any exception while binding is
 * printed and swallowed.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

import unnamed.PromotionPoi;
import unnamed.ItemRecord;
import unnamed.StringUtils;

/**
 * A list cell showing the info in abstract
 * about a buffet restaurant.
 */
public class BuffetListCell extends RestaurantListBaseCell {
	/**
	 * themeView, the day and night text views and their icons are null-checked before each use in
	 * the setters below.
	 */
	protected TextView themeView;
	protected TextView dayView;
	protected TextView nightView;
	protected ImageView dayImageView;
	protected ImageView nightImageView;
	protected ImageView dividerView;

	public BuffetListCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BuffetListCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BuffetListCell(Context context) {
		super(context);
	}

	/**
	 * Inflates into this cell itself, so every id below is looked up among its own children.
	 */
	@Override
	protected void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.buffet_list_cell, this);

		photoImage = (CustomImageView) findViewById(R.id.restaurant_cell_img);
		awardImage = (ImageView)findViewById(R.id.restaurant_cell_award_img);
		titleText = (TextView) findViewById(R.id.restaurant_cell_title);
		costAndTypeText = (TextView) findViewById(R.id.restaurant_cell_cost_and_type);
		themeView = (TextView) findViewById(R.id.restaurant_cell_theme);
		dayView = (TextView) findViewById(R.id.restaurant_cell_day);
		dayImageView = (ImageView) findViewById(R.id.restaurant_cell_day_img);
		nightView = (TextView) findViewById(R.id.restaurant_cell_night);
		nightImageView = (ImageView) findViewById(R.id.restaurant_cell_night_img);
		boardImage = (ImageView) findViewById(R.id.restaurant_cell_board);
		aeImage = (ImageView) findViewById(R.id.restaurant_cell_ae);
		dividerView = (ImageView) findViewById(R.id.restaurant_cell_detail_init_sep);
		
		citiGrid = findViewById(R.id.restaurant_cell_citi_grid);
		citiText = (TextView)findViewById(R.id.restaurant_cell_citi_text);
		citiSeparator = (ImageView)findViewById(R.id.restaurant_cell_citi_sep);
		
		couponGrid = findViewById(R.id.restaurant_cell_coupon_grid);
		couponText = (TextView)findViewById(R.id.restaurant_cell_coupon_text);
		couponSeparator = (ImageView)findViewById(R.id.restaurant_cell_coupon_sep);
		
		tableMapGrid = findViewById(R.id.restaurant_cell_tablemap_grid);
		tableMapText = (TextView)findViewById(R.id.restaurant_cell_tablemap_text);
		
		separator = (ImageView) findViewById(R.id.restaurant_cell_sep);
	}

	@Override
	public void bindRestaurant(ItemRecord restaurant, int index) {
		try {
			// A null record clears the photo, hides both price lines, and runs the award, citi,
			// coupon and table-map helpers with null. It returns before this.restaurant is
			// assigned, so the previous record stays stored.
			if (restaurant == null) {
				if (photoImage != null) {
					photoImage.loadImageUrl(null);
				}
				setDayNightText(null, null);
				showAwardIcon(null);
				showCitiText((PromotionPoi) null);
				showCoupon(null);
				showTableMap(null);
				return;
			}

			this.restaurant = restaurant;

			if (titleText != null) {
				titleText.setText(restaurant.formatLineAddress());
			}

			if (costAndTypeText != null) {
				costAndTypeText.setText(restaurant.getZipAddress());
			}
			
			// "1".equals treats a null hoursLang1 as the plain style. Both branches set the
			// background, the theme and all four dividers, so rebinding leaves no style from an
			// earlier record.
			if("1".equals(restaurant.hoursLang1)){
				setBackgroundColor(0xFFF3E8D7);
				setThemeText(restaurant.hoursLang2);
				dividerView.setImageResource(R.drawable.divider_pay_ad_dash_w628);
				couponSeparator.setImageResource(R.drawable.divider_pay_ad_dash_w628);
				citiSeparator.setImageResource(R.drawable.divider_pay_ad_dash_w628);
				separator.setImageResource(R.drawable.divider_pay_ad_w640);
			}
			else{
				setBackgroundColor(0xFFFFFFFF);
				setThemeText("");
				dividerView.setImageResource(R.drawable.divider_dash_w628);
				couponSeparator.setImageResource(R.drawable.divider_dash_w628);
				citiSeparator.setImageResource(R.drawable.divider_dash_w628);
				separator.setImageResource(R.drawable.divider_dark);
			}
			
			/** Day and Night Price */
			String dayText = StringUtils.isEmpty(restaurant.mapLang2) || StringUtils.isEmpty(restaurant.latitudeText) ? "" :
				restaurant.mapLang2 + " " + String.format(this.getContext().getResources().getString(R.string.buffet_list_price), restaurant.latitudeText);
			// Each price line needs both of its parts. Day needs mapLang2 as the label and
			// latitudeText formatted through buffet_list_price; night needs altitudeText and
			// linkLang1. If either part is empty the text is "", and setDayNightText then hides
			// that line and its icon.
			String nightText = StringUtils.isEmpty(restaurant.altitudeText) || StringUtils.isEmpty(restaurant.linkLang1) ? "" :
				restaurant.altitudeText + " " + String.format(this.getContext().getResources().getString(R.string.buffet_list_price), restaurant.linkLang1);
			setDayNightText(dayText, nightText);
			
			if (photoImage != null) {
				photoImage.loadImageUrl(restaurant.contactName);
			}

			showAwardIcon(restaurant.line3);
			showCoupon(restaurant.getTaxAddress());
			showTableMap(restaurant.getContactAddress());
			showSpecialTags(restaurant.itemList, restaurant.noteLang1);
			
			// the divider is hidden only when all three grids exist and are hidden
			boolean allGridsHidden = citiGrid != null && citiGrid.getVisibility() == View.GONE
					&& couponGrid != null && couponGrid.getVisibility() == View.GONE
					&& tableMapGrid != null && tableMapGrid.getVisibility() == View.GONE;
			
			// Set both ways because a previous binding may have left the divider hidden.
			if(allGridsHidden)
				dividerView.setVisibility(View.GONE);
			else
				dividerView.setVisibility(View.VISIBLE);
		
		} catch (Exception ex) {
			// Not rethrown, so a record that fails partway keeps whatever views were set before
			// the failure.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Day and night are handled independently: empty text hides both the text view and its icon,
	 * while non-empty text shows both and writes the text.
	 */
	protected void setDayNightText(String dayText, String nightText) {
		if (StringUtils.isEmpty(dayText)) {
			if (dayView != null) {
				dayView.setVisibility(View.GONE);
			}
			if (dayImageView != null) {
				dayImageView.setVisibility(View.GONE);
			}
		} else {
			if (dayView != null) {
				dayView.setVisibility(View.VISIBLE);
				dayView.setText(dayText);
			}
			if (dayImageView != null) {
				dayImageView.setVisibility(View.VISIBLE);
			}
		}

		if (StringUtils.isEmpty(nightText)) {
			if (nightView != null) {
				nightView.setVisibility(View.GONE);
			}
			if (nightImageView != null) {
				nightImageView.setVisibility(View.GONE);
			}
		} else {
			if (nightView != null) {
				nightView.setVisibility(View.VISIBLE);
				nightView.setText(nightText);
			}
			if (nightImageView != null) {
				nightImageView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Text is written only when the view is shown, so a hidden themeView keeps its last text.
	 */
	protected void setThemeText(String themeText) {
		if (StringUtils.isEmpty(themeText)) {
			if (themeView != null) {
				themeView.setVisibility(View.GONE);
			}
		} else {
			if (themeView != null) {
				themeView.setVisibility(View.VISIBLE);
				themeView.setText(themeText);
			}
		}
	}
}
