/*
 * Shows a restaurant detail page. It reads the name and id from the Intent, requests the details
 * through RestaurantDetailManager, and gets the reply in onError. There it parses a RestaurantInfo
 * and fills in the logo, cover photo, video tile, opening-hours section and one row per food-card
 * section. Rows are added at runtime into contentLayout, each placed below the one before it.
 * Tapping a row opens FoodCardActivity with the full section list and the chosen section.
 */
package com.norvitix.android.ph.activity.detailinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.foodcard.FoodCardActivity;
import com.norvitix.android.ph.activity.foodcard.FoodCardListItemView;
import com.norvitix.android.ph.ui.CustomImageView;

import java.util.ArrayList;

import unnamed.DetailSection;
import unnamed.ImageUtil;
import unnamed.ImageZoomDialog;
import unnamed.RestaurantDetailManager;
import unnamed.RestaurantInfo;
import unnamed.ResponseListener;
import unnamed.ScreenUtils;

public class DetailInformationActivity extends AndroidProjectFrameworkActivity
	implements ResponseListener {
	
	private RestaurantInfo restaurantInfo;

	private TextView titleText;
	private CustomImageView logoImage;
	private RelativeLayout contentLayout;
	
	private ImageView photoImage;
	private ImageView videoImage;
	private ImageView videoPlayIcon;
	private RelativeLayout videoLayout;
	
	private RelativeLayout topicLayout;
	private TextView topicTitle1;
	private TextView topicTitle2;
	private TextView topicBody1;
	private TextView topicBody2;
	private ImageButton ellipsizeOffButton;
	private ImageButton ellipsizeOnButton;
	
	private TextView foodCardTitle;
	private View foodCardDivider;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_info_page);
		
		String title = getIntent().getStringExtra("RESTAURANT_NAME");
		// getExtras() is used without a null check, so the Intent must carry extras.
		String restaurantId = getIntent().getExtras().getString("RESTAURANT_ID");
		
		titleText = (TextView) findViewById(R.id.detail_info_title);
		titleText.setText(title);
		
		logoImage = (CustomImageView) findViewById(R.id.dtail_info_logo_img);
		contentLayout = (RelativeLayout) findViewById(R.id.detail_info_content);
		
		photoImage = (ImageView) findViewById(R.id.detail_info_imageview);
		videoImage = (ImageView) findViewById(R.id.detail_info_video_image);
		videoLayout = (RelativeLayout) findViewById(R.id.detail_info_video_layout);
		videoPlayIcon = (ImageView) findViewById(R.id.detail_info_video_play);
		
		topicLayout = (RelativeLayout) findViewById(R.id.detail_info_topic_layout);
		// Hidden until bindTopicInfo has filled it, so empty placeholders are never shown.
		topicLayout.setVisibility(View.GONE);
		topicTitle1 = (TextView) findViewById(R.id.detail_info_topic_title1);
		topicTitle2 = (TextView) findViewById(R.id.detail_info_topic_title2);
		topicBody1 = (TextView) findViewById(R.id.detail_info_topic_body1);
		topicBody2 = (TextView) findViewById(R.id.detail_info_topic_body2);
		ellipsizeOffButton = (ImageButton) findViewById(R.id.detail_info_topic_ellipsize_off);
		ellipsizeOnButton = (ImageButton) findViewById(R.id.detail_info_topic_ellipsize_on);
		
		foodCardTitle = (TextView) findViewById(R.id.detail_info_foodcard_title);
		foodCardDivider = (View) findViewById(R.id.detail_info_temp1);
		
		RestaurantDetailManager.requestPoiDetailSimple(DetailInformationActivity.this, restaurantId, false, this);
	}
	
	@Override
	protected void reload() {
	}

	@Override
	public void onSuccess2(Object customData) {		
	}

	@Override
	public void onError(String errorResponse) {
		
		// The reply text is parsed here; a null result leaves the page with only the title.
		restaurantInfo = RestaurantDetailManager.parseRestaurantInfo(errorResponse);
		if (restaurantInfo != null) {
			logoImage.loadImageUrl(restaurantInfo.getAddress());

			bindMediaInfo(restaurantInfo);
			bindTopicInfo(restaurantInfo);
			addFoodCardItems(restaurantInfo);
		}
	}
	
	private void addFoodCardItems(final RestaurantInfo info) {
		
		final ArrayList<DetailSection> sections = info.getSections();
		
		// Each row is placed below the previous one, and the first row below the food-card title.
		// Rows get ids 1, 2, 3 and so on; with three sections, row 2 sits below id 1 and row 3
		// below id 2.
		int topItemId = R.id.detail_info_foodcard_title;
		int currItemId = 1;
		for (final DetailSection section : sections) {
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.BELOW, topItemId);
			// All rows share the left and right edges of the divider view.
			params.addRule(RelativeLayout.ALIGN_LEFT, R.id.detail_info_temp1);
			params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.detail_info_temp1);
			
			FoodCardListItemView itemView = new FoodCardListItemView(this);
			itemView.setItemName(section.getName());
			itemView.setId(currItemId);
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(DetailInformationActivity.this, FoodCardActivity.class);
					intent.putExtra("RESTAURANT_NAME", titleText.getText().toString());
					intent.putExtra("RESTAURANT_LOGO", info.getAddress());
					// The whole list is sent along with the tapped section, so FoodCardActivity
					// can show the section inside the full card.
					intent.putExtra("FOODCARD_ITEMS", sections);
					intent.putExtra("FOODCARD_SELECTION", section);
					startActivity(intent);
				}
			});
			
			contentLayout.addView(itemView, params);
			topItemId = currItemId;
			currItemId++;
		}
		
		// The title and divider are made visible only when there is at least one row; with no
		// sections their visibility stays as the layout sets it.
		if (sections.size() > 0) {
			foodCardTitle.setVisibility(View.VISIBLE);
			foodCardDivider.setVisibility(View.VISIBLE);
		}
	}
	
	private void bindTopicInfo(final RestaurantInfo info){
		
		// The four opening-hours strings fill two title and body pairs; the second pair is shown
		// only when the section is expanded.
		topicTitle1.setText(info.getOpeningHours1());
		topicBody1.setText(info.getOpeningHours2());
		topicTitle2.setText(info.getOpeningHours3());
		topicBody2.setText(info.getOpeningHours4());
		
		ellipsizeOffButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				 // Expanding removes the ellipsis from the first body, shows the second pair and
				 // swaps in the collapse button; collapsing undoes each step.
				 ellipsizeOffButton.setVisibility(View.GONE);
				 topicBody1.setEllipsize(null);
				 topicTitle2.setVisibility(View.VISIBLE);
				 topicBody2.setVisibility(View.VISIBLE);
				 ellipsizeOnButton.setVisibility(View.VISIBLE);
			}
		});
		
		ellipsizeOnButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				 ellipsizeOnButton.setVisibility(View.GONE);
				 topicBody1.setEllipsize(TextUtils.TruncateAt.END);
				 topicTitle2.setVisibility(View.GONE);
				 topicBody2.setVisibility(View.GONE);
				 ellipsizeOffButton.setVisibility(View.VISIBLE);
			}
		});
		
		topicLayout.setVisibility(View.VISIBLE);
		
	}
	
	private void bindMediaInfo(final RestaurantInfo info) {
		
		// An empty cover image hides the photo. Otherwise the image is loaded scaled to the screen
		// width minus 20 pixels, and a tap opens it in a zoom dialog.
		if (info.getCoverImage().equals("")) {
			photoImage.setVisibility(View.GONE);
		}
		else {
			photoImage.setVisibility(View.VISIBLE);
			
			ImageUtil.loadImageScaledWidth(this, photoImage, info.getCoverImage(), ScreenUtils.getScreenWidth(this)-20);
			
			photoImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					ImageZoomDialog imageDialog = new ImageZoomDialog(DetailInformationActivity.this);
					imageDialog.show();
					imageDialog.loadImage((String)info.getCoverImage());
				}
			});
		}
		
		// The video tile needs both values: getPhone supplies the thumbnail address and getFax the
		// text shown when play is tapped.
		if (info.getPhone().equals("") || info.getFax().equals("")) {
			videoLayout.setVisibility(View.GONE);
		}
		else {
			videoLayout.setVisibility(View.VISIBLE);
			
			ImageUtil.loadImageScaledWidth(this, videoImage, info.getPhone(), ScreenUtils.getScreenWidth(this)-20);
			
			videoPlayIcon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				
					Toast.makeText(getApplicationContext(), "Play the video.\n" + info.getFax(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	/**
	 * Passes only an index, not the section list that the row taps send.
	 */
	public void openFoodCard(int index) {
	
		Intent intent = new Intent(this, FoodCardActivity.class);
		intent.putExtra("SelectedIndex", index);
		startActivity(intent);
	}
	
	@Override
	public void onHeaderImageButtonClicked(int id) {
		// Every header image button acts as back.
		onBackPressed();
	}
	
}
