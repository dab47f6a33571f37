/*
 * Shows one coupon passed in the launching intent under "coupon_detail", filling picture, texts,
 * terms, status label, price cells and an action button, then refetches the coupon on every resume
 * so the screen follows the server's state. Three response listeners built in onCreate carry API
 * results back: the detail listener merges the fresh coupon with locally known dates, ref id and
 * status before re-rendering; the redeem listener opens the success screen; the precheck listener
 * routes to the QR redeem screen, the purchase screen or a quota alert. Button clicks enter that
 * chain through onRedeemClick, and the login, QR and purchase screens report back through
 * onActivityResult, which may finish this screen. The shared isFirstLoad flag holds back
 * quota-filled text and the timestamp notice until the first server refresh arrives, while a
 * Facebook sharing service is driven by the activity lifecycle callbacks.
 */
package com.norvitix.android.ph.activity.coupon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gt.snssharinglibrary.Config;
import com.gt.snssharinglibrary.service.SNSService;
import com.gt.snssharinglibrary.service.impl.FacebookService30Impl;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.restaurant.SearchResultListActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.ui.CustomImageView;
import com.norvitix.android.ph.ui.menu.DragUpMenu;

import java.util.HashMap;

import unnamed.CouponPoi;
import unnamed.GaManager;
import unnamed.ApiTask;
import unnamed.AppConfig;
import unnamed.Coupon;
import unnamed.Coupon.CouponType;
import unnamed.CouponBrand;
import unnamed.CouponManager;
import unnamed.DataManager;
import unnamed.LanguageUtils;
import unnamed.LogUtils;
import unnamed.MapUtils;
import unnamed.PreferenceParser;
import unnamed.PopupLauncher;
import unnamed.RedeemResult;
import unnamed.ResponseListener;
import unnamed.ShareContent;
import unnamed.StringUtils;

import static unnamed.Coupon.CouponType.CouponTypeFreeMobile;
import static unnamed.Coupon.CouponType.CouponTypeFreeMobileApp;
import static unnamed.Coupon.CouponType.CouponTypeFreePrintOut;
import static unnamed.Coupon.CouponType.VoucherCouponHardCopy;
import static unnamed.Coupon.CouponType.VoucherCouponMobileApp;

/**
 * The base class supplies login handling (showLogin, requestLogin, pending login actions), the
 * header title and the sharing hooks that this class overrides with coupon data.
 */
public class CouponDetailActivity extends AndroidProjectFrameworkActivity {

    /**
     * Used as the prefix for logMessage and the android Log calls; onDestroy writes the same text
     * as a literal.
     */
    private final String	logTag				                = "CouponDetailActivity";

    private DragUpMenu      dragUpMenu;

    /**
     * All views are looked up once in onCreate and refilled by renderDetails and renderState on
     * every render.
     */
    private DetailRestaurantList    restaurantInfo;
    private CustomImageView pictureView;
    private ImageView       flagImage;
    private TextView        titleView;
    private TextView        indicatorDesc;
    private TextView        indicatorSubDesc;
    private TextView        detailsView;
    private TextView        expiryView;
    private TextView        getCouponButton;

    private RelativeLayout  discountDetailsLayout;
    private DiscountListCellV2  originalPriceCell;
    private DiscountListCellV2  discountCell;
    private DiscountListCellV2  amountCell;

    private WebView         termsWebView;
    private TextView        restaurantDetailsButton;
    private RelativeLayout  timestampLayout;
    private TextView        timestampDescription;

    private SNSService						snsService;
    /**
     * Null until the intent supplies a Coupon parcelable; each detail refresh replaces it with a
     * new object, so click handlers that read this field see the latest copy.
     */
    private Coupon                    coupon                  = null;
    /**
     * Read from the "is_my_coupon" extra; Bundle.getBoolean gives false when the key is absent, so
     * true survives only when the intent has no extras at all.
     */
    private boolean 						isMyCoupon 				= true;
    /**
     * True until the first detail response arrives; while true, setStatusLabel keeps its type
     * text, showTimestamp shows nothing and a cancelled login for a pending redeem finishes the
     * screen.
     */
    private boolean                         isFirstLoad             = true;
    /**
     * Set when the intent carries a non-empty "navigate_from" extra; it switches the login result
     * handling in onActivityResult to the finish-on-failure path.
     */
    private boolean                         fromNavigation          = false;
    private boolean                         hasPendingRedeem        = false;
    /**
     * Holds the last value returned by hasRemainingQuota from the precheck, which onRedeemCheck
     * treats as "redeemable".
     */
    private boolean                         isRedeemed              = true;

    /**
     * Created in onCreate before any request can start; the request methods check them for null
     * and send nothing without them.
     */
    private ResponseListener        couponUpdateCallback;
    private ResponseListener	    redeemCallback;
    private ResponseListener        redeemCheckCallback;

    /**
     * Kept so onDestroy can reset and cancel requests still in flight; each new request overwrites
     * the field.
     */
    private ApiTask              detailTask;
    private ApiTask              redeemTask;
    private ApiTask              redeemCheckTask;

    /**
     * Request codes for startActivityForResult; onActivityResult handles the QR and purchase
     * results with the same branch.
     */
    private final int 						requestRedeemQr		= 1;
    private final int 						requestCoupon		= 2;
    private final int 						requestPurchase		= 3;

    /**
     * Routes through LogUtils.logDebug with the tag prefix, e.g. "CouponDetailActivity >>>
     * onResume".
     */
    private void logMessage(String message) {
        LogUtils.logDebug(logTag + " >>> " + message);
    }

