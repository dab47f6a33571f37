/*
 * Base activity for every screen. onCreate sets the layout, binds the header, shows the title and
 * registers one receiver for the finish and language-changed broadcasts. onResume and onPause keep
 * the app's current activity and the config store pointed at the visible screen, and onDestroy
 * undoes the registration. Login is a round trip: requestLogin stores a PendingAction and
 * callback, and onActivityResult carries them out once the user is logged in. Share, bookmark,
 * review and photo upload read the page's details from getters that subclasses override; these
 * getters return null here.
 */
package com.norvitix.android.ph.activity;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.index.IndexPageActivity;
import com.norvitix.android.ph.activity.review.ReviewImageActivity;
import com.norvitix.android.ph.activity.review.ReviewListActivity;
import com.norvitix.android.ph.activity.review.gallery.CustomGalleryActivity;
import com.norvitix.android.ph.activity.setting.WelcomeActivity;
import com.norvitix.android.ph.popup.BookmarkPopupActivity;
import com.norvitix.android.ph.popup.SharePopupActivity;
import com.norvitix.android.ph.ui.menu.DragUpMenu;
import com.norvitix.android.ph.ui.menu.DropDownHeader;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.BookmarkResponse;
import unnamed.DataManager;
import unnamed.KeyValuePair;
import unnamed.LogUtils;
import unnamed.GaManager;
import unnamed.PopupLauncher;
import unnamed.ServiceLocator;
import unnamed.ShareContent;
import unnamed.StringUtils;

/**
 * Base of every screen: lays out the page with its header, keeps the current activity for the
 * app, reloads on a language change, finishes on the finish broadcast, plays the page
 * transitions and starts login, sharing, bookmarking and photo upload for the page.
 */
public abstract class AndroidProjectFrameworkActivity extends FragmentActivity {

	/**
	 * Every screen registers for this action in onCreate. closeApp sends it, so all open screens
	 * finish at once.
	 */
	private static final String ACTION_FINISH = "com.norvitix.android.ph.finish.activity";
	/**
	 * Every registered screen receives this action and calls its own reload.
	 */
	private static final String ACTION_LANGUAGE_CHANGED = "com.norvitix.android.ph.broadcast.languagechanged";
	/**
	 * onActivityResult branches on these request codes. Login, replace-bookmark and gallery
	 * results each have a branch there.
	 */
	private static final int REQUEST_LOGIN = PopupLauncher.REQUEST_CODE_1007;
	private static final int REQUEST_REPLACE_BOOKMARK = PopupLauncher.REQUEST_CODE_1010;
	private static final int REQUEST_WRITE_REVIEW = PopupLauncher.REQUEST_CODE_1012;
	/**
	 * The gallery's result is matched against this code in onActivityResult, which then starts the
	 * photo upload.
	 */
	private static final int REQUEST_GALLERY = 4004;

	/**
	 * What to do once the login started by requestLogin comes back.
	 */
	public enum PendingAction {
		/**
		 * onLoggedIn acts on the three DragUpMenu values itself. Coupon_Redeem and Review_Like are
		 * left to the LoginCallback passed with them.
		 */
		DragUpMenu_Bookmark,
		DragUpMenu_UploadPhoto,
		DragUpMenu_WriteReview,
		Coupon_Redeem,
		Review_Like
	}

	/**
	 * Told when the login started by requestLogin ends with a logged-in user.
	 */
	public interface LoginCallback {
		public void onLoggedIn();
	}

	/**
	 * Created with the activity, so it posts to the looper of the thread that builds activities,
	 * the main thread.
	 */
	protected Handler handler = new Handler();
	/**
	 * This is the runtime subclass name, so log lines name the concrete screen and not this base
	 * class.
	 */
	protected String logTag = getClass().getSimpleName();
	protected Application fromPage = NorvitixApp.getInstance();
	protected DropDownHeader header;
	protected View contentView;
	/**
	 * True only between onResume and onPause.
	 */
	protected boolean isVisible = false;
	protected int screenWidth;
	protected String sourcePage;
	protected ShareContent shareContentObject;
	/**
	 * When the replace-bookmark popup returns confirmed, onActivityResult passes this to
	 * openBookmarkScreen.
	 */
	public BookmarkResponse bookmarkResponse;

