/*
 * Builds a slide-up action menu over an activity: a pull button toggles a panel of four items
 * (share, bookmark, write review, upload photo). The panel slides in from the bottom while a
 * dimmed background fades in and catches taps to close it. Item clicks only act when the hosting
 * context is an AndroidProjectFrameworkActivity, and they either call that activity directly or
 * ask it to log in with a pending action. The button-holder animations depend on the panel's
 * measured height, so they are built after a 100 ms delay or on window focus, not in the
 * constructor. Bookmarking with a POI id checks whether the POI is already bookmarked; without one
 * it fetches user info, may ask Facebook for publish permission, then bookmarks the coupon.
 */
package com.norvitix.android.ph.ui.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gt.snssharinglibrary.service.SNSService;
import com.gt.snssharinglibrary.service.SNSServiceCallback;
import com.gt.snssharinglibrary.service.impl.FacebookService30Impl;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.overview.OverviewDoorPhotoView;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewV2;
import com.norvitix.android.ph.activity.review.ReviewListActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import java.util.HashMap;

import unnamed.AppResources;
import unnamed.BookmarkResponse;
import unnamed.DataManager;
import unnamed.ApiTask;
import unnamed.BookmarkManager;
import unnamed.CouponManager;
import unnamed.GaManager;
import unnamed.PopupLauncher;
import unnamed.ResultListener;
import unnamed.StringUtils;
import unnamed.UserInfoResponse;

public class DragUpMenu extends RelativeLayout {
	private static final String TAG = "DragUpMenu";

	private DragUpMenuItem shareItem, bookmarkItem, writeItem, uploadItem;
	private View background;
	private LinearLayout menuLayout;
	private RelativeLayout buttonHolder;
	private ImageView dragUpButton, upIndicator, downIndicator;
	private TranslateAnimation showAnimation;
	private Animation.AnimationListener showListener;
	private TranslateAnimation hideAnimation;
	private Animation.AnimationListener hideListener;
	private AlphaAnimation fadeInAnimation;
	private AlphaAnimation fadeOutAnimation;
	private final int iconMode = 1;
	private TranslateAnimation buttonShowAnimation = null;
	private TranslateAnimation buttonHideAnimation = null;
	/**
	 * Set true when a show or hide animation starts and false when it ends.
	 */
	private boolean isAnimating = false;
	private boolean menuEnabled = true;
	/**
	 * Stays true only when the view is built without attributes; with attributes it takes the
	 * styled boolean, which defaults to false when absent.
	 */
	private boolean halfHeight = true;
	private boolean ready = true;
	/**
	 * Holds the task returned by CouponManager.addBookmark in bookmarkCoupon.
	 */
	private ApiTask bookmarkRequest = null;
	/**
	 * Holds the task for the POI bookmark-existence check started in requestBookmark.
	 */
	private ApiTask shareRequest = null;

	public DragUpMenu(Context context) {
		super(context);
		init(null);
	}

	public DragUpMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public DragUpMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates into this view itself, so every findViewById below searches the inflated
		// children.
		inflater.inflate(R.layout.common_drag_up_menu, this);

		if (attrs != null) {
			TypedArray custom = getContext().obtainStyledAttributes(attrs, AppResources.AttrIds.CustomItem);
			halfHeight = custom.getBoolean(12, false);
			custom.recycle();
		}

		menuLayout = (LinearLayout) findViewById(R.id.drag_up_menu);
		buttonHolder = (RelativeLayout) findViewById(R.id.drag_up_button_holder);
		dragUpButton = (ImageView) findViewById(R.id.drag_up_btn);
		upIndicator = (ImageView) findViewById(R.id.drag_up_indicator);
		downIndicator = (ImageView) findViewById(R.id.drag_down_indicator);
		// Only one indicator shows at a time; the show and hide listeners swap them when each
		// animation ends.
		downIndicator.setVisibility(View.INVISIBLE);

