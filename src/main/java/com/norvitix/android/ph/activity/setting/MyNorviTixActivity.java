/*
 * Shows the signed-in user's summary screen: avatar and name, plus tiles with the bookmarked
 * restaurant and coupon counts, each showing one sample image and name and opening its list page.
 * Each resume decides the flow. A signed-in user triggers a user-info request whose reply reaches
 * this activity's onError and fills the tiles. A signed-out user is sent to login once, and a
 * later resume while still signed out closes the screen. onBookmarkLoaded and onCouponLoaded fill
 * the same tiles from list replies, with the first chaining the coupon request, and onDestroy
 * resets and cancels any running request.
 */
package com.norvitix.android.ph.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.ui.CustomImageView;
import com.norvitix.android.ph.ui.ORUserAvatar;

import java.util.HashMap;
import java.util.List;

import unnamed.GaManager;
import unnamed.ApiTask;
import unnamed.AppConfig;
import unnamed.BookmarkManager;
import unnamed.Coupon;
import unnamed.ItemRecord;
import unnamed.CouponManager;
import unnamed.DataManager;
import unnamed.LoadingDialog2;
import unnamed.PageViewManager;
import unnamed.ResponseListener;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.UserInfoResponse;

public class MyNorviTixActivity extends AndroidProjectFrameworkActivity implements PopupWindow.OnDismissListener, ResponseListener {
    private RelativeLayout contentView;
    ORUserAvatar avatar;
    TextView userNameView;
    RelativeLayout restaurantGrid;
    CustomImageView restaurantImage;
    TextView restaurantCountView;
    TextView restaurantNameView;
    RelativeLayout couponGrid;
    CustomImageView couponImage;
    TextView couponCountView;
    TextView couponNameView;
    EditText searchField;

    /**
     * Each listener passes its reply from onError to onBookmarkLoaded or onCouponLoaded, and
     * passes onSuccess2 to this activity's own handler, which hides the loading dialog.
     */
    ResponseListener bookmarkCallback;
    ResponseListener couponCallback;
    TextView statusText;

	private UserInfoResponse userInfo;
    private List<ItemRecord> bookmarks;
    private List<Coupon> coupons;