	/**
	 * These are set only between requestLogin and the login result. They are cleared before being
	 * acted on, so a second result cannot replay them.
	 */
	private PendingAction pendingLoginAction;
	private LoginCallback loginCallback;
	private BroadcastReceiver receiver;

	/**
	 * Called when the language changes. Pages with nothing of their own to redo call
	 * defaultReload.
	 */
	protected abstract void reload();

	protected void onCreate(Bundle savedInstanceState, int layoutResId) {
		onCreate(savedInstanceState, layoutResId, null);
	}

	/**
	 * Sets the layout, binds the header found in it and shows the title when one is given.
	 */
	protected void onCreate(Bundle savedInstanceState, int layoutResId, String title) {
		// The superclass must be created before setContentView and findViewById are used.
		super.onCreate(savedInstanceState);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		setContentView(layoutResId);
		// The first child of the content frame is the root of the layout just inflated.
		contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		// The header must be bound before setHeaderTitle runs. With a null header, the title would
		// be dropped.
		setupCommonViews();
		if (!StringUtils.isEmpty(title)) {
			setHeaderTitle(title);
		}
		// The receiver stays registered until onDestroy, so a screen still in the back stack
		// finishes or reloads too.
		registerReceivers();
	}

	/**
	 * Binds the page's header, if its layout has one.
	 */
	protected void setupCommonViews() {
		View v = findViewById(R.id.common_header);
		if (v instanceof DropDownHeader) {
			header = (DropDownHeader) v;
		}
	}

