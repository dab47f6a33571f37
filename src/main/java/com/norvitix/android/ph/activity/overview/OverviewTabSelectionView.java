/*
 * Shows three tab buttons (info, review, photo), keeps at most one of them checked, and reports
 * the chosen tab to an OnSelectionChangedListener as 1, 2 or 3. Every constructor calls
 * parseAttributes, which inflates the layout, finds the buttons and registers one shared
 * TabSelectListener on all three. Both button callbacks and selectTab go through that listener, so
 * they notify the listener; setSelection only changes checked state. onRestaurantDetailChanged
 * turns two counts from the detail into the review and photo labels, and setTheme or
 * showDefaultTheme restyle the background and buttons.
 */
package com.norvitix.android.ph.activity.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.norvitix.android.ph.R;

import unnamed.ItemDetail;
import unnamed.OverviewViewListAdapter;

public class OverviewTabSelectionView extends OverviewRelativeBaseView{
    private static final String TAG = "OverviewTabSelectionView";

    OverviewTabButtonView infoButton;
    OverviewTabButtonView reviewButton;
    OverviewTabButtonView photoButton;
    OverviewTabButtonView selectedButton;
    /**
     * Set through setOnSelectionChangedListener; may stay null, in which case selection changes
     * are not reported.
     */
    OnSelectionChangedListener selectionListener;
    private View backgroundView;

    public OverviewTabSelectionView(Context context, AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    public OverviewTabSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public OverviewTabSelectionView(Context context) {
        super(context);
        parseAttributes(null);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        selectionListener = listener;
    }

    /**
     * Assigned in parseAttributes during construction, so it is non-null by the time selectTab can
     * run.
     */
    private OverviewTabButtonView.TabSelectListener buttonListener;

    @Override
    protected void parseAttributes(AttributeSet attrs) {

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.overview_tab_selection, this);

        backgroundView = findViewById(R.id.overview_tab_btn_bg);

        // The firstTap flag is ignored: a repeated selection of the same tab unchecks it,
        // re-checks it and reports the index again.
        buttonListener = new OverviewTabButtonView.TabSelectListener() {
            @Override
            public void onTabSelected(OverviewTabButtonView buttonView, boolean firstTap) {

                // Stays 0 when buttonView is none of the three buttons; selectedButton then keeps
                // its old value, is re-checked below and 0 is reported.
                int index = 0;
                Log.d("tabtab","jordan: current = " + selectedButton);
                Log.d("tabtab","jordan: butonView = " + buttonView);
                // The previous button is unchecked before the new one is found, so only one button
                // ends up checked.
                if (selectedButton != null) {
                    selectedButton.setIsChecked(false);
                }
                if (infoButton == buttonView) {
                    selectedButton = infoButton;
                    index = 1;
                }
                if (reviewButton == buttonView) {
                    selectedButton = reviewButton;
                    index = 2;
                }
                if (photoButton == buttonView) {
                    selectedButton = photoButton;
                    index = 3;
                }
                if (selectedButton != null) {
                    selectedButton.setIsChecked(true);
                }
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(index);
                }
            }
        };

        infoButton = (OverviewTabButtonView) findViewById(R.id.overview_tab_btn_info);
        // The info button starts with no lower text, while review and photo move their upper text
        // into the lower line until onRestaurantDetailChanged sets real counts.
        infoButton.setLowerTextView(null);
        infoButton.setOnTabSelectListener(buttonListener);

        reviewButton = (OverviewTabButtonView) findViewById(R.id.overview_tab_btn_review);
        reviewButton.setLowerTextView(reviewButton.getUpperText());
        reviewButton.setUpperTextView(null);
        reviewButton.setOnTabSelectListener(buttonListener);

