/*
 * Edits a review title on a screen of its own. It shows the keyboard, fills the field from the
 * "title" extra and limits the text to 50 characters. Back returns the current text as the "title"
 * result with RESULT_OK. Opening the header's drop-down hides the keyboard.
 */
package com.norvitix.android.ph.activity.review;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.ui.menu.DropDownHeader;

public class ReviewTitleActivity extends AndroidProjectFrameworkActivity {
	private static final String TAG = "ReviewTitleActivity";
	EditText titleEditText;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.review_title, null);
		// Asks for the soft keyboard to show when the window opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		
		titleEditText = (EditText) this.findViewById(R.id.review_title_text);
		
		// header is set up by the superclass, and its open event hides the keyboard.
		header.callback = new DropDownHeader.DropDownStateListener() {
			@Override
			public void onOpened() {
				hideKeyboard();				
			}
			@Override
			public void onClosed(){}
	    };
		
		Bundle extras = getIntent().getExtras();
        // The 50-character watcher is attached only when the intent carries extras, so without
        // them the length is not limited.
        if (extras != null) {
        	String oldTitle = extras.getString("title");
        	if (titleEditText != null) {
        		titleEditText.setText(oldTitle);
        		// Limits the title to 50 characters by restoring the previous text
        		titleEditText.addTextChangedListener(new TextWatcher() {
					private CharSequence previousText;

					@Override
					public void afterTextChanged(Editable s) {
						// A change that goes past 50 characters is undone. Pasting 10 characters
						// into a 45-character title gives 55, so the 45-character text is put
						// back. That setText fires the watcher again, but 45 is within the limit,
						// so it stops there.
						if (s.toString().length() > 50) {
							titleEditText.setText(previousText);
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
						previousText = s.toString();
					}
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}});
        	}
        }
	}
	@Override
	protected void reload() 
	{
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		if (titleEditText != null) {
			// Focus goes to the field, so typing starts there each time the screen resumes.
			titleEditText.requestFocus();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		Intent returnIntent = new Intent();
		// Back always reports RESULT_OK, even if the text did not change.
		returnIntent.putExtra("title",titleEditText.getText().toString());
		setResult(RESULT_OK, returnIntent);
		finish();
	}


	@Override
	public void finish(){
		super.finish();
		// afterFinish is a superclass hook that runs after finishing.
		afterFinish();
	}
	
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(titleEditText.getWindowToken(), 0);
	}

}
