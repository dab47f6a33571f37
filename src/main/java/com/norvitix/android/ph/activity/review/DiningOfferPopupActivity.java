/*
 * Shows one toggle row per OptionItem from "reviewcodelist" and returns the checked code. onCreate
 * reads the code to preselect and a second value, diningOfferOther, from the extras, and then
 * populate builds the rows. A tap goes through onCellSelected and leaves only that row checked.
 * finish(), reached from Done and from back, returns both values with RESULT_OK.
 */
package com.norvitix.android.ph.activity.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.PopupToggleCell;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultListener;
import unnamed.OptionItem;

public class DiningOfferPopupActivity extends AndroidProjectFrameworkActivity implements ResultListener {

	@SuppressWarnings("unused")
	private static final String TAG = "DiningMethodPopupActivity.java";

	// VIEW ------------------------------------------

	private TextView titleView;
	private TextView descView;
	private LinearLayout gridLayout;
	private TextView doneButton;

	/**
	 * Every row built by populate, kept so onCellSelected can uncheck the others.
	 */
	private List<PopupToggleCell> toggleCells = new ArrayList<PopupToggleCell>();

	// DATA ------------------------------------------

	private List<OptionItem> reviewCodes = new ArrayList<OptionItem>();
	private String diningOffer = null;
	/**
	 * Read from the extras and handed back by finish(); nothing in this class changes it.
	 */
	private String diningOfferOther = null;

	// ACTIVITY METHOD -------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.review_popup);

		titleView = (TextView) findViewById(R.id.review_title);
		if (titleView != null) {
			titleView.setText(R.string.write_review_dining_offer);
		}

		descView = (TextView) findViewById(R.id.review_desc);
		if (descView != null) {
			descView.setText(R.string.write_review_dining_offer_message);
		}

		doneButton = (TextView) findViewById(R.id.review_btn_done);
		if (doneButton != null) {
			doneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
		}

		gridLayout = (LinearLayout) findViewById(R.id.review_selection_grid);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			reviewCodes = extras.getParcelableArrayList("reviewcodelist");
			diningOffer = extras.getString("reviewdiningoffer");
			diningOfferOther = extras.getString("reviewdiningofferother");
		}

		populate();
	}

	private void onCellSelected(PopupToggleCell toggleCell) {
		for (PopupToggleCell aToggleCell : toggleCells) {
			// Only the tapped row stays checked, and the earlier choice is cleared.
			aToggleCell.setIsChecked(toggleCell == aToggleCell);
		}

		OptionItem reviewCode = (OptionItem) toggleCell.getTag();
		// The row's tag, set in populate, holds its OptionItem, which gives the code to return.
		diningOffer = reviewCode.code;
	}

	private void populate() {
		if (gridLayout != null) {
			gridLayout.removeAllViews();
			for (final OptionItem reviewCode : reviewCodes) {
				final PopupToggleCell toggleCell = new PopupToggleCell(this);
				toggleCell.setText(reviewCode.getName());
				toggleCell.setTag(reviewCode);
				// Preselects the row whose code matches the extra; with a null or unmatched code,
				// all rows start unchecked.
				if (diningOffer != null && diningOffer.equals(reviewCode.code)) {
					toggleCell.setIsChecked(true);
				}
				toggleCells.add(toggleCell);
				gridLayout.addView(toggleCell);
				toggleCell.setCustomClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onCellSelected(toggleCell);
					}
				});
			}
		}
	}

	@Override
	public void finish() {
		Intent data = new Intent();
		// Both values go back even if null, and RESULT_OK is set on every finish, so Done and back
		// both keep the choice.
		data.putExtra("reviewdiningoffer", diningOffer);
		data.putExtra("reviewdiningofferother", diningOfferOther);
		setResult(RESULT_OK, data);
		super.finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * reload and the ResultListener callbacks are required overrides and do nothing here.
	 */
	@Override
	protected void reload() {
	}

	@Override
	public void onSuccess2(Object data) {
	}

	@Override
	public void onError(String error) {
	}
}
