/*
 * Redeems a coupon with a token that comes either from the inherited QR scanner or from a passcode
 * view that the header button flips to. Each token first goes to a quota precheck. If the user
 * still has quota, the redeem request follows; otherwise an alert with the per-user limit appears,
 * and closing it ends the screen. A redeem result with status "1" opens the success screen, and
 * returning from it opens the purchased coupon list and finishes.
 */
package com.norvitix.android.ph.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.zxing.Result;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.setting.QRScannerActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import unnamed.ApiTask;
import unnamed.CouponBrand;
import unnamed.CouponManager;
import unnamed.FlipAnimations;
import unnamed.PopupLauncher;
import unnamed.PreferenceParser;
import unnamed.RedeemResult;
import unnamed.ResponseListener;
import unnamed.StringUtils;

public class CouponRedeemActivity extends QRScannerActivity {

    private final String logTag = "CouponRedeemActivity";
    String couponId;
    String couponRefId;
    CouponPasscodeView passcodeView = null;
    /**
     * True while the scanner is shown; it also picks the mode value sent with the redeem request.
     */
    boolean qrMode = true;
    boolean isVoucher = false;
    String quotaPerUser;
    private ApiTask precheckTask;
    private ApiTask redeemTask;
    private String redeemToken;

    /**
     * Redeem responses reach onError, which parses them and goes on to onRedeemSuccess; onSuccess2
     * only logs.
     */
    ResponseListener redeemCallback = new ResponseListener() {

        @Override
        public void onSuccess2(final Object response) {
            Log.d(logTag, "redeem api failed");
        }

        @Override
        public void onError(final String response) {
            Log.d(logTag, "redeemed");
            RedeemResult result = CouponManager.parseRedeemResult(response);
            onRedeemSuccess(result);
        }
    };

    ResponseListener precheckCallback = new ResponseListener() {

        @Override
        public void onSuccess2(final Object response) {
            Log.d(logTag, "precheck api failed");
        }

        @Override
        public void onError(final String response) {
            Log.d(logTag, "precheck api success");
            // With quota left, the stored token, couponId and couponRefId go to the redeem
            // request. Otherwise the limit from quotaPerUser, 0 if missing or unparsable, is
            // placed in the paid or free text chosen by isVoucher, and request code 1023 makes
            // onActivityResult finish once the alert closes.
            boolean remain = CouponManager.hasRemainingQuota(response);
            if (remain) {
                redeemCoupon(couponId, couponRefId, redeemToken);
            } else {
                int content = isVoucher ?
                        R.string.coupon_paid_max_buy_tickets :
                        R.string.coupon_free_max_buy_tickets;
                String message =
                        String.format(
                                getResources().getString(content),
                                PreferenceParser
                                        .parseIntOrDefault(quotaPerUser, 0));
                PopupLauncher.showAlertDialog(
                        CouponRedeemActivity.this, AlertPopupActivity.AlertType.OneBtn, 1023, message,
                        0, null, R.string.alert_ok, null, 0);
            }
        }
    };

    @Override
    public void initViews() {
        super.initViews();

        Bundle extras = getIntent().getExtras();
        // Without extras the ids and quota stay null; redeemCoupon then sends empty ids.
        if (extras != null) {
            couponId = extras.getString("coupon_id");
            couponRefId = extras.getString("coupon_ref_id");
            Log.d(logTag, String.format(
                    "coupon with ID: %s, Ref ID: %s",
                    couponId,
                    couponRefId));
            isVoucher = extras.getBoolean("is_vouncher");
            quotaPerUser = extras.getString("coupon_quota_per_user");
        }

        setHeaderTitle(R.string.restaurant_info_coupon);
        // The header starts with the passcode icon because the scanner is showing.
        header.setImgBtn1(R.drawable.header_btn_passcode);
    }

    @Override
    public void onHeaderImageButtonClicked(int position) {
        // The icon is set for the mode being left: switching from QR to passcode shows the QR
        // icon, which is the button that switches back.
        header.setImgBtn1(qrMode ? R.drawable.header_btn_qrcode : R.drawable.header_btn_passcode);
        if (qrMode) {
            showPasscodeView();
        } else {
            showQrScanner();
        }
        qrMode = !qrMode;
    }

