/*
 * Lays out a discount cell with a centre headline, a lower line and optional left and right
 * labels. bindDiscount sets the centre and lower text on every call, then rearranges the centre
 * text according to which side labels are empty. There are three layouts: both sides empty, only
 * the right empty, or only the left empty.
 */
package com.norvitix.android.ph.activity.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.LanguageUtils;

public class DiscountListCell extends RelativeLayout {
    private TextView upperLeftText;
    private TextView upperRightText;
    private TextView upperCenterText;
    private TextView lowerText;

    public DiscountListCell(Context context) {
        super(context);
        initViews();
    }

    public DiscountListCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiscountListCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.coupon_customized_discount_view, this);

        upperLeftText = (TextView) findViewById(R.id.coupon_details_discount_upper_left);
        upperRightText = (TextView) findViewById(R.id.coupon_details_discount_upper_right);
        upperCenterText = (TextView) findViewById(R.id.coupon_details_discount_upper_center);
        lowerText = (TextView) findViewById(R.id.coupon_details_discount_lower);
    }

    public void bindDiscount(String upperLeft, String upperCenter, String upperRight, String lower) {        
        upperCenterText.setText(upperCenter);
        lowerText.setText(lower);

        boolean isEmptyLeft = false;
        boolean isEmptyRight = false;

        // Only "" counts as empty and null counts as filled, so two nulls match no branch, just
        // like two non-empty strings, and the inflated layout is left as it is.
        if (null != upperLeft && upperLeft.equals("")) {
            isEmptyLeft = true;
        }
        if (null != upperRight && upperRight.equals("")) {
            isEmptyRight = true;
        }

        boolean isTwoEmpty = isEmptyLeft && isEmptyRight;

        // A fresh, vertically centred params object receives the rules of whichever branch runs.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        // With no side labels, the centre text is centred in the cell, may wrap to two lines, and
        // takes a style chosen by language.
        if (isTwoEmpty) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            upperCenterText.setLayoutParams(params);
            upperCenterText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // Set text size
            if(LanguageUtils.isSimplifiedChinese())
                upperCenterText.setTextAppearance(getContext(), R.style.styleWhite23);
            else
                upperCenterText.setTextAppearance(getContext(), R.style.styleWhite24);
            upperCenterText.setMaxLines(2);

        } 
        else if (!isEmptyLeft && isEmptyRight) {
            // With a left label shown, the centre text becomes single-line with dip_5 side margins
            // and a dip_10 top margin.
            upperLeftText.setText(upperLeft);
            upperLeftText.setVisibility(View.VISIBLE);
            // layout for discount in the center when left discount exists
            int margin_left_and_right = (int) getResources().getDimension(R.dimen.dip_5);
            int margin_top = (int) getResources().getDimension(R.dimen.dip_10);
            params.setMargins(margin_left_and_right, margin_top, margin_left_and_right, 0);
            upperCenterText.setLayoutParams(params);
            upperCenterText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            upperCenterText.setSingleLine(true);

            // Text longer than three characters spans from the left label to the parent's right
            // edge; for example, "50%" (3 characters) stays centred horizontally, while "HK$50"
            // (5) is anchored.
            if (upperCenter.length() > 3) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.coupon_details_discount_upper_left);
            } else {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
        } 
        else if (!isEmptyRight && isEmptyLeft) {
            // Mirror of the left-label case, with the same margins and single-line setting.
            upperRightText.setText(upperRight);
            upperRightText.setVisibility(View.VISIBLE);
            // layout for discount in the center when right discount exists
            int margin_left_and_right = (int) getResources().getDimension(R.dimen.dip_5);
            int margin_top = (int) getResources().getDimension(R.dimen.dip_10);
            params.setMargins(margin_left_and_right, margin_top, margin_left_and_right, 0);
            upperCenterText.setLayoutParams(params);
            upperCenterText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            upperCenterText.setSingleLine(true);

            // Longer text spans from the parent's left edge to the right label.
            if (upperCenter.length() > 3) {
                params.addRule(RelativeLayout.LEFT_OF, R.id.coupon_details_discount_upper_right);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
        }

    }
}
