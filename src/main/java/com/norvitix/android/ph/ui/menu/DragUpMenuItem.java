/*
 * Inflates one drag-up menu entry, an icon and a label, and fills them from styled attributes when
 * the item is declared in XML.
 */
package com.norvitix.android.ph.ui.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.AppResources;

public class DragUpMenuItem extends RelativeLayout {
	private ImageView icon;
	private TextView label;

	public DragUpMenuItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public DragUpMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public DragUpMenuItem(Context context) {
		super(context);
		init(null);
	}

	private void init(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.common_drag_up_menuitem, this);

		icon = (ImageView) findViewById(R.id.drag_up_menuitem_icon);
		label = (TextView) findViewById(R.id.drag_up_menuitem_text);

		if (attrs != null) {
			TypedArray custom = getContext().obtainStyledAttributes(attrs, AppResources.AttrIds.CustomItem);
			// Only a non-empty string replaces the label text from the layout.
			String text = custom.getString(0);

			if (text != null && text.length() > 0) {
				label.setText(text);
			}

			// A resource id of 0 means no image was given, so the layout's own icon is kept.
			int resId = custom.getResourceId(7, 0);
			if (resId != 0) {
				icon.setImageResource(resId);
			}

			custom.recycle();
		}
	}

	/**
	 * Replaces the icon at runtime, overriding any image set from XML.
	 */
	public void setIconResource( int icon ) {
		this.icon.setImageResource(icon);
	}
}
