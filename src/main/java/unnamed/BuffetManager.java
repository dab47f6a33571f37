/*
 * Talks to a remote API about buffets, turns its JSON replies into model objects, and caches its
 * code lists in local SQLite tables. Each request builder fills an ApiRequest, adds api_sig last,
 * and hands the request to an ApiTask that posts it and reports back through the given
 * ResultListener. The parse methods take a reply's text, walk down from Root and Data, and return
 * a new object, or null when parsing fails or an expected node is missing. saveCodeTables reads
 * the System.Check value of a code-list reply, rebuilds the matching table from it, and the get
 * methods later read that table back through queryItems. SettingsStore supplies the shared
 * database helper, the write transactions and the current region.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.SparseIntArray;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and keep no state of their own; the state they share is the database
 * reached through SettingsStore and the region setting.
 */
public class BuffetManager {

    /**
     * Tag used for the parse error logs and for the sublisting trace that parseListing writes.
     */
    private static final String TAG = "BuffetManager";

    /**
     * Asks for one page of the buffet list with 20 rows per page; v_sort goes to addQueryParams
     * unchanged, and the three flags add filters whose meaning depends on the region. The returned
     * task is the one already posting the request.
     */
    public static ApiTask getBuffetList(Context context,
                                           int page,
                                           String v_sort,
                                           boolean usingC, boolean usingB, boolean usingA, boolean retentive,
                                           ResultListener listener) {
        // A new request for each call, so parameters never carry over from one call to the next.
        ApiRequest params = ApiClient.newApiRequest();
        params.addParam("method", "or.buffet.getlist");
        params.addParam("per_page", 20);
        params.addParam("page", page);
        // The extra query text goes in before the filter flags and before api_sig.
        params.addQueryParams(v_sort);

        // The meaning of each filter flag depends on the current region.
        String region = SettingsStore.getCurrentRegion();
        // Example: in region "1", usingC adds is_online_booking=1, while the same flag in region
        // "0" adds has_coupon=1. Regions other than "0", "1" and "2" add no filter for any flag.
        if (usingC) {
            if (region.equals("0")) {
                params.addParam("has_coupon", "1");
            } else if (region.equals("1")) {
                params.addParam("is_online_booking", "1");
            } else if (region.equals("2")) {
                params.addParam("condition", "openlate");
            }
        }
        // In region "1", usingB and usingA each add a condition parameter ("openlate", then
        // "viproom"). In region "2", all three flags add one. How addParam handles the repeated
        // key decides what is sent.
        if (usingB) {
            if (region.equals("0")) {
                params.addParam("is_online_booking", "1");
            } else if (region.equals("1")) {
                params.addParam("condition", "openlate");
            } else if (region.equals("2")) {
                params.addParam("condition", "viproom");
            }
        }
        // Only region "0" uses a value from settings, SettingsStore.getRegionAwardStatus(), in
        // place of a fixed string.
        if (usingA) {
            if (region.equals("0")) {
                params.addParam("award", SettingsStore.getRegionAwardStatus());
            } else if (region.equals("1")) {
                params.addParam("condition", "viproom");
            } else if (region.equals("2")) {
                params.addParam("condition", "24hours");
            }
        }

        // api_sig is added after every other parameter, and its value comes from getLegacyQuery()
        // on the request as it stands at this point.
        params.addParam("api_sig", params.getLegacyQuery());
        // The task gets the listener, the retentive flag and the context; sendPost starts the
        // request before the task is returned to the caller.
        ApiTask task = new ApiTask(listener, retentive, context);
        task.sendPost(params.getSelf());
        return task;
    }

    /**
     * Asks for the detail of one place, chosen by poiId, using the same request, signature and
     * post steps as the list call.
     */
    public static ApiTask getBuffetDetail(Context context, String poiId,
                                             boolean retentive, ResultListener listener) {
        ApiRequest params = ApiClient.newApiRequest();
        params.addParam("method", "or.buffet.getdetail");
        params.addParam("poi_id", poiId);
        params.addParam("api_sig", params.getLegacyQuery());

        ApiTask task = new ApiTask(listener, true, context);
        task.sendPost(params.getSelf());
        return task;
    }

    /**
     * Sends a request that carries only the given method name and its api_sig, with no paging or
     * filters.
     */
    public static ApiTask requestMethod(Context context, String method,
                                           boolean retentive, ResultListener listener) {
        ApiRequest params = ApiClient.newApiRequest();
        params.addParam("method", method);
        params.addParam("api_sig", params.getLegacyQuery());

        ApiTask task = new ApiTask(listener, retentive, context);
        task.sendPost(params.getSelf());
        return task;
    }

