/*
 * Bridges a search form, the server's code-table API and a local SQLite copy of those tables. Form
 * values travel through Android Bundles under a key and a "_desc" companion key, and
 * restoreSearchCell reads back the pairs that putSearchCell writes. createAllCodesRequest sends
 * the checksum that syncSearchData stored after its last successful run. syncSearchData then
 * rebuilds the per-region District, Landmark, Category and PriceRange tables inside one write
 * transaction. The search and get methods later read those tables into CodeItem lists, and they
 * return null instead of a list when the settings store has no database helper.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;

import com.gt.snssharinglibrary.util.StringUtil;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.norvitix.android.ph.activity.search.DetailSearchCell;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchManager {

    private static final String TAG = "SearchManager";

    /**
     * Created lazily by getInstance. It holds only the searchState bundle, since every other
     * member here is static.
     */
    private static SearchManager instance;

    /**
     * The first call creates the instance and later calls return that same object. The constructor
     * is public, so instances made elsewhere do not share this one's searchState.
     */
    public static SearchManager getInstance() {
        if (instance == null) {
            instance = new SearchManager();
        }
        return instance;
    }

    public static final String SEARCH_KEY = "search_key";
    public static final int SEARCH_REQUEST_CODE = 3001;

    /**
     * Search screen state kept across screens through the singleton. It stays null until
     * setSearchState is called and is never cleared here.
     */
    private Bundle searchState = null;

    /**
     * True while syncSearchData is running. The sync resets it in its finally block, so it goes
     * back to false on a failed or rejected sync as well.
     */
    public static boolean syncing = false;

    public SearchManager() {

    }

    public void setSearchState(Bundle state) {
        searchState = state;
    }

    public Bundle getSearchState() {
        return searchState;
    }

    /**
     * Writes a cell under two keys: nameKey for the selected value and nameKey + "_desc" for the
     * text shown with it. A null bundle or a null cell writes nothing.
     */
    public static void putSearchCell(Bundle outState, DetailSearchCell cell, String nameKey) {
        if (outState == null || cell == null) {
            return;
        }


        // With a null name the keys become "" and "_desc", so two null-named cells in one bundle
        // would overwrite each other.
        if (nameKey == null)
            nameKey = "";

        if (cell.searchType.equals(DetailSearchCell.SearchType.keywords)) {
            //save lookup keywords
            outState.putString(nameKey, cell.getSelectedValue());
            String desc = cell.getCustomText();

            if (desc == null) desc = "";

            // A keyword cell with a selected value gets that value appended to its text. For
            // example, text "noodles" and value "3" store "noodles&searchType=3" under the "_desc"
            // key, while text "noodles" with no value stores just "noodles".
            if (StringUtil.isStringEmpty(cell.getSelectedValue())) {
                outState.putString(nameKey + "_desc", desc);
            } else {
                outState.putString(nameKey + "_desc", String.format("%s&searchType=%s", desc, cell.getSelectedValue()));
            }
        } else {
            //save selected id and the corresponding desc
            outState.putString(nameKey, cell.getSelectedValue());
            // Other cell types store getDesc() unchanged, with no suffix.
            outState.putString(nameKey + "_desc", cell.getDesc());
        }
    }

    /**
     * A null value is skipped instead of written, so any earlier entry under the same key stays in
     * the bundle.
     */
    public static void putBundleString(Bundle outState, String value, String nameKey) {
        if (outState == null || value == null) {
            return;
        }


        if (nameKey == null)
            nameKey = "";

        outState.putString(nameKey, value);
    }

    /**
     * Reverses putSearchCell by reading the same two keys and pushing them into the cell. A key
     * that is absent from the bundle comes back as null and is passed to the cell as null. For
     * keyword cells the restored desc still carries any "&searchType=" suffix that putSearchCell
     * added.
     */
    public static void restoreSearchCell(Bundle savedInstanceState, DetailSearchCell cell, String nameKey) {
        if (savedInstanceState == null || cell == null) {
            return;
        }

        if (nameKey == null)
            nameKey = "";

        String value = savedInstanceState.getString(nameKey);
        String desc = savedInstanceState.getString(nameKey + "_desc");

        // The stored value becomes the cell's selected id, whatever the cell type was when it was
        // saved.
        cell.setSelectedId(value);
        cell.setDesc(desc);
        Log.d("!!!!!!!", nameKey + ": " + value + ", " + desc);
    }

    /**
     * Returns null both when the bundle itself is null and when the key is absent.
     */
    public static String getSearchValue(Bundle savedInstanceState, String nameKey) {
        if (savedInstanceState == null) {
            return null;
        }

        if (nameKey == null)
            nameKey = "";

        String value = savedInstanceState.getString(nameKey);
        Log.d("!!!!!!!", nameKey + ": " + value);
        return value;
    }

    /**
     * Asks for all code tables for the current region. The request carries the checksum that
     * syncSearchData saved after its last successful sync, so the key must match the one that
     * method writes.
     */
    public static ApiTask createAllCodesRequest(Context context, boolean showLoadingDialog, ResultListener listener) {
        ApiRequest request = ApiClient.newCodeGetAllRequest();

        request.addParam("method", "or.code.getall");
        // The setting key is built per region, such as "AllCodeTableChecksum" followed by the
        // region id, so each region keeps its own checksum.
        request.addParam("checksum", SettingsStore.getSettingString("AllCodeTableChecksum" + SettingsStore.getCurrentRegion()));
        request.addParam("api_sig", request.getLegacyQuery());

        // The listener passed in receives the response. The returned task is already sent, so
        // callers only keep it, for example to cancel it.
        ApiGetTask task = new ApiGetTask(listener, showLoadingDialog, context);

        task.sendPost(request.getSelf());
        return task;
    }


    /**
     * Requests search tips for a keyword within one search type. It is sent at once, like the
     * other request builders.
     */
    public static ApiTask createSearchTipsRequest(Context context, String searchType, String keyword, boolean showLoadingDialog, ResultListener listener) {
        ApiRequest request = ApiClient.newApiRequest();

        request.addParam("method", "or.poi.getsearchtips");
        request.addParam("search_key", keyword, true);
        request.addParam("search_type", searchType);
        request.addParam("api_sig", request.getLegacyQuery());

        ApiGetTask task = new ApiGetTask(listener, showLoadingDialog, context);

        task.sendPost(request.getSelf());
        return task;
    }

    /**
     * Takes the code-table response and replaces the current region's local tables with its
     * contents. The work runs only when System.Status matches. Every write happens inside one
     * transaction, and the finally block either ends or cancels it. The new checksum is stored
     * only when nothing failed, so a failed run makes the next request send the old checksum
     * again.
     */
    public static void syncSearchData(String jsonResult) {
        Log.d(TAG, jsonResult);
        // Set before any work starts. Each exit, including the early return for a rejected status,
        // passes through the finally block that clears it.
        syncing = true;

        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String tableName = "";
        String dropTableCmd = "";
        String createTableCmd = "";
        boolean systemOK = false;
        boolean failed = false;
        JSONObject jsonRoot = null;
        try {
            // Any exception raised while reading the root, parsing or writing is caught below and
            // marks the sync as failed.
            jsonRoot = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(jsonResult), "Root");
            if (jsonRoot != null) {
                JSONObject jsonSystem = JsonUtils.optJsonObject(jsonRoot, "System");
                if (jsonSystem != null) {
                    String status = jsonSystem.optString("Status", "");
                    // Status counts as OK only when it equals the string form of
                    // AppConfig.pageSizeLarge. A missing System object or Status field leaves
                    // systemOK false.
                    if (status.equals(AppConfig.pageSizeLarge + "")) {
                        systemOK = true;
                    }
                }

                // This early return happens before any transaction is opened. Because systemOK is
                // false, the finally block neither ends nor cancels a transaction, and it stores
                // no checksum.
                if (!systemOK)
                    return;

                // The transaction must open before the first DROP so that the drops, creates and
                // inserts below are all closed together by the finally block.
                if (db != null) {
                    SettingsStore.getInstance().beginWriteTransaction(db);
                }

                JSONObject jsonData = JsonUtils.optJsonObject(jsonRoot, "Data");
                if (jsonData != null) {
                    // The region is read once here, so all four table names below use the same
                    // region even if the setting changes partway through.
                    String regionId = SettingsStore.getCurrentRegion();

                    //save District data
                    if (dbHelper != null) {
                        // Table names are built per region, for example "R7_District" for region
                        // id "7". searchDistricts and the other readers build the same names.
                        tableName = "R" + regionId + "_District";
                        dropTableCmd = "DROP TABLE IF EXISTS " + tableName;
                        // Because db is declared as SQLiteDatabase, this test is true for any
                        // non-null db. The instrumented call is therefore the one taken whenever a
                        // database exists.
                        if (db instanceof SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, dropTableCmd);
                        } else {
                            db.execSQL(dropTableCmd);
                        }

                        // The table is dropped and recreated even when the response has no
                        // districts, which leaves it empty. All columns are stored as Text, so ids
                        // compare as strings in later queries.
                        createTableCmd = "CREATE TABLE " + tableName + " (DistrictId Text, GroupDistrictId Text, Status Text, NameLang1 Text, NameLang2 Text)";
                        if (db instanceof SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, createTableCmd);
                        } else {
                            db.execSQL(createTableCmd);
                        }

                        JSONObject jsonDistricts = JsonUtils.optJsonObject(jsonData, "Districts");
                        JSONArray jsonDistrict = JsonUtils.optJsonArray(jsonDistricts, "District");
                        // An absent or empty District array skips the inserts, and the freshly
                        // created table stays empty.
                        if (jsonDistrict != null && jsonDistrict.length() > 0) {
                            if (dbHelper != null) {
                                for (int i = 0; i < jsonDistrict.length(); i++) {
                                    JSONObject district = jsonDistrict.optJSONObject(i);
                                    if (district != null) {
                                        ContentValues districtValues = new ContentValues();
                                        // The JSON field "Id" fills the DistrictId column. A
                                        // missing field is stored as the empty string that
                                        // optString returns.
                                        districtValues.put("DistrictId", district.optString("Id"));
                                        districtValues.put("GroupDistrictId", district.optString("GroupDistrictId"));
                                        districtValues.put("Status", district.optString("Status"));
                                        districtValues.put("NameLang1", district.optString("NameLang1"));
                                        districtValues.put("NameLang2", district.optString("NameLang2"));
                                        if (db instanceof SQLiteDatabase) {
                                            // insertOrThrow throws on a failed insert. The generic
                                            // catch then sets failed, and the whole transaction is
                                            // cancelled, not just this row.
                                            SQLiteInstrumentation.insertOrThrow((SQLiteDatabase) db, tableName, null, districtValues);
                                        } else {
                                            db.insertOrThrow(tableName, null, districtValues);
                                        }
                                    }
                                }
                            }
                        }
                    }


                    //save Landmark data
                    if (dbHelper != null) {

                        // Landmarks follow the same drop, create and insert steps as districts.
                        // Their JSON uses "LandmarkId" and "DistrictId" keys instead of "Id".
                        tableName = "R" + regionId + "_Landmark";
                        dropTableCmd = "DROP TABLE IF EXISTS " + tableName;
                        if (db instanceof SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, dropTableCmd);
                        } else {
                            db.execSQL(dropTableCmd);
                        }

                        // DistrictId links each landmark to a row in the District table.
                        // searchLandmarks relies on this link for its subquery.
                        createTableCmd = "CREATE TABLE " + tableName + " (LandmarkId Text, DistrictId Text, Status Text, NameLang1 Text, NameLang2 Text)";
                        if (db instanceof SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, createTableCmd);
                        } else {
                            db.execSQL(createTableCmd);
                        }

                        JSONObject jsonLandmarks = JsonUtils.optJsonObject(jsonData, "Landmarks");
                        JSONArray jsonLandmark = JsonUtils.optJsonArray(jsonLandmarks, "Landmark");
                        if (jsonLandmark != null && jsonLandmark.length() > 0) {
                            for (int i = 0; i < jsonLandmark.length(); i++) {
                                JSONObject landmark = jsonLandmark.optJSONObject(i);
                                if (landmark != null) {
                                    ContentValues cv = new ContentValues();
                                    cv.put("LandmarkId", landmark.optString("LandmarkId"));
                                    cv.put("DistrictId", landmark.optString("DistrictId"));
                                    cv.put("Status", landmark.optString("Status"));
                                    cv.put("NameLang1", landmark.optString("NameLang1"));
                                    cv.put("NameLang2", landmark.optString("NameLang2"));
                                    if (db instanceof SQLiteDatabase) {
                                        SQLiteInstrumentation.insertOrThrow((SQLiteDatabase) db, tableName, null, cv);
                                    } else {
                                        db.insertOrThrow(tableName, null, cv);
                                    }
                                }
                            }
                        }
                    }

                    //save Category data
                    if (dbHelper != null) {

                        // The Category table is rebuilt the same way and is also left empty when
                        // the response has no categories.
                        tableName = "R" + regionId + "_Category";
                        dropTableCmd = "DROP TABLE IF EXISTS " + tableName;
                        if (db instanceof SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, dropTableCmd);
                        } else {
                            db.execSQL(dropTableCmd);
                        }

                        // CategoryTypeId is the column that searchCategories filters on, so the
                        // type id arrives through getCategoriesType1 through getCategoriesType4.
                        createTableCmd = "CREATE TABLE " + tableName + " (CategoryId Text, CategoryTypeId Text, GroupId Text, Status Text, NameLang1 Text, NameLang2 Text)";
                        if (db instanceof SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, createTableCmd);
                        } else {
                            db.execSQL(createTableCmd);
                        }

                        JSONObject jsonCategories = JsonUtils.optJsonObject(jsonData, "Categories");
                        JSONArray jsonCategory = JsonUtils.optJsonArray(jsonCategories, "Category");
                        if (jsonCategory != null && jsonCategory.length() > 0) {
                            if (dbHelper != null) {
                                for (int i = 0; i < jsonCategory.length(); i++) {
                                    JSONObject category = jsonCategory.optJSONObject(i);
                                    if (category != null) {
                                        ContentValues categoryValues = new ContentValues();
                                        categoryValues.put("CategoryId", category.optString("Id"));
                                        categoryValues.put("CategoryTypeId", category.optString("CategoryTypeId"));
                                        // The JSON field "CategoryGroupId" is stored in the
                                        // GroupId column, which is the column searchCategories
                                        // reads.
                                        categoryValues.put("GroupId", category.optString("CategoryGroupId"));
                                        categoryValues.put("Status", category.optString("Status"));
                                        categoryValues.put("NameLang1", category.optString("NameLang1"));
                                        categoryValues.put("NameLang2", category.optString("NameLang2"));
                                        if (db instanceof SQLiteDatabase) {
                                            SQLiteInstrumentation.insertOrThrow((SQLiteDatabase) db, tableName, null, categoryValues);
                                        } else {
                                            db.insertOrThrow(tableName, null, categoryValues);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    //save PriceRange data
                    JSONObject jsonPriceRanges = JsonUtils.optJsonObject(jsonData, "PriceRanges");
                    JSONArray jsonPriceRange = JsonUtils.optJsonArray(jsonPriceRanges, "PriceRange");
                    // Unlike the other three tables, PriceRange is dropped and rebuilt only when
                    // the response holds at least one price range. Otherwise the rows from the
                    // previous sync stay in place.
                    if (jsonPriceRange != null && jsonPriceRange.length() > 0) {
                        tableName = "R" + regionId + "_PriceRange";
                        dropTableCmd = "DROP TABLE IF EXISTS " + tableName;

                        if (dbHelper != null) {
                            if (db instanceof SQLiteDatabase) {
                                SQLiteInstrumentation.execSQL((SQLiteDatabase) db, dropTableCmd);
                            } else {
                                db.execSQL(dropTableCmd);
                            }

                            createTableCmd = "CREATE TABLE " + tableName + " (PriceRangeId Text, NameLang1 Text, NameLang2 Text, RangeStart Text, RangeEnd Text)";
                            if (db instanceof SQLiteDatabase) {
                                SQLiteInstrumentation.execSQL((SQLiteDatabase) db, createTableCmd);
                            } else {
                                db.execSQL(createTableCmd);
                            }

                            for (int i = 0; i < jsonPriceRange.length(); i++) {
                                JSONObject priceRange = jsonPriceRange.optJSONObject(i);
                                if (priceRange != null) {
                                    ContentValues cv = new ContentValues();
                                    cv.put("PriceRangeId", priceRange.optString("PriceRangeId"));
                                    cv.put("NameLang1", priceRange.optString("NameLang1"));
                                    cv.put("NameLang2", priceRange.optString("NameLang2"));
                                    cv.put("RangeStart", priceRange.optString("RangeStart"));
                                    cv.put("RangeEnd", priceRange.optString("RangeEnd"));
                                    if (db instanceof SQLiteDatabase) {
                                        SQLiteInstrumentation.insertOrThrow((SQLiteDatabase) db, tableName, null, cv);
                                    } else {
                                        db.insertOrThrow(tableName, null, cv);
                                    }
                                }
                            }
                        }
                    }

                    // This only runs on the path where the Data object exists. The finally block
                    // clears the flag on every path regardless.
                    syncing = false;
                }
            }
        } catch (JSONException e) {
            // Setting failed makes the finally block cancel the transaction and skip saving the
            // checksum.
            failed = true;
            e.printStackTrace();
            Log.d(TAG, e.toString());
        } catch (Exception e) {
            failed = true;
            e.printStackTrace();
            Log.d(TAG, e.toString());
        }
        finally {
            // Runs after the early return, after an exception and after success alike.
            syncing = false;
            // Only a run that opened a transaction, meaning a non-null db and an accepted status,
            // is ended or cancelled here.
            if (db != null && systemOK) {
                if (failed) {
                    // a failed sync leaves the stored checksum unchanged
                    SettingsStore.getInstance().cancelWriteTransaction(db);
                } else {
                    // The checksum is saved only after endWriteTransaction returns. If that call
                    // throws, the exception leaves the finally block and the old checksum is kept.
                    SettingsStore.getInstance().endWriteTransaction(db);

                    if (jsonRoot != null) {
                        JSONObject jsonSystem = JsonUtils.optJsonObject(jsonRoot, "System");
                        if (jsonSystem != null) {
                            // systemOK already required System to exist, so it is read here again
                            // to take its Checksum. A missing Checksum field is stored as an empty
                            // string.
                            String checksum = jsonSystem.optString("Checksum");
                            SettingsStore.putSettingString("AllCodeTableChecksum" + SettingsStore.getCurrentRegion(), checksum);
                        }
                    }
                }
            }

        }

    }

    /**
     * Turns a search response into SearchResult objects, in the order the items appear in
     * Root.Data.Items.Item. A missing Data, Items or Item gives an empty list, while any exception
     * gives null, so callers must handle both.
     */
    public static List<SearchResult> parseSearchItems(String jsonResult) {
        List<SearchResult> resultList = new ArrayList<SearchResult>();
        try {
            JSONObject jsonRoot = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(jsonResult), "Root");
            if (jsonRoot != null) {
                JSONObject jsonData = JsonUtils.optJsonObject(jsonRoot, "Data");
                if (jsonData != null) {
                    JSONObject jsonItems = JsonUtils.optJsonObject(jsonData, "Items");
                    if (jsonItems != null) {
                        JSONArray jsonItem = JsonUtils.optJsonArray(jsonItems, "Item");
                        if (jsonItem != null) {
                            for (int i = 0; i < jsonItem.length(); i++) {
                                JSONObject item = jsonItem.optJSONObject(i);
                                // Entries that are not objects are skipped instead of failing the
                                // whole parse.
                                if (item != null) {
                                    SearchResult result = new SearchResult();
                                    result.id = item.optString("Id");
                                    result.resultType = item.optString("ResultType");
                                    result.nameLang1 = item.optString("NameLang1");
                                    result.nameLang2 = item.optString("NameLang2");
                                    result.districtNameLang1 = item.optString("DistrictNameLang1");
                                    result.districtNameLang2 = item.optString("DistrictNameLang2");

                                    resultList.add(result);
                                }
                            }
                        }
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
            // Discards any items already parsed. A partial list is never returned.
            resultList = null;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
            resultList = null;
        }

        return resultList;
    }

    /**
     * Requests a single featured ad: page 1 with one item per page. The channel id is chosen by
     * region through LanguageUtils.getRegionText.
     */
    public static ApiTask createFeaturedAdRequest(Context context, boolean loadingDialog, ResultListener listener) {
        ApiRequest request = ApiClient.newApiRequest();

        request.addParam("method", "or.ad.featured.getlist");
        request.addParam("per_page", 1);
        request.addParam("page", 1);
        request.addParam("channel_id", LanguageUtils.getRegionText("56", "70"));
        request.addParam("api_sig", request.getLegacyQuery());

        ApiGetTask task = new ApiGetTask(listener, loadingDialog, context);

        task.sendPost(request.getSelf());
        return task;
    }

    /**
     * Finds active districts whose either name contains the keyword. It returns them behind a
     * leading "select all" item whose id joins all the matched ids. For example, matches "5" and
     * "7" give a list of three items: first the all-item with id "5,7", then the two districts.
     */
    public static List<CodeItem> searchDistricts(String keyword) {
        List<CodeItem> searchCriteria = new ArrayList<CodeItem>();
        String tableName = "R" + SettingsStore.getCurrentRegion() + "_District";

        // Only rows with Status '20' are matched. Names are compared with LIKE, so an empty
        // keyword gives the pattern "%%", which matches every non-null name.
        String whereClause = "Status = '20' and (NameLang1 like ? or NameLang2 like ?)";
        String[] whereArgs = new String[]{"%" + keyword + "%", "%" + keyword + "%"};
        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        Cursor cursor = null;
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db instanceof SQLiteDatabase) {
                cursor = SQLiteInstrumentation.query((SQLiteDatabase) db, tableName, new String[]{"DistrictId", "GroupDistrictId", "Status", "NameLang1", "NameLang2"}, whereClause, whereArgs, null, null, null, null);
            } else {
                cursor = db.query(tableName, new String[]{"DistrictId", "GroupDistrictId", "Status", "NameLang1", "NameLang2"}, whereClause, whereArgs, null, null, null, null);
            }
            // With no rows, isAfterLast is true at once and the loop never runs. The all-item is
            // still added, with an empty id.
            cursor.moveToFirst();
            String districtIds = "";

            while (!cursor.isAfterLast()) {
                CodeItem searchObj = new CodeItem();
                searchObj.searchId = cursor.getString(0);
                searchObj.groupId = cursor.getString(1);
                // Every item built here gets status "10" whatever the stored status was, because
                // the query already kept only status '20'.
                searchObj.statusCode = "10";
                searchObj.nameLang1 = cursor.getString(3);
                searchObj.nameLang2 = cursor.getString(4);
                searchCriteria.add(searchObj);

                // A comma goes before each id except the first. splitIdList can later break this
                // string back into separate ids.
                if (!StringUtil.isStringEmpty(districtIds))
                    districtIds += ",";
                districtIds += searchObj.searchId;

                cursor.moveToNext();
            }
            cursor.close();

            // The all-item has an empty groupId and uses the comma-joined id string as its
            // searchId.
            CodeItem searchObj = new CodeItem();
            searchObj.searchId = districtIds;
            searchObj.statusCode = "10";
            searchObj.groupId = "";

            // The label depends on AppConfig.currentRegion. Any region not listed gets the final
            // else branch, whose two language names differ.
            if (AppConfig.currentRegion.equals("sg")) {
                searchObj.nameLang1 = "All";
                searchObj.nameLang2 = "All";
            } else if (AppConfig.currentRegion.equals("th")) {
                searchObj.nameLang1 = "เลือกทั้งหมด";
                searchObj.nameLang2 = "เลือกทั้งหมด";
            } else if (AppConfig.currentRegion.equals("id")) {
                searchObj.nameLang1 = "All";
                searchObj.nameLang2 = "All";
            } else if (AppConfig.currentRegion.equals("tw")) {
                searchObj.nameLang1 = "全選";
                searchObj.nameLang2 = "全選";
            } else if (AppConfig.currentRegion.equals("ph")) {
                searchObj.nameLang1 = "All";
                searchObj.nameLang2 = "All";
            }else if (AppConfig.currentRegion.equals("my")) {
                searchObj.nameLang1 = "All";
                searchObj.nameLang2 = "All";
            } else if (AppConfig.currentRegion.equals("in")) {
                searchObj.nameLang1 = "All";
                searchObj.nameLang2 = "All";
            } else{
                searchObj.nameLang1 = "全選";
                searchObj.nameLang2 = "All";
            }

            // Placed at index 0 so that it appears above the matched districts.
            searchCriteria.add(0, searchObj);
        } else
            searchCriteria = null;

        return searchCriteria;
    }

    /**
     * If several rows share the id, the last one read wins, and matches get statusCode "20". With
     * no match an empty CodeItem is returned, not null. Null comes back only when there
     * is no database helper.
     */
    public static CodeItem getDistrictById(String districtId) {
        CodeItem searchCriteria = new CodeItem();

        String tableName = "R" + SettingsStore.getCurrentRegion() + "_District";

        String whereClause = "DistrictId = ?";
        String[] whereArgs = new String[]{String.valueOf(districtId)};
        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        Cursor cursor = null;
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db instanceof SQLiteDatabase) {
                cursor = SQLiteInstrumentation.query((SQLiteDatabase) db, tableName, new String[]{"DistrictId", "GroupDistrictId", "Status", "NameLang1", "NameLang2"}, whereClause, whereArgs, null, null, null, null);
            } else {
                cursor = db.query(tableName, new String[]{"DistrictId", "GroupDistrictId", "Status", "NameLang1", "NameLang2"}, whereClause, whereArgs, null, null, null, null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CodeItem searchObj = new CodeItem();
                searchObj.searchId = cursor.getString(0);
                searchObj.groupId = cursor.getString(1);
                searchObj.statusCode = "20";
                searchObj.nameLang1 = cursor.getString(3);
                searchObj.nameLang2 = cursor.getString(4);
                // Each row replaces the previous result, so after the loop only the last row read
                // is kept.
                searchCriteria = searchObj;
                cursor.moveToNext();
            }
            cursor.close();
        } else
            searchCriteria = null;

        return searchCriteria;
    }

    /**
     * Lists districts filtered by group ids and/or by keyword, keeping the stored status. Passing
     * "0" or an empty string for the groups means no group filter. If the keyword is also empty,
     * whereClause stays null and every row in the table is returned.
     */
    public static List<CodeItem> searchDistrictsByGroup(String districtGroupIds, String keyword) {
        List<CodeItem> searchCriteria = new ArrayList<CodeItem>();
        String tableName = "R" + SettingsStore.getCurrentRegion() + "_District";
        String whereClause = null;
        String[] whereArgs = null;
        // The ids are bound as parameters, not pasted into the SQL. For example, "3, 4,,5" becomes
        // ["3","4","5"] and the clause "GroupDistrictId in (?,?,?)".
        if (!StringUtil.isStringEmpty(districtGroupIds) && !districtGroupIds.equals("0")) {
            List<String> args = splitIdList(districtGroupIds);
            whereClause = "GroupDistrictId in (" + placeholders(args.size()) + ") ";
            if (!StringUtil.isStringEmpty(keyword)) {
                // The keyword patterns are appended after the group ids, in the same order as
                // their "?" marks in the clause.
                whereClause += " and (NameLang1 like ? or NameLang2 like ?)";
                args.add("%" + keyword + "%");
                args.add("%" + keyword + "%");
            }
            // If the id string holds only commas or spaces, the list is empty and the clause
            // becomes "in ()". Its rows then depend on how SQLite treats an empty list.
            whereArgs = args.toArray(new String[args.size()]);
        } else {
            if (!StringUtil.isStringEmpty(keyword)) {
                whereClause = " (NameLang1 like ? or NameLang2 like ?)";
                whereArgs = new String[]{"%" + keyword + "%", "%" + keyword + "%"};
            }
        }

        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        Cursor cursor = null;
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            if (db instanceof SQLiteDatabase) {
                cursor = SQLiteInstrumentation.query((SQLiteDatabase) db, tableName, new String[]{"DistrictId", "GroupDistrictId", "Status", "NameLang1", "NameLang2"}, whereClause, whereArgs, null, null, null, null);
            } else {
                cursor = db.query(tableName, new String[]{"DistrictId", "GroupDistrictId", "Status", "NameLang1", "NameLang2"}, whereClause, whereArgs, null, null, null, null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CodeItem searchObj = new CodeItem();
                searchObj.searchId = cursor.getString(0);
                searchObj.groupId = cursor.getString(1);
                searchObj.statusCode = cursor.getString(2);
                searchObj.nameLang1 = cursor.getString(3);
                searchObj.nameLang2 = cursor.getString(4);
                searchCriteria.add(searchObj);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            searchCriteria = null;

        return searchCriteria;
    }

    /**
     * Lists landmarks that lie in the given districts, or in any district whose group id is among
     * the given ids. It can also narrow them by keyword. Passing "0" or an empty string means no
     * area filter, and with an empty keyword as well every landmark is returned.
     */
    public static List<CodeItem> searchLandmarks(String districtIds, String keyword) {
        List<CodeItem> searchCriteria = new ArrayList<CodeItem>();
        String regionId = SettingsStore.getCurrentRegion();
        String tableName = "R" + regionId + "_Landmark";

        String whereClause = null;
        String[] whereArgs = null;

        if (!StringUtil.isStringEmpty(districtIds) && !districtIds.equals("0")) {
            List<String> ids = splitIdList(districtIds);
            String marks = placeholders(ids.size());
            // The same placeholder list appears twice: once for direct DistrictId matches and once
            // inside the subquery on the region's District table.
            whereClause = "(DistrictId in (" + marks + ") or DistrictId in (SELECT DistrictId FROM R" + regionId
                    + "_District where GroupDistrictId IN (" + marks + "))) ";
            // The ids are bound twice in the order of the two lists. For example, "2,9" gives the
            // arguments "2","9","2","9", followed by the two keyword patterns if there is a
            // keyword.
            List<String> args = new ArrayList<String>(ids);
            args.addAll(ids);
            if (!StringUtil.isStringEmpty(keyword)) {
                whereClause += " and (NameLang1 like ? or NameLang2 like ?)";
                args.add("%" + keyword + "%");
                args.add("%" + keyword + "%");
            }
            whereArgs = args.toArray(new String[args.size()]);
        } else {
            if (!StringUtil.isStringEmpty(keyword)) {
                whereClause = " (NameLang1 like ? or NameLang2 like ?)";
                whereArgs = new String[]{"%" + keyword + "%", "%" + keyword + "%"};
            }
        }
        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        Cursor cursor = null;
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db instanceof SQLiteDatabase) {
                cursor = SQLiteInstrumentation.query((SQLiteDatabase) db, tableName, new String[]{"LandmarkId", "DistrictId", "Status", "NameLang1", "NameLang2"}, whereClause, whereArgs, null, null, null, null);
            } else {
                cursor = db.query(tableName, new String[]{"LandmarkId", "DistrictId", "Status", "NameLang1", "NameLang2"}, whereClause, whereArgs, null, null, null, null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CodeItem searchObj = new CodeItem();
                searchObj.searchId = cursor.getString(0);
                searchObj.groupId = cursor.getString(1);
                searchObj.statusCode = cursor.getString(2);
                searchObj.nameLang1 = cursor.getString(3);
                searchObj.nameLang2 = cursor.getString(4);
                searchCriteria.add(searchObj);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            searchCriteria = null;

        return searchCriteria;
    }

    /**
     * Returns every district whose Status is not '20', sorted by NameLang1. Only the id and the
     * two names are filled in, so groupId and statusCode keep CodeItem's defaults.
     */
    public static List<CodeItem> getInactiveDistricts() {
        List<CodeItem> searchCriteria = new ArrayList<CodeItem>();
        String tableName = "R" + SettingsStore.getCurrentRegion() + "_District";

        String whereClause = "Status != '20'";

        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        Cursor cursor = null;
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db instanceof SQLiteDatabase) {
                cursor = SQLiteInstrumentation.query((SQLiteDatabase) db, tableName, new String[]{"DistrictId", "GroupDistrictId", "Status", "NameLang1", "NameLang2"}, whereClause, null, null, null, "NameLang1 ASC", null);
            } else {
                cursor = db.query(tableName, new String[]{"DistrictId", "GroupDistrictId", "Status", "NameLang1", "NameLang2"}, whereClause, null, null, null, "NameLang1 ASC", null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CodeItem searchObj = new CodeItem();
                searchObj.searchId = cursor.getString(0);
                searchObj.nameLang1 = cursor.getString(3);
                searchObj.nameLang2 = cursor.getString(4);

                searchCriteria.add(searchObj);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            searchCriteria = null;

        return searchCriteria;
    }

    /**
     * These four wrappers differ only in the CategoryTypeId they pass to searchCategories.
     */
    public static List<CodeItem> getCategoriesType1(String keyword) {
        return searchCategories("1", keyword);
    }

    public static List<CodeItem> getCategoriesType2(String keyword) {
        return searchCategories("2", keyword);
    }

    public static List<CodeItem> getCategoriesType3(String keyword) {
        return searchCategories("3", keyword);
    }

    public static List<CodeItem> getCategoriesType4(String keyword) {
        return searchCategories("4", keyword);
    }

    /**
     * Lists the categories of one type, and optionally only those whose either name contains the
     * keyword. The GroupId column fills groupId and the stored Status fills statusCode.
     */
    public static List<CodeItem> searchCategories(String typeId, String keyword) {
        List<CodeItem> searchCriteria = new ArrayList<CodeItem>();
        String tableName = "R" + SettingsStore.getCurrentRegion() + "_Category";

        String whereClause = "CategoryTypeId = ?";
        String[] whereArgs = new String[]{String.valueOf(typeId)};

        if (!StringUtil.isStringEmpty(keyword)) {
            whereClause += " and (NameLang1 like ? or NameLang2 like ?)";
            // The array is rebuilt with the type id first, so the arguments follow the order of
            // the "?" marks in the extended clause.
            whereArgs = new String[]{String.valueOf(typeId), "%" + keyword + "%", "%" + keyword + "%"};
        }

        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        Cursor cursor = null;
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db instanceof SQLiteDatabase) {
                cursor = SQLiteInstrumentation.query((SQLiteDatabase) db, tableName, new String[]{"CategoryId", "GroupId", "Status", "NameLang1", "NameLang2"}, whereClause, whereArgs, null, null, null, null);
            } else {
                cursor = db.query(tableName, new String[]{"CategoryId", "GroupId", "Status", "NameLang1", "NameLang2"}, whereClause, whereArgs, null, null, null, null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CodeItem searchObj = new CodeItem();
                searchObj.searchId = cursor.getString(0);
                searchObj.groupId = cursor.getString(1);
                searchObj.statusCode = cursor.getString(2);
                searchObj.nameLang1 = cursor.getString(3);
                searchObj.nameLang2 = cursor.getString(4);
                searchCriteria.add(searchObj);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            searchCriteria = null;

        return searchCriteria;
    }

    /**
     * Finds price ranges by name. The keyword is always applied, so an empty keyword gives "%%",
     * which matches any row with a non-null name.
     */
    public static List<CodeItem> searchPriceRanges(String keyword) {
        List<CodeItem> searchCriteria = new ArrayList<CodeItem>();
        String tableName = "R" + SettingsStore.getCurrentRegion() + "_PriceRange";

        String whereClause = " (NameLang1 like ? or NameLang2 like ?)";
        String[] whereArgs = new String[]{"%" + keyword + "%", "%" + keyword + "%"};

        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        Cursor cursor = null;
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db instanceof SQLiteDatabase) {
                // The two NULL constants keep the same five-column layout as the other searches,
                // so groupId and statusCode come back null.
                cursor = SQLiteInstrumentation.query((SQLiteDatabase) db, tableName, new String[]{"PriceRangeId", "NULL AS GroupId", "NULL AS Status", "NameLang1", "NameLang2"}, whereClause, whereArgs, null, null, null, null);
            } else {
                cursor = db.query(tableName, new String[]{"PriceRangeId", "NULL AS GroupId", "NULL AS Status", "NameLang1", "NameLang2"}, whereClause, whereArgs, null, null, null, null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CodeItem searchObj = new CodeItem();
                searchObj.searchId = cursor.getString(0);
                searchObj.groupId = cursor.getString(1);
                searchObj.statusCode = cursor.getString(2);
                searchObj.nameLang1 = cursor.getString(3);
                searchObj.nameLang2 = cursor.getString(4);
                searchCriteria.add(searchObj);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            searchCriteria = null;

        return searchCriteria;
    }

    /**
     * Splits a comma-separated id string, trims each part and drops empty parts. For example, " 1,
     * ,2," gives ["1","2"]. The list it returns can be changed, and searchDistrictsByGroup appends
     * keyword patterns to it.
     */
    private static List<String> splitIdList(String ids) {
        List<String> list = new ArrayList<String>();
        for (String id : ids.split(",")) {
            String trimmed = id.trim();
            if (trimmed.length() > 0) {
                list.add(trimmed);
            }
        }
        return list;
    }

    /**
     * Builds count question marks separated by commas, such as "?,?,?" for 3. A count of 0 gives
     * an empty string.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) sb.append(",");
            sb.append("?");
        }
        return sb.toString();
    }

    /**
     * Returns every price range, unfiltered and in table order. Only the id and the two names are
     * filled in.
     */
    public static List<CodeItem> getPriceRanges() {
        List<CodeItem> searchCriteria = new ArrayList<CodeItem>();
        String tableName = "R" + SettingsStore.getCurrentRegion() + "_PriceRange";


        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        Cursor cursor = null;
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db instanceof SQLiteDatabase) {
                cursor = SQLiteInstrumentation.query((SQLiteDatabase) db, tableName, new String[]{"PriceRangeId", "NameLang1", "NameLang2"}, null, null, null, null, null, null);
            } else {
                cursor = db.query(tableName, new String[]{"PriceRangeId", "NameLang1", "NameLang2"}, null, null, null, null, null, null);
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CodeItem searchObj = new CodeItem();
                searchObj.searchId = cursor.getString(0);
                searchObj.nameLang1 = cursor.getString(1);
                searchObj.nameLang2 = cursor.getString(2);
                searchCriteria.add(searchObj);
                cursor.moveToNext();
            }
            cursor.close();
        } else
            searchCriteria = null;

        return searchCriteria;
    }
}
