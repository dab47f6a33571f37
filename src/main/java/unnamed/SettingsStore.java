/*
 * Central store for app settings and server configuration. String and boolean settings live in one
 * SharedPreferences file under keys prefixed with PREFS_KEY, while region, menu item and index
 * icon data live in a local SQLite database reached through a lazily created singleton. A config
 * request built by createConfigRequest returns JSON that parseConfigResponse reads to override the
 * singleton's server URLs, store About Us URLs and, when asked, rewrite the region tables on a
 * background task. Other helpers map the stored region and language to API codes and currency
 * symbols, turn server error payloads into alert popups, gate location and app update prompts, and
 * wrap SQLite transactions.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.coupon.CouponDetailActivity;
import com.norvitix.android.ph.activity.map.RestaurantDetailOnMapActivity;
import com.norvitix.android.ph.activity.map.RestaurantListOnMapActivity;
import com.norvitix.android.ph.activity.restaurant.NearbyListActivity;
import com.norvitix.android.ph.activity.setting.ORWebViewActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsStore
{
	/**
	 * Shared instance returned by getInstance; setInstance can replace it, and the static database
	 * readers reach the database only through it.
	 */
	private static SettingsStore instance;

	public static final String PREFS_KEY = "SettingManagerKey";

	public static final String KEY_CURRENT_REGION = "CurrentRegion";

	public static final String KEY_CURRENT_REGION_NAME = "CurrentRegionName";

	public static final String KEY_CURRENT_REGION_TITLE_NAME = "CurrentRegionTitleName";

	public static final String KEY_CURRENT_LANGUAGE = "CurrentLanguage";

	/**
	 * Stored values of KEY_CURRENT_LANGUAGE; hasMenuItems also appends the stored value to
	 * PositionLang, so "1" selects the PositionLang1 column and "2" selects PositionLang2.
	 */
	public static final String LANG_CODE_TC = "1";

	public static final String LANG_CODE_EN = "2";

	public static final String KEY_LOCAL_LANGUAGE_CHANGING = "local_language_changing_key";

	public static final String KEY_ABOUT_US_URL_LANG1 = "AboutUsUrlLang1";

	public static final String KEY_ABOUT_US_URL_LANG2 = "AboutUsUrlLang2";

	public static final String KEY_INDEX_ITEM_LIST_CHECKSUM = "IndexItemListChecksum";

	public static final String KEY_UPDATE_INTERVAL = "updateInterval";

	public static final String KEY_LAST_APP_VER = "lastAppVer";

	public static final String KEY_NEW_RELIC = "NewRelic";

	public static final String KEY_HOTMOB_POPUP = "HotmobPopup";

	public static final long UPDATE_INTERVAL_DAYS = 30;

	public static final String PAGE_INDEX = "Index";
	public static final String PAGE_MAIN = "Main";
	public static final String PAGE_SETTING = "Setting";

	private static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";

	private static final String LOG_TAG = "SettingsStore";

	public static boolean settingsLoaded = false;

	/**
	 * Filled by updateAppVersion and read by checkAppUpdate; stays null until an app version
	 * object has been applied.
	 */
	public ShareInfo appVersionInfo;

	private LocalDatabaseHelper dbHelper;
	
	/**
	 * Defaults come from the constructor; parseConfigResponse overwrites each one only when the
	 * config supplies a non-empty value.
	 */
	public String apiServerUrl;
	public String webServerUrl;
	public String imgServerUrl;

	/**
	 * Per-instance flag that lets onLocationUnavailable act once until resetLocationAlert clears
	 * it; it is not persisted.
	 */
	public boolean locationAlertShown = false;

	public static SettingsStore getInstance()
	{
		// Created on the first call; later calls return the same object until setInstance swaps
		// it.
		if(instance == null)
			instance = new SettingsStore();

		return instance;
	}

	public SettingsStore()
	{
		// The database helper is taken once here; getDbHelper and all static database readers use
		// this reference, so a null from DatabaseManager makes them skip their queries.
		this.dbHelper = DatabaseManager.getDatabase();
		this.apiServerUrl = "http://android.api.ph.dining.example";
		this.webServerUrl = "http://www.dining.example/";
		this.imgServerUrl = "http://www.dining.example/";
	}

	public LocalDatabaseHelper getDbHelper()
	{
		if(this.dbHelper != null)
		{
			return this.dbHelper;
		}
		else
		{
			return null;
		}
	}

	public static void setInstance(SettingsStore settingsStore)
	{
		instance = settingsStore;
	}

	/**
	 * @return the current language id
	 */
	public static String getCurrentLanguage()
	{
		return getSettingString(KEY_CURRENT_LANGUAGE);
	}
	
	public static String getLanguageCode()
	{
		// Depends on the build-wide AppConfig.currentRegion, not the user's stored region: for
		// "hk" a stored "2" gives "en" and anything else, including no stored language, gives
		// "tc"; "th" works the same way with "th"; every other build returns "en".
		String lang = null;
		
		if(AppConfig.currentRegion.equals("hk"))
		{
			lang = getCurrentLanguage().equals(LANG_CODE_EN) ? "en" : "tc";
		}
		else if(AppConfig.currentRegion.equals("th"))
		{
			lang = getCurrentLanguage().equals(LANG_CODE_EN) ? "en" : "th";
		}
		else
		{
			lang = "en";
		}
		return lang;
	}

	public static String getLocaleCode()
	{
		// Any value other than LANG_CODE_EN, including no stored language, yields "hk".
		String lang = getCurrentLanguage().equals(LANG_CODE_EN) ? "en" : "hk";

		return lang;
	}

	public static boolean isEnglish()
	{
		return !(getCurrentLanguage().equals(LANG_CODE_EN));
	}

	/**
	 * @return the current region id
	 */
	public static String getCurrentRegion()
	{
		return getSettingString(KEY_CURRENT_REGION);
	}

    public static String getCurrentRegionTitleName()
    {
        Log.d(LOG_TAG, "LOCAL_CURRENT_REGION_TITLE_NAME:" + getSettingString(KEY_CURRENT_REGION_TITLE_NAME));
        return getSettingString(KEY_CURRENT_REGION_TITLE_NAME);
    }

	public static ApiTask createConfigRequest(ResultListener listener, boolean rotate, Activity from)
	{
		// The request targets the build's region; api_sig is added last, from getLegacyQuery()
		// read after method and location are already in place.
		ApiRequest params = ApiClient.newApiRequest();

		params.addParam("method", "or.server.getconfig");
		params.addParam("location", AppConfig.currentRegion);

		params.addParam("api_sig", params.getLegacyQuery());

		ApiTask task;
		// With no activity the listener-only constructor is used and rotate is not passed on.
		if(from != null)
		{
			task = new ApiTask(listener, rotate, from);
		}
		else
		{
			task = new ApiTask(listener);
		}

		task.sendPost(params.getSelf());

		return task;

	}

	/**
	 * Settings are stored under "SettingManagerKey." plus the key, so KEY_CURRENT_REGION is read
	 * from "SettingManagerKey.CurrentRegion"; a null key, a missing entry or a stored null all
	 * come back as an empty string, never null.
	 */
	public static String getSettingString(String key)
	{
		String value = "";

		if(key == null)
		{
			value = "";
		}
		else
		{
			SharedPreferences prefs = FileUtil.getPrefs(PREFS_KEY);
			value = prefs.getString(PREFS_KEY + "." + key, "");

			if(value == null)
				value = "";
		}

		return value;
	}

	/**
	 * Does nothing when key or value is null, so a setting can't be cleared through this method;
	 * commit writes synchronously before returning.
	 */
	public static void putSettingString(String key, String value)
	{
		if(key != null && value != null)
		{
			SharedPreferences.Editor editor = FileUtil.getPrefs(PREFS_KEY).edit();

			editor.putString(PREFS_KEY + "." + key, value);

			editor.commit();
		}
	}

	/**
	 * Uses the same prefixed key scheme; a missing entry reads as false.
	 */
	public static Boolean getSettingBoolean(String key)
	{
		SharedPreferences prefs = FileUtil.getPrefs(PREFS_KEY);
		Boolean value = prefs.getBoolean(PREFS_KEY + "." + key, false);
		return value;
	}

	/**
	 * Null keys are ignored; the value is committed synchronously like putSettingString.
	 */
	public static void putSettingBoolean(String key, boolean value)
	{
		if(key != null)
		{
			SharedPreferences.Editor editor = FileUtil.getPrefs(PREFS_KEY).edit();

			editor.putBoolean(PREFS_KEY + "." + key, value);

			editor.commit();
		}
	}

	/**
	 * Looks up the AwardStatus of the Region row whose RegionId equals the stored current region;
	 * the loop keeps the value of the last matching row, and with no database or no matching row
	 * the result stays "10".
	 */
	public static String getRegionAwardStatus()
	{
		Cursor c = null;

		String regionId = getSettingString(KEY_CURRENT_REGION);
		LocalDatabaseHelper db = SettingsStore.getInstance().getDbHelper();
		String status = "10";

		if(db != null)
		{
			SQLiteDatabase dbReader = db.getReadableDatabase();
			c = SQLiteInstrumentation.query(dbReader, "Region", new String[]{"AwardStatus"}, "RegionId = " + regionId, null, null,
					null, null, null);

			c.moveToFirst();

			while(!c.isAfterLast())
			{
				status = c.getString(0);
				c.moveToNext();
			}

			c.close();
		}

		return status;
	}

	/**
	 * Reads every Region row into ArrowCellListener objects with id, names and titles only; banner
	 * fields, which parseRegions also fills, are left unset here. No database or an empty table
	 * gives an empty list, not null.
	 */
	public static List<ArrowCellListener> getRegions()
	{
		List<ArrowCellListener> regions = new ArrayList<ArrowCellListener>();

		Cursor c = null;

		LocalDatabaseHelper db = SettingsStore.getInstance().getDbHelper();

		if(db != null)
		{
			SQLiteDatabase dbReader = db.getReadableDatabase();

			c = SQLiteInstrumentation.query(dbReader, "Region", null, null, null, null, null, null, null);

			c.moveToFirst();

			while(!c.isAfterLast())
			{
				ArrowCellListener cell = new ArrowCellListener();

				cell.regionId = c.getString(c.getColumnIndex("RegionId"));
				cell.nameLang1 = c.getString(c.getColumnIndex("NameLang1"));
				cell.nameLang2 = c.getString(c.getColumnIndex("NameLang2"));
				cell.titleLang1 = c.getString(c.getColumnIndex("TitleLang1"));
				cell.titleLang2 = c.getString(c.getColumnIndex("TitleLang2"));

				regions.add(cell);

				c.moveToNext();
			}

			c.close();
		}

		return regions;
	}

	/**
	 * Returns true only when the JSON has a Root whose error data handleErrors acted on; malformed
	 * content or any exception is printed and yields false.
	 */
	public static boolean handleResponse(String content)
	{
		boolean handled = false;

		try
		{
			JSONObject jsonObject = JSONObjectInstrumentation.init(content);
			JSONObject rootObject = JsonUtils.getJsonObjectOrThrow(jsonObject, "Root");

			if(rootObject != null)
			{
				JSONObject dataObject = JsonUtils.optJsonObject(rootObject, "Data");

				handled = handleErrors(dataObject);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return handled;
	}

	/**
	 * Acts only when Data.Errors.Error exists and the config store has a current activity; in that
	 * case it always returns true, even when no message ends up shown.
	 */
	public static boolean handleErrors(JSONObject dataObject)
	{
		boolean handled = false;

		JSONObject errorsObject = JsonUtils.optJsonObject(dataObject, "Errors");

		if(errorsObject != null)
		{
			JSONObject errorObject = JsonUtils.optJsonObject(errorsObject, "Error");

			if(errorObject != null)
			{
				Activity rootActivity = ServiceLocator.getConfigStore().getActivity();

				if(rootActivity != null)
				{
					String id = errorObject.optString("Id");
					String msg = "";

					Resources res = rootActivity.getResources();
					// The text is looked up as a string resource named "api_error_" plus the id,
					// so id "705" looks for api_error_705; a zero identifier means no such
					// resource and the server's ErrorDescription is used instead.
					int strId = res.getIdentifier("api_error_" + id, "string", rootActivity.getPackageName());

					if(strId != 0)
					{
						msg = res.getString(strId);

						// For id 405 the resource is a format string filled with
						// ReviewManager.getRemainingHours().
						if ("405".equals(id) && msg != null)
						{
							msg = String.format(msg, ReviewManager.getRemainingHours());
						}

						// A resource whose text itself starts with "api_error_" falls back to the
						// server description; one starting with "[Error Code" gets the id
						// formatted in.
						if(msg.startsWith("api_error_"))
						{
							msg = errorObject.optString("ErrorDescription");
						}

						if(msg.startsWith("[Error Code"))
						{
							msg = String.format(msg, id);
						}
					}
					else
					{
						msg = errorObject.optString("ErrorDescription");
					}

					// Ids 705 and 706 replace the text only when the current screen is
					// CouponDetailActivity holding a coupon; any type other than the two voucher
					// types counts as free and picks the free-quota strings.
					if(id.equals("705"))
					{
						if(rootActivity instanceof CouponDetailActivity)
						{
							Coupon coupon = ((CouponDetailActivity)rootActivity).getCoupon();

							if(coupon != null)
							{
								Coupon.CouponType couponType = coupon.getType();

								boolean isNonCharge = !couponType.equals(Coupon.CouponType.VoucherCouponMobileApp) && !couponType.equals(Coupon.CouponType.VoucherCouponHardCopy);

								msg = String.format(res.getString(isNonCharge ? R.string.coupon_free_quota_filled : R.string.coupon_paid_quota_filled));
							}
						}
					}
					else if(id.equals("706"))
					{
						if(rootActivity instanceof CouponDetailActivity)
						{
							Coupon coupon = ((CouponDetailActivity)rootActivity).getCoupon();

							if(coupon != null)
							{
								Coupon.CouponType couponType = coupon.getType();

								boolean isNonCharge = !couponType.equals(Coupon.CouponType.VoucherCouponMobileApp) && !couponType.equals(Coupon.CouponType.VoucherCouponHardCopy);

								// 706 also formats in the coupon's per-user quota, with 0 as the
								// default handed to the parser.
								msg = String.format(res.getString(isNonCharge ? R.string.coupon_free_max_buy_tickets : R.string.coupon_paid_max_buy_tickets),
										PreferenceParser.parseIntOrDefault(coupon.maxQuotaPerUser, 0));
							}
						}
					}
					else if(id.equals("20000"))
					{
						// 20000 always uses the maintenance message, whatever the resource lookup
						// gave.
						msg = res.getString(R.string.error_maintenancemsg);
					}

					// An empty message shows no popup but is still reported as handled.
					if(!StringUtils.isEmpty(msg))
					{
						PopupLauncher.showAlertDialog(rootActivity, AlertPopupActivity.AlertType.OneBtn, 1005, msg, 0, null, R.string.alert_ok, null, 0);
					}
					handled = true;
				}
			}
		}

		return handled;
	}

	/**
	 * Reads Root.Data.Configs.Config: non-empty server URLs replace the singleton's fields, About
	 * Us URLs are saved as settings, and Config.Regions.Region is parsed into region cells.
	 * Returns null when Configs or the region array is missing or empty, or when an exception is
	 * caught and logged; URL and setting changes made before a failure remain.
	 */
	public static List<ArrowCellListener> parseConfigResponse(String content, boolean replace)
	{
		List<ArrowCellListener> result = null;

		try
		{
			JSONObject jsonObject = JSONObjectInstrumentation.init(content);

			JSONObject rootObject = JsonUtils.getJsonObjectOrThrow(jsonObject, "Root");
			if(rootObject != null)
			{
				JSONObject dataObject = JsonUtils.optJsonObject(rootObject, "Data");
				JSONObject systemObject = JsonUtils.optJsonObject(rootObject, "System");

				systemObject.optString("Checksum");

				JSONObject configsObject = JsonUtils.optJsonObject(dataObject, "Configs");

				if(configsObject != null)
				{
					JSONObject configObject = JsonUtils.optJsonObject(configsObject, "Config");

					if(configObject != null)
					{
						String newApiServerUrl = configObject.optString("ApiServerUrl");

						if(StringUtils.isEmpty(newApiServerUrl) == false)
							getInstance().apiServerUrl = newApiServerUrl;
						
						String newWebServerUrl = configObject.optString("WebServerUrl");
						
						if(StringUtils.isEmpty(newWebServerUrl) == false)
							getInstance().webServerUrl = newWebServerUrl;
						
						String newImgServerUrl = configObject.optString("ImgServerUrl");
						
						if(StringUtils.isEmpty(newImgServerUrl) == false)
							getInstance().imgServerUrl = newImgServerUrl;

						JSONObject aboutUsObject = JsonUtils.optJsonObject(configObject, "AboutUs");
						if(aboutUsObject != null)
						{
							String aboutUsUrlLang1 = aboutUsObject.optString("UrlLang1");
							String aboutUsUrlLang2 = aboutUsObject.optString("UrlLang2");

							// Both About Us values are stored even when empty, because optString
							// gives "" for a missing member and putSettingString skips only null.
							putSettingString(KEY_ABOUT_US_URL_LANG1, aboutUsUrlLang1);
							putSettingString(KEY_ABOUT_US_URL_LANG2, aboutUsUrlLang2);
						}
					}

					JSONObject regionsObject = JsonUtils.optJsonObject(configObject, "Regions");
					// With replace true, parseRegions also starts the background rewrite of the
					// region tables.
					result = parseRegions(JsonUtils.optJsonArray(regionsObject, "Region"), replace);
				}
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		}

		return result;
	}

	/**
	 * Returns null, not an empty list, for a missing or empty array; entries that are not JSON
	 * objects are skipped, and each kept entry also carries banner fields that getRegions does not
	 * read back.
	 */
	private static List<ArrowCellListener> parseRegions(JSONArray regionsArray, boolean replace) throws Exception
	{
		List<ArrowCellListener> result = null;

		if(regionsArray != null && regionsArray.length() > 0)
		{
			result = new ArrayList<ArrowCellListener>();

			for(int i = 0; i < regionsArray.length(); i++)
			{
				JSONObject regionObject = regionsArray.optJSONObject(i);

				if(regionObject != null)
				{
					ArrowCellListener region = new ArrowCellListener();

					region.regionId = regionObject.optString("RegionId");
					region.nameLang1 = regionObject.optString("NameLang1");
					region.nameLang2 = regionObject.optString("NameLang2");
					region.titleLang1 = regionObject.optString("TitleLang1");
					region.titleLang2 = regionObject.optString("TitleLang2");

					region.bannerGroup = regionObject.optString("BannerGroup");
					region.bannerRegionId = regionObject.optString("BannerRegionId");
					region.landscapeBannerName = regionObject.optString("LandscapeBannerName");
					region.protraitBannerName = regionObject.optString("ProtraitBannerName");

					result.add(region);
				}
			}

			// The raw array, not the parsed list, goes to saveRegions, which reads its own columns
			// from each object.
			if(replace)
				saveRegions(regionsArray);
		}

		return result;
	}

	/**
	 * synchronized covers only building and starting the task; the database work runs later on the
	 * AsyncTask's background thread, and the caller never waits for it or learns whether it
	 * failed.
	 */
	private static synchronized void saveRegions(final JSONArray regionsArray)
	{
		final AsyncTask saveTask = (new AsyncTask<Void, Void, Void>()
		{
			@Override
			protected Void doInBackground(Void... params)
			{

				SQLiteOpenHelper helper = getInstance().getDbHelper();
				SQLiteDatabase db = null;

				if(helper != null)
				{
					db = helper.getWritableDatabase();

					try
					{
						if(regionsArray != null && regionsArray.length() > 0)
						{
							// All three tables are emptied before reinserting, so after a full run
							// they hold only what this array contains; nothing here uses a
							// transaction, so an exception part way leaves the tables partly
							// filled.
							db.execSQL("delete from " + LocalDatabaseHelper.TABLE_NAME_MENUITEM);
							db.execSQL("delete from " + LocalDatabaseHelper.TABLE_NAME_INDEXICON);
							db.execSQL("delete from " + LocalDatabaseHelper.TABLE_NAME_REGION);

							for(int i = 0; i < regionsArray.length(); i++)
							{
								JSONObject regionObject = regionsArray.optJSONObject(i);

								if(regionObject != null)
								{
									ContentValues values = new ContentValues();

									// Each column is read from the JSON member whose name equals
									// the column constant, so the server field names and the table
									// columns must stay identical.
									values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_REGIONID, regionObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_REGIONID));
									values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_NAMELANG1, regionObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_NAMELANG1));
									values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_NAMELANG2, regionObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_NAMELANG2));
									values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_BANNERGROUP, regionObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_BANNERGROUP));
									values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_BANNERREGIONID, regionObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_BANNERREGIONID));
									values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_LANDSCAPEBANNERNAME, regionObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_LANDSCAPEBANNERNAME));
									values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_PROTRAITBANNERNAME, regionObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_PROTRAITBANNERNAME));

									values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_TITLE_LANG1, regionObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_TITLE_LANG1));
									values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_TITLE_LANG2, regionObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_TITLE_LANG2));

									values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_AWARDLINKLANG1, regionObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_AWARDLINKLANG1));
									values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_AWARDLINKLANG2, regionObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_AWARDLINKLANG2));
									
									values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_AWARDSTATUS, regionObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_REGION_AWARDSTATUS));

									db.insert(LocalDatabaseHelper.TABLE_NAME_REGION, null, values);

									// Constants.SUPPORT_MENU decides whether menu items are stored
									// at all; when false the menu table stays empty after the
									// delete above.
									if(Constants.SUPPORT_MENU)
									{
										JSONObject menuItemsObject = JsonUtils.optJsonObject(regionObject, Parameters.RESPONSE_MENUITEMS);

										JSONArray menuItemArray = JsonUtils.optJsonArray(menuItemsObject, Parameters.RESPONSE_MENUITEM);

										if(menuItemArray != null && menuItemArray.length() > 0)
										{
											for(int j = 0; j < menuItemArray.length(); j++)
											{
												JSONObject menuItemObject = menuItemArray.optJSONObject(j);

												values = new ContentValues();

												values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_MENUITEM_CODE, menuItemObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_MENUITEM_CODE));
												values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_MENUITEM_MENUTYPE, menuItemObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_MENUITEM_MENUTYPE));
												values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_MENUITEM_POSITIONLANG1, menuItemObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_MENUITEM_POSITIONLANG1));
												values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_MENUITEM_POSITIONLANG2, menuItemObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_MENUITEM_POSITIONLANG2));
												values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_MENUITEM_PROMOTIONTYPE, menuItemObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_MENUITEM_PROMOTIONTYPE));

												// Update by code first and insert only when no row
												// matched: the table was emptied above, so an update
												// hits only when an earlier region in this same
												// array already sent that code, and the later
												// region's values overwrite it, e.g. code "A" in
												// regions 0 and 1 leaves one row with region 1's
												// data.
												int rows = db.update(LocalDatabaseHelper.TABLE_NAME_MENUITEM, values, LocalDatabaseHelper.TABLE_COLUMN_NAME_MENUITEM_CODE + " = ?", new String[]{menuItemObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_MENUITEM_CODE)});

												if(rows == 0)
													db.insert(LocalDatabaseHelper.TABLE_NAME_MENUITEM, null, values);
											}
										}
									}

									if(Constants.SUPPORT_INDEX_ICON)
									{
										JSONObject iconItemsObject = JsonUtils.optJsonObject(regionObject, Parameters.RESPONSE_INDEXICONS);

										JSONArray iconItemArray = JsonUtils.optJsonArray(iconItemsObject, Parameters.RESPONSE_INDEXICON);

										if(iconItemArray != null && iconItemArray.length() > 0)
										{
											for(int j = 0; j < iconItemArray.length(); j++)
											{
												JSONObject iconItemObject = iconItemArray.optJSONObject(j);

												values = new ContentValues();

												values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_INDEXICON_CODE, iconItemObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_INDEXICON_CODE));
												values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_INDEXICON_ICONTYPE, iconItemObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_INDEXICON_ICONTYPE));
												values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_INDEXICON_POSITIONLANG1, iconItemObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_INDEXICON_POSITIONLANG1));
												values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_INDEXICON_POSITIONLANG2, iconItemObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_INDEXICON_POSITIONLANG2));
												values.put(LocalDatabaseHelper.TABLE_COLUMN_NAME_INDEXICON_PROMOTIONTYPE, iconItemObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_INDEXICON_PROMOTIONTYPE));

												// Index icons follow the same update-then-insert
												// rule keyed on their code.
												int rows = db.update(LocalDatabaseHelper.TABLE_NAME_INDEXICON, values, LocalDatabaseHelper.TABLE_COLUMN_NAME_INDEXICON_CODE + " = ?", new String[]{iconItemObject.optString(LocalDatabaseHelper.TABLE_COLUMN_NAME_INDEXICON_CODE)});

												if(rows == 0)
													db.insert(LocalDatabaseHelper.TABLE_NAME_INDEXICON, null, values);
											}
										}
									}
								}
							}
						}
						else
						{
							db.execSQL("delete from " + LocalDatabaseHelper.TABLE_NAME_MENUITEM);
							db.execSQL("delete from " + LocalDatabaseHelper.TABLE_NAME_INDEXICON);
							db.execSQL("delete from " + LocalDatabaseHelper.TABLE_NAME_REGION);
						}
					}
					catch(Exception e)
					{
						// Failures are only printed; the task still returns normally.
						e.printStackTrace();
					}
					finally
					{
						// Closing happens even after an error; Debug.DEBUG_DONT_CLOSE_DB keeps the
						// helper's database open instead.
						if(db != null && !Debug.DEBUG_DONT_CLOSE_DB)
							db.close();

						db = null;
					}
				}

				return null;
			}
		});

		AsyncTaskInstrumentation.execute(saveTask, (Void)null);
	}

	/**
	 * Whether the current region has app-only menu items or index icons
	 */
	public static boolean hasMenuItems()
	{
		boolean has = false;

		try
		{
			Cursor c = null;

			String region = getSettingString(KEY_CURRENT_REGION);
			String lang = getSettingString(KEY_CURRENT_LANGUAGE);

			LocalDatabaseHelper db = SettingsStore.getInstance().getDbHelper();

			if(db != null)
			{

				// Region and language setting values are spliced into table and column names:
				// region "0" with language "1" queries R0_MenuItem where PositionLang1 is
				// non-empty and MenuType is '9', then R0_IndexIcon with IconType '9' only if the
				// first query found nothing.
				String tableName = String.format("R%s_MenuItem", region);
				String whereClause = String.format("PositionLang%s <> '' and MenuType = '9'", lang);

				SQLiteDatabase dbReader = db.getReadableDatabase();
				c = SQLiteInstrumentation.query(dbReader, tableName, null, whereClause, null, null, null, null, null);

				c.moveToFirst();

				has = !c.isAfterLast();

				c.close();

				c = null;

				if(!has)
				{
					tableName = String.format("R%s_IndexIcon", region);
					whereClause = String.format("PositionLang%s <> '' and IconType = '9'", lang);

					dbReader = db.getReadableDatabase();
					c = SQLiteInstrumentation.query(dbReader, tableName, null, whereClause, null, null, null, null, null);

					c.moveToFirst();

					has = has || !c.isAfterLast();

					c.close();
				}
			}
		}
		catch(Exception e)
		{
			// Any failure, such as no table for the stored region or an empty region producing the
			// name R_MenuItem, reports false.
			has = false;
		}

		return has;
	}

	/**
	 * Whether a language has been chosen
	 */
	public static boolean hasLanguage()
	{
		boolean hasLanguage;

		// An empty stored value, which getSettingString also returns for a missing one, means no
		// language.
		hasLanguage = !StringUtils.isEmpty(getCurrentLanguage());

		return hasLanguage;
	}

	/**
	 * Chooses by the build region AppConfig.currentRegion; only the "hk" build also looks at the
	 * stored region id, where "0", "1" and "2" give HKD, MOP and CNY and any other id, including
	 * empty, gives "". Builds not listed also return an empty string.
	 */
	public static String getCurrencySymbol()
	{
		String currencySymbol = "";

		String currentRegionId = getCurrentRegion();

		if(AppConfig.currentRegion.equals("hk"))
		{
			if(currentRegionId == null)
			{
				currencySymbol = "";
			}
			else if(currentRegionId.equals("0"))
			{
				currencySymbol = "HKD";
			}
			else if(currentRegionId.equals("1"))
			{
				currencySymbol = "MOP";
			}
			else if(currentRegionId.equals("2"))
			{
				currencySymbol = "CNY";
			}
		}
		else if(AppConfig.currentRegion.equals("sg"))
		{
			currencySymbol = "SGD";
		}
		else if(AppConfig.currentRegion.equals("th"))
		{
			currencySymbol = "THB";
		}
		else if(AppConfig.currentRegion.equals("id"))
		{
			currencySymbol = "Rp.";
		}
		else if(AppConfig.currentRegion.equals("ph"))
		{
			currencySymbol = "PHP";
		}
		else if(AppConfig.currentRegion.equals("my"))
		{
			currencySymbol = "RM";
		}
		else if(AppConfig.currentRegion.equals("tw"))
		{
			currencySymbol = "NT$";
		}
		else if(AppConfig.currentRegion.equals("in"))
		{
			currencySymbol = "INR";
		}

		return currencySymbol;
	}

	public void onLocationPermissionDenied(Activity from){


		// Shows PromptManager's LocationUnavailable prompt on every call; unlike
		// onLocationUnavailable it has no once-only flag.
		PromptManager.showPrompt(PromptManager.PromptType.LocationUnavailable);

	}

	public void onLocationUnavailable(Activity from){
		// The flag is set before the screen check, so a call from the nearby list or either map
		// screen still uses up the single alert without showing anything.
		if(locationAlertShown == false){
			locationAlertShown = true;

			if(!(from instanceof NearbyListActivity) &&
					!(from instanceof RestaurantListOnMapActivity) &&
					!(from instanceof RestaurantDetailOnMapActivity)) {
				// PromptManager gets the same request code, 11002, that the popup is opened with.
				PromptManager.setRequestCode(11002);
				PopupLauncher.showAlertDialog(from, AlertPopupActivity.AlertType.OneBtn, 11002, null, R.string.alert_location_unavailable, null, R.string.alert_confirm, null, 0);
			}

		}
	}

	public void onLocationEnabled(Activity from) {
		PromptManager.showPrompt(PromptManager.PromptType.LocationEnable);
	}

	public void showLocationAlertOnce(Activity from){
		// Unlike locationAlertShown, this flag is persisted in settings, so the two-button alert
		// appears at most once for as long as the preference data is kept.
		if(!SettingsStore.getSettingBoolean("preference_has_show_locatied_alert")){
			SettingsStore.putSettingBoolean("preference_has_show_locatied_alert", true);

			// PromptManager state is set before the popup is shown, and its request code matches
			// the popup's 11001.
			PromptManager.cannotReceiveResult = true;
			PromptManager.enabled = true;
			PromptManager.setRequestCode(11001);
			PopupLauncher.showAlertWithContent(from, AlertPopupActivity.AlertType.TwoBtn, 11001, null, R.string.alert_location_unavailable, null, 0, null, R.string.cancel_button_title, null, R.string.setting_settings);
		}

	}

	public void resetLocationAlert() {
		locationAlertShown = false;
	}

	/**
	 * Copies the server's app version object into a fresh ShareInfo using its generic slots:
	 * LatestAppVer as title, IsAppVerCompat as count, PromptIntervalDays as icon text and, when
	 * not blank, as priority, MsgLang1 as detail, MsgLang2 as url and Url as subtitle. Every
	 * member read here must be present, because Gson's get returns null for a missing one and the
	 * next call throws; a non-numeric interval makes Integer.valueOf throw. appVersionInfo is
	 * replaced before reading, so an exception leaves it partly filled.
	 */
	public void updateAppVersion(JsonObject appverObj) {
		String apptitle = "";

		appVersionInfo = new ShareInfo(SettingsStore.getCurrentLanguage());

		apptitle = appverObj.get("LatestAppVer").getAsString();
		appVersionInfo.setTitle(apptitle);
		appVersionInfo.setCount(appverObj.get("IsAppVerCompat").getAsInt());
		String promptIntervalDays = appverObj.get("PromptIntervalDays").getAsString();
		appVersionInfo.setIcon(promptIntervalDays);
		if (!StringUtils.isBlank(promptIntervalDays)) {
			appVersionInfo.setPriority(Integer.valueOf(promptIntervalDays));
		}
		appVersionInfo.setDetail(appverObj.get("MsgLang1").getAsString());
		appVersionInfo.setUrl(appverObj.get("MsgLang2").getAsString());
		appVersionInfo.setSubtitle(appverObj.get("Url").getAsString());
	}

	/**
	 * Whether the update prompt should be shown; remembers the latest version when it should.
	 */
	public boolean checkAppUpdate()
	{
		boolean updatable = false;

		Date now = new Date();

		long currentTime = now.getTime();
		// The stored time under KEY_UPDATE_INTERVAL defaults to now, so with none stored the
		// difference is 0 and checkable starts true; it starts false only when a stored non-zero
		// time lies in the future.
		long lastUpdateTime = FileUtil.getPrefs(PREFS_KEY).getLong(PREFS_KEY + "." + KEY_UPDATE_INTERVAL, currentTime);

		boolean checkable = !(currentTime - lastUpdateTime < 0 && lastUpdateTime != 0);

		if(appVersionInfo != null)
		{
			String latestVersion = appVersionInfo.getTitle();
			String lastAppVersion = FileUtil.getPrefs(PREFS_KEY).getString(PREFS_KEY + "." + KEY_LAST_APP_VER, "");

			// A latest version that differs from the one last remembered makes the check pass
			// regardless of the stored time, e.g. "" remembered on first run against any reported
			// version.
			if(!latestVersion.equals(lastAppVersion))
			{
				checkable = true;
			}
		}

		// An update is reported only when version info exists and its detail (MsgLang1) is
		// non-empty; reporting also remembers the latest version, so the version-change override
		// does not fire again for it.
		if(appVersionInfo != null && !StringUtils.isEmpty(appVersionInfo.getDetail()) && checkable)
		{
			long promptIntervalMillis = appVersionInfo.getPriority() * 86400000;

			SharedPreferences.Editor editor = FileUtil.getPrefs(PREFS_KEY).edit();
			editor.putString(PREFS_KEY + "." + KEY_LAST_APP_VER, appVersionInfo.getTitle());
			editor.commit();

			updatable = true;
		}

		return updatable;
	}

	/**
	 * Whole days from ea to eb in milliseconds, truncated toward zero by long division: a 36 hour
	 * gap gives 1, and eb before ea gives a negative count.
	 */
	public static long daysBetween(long ea, long eb)
	{
		long daysBetween = (eb - ea) / (24 * 60 * 60 * 1000);
		return daysBetween;
	}

	// Database related

	public void beginWriteTransaction(SQLiteDatabase db)
	{
		// Each begin should be matched on the same db by endWriteTransaction to commit or
		// cancelWriteTransaction to roll back.
		LogUtils.logDebug("WriteDB transaction beginTransaction");
		db.beginTransaction();
	}

	public void endWriteTransaction(SQLiteDatabase db)
	{
		LogUtils.logDebug("WriteDB transaction endTransaction");
		// Marks the transaction successful before ending it, which commits; with no open
		// transaction it does nothing.
		if(db.inTransaction())
		{
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	public void cancelWriteTransaction(SQLiteDatabase db)
	{
		LogUtils.logDebug("WriteDB transaction endTransaction");
		// Ends without marking success, so SQLite rolls back the work since beginWriteTransaction;
		// does nothing when no transaction is open.
		if(db.inTransaction())
			db.endTransaction();
	}

	/** @param db return true if in a transaction */
	public boolean isInTransaction(SQLiteDatabase db) {
		return db.inTransaction();
	}

	/**
	 * Opens the configured page in the Facebook app when that package is installed and enabled,
	 * otherwise in ORWebViewActivity with a title, the page URL and the bottom bar flag; either
	 * way it then sends a "user.like.fb" analytics event. Nothing happens when from is null.
	 */
	public void  shareToFacebook(AndroidProjectFrameworkActivity from,String sr){
		if(from != null){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Limiting the VIEW intent to the Facebook package makes the deep link open only in
			// that app.
			intent.setPackage(FACEBOOK_PACKAGE_NAME);
			if (isFacebookAppEnabled(from, intent)) {
				String pageID = AppConfig.facebookPageDeepLink;
				Uri uri = Uri.parse(pageID);
				intent.setData(Uri.parse(pageID));
				from.startActivity(intent);
				from.afterStartActivity();
			} else{
				Intent newintent = new Intent(from, ORWebViewActivity.class);
				Bundle bundle = new Bundle();
				String title = from.getResources().getString(R.string.setting_like_us);
				String url = AppConfig.facebookPageUrl;
				bundle.putString("title", title);
				bundle.putString("url", url);
				bundle.putBoolean("showButtomBar", true);

				newintent.putExtras(bundle);
				from.startActivity(newintent);
				from.afterStartActivity();
			}

			double lat = 0d;
			double lng = 0d;
			Application project = (Application) NorvitixApp.getInstance();
			Location location = ServiceLocator.getAppService(project).getBestLocation();
			if(location != null){
				lat = location.getLatitude();
				lng = location.getLongitude();
			}

			HashMap<String, String> parames = new HashMap<String,String>();
			// sr is sent only when non-empty, while Lat and Lng are always sent; a coordinate of
			// exactly 0, or no known location, goes out as an empty string.
			if(!StringUtils.isEmpty(sr)){
				parames.put("sr", sr);
			}
			String latstr = "";
			String lngstr = "";
			if(lat != 0d){
				latstr = lat+"";
			}
			if(lng != 0d){
				lngstr = lng+"";
			}

			parames.put("Lat", latstr);
			parames.put("Lng", lngstr);
			GaManager.getInstance().sendEvent(from,
					"User Related", "user.like.fb",
					parames);
		}

	}

	/**
	 * Returns the package's enabled flag; a package that is not installed throws
	 * NameNotFoundException, which is caught and reported as false.
	 */
	private boolean isFacebookAppEnabled(AndroidProjectFrameworkActivity from, Intent intent) {
		boolean enable = false;
		try {
			ApplicationInfo ai = from.getPackageManager().getApplicationInfo(FACEBOOK_PACKAGE_NAME,0);
			enable = ai.enabled;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return enable;
	}

	/**
	 * Returns "" for a null context; otherwise fills seven %s slots in order: intro text, first
	 * link target, its register_privacy label, joining text, second link target, its
	 * register_terms label and closing text, so any change to the placeholders must keep the
	 * argument order.
	 */
	public String getRegisterAgreementHtml(Context context){
		if(context==null){
			return "";
		}
		return String.format( "<html><body style=\"background-color: transparent;\">"


		        +"<div  style='font-family:Helvetica Neue ; color:#FFFFFF; font-size:13px; margin:10px 10px; font-weight:bold;'>"
		        +"%s <a href=\"%s\" style='color:#ffb113;'>" +"%s"+"</a>"
		        +" %s <a href=\"%s\" style='color:#ffb113;'>" +"%s"+"</a>"
		        +" %s</div>"


				+"</body></html>"

		        ,LanguageUtils.getStringResource(context,R.string.register_main,"")
				,"http://www.dining.example/info/pp.htm"
		        ,LanguageUtils.getStringResource(context,R.string.register_privacy,"")
		        ,LanguageUtils.getStringResource(context,R.string.register_contect,"")
				,"http://www.dining.example/info/tc.htm"
		        ,LanguageUtils.getStringResource(context,R.string.register_terms,"")
		        ,LanguageUtils.getStringResource(context,R.string.register_end,"")
				);
	}



}
