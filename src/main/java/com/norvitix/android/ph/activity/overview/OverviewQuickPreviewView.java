/*
 * Shows a restaurant summary: a title coloured by its status flag, three count texts, an award
 * ribbon, a door photo, and rows for address and phone. setRestaurantItem only stores the
 * ItemRecord, and refresh then runs loadPhoto and bindInfo on the stored record. refresh needs a
 * record to be stored first, since loadPhoto reads its contactName. The door photo is scaled to
 * this view's height and also kept in OverviewViewActivity's static doorPhotoBitmap and
 * doorPhotoCode fields.
 */
package com.norvitix.android.ph.activity.overview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

import unnamed.AppConfig;
import unnamed.ItemRecord;
import unnamed.LogUtils;
import unnamed.OverviewViewListAdapter;
import unnamed.PhoneCallHelper;
import unnamed.PreferenceParser;
import unnamed.CouponParser;
import unnamed.StringUtils;

public class OverviewQuickPreviewView extends RelativeLayout {

	private TextView titleText;
	private TextView smileCountText;
	private TextView okCountText;
	private TextView cryCountText;
	private ImageView awardIcon;

	private CustomImageView photoView;
	/**
	 * Set by setRestaurantItem and read by refresh and the photo load.
	 */
	private ItemRecord restaurant = null;
	private String photoPath;
	private boolean photoLoading;
	private boolean photoLoaded;
	private boolean noImageShown;
	private OverviewTabSelectionView tabSelectionView;
	private LinearLayout infoContainer;
	private View loadingView;
	private ImageView extraIcon;

	public OverviewQuickPreviewView(Context context) {
		super(context);

		initViews();
	}

