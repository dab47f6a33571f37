/*
 * Shows a restaurant detail screen built from the RestaurantInfo passed in the launching Intent.
 * onCreate binds the views, sets the title and cover image, and styles the topic titles by score.
 * It then calls populateViews, which adds the photos, fills the four topic fields and wires a
 * collapse/expand button pair for the topic block. populateViews also adds a layout listener that
 * measures the block's full height once before collapsing it. loadFoodCards finishes by stacking
 * one clickable card per menu section, each opening FoodCardActivity; the screen is built once in
 * onCreate and reload does nothing.
 */
package com.norvitix.android.ph.activity.detailinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.foodcard.FoodCardActivity;
import com.norvitix.android.ph.activity.foodcard.FoodCardListItemView;
import com.norvitix.android.ph.ui.CustomImageView;

import java.util.ArrayList;

import unnamed.DetailSection;
import unnamed.ImageUtil;
import unnamed.RestaurantInfo;
import unnamed.StringUtils;

public class RMSDetailInfoActivity extends AndroidProjectFrameworkActivity {
	private RelativeLayout contentLayout;
	private TextView foodCardTitle;
	private View tempView;
	private RestaurantInfo detailInfo;
	private RelativeLayout backgroundLayout;
	private TextView titleText;
	
	private CustomImageView corpImageView;
	private LinearLayout imageContainer;
	private RelativeLayout topicLayout;
	private TextView topicTitle1;
	private TextView topicBody1;
	private TextView topicTitle2;
	private TextView topicBody2;
	private ImageButton ellipsizeOffButton;
	private ImageButton ellipsizeOnButton;
	/**
	 * Starts true in onCreate and is cleared by the first global layout pass, so the full-height
	 * measurement and the initial collapse happen only once.
	 */
	private boolean firstLayout;
	/**
	 * Height of topicLayout on its first layout, taken while every non-empty topic field is
	 * visible and topicBody1 has no line limit; later layouts compare against it to tell whether
	 * collapsing shrank anything.
	 */
	private int topicHeight;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.overview_rms_detail);
		firstLayout = true;
		String restaurantName = getIntent().getStringExtra("RESTAURANT_NAME");
		getIntent().getExtras().getString("RESTAURANT_ID");
		// Everything below dereferences detailInfo, so the RMS_DETAIL extra must be present when
		// the screen is launched.
		detailInfo = (RestaurantInfo) getIntent().getSerializableExtra("RMS_DETAIL");
		
		backgroundLayout = (RelativeLayout) findViewById(R.id.overview_rms_detail_bg);
		titleText = (TextView) findViewById(R.id.overview_rms_title);
		corpImageView = (CustomImageView) findViewById(R.id.overview_rms_corp_view);
		imageContainer = (LinearLayout) findViewById(R.id.overview_rms_image_view);
		
		if (titleText != null) {
			titleText.setText(restaurantName);
		}
		
		if (corpImageView != null) {
			// Without a cover image URL the header view is removed from layout rather than left
			// empty.
			if (!StringUtils.isEmpty(detailInfo.getCoverImage())) {
				corpImageView.loadImageUrl(detailInfo.getCoverImage());
			}else{
				corpImageView.setVisibility(View.GONE);
			}
		}
		
		topicLayout = (RelativeLayout) findViewById(R.id.detail_info_topic_layout);
		// Kept hidden until populateViews has filled the topic fields, so the block first appears
		// with its text in place.
		topicLayout.setVisibility(View.GONE);
		topicTitle1 = (TextView) findViewById(R.id.detail_info_topic_title1);
		topicTitle2 = (TextView) findViewById(R.id.detail_info_topic_title2);
		topicBody1 = (TextView) findViewById(R.id.detail_info_topic_body1);
		topicBody2 = (TextView) findViewById(R.id.detail_info_topic_body2);
		ellipsizeOffButton = (ImageButton) findViewById(R.id.detail_info_topic_ellipsize_off);
		ellipsizeOnButton = (ImageButton) findViewById(R.id.detail_info_topic_ellipsize_on);
		
		contentLayout = (RelativeLayout) findViewById(R.id.overview_rms_content);
		foodCardTitle = (TextView) findViewById(R.id.detail_info_foodcard_title);
		tempView = findViewById(R.id.detail_info_temp1);
		
		ImageUtil.setIntroBackground(this, backgroundLayout, null, null, foodCardTitle, detailInfo.getScore());
		
		// Only 203 and 204 get their own title styles; 201, 202 and every other score use the same
		// orange style.
		switch (detailInfo.getScore()) {
		case 201:
			topicTitle1.setTextAppearance(this, R.style.styleOrange15_detailInfo);
			topicTitle2.setTextAppearance(this, R.style.styleOrange15_detailInfo);
			break;
		case 202:
			topicTitle1.setTextAppearance(this, R.style.styleOrange15_detailInfo);
			topicTitle2.setTextAppearance(this, R.style.styleOrange15_detailInfo);
			break;
		case 203:
			topicTitle1.setTextAppearance(this, R.style.styleBlue2_detailInfo);
			topicTitle2.setTextAppearance(this, R.style.styleBlue2_detailInfo);
			break;
		case 204:
			topicTitle1.setTextAppearance(this, R.style.styleGrey24_detailInfo);
			topicTitle2.setTextAppearance(this, R.style.styleGrey24_detailInfo);
			break;
		default:
			topicTitle1.setTextAppearance(this, R.style.styleOrange15_detailInfo);
			topicTitle2.setTextAppearance(this, R.style.styleOrange15_detailInfo);
			break;
		}
		populateViews();
	}
	
	@Override
	protected void reload() {}
	
	private void populateViews(){
		// One DetailInfoImageView per photo is appended to imageContainer in list order, and a
		// non-empty description is handed to the view as its video path.
		for (int i = 0; i < detailInfo.photos.size(); i++) {
			DetailInfoImageView imageView = new DetailInfoImageView(this);
			imageView.setImagePath(detailInfo.photos.get(i).imageUrl);
			Log.v("RMSDetailInfoActivity", "RMSDetailInfoActivity " + detailInfo.photos.get(i).imageUrl);
			if (!StringUtils.isEmpty(detailInfo.photos.get(i).description)) {
				imageView.setVideoPath(detailInfo.photos.get(i).description);
			}
			imageContainer.addView(imageView);
		}
		
		// Each topic field is filled and shown only when its text is non-empty, so empty fields
		// keep whatever visibility the layout declares.
		if (!StringUtils.isEmpty(detailInfo.getOpeningHours1())) {
			topicTitle1.setText(detailInfo.getOpeningHours1());
			topicTitle1.setVisibility(View.VISIBLE);
		}
		if (!StringUtils.isEmpty(detailInfo.getOpeningHours2())) {
			topicBody1.setText(detailInfo.getOpeningHours2());
			topicBody1.setVisibility(View.VISIBLE);
			// No line limit here, so the first layout measures the full body text before the
			// layout listener cuts it to two lines.
			topicBody1.setMaxLines(Integer.MAX_VALUE);
		}
		if (!StringUtils.isEmpty(detailInfo.getOpeningHours3())) {
			topicTitle2.setText(detailInfo.getOpeningHours3());
			topicTitle2.setVisibility(View.VISIBLE);
		}
		if (!StringUtils.isEmpty(detailInfo.getOpeningHours4())) {
			topicBody2.setText(detailInfo.getOpeningHours4());
			topicBody2.setVisibility(View.VISIBLE);
		}
		
		// Expand: lifts the line limit and ellipsis on topicBody1, shows the second title and body
		// again only when they have text, and swaps this button for the collapse button.
		ellipsizeOffButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				topicBody1.setMaxLines(Integer.MAX_VALUE);
				ellipsizeOffButton.setVisibility(View.GONE);
				topicBody1.setEllipsize(null);
				if (!StringUtils.isEmpty(detailInfo.getOpeningHours3())) {
					topicTitle2.setVisibility(View.VISIBLE);
				}else{
					topicTitle2.setVisibility(View.GONE);
				}
				
				if (!StringUtils.isEmpty(detailInfo.getOpeningHours4())) {
					topicBody2.setVisibility(View.VISIBLE);
				}else{
					topicBody2.setVisibility(View.GONE);
				}
				
				ellipsizeOnButton.setVisibility(View.VISIBLE);
			}
		});
		
		// Collapse: back to two lines ending in an ellipsis with the second topic hidden, the same
		// state the first layout pass leaves apart from the ellipsis.
		ellipsizeOnButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ellipsizeOnButton.setVisibility(View.GONE);
				topicBody1.setMaxLines(2);
				topicBody1.setEllipsize(TextUtils.TruncateAt.END);
				topicTitle2.setVisibility(View.GONE);
				topicBody2.setVisibility(View.GONE);
				ellipsizeOffButton.setVisibility(View.VISIBLE);
			}
		});
		topicLayout.setVisibility(View.VISIBLE);
		// The listener is never removed, so it runs on every layout of the tree, not just the
		// first.
		ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				Log.v("RMSDetailInfoActivity", "RMSDetailInfoActivity topicLayout " + topicLayout.getHeight());
				if (firstLayout) {
					// Records the expanded height, then collapses to two lines; that collapse
					// triggers another layout, which the else branch handles.
					topicHeight = topicLayout.getHeight();
					topicTitle2.setVisibility(View.GONE);
					topicBody2.setVisibility(View.GONE);
					topicBody1.setMaxLines(2);
					firstLayout = false;
				}else{
					// Equal heights mean collapsing did not make the block any shorter, so there
					// is nothing to expand and the expand button is hidden while keeping its
					// space; the heights can also match after the user expands.
					if (topicHeight == topicLayout.getHeight()) {
						Log.v("RMSDetailInfoActivity", "RMSDetailInfoActivity INVISTEN");
						ellipsizeOffButton.setVisibility(View.INVISIBLE);
					}
				}
				
			}
		};
		
		topicLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		
		
		loadFoodCards(detailInfo);
	}
	
	private void loadFoodCards(final RestaurantInfo info) {
		
		final ArrayList<DetailSection> sections = info.getSections();
		// Each card is placed below the view whose id is in tempId: the first below the food card
		// title, each later one below the card before it.
		int tempId = R.id.detail_info_foodcard_title;
		int index = 1;
		for (final DetailSection section : sections) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.BELOW, tempId);
			params.addRule(RelativeLayout.ALIGN_LEFT, R.id.detail_info_temp1);
			params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.detail_info_temp1);
			// Cards get ids 1, 2, 3 and so on in section order; with three sections, card 2 sits
			// below id 1 and card 3 below id 2.
			tempId = index;
			
			FoodCardListItemView innerLayout = new FoodCardListItemView(this);
			innerLayout.setItemName(section.getName());
			innerLayout.setId(tempId);
			innerLayout.setTheme(detailInfo.getScore());
			// The click passes the full section list plus the tapped section, so FoodCardActivity
			// receives every section along with which one was chosen.
			innerLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(RMSDetailInfoActivity.this,
							FoodCardActivity.class);
					intent.putExtra("RESTAURANT_NAME",
							titleText.getText().toString());
					intent.putExtra("RESTAURANT_LOGO",
							info.getCoverImage());
					intent.putExtra("FOODCARD_ITEMS",
							sections);
					intent.putExtra("FOODCARD_SELECTION",
							section);
					intent.putExtra("POITHEMEID",
							String.valueOf(detailInfo.getScore()));
					
					startActivity(intent);
				}
			});
			contentLayout.addView(innerLayout, params);
			index++;
		}
		
		// The food card heading and the view the cards align to are only shown when at least one
		// card was added.
		if (sections.size() > 0) {
			foodCardTitle.setVisibility(View.VISIBLE);
			tempView.setVisibility(View.VISIBLE);
		}
	}
}
