/*
 * Settings row that pairs a title with an ORSliderBtn toggle that starts in the on state. The
 * title can come from the XML attributes. A click anywhere on the row animates the toggle to its
 * other end, and isOn and setIsOn pass straight through to the toggle.
 */
package com.norvitix.android.ph.ui.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.ORSliderBtn;

import unnamed.AppResources;

public class SettingToggleCell extends RelativeLayout {
    private ORSliderBtn toggleButton;
    private TextView titleView;

    public SettingToggleCell(Context context) {
        super(context);
        initView(null);
    }

    public SettingToggleCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public SettingToggleCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.setting_togglecell, this);

        titleView = (TextView) findViewById(R.id.setting_cell_title);
        toggleButton = (ORSliderBtn) findViewById(R.id.setting_togglecell_toggle);
        if (toggleButton != null) {
            // setIsOn(true) followed by applyPendingState(true) sets the starting state to on
            // before any attributes are read.
            toggleButton.setThumbWidth((int) getContext().getResources().getDimension(R.dimen.dip_40));
            // set default to on
            toggleButton.setIsOn(true);
            toggleButton.applyPendingState(true);
        }

        // process attributes
        if (attrs != null) {
            TypedArray cellAttr = getContext().obtainStyledAttributes(attrs,
                    AppResources.AttrIds.CustomItem);

            // Unlike SettingTextCell, the title is read as a string value rather than a resource
            // id; a missing or empty value keeps the layout's title.
            String titleText = cellAttr.getString(0);
            if (titleText != null && titleText.length() > 0) {
                if (titleView != null) {
                    titleView.setText(titleText);
                }
            }
            cellAttr.recycle();
        }

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row sends the slider to its opposite end: target 0 when
                // it is currently on, and 100 when it is off.
                toggleButton.animateTo(isOn() ? 0 : 100);
            }
        });
    }

    public boolean isOn() {
        // Reports off when the layout has no toggle view.
        return (toggleButton != null) ? toggleButton.isOn() : false;
    }

    public void setIsOn(boolean on) {
        if (toggleButton != null) {
            toggleButton.setIsOn(on);
        }
    }
}
