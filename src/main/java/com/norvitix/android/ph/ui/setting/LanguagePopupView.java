/*
 * Lists regions and languages in a popup, one row per non-empty language name, and saves the
 * user's pick. Construction inflates the layout, shows a progress dialog and starts a config
 * request with this view as its listener. The response is parsed in onError, which stores the list
 * and rebuilds the grid; onSuccess2 only closes the dialog. Tapping a row writes four settings,
 * broadcasts a language-change event, re-sends the device token and dismisses the popup. When
 * showSelf is true, the view wraps itself in a popup once the list is built.
 */
package com.norvitix.android.ph.ui.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norvitix.android.ph.R;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.ApiTask;
import unnamed.ArrowCellListener;
import unnamed.BroadcastSender;
import unnamed.ClosablePopupWindow;
import unnamed.PopupLauncher;
import unnamed.PushManager;
import unnamed.ResultListener;
import unnamed.SettingsStore;
import unnamed.StringUtils;

public class LanguagePopupView extends LinearLayout implements ResultListener {
	private static String TAG = "LanguagePopupView";
	
	private LinearLayout selectionGrid = null;
	private List<ArrowCellListener> languages = null;
	/**
	 * Only when true does reloadLanguages create popupWindow. Otherwise popupWindow stays null and
	 * the row click handlers do nothing.
	 */
	private boolean showSelf = false; 
	private ClosablePopupWindow popupWindow = null;
	private ProgressDialog progressDialog = null;
	/**
	 * Null from the first two constructors. It is passed on to showDimmedPopup when the view shows
	 * itself.
	 */
	final WeakReference<PopupWindow.OnDismissListener> dismissListener;
	
	private ApiTask changeRequest = null;
	private ApiTask regionRequest = null;
	
	public LanguagePopupView(Context context) {
		super(context);
		dismissListener = null;
		initView(null);
	}

	public LanguagePopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dismissListener = null;
		initView(attrs);
	}
	
	public LanguagePopupView(Context context, boolean showSelf, WeakReference<PopupWindow.OnDismissListener> dismissListener) {
		super(context);
		this.showSelf = showSelf;
		this.dismissListener = dismissListener;
		initView(null);
	}

	private void initView(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.popup_lang, this);
		
		selectionGrid = (LinearLayout) findViewById(R.id.popup_lang_selection_grid);
		
		// Shown before the request starts. Whichever callback runs first dismisses it and nulls
		// the field, so the second callback skips it.
		progressDialog = PopupLauncher.createProgressDialog(getContext());
		progressDialog.show();

		// The context must be an Activity, or this cast throws.
		regionRequest = SettingsStore.createConfigRequest(this, false, (Activity)getContext());
		// languages is still null here, so this call only clears the grid and returns. The real
		// list arrives through onError.
		reloadLanguages();
	}
	
	private void reloadLanguages() {
		if (selectionGrid == null)
			return;
		
		Log.d(TAG, "reloadLanguages");
		selectionGrid.removeAllViews();
		// With no list the grid stays empty and no popup is shown.
		if (languages == null) {
			return;
		}
		// Each region gets one cell per available language name
		for (final ArrowCellListener region : languages) {
			if (!StringUtils.isEmpty(region.nameLang1)) {
				SettingLanguageCell regionCell = new SettingLanguageCell(getContext());
				regionCell.setRegionDetail(region, "1");
				selectionGrid.addView(regionCell);
				
				// Stores language code "1" together with this region's first name and title. The
				// handler acts only once popupWindow exists.
				regionCell.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						if (popupWindow != null) {
							SettingsStore.putSettingString("CurrentRegionName", region.nameLang1);
							SettingsStore.putSettingString("CurrentRegionTitleName", region.titleLang1);
							SettingsStore.putSettingString("CurrentRegion", region.regionId);
							SettingsStore.putSettingString("CurrentLanguage", "1");
							Log.d(TAG, "name:" + region.nameLang1 + ",id:" + region.regionId + ",language:" + "1");
							notifyLanguageChanged();
							popupWindow.dismiss();
						}
					}
				});
			}
			if (!StringUtils.isEmpty(region.nameLang2)) {
				SettingLanguageCell regionCell = new SettingLanguageCell(getContext());
				regionCell.setRegionDetail(region, "2");
				selectionGrid.addView(regionCell);
				
				// Same as the handler above, but for the second name and title with language code
				// "2".
				regionCell.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						if (popupWindow != null) {
							SettingsStore.putSettingString("CurrentRegionName", region.nameLang2);
							SettingsStore.putSettingString("CurrentRegionTitleName", region.titleLang2);
							SettingsStore.putSettingString("CurrentRegion", region.regionId);
							SettingsStore.putSettingString("CurrentLanguage", "2");
							Log.d(TAG, "name:" + region.nameLang2 + ",id:" + region.regionId + ",language:" + "2");
							notifyLanguageChanged();
							popupWindow.dismiss();
						}
					}
				});
			}			
		}
		
		// Every call that reaches this point creates and shows a new popup. Measuring with
		// UNSPECIFIED sizes the popup to the content's natural size.
		if(showSelf) {
			Log.d(TAG, "showSelf");
			measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			popupWindow = new ClosablePopupWindow(this, getMeasuredWidth(), getMeasuredHeight(), true);
			PopupLauncher.showDimmedPopup((Activity)getContext(), popupWindow, dismissListener);
		} else {
			Log.d(TAG, "showSelf = false");
		}
		
	}
	
	private void notifyLanguageChanged() {
		BroadcastSender.sendBroadcast(getContext(), "com.norvitix.android.ph.broadcast.languagechanged");
		// Re-sends the device token after each language change. The returned request is kept in
		// changeRequest.
		changeRequest = PushManager.sendDeviceToken(null, null);
	}
	
	@Override
	public void onError(String response) {
		// If parsing returns null, the grid is left as it was, but the progress dialog still
		// closes below.
		List<ArrowCellListener> config = SettingsStore.parseConfigResponse(response, true);
		if (config != null) {
			this.languages = config;
			reloadLanguages();
		}
		
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}	
	}

	@Override
	public void onSuccess2(Object response) {
		// Only closes the progress dialog. The region list is not touched.
		if (progressDialog != null) {
			Log.d(TAG, "onResultFail");
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
