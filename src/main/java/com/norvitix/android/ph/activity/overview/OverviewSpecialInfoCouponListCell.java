/*
 * A special-info list cell that shows one coupon: a thumbnail, a fixed coupon caption, the coupon
 * title as one ellipsized line, a wallet indicator, and a flag for how the coupon is redeemed.
 * setCouponItem must run before a click, because onItemClick reads the stored coupon and place id
 * to send an analytics event and open the coupon detail screen.
 */
package com.norvitix.android.ph.activity.overview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.coupon.CouponDetailActivity;

import java.util.HashMap;

import unnamed.Coupon;
import unnamed.GaManager;
import unnamed.PreferenceParser;
import unnamed.StringUtils;

public class OverviewSpecialInfoCouponListCell extends OverviewSpecialInfoListBaseCell{
	private Coupon coupon;
	private String poiId;
	
	public OverviewSpecialInfoCouponListCell(Context context) {
	    super(context);
		initViews();
	}

	public OverviewSpecialInfoCouponListCell(Context context, AttributeSet attrs) {
	    super(context, attrs);
		initViews();
	}
	
	@SuppressLint("NewApi")
	public OverviewSpecialInfoCouponListCell(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initViews();
	}
	/**
	 * Runs after the base constructor has created the inherited views. The description is limited
	 * to one line and cut at the end.
	 */
	private void initViews() {
		descriptionView.setLines(1);
		descriptionView.setEllipsize(TextUtils.TruncateAt.END);
	}
	
	public void setCouponItem(Coupon coupon, String poiId) {
		this.poiId = poiId;
		this.coupon = coupon;
		String thumb = coupon.couponThumbnail;
		String title = getResources().getString(R.string.restaurant_info_coupon);
		String desc = coupon.getTitle();
		this.thumb.loadImageUrl(thumb);
		titleView.setText(title);
		descriptionView.setSingleLine(true);
		descriptionView.setText(desc);
		
		indicatorView.setImageResource(R.drawable.icon_wallet_with_white);
		indicatorView.setVisibility(View.VISIBLE);
		
		// An empty couponType counts as free mobile. Otherwise the code is parsed, defaulting to 1
		// when it is not a number, and mapped by fromCode.
		Coupon.CouponType couponType = StringUtils.isEmpty(coupon.couponType) ? Coupon.CouponType.CouponTypeFreeMobile : Coupon.CouponType.fromCode(PreferenceParser.parseIntOrDefault(coupon.couponType, 1));
		// Printout coupons get the printer flag, hard-copy vouchers get the hard-copy flag, and
		// every other type gets the mobile flag.
		flagView.setImageResource(couponType.equals(Coupon.CouponType.CouponTypeFreePrintOut)? R.drawable.icon_flag_printer : couponType.equals(Coupon.CouponType.VoucherCouponHardCopy) ? R.drawable.icon_flag_hard_copy : R.drawable.icon_flag_mobile);
		flagView.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onItemClick(View view)
	{
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("POIID", poiId);
		values.put("CpnID", coupon.couponId);
		values.put("CpnTp", coupon.couponType);
		// The event carries the place id, coupon id and coupon type.
		GaManager.getInstance().sendEvent(getContext(), "SR2 related", "or.poi.coupon", values);
		
		Intent intent = new Intent(getContext(), CouponDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("coupon_detail", coupon);
		bundle.putBoolean("is_my_coupon", false);
		bundle.putString("navigate_from", OverviewSpecialInfoCouponListCell.class.getName());
		// The coupon goes as a Parcelable, flagged as not the user's own, with this class name as
		// the source. The cast below requires the context to be an Activity.
		intent.putExtras(bundle);
		((Activity)getContext()).startActivity(intent);
	}
}
