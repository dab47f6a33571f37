/*
 * Shows a swipeable pager of one place's photos, passed in through the launching intent, with each
 * photo's caption, rating label, author line and the title of the review it belongs to. onCreate
 * reads the extras, clamps the start index and total, builds the pager and binds the first photo.
 * Each page change rebinds the views and sends a review request; its reply reaches the callback
 * field, which redraws the title. Showing the last loaded photo while fewer than totalCount are
 * loaded requests the next page, and the activity, as listener, appends the photos and advances
 * currentPage. finish hands the grown list and page back to the caller.
 */
package com.norvitix.android.ph.activity.overview.photo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gt.snssharinglibrary.Config;
import com.gt.snssharinglibrary.service.SNSService;
import com.gt.snssharinglibrary.service.impl.FacebookService30Impl;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.overview.review.OverviewReviewActivity;
import com.norvitix.android.ph.item.ViewPagerWithImageViewTouch;
import com.norvitix.android.ph.ui.EllipsizingTextView;
import com.norvitix.android.ph.ui.ORUserAvatar;
import com.norvitix.android.ph.ui.menu.DropDownHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GaManager;
import unnamed.ApiTask;
import unnamed.PhotoItem;
import unnamed.CouponListResult;
import unnamed.PreferenceParser;
import unnamed.PhotoManager;
import unnamed.PhotoPagerAdapter;
import unnamed.Review;
import unnamed.ReviewManager;
import unnamed.ResponseListener;
import unnamed.ShareContent;
import unnamed.StringUtils;

public class OverviewImageActivity extends AndroidProjectFrameworkActivity implements ResponseListener {

    public static final int REQUEST_CODE = 701;
    private static final String TAG = "OverviewImageActivity";
    private DropDownHeader dropDownHeader;
    private RelativeLayout detailLayout;
    private ORUserAvatar avatar;
    private TextView titleView;
    private EllipsizingTextView ellipsisTitleView;
    private ImageButton detailToggleButton;
    private LinearLayout titleContentLayout;
    private TextView titleDescView;
    private RelativeLayout captionGrid;
    private TextView captionView;
    private ImageView captionImage;
    private RelativeLayout photoArea;
    private ImageView scoreIcon;
    private View contentView;
    private PhotoPagerAdapter photoAdapter;
    private ViewPagerWithImageViewTouch viewPager;
    private Drawable captionBackground;
    /**
     * Latest review detail request; every fetchReview call overwrites it, so onDestroy can cancel
     * only the most recent one.
     */
    private ApiTask reviewDetailTask;
    /**
     * Pending next-page request, set by loadMore and cleared by either listener method when the
     * reply arrives.
     */
    private ApiTask currentTask;
    private SNSService snsService;
    /**
     * Last review parsed by callback; openReviewPage only proceeds when it is non-null with a
     * non-empty id.
     */
    private Review reviewDetail = null;

    boolean isReady = false;

    /**
     * Photos shown by the pager; replaced by the intent's list in onCreate and grown by onError,
     * then returned from finish.
     */
    List<PhotoItem> photoList = new ArrayList<PhotoItem>();
    int currentIndex = 0;
    /**
     * Total photo count for the place; onCreate raises it to at least the loaded count, so extras
     * of 5 with 8 photos give 8 and paging stops.
     */
    int totalCount = 0;

    private boolean isDetailExpanded = false;

    private String titleText = "";
    /**
     * Shortened title built by updateTitleLayout; bindPhoto clears both strings for every new
     * photo.
     */
    private String truncatedTitle = "";

