/*
 * Shows a popup that lists region and language choices and stores the one the user picks. On the
 * first run, when the "isFirst" setting is still false, the list comes from
 * SettingsStore.getRegions() and the flag is then set. Later runs start an asset loader (answered
 * in onItemsLoaded) and parse the cached config JSON, and they refetch the config when it is
 * flagged for update or empty. Picking a cell saves the region and language, broadcasts the
 * change, resends the push token and finishes with RESULT_OK. The popup can be dismissed without a
 * choice only when a language is already stored, and then it returns RESULT_CANCELED.
 */
package com.norvitix.android.ph.popup;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.ui.setting.SettingLanguageCell;

import java.util.HashMap;
import java.util.List;

import unnamed.ApiTask;
import unnamed.ArrowCellListener;
import unnamed.GaManager;
import unnamed.BroadcastSender;
import unnamed.ItemsLoadedCallback;
import unnamed.LanguageAssetTask;
import unnamed.LogUtils;
import unnamed.PushManager;
import unnamed.PushService;
import unnamed.ResponseListener;
import unnamed.SettingsStore;
import unnamed.StringUtils;

public class LanguagePopupActivity extends	AndroidProjectFrameworkActivity implements ResponseListener, ItemsLoadedCallback {
	private static final String LOG_TAG = "LanguagePopupActivity";
	private LinearLayout languageGrid;
	/**
	 * Stays null until a loader delivers a list; while it is null, reloadLanguages leaves the grid
	 * empty.
	 */
	private List<ArrowCellListener> languages = null;

	private ApiTask languageTask;
	/**
	 * Each createConfigRequest call overwrites this field, so onDestroy can cancel only the most
	 * recent config request.
	 */
	private ApiTask configTask;
	/**
	 * Set only when the loading layout is shown for a config refetch; onWindowFocusChanged starts
	 * and stops it, and both calls check for null.
	 */
	private AnimationDrawable loadingAnimation = null;

	/**
	 * Settings key for the cached config JSON that onCreate reads and parses.
	 */
	public static final String LOCAL_CONFIG_KEY = "LOCAL_SERVER_CONFIG";

	private void logMessage(String message) {

		LogUtils.logDebug("LanguagePopupActivity >>> " + message);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.popup_lang);

