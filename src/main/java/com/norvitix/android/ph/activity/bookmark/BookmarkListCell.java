/*
 * List row that inflates bookmark_list_cell into itself and fills its views from an ItemRecord.
 * Text, the lock icon and the image are set at once. Category tags are built later in a posted
 * runnable into horizontal rows that wrap by measured width.
 */
package com.norvitix.android.ph.activity.bookmark;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

import unnamed.ItemRecord;
import unnamed.PoiCategory;
import unnamed.StringUtils;

/**
 * A list row for an ItemRecord. Every child view is null-checked, so a layout without one of the
 * ids still binds.
 */
public class BookmarkListCell extends RelativeLayout {

	protected CustomImageView image;
	protected TextView titleView;
	protected TextView costAndTypeView;
	protected TextView smileCountView;
	protected TextView cryCountView;
	protected LinearLayout categoryLayout;
	protected ImageView lockIcon;
	protected TextView distanceView;

	private static final String logTag = "BookmarkListCell";
	
	public BookmarkListCell(Context context) {
		super(context);
		initViews();
	}

	public BookmarkListCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public BookmarkListCell(Context context, AttributeSet attrs, int defaultVal) {
		super(context, attrs, defaultVal);
		initViews();
	}

	/**
	 * Each constructor inflates into this view, so the found views are direct descendants. An id
	 * missing from the layout leaves its field null.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.bookmark_list_cell, this);

		image = (CustomImageView) findViewById(R.id.restaurant_cell_img);
		lockIcon = (ImageView) findViewById(R.id.restaurant_cell_lock);
		categoryLayout = (LinearLayout)findViewById(R.id.restaurant_cell_bookmarkcate);
		titleView = (TextView) findViewById(R.id.restaurant_cell_title);
		distanceView = (TextView) findViewById(R.id.restaurant_cell_dist);
		costAndTypeView = (TextView) findViewById(R.id.restaurant_cell_cost_and_type);
		smileCountView = (TextView) findViewById(R.id.restaurant_cell_smilecount);
		cryCountView = (TextView) findViewById(R.id.restaurant_cell_crycount);
	}

	/**
	 * The index i becomes the visible prefix, so i = 3 gives "3. " followed by the formatted
	 * address.
	 */
	public void bind(final ItemRecord listing, int i) {
		// A null record only clears the image. Text views keep whatever an earlier bind put in
		// them.
		if (listing == null) {
			if (image != null) {
				image.loadImageUrl(null);
			}
			return;
		}
		if (titleView != null) {
			titleView.setText(i + ". " + listing.formatLineAddress());
		}
		if (costAndTypeView != null) {
			String buffer = listing.joinAddressParts();
			costAndTypeView.setText(buffer);
		}
		if (smileCountView != null) {
			smileCountView.setText(listing.contactEmail);
		}
		if (cryCountView != null) {
			cryCountView.setText(listing.contactFax);
		}
		// Whether the lock shows depends on extraText, as decided in setPublic.
		setPublic(listing.extraText);

		if (image != null) {
			image.loadImageUrl(listing.contactName);
		}
		// categories are laid out after the cell has been measured,
		// wrapping to a new row whenever the current one is full
		post(new Runnable() {

			@Override
			public void run() {

				if (categoryLayout != null) {
					// Clearing first stops a rebind of a reused cell from stacking old tag rows.
					categoryLayout.removeAllViews();
					if (listing.tagList != null) {
						int w = 0;
						LinearLayout linLayout = null;
						for (PoiCategory tag : listing.tagList) {
							if (tag == null) {
								continue;
							}

							TextView textView = new TextView(
									getContext(), null,
									R.style.styleWhite1);
							textView.setText(tag.getName());
							textView.setTextAppearance(getContext(),
									R.style.styleWhite1);
							textView.setGravity(Gravity.CENTER);
							textView.setBackgroundResource(R.drawable.bg_sponsor_en_temp);
							textView.setMaxLines(1);

							if (linLayout == null) {
								linLayout = new LinearLayout(getContext());
								linLayout
								.setLayoutParams(new LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.WRAP_CONTENT));
								linLayout.setOrientation(LinearLayout.HORIZONTAL);
								categoryLayout.addView(linLayout);
								// Each new row starts its running width at zero.
								w = 0;
							}
							int margin = (int) getResources().getDimension(R.dimen.dip_2);
							int padding = (int) getResources().getDimension(R.dimen.dip_6);
							textView.setPadding(padding, margin, padding, margin);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							params.setMargins(margin, margin, margin, margin);
							textView.setLayoutParams(params);

							textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
							float mw = categoryLayout.getWidth();
							// Each tag is counted as its measured width plus four margins. For
							// example, a 60 px text with a 3 px margin adds 72.
							w += textView.getMeasuredWidth() + margin*4;
							Log.d(logTag,"mw:"+mw+"w:"+w);
							// When the running total passes the container width, the tag opens a
							// fresh row and w restarts at its bare measured width. For example,
							// with mw 300 and w 280, a tag adding 40 gives 320, so it moves down.
							// This relies on categoryLayout having been laid out; a width of 0
							// sends each tag to a new row.
							if (w > mw) {
								linLayout = new LinearLayout(getContext());
								linLayout
								.setLayoutParams(new LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.WRAP_CONTENT));
								linLayout.setOrientation(LinearLayout.HORIZONTAL);
								categoryLayout.addView(linLayout);
								linLayout.addView(textView);
								w = textView.getMeasuredWidth();
							}
							else
								linLayout.addView(textView);
						}
					}
				}
			}
		});
	}

	/**
	 * A null or empty type counts as public and hides the lock. Otherwise only "1" is public, so
	 * "0" or any other value shows the lock.
	 */
	public void setPublic(String type) {
		if (lockIcon != null) {
			boolean isPublic = true;
			if(!StringUtils.isEmpty(type)){
				isPublic = type.equals("1");
			}
			lockIcon.setVisibility(isPublic ? View.GONE : View.VISIBLE);
		}
	}
}