	private void registerReceivers() {
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (ACTION_FINISH.equals(intent.getAction())) {
					finish();
				} else if (ACTION_LANGUAGE_CHANGED.equals(intent.getAction())) {
					reload();
				}
			}
		};
		IntentFilter filter = new IntentFilter(ACTION_FINISH);
		filter.addAction(ACTION_LANGUAGE_CHANGED);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Subclasses get onPageReady after onCreate has finished and the saved state has been
		// restored.
		onPageReady();
	}

	/**
	 * Called once the page has been created.
	 */
	protected void onPageReady() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		isVisible = true;
		// onPause does not clear this; only onDestroy does, and only when this screen is still the
		// current one.
		NorvitixApp.setCurrentActivity(this);
		// The config store holds this screen only while it is in the foreground. onPause clears it
		// again.
		ServiceLocator.getConfigStore().setActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isVisible = false;
		ServiceLocator.getConfigStore().clearActivity(this);
	}

	@Override
	protected void onDestroy() {
		// The null check and reset keep unregisterReceiver from running twice. Unregistering a
		// receiver that is not registered throws IllegalArgumentException.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		// Banners are keyed by this instance's toString, so only this screen's banner is removed.
		NorvitixApp.getInstance().removeBanner(toString());
		// The current activity is cleared only if it is still this one. A newer screen that has
		// already resumed keeps its place.
		if (NorvitixApp.getCurrentActivity() == this) {
			NorvitixApp.setCurrentActivity(null);
		}
		super.onDestroy();
	}

	/**
	 * Refreshes the header's menu, which follows the language.
	 */
	protected void defaultReload() {
		if (header != null) {
			header.refreshList();
		}
	}

	// --- transitions ---//

	public void afterStartActivity() {
		// Supported models get the slide-in-from-right animation. Other models pass 0, 0 and get
		// no animation.
		if (NorvitixApp.getInstance().isModelSupported()) {
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		} else {
			overridePendingTransition(0, 0);
		}
	}

	public void afterFinish() {
		if (NorvitixApp.getInstance().isModelSupported()) {
			// This is the reverse direction of afterStartActivity, so going back slides the other
			// way.
			overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
		} else {
			overridePendingTransition(0, 0);
		}
	}

	// --- header ---//

	/**
	 * A null title, as from a screen opened without one, leaves the header's title as it is.
	 */
	public void setHeaderTitle(String title) {
		if (header != null && title != null) {
			header.setTitle(title);
		}
	}

	public void setHeaderTitle(int titleResId) {
		if (header != null) {
			header.setTitle(titleResId);
		}
	}

	/**
	 * buttonIndex is 1 or 2, the header's image button that was tapped.
	 */
	public void onHeaderImageButtonClicked(int buttonIndex) {
		// Only button 1 shares. Button 2 does nothing here unless a subclass overrides this.
		if (buttonIndex == 1) {
			share(GaManager.RHC_TAG);
		}
	}

	public void onHeaderTextButtonClicked() {
	}

	public void showShareButton() {
		if (header != null) {
			header.setImgBtn1(R.drawable.header_btn_shared);
		}
	}

	public void hideShareButton() {
		if (header != null) {
			header.setImgBtn1(0);
		}
	}

	public void showTitleLayout() {
		setViewVisible(R.id.title_content_layout, View.VISIBLE);
	}

	public void hideTitleLayout() {
		setViewVisible(R.id.title_content_layout, View.GONE);
	}

	/**
	 * A layout without this id is silently left alone.
	 */
	private void setViewVisible(int id, int visibility) {
		View v = findViewById(id);
		if (v != null) {
			v.setVisibility(visibility);
		}
	}

	public View getContentView() {
		return contentView;
	}

	// --- navigation ---//

	public void goToIndexPage() {
		Intent intent = new Intent(this, IndexPageActivity.class);
		// If the index page is already in the back stack, CLEAR_TOP finishes the screens above it.
		// This screen is then finished too.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	public void showWelcomePage(boolean isFirstEnter) {
		Intent intent = new Intent(this, WelcomeActivity.class);
		intent.putExtra(WelcomeActivity.EXTRA_IS_FIRST_ENTER, isFirstEnter);
		startActivity(intent);
		afterStartActivity();
	}

	/**
	 * Finishes every open screen.
	 */
	public void closeApp() {
		// setPackage keeps the broadcast inside this app. This screen also receives it, and
		// calling finish twice is harmless.
		sendBroadcast(new Intent(ACTION_FINISH).setPackage(getPackageName()));
		finish();
	}

	public void showPopup(PopupLauncher.PopupType type) {
		PopupLauncher.showPopupForType(this, type);
	}

	/**
	 * Starts fetching the API token in the background.
	 */
	public void runStartupCheck(KeyValuePair params) {
		ApiClient.requestApiToken(this);
	}

	// --- login ---//

	/**
	 * Opens the login page. The result comes back with request code 1007.
	 */
	public void showLogin() {
		// Clearing these means a plain login, with no pending action, leaves nothing to run
		// afterwards.
		pendingLoginAction = null;
		loginCallback = null;
		startActivityForResult(new Intent(this, WelcomeActivity.class), REQUEST_LOGIN);
		afterStartActivity();
	}

	public void requestLogin(PendingAction action) {
		requestLogin(action, null);
	}

	/**
	 * Opens the login page and, once the user is logged in, carries on with the action.
	 */
	public void requestLogin(PendingAction action, LoginCallback callback) {
		// showLogin clears the pending action and callback. They must therefore be stored after
		// it, or they would be lost.
		showLogin();
		pendingLoginAction = action;
		loginCallback = callback;
	}

	public boolean hasPendingLoginAction() {
		return pendingLoginAction != null;
	}

	public PendingAction getPendingLoginAction() {
		return pendingLoginAction;
	}

	public void signInWithGoogle(int requestCode) {
		LogUtils.logDebug(logTag + " >>> Google sign-in is not available");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_LOGIN) {
			// The values are copied and then cleared before onLoggedIn runs. A callback that
			// starts another login then stores its own action without it being wiped afterwards.
			PendingAction action = pendingLoginAction;
			LoginCallback callback = loginCallback;
			pendingLoginAction = null;
			loginCallback = null;
			// A cancelled login, or a result without a logged-in user, drops the action and
			// callback without calling them.
			if (resultCode == RESULT_OK && DataManager.isLoggedIn()) {
				onLoggedIn(action, callback);
			}
		} else if (requestCode == REQUEST_REPLACE_BOOKMARK) {
			// Only a button result of 1 opens the bookmark popup. A missing intent or any other
			// value does nothing.
			if (data != null && data.getIntExtra(PopupLauncher.ALERT_POPUP_BTN_PRESS_RESULT_KEY, 0) == 1) {
				openBookmarkScreen(bookmarkResponse);
			}
		} else if (requestCode == REQUEST_GALLERY) {
			if (resultCode == RESULT_OK && data != null) {
				// The same extra key is used both to read the picked photos and to pass them on.
				ArrayList<Parcelable> photos = data.getParcelableArrayListExtra("reviewiamgelist");
				if (photos != null && !photos.isEmpty()) {
					// The photo page uploads the picked photos to this restaurant.
					Intent intent = new Intent(this, ReviewImageActivity.class);
					intent.putParcelableArrayListExtra("reviewiamgelist", photos);
					intent.putExtra("review", false);
					// This is null on pages without a restaurant.
					intent.putExtra("poi_id", getPoiId());
					startActivity(intent);
					afterStartActivity();
				}
			}
		}
	}

	private void onLoggedIn(PendingAction action, LoginCallback callback) {
		// If the page has no DragUpMenu under this id, the bookmark step is skipped, but the
		// callback below still runs.
		if (action == PendingAction.DragUpMenu_Bookmark) {
			View menu = findViewById(R.id.common_drag_menu);
			if (menu instanceof DragUpMenu) {
				((DragUpMenu) menu).requestBookmark();
			}
		} else if (action == PendingAction.DragUpMenu_WriteReview) {
			startWriteReview();
		} else if (action == PendingAction.DragUpMenu_UploadPhoto) {
			uploadPhoto();
		}
		// The callback runs for every action, after the built-in step if there is one.
		if (callback != null) {
			callback.onLoggedIn();
		}
	}

	// --- page details, null unless the page has them ---//

	public String getPoiId() {
		return null;
	}

	public String getPoiTitle() {
		return null;
	}

	public String getPopularTagList() {
		return null;
	}

	public String getCouponId() {
		return null;
	}

	public String getCouponType() {
		return null;
	}

	public String getShareText() {
		return null;
	}

	public ShareContent getShareContent() {
		return null;
	}

	public boolean requiresLocation() {
		return false;
	}

	// --- actions on the page's restaurant or coupon ---//

	/**
	 * Opens the share popup with this page's share text and content. source names the button
	 * that was tapped.
	 */
	public void share(String source) {
		Intent intent = new Intent(this, SharePopupActivity.class);
		Bundle bundle = new Bundle();
		// The getters return null on pages without these details, so the popup receives null
		// entries for them.
		bundle.putString(PopupLauncher.SHARE_TEXT_KEY, getShareText());
		bundle.putParcelable(PopupLauncher.SHARE_DETAIL_KEY, getShareContent());
		bundle.putString(PopupLauncher.SHARE_POI_ID_KEY, getPoiId());
		bundle.putString(PopupLauncher.SHARE_COUPON_ID_KEY, getCouponId());
		bundle.putString(PopupLauncher.SHARE_COUPON_TYPE_KEY, getCouponType());
		bundle.putString(PopupLauncher.SHARE_SOURCE_KEY, source);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Opens the bookmark popup for this page's restaurant or coupon, with the categories it is
	 * already in.
	 */
	public void openBookmarkScreen(BookmarkResponse response) {
		Intent intent = new Intent(this, BookmarkPopupActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("poiId", getPoiId());
		bundle.putString("couponId", getCouponId());
		bundle.putString("couponType", getCouponType());
		// With a null response, no category ids are passed.
		if (response != null) {
			bundle.putString("poiCategoryIds", response.poiCategoryIds);
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Opens the review form for this page's restaurant. The result comes back with request code
	 * 1012.
	 */
	public void startWriteReview() {
		String poiId = getPoiId();
		// Without a restaurant id, nothing is opened and no feedback is given.
		if (!StringUtils.isEmpty(poiId)) {
			Intent intent = new Intent(this, ReviewListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("poiId", poiId);
			bundle.putString("title", getPoiTitle());
			bundle.putString("popularTagList", getPopularTagList());
			intent.putExtras(bundle);
			startActivityForResult(intent, REQUEST_WRITE_REVIEW);
			afterStartActivity();
		}
	}

	/**
	 * Lets the user pick photos; onActivityResult then opens the upload of the picked photos.
	 */
	public void uploadPhoto() {
		// The picked photos arrive in onActivityResult under REQUEST_GALLERY.
		startActivityForResult(new Intent(this, CustomGalleryActivity.class), REQUEST_GALLERY);
		afterStartActivity();
	}

	/**
	 * Called before the camera is started for a photo.
	 */
	protected void prepareCameraLaunch() {
	}

	// --- logging ---//

	public void log(String tag, String message) {
		// The message is logged as "tag >>> message".
		LogUtils.logDebug(tag + " >>> " + message);
	}

	public void trackScreen(String screenName) {
		// The screen name is prefixed with the region and sent with an empty label and no extra
		// fields.
		GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(screenName), new HashMap<String, String>());
	}
}