    protected LoadingDialog2 loadingDialog;
    private ApiTask bookmarkTask;
    private ApiTask loginTask;
    /**
     * Set from the counts in the user-info reply: true when a count is present and is not "0".
     */
    boolean hasRestaurants = false;
    boolean hasCoupons = false;
    private static final int PAGE_SIZE = 10;
    private static final String TAG = "MyNorviTixActivity";
    /**
     * When set, one resume is consumed without any request and the flag is cleared.
     */
    private boolean skipNextResume = false;
    /**
     * Records that showLogin was already called, so the next signed-out resume finishes instead of
     * prompting again.
     */
    private boolean loginPrompted = false;

	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState, R.layout.setting_myopenrice, null);

        contentView = (RelativeLayout) findViewById(R.id.content_view);
        avatar = (ORUserAvatar) findViewById(R.id.myopenrice_avatar);
        userNameView = (TextView)findViewById(R.id.myopenrice_user_name);

        restaurantGrid = (RelativeLayout) findViewById(R.id.myopenrice_restaurant_grid);
        if (restaurantGrid != null) {
            // Opens the bookmark list page and logs a favourites search event with Page set to 1.
            restaurantGrid.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageViewManager.openIndexPage(MyNorviTixActivity.this, AppConfig.PageType.Bookmark.getCode());
                    HashMap<String,String> eventProperties = new HashMap<String,String>();
                    eventProperties.put("Page", "1");
                    GaManager.getInstance().sendEvent(MyNorviTixActivity.this, "User Related", "or.search.favorites", eventProperties);
                }
            });
        }

        restaurantImage = (CustomImageView) findViewById(R.id.myopenrice_img_restaurant);
        restaurantCountView =(TextView) findViewById(R.id.myopenrice_text_restaurant_count);
        restaurantNameView = (TextView) findViewById(R.id.myopenrice_text_restaurant_name);

        couponGrid = (RelativeLayout) findViewById(R.id.myopenrice_coupon_grid);
        if (couponGrid != null) {
            couponGrid.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageViewManager.openIndexPage(MyNorviTixActivity.this, AppConfig.PageType.MyCoupons.getCode());
                }
            });
        }

        couponImage = (CustomImageView) findViewById(R.id.myopenrice_img_coupon);
        couponCountView = (TextView)findViewById(R.id.myopenrice_text_coupon_count);
        couponNameView = (TextView)findViewById(R.id.myopenrice_text_coupon_name);

        bookmarkCallback = new ResponseListener() {
            @Override
            public void onError(String callbackData) {
                onBookmarkLoaded(callbackData);
            }
            @Override
            public void onSuccess2(Object callbackData) {
                MyNorviTixActivity.this.onSuccess2(callbackData);
            }
        };

        couponCallback = new ResponseListener() {
            @Override
            public void onError(String callbackData) {
                onCouponLoaded(callbackData);
            }
            @Override
            public void onSuccess2(Object callbackData) {
                MyNorviTixActivity.this.onSuccess2(callbackData);
            }
        };

        // Shows or hides the avatar and name from the current login state before any reply
        // arrives.
        setLoginInfoVisible(DataManager.isLoggedIn());
    }
    


    @Override
    public void onResume()
    {
        super.onResume();
        if(skipNextResume) {
            skipNextResume = false;
        } else if(DataManager.isLoggedIn()) {
            // The request uses this activity as its listener, so the reply reaches onError below.
            // The loading dialog stays up until onError or onSuccess2 hides it.
            loginTask = DataManager.requestUserInfo(this, false, this);
            showLoadingDialog();
        } else if (!loginPrompted){
            // Returning from the login prompt still signed out lands in the final branch and
            // closes the screen.
            loginPrompted = true;
            showLogin();
        } else {
            finish();
        }
    }
    
    
    @Override
    protected void reload() {
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Each pending request is reset, cancelled and cleared; the two tasks are handled the same
        // way.
        if(bookmarkTask != null && bookmarkTask instanceof ApiTask) {
            ((ApiTask)bookmarkTask).reset();
            bookmarkTask.cancel(true);
            bookmarkTask = null;
            Log.i(TAG, "MyNorviTixActivityonDestroy---releaseTaskData");
        }
        if(loginTask != null && loginTask instanceof ApiTask) {
            ((ApiTask)loginTask).reset();
            loginTask.cancel(true);
            loginTask = null;
            Log.i(TAG, "MyNorviTixActivityonDestroy---releaseTaskData");
        }
    }
    
    protected void showLoadingDialog()
    {
        // Each call replaces the field with a new dialog; hideLoadingDialog hides only the current
        // one.
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.show();
        loadingDialog.setAnimating(true);
    }
    
    protected void hideLoadingDialog()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.hide();
        }
    }

    /**
     * Toggles only the avatar and name views; the tiles keep their visibility.
     */
    private void setLoginInfoVisible(boolean visible) {
        if (!visible) {
            Log.d(TAG, "hideLoginInfo");
            if (avatar != null) {
                avatar.setVisibility(View.GONE);
            }
            if(userNameView != null) {
                userNameView.setVisibility(View.GONE);
            }
        } else {
            Log.d(TAG, "showLoginInfo");
            if (avatar != null) {
                avatar.setVisibility(View.VISIBLE);
            }
            if(userNameView != null) {
                userNameView.setVisibility(View.VISIBLE);
            }
        }
    }
	

	@Override
	public View getContentView() {
		return contentView;
	}

	@Override
	public void onDismiss() {
		// Dismissing a popup this screen listens to closes it and runs the base class's
		// afterFinish hook.
		finish();
		afterFinish();
	}

	@Override
	public void onHeaderImageButtonClicked(int id)
    {
        // Any header image button opens the settings page, whatever its id.
        PageViewManager.openIndexPage(this, AppConfig.PageType.Setting.getCode());
    }

    @Override
    public void onError(String callbackData) {
	    // A reply with a non-empty userId fills the name, the avatar and both tiles; any other
	    // reply hides the avatar and name. The loading dialog is hidden in both cases.
	    UserInfoResponse response = DataManager.parseUserInfoResponse(callbackData);

        if (response != null && (!StringUtils.isEmpty(response.userId))) {
            setLoginInfoVisible(true);
            this.userInfo = response;

            // The second language is the one whose stored value is "2"; only then does a missing
            // name fall back to the Lang1 field.
            boolean isSecondLanguage = SettingsStore.getSettingString("CurrentLanguage").equals("2");

            if(this.restaurantCountView != null) {
                hasRestaurants = false;
                // The tile's image and name are updated only when the count is present; an empty
                // count keeps whatever the tile already showed.
                if (!StringUtils.isEmpty(response.bookmarkPoiCount)) {
                    this.restaurantCountView.setText(response.bookmarkPoiCount);
                    hasRestaurants = !response.bookmarkPoiCount.equals("0");
                    // A blank photo URL still calls loadImageUrl, with null, instead of keeping
                    // the previous image.
                    if (!StringUtils.isBlank(this.userInfo.poiDoorPhotoUrl)) {
                        restaurantImage.loadImageUrl(userInfo.poiDoorPhotoUrl);
                    } else {
                        restaurantImage.loadImageUrl(null);
                    }

                    if (!StringUtils.isBlank(this.userInfo.getRestaurantName())) {
                        this.restaurantNameView.setText(userInfo.getRestaurantName());
                    } else if (isSecondLanguage && !StringUtils.isBlank(this.userInfo.poiNameLang1)){
                        this.restaurantNameView.setText(userInfo.poiNameLang1);
                    } else {
                        this.restaurantNameView.setText("");
                    }
                }
            }

            if(this.couponCountView != null) {
                hasCoupons = false;
                if (!StringUtils.isEmpty(response.totalCouponCount)) {
                    this.couponCountView.setText(response.totalCouponCount);
                    hasCoupons = !response.totalCouponCount.equals("0");
                    if (!StringUtils.isBlank(this.userInfo.couponDoorPhotoUrl)) {
                        couponImage.loadImageUrl(userInfo.couponDoorPhotoUrl);
                    } else {
                        couponImage.loadImageUrl(null);
                    }

                    if (!StringUtils.isBlank(this.userInfo.getCouponName())) {
                        this.couponNameView.setText(userInfo.getCouponName());
                    } else if (isSecondLanguage && !StringUtils.isBlank(this.userInfo.couponTitleLang1)){
                        this.couponNameView.setText(userInfo.couponTitleLang1);
                    } else {
                        this.couponNameView.setText("");
                    }
                }
            }
            if(this.userNameView != null) {this.userNameView.setText(response.username);}
            if (avatar != null) {
                Log.d(TAG, String.format("userGrade: %s\nuserPhoto: %s", response.userGrade, response.userPhoto));
                avatar.setLevel(response.userGrade);
                avatar.setImageUrl(response.userPhoto);
            }


        }else {
            setLoginInfoVisible(false);
        }
        hideLoadingDialog();
    }


    /**
     * Shows the first bookmarked record's image, taken from its contactName, and its formatted
     * address in the restaurant tile, and sets the count to the list size. It then requests page 1
     * of the coupon list with couponCallback. A null parse result only logs, so no coupon request
     * follows.
     */
    public void onBookmarkLoaded(String callbackData)
    {
        List<ItemRecord> pois = BookmarkManager.parsePoiList(callbackData);
        if(pois != null) {
            Log.d(TAG,"onBookmarkCallback:"+pois.size());
            this.bookmarks = pois;
            if(pois.size() > 0) {
                ItemRecord b = pois.get(0);
                if (this.restaurantImage != null) {
                    restaurantImage.loadImageUrl(b.contactName);
                }

                if(this.restaurantNameView != null) {
                    String name = b.formatLineAddress();
                    this.restaurantNameView.setText(name);
                }
            }
            if(this.restaurantCountView != null) {this.restaurantCountView.setText("" + pois.size());}
            // The coupon request is stored in bookmarkTask, so onDestroy cancels it through that
            // field.
            bookmarkTask = CouponManager.getCouponList(this, 1, false, "", false, this.couponCallback);

        }else {
            Log.d(TAG,"onBookmarkCallback:"+"empty");
        }
    }

    /**
     * Shows the first coupon's large image and title, and sets the count to the number of coupons
     * in the reply; a null parse result only logs.
     */
    public void onCouponLoaded(String callbackData)
    {
        List<Coupon> coupons = CouponManager.parseCouponList(callbackData);
        Log.d(TAG,"onCouponCallback");
        if(coupons != null) {
            Log.d(TAG,"onCouponCallback:"+coupons.size());
            this.coupons = coupons;
            if(coupons.size() > 0) {
                Coupon c = coupons.get(0);
                if (this.couponImage != null) {couponImage.loadImageUrl(c.couponImageLarge);}
                if(this.couponNameView != null) {
                    String name = c.getTitle();
                    this.couponNameView.setText(name);
                }
            }

            if(this.couponCountView != null) {this.couponCountView.setText("" + coupons.size());}


        }else {
            Log.d(TAG,"onCouponCallback:"+"empty");
        }
    }

    @Override
    public void onSuccess2(Object callbackData)
    {
        // Only hides the loading dialog; no data is read here.
        hideLoadingDialog();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reply from alert code 1000 whose button result extra is 1 reopens the login prompt;
        // every other result goes to the base class.
        if (requestCode == 1000 && data!=null && data.getIntExtra("AlertPopupActivityBtnPressResult",0) == 1)
        {
                showLogin();
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