    /**
     * Builds the query string for a buffet search. Empty parameters are left out;
     * districtId takes precedence over districts.
     *
     * @return generated query string for getting a buffet list
     */
    public static String buildSearchQuery(String districts, String districtId, String listType,
                                          String priceTypeId, String tag, String from_price, String to_price,
                                          String keyword, String searchType) {

        // Example: districtId "", districts "7", listType "2", all else empty gives
        // "&district_id=7&list_category=2". With every argument empty the result is "", and any
        // non-empty result starts with "&".
        String result = "";
        // Only one district_id is ever written. districts is used only when districtId is empty.
        if (!StringUtils.isEmpty(districtId)) {
            result = "&district_id=" + districtId;
        } else if (!StringUtils.isEmpty(districts)) {
            result = "&district_id=" + districts;
        }
        if (!StringUtils.isEmpty(listType)) {
            result += "&list_category=" + listType;
        }
        if (!StringUtils.isEmpty(priceTypeId)) {
            result += "&price_type_id=" + priceTypeId;
        }
        if (!StringUtils.isEmpty(tag)) {
            // tag and keyword are the only values passed through UrlEncoder.encode; the other
            // values are appended exactly as given.
            result += "&tag=" + UrlEncoder.encode(tag);
        }
        if (!StringUtils.isEmpty(from_price)) {
            result += "&from_price=" + from_price;
        }
        if (!StringUtils.isEmpty(to_price)) {
            result += "&to_price=" + to_price;
        }
        if (!StringUtils.isEmpty(keyword)) {
            result += "&keyword=" + UrlEncoder.encode(keyword);
        }
        if (!StringUtils.isEmpty(searchType)) {
            result += "&search_type=" + searchType;
        }
        return result;
    }

    /**
     * Parses a list reply into ItemRecord objects by running parseListing on each object under
     * Root, Data, Listings, Listing.
     */
    public static List<ItemRecord> parseBuffetList(String responseText) {
        try
        {
            JSONObject jsonObject = JSONObjectInstrumentation.init(responseText);
            // A missing Root, or missing Data below it, makes the method return null rather than
            // an empty list.
            JSONObject jsonRoot = JsonUtils.getJsonObjectOrThrow(jsonObject, "Root");
            if (jsonRoot != null) {
                JSONObject jsonBuffetList = JsonUtils.optJsonObject(jsonRoot, "Data");
                if (jsonBuffetList != null) {
                    // When Data exists but Listings or the Listing array is missing, the caller
                    // gets this list back empty. Null is kept for failures and for a missing Root
                    // or Data.
                    List<ItemRecord> staticList = new ArrayList<ItemRecord>();

                    JSONObject jsonListings = JsonUtils.optJsonObject(jsonBuffetList, "Listings");
                    if (jsonListings != null)
                    {
                        JSONArray jsonArray = JsonUtils.optJsonArray(jsonListings, "Listing");
                        if (jsonArray != null)
                        {
                            for ( int i = 0; i < jsonArray.length(); i++ )
                            {
                                // Entries of the array that are not JSON objects are skipped, so
                                // the list can be shorter than the array.
                                JSONObject jsonListing = jsonArray.optJSONObject( i );
                                if (jsonListing != null)
                                {
                                    ItemRecord buffetObj = parseListing(jsonListing);
                                    if (buffetObj != null)
                                    {
                                        staticList.add(buffetObj);
                                    }
                                }
                            }
                            return staticList;
                        }
                    }
                    return staticList;
                }
            }
        }
        catch (JSONException e)
        {
            // Any exception from parsing or from parseListing is logged and swallowed, and the
            // method then falls through to return null.
            e.printStackTrace();
            Log.d(TAG, e.toString());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Log.d(TAG, e.toString());
        }
        return null;
    }


