/*
 * Shows one food-card section of a restaurant as swipeable menu images with a page counter. The
 * section is taken from the intent directly, or picked by index from a list in the intent. The
 * restaurant's logo is shown or hidden, and the background and section title follow the theme id.
 * Every page change updates the "n / total" text.
 */
package com.norvitix.android.ph.activity.foodcard;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.ui.CustomImageView;

import java.util.ArrayList;

import unnamed.DetailSection;
import unnamed.FoodCardPagerAdapter;
import unnamed.ImageUtil;
import unnamed.PreferenceParser;
import unnamed.StringUtils;

/**
 * Pages through the menu images of one food-card section of a restaurant. The section comes as
 * "FOODCARD_SELECTION", or as index "SelectedIndex" into the "FOODCARD_ITEMS" sections; the
 * restaurant as "RESTAURANT_NAME", "RESTAURANT_LOGO" and its theme "POITHEMEID".
 */
public class FoodCardActivity extends AndroidProjectFrameworkActivity {
	private ViewPager viewPager;
	private TextView pageText;
	private ArrayList<String> imageUrls = new ArrayList<String>();

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		// The restaurant name becomes the header title. A missing name leaves the header's title
		// unchanged.
		super.onCreate(savedInstanceState, R.layout.food_card_page, getIntent().getStringExtra("RESTAURANT_NAME"));

		ArrayList<DetailSection> sections = (ArrayList<DetailSection>) getIntent().getSerializableExtra("FOODCARD_ITEMS");
		DetailSection section = (DetailSection) getIntent().getSerializableExtra("FOODCARD_SELECTION");
		int selectedIndex = getIntent().getIntExtra("SelectedIndex", 0);
		// An explicit selection takes priority. An index outside the list, for example 5 for a
		// list of 3, leaves no section.
		if (section == null && sections != null && selectedIndex >= 0 && selectedIndex < sections.size()) {
			section = sections.get(selectedIndex);
		}
		// Here the theme id arrives as a string and is turned into a number, with 0 as the
		// fallback passed in.
		int themeId = PreferenceParser.parseIntOrDefault(getIntent().getStringExtra("POITHEMEID"), 0);

		ImageUtil.setIntroBackground(this, findViewById(R.id.food_card_page_bg), null, null, null, themeId);

		CustomImageView logoView = (CustomImageView) findViewById(R.id.foodcard_logo);
		String logoUrl = getIntent().getStringExtra("RESTAURANT_LOGO");
		if (StringUtils.isEmpty(logoUrl)) {
			logoView.setVisibility(View.GONE);
		} else {
			logoView.loadImageUrl(logoUrl);
		}

		TextView sectionView = (TextView) findViewById(R.id.foodcard_section_name);
		if (section != null) {
			sectionView.setText(section.getName());
			// Without a section, imageUrls stays the empty list, so the pager has no pages and the
			// counter is blank.
			imageUrls = section.getImageUrls();
		}
		ImageUtil.setTitleBackground(this, sectionView, themeId);

		pageText = (TextView) findViewById(R.id.foodcard_page_text);
		viewPager = (ViewPager) findViewById(R.id.foodcard_pager);
		viewPager.setAdapter(new FoodCardPagerAdapter(this, imageUrls));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPageNumber(position);
			}
		});
		// ViewPager does not report the first page through onPageSelected, so the counter is set
		// by hand for page 0.
		showPageNumber(0);
	}

	/**
	 * "2 / 5" for the second of five images; nothing without images.
	 */
	private void showPageNumber(int position) {
		// position is zero-based, hence the +1. Position 1 of five images reads "2 / 5".
		pageText.setText(imageUrls.isEmpty() ? "" : (position + 1) + " / " + imageUrls.size());
	}

	@Override
	protected void reload() {
	}
}
