/*
 * A RelativeLayout row that inflates an icon, description and click-indicator layout into itself
 * and fills it in one of two ways: icon plus text, or a coloured title badge plus text in a
 * horizontal LinearLayout built at runtime. Both setContent variants store the description text in
 * phoneNumber. The phone listener reads that field when clicked and dials it, passing source
 * along. setPressed stops the row from showing a pressed state while its parent is pressed. Most
 * methods use the found child views without null checks, so initViews must have found them all.
 */
package com.norvitix.android.ph.activity.overview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.PhoneCallHelper;
import unnamed.StringUtils;

@SuppressLint({"NewApi"})
public class OverviewBasicInfoListCell
        extends RelativeLayout
{
    private RelativeLayout itemLayout;
    private ImageView iconView;
    private TextView descriptionView;
    private ImageView indicatorView;
    // Public, and read only when a click happens, so a later setContent changes what the phone
    // listener dials.
    public String phoneNumber;
    // Set only by the icon variant of setContent; it is an empty string when that call gets null.
    private String source;
    // Field initializers run after the RelativeLayout constructor and before initViews, so
    // getResources is already usable; the int cast drops any fraction of the dimension.
    int tinyPadding = (int) getResources().getDimension(R.dimen.dip_2);
    int smallPadding = (int) getResources().getDimension(R.dimen.dip_5);
    int mediumPadding = (int) getResources().getDimension(R.dimen.dip_10);
    int largePadding = (int) getResources().getDimension(R.dimen.dip_20);

    public OverviewBasicInfoListCell(Context context)
    {
        super(context);
        initViews();
    }

    public OverviewBasicInfoListCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public OverviewBasicInfoListCell(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this cell, which is
        // why findViewById on this view finds them.
        inflater.inflate(R.layout.overview_info_basic_listitem, this);
        this.itemLayout = ((RelativeLayout) findViewById(R.id.overview_info_basic_item));
        this.iconView = ((ImageView) findViewById(R.id.overview_info_basic_item_icon));
        this.descriptionView = ((TextView) findViewById(R.id.overview_info_basic_item_description));
        this.indicatorView = ((ImageView) findViewById(R.id.overview_info_basic_item_indicator_click));
    }

    public void highlightItem()
    {
        if (this.itemLayout != null) {
            this.itemLayout.setBackgroundResource(R.drawable.bg_sr2_listviewitem_selector);
        }
    }

    public void setContent(int resourceId, String description, String phoneNumber)
    {
        // The description becomes the dialled value and the phoneNumber argument becomes source,
        // for example ("x", "y") gives phoneNumber "x" and source "y".
        this.phoneNumber = description;
        if (phoneNumber != null) {
            this.source = phoneNumber;
        } else {
            this.source = "";
        }
        this.iconView.setImageResource(resourceId);
        this.descriptionView.setText(description);
    }

    public String getDescription()
    {
        // Returns an empty string when the description view was not found.
        return this.descriptionView != null ? this.descriptionView.getText().toString() : "";
    }

    public void setOnClickListener(View.OnClickListener clickListener, boolean showIndicator)
    {
        this.itemLayout.setOnClickListener(clickListener);
        // The indicator is only ever made visible here; passing false leaves its current
        // visibility.
        if (showIndicator) {
            this.indicatorView.setVisibility(View.VISIBLE);
        }
    }

    public void setContent(String title, int backgroundId, String description)
    {
        this.phoneNumber = description;
        // The description view must leave itemLayout before it is added to the new LinearLayout,
        // since a view can have only one parent. The icon is removed and not added back.
        this.itemLayout.removeView(this.descriptionView);
        this.itemLayout.removeView(this.iconView);
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so the row grows to fit the badge and text.
        this.itemLayout.getLayoutParams().height = -2;

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.itemLayout.addView(linearLayout, new RelativeLayout.LayoutParams(-1, -2));
        TextView titleView = new TextView(getContext());
        titleView.setTextAppearance(getContext(), R.style.styleWhite39);
        titleView.setPadding(this.smallPadding, this.tinyPadding, this.smallPadding, this.tinyPadding);
        titleView.setBackgroundResource(backgroundId);
        titleView.setText(title);
        // The explicit white colour replaces whatever colour the text appearance style set on the
        // line above.
        titleView.setTextColor(getContext().getResources().getColor(R.color.white));
        titleView.setHighlightColor(getContext().getResources().getColor(R.color.white));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-2, -2);
        params1.setMargins(0, this.mediumPadding, 0, this.mediumPadding);
        linearLayout.addView(titleView, params1);
        this.descriptionView.setPadding(this.mediumPadding, this.mediumPadding, 0, this.mediumPadding);
        this.descriptionView.setGravity(Gravity.CENTER_VERTICAL);
        this.descriptionView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        linearLayout.addView(this.descriptionView);
        this.descriptionView.setText(description);
    }

    public View.OnClickListener phoneClickListener;

    public void setPhoneCallOnClickListener(boolean showIndicator)
    {
        // The listener is created once and reused, so repeated calls do not allocate new
        // listeners.
        if (this.phoneClickListener == null) {
            this.phoneClickListener = new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    String phoneNumber = OverviewBasicInfoListCell.this.phoneNumber;
                    if (!StringUtils.isEmpty(phoneNumber)) {
                        // The cast needs the view's context to be an Activity and throws
                        // ClassCastException otherwise; the call is skipped when
                        // StringUtils.isEmpty reports the number empty.
                        PhoneCallHelper.callPhone((Activity) OverviewBasicInfoListCell.this.getContext(), phoneNumber, "sr2", OverviewBasicInfoListCell.this.source);
                    }
                }
            };
        }
        this.itemLayout.setOnClickListener(this.phoneClickListener);

        // Gives the row the selector background, so a phone row shows touch feedback.
        highlightItem();
        if (showIndicator) {
            this.indicatorView.setVisibility(View.VISIBLE);
        }
    }

    public void setShowIndicator(boolean showIndicator)
    {
        if (showIndicator) {
            this.indicatorView.setVisibility(View.VISIBLE);
        }
    }

    // Don't take over the pressed state while the parent view is pressed.
    @Override
    public void setPressed(boolean pressed)
    {
        // Unpressing always reaches super. Pressing is dropped only when the parent is a View that
        // is itself pressed: pressed true with a pressed parent is skipped, and pressed true with
        // an unpressed parent is applied.
        if ((!pressed) || (!(getParent() instanceof View)) || (!((View) getParent()).isPressed())) {
            super.setPressed(pressed);
        }
    }

    public void setTheme(int sectionId)
    {
        // Section ids 201 to 204 each pick their own indicator drawable; any other id falls back
        // to the same drawable as 201.
        switch (sectionId)
        {
            case 201:
                this.indicatorView.setBackgroundResource(R.drawable.ar_section_rms4);
                break;
            case 202:
                this.indicatorView.setBackgroundResource(R.drawable.ar_section_rms2);
                break;
            case 203:
                this.indicatorView.setBackgroundResource(R.drawable.ar_section_rms1);
                break;
            case 204:
                this.indicatorView.setBackgroundResource(R.drawable.ar_section_rms3);
                break;
            default:
                this.indicatorView.setBackgroundResource(R.drawable.ar_section_rms4);
        }
    }
}
