/*
 * Popup that collects an overall score and up to five sub-ratings and hands them back as the
 * activity result. onCreate reads the starting values from the intent extras, and initRatingCells
 * builds a score cell followed by a block of sub-rating cells. finish, reached by the done button
 * or by back, reads every cell into result extras under the same keys. The score cell reports
 * changes through a ResponseListener whose onError string hides or shows the sub-rating block.
 */
package com.norvitix.android.ph.activity.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;

import unnamed.ResponseListener;

public class RatingPopupActivity extends AndroidProjectFrameworkActivity implements ResponseListener {

    private static final String TAG = "RatingPopupActivity";
    // widgets
    private TextView titleView;
    private TextView descView;
    private TextView doneButton;
    private LinearLayout gridLayout;
    private LinearLayout subRatingsLayout;
    private ReviewRatingCell tasteCell;
    private ReviewRatingCell environmentCell;
    private ReviewRatingCell serviceCell;
    private ReviewRatingCell valueCell;
    private ReviewRatingCell hygieneCell;
    private ReviewScoreCell scoreCell;
    // score
    private int scoreValue;
    private int tasteScore;
    private int environmentScore;
    private int serviceScore;
    private int hygieneScore;
    private int valueScore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.rating_popup);
        this.titleView = (TextView) this.findViewById(R.id.review_title);
        if (this.titleView != null) {
            this.titleView.setText(R.string.write_review_ratings);
        }
        this.descView = (TextView) this.findViewById(R.id.review_desc);
        if (this.descView != null) {
            this.descView.setText(R.string.write_review_ratings_message);
        }
        this.doneButton = (TextView) this.findViewById(R.id.review_btn_done);
        if (this.doneButton != null) {
            this.doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RatingPopupActivity.this.finish();
                }
            });
        }

        this.gridLayout = (LinearLayout) this.findViewById(R.id.review_selection_grid);

        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            this.scoreValue = b.getInt("reviewscore", 0);
            this.tasteScore = b.getInt("reviewtaste", 0);
            this.environmentScore = b.getInt("reviewenvir", 0);
            this.serviceScore = b.getInt("reviewservice", 0);
            this.hygieneScore = b.getInt("reviewhygiene", 0);
            this.valueScore = b.getInt("reviewvalueformoney", 0);
            // diningMethod decides whether the environment cell exists, so it has to be read
            // before initRatingCells runs.
            this.diningMethod = b.getBoolean("reviewdiningmethod", false);
        }
        this.initRatingCells();
        // Sub-ratings start hidden when the incoming score is 4 and shown otherwise; later score
        // changes toggle them through scoreChangedListener.
        this.setSubRatingsVisible(this.scoreValue == 4);
    }

    /**
     * Both containers are cleared first, so the cells can be rebuilt without duplicates; without
     * the grid, nothing is built.
     */
    private void initRatingCells() {
        if (this.gridLayout == null) {
            return;
        }
        if (this.subRatingsLayout != null) {
            this.subRatingsLayout.removeAllViews();
        }
        this.gridLayout.removeAllViews();

        LinearLayout.LayoutParams params;

        this.scoreCell = new ReviewScoreCell(this);
        this.scoreCell.setScoreChangedCallback(this.scoreChangedListener);
        if (this.scoreValue > 0) {
            this.scoreCell.setScore(this.scoreValue);
        }
        this.gridLayout.addView(this.scoreCell);

        // Sub-ratings get their own vertical container below the score cell, so one visibility
        // change hides or shows them all together.
        this.subRatingsLayout = new LinearLayout(this);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.subRatingsLayout.setLayoutParams(params);
        this.subRatingsLayout.setOrientation(LinearLayout.VERTICAL);
        this.gridLayout.addView(this.subRatingsLayout);

        this.tasteCell = new ReviewRatingCell(this);
        if (this.tasteScore > 0) {
            this.tasteCell.setRating(this.tasteScore);
        }
        this.tasteCell.setText(R.string.write_review_taste);
        this.subRatingsLayout.addView(this.tasteCell);

        // The environment cell is built only when diningMethod is set, so environmentCell can stay
        // null.
        if (this.diningMethod) {
            this.environmentCell = new ReviewRatingCell(this);
            if (this.environmentScore > 0) {
                this.environmentCell.setRating(this.environmentScore);
            }
            this.environmentCell.setText(R.string.write_review_environment);
            this.subRatingsLayout.addView(this.environmentCell);
        }

        this.serviceCell = new ReviewRatingCell(this);
        if (this.serviceScore > 0) {
            this.serviceCell.setRating(this.serviceScore);
        }
        this.serviceCell.setText(R.string.write_review_service);
        this.subRatingsLayout.addView(this.serviceCell);

        this.hygieneCell = new ReviewRatingCell(this);
        if (this.hygieneScore > 0) {
            this.hygieneCell.setRating(this.hygieneScore);
        }
        this.hygieneCell.setText(R.string.write_review_hygiene);
        this.subRatingsLayout.addView(this.hygieneCell);

        this.valueCell = new ReviewRatingCell(this);
        if (this.valueScore > 0) {
            this.valueCell.setRating(this.valueScore);
        }
        this.valueCell.setText(R.string.wirte_review_value_for_money);
        this.subRatingsLayout.addView(this.valueCell);
    }

    private boolean diningMethod = false;

    /**
     * Returns RESULT_OK with the current values, which requires the cells from initRatingCells.
     * reviewenvir is put only when the environment cell was built, so it is absent when
     * diningMethod was false.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("reviewscore", this.scoreCell.getScore());
        intent.putExtra("reviewtaste", this.tasteCell.getRating());
        if (this.environmentCell != null) {
            intent.putExtra("reviewenvir", this.environmentCell.getRating());
        }
        intent.putExtra("reviewservice", this.serviceCell.getRating());
        intent.putExtra("reviewhygiene", this.hygieneCell.getRating());
        intent.putExtra("reviewvalueformoney", this.valueCell.getRating());
        this.setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * Back goes through finish as well, so the ratings are returned rather than dropped.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void reload() {

    }

    @Override
    public void onError(String reponseString) {

    }

    /**
     * The score cell calls onError with "true" to hide the sub-ratings and with any other string
     * to show them; its onSuccess2 does nothing.
     */
    private ResponseListener scoreChangedListener = new ResponseListener() {
        @Override
        public void onSuccess2(Object resultObject) {
        }

        @Override
        public void onError(String reponseString) {
            boolean hide = reponseString.equals("true");
            RatingPopupActivity.this.setSubRatingsVisible(hide);
        }
    };

    // true hides the sub-ratings, false shows them
    private void setSubRatingsVisible(boolean b) {
        // INVISIBLE keeps the block's space in the layout, so the popup keeps its size while the
        // sub-ratings are hidden.
        if (this.subRatingsLayout != null) {
            this.subRatingsLayout.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
            Log.d(TAG, (b ? "hide" : "show") + " sub-ratings");
        }
    }

    @Override
    public void onSuccess2(Object resultObject) {

    }

}
