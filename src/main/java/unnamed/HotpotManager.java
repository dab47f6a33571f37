/*
 * Sends hotpot list, detail and bare-method requests through ApiClient and ApiTask, and turns the
 * JSON replies into ItemRecord, ShopInfo and paging objects. It also caches code lists
 * (categories, conditions, foods and price ranges) in local SQLite tables and reads them back as
 * CodeItem lists. Each request is built as method name, then parameters, then an api_sig taken
 * from the finished request, and the reply goes to the caller's ResultListener. buildFilterQuery
 * reads the Hotpot_Condition table, so condition filters only take effect after
 * handleSystemResponse has stored that table. The parsers return null when Root or Data is missing
 * or parsing throws, and log the error.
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
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no mutable fields. The shared state is the database helper and current region reached
 * through SettingsStore, and every method other than the two price-range loaders is static.
 */
public class HotpotManager {
    private static final String TAG = "HotpotManager";

    /**
     * Requests one page of 20 list results. searchQuery is a "&key=value" string, usually from
     * buildFilterQuery. The three flags add region-dependent parameters. The returned ApiTask has
     * already started its POST, and results arrive through responseListener.
     */
    public static ApiTask getHotpotList(Context context, int pageNum, String searchQuery, boolean couponOnly, boolean onlineBookingOnly, boolean awardOnly, boolean isHtml, ResultListener responseListener) {
        ApiRequest apiParams = ApiClient.newApiRequest();
        apiParams.addParam("method", "or.hotpot.getlist");
        apiParams.addParam("per_page", 20);
        // pageNum is sent as given, with no range check here.
        apiParams.addParam("page", pageNum);

        // With no caller query, the all-empty filter is used, which buildFilterQuery turns into
        // exactly "&all_you_can_eat=".
        if (StringUtils.isEmpty(searchQuery)) {
            searchQuery = buildFilterQuery("", "", "", "", "", "", "", "", "", "");
        }

        // The query string is handed whole to ApiRequest, so its parameters sit alongside the ones
        // added directly below.
        apiParams.addQueryParams(searchQuery);

        // The region is read once, so every flag below is mapped with the same region value.
        String currentRegion = SettingsStore.getCurrentRegion();

        // Each flag maps to a different parameter depending on the region, "0", "1" or "2". Any
        // other region adds nothing for that flag. In regions "1" and "2" two flags both set
        // "condition", and how a repeated key is combined is up to ApiRequest.
        if (couponOnly) {
            if (currentRegion.equals("0")) {
                apiParams.addParam("has_coupon", "1");
            } else if (currentRegion.equals("1")) {
                apiParams.addParam("is_online_booking", "1");
            } else if (currentRegion.equals("2")) {
                apiParams.addParam("condition", "openlate");
            }
        }

        if (onlineBookingOnly) {
            if (currentRegion.equals("0")) {
                apiParams.addParam("is_online_booking", "1");
            } else if (currentRegion.equals("1")) {
                apiParams.addParam("condition", "openlate");
            } else if (currentRegion.equals("2")) {
                apiParams.addParam("condition", "viproom");
            }
        }

        if (awardOnly) {
            if (currentRegion.equals("0")) {
                // Unlike the other flags, region "0" sends the stored award status as the value
                // instead of a fixed "1".
                String awardStatus = SettingsStore.getRegionAwardStatus();
                apiParams.addParam("award", awardStatus);
            } else if (currentRegion.equals("1")) {
                apiParams.addParam("condition", "viproom");
            } else if (currentRegion.equals("2")) {
                apiParams.addParam("condition", "24hours");
            }
        }

        // The signature is added last so that getLegacyQuery reads the request after every other
        // parameter is in place. Adding a parameter after this line leaves it outside what the
        // signature was built from.
        apiParams.addParam("api_sig", apiParams.getLegacyQuery());

        // isHtml and context are passed through to ApiTask unchanged; this method does not read
        // them.
        ApiTask apiTask = new ApiTask(responseListener, isHtml, context);
        apiTask.sendPost(apiParams.getSelf());

        return apiTask;
    }

    /**
     * Requests the detail of one place by its id. The reply is meant for parseDetail, and the task
     * is returned after its POST has been started.
     */
    public static ApiTask getHotpotDetail(Context context, String id, boolean isHtml, ResultListener responseListener) {
        ApiRequest apiParams = ApiClient.newApiRequest();
        apiParams.addParam("method", "or.hotpot.getdetail");
        // The id goes out under the key "poi_id"; it is not checked for empty or null here.
        apiParams.addParam("poi_id", id);

        apiParams.addParam("api_sig", apiParams.getLegacyQuery());

        ApiTask apiTask = new ApiTask(responseListener, isHtml, context);
        apiTask.sendPost(apiParams.getSelf());

        return apiTask;
    }

    /**
     * Sends a request carrying only the method name and its signature. This suits methods such as
     * the code-list calls, whose System.Check value handleSystemResponse dispatches on.
     */
    public static ApiTask callMethod(Context context, String method, boolean isHtml, ResultListener responseListener) {
        ApiRequest apiParams = ApiClient.newApiRequest();
        apiParams.addParam("method", method);

        apiParams.addParam("api_sig", apiParams.getLegacyQuery());

        ApiTask apiTask = new ApiTask(responseListener, isHtml, context);
        apiTask.sendPost(apiParams.getSelf());

        return apiTask;
    }

