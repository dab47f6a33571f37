/*
 * Keeps the home screen content for the current region in local storage and reads it back.
 * createIndexRequest posts a request that carries the stored checksum, with this singleton as its
 * listener. The response string arrives in onError, whose worker thread writes the slider data to
 * a JSON file, rebuilds the menu and icon tables only when the returned checksum differs, stores
 * that checksum, and asks the registered activity to reload. getMenuItems, getIndexIcons,
 * getSlideList and getMenuItemByIdentifier read those tables and that file back. The favourites
 * methods keep a comma-separated id list per region and language.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.norvitix.android.ph.activity.index.IndexPageActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexManager implements ResultListener {

	/**
	 * Set by onError's checksum comparison: true when the tables were rebuilt, false when the
	 * response carried the stored checksum.
	 */
	public boolean indexChanged = true;
	
	/**
	 * Held weakly so the manager does not keep the activity alive; onError reloads only while the
	 * referent still exists.
	 */
	private WeakReference<IndexPageActivity> activityRef;
	
	/**
	 * Static, so shared by all callers; onError sets it true around the two table rewrites and
	 * false once they finish or when nothing changed.
	 */
	public static boolean updating = false;
	
	private static final String TAG = "IndexManager";
	private static final String FAVOURITE_KEY ="favouriteItems";
	private static final String FIRST_FAV_KEY="first_fav";
	
	/**
	 * Created lazily by getInstance on its first call.
	 */
	private static IndexManager instance;
	
	private void log(String message) {
		LogUtils.logDebug(TAG + " >>> " + message);
	}
	
	public static IndexManager getInstance() {
		if(instance == null) {
			instance = new IndexManager();
		}
		return instance;
	}
	
	/**
	 * Passing null clears the reference, so responses arriving later log "reload fail" instead of
	 * reloading.
	 */
	public void setActivity(IndexPageActivity activity) {
		if(activity == null) {
			this.activityRef = null;
		} else {
			this.activityRef = new WeakReference<IndexPageActivity>(activity);
		}
	}
	
	public ApiTask createIndexRequest(Context context) {
		log("getIndexPageLayout");
		ApiRequest request = ApiClient.newApiRequest();
		request.addParam("method",  "or.ad.indexitem.getlist");
		request.addParam("language",  SettingsStore.getLocaleCode());
		String regionCode = SettingsStore.getSettingString("CurrentRegion");
		// The key is per region, e.g. region "5" reads IndexItemListChecksum5, the same key
		// onError writes and getIndexChecksum reads.
		String checksum = SettingsStore.getSettingString("IndexItemListChecksum" + regionCode);
		request.addParam("checksum", checksum);
		// api_sig takes its value from getLegacyQuery once method, language and checksum have been
		// added.
		request.addParam("api_sig", request.getLegacyQuery());
		
		// This manager is passed as the listener, so the response comes back through its
		// ResultListener methods.
		final ApiTask task = new ApiTask(this,false,context);
		task.sendPost(request.getSelf());
		return task;
	}

	@Override
	public void onSuccess2(Object result) {
	}
	
	@Override
	public void onError(final String result) {
		// Parsing, file writing and database work run on a new thread; the reload at the end runs
		// on that same thread whether or not parsing succeeded.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
	    			log("save: results " + result);
	    			JSONObject root = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(result), "Root");
	    			JSONObject dataDict = JsonUtils.getJsonObjectOrThrow(root, "Data");
	    			// The slider data is written on every response, before the checksum check;
	    			// region "5" gives R5_IndexSlide.json, the file getSlideList reads.
	    			String fileName = String.format("R%s_IndexSlide.json", SettingsStore.getSettingString("CurrentRegion"));
	    			FileUtil.writeFile(fileName, !(dataDict instanceof JSONObject) ? dataDict.toString()
	    					: JSONObjectInstrumentation.toString((JSONObject) dataDict));
	    			
	    			log("save: " + fileName);
	    			log("save: dataDict >>> " + dataDict);
	    			
	    			JSONObject system = JsonUtils.getJsonObjectOrThrow(root, "System");
	    			if(system != null) {
	    				String checksum = system.optString("Checksum");
	    	    		String key = "IndexItemListChecksum" + SettingsStore.getSettingString("CurrentRegion");
	    				// Tables are rebuilt only when the returned checksum differs from the
	    				// stored one; icons are rewritten before menu items.
	    				if(!checksum.equals(SettingsStore.getSettingString(key))) {
	    					indexChanged = true;
	    					updating = true;
	    					saveIconItems(dataDict);
	    					saveMenuItems(dataDict);
	    					updating = false;
	    				} else {
	    					indexChanged = false;
	    					updating = false;
	    				}
	    				// Stored after the rebuild so a later response with the same checksum
	    				// skips it; if a save throws, this line is not reached and the old
	    				// checksum stays.
	    				SettingsStore.putSettingString(key, checksum);
	    			} 
	    		} catch (JSONException e) {
	    			e.printStackTrace();
	    			Log.d(TAG, e.toString());
	    		}catch (Exception e) {
	    			e.printStackTrace();
	    			Log.d(TAG, e.toString());
	    		}
	    		// Both checks are needed: the reference may have been cleared by setActivity, or
	    		// the activity may already have been collected.
	    		if (IndexManager.this.activityRef!=null && activityRef.get()!=null) {
	    			Log.d(TAG, "reload");
	    			IndexPageActivity activity = activityRef.get();
	    			activity.requestReload();
	    		}else{
	    			Log.d(TAG, "reload fail");
	    		}
			}
		}).start();
	}
	
	/**
	 * Replaces the region's menu table with the rows in MenuItems.Item, inside the SettingsStore
	 * write transaction.
	 */
	private void saveMenuItems(JSONObject root) throws Exception {
    	
    	JSONObject menuItemsObj = JsonUtils.optJsonObject(root,"MenuItems");
    	if(menuItemsObj != null) {
    		JSONArray jArray = JsonUtils.optJsonArray(menuItemsObj, "Item");
    		// A missing or empty Item array leaves the existing table and its rows untouched.
    		if(jArray != null && jArray.length() > 0) {
    			String tableName = String.format("R%s_MenuItem", SettingsStore.getSettingString("CurrentRegion"));
    			String dropTableSql = "DROP TABLE IF EXISTS " + tableName;
    			
    			SQLiteOpenHelper sqlHelper = SettingsStore.getInstance().getDbHelper();
    			if(sqlHelper != null) {
    				SQLiteDatabase db = sqlHelper.getWritableDatabase();
    				SettingsStore.getInstance().beginWriteTransaction(db);
    				
    				// db is declared as SQLiteDatabase, so any non-null value takes the
    				// instrumentation branch; the same pattern repeats for every query and insert
    				// below.
    				if (!(db instanceof SQLiteDatabase)) {
    					db.execSQL(dropTableSql);
    				} else {
    					SQLiteInstrumentation.execSQL((SQLiteDatabase) db, dropTableSql);
    				}
    				
    				// Column order here must match menuItemColumns, because readMenuItem reads by
    				// position.
    				String createTableSql = String.format("CREATE TABLE %s (MenuType Text, NameLang1 Text, NameLang2 Text, PositionLang1 Text, PositionLang2 Text, SectionLang1 Text, SectionLang2 Text, IconUrl Text, WebLink Text, ItemIdentifier Text, LargeIconUrl Text, MediumIconUrl Text, SmallIconUrl Text, PackageName Text)",tableName);
    				if (!(db instanceof SQLiteDatabase)) {
    					db.execSQL(createTableSql);
    				} else {
    					SQLiteInstrumentation.execSQL((SQLiteDatabase) db, createTableSql);
    				}
    				
    				for(int i=0;i<jArray.length();i++) {
    					JSONObject obj = jArray.optJSONObject(i);
    					if(obj != null) {
    						ContentValues values = new ContentValues();
    						// The JSON key Type goes into MenuType and WebLinkUrl into WebLink, so
    						// table and JSON names differ.
    						values.put("MenuType",obj.optString("Type"));
    						values.put("NameLang1",obj.optString("NameLang1"));
    						values.put("NameLang2",obj.optString("NameLang2"));
    						values.put("PositionLang1",obj.optString("PositionLang1"));
    						values.put("PositionLang2",obj.optString("PositionLang2"));
    						values.put("SectionLang1",obj.optString("SectionLang1"));
    						values.put("SectionLang2",obj.optString("SectionLang2"));
    						values.put("IconUrl",obj.optString("IconUrl"));
    						values.put("WebLink",obj.optString("WebLinkUrl"));
    						values.put("ItemIdentifier", obj.optString("ItemIdentifier"));
    						
    						values.put("LargeIconUrl", obj.optString("LargeIconUrl"));
    						values.put("MediumIconUrl", obj.optString("MediumIconUrl"));
    						values.put("SmallIconUrl", obj.optString("SmallIconUrl"));
    						// optString turns other missing keys into empty strings, but an absent
    						// PackageName leaves that column null.
    						if(obj.has("PackageName")) {
    							values.put("PackageName", obj.optString("PackageName"));
    						}
    						if (!(db instanceof SQLiteDatabase)) {
    							db.insert(tableName, null, values);
    						} else {
    							SQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, values);
    						}
    					}
    				}
    				SettingsStore.getInstance().endWriteTransaction(db);
    			}
    		}
    	}
    }
	
	/**
	 * Reads the checksum stored by onError for the current region.
	 */
	public static String getIndexChecksum() {
		String key = "IndexItemListChecksum" + SettingsStore.getSettingString("CurrentRegion");
		return SettingsStore.getSettingString(key);
	}
	
	public List<MenuItem> getMenuItems() {
		List<MenuItem> list = null;
		String regionCode = SettingsStore.getSettingString("CurrentRegion");
		String languageCode = SettingsStore.getSettingString("CurrentLanguage");
		String tableName = String.format("R%s_MenuItem", regionCode);
		
		String whereClause = null;
		// Language "1" or "2" keeps only rows with a non-empty position in that language; any
		// other code leaves the clause null and returns every row.
		if(languageCode.equals("1")) {
			whereClause = "PositionLang1 <> ''";
		} else if(languageCode.equals("2")) {
			whereClause = "PositionLang2 <> ''";
		}
		SQLiteOpenHelper sqlHelper = SettingsStore.getInstance().getDbHelper();
		if(sqlHelper != null) {
			SQLiteDatabase db = sqlHelper.getReadableDatabase();
			Cursor cursor;
			if (!(db instanceof SQLiteDatabase)) {
				cursor = db.query(tableName, menuItemColumns(), whereClause, null, null, null, null, null);
			} else {
				cursor = SQLiteInstrumentation.query((SQLiteDatabase) db, tableName, menuItemColumns(), whereClause, null, null, null, null, null);
			}
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list returns; a missing helper returns null.
			cursor.moveToFirst();
			list = new ArrayList<MenuItem>();
			while (!cursor.isAfterLast()) {
				MenuItem item = readMenuItem(cursor);
				if(item != null) {
					list.add(item);
				}
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Order is fixed: readMenuItem maps fields by these indices.
	 */
	private static String[] menuItemColumns() {
		return new String [] { "MenuType", "NameLang1", "NameLang2", "PositionLang1","PositionLang2", "SectionLang1", "SectionLang2", "IconUrl", "WebLink", "ItemIdentifier", "LargeIconUrl", "MediumIconUrl", "SmallIconUrl", "PackageName" };
	}
	
	/**
	 * Builds one MenuItem from the current cursor row by column index; any failure, such as
	 * reading from an empty cursor, returns null.
	 */
	private static MenuItem readMenuItem(Cursor cursor) {
		MenuItem item = null;
		try {
			item = new MenuItem();
			item.menuType = cursor.getString(0);
			item.menuNameLang1 = cursor.getString(1);
			item.menuNameLang2 = cursor.getString(2);
			item.menuPositionLang1 = cursor.getString(3);
			item.menuPositionLang2 = cursor.getString(4);
			item.menuSectionLang1 = cursor.getString(5);
			item.menuSectionLang2 = cursor.getString(6);
			item.menuUrl = cursor.getString(7);
			item.menuWebLink = cursor.getString(8);
			item.itemIdentifier = cursor.getString(9);
			// The three size URLs go to urlDefault (large), urlMdpi (medium) and urlLdpi (small),
			// and PackageName goes to menuExtra.
			item.urlDefault = cursor.getString(10);
			item.urlMdpi = cursor.getString(11);
			item.urlLdpi = cursor.getString(12);
			item.menuExtra = cursor.getString(13);
		} catch (Exception e) {
			e.printStackTrace();
			item = null;
		}
		return item;
	}
	
	/**
	 * Same replace-the-table flow as saveMenuItems, for IconItems.Item and the region's IndexIcon
	 * table; an empty array leaves the old table in place.
	 */
	private void saveIconItems(JSONObject root) throws Exception {
		JSONObject menuItemsObj = JsonUtils.optJsonObject(root,"IconItems");
    	if(menuItemsObj != null) {
    		JSONArray jArray = JsonUtils.optJsonArray(menuItemsObj, "Item");
    		if(jArray != null && jArray.length() > 0) {
    			
    			String tableName = String.format("R%s_IndexIcon", SettingsStore.getSettingString("CurrentRegion"));
    			String dropTableSql = "DROP TABLE IF EXISTS " + tableName;
    			
    			SQLiteOpenHelper sqlHelper = SettingsStore.getInstance().getDbHelper();
    			if(sqlHelper != null) {
    				SQLiteDatabase db = sqlHelper.getWritableDatabase();
    				SettingsStore.getInstance().beginWriteTransaction(db);
    				if (!(db instanceof SQLiteDatabase)) {
    					db.execSQL(dropTableSql);
    				} else {
    					SQLiteInstrumentation.execSQL((SQLiteDatabase) db, dropTableSql);
    				}
    				
    				// No ItemIdentifier or size URL columns; readIconItem looks columns up by
    				// these names.
    				String createTableSql = "CREATE TABLE " + tableName + " (IconType Text, NameLang1 Text, NameLang2 Text, PositionLang1 Text, PositionLang2 Text, IconUrl Text, WebLink Text, PackageName Text)";
    				if (!(db instanceof SQLiteDatabase)) {
    					db.execSQL(createTableSql);
    				} else {
    					SQLiteInstrumentation.execSQL((SQLiteDatabase) db, createTableSql);
    				}
    				
    				for(int i=0;i<jArray.length();i++) {
    					JSONObject obj = jArray.optJSONObject(i);
    					if(obj != null) {
    						ContentValues values = new ContentValues();
    						values.put("IconType",obj.optString("Type"));
    						values.put("NameLang1",obj.optString("NameLang1"));
    						values.put("NameLang2",obj.optString("NameLang2"));
    						values.put("PositionLang1",obj.optString("PositionLang1"));
    						values.put("PositionLang2",obj.optString("PositionLang2"));
    						values.put("IconUrl",obj.optString("IconUrl"));
    						values.put("WebLink",obj.optString("WebLinkUrl"));
    						if(obj.has("PackageName")) {
    							values.put("PackageName", obj.optString("PackageName"));
    						}
    						if (!(db instanceof SQLiteDatabase)) {
    							db.insert(tableName, null, values);
    						} else {
    							SQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, values);
    						}
    					}
    				}
    				SettingsStore.getInstance().endWriteTransaction(db);
    			}
    		}
    	}
	}
	
	/**
	 * Reads the icon rows with the same language filter as getMenuItems, then sorts them by
	 * position.
	 */
	public List<IndexIcon> getIndexIcons() {
		List<IndexIcon> list = null;
		try {
			String regionCode = SettingsStore.getSettingString("CurrentRegion");
			String languageCode = SettingsStore.getSettingString("CurrentLanguage");
			String tableName = String.format("R%s_IndexIcon", regionCode);
			
			String whereClause = null;
			if(languageCode.equals("1")) {
				whereClause = "PositionLang1 <> ''";
			} else if(languageCode.equals("2")) {
				whereClause = "PositionLang2 <> ''";
			}
			SQLiteOpenHelper sqlHelper = SettingsStore.getInstance().getDbHelper();
			if(sqlHelper != null) {
				SQLiteDatabase db = sqlHelper.getReadableDatabase();
				Cursor cursor;
				if (!(db instanceof SQLiteDatabase)) {
					cursor = db.query(tableName, iconItemColumns(), whereClause, null, null, null, null, null);
				} else {
					cursor = SQLiteInstrumentation.query((SQLiteDatabase) db, tableName, iconItemColumns(), whereClause, null, null, null, null, null);
				}
				cursor.moveToFirst();
				list = new ArrayList<IndexIcon>();
				while (!cursor.isAfterLast()) {
					IndexIcon item = readIconItem(cursor);
					if(item != null) {
						list.add(item);
					}
					cursor.moveToNext();
				}
				cursor.close();
			}
			
			// Logs each item before and after sorting.
			if(list != null) {
				for(IndexIcon item : list) {
					LogUtils.logDebug("indexIcon 1 >>> " + item);
				}
			}
			
			// sort by position; a position that is not a number counts as 0
			Collections.sort(list,new Comparator<IndexIcon>() {
	
				@Override
				public int compare(IndexIcon lhs, IndexIcon rhs) {
					String p1 = lhs.getPosition();
					String p2 = rhs.getPosition();
					int r1 = 0;
					int r2 = 0;
					try {
						r1 = Integer.parseInt(p1);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						r2 = Integer.parseInt(p2);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Example: positions "2" and "x" compare as 2 and 0, giving 2, so the "x" item
					// sorts first.
					return r1 - r2;
				}
			});
			
			if(list != null) {
				for(IndexIcon item : list) {
					LogUtils.logDebug("indexIcon 2 >>> " + item);
				}
			}
			
			// When the helper is missing, list stays null, the sort throws, and the empty catch
			// makes the method return null.
			return list;
		} catch (Exception e) {
		}	
		return null;
	}
	
	/**
	 * Names must match the table created in saveIconItems.
	 */
	private static String[] iconItemColumns() {
		return new String [] { "IconType", "NameLang1", "NameLang2", "PositionLang1","PositionLang2","IconUrl", "WebLink", "PackageName" };
	}
	
	/**
	 * Looks columns up by name; on failure it still returns the partly filled item rather than
	 * null.
	 */
	private static IndexIcon readIconItem(Cursor cursor) {
		IndexIcon item = new IndexIcon();
		try {
			item.iconType = cursor.getString(cursor.getColumnIndex("IconType"));
			item.iconNameLang1 = cursor.getString(cursor.getColumnIndex("NameLang1"));
			item.iconNameLang2 = cursor.getString(cursor.getColumnIndex("NameLang2"));
			item.iconPositionLang1 = cursor.getString(cursor.getColumnIndex("PositionLang1"));
			
			item.iconPositionLang2 = cursor.getString(cursor.getColumnIndex("PositionLang2"));
			item.iconUrl = cursor.getString(cursor.getColumnIndex("IconUrl"));
			item.iconWebLink1 = cursor.getString(cursor.getColumnIndex("WebLink"));
			item.iconExtra = cursor.getString(cursor.getColumnIndex("PackageName"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return item;
	}
	
	/**
	 * Rebuilds slide pages from the JSON file written by onError; returns null when the file text
	 * is null, when SliderItems is missing, or on any exception.
	 */
	public List<SlidePage> getSlideList(Context context) {
		List<SlidePage> pageList = null;
		String fileName = String.format("R%s_IndexSlide.json", SettingsStore.getSettingString("CurrentRegion"));
		log("getIndexSlideList: " + fileName);

		try {
			String content = FileUtil.readFileText(AppConfig.getFilesPath(context) + fileName);
			if(content != null) {
				JSONObject dataDict = JSONObjectInstrumentation.init(content);
				Log.d(TAG, "dataDict:" + (!(dataDict instanceof JSONObject) ? dataDict.toString()
						: JSONObjectInstrumentation.toString((JSONObject) dataDict)));
				JSONObject sliderDict = JsonUtils.optJsonObject(dataDict, "SliderItems");
				if(sliderDict != null) {
					Log.d(TAG, "sliderDict:" + (!(sliderDict instanceof JSONObject) ? sliderDict.toString()
							: JSONObjectInstrumentation.toString((JSONObject) sliderDict)));
					JSONArray slideArr = JsonUtils.optJsonArray(sliderDict, "Slide");
					// Present but empty SliderItems gives an empty list, not null.
					pageList = new ArrayList<SlidePage>();
					if(slideArr != null && slideArr.length() > 0) {
						for(int i=0;i<slideArr.length();i++) {
							JSONObject slide = slideArr.optJSONObject(i);
							if(slide != null) {
								SlidePage page = new SlidePage();
								page.slideNameLang1 = slide.optString("NameLang1");
								page.slideNameLang2 = slide.optString("NameLang2");
								page.slideType = slide.optString("SlideType");
								page.slideTemplate = slide.optString("Template");
								
								try {
									// getJSONArray needs Items to be an array holding an Item
									// array; otherwise the JSONException is caught and pageNote
									// and pageExtra keep their defaults.
									page.pageNote = slide.getJSONArray("Items").getJSONObject(0).getJSONArray("Item").getJSONObject(0).optString("WebLinkUrl");
									page.pageExtra = slide.getJSONArray("Items").getJSONObject(0).getJSONArray("Item").getJSONObject(0).optString("Type");
								} catch (JSONException e) {
									e.printStackTrace();
								}
								
								// Here Items is read as an object; item fields absent from the
								// JSON become empty strings through optString.
								JSONObject itemsObj = JsonUtils.optJsonObject(slide, "Items");
								if(itemsObj != null) {
									JSONArray itemArr = JsonUtils.optJsonArray(itemsObj, "Item");
									if(itemArr != null && itemArr.length() > 0) {
										for(int j=0;j<itemArr.length();j++) {
											JSONObject item = itemArr.optJSONObject(j);
											if(item != null) {
												SlideItem slideItem = new SlideItem();
												slideItem.itemPosition = item.optString("Position");
												slideItem.itemId = item.optString("Id");
												slideItem.itemType = item.optString("Type");
												slideItem.itemNameLang1 = item.optString("NameLang1");
												slideItem.itemNameLang2 = item.optString("NameLang2");
												slideItem.itemDisplacement = item.optString("Displacement");
												slideItem.itemWebLink = item.optString("WebLinkUrl");
												try {
													JSONObject doorPhoto = JsonUtils.optJsonObject(JsonUtils.optJsonObject(item, "DoorPhotos"), "DoorPhoto");
													// A DoorPhotoId of "0" leaves itemPhoto unset, as
													// does a missing DoorPhotos object.
													if(doorPhoto != null && !doorPhoto.optString("DoorPhotoId").equals("0")) {
														slideItem.itemPhoto = doorPhoto.optString("UrlLarge");
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
												try {
													slideItem.buttonLang2 = item.optString("IsGuest");
												} catch (Exception e) {
													e.printStackTrace();
												}
												try {
													slideItem.imageExtra = item.optString("Phone");
												} catch (Exception e) {
													e.printStackTrace();
												}
												try {
													slideItem.descLang1 = item.optString("AddressLang1");
													
												} catch (Exception e) {
													e.printStackTrace();
												}
												try {
													slideItem.descLang2 = item.optString("AddressLang2");
												} catch (Exception e) {
													e.printStackTrace();
												}
												// Subtitles are always blank; nothing in the JSON
												// feeds them.
												slideItem.subTitleLang1 = "";
												slideItem.subTitleLang2 = "";
												
												page.slideItems.add(slideItem);
											}
										}
									}
								}
								
								pageList.add(page);
							}
						}
					}
				}
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			// A failure partway discards pages already built.
			pageList = null;
		}
		
		return pageList;
	}
	
	/**
	 * Binds the id as a query argument; with no matching row readMenuItem fails on the empty
	 * cursor and null returns, and with several matches only the first is read.
	 */
	public static MenuItem getMenuItemByIdentifier(String id) {
		MenuItem item = null;
		String regionCode = SettingsStore.getSettingString("CurrentRegion");
		String tableName = String.format("R%s_MenuItem", regionCode);
		String whereClause = "ItemIdentifier = ?";
		// String.valueOf turns a null id into the text "null".
		String[] whereArgs = new String[] { String.valueOf(id) };
		SQLiteOpenHelper sqlHelper = SettingsStore.getInstance().getDbHelper();
		if(sqlHelper != null) {
			SQLiteDatabase db = sqlHelper.getReadableDatabase();
			Cursor cursor;
			if (!(db instanceof SQLiteDatabase)) {
				cursor = db.query(tableName, menuItemColumns(), whereClause, whereArgs, null, null, null, null);
			} else {
				cursor = SQLiteInstrumentation.query((SQLiteDatabase) db, tableName, menuItemColumns(), whereClause, whereArgs, null, null, null, null);
			}
			cursor.moveToFirst();
			item = readMenuItem(cursor);
			cursor.close();
		}
		return item;
	}
	
	
	/**
	 * Ids are stored per region and language, e.g. region "5" and language "1" use the key
	 * favouriteItemsregion_5language_1.
	 */
	public static String[] getFavouriteIds(){
		String regionCode = SettingsStore.getSettingString("CurrentRegion");
		String languageCode = SettingsStore.getSettingString("CurrentLanguage");
		
		String favs = SettingsStore.getSettingString(FAVOURITE_KEY + "region_" + regionCode + "language_" + languageCode);
		String first= SettingsStore.getSettingString(FIRST_FAV_KEY + "region_" + regionCode + "language_" + languageCode);
		String[] ids = null;
		if(StringUtils.isEmpty(favs)) {
			// The first time a region and language have no favourites, the defaults 3, 10 and 16
			// are saved and the first_fav flag is set, so later empty lists stay empty.
			if(StringUtils.isEmpty(first)) {
				SettingsStore.putSettingString(FIRST_FAV_KEY + "region_" + regionCode + "language_" + languageCode, "1");
				ids = new String[] {"3","10","16"};
				SettingsStore.putSettingString(FAVOURITE_KEY + "region_" + regionCode + "language_" + languageCode, "3,10,16");
			} else {
				ids = new String[] {};
			}
		} else {
			// "3,10,16" splits into three ids; the split does not trim spaces.
			ids = favs.split(",");
		}
		return ids;
	}
	
	/**
	 * Joins with commas, e.g. {"3","10"} becomes "3,10"; an empty array stores "".
	 */
	public static void saveFavouriteIds(String[] ids){
		String regionCode = SettingsStore.getSettingString("CurrentRegion");
		String languageCode = SettingsStore.getSettingString("CurrentLanguage");
		
		String f = "";
		for(String id : ids) {
			if(f.length() != 0) {
				f += ",";
			}
			f += id;
		}
		SettingsStore.putSettingString(FAVOURITE_KEY + "region_" + regionCode + "language_" + languageCode, f);
	}
	
	public static void updateFavourites(Context context,List<MenuItem> list) {
		// A null list clears the favourites without sending the broadcast.
		if(list == null) {
			saveFavouriteIds(new String[]{});
		} else {
			String[] ids = new String[list.size()];
			for(int i=0;i<list.size();i++) {
				MenuItem item = list.get(i);
				if(item != null) {
					// A null item leaves its slot null, which the join writes as the text "null".
					ids[i] = item.itemIdentifier;
				}
			}
			saveFavouriteIds(ids);
			
			// Sent only after the new ids are saved, so receivers read the updated list.
			BroadcastSender.sendBroadcast(context, "com.norvitix.android.ph.broadcast.favouritechanged");
		}
	}
	
	
}
