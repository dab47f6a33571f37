/*
 * A search-screen row built from a layout, holding a text label, a separator icon and an open
 * icon. Setters switch either icon between visible and GONE and set the label text, optionally
 * with a text appearance style.
 */
package com.norvitix.android.ph.activity.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

public class DetailSearchSelectionCell extends RelativeLayout{
	
	private ImageView separatorIcon;
	private ImageView openIcon;
	private TextView label;
	

    public DetailSearchSelectionCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public DetailSearchSelectionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DetailSearchSelectionCell(Context context) {
        super(context);
        init(null);
    }
	
	private void init(AttributeSet attrs) {
		//inflate layout
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_search_cell, this);
        
        separatorIcon = (ImageView) findViewById(R.id.search_cell_sep);
        openIcon = (ImageView) findViewById(R.id.search_cell_open);
        label = (TextView) findViewById(R.id.search_cell_text);
	}
	
	/**
	 * Hidden means GONE, so the separator takes no space. The null check covers a layout that has
	 * no such view.
	 */
	public void setSeparatorVisible(boolean visible) {
		if (separatorIcon != null) {
			separatorIcon.setVisibility(visible?View.VISIBLE:View.GONE);
		}
	}
	
	/**
	 * Same rule as the separator: hidden removes the icon from layout, and a missing view is
	 * skipped.
	 */
	public void setOpenIconVisible(boolean visible) {
		if (openIcon != null) {
			openIcon.setVisibility(visible?View.VISIBLE:View.GONE);
		}
	}
	
	public void setText(String text) {
		// Unlike the icons, label is not null-checked, so the inflated layout must contain
		// search_cell_text.
		label.setText(text);
	}
	
	public void setText(String text, int textStyle) {
		label.setText(text);
		// A style of 0 keeps the current appearance. Any other value is applied as a text
		// appearance resource after the text is set.
		if (textStyle != 0)
			label.setTextAppearance(getContext(), textStyle);
	}

}
