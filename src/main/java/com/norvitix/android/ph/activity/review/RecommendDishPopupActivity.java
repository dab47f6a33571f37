/*
 * Shows a popup where the user picks recommended dishes from toggle cells and can type in new
 * ones, then returns the picks to the caller. onCreate builds the dish list from the
 * "reviewrecommended" extra plus ReviewManager.reviewTitles, and seeds the selection from
 * ReviewManager.reviewBodies. Cell clicks toggle entries in selectedDishes by the index stored on
 * each cell. Adding a dish prepends it and rebuilds the grid, which re-tags every cell. finish()
 * copies the selection into reviewBodies and the result Intent; the done button and the back key
 * both go through it.
 */
package com.norvitix.android.ph.activity.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.PopupToggleCell;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;
import unnamed.ResultListener;
import unnamed.ReviewManager;
import unnamed.StringUtils;

/**
 * Popup of toggle cells, one per dish. The selection is kept in selectedDishes and written back to
 * ReviewManager and the result Intent on every exit.
 */
public class RecommendDishPopupActivity extends AndroidProjectFrameworkActivity implements ResultListener {

    private TextView doneButton;
    private TextView reviewTitle;
    private TextView reviewDesc;
    private TextView addDishButton;
    private EditText dishInput;
    private View.OnClickListener cellClickListener;

    /**
     * Pool of cells reused by position; it grows in refreshDishGrid but is never trimmed, so it
     * can hold more cells than dishes.
     */
    private List<PopupToggleCell> dishCells = new ArrayList<PopupToggleCell>();
    /**
     * Kept as its own ArrayList, separate from reviewBodies, so finish() can clear reviewBodies
     * and refill it from this list.
     */
    private List<String> selectedDishes = new ArrayList<String>();
    private LinearLayout selectionGrid;

