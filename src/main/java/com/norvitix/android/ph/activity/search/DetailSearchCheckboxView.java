/*
 * Shows a scrolling list of checkbox rows, one per CodeItem, and mirrors the checked items back
 * into a DetailSearchCell. setCell rebuilds the rows and pre-checks those whose search ids the
 * cell already holds. It also installs a listener on each row that allows at most five checked
 * rows. Each accepted change passes this view's own selectedItems list to the cell through
 * setSelectedList, so from then on the cell and this view share one list.
 */
package com.norvitix.android.ph.activity.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CodeItem;
import unnamed.SearchCellBinder;

public class DetailSearchCheckboxView extends ScrollView implements SearchCellBinder{
	List<CodeItem> selectedItems = new ArrayList<CodeItem>();
	List<DetailSearchCheckboxCell> selectedCells = new ArrayList<DetailSearchCheckboxCell>();
	LinearLayout gridLayout;
	DetailSearchCell cell;

	public DetailSearchCheckboxView(Context context) {
		super(context);
		this.initView(null);
	}
	RefineSearchBaseActivity delegate;
	@Override
	public void setDelegate(RefineSearchBaseActivity activity){
		delegate = activity;
	}
	public DetailSearchCheckboxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(attrs);
	}
	public DetailSearchCheckboxView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView(attrs);
	}
	private void initView(AttributeSet attrs) {

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.search_checkbox_view, this);
		gridLayout = (LinearLayout)findViewById(R.id.search_checkbox_grid);
	}
	
	@Override
	public void setCell(DetailSearchCell cell,List<CodeItem> list){
		this.cell = cell;
	
		// Copies the ids before the clear() calls below, because after an earlier session the
		// cell's list may be this view's own selectedItems, which clear() would empty.
		List<String> originSelectedIds = new ArrayList<String>();
		
		if(this.cell != null){
			List<CodeItem> originSelections = this.cell.getSelectedItems();
			if(originSelections != null){
				for(CodeItem item : originSelections){
					originSelectedIds.add(item.searchId);
				}
			}
		}
		
		selectedCells.clear();
		selectedItems.clear();
		gridLayout.removeAllViews();
		
		if(list != null) {
			for(CodeItem item : list){
				DetailSearchCheckboxCell c = new DetailSearchCheckboxCell(getContext());
				c.setDetailSearchCheckboxChecked(new DetailSearchCheckboxCell.CheckListener() {
					
					@Override
					public boolean onCheck(DetailSearchCheckboxCell cell, boolean isChecked) {
						boolean checkResult = true;
						if(isChecked){
							if(!selectedCells.contains(cell)){
								// A sixth check is refused: with five rows selected the size is 5,
								// which is above 4, so checkResult turns false and the toggle
								// stays off.
								if(selectedCells.size() > 4){
									checkResult = false;
								}else{
									selectedCells.add(cell);
									selectedItems.add(cell.getSearchItem());
									if(DetailSearchCheckboxView.this.cell != null){
										DetailSearchCheckboxView.this.cell.setSelectedList(selectedItems);
									}
								}
							}
						
						}else{
							// Unchecking removes the row and its item, then refreshes the cell's
							// description from the shorter list.
							selectedCells.remove(cell);
							selectedItems.remove(cell.getSearchItem());
							if(DetailSearchCheckboxView.this.cell != null){
								DetailSearchCheckboxView.this.cell.setSelectedList(selectedItems);
							}
						}
						return checkResult;
					}
				});
				
				
				c.setSearchItem(item);
				
				
				// Restored rows are checked directly through setIsChecked, which skips the
				// listener, so they are added to both lists here and count toward the limit.
				if(originSelectedIds.contains(item.searchId)) {
					c.setIsChecked(true);
					selectedItems.add(item);
					selectedCells.add(c);
				}
				
				gridLayout.addView(c);
				
			}
		}
		
	
	}

	
	
}
