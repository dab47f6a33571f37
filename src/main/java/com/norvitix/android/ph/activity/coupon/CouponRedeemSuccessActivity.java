/*
 * Shows the details of a successful coupon redemption, read from the CouponBrand parcelable passed
 * under "redeem_detail", and reports how the user left. Done finishes with RESULT_OK and the close
 * button with RESULT_CANCELED. CouponRedeemQRCodeActivity uses that result to choose between
 * opening the coupon list and returning to its own caller.
 */
package com.norvitix.android.ph.activity.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gt.snssharinglibrary.util.StringUtil;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;

import unnamed.CouponBrand;

/**
 * This activity is used to show the success of coupon redeemption.
 */
public class CouponRedeemSuccessActivity extends AndroidProjectFrameworkActivity {

    private static final String TAG = "CouponRedeemSuccessActivity";

    /**
     * Layout containing the entire content of the activity.
     */
    private LinearLayout mContent;

    /**
     * Button used to close the activity.
     */
    private TextView mBtnDone;

    private TextView mRedeemCodeText;
    private TextView mRedeemDate;
    private TextView mRedeemTime;
    private TextView mRedeemDistrict;
    private LinearLayout mRedeemView;

    private CouponBrand mRedeemDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.popup_coupon_redeem_success);

        mContent = (LinearLayout)findViewById(R.id.popup_content_selection_grid);

        mRedeemCodeText = (TextView)findViewById(R.id.popup_redeem_success_desc_id);
        mRedeemDate = (TextView)findViewById(R.id.popup_redeem_success_desc_date);
        mRedeemTime = (TextView)findViewById(R.id.popup_redeem_success_desc_time);
        mRedeemDistrict = (TextView)findViewById(R.id.popup_redeem_success_desc_district);
        mRedeemView = (LinearLayout)findViewById(R.id.popup_redeem_success_view_district);

        mBtnDone = (TextView)findViewById(R.id.popup_redeem_success_btn_done);
        // The Done button is treated as optional in the layout, but popup_close is used without a
        // null check, so it must exist.
        if (null != mBtnDone) {
            mBtnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDoneClicked();
                }
            });
        }
        findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Parcelable parcelable = extras.getParcelable("redeem_detail");
            // The instanceof test also rejects a missing extra; without a CouponBrand no fields
            // are filled and the views keep their layout defaults.
            if (parcelable instanceof CouponBrand) {
                Log.d(TAG, "get it");

                mRedeemDetail = (CouponBrand) parcelable;
                populateDetails();
            }
        }
    }

    @Override
    protected void reload() {

    }

    private void populateDetails() {
        if (mRedeemDetail != null) {
            mRedeemCodeText.setText(mRedeemDetail.code);
            mRedeemDate.setText(mRedeemDetail.nameLang1);
            mRedeemTime.setText(mRedeemDetail.nameLang2);

            // An empty display text hides the whole district row rather than showing an empty
            // label.
            if (StringUtil.isStringEmpty(mRedeemDetail.getDisplayText())) {
                mRedeemView.setVisibility(View.GONE);
            } else {
                mRedeemDistrict.setText(mRedeemDetail.getDisplayText());
            }
        }
    }

    /**
     * Callback when the "Done" button is clicked.
     */
    private void onDoneClicked() {
        // Go back to my coupon list.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Callback when the "Close" button is clicked.
     */
    private void onCloseClicked() {
        // RESULT_CANCELED makes the caller return to its own caller instead of opening the coupon
        // list.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
