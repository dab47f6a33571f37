/*
 * Redeems one coupon by scanning a QR code. The coupon ID, reference ID, voucher flag and per-user
 * quota come from the launching intent. onQrScanned stores the code and starts a quota precheck
 * through CouponManager. The precheck listener then either starts the redeem request or shows a
 * quota alert, and the redeem listener parses the response and opens CouponRedeemSuccessActivity
 * when its status is "1". onActivityResult sends the user to the coupon list or closes the screen.
 * toggleMode flips mIsQRCodeViewShowing, which picks the slide animations and the mode value sent
 * with the redeem request.
 */
package com.norvitix.android.ph.activity.coupon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.setting.NorviTixQRScanningActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import unnamed.ApiTask;
import unnamed.CouponBrand;
import unnamed.CouponManager;
import unnamed.PopupLauncher;
import unnamed.PreferenceParser;
import unnamed.RedeemResult;
import unnamed.ResponseListener;
import unnamed.StringUtils;

public class CouponRedeemQRCodeActivity extends NorviTixQRScanningActivity {

    private final static String TAG = "CouponRedeemQRCodeActivity";

    /**
     * Handles of the pending precheck and redeem tasks, kept so onDestroy can reset and cancel
     * them.
     */
    private ApiTask mPrecheckServerRequest;
    private ApiTask mServerRequest;

    /**
     * Overlay added to captureView in onCreate through ensurePasscodeView; it starts INVISIBLE and
     * is shown or hidden only by the slide animation callbacks.
     */
    CouponPasscodeView mPasscodeView = null;
    // QR code view
    boolean mIsQRCodeViewShowing = true;

    /**
     * Set in readIntentExtras; these stay null, and mIsVoucher stays false, when the intent
     * carries no extras.
     */
    String mCouponID;
    String mCouponRefID;
    boolean mIsVoucher = false;
    /**
     * Kept as the raw string extra and turned into an int only when the quota alert is built, with
     * 0 passed as the default.
     */
    String mMaxBuyLimit;
    /**
     * Last scanned code, stored so the precheck callback can hand it to the redeem request.
     */
    private String mQRCode;

    private ProgressDialog mProgressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created once here and shown by precheckCoupon; the listeners dismiss it
        // when their request ends.
        mProgressDialog = PopupLauncher.createProgressDialog(this);
        header.setTitle(this.getResources().getString(R.string.restaurant_info_coupon));
        header.setImgBtn1(R.drawable.header_btn_passcode);
        // Must run before any scan, because precheckCoupon and redeemCoupon read the fields set
        // here.
        readIntentExtras();

        ensurePasscodeView();
        // The animation fields already exist here because field initializers run before onCreate.
        setupAnimations();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Called when the activity is about to be destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each pending task is reset, then cancelled, and its reference cleared; instanceof
        // ApiTask is already false for null, so it repeats the null check.
        if(mPrecheckServerRequest != null && mPrecheckServerRequest instanceof ApiTask) {
            ((ApiTask)mPrecheckServerRequest).reset();
            mPrecheckServerRequest.cancel(true);
            mPrecheckServerRequest = null;
            Log.i(TAG, "CouponRedeemQRCodeActivityonDestroy---releaseTaskData");
        }
        if(mServerRequest != null && mServerRequest instanceof ApiTask) {
            ((ApiTask)mServerRequest).reset();
            mServerRequest.cancel(true);
            mServerRequest = null;
            Log.i(TAG, "CouponRedeemQRCodeActivityonDestroy---releaseTaskData");
        }
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            mCouponID = extras.getString("coupon_id");
            mCouponRefID = extras.getString("coupon_ref_id");
            Log.d(TAG,
                    String.format("coupon with ID: %s, Ref ID: %s", mCouponID, mCouponRefID));