    @Override
    protected void showResult(Result msg) {
        if (msg != null) {
            submitRedeemToken(msg.getText());
        }
    }

    protected void showQrScanner() {
        // Runs the parent's onResume step again, paired with the onPause step that
        // showPasscodeView calls when it hides the scanner.
        super.onResume();
        FlipAnimations.hideFlip(findViewById(android.R.id.content),
                getWindowManager(), new FlipAnimations.OnEndListener() {

                    @Override
                    public void onEnd() {
                        if (passcodeView != null) {
                            passcodeView.setVisibility(View.GONE);
                        }
                        FlipAnimations.showFlip(findViewById(android.R.id.content),
                                getWindowManager());
                    }
                });
    }

    protected void showPasscodeView() {
        FlipAnimations.hideFlip(findViewById(android.R.id.content),
                getWindowManager(), new FlipAnimations.OnEndListener() {

                    @Override
                    public void onEnd() {
                        // The passcode view is built and added to contentView only on first use;
                        // later switches just make it visible again.
                        if (passcodeView == null) {
                            passcodeView = new CouponPasscodeView(CouponRedeemActivity.this);
                            RelativeLayout.LayoutParams rlps = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            passcodeView.setLayoutParams(rlps);
                            ((ViewGroup) contentView).addView(passcodeView);
                        } else {
                            passcodeView.setVisibility(View.VISIBLE);
                        }
                        FlipAnimations.showFlip(findViewById(android.R.id.content),
                                getWindowManager());
                    }
                });
        super.onPause();
    }

    public void submitRedeemToken(final String redeemToken) {
        // The token is kept until the precheck answers, because precheckCallback needs it for the
        // redeem call.
        this.redeemToken = redeemToken;
        precheckCoupon(couponId);
    }

    private void precheckCoupon(final String couponId) {
        if (precheckCallback != null) {
            precheckTask = CouponManager.precheckCoupon(this, couponId, true, precheckCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(precheckTask != null && precheckTask instanceof  ApiTask) {
            ((ApiTask)(precheckTask)).reset();
            precheckTask.cancel(true);
            precheckTask = null;
            Log.i("CouponRedeemActivity", "CouponRedeemActivityonDestroy---releaseTaskData");
        }
        if(redeemTask != null && redeemTask instanceof ApiTask) {
            ((ApiTask)(redeemTask)).reset();
            redeemTask.cancel(true);
            redeemTask = null;
            Log.i("CouponRedeemActivity", "CouponRedeemActivityonDestroy---releaseTaskData");
        }
    }

    private void redeemCoupon(final String couponId,
                              final String couponRefId, final String token) {
        if (redeemCallback != null) {
            // Null or empty ids are sent as empty strings. The mode is "0" while the scanner is
            // shown and "1" in passcode mode.
            redeemTask = CouponManager.redeemCoupon(this,
                    StringUtils.isEmpty(couponId) ? "" : couponId,
                    StringUtils.isEmpty(couponRefId) ? "" : couponRefId,
                    token, qrMode ? "0" : "1", redeemCallback);
        }
    }

    private void onRedeemSuccess(final RedeemResult result) {
        if (result != null) {
            // Only status "1" continues; any other status, or an unparsable result, leaves the
            // screen as it is.
            if (result.status.equals("1")) {
                Log.d(logTag, "redeem success");
                Intent in = new Intent(CouponRedeemActivity.this,
                        CouponRedeemSuccessActivity.class);
                Bundle bd = new Bundle();
                bd.putParcelable("redeem_detail", new CouponBrand(result));
                in.putExtras(bd);
                startActivityForResult(in, 1025);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        // Codes 1023, 1024 and 1000 close this screen. Code 1025 comes back from the success
        // screen and opens the coupon list flagged as purchased before this screen closes.
        switch (requestCode) {
            case 1023:
            case 1024:
            case 1000:
                finish();
                break;
            case 1025:
                Intent in = new Intent(this, MyCouponListActivity.class);
                Bundle bd = new Bundle();
                bd.putBoolean("isPurchased", true);
                in.putExtras(bd);
                startActivity(in);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // afterFinish runs on every finish, including the ones from onActivityResult.
        super.finish();
        afterFinish();
    }
}
