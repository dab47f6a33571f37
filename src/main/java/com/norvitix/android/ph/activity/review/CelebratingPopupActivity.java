/*
 * Lists the OptionItems passed under "reviewcodelist" as tappable arrow rows and returns the
 * tapped row's code to the caller. onCreate sets the texts, wires the close button and reads the
 * extras, then builds the rows. A row tap ends through finishWithSelection with RESULT_OK and the
 * code under "reviewcelebrating". The close button and back both go through finish(), which
 * reports RESULT_CANCELED.
 */
package com.norvitix.android.ph.activity.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.PopupArrowCell;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultListener;
import unnamed.OptionItem;

public class CelebratingPopupActivity extends AndroidProjectFrameworkActivity implements ResultListener {

	@SuppressWarnings("unused")
	private static final String TAG = "CelebratingPopupActivity";

	// VIEW ------------------------------------------

	private TextView titleView;
	private TextView descView;
	private LinearLayout gridLayout;
	private ImageView closeButton;

	// DATA ------------------------------------------

	private List<OptionItem> reviewCodes = new ArrayList<OptionItem>();

	// ACTIVITY METHOD -------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.review_popup_simple);

		titleView = (TextView) findViewById(R.id.review_title);
		if (titleView != null) {
			titleView.setText(R.string.write_review_celebrating);
		}

		descView = (TextView) findViewById(R.id.review_desc);
		if (descView != null) {
			descView.setText(R.string.write_review_celebrating_message);
		}

		gridLayout = (LinearLayout) findViewById(R.id.review_selection_grid);

		closeButton = (ImageView) findViewById(R.id.review_popup_close);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Goes through the overridden finish(), so closing reports RESULT_CANCELED with no
				// data.
				finish();
			}
		});

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without extras the field's empty list stays, so no rows are built.
			reviewCodes = extras.getParcelableArrayList("reviewcodelist");
		}

		populateCells();
	}

	private void populateCells() {
		if (gridLayout != null) {
			gridLayout.removeAllViews();
			// Declared outside the loop so that afterwards it holds the last row added, whose
			// separator is hidden below.
			PopupArrowCell cell = null;
			for (final OptionItem reviewCode : reviewCodes) {
				cell = new PopupArrowCell(this);
				cell.setText(reviewCode.getName());
				// The row's tag keeps its OptionItem so the row can be mapped back to its code.
				cell.setTag(reviewCode);
				gridLayout.addView(cell);
				cell.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Each listener captures its own final loop item, so a tap returns that
						// row's code.
						finishWithSelection(reviewCode.code);
					}
				});
			}

			// no cell is created when the list is empty
			if (cell != null) {
				cell.hideSeparator();
			}
		}
	}

	public void finishWithSelection(String groupCode) {
		Intent data = new Intent();
		data.putExtra("reviewcelebrating", groupCode);
		setResult(RESULT_OK, data);
		// Calls super.finish() directly, because this class's finish() would replace the RESULT_OK
		// result with RESULT_CANCELED.
		super.finish();
	}

	@Override
	public void finish() {
		setResult(RESULT_CANCELED);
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
