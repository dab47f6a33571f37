/*
 * A RelativeLayout row that inflates popup_arrow_cell into itself and offers a text setter and a
 * way to hide its popup_sep separator.
 */
package com.norvitix.android.ph.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.ArrowCellListener;

public class PopupArrowCell extends RelativeLayout {
	private final String	cellTag				= "ReviewArrowCell";
	private ArrowCellListener		item				= null;
	private String					label				= null;
	private TextView				textView			= null;

	public PopupArrowCell(Context context) {
		super(context);

		// All constructors go through initView; the attributes passed in are not read.
		initView(null);
	}

	public PopupArrowCell(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(attrs);
	}

	public PopupArrowCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(attrs);
	}

	private void initView(AttributeSet attributes) {

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this cell as root attaches the layout's children to it, which lets the
		// findViewById below find the text view.
		inflater.inflate(R.layout.popup_arrow_cell, this);
		textView = (TextView) findViewById(R.id.popup_arrow_cell_text);
	}

	public void setText(String title) {

		textView.setText(title);
	}
	
	public void hideSeparator() {
		// The separator is looked up on each call, and a layout without it is ignored.
		ImageView sep = (ImageView)findViewById(R.id.popup_sep);
		if (sep != null) {
			sep.setVisibility(View.GONE);
		}
	}


}