	public OverviewQuickPreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public OverviewQuickPreviewView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.overview_quick_preview_layout, this);

		titleText = (TextView) findViewById(R.id.overview_face_name_title);
		smileCountText = (TextView) findViewById(R.id.overview_face_name_smilecount);
		okCountText = (TextView) findViewById(R.id.overview_face_name_okcount);
		cryCountText = (TextView) findViewById(R.id.overview_face_name_crycount);
		awardIcon = (ImageView) findViewById(R.id.overview_face_name_award);

		if (tabSelectionView != null) {
			tabSelectionView.setSelection(OverviewViewListAdapter.TabType.info);
		}

		infoContainer = (LinearLayout) findViewById(R.id.overview_info_grid_basic);
	}

	private void loadPhoto(final ItemRecord restaurant) {
		photoView = (CustomImageView) findViewById(R.id.overview_door_photo_img);
		// The no-image placeholder starts hidden and is shown only when the bitmap is null or the
		// load fails.
		photoView.getNoImgContainer().setVisibility(INVISIBLE);
		loadingView = findViewById(R.id.door_photo_loading_view);
		// Swallow touches on the loading overlay
		loadingView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		photoView.setNoImageStyle(AppConfig.NoImageType.NoImageDoorPhoto);
		photoView.getNoImgText2().setVisibility(View.VISIBLE);

		photoView.setCallback(new CustomImageView.ImageLoadCallback() {
			@Override
			public void onImageLoaded(final Bitmap bitmap, String url) {
				photoLoaded = true;
				photoLoading = false;
				photoPath = url;
				LogUtils.logDebug("getImageSuccess bitmap " + bitmap);
				if (bitmap != null) {
					// Scales to the view's own height while keeping the bitmap's aspect ratio: a
					// 300 px tall view and an 800 x 600 bitmap give 300 / 600 * 800 = 400 px wide.
					float imageHeight = getHeight();
					float imageWidth = ((float) imageHeight / (float) bitmap.getHeight()) * (float) bitmap.getWidth();
					// Before layout the height is 0, so both sizes round to 0 and nothing is drawn
					// or cached; createScaledBitmap would reject zero sizes.
					if (Math.round(imageWidth) > 0 && Math.round(imageHeight) > 0) {
						OverviewViewActivity.doorPhotoBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(imageWidth), Math.round(imageHeight), false);
						// Records which restaurant the cached bitmap belongs to.
						OverviewViewActivity.doorPhotoCode = restaurant.code;

						photoView.getRealImage().setImageBitmap(OverviewViewActivity.doorPhotoBitmap);
					}
				} else {
					photoView.getNoImgContainer().setVisibility(View.VISIBLE);
					noImageShown = true;
				}
				// Runs on every load result, a null bitmap included, and fits the image to the
				// real image view's current size.
				photoView.getRealImage().setFrameAndFitScale(0, 0, photoView.getRealImage().getWidth(), photoView.getRealImage().getHeight());
			}

			@Override
			public void onImageFailed(String url) {
				((Activity) getContext()).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						photoView.getNoImgContainer().setVisibility(View.VISIBLE);
						photoLoading = true;

					}
				});
			}

			@Override
			public void onLoadStart(String url) {

			}
		});

		// Loads from the stored record's contactName, not from the parameter; refresh passes that
		// same record, so the two agree.
		photoView.loadImage(this.restaurant.contactName, true);
	}

	private void bindInfo(ItemRecord restaurant) {
		// infoContainer is never cleared here, so each refresh appends its rows after any that
		// were added before.
		if (restaurant != null) {
			setAwardStatus(restaurant.line3);
			setName(restaurant.formatDisplayLine());
			setPoiNameTextStyle(restaurant.enabledFlag);
			// The three values go, in order, to the smile, ok and cry count texts.
			setNumber(restaurant.contactEmail, restaurant.contactMobile, restaurant.contactFax);

			String address = CouponParser.buildAddress(restaurant, CouponParser.AddressStyle.SR2_QUICK_PREVIEW);
			if (!StringUtils.isEmpty(address)) {
				// A typeLang2 of "1" replaces the address with the fixed virtual-place string;
				// null counts as not virtual.
				boolean isVirtualRestaurant = restaurant.typeLang2 != null ? restaurant.typeLang2.equals("1") : false;
				OverviewBasicInfoListCell addressCell = addInfoCell(R.drawable.icon_info_address,
						isVirtualRestaurant ? getResources().getString(R.string.restaurant_info_address_virtual_poi) : address, null);
				addressCell.setClickable(false);
				// The address row stays non-clickable but still gets highlightItem, after
				// addInfoCell cleared its background.
				addressCell.highlightItem();
			}
			if (!StringUtils.isEmpty(restaurant.sourceText)) {
				// The phone row shows sourceText formatted for display and is given the phone-call
				// click listener.
				addInfoCell(R.drawable.icon_info_photo_number, PhoneCallHelper.formatPhoneForDisplay(restaurant.sourceText), null).setPhoneCallOnClickListener(true);
			}
		}
	}

	public void setPoiNameTextStyle(final String enbaledFlag) {
		if (titleText != null) {
			// Flag values "1" and "4" use the closed grey title colour; anything else, null
			// included, uses brown.
			if ("1".equals(enbaledFlag) || "4".equals(enbaledFlag)) {
				titleText.setTextColor(getResources().getColor(R.color.closed_grey_title));
			} else {
				titleText.setTextColor(getResources().getColor(R.color.brown22));
			}
		}
	}

	public void setNumber(String like, String dislike, String normal) {
		if (smileCountText != null) {
			smileCountText.setText(like);
		}
		if (okCountText != null) {
			okCountText.setText(dislike);
		}
		if (cryCountText != null) {
			cryCountText.setText(normal);
		}

	}

	public void setName(String name) {
		if (titleText != null) {
			titleText.setText(name);
		}

	}

	public void setAwardStatus(String awardStatus) {
		if (StringUtils.isEmpty(awardStatus)) {
			if (awardIcon != null) {
				awardIcon.setVisibility(View.GONE);
			}
		} else {
			if (awardIcon != null) {
				// Unparsable text becomes 0. The value is compared with AppConfig.pageSizeSmall
				// for the finalist ribbon and with pageSizeMedium for the winner ribbon, and any
				// other value hides the icon.
				int reviewTag = PreferenceParser.parseIntOrDefault(awardStatus, 0);
				if (reviewTag == AppConfig.pageSizeSmall) {
					awardIcon.setVisibility(View.VISIBLE);
					awardIcon.setImageResource(R.drawable.iphone_sr2_ribbon_finalist);
				} else if (reviewTag == AppConfig.pageSizeMedium) {
					awardIcon.setVisibility(View.VISIBLE);
					awardIcon.setImageResource(R.drawable.iphone_sr2_ribbon_winner);
				} else {
					awardIcon.setVisibility(View.GONE);
				}
			}
		}
	}

	public void setTmpTitle(String name) {
		setName(name);

	}

	public void setRestaurantItem(ItemRecord restaurant) {
		this.restaurant = restaurant;

	}

	public void refresh() {
		loadPhoto(restaurant);
		bindInfo(restaurant);
	}

	/* ========== Basic Info Cell ========== */

	private OverviewBasicInfoListCell addInfoCell(int imageId, String text, OnClickListener onClick) {
		// Rows with a click handler become clickable and highlighted; rows without one lose their
		// background and stop taking clicks.
		OverviewBasicInfoListCell cell = new OverviewBasicInfoListCell(getContext());
		cell.setContent(imageId, text, null);
		if (onClick != null) {
			cell.setOnClickListener(onClick, true);
			cell.highlightItem();
		} else {
			cell.setBackgroundResource(0);
			cell.setClickable(false);
		}
		infoContainer.addView(cell);
		// Each row is followed by a dark divider, so the container alternates row and divider.
		infoContainer.addView(createDivider(R.drawable.divider_dark));
		return cell;
	}

	private ImageView createDivider(int res) {
		ImageView divider = new ImageView(getContext());
		// The divider spans the full width, and FIT_XY stretches its image across it.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		divider.setLayoutParams(params);
		divider.setImageResource(res);
		divider.setScaleType(ImageView.ScaleType.FIT_XY);
		return divider;
	}

}
