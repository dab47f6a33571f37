/*
 * A tab button drawn as two overlaid grids, one shown when selected and one when not, each
 * carrying the same upper and lower labels. parseAttributes inflates the layout, connects the
 * toggle to checkedListener, then applies the label texts and the initial checked flag from XML. A
 * user tap can only select the tab; it cannot clear it. Each tap still reaches the
 * TabSelectListener. Only setIsChecked changes the state quietly, including clearing it, without
 * notifying the listener.
 */
package com.norvitix.android.ph.activity.overview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norvitix.android.ph.R;

import unnamed.AppResources;
import unnamed.ItemDetail;
import unnamed.StringUtils;

public class OverviewTabButtonView extends OverviewRelativeBaseView {
	
	public interface TabSelectListener {
		public void onTabSelected(OverviewTabButtonView bar, boolean isChecked);
	}
	
	private TextView upperOnText;
	private TextView lowerOnText;
	private TextView upperOffText;
	private TextView lowerOffText;
	private LinearLayout gridOn;
	private LinearLayout gridOff;
	
	private ToggleButton toggleButton;
	private int theme =0;
	
	/**
	 * Re-entry guard for checkedListener. It is true only while that callback runs, so the nested
	 * callback raised by its own setChecked(true) returns at once.
	 */
	public boolean isUpdating = false;
	TabSelectListener listener;
	
	public OverviewTabButtonView(Context context) {
		super(context);
		parseAttributes(null);
	}

