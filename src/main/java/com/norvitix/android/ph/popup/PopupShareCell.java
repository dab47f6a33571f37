/*
 * A row view with an icon, a title and a separator, inflated from popup_share_cell. When it is
 * built from XML, initView reads the title, the icon resource and a show-separator flag from the
 * CustomItem attributes at indices 0, 7 and 17. Setters let code change these after construction.
 */
package com.norvitix.android.ph.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.AppResources;

public class PopupShareCell extends RelativeLayout {

	private ImageView iconView;
	private TextView titleView;
	private ImageView separatorView;

	public PopupShareCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(attrs);
	}

	public PopupShareCell(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(attrs);
	}

	public PopupShareCell(Context context) {
		super(context);

		initView(null);
	}

	private void initView(AttributeSet attributes) {

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.popup_share_cell, this);
		iconView = (ImageView) findViewById(R.id.popup_share_img);
		titleView = (TextView) findViewById(R.id.popup_share_text);
		separatorView = (ImageView) findViewById(R.id.popup_share_sep);
		// Cells created in code pass null attributes and keep the layout's defaults.
		if (attributes != null) {
			TypedArray arr = getContext().obtainStyledAttributes(attributes, AppResources.AttrIds.CustomItem);
			final String title = arr.getString(0);
			if (title != null && title.length() > 0) {
				titleView.setText(title);
			}

			// 0 means no icon resource was given, so the layout's image stays.
			final int img = arr.getResourceId(7, 0);
			if (img != 0) {
				iconView.setImageResource(img);
			}
			// Defaults to true, so only an explicit false changes the separator.
			boolean isShowSeparator = arr.getBoolean(17, true);
			if (!isShowSeparator) {
				this.setSeparatorVisible(isShowSeparator);
			}
			// Returns the TypedArray to the framework; it must not be read after this call.
			arr.recycle();
		}

	}

	public void setSeparatorVisible(boolean visible) {
		if (separatorView != null) {
			separatorView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setImg(int ResId) {

		// A 0 id is ignored, matching how initView handles the icon attribute.
		if (ResId != 0) {
			iconView.setImageResource(ResId);
		}
	}

	public void setText(String title) {

		titleView.setText(title);
	}

	public void setText(int title) {

		// This overload takes a string resource id rather than text.
		titleView.setText(title);
	}

}
