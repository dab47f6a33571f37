/*
 * Popup that lets the user edit share text and returns the result to the caller. onCreate binds
 * the views, reads title, desc, content, link and snsCode from the extras and fills the views, and
 * a watcher keeps the character count in step with the input box. OK returns RESULT_OK with the
 * edited content, plus the link when the link field is non-empty, and the snsCode; cancel, close
 * and back return RESULT_CANCELED.
 */
package com.norvitix.android.ph.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gt.snssharinglibrary.service.SNSServiceCallback;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;

import unnamed.AppConfig;
import unnamed.ShareText;

public class EditShareContentPopupActivity extends AndroidProjectFrameworkActivity implements SNSServiceCallback {

	protected final String logTag = "EditShareContentPopupActivity";
	
	private EditText inputBox;
	private EditText linkInput;
	private TextView countView;
	private TextView titleView;
	private TextView descView;
	private TextView okButton;
	private TextView cancelButton;
	private View closeButton;
	
	private String title;
	private String desc;
	private String content;
	private String link;
	private int snsCode;
	/**
	 * Cap on share text length: incoming content is trimmed to it, and the input box gets a
	 * LengthFilter of the same size.
	 */
	private int maxLength = 140;
	
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.popup_share_edit_content);
		bindViews();
		
		Bundle bundle = this.getIntent().getExtras();
		
		if(bundle != null) {
			Log.d(logTag, "get it");
			
			title = bundle.getString("title");
			desc = bundle.getString("desc");
			content = bundle.getString("content");
			link = bundle.getString("link");
			// Keeps the first 140 characters, so a 200-character text loses its last 60; this
			// reads content without a null check, so the extra is expected to be present.
			if(content.length()>=maxLength){
				content=content.substring(0, maxLength);
			}
			// snsCode is returned unchanged in the result so the caller can tell which network the
			// text is for.
			snsCode = bundle.getInt("snsCode");
			populateViews(title, desc, content, link);
		}
    }
	
	@Override
	protected void reload() {

	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.popup_share_edit_content_title);
		descView = (TextView) findViewById(R.id.popup_share_edit_content_desc);
		linkInput = (EditText) findViewById(R.id.popup_share_edit_content_input_link);
		bindInputWatcher();
		bindButtons();
	}
	
	/**
	 * After each edit the count view shows the input's current length, which the filter holds at
	 * 140 or below for typed text.
	 */
	private void bindInputWatcher() {
		inputBox = (EditText) findViewById(R.id.popup_share_edit_content_input_box);
		countView = (TextView) findViewById(R.id.popup_share_edit_content_count);
		inputBox.addTextChangedListener(new TextWatcher() {


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(countView != null){
					String str = inputBox.getText().toString();
					countView.setText(""+str.length());
				}
			}
			
		});
	}
	
	private void bindButtons() {
		okButton = (TextView) findViewById(R.id.popup_alert_ok);
		if(okButton != null) {
			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					submitContent();
				}
				
			});
		}
		
		cancelButton = (TextView) findViewById(R.id.popup_alert_cancel);
		if(cancelButton != null) {
			cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					cancelEdit();
				}
			});
		}
		
		closeButton = (View) findViewById(R.id.popup_close);
		if(closeButton != null) {
			closeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					cancelEdit();
				}
			});
		}
	}
	
	public void populateViews(String title, String desc, String content, String link) {
		if(this.titleView != null) {
			this.titleView.setText(title);
		}
		
		if(this.descView != null) {
			this.descView.setText(desc);
		}
		
		if(this.inputBox != null) {
			this.inputBox.setText(content);
			// The filter is applied after the text is set; the text was already trimmed to
			// maxLength in onCreate.
			inputBox.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
		
		// The link field is filled and made visible only when the link differs from
		// AppConfig.websiteUrl; otherwise it stays as laid out.
		if(this.linkInput != null && !link.equals(AppConfig.websiteUrl)) {
			this.linkInput.setText(link);
			this.linkInput.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void getProfileStatus(int action, boolean success, Object result) {

	}

	@Override
	public void logginStatus(int action, boolean success, Object result) {

	}

	@Override
	public void loggoutStatus(int action, boolean success, Object result) {

	}

	@Override
	public void postStatus(int action, boolean success, Object result) {

	}

	public void onShareTextReceived(ShareText shareText) {
		
	}

	@Override
	public void onBackPressed() {
		cancelEdit();
	}
	
	private void submitContent() {
		Intent intent = new Intent();
		// The link field only decides whether anything is appended; the appended value is a space
		// plus the link extra. Input "Hi" with a non-empty field gives "Hi " followed by the link.
		intent.putExtra("content", inputBox.getText().toString() + (linkInput.getText().toString().equals("")?"":" "+link));
		intent.putExtra("snsCode", snsCode);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	private void cancelEdit() {
		// Cancel, close and back all end here with RESULT_CANCELED and an empty intent.
		setResult(Activity.RESULT_CANCELED, new Intent());
		finish();
	}
	
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void getFeedsStatus(boolean success, Object result, Object requestParams) {
		
	}

	@Override
	public void getFriendsStatus(boolean success, Object result, Object requestParams) {
		
	}

	@Override
	public void likeFeedStatus(boolean success, Object result, Object requestParams) {
		
	}

	@Override
	public void requestPublishPermissionStatus(boolean success, int requestId) {
		
	}
}