    /**
     * Refreshing is driven by onResume, so this hook of the base class does nothing here.
     */
    @Override
    protected void reload() {
        // do nothing
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        // Must run first: the base onCreate inflates the layout, and every findViewById below
        // depends on it.
        super.onCreate(savedInstanceState, R.layout.coupon_detail, null);
        logMessage("onCreate");

        pictureView = (CustomImageView) findViewById(R.id.coupon_details_imgview_picture);
        pictureView.setNoImageStyle( AppConfig.NoImageType.NoImageLargeSquareThumbnail );
        pictureView.getNoImgContainer().setGravity( Gravity.TOP );
        // The no-image placeholder sits at the top, pushed down by 40dp converted to pixels and
        // rounded, e.g. 80 px at a density of 2.0.
        int top = Math.round( MapUtils.dpToPx(this, 40) );
        pictureView.getNoImgParent().setPadding( 0, top, 0, 0 );

        flagImage = (ImageView) findViewById(R.id.coupon_img_flag);

        indicatorDesc = (TextView) findViewById(R.id.coupon_details_txtview_indicator_desc);
        indicatorSubDesc = (TextView) findViewById(R.id.coupon_details_txtview_indicator_sub_desc);
        titleView = (TextView) findViewById(R.id.coupon_details_txtview_title);
        detailsView = (TextView) findViewById(R.id.coupon_details_txtview_details);
        expiryView = (TextView) findViewById(R.id.coupon_details_txtview_expiry_date);
        getCouponButton = (TextView) findViewById(R.id.coupon_details_btn_get_coupon);

        termsWebView = (WebView)findViewById(R.id.coupon_details_txtview_terms);
        // Alpha 1 of 255 makes the WebView background all but transparent, matching the
        // transparent HTML body written by renderDetails.
        termsWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        restaurantDetailsButton = (TextView)findViewById(R.id.coupon_details_btn_restaurant_details);
        restaurantInfo = (DetailRestaurantList) findViewById(R.id.coupon_details_restaurant_info);

        discountDetailsLayout = (RelativeLayout) findViewById(R.id.coupon_details_discount_details);
        originalPriceCell = (DiscountListCellV2) findViewById(R.id.coupon_details_discount_originalprice);
        discountCell = (DiscountListCellV2) findViewById(R.id.coupon_details_discount_discount);
        amountCell = (DiscountListCellV2) findViewById(R.id.coupon_details_discount_amount);

        timestampLayout = (RelativeLayout) findViewById(R.id.coupon_details_timestamp);
        timestampDescription = (TextView) findViewById(R.id.coupon_details_timestamp_description);

        dragUpMenu = (DragUpMenu) findViewById(R.id.common_drag_menu);
        // DragUpMenu takes the icon style as the enum's ordinal int.
        dragUpMenu.setIconType(DragUpMenu.IconType.TwoIcon.ordinal());

        // With no extras, coupon stays null: nothing is rendered, onResume skips the fetch and
        // tracking sends nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable("coupon_detail");
            isMyCoupon = bundle.getBoolean("is_my_coupon");
            // instanceof is also false for a missing parcelable, so a null value is skipped here.
            if (parcelable instanceof Coupon) {
                Log.d(logTag, "get it");
                coupon = (Coupon) parcelable;

                String fromString = bundle.getString("navigate_from");

                // Screens that pass "navigate_from" require login for coupons whose isGuest is
                // "0"; the fromNavigation branch of onActivityResult then finishes if login is
                // cancelled or still not done.
                if (!StringUtils.isEmpty(fromString)) {
                    fromNavigation = true;
                    if (!StringUtils.isEmpty(coupon.isGuest) && coupon.isGuest.equals("0") && !DataManager.isLoggedIn()) {
                        showLogin();
                    }
                }

                // Renders the parcel's data at once so the screen is filled while the refresh
                // runs; isFirstLoad is still true, so quota-filled texts stay hidden.
                renderCoupon();
            }
        }

        // The onError handler is the one that receives the response body, parses it and
        // re-renders; onSuccess2 only logs a failed update.
        couponUpdateCallback = new ResponseListener() {
            @Override
            public void onError(String success) {
                Log.d(logTag, "update it");
                // Cleared before renderCoupon so this and every later render may show quota-filled
                // text and the timestamp notice.
                isFirstLoad = false;
                Coupon newCoupon = CouponManager.parseCoupons(success);
                // Fields the detail response leaves empty keep the old coupon's values, e.g. a
                // couponRefId known from the parcel survives when the refresh omits it; coupon is
                // non-null here because fetches only start with a coupon.
                if (StringUtils.isEmpty(newCoupon.purchaseDate))
                    newCoupon.purchaseDate = coupon.purchaseDate;
                if (StringUtils.isEmpty(newCoupon.redeemDate))
                    newCoupon.redeemDate = coupon.redeemDate;
                if (StringUtils.isEmpty(newCoupon.couponRefId))
                    newCoupon.couponRefId = coupon.couponRefId;
                if (StringUtils.isEmpty(newCoupon.couponStatus))
                    newCoupon.couponStatus = coupon.couponStatus;
                coupon = newCoupon;
                Log.d(logTag, coupon.toString());
                renderCoupon();
            }

            @Override
            public void onSuccess2(Object o) {
                Log.d(logTag, "update api failed");
            }
        };

        // Redeem results also arrive through onError, parsed into a RedeemResult for
        // onRedeemSuccess; onSuccess2 only logs.
        redeemCallback = new ResponseListener() {
            @Override
            public void onError(String response) {
                Log.d(logTag, "redeemed");
                RedeemResult result = CouponManager.parseRedeemResult(response);
                onRedeemSuccess(result);
            }

            @Override
            public void onSuccess2(Object o) {
                Log.d(logTag, "redeem api failed");
            }
        };

        // The precheck response is reduced to one boolean by hasRemainingQuota, stored in
        // isRedeemed and handed to onRedeemCheck for routing.
        redeemCheckCallback = new ResponseListener() {
            @Override
            public void onError(String response) {
                Log.d(logTag, "redeemed");
                isRedeemed = CouponManager.hasRemainingQuota(response);
                onRedeemCheck(isRedeemed);
            }

            @Override
            public void onSuccess2(Object o) {
                Log.d(logTag, "redeem api failed");
            }
        };

