/*
 * Shows one photo in a zoomable image view, with a heart button and a like count. setPhotoDetail
 * binds one photo from a list: it sets the count and heart state and loads the large image through
 * a weak reference. Tapping the heart calls requestRateUp when the user is logged in; otherwise it
 * asks the hosting activity to log in and retries afterwards. requestRateUp fetches user info
 * first, and either asks Facebook for publish permission and continues in snsCallback, or goes
 * straight to startRateUpRequest. rateUpCallback parses and caches the result, bumps the count and
 * animates the heart.
 */
package com.norvitix.android.ph.activity.overview.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gt.snssharinglibrary.service.SNSService;
import com.gt.snssharinglibrary.service.SNSServiceCallback;
import com.gt.snssharinglibrary.service.impl.FacebookService30Impl;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.PreferenceParser;
import unnamed.PopupLauncher;
import unnamed.ImageUtil;
import unnamed.RateUpResult;
import unnamed.ApiTask;
import unnamed.ResponseListener;
import unnamed.PhotoManager;
import unnamed.UserInfoResponse;
import unnamed.DataManager;
import unnamed.PhotoItem;

public class OverviewDetailImageView extends RelativeLayout {
    public static final String TAG = "OverviewDetailImageView";
    final private int displayState = 1;
    /**
     * This is the weak reference handed to the image loader; a new one is created for each bound
     * photo after the previous one is cleared.
     */
    WeakReference<ImageView> imageRef = null;

    ImageView heartButton;
    TextView heartCountText;
    private ApiTask currentTask;
    ImageViewTouch imageView;
    String photoId;
    PhotoItem photo;

    public OverviewDetailImageView(Context context) {
        super(context);
        setupViews(null);
    }

