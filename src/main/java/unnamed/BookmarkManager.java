/*
 * Sends bookmark calls to the API, turns their JSON replies into app objects, and keeps a local
 * table of bookmark categories. Each build method fills an ApiRequest with a method name, its own
 * parameters and, last, api_sig, then hands it to a new ApiGetTask that reports to the caller's
 * ResultListener. Every parse method that takes the raw reply walks Root, then Data, then a named
 * child, and returns null when anything throws. saveCategoriesToDb writes the category list into
 * the Bookmark_Cate table that searchBookmarkCategories reads, so a search finds only what the
 * last save stored. The selected category and the bottom bar value are static values shared by all
 * callers.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the bookmark API requests and parses their JSON replies. Each build method posts its
 * request before returning, so the returned task has already been sent. The user token is read
 * from SettingsStore at that moment.
 */
public class BookmarkManager {
    /**
     * Created lazily by getInstance. Every other member of the class is static, so this object
     * carries no state of its own.
     */
    private static BookmarkManager instance;

    /**
     * Starts as null until the first setSelectedCategory call, and every caller sees the same
     * value.
     */
    private static String selectedCategory;

    private final static String TAG = "BookmarkManager";

    /**
     * Creates the instance on the first call and returns that same object on each later call.
     */
    public static BookmarkManager getInstance(){
        if(instance == null){
            instance = new BookmarkManager();
        }
        return instance;
    }

    public static String getSelectedCategory() {
        return selectedCategory;
    }

    public static void setSelectedCategory(String selectedCategory) {
        BookmarkManager.selectedCategory = selectedCategory;
    }


    /**
     * Requests one page of bookmarked places, 20 per page, with the default and addr info.
     * aFilters goes whole to addQueryParams, and buildFilterQuery builds a string in that
     * "&key=value" form.
     */
    public static ApiTask buildBookmarkPoiListRequest(Context context, int aPage, String aFilters, boolean allowCache, ResultListener listener) {
        ApiRequest req = ApiClient.createApiRequest(false);

        req.addParam("method", "or.user.bookmark.poi.getlist");
        req.addParam("auth_token", SettingsStore.getSettingString("NorviTixUserToken"), true);
        req.addParam("ret_info", "default,addr");
        req.addParam("per_page", 20);
        req.addParam("page", aPage);
        req.addQueryParams(aFilters);

        // Keep this call after every other addParam call. getLegacyQuery is computed from the
        // request as it stands here, so a parameter added later cannot be part of the value sent
        // as api_sig.
        req.addParam("api_sig", req.getLegacyQuery());

        ApiGetTask m = new ApiGetTask(listener, allowCache, context);
        m.sendPost(req.getSelf());
        return m;
    }

    /**
     * Removes one place from the user's bookmarks by poi_id. The token comes before api_sig, as in
     * the other build methods.
     */
    public static ApiTask buildDeleteBookmarkRequest(Context context, String aPoiId, boolean allowCache, ResultListener listener) {
        ApiRequest req = ApiClient.createApiRequest(false);

        req.addParam("method", "or.user.bookmark.poi.delete");
        req.addParam("poi_id", aPoiId);
        req.addParam("auth_token", SettingsStore.getSettingString("NorviTixUserToken"), true);
        req.addParam("api_sig", req.getLegacyQuery());

        ApiGetTask m = new ApiGetTask(listener, allowCache, context);
        m.sendPost(req.getSelf());
        return m;
    }

    public static ApiTask buildBookmarkCategoryListRequest(Context context,  boolean allowCache, ResultListener listener) {
        // Uses ApiClient.newApiRequest() rather than createApiRequest(false), as
        // buildCheckBookmarkExistRequest also does.
        ApiRequest req = ApiClient.newApiRequest();
        req.addParam("method", "or.user.bookmark.category.getlist");
        req.addParam("auth_token", SettingsStore.getSettingString("NorviTixUserToken"), true);
        req.addParam("api_sig", req.getLegacyQuery());
        ApiGetTask m = new ApiGetTask(listener, allowCache, context);
        m.sendPost(req.getSelf());
        return m;
    }

