/*
 * A special-info list cell that links to a buffet or hotpot detail screen. setDetailItem copies
 * four ItemDetail fields into a new ItemRecord and adds a themed text button to specialItem.
 * onItemClick uses specialInfo.valueLang2 to choose both the analytics event and the target
 * activity, and passes that ItemRecord along. A click before setDetailItem does nothing.
 */
package com.norvitix.android.ph.activity.overview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.restaurant.BuffetDetailActivity;
import com.norvitix.android.ph.activity.restaurant.HotpotDetailActivity;

import java.util.HashMap;

import unnamed.GaManager;
import unnamed.ItemDetail;
import unnamed.ItemRecord;
import unnamed.LocalizedValue;

public class OverviewSpecialInfoDetailListCell  extends OverviewSpecialInfoListBaseCell {
	private LocalizedValue specialInfo;
	private ItemRecord detail;

	public OverviewSpecialInfoDetailListCell(Context context) {
	    super(context);
		initViews();
	}

	public OverviewSpecialInfoDetailListCell(Context context, AttributeSet attrs) {
	    super(context, attrs);
		initViews();
	}
	
	@SuppressLint("NewApi")
	public OverviewSpecialInfoDetailListCell(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initViews();
	}
	private void initViews() {
		// Clears the base cell's default content in specialItem so only the button added later
		// shows there.
		specialItem.removeAllViews();
	}
	public void setDetailItem(LocalizedValue specialInfo, ItemDetail restaurantDetail) {
		this.specialInfo = specialInfo;
		// Only these four fields are carried into the record passed to the detail screen.
		detail = new ItemRecord();
		detail.code = restaurantDetail.titleLang1;
		detail.displayName = restaurantDetail.priceLang1;
		detail.shortName = restaurantDetail.priceLang2;
		detail.contactName = restaurantDetail.returnPolicy;
		
		TextView showDetail = new TextView(getContext());

		// A valueLang2 of "buffet" picks the buffet caption, and any other value picks the hotpot
		// caption.
		String title = getResources().getString(specialInfo.valueLang2.equals("buffet") ? R.string.restaurant_info_buffet_news : R.string.restaurant_info_hotpot_news);
		showDetail.setText(title);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		// Dimension resources give 10 on the sides and 5 at top and bottom. The vertical value is
		// reused as specialItem's bottom padding.
		int marginTB = (int) getResources().getDimension(R.dimen.dip_5);
		int marginLR = (int) getResources().getDimension(R.dimen.dip_10);
		lp.setMargins(marginLR,marginTB,marginLR,marginTB);
		showDetail.setLayoutParams(lp);
		showDetail.setGravity(Gravity.CENTER);
		showDetail.setTextAppearance(getContext(), R.style.styleBrown24);
		
		//set Detail button background according to theme
		if(restaurantDetail.photo != null){
			setTheme(restaurantDetail.photo.getScore(),showDetail);
		}else{
			showDetail.setBackgroundResource(R.drawable.btn_view_buffet_detail);
		}		
		specialItem.setPadding(0, 0, 0, marginTB);
		specialItem.addView(showDetail);
	}
	
	@Override
	protected void onItemClick(View view)
	{
		if (specialInfo != null && detail != null) {
			boolean isBuffet = specialInfo.valueLang2.equals("buffet");
			
			HashMap<String, String> values = new HashMap<String, String>();
			values.put("POIID", detail.code);
			if (isBuffet) {
				GaManager.getInstance().sendEvent(getContext(), "SR2 related", "or.poi.viewbuffet", values);
			}else {
				GaManager.getInstance().sendEvent(getContext(), "SR2 related", "or.poi.viewhotpot", values);
			}
			
			Class<?> restaurantInfoActivity = isBuffet ? BuffetDetailActivity.class : HotpotDetailActivity.class;
			Intent intent = new Intent(getContext(), restaurantInfoActivity);
			Bundle bundle = new Bundle();
			bundle.putParcelable("restaurant_detail", detail);
			intent.putExtras(bundle);
			
			((Activity)getContext()).startActivity(intent);
		}
	}
	
	/**
	 * Ids 201 to 204 select four button drawables, all with the white text style. Any other id
	 * looks the same as 201.
	 */
	public void setTheme(int themeID,TextView showDetail){
		switch(themeID){
			case 201:
				showDetail.setBackgroundResource(R.drawable.btn_rms4);
				showDetail.setTextAppearance(getContext(), R.style.styleWhite40);
				break;
			case 202:
				showDetail.setBackgroundResource(R.drawable.btn_rms2);
				showDetail.setTextAppearance(getContext(), R.style.styleWhite40);
				break;
			case 203:
				showDetail.setBackgroundResource(R.drawable.btn_rms1);
				showDetail.setTextAppearance(getContext(), R.style.styleWhite40);
				break;
			case 204:
				showDetail.setBackgroundResource(R.drawable.btn_rms3);
				showDetail.setTextAppearance(getContext(), R.style.styleWhite40);
				break;
			default:
				showDetail.setBackgroundResource(R.drawable.btn_rms4);
				showDetail.setTextAppearance(getContext(), R.style.styleWhite40);
				break;
		}
	}
}
