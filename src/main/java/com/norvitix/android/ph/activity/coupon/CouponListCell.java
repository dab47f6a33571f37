/*
 * Row view for one coupon. It inflates coupon_list_cell into itself and picks the exclusive and
 * table-map tag images once, based on the CurrentLanguage setting. bindCoupon then copies a
 * Coupon's title, display name, expiry text, tags, type icon, image and a status or discount badge
 * into those views. The badge depends on isMyCoupon, so setIsMycoupon must be called before
 * bindCoupon for the mode to apply.
 */
package com.norvitix.android.ph.activity.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

import unnamed.Coupon;
import unnamed.SettingsStore;
import unnamed.StringUtils;

public class CouponListCell extends RelativeLayout {
	private static final String TAG = "CouponListCell";
	
	private CustomImageView thumbnailView;
	private ImageView flagIcon;
	private ImageView exclusiveIcon;
	private ImageView tableMapIcon;
	private TextView discountLabel;
	private TextView titleLabel;
	private TextView poiLabel;
	private TextView validLabel;
	private boolean isMyCoupon = false;
	
	public CouponListCell(Context context) {
		super(context);
		this.initViews();
	}
	
	public CouponListCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}
	
	public CouponListCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews();
	}
	
	public void setIsMycoupon(boolean myCouponMode) {
		this.isMyCoupon = myCouponMode;
	}
	
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.coupon_list_cell, this);
		this.thumbnailView = (CustomImageView) this.findViewById(R.id.coupon_listcell_img_grid);
		this.flagIcon = (ImageView) this.findViewById(R.id.coupon_listcell_img_flag);
		this.discountLabel = (TextView) this.findViewById(R.id.coupon_listcell_discount);
		this.titleLabel = (TextView) this.findViewById(R.id.coupon_listcell_title);
		this.poiLabel = (TextView) this.findViewById(R.id.coupon_listcell_poi);
		this.validLabel = (TextView) this.findViewById(R.id.coupon_listcell_valid);
		this.exclusiveIcon = (ImageView) this.findViewById(R.id.coupon_listcell_exclusive_img);
		this.tableMapIcon = (ImageView) this.findViewById(R.id.coupon_listcell_tablemap_img);
		
		// The setting value "2" picks the tag_exclusive and tag_tablemap images, and any other
		// value picks the _2 variants. equals is called on the returned string, so it must not be
		// null.
		if (!SettingsStore.getSettingString("CurrentLanguage").equals("2")) {
			if (this.exclusiveIcon != null) {
				this.exclusiveIcon.setImageResource(R.drawable.tag_exclusive_2);
			}
			if (this.tableMapIcon != null) {
				this.tableMapIcon.setImageResource(R.drawable.tag_tablemap_2);
			}
		} 
		else {
			if (this.exclusiveIcon != null) {
				this.exclusiveIcon.setImageResource(R.drawable.tag_exclusive);
			}
			if (this.tableMapIcon != null) {
				this.tableMapIcon.setImageResource(R.drawable.tag_tablemap);
			}
		}
	}

	public void bindCoupon(Coupon couponDetail) {
		this.invalidate();
		Log.d(TAG, "updateFromCouponDetail");
		if (this.titleLabel != null) {
			this.titleLabel.setText(couponDetail.getTitle());
		}
		if (this.poiLabel != null) {
			if(!isMyCoupon){
				this.poiLabel.setText(couponDetail.getDisplayName());
			}
			else {
				this.poiLabel.setText(couponDetail.getDisplayName());
			}
		}
		if (this.validLabel != null) {
			this.validLabel.setText(couponDetail.expiryDate);
		}
		if (this.exclusiveIcon != null) {
			// isExclusive and isTableMap must be non-null here, and only "1" shows the tag.
			if (couponDetail.isExclusive.equals("1")) {
				this.exclusiveIcon.setVisibility(View.VISIBLE);
			} else {
				this.exclusiveIcon.setVisibility(View.GONE);
			}
		}
		if (this.tableMapIcon != null) {
			if (couponDetail.isTableMap.equals("1")) {
				this.tableMapIcon.setVisibility(View.VISIBLE);
			} else {
				this.tableMapIcon.setVisibility(View.GONE);
			}
		}
		if (this.flagIcon != null) {
			try {
				// Type 2 shows the printer icon, 5 the hardcopy icon, and any other number the mb
				// icon. A value that is not a number leaves the icon's current image.
				int couponType = Integer.parseInt(couponDetail.couponType);
				if(couponType == 2){
					flagIcon.setImageResource(R.drawable.icon_list_printer);
				}else if(couponType == 5){
					flagIcon.setImageResource(R.drawable.icon_list_hardcopy);
				}else{
					flagIcon.setImageResource(R.drawable.icon_list_mb);
				}
			} catch (NumberFormatException ex) {
			}
		}
		
		if (this.discountLabel != null) {
			// In my-coupon mode the badge shows status in this order: expired, then sold out, then
			// redeemed, so a coupon that is both expired and redeemed shows expired. In the other
			// mode the badge shows the discount text and is hidden when that text is empty.
			if (this.isMyCoupon) {
				if (couponDetail.isExpired()) {
					this.discountLabel.setText(getResources().getString(R.string.coupon_expired));
					this.discountLabel.setVisibility(View.VISIBLE);
				}else if( couponDetail.isSoldOut()){
					this.discountLabel.setText(getResources().getString(R.string.coupon_quota_filled));
					this.discountLabel.setVisibility(View.VISIBLE);
				}else if (couponDetail.hasRedeemDate()) {
					this.discountLabel.setText(getResources().getString(R.string.coupon_redeemed));
					this.discountLabel.setVisibility(View.VISIBLE);
				}else {
					this.discountLabel.setVisibility(View.GONE);
				}
			} else {
				if (StringUtils.isEmpty(couponDetail.getDiscountText())) {
					this.discountLabel.setVisibility(View.GONE);
				} else {
					this.discountLabel.setVisibility(View.VISIBLE);
					this.discountLabel.setText(couponDetail.getDiscountText());
				}
			}
		}
		if (this.thumbnailView != null) {
			this.thumbnailView.loadImageUrl(couponDetail.couponImageLarge);
		}
	}
}
