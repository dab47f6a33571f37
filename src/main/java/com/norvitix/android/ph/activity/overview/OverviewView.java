/*
 * Builds the overview from a single inflated layout with a scroll view, a header made of door
 * photo, face-name and tab views, and three grid views, one for each of the info, review and photo
 * tabs. The constructors call parseAttributes, which looks up all of these children;
 * parseAttributes must finish before detail or poi id calls arrive, because both forward to the
 * children without null checks. Restaurant detail and poi id are passed on to all six child views,
 * so each child redraws its own part of the same data.
 */
package com.norvitix.android.ph.activity.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import com.gt.snssharinglibrary.util.StringUtil;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.item.ObservableScrollView;

import unnamed.ItemDetail;

public class OverviewView extends OverviewRelativeBaseView {
    private static final String TAG = "OverviewView";

    ObservableScrollView scrollView;
    ObservableScrollView innerScrollView;

    OverviewDoorPhotoView doorPhotoView;
    OverviewFaceNameView faceNameView;
    OverviewTabSelectionView tabSelectionView;

    OverviewInfoGridView infoGridView;
    OverviewReviewGridView reviewGridView;
    OverviewPhotoGridView photoGridView;

    int tabIndex = 0;

    public OverviewView(Context context) {
        super(context);
        parseAttributes(null);
    }

    public OverviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public OverviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    @Override
    protected void parseAttributes(AttributeSet attrs) {
        // Every constructor runs this, and findViewById only finds the children after the inflate
        // call below has attached the layout to this view.
        Log.d(TAG, "init");
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.overview_view, this);

        scrollView = (ObservableScrollView) findViewById(R.id.overview_view_scrollview);
        scrollView.setSmoothScrollingEnabled(true);

        doorPhotoView = (OverviewDoorPhotoView) findViewById(R.id.overview_view_door_photo);
        faceNameView = (OverviewFaceNameView) findViewById(R.id.overview_view_face_name);
        tabSelectionView = (OverviewTabSelectionView) findViewById(R.id.overview_view_tabs);

        infoGridView = (OverviewInfoGridView) findViewById(R.id.overview_view_tab_info);
        reviewGridView = (OverviewReviewGridView) findViewById(R.id.overview_view_tab_review);
        photoGridView = (OverviewPhotoGridView) findViewById(R.id.overview_view_tab_photo);

        getViewTreeObserver();
    }

    @Override
    protected void onRestaurantDetailChanged(ItemDetail detail) {

        // Only the argument is checked for null; the children are given the inherited
        // restaurantDetail field rather than the detail argument.
        if (detail != null) {
            doorPhotoView.setRestaurantDetail(restaurantDetail);
            faceNameView.setRestaurantDetail(restaurantDetail);
            tabSelectionView.setRestaurantDetail(restaurantDetail);
            infoGridView.setRestaurantDetail(restaurantDetail);
            reviewGridView.setRestaurantDetail(restaurantDetail);
            photoGridView.setRestaurantDetail(restaurantDetail);
        }

    }

    @Override
    public void setPoiId(String poiId) {
        // Poi ids that StringUtil reports as empty are dropped, so the children keep whatever id
        // they had before.
        if (!StringUtil.isStringEmpty(poiId)) {
            doorPhotoView.setPoiId(poiId);
            faceNameView.setPoiId(poiId);
            tabSelectionView.setPoiId(poiId);
            infoGridView.setPoiId(poiId);
            reviewGridView.setPoiId(poiId);
            photoGridView.setPoiId(poiId);
        }
    }
}