            // The key string must match the one the launching intent uses, otherwise getBoolean
            // returns false and the free-coupon message is used.
            mIsVoucher = extras.getBoolean("is_vouncher");
            mMaxBuyLimit = extras.getString("coupon_quota_per_user");
        }
    }

    private void setupAnimations() {
        // All four slides run once over 500 ms, so the outgoing and incoming views move together;
        // changing one duration without its partner breaks that pairing.
        qrToPasscodeAnimation.setDuration(500);
        qrToPasscodeAnimation.setRepeatCount(0);

        passcodeToQRCodeAnimation.setDuration(500);
        passcodeToQRCodeAnimation.setRepeatCount(0);

        qrToPasscodeTransAnimation.setDuration(500);
        qrToPasscodeTransAnimation.setRepeatCount(0);

        passcodeToQRTransAnimation.setDuration(500);
        passcodeToQRTransAnimation.setRepeatCount(0);

        // The passcode view becomes visible as it starts sliding in from +1.0 of its width on the
        // right, and fill-after holds it at the end position.
        passcodeToQRTransAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if(mPasscodeView != null) {
                    mPasscodeView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                passcodeToQRTransAnimation.setFillAfter(true);
            }
        });

        // Once the passcode view has slid out to -1.0 of its width, it is set GONE, so openWebView
        // accepts scans again.
        qrToPasscodeTransAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(mPasscodeView != null) {
                    mPasscodeView.setVisibility(View.GONE);
                }

                qrToPasscodeTransAnimation.setFillAfter(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void openWebView(String url) {
        Log.d(TAG, "showQRResult >>> "+url);
        // don't show qr result if the passcode input is opened
        if(mPasscodeView == null || mPasscodeView.getVisibility() != View.VISIBLE) {
            onQrScanned(url);
        }
    }

    /**
     * While the QR view is showing, the header gets the QR icon and updateFlashIcon slides the
     * passcode view in; otherwise toggleFlash slides it out and the QR view back in. The flag
     * flips last, so each branch sees the mode being left.
     */
    public void toggleMode(int buttonID) {
        header.setImgBtn1(mIsQRCodeViewShowing ? R.drawable.header_btn_qrcode
                : R.drawable.header_btn_passcode);
        if(mIsQRCodeViewShowing) {
            updateFlashIcon();
        } else {
            toggleFlash();
        }
        mIsQRCodeViewShowing = !mIsQRCodeViewShowing;
    }

    /**
     * The passcode view moves from 0 to -1.0 of its width (out to the left) while qrView enters
     * from +1.0 (from the right); clearing first stops any running slide so the new ones begin at
     * their start offsets.
     */
    protected void toggleFlash() {
        mPasscodeView.clearAnimation();
        qrView.clearAnimation();

        mPasscodeView.startAnimation(qrToPasscodeTransAnimation);
        qrView.startAnimation(passcodeToQRCodeAnimation);
    }

    /**
     * The top margin of header_height places the overlay below the header; repeated calls return
     * the same view instead of adding another.
     */
    private CouponPasscodeView ensurePasscodeView() {
        if(mPasscodeView == null) {
            mPasscodeView = new CouponPasscodeView(this);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            param.topMargin = (int)getResources().getDimension(R.dimen.header_height);
            param.gravity = Gravity.TOP;
            mPasscodeView.setLayoutParams(param);
            captureView.addView(mPasscodeView);

            mPasscodeView.setVisibility(View.INVISIBLE);
        }

        return mPasscodeView;
    }

    /**
     * Mirror of toggleFlash: qrView slides out to the left and the passcode view slides in from
     * the right, becoming visible in that animation's start callback.
     */
    protected void updateFlashIcon() {
        if(mPasscodeView == null) {
            ensurePasscodeView();
        }

        mPasscodeView.clearAnimation();
        qrView.clearAnimation();

        qrView.startAnimation(qrToPasscodeAnimation);
        mPasscodeView.startAnimation(passcodeToQRTransAnimation);
    }

    /**
     * Only stores the code; the redeem request is sent later, and only if the precheck reports
     * remaining quota.
     */
    public void onQrScanned(String qrCode) {
        mQRCode = qrCode;
        precheckCoupon(mCouponID);
    }
    
    /**
     * Shows the progress dialog unless it is already up, then keeps the returned task so onDestroy
     * can cancel it.
     */
    private void precheckCoupon(String couponId) {
        if(mPrecheckResponseListener != null) {
            if( mProgressDialog != null && !mProgressDialog.isShowing() ) {
                mProgressDialog.show();
            }
             mPrecheckServerRequest = CouponManager.precheckCoupon(this, couponId, false, mPrecheckResponseListener);
        }
    }
    private void redeemCoupon(String couponId, String couponRefId, String qrCode) {
        if(mServerResponseListener != null) {
            // Null or empty IDs become "", so the request receives strings in every case.
            String couponID = ( StringUtils.isEmpty(couponId) ? "" : couponId ) ;
            String couponRef = ( StringUtils.isEmpty(couponRefId) ? "" : couponRefId ) ; 
            if( mProgressDialog != null && !mProgressDialog.isShowing() ) {
                mProgressDialog.dismiss();
            } 
            // The mode argument is "0" while the QR view is showing and "1" after switching to the
            // passcode view.
            mServerRequest = CouponManager.redeemCoupon(this, couponID, couponRef, qrCode, mIsQRCodeViewShowing ? "0"
                    : "1", mServerResponseListener);
        }
    }

    /**
     * Redeem handling: onError receives the response text, parses it into a RedeemResult and acts
     * on it, then closes the dialog; onSuccess2 only closes the dialog.
     */
    ResponseListener mServerResponseListener = new ResponseListener() {

        @Override
        public void onSuccess2(Object data) {
            Log.d(TAG, "redeem api failed");
            if(mProgressDialog!=null && mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String response) {
            Log.d(TAG, "redeemed");

            RedeemResult result = CouponManager.parseRedeemResult(response);
            handleRedeemResult(result);
            if(mProgressDialog!=null && mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
        }
    };

    /**
     * Precheck handling: onError reads the response with hasRemainingQuota. If quota remains, it
     * chains straight into redeemCoupon and leaves the dialog up for the redeem request; otherwise
     * it shows the quota alert and closes the dialog.
     */
    ResponseListener mPrecheckResponseListener = new ResponseListener() {

        @Override
        public void onSuccess2(Object data) {
            Log.d(TAG, "precheck api failed");
            if(mProgressDialog!=null && mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onError(String response) {
            Log.d(TAG, "precheck api success");

            boolean res = CouponManager.hasRemainingQuota(response);
            if(res) {
                redeemCoupon(mCouponID, mCouponRefID, mQRCode);
            } else {
                // Voucher and free coupons use different message templates, each filled with the
                // per-user limit; for example, mMaxBuyLimit "3" fills in 3.
                int resID =
                        mIsVoucher ? R.string.coupon_paid_max_buy_tickets
                                : R.string.coupon_free_max_buy_tickets;
                String msg =
                        String.format(getResources().getString(resID),
                                PreferenceParser.parseIntOrDefault(mMaxBuyLimit, 0));
                PopupLauncher.showAlertDialog(CouponRedeemQRCodeActivity.this, AlertPopupActivity.AlertType.OneBtn, 1023,
                        msg, 0, null, R.string.alert_ok, null, 0);
                if(mProgressDialog!=null && mProgressDialog.isShowing()){
                    mProgressDialog.dismiss();
                }
            }
        }
    };

    /**
     * Each slide moves only along X, in units of the animated view's own width: the qrTo...
     * animations go from 0 to -1.0 (leave to the left) and the passcodeTo... ones go from +1.0 to
     * 0 (enter from the right).
     */
    TranslateAnimation qrToPasscodeAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

    TranslateAnimation passcodeToQRTransAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

    TranslateAnimation passcodeToQRCodeAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

    TranslateAnimation qrToPasscodeTransAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

    /**
     * Handle the coupon redeemption result.
     * 
     * @param result
     *            The result to handle.
     */
    private void handleRedeemResult(RedeemResult result) {
        // Starts as failure, so a null result opens nothing; only status "1" counts as success,
        // and for example "0" leaves the user on the scanner.
        boolean isRedeemSuccessful = false;
        if(result != null) {
            isRedeemSuccessful = result.status.equals("1");
        }

        if(isRedeemSuccessful) {
            Log.d(TAG, "redeem success");

            // Show the redeem success screen.
            Intent intent = new Intent(this, CouponRedeemSuccessActivity.class);
            Bundle args = new Bundle();
            // The result travels as a CouponBrand parcelable under "redeem_detail", the key
            // CouponRedeemSuccessActivity reads back.
            args.putParcelable("redeem_detail", new CouponBrand(result));
            intent.putExtras(args);
            // Request code 1025 is matched in onActivityResult.
            startActivityForResult(intent, 1025);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 1025: {
                // RESULT_OK comes from the success screen's Done button; its close button returns
                // RESULT_CANCELED, which takes the else branch.
                if(Activity.RESULT_OK == resultCode) {
                    // Redeem success and user clicked on Done button. Go back
                    // to the list of coupons.
                    Intent couponIntent = new Intent(this, MyCouponListActivity.class);
                    Bundle args = new Bundle();
                    args.putBoolean("isPurchased", true);
                    couponIntent.putExtras(args);
                    startActivity(couponIntent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    // Any other result returns RESULT_OK to this activity's caller with a "back"
                    // extra naming CouponListActivity, then finishes.
                    intent.putExtra("back", CouponListActivity.class.getName());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    
                }
            }
                break;

            // 1023 is the quota alert popup; these requests close the scanner.
            case 1000:
            case 1023:
            case 1024: {
                finish();
            }
                break;
            default:
                break;

        }
    }

    @Override
    public void finish() {
        // The transition is overridden right after super.finish(); the 0, 0 pair turns the exit
        // animation off on models that are not supported.
        super.finish();

        // custom transition animation
        // animation: slide back in (slide in from left)
        if(NorvitixApp.getInstance().isModelSupported()) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
        else {
            overridePendingTransition(0, 0);
        }
    }
}