    /**
     * Position i here matches the cell tagged i.
     */
    private List<String> dishes = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.review_popup_dish);

        reviewTitle = (TextView) findViewById(R.id.review_title);
        if (null != reviewTitle) {
            reviewTitle.setText(R.string.write_review_recommended_dish);
        }
        reviewDesc = (TextView) findViewById(R.id.review_desc);
        if (null != reviewDesc) {
            reviewDesc.setText(R.string.write_review_recommened_dish_message);
        }
        doneButton = (TextView) findViewById(R.id.review_btn_done);
        if (null != doneButton) {
            doneButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    finish();
                }
            });
        }
        selectionGrid = (LinearLayout) findViewById(R.id.review_selection_grid);

        dishInput = (EditText) findViewById(R.id.review_dish_text);
        addDishButton = (TextView) findViewById(R.id.review_dish_add);

        if (null != addDishButton) {
            addDishButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // Emptiness is checked on the raw text, and the trimmed text is what gets
                    // stored and compared.
                    final String text = dishInput.getText().toString();
                    if (!StringUtils.isEmpty(text)) {
                        String trimmed = text.trim();
                        if (!dishes.contains(trimmed)) {
                            // Prepending shifts every existing dish by one, so the earlier tags
                            // point at the wrong dishes until refreshDishGrid re-tags them. For
                            // example, adding "C" to ["A","B"] gives ["C","A","B"], with tags C=0,
                            // A=1 and B=2.
                            dishes.add(0, trimmed);

                            selectedDishes.add(trimmed);
                            if (ReviewManager.getInstance().reviewTitles == null) {
                                ReviewManager.getInstance().reviewTitles = new ArrayList<String>();
                            }

                            // Also stored on the shared ReviewManager so the added dish shows up again
                            // the next time this popup opens.
                            ReviewManager.getInstance().reviewTitles.add(0, trimmed);
                            refreshDishGrid();
                        }
                        // The field is cleared even when the dish was a duplicate and nothing was
                        // added.
                        dishInput.setText("");
                    }
                }
            });
        }

        if (getIntent().getExtras() != null) {

            // The list from the extra is used directly and then extended, so the saved
            // reviewTitles appear after the passed-in dishes. This happens only when extras exist;
            // otherwise dishes stays empty.
            dishes = getIntent().getStringArrayListExtra("reviewrecommended");
            if (dishes == null) {
                dishes = new ArrayList<String>();
            }

            if (ReviewManager.getInstance().reviewTitles != null) {
                dishes.addAll(ReviewManager.getInstance().reviewTitles);
            } else {
                ReviewManager.getInstance().reviewTitles = new ArrayList<String>();
            }
        }

        if (ReviewManager.getInstance().reviewBodies != null) {
            selectedDishes.addAll(ReviewManager.getInstance().reviewBodies);
        }

        initCellClickListener();

        refreshDishGrid();
    }

    @Override
    protected void reload() {

    }

    @Override
    public void onSuccess2(final Object response) {

    }

    @Override
    public void onError(final String e) {
    }

    private void initCellClickListener() {
        cellClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (v.getTag() != null) {
                    // The tag is the position that refreshDishGrid set on the cell's blocker view
                    // and is used as an index into dishes.
                    int cellIndex = (Integer) v.getTag();
                    LogUtils.logDebug("onClick " + cellIndex);
                    PopupToggleCell cell = null;

                    if (cellIndex < dishCells.size()) {
                        cell = dishCells.get(cellIndex);
                    }
                    if (cell != null) {
                        // The new state is worked out before the cell is updated, so the selection
                        // list and the cell change together.
                        boolean isChecked = !cell.isChecked();
                        String selectedfactor = dishes.get(cellIndex);

                        if (isChecked) {

                            if (!selectedDishes.contains(selectedfactor)) {
                                selectedDishes.add(selectedfactor);
                            }

                        } else {

                            if (selectedDishes.contains(selectedfactor)) {
                                // Removes by value, so the first equal string is dropped, not the
                                // entry at cellIndex.
                                selectedDishes.remove(dishes.get(cellIndex));
                            }

                        }
                        cell.setIsChecked(isChecked);

                    }
                }
            }
        };
    }

    /**
     * Rebuilds the grid from dishes in order. Each pooled cell gets its text, index tag, checked
     * state from selectedDishes, and click listener set again, so this must rerun whenever dishes
     * changes.
     */
    private void refreshDishGrid() {
        if (selectionGrid != null) {
            // Views are detached first, because a pooled cell would fail to be added again while
            // it still has a parent.
            selectionGrid.removeAllViews();
            for (int numIndex = 0; numIndex < this.dishes.size(); numIndex++) {
                if (numIndex >= dishCells.size()) {
                    dishCells.add(new PopupToggleCell(this));
                }

                PopupToggleCell cell = dishCells.get(numIndex);
                if (cell != null) {
                    cell.setText(dishes.get(numIndex));
                    cell.getBlocker().setTag(numIndex);
                    if (selectedDishes.contains(dishes.get(numIndex))) {
                        cell.setIsChecked(true);
                    } else {
                        cell.setIsChecked(false);
                    }
                    cell.setCustomClickListener(cellClickListener);
                    selectionGrid.addView(cell);

                }

            }
            selectionGrid.invalidate();
        }
    }

    @Override
    public void finish() {

        // The shared list is replaced, not merged, so dishes unchecked here are dropped from it.
        ReviewManager.getInstance().reviewBodies.clear();
        ReviewManager.getInstance().reviewBodies.addAll(selectedDishes);

        Intent returnIntent = new Intent();
        // The cast holds because selectedDishes is created as an ArrayList and never reassigned.
        returnIntent.putStringArrayListExtra("reviewrecommended", (ArrayList<String>) selectedDishes);

        setResult(RESULT_OK, returnIntent);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through finish() so the selection is saved and RESULT_OK is returned
        // on this exit too.
        finish();
    }
}
