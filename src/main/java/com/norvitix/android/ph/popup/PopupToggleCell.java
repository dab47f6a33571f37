/*
 * A row with a title and a ToggleButton, inflated from popup_togglecell. Tapping anywhere on the
 * row flips the toggle. A separate blocker view can take its own click listener through
 * setCustomClickListener. The title can come from CustomItem attribute 0 in XML. Every accessor
 * checks for missing child views, so a layout without them does not fail.
 */
package com.norvitix.android.ph.popup;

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

public class PopupToggleCell extends LinearLayout {
	private TextView		titleView	= null;
	private ToggleButton	toggle		= null;
	/**
	 * Child view with id popup_blocker; it is returned by getBlocker and receives the listener
	 * from setCustomClickListener.
	 */
	private View			blocker	= null;
	private ImageView separatorView = null;

	public PopupToggleCell(Context context) {
		super(context);

		initView(null);
	}

	public PopupToggleCell(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(attrs);
	}

	private void initView(AttributeSet attributes) {

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.popup_togglecell, this);
		titleView = (TextView) findViewById(R.id.popup_cell_title);
		blocker = findViewById(R.id.popup_blocker);
		toggle = (ToggleButton) findViewById(R.id.popup_togglecell_toggle);
		separatorView = (ImageView)findViewById(R.id.popup_sep);

		// Only XML-inflated cells carry attributes; an empty or absent title leaves the layout's
		// text.
		if (attributes != null) {
			TypedArray arr = getContext().obtainStyledAttributes(attributes, AppResources.AttrIds.CustomItem);
			final String title = arr.getString(0);

			if (title != null && title.length() > 0) {
				if (titleView != null) {
					titleView.setText(title);
				}
			}
			arr.recycle();
		}
		// The row's own click listener flips the toggle, so callers read the new state through
		// isChecked.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (toggle != null) {
					toggle.setChecked(!toggle.isChecked());
				}
			}
		});
	}
	
	public void hideSeparator() {
		ImageView sep = (ImageView)findViewById(R.id.popup_sep);
		if (sep != null) {
			sep.setVisibility(View.GONE);
		}
	}
	
	public void setText(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setIsChecked(boolean checked) {

		if (toggle != null) {
			toggle.setChecked(checked);
		}
	}

	public boolean isChecked() {

		// Reports false when the layout has no toggle.
		return toggle != null ? toggle.isChecked() : false;
	}

	public View getBlocker() {

		return blocker;
	}
	
	public ImageView getSeparatorView() {
		return separatorView;
	}

	public void setCustomClickListener(OnClickListener listener) {

		// The listener is set on the blocker, not the row, so the row's flip-on-click listener
		// stays in place.
		if (blocker != null) {
			blocker.setOnClickListener(listener);
		}
	}
	
}
