/*
 * Shows a single "view menu" text button inside the inherited specialItem container and opens
 * FoodCardActivity when the cell is clicked. setMeunItem must be called before any click, because
 * onItemClick reads the ItemDetail it stores. When the detail has a photo, its score picks the
 * button's theme and supplies the theme extra for the launched activity. Without a photo the
 * button gets a fixed background and clicks do nothing.
 */
package com.norvitix.android.ph.activity.overview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.foodcard.FoodCardActivity;

import java.io.Serializable;

import unnamed.ItemDetail;
import unnamed.ItemRecord;
import unnamed.DetailSection;
import unnamed.RestaurantInfo;

public class OverviewViewMenuDetailListCell extends OverviewSpecialInfoListBaseCell{

	public OverviewViewMenuDetailListCell(Context context) {
		super(context);
		initViews();
	}

	public OverviewViewMenuDetailListCell(Context context,AttributeSet attr) {
		super(context, attr);
		initViews();
	}
	
	@SuppressLint("NewApi")
	public OverviewViewMenuDetailListCell(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initViews();
	}
	
	private DetailSection itemData;
	private ItemRecord detailData;
	private ItemDetail restaurantDetail;
	
	private void initViews(){
		// Clears specialItem once, at construction; setMeunItem does not clear it, so each call
		// adds another TextView.
		specialItem.removeAllViews();
	}
	
	/**
	 * restaurantDetail must not be null, because its photo field is read without a check.
	 */
	public void setMeunItem(RestaurantInfo info,ItemDetail restaurantDetail)
	{
		this.restaurantDetail=restaurantDetail;
		TextView specialPhoto = new TextView(getContext());
		specialPhoto.setText(getResources().getString(R.string.restaurant_info_view_menu));
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Margins are dip_10 on the left and right and dip_5 on the top and bottom, and the same
		// dip_5 is used as the container's bottom padding.
		int imageMargin_V = (int)getResources().getDimension(R.dimen.dip_5);
		int imageMargin_H = (int)getResources().getDimension(R.dimen.dip_10);
		params.setMargins(imageMargin_H, imageMargin_V, imageMargin_H, imageMargin_V);
		specialPhoto.setLayoutParams(params);
		specialPhoto.setGravity(Gravity.CENTER);		
		// This brown style applies only when there is no photo, because setTheme below sets its
		// own text appearance afterwards.
		specialPhoto.setTextAppearance(getContext(), R.style.styleBrown24);
		specialItem.setPadding(0, 0, 0, imageMargin_V);

		if(restaurantDetail.photo!=null)
		setTheme(restaurantDetail.photo.getScore(), specialPhoto);
		else
			specialPhoto.setBackgroundResource(R.drawable.btn_view_buffet_detail);
		specialItem.addView(specialPhoto);
	}
	
	@Override
	protected void onItemClick(View view) {
		// Does nothing without a photo. A photo needs at least one section, because the first
		// section is the initial selection. The context must be an Activity.
		if(restaurantDetail.photo==null)
			return;
		Intent intent=new Intent(getContext(), FoodCardActivity.class);
		intent.putExtra("RESTAURANT_NAME", restaurantDetail.getColorLine());
		intent.putExtra("RESTAURANT_LOGO", restaurantDetail.photo.getAddress());
		intent.putExtra("FOODCARD_ITEMS", restaurantDetail.photo.getSections());
		intent.putExtra("FOODCARD_SELECTION", (Serializable) restaurantDetail.photo.getSections().get(0));
		// The score is sent as a String, and it is the same value setMeunItem used to choose the
		// button theme.
		intent.putExtra("POITHEMEID", String.valueOf(restaurantDetail.photo.getScore()));
		((Activity) getContext()).startActivity(intent);
	}
	
	/**
	 * Ids 201 to 204 each choose their own button background, and any other id falls back to the
	 * same one as 201; every case uses the white text style.
	 */
	public void setTheme(int poiThemeId, TextView textView)
    {
		switch (poiThemeId) {
		case 201:
			textView.setBackgroundResource(R.drawable.btn_rms4);
			textView.setTextAppearance(getContext(), R.style.styleWhite40);
			break;
		case 202:
			textView.setBackgroundResource(R.drawable.btn_rms2);
			textView.setTextAppearance(getContext(), R.style.styleWhite40);
			break;
		case 203:
			textView.setBackgroundResource(R.drawable.btn_rms1);
			textView.setTextAppearance(getContext(), R.style.styleWhite40);
			break;
		case 204:
			textView.setBackgroundResource(R.drawable.btn_rms3);
			textView.setTextAppearance(getContext(), R.style.styleWhite40);
			break;
		default:
			textView.setBackgroundResource(R.drawable.btn_rms4);
			textView.setTextAppearance(getContext(), R.style.styleWhite40);
			break;
		}
		
    }
}