	public OverviewTabButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttributes(attrs);
	}

	public OverviewTabButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parseAttributes(attrs);
	}
	
	/**
	 * The listener is attached before the checked attribute is applied. An initial checked value
	 * of true therefore runs checkedListener, which shows the on grid; no TabSelectListener is
	 * registered yet at that point.
	 */
	@Override
	protected void parseAttributes(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.overview_tab_button, this);
		
		upperOnText = (TextView) findViewById(R.id.overview_tab_button_upper_on);
		lowerOnText = (TextView) findViewById(R.id.overview_tab_button_lower_on);
		upperOffText = (TextView) findViewById(R.id.overview_tab_button_upper_off);
		lowerOffText = (TextView) findViewById(R.id.overview_tab_button_lower_off);
		
		gridOn = (LinearLayout) findViewById(R.id.overview_tab_button_grid_on);
		gridOff = (LinearLayout) findViewById(R.id.overview_tab_button_grid_off);
		
		toggleButton = (ToggleButton) findViewById(R.id.overview_tab_button_btn);
		toggleButton.setOnCheckedChangeListener(checkedListener);
		
		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs,  AppResources.AttrIds.CustomItem);

			// Positions 0, 2 and 4 of the CustomItem attribute array hold the upper text resource,
			// the lower text resource and the initial checked flag. A missing resource id of 0
			// leaves that label empty, which hides it.
			int highlightResId = ta.getResourceId(0, 0);
			int titleLowerResId = ta.getResourceId(2, 0);
			String upperText = "";
			String lowerText = "";
			if (highlightResId != 0) upperText = getContext().getString(highlightResId);
			
			if (titleLowerResId != 0) lowerText = getContext().getString(titleLowerResId);
			
			
			setUpperTextView(upperText);
			setLowerTextView(lowerText);
			
			boolean checked = ta.getBoolean(4, false);
			if (checked) {
				toggleButton.setChecked(checked);
			}
			
			ta.recycle();
		}
	}
	
	@Override
	protected void onRestaurantDetailChanged(ItemDetail itemDetail) {

	}
	
	CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
		
		// Trace of a tap on a selected tab: isChecked is false, isUpdating becomes true, and
		// setChecked(true) fires a nested call that the guard skips. The on grid is shown, the
		// listener receives false, and the guard is cleared. The listener therefore sees the raw
		// tap result even though the button ends up checked.
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			// the button cannot be unchecked by the user; it always stays selected
			if (!isUpdating) {
				isUpdating = true;
				if (!isChecked) {
					toggleButton.setChecked(true);
				}
				updateGrid(true);
				if (listener != null) {
					listener.onTabSelected(OverviewTabButtonView.this, isChecked);
				}
				isUpdating = false;
			}
		}
	};
	
	private void updateGrid(boolean isOn) {
		
		if (isOn) {
			gridOn.setVisibility(View.VISIBLE);
			gridOff.setVisibility(View.INVISIBLE);
		} else {
			gridOff.setVisibility(View.VISIBLE);
			gridOn.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Writes the same text to both grids so the label looks identical in either state. An empty or
	 * null value hides both copies instead.
	 */
	public void setUpperTextView(String data){
		if(!StringUtils.isEmpty(data)){
			upperOnText.setText(data);
			upperOffText.setText(data);
			upperOnText.setVisibility(View.VISIBLE);
			upperOffText.setVisibility(View.VISIBLE);
		}else{
			upperOnText.setVisibility(View.GONE);
			upperOffText.setVisibility(View.GONE);
		}
	}
	
	public void setLowerTextView(String data){
		if(!StringUtils.isEmpty(data)){
			lowerOnText.setText(data);
			lowerOffText.setText(data);
			lowerOnText.setVisibility(View.VISIBLE);
			lowerOffText.setVisibility(View.VISIBLE);
		}else{
			lowerOnText.setVisibility(View.GONE);
			lowerOffText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Falls back to the lower label when the upper one is empty, so callers get some label for
	 * tabs that only define a lower text.
	 */
	public String getUpperText() {
		String value = upperOnText.getText().toString();
		if (StringUtils.isEmpty(value)) {
			value = lowerOnText.getText().toString();
		}
		return value;
	}
	
	public boolean isChecked() {
		return toggleButton.isChecked();
	}
	
	/**
	 * Detaches checkedListener while changing the state, so the change neither notifies the
	 * TabSelectListener nor gets forced back to checked. This is the only path that shows the off
	 * grid. Nothing happens when the state already matches.
	 */
	public void setIsChecked(boolean checked) {
		
		if (checked != toggleButton.isChecked()) {
			toggleButton.setOnCheckedChangeListener(null);
			toggleButton.setChecked(checked);
			updateGrid(checked);
			toggleButton.setOnCheckedChangeListener(checkedListener);
		}
	}
	
	public void setOnTabSelectListener(TabSelectListener listener) {
		this.listener = listener;
	}
	
	@Override//UNUSED PARAMETER
	public void setPoiId(String poiId) {

	}
	
	/**
	 * Restyles only the toggle background and the on-state labels; the off-state labels keep their
	 * layout styling.
	 */
	public void applyBlueTheme() {
		
		toggleButton.setBackgroundResource(R.drawable.btn_section_title);
		
		upperOnText.setTextAppearance(getContext(), R.style.styleYellow1);
		
		lowerOnText.setTextAppearance(getContext(), R.style.styleYellow6);
	}
	
	/**
	 * Codes 201 to 204 each pick a background and a text colour for the on-state labels. Any other
	 * code falls back to the same look as 201. The off-state labels are not recoloured.
	 */
	public void setTheme(int iCenterId) {

		switch (iCenterId)
		{
		case 201:
			toggleButton.setBackgroundResource(R.drawable.btn_section_title_rms4);
			
			upperOnText.setTextColor(getResources().getColor(R.color.brown30));
			lowerOnText.setTextColor(getResources().getColor(R.color.brown30));
			break;
		case 202:
			toggleButton.setBackgroundResource(R.drawable.btn_section_title_rms2);
			
			upperOnText.setTextColor(getResources().getColor(R.color.grey25));
			lowerOnText.setTextColor(getResources().getColor(R.color.grey25));
			break;
		case 203:
			toggleButton.setBackgroundResource(R.drawable.btn_section_title_rms1);
			
			upperOnText.setTextColor(getResources().getColor(R.color.brown29));
			lowerOnText.setTextColor(getResources().getColor(R.color.brown29));
			break;
		case 204:
			toggleButton.setBackgroundResource(R.drawable.btn_section_title_rms3);
			
			upperOnText.setTextColor(getResources().getColor(R.color.grey25));
			lowerOnText.setTextColor(getResources().getColor(R.color.grey25));
			break;
		default:
			toggleButton.setBackgroundResource(R.drawable.btn_section_title_rms4);
			
			upperOnText.setTextColor(getResources().getColor(R.color.brown30));
			lowerOnText.setTextColor(getResources().getColor(R.color.brown30));
			break;
		}
	}
}
