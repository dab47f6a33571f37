/*
 * Shows one coupon row inside a restaurant detail screen and opens that coupon's detail page when
 * the row is tapped. Each constructor inflates restaurant_coupon_listviewitem and wires the click
 * handler. setCouponItem stores the coupon, fills the thumbnail and description, and picks a flag
 * icon from the coupon type. The click handler sends whatever coupon setCouponItem last stored.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.coupon.CouponDetailActivity;
import com.norvitix.android.ph.ui.CustomImageView;

import unnamed.Coupon;
import unnamed.PreferenceParser;
import unnamed.StringUtils;

public class DetailCouponListCell extends RelativeLayout {

	protected RelativeLayout couponItemLayout;
	private CustomImageView thumbImage;
	private TextView titleView;
	private TextView descriptionView;
	private ImageView flagView;

	/**
	 * Last coupon accepted by setCouponItem; openCouponDetail puts it into the detail page's
	 * extras.
	 */
	private Coupon coupon;
	
	@SuppressLint("NewApi")
	public DetailCouponListCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public DetailCouponListCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public DetailCouponListCell(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.restaurant_coupon_listviewitem, this);

		couponItemLayout  = (RelativeLayout)findViewById(R.id.restaurant_coupon_item);
		thumbImage = (CustomImageView)findViewById(R.id.restaurant_coupon_item_thumb);
		titleView = (TextView)findViewById(R.id.restaurant_coupon_item_title);
		descriptionView = (TextView)findViewById(R.id.restaurant_coupon_item_description);
		flagView = (ImageView)findViewById(R.id.restaurant_coupon_item_flag);
		
		// Clicks are taken on the inner item layout rather than on this cell.
		couponItemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View context) {
				openCouponDetail(context);
			}
		});
		couponItemLayout.setClickable(true);
	}
	
	public void setCouponItem(Coupon aCoupon)
	{
		// A null coupon is ignored, so the row keeps the previous coupon's content and click
		// target.
		if (aCoupon == null)
		{
			return;
		}
		coupon = aCoupon;
		
		final String imageUrl = aCoupon.couponThumbnail;
		// The title is always the fixed restaurant_info_coupon string, not a coupon field.
		final String title = getResources().getString(R.string.restaurant_info_coupon);
		final String description = aCoupon.getDesc();
		
		thumbImage.loadImageUrl(imageUrl);
		titleView.setText(title);
		descriptionView.setText(description);
		
		Coupon.CouponType couponType;
		// An empty couponType means CouponTypeFreeMobile. Otherwise the text is parsed as an int,
		// falling back to 1 when it cannot be parsed, and mapped through fromCode.
		if (StringUtils.isEmpty(aCoupon.couponType))
		{
			couponType = Coupon.CouponType.CouponTypeFreeMobile;
		}
		else
		{
			couponType = Coupon.CouponType.fromCode(PreferenceParser.parseIntOrDefault(aCoupon.couponType, 1));
		}
		
		// The mobile flag is the default; only the printout and hard-copy voucher types replace
		// it.
		int flagResId = R.drawable.icon_flag_mobile;
		if (couponType.equals(Coupon.CouponType.CouponTypeFreePrintOut))
		{
			flagResId = R.drawable.icon_flag_printer;
		}
		else if (couponType.equals(Coupon.CouponType.VoucherCouponHardCopy))
		{
			flagResId = R.drawable.icon_flag_hard_copy;
		}
		flagView.setImageResource(flagResId);
	}
	
	/**
	 * getContext() must be an Activity, since the cast before startActivity throws
	 * ClassCastException otherwise. is_my_coupon false and this class's name go along as extras
	 * for the detail screen.
	 */
	private void openCouponDetail(View context)
	{
		Intent intent = new Intent(getContext(), CouponDetailActivity.class);
		
		Bundle bundle = new Bundle();
		bundle.putParcelable("coupon_detail", coupon);
		bundle.putBoolean("is_my_coupon", false);
        bundle.putString( "navigate_from", DetailCouponListCell.class.getName() );
        
		intent.putExtras(bundle);
		
		((Activity)getContext())
        .startActivity(intent);
	}
}
