/*
 * Shows one of a region's two names in the language popup, chosen by language code "1" or "2",
 * with a separator that can be hidden. setRegionDetail stores the region and code and refreshes
 * the label. The updateText call during inflation does nothing until then, because both are still
 * null.
 */
package com.norvitix.android.ph.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.ArrowCellListener;

public class SettingLanguageCell extends RelativeLayout {
	private final String TAG = "SettingLanguageCell";
	
	private TextView nameText = null;
	private ImageView separator = null;
	private ArrowCellListener region = null;
	private String languageCode = null;
	
	public SettingLanguageCell(Context context) {
		super(context);
		initView(null);
	}

	public SettingLanguageCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}
	
	public SettingLanguageCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs);
	}
	
	private void initView(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.popup_lang_cell, this);
		
		nameText = (TextView) findViewById(R.id.popup_cell_text);
		separator = (ImageView) findViewById(R.id.popup_cell_sep);
		
		updateText();
	}
	
	public void setRegionDetail(ArrowCellListener region, String languageCode) {
		this.region = region;
		this.languageCode = languageCode;
		updateText();
	}
	
	/**
	 * Codes other than "1" and "2" leave the label as it was.
	 */
	private void updateText() {
		if (region == null || languageCode == null) {
			return;
		}
		
		if (nameText != null) {
			if (languageCode.equals("1")) {
				nameText.setText(region.nameLang1);
			} else if (languageCode.equals("2")) {
				nameText.setText(region.nameLang2);
			}
		}
	}
	
	/**
	 * GONE also removes the separator's space from the layout, not just its drawing.
	 */
	public void setShowSep(boolean show) {
		if (separator != null) {
			separator.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Returns the label as shown. It is null only when the layout has no text view.
	 */
	public String getText() {
		return nameText != null ? nameText.getText().toString() : null;
	}
}