        photoButton = (OverviewTabButtonView) findViewById(R.id.overview_tab_btn_photo);
        photoButton.setLowerTextView(photoButton.getUpperText());
        photoButton.setUpperTextView(null);
        photoButton.setOnTabSelectListener(buttonListener);
    }

    @Override
    public void setPoiId(String poiId) {
    }

    /**
     * Update review / photo count text views.
     */
    @Override
    public void onRestaurantDetailChanged(ItemDetail detail) {
        // A null detail leaves both labels unchanged.
        if (detail != null) {
            int reviewCount, photoCount;

            // parseInt throws on null or non-numeric text, and the catch turns that into 0; for
            // example "12" gives 12 and "abc" gives 0.
            try {
                reviewCount = Integer.parseInt(detail.warrantyLang1);
            }catch (Exception e) {
                e.printStackTrace();
                reviewCount = 0;
            }
            try {
                photoCount = Integer.parseInt(detail.warrantyLang2);
            }catch (Exception e) {
                e.printStackTrace();
                photoCount = 0;
            }

            // A positive count goes on the upper line with the section name below it, for example
            // "12" over the review label; a count of 0 or less shows only the section name on the
            // upper line.
            if (reviewCount > 0) {
                reviewButton.setUpperTextView(reviewCount+"");
                reviewButton.setLowerTextView(getResources().getString(R.string.restaurant_info_review_section));
            }else {
                reviewButton.setUpperTextView(getResources().getString(R.string.restaurant_info_review_section));
                reviewButton.setLowerTextView(null);
            }

            if (photoCount > 0) {
                photoButton.setUpperTextView(photoCount+"");
                photoButton.setLowerTextView(getResources().getString(R.string.restaurant_info_photo_section));
            }else {
                photoButton.setUpperTextView(getResources().getString(R.string.restaurant_info_photo_section));
                photoButton.setLowerTextView(null);
            }

        }

    }

    /**
     * This only changes checked states and selectedButton. The listener is left untouched; use
     * selectTab to go through the same path as a tap.
     */
    public void setSelection(OverviewViewListAdapter.TabType tab) {
        // A null tab makes the switch throw NullPointerException; any value with no case leaves
        // every button as it is.
        switch (tab) {
            case info:
                selectedButton = infoButton;
                infoButton.setIsChecked(true);
                reviewButton.setIsChecked(false);
                photoButton.setIsChecked(false);
                break;
            case review:
                infoButton.setIsChecked(false);
                selectedButton = reviewButton;
                reviewButton.setIsChecked(true);
                photoButton.setIsChecked(false);
                break;
            case photo:
                infoButton.setIsChecked(false);
                reviewButton.setIsChecked(false);
                selectedButton = photoButton;
                photoButton.setIsChecked(true);
                break;
            default:
                break;
        }
    }

    public void resetSelection(){
        // Only the selectedButton reference moves to infoButton, and only when something was
        // selected; checked states stay as they are, so the next tap unchecks infoButton instead
        // of the button shown as checked.
        if (selectedButton != null) {
            selectedButton = infoButton;
        }
    }

    public void showDefaultTheme() {
        backgroundView.setBackgroundResource(R.drawable.bg_wooden_top_h160);

        infoButton.applyBlueTheme();
        reviewButton.applyBlueTheme();
        photoButton.applyBlueTheme();
    }

    /**
     * The buttons get the theme id before the background is chosen; ids 201 to 204 each pick their
     * own background, and any other id gets the same background as 201.
     */
    public void setTheme(int poiThemeId) {
        infoButton.setTheme(poiThemeId);
        reviewButton.setTheme(poiThemeId);
        photoButton.setTheme(poiThemeId);
        switch (poiThemeId) {
            case 201:
                backgroundView.setBackgroundResource(R.drawable.bg_wooden_top_h160_rms4);
                break;
            case 202:
                backgroundView.setBackgroundResource(R.drawable.bg_wooden_top_h160_rms2);
                break;
            case 203:
                backgroundView.setBackgroundResource(R.drawable.bg_wooden_top_h160_rms1);
                break;
            case 204:
                backgroundView.setBackgroundResource(R.drawable.bg_wooden_top_h160_rms3);
                break;
            default:
                backgroundView.setBackgroundResource(R.drawable.bg_wooden_top_h160_rms4);
                break;
        }
    }

    /**
     * Passes firstTap as true and runs the same listener a tap does, so checked state,
     * selectedButton and the selection listener are all updated; tabs with no case are ignored.
     */
    public void selectTab(OverviewViewListAdapter.TabType tab){
        if(buttonListener != null){
            switch (tab) {
                case info:
                    buttonListener.onTabSelected(infoButton, true);
                    break;
                case review:
                    buttonListener.onTabSelected(reviewButton, true);
                    break;
                case photo:
                    buttonListener.onTabSelected(photoButton, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The index is 1 for info, 2 for review and 3 for photo, or 0 when the button that fired was
     * not one of the three.
     */
    public interface OnSelectionChangedListener{
        void onSelectionChanged(int index);
    }

}
