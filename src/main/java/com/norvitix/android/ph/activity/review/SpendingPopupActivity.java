/*
 * Shows a popup where the user picks one spending option and types a cost, then returns both to
 * the caller as the activity result. onCreate reads the option list, the preselected code and the
 * previous cost from the launching intent, and setupViews builds the grid from them. Tapping a
 * cell goes through selectCell, which keeps one cell checked and records its code. The done button
 * and the back key both go through finish, which returns RESULT_OK with the current code and the
 * text in the cost field.
 */
package com.norvitix.android.ph.activity.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.PopupToggleCell;

import java.util.ArrayList;
import java.util.List;

import unnamed.OptionItem;
import unnamed.ResponseListener;
import unnamed.ReviewPhotoUtils;
import unnamed.SettingsStore;

public class SpendingPopupActivity extends AndroidProjectFrameworkActivity implements ResponseListener{

	private TextView titleView;
	private TextView descView;
	private TextView doneButton;
	private LinearLayout selectionGrid;
	private TextView costInput;
	
	/**
	 * Holds every cell that setupViews builds, so that selectCell can uncheck all cells except the
	 * tapped one.
	 */
	private List<PopupToggleCell> cellList=new ArrayList<PopupToggleCell>();
	/**
	 * Replaced by the intent's list whenever extras exist, and that list may be null, so
	 * setupViews checks it before looping.
	 */
	private List<OptionItem> itemList=new ArrayList<OptionItem>();;
	
	/**
	 * Code of the checked option. It starts from the intent extra and is what finish returns, or
	 * null if nothing was chosen.
	 */
	private String selectedSpending=null;
	/**
	 * Used only to prefill the input; finish reads the field itself, not this value.
	 */
	private String spendingCost=null;
	private static final String TAG = "SpendingPopupActivity";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.review_popup);
		
		titleView = (TextView)this.findViewById(R.id.review_title);
		if(titleView != null){
			titleView.setText(R.string.write_review_spending_title);
		}
		
		descView = (TextView)this.findViewById(R.id.review_desc);
		if(descView != null){
			descView.setText(R.string.write_review_spending_message);
		}
		
		doneButton = (TextView)this.findViewById(R.id.review_btn_done);
		if(doneButton != null){
			// Done only closes the screen, because the result is assembled in finish.
			doneButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		
		selectionGrid = (LinearLayout)this.findViewById(R.id.review_selection_grid);
		
		// These keys match the ones finish writes back, so a caller can pass a previous result
		// straight into a new launch.
		Bundle extras = this.getIntent().getExtras();
		if(extras!=null){
			itemList=extras.getParcelableArrayList("reviewcodelist");
			selectedSpending=extras.getString("reviewspending");
			spendingCost=extras.getString("reviewspendingcost");
		}
		setupViews();
	}

	/**
	 * Works like a radio group: each cell is compared by reference with the tapped one, so only
	 * that cell ends up checked. The cell's tag holds the OptionItem set in setupViews, and its
	 * code becomes the selection.
	 */
	private void selectCell(PopupToggleCell selectedCell){
		for(PopupToggleCell cell:cellList){
			cell.setIsChecked(selectedCell == cell);
		}
		selectedSpending=((OptionItem)selectedCell.getTag()).code;
	}
	
	private void setupViews(){

		if(selectionGrid != null){
			// Clears the grid first so that views are not added twice if this method runs again.
			selectionGrid.removeAllViews();
			
			TextView currencyView = ReviewPhotoUtils.createSectionHeaderRes(this, R.string.write_review_spending_currency);
			// The header string is a format whose placeholder takes the currency symbol from
			// settings.
			currencyView.setText(String.format(this.getResources().getString(R.string.write_review_spending_currency),SettingsStore.getCurrencySymbol()));
			selectionGrid.addView(currencyView);
			
			costInput=ReviewPhotoUtils.createEditText(this);
			costInput.setTextAppearance(this, R.style.setting_contactus_content);
			costInput.setHint(R.string.write_review_type_spending);
			LinearLayout.LayoutParams costInputLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int margin = (int)getResources().getDimension(R.dimen.dip_10);
			costInputLp.setMargins(margin, margin, margin, margin);
			costInput.setLayoutParams(costInputLp);
			costInput.setText(spendingCost);
			// Accepts numbers only, so the returned cost text holds digits or is empty.
			costInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			costInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			selectionGrid.addView(costInput);
			
			TextView mTextView =  ReviewPhotoUtils.createSectionHeaderRes(this, R.string.write_review_type_meal);
			selectionGrid.addView(mTextView);
			
			if(itemList!=null){
				for(OptionItem item:itemList){
					final PopupToggleCell cell = new PopupToggleCell(this);
					cell.setText(item.getName());
					cell.setTag(item);
					// Prechecks the cell whose code equals the incoming selection. If there is no
					// match or the selection is null, every cell starts unchecked.
					if(selectedSpending!=null){
						if(selectedSpending.equals(item.code)){
							cell.setIsChecked(true);
						}
					}
					cellList.add(cell);
					selectionGrid.addView(cell);
					// The final cell reference lets the listener pass its own cell to selectCell.
					cell.setCustomClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							selectCell(cell);
						}
					});
				}
			}
		}
	}

	@Override
	public void finish() {
		// Sets RESULT_OK however the popup closes, so the caller always receives the current
		// choice. The cost is read live from the field.
		Intent intent=new Intent();
		intent.putExtra("reviewspending", selectedSpending);
		intent.putExtra("reviewspendingcost", costInput.getText().toString());
		setResult(Activity.RESULT_OK,intent);
		super.finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}


	@Override
	protected void reload() {
		
	}

	@Override
	public void onError(String errorMsg) {
		
	}

	@Override
	public void onSuccess2(Object result) {
		
	}
	
}