		// Slides the panel up from a Y offset of its own height (or half of it) to its resting
		// place; a 400 px panel in half mode starts 200 px lower.
		if (showAnimation == null) {
			// from_x, to_x, from_y, to_y
			showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_SELF, halfHeight ? 0.5f : 1, Animation.RELATIVE_TO_SELF, 0);
		}

		if (showListener == null) {
			showListener = new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					menuLayout.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) menuLayout.getLayoutParams();
					// In half mode the bottom margin becomes minus half the panel height, so a 400
					// px panel gets a margin of -200 before it slides.
					lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, halfHeight ? -menuLayout.getHeight() / 2
							: 0);
					menuLayout.setLayoutParams(lp);
					isAnimating = true;
					// The background catches touches only while the menu is shown; any touch hides
					// the menu and is consumed by returning true, and the hide listener removes
					// this again.
					background.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							hideIfShown();
							return true;
						}
					});
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					isAnimating = false;
					upIndicator.setVisibility(View.INVISIBLE);
					downIndicator.setVisibility(View.VISIBLE);
				}
			};
		}

		// Mirror of showAnimation: moves the panel from its resting place down by its full or half
		// height.
		if (hideAnimation == null) {
			// from_x, to_x, from_y, to_y
			hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, halfHeight ? 0.5f : 1);
		}
		if (hideListener == null) {
			hideListener = new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					isAnimating = true;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					isAnimating = false;
					// GONE marks the menu as hidden for the visibility checks in the toggle
					// listener and in hideIfShown.
					menuLayout.setVisibility(View.GONE);
					background.setOnTouchListener(null);
					upIndicator.setVisibility(View.VISIBLE);
					downIndicator.setVisibility(View.INVISIBLE);
				}
			};
		}

		if (fadeInAnimation == null) {
			// Dims only to half opacity; fillAfter in setUpAnimation keeps that alpha after the
			// fade ends.
			fadeInAnimation = new AlphaAnimation(0, 0.5f);
		}
		if (fadeOutAnimation == null) {
			fadeOutAnimation = new AlphaAnimation(0.5f, 0f);
		}

		// Menu items
		shareItem = (DragUpMenuItem) findViewById(R.id.drag_up_menuitem_btn_share);
		shareItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Context ctx = getContext();
				if (ctx instanceof AndroidProjectFrameworkActivity) {
					AndroidProjectFrameworkActivity act = (AndroidProjectFrameworkActivity) ctx;
					act.share("btmBar");
					hideIfShown();
				}
			}
		});
		bookmarkItem = (DragUpMenuItem) findViewById(R.id.drag_up_menuitem_btn_bookmark);
		bookmarkItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Context ctx = getContext();
				if (ctx instanceof AndroidProjectFrameworkActivity) {
					AndroidProjectFrameworkActivity act = (AndroidProjectFrameworkActivity) ctx;
					// The bottom-bar tag is set before the login check, so it is recorded on both
					// the logged-in and the login paths.
					BookmarkManager.setBottomBar("btmBar");
					if (DataManager.isLoggedIn()) {
						requestBookmark();
					} else {
						// Not logged in: the bookmark is handed to the activity as a pending
						// action of its login request.
						act.requestLogin(AndroidProjectFrameworkActivity.PendingAction.DragUpMenu_Bookmark);
					}
					hideIfShown();
				}
			}
		});
		writeItem = (DragUpMenuItem) findViewById(R.id.drag_up_menuitem_btn_write);
		writeItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Context ctx = getContext();
				if (ctx instanceof AndroidProjectFrameworkActivity) {
					if (DataManager.isLoggedIn()) {
						openReviewList();
					} else {
						Context context = getContext();
						if (context instanceof AndroidProjectFrameworkActivity) {
							AndroidProjectFrameworkActivity activity = (AndroidProjectFrameworkActivity) getContext();
							activity.requestLogin(AndroidProjectFrameworkActivity.PendingAction.DragUpMenu_WriteReview);
						}
					}
					hideIfShown();
				}
			}
		});
		uploadItem = (DragUpMenuItem) findViewById(R.id.drag_up_menuitem_btn_upload);
		uploadItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Context ctx = getContext();
				if (ctx instanceof AndroidProjectFrameworkActivity) {
					if (DataManager.isLoggedIn()) {
						((AndroidProjectFrameworkActivity) ctx).uploadPhoto();
					} else {
						Context context = getContext();
						if (context instanceof AndroidProjectFrameworkActivity) {
							AndroidProjectFrameworkActivity activity = (AndroidProjectFrameworkActivity) getContext();
							activity.requestLogin(AndroidProjectFrameworkActivity.PendingAction.DragUpMenu_UploadPhoto);
						}
					}
					hideIfShown();
				}
			}
		});

		// Must be found before setUpAnimation, which starts an animation on the background.
		background = findViewById(R.id.drag_up_background);
		background.setOnTouchListener(null);

		setUpAnimation();

		// Listeners
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An open panel closes; a closed one opens only when the activity has share text,
				// so a null share text keeps the menu shut.
				if (menuLayout.getVisibility() == View.VISIBLE) {
					hideMenu();
				} else {
					Context ctx = getContext();
					if (ctx instanceof AndroidProjectFrameworkActivity
							&& ((AndroidProjectFrameworkActivity) ctx).getShareText() != null) {
						showMenu();
					}
				}
			}
		};
		// All three views share one listener, so any of them toggles the menu.
		dragUpButton.setOnClickListener(listener);
		upIndicator.setOnClickListener(listener);
		downIndicator.setOnClickListener(listener);

		// Kept invisible until the delayed task runs, by which time the panel has been laid out,
		// so prepareAnimations sees a nonzero height before the panel is set to GONE.
		setVisibility(View.INVISIBLE);
		// prepare the animations once the menu has been laid out
		postDelayed(new Runnable() {
			@Override
			public void run() {
				prepareAnimations();
				setVisibility(View.VISIBLE);
				menuLayout.setVisibility(View.GONE);
			}
		}, 100);
	}

	/**
	 * Compares against the enum ordinals (TwoIcon 0, FourIcon 1); any other value leaves the
	 * indicator background unchanged.
	 */
	public void setIconType(int type) {
		if (type == IconType.TwoIcon.ordinal()) {
			upIndicator.setBackgroundResource(R.drawable.icon_coupon_drag_up);
		} else if (type == IconType.FourIcon.ordinal()) {
			upIndicator.setBackgroundResource(R.drawable.icon_drag_up);
		}
	}

	/**
	 * Copies the coupon id and type into fields that bookmarkCoupon and the analytics params read
	 * later; with a POI id it checks for an existing bookmark through shareCallback, otherwise it
	 * goes through the user-info and coupon path.
	 */
	public void requestBookmark() {
		// get poiId first
		String poiId = null;
		Context ctx = getContext();
		if (ctx instanceof AndroidProjectFrameworkActivity) {
			AndroidProjectFrameworkActivity activity = (AndroidProjectFrameworkActivity) ctx;
			poiId = activity.getPoiId();
			activity.getCouponId();
			couponId = activity.getCouponId();
			couponType = activity.getCouponType();
			if (!StringUtils.isEmpty(poiId)) {
				shareRequest = BookmarkManager.buildCheckBookmarkExistRequest(ctx, poiId, true, shareCallback);
			} else {
				bookmarkAfterLogin(ctx);
			}
		}
	}

	/**
	 * Opens the review list only when the POI id is non-empty, passing id, title and tag list in a
	 * bundle with request code 1012; title and tag list may be null.
	 */
	public void openReviewList() {
		String poiId = null;
		String title = null;
		String popularTagList = null;
		Context ctx = getContext();
		if (ctx instanceof AndroidProjectFrameworkActivity) {
			AndroidProjectFrameworkActivity act = (AndroidProjectFrameworkActivity) ctx;
			poiId = act.getPoiId();
			title = act.getPoiTitle();
			popularTagList = act.getPopularTagList();
			if (!StringUtils.isEmpty(poiId)) {
				Intent i = new Intent(act, ReviewListActivity.class);
				Bundle b = new Bundle();
				b.putString("poiId", poiId);
				b.putString("title", title);
				b.putString("popularTagList", popularTagList);
				i.putExtras(b);
				act.startActivityForResult(i, 1012);
				act.afterStartActivity();
				hideIfShown();
			}
		}
	}

	/**
	 * Does nothing while the panel is GONE.
	 */
	public void hideIfShown() {
		if (menuLayout.getVisibility() == View.VISIBLE) {
			hideMenu();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Regaining focus retries prepareAnimations in case the panel had no height when the
		// delayed task ran.
		if (hasWindowFocus) {
			prepareAnimations();
		}
	}

	/**
	 * Gives the show and hide animations 500 ms each with no repeat and attaches their listeners.
	 */
	public void setUpAnimation() {
		// Animations
		showAnimation.setAnimationListener(showListener);
		showAnimation.setDuration(500);
		showAnimation.setRepeatCount(0);

		hideAnimation.setAnimationListener(hideListener);
		hideAnimation.setDuration(500);
		hideAnimation.setRepeatCount(0);

		// A zero-length fade from 0 to 0 with fillAfter makes the background fully transparent
		// until the first fade-in.
		AlphaAnimation resetTransparent = new AlphaAnimation(0f, 0f);
		resetTransparent.setDuration(0);
		resetTransparent.setFillAfter(true);
		background.startAnimation(resetTransparent);

		fadeInAnimation.setDuration(500);
		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation.setDuration(500);
		fadeOutAnimation.setFillAfter(true);
		fadeOutAnimation.setDuration(500);
	}

	// prepare the animations for the button holder
	private void prepareAnimations() {
		// A height of 0 means the panel is not laid out yet; returning leaves the button
		// animations null, and showMenu and hideMenu then skip moving the button holder.
		int pivotHeight = menuLayout.getHeight();
		if (pivotHeight == 0) {
			return;
		}

		if (halfHeight) {
			// For a 400 px panel the buttons travel 200 px instead of 400.
			pivotHeight /= 2; // place the buttons half on the top
		}

		// Built once, so the pivot height is fixed at the first nonzero measurement and later size
		// changes are not picked up.
		if (buttonShowAnimation == null) {
			// from_x, to_x, from_y, to_y
			buttonShowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0, Animation.ABSOLUTE, pivotHeight, Animation.ABSOLUTE, 0);
			buttonShowAnimation.setDuration(500);
			buttonShowAnimation.setRepeatCount(0);
			buttonShowAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});
		}

		if (buttonHideAnimation == null) {
			// from_x, to_x, from_y, to_y
			buttonHideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, pivotHeight);
			buttonHideAnimation.setDuration(500);
			buttonHideAnimation.setRepeatCount(0);
		}
	}

	private void showMenu() {
		Log.d(TAG, "showMenu");
		// Called again here because it may not have had a measured height before.
		prepareAnimations();
		menuLayout.startAnimation(showAnimation);
		if (buttonShowAnimation != null) {
			buttonHolder.startAnimation(buttonShowAnimation);
		}
		if (background != null) {
			background.startAnimation(fadeInAnimation);
		}
	}

	private void hideMenu() {
		Log.d(TAG, "hideMenu");
		prepareAnimations();
		menuLayout.startAnimation(hideAnimation);
		if (buttonHideAnimation != null) {
			buttonHolder.startAnimation(buttonHideAnimation);
		}
		if (background != null) {
			background.startAnimation(fadeOutAnimation);
		}
	}

	private String couponId;
	private String couponType;

	public enum IconType {
		TwoIcon, FourIcon
	}

	public DragUpMenuItem getBookmarkItem() {
		return bookmarkItem;
	}

	/**
	 * Fetches user info; success bookmarks at once, while the error path parses the returned
	 * string as a profile and decides whether Facebook publish permission is requested first.
	 */
	private void bookmarkAfterLogin(final Context context) {
		ResultListener loginCallback = new ResultListener() {
			@Override
			public void onSuccess2(Object data) {
				bookmarkCoupon(context);
			}

			@Override
			public void onError(String data) {
				// A null profile leaves fbp false, so the coupon is bookmarked directly.
				UserInfoResponse profile = DataManager.parseUserInfoResponse(data);
				boolean fbp = false;
				if (profile != null) {
					if ("1".equals(profile.facebookShareBookmarks)) {

						fbp = true;
					}
				}
				if (fbp) {
					SNSService fb = FacebookService30Impl.getInstance();
					// Registered before the permission request so the status reaches snsCallback,
					// which unregisters it after a status of 1.
					fb.registerSNSServiceCallback(snsCallback);
					if (fb.isLogged(getContext()) && getContext() instanceof Activity) {
						fb.requestPublishPermission((Activity) getContext(), 1);
					} else {
						bookmarkCoupon(context);
					}
				} else {
					bookmarkCoupon(context);
				}

			}
		};
		DataManager.requestUserInfo(getContext(), true, loginCallback);
	}

	/**
	 * A null context does nothing; otherwise it adds the coupon bookmark and sends an analytics
	 * event with the coupon id and type stored by requestBookmark.
	 */
	private void bookmarkCoupon(Context context) {
		if (context != null) {
			bookmarkRequest = CouponManager.addBookmark(context, couponId, bookmarkCallback);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("CpnID", couponId);
			params.put("CpnTp", couponType);
			GaManager.getInstance().sendEvent(context, "User Related", "user.bookmark.coupon", params);
		}
	}

	private SNSServiceCallback snsCallback = new SNSServiceCallback() {
		@Override
		public void logginStatus(int callingTaskId, boolean isSuccess, Object data) {
		}

		@Override
		public void loggoutStatus(int callingTaskId, boolean isSuccess, Object data) {
		}

		@Override
		public void getProfileStatus(int callingTaskId, boolean isLogin, Object data) {
		}

		@Override
		public void getFriendsStatus(boolean isSuccess, Object data, Object obj) {
		}

		@Override
		public void getFeedsStatus(boolean isSuccess, Object data, Object obj) {
		}

		@Override
		public void postStatus(int callingTaskId, boolean isSuccess, Object data) {
		}

		@Override
		public void likeFeedStatus(boolean isSuccess, Object data, Object obj) {
		}

		@Override
		public void requestPublishPermissionStatus(boolean isSuccess, int status) {
			// Only status 1 unregisters the callback and bookmarks the coupon; other statuses do
			// neither.
			switch (status) {
			case 1:
				FacebookService30Impl.getInstance().unregisterSNSServiceCallback(snsCallback);
				bookmarkCoupon(getContext());
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Handles the reply to the POI bookmark-existence check started in requestBookmark.
	 */
	ResultListener shareCallback = new ResultListener() {
		@Override
		public void onSuccess2(Object data) {
			hideIfShown();
		}

		@Override
		public void onError(String data) {
			BookmarkResponse result = BookmarkManager.parsePoiDetail(data);
			// Stores the parsed response on the activity, which the bookmark screen or the replace
			// confirmation works from.
			AndroidProjectFrameworkActivity handler = (AndroidProjectFrameworkActivity) getContext();
			handler.bookmarkResponse = result;

			// Only read when OverviewViewActivity.instance exists and the page tagged with
			// currentPosition is an OverviewViewV2.
			View page = OverviewViewActivity.instance == null ? null : OverviewViewActivity.instance.viewPager
					.findViewWithTag(OverviewViewActivity.instance.currentPosition);
			if (page instanceof OverviewViewV2) {
				OverviewDoorPhotoView photoView = (OverviewDoorPhotoView) ((OverviewViewV2) page).getDoorPhotoView();
				doorPhoto = photoView.getBookmarkImage();
			}

			// A value of "1" shows a two-button confirm with request code 1010; any other value
			// opens the bookmark screen with the parsed response.
			if (result.poiIsBookmarkExist.equals("1")) {
				PopupLauncher.showAlertDialog(handler, AlertPopupActivity.AlertType.TwoBtn, 1010, null,
						R.string.share_bookmarked_replaced, null, R.string.alert_confirm, null, R.string.alert_cancel);
			} else {
				handler.openBookmarkScreen(result);
			}
			hideIfShown();
		}
	};
	private ImageView doorPhoto;

	/**
	 * Handles the coupon bookmark reply: a parsed status picks one of two one-button alerts with
	 * request code 1000 and sends an analytics event; a null status skips both.
	 */
	ResultListener bookmarkCallback = new ResultListener() {
		@Override
		public void onError(String data) {
			BookmarkResponse result = CouponManager.parseCouponStatus(data);

			AndroidProjectFrameworkActivity activity = (AndroidProjectFrameworkActivity) getContext();

			if (result != null) {
				if (result.couponIsBookmarkExist.equals("1")) {
					PopupLauncher.showAlertDialog(activity, AlertPopupActivity.AlertType.OneBtn, 1000, null,
							R.string.coupon_bookmark_already_added, null, R.string.alert_ok, null, 0);
				} else {
					PopupLauncher.showAlertDialog(activity, AlertPopupActivity.AlertType.OneBtn, 1000, null,
							R.string.coupon_bookmark_success, null, R.string.alert_ok, null, 0);
				}
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("CpnID", couponId);
				params.put("CpnTp", couponType);
				GaManager.getInstance().sendEvent(getContext(), "User Related", "", params);
			}
			hideIfShown();
		}

		@Override
		public void onSuccess2(Object data) {
			// Success only closes the menu, without showing an alert.
			hideIfShown();
		}

	};

}
