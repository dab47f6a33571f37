/*
 * Provides one checkable row, a title plus a toggle, used as a multi-select option. A tap lands on
 * a mask view over the row, which first asks an optional CheckListener whether the new state is
 * allowed and flips the toggle only on approval. The row carries the CodeItem it stands for, and
 * that item's name becomes its title.
 */
package com.norvitix.android.ph.activity.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norvitix.android.ph.R;

import unnamed.AppResources;
import unnamed.CodeItem;

public class DetailSearchCheckboxCell extends LinearLayout {

    /**
     * Receives the state the row would move to; returning false keeps the toggle as it is.
     */
    public interface CheckListener {

        public boolean onCheck(DetailSearchCheckboxCell cell, boolean checked);
    }

    private TextView titleView;
    private ToggleButton toggleButton;
    private View maskView;
    private CheckListener checkListener;
    private CodeItem searchItem;

    public DetailSearchCheckboxCell(final Context context) {
        super(context);
        initView(null);
    }

    public DetailSearchCheckboxCell(final Context context,
                                    final AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(final AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_check_cell, this);

        titleView = (TextView) findViewById(R.id.search_check_title);
        maskView = findViewById(R.id.search_check_mask);

        toggleButton = (ToggleButton) findViewById(R.id.search_check_toggle);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    AppResources.AttrIds.CustomItem);
            // Only index 0 of the CustomItem attributes, the title, is used here; an empty value
            // keeps the layout's text.
            String text = a.getString(0);
            if (text != null && text.length() > 0 && titleView != null) {
                titleView.setText(text);
            }
            a.recycle();
        }
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, each tap is allowed.
                boolean checkResult = true;
                if (checkListener != null) {
                    checkResult = checkListener.onCheck(
                            DetailSearchCheckboxCell.this,
                            !toggleButton.isChecked());
                }
                if (toggleButton != null && checkResult) {
                    toggleButton.setChecked(!toggleButton.isChecked());
                }
            }
        });
    }

    /**
     * Sets the CheckListener consulted on each tap; passing null lets each tap through.
     */
    public void setDetailSearchCheckboxChecked(CheckListener listener) {
        this.checkListener = listener;
    }

    public CodeItem getSearchItem() {
        return searchItem;
    }

    /**
     * The item must not be null, since its name is read at once.
     */
    public void setSearchItem(CodeItem searchItem) {
        this.searchItem = searchItem;
        this.setText(this.searchItem.getItemName());
    }

    public void hideSeparator() {
        ImageView img = (ImageView) findViewById(R.id.search_check_sep);
        if (img != null) {
            img.setVisibility(View.GONE);
        }
    }

    public void setText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * Changes the state without consulting the listener, for restoring earlier selections.
     */
    public void setIsChecked(boolean checked) {
        if (toggleButton != null) {
            toggleButton.setChecked(checked);
        }
    }

    public boolean isChecked() {
        if (toggleButton != null) {
            return toggleButton.isChecked();
        }
        return false;
    }

}
