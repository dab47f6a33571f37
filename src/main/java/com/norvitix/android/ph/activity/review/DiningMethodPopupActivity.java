/*
 * Lets the user pick one code from the OptionItems in "reviewcodelist" and a wait time from a
 * spinner, then returns both. onCreate reads the preselected code and wait-time label from the
 * extras before populate builds its views, so both can be shown as already chosen. populate adds a
 * header, one toggle row per option, a second header and the spinner. Row taps update diningMethod
 * and spinner selections update diningMethodTime. finish(), reached from Done and from back,
 * always hands both back with RESULT_OK.
 */
package com.norvitix.android.ph.activity.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.PopupToggleCell;

import java.util.ArrayList;
import java.util.List;

import unnamed.MapUtils;
import unnamed.ResultListener;
import unnamed.OptionItem;
import unnamed.ReviewPhotoUtils;
import unnamed.StringUtils;

public class DiningMethodPopupActivity extends AndroidProjectFrameworkActivity implements ResultListener {

    @SuppressWarnings("unused")
    private static final String TAG = "DiningMethodPopupActivity";

    // VIEW ------------------------------------------

    private TextView titleView;
    private TextView descView;
    private LinearLayout gridLayout;
    private TextView doneButton;
    private TextView headerLabel;
    private Spinner waitTimeSpinner;
    /**
     * Every toggle row built by populate, kept so onCellSelected can uncheck all but the tapped
     * one.
     */
    private List<PopupToggleCell> toggleCells = new ArrayList<PopupToggleCell>();

    // DATA ------------------------------------------

    private List<OptionItem> reviewCodes = new ArrayList<OptionItem>();
    /**
     * Code of the checked row, or null when none is checked; it starts from the extras and is
     * returned by finish().
     */
    private String diningMethod = null;
    /**
     * Wait time stored as the spinner's label text, for example "25 " followed by the minute
     * string, and not as a number. Preselection matches on that exact text.
     */
    private String diningMethodTime = null;

    // ACTIVITY METHOD -------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.review_popup);

        titleView = (TextView) findViewById(R.id.review_title);
        if (titleView != null) {
            titleView.setText(R.string.write_review_dining_method);
        }

        descView = (TextView) findViewById(R.id.review_desc);
        if (descView != null) {
            descView.setText(R.string.write_review_dining_method_message);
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
        // Adds a bottom padding of 10 dp, converted to pixels and rounded, below the last view in
        // the grid.
        gridLayout.setPadding(0, 0, 0, Math.round(MapUtils.dpToPx(this,10)));
        
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            reviewCodes = extras.getParcelableArrayList("reviewcodelist");
            diningMethod = extras.getString("reviewdiningmethod");
            diningMethodTime = extras.getString("reviewdiningmethodtime");
        }

        populate();
    }

    private void onCellSelected(PopupToggleCell toggleCell) {
        for (PopupToggleCell aToggleCell : toggleCells) {
            // Radio-style: only the tapped row stays checked, and any earlier choice is cleared.
            aToggleCell.setIsChecked(toggleCell == aToggleCell);
        }

        // The tag set in populate carries the row's OptionItem, which supplies the code.
        OptionItem reviewCode = (OptionItem) toggleCell.getTag();
        diningMethod = reviewCode.code;
    }

    private void populate() {
        if (gridLayout != null && reviewCodes != null) {
            gridLayout.removeAllViews();

            // dining method

            final TextView headerView = ReviewPhotoUtils.createSectionHeaderRes(this, R.string.write_review_dining_method);
            int padding5 = (int) getResources().getDimension(R.dimen.dip_5);
            int padding2 = (int) getResources().getDimension(R.dimen.dip_2);
            headerView.setPadding(padding5, padding5, padding5, padding5);
            gridLayout.addView(headerView);

            for (final OptionItem reviewCode : reviewCodes) {
                final PopupToggleCell toggleCell = new PopupToggleCell(this);
                toggleCell.setText(reviewCode.getName());
                toggleCell.setTag(reviewCode);
                // Checks the row whose code equals the one from the extras; with no match or a
                // null code, no row starts checked.
                if (diningMethod != null && diningMethod.equals(reviewCode.code)) {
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

            // wait time
            // header

            TextView headerWaitTimeView = ReviewPhotoUtils.createSectionHeaderRes(this, R.string.write_review_wait_time);
            headerWaitTimeView.setPadding(padding5, padding5, padding5, padding5);
            gridLayout.addView(headerWaitTimeView);

            // wait time
            // spinner

            waitTimeSpinner = new NoDefaultSpinner(this);

            // Sets left, top and right margins of 10 dp, with none at the bottom.
            int margins10 = (int) getResources().getDimension(R.dimen.dip_10);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(margins10, margins10, margins10, 0);
            waitTimeSpinner.setLayoutParams(layoutParams);

            final List<String> minuteOptions = new ArrayList<String>();
            String minText = getResources().getString(R.string.write_review_wating_minute);
            int option = 0;
            int selection = 0;
            // The first loop adds 13 labels from 0 to 60 minutes in steps of 5. The list index
            // equals i, so a match stores i directly.
            for (int i = 0; i <= 12; i++) {
                String optionItem = option + " " + minText;
                minuteOptions.add(optionItem);
                option = option + 5;
                if (diningMethodTime != null && diningMethodTime.equals(optionItem)) {
                    selection = i;
                }
            }
            // After the first loop option is 65, so this makes it 70. The second loop then adds
            // 70, 80 and 90 in steps of 10, giving 16 labels in all.
            option = option + 5;
            for (int i = 12; i < 15; i++) {
                String optionItem = option + " " + minText;
                minuteOptions.add(optionItem);
                option = option + 10;
                if (diningMethodTime != null && diningMethodTime.equals(optionItem)) {
                    // Here i starts at 12 and does not match the list index, so the index of the
                    // label just added is used; for example, 80 minutes gives 14.
                    selection = minuteOptions.size() - 1;
                }
            }

            ArrayAdapter<String> viewAdapter = new ArrayAdapter<String>(fromPage, R.layout.setting_spinner_text, minuteOptions);
            viewAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            waitTimeSpinner.setAdapter(viewAdapter);
            waitTimeSpinner.setBackgroundResource(R.drawable.bg_input_w540);

            gridLayout.addView(waitTimeSpinner);

            // An empty or null stored time leaves the spinner without a set selection. A non-empty
            // time that matches no label falls back to index 0, the 0-minute label.
            if (!StringUtils.isEmpty(diningMethodTime)) {
                waitTimeSpinner.setSelection(selection);
            }

            waitTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Stores the chosen label text itself, so the result carries the same text
                    // used for preselection.
                    diningMethodTime = minuteOptions.get(arg2);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                    diningMethodTime = null;
                }

            });

        }
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // Both values go back even if null, and the result is RESULT_OK on every finish, including
        // back.
        data.putExtra("reviewdiningmethod", diningMethod);
        data.putExtra("reviewdiningmethodtime", diningMethodTime);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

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