		languageGrid = (LinearLayout) findViewById(R.id.popup_lang_selection_grid);
		loadingImage = (ImageView) findViewById(R.id.popup_lang_loading_img);
		loadingLayout = (RelativeLayout) findViewById(R.id.popup_lang_loading);
		// When no language is stored yet, the close button is hidden and onBackPressed ignores
		// back, so the user has to pick an entry.
		final boolean hasLanguage = SettingsStore.hasLanguage();
		View closeBtn = findViewById(R.id.popup_close);
		if (closeBtn != null) {
			if (hasLanguage) {
				closeBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						finishWithResult(true);
					}
				});
			} else {
				closeBtn.setVisibility(View.GONE);
			}
		}
		boolean runCount = SettingsStore.getSettingBoolean("isFirst");
		if (!runCount) {// 第一次
			// The config request is deferred by 300 ms, and its responses go to this activity's
			// own onSuccess2 and onError, which do nothing.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					configTask = SettingsStore.createConfigRequest(LanguagePopupActivity.this, false, LanguagePopupActivity.this);
				}
			}, 300);
			onLanguagesLoaded(SettingsStore.getRegions());
			// Set right after the list is built, so later onCreate calls take the else branch for
			// as long as the stored flag stays true.
			SettingsStore.putSettingBoolean("isFirst", true);
		} else {
			// Reset so the asset loader's onItemsLoaded may fill the list until a list parsed from
			// config sets this flag again.
			languagesLoaded = false;
			LanguageAssetTask assetTask = new LanguageAssetTask(this, LanguagePopupActivity.this);
			Void[] params = {(Void) null};
			if (!(assetTask instanceof AsyncTask)) {
				assetTask.execute(params);
			} else {
				AsyncTaskInstrumentation.execute((AsyncTask) assetTask, params);
			}
			// On a fresh instance languages is still null, so this only clears the grid and hides
			// the loading layout.
			reloadLanguages();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					configTask = SettingsStore.createConfigRequest(LanguagePopupActivity.this, false, LanguagePopupActivity.this);
				}
			}, 300);
			boolean needUpdate = SettingsStore.getSettingBoolean("LOCAL_SERVER_CONFIG_NEED_UPDATE");
			String config = SettingsStore.getSettingString(LOCAL_CONFIG_KEY);
			// config must be non-null here, since length() is called on it.
			if (needUpdate || config.length() == 0) {
				// Starts the requestConfig chain at zero, so MAX_RETRIES bounds this chain alone.
				retryCount = 0;
				requestConfig();
				if (loadingLayout != null) {
					loadingLayout.setVisibility(View.VISIBLE);
				}
				if (loadingImage != null) {
					// The image's drawable must be an AnimationDrawable for this cast to work; the
					// animation starts in onWindowFocusChanged once the window has focus.
					loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
					loadingAnimation.setOneShot(false); // 循环播放
				}
			}
			// The cached JSON is parsed even while a refetch is pending; if parsing yields a list,
			// reloadLanguages hides the loading layout again.
			loadFromJson(config);
		}
	}

	private ImageView loadingImage;

	/**
	 * Starting from retryCount 0, each onSuccess2 in requestConfig raises it to 1, 2 and 3 and
	 * sends a new request each time. At 4 the chain stops, so one chain makes at most four
	 * requests.
	 */
	private final int MAX_RETRIES = 3; // 定义重试次数

	private int retryCount = 0;

	private RelativeLayout loadingLayout;

	private void requestConfig() {
		// Uses an anonymous listener rather than the activity, so these responses bypass the
		// activity's empty callbacks.
		configTask = SettingsStore.createConfigRequest(new ResponseListener() {

			@Override
			public void onSuccess2(Object response) {
				retryCount = retryCount + 1;

				if (retryCount <= MAX_RETRIES) {
					requestConfig();
				}

			}

			@Override
			public void onError(String error) {
				SettingsStore.putSettingString(LOCAL_CONFIG_KEY, error);
				loadFromJson(error);
			}
		}, false, this);
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	protected void reload() {

	}

	@Override
	protected void onDestroy() {
		// Each pending request is reset, cancelled with interruption allowed, and dropped before
		// super.onDestroy.
		if (configTask != null && configTask instanceof ApiTask) {
			((ApiTask) configTask).reset();
			configTask.cancel(true);
			configTask = null;
			Log.i("LanguagePopupActivity", "LanguagePopupActivityonDestroy---releaseTaskData");
		}
		if (languageTask != null && languageTask instanceof ApiTask) {
			((ApiTask) languageTask).reset();
			languageTask.cancel(true);
			languageTask = null;
			Log.i("LanguagePopupActivity", "LanguagePopupActivityonDestroy---releaseTaskData");
		}
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// The loading animation runs only while the window has focus.
		if (hasFocus) {
			if (loadingAnimation != null) {
				loadingAnimation.start(); // 启动动画
			}
		} else {
			if (loadingAnimation != null) {
				loadingAnimation.stop();
			}
		}
	}

	@Override
	public void onSuccess2(Object response) {

	}

	@Override
	public void onError(String error) {

	}

	/**
	 * Rebuilds the grid from scratch: for each region it adds a cell for language 1 and one for
	 * language 2, skipping any empty name. For example, three regions with both names give six
	 * cells. It hides the loading layout first, even when there is no grid.
	 */
	private void reloadLanguages() {
		if (loadingLayout != null) {// 移除小圈圈
			loadingLayout.setVisibility(View.GONE);
		}
		if (languageGrid == null) {
			return;
		}

		Log.d(LOG_TAG, "reloadLanguages");
		languageGrid.removeAllViews();
		if (languages == null) {
			return;
		}
		SettingLanguageCell lastCell = null;

		for (final ArrowCellListener region : languages) {
			if (!StringUtils.isEmpty(region.nameLang1)) {
				SettingLanguageCell sc = new SettingLanguageCell(this);
				lastCell = sc;
				sc.setRegionDetail(region, "1");
				languageGrid.addView(sc);
				sc.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The four settings are written before notifyLanguageChanged, so the
						// broadcast goes out after the new values are stored.
						GaManager.getInstance().sendEvent(LanguagePopupActivity.this, "Others", "or.lang.toggle", new HashMap<String, String>());
						SettingsStore.putSettingString("CurrentRegionName", region.nameLang1);
						SettingsStore.putSettingString("CurrentRegionTitleName", region.titleLang1);
						SettingsStore.putSettingString("CurrentRegion", region.regionId);
						SettingsStore.putSettingString("CurrentLanguage", "1");
						Log.d(LOG_TAG, "name:" + region.nameLang1 + ",id:" + region.regionId + ",language:1");
						notifyLanguageChanged();
						finishWithResult(false);
					}

				});
			}

			// Independent of the first check, so a region with only nameLang2 still gets a single
			// cell.
			if (!StringUtils.isEmpty(region.nameLang2)) {
				SettingLanguageCell sc = new SettingLanguageCell(this);
				lastCell = sc;
				sc.setRegionDetail(region, "2");
				languageGrid.addView(sc);
				sc.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						GaManager.getInstance().sendEvent(LanguagePopupActivity.this, "Others", "or.lang.toggle", new HashMap<String, String>());
						SettingsStore.putSettingString("CurrentRegionName", region.nameLang2);
						SettingsStore.putSettingString("CurrentRegionTitleName", region.titleLang2);
						SettingsStore.putSettingString("CurrentRegion", region.regionId);
						SettingsStore.putSettingString("CurrentLanguage", "2");
						Log.d(LOG_TAG, "name:" + region.nameLang2 + ",id:" + region.regionId + ",language:2");
						notifyLanguageChanged();
						finishWithResult(false);
					}

				});
			}
		}

		// the last cell shows no separator
		if (lastCell != null) {
			lastCell.setShowSep(false);
		}
	}

	/**
	 * True once a list from getRegions or from parsed config is applied; after that, asset results
	 * from onItemsLoaded are ignored.
	 */
	private boolean languagesLoaded = false;

	private boolean pending = false;

	// callback from the asset language loader
	@Override
	public void onItemsLoaded(List<ArrowCellListener> items) {
		logMessage("getLanguageFromAsserts " + languagesLoaded + ": " + items);
		// A null list is ignored, which keeps the current grid.
		if (!languagesLoaded && items != null) {
			languages = items;
			reloadLanguages();
		}
	}

	private void onLanguagesLoaded(List<ArrowCellListener> items) {
		LogUtils.logDebug("reloadDataFromJson >>> start");

		LogUtils.logDebug("reloadDataFromJson >>> end");
		if (items != null) {
			languagesLoaded = true;
			languages = items;
			logMessage("onPostExecuteCallback " + languagesLoaded + ": " + items);
			reloadLanguages();
		}
	}

	private void loadFromJson(String json) {

		LogUtils.logDebug("reloadDataFromJson >>> start");
		// If parsing returns null, the list and grid are left unchanged, and a loading layout
		// already shown stays visible.
		List<ArrowCellListener> items = SettingsStore.parseConfigResponse(json, true);
		LogUtils.logDebug("reloadDataFromJson >>> end");
		if (items != null) {
			languagesLoaded = true;
			languages = items;
			logMessage("onPostExecuteCallback " + languagesLoaded + ": " + items);
			reloadLanguages();
		}
	}

	private void finishWithResult(boolean forceCancel) {
		int result = Activity.RESULT_OK;
		// true means dismissed without a choice (close or back); false follows a selection. No
		// data intent is attached.
		if (forceCancel) {
			result = Activity.RESULT_CANCELED;
		}

		setResult(result, null);

		finish();
	}

	private void notifyLanguageChanged() {
		BroadcastSender.sendBroadcast(this, "com.norvitix.android.ph.broadcast.languagechanged");
		// The saved push token goes to the server again with the new language. Kept in a field so
		// onDestroy can cancel it.
		languageTask = PushManager.sendDeviceToken(PushService.getSavedRegId(), null);
	}

	@Override
	public void onBackPressed() {

		// With no stored language, back does nothing.
		if (SettingsStore.hasLanguage()) {
			finishWithResult(true);
		}
	}
}
