/*
 * Renders the top banner of an overview screen: a large door photo under a loading overlay, a
 * small icon, an award ribbon, a vote icon, a bookmark count, a like widget and a grid of up to
 * seven thumbnails. parseAttributes inflates the layout, wires every click handler and image
 * callback, and registers a broadcast receiver that clearRestaurantDetail later unregisters.
 * onRestaurantDetailChanged pushes each new ItemDetail into these widgets, while setPoiId shows
 * the loading overlay again when the shown item changes. The flags hasImage, allowPhotoClick and
 * imageFailed are written by the image callbacks, setPoiId and onRestaurantDetailChanged, and read
 * by the door photo click handler to decide whether a tap starts a photo upload.
 */
package com.norvitix.android.ph.activity.overview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gt.snssharinglibrary.util.StringUtil;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.overview.photo.OverviewImageActivity;
import com.norvitix.android.ph.ui.CustomImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DataManager;
import unnamed.ApiTask;
import unnamed.AppConfig;
import unnamed.BookmarkManager;
import unnamed.ImageCacheManager;
import unnamed.ImageUtil;
import unnamed.ItemDetail;
import unnamed.LogUtils;
import unnamed.PhotoItem;
import unnamed.PreferenceParser;
import unnamed.RestaurantDetailManager;
import unnamed.CouponParser;
import unnamed.ResultListener;
import unnamed.ScreenUtils;
import unnamed.StringUtils;
import unnamed.UrlEncoder;

/**
 * Implements ResultListener so that the SSO token request started in startLogin reports back to
 * this view through onError and onSuccess2.
 */
public class OverviewDoorPhotoView extends OverviewRelativeBaseView implements ResultListener {

    private static final String LOG_TAG = "RestaurantDetailDoorPhotoView";
    RelativeLayout doorPhotoLayout;
    CustomImageView doorPhoto;
    CustomImageView doorIconImage;
    FacebookLikeView facebookLike;
    LinearLayout photoGrid;
    protected ApiTask task;
    View loadingView;
    View photoHolder;
    private Bitmap scaledBitmap;
    private ImageView voteIcon;
    private AnimationDrawable voteAnimation;
    private ImageView awardIcon;
    /**
     * hasImage becomes true once a door image callback reports a load. Together with
     * allowPhotoClick and imageFailed it gates the upload-on-tap in the door photo click handler,
     * and setPoiId resets all three flags.
     */
    private boolean hasImage = false;
    private boolean allowPhotoClick = true;
    private boolean imageFailed = false;
    private String restaurantName;
    private String shareUrl;
    private ApiTask shareTask;
    private ApiTask pendingRequest = null;
    protected String poiId;
    private ItemDetail detail;
    private RelativeLayout bookmarkLayout;
    private ImageView bookmarkImage;
    private TextView bookmarkText;
    protected List<PhotoItem> photos = new ArrayList<>();

    /**
     * URL of the last door image reported as loaded. onRestaurantDetailChanged skips the load when
     * the new URL equals it, and clearPhotos sets it to "-1" so the equality check stops matching
     * the previous URL.
     */
    private String currentImageUrl = "";