    public OverviewDetailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(attrs);
    }

    public OverviewDetailImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(attrs);
    }

    private void setupViews(AttributeSet attrs) {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.overview_detail_photo, this);
        imageView = (ImageViewTouch) findViewById(R.id.overview_photo_img);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        heartButton = (ImageView) findViewById(R.id.overview_photo_heart);
        heartCountText = (TextView) findViewById(R.id.overview_photo_heart_text);
        heartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DataManager.isLoggedIn()) {
                    requestRateUp();
                } else {
                    // The cast requires the view's context to be an
                    // AndroidProjectFrameworkActivity; any other context type throws
                    // ClassCastException here.
                    AndroidProjectFrameworkActivity activity = (AndroidProjectFrameworkActivity)getContext();
                    if (activity != null) {
                        activity.requestLogin(AndroidProjectFrameworkActivity.PendingAction.Review_Like, new AndroidProjectFrameworkActivity.LoginCallback() {
                            @Override
                            public void onLoggedIn() {
                                // Login is checked again, so the rate-up starts only if the login
                                // flow actually left the user logged in.
                                if (DataManager.isLoggedIn()) {
                                    requestRateUp();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public void release() {

    }

    /**
     * The task is reset, cancelled and set to null, so a second call does nothing.
     */
    public void cancelTask() {
        if (currentTask != null && currentTask instanceof ApiTask) {
            ((ApiTask)currentTask).reset();
            currentTask.cancel(true);
            currentTask = null;
        }
    }

    /**
     * With false the filled heart is shown as a static image; with true heart_anim plays once. The
     * cast requires heart_anim to inflate to an AnimationDrawable.
     */
    public void updateHeart(boolean rateUpSuccess) {
        if (!rateUpSuccess) {
            heartButton.setImageResource(R.drawable.btn_heart_on);
        } else {
            heartButton.setImageResource(R.drawable.heart_anim);
            final AnimationDrawable rocketAnimation = (AnimationDrawable) heartButton.getDrawable();
            rocketAnimation.setOneShot(true);
            rocketAnimation.start();
        }
    }

    public void setPhotoDetail(String poiId, List<PhotoItem> photos, int position)
    {
        // A null list or an out-of-range position leaves the view showing whatever it showed
        // before.
        if (photos == null || position < 0 || position >= photos.size()) {
            return;
        }

        PhotoItem photo = photos.get(position);
        Log.d(TAG, photo.toString());

        if (photo != null) {
            // photoId holds the poiId argument, not photo.id; it is the key for the cached rate-up
            // result, while the request itself sends photo.id.
            photoId = poiId;
            this.photo = photo;
            heartCountText.setText(this.photo.ratingUpCount);
            heartButton.setImageResource((this.photo.rated) ? R.drawable.btn_heart_on : R.drawable.btn_heart);

            if (imageRef != null) {
                imageRef.clear();
            }

            imageView.g();
            // The previous reference was cleared above, so the new load targets this reference.
            imageRef = new WeakReference<>(imageView);
            ImageUtil.loadImageWeak(getContext(), imageRef, this.photo.urlLarge);
        }
    }

    public ImageViewTouch getImageView() {
        return imageView;
    }

    ResponseListener rateUpCallback = new ResponseListener() {
        @Override
        public void onError(String message) {
            // The response is parsed from the string passed to onError and cached under photoId
            // before any of the checks below.
            RateUpResult response = unnamed.PhotoManager.parseRateUpResult(message);
            unnamed.PhotoManager.cacheRateUp(photoId, response);

            Log.d(TAG, "onPostExecuteCallback");
            if (response != null) {
                Log.d(TAG, "response != null");
                // The count is updated locally instead of being refetched; for example, a
                // ratingUpCount of "12" becomes "13".
                if (response.rateUpSucceed.equals("1")) {
                    Log.d(TAG, "response.rateUpSuccess");
                    int count = PreferenceParser.parseIntOrDefault(photo.ratingUpCount, 0) + 1;
                    photo.ratingUpCount = count + "";
                    heartCountText.setText(photo.ratingUpCount);
                    photo.rated = true;
                    updateHeart(true);
                } else {
                    // An earlier like plays the heart animation and shows a one-button alert, but
                    // leaves the count unchanged. Any other failure changes nothing on screen.
                    if (response.isRateUpBefore.equals("1")) {
                        Log.d(TAG, "response.rateUpBefore");
                        updateHeart(true);
                        PopupLauncher.showAlertDialog((Activity) getContext(), AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.alert_liked_before, null, R.string.alert_ok, null, 0);
                    }
                }
            }
        }

        @Override
        public void onSuccess2(Object result) {

        }
    };

    /**
     * Every path ends in startRateUpRequest, either directly or after the Facebook permission
     * result arrives in snsCallback.
     */
    private void requestRateUp() {
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onError(String msg) {
                UserInfoResponse userInfo = DataManager.parseUserInfoResponse(msg);
                // When facebookShareLikes is "1" and the Facebook session is active in an Activity,
                // publish permission is requested first and the rate-up waits for
                // requestPublishPermissionStatus. Otherwise the rate-up starts at once.
                boolean hasTwitterBinded = userInfo != null ? "1".equals(userInfo.facebookShareLikes) : false;

                if (hasTwitterBinded) {
                    SNSService snsService = FacebookService30Impl.getInstance();
                    // The callback is registered before the permission request so the result
                    // reaches snsCallback. It is unregistered only in case 1 of
                    // requestPublishPermissionStatus.
                    snsService.registerSNSServiceCallback(snsCallback);

                    if (snsService.isLogged(getContext()) && getContext() instanceof Activity) {
                        // The request code 1 is the type that snsCallback switches on to resume
                        // the rate-up.
                        snsService.requestPublishPermission((Activity)getContext(), 1);
                        return;
                    }
                }

                startRateUpRequest();
            }

            @Override
            public void onSuccess2(Object result) {
                startRateUpRequest();
            }
        };

        DataManager.requestUserInfo(getContext(), true, listener);
    }

    private SNSServiceCallback snsCallback = new SNSServiceCallback() {
        @Override
        public void loggoutStatus(int type, boolean succ, Object obj) {}

        @Override
        public void getFeedsStatus(boolean succ, Object req, Object rv) {}

        @Override
        public void getFriendsStatus(boolean succ, Object req, Object rv) {}

        @Override
        public void getProfileStatus(int type, boolean succ, Object obj) {}

        @Override
        public void postStatus(int type, boolean succ, Object obj) {}

        @Override
        public void likeFeedStatus(boolean succ, Object req, Object rv) {}

        @Override
        public void logginStatus(final int type, final boolean succ, final Object obj) {

        }

        @Override
        public void requestPublishPermissionStatus(boolean succ, final int type) {
            // The rate-up goes ahead whether or not permission was granted; result types other
            // than 1 are ignored.
            switch (type) {
                case 1:
                    FacebookService30Impl.getInstance().unregisterSNSServiceCallback(this);
                    startRateUpRequest();
                    break;
            }
        }
    };

    private void startRateUpRequest() {
        // photo must already be set by setPhotoDetail. The task is kept so that cancelTask can
        // stop it.
        currentTask = PhotoManager.rateUpPhoto(getContext(), photo.id, true, rateUpCallback);
    }
}