    /**
     * aCategories is sent as given as category_ids, so the caller must supply it in the right
     * format. Both flags go out as "1" or "0".
     */
    public static ApiTask buildAddBookmarkRequest(Context context, String aPoiId, String aCategories, boolean aIsPublic, boolean aIsEdit, boolean allowCache, ResultListener listener) {
        ApiRequest req = ApiClient.createApiRequest(false);

        req.addParam("method", "or.user.bookmark.poi.add");
        // lang is added only when the stored CurrentRegion is "0". Traced: region "0" with
        // language "1" sends an empty lang, region "0" with any other language sends lang "en",
        // and any other region sends no lang parameter.
        if(SettingsStore.getSettingString("CurrentRegion").equals("0"))
            req.addParam("lang", SettingsStore.getSettingString("CurrentLanguage").equals("1")?"":"en");

        req.addParam("poi_id", aPoiId);
        req.addParam("category_ids", aCategories);
        req.addParam("is_public", aIsPublic?"1":"0");
        req.addParam("is_edit", aIsEdit?"1":"0");
        req.addParam("auth_token", SettingsStore.getSettingString("NorviTixUserToken"), true);

        req.addParam("api_sig", req.getLegacyQuery());

        ApiGetTask m = new ApiGetTask(listener, allowCache, context);
        m.sendPost(req.getSelf());
        return m;
    }

    /**
     * Sends poi.checkexist for aPoiId with the user token. No paging or language parameters are
     * added.
     */
    public static ApiTask buildCheckBookmarkExistRequest(Context context, String aPoiId, boolean allowCache, ResultListener listener) {
        ApiRequest req = ApiClient.newApiRequest();
        req.addParam("method", "or.user.bookmark.poi.checkexist");
        req.addParam("poi_id", aPoiId);
        req.addParam("auth_token", SettingsStore.getSettingString("NorviTixUserToken"), true);
        req.addParam("api_sig", req.getLegacyQuery());
        ApiGetTask m = new ApiGetTask(listener, allowCache, context);
        m.sendPost(req.getSelf());
        return m;
    }