        // Sent once per creation, not on each resume.
        trackCouponDetails();

        // These are static settings of the sharing library, set before the service instance is
        // fetched so it shows a loading dialog and shares plain text on Facebook.
        Config.SHOW_LOADING_DIALOG = true;
        Config.facebook30SharingType = Config.SHARING_TYPE.PLAIN_TEXT;
        snsService = FacebookService30Impl.getInstance();
        // Passing savedInstanceState lets the service restore its own state; the lifecycle
        // overrides below keep forwarding to it.
        snsService.onCreate(this, savedInstanceState);
    }

    /**
     * Sends the coupon id and type as "CpnID" and "CpnTp" under the "Coupon Related" category;
     * does nothing without a coupon.
     */
    private void trackCouponDetails() {
        if (coupon == null) {
            return;
        }
        // tracking - or.coupon.getdetails
        HashMap<String, String> data = new HashMap<>();
        data.put("CpnID", coupon.couponId);
        data.put("CpnTp", coupon.couponType);
        GaManager.getInstance().sendEvent(this, "Coupon Related", "or.coupon.getdetails", data);
    }

    /**
     * Refetches on every return to the foreground, including right after onCreate and after the QR
     * or purchase screens close, so purchase and redeem dates shown are refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();

        logMessage("onResume");
        if (coupon != null) {
            fetchCouponDetail(coupon.couponId);
        }
    }

    /**
     * onStart, onStop and onSaveInstanceState each forward to the sharing service after the super
     * call; the null check covers calls before onCreate assigned it.
     */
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
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (snsService != null) {
            snsService.onSaveInstanceState(savedInstanceState);
        }
    }

    /**
     * The WebView is destroyed before super.onDestroy, then each of the three tasks is reset,
     * cancelled and cleared so the activity holds no reference to them.
     */
    @Override
    protected void onDestroy() {
        if (termsWebView != null) {
            termsWebView.destroy();
        }

        super.onDestroy();

        if (detailTask != null && detailTask instanceof ApiTask) {
            ((ApiTask) detailTask).reset();
            detailTask.cancel( true );
            detailTask = null;
            Log.i("CouponDetailActivity", "CouponDetailActivityonDestroy---releaseTaskData");
        }

        if (redeemCheckTask != null && redeemCheckTask instanceof ApiTask) {
            ((ApiTask) redeemCheckTask).reset();
            redeemCheckTask.cancel( true );
            redeemCheckTask = null;
            Log.i("CouponDetailActivity", "CouponDetailActivityonDestroy---releaseTaskData");
        }

        if (redeemTask != null && redeemTask instanceof ApiTask) {
            ((ApiTask) redeemTask).reset();
            redeemTask.cancel( true );
            redeemTask = null;
            Log.i("CouponDetailActivity", "CouponDetailActivityonDestroy---releaseTaskData");
        }
    }

    /**
     * The sharing service sees every result first so Facebook login results are handled whatever
     * the request code.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent Data ) {
        logMessage("onActivityResult");
        if (snsService != null)
            snsService.onActivityResult(this, requestCode, resultCode, Data);


        // In the code 1007 branch with fromNavigation, RESULT_OK still finishes when the coupon
        // needs login and the user is not logged in, RESULT_CANCELED finishes, and any other code
        // leaves the screen open.
        switch (requestCode) {
            case 1007: {
                if (fromNavigation) {
                    if ( RESULT_OK == resultCode ) {
                        if (!StringUtils.isEmpty(coupon.isGuest) && coupon.isGuest.equals("0") && !DataManager.isLoggedIn()) {
                            Log.d(logTag, "login failed");
                            finish();
                            return;
                        }
                        if (coupon == null) {
                        }
                    } else if ( RESULT_CANCELED == resultCode ) {
                        finish();
                    }
                    break;
                }
                // With a pending Coupon_Redeem action, a successful login resumes the redeem
                // through onRedeemClick; a cancel finishes only before the first server refresh;
                // any other pending action goes to the base class.
                if (super.hasPendingLoginAction()) {
                    if (super.getPendingLoginAction().equals(PendingAction.Coupon_Redeem)) {
                        if ( RESULT_OK == resultCode ) {
                            if (!StringUtils.isEmpty(coupon.isGuest) && coupon.isGuest.equals("0") && !DataManager.isLoggedIn()) {
                                Log.d(logTag, "login failed");
                                finish();
                                return;
                            }
                            if (coupon != null) {
                                onRedeemClick();
                            }
                        } else if ( RESULT_CANCELED == resultCode && isFirstLoad == true) {
                            finish();
                        }
                    } else {
                        super.onActivityResult(requestCode, resultCode, Data);
                    }
                    break;
                }
                // without a pending login action the result is handled like the ones below
            }
            // A child screen may return a "back" extra naming an activity class; if it names a
            // class other than this one, this screen finishes too, e.g. the name of
            // OverviewViewActivity closes it, while an empty value or this class's name keeps it
            // open.
            case requestRedeemQr:
            case requestPurchase: {
                if ( Data != null ) {
                    String backTo = Data.getStringExtra("back");
                    if (!StringUtils.isEmpty(backTo) && !backTo.equals(this.getClass().getName())) {
                        finish();
                    }
                }
                break;
            }
            default: break;
        }
    }

    /**
     * Null when no coupon is loaded.
     */
    @Override
    public String getCouponId() {
        return coupon != null ? coupon.couponId : null;
    }

    public Coupon getCoupon() {
        return this.coupon;
    }

    /**
     * Builds three lines: display name, title and URL; the title is couponTitleLang1 when
     * couponTitleLang2 is empty, otherwise getTitle(). Returns null without a coupon.
     */
    @Override
    public String getShareText(){
        String text = null;
        if(coupon != null){
            text = coupon.getDisplayName() + "\n";
            text += StringUtils.isEmpty( coupon.couponTitleLang2 ) ? coupon.couponTitleLang1 + "\n" : coupon.getTitle() + "\n";
            text += coupon.getUrl() + "\n";
            Log.d(logTag,"String: "+text);
        }

        return text;
    }

    @Override
    public ShareContent getShareContent(){
        ShareContent shareContent = null;
        if(coupon != null){
            shareContent = new ShareContent();
            shareContent.id                             = coupon.couponId;
            shareContent.title                          = StringUtils.isEmpty( coupon.couponTitleLang2 ) ? coupon.couponTitleLang1 : coupon.getTitle();
            shareContent.imageUrl                       = coupon.couponImageLarge;
            String title                               = coupon.getDisplayName();
            shareContent.name                           = StringUtils.isEmpty( title ) ? getResources().getString( R.string.write_review_restaurant ) : title;
            // An empty couponType counts as CouponTypeFreeMobile. Both app-only types are treated as
            // hot offers, which share the site URL and a fixed description instead of the coupon
            // link and validity date.
            Coupon.CouponType couponType = StringUtils.isEmpty( coupon.couponType ) ? CouponTypeFreeMobile : Coupon.CouponType.fromCode( Integer.parseInt(coupon.couponType) );
            boolean isHotOffer = couponType.equals( CouponTypeFreeMobileApp ) || couponType.equals( VoucherCouponMobileApp );
            shareContent.link                           = isHotOffer ? AppConfig.websiteUrl : ( StringUtils.isEmpty( coupon.getUrl() ) ? "" : coupon.getUrl() );
            shareContent.setHotOffer(true);
            shareContent.setHotOfferMobile(isHotOffer);
            shareContent.description                    = isHotOffer ? getResources().getString( R.string.share_hot_offers_contant_facebook ) : ( StringUtils.isEmpty( coupon.expiryDate ) ? "" : String.format("%s %s", getResources().getString(R.string.coupon_valid_until), coupon.expiryDate) );
        }
        return shareContent;
    }

    /**
     * Returns the raw couponType string, which may be empty or non-numeric.
     */
    @Override
    public String getCouponType() {
        return coupon == null ? null : coupon.couponType;
    }

    /**
     * Passes the phone book name straight to sendRedeemRequest.
     */
    private void redeem(String phoneBookName) {
        sendRedeemRequest(phoneBookName);
    }

    /**
     * Empty ids are sent as "", the country code is always "0", and the returned task is kept so
     * onDestroy can cancel it; the result comes back through redeemCallback.
     */
    private void sendRedeemRequest(String phoneBookName) {
        if (redeemCallback != null){
            if (coupon != null) {
                String couponId = coupon.couponId;
                String couponRefId = coupon.couponRefId;
                String countryCode = "0";
                couponId = StringUtils.isEmpty( couponId ) ? "" : couponId;
                couponRefId = StringUtils.isEmpty( couponRefId ) ? "" : couponRefId;
                redeemTask = CouponManager.redeemCoupon(this, couponId, couponRefId, phoneBookName, countryCode, redeemCallback);
            }
        }
    }

    /**
     * Only a result whose status is "1" opens the success screen; any other status, or a null
     * result, does nothing visible.
     */
    private void onRedeemSuccess(RedeemResult result) {
        if (result != null && result.status.equals("1")) {
            Log.d(logTag, "redeem success");
            Intent intent = new Intent(this, CouponRedeemSuccessActivity.class);
            Bundle bundle = new Bundle();
            // The result is wrapped in a CouponBrand parcel under "redeem_detail" for the success
            // screen.
            bundle.putParcelable("redeem_detail", new CouponBrand( result ));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Sends the coupon id with the flag true; the answer reaches redeemCheckCallback, which calls
     * onRedeemCheck.
     */
    private void checkRedeemStatus(String coupon_id) {
        if (redeemCheckCallback != null){
            if (coupon != null) {
                redeemCheckTask = CouponManager.precheckCoupon(this, coupon_id, true, redeemCheckCallback);
            }
        }
    }

    /**
     * redeemable comes from hasRemainingQuota. When it is true, the coupon type picks the QR or
     * the purchase screen. When it is false, an alert shows maxQuotaPerUser, and an unparseable value
     * prints as 0.
     */
    private void onRedeemCheck(boolean redeemable) {
        if (redeemable) {
            // CouponTypeFreeMobile and CouponTypeFreePrintOut fall to the default case, so a
            // positive precheck does nothing for them.
            CouponType couponType = coupon.getType();
            switch (couponType) {
                case CouponTypeFreeMobileApp: openRedeemQrCode(); break;
                case VoucherCouponMobileApp:
                    // A mobile voucher already bought goes straight to the QR screen; one not yet
                    // bought goes to purchase first.
                    if (coupon.hasPurchaseDate()) {
                        openRedeemQrCode();
                    } else {
                        openPurchase();
                    }
                    break;
                case VoucherCouponHardCopy: openPurchase(); break;
                default: break;
            }
        } else {
            CouponType couponType = coupon.getType();
            // Paid types use the paid-ticket message and free types the free one; e.g.
            // maxQuotaPerUser "3" formats 3 into the message, shown in a one-button alert with id
            // 1000.
            int titleRes = couponType.equals( VoucherCouponMobileApp ) || couponType.equals( VoucherCouponHardCopy ) ? R.string.coupon_paid_max_buy_tickets : R.string.coupon_free_max_buy_tickets;
            String message = String.format(getResources().getString(titleRes), PreferenceParser.parseIntOrDefault(coupon.maxQuotaPerUser, 0));
            PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1000, message, 0, null, R.string.alert_ok, null, 0);
        }
    }



    private void openPurchase() {
        if (coupon != null) {
            // A missing or unparseable stockValue becomes -1, so "0", "" and non-numbers all
            // show the quota-filled alert instead of opening purchase.
            int quantity = PreferenceParser.parseIntOrDefault(coupon.stockValue, -1);
            if (quantity <= 0) {
                PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.coupon_quota_filled, null, R.string.alert_ok, null, 0 );
                return;
            }
            // The whole coupon goes to the purchase screen, whose result returns under
            // requestPurchase and may finish this screen through onActivityResult.
            Intent intent = new Intent(this, CouponPurchaseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("coupon_detail", coupon);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestPurchase);
        }
    }

    /**
     * Sends the "or.coupon.redeem" tracking event, then opens the QR screen with the coupon id,
     * ref id, a voucher flag that is true for both paid types, and the per-user quota as its raw
     * string.
     */
    private void openRedeemQrCode() {
        if (coupon != null) {
            // tracking - or.coupon.redeem
            HashMap<String, String> data = new HashMap<>();
            data.put("CpnID", coupon.couponId);
            data.put("CpnTp", coupon.couponType);
            GaManager.getInstance().sendEvent(this, "Coupon Related", "or.coupon.redeem", data);

            Intent intent = new Intent(this, CouponRedeemQRCodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("coupon_id", coupon.couponId);
            bundle.putString("coupon_ref_id", coupon.couponRefId);

            CouponType couponType = coupon.getType();
            bundle.putBoolean("is_vouncher", couponType.equals( VoucherCouponMobileApp ) || couponType.equals( VoucherCouponHardCopy ));

            bundle.putString("coupon_quota_per_user", coupon.maxQuotaPerUser);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestRedeemQr);
        }
    }

    /**
     * The false flag goes to getCouponDetail unchanged; the response reaches couponUpdateCallback,
     * and detailTask is replaced on every resume.
     */
    private void fetchCouponDetail(String couponId) {
        if (couponUpdateCallback != null) {
            detailTask = CouponManager.getCouponDetail( this, couponId, false , couponUpdateCallback);
        }
    }

    /**
     * Content first, then the state-dependent parts; a null coupon renders nothing.
     */
    private void renderCoupon() {
        if (coupon != null) {
            renderDetails(coupon);
            renderState(coupon);
        }
    }

    /**
     * Fills picture, title and description, then sets the button to the literal "Redeem";
     * renderState may replace that text, but for the types where updateActionButton returns early
     * the literal stays.
     */
    private void renderDetails(Coupon coupon) {
        pictureView.loadImageUrl(coupon.couponImageLarge);
        titleView.setText(coupon.getTitle());
        detailsView.setText(coupon.getDesc());

        getCouponButton.setText("Redeem");

        // The restaurant list and its button are wired only when the coupon has POIs; every
        // re-render replaces the click listener.
        if (!(coupon.poiItems.size() == 0)) {
            restaurantInfo.setRestaurants(coupon.poiItems);
            restaurantDetailsButton.setClickable(true);
            // The handler reads the activity's coupon field at click time, not the method's
            // parameter, so it sees any refresh that arrived since.
            restaurantDetailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("Page", "1");
                    data.put("CpnID", CouponDetailActivity.this.coupon.couponId);
                    data.put("CpnTp", CouponDetailActivity.this.coupon.couponType);
                    // Exactly one POI opens its overview with its name, district and address in
                    // both languages and poiExtra as the phone number; more than one opens a
                    // search list filtered by chain or coupon.
                    if (1 == CouponDetailActivity.this.coupon.poiItems.size()) {
                        data.put("POIID", CouponDetailActivity.this.coupon.poiItems.get(0).poiId);
                        GaManager.getInstance().sendEvent(CouponDetailActivity.this, "Coupon Related", "or.search.coupon.poi", data);
                        Intent intent = new Intent(CouponDetailActivity.this, OverviewViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("poiId", CouponDetailActivity.this.coupon.poiItems.get(0).poiId);
                        bundle.putString("title", CouponDetailActivity.this.coupon.poiItems.get(0).getName());
                        bundle.putBoolean("isFromList", false);
                        CouponPoi address = CouponDetailActivity.this.coupon.poiItems.get(0);
                        bundle.putString("title_lang1", address.poiNameLang1);
                        bundle.putString("title_lang2", address.poiNameLang2);
                        bundle.putString("district_lang1", address.poiDistrictLang1);
                        bundle.putString("district_lang2", address.poiDistrictLang2);
                        bundle.putString("address_lang1", address.poiAddressLang1);
                        bundle.putString("address_lang2", address.poiAddressLang2);
                        bundle.putString("phoneNumber", address.poiExtra);
                        intent.putExtras(bundle);
                        CouponDetailActivity.this.startActivity(intent);
                    } else {
                        // Without a chain id the search condition is "&coupon_id=" plus the coupon
                        // id; with one it is "&chain_id=" plus the chain id, e.g. "&chain_id=42".
                        if (StringUtils.isEmpty(CouponDetailActivity.this.coupon.chainId)) {
                            data.put("ChnID", CouponDetailActivity.this.coupon.couponId);
                            GaManager.getInstance().sendEvent(CouponDetailActivity.this, "Coupon Related", "or.search.coupon.chainstore", data);
                            Intent intent = new Intent(CouponDetailActivity.this, SearchResultListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("condition", String.format("&coupon_id=%s", CouponDetailActivity.this.coupon.couponId));
                            intent.putExtras(bundle);
                            CouponDetailActivity.this.startActivity(intent);
                        } else {
                            data.put("ChnID", CouponDetailActivity.this.coupon.chainId);
                            GaManager.getInstance().sendEvent(CouponDetailActivity.this, "Coupon Related", "or.search.coupon.chainstore", data);
                            Intent intent = new Intent(CouponDetailActivity.this, SearchResultListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("condition", String.format("&chain_id=%s", CouponDetailActivity.this.coupon.chainId));
                            intent.putExtras(bundle);
                            CouponDetailActivity.this.startActivity(intent);
                        }
                    }
                }
            });
        }
        if (!StringUtils.isEmpty(coupon.getTnc())) {
            String tnc = coupon.getTnc();
            // A terms string that is non-empty but blank is replaced by tncLang2, but only
            // for Hong Kong language.
            boolean isBlank	= StringUtils.isBlank( tnc );
            tnc					= isBlank && LanguageUtils.isHongKongLanguage() ? coupon.tncLang2 : tnc;
            // The terms are placed raw inside a styled div with a transparent body, so any HTML
            // markup in them renders; the null base URL gives relative links nothing to resolve
            // against.
            tnc = String.format("<html><body style=\"background-color: transparent;\"><div  style='font-family:Helvetica Neue; color:#666666; overflow:hidden;  font-size:14px; margin:10px 10px; word-wrap:break-word;'>%s</div></body></html>", tnc);
            termsWebView.loadDataWithBaseURL(null, tnc, "text/html", "UTF-8", null);

        }

    }

    /**
     * Each helper parses couponType on its own; setStatusLabel, updateActionButton,
     * bindDiscountPrices and showExpiredNotice each catch their own exceptions, so one failing
     * does not stop those after it.
     */
    private void renderState(Coupon coupon) {
        setStatusLabel(coupon);
        updateActionButton(coupon);
        bindDiscountPrices(coupon);
        showExpiredNotice(coupon);
        setExpiryText(coupon);
    }

    /**
     * Empty desc, empty subDesc and -1 mean "leave that view unchanged", so a text from an earlier
     * render stays; e.g. CouponTypeFreeMobile sets no subDesc, leaving any earlier sub description
     * visible.
     */
    private void setStatusLabel(Coupon coupon) {
        String desc = "";
        String subDesc = "";
        int drawableRes = -1;
        try {

            // Any exception inside this try, such as a non-numeric couponType, leaves the label
            // partly updated with no error shown.
            CouponType couponType = StringUtils.isEmpty(coupon.couponType) ? CouponTypeFreeMobile : CouponType.fromCode( Integer.parseInt( coupon.couponType ) );
            boolean redeemed = coupon.hasRedeemDate();
            boolean purchased = coupon.hasPurchaseDate();

            int stock = coupon.getStockCount();

            boolean filled = coupon.isSoldOut();

            String stockDesc = "";
            // A stock note appears only when a threshold parses, the quota is not filled, and
            // getStockCount() is at or below it. For example, threshold "5" with stock 3 formats
            // stockValue into the note. A threshold of -1, or one that does not parse,
            // disables it.
            if (!StringUtils.isEmpty(coupon.displayStockWhenLessEqualTo)) {
                int threshold = PreferenceParser.parseIntOrDefault(coupon.displayStockWhenLessEqualTo, -1);
                if (threshold != -1 && !filled && stock <= threshold) {
                    stockDesc = String.format(getResources().getString(R.string.coupon_stock_sub_title), coupon.stockValue);
                }
            }

            // CouponTypeFreeMobileApp shows the redeem date once redeemed, else the stock note;
            // VoucherCouponMobileApp ranks redeemed over purchased over the stock note;
            // VoucherCouponHardCopy ignores redemption; CouponTypeFreeMobile and
            // CouponTypeFreePrintOut set no sub description.
            switch (couponType) {
                case CouponTypeFreeMobileApp: {
                    drawableRes = R.drawable.icon_detail_mb;
                    desc = getResources().getString( redeemed ? R.string.coupon_redeemed : R.string.coupon_mobile_coupon);
                    subDesc = redeemed ? coupon.redeemDate : stockDesc;
                }
                break;
                case CouponTypeFreeMobile: {
                    drawableRes = R.drawable.icon_detail_mb;
                    desc = getResources().getString(R.string.coupon_mobile_coupon);
                }
                break;
                case VoucherCouponMobileApp: {
                    drawableRes = R.drawable.icon_detail_mb;
                    int descRes = redeemed ? R.string.coupon_redeemed : purchased ? R.string.coupon_purchased_on : R.string.coupon_mobile_prepaid_coupon;
                    desc = getResources().getString(descRes);
                    subDesc = redeemed ? coupon.redeemDate : purchased ? coupon.purchaseDate : stockDesc ;
                }
                break;
                case VoucherCouponHardCopy: {
                    drawableRes = R.drawable.icon_detail_hardcopy;
                    int descRes = purchased ? R.string.coupon_purchased_on : R.string.coupon_hard_copy_prepaid_coupon;
                    desc = getResources().getString(descRes);
                    subDesc = purchased ? coupon.purchaseDate : stockDesc ;
                }
                break;
                case CouponTypeFreePrintOut: {
                    drawableRes = R.drawable.icon_detail_printer;
                    desc = getResources().getString(R.string.coupon_print_out_needed);
                }
                break;
            }

            // After the first refresh, a sold-out coupon that the user has neither redeemed nor
            // bought shows quota filled in place of its type text.
            if (!isFirstLoad && filled &&!redeemed && !purchased) {
                desc = getResources().getString(R.string.coupon_quota_filled);
            }

            // The flag image is kept as it was when no case matched.
            if (drawableRes != -1) {
                flagImage.setImageResource(drawableRes);
            }
            if (!StringUtils.isEmpty(desc)) {
                indicatorDesc.setText(desc);
            }
            if (!StringUtils.isEmpty(subDesc)) {
                indicatorSubDesc.setText(subDesc);
                indicatorSubDesc.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void showExpiredNotice(Coupon coupon) {
        // Notices rank expired over redeemed over purchased (no notice) over sold out; e.g. an
        // expired coupon that was also redeemed shows only the expired notice. showTimestamp drops
        // it during the first load.
        CouponType couponType;
        boolean redeemed;
        boolean purchased;
        boolean filled;
        boolean expired;

        try {
            couponType = StringUtils.isEmpty(coupon.couponType) ? CouponTypeFreeMobile : CouponType.fromCode(Integer.parseInt(coupon.couponType));

            expired = coupon.isExpired();
            redeemed = coupon.hasRedeemDate();
            purchased = coupon.hasPurchaseDate();
            filled = coupon.isSoldOut();

            int res = -1;
            if (expired) {
                res = R.string.coupon_expired;
            } else if (redeemed) {
                res = R.string.coupon_redeemed;
            } else if (purchased) {
                // a purchased coupon shows no notice
            } else if (filled) {
                res = R.string.coupon_quota_filled;
            }

            if (res != -1) {
                showTimestamp(getResources().getString(res));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Always sets the "valid until" line; CouponTypeFreeMobileApp may then get a second line,
     * joined with "\r\n".
     */
    private void setExpiryText(Coupon coupon) {
        CouponType couponType;
        expiryView.setText(String.format("%s %s", getResources().getString(R.string.coupon_valid_until), coupon.expiryDate));

        couponType = StringUtils.isEmpty( coupon.couponType ) ? CouponTypeFreeMobile : CouponType.fromCode(Integer.parseInt(coupon.couponType));
        // The reference line is appended only for CouponTypeFreeMobileApp and only when couponRefId is
        // not blank.
        if (CouponTypeFreeMobileApp == couponType) {
            if (!StringUtils.isBlank( coupon.couponRefId )) {
                expiryView.append(String.format("\r\n%s %s", getResources().getString( R.string.coupon_ref ), coupon.couponRefId));
            }
        }
    }

    private void updateActionButton(Coupon coupon) {
        CouponType couponType;
        boolean redeemed;
        boolean purchased;
        boolean purchasable;
        boolean filled;
        boolean expired;
        boolean valid;

        // Any exception in here, such as a non-numeric couponType from Integer.parseInt, silently
        // abandons the remaining button updates.
        try {
            couponType = StringUtils.isEmpty(coupon.couponType) ? CouponTypeFreeMobile : CouponType.fromCode(Integer.parseInt(coupon.couponType));

            // Free mobile and print-out coupons get no action button here, so the button keeps the
            // state renderDetails and the layout gave it.
            switch (couponType) {
                case CouponTypeFreeMobile:
                case CouponTypeFreePrintOut: return;
            }

            // Despite its name, valid holds isNotStarted(), so true means the coupon is not yet
            // valid and the button is greyed out.
            valid = coupon.isNotStarted();
            expired = coupon.isExpired();
            filled = coupon.isSoldOut();
            redeemed = coupon.hasRedeemDate();
            purchased = coupon.hasPurchaseDate();
            purchasable = coupon.isInStock();

            // For CouponTypeFreeMobileApp, a redeemed or purchased coupon leaves the button
            // untouched; otherwise sold out, then not started, then the redeem button is chosen.
            switch (couponType) {
                case CouponTypeFreeMobileApp:
                    if (!redeemed && !purchased) {
                        if (filled) {
                            showActionButton(getResources().getString(R.string.coupon_quota_filled), R.drawable.btn_gray_dim, null);
                        } else if (valid) {
                            showActionButton(getResources().getString(R.string.coupon_not_yet_valid), R.drawable.btn_gray_dim, null);
                        } else {
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!DataManager.isLoggedIn()) {
                                        // This type logs in with a pending Coupon_Redeem action,
                                        // so onActivityResult continues the redeem after login.
                                        // The voucher branches call showLogin, which leaves no
                                        // pending action.
                                        requestLogin(AndroidProjectFrameworkActivity.PendingAction.Coupon_Redeem);
                                    } else {
                                        onRedeemClick();
                                    }
                                }
                            };
                            String ctaText = getResources().getString( R.string.coupon_redeem );
                            showActionButton(ctaText, R.drawable.orange_btn_bg, listener);
                        }
                    }
                    break;
                // A redeemed mobile voucher leaves the button untouched; a bought one gets redeem
                // or not-yet-valid; an unbought one checks sold out before the purchase rules.
                case VoucherCouponMobileApp:
                    if (!redeemed) {
                        if (purchased) {
                            if (valid) {
                                showActionButton(getResources().getString(R.string.coupon_not_yet_valid), R.drawable.btn_gray_dim, null);
                            } else {
                                View.OnClickListener listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!DataManager.isLoggedIn()) {
                                            showLogin();
                                        } else {
                                            onRedeemClick();
                                        }
                                    }
                                };
                                String ctaText = getResources().getString( R.string.coupon_redeem );
                                showActionButton(ctaText, R.drawable.orange_btn_bg, listener);
                            }
                        } else if (filled) {
                            showActionButton(getResources().getString(R.string.coupon_quota_filled), R.drawable.btn_gray_dim, null);
                        } else if (purchasable) {
                            String threshold = coupon.couponStatus;
                            // Only couponStatus "10" or "20" offers the purchase button. Otherwise a
                            // stockValue of "0" shows quota filled, and any other code leaves
                            // the button as it was.
                            if (threshold.equals(String.valueOf(10)) || threshold.equals(String.valueOf(20))) {
                                View.OnClickListener listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!DataManager.isLoggedIn()) {
                                            showLogin();
                                        } else {
                                            onRedeemClick();
                                        }
                                    }
                                };
                                String ctaText = getResources().getString( R.string.coupon_purchase_voucher );
                                showActionButton(ctaText, R.drawable.orange_btn_bg, listener);
                            } else if (coupon.stockValue.equals("0")) {
                                showActionButton(getResources().getString(R.string.coupon_quota_filled), R.drawable.btn_gray_dim, null);
                            }
                        }
                    }
                    break;
                // A hard-copy voucher only ever offers purchase; once bought, the button is left
                // untouched.
                case VoucherCouponHardCopy:
                    if (!purchased) {
                        if (filled) {
                            showActionButton(getResources().getString(R.string.coupon_quota_filled), R.drawable.btn_gray_dim, null);
                        } else if (purchasable) {
                            String threshold = coupon.couponStatus;
                            if (threshold.equals(String.valueOf(10)) || threshold.equals(String.valueOf(20))) {
                                View.OnClickListener listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!DataManager.isLoggedIn()) {
                                            showLogin();
                                        } else {
                                            onRedeemClick();
                                        }
                                    }
                                };
                                showActionButton(getResources().getString(R.string.coupon_purchase_voucher), R.drawable.orange_btn_bg, listener);
                            } else if (coupon.stockValue.equals("0")) {
                                showActionButton(getResources().getString(R.string.coupon_quota_filled), R.drawable.btn_gray_dim, null);
                            }
                        }
                    }
                    break;
            }

            // Runs after the type switch, so an expired coupon shows the grey expired button
            // whatever the switch chose, redeemed states included.
            if (expired) {
                showActionButton(getResources().getString(R.string.coupon_expired), R.drawable.btn_gray_dim, null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * An empty text changes nothing; a null listener marks the button not clickable without
     * removing an earlier listener, so that listener does not fire while it stays so.
     */
    private void showActionButton(String buttonText, int backgroundRes, View.OnClickListener listener) {
        if (!StringUtils.isEmpty(buttonText)) {
            getCouponButton.setText(buttonText);
            getCouponButton.setBackgroundResource(backgroundRes);
            if (listener != null) {
                getCouponButton.setOnClickListener(listener);
                getCouponButton.setClickable(true);
            } else {
                getCouponButton.setClickable(false);
            }
            getCouponButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three cases: not in stock and not bought shows a quota-filled alert worded for paid or free;
     * bought goes straight to the QR screen with no precheck; otherwise the server precheck
     * decides. A bought voucher with zero stock still reaches the QR screen.
     */
    private void onRedeemClick() {
        if (coupon != null) {
            if (!coupon.isInStock() && !coupon.hasPurchaseDate()) {
                CouponType couponType = coupon.getType();
                int res = couponType.equals( VoucherCouponMobileApp ) || couponType.equals( VoucherCouponHardCopy ) ? R.string.coupon_paid_quota_filled : R.string.coupon_free_quota_filled;
                PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1000, null, res, null, R.string.alert_ok, null, 0 );
            } else if (coupon.hasPurchaseDate()) {
                openRedeemQrCode();
            } else {
                checkRedeemStatus(coupon.couponId);
            }
        }
    }

    /**
     * Hidden during the first load; once shown, no code here hides it again on later renders.
     */
    private void showTimestamp(String content) {
        if (!isFirstLoad && !StringUtils.isEmpty(content)) {
            timestampLayout.setVisibility(View.VISIBLE);
            timestampDescription.setText(content);
        }
    }

    /**
     * Only the two voucher types show the price block. Prices are trimmed and lose trailing zeros
     * after a dot, e.g. "120.50" becomes "120.5" and "100.00" becomes "100", while "100" has no
     * dot and stays as it is.
     */
    private void bindDiscountPrices(Coupon coupon) {
        try {
            CouponType couponType = StringUtils.isEmpty( coupon.couponType ) ? CouponTypeFreeMobile : CouponType.fromCode( Integer.parseInt( coupon.couponType ) );
            if(couponType.equals(VoucherCouponMobileApp) || couponType.equals(VoucherCouponHardCopy)){
                discountDetailsLayout.setVisibility(View.VISIBLE);

                // strip trailing zeros (and a trailing dot) from decimal prices
                String original = StringUtils.isEmpty(coupon.originalPrice) ? "-" : coupon.originalPrice.trim();
                if (original.contains(".")){
                    while (original.endsWith("0")){
                        original = original.substring(0,original.length()-1);
                    }
                    if (original.endsWith(".")){
                        original = original.substring(0,original.length()-1);
                    }
                }

                String amount = StringUtils.isEmpty(coupon.discountPrice) ? "-" : coupon.discountPrice.trim();
                if (amount.contains(".")){
                    while (amount.endsWith("0")){
                        amount = amount.substring(0,amount.length()-1);
                    }
                    if (amount.endsWith(".")){
                        amount = amount.substring(0,amount.length()-1);
                    }
                }

                // A percentage such as "30%" loses its sign here and regains it when bound, giving
                // "30%"; with no percentage, getDiscountText() is shown without a sign, or "-"
                // when that is empty too.
                String discount = StringUtils.isEmpty(coupon.discountPercentage) ? (StringUtils.isEmpty(coupon.getDiscountText())?"-":coupon.getDiscountText()) : coupon.discountPercentage.replace("%", "");

                // "$" is prefixed only when the source price is non-empty, so a missing price
                // shows just "-".
                originalPriceCell.bindDiscount((StringUtils.isEmpty(coupon.originalPrice) ? "" : "$") + original, getResources().getString(R.string.coupon_original));
                amountCell.bindDiscount((StringUtils.isEmpty(coupon.discountPrice) ? "" : "$") + amount, getResources().getString(R.string.coupon_amount));
                discountCell.bindDiscount(discount + (StringUtils.isEmpty(coupon.discountPercentage) ? "" : "%"), getResources().getString(R.string.coupon_discount));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets the header to the my-coupon title only for the user's own coupons.
     */
    private void showMyCouponTitle() {
        if (isMyCoupon) {
            setHeaderTitle(R.string.title_my_coupon);
        }
    }

}