    /**
     * Blocks a second page request while one is pending; cleared in onError and onSuccess2.
     */
    private boolean isLoadingMore = false;
    /**
     * Receives review detail replies; only onError reacts, parsing the string into a Review and
     * redrawing the title, while onSuccess2 ignores failures.
     */
    private ResponseListener callback = new ResponseListener() {

        @Override
        public void onSuccess2(Object result) {
        }

        @Override
        public void onError(String errMsg) {
            if (errMsg != null) {
                Review review = ReviewManager.parseReview(errMsg);
                // A null parse leaves the previous reviewDetail and the views unchanged.
                if (review != null) {
                    reviewDetail = review;
                    updateReviewView();
                }
            }
        }
    };
    /**
     * Next page to request; onCreate overwrites it with the "page" extra, which reads as 0 when
     * that key is absent from a non-null bundle.
     */
    private int currentPage = 1;
    /**
     * Not read here; it is only copied from the extras into the result that finish returns.
     */
    private boolean fromDoorPhoto = false;
    String poiId = null;
    String restaurantTitle = null;
    String shareInfo = null;
    ShareContent shareDetail = null;
    String popularTagList = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.overview_details, null);
        detailLayout = (RelativeLayout) this
                .findViewById(R.id.overview_details);

        dropDownHeader = (DropDownHeader) this.findViewById(R.id.common_header);
        avatar = (ORUserAvatar) findViewById(R.id.overview_details_avatar);
        titleView = (TextView) findViewById(R.id.overview_details_title);
        contentView = (View) findViewById(R.id.overview_details);
        detailToggleButton = (ImageButton) findViewById(R.id.overview_detail_button);
        titleContentLayout = (LinearLayout) findViewById(R.id.title_content_layout);
        titleDescView = (TextView) findViewById(R.id.overview_details_title_desc);
        captionGrid = (RelativeLayout) findViewById(R.id.overview_details_caption_grid);
        captionView = (TextView) findViewById(R.id.overview_details_caption);
        captionImage = (ImageView) findViewById(R.id.overview_details_caption_img);
        photoArea = (RelativeLayout) this
                .findViewById(R.id.overview_details_photo_area);

        scoreIcon = (ImageView) findViewById(R.id.overview_details_score_icon);
        // The score icon is hidden for good; no other code in this class shows it again.
        scoreIcon.setVisibility(View.GONE);

        captionBackground = this.getResources().getDrawable(
                R.drawable.bg_photo_caption);

        // Show the expand button only while the title is ellipsized
        EllipsizingTextView.EllipsizeListener listener = new EllipsizingTextView.EllipsizeListener() {
            @Override
            public void onEllipsizeChanged(boolean isEllipsized) {
                if (isEllipsized) {
                    detailToggleButton.setVisibility(View.VISIBLE);
                } else {
                    detailToggleButton.setVisibility(View.GONE);
                }
            }

        };
        ellipsisTitleView = (EllipsizingTextView) findViewById(R.id.overview_details_title_ellipsis);
        ellipsisTitleView.addListener(listener);

        // With no extras every field keeps its default, so photoList stays empty.
        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            this.poiId = bundle.getString("poi_id");

            ArrayList<PhotoItem> listPhotoItems = bundle.getParcelableArrayList("photo_detail");
            if (listPhotoItems != null) {
                photoList = listPhotoItems;
                PhotoManager.applyRatingCache(poiId, photoList);
            }

            this.currentIndex = bundle.getInt("pos", 0);

            // Clamps the start index to the last photo, e.g. pos 10 with 6 photos becomes 5.
            if (currentIndex >= photoList.size()) {
                currentIndex = photoList.size() - 1;
            }

            totalCount = bundle.getInt("total_count", 0);

            if (totalCount < photoList.size()) {
                totalCount = photoList.size();
            }

            // currentPage must be read before trackPhotoView below, which reports it.
            this.currentPage = bundle.getInt("page");
            this.restaurantTitle = bundle.getString("restaurant_title");
            shareInfo = bundle.getString("share_info");
            shareDetail = (ShareContent) bundle.getParcelable("share_detail");
            popularTagList = bundle.getString("restaurant_popular_tag_list");
            this.fromDoorPhoto = bundle.getBoolean("from_door_photo", false);
            this.dropDownHeader.setTitle(restaurantTitle);
        }

        // Tapping the title area opens the full review, but only once a review has loaded.
        titleContentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OverviewImageActivity.this.openReviewPage();
            }
        });

        // Order matters: tracking uses poiId and currentPage from the extras, and setupPager needs
        // photoList and currentIndex already set.
        this.trackPhotoView(this.poiId);
        this.setupCommonViews();
        this.setupPager();

        if (detailToggleButton != null) {
            detailToggleButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // When expanded, collapse back to the ellipsized view with the down arrow;
                    // when collapsed, show the full titleView with the up arrow.
                    if (isDetailExpanded) {
                        detailToggleButton.setImageDrawable(getResources()
                                .getDrawable(
                                        R.drawable.btn_overview_detail_down));
                        ellipsisTitleView.setVisibility(View.VISIBLE);
                        titleView.setVisibility(View.GONE);
                    } else {
                        detailToggleButton
                                .setImageDrawable(getResources().getDrawable(
                                        R.drawable.btn_overview_detail_up));
                        ellipsisTitleView.setVisibility(View.GONE);
                        titleView.setVisibility(View.VISIBLE);
                    }

                    contentView.invalidate();

                    // Flips the flag only after the views are swapped; bindPhoto resets it to
                    // false for every new photo.
                    isDetailExpanded = !isDetailExpanded ? true : false;
                }
            });
        }


        // Binding already sends a review request without a loading dialog.
        showPhotoAt(currentIndex);

        // A second request for the same review, this time with the loading dialog, replaces
        // reviewDetailTask so only this one is cancelled in onDestroy.
        fetchReview(currentPhoto().reviewId, true);

        // The sharing Config flags are static and are set before the service instance is obtained
        // and given onCreate.
        Config.SHOW_LOADING_DIALOG = true;
        Config.facebook30SharingType = Config.SHARING_TYPE.PLAIN_TEXT;
        snsService = FacebookService30Impl.getInstance();

        // The lifecycle methods below forward to snsService only when it is non-null.
        snsService.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (snsService != null) {
            snsService.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (snsService != null) {
            snsService.onStop();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (snsService != null) {
            snsService.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (snsService != null) {
            snsService.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        // Returns the list, including pages appended by loadMore, and currentPage, which after
        // each load is one past the page the server reported.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The cast holds because photoList is either the initial ArrayList or the ArrayList read
        // from the extras.
        bundle.putParcelableArrayList("photo_detail", (ArrayList<? extends Parcelable>) photoList);
        bundle.putBoolean("from_door_photo", this.fromDoorPhoto);
        bundle.putInt("page", currentPage);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    private void reset() {
    }

    /**
     * Sends the photo view and the SR2 event for the given POI to analytics.
     */
    private void trackPhotoView(String poiIdParam) {
        // The view name is the region-prefixed ".Photo." plus the POI id, with an empty map of
        // extra fields.
        GaManager.getInstance().sendView(
                this,
                "",
                GaManager.getInstance().prefixWithRegion(
                        ".Photo." + poiIdParam), new HashMap<String, String>());

        // For SR2
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("POIID", poiIdParam);
        // The page goes into the event as a string, e.g. currentPage 2 becomes "2".
        map.put("Page", "" + currentPage);
        GaManager.getInstance().sendEvent(
                this,
                "SR2 related",
                "or.poi.get-mostliked", map);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each task is reset to release its data, cancelled and then dropped, so no reply is
        // handled after destruction through these references.
        if (this.reviewDetailTask != null && reviewDetailTask instanceof ApiTask) {
            ((ApiTask) this.reviewDetailTask).reset();
            this.reviewDetailTask.cancel(true);
            this.reviewDetailTask = null;
            Log.i(TAG, "OverviewImageActivityonPause---release mGetReviewDetailWithReviewIdTask Data");
        }

        if (this.currentTask != null && currentTask instanceof ApiTask) {
            this.currentTask.reset();
            this.currentTask.cancel(true);
            this.currentTask = null;
            Log.i(TAG, "OverviewImageActivityonPause---release currentTask Data");
        }
    }

    @Override
    protected void reload() {
    }

    // -----------------------------
    // Widget Services
    // -----------------------------

    /**
     * Container for widgets to display details information of this activity.
     */
    @Override
    public View getContentView() {
        return this.detailLayout;
    }

    private void setupPager() {
        // Removes the previous pager first so repeated calls do not stack pagers in the photo
        // area.
        this.photoArea.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeAllViews();
        }
        this.viewPager = new ViewPagerWithImageViewTouch(this);
        this.photoArea.addView(this.viewPager);
        // The adapter is given photoList; onError calls notifyDataSetChanged after appending to
        // that same list.
        this.photoAdapter = new PhotoPagerAdapter(this, poiId, photoList);

        this.viewPager.setAdapter(this.photoAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // showPhotoAt may trigger loadMore when the selected page is the last loaded one.
                showPhotoAt(i);
                // Guards the list access before tracking the page's own POI id.
                if (i < photoList.size()) {
                    trackPhotoView(photoList.get(i).poiId);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Moves the pager to the start index taken from the extras.
        this.viewPager.setCurrentItem(this.currentIndex);
    }

    private PhotoItem currentPhoto() {
        // Throws if photoList is empty, since currentIndex then does not point at any photo.
        return this.photoList.get(this.currentIndex);
    }

    private void openReviewPage() {
        Intent intent = new Intent(OverviewImageActivity.this,
                OverviewReviewActivity.class);
        Bundle bundle = new Bundle();
        // Without a loaded review that has an id, the tap does nothing.
        if (reviewDetail != null && !StringUtils.isEmpty(reviewDetail.id)) {
            ArrayList<Review> reviewList = new ArrayList<Review>();
            reviewList.add(reviewDetail);
            bundle.putParcelableArrayList("review_detail", reviewList);
            bundle.putString("poi_id", getPoiId());
            bundle.putString("restaurant_title", getPoiTitle());
            bundle.putString("share_info", getShareText());
            bundle.putParcelable("share_detail", getShareContent());
            bundle.putString("restaurant_popular_tag_list",
                    getPopularTagList());
            // Describes a one-item review list: start and end 0, total 1, page 0.
            bundle.putInt("startNum", 0);
            bundle.putInt("endNum", 0);
            bundle.putInt("totalNum", 1);
            bundle.putInt("currentpage", 0);
            bundle.putString("title", getPoiTitle());
            intent.putExtras(bundle);

            startActivity(intent);
        }
    }

    /**
     * Requests the next page of photos from the server.
     * <p>
     * This is an asynchronous call; the response is delivered to
     * onError(String) on success or onSuccess2(Object) on failure.
     */
    public void loadMore() {
        Log.d(TAG, "load more");

        // A request made while one is pending is dropped, not queued.
        if (!this.isLoadingMore) {
            this.isLoadingMore = true;
            // The reply goes to this activity's onError and onSuccess2.
            this.currentTask = PhotoManager.getPoiPhotos(
                    this, this.poiId,
                    this.currentPage, false, true, this);
        }
    }


    private void fetchReview(String reviewId, boolean showLoadingDialog) {
        this.reviewDetailTask = ReviewManager.buildReviewDetailRequest(this, reviewId, showLoadingDialog, callback);

    }

    private void updateReviewView() {

        // Starts from a blank, visible ellipsized view and hidden toggle before deciding what to
        // show.
        detailToggleButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);

        ellipsisTitleView.setVisibility(View.VISIBLE);


        ellipsisTitleView.setText("");
        ellipsisTitleView.invalidate();

        if (this.reviewDetail != null) {
            ellipsisTitleView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);

            // An empty title hides the title views and the toggle and returns before the ellipsis
            // check.
            if (StringUtils.isEmpty(reviewDetail.title)) {
                titleView.setText(reviewDetail.title);
                ellipsisTitleView.setText(reviewDetail.title);

                titleView.setVisibility(View.GONE);
                ellipsisTitleView.setVisibility(View.GONE);
                detailToggleButton.setVisibility(View.GONE);
                return;
            } else {
                // Markup is stripped and the ellipsized view is capped at two lines; titleView
                // gets the full text for the expanded state.
                titleText = ReviewManager.stripMarkup(reviewDetail.title);
                ellipsisTitleView.setMaxLines(2);
                ellipsisTitleView.setText(titleText);
                titleView.setText(titleText);
            }
        } else {
            ellipsisTitleView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            detailToggleButton.setVisibility(View.GONE);
        }


        ellipsisTitleView.invalidate();
        // The toggle appears only when the text was cut, matching the EllipsizeListener set in
        // onCreate.
        if (ellipsisTitleView.isEllipsized()) {
            detailToggleButton.setVisibility(View.VISIBLE);
        } else {
            detailToggleButton.setVisibility(View.GONE);
        }
    }


    /**
     * Sets the full title, then after layout shortens it to three lines when it runs longer,
     * showing the toggle only in that case.
     */
    private void updateTitleLayout() {

        if (this.reviewDetail != null) {
            if (StringUtils.isEmpty(reviewDetail.title)) {
                titleView.setText(reviewDetail.title);
                titleView.setVisibility(View.GONE);
            } else {
                titleText = ReviewManager.stripMarkup(reviewDetail.title);
                titleView.setText(titleText);
                titleView
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {

                                    @SuppressWarnings("deprecation")
                                    @Override
                                    public void onGlobalLayout() {
                                        // The listener removes itself at its first call, so the
                                        // setText below cannot start a second round of measuring.
                                        titleView
                                                .getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(
                                                        this);
                                        if (titleView.getLineCount() > 2) {
                                            detailToggleButton
                                                    .setVisibility(View.VISIBLE);
                                            final Layout layout = titleView
                                                    .getLayout();
                                            // getLineEnd(2) is the end offset of the third line;
                                            // if it ends at offset 120, the text becomes
                                            // characters 0 to 115 plus "...".
                                            int end = layout.getLineEnd(2);

                                            // Cut the text after the third line
                                            truncatedTitle = titleView
                                                    .getText()
                                                    .subSequence(0, end - 4)
                                                    + "...";

                                            titleView
                                                    .setText(truncatedTitle);
                                            contentView.invalidate();
                                        } else {
                                            detailToggleButton
                                                    .setVisibility(View.GONE);

                                        }
                                    }
                                });

                titleView.setVisibility(View.VISIBLE);
            }

        } else {
            titleView.setVisibility(View.GONE);
        }

    }

    public void showPhotoAt(int currentIdx) {

        // Loads the next page when the last loaded photo is shown and more exist, e.g. index 19 of
        // 20 with totalCount 45; with equal counts nothing loads.
        if (currentIdx == this.photoList.size() - 1) {
            if (this.photoList.size() != this.totalCount) {
                loadMore();
            }
        }

        this.currentIndex = currentIdx;
        this.bindPhoto(this.photoList.get(this.currentIndex));
    }

    private void bindPhoto(PhotoItem photo) {
        // Clears the previous photo's title state and collapses the toggle before the new review
        // request replies.
        titleView.setText(" ");
        titleText = "";
        truncatedTitle = "";
        isDetailExpanded = false;

        if (detailToggleButton != null) {
            detailToggleButton.setVisibility(View.GONE);
            detailToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_overview_detail_down));
        }

        if (photo != null) {
            // prepare the caption
            String photoCaption = "";
            // Every bound photo sends its own review request, and its reply redraws the title
            // through callback.
            this.fetchReview(photo.reviewId, false);

            // Caption "Pasta" with dish "Carbonara" gives "Pasta - Carbonara"; a dish alone gives
            // just the dish; neither gives an empty caption.
            if (!StringUtils.isEmpty(photo.caption)) {
                photoCaption = photo.caption;
                if (!StringUtils.isEmpty(photo.dishName)) {
                    photoCaption += (" - " + photo.dishName);
                }
            } else if (!StringUtils.isEmpty(photo.dishName)) {
                photoCaption += photo.dishName;
            }

            // If caption is empty, make the background transparent and invisible
            // the caption text.
            if (StringUtils.isEmpty(photoCaption)) {
                captionView.setVisibility(View.GONE);
                captionGrid.setBackgroundColor(Color.TRANSPARENT);
            } else {
                captionView.setVisibility(View.VISIBLE);
                captionView.setText(photoCaption);
                captionGrid.setBackgroundDrawable(captionBackground);
            }

            if (photo.flag != null) {
                Log.d("ABC", "ABCABCABC >>>> " + photo.flag);
            }

            // Flag "1" picks the good label, "2" the poor label, and any other value or null gives
            // 0, which clears and hides the label image.
            int drawableIcon = (photo.flag != null && photo.flag.equals("1")) ? R.drawable.label_good
                    : ((photo.flag != null && photo.flag.equals("2")) ? R.drawable.label_poor
                    : 0);

            if (drawableIcon != 0) {
                captionImage.setImageResource(drawableIcon);
            } else {
                captionImage.setImageBitmap(null);
            }
            captionImage.setVisibility(drawableIcon != 0 ? View.VISIBLE : View.GONE);

            // prepare the author summary
            this.avatar.setImageUrl(photo.userPhotoIcon);
            this.avatar.setLevel(photo.userGrade);
            // Builds e.g. "by X(G) | T": the grade is added only when both grade and grade id are
            // non-empty, the time only when present.
            String authorDesc = "by " + photo.userName;

            if (!StringUtils.isEmpty(photo.userGrade)
                    && !StringUtils.isEmpty(photo.userGradeId)) {
                authorDesc += "(" + photo.userGrade + ") ";
            }

            if (!StringUtils.isEmpty(photo.submitTime)) {
                authorDesc += ("| " + photo.submitTime);
            }

            this.titleDescView.setText(authorDesc);
        }
    }

    /**
     * These getters return the values read from the extras in onCreate, so each is null when its
     * key was absent.
     */
    @Override
    public String getShareText() {
        return shareInfo;
    }

    @Override
    public ShareContent getShareContent() {
        return shareDetail;
    }

    @Override
    public String getPoiId() {
        return poiId;
    }

    @Override
    public String getPoiTitle() {
        return restaurantTitle;
    }

    @Override
    public String getPopularTagList() {
        return popularTagList;
    }

    /**
     * Clears the loading flag and task first, so a later showPhotoAt can page again even if
     * parsing below throws.
     */
    @Override
    public void onError(String errMsg) {
        try {
            Log.d(TAG, "onPostExecuteCallback");
            isLoadingMore = false;
            currentTask = null;

            List<PhotoItem> list = PhotoManager.parsePhotoList(errMsg);
            if (photoList != null) {
                // Appended photos become reachable by swiping once the adapter is notified.
                photoList.addAll(list);
                photoAdapter.notifyDataSetChanged();
            }

            CouponListResult couponListResult = PhotoManager.parsePhotoPage(errMsg);
            Log.d(TAG, "sr.page:" + couponListResult.page + " currentPage:" + currentPage);
            // Uses the page from the reply, or keeps currentPage when it does not parse, then adds
            // one: a reply page of "3" makes the next request page 4.
            currentPage = PreferenceParser.parseIntOrDefault(couponListResult.page, currentPage);
            currentPage++;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess2(Object result) {
        // A failure only frees the loading state; currentPage is unchanged, so the next attempt
        // requests the same page again.
        Log.d(TAG, "onResultFail");
        isLoadingMore = false;
        currentTask = null;
    }

}