    /**
     * Reads one place's bookmark state plus a category list from a reply. A missing User, Poi or
     * Categories object leaves the matching fields of res as BookmarkResponse set them, and only
     * an exception turns the result into null. Unlike parseBookmarkStatus, it does not pass Data
     * to SettingsStore.handleErrors, and it also fills res.poiCategories.
     */
    public static BookmarkResponse parsePoiDetail(String aResponse) {

        BookmarkResponse res = new BookmarkResponse();
        try {
            // JSONObjectInstrumentation.init parses the raw text. A malformed reply throws
            // JSONException, which is caught below and yields null.
            JSONObject mJsonObj = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(aResponse), "Root");
            if (null != mJsonObj) {
                JSONObject mDataCat = JsonUtils.optJsonObject(mJsonObj, "Data");

                JSONObject mUsers = JsonUtils.optJsonObject(mDataCat, "User");
                if (null != mUsers) {
                    res.userId = mUsers.optString("Id");
                }

                JSONObject mPoi = JsonUtils.optJsonObject(mDataCat, "Poi");
                if (mPoi != null) {
                    res.poiId = mPoi.optString("Id");
                    res.poiIsBookmarkExist = mPoi.optString("IsBookmarkExist");
                    res.poiIsPublic = mPoi.optString("IsPublic");
                    res.poiCategoryIds = mPoi.optString("CategoryIds");
                }

                JSONObject mCategories = JsonUtils.optJsonObject(mDataCat, "Categories");
                if (null != mCategories) {
                    JSONArray mCategory = JsonUtils.optJsonArray(mCategories, "Category");

                    if (null != mCategory) {
                        // Categories keep the server's order. Each entry's CategoryId, NameLang1
                        // and NameLang2 are copied as strings, with optString giving "" for an
                        // absent key.
                        for (int i = 0; i < mCategory.length(); i++) {

                            JSONObject jCategory = mCategory.optJSONObject(i);

                            PoiCategory poiCategory = new PoiCategory();
                            poiCategory.categoryId = jCategory.optString("CategoryId");
                            poiCategory.nameLang1 = jCategory.optString("NameLang1");
                            poiCategory.nameLang2 = jCategory.optString("NameLang2");

                            res.poiCategories.add(poiCategory);
                        }
                    }
                }
            }
        } catch (JSONException je) {
            // Both catch blocks log and return null. Callers must therefore tell a failed parse
            // (null) from a reply without data (a non-null object whose fields are unset).
            je.printStackTrace();
            Log.d(TAG, je.toString());
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
            return null;
        }
        return res;
    }

    /**
     * Turns a bookmark list reply into ItemRecords, one per entry of the Poi array, through
     * parsePoi. It returns an empty list when Data, Pois or the Poi array is absent. It returns
     * null when anything throws, including inside parsePoi, so one entry that fails discards the
     * whole page.
     */
    public static List<ItemRecord> parsePoiList(String aResponse) {

        List<ItemRecord> res = new ArrayList<ItemRecord>();
        try {
            JSONObject mJsonObj = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(aResponse), "Root");
            if (null != mJsonObj) {
                JSONObject mDataCat = JsonUtils.optJsonObject(mJsonObj, "Data");
                if (null != mDataCat) {
                    JSONObject mCate = JsonUtils.optJsonObject(mDataCat, "Pois");
                    if (null != mCate) {
                        JSONArray mPois = JsonUtils.optJsonArray(mCate, "Poi");
                        if (null != mPois) {
                            for (int i = 0; i < mPois.length(); i++) {
                                ItemRecord item = parsePoi(mPois.optJSONObject(i));
                                if (item != null) {
                                    res.add(item);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
            Log.d(TAG, je.toString());
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
            return null;
        }
        return res;
    }

    /**
     * Maps one Poi object onto ItemRecord. The JSON key, not the field name, tells what each field
     * holds; for example districtLang1 receives Price and contactEmail receives ScoreSmile. The
     * fields are the ones CouponParser.parsePoi fills, so the list cells and the map read them alike.
     */
    private static ItemRecord parsePoi(JSONObject jPoi) {
        ItemRecord aItem = new ItemRecord();

        aItem.code = jPoi.optString("Id");
        aItem.enabledFlag = jPoi.optString("Status");
        aItem.line1 = jPoi.optString("StatusText");
        aItem.line2 = jPoi.optString("StatusTextLang2");
        aItem.line3 = jPoi.optString("AwardStatus");
        aItem.displayName = jPoi.optString("NameLang1");
        aItem.shortName = jPoi.optString("NameLang2");

        // District names land in region (NameLang1) and nameLang1 (NameLang2). Without
        // Districts.District, both stay as ItemRecord leaves them.
        JSONObject mDis = JsonUtils.optJsonObject(jPoi, "Districts");
        JSONObject mDistrict = null;
        if (null != mDis) {
            mDistrict = JsonUtils.optJsonObject(mDis, "District");

            if (mDistrict != null) {
                aItem.region = mDistrict.optString("NameLang1");
                aItem.nameLang1 = mDistrict.optString("NameLang2");
            }
        }
        aItem.addressLang1 = jPoi.optString("AddressLang1");
        aItem.addressLang2 = jPoi.optString("AddressLang2");
        aItem.districtLang1 = jPoi.optString("Price");
        aItem.cityLang1 = jPoi.optString("PriceDescription");
        aItem.cityLang2 = jPoi.optString("PriceDescriptionLang2");
        JSONObject mCategories = JsonUtils.optJsonObject(jPoi, "Categories");
        if (null != mCategories){
            JSONArray mCategory = JsonUtils.optJsonArray(mCategories, "Category");

            if (null != mCategory) {
                // iCount counts only the categories that have a TypeId; the rest become tags.
                // Trace for typed categories A, B, C, D: A sets stateLang1 to "A", B makes it
                // "A、B", C appends "..." for "A、B...", and D matches no case. At most two names
                // are shown, and stateLang2 follows the same steps with ", " as the separator.
                int iCount = 1;
                for (int i = 0; i < mCategory.length(); i++) {
                    JSONObject categoryObj = mCategory.optJSONObject(i);

                    // optString gives "" for a missing TypeId, so an entry without that key is
                    // treated as a tag, not as a typed category.
                    if (!categoryObj.optString("TypeId").equals("")) {
                        switch (iCount) {
                            case 1:
                                aItem.stateLang1 = categoryObj.optString("NameLang1");
                                aItem.stateLang2 = categoryObj.optString("NameLang2");
                                break;
                            case 2:
                                aItem.stateLang1 += "、" + categoryObj.optString("NameLang1");
                                aItem.stateLang2 += ", " + categoryObj.optString("NameLang2");
                                break;
                            case 3:
                                aItem.stateLang1 += "...";
                                aItem.stateLang2 += "...";
                                break;
                        }

                        iCount++;

                    } else {
                        // Tag entries read their id from Id, while the category lists elsewhere in
                        // this class read CategoryId.
                        PoiCategory poiCategory = new PoiCategory();
                        poiCategory.categoryId = categoryObj.optString("Id");
                        poiCategory.nameLang1 = categoryObj.optString("NameLang1");
                        poiCategory.nameLang2 = categoryObj.optString("NameLang2");

                        aItem.tagList.add(poiCategory);
                    }
                }
            }
        }

        aItem.extraText = jPoi.optString("BookmarkIsPublic");

        JSONObject mDoorPhotos = JsonUtils.optJsonObject(jPoi, "DoorPhotos");
        JSONObject mDoorPhoto = null;

        if (null != mDoorPhotos) {
            mDoorPhoto = JsonUtils.optJsonObject(mDoorPhotos, "DoorPhoto");

            if (mDoorPhoto != null) {
                // The URLs are copied whenever DoorPhotoId is anything but "0", including when the
                // key is absent. On "0", contactName and contactPhone are left unset.
                if(!mDoorPhoto.optString("DoorPhotoId").equals("0")){
                    aItem.contactName = mDoorPhoto.optString("UrlSquare");
                    aItem.contactPhone = mDoorPhoto.optString("UrlLarge");
                }
            }
        }

        aItem.contactEmail = jPoi.optString("ScoreSmile");
        aItem.contactFax = jPoi.optString("ScoreCry");

        JSONObject mCoupons = JsonUtils.optJsonObject(jPoi, "Coupons");
        JSONObject mCoupon = null;

        if (null != mCoupons) {
            mCoupon = JsonUtils.optJsonObject(mCoupons, "Coupon");

            if (mCoupon != null) {
                aItem.zipLang1 = mCoupon.optString("NameLang1");
                aItem.zipLang2 = mCoupon.optString("NameLang2");
            }
        }

        aItem.contactWeb = jPoi.optString("TableMapPoiId");

        JSONObject mPromotionPois = JsonUtils.optJsonObject(jPoi, "TableMapPromotionPoi");

        if (null != mPromotionPois) {
            aItem.taxLang1 = mPromotionPois.optString("NameLang1");
            aItem.taxLang2 = mPromotionPois.optString("NameLang2");
        }

        // The key for noteLang1 is chosen by LanguageUtils.getRegionText from NoticeBoardLang1 and
        // NoticeBoardLang2. The same reply can therefore fill noteLang1 differently, depending on
        // what that call returns.
        aItem.noteLang1 = jPoi.optString(LanguageUtils.getRegionText("NoticeBoardLang1", "NoticeBoardLang2"));
        aItem.noteLang2 = jPoi.optString("Displacement");

        aItem.typeLang2 = jPoi.optString("IsVirtualPoi");

        // scaleX, scaleY and scaleZ hold zoom, latitude and longitude, each parsed with 0 passed
        // to parseFloatOrDefault as the fallback.
        aItem.scaleX = PreferenceParser.parseFloatOrDefault(jPoi.optString("MapZoom"), 0);
        aItem.scaleY = PreferenceParser.parseFloatOrDefault(jPoi.optString("MapLatitude"), 0);
        aItem.scaleZ = PreferenceParser.parseFloatOrDefault(jPoi.optString("MapLongitude"), 0);
        aItem.mediaText = jPoi.optString("MapMarkerGroupId");

        // These log labels name the value by its key meaning (mapZoom, phone), not by the
        // ItemRecord field that stores it (scaleX, sourceText).
        LogUtils.logDebug("aItem.mapZoom " + aItem.scaleX);
        LogUtils.logDebug("aItem.phone " + jPoi.optString("Phone"));
        aItem.sourceText = jPoi.optString("Phone");

        return aItem;
    }

    /**
     * Returns only the paging data of a list reply, built by CouponParser.parsePaging from the
     * Pois object. It returns null both when Data or Pois is missing and when parsing throws, so
     * null alone does not tell the two apart.
     */
    public static CouponListResult parsePoiCollection(String aResponse) {
        try {
            JSONObject mJsonObj = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(aResponse), "Root");

            if (null != mJsonObj) {
                JSONObject mDataCat = JsonUtils.optJsonObject(mJsonObj, "Data");
                if (null != mDataCat) {
                    JSONObject mCate = JsonUtils.optJsonObject(mDataCat, "Pois");
                    if (null != mCate) {
                        CouponListResult pageInfo = CouponParser.parsePaging(mCate);
                        return pageInfo;
                    }
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
            Log.d(TAG, je.toString());
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
            return null;
        }
        return null;
    }

    /**
     * Builds the user's category list from Data.Categories.Category. The list is empty when any
     * level is absent. The result is null on any exception, including one thrown out of
     * handleErrors.
     */
    public static List<PoiCategory> parseCategoryList(String aResponse) {
        List<PoiCategory> categoryList = new ArrayList<PoiCategory>();
        try {
            JSONObject mJsonObj = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(aResponse), "Root");
            if (null != mJsonObj) {
                JSONObject mDataCat = JsonUtils.optJsonObject(mJsonObj, "Data");
                if (null != mDataCat) {
                    // Data is handed to SettingsStore.handleErrors before any category is read.
                    SettingsStore.handleErrors(mDataCat);

                    JSONObject mUsers = JsonUtils.optJsonObject(mDataCat, "Categories");
                    if (null != mUsers) {
                        JSONArray mCategory = JsonUtils.optJsonArray(mUsers, "Category");
                        if (null != mCategory) {
                            for (int i = 0; i < mCategory.length(); i++) {
                                JSONObject jCategory = mCategory.optJSONObject(i);
                                // Entries that are not JSON objects come back null from
                                // optJSONObject and are skipped.
                                if (null != jCategory) {
                                    PoiCategory poiCategory = new PoiCategory();
                                    poiCategory.categoryId = jCategory.optString("CategoryId");
                                    poiCategory.nameLang1 = jCategory.optString("NameLang1");
                                    poiCategory.nameLang2 = jCategory.optString("NameLang2");

                                    categoryList.add(poiCategory);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
            Log.d(TAG, je.toString());
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
            return null;
        }
        return categoryList;
    }

    /**
     * Reads only the Poi flags and the User id, after Data has gone through
     * SettingsStore.handleErrors. Unlike parsePoiDetail, it leaves poiCategories untouched.
     */
    public static BookmarkResponse parseBookmarkStatus(String aResponse) {
        BookmarkResponse res = new BookmarkResponse();
        try {
            JSONObject mJsonObj = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(aResponse), "Root");
            if (null != mJsonObj) {
                JSONObject mDataCat = JsonUtils.optJsonObject(mJsonObj, "Data");
                if (null != mDataCat) {
                    SettingsStore.handleErrors(mDataCat);

                    JSONObject mPoi = JsonUtils.optJsonObject(mDataCat, "Poi");
                    if (mPoi != null) {
                        res.poiCategoryIds = mPoi.optString("CategoryIds");
                        res.poiId = mPoi.optString("Id");
                        res.poiIsBookmarkExist = mPoi.optString("IsBookmarkExist");
                        res.poiIsPublic = mPoi.optString("IsPublic");
                    }

                    JSONObject mUsers = JsonUtils.optJsonObject(mDataCat, "User");
                    if (null != mUsers) {
                        res.userId = mUsers.optString("Id");
                    }
                }
            }

        } catch (JSONException je) {
            je.printStackTrace();
            Log.d(TAG, je.toString());
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
            return null;
        }
        return res;
    }


    // Replaces the bookmark category table with the categories in the response
    public static void saveCategoriesToDb(String aResponse){

        try {
            JSONObject mJsonObj = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(aResponse), "Root");

            if (null != mJsonObj) {
                JSONObject mDataCat = JsonUtils.optJsonObject(mJsonObj, "Data");
                if (null != mDataCat) {
                    JSONObject mCate = JsonUtils.optJsonObject(mDataCat, "Categories");
                    if(null != mCate){
                        JSONArray mCategory = JsonUtils.optJsonArray(mCate, "Category");

                        // An empty or missing array returns before the database is touched, so the
                        // table from the last save survives. Only a non-empty list drops and
                        // rebuilds it.
                        if(null != mCategory && mCategory.length() > 0){
                            String tableName = "Bookmark_Cate";
                            String sql = "DROP TABLE IF EXISTS " + tableName;

                            SQLiteOpenHelper helper = SettingsStore.getInstance().getDbHelper();
                            if (helper != null) {
                                SQLiteDatabase db = helper.getWritableDatabase();
                                // DROP, CREATE and all inserts run in that order between
                                // SettingsStore's beginWriteTransaction and endWriteTransaction on
                                // this db handle. The table must exist again before the first
                                // insert.
                                SettingsStore.getInstance().beginWriteTransaction(db);

                                if(db instanceof SQLiteDatabase)
                                    SQLiteInstrumentation.execSQL( (SQLiteDatabase) db, sql);
                                else
                                    db.execSQL(sql);

                                // All three columns are Text. BookmarkCateId holds the reply's
                                // CategoryId, which searchBookmarkCategories returns as searchId.
                                sql = "CREATE TABLE " + tableName + " ("
                                        + "BookmarkCateId" + " Text, "
                                        + "NameLang1" + " Text, "
                                        + "NameLang2" + " Text)";

                                if(db instanceof SQLiteDatabase)
                                    SQLiteInstrumentation.execSQL( (SQLiteDatabase) db, sql);
                                else
                                    db.execSQL(sql);

                                ContentValues values;
                                for(int i = 0; i< mCategory.length(); i++){
                                    JSONObject category = mCategory.optJSONObject(i);
                                    // Entries that are not objects are skipped, so the row count
                                    // can be lower than the array length.
                                    if (null != category){
                                        values = new ContentValues();
                                        values.put("BookmarkCateId", category.optString("CategoryId"));
                                        values.put("NameLang1", category.optString("NameLang1"));
                                        values.put("NameLang2", category.optString("NameLang2"));

                                        if(db instanceof SQLiteDatabase)
                                            SQLiteInstrumentation.insert( (SQLiteDatabase) db, tableName, null, values);
                                        else
                                            db.insert(tableName, null, values);
                                    }
                                }
                                SettingsStore.getInstance().endWriteTransaction(db);
                            }
                        }
                    }
                }
            }
        } catch (JSONException je) {
            // Failures are only logged, and callers get no sign that the save did not happen.
            je.printStackTrace();
            Log.d(TAG, je.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
        }
    }

    /**
     * Searches the saved categories for aKeyword in either language and returns them as CodeItems.
     * It returns null when SettingsStore has no db helper, and otherwise a list that may be empty.
     * It relies on the Bookmark_Cate table that saveCategoriesToDb creates.
     */
    public static List<CodeItem> searchBookmarkCategories(String aKeyword){
        List<CodeItem> res = null;
        String whereClause = "";

        whereClause = "(" + "NameLang1" + " like ? or " + "NameLang2" + " like ?)";
        // The keyword is wrapped in % wildcards and bound as arguments, so "noo" becomes "%noo%"
        // and matches any name containing it. A % or _ inside the keyword also acts as a LIKE
        // wildcard.
        String[] whereArgs = new String[] { "%" + aKeyword + "%", "%" + aKeyword + "%" };

        SQLiteOpenHelper helper = SettingsStore.getInstance().getDbHelper();
        if(helper != null){
            res = new ArrayList<CodeItem>();
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor c;

            if(db instanceof SQLiteDatabase)
                c = SQLiteInstrumentation.query((SQLiteDatabase)db, "Bookmark_Cate",
                        new String[] { "BookmarkCateId", "NameLang1", "NameLang2" },
                        whereClause, whereArgs, null, null, null, null);
            else
                c = db.query("Bookmark_Cate",
                        new String[] { "BookmarkCateId", "NameLang1", "NameLang2" },
                        whereClause, whereArgs, null, null, null, null);

            // No ORDER BY is given, so rows come in whatever order SQLite returns. On an empty
            // cursor, moveToFirst leaves isAfterLast true, so the loop body never runs.
            c.moveToFirst();
            CodeItem item;
            while (c.isAfterLast() == false) {
                item = new CodeItem();
                // The column indexes follow the projection order: 0 is BookmarkCateId, 1 is
                // NameLang1 and 2 is NameLang2.
                item.searchId = c.getString(0);
                item.nameLang1 = c.getString(1);
                item.nameLang2 = c.getString(2);

                res.add(item);
                c.moveToNext();
            }
            c.close();
        }
        return res;
    }


    /**
     * Each non-empty id adds an "&key=value" pair, and the values are appended as given.
     * district_id is always added, taking aFilterDistrictId when it is non-empty and aDistrictId
     * otherwise. Example: cat "5", district "9", filter district "" and the rest empty gives
     * "&poi_category_id=5&district_id=9".
     */
    public static String buildFilterQuery(String aCatId, String aDistrictId, String aFilterDistrictId, String aCusId, String aAmId, String aFoodId){

        String filters = StringUtils.isEmpty(aCatId)?"":"&poi_category_id=" + aCatId;
                filters += "&district_id=" + (StringUtils.isEmpty(aFilterDistrictId)?aDistrictId:aFilterDistrictId);
        filters += StringUtils.isEmpty(aCusId)?"":"&cuisine_id=" + aCusId;
        filters += StringUtils.isEmpty(aAmId)?"":"&amenity_id=" + aAmId;
        filters += StringUtils.isEmpty(aFoodId)?"":"&dish_id=" + aFoodId;

        return filters;
    }

    /**
     * Defaults to "btmBar" and is shared by all callers through the static setter and getter.
     */
    private static String bottomBar = "btmBar";

    public static void setBottomBar(String bottomBar) {
        BookmarkManager.bottomBar = bottomBar;
    }

    public static String getBottomBar() {
        return bottomBar;
    }

}
