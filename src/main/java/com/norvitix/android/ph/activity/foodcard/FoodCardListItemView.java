/*
 * A row for one food-card section, showing its name and an arrow. setTheme picks the text style
 * and arrow image from the restaurant's theme id.
 */
package com.norvitix.android.ph.activity.foodcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

/**
 * One food-card section row, its name and an arrow, in the restaurant's theme (201 to 204; any
 * other id looks like 201).
 */
public class FoodCardListItemView extends RelativeLayout {
	private TextView nameView;
	private ImageView arrowView;

	public FoodCardListItemView(Context context) {
		super(context);
		initViews();
	}

	public FoodCardListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.foodcard_list_item_view, this);
		nameView = (TextView) findViewById(R.id.foodcard_item_name);
		arrowView = (ImageView) findViewById(R.id.foodcard_item_arrow);
	}

	public void setItemName(String name) {
		nameView.setText(name);
	}

	/**
	 * 202 gives orange text with arrow 2, 203 blue with arrow 1 and 204 grey with arrow 3. Every
	 * other id, 201 included, gets orange text with arrow 4. This means 202 and the default share
	 * a text style but differ in arrow.
	 */
	public void setTheme(int poiThemeId) {
		switch (poiThemeId) {
		case 202:
			nameView.setTextAppearance(getContext(), R.style.styleOrange15);
			arrowView.setImageResource(R.drawable.ar_section_rms2);
			break;
		case 203:
			nameView.setTextAppearance(getContext(), R.style.styleBlue2);
			arrowView.setImageResource(R.drawable.ar_section_rms1);
			break;
		case 204:
			nameView.setTextAppearance(getContext(), R.style.styleGrey24);
			arrowView.setImageResource(R.drawable.ar_section_rms3);
			break;
		default:
			nameView.setTextAppearance(getContext(), R.style.styleOrange15);
			arrowView.setImageResource(R.drawable.ar_section_rms4);
			break;
		}
	}
}
