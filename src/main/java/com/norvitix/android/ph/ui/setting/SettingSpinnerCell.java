/*
 * A form row with a title, a content label and a Spinner; tapping the row hides the keyboard and
 * opens the spinner. Items come from setEntries, as a filtered FormItem list, or from
 * android:entries in XML. The placeholderShown flag gates selection: while it is true the label
 * shows the "please select" text and no entry counts as chosen. The first tap on the row, or
 * setSelectedItem, clears the flag. RegisterView's checks rely on the null results this gives.
 */
package com.norvitix.android.ph.ui.setting;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;
import unnamed.FormItem;
import unnamed.StringUtils;

public class SettingSpinnerCell extends RelativeLayout {
	private TextView titleText;
	private TextView contentText;
	private Spinner spinner;
	/**
	 * Filled only from the XML android:entries attribute.
	 */
	private String[] entries;
	private InputMethodManager inputMethodManager;
	
	/**
	 * A private copy of the list given to setEntries. It includes items with empty names, which
	 * the adapter leaves out.
	 */
	private List<FormItem> items = null;
	// True until the user first opens the spinner; no entry counts as selected meanwhile
	private boolean placeholderShown = true;
	
	public SettingSpinnerCell(Context context) {
		super(context);
		initView(null);
	}

	public SettingSpinnerCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}
	
	public SettingSpinnerCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs);
	}
	
	private void initView(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.setting_spinnercell, this);

		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		titleText = (TextView) findViewById(R.id.setting_cell_title);
		contentText = (TextView) findViewById(R.id.setting_spinner_cell_content);
		spinner = (Spinner) findViewById(R.id.setting_spinnercell_spinner);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The spinner can report a position without a user pick. This gate keeps the
				// placeholder label until the user has opened the spinner.
				if (!placeholderShown) {
					showEntry(parent.getItemAtPosition(position));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view != null) {
					inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				if (spinner != null) {
					spinner.performClick();
					// After the first open, entry 0 counts as chosen even if the user closes the
					// drop-down without picking.
					if (placeholderShown) {
						placeholderShown = false;
						// With an empty adapter, getSelectedItem is null and the label stays as it
						// was. getSelectedEntry still returns null.
						spinner.setSelection(0);
						showEntry(spinner.getSelectedItem());
					}
				}
			}
		});
		
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.AttrIds.CustomItem);
			// Index 0 of the AppResources.AttrIds.CustomItem array is read as the title text.
			String title = a.getString(0);
			if (title != null && title.length() > 0) {
				if (titleText != null) {
					titleText.setText(title);
				}
			}
			a.recycle();
			
			int[] attrsArray = new int[] {	
				android.R.attr.entries
			};
			
			// An android:entries string array gives an ArrayAdapter of plain strings. Picks from
			// it show through toString, but getSelectedEntry returns null for them because they
			// are not FormItems.
			TypedArray ta = getContext().obtainStyledAttributes(attrs, attrsArray);
			int id = ta.getResourceId(0, 0);
			if (id > 0 && !isInEditMode()) {
				Resources resources = getContext().getResources();
				entries = resources.getStringArray(id);
				if (entries != null && spinner != null) {
					ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.setting_spinner_text, entries);
					spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner.setAdapter(spinnerAdapter);
				}
			}
			
			ta.recycle();
		}
	}
	
	/**
	 * FormItems show their localized name and other objects show toString. Null leaves the label
	 * unchanged.
	 */
	private void showEntry(Object entry) {
		if (entry instanceof FormItem) {
			contentText.setText(((FormItem) entry).getLocalizedName());
		} else if (entry != null) {
			contentText.setText(entry.toString());
		}
	}
	
	/**
	 * The list is copied, so later changes to the caller's list do not reach the spinner. Null
	 * becomes an empty list. The placeholder state and label are reset after the new adapter is
	 * set.
	 */
	public void setEntries(List<FormItem> items) {
		if (items != null) {
			this.items = new ArrayList<FormItem>(items);
		} else {
			this.items = new ArrayList<FormItem>();
		}
		updateAdapter();
		placeholderShown = true;
		contentText.setText(R.string.register_please_select);
	}
	
	public void updateAdapter() {
		if (items == null || spinner == null) {
			return;
		}
		
		// Items with an empty localized name are dropped. For example, three items with one empty
		// name give a two-row spinner, and spinner positions index this filtered list, not items.
		List<FormItem> adapterItems = new ArrayList<FormItem>();
		for (FormItem item : items) {
			if (!StringUtils.isEmpty(item.getLocalizedName())) {
				adapterItems.add(item);
			}
		}
        ArrayAdapter<FormItem> spinnerAdapter = new ArrayAdapter<FormItem>(getContext(), R.layout.setting_spinner_text, adapterItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Replaces any adapter set earlier, including one built from XML entries.
        spinner.setAdapter(spinnerAdapter);
	}
	
	public FormItem getSelectedEntry() {
		if (spinner != null && !placeholderShown) {
			Object selected = spinner.getSelectedItem();
			if (selected instanceof FormItem) {
				return (FormItem) selected;
			}
		}
		
		return null;
	}
	
	public boolean hasSelection() {
		return getSelectedEntry() != null;
	}
	
	/**
	 * Returns the localized name, not the code. It is null whenever getSelectedEntry is null.
	 */
	public String getSelectedValue() {
		if (spinner != null) {
			FormItem entry = getSelectedEntry();
			if (entry != null) {
				return entry.getLocalizedName();
			}
		}
		
		return null;
	}

	public List<FormItem> getItems() {
		return items;
	}	
	
	public void setSelectedItem(FormItem item) {
		if (spinner != null) {
			// The placeholder is cleared before the lookup. If the item is not in the adapter,
			// getPosition returns -1, so the spinner's current position becomes the selection and
			// the label is left unchanged.
			placeholderShown = false;
			int index = ((ArrayAdapter<FormItem>) spinner.getAdapter()).getPosition(item);
			if (index >= 0 && index < spinner.getCount()) {
				spinner.setSelection(index);
				showEntry(spinner.getItemAtPosition(index));
			}
		}
	}
}
