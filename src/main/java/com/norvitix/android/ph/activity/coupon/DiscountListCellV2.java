/*
 * Shows a discount as a centre headline and a lower line, without the side labels of
 * DiscountListCell.
 */
package com.norvitix.android.ph.activity.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.LanguageUtils;

public class DiscountListCellV2 extends RelativeLayout {
    private TextView upperCenterText;
    private TextView lowerText;

    public DiscountListCellV2(Context context) {
        super(context);
        initViews();
    }

    public DiscountListCellV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiscountListCellV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.coupon_customized_discount_view_v2, this);
        upperCenterText = (TextView) findViewById(R.id.coupon_details_discount_upper_center);
        lowerText = (TextView) findViewById(R.id.coupon_details_discount_lower);
    }

    public void bindDiscount(String upperCenter, String lower) {
        upperCenterText.setText(upperCenter);
        lowerText.setText(lower);
        // Every bind reapplies the language-dependent style and the two-line limit, so the result
        // does not depend on earlier binds.
        if (LanguageUtils.isSimplifiedChinese()) {
            upperCenterText.setTextAppearance(getContext(), R.style.styleWhite23);
        } else {
            upperCenterText.setTextAppearance(getContext(), R.style.styleWhite24);
        }
        upperCenterText.setMaxLines(2);
    }
}