    /**
     * Turns filter choices into a query string of "&key=value" pairs. Parameter names do not match
     * the keys they feed, for example neighborhoods goes to cuisine_id and themeFoods to
     * list_category. A value is skipped when StringUtils.isEmpty says it is empty. Only keyword is
     * URL-encoded; every other value is appended as given.
     */
    public static String buildFilterQuery(String nameLang1, String nameLang2, String neighborhoods, String themeFoods, String minPriceRangeId, String maxPriceRangeId, String msrp, String conditions, String keyword, String mealType) {
        String searchQueryComponent;
        String searchQueryComponent2 = "";

        // Only one district_id is ever added, and nameLang2 wins when both are set. For example,
        // ("5", "12", ...) gives "&district_id=12".
        if (!StringUtils.isEmpty(nameLang2)) {
            searchQueryComponent2 += "&district_id=" + nameLang2;
        } else if (!StringUtils.isEmpty(nameLang1)) {
            searchQueryComponent2 += "&district_id=" + nameLang1;
        }

        if (!StringUtils.isEmpty(neighborhoods)) {
            searchQueryComponent2 += "&cuisine_id=" + neighborhoods;
        }

        if (!StringUtils.isEmpty(themeFoods)) {
            searchQueryComponent2 += "&list_category=" + themeFoods;
        }

        // The minimum range id is sent as price_range_id, and it does not affect all_you_can_eat.
        if (!StringUtils.isEmpty(minPriceRangeId)) {
            searchQueryComponent2 += "&price_range_id=" + minPriceRangeId;
        }

        // all_you_can_eat is always present: "1" when either price bound is set, empty otherwise.
        // For example, maxPriceRangeId "1000" with msrp "" gives
        // "&from_price=1000&all_you_can_eat=1", and both empty gives "&all_you_can_eat=".
        if (!StringUtils.isEmpty(maxPriceRangeId) || !StringUtils.isEmpty(msrp)) {
            if (!StringUtils.isEmpty(maxPriceRangeId)) {
                searchQueryComponent2 += "&from_price=" + maxPriceRangeId;
            }

            if (!StringUtils.isEmpty(msrp)) {
                searchQueryComponent2 += "&to_price=" + msrp;
            }

            searchQueryComponent2 += "&all_you_can_eat=1";
        } else {
            searchQueryComponent2 += "&all_you_can_eat=";
        }

        // Only the keyword can hold free text, so it alone passes through UrlEncoder before being
        // appended.
        if (!StringUtils.isEmpty(keyword)) {
            searchQueryComponent = searchQueryComponent2 + "&keyword=" + UrlEncoder.encode(keyword);
        } else {
            searchQueryComponent = searchQueryComponent2;
        }

        // search_type comes after keyword and before any condition parameters, because the string
        // is built strictly in this order.
        if (!StringUtils.isEmpty(mealType)) {
            searchQueryComponent += "&search_type=" + mealType;
        }

        if (!StringUtils.isEmpty(conditions)) {
            // Conditions with a query name are joined into one "condition" parameter,
            // the others become their own "<parameter>=1" flags
            List<CodeItem> conditionsList = HotpotManager.loadConditions();
            List<String> conditionsStringsList = new ArrayList<String>();
            for (Iterator<CodeItem> iterator = conditionsList.iterator(); iterator.hasNext(); ) {
                CodeItem codeItem = iterator.next();
                // A condition is picked when its Id is one of the comma-separated ids.
                if (StringUtils.isEmpty(codeItem.searchId) || !Arrays.asList(conditions.split(",")).contains(codeItem.searchId)) {
                    continue;
                }

                // queryName is checked first, so an item with both names only contributes to the
                // joined condition. An item with neither name is matched but adds nothing.
                if (!StringUtils.isEmpty(codeItem.queryName)) {
                    conditionsStringsList.add(codeItem.queryName);
                } else if (!StringUtils.isEmpty(codeItem.parameterName)) {
                    // Flags are appended while looping, so they come before the joined
                    // "&condition=" part. For example, ids "3,5", where 3 has queryName "a" and 5
                    // has parameterName "b", yield "...&b=1&condition=a".
                    searchQueryComponent += "&" + codeItem.parameterName + "=1";
                }
            }

            // Joins the collected names with commas in table order, not in the order of the input
            // ids. For example, names "a" and "c" become "&condition=a,c".
            if (conditionsStringsList.size() > 0) {
                String result = "";
                for (Iterator<String> iterator = conditionsStringsList.iterator(); iterator.hasNext(); ) {
                    String condition = iterator.next();
                    if (result.length() > 0) {
                        result += ",";
                    }
                    result += condition;
                }

                searchQueryComponent += "&condition=" + result;
            }
        }

        return searchQueryComponent;
    }

    /**
     * Parses a list reply into ItemRecords. It returns null when Root or Data is missing or
     * parsing throws. It returns an empty list when Data exists but Listings or Listing is
     * missing.
     */
    public static List<ItemRecord> parseListings(String jsonResponse) {
        try {
            // The text is parsed into a JSONObject first, and malformed JSON throws into the catch
            // blocks below, which leads to null.
            JSONObject root = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(jsonResponse), "Root");
            if (root != null) {
                JSONObject data = JsonUtils.optJsonObject(root, "Data");
                if (data != null) {
                    // The list is created only once Data is found. From here on, a missing branch
                    // yields an empty list instead of null.
                    List<ItemRecord> result = new ArrayList<ItemRecord>();

                    JSONObject listings = JsonUtils.optJsonObject(data, "Listings");
                    if (listings != null) {
                        JSONArray listingArray = JsonUtils.optJsonArray(listings, "Listing");
                        if (listingArray != null) {
                            for (int k = 0; k < listingArray.length(); k++) {
                                // Array entries that are not JSON objects are skipped, so the
                                // result can be shorter than the array.
                                JSONObject listingEntity = listingArray.optJSONObject(k);
                                if (listingEntity != null) {
                                    ItemRecord listing = parseListing(listingEntity);
                                    if (listing != null) {
                                        result.add(listing);
                                    }
                                }
                            }
                        }
                    }

                    return result;
                }
            }
        } catch (JSONException e) {
            // Both catch blocks print and log the error in the same way and then fall through to
            // return null.
            e.printStackTrace();
            Log.d("HotpotManager", e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("HotpotManager", e.toString());
        }

        return null;
    }

