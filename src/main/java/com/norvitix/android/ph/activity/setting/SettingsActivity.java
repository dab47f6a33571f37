/*
 * The settings screen. It offers login or logout, region and language, contact us and about us.
 * For a logged-in user it also shows three Facebook sharing toggles. Each resume refreshes the
 * account text and loads the user's sharing preferences once. Each pause sends the toggles if they
 * differ from what the server has. The latest request is kept in task and cancelled on destroy.
 */
package com.norvitix.android.ph.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.ui.setting.SettingToggleCell;

import java.util.Arrays;

import unnamed.ApiTask;
import unnamed.DataManager;
import unnamed.LanguageUtils;
import unnamed.PopupLauncher;
import unnamed.ResponseListener;
import unnamed.SettingsStore;
import unnamed.SnapHelper;
import unnamed.StringUtils;
import unnamed.UserInfoResponse;

/**
 * The settings page (PageType.Setting), where the Facebook connect screens return: sign in or log
 * out, the signed-in user's Facebook sharing preferences, region and language, contact us and
 * about us.
 */
public class SettingsActivity extends AndroidProjectFrameworkActivity {

	private TextView accountButton;
	private TextView regionText;
	private View facebookGrid;
	private SettingToggleCell likeToggle;
	private SettingToggleCell bookmarkToggle;
	private SettingToggleCell publishToggle;
	/**
	 * The sharing preferences the server has (likes, bookmarks, reviews); null until the user info
	 * has arrived. Changes are sent when the page is left.
	 */
	private boolean[] sharePrefs;
	/**
	 * This holds the most recent user-info or drop-token request, so onDestroy can stop it.
	 */
	private ApiTask task;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.setting_main, null);

		accountButton = (TextView) findViewById(R.id.setting_main_account);
		accountButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same button logs out a logged-in user and opens the login page otherwise.
				if (DataManager.isLoggedIn()) {
					logout();
				} else {
					showLogin();
				}
			}
		});

		facebookGrid = findViewById(R.id.setting_main_fb_grid);
		likeToggle = (SettingToggleCell) findViewById(R.id.setting_main_fb_toggle_like);
		bookmarkToggle = (SettingToggleCell) findViewById(R.id.setting_main_fb_toggle_bookmark);
		publishToggle = (SettingToggleCell) findViewById(R.id.setting_main_fb_toggle_publish);

		regionText = (TextView) findViewById(R.id.setting_main_region_name);
		findViewById(R.id.setting_main_region).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopupLauncher.showLanguagePopup(SettingsActivity.this);
			}
		});

		findViewById(R.id.setting_main_contact_us).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SettingsActivity.this, ContactUsActivity.class));
				afterStartActivity();
			}
		});

		findViewById(R.id.setting_main_about_us).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SettingsActivity.this, ORWebViewActivity.class);
				intent.putExtra("title", getString(R.string.setting_about_us));
				intent.putExtra("url", LanguageUtils.getRegionText(SettingsStore.getSettingString(SettingsStore.KEY_ABOUT_US_URL_LANG1),
						SettingsStore.getSettingString(SettingsStore.KEY_ABOUT_US_URL_LANG2)));
				startActivity(intent);
				afterStartActivity();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every resume updates the account text after a return from the login page.
		refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the page, even briefly, is when toggle changes are sent.
		saveSharePrefs();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The request is stopped so its listener does not touch this finished screen.
		if (task != null) {
			task.reset();
			task.cancel(true);
			task = null;
		}
	}

	@Override
	protected void reload() {
		// After a language change, the header menu is refreshed and the region and account texts
		// are redrawn.
		defaultReload();
		refresh();
	}

	/**
	 * Shows the current region and the account, and loads the sharing preferences of a signed-in
	 * user once.
	 */
	private void refresh() {
		regionText.setText(SettingsStore.getSettingString("CurrentRegionName"));
		boolean loggedIn = DataManager.isLoggedIn();
		if (loggedIn) {
			accountButton.setText(getString(R.string.setting_orlogout,
					DataManager.getAccountSetting(DataManager.userNameKey, DataManager.LoginSource.ORIGINAL)));
		} else {
			accountButton.setText(R.string.setting_orlogin);
			// Clearing the preferences on logout means the next login loads them fresh. It also
			// keeps saveSharePrefs from sending anything.
			sharePrefs = null;
		}
		facebookGrid.setVisibility(loggedIn ? View.VISIBLE : View.GONE);

		// The preferences are loaded only while unknown. If the reply lacks a user id they stay
		// null, and the next resume tries again.
		if (loggedIn && sharePrefs == null) {
			task = DataManager.requestUserInfo(this, true, new ResponseListener() {
				@Override
				public void onError(String response) {
					// The response text arrives in this listener's onError and is parsed there.
					UserInfoResponse info = DataManager.parseUserInfoResponse(response);
					if (info != null && !StringUtils.isEmpty(info.userId)) {
						// Only "1" counts as on. Any other value, including null, counts as off.
						sharePrefs = new boolean[] {"1".equals(info.facebookShareLikes), "1".equals(info.facebookShareBookmarks),
								"1".equals(info.facebookAutoPublishApprovedReview)};
						likeToggle.setIsOn(sharePrefs[0]);
						bookmarkToggle.setIsOn(sharePrefs[1]);
						publishToggle.setIsOn(sharePrefs[2]);
					}
				}

				@Override
				public void onSuccess2(Object obj) {
				}
			});
		}
	}

	/**
	 * Sends the sharing preferences when the user has changed them.
	 */
	private void saveSharePrefs() {
		if (sharePrefs != null && DataManager.isLoggedIn()) {
			// The order is like, bookmark, publish, the same order as sharePrefs.
			boolean[] prefs = new boolean[] {likeToggle.isOn(), bookmarkToggle.isOn(), publishToggle.isOn()};
			// Unchanged toggles send nothing. For example, {true,false,true} against a stored
			// {true,true,true} sends all three values.
			if (!Arrays.equals(prefs, sharePrefs)) {
				DataManager.requestSetFacebookPublishShare(this, prefs[0], prefs[1], prefs[2], null);
				// The sent values become the new baseline, so the next pause does not send them
				// again.
				sharePrefs = prefs;
			}
		}
	}

	/**
	 * Drops the login token on the server; once it is gone here too, the shared login file goes.
	 */
	private void logout() {
		task = DataManager.requestDropToken(this, true, new ResponseListener() {
			@Override
			public void onError(String response) {
				DataManager.parseDropTokenResponse(response);
				// The shared file is cleared only if the parsed reply has really logged the user
				// out here.
				if (!DataManager.isLoggedIn()) {
					SnapHelper.clearSosFile();
				}
				// The account text and Facebook grid are redrawn to match the new login state
				// either way.
				refresh();
			}

			@Override
			public void onSuccess2(Object obj) {
			}
		});
	}
}