    /**
     * Builds one BuffetDetail from a detail reply. It fills plain fields from Data and from
     * Data.Poi, and appends to the promotions, comments and photos lists of the new object. It
     * returns null on any exception or when Root or Data is missing.
     */
    public static BuffetDetail parseBuffetDetail(String responseText) {

        try {
            JSONObject jsonObject = JSONObjectInstrumentation.init(responseText);
            JSONObject jsonRoot = JsonUtils.getJsonObjectOrThrow(jsonObject, "Root");
            if (jsonRoot != null) {
                JSONObject jsonDetail = JsonUtils.optJsonObject(jsonRoot, "Data");
                if (jsonDetail != null) {
                    // Every list the method appends to belongs to this new object, so entries from
                    // earlier replies are never mixed in.
                    BuffetDetail obj = new BuffetDetail();
                    obj.isPremium = jsonDetail.optString("IsPremium");

                    JSONObject jsonPhotos = JsonUtils.optJsonObject(jsonDetail, "PremiumPhotos");
                    if (jsonPhotos != null) {
                        JSONArray jsonArray = JsonUtils.optJsonArray(jsonPhotos, "Photo");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonPhoto = jsonArray.optJSONObject(i);
                                if (jsonPhoto != null) {
                                    PhotoItem item = new PhotoItem();
                                    item.urlLarge = jsonPhoto.optString("UrlLarge");
                                    obj.promotions.add(item);
                                }
                            }
                        }
                    }

                    obj.premiumArticleTitle = jsonDetail.optString("PremiumArticleTitle");
                    obj.premiumArticleBody = jsonDetail.optString("PremiumArticleBody");
                    // optString gives "" for a missing key, so length() is safe here. Example:
                    // title "A" and body "B" give "A\nB", while an empty title gives just "B".
                    if (obj.premiumArticleTitle.length() > 0)
                        obj.premiumArticle = obj.premiumArticleTitle + "\n" + obj.premiumArticleBody;
                    else
                        obj.premiumArticle = obj.premiumArticleBody;

                    // Without a Poi object, every field read inside this block, including the
                    // joined listing and condition names, stays as BuffetDetail leaves it.
                    JSONObject jsonPoi = JsonUtils.optJsonObject(jsonDetail, "Poi");
                    if (jsonPoi != null) {
                        obj.name = jsonPoi.optString("Id");
                        obj.addressEn = jsonPoi.optString("NameLang1");
                        obj.addressZh = jsonPoi.optString("NameLang2");
                        obj.phoneEn = jsonPoi.optString("AddressLang1");
                        obj.phoneZh = jsonPoi.optString("AddressLang2");

                        // Phone numbers may be separated by ",", " / " or "/".
                        String phone = jsonPoi.optString("Phone");
                        // Example: "1234 / 5678" has no comma, so the first split returns one
                        // element, and the second split gives ["1234", "5678"]. An empty Phone
                        // gives a list holding one empty string.
                        String[] strs = phone.split(",");
                        if (strs.length <= 1)
                            strs = phone.split(" / ");
                        if (strs.length <= 1)
                            strs = phone.split("/");
                        List<String> arrayList = Arrays.asList(strs);
                        // Arrays.asList returns a fixed-size list, so it is copied into an
                        // ArrayList that can be added to later.
                        obj.cuisines = new ArrayList<String>(arrayList);

                        // Only the first District inside Districts is read, and only when both
                        // nested objects are present.
                        JSONObject jsonDistrict = JsonUtils.optJsonObject(JsonUtils.optJsonObject(jsonPoi, "Districts"), "District");
                        if (jsonDistrict != null) {
                            obj.hoursEn = jsonDistrict.optString("NameLang1");
                            obj.hoursZh = jsonDistrict.optString("NameLang2");
                        }
                        // Each value is read as text, and 0f is passed as the fallback when the
                        // text does not parse as a float.
                        obj.foodScore = PreferenceParser.parseFloatOrDefault(jsonPoi.optString("MapZoom"), 0f);
                        obj.serviceScore = PreferenceParser.parseFloatOrDefault(jsonPoi.optString("MapLatitude"), 0f);
                        obj.ambienceScore = PreferenceParser.parseFloatOrDefault(jsonPoi.optString("MapLongitude"), 0f);

                        JSONObject jsonDoorPhoto = JsonUtils.optJsonObject(JsonUtils.optJsonObject(jsonPoi, "DoorPhotos"), "DoorPhoto");
                        if (jsonDoorPhoto != null) {
                            // When DoorPhotoId is "0", doorPhotoUrl is not set and keeps its prior
                            // value.
                            if (!jsonDoorPhoto.optString("DoorPhotoId").equals("0"))
                                obj.doorPhotoUrl = jsonDoorPhoto.optString("UrlSquare");
                        }

                        JSONObject jsonListings = JsonUtils.optJsonObject(jsonPoi, "Listings");
                        if (jsonListings != null) {
                            JSONArray jsonArray = JsonUtils.optJsonArray(jsonListings, "Listing");
                            if (jsonArray != null) {
                                // The names of all Listing entries are joined in array order,
                                // using "、" for NameLang1 and ", " for NameLang2. Example: names A
                                // and B become "A、B" and "A, B".
                                boolean isFirst = true;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonTemp = jsonArray.optJSONObject(i);
                                    if (jsonTemp != null) {
                                        if (isFirst) {
                                            obj.listingNameLang1 = jsonTemp.optString("NameLang1");
                                            obj.listingNameLang2 = jsonTemp.optString("NameLang2");
                                            isFirst = false;
                                        } else {
                                            obj.listingNameLang1 = obj.listingNameLang1 + "、" + jsonTemp.optString("NameLang1");
                                            obj.listingNameLang2 = obj.listingNameLang2 + ", " + jsonTemp.optString("NameLang2");
                                        }
                                    }
                                }
                            }
                        }

                        JSONObject jsonConditions = JsonUtils.optJsonObject(jsonPoi, "Conditions");
                        if (jsonConditions != null) {
                            JSONArray jsonArray = JsonUtils.optJsonArray(jsonConditions, "Condition");
                            if (jsonArray != null) {
                                // Conditions are joined the same way as the listing names. Entries
                                // that are not objects are skipped without leaving a separator.
                                boolean isFirst = true;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonTemp = jsonArray.optJSONObject(i);
                                    if (jsonTemp != null) {
                                        if (isFirst) {
                                            obj.conditionLang1 = jsonTemp.optString("NameLang1");
                                            obj.conditionLang2 = jsonTemp.optString("NameLang2");
                                            isFirst = false;
                                        } else {
                                            obj.conditionLang1 = obj.conditionLang1 + "、" + jsonTemp.optString("NameLang1");
                                            obj.conditionLang2 = obj.conditionLang2 + ", " + jsonTemp.optString("NameLang2");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Each Coupon object becomes a Coupon item that is appended to obj.comments.
                    // This block runs whether or not Poi was present.
                    JSONObject jsonCoupons = JsonUtils.optJsonObject(jsonDetail, "Coupons");
                    if (jsonCoupons != null) {
                        JSONArray jsonArray = JsonUtils.optJsonArray(jsonCoupons, "Coupon");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonCoupon = jsonArray.optJSONObject(i);
                                if (jsonCoupon != null) {
                                    Coupon item = new Coupon();
                                    item.couponId = jsonCoupon.optString("Id");
                                    item.couponType = jsonCoupon.optString("CouponType");

                                    JSONObject jsonTitle = JsonUtils.optJsonObject(jsonCoupon, "Title");
                                    if (jsonTitle != null) {
                                        item.couponTitleLang1 = jsonTitle.optString("NameLang1");
                                        item.couponTitleLang2 = jsonTitle.optString("NameLang2");
                                    }

                                    item.couponDescLang1 = jsonCoupon.optString("value");
                                    item.isMobileCoupon = jsonCoupon.optString("HasMobile");

                                    // A coupon gets a thumbnail only when its DoorPhotos.DoorPhoto
                                    // has a DoorPhotoId other than "0".
                                    JSONObject jsonDoorPhoto = JsonUtils.optJsonObject(JsonUtils.optJsonObject(jsonCoupon, "DoorPhotos"), "DoorPhoto");
                                    if (jsonDoorPhoto != null) {
                                        if (!jsonDoorPhoto.optString("DoorPhotoId").equals("0"))
                                            item.couponThumbnail = jsonDoorPhoto.optString("UrlSmall");
                                    }
                                    item.isGuest = jsonCoupon.optString("IsGuest");
                                    obj.comments.add(item);
                                }
                            }
                        }
                    }

                    // BuffetDetails is read as an array directly under Data. Each object in it
                    // becomes a PoiPhoto appended to obj.photos.
                    JSONArray jsonBuffetDetails = JsonUtils.optJsonArray(jsonDetail, "BuffetDetails");
                    if (jsonBuffetDetails != null) {
                        for (int i = 0; i < jsonBuffetDetails.length(); i++) {
                            JSONObject jsonBuffetDetail = jsonBuffetDetails.optJSONObject(i);
                            if (jsonBuffetDetail != null) {
                                PoiPhoto item = new PoiPhoto();
                                item.themeTitle = jsonBuffetDetail.optString("ThemeTitle");
                                item.themeFood = jsonBuffetDetail.optString("ThemeFood");
                                item.priceDescription = jsonBuffetDetail.optString("PriceDescritpion");
                                item.timeCategory = jsonBuffetDetail.optString("TimeCategory");
                                item.timeDescription = jsonBuffetDetail.optString("TimeDescription");
                                item.fromDate = jsonBuffetDetail.optString("FromDate");
                                item.toDate = jsonBuffetDetail.optString("ToDate");

                                obj.photos.add(item);
                            }
                        }
                    }
                    // The object is returned even when every optional section was missing, so its
                    // fields may hold only the empty strings that optString gives.
                    return obj;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
        }
        return null;
    }

    /**
     * Gives the paging data of a list reply by handing Root, Data, Listings to
     * CouponParser.parsePaging. It returns null when any of those nodes is missing or parsing
     * throws.
     */
    public static CouponListResult parsePoiList(String responseText) {
        try {
            JSONObject jsonObject = JSONObjectInstrumentation.init(responseText);
            JSONObject jsonRoot = JsonUtils.getJsonObjectOrThrow(jsonObject, "Root");
            if (jsonRoot != null) {
                JSONObject jsonBuffetList = JsonUtils.optJsonObject(jsonRoot, "Data");
                if (jsonBuffetList != null) {
                    JSONObject jsonListings = JsonUtils.optJsonObject(jsonBuffetList, "Listings");
                    if (jsonListings != null) {
                        return CouponParser.parsePaging(jsonListings);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
        }
        return null;
    }

    /**
     * Maps one Listing object to an ItemRecord. Missing nodes are skipped and never cause an
     * error, so the record is always returned. Besides plain fields, it joins up to two category
     * names and picks one daytime price and one evening price from the sublistings.
     */
    public static ItemRecord parseListing(JSONObject jsonListing)
    {
        ItemRecord buffetObj = new ItemRecord();
        buffetObj.code = jsonListing.optString("Id");

        // The three map values fall back to 0f when absent or not numeric.
        buffetObj.scaleX  = PreferenceParser.parseFloatOrDefault(jsonListing.optString("MapZoom"),0f);
        buffetObj.scaleY = PreferenceParser.parseFloatOrDefault(jsonListing.optString("MapLatitude"),0f);
        buffetObj.scaleZ = PreferenceParser.parseFloatOrDefault(jsonListing.optString("MapLongitude"),0f);

        buffetObj.hoursLang1 = jsonListing.optString("IsPremium");
        buffetObj.sourceText = jsonListing.optString("Phone");


        // Everything in this block comes from the nested Poi object; without it, the names,
        // district, door photo, promotion and coupon fields are not set.
        JSONObject jsonDoor = JsonUtils.optJsonObject(jsonListing,"Poi");
        if (jsonDoor != null)
        {
            buffetObj.displayName = jsonDoor.optString("NameLang1");
            buffetObj.shortName = jsonDoor.optString("NameLang2");

            buffetObj.line3 = jsonDoor.optString("AwardStatus");

            // Only the first District inside Districts is read.
            JSONObject jsonFirstDis = JsonUtils.optJsonObject(JsonUtils.optJsonObject( jsonDoor, "Districts"), "District");
            if (jsonFirstDis != null)
            {
                buffetObj.region = jsonFirstDis.optString("NameLang1");
                buffetObj.nameLang1 = jsonFirstDis.optString("NameLang2");
            }
            JSONObject jsonDoorPhoto = JsonUtils.optJsonObject(jsonDoor,"DoorPhoto");
            if (jsonDoorPhoto != null)
            {
                // A DoorPhotoId of "0" leaves contactName unset.
                if( !jsonDoorPhoto.optString("DoorPhotoId").equals("0") )
                {
                    buffetObj.contactName  = jsonDoorPhoto.optString("UrlSquare");
                }
            }

            JSONObject jsonTemPromotion = JsonUtils.optJsonObject(jsonDoor,"TableMapPromotionPoi");
            if (jsonTemPromotion != null)
            {
                buffetObj.taxLang1 = jsonTemPromotion.optString("NameLang1");
                buffetObj.taxLang2 = jsonTemPromotion.optString("NameLang2");
            }

            // Only the first Coupon inside Coupons is read.
            JSONObject jsonTempZip = JsonUtils.optJsonObject(JsonUtils.optJsonObject(jsonDoor,"Coupons"), "Coupon");
            if (jsonTempZip != null)
            {
                buffetObj.zipLang1 = jsonTempZip.optString("NameLang1");
                buffetObj.zipLang2 = jsonTempZip.optString("NameLang2");
            }
        }

        JSONObject jsonCategory = JsonUtils.optJsonObject(jsonListing,"ListingCategories");
        if (jsonCategory != null)
        {
            JSONArray jsonArray = JsonUtils.optJsonArray(jsonCategory, "ListingCategory");
            if (jsonArray != null)
            {
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonListingCategory = jsonArray.optJSONObject(i);
                    if (jsonListingCategory != null)
                    {
                        // i counts array positions, including entries that are not objects.
                        // Positions 3 and above match no case and are ignored. Example: categories
                        // X, Y, Z give "X、Y...".
                        switch( i )
                        {
                            case 0:               buffetObj.stateLang1 = jsonListingCategory.optString("NameLang1");
                                                  buffetObj.stateLang2 = jsonListingCategory.optString("NameLang2");
                                                  break;
                            case 1: 			  // A second category is joined with 、 in NameLang1 and a comma in NameLang2.
                                                  buffetObj.stateLang1 = buffetObj.stateLang1 + "、" + jsonListingCategory.optString("NameLang1");
                                                  buffetObj.stateLang2 = buffetObj.stateLang2 + ", " + jsonListingCategory.optString("NameLang2");
                                                  break;
                            case 2: 			  // More than two categories are indicated with an ellipsis.
                                                  buffetObj.stateLang1 = buffetObj.stateLang1 + "...";
                                                  buffetObj.stateLang2 = buffetObj.stateLang2 + "...";
                                                  break;
                        }
                    }
                }
            }
        }

        // Walks the sublistings once and picks one daytime meal price, stored in mapLang1,
        // mapLang2 and latitudeText, and one evening price, stored in longitudeText, altitudeText
        // and linkLang1.
        JSONObject jsonSubListings = JsonUtils.optJsonObject(jsonListing, "SubListings");
        if (jsonSubListings != null) {
            JSONArray jsonArray = JsonUtils.optJsonArray(jsonSubListings, "SubListing");
            if (jsonArray != null) {

                // Declared outside the loop, so a sublisting that has no DataDoc.SubListing reuses
                // the price read for the previous one.
                String minPriceLang = "";
                // Index of the best daytime meal recorded so far. It starts at 5, one past the
                // last index of mealList, so the first daytime meal with a price is always
                // accepted.
                int gapPrice = 5;
                // Priority of the daytime meals; a lower index is preferred.
                SparseIntArray mealList = new SparseIntArray();
                mealList.put(0, MealType.Lunch.getValue());
                mealList.put(1, MealType.Tea.getValue());
                mealList.put(2, MealType.Brunch.getValue());
                mealList.put(3, MealType.Breakfast.getValue());
                mealList.put(4, MealType.WholeDay.getValue());
                Log.d(TAG, "====================================");
                Log.d(TAG, buffetObj.displayName);
                // Each sublisting's ThemeTitle is written to hoursLang2, so after the loop it
                // holds the title of the last sublisting that had one.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonSubsObj = jsonArray.optJSONObject(i);
                    if (jsonSubsObj != null) {
                        JSONObject jsonMealTitle = JsonUtils.optJsonObject(JsonUtils.optJsonObject(jsonSubsObj, "DataDoc"), "SubListing");
                        if (jsonMealTitle != null) {
                            buffetObj.hoursLang2 = jsonMealTitle.optString("ThemeTitle");
                            minPriceLang = jsonMealTitle.optString("MinPrice");
                        }

                        JSONObject jsonSubsCategory = JsonUtils.optJsonObject(jsonSubsObj, "SubListingCategory");
                        if (jsonSubsCategory != null) {
                            // A missing or non-numeric SubListingCategoryId gives 0, which matches
                            // no MealType, so that sublisting takes part in neither price choice.
                            int id = PreferenceParser.parseIntOrDefault(jsonSubsCategory.optString("SubListingCategoryId"), 0);
                            // gapId is the meal id recorded by an earlier sublisting, or 0 when
                            // none has been recorded yet.
                            int gapId = PreferenceParser.parseIntOrDefault(buffetObj.mapLang1, 0);

                            boolean needLunchPrice = false;
                            if (id == MealType.Lunch.getValue() || id == MealType.Tea.getValue() ||
                                    id == MealType.Brunch.getValue() || id == MealType.Breakfast.getValue() || id == MealType.WholeDay.getValue()) {

                                // Because the test is <=, a later sublisting of the same meal type
                                // as the current best replaces it. Example: Breakfast (index 3),
                                // then Lunch (index 0), then Tea (index 1): Breakfast sets
                                // gapPrice to 3, Lunch lowers it to 0, and Tea (1 > 0) is skipped,
                                // so Lunch's price is kept.
                                if (mealList.indexOfValue(id) <= gapPrice) {
                                    if (mealList.indexOfValue(id) >= 0) { // SparseIntArray returns -1 when the value is not found
                                        // A sublisting with no price never becomes the chosen
                                        // daytime meal and leaves gapPrice unchanged.
                                        if (minPriceLang.length() > 0) {
                                            buffetObj.mapLang1 = jsonSubsCategory.optString("SubListingCategoryId");
                                            buffetObj.mapLang2 = jsonSubsCategory.optString("NameLang1");
                                            buffetObj.latitudeText = minPriceLang;
                                            gapPrice = mealList.indexOfValue(id);
                                        }
                                    }
                                }

                                if (!StringUtils.isEmpty(buffetObj.latitudeText)) {
                                    needLunchPrice = true;
                                }
                                else if (id == MealType.Lunch.getValue()) {
                                    needLunchPrice = true;
                                }
                                else if (id == MealType.Tea.getValue() && gapId != MealType.Lunch.getValue()) {
                                    needLunchPrice = true;
                                }
                                else if (id == MealType.Brunch.getValue() && gapId != MealType.Lunch.getValue() && gapId != MealType.Tea.getValue()) {
                                    needLunchPrice = true;
                                }
                                else if (id == MealType.Brunch.getValue() && gapId == MealType.WholeDay.getValue()) {
                                    needLunchPrice = true;
                                }
                            }

                            // Dinner always takes the evening slot. Late supper takes it only once
                            // linkLang1 already holds a price, which means only after an earlier
                            // dinner or late supper has filled it.
                            if (id == MealType.Dinner.getValue() || id == MealType.LateSupper.getValue()) {
                                boolean needDinnerPrice = false;

                                // Example: Dinner "300" then LateSupper "250" leaves linkLang1 at
                                // "250". LateSupper alone, with no dinner before it, leaves the
                                // evening fields empty.
                                if (id == MealType.Dinner.getValue()) {
                                    needDinnerPrice = true;
                                } else {
                                    if (!StringUtils.isEmpty(buffetObj.linkLang1)) {
                                        needDinnerPrice = true;
                                    }
                                }

                                if (needDinnerPrice) {
                                    if (minPriceLang.length() > 0) {
                                        buffetObj.longitudeText = jsonSubsCategory.optString("SubListingCategoryId");
                                        buffetObj.altitudeText = jsonSubsCategory.optString("NameLang1");
                                        buffetObj.linkLang1 = minPriceLang;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return buffetObj;
    }

    /**
     * Meal ids that come from SubListingCategoryId. The number 7 is not used, so fromValue(7)
     * returns null.
     */
    public enum MealType {
        Breakfast(1),
        Lunch(2),
        Dinner(3),
        LateSupper(4),
        Tea(5),
        Brunch(6),
        WholeDay(8);

        private int value;

        MealType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The reverse of getValue: it maps each of the seven ids back to its constant.
         */
        public static MealType fromValue(int value) {
            switch (value) {
                case 1:
                    return Breakfast;
                case 2:
                    return Lunch;
                case 3:
                    return Dinner;
                case 4:
                    return LateSupper;
                case 5:
                    return Tea;
                case 6:
                    return Brunch;
                case 8:
                    return WholeDay;
            }
            // Any other id, such as 0 or 7, gives null, so callers must check the result.
            return null;
        }
    }

    /**
     * Stores one code-list reply in its local table. The reply's System.Check text picks which of
     * the five save methods runs, and text that matches none of them writes nothing. Parse and
     * save errors are logged and not passed on.
     */
    public static void saveCodeTables(String responseText) {
        try {
            JSONObject jsonObject = JSONObjectInstrumentation.init(responseText);
            JSONObject jsonRoot = JsonUtils.getJsonObjectOrThrow(jsonObject, "Root");
            if (jsonRoot == null)
                return;

            String check = "";
            // A missing System node leaves check as "", which matches no list.
            JSONObject jsonSystem = JsonUtils.optJsonObject(jsonRoot, "System");
            if (jsonSystem != null) {
                check = jsonSystem.optString("Check");
            }

            JSONObject jsonData = JsonUtils.optJsonObject(jsonRoot, "Data");
            // The checks are separate ifs, but a single check string can equal only one of the
            // five names, so at most one table is rebuilt per reply.
            if (check.equals("or.code.buffet.category.getlist")) {
                saveCategories(jsonData);
            }
            if (check.equals("or.code.buffet.pricetype.getlist")) {
                savePriceTypes(jsonData);
            }
            if (check.equals("or.code.buffet.tag.getlist")) {
                saveSpecialDays(jsonData);
            }
            if (check.equals("or.code.buffet.minpricerange.getlist")) {
                saveMinPriceRanges(jsonData);
            }
            if (check.equals("or.code.buffet.maxpricerange.getlist")) {
                saveMaxPriceRanges(jsonData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
        }
    }

    /**
     * Rebuilds Buffet_Category from Data.Categories.Category, writing one row per object.
     */
    private static void saveCategories(JSONObject jsonData) throws Exception {
        JSONObject jsonObject = JsonUtils.optJsonObject(jsonData, "Categories");
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = JsonUtils.optJsonArray(jsonObject, "Category");
        // An absent or empty array returns before the table is dropped, so the rows saved earlier
        // stay in place.
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }
        String tableName = "Buffet_Category";
        String sql_drop = "DROP TABLE IF EXISTS " + tableName;
        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        if (dbHelper == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The drop, the create and all the inserts run between beginWriteTransaction and
        // endWriteTransaction on the same database.
        SettingsStore.getInstance().beginWriteTransaction(db);
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql_drop);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql_drop);
        }
        // The table has no key, so duplicate Ids are stored as separate rows. The column order
        // must match getColumns and readItem.
        String sql_create = "CREATE TABLE " + tableName + " (Id Text, NameLang1 Text, NameLang2 Text)";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql_create);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql_create);
        }
        // Array entries that are not objects are skipped. Missing keys are stored as "", because
        // optString is used.
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonItem = jsonArray.optJSONObject(i);
            if (jsonItem != null) {
                ContentValues values = new ContentValues();
                values.put("Id", jsonItem.optString("Id"));
                values.put("NameLang1", jsonItem.optString("NameLang1"));
                values.put("NameLang2", jsonItem.optString("NameLang2"));
                if (!(db instanceof SQLiteDatabase)) {
                    db.insert(tableName, null, values);
                } else {
                    SQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, values);
                }
            }
        }
        SettingsStore.getInstance().endWriteTransaction(db);
    }

    /**
     * Same rebuild as saveCategories, but the PriceType array sits directly under Data with no
     * wrapping object.
     */
    private static void savePriceTypes(JSONObject jsonData) throws Exception {
        JSONArray jsonArray = JsonUtils.optJsonArray(jsonData, "PriceType");
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }
        String tableName = "Buffet_PriceType";
        String sql_drop = "DROP TABLE IF EXISTS " + tableName;
        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        if (dbHelper == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        SettingsStore.getInstance().beginWriteTransaction(db);
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql_drop);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql_drop);
        }
        String sql_create = "CREATE TABLE " + tableName + " (Id Text, NameLang1 Text, NameLang2 Text)";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql_create);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql_create);
        }
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonItem = jsonArray.optJSONObject(i);
            if (jsonItem != null) {
                ContentValues values = new ContentValues();
                values.put("Id", jsonItem.optString("Id"));
                values.put("NameLang1", jsonItem.optString("NameLang1"));
                values.put("NameLang2", jsonItem.optString("NameLang2"));
                if (!(db instanceof SQLiteDatabase)) {
                    db.insert(tableName, null, values);
                } else {
                    SQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, values);
                }
            }
        }
        SettingsStore.getInstance().endWriteTransaction(db);
    }

    /**
     * Rebuilds Buffet_SpecialDay from Data.Tags.Tag.
     */
    private static void saveSpecialDays(JSONObject jsonData) throws Exception {
        JSONObject jsonObject = JsonUtils.optJsonObject(jsonData, "Tags");
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = JsonUtils.optJsonArray(jsonObject, "Tag");
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }
        String tableName = "Buffet_SpecialDay";
        String sql_drop = "DROP TABLE IF EXISTS " + tableName;
        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        if (dbHelper == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        SettingsStore.getInstance().beginWriteTransaction(db);
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql_drop);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql_drop);
        }
        String sql_create = "CREATE TABLE " + tableName + " (Id Text, NameLang1 Text, NameLang2 Text)";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql_create);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql_create);
        }
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonItem = jsonArray.optJSONObject(i);
            if (jsonItem != null) {
                ContentValues values = new ContentValues();
                // For tags, the Id column is filled from the Value key, not from an Id key.
                values.put("Id", jsonItem.optString("Value"));
                values.put("NameLang1", jsonItem.optString("NameLang1"));
                values.put("NameLang2", jsonItem.optString("NameLang2"));
                if (!(db instanceof SQLiteDatabase)) {
                    db.insert(tableName, null, values);
                } else {
                    SQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, values);
                }
            }
        }
        SettingsStore.getInstance().endWriteTransaction(db);
    }

    /**
     * Rebuilds Buffet_MinPriceRange from Data.PriceRanges.PriceRange.
     */
    private static void saveMinPriceRanges(JSONObject jsonData) throws Exception {
        JSONObject jsonObject = JsonUtils.optJsonObject(jsonData, "PriceRanges");
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = JsonUtils.optJsonArray(jsonObject, "PriceRange");
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }
        String tableName = "Buffet_MinPriceRange";
        String sql_drop = "DROP TABLE IF EXISTS " + tableName;
        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        if (dbHelper == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        SettingsStore.getInstance().beginWriteTransaction(db);
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql_drop);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql_drop);
        }
        String sql_create = "CREATE TABLE " + tableName + " (Id Text, NameLang1 Text, NameLang2 Text)";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql_create);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql_create);
        }
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonItem = jsonArray.optJSONObject(i);
            if (jsonItem != null) {
                ContentValues values = new ContentValues();
                // Price ranges use PriceRangeId as the value for the Id column.
                values.put("Id", jsonItem.optString("PriceRangeId"));
                values.put("NameLang1", jsonItem.optString("NameLang1"));
                values.put("NameLang2", jsonItem.optString("NameLang2"));
                if (!(db instanceof SQLiteDatabase)) {
                    db.insert(tableName, null, values);
                } else {
                    SQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, values);
                }
            }
        }
        SettingsStore.getInstance().endWriteTransaction(db);
    }

    /**
     * Reads the same PriceRanges.PriceRange path as saveMinPriceRanges and differs only in the
     * table it writes. Which list is saved depends on the check string alone.
     */
    private static void saveMaxPriceRanges(JSONObject jsonData) throws Exception {
        JSONObject jsonObject = JsonUtils.optJsonObject(jsonData, "PriceRanges");
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = JsonUtils.optJsonArray(jsonObject, "PriceRange");
        if (jsonArray == null || jsonArray.length() <= 0) {
            return;
        }
        String tableName = "Buffet_MaxPriceRange";
        String sql_drop = "DROP TABLE IF EXISTS " + tableName;
        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        if (dbHelper == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        SettingsStore.getInstance().beginWriteTransaction(db);
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql_drop);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql_drop);
        }
        String sql_create = "CREATE TABLE " + tableName + " (Id Text, NameLang1 Text, NameLang2 Text)";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql_create);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql_create);
        }
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonItem = jsonArray.optJSONObject(i);
            if (jsonItem != null) {
                ContentValues values = new ContentValues();
                values.put("Id", jsonItem.optString("PriceRangeId"));
                values.put("NameLang1", jsonItem.optString("NameLang1"));
                values.put("NameLang2", jsonItem.optString("NameLang2"));
                if (!(db instanceof SQLiteDatabase)) {
                    db.insert(tableName, null, values);
                } else {
                    SQLiteInstrumentation.insert((SQLiteDatabase) db, tableName, null, values);
                }
            }
        }
        SettingsStore.getInstance().endWriteTransaction(db);
    }

    /**
     * The five getters each read one table written by the matching save method in saveCodeTables.
     */
    public static List<CodeItem> getCategories() {
        return queryItems("Buffet_Category");
    }

    public static List<CodeItem> getPriceTypes() {
        return queryItems("Buffet_PriceType");
    }

    public static List<CodeItem> getSpecialDays() {
        return queryItems("Buffet_SpecialDay");
    }

    public static List<CodeItem> getMinPriceRanges() {
        return queryItems("Buffet_MinPriceRange");
    }

    public static List<CodeItem> getMaxPriceRanges() {
        return queryItems("Buffet_MaxPriceRange");
    }

    /**
     * Reads every row of the named table as a CodeItem. It returns null when no database helper is
     * available, and otherwise a list that may be empty. The table must already exist, and SQLite
     * raises an error for a table name it does not know.
     */
    private static List<CodeItem> queryItems(String tableName) {
        List<CodeItem> list = null;

        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        if (dbHelper != null) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String[] columns = getColumns();
            Cursor cursor;
            if (!(db instanceof SQLiteDatabase)) {
                cursor = db.query(tableName, columns, null, null, null, null, null, null);
            } else {
                // All arguments after columns are null, so every row is returned with no filter,
                // grouping or ordering.
                cursor = SQLiteInstrumentation.query((SQLiteDatabase) db, tableName, columns, null, null, null, null, null, null);
            }
            // For an empty result, isAfterLast() is true at once and the loop adds nothing.
            cursor.moveToFirst();
            list = new ArrayList<CodeItem>();
            while (!cursor.isAfterLast()) {
                CodeItem item = readItem(cursor);
                if (item != null) {
                    list.add(item);
                }
                cursor.moveToNext();
            }

            // The cursor is closed only after the loop has finished reading every row.
            cursor.close();
        }
        return list;
    }

    /**
     * The order of these columns fixes the indexes that readItem uses, so the two must change
     * together.
     */
    private static String[] getColumns() {
        String[] columns = new String[]{
                "Id",
                "NameLang1",
                "NameLang2"
        };
        return columns;
    }

    /**
     * Reads columns by position: 0 for Id, 1 for NameLang1 and 2 for NameLang2, as listed in
     * getColumns. It never returns null.
     */
    private static CodeItem readItem(Cursor cursor) {
        CodeItem item = new CodeItem();
        item.searchId = cursor.getString(0);
        item.nameLang1 = cursor.getString(1);
        item.nameLang2 = cursor.getString(2);
        return item;
    }
}