    /**
     * Each constructor runs parseAttributes right after the superclass constructor, so the child
     * views and listeners are set up during construction.
     */
    public OverviewDoorPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
    }

    public OverviewDoorPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public OverviewDoorPhotoView(Context context) {
        super(context);
        parseAttributes(null);
    }

    /**
     * Inflates overview_door_photo into this view, caches its children and installs every
     * listener. It also registers the receiver, so each constructed instance needs one matching
     * clearRestaurantDetail call to unregister it.
     */
    @Override
    protected void parseAttributes(AttributeSet attrs) {
        LogUtils.logDebug("");
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.overview_door_photo, this);
        doorPhotoLayout = (RelativeLayout) findViewById(R.id.overview_door_photo_layout);
        photoHolder = findViewById(R.id.overview_door_photo_holder);
        doorPhoto = (CustomImageView) findViewById(R.id.overview_door_photo_img);
        // The placeholder starts hidden. The load callbacks and the empty-URL branch of
        // onRestaurantDetailChanged reveal it when there is no picture.
        doorPhoto.setNeedModifyImg(true);
        doorPhoto.getNoImgContainer().setVisibility(View.INVISIBLE);
        doorIconImage = (CustomImageView) findViewById(R.id.overview_door_icon_img);
        voteIcon = (ImageView) findViewById(R.id.overview_door_vote_icon);
        // The icon's background is cast to AnimationDrawable, so the layout must give it an
        // animation-list background or construction throws ClassCastException.
        voteAnimation = (AnimationDrawable) voteIcon.getBackground();
        awardIcon = (ImageView) findViewById(R.id.overview_door_award_status_icon);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norvitix.mypopup.mybroadcast");
        // From API 33, registerReceiver needs an export flag for broadcasts that are not system
        // broadcasts. RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this
        // app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(receiver, filter);
        }

        bookmarkLayout = (RelativeLayout) findViewById(R.id.overview_door_photo_bookmark);
        bookmarkImage = (ImageView) findViewById(R.id.overview_door_photo_bookmark_img);
        bookmarkText = (TextView) findViewById(R.id.overview_door_photo_bookmark_text);
        // The bookmark tap only acts when the view sits in an OverviewViewActivity; in any other
        // context it does nothing.
        bookmarkLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Context context = getContext();
                if (context instanceof OverviewViewActivity) {
                    ((OverviewViewActivity) context).performDragMenuClick();
                    BookmarkManager.setBottomBar("RHC");
                }
            }
        });

        loadingView = findViewById(R.id.door_photo_loading_view);
        loadingView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Block touches while loading
                return true;
            }
        });

        doorPhoto.setNoImageStyle(AppConfig.NoImageType.NoImageDoorPhoto);
        doorPhoto.getNoImgText2().setVisibility(View.VISIBLE);
        // onLoadStart and onImageFailed switch to the UI thread through runOnUiThread before
        // touching views, which requires the context to be an Activity. Both re-enable the upload
        // tap and drop the loading overlay.
        doorPhoto.setCallback(new CustomImageView.ImageLoadCallback() {

            @Override
            public void onLoadStart(final String url) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        doorPhoto.getNoImgContainer().setVisibility(View.VISIBLE);
                        allowPhotoClick = true;
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onImageLoaded(Bitmap bitmap, String url) {
                // A reported load turns off the upload tap (hasImage true, allowPhotoClick false).
                // It also records the URL so the same detail does not start another load.
                hasImage = true;
                allowPhotoClick = false;
                currentImageUrl = url;
                LogUtils.logDebug("getImageSuccess bitmap " + bitmap);
                if (bitmap != null) {
                    // The bitmap is scaled to this view's height, keeping its aspect ratio. For
                    // example, a view 300 px high and an 800x600 bitmap give width = 300 / 600 *
                    // 800 = 400, so a 400x300 copy is made.
                    float height = getHeight();
                    float width = (float) height / bitmap.getHeight() * (float) bitmap.getWidth();
                    // Before layout, getHeight() is 0, so both rounded sizes are 0.
                    // createScaledBitmap rejects zero sizes, so in that case the image is simply
                    // not set.
                    if (Math.round(width) != 0 && Math.round(height) != 0) {
                        scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(width),
                                Math.round(height), false);
                        doorPhoto.getRealImage().setImageBitmap(scaledBitmap);
                    }
                } else {
                    // Set the no image icon if bitmap is null
                    doorPhoto.getNoImgContainer().setVisibility(View.VISIBLE);
                    // imageFailed reopens the upload tap even though hasImage was just set to
                    // true.
                    imageFailed = true;
                }

                doorPhoto.getRealImage().setFrameAndFitScale(0, 0, doorPhoto.getRealImage().getWidth(),
                        doorPhoto.getRealImage().getHeight());

                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onImageFailed(final String url) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        doorPhoto.getNoImgContainer().setVisibility(View.VISIBLE);
                        allowPhotoClick = true;
                        loadingView.setVisibility(View.GONE);

                    }
                });
            }
        });

        doorIconImage.setCallback(new CustomImageView.ImageLoadCallback() {

            @Override
            public void onLoadStart(String url) {
                // Do nothing
            }

            @Override
            public void onImageLoaded(Bitmap bitmap, String url) {
                LogUtils.logDebug("getImageSuccess bitmap " + bitmap);
                if (bitmap != null) {
                    // Here the computed width only serves the zero-size check. The icon gets the
                    // original bitmap unscaled, and it is shown only when this view already has a
                    // non-zero height.
                    float height = getHeight();
                    float width = (float) height / bitmap.getHeight() * (float) bitmap.getWidth();
                    if (Math.round(width) != 0 && Math.round(height) != 0) {
                        doorIconImage.getRealImage().setImageBitmap(bitmap);
                        doorIconImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Hide the icon if bitmap is null
                    doorIconImage.setVisibility(View.GONE);
                }

            }

            @Override
            public void onImageFailed(String url) {
                // Do nothing
            }
        });

        photoGrid = (LinearLayout) findViewById(R.id.overview_door_photo_imgs_grid);
        // The grid stays hidden until showPhotoGrid finds enough photos.
        photoGrid.setVisibility(View.GONE);

        facebookLike = (FacebookLikeView) findViewById(R.id.overview_door_fb);
        facebookLike.refresh();

        doorPhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap starts an upload only when the overlay is GONE and either no image has
                // loaded while taps are allowed, or a null bitmap or an empty URL set imageFailed.
                // For example, right after setPoiId (hasImage false, allowPhotoClick true) a tap
                // works once loading ends. After a good load, hasImage is true and imageFailed is
                // false, so the tap is ignored.
                if (((!hasImage && allowPhotoClick) || imageFailed) && loadingView != null &&
                        loadingView.getVisibility() == View.GONE) {
                    Context c = getContext();
                    // Uploading needs an AndroidProjectFrameworkActivity; in any other context the
                    // tap does nothing.
                    if (c instanceof AndroidProjectFrameworkActivity) {
                        // A logged-out user goes through login with the upload action, and that
                        // action is carried through requestLogin.
                        if (DataManager.isLoggedIn()) {
                            ((AndroidProjectFrameworkActivity) c).uploadPhoto();
                        } else {
                            ((AndroidProjectFrameworkActivity) c).
                                    requestLogin(AndroidProjectFrameworkActivity.PendingAction.DragUpMenu_UploadPhoto);
                        }
                    }
                }
            }
        });

        voteIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing happens until a detail has arrived. A logged-in user goes through
                // startLogin, whose result comes back through this view's ResultListener methods.
                // Otherwise the summary line of the inherited restaurantDetail opens in a browser
                // chooser straight away.
                if (detail != null) {
                    if (DataManager.isLoggedIn()) {
                        startLogin();
                    } else {
                        String url = restaurantDetail.getSummaryLine();
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        ((Activity) getContext()).
                                startActivity(Intent.createChooser(browserIntent, "Chose browser"));
                    }
                }
            }
        });
    }

    /**
     * Applies a new detail to the widgets; a null detail is ignored and leaves the current state.
     * returnPolicy is used as the door photo URL and stockLang2 as the award status.
     */
    @Override
    protected void onRestaurantDetailChanged(ItemDetail detail) {
        if (detail != null) {
            this.detail = detail;
            Log.d(LOG_TAG, "_detail.doorPhotoLarge: " + detail.returnPolicy);
            setAwardStatus(detail.stockLang2);

            if (!StringUtil.isStringEmpty(detail.returnPolicy)) {
                // Skips the load when the URL matches the image already shown, so repeated updates
                // with the same detail do not reload it.
                if (!currentImageUrl.equals(detail.returnPolicy)) {
                    doorPhoto.loadImageWithSample(detail.returnPolicy, true,
                            ImageCacheManager.defaultCount);
                }
            } else {
                // With no URL, the view shows the placeholder, marks the image as failed so a tap
                // offers upload, and hides the overlay because no load callback will arrive.
                doorPhoto.setNoImageStyle(AppConfig.NoImageType.NoImageDoorPhoto);
                doorPhoto.getNoImgText2().setVisibility(View.VISIBLE);
                doorPhoto.getNoImgContainer().setVisibility(View.VISIBLE);
                imageFailed = true;
                loadingView.setVisibility(View.GONE);

            }

            // The small icon comes from detail.photo's address. It is hidden when photo or its
            // address is missing.
            if (detail.photo != null) {
                if (!StringUtil.isStringEmpty(detail.photo.getAddress())) {
                    doorIconImage.loadImageWithSample(detail.photo.getAddress(), true,
                            ImageCacheManager.defaultCount);
                } else {
                    doorIconImage.setVisibility(View.GONE);
                }
            } else {
                doorIconImage.setVisibility(View.GONE);
            }
            if ("20".equals(detail.stockLang2)) {
            }

            facebookLike.setRestaurantDetail(detail);

            // show bookmark state
            showBookmarkState(detail);
        }
    }


    /**
     * A null URL only drops the loading overlay. Otherwise the door photo callbacks handle the
     * result, and unlike onRestaurantDetailChanged this path does not compare against
     * currentImageUrl.
     */
    public void loadDoorPhoto(String url) {
        if (url != null) {
            doorPhoto.loadImage(url, true);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the inherited restaurantDetail, not the detail field that onRestaurantDetailChanged
     * stores.
     */
    public boolean hasDetail() {
        return restaurantDetail != null;
    }

    /**
     * Shows the overlay and resets the tap flags only when the id changes. When poiId is null (at
     * first, or after clearPhotos) any call resets.
     */
    @Override
    public void setPoiId(String _poiID) {

        if (poiId == null || !poiId.equals(_poiID)) {
            loadingView.setVisibility(View.VISIBLE);
            hasImage = false;
            allowPhotoClick = true;
            imageFailed = false;
            poiId = _poiID;
            resetState();

        }

    }

    private void resetState() {
    }

    public void refreshFacebookLike() {
        facebookLike.refresh();
    }

    /**
     * Cancels any running task, returns the door photo to its placeholder, and forgets poiId and
     * currentImageUrl. After this, the next setPoiId and the next detail with a URL start from
     * scratch. The grid views and the photo list are emptied as well.
     */
    public void clearPhotos() {
        if (task != null && task instanceof ApiTask) {
            ((ApiTask) task).reset();
            task.cancel(true);
            task = null;
        }
        if (doorPhoto != null) {
            doorPhoto.getRealImage().setImageBitmap(null);
            doorPhoto.setDefault();
            doorPhoto.setNoImageStyle(AppConfig.NoImageType.NoImageDoorPhoto);
            doorPhoto.getNoImgText2().setVisibility(View.VISIBLE);
        }
        currentImageUrl = "-1";
        poiId = null;
        photoGrid.removeAllViews();
        if (photos != null) {
            photos.clear();
        }
        photos.clear();
    }

    /**
     * The grid appears only when there are at least seven photos, and then it shows exactly the
     * first seven; with fewer it is hidden. In both cases the loading overlay is dropped at the
     * end.
     */
    private void showPhotoGrid() {
        boolean showGrid = photos != null && photos.size() >= 7;
        if (showGrid) {
            if (photoGrid != null) {
                photoGrid.removeAllViews();
            }
            int dimen_2 = Math.round(getContext().getResources().getDimension(R.dimen.dip_2));
            // Each square's side is (screen width − 16 × dip_2) / 7. The horizontal margins use 15
            // × dip_2 across the seven cells, since the first cell has a doubled left margin. For
            // example, a 1080 px screen with dip_2 = 4 gives (1080 − 64) / 7 ≈ 145 px.
            int sideLength = Math.round((float) (ScreenUtils.getScreenWidth(getContext()) - dimen_2 * 16) / 7);

            int i = 0;

            for (final PhotoItem photo : photos) {
                if (i < 7) {
                    ImageView photoView = new ImageView(getContext());
                    photoView.setScaleType(ImageView.ScaleType.FIT_XY);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sideLength, sideLength);
                    if (i == 0) {
                        lp.setMargins(dimen_2 * 2, 2 * dimen_2, dimen_2, 2 * dimen_2);
                    } else {
                        lp.setMargins(dimen_2, 2 * dimen_2, dimen_2, 2 * dimen_2);
                    }

                    photoView.setLayoutParams(lp);
                    photoView.setBackgroundColor(Color.rgb(0xf3, 0xf3, 0xea));

                    // The whole list goes along with the tapped photo's index, so the viewer can
                    // page through every photo, not only the seven shown. indexOf returns the
                    // first equal element, so for duplicates the viewer opens at the first one.
                    // The share and title extras are added only inside an OverviewViewActivity.
                    photoView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Log.d(LOG_TAG, "photoClicked:" + photo.thumbnailUrl);
                            Intent intent = new Intent(getContext(), OverviewImageActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("photo_detail", (ArrayList) photos);
                            bundle.putInt("pos", photos.indexOf(photo));
                            Context context = getContext();
                            if (context instanceof OverviewViewActivity) {
                                OverviewViewActivity activity = (OverviewViewActivity) context;
                                bundle.putString("poi_id", activity.getPoiId());
                                bundle.putString("restaurant_title", activity.getPoiTitle());
                                bundle.putString("share_info", activity.getShareText());
                                bundle.putParcelable("share_detail",
                                        activity.getShareContent());
                                bundle.putString("restaurant_popular_tag_list",
                                        activity.getPopularTagList());
                                bundle.putBoolean("from_door_photo", true);

                            }
                            intent.putExtras(bundle);
                            ((Activity) getContext()).
                                    startActivityForResult(intent, 701);
                        }
                    });
                    LogUtils.logDebug("photoUrlThumbnail >>>> " + photo.thumbnailUrl);
                    ImageUtil.loadImageInto(getContext(), photoView, photo.thumbnailUrl);
                    photoGrid.addView(photoView);
                    i++;
                } else {
                    break;
                }
            }
        }
        if (photoGrid != null) {
            photoGrid.setVisibility(showGrid ? View.VISIBLE : View.GONE);
        }
        loadingView.setVisibility(View.GONE);
    }


    /**
     * A non-blank message is handed to openInBrowser as the SSO token response; a blank one does
     * nothing.
     */
    @Override
    public void onError(String errorMsg) {
        if (!StringUtils.isBlank(errorMsg)) {
            openInBrowser(errorMsg);
        }
    }


    /**
     * Opens the summary line without any token appended.
     */
    @Override
    public void onSuccess2(Object callbackObject) {
        String url = restaurantDetail.getSummaryLine();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ((Activity) getContext()).
                startActivity(Intent.createChooser(browserIntent, "Chose browser"));
    }

    private int scrollMarginTop = 0;

    /**
     * Equal values are ignored. The change is posted, so it applies after pending layout work. For
     * example, marginTop 120 sets a top margin of −120, pulling the photo holder 120 px upward.
     */
    public void setScrollMarginTop(final int marginTop) {
        if (marginTop != scrollMarginTop) {
            post(new Runnable() {

                @Override
                public void run() {
                    scrollMarginTop = marginTop;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoHolder.getLayoutParams();
                    layoutParams.setMargins(0, -marginTop, 0, 0);
                    photoHolder.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /**
     * Releases the like widget and unregisters the receiver registered in parseAttributes.
     * unregisterReceiver throws IllegalArgumentException for a receiver that is no longer
     * registered, so this must run at most once per instance.
     */
    @Override
    public void clearRestaurantDetail() {
        if (facebookLike != null) {
            facebookLike.release();
        }

        if (receiver != null && getContext() != null) {
            getContext().unregisterReceiver(receiver);
        }
    }

    /**
     * A null bitmap brings the loading overlay back. A real bitmap shows the image and makes the
     * overlay INVISIBLE, not GONE, and the door photo click handler requires GONE, so the upload
     * tap stays off afterwards.
     */
    public void setBlurDoorImage(Bitmap bm) {
        doorPhoto.getRealImage().setImageBitmap(bm);

        if (bm != null) {
            doorPhoto.getRealImage().
                    setFrameAndFitScale(0, 0, doorPhoto.getRealImage().getWidth(),
                            doorPhoto.getRealImage().getHeight());
            doorPhoto.getRealImage().setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null detail is ignored, which matches onRestaurantDetailChanged.
     */
    public void updateDetail(ItemDetail detail) {
        if (detail != null) {
            onRestaurantDetailChanged(detail);
        }
    }

    public void releaseImage() {
        if (doorPhoto != null) {
            doorPhoto.resetImage();
        }
    }

    /**
     * stop() before start() restarts the animation from its first frame. It runs only while the
     * icon is visible.
     */
    public void startVoteAnimation() {
        if (voteIcon != null) {
            if (voteAnimation != null) {
                if (voteIcon.getVisibility() == View.VISIBLE) {
                    voteAnimation.stop();
                    voteAnimation.start();
                }
            }
        }
    }

    /**
     * The status is parsed as an int, with a non-numeric value read as 0. A value equal to
     * AppConfig.pageSizeSmall shows the finalist ribbon, pageSizeMedium shows the winner ribbon,
     * and any other value or an empty status hides the ribbon.
     */
    public void setAwardStatus(String status) {
        if (StringUtil.isStringEmpty(status)) {
            if (awardIcon != null) {
                awardIcon.setVisibility(View.GONE);
            }
        } else {
            if (awardIcon != null) {
                int num = PreferenceParser.parseIntOrDefault(status, 0);

                if (num == AppConfig.pageSizeSmall) {
                    awardIcon.setVisibility(View.VISIBLE);
                    awardIcon.
                            setImageResource(R.drawable.iphone_sr2_ribbon_finalist);
                } else if (num == AppConfig.pageSizeMedium) {
                    awardIcon.setVisibility(View.VISIBLE);
                    awardIcon.setImageResource(R.drawable.iphone_sr2_ribbon_winner);
                } else {
                    awardIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds the SSO token request with this view as listener; its result arrives through onError
     * or onSuccess2.
     */
    public void startLogin() {
        shareTask = CouponParser.buildSsoTokenRequest(getContext(), true, this);
    }

    /**
     * The parsed token is URL-encoded and appended as a tt parameter joined with '&', so the
     * summary line is expected to already carry a query string. An empty token leaves the URL as
     * it is.
     */
    public void openInBrowser(String ssoToken) {
        String token = CouponParser.parseSsoToken(ssoToken);
        String url = restaurantDetail.getSummaryLine();
        if (!StringUtil.isStringEmpty(token)) {
            url = url + "&tt=" + UrlEncoder.encode(token);
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ((Activity) getContext()).
                startActivity(Intent.createChooser(browserIntent, "Chose browser"));
    }

    /**
     * The count is written only when non-empty. The icon shows "on" only when extraInfo.lineValue
     * is "1" and the inherited detail's title equals this detail's titleLang1, otherwise "off".
     * With no extraInfo the icon is left unchanged.
     */
    private void showBookmarkState(ItemDetail detail) {
        String number = detail.sizeLang1;
        if (!StringUtil.isStringEmpty(number)) {
            bookmarkText.setText(number);
        }
        ItemDetail.DetailLine extraInfo = detail.extraInfo;
        if (extraInfo != null) {
            String isBookmark = extraInfo.lineValue;
            String poiTitle = getRestaurantDetail().titleLang1;
            if (poiTitle.equals(detail.titleLang1)) {
                if ("1".equals(isBookmark)) {
                    bookmarkImage.setImageResource(R.drawable.btn_sr2_bookmark_on1);

                } else {
                    bookmarkImage.setImageResource(R.drawable.btn_sr2_bookmark_off1);

                }

            } else {
                bookmarkImage.setImageResource(R.drawable.btn_sr2_bookmark_off1);

            }
        }
    }

    /**
     * Acts only when the "setimage" extra is true and the poiId resolves to a detail. If the id is
     * not yet pending, it is added to the pending list and removed from the excluded list, and the
     * count rises by one unless the detail was already bookmarked. In every handled case the
     * detail is then marked bookmarked and the icon and count are refreshed.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean setImage = intent.getBooleanExtra("setimage", false);
            String bookmarkPoiId = intent.getStringExtra("poiId");
            ItemDetail bookmarkDetail = getRestaurantDetailById(bookmarkPoiId);
            if (setImage) {
                boolean countAdded = false;
                List<String> pendingList = RestaurantDetailManager.getPendingPoiIds();
                List<String> excludedList = RestaurantDetailManager.getExcludedPoiIds();
                if (bookmarkDetail != null) {
                    if (pendingList != null) {
                        // countAdded ends up true if any pending entry equals the id; the loop
                        // does not stop early, but that does not change the result.
                        for (String item : pendingList) {
                            if (item != null && bookmarkPoiId != null && item.equals(bookmarkPoiId)) {
                                countAdded = true;
                            }
                        }
                    }
                    boolean isReduced = false;

                    String bookmarked = "0";
                    if (bookmarkDetail.extraInfo != null) {
                        bookmarked = bookmarkDetail.extraInfo.lineValue;
                    }

                    if (bookmarked.equals("1"))
                        isReduced = true;

                    if (!countAdded) {
                        pendingList.add(bookmarkPoiId);

                        // Iterating backwards keeps earlier indexes valid as entries are removed,
                        // so every copy of the id is dropped.
                        for (int i = excludedList.size() - 1; i >= 0; i--) {
                            if (excludedList.get(i).equals(bookmarkPoiId))
                                excludedList.remove(i);
                        }

                        if (!isReduced) {
                            // For example, "12" becomes "13" and an empty count becomes "1". A
                            // non-numeric count throws NumberFormatException, which is caught and
                            // leaves the count unchanged.
                            try {
                                if (!StringUtil.isStringEmpty(bookmarkDetail.sizeLang1))
                                    bookmarkDetail.
                                            sizeLang1 = "" + (Integer.parseInt(bookmarkDetail.sizeLang1) + 1);
                                else
                                    bookmarkDetail.sizeLang1 = "" + 1;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    // The detail is marked bookmarked even when it was already pending. A missing
                    // DetailLine is created through the inner-class syntax first.
                    if (bookmarkDetail.extraInfo != null) {
                        bookmarkDetail.extraInfo.lineValue = "1";
                    } else {
                        bookmarkDetail.extraInfo = bookmarkDetail.new DetailLine();
                        bookmarkDetail.extraInfo.lineValue = "1";
                    }

                    bookmarkImage.setImageResource(R.drawable.btn_sr2_bookmark_on1);
                    bookmarkText.setText(bookmarkDetail.sizeLang1);
                }

            }
        }
    };


    public ImageView getBookmarkImage() {
        return bookmarkImage;
    }
}