    /**
     * Parses a detail response into a ShopInfo. Response keys are stored in the fields named
     * here. Missing string keys become "" through optString. Returns null when Root or Data is
     * absent or parsing throws.
     */
    public static ShopInfo parseDetail(String json) {
        try {
            // Same Root and Data gate as parseListings. Without either object, the method returns
            // null without building a ShopInfo.
            JSONObject root = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(json), "Root");
            if (root != null) {
                JSONObject data = JsonUtils.optJsonObject(root, "Data");
                if (data != null) {
                    ShopInfo namedEntry = new ShopInfo();
                    // The IsPremium flag string is kept in descriptionLang1.
                    namedEntry.descriptionLang1 = data.optString("IsPremium");

                    // Each premium photo becomes a PhotoItem with only UrlLarge set, and it is
                    // appended to the reviews list in array order.
                    JSONObject premiumPhotos = JsonUtils.optJsonObject(data, "PremiumPhotos");
                    if (premiumPhotos != null) {
                        JSONArray photoArray = JsonUtils.optJsonArray(premiumPhotos, "Photo");
                        if (photoArray != null) {
                            for (int i = 0; i < photoArray.length(); i++) {
                                JSONObject photo = photoArray.optJSONObject(i);
                                if (photo != null) {
                                    PhotoItem buffetPhoto = new PhotoItem();
                                    buffetPhoto.urlLarge = photo.optString("UrlLarge");
                                    namedEntry.reviews.add(buffetPhoto);
                                }
                            }
                        }
                    }

                    // Article title and body are read first so openStatus can combine them. For
                    // example, title "T" and body "B" give "T\nB", and an empty title leaves just
                    // "B".
                    namedEntry.url = data.optString("PremiumArticleTitle");
                    namedEntry.ratingText = data.optString("PremiumArticleBody");
                    if (namedEntry.url.length() > 0) {
                        namedEntry.openStatus = namedEntry.url + "\n" + namedEntry.ratingText;
                    } else {
                        namedEntry.openStatus = namedEntry.ratingText;
                    }

                    JSONObject poi = JsonUtils.optJsonObject(data, "Poi");
                    if (poi != null) {
                        // The Poi Id is stored in photoUrl.
                        namedEntry.photoUrl = poi.optString("Id");

                        namedEntry.nameLang1 = poi.optString("NameLang1");
                        namedEntry.nameLang2 = poi.optString("NameLang2");
                        // The address goes to websiteUrl/emailAddress and the district to
                        // addressLang1/2, where the detail page and buildAddress read them.
                        namedEntry.websiteUrl = poi.optString("AddressLang1");
                        namedEntry.emailAddress = poi.optString("AddressLang2");

                        // Phone numbers may be separated by ",", " / " or "/"
                        String phoneText = poi.optString("Phone");
                        // The first separator that yields more than one piece is used. For
                        // example, "111 / 222" does not split on ",", splits on " / " into "111"
                        // and "222", and never reaches "/". Pieces keep their surrounding spaces,
                        // so "111, 222" gives "111" and " 222".
                        String[] phoneArray = phoneText.split(",");
                        if (phoneArray.length <= 1) {
                            phoneArray = phoneText.split(" / ");
                        }
                        if (phoneArray.length <= 1) {
                            phoneArray = phoneText.split("/");
                        }
                        // tags is a fresh ArrayList, so callers can change it. An empty phone
                        // string gives a list holding one "" entry, because split never returns an
                        // empty array for "".
                        namedEntry.tags = new ArrayList<String>(Arrays.asList(phoneArray));

                        JSONObject districts = JsonUtils.optJsonObject(poi, "Districts");
                        // District is nested one level inside Districts. addressLang1 and
                        // addressLang2 stay unset when it is absent.
                        JSONObject district = JsonUtils.optJsonObject(districts, "District");
                        if (district != null) {
                            namedEntry.addressLang1 = district.optString("NameLang1");
                            namedEntry.addressLang2 = district.optString("NameLang2");
                        }

                        // Zoom and the coordinates land in the three rating fields. Any value
                        // parseFloatOrDefault cannot read becomes 0.0f.
                        namedEntry.rating = PreferenceParser.parseFloatOrDefault(poi.optString("MapZoom"), 0.0f);
                        namedEntry.ratingFood = PreferenceParser.parseFloatOrDefault(poi.optString("MapLatitude"), 0.0f);
                        namedEntry.ratingService = PreferenceParser.parseFloatOrDefault(poi.optString("MapLongitude"), 0.0f);

                        JSONObject doorPhotos = JsonUtils.optJsonObject(poi, "DoorPhotos");
                        JSONObject doorPhoto = JsonUtils.optJsonObject(doorPhotos, "DoorPhoto");
                        // A DoorPhotoId of "0" is treated as no photo and leaves imageUrl unset. A
                        // missing id reads as "" and is accepted.
                        if (doorPhoto != null && !doorPhoto.optString("DoorPhotoId").equals("0")) {
                            namedEntry.imageUrl = doorPhoto.optString("UrlSquare");
                        }

                        JSONObject conditions = JsonUtils.optJsonObject(poi, "Conditions");
                        if (conditions != null) {
                            JSONArray conditionArray = JsonUtils.optJsonArray(conditions, "Condition");
                            if (conditionArray != null) {
                                // isFirst tracks the first non-null entry, not index 0, so a null
                                // first element does not leave a leading separator.
                                boolean isFirst = true;
                                for (int i = 0; i < conditionArray.length(); i++) {
                                    JSONObject condition = conditionArray.optJSONObject(i);
                                    if (condition != null) {
                                        if (isFirst) {
                                            isFirst = false;

                                            namedEntry.hoursLang1 = condition.optString("NameLang1");
                                            namedEntry.hoursLang2 = condition.optString("NameLang2");
                                        } else {
                                            // Lang1 names are joined with the ideographic comma
                                            // "、", and Lang2 names with ", ". For example, A and B
                                            // give "A、B" and "A, B".
                                            namedEntry.hoursLang1 += "、" + condition.optString("NameLang1");
                                            namedEntry.hoursLang2 += ", " + condition.optString("NameLang2");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Each coupon object becomes one Coupon appended to coupons in array order,
                    // and non-object entries are skipped.
                    JSONObject coupons = JsonUtils.optJsonObject(data, "Coupons");
                    if (coupons != null) {
                        JSONArray couponArray = JsonUtils.optJsonArray(coupons, "Coupon");
                        if (couponArray != null) {
                            for (int i = 0; i < couponArray.length(); i++) {
                                JSONObject couponEntity = couponArray.optJSONObject(i);
                                if (couponEntity != null) {
                                    Coupon coupon = new Coupon();
                                    coupon.couponId = couponEntity.optString("Id");
                                    coupon.couponType = couponEntity.optString("CouponType");

                                    JSONObject title = JsonUtils.optJsonObject(couponEntity, "Title");
                                    if (title != null) {
                                        coupon.couponTitleLang1 = title.optString("NameLang1");
                                        coupon.couponTitleLang2 = title.optString("NameLang2");
                                    }

                                    // The description comes from the lowercase key "value", and
                                    // only the Lang1 field is filled.
                                    coupon.couponDescLang1 = couponEntity.optString("value");
                                    coupon.isMobileCoupon = couponEntity.optString("HasMobile");

                                    JSONObject doorPhotos = JsonUtils.optJsonObject(couponEntity, "DoorPhotos");
                                    JSONObject doorPhoto = JsonUtils.optJsonObject(doorPhotos, "DoorPhoto");
                                    // The same "0" rule as the shop photo applies, but the coupon
                                    // takes the UrlSmall image.
                                    if (doorPhoto != null && !doorPhoto.optString("DoorPhotoId").equals("0")) {
                                        coupon.couponThumbnail = doorPhoto.optString("UrlSmall");
                                    }

                                    coupon.isGuest = couponEntity.optString("IsGuest");

                                    namedEntry.coupons.add(coupon);
                                }
                            }
                        }
                    }

                    // Everything from here to the return, including the plan details, is read only
                    // when HotpotDetails is present.
                    JSONObject hotpotDetails = JsonUtils.optJsonObject(data, "HotpotDetails");
                    if (hotpotDetails != null) {

                        JSONObject listings = JsonUtils.optJsonObject(hotpotDetails, "Listings");
                        if (listings != null) {
                            JSONArray listingArray = JsonUtils.optJsonArray(listings, "Listing");
                            if (listingArray != null) {

                                boolean isFirst = true;
                                for (int i = 0; i < listingArray.length(); i++) {
                                    JSONObject listingEntity = listingArray.optJSONObject(i);
                                    if (listingEntity != null) {
                                        if (isFirst) {
                                            isFirst = false;

                                            // Listing names are joined into priceRangeLang1 and
                                            // priceRangeLang2 with the same first-entry rule and
                                            // separators as the conditions.
                                            namedEntry.priceRangeLang1 = listingEntity.optString("NameLang1");
                                            namedEntry.priceRangeLang2 = listingEntity.optString("NameLang2");
                                        } else {
                                            namedEntry.priceRangeLang1 += "、" + listingEntity.optString("NameLang1");
                                            namedEntry.priceRangeLang2 += ", " + listingEntity.optString("NameLang2");
                                        }
                                    }
                                }
                            }
                        }

                        JSONObject recommendedDishes = JsonUtils.optJsonObject(hotpotDetails, "RecommendedDishes");
                        if (recommendedDishes != null) {
                            JSONArray recommendedDishArray = JsonUtils.optJsonArray(recommendedDishes, "RecommendedDish");
                            if (recommendedDishArray != null) {

                                boolean isFirst = true;
                                for (int i = 0; i < recommendedDishArray.length(); i++) {
                                    JSONObject recommendedDish = recommendedDishArray.optJSONObject(i);
                                    if (recommendedDish != null) {
                                        if (isFirst) {
                                            isFirst = false;

                                            // Recommended dish names are joined into the cuisine
                                            // fields.
                                            namedEntry.cuisineLang1 = recommendedDish.optString("NameLang1");
                                            namedEntry.cuisineLang2 = recommendedDish.optString("NameLang2");
                                        } else {
                                            namedEntry.cuisineLang1 += "、" + recommendedDish.optString("NameLang1");
                                            namedEntry.cuisineLang2 += ", " + recommendedDish.optString("NameLang2");
                                        }
                                    }
                                }
                            }
                        }

                        JSONObject themeFoods = JsonUtils.optJsonObject(hotpotDetails, "ThemeFoods");
                        if (themeFoods != null) {
                            JSONArray themeFoodArray = JsonUtils.optJsonArray(themeFoods, "ThemeFood");
                            if (themeFoodArray != null) {

                                boolean isFirst = true;
                                for (int i = 0; i < themeFoodArray.length(); i++) {
                                    JSONObject themeFood = themeFoodArray.optJSONObject(i);
                                    if (themeFood != null) {
                                        if (isFirst) {
                                            isFirst = false;

                                            // Theme food names are joined into the district
                                            // fields. Poi's district names were already placed in
                                            // addressLang1 and addressLang2.
                                            namedEntry.districtLang1 = themeFood.optString("NameLang1");
                                            namedEntry.districtLang2 = themeFood.optString("NameLang2");
                                        } else {
                                            namedEntry.districtLang1 += "、" + themeFood.optString("NameLang1");
                                            namedEntry.districtLang2 += ", " + themeFood.optString("NameLang2");
                                        }
                                    }
                                }
                            }
                        }

                        // UnlimitedPlanDetails is read from data, not from hotpotDetails, yet it
                        // sits inside the HotpotDetails check. A reply without HotpotDetails
                        // therefore gets no menuItems.
                        JSONObject unlimitedPlanDetails = JsonUtils.optJsonObject(data, "UnlimitedPlanDetails");
                        if (unlimitedPlanDetails != null) {
                            JSONArray unlimitedPlanArray = JsonUtils.optJsonArray(unlimitedPlanDetails, "UnlimitedPlanDetail");
                            if (unlimitedPlanArray != null) {
                                for (int i = 0; i < unlimitedPlanArray.length(); i++) {
                                    JSONObject unlimitedPlan = unlimitedPlanArray.optJSONObject(i);
                                    if (unlimitedPlan != null) {
                                        // Each plan object becomes one PoiPhoto holding six text
                                        // fields, appended to menuItems in array order.
                                        PoiPhoto timeSlot = new PoiPhoto();
                                        timeSlot.timeCategory = unlimitedPlan.optString("TimeCategory");
                                        timeSlot.timeDescription = unlimitedPlan.optString("TimeDescription");
                                        timeSlot.priceDescription = unlimitedPlan.optString("PriceDescription");
                                        timeSlot.themeTitle = unlimitedPlan.optString("ThemeTitle");
                                        timeSlot.themeFood = unlimitedPlan.optString("ThemeFood");
                                        timeSlot.description = unlimitedPlan.optString("Description");

                                        namedEntry.menuItems.add(timeSlot);
                                    }
                                }
                            }
                        }
                    }

                    return namedEntry;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("HotpotManager", e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("HotpotManager", e.toString());
        }

        return null;
    }

    /**
     * Returns the paging summary of a list reply. It gives null when Root, Data or Listings is
     * missing or parsing throws, and otherwise whatever CouponParser.parsePaging returns.
     */
    public static CouponListResult parseListingSummary(String jsonResponse) {
        try {
            JSONObject root = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(jsonResponse), "Root");
            if (root != null) {
                JSONObject data = JsonUtils.optJsonObject(root, "Data");
                if (data != null) {
                    JSONObject listings = JsonUtils.optJsonObject(data, "Listings");
                    if (listings != null) {
                        // The whole Listings object is passed on, so parsePaging sees both the
                        // paging keys and the Listing array.
                        return CouponParser.parsePaging(listings);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("HotpotManager", e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("HotpotManager", e.toString());
        }

        return null;
    }

    /**
     * Never returns null. Keys that are absent leave their fields as optString "" or as set by
     * ItemRecord. Map values pass through parseFloatOrDefault with 0.0f as the fallback.
     */
    public static ItemRecord parseListing(JSONObject listingEntity) {
        ItemRecord res = new ItemRecord();

        // The listing Id is kept in code, and the map zoom and coordinates go to scaleX, scaleY
        // and scaleZ.
        res.code = listingEntity.optString("Id");
        res.scaleX = PreferenceParser.parseFloatOrDefault(listingEntity.optString("MapZoom"), 0.0f);
        res.scaleY = PreferenceParser.parseFloatOrDefault(listingEntity.optString("MapLatitude"), 0.0f);
        res.scaleZ = PreferenceParser.parseFloatOrDefault(listingEntity.optString("MapLongitude"), 0.0f);
        res.hoursLang1 = listingEntity.optString("IsPremium");
        res.sourceText = listingEntity.optString("Phone");

        // The description sits three levels down, under TopSubListing, DataDoc and SubListing.
        // hoursLang2 is set only when the whole chain exists.
        JSONObject topSubListing = JsonUtils.optJsonObject(listingEntity, "TopSubListing");
        JSONObject dataDoc = JsonUtils.optJsonObject(topSubListing, "DataDoc");
        JSONObject subListing = JsonUtils.optJsonObject(dataDoc, "SubListing");
        if (subListing != null) {
            res.hoursLang2 = subListing.optString("Description");
        }

        JSONObject poi = JsonUtils.optJsonObject(listingEntity, "Poi");
        if (poi != null) {
            // Price text fills districtLang1 and the two city fields; the place names fill
            // displayName and shortName.
            res.districtLang1 = poi.optString("Price");
            res.cityLang1 = poi.optString("PriceDescription");
            res.cityLang2 = poi.optString("PriceDescriptionLang2");
            res.displayName = poi.optString("NameLang1");
            res.shortName = poi.optString("NameLang2");
            res.line3 = poi.optString("AwardStatus");

            // The district's NameLang1 goes to region and its NameLang2 to addressLang1, so the
            // pair is split across differently named fields.
            JSONObject districts = JsonUtils.optJsonObject(poi, "Districts");
            JSONObject district = JsonUtils.optJsonObject(districts, "District");
            if (district != null) {
                res.region = district.optString("NameLang1");
                res.addressLang1 = district.optString("NameLang2");
            }

            JSONObject doorPhoto = JsonUtils.optJsonObject(poi, "DoorPhoto");
            // Here DoorPhoto sits directly under Poi, not under DoorPhotos as in parseDetail, and
            // its UrlSquare goes to contactName unless the id is "0".
            if (doorPhoto != null && !doorPhoto.optString("DoorPhotoId").equals("0")) {
                res.contactName = doorPhoto.optString("UrlSquare");
            }

            JSONObject tableMapPromotionPoi = JsonUtils.optJsonObject(poi, "TableMapPromotionPoi");
            if (tableMapPromotionPoi != null) {
                res.taxLang1 = tableMapPromotionPoi.optString("NameLang1");
                res.taxLang2 = tableMapPromotionPoi.optString("NameLang2");
            }

            JSONObject coupons = JsonUtils.optJsonObject(poi, "Coupons");
            // Only a single Coupon object is read, not an array, and its names go to zipLang1 and
            // zipLang2.
            JSONObject coupon = JsonUtils.optJsonObject(coupons, "Coupon");
            if (coupon != null) {
                res.zipLang1 = coupon.optString("NameLang1");
                res.zipLang2 = coupon.optString("NameLang2");
            }
        }

        JSONObject categories = JsonUtils.optJsonObject(poi, "Categories");
        if (categories != null) {
            JSONArray categoryArray = JsonUtils.optJsonArray(categories, "Category");
            if (categoryArray != null) {
                for (int i = 0; i < categoryArray.length(); i++) {
                    JSONObject category = categoryArray.optJSONObject(i);
                    if (category != null) {
                        // At most two category names are kept. For example, categories A, B, C and
                        // D give "A、B..." and "A, B...". Index 2 only adds "...", and later
                        // indexes change nothing.
                        switch (i) {
                            case 0:
                                res.stateLang1 = category.optString("NameLang1");
                                res.stateLang2 = category.optString("NameLang2");
                                break;
                            case 1:
                                res.stateLang1 += "、" + category.optString("NameLang1");
                                res.stateLang2 += ", " + category.optString("NameLang2");
                                break;
                            case 2:
                                res.stateLang1 += "...";
                                res.stateLang2 += "...";
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }

        // These feature flags are copied as raw strings without conversion.
        res.linkLang2 = listingEntity.optString("LiveTV");
        res.keywordLang1 = listingEntity.optString("VipRoom");
        res.keywordLang2 = listingEntity.optString("OnePersonOnePot");
        res.typeLang1 = listingEntity.optString("OutDoorSeats");

        return res;
    }

    /**
     * Stores a code-list reply in its local table. The table is chosen by the System.Check value
     * matching one of five method names. A missing System object leaves check as "", so nothing is
     * saved. Every error, including database errors thrown by the save methods, is caught and
     * logged here.
     */
    public static void handleSystemResponse(String response) {
        try {
            JSONObject root = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(response), "Root");
            if (root != null) {
                String check = "";

                JSONObject system = JsonUtils.optJsonObject(root, "System");
                if (system != null) {
                    check = system.optString("Check");
                }

                JSONObject data = JsonUtils.optJsonObject(root, "Data");

                // The checks are independent ifs. Since check equals at most one name, at most one
                // table is rebuilt per reply.
                if (check.equals("or.code.hotpot.category.getlist")) {
                    saveCategories(data);
                }

                if (check.equals("or.code.hotpot.condition.getlist")) {
                    saveConditions(data);
                }

                if (check.equals("or.code.hotpot.food.getlist")) {
                    saveFoods(data);
                }

                if (check.equals("or.code.hotpot.minpricerange.getlist")) {
                    saveMinPriceRanges(data);
                }

                if (check.equals("or.code.hotpot.maxpricerange.getlist")) {
                    saveMaxPriceRanges(data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("HotpotManager", e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("HotpotManager", e.toString());
        }
    }

    /**
     * Replaces Hotpot_Category with the reply's categories, dropping and recreating the table and
     * then inserting one row per object entry. Exceptions go up to handleSystemResponse.
     */
    private static void saveCategories(JSONObject categories) throws Exception {
        JSONObject categoriesList = JsonUtils.optJsonObject(categories, "Categories");
        if (categoriesList != null) {
            JSONArray categoryArray = JsonUtils.optJsonArray(categoriesList, "Category");
            // An empty or missing array returns before touching the database, so the previously
            // cached table survives.
            if (categoryArray != null && categoryArray.length() > 0) {
                String query = "DROP TABLE IF EXISTS " + "Hotpot_Category";
                SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
                Object db;

                if (dbHelper != null) {
                    db = dbHelper.getWritableDatabase();
                    // The drop, create and inserts all run between SettingsStore's begin and end
                    // write transaction calls, on the same database object.
                    SettingsStore.getInstance().beginWriteTransaction(((SQLiteDatabase) db));
                    if (!(db instanceof SQLiteDatabase)) {
                        ((SQLiteDatabase) db).execSQL(query);
                    } else {
                        SQLiteInstrumentation.execSQL((SQLiteDatabase) db, query);
                    }

                    // All columns are Text, and ids are stored as the strings optString returns.
                    query = "CREATE TABLE " + "Hotpot_Category" + " (Id Text, NameLang1 Text, NameLang2 Text)";
                    if (!(db instanceof SQLiteDatabase)) {
                        ((SQLiteDatabase) db).execSQL(query);
                    } else {
                        SQLiteInstrumentation.execSQL((SQLiteDatabase) db, query);
                    }

                    for (int i = 0; i < categoryArray.length(); i++) {
                        JSONObject cell = categoryArray.optJSONObject(i);
                        if (cell != null) {
                            ContentValues values = new ContentValues();
                            // Missing keys are stored as "", because optString returns "" rather
                            // than null.
                            values.put("Id", cell.optString("Id"));
                            values.put("NameLang1", cell.optString("NameLang1"));
                            values.put("NameLang2", cell.optString("NameLang2"));

                            if (!(db instanceof SQLiteDatabase)) {
                                ((SQLiteDatabase) db).insert("Hotpot_Category", null, values);
                            } else {
                                SQLiteInstrumentation.insert((SQLiteDatabase) db, "Hotpot_Category", null, values);
                            }
                        }
                    }

                    // The transaction is closed only after the last insert.
                    SettingsStore.getInstance().endWriteTransaction(((SQLiteDatabase) db));
                }
            }
        }
    }

    /**
     * Replaces Hotpot_Condition. Its QueryName and ParameterName columns are what buildFilterQuery
     * uses, through loadConditions, to turn condition ids into query parameters.
     */
    private static void saveConditions(JSONObject conditions) throws Exception {
        JSONObject conditionsList = JsonUtils.optJsonObject(conditions, "Conditions");
        if (conditionsList != null) {
            JSONArray conditionArray = JsonUtils.optJsonArray(conditionsList, "Condition");
            if (conditionArray != null && conditionArray.length() > 0) {
                String query = "DROP TABLE IF EXISTS " + "Hotpot_Condition";
                SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
                Object db;

                if (dbHelper != null) {
                    db = dbHelper.getWritableDatabase();
                    SettingsStore.getInstance().beginWriteTransaction(((SQLiteDatabase) db));

                    if (!(db instanceof SQLiteDatabase)) {
                        ((SQLiteDatabase) db).execSQL(query);
                    } else {
                        SQLiteInstrumentation.execSQL((SQLiteDatabase) db, query);
                    }

                    // loadConditions reads these columns by position in its own column array, so
                    // renaming a column here means changing it there too.
                    query = "CREATE TABLE " + "Hotpot_Condition" + " (Id Text, NameLang1 Text, NameLang2 Text, QueryName Text, ParameterName Text)";

                    if (!(db instanceof SQLiteDatabase)) {
                        ((SQLiteDatabase) db).execSQL(query);
                    } else {
                        SQLiteInstrumentation.execSQL((SQLiteDatabase) db, query);
                    }

                    for (int i = 0; i < conditionArray.length(); i++) {
                        JSONObject cell = conditionArray.optJSONObject(i);
                        if (cell != null) {
                            ContentValues values = new ContentValues();
                            values.put("Id", cell.optString("Id"));
                            values.put("NameLang1", cell.optString("NameLang1"));
                            values.put("NameLang2", cell.optString("NameLang2"));
                            values.put("QueryName", cell.optString("QueryName"));
                            values.put("ParameterName", cell.optString("ParameterName"));

                            if (!(db instanceof SQLiteDatabase)) {
                                ((SQLiteDatabase) db).insert("Hotpot_Condition", null, values);
                            } else {
                                SQLiteInstrumentation.insert((SQLiteDatabase) db, "Hotpot_Condition", null, values);
                            }
                        }
                    }

                    SettingsStore.getInstance().endWriteTransaction(((SQLiteDatabase) db));
                }
            }
        }
    }

    /**
     * Replaces Hotpot_Food from ListCategoryItems. The reply keys differ from the column names,
     * for example ListingCategoryId is stored as Id.
     */
    private static void saveFoods(JSONObject foods) throws Exception {
        JSONObject foodsList = JsonUtils.optJsonObject(foods, "ListCategoryItems");
        if (foodsList != null) {
            JSONArray foodArray = JsonUtils.optJsonArray(foodsList, "ListCategoryItem");
            if (foodArray != null && foodArray.length() > 0) {
                String query = "DROP TABLE IF EXISTS " + "Hotpot_Food";
                SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
                Object db;

                if (dbHelper != null) {
                    db = dbHelper.getWritableDatabase();
                    SettingsStore.getInstance().beginWriteTransaction(((SQLiteDatabase) db));

                    if (!(db instanceof SQLiteDatabase)) {
                        ((SQLiteDatabase) db).execSQL(query);
                    } else {
                        SQLiteInstrumentation.execSQL((SQLiteDatabase) db, query);
                    }

                    query = "CREATE TABLE " + "Hotpot_Food" + " (Id Text, GroupId Text, Status Text, NameLang1 Text, NameLang2 Text)";

                    if (!(db instanceof SQLiteDatabase)) {
                        ((SQLiteDatabase) db).execSQL(query);
                    } else {
                        SQLiteInstrumentation.execSQL((SQLiteDatabase) db, query);
                    }

                    for (int i = 0; i < foodArray.length(); i++) {
                        JSONObject cell = foodArray.optJSONObject(i);
                        if (cell != null) {
                            ContentValues values = new ContentValues();
                            values.put("Id", cell.optString("ListingCategoryId"));
                            values.put("GroupId", cell.optString("ListCategoryGroupId"));
                            values.put("NameLang1", cell.optString("NameLang1"));
                            values.put("NameLang2", cell.optString("NameLang2"));
                            // Status is derived, not read: an empty NameLang2 gives "20" and any
                            // other value gives "10". For example, NameLang2 "Beef" stores "10".
                            values.put("Status", StringUtils.isEmpty(cell.optString("NameLang2")) ? "20" : "10");

                            if (!(db instanceof SQLiteDatabase)) {
                                ((SQLiteDatabase) db).insert("Hotpot_Food", null, values);
                            } else {
                                SQLiteInstrumentation.insert((SQLiteDatabase) db, "Hotpot_Food", null, values);
                            }
                        }
                    }

                    SettingsStore.getInstance().endWriteTransaction(((SQLiteDatabase) db));
                }
            }
        }
    }

    /**
     * Replaces Buffet_MinPriceRange from PriceRanges, taking Id from PriceRangeId.
     */
    private static void saveMinPriceRanges(JSONObject ranges) throws Exception {
        JSONObject rangesList = JsonUtils.optJsonObject(ranges, "PriceRanges");
        if (rangesList != null) {
            JSONArray rangeArray = JsonUtils.optJsonArray(rangesList, "PriceRange");
            if (rangeArray != null && rangeArray.length() > 0) {
                String query = "DROP TABLE IF EXISTS " + "Buffet_MinPriceRange";
                SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
                Object db;

                if (dbHelper != null) {
                    db = dbHelper.getWritableDatabase();
                    SettingsStore.getInstance().beginWriteTransaction(((SQLiteDatabase) db));

                    if (!(db instanceof SQLiteDatabase)) {
                        ((SQLiteDatabase) db).execSQL(query);
                    } else {
                        SQLiteInstrumentation.execSQL((SQLiteDatabase) db, query);
                    }

                    query = "CREATE TABLE " + "Buffet_MinPriceRange" + " (Id Text, NameLang1 Text, NameLang2 Text)";

                    if (!(db instanceof SQLiteDatabase)) {
                        ((SQLiteDatabase) db).execSQL(query);
                    } else {
                        SQLiteInstrumentation.execSQL((SQLiteDatabase) db, query);
                    }

                    for (int i = 0; i < rangeArray.length(); i++) {
                        JSONObject cell = rangeArray.optJSONObject(i);
                        if (cell != null) {
                            ContentValues values = new ContentValues();
                            values.put("Id", cell.optString("PriceRangeId"));
                            values.put("NameLang1", cell.optString("NameLang1"));
                            values.put("NameLang2", cell.optString("NameLang2"));

                            if (!(db instanceof SQLiteDatabase)) {
                                ((SQLiteDatabase) db).insert("Buffet_MinPriceRange", null, values);
                            } else {
                                SQLiteInstrumentation.insert((SQLiteDatabase) db, "Buffet_MinPriceRange", null, values);
                            }
                        }
                    }

                    SettingsStore.getInstance().endWriteTransaction(((SQLiteDatabase) db));
                }
            }
        }
    }

    /**
     * Does the same as saveMinPriceRanges, but writes to Buffet_MaxPriceRange. Both read the same
     * PriceRanges keys, so which table is filled depends only on the Check value.
     */
    private static void saveMaxPriceRanges(JSONObject ranges) throws Exception {
        JSONObject rangesList = JsonUtils.optJsonObject(ranges, "PriceRanges");
        if (rangesList != null) {
            JSONArray rangeArray = JsonUtils.optJsonArray(rangesList, "PriceRange");
            if (rangeArray != null && rangeArray.length() > 0) {
                String query = "DROP TABLE IF EXISTS " + "Buffet_MaxPriceRange";
                SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
                Object db;

                if (dbHelper != null) {
                    db = dbHelper.getWritableDatabase();
                    SettingsStore.getInstance().beginWriteTransaction(((SQLiteDatabase) db));

                    if (!(db instanceof SQLiteDatabase)) {
                        ((SQLiteDatabase) db).execSQL(query);
                    } else {
                        SQLiteInstrumentation.execSQL((SQLiteDatabase) db, query);
                    }

                    query = "CREATE TABLE " + "Buffet_MaxPriceRange" + " (Id Text, NameLang1 Text, NameLang2 Text)";

                    if (!(db instanceof SQLiteDatabase)) {
                        ((SQLiteDatabase) db).execSQL(query);
                    } else {
                        SQLiteInstrumentation.execSQL((SQLiteDatabase) db, query);
                    }

                    for (int i = 0; i < rangeArray.length(); i++) {
                        JSONObject cell = rangeArray.optJSONObject(i);
                        if (cell != null) {
                            ContentValues values = new ContentValues();
                            values.put("Id", cell.optString("PriceRangeId"));
                            values.put("NameLang1", cell.optString("NameLang1"));
                            values.put("NameLang2", cell.optString("NameLang2"));

                            if (!(db instanceof SQLiteDatabase)) {
                                ((SQLiteDatabase) db).insert("Buffet_MaxPriceRange", null, values);
                            } else {
                                SQLiteInstrumentation.insert((SQLiteDatabase) db, "Buffet_MaxPriceRange", null, values);
                            }
                        }
                    }

                    SettingsStore.getInstance().endWriteTransaction(((SQLiteDatabase) db));
                }
            }
        }
    }

    /**
     * Finds categories whose NameLang1 or NameLang2 contains the given text. It returns null when
     * there is no database helper. A null name is concatenated as the text "null".
     */
    public static List<CodeItem> searchCategories(String name) {
        // Quotes are doubled so the search text stays inside the SQL string literal
        String escapedName = name != null ? name.replace("'", "''") : null;
        // For example, "Tom's" becomes "(NameLang1 like '%%Tom''s%%' or NameLang2 like
        // '%%Tom''s%%')". In LIKE, "%%" is two wildcards and matches the same as one.
        return queryTable("Hotpot_Category", "(NameLang1 like '%%" + escapedName + "%%' or NameLang2 like '%%" + escapedName + "%%')");
    }

    /**
     * Reads every Hotpot_Condition row into CodeItems. It returns null when SettingsStore has no
     * database helper, and an empty list when the table has no rows.
     */
    public static List<CodeItem> loadConditions() {
        List<CodeItem> list_codeItem = null;

        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        if (dbHelper != null) {
            Object db = dbHelper.getReadableDatabase();
            // The getString indexes below follow this array, not the table's column order.
            String[] columns = new String[]{"Id", "NameLang1", "NameLang2", "QueryName", "ParameterName"};
            Cursor c;
            if (!(db instanceof SQLiteDatabase)) {
                c = ((SQLiteDatabase) db).query("Hotpot_Condition", columns, null, null, null, null, null, null);
            } else {
                c = SQLiteInstrumentation.query((SQLiteDatabase) db, "Hotpot_Condition", columns, null, null, null, null, null, null);
            }
            // On an empty result moveToFirst finds no row and isAfterLast is true, so the loop is
            // skipped and the list stays empty.
            c.moveToFirst();
            list_codeItem = new ArrayList<CodeItem>();

            while (!c.isAfterLast()) {
                CodeItem codeItem = new CodeItem();

                codeItem.searchId = c.getString(0);
                codeItem.nameLang1 = c.getString(1);
                codeItem.nameLang2 = c.getString(2);
                codeItem.queryName = c.getString(3);
                codeItem.parameterName = c.getString(4);

                list_codeItem.add(codeItem);
                c.moveToNext();
            }

            // The cursor is closed only after the loop; the database itself is left open.
            c.close();
        }

        return list_codeItem;
    }

    /**
     * Reads every Hotpot_Food row, including GroupId and the derived Status. It returns null
     * without a database helper.
     */
    public static List<CodeItem> loadFoods() {
        List<CodeItem> list_codeItem = null;

        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        if (dbHelper != null) {
            Object db = dbHelper.getReadableDatabase();
            // This order differs from the CREATE TABLE order in saveFoods, and the indexes below
            // follow this array.
            String[] columns = new String[] {"Id", "GroupId", "Status", "NameLang1", "NameLang2"};
            Cursor c;
            if (!(db instanceof SQLiteDatabase)) {
                c = ((SQLiteDatabase) db).query("Hotpot_Food", columns, null, null, null, null, null, null);
            } else {
                c = SQLiteInstrumentation.query((SQLiteDatabase) db, "Hotpot_Food", columns, null, null, null, null, null, null);
            }
            c.moveToFirst();
            list_codeItem = new ArrayList<CodeItem>();

            while (!c.isAfterLast()) {
                CodeItem codeItem = new CodeItem();

                codeItem.searchId = c.getString(0);
                codeItem.groupId = c.getString(1);
                codeItem.statusCode = c.getString(2);
                codeItem.nameLang1 = c.getString(3);
                codeItem.nameLang2 = c.getString(4);

                list_codeItem.add(codeItem);
                c.moveToNext();
            }

            c.close();
        }

        return list_codeItem;
    }

    /**
     * Reads all rows of Hotpot_MinPriceRange through queryTable with no filter.
     */
    public List<CodeItem> loadMinPriceRanges() {
        return queryTable("Hotpot_MinPriceRange", null);
    }

    /**
     * Reads all rows of Hotpot_MaxPriceRange through queryTable with no filter.
     */
    public List<CodeItem> loadMaxPriceRanges() {
        return queryTable("Hotpot_MaxPriceRange", null);
    }

    /**
     * Shared reader for tables with Id, NameLang1 and NameLang2 columns. selection is raw SQL
     * placed into the WHERE clause, and null selects every row. It returns null when there is no
     * database helper.
     */
    private static List<CodeItem> queryTable(String tableName, String selection) {
        List<CodeItem> codeItemList = null;
        SQLiteOpenHelper dbHelper = SettingsStore.getInstance().getDbHelper();
        Object db;


        if (dbHelper != null) {
            db = dbHelper.getReadableDatabase();
            Cursor c;
            // The queried table must have these three columns, and only these fields of each
            // CodeItem are filled.
            String[] columns = new String[] {"Id", "NameLang1", "NameLang2"};
            if (!(db instanceof SQLiteDatabase)) {
                c = ((SQLiteDatabase) db).query(tableName, columns, selection, null, null, null, null, null);
            } else {
                c = SQLiteInstrumentation.query((SQLiteDatabase) db, tableName, columns, selection, null, null, null, null, null);
            }

            // The same empty-cursor handling applies as in loadConditions: no rows gives an empty
            // list, not null.
            c.moveToFirst();
            codeItemList = new ArrayList<CodeItem>();
            while (!c.isAfterLast()) {
                CodeItem codeItem = new CodeItem();
                codeItem.searchId = c.getString(0);
                codeItem.nameLang1 = c.getString(1);
                codeItem.nameLang2 = c.getString(2);
                codeItemList.add(codeItem);
                c.moveToNext();
            }

            c.close();
        }

        return codeItemList;
    }
}
