/*
 * Builds POI list requests for the restaurant API and parses the JSON replies into records,
 * slides, paging, banners and a token. Request builders fill an ApiRequest from their arguments
 * and settings, add page and api_sig last, pass it to a new ApiTask through sendPost and return
 * the task, whose ResultListener gets the reply. Most list builders also keep the request as
 * currentRequest and under a caller key in requestsByIndex, so later pages can re-send the same
 * query. Parsers that take response text walk Root then Data, returning null when either is
 * missing or an exception is caught.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.restaurant.NearbyListActivity;
import com.norvitix.android.ph.activity.restaurant.NearbyListNoUpdateActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance from getInstance holds the paging state. The static builders and parsers
 * need no instance and never touch that state.
 */
public class CouponParser {
    private static final String TAG = "RestaurantManager";
    /**
     * Compared with the CurrentRegion setting in the "in" branch of formatAddress.
     */
    private static final String regionId602 = "602";
    private static final String regionId603 = "603";
    private static final String regionId604 = "604";
    /**
     * Created by getInstance on first use and held in a static field, so every caller shares the
     * same requestsByIndex and currentRequest.
     */
    private static CouponParser instance = null;
    /**
     * Maps the int each list screen passes as classHashCode to the last request that screen
     * stored. This lets buildPageRequestById page one screen's query after another screen has
     * built its own. Building again under the same key replaces the entry, and it stays until
     * removeRequest gets that key.
     */
    private Map<Integer, ApiRequest> requestsByIndex = new HashMap();
    /**
     * The request that buildPageRequest re-sends. Every storing builder and selectRequest set it.
     * It is null until one of them runs, and then buildPageRequest returns null.
     */
    private ApiRequest currentRequest = null;

    /**
     * SR2_COUPON makes formatAddress choose between the two address lines by language. Every other
     * style gets the regional layout built from line1, district, area and state.
     */
    public enum AddressStyle {
        SR2,
        SR2_MAP,
        SR2_QUICK_PREVIEW,
        SR2_HOTPOT,
        SR2_BUFFET,
        SR2_COUPON,
        SHARING
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static CouponParser getInstance() {
        if (instance == null) {
            instance = new CouponParser();
        }
        return instance;
    }

    /**
     * Re-sends currentRequest with a new page number and returns the task. Returns null, sending
     * nothing, when no request has been stored yet. The request object is changed in place, so any
     * requestsByIndex key holding the same object also sees the new page on its next use.
     */
    public ApiTask buildPageRequest(Context context, int page, boolean silent, ResultListener listener) {
        if (this.currentRequest == null) {
            return null;
        }
        // page goes to removeParams before it is added again, so the request carries the caller's
        // page rather than the one from the previous send.
        List<String> skip = new ArrayList();
        skip.add("page");
        this.currentRequest.removeParams(skip);
        this.currentRequest.addParam("page", Integer.valueOf(page));
        // api_sig comes from getLegacyQuery only after the new page has been added, so it is
        // derived with that page already in the request.
        this.currentRequest.addTempParam("api_sig", this.currentRequest.getLegacyQuery());
        // The task carries the caller's listener and silent flag. sendPost receives the request
        // from getSelf, and the same task goes back to the caller.
        ApiTask retValue = new ApiTask(listener, silent, context);
        retValue.sendPost(this.currentRequest.getSelf());
        return retValue;
    }

    /**
     * Pages the request stored under classHashCode the same way buildPageRequest pages
     * currentRequest. An unknown or removed key returns null and sends nothing. currentRequest is
     * left as it is; call selectRequest to change it.
     */
    public ApiTask buildPageRequestById(Context context, int page, boolean silent, ResultListener listener, int classHashCode) {
        ApiRequest request = (ApiRequest) this.requestsByIndex.get(Integer.valueOf(classHashCode));
        if (request == null) {
            return null;
        }
        List<String> skip = new ArrayList();
        skip.add("page");
        request.removeParams(skip);
        request.addParam("page", Integer.valueOf(page));
        request.addTempParam("api_sig", request.getLegacyQuery());
        ApiTask retValue = new ApiTask(listener, silent, context);
        retValue.sendPost(request.getSelf());
        return retValue;
    }

    /**
     * Starts the unfiltered POI list at page 1 with 15 per page, stores the request as current and
     * under classHashCode, and sends it. Here page enters through addTempParam. Later paging
     * through buildPageRequest puts page in with addParam instead.
     */
    public ApiTask buildPoiListRequest(Context context, boolean silent, ResultListener listener, int classHashCode) {
        ApiRequest request = ApiClient.newSr1Request();
        request.addParam("method", "or.poi.getlist");
        request.addParam("ret_info", "addr,default");
        request.addParam("per_page", "15");
        // lang is sent only when the CurrentRegion setting is "0". Its value is empty when
        // CurrentLanguage is "1" and "en" otherwise. Other regions send no lang. The list builders
        // below repeat this rule.
        if (SettingsStore.getSettingString("CurrentRegion").equals("0")) {
            request.addParam("lang", SettingsStore.getSettingString("CurrentLanguage").equals("1") ? "" : "en");
        }
        // Stored before page and api_sig are added. The map and currentRequest hold this same
        // object, so those additions are visible through them as well.
        this.currentRequest = request;
        this.requestsByIndex.put(Integer.valueOf(classHashCode), request);
        request.addTempParam("page", "1");
        request.addTempParam("api_sig", request.getLegacyQuery());
        ApiTask retValue = new ApiTask(listener, silent, context);
        retValue.sendPost(request.getSelf());
        return retValue;
    }

    /**
     * Builds a location search around lat and lng, sends it and returns the task. It carries
     * distance 500, is_spatial 1 and 20 results per page. whatKeyword must not be null, since
     * contains is called on it. The request is kept for paging only when the context is one of the
     * two nearby list activities.
     */
    public ApiTask buildNearbyRequest(Context context, int page, String whatKeyword, String whereKeyword, double lat, double lng, boolean sortByDistance, boolean promoFlag, boolean silent, ResultListener listener, int classHashCode) {
        ApiRequest request = ApiClient.newApiRequest();
        request.addParam("method", "or.poi.getlistbylocation");
        request.addQueryParams(whatKeyword);
        // whereKeyword is skipped when whatKeyword contains the text "keyword". For example,
        // "&keyword_what=abc" drops it, while "&cuisine_id=2" lets it through.
        if (!whatKeyword.contains("keyword")) {
            request.addQueryParams(whereKeyword);
        }
        request.addParam("maplat", String.valueOf(lat));
        request.addParam("maplng", String.valueOf(lng));
        request.addParam("distance", "500");
        request.addParam("is_spatial", "1");
        // promotion_id is added only with promoFlag. order_by is displacementasc when
        // sortByDistance is true and orscoredesc when it is false.
        if (promoFlag) {
            request.addParam("promotion_id", "3");
        }
        if (sortByDistance) {
            request.addParam("order_by", "displacementasc");
        } else {
            request.addParam("order_by", "orscoredesc");
        }
        request.addParam("ret_info", "default,addr,displacement");
        request.addParam("per_page", Integer.valueOf(20));
        if (SettingsStore.getSettingString("CurrentRegion").equals("0")) {
            request.addParam("lang", SettingsStore.getSettingString("CurrentLanguage").equals("1") ? "" : "en");
        }
        // Only the nearby list screens keep the request for later paging
        boolean isNearbyAction = false;
        // A context that is not an AndroidProjectFrameworkActivity, such as a service or
        // application context, leaves isNearbyAction false, so the request is sent but never
        // stored.
        if (context instanceof AndroidProjectFrameworkActivity) {
            AndroidProjectFrameworkActivity base = (AndroidProjectFrameworkActivity) context;
            if ((base instanceof NearbyListActivity) || (base instanceof NearbyListNoUpdateActivity)) {
                isNearbyAction = true;
            } else {
                isNearbyAction = false;
            }
        }
        // A stored request gets api_sig as a temp param, as the other paging builders do. An
        // unstored one gets it through addParam. In both cases page is added first, so
        // getLegacyQuery runs with page present.
        if (isNearbyAction) {
            this.currentRequest = request;
            this.requestsByIndex.put(Integer.valueOf(classHashCode), request);
            request.addParam("page", Integer.valueOf(page));
            request.addTempParam("api_sig", request.getLegacyQuery());
        } else {
            request.addParam("page", Integer.valueOf(page));
            request.addParam("api_sig", request.getLegacyQuery());
        }
        ApiTask retValue = new ApiTask(listener, silent, context);
        retValue.sendPost(request.getSelf());
        return retValue;
    }

    /**
     * Same request as buildNearbyRequest, with poi_id added when poiId is not empty. The rule for
     * storing the request is also the same.
     */
    public ApiTask buildNearbyRequestWithPoi(Context context, int page, String whatKeyword, String whereKeyword, double lat, double lng, boolean sortByDistance, boolean promoFlag, String poiId, boolean silent, ResultListener listener, int classHashCode) {
        ApiRequest request = ApiClient.newApiRequest();
        request.addParam("method", "or.poi.getlistbylocation");
        request.addQueryParams(whatKeyword);
        if (!whatKeyword.contains("keyword")) {
            request.addQueryParams(whereKeyword);
        }
        request.addParam("maplat", String.valueOf(lat));
        request.addParam("maplng", String.valueOf(lng));
        request.addParam("distance", "500");
        request.addParam("is_spatial", "1");
        if (promoFlag) {
            request.addParam("promotion_id", "3");
        }
        if (sortByDistance) {
            request.addParam("order_by", "displacementasc");
        } else {
            request.addParam("order_by", "orscoredesc");
        }
        request.addParam("ret_info", "default,addr,displacement");
        request.addParam("per_page", Integer.valueOf(20));
        if (SettingsStore.getSettingString("CurrentRegion").equals("0")) {
            request.addParam("lang", SettingsStore.getSettingString("CurrentLanguage").equals("1") ? "" : "en");
        }
        // poi_id goes in before page and api_sig, so getLegacyQuery runs with it present. Because
        // a stored request is reused in place, every later page re-sends it.
        if (!StringUtils.isEmpty(poiId)) {
            request.addParam("poi_id", poiId);
        }
        // Only the nearby list screens keep the request for later paging
        boolean isNearbyAction = false;
        if (context instanceof AndroidProjectFrameworkActivity) {
            AndroidProjectFrameworkActivity base = (AndroidProjectFrameworkActivity) context;
            if ((base instanceof NearbyListActivity) || (base instanceof NearbyListNoUpdateActivity)) {
                isNearbyAction = true;
            } else {
                isNearbyAction = false;
            }
        }
        if (isNearbyAction) {
            this.currentRequest = request;
            this.requestsByIndex.put(Integer.valueOf(classHashCode), request);
            request.addParam("page", Integer.valueOf(page));
            request.addTempParam("api_sig", request.getLegacyQuery());
        } else {
            request.addParam("page", Integer.valueOf(page));
            request.addParam("api_sig", request.getLegacyQuery());
        }
        ApiTask retValue = new ApiTask(listener, silent, context);
        retValue.sendPost(request.getSelf());
        return retValue;
    }

    /**
     * Sends one page of the POI list narrowed by a prebuilt filter string, such as one from
     * buildFilterQuery, plus whatever applyConditionFilters adds for the three flags. The request
     * is always stored as current and under classHashCode, so buildPageRequest can fetch later
     * pages with the same filter and conditions.
     */
    public ApiTask buildFilteredPoiListRequest(Context context, int page, String filter, boolean hasCouponFlag, boolean hasReservationFlag, boolean hasAwardFlag, boolean silent, ResultListener listener, int classHashCode) {
        ApiRequest request = ApiClient.newSr1Request();
        request.addParam("method", "or.poi.getlist");
        // filter is passed whole to addQueryParams and is not checked or changed here.
        request.addQueryParams(filter);
        applyConditionFilters(request, hasCouponFlag, hasReservationFlag, hasAwardFlag);
        request.addParam("ret_info", "default,addr,displacement");
        request.addParam("per_page", Integer.valueOf(20));
        if (SettingsStore.getSettingString("CurrentRegion").equals("0")) {
            request.addParam("lang", SettingsStore.getSettingString("CurrentLanguage").equals("1") ? "" : "en");
        }
        this.currentRequest = request;
        this.requestsByIndex.put(Integer.valueOf(classHashCode), request);
        request.addParam("page", Integer.valueOf(page));
        request.addTempParam("api_sig", request.getLegacyQuery());
        ApiTask retValue = new ApiTask(listener, silent, context);
        retValue.sendPost(request.getSelf());
        return retValue;
    }

    /**
     * Like buildFilteredPoiListRequest, but it always sends award from
     * SettingsStore.getRegionAwardStatus. The two flags are mapped directly, without the
     * per-region table in applyConditionFilters: the coupon flag adds condition=havecoupons and
     * the reservation flag adds is_online_booking=1 in every region.
     */
    public ApiTask buildAwardPoiListRequest(Context context, int page, String filter, boolean hasCouponFlag, boolean hasReservationFlag, boolean silent, ResultListener listener, int classHashCode) {
        ApiRequest request = ApiClient.newSr1Request();
        request.addParam("method", "or.poi.getlist");
        request.addQueryParams(filter);
        request.addParam("award", SettingsStore.getRegionAwardStatus());
        if (hasCouponFlag) {
            request.addParam("condition", "havecoupons");
        }
        if (hasReservationFlag) {
            request.addParam("is_online_booking", "1");
        }
        request.addParam("ret_info", "default,addr,displacement");
        request.addParam("per_page", Integer.valueOf(20));
        if (SettingsStore.getSettingString("CurrentRegion").equals("0")) {
            request.addParam("lang", SettingsStore.getSettingString("CurrentLanguage").equals("1") ? "" : "en");
        }
        this.currentRequest = request;
        this.requestsByIndex.put(Integer.valueOf(classHashCode), request);
        request.addParam("page", Integer.valueOf(page));
        request.addTempParam("api_sig", request.getLegacyQuery());
        ApiTask retValue = new ApiTask(listener, silent, context);
        retValue.sendPost(request.getSelf());
        return retValue;
    }

    /**
     * The filter fragment loses "&is_online_booking=1" in exactly the two cases where
     * applyConditionFilters, run just above, has already added is_online_booking=1 itself: in hk, the
     * coupon flag with region code "1", or the reservation flag with region code "0". This keeps
     * the parameter from being sent twice. For example, "&district_id=5&is_online_booking=1"
     * becomes "&district_id=5". This request also always carries promotion_id 3.
     */
    public ApiTask buildOnlineBookingPoiListRequest(Context context, int page, String filter, boolean hasCouponFlag, boolean hasReservationFlag, boolean hasAwardFlag, boolean silent, ResultListener listener, int classHashCode) {
        ApiRequest request = ApiClient.newSr1Request();
        String regionCode = SettingsStore.getCurrentRegion();
        // Here the condition parameters go in before method and the filter, unlike in the other
        // list builders. regionCode is read once beforehand for the hk test that follows.
        applyConditionFilters(request, hasCouponFlag, hasReservationFlag, hasAwardFlag);
        request.addParam("method", "or.poi.getlist");
        if (AppConfig.currentRegion.equals("hk") && ((hasCouponFlag && regionCode.equals("1")) || (hasReservationFlag && regionCode.equals("0")))) {
            String condition = "&is_online_booking=1";
            // replace removes every occurrence of the fragment. A filter without it passes through
            // unchanged.
            if (filter.contains(condition)) {
                filter = filter.replace(condition, "");
            }
        }
        request.addQueryParams(filter);
        request.addParam("promotion_id", "3");
        request.addParam("ret_info", "default,addr,displacement");
        request.addParam("per_page", Integer.valueOf(20));
        if (SettingsStore.getSettingString("CurrentRegion").equals("0")) {
            request.addParam("lang", SettingsStore.getSettingString("CurrentLanguage").equals("1") ? "" : "en");
        }
        this.currentRequest = request;
        this.requestsByIndex.put(Integer.valueOf(classHashCode), request);
        request.addParam("page", Integer.valueOf(page));
        request.addTempParam("api_sig", request.getLegacyQuery());
        ApiTask retValue = new ApiTask(listener, silent, context);
        retValue.sendPost(request.getSelf());
        return retValue;
    }

    /**
     * Uses getlistbylocation when the filter carries "&maplat" and plain getlist otherwise, then
     * adds the condition parameters, stores the request and sends it. buildKeywordQuery writes
     * "&maplat=" only when lat or lng is non-zero, so a keyword query with a position becomes a
     * location search.
     */
    public ApiTask buildSearchPoiListRequest(Context context, int page, String filter, boolean hasCouponFlag, boolean hasReservationFlag, boolean hasAwardFlag, boolean silent, ResultListener listener, int classHashCode) {
        ApiRequest request = ApiClient.newSr1Request();
        if (filter.contains("&maplat")) {
            request.addParam("method", "or.poi.getlistbylocation");
        } else {
            request.addParam("method", "or.poi.getlist");
        }
        request.addQueryParams(filter);
        // Its return value is not kept. applyConditionFilters reads the region itself.
        SettingsStore.getCurrentRegion();
        applyConditionFilters(request, hasCouponFlag, hasReservationFlag, hasAwardFlag);
        request.addParam("ret_info", "default,addr,displacement");
        request.addParam("per_page", Integer.valueOf(20));
        if (SettingsStore.getSettingString("CurrentRegion").equals("0")) {
            request.addParam("lang", SettingsStore.getSettingString("CurrentLanguage").equals("1") ? "" : "en");
        }
        this.currentRequest = request;
        this.requestsByIndex.put(Integer.valueOf(classHashCode), request);
        request.addParam("page", Integer.valueOf(page));
        request.addTempParam("api_sig", request.getLegacyQuery());
        ApiTask retValue = new ApiTask(listener, silent, context);
        retValue.sendPost(request.getSelf());
        return retValue;
    }

    /**
     * Static and never stored, so currentRequest and requestsByIndex are untouched. The auth token
     * comes from the saved user-token setting. api_sig is added after it, so getLegacyQuery runs
     * with the token in place. parseSsoToken reads the reply.
     */
    public static ApiTask buildSsoTokenRequest(Context context, boolean silent, ResultListener listener) {
        ApiRequest request = ApiClient.createApiRequest(false);
        request.addParam("method", "or.auth.user.getssotransittoken");
        request.addParam("auth_token", SettingsStore.getSettingString("NorviTixUserToken"), true);
        request.addParam("api_sig", request.getLegacyQuery());
        ApiTask retValue = new ApiTask(listener, silent, context);
        retValue.sendPost(request.getSelf());
        return retValue;
    }

    /**
     * Builds a keyword search fragment that always ends in "&search_type=ctag". A ready
     * keywordWhat is used as given; an empty one is built from the encoded keyword. For example,
     * keywordWhat "&keyword_what=a", lat 22.3f and lng 114.2f give
     * "&keyword_what=a&maplat=22.3&maplng=114.2&search_type=ctag".
     */
    public static String buildKeywordQuery(String keyword, String district, String keywordWhat, String keywordWhere, float lat, float lng) {
        String retValue;
        if (StringUtils.isEmpty(keywordWhat)) {
            keywordWhat = "&keyword_what=" + UrlEncoder.encode(keyword);
        }
        // Only both coordinates exactly 0 count as no position. One zero and one non-zero value
        // still produce maplat and maplng.
        if (lat == 0.0f && lng == 0.0f) {
            // A non-empty keywordWhere is used as given. Otherwise district is encoded into
            // keyword_where.
            retValue = keywordWhat + (StringUtils.isEmpty(keywordWhere) ? "&keyword_where=" + UrlEncoder.encode(district) : keywordWhere);
        } else {
            retValue = keywordWhat + "&maplat=" + lat + "&maplng=" + lng;
        }
        return retValue + "&search_type=ctag";
    }

    /**
     * Concatenates "&name=value" pairs for each non-empty argument in a fixed order. Returns ""
     * when all are empty. termId is sent as theme_id and priceId as price_range_id. For example,
     * districtId "5", cuisineId "2" and reservationFlag "1" give
     * "&district_id=5&cuisine_id=2&is_online_booking=1".
     */
    public static String buildFilterQuery(String districtId, String district, String landmarkId, String cuisineId, String dishId, String amenityId, String termId, String priceId, String reservationFlag, String keyword, String searchType) {
        String filter = "";
        // district wins over districtId. Both fill district_id, and when both are empty no
        // district is sent.
        if (!StringUtils.isEmpty(district)) {
            filter = "&district_id=" + district;
        } else if (!StringUtils.isEmpty(districtId)) {
            filter = "&district_id=" + districtId;
        }
        if (!StringUtils.isEmpty(landmarkId)) {
            filter = filter + "&landmark_id=" + landmarkId;
        }
        if (!StringUtils.isEmpty(cuisineId)) {
            filter = filter + "&cuisine_id=" + cuisineId;
        }
        if (!StringUtils.isEmpty(dishId)) {
            filter = filter + "&dish_id=" + dishId;
        }
        if (!StringUtils.isEmpty(amenityId)) {
            filter = filter + "&amenity_id=" + amenityId;
        }
        if (!StringUtils.isEmpty(termId)) {
            filter = filter + "&theme_id=" + termId;
        }
        if (!StringUtils.isEmpty(priceId)) {
            filter = filter + "&price_range_id=" + priceId;
        }
        // The flag's text is copied as the value, so "1" yields "&is_online_booking=1", the
        // fragment buildOnlineBookingPoiListRequest may strip.
        if (!StringUtils.isEmpty(reservationFlag)) {
            filter = filter + "&is_online_booking=" + reservationFlag;
        }
        // Of all the values, only keyword is URL-encoded. searchType is added only together with a
        // non-empty keyword, so a searchType alone is dropped.
        if (!StringUtils.isEmpty(keyword)) {
            filter = filter + "&keyword=" + UrlEncoder.encode(keyword);
            if (!StringUtils.isEmpty(searchType)) {
                filter = filter + "&search_type=" + searchType;
            }
        }
        return filter;
    }

    /**
     * Turns a list reply into ItemRecords from Data.Pois.Poi, each marked not sponsored. Returns
     * an empty list when Data has no Pois, and null when Root or Data is missing or parsing
     * throws.
     */
    public static List<ItemRecord> parsePoiList(String responseText) {
        try {
            JSONObject body = JSONObjectInstrumentation.init(responseText);
            JSONObject root = JsonUtils.getJsonObjectOrThrow(body, "Root");
            if (root == null) {
                return null;
            }
            JSONObject data = JsonUtils.optJsonObject(root, "Data");
            if (data == null) {
                return null;
            }
            return appendPois(new ArrayList(), data, false);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("RestaurantManager", e.toString());
            return null;
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.d("RestaurantManager", e2.toString());
            return null;
        }
    }

    /**
     * Reads header text for a corporate account, chain or landmark page. Data.CorpAccount is tried
     * first, then Chain, then Landmark, and only the first one present is used. Each source names
     * its keys differently, but all fill the same five fields, with MobileCoverPhotoUrl going to
     * codeText. Returns null when none of the three exists.
     */
    public static CorpInfo parseCorpAccount(String responseText) {
        try {
            JSONObject body = JSONObjectInstrumentation.init(responseText);
            JSONObject root = JsonUtils.getJsonObjectOrThrow(body, "Root");
            if (root == null) {
                return null;
            }
            JSONObject data = JsonUtils.optJsonObject(root, "Data");
            if (data == null) {
                return null;
            }
            CorpInfo retValue = new CorpInfo();
            JSONObject corpAccount = JsonUtils.optJsonObject(data, "CorpAccount");
            if (corpAccount != null) {
                retValue.nameLang1 = corpAccount.optString("CompanyDescriptionLang1");
                retValue.nameLang2 = corpAccount.optString("CompanyDescriptionLang2");
                retValue.altLang1 = corpAccount.optString("CompanyNameLang1");
                retValue.altLang2 = corpAccount.optString("CompanyNameLang2");
                retValue.codeText = corpAccount.optString("MobileCoverPhotoUrl");
                return retValue;
            }
            JSONObject chain = JsonUtils.optJsonObject(data, "Chain");
            if (chain != null) {
                retValue.nameLang1 = chain.optString("DescriptionLang1");
                retValue.nameLang2 = chain.optString("DescriptionLang2");
                retValue.altLang1 = chain.optString("NameLang1");
                retValue.altLang2 = chain.optString("NameLang2");
                retValue.codeText = chain.optString("MobileCoverPhotoUrl");
                return retValue;
            }
            JSONObject landmark = JsonUtils.optJsonObject(data, "Landmark");
            if (landmark != null) {
                retValue.nameLang1 = landmark.optString("TopicBodyLang1");
                retValue.nameLang2 = landmark.optString("TopicBodyLang2");
                retValue.altLang1 = landmark.optString("NameLang1");
                retValue.altLang2 = landmark.optString("NameLang2");
                retValue.codeText = landmark.optString("MobileCoverPhotoUrl");
                return retValue;
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("RestaurantManager", e.toString());
            return null;
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.d("RestaurantManager", e2.toString());
            return null;
        }
    }

    /**
     * Same as parsePoiList but reads Data.SponsorPois, so every record comes back flagged and with
     * hoursLang1 set to "1".
     */
    public static List<ItemRecord> parseSponsorPoiList(String responseText) {
        try {
            JSONObject body = JSONObjectInstrumentation.init(responseText);
            JSONObject root = JsonUtils.getJsonObjectOrThrow(body, "Root");
            if (root == null) {
                return null;
            }
            JSONObject data = JsonUtils.optJsonObject(root, "Data");
            if (data == null) {
                return null;
            }
            return appendPois(new ArrayList(), data, true);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("RestaurantManager", e.toString());
            return null;
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.d("RestaurantManager", e2.toString());
            return null;
        }
    }

    /**
     * Turns Data.SponsorChains.Chain into SponsorChain records, each flagged, hidden and with
     * hoursLang1 "1". Entries that are not JSON objects are skipped. Returns an empty list when
     * either level is missing. Any exception caught, including one from parseCategories' callee
     * chain, drops the whole list and returns null.
     */
    public static List<SponsorChain> parseSponsorChains(String responseText) {
        try {
            JSONObject body = JSONObjectInstrumentation.init(responseText);
            JSONObject root = JsonUtils.getJsonObjectOrThrow(body, "Root");
            if (root == null) {
                return null;
            }
            JSONObject data = JsonUtils.optJsonObject(root, "Data");
            if (data == null) {
                return null;
            }
            List<SponsorChain> retValue = new ArrayList();
            JSONObject sponsorChains = JsonUtils.optJsonObject(data, "SponsorChains");
            if (sponsorChains != null) {
                JSONArray chains = JsonUtils.optJsonArray(sponsorChains, "Chain");
                if (chains != null) {
                    int i = 0;
                    while (i < chains.length()) {
                        JSONObject chain = chains.optJSONObject(i);
                        if (chain != null) {
                            SponsorChain item = new SponsorChain();
                            item.primaryText = chain.optString("AllBranchesText");
                            item.secondaryText = chain.optString("AllBranchesTextLang2");
                            item.extraOne = chain.optString("ChainId");
                            item.contactName = chain.optString("LogoPhotoURL");
                            item.displayName = chain.optString("NameLang1");
                            item.shortName = chain.optString("NameLang2");
                            item.districtLang1 = chain.optString("Price");
                            item.cityLang1 = chain.optString("PriceDescription");
                            item.cityLang2 = chain.optString("PriceDescriptionLang2");
                            item.extraTwo = chain.optString("RegionId");
                            // The item is added before parseCategories and the sort order fill it
                            // in. The list holds the same object, so those later changes still
                            // reach the caller.
                            if (item != null) {
                                item.flagged = true;
                                item.hidden = true;
                                item.hoursLang1 = "1";
                                retValue.add(item);
                            }
                            // parseCategories takes an ItemRecord, so SponsorChain is one of its
                            // subtypes and gets the same category text that a POI gets.
                            parseCategories(chain, item);
                            if (chain.has("SponsorItemPosition")) {
                                String pos = chain.optString("SponsorItemPosition");
                                if (!StringUtils.isEmpty(pos)) {
                                    try {
                                        // A non-numeric SponsorItemPosition is caught here,
                                        // leaving sortOrder as it was and keeping the chain in the
                                        // list.
                                        item.sortOrder = Integer.parseInt(pos);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        i++;
                    }
                }
            }
            return retValue;
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.d("RestaurantManager", e2.toString());
            return null;
        }
    }

    /**
     * Appends parsed POIs from Data.SponsorPois or Data.Pois to the caller's list and returns that
     * same list. A missing container or Poi array returns the list unchanged. A null list returns
     * null before anything is read. An exception returns null, although items added before it stay
     * in the caller's list.
     */
    public static List<ItemRecord> appendPois(List<ItemRecord> retValue, JSONObject data, boolean isSponsored) {
        if (retValue == null) {
            return null;
        }
        try {
            JSONObject pois = JsonUtils.optJsonObject(data, isSponsored ? "SponsorPois" : "Pois");
            if (pois == null) {
                return retValue;
            }
            JSONArray poiArray = JsonUtils.optJsonArray(pois, "Poi");
            if (poiArray == null) {
                return retValue;
            }
            for (int i = 0; i < poiArray.length(); i++) {
                JSONObject entry = poiArray.optJSONObject(i);
                if (entry != null) {
                    // parsePoi fills the record. Only the sponsored flag and hoursLang1 are set
                    // here, and hoursLang1 is set only for sponsored entries.
                    ItemRecord item = parsePoi(entry);
                    if (item != null) {
                        item.flagged = isSponsored;
                        if (isSponsored) {
                            item.hoursLang1 = "1";
                        }
                        retValue.add(item);
                    }
                }
            }
            return retValue;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("RestaurantManager", e.toString());
            return null;
        }
    }

    /**
     * Counts the entries in Data.SponsorPois.Poi without parsing them. The list argument is only
     * checked for null. A null list, a missing SponsorPois or any exception caught gives 0.
     */
    public static int countSponsorPois(List<ItemRecord> retValue, JSONObject data) {
        int retValue2 = 0;
        if (retValue == null) {
            return 0;
        }
        try {
            JSONObject sponsorPois = JsonUtils.optJsonObject(data, "SponsorPois");
            if (sponsorPois == null) {
                return 0;
            }
            retValue2 = JsonUtils.optJsonArray(sponsorPois, "Poi").length();
            return retValue2;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("RestaurantManager", e.toString());
            return retValue2;
        }
    }

    /**
     * Builds at most three slides from Data.Pois.Poi for a nearby strip. Each slide has name,
     * large door photo, displacement, district, address, phone, scores, award status and the
     * virtual flag, and itemType "17". Returns an empty list when Pois is missing. Returns null
     * when Root or Data is missing or parsing throws.
     */
    public static List<SlideItem> parseNearbyPois(String responseText) {
        try {
            JSONObject body = JSONObjectInstrumentation.init(responseText);
            JSONObject root = JsonUtils.getJsonObjectOrThrow(body, "Root");
            if (root == null) {
                return null;
            }
            JSONObject data = JsonUtils.optJsonObject(root, "Data");
            if (data == null) {
                return null;
            }
            List<SlideItem> retValue = new ArrayList();
            JSONObject pois = JsonUtils.optJsonObject(data, "Pois");
            if (pois != null) {
                JSONArray poiArray = JsonUtils.optJsonArray(pois, "Poi");
                if (poiArray != null) {
                    int i = 0;
                    // The cap counts slides added, not array positions, so skipped non-object
                    // entries do not use up a slot. For [null, a, b, c] this yields a, b and c.
                    while (i < poiArray.length() && retValue.size() < 3) {
                        JSONObject entry = poiArray.optJSONObject(i);
                        if (entry != null) {
                            SlideItem item = new SlideItem();
                            item.itemId = entry.optString("Id");
                            item.itemNameLang1 = entry.optString("NameLang1");
                            item.itemNameLang2 = entry.optString("NameLang2");
                            JSONObject doorPhotos = JsonUtils.optJsonObject(entry, "DoorPhotos");
                            JSONObject door = JsonUtils.optJsonObject(doorPhotos, "DoorPhoto");
                            // A DoorPhotoId of "0" counts as no photo, and itemPhoto is left
                            // unset.
                            if (door != null && !door.optString("DoorPhotoId").equals("0")) {
                                item.itemPhoto = door.optString("UrlLarge");
                            }
                            item.itemDisplacement = entry.optString("Displacement");
                            // Both district names start as "", so a POI without Districts still
                            // carries empty strings instead of unset fields.
                            item.descLang1 = "";
                            item.descLang2 = "";
                            JSONObject districts = JsonUtils.optJsonObject(entry, "Districts");
                            if (districts != null) {
                                JSONObject district = JsonUtils.optJsonObject(districts, "District");
                                if (district != null) {
                                    item.descLang1 = district.optString("NameLang1");
                                    item.descLang2 = district.optString("NameLang2");
                                }
                            }
                            item.subTitleLang1 = entry.optString("AddressLang1");
                            item.subTitleLang2 = entry.optString("AddressLang2");
                            item.imageExtra = entry.optString("Phone");
                            // ScoreSmile, ScoreCry and ScoreOK are stored in bannerUrl, thumbUrl
                            // and iconUrl, which readers of SlideItem must use for these scores.
                            item.bannerUrl = entry.optString("ScoreSmile");
                            item.thumbUrl = entry.optString("ScoreCry");
                            item.iconUrl = entry.optString("ScoreOK");
                            item.videoUrl = entry.optString("AwardStatus");
                            item.buttonLang1 = entry.optString("IsVirtualPoi");
                            item.itemType = "17";
                            if (item != null) {
                                retValue.add(item);
                            }
                        }
                        i++;
                    }
                }
            }
            return retValue;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("RestaurantManager", e.toString());
            return null;
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.d("RestaurantManager", e2.toString());
            return null;
        }
    }

    /**
     * Maps one POI JSON object onto an ItemRecord. Every field comes from optString or a parse
     * helper, so missing keys give empty or fallback values rather than exceptions. Several JSON
     * values land in fields whose names do not match them, such as prices in districtLang1 and
     * cityLang1/2 and scores in contactEmail, contactFax and contactMobile. Readers must use this
     * mapping, not the field names.
     */
    public static ItemRecord parsePoi(JSONObject item) {
        ItemRecord retValue = new ItemRecord();
        retValue.code = item.optString("Id");
        retValue.enabledFlag = item.optString("Status");
        retValue.line1 = item.optString("StatusText");
        retValue.line2 = item.optString("StatusTextLang2");
        retValue.line3 = item.optString("AwardStatus");
        retValue.displayName = item.optString("NameLang1");
        retValue.shortName = item.optString("NameLang2");
        // The two district names land in region and nameLang1. buildAddress reads those two back
        // as district and area.
        JSONObject districts = JsonUtils.optJsonObject(item, "Districts");
        if (districts != null) {
            JSONObject district = JsonUtils.optJsonObject(districts, "District");
            if (district != null) {
                retValue.region = district.optString("NameLang1");
                retValue.nameLang1 = district.optString("NameLang2");
            }
        }
        retValue.addressLang1 = item.optString("AddressLang1");
        retValue.addressLang2 = item.optString("AddressLang2");
        retValue.districtLang1 = item.optString("Price");
        retValue.cityLang1 = item.optString("PriceDescription");
        retValue.cityLang2 = item.optString("PriceDescriptionLang2");
        parseCategories(item, retValue);
        JSONObject doorPhotos = JsonUtils.optJsonObject(item, "DoorPhotos");
        JSONObject door = JsonUtils.optJsonObject(doorPhotos, "DoorPhoto");
        // With a usable door photo, the square URL goes to contactName and the large one to
        // contactPhone.
        if (door != null && !door.optString("DoorPhotoId").equals("0")) {
            retValue.contactName = door.optString("UrlSquare");
            retValue.contactPhone = door.optString("UrlLarge");
        }
        retValue.contactEmail = item.optString("ScoreSmile");
        retValue.contactFax = item.optString("ScoreCry");
        retValue.contactMobile = item.optString("ScoreOK");
        // Only the single Coupon object under Coupons is read. Its names go into zipLang1 and
        // zipLang2.
        JSONObject coupons = JsonUtils.optJsonObject(item, "Coupons");
        JSONObject coupon = JsonUtils.optJsonObject(coupons, "Coupon");
        if (coupon != null) {
            retValue.zipLang1 = coupon.optString("NameLang1");
            retValue.zipLang2 = coupon.optString("NameLang2");
        }
        retValue.contactWeb = item.optString("TableMapPoiId");
        JSONObject table = JsonUtils.optJsonObject(item, "TableMapPromotionPoi");
        if (table != null) {
            retValue.taxLang1 = table.optString("NameLang1");
            retValue.taxLang2 = table.optString("NameLang2");
        }
        JSONObject promotionPois = JsonUtils.optJsonObject(item, "PromotionPois");
        if (promotionPois != null) {
            JSONArray promotion = JsonUtils.optJsonArray(promotionPois, "PromotionPoi");
            if (promotion != null) {
                int i = 0;
                // At most three promotions are kept. The cap counts array positions, so a
                // non-object entry among the first three uses up a slot.
                while (i < promotion.length() && i < 3) {
                    JSONObject entry = promotion.optJSONObject(i);
                    if (entry != null) {
                        retValue.itemList.add(new PromotionPoi(entry));
                    }
                    i++;
                }
            }
        }
        // The notice-board key is picked per locale by LanguageUtils.getRegionText.
        retValue.noteLang1 = item.optString(LanguageUtils.getRegionText("NoticeBoardLang1", "NoticeBoardLang2"));
        retValue.noteLang2 = item.optString("Displacement");
        retValue.typeLang2 = item.optString("IsVirtualPoi");
        // MapZoom, MapLatitude and MapLongitude fill scaleX, scaleY and scaleZ, each through
        // parseFloatOrDefault with 0.0f as the fallback.
        retValue.scaleX = PreferenceParser.parseFloatOrDefault(item.optString("MapZoom"), 0.0f);
        retValue.scaleY = PreferenceParser.parseFloatOrDefault(item.optString("MapLatitude"), 0.0f);
        retValue.scaleZ = PreferenceParser.parseFloatOrDefault(item.optString("MapLongitude"), 0.0f);
        retValue.mediaText = item.optString("MapMarkerGroupId");
        LogUtils.logDebug("aItem.mapZoom " + retValue.scaleX);
        LogUtils.logDebug("aItem.phone " + item.optString("Phone"));
        retValue.sourceText = item.optString("Phone");
        // Present only on sponsored entries that carry a position. A non-numeric value is caught
        // and leaves sortOrder unchanged.
        if (item.has("SponsorItemPosition")) {
            String pos = item.optString("SponsorItemPosition");
            if (!StringUtils.isEmpty(pos)) {
                try {
                    retValue.sortOrder = Integer.parseInt(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return retValue;
    }

    /**
     * Appends a CouponPoi for each object in the array to the caller's list. Returns "1" if any
     * entry's TMPoiId parses to a non-zero int, and "0" otherwise. Null arguments return "0" and
     * add nothing.
     */
    public static String parseTmPoiList(JSONArray poiArray, List<CouponPoi> retValue) {
        String retStatus = "0";
        if (poiArray == null || retValue == null) {
            return "0";
        }
        int i = 0;
        while (i < poiArray.length()) {
            JSONObject entry = poiArray.optJSONObject(i);
            if (entry != null) {
                CouponPoi item = new CouponPoi();
                item.poiId = entry.optString("Id");
                item.poiNameLang1 = entry.optString("NameLang1");
                item.poiNameLang2 = entry.optString("NameLang2");
                JSONObject districts = JsonUtils.optJsonObject(entry, "Districts");
                JSONObject district = JsonUtils.optJsonObject(districts, "District");
                if (district != null) {
                    item.poiDistrictLang1 = district.optString("NameLang1");
                    item.poiDistrictLang2 = district.optString("NameLang2");
                }
                item.poiAddressLang1 = entry.optString("AddressLang1");
                item.poiAddressLang2 = entry.optString("AddressLang2");
                try {
                    // For TMPoiId values "0", "abc" and "12", the first leaves the status, the
                    // second is caught, and the third sets "1". Later entries cannot set it back
                    // to "0".
                    if (Integer.parseInt(entry.optString("TMPoiId")) != 0) {
                        retStatus = "1";
                    }
                } catch (NumberFormatException numberFormatException) {
                    // a missing or non-numeric id leaves the status unchanged
                }
                item.poiExtra = entry.optString("Phone");
                retValue.add(item);
            }
            i++;
        }
        return retStatus;
    }

    /**
     * Builds up to three slides, with id, names, large door photo and displacement, from
     * Data.Pois.Poi, each with itemType "17". It uses no instance state. Returns an empty list
     * when Pois or Poi is missing. Returns null, without logging, when Root or Data is missing or
     * parsing throws.
     */
    public List<SlideItem> parseTopPois(String responseText) {
        try {
            JSONObject body = JSONObjectInstrumentation.init(responseText);
            JSONObject root = JsonUtils.getJsonObjectOrThrow(body, "Root");
            if (root == null) {
                return null;
            }
            JSONObject data = JsonUtils.optJsonObject(root, "Data");
            if (data == null) {
                return null;
            }
            List<SlideItem> retValue = new ArrayList();
            JSONObject pois = JsonUtils.optJsonObject(data, "Pois");
            if (pois == null) {
                return retValue;
            }
            JSONArray poiArray = JsonUtils.optJsonArray(pois, "Poi");
            if (poiArray == null) {
                return retValue;
            }
            // The cap checks the index, not the list size, so only the first three array slots are
            // read. [null, a, b, c] gives a and b, where parseNearbyPois would give a, b and c.
            for (int i = 0; i < poiArray.length() && i < 3; i++) {
                JSONObject entry = poiArray.optJSONObject(i);
                if (entry != null) {
                    SlideItem item = new SlideItem();
                    item.itemId = entry.optString("Id");
                    item.itemNameLang1 = entry.optString("NameLang1");
                    item.itemNameLang2 = entry.optString("NameLang2");
                    JSONObject doorPhotos = JsonUtils.optJsonObject(entry, "DoorPhotos");
                    JSONObject door = JsonUtils.optJsonObject(doorPhotos, "DoorPhoto");
                    if (door != null && !door.optString("DoorPhotoId").equals("0")) {
                        item.itemPhoto = door.optString("UrlLarge");
                    }
                    item.itemDisplacement = entry.optString("Displacement");
                    item.itemType = "17";
                    retValue.add(item);
                }
            }
            return retValue;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds up to three review slides from Data.Reviews.Review, taken from the first three array
     * slots. Title fills both name fields and itemType is "14". Empty and null results follow the
     * same rules as parseTopPois.
     */
    public List<SlideItem> parseReviews(String responseText) {
        try {
            JSONObject body = JSONObjectInstrumentation.init(responseText);
            JSONObject root = JsonUtils.getJsonObjectOrThrow(body, "Root");
            if (root == null) {
                return null;
            }
            JSONObject data = JsonUtils.optJsonObject(root, "Data");
            if (data == null) {
                return null;
            }
            List<SlideItem> retValue = new ArrayList();
            JSONObject reviews = JsonUtils.optJsonObject(data, "Reviews");
            if (reviews == null) {
                return retValue;
            }
            JSONArray poiArray = JsonUtils.optJsonArray(reviews, "Review");
            if (poiArray == null) {
                return retValue;
            }
            for (int i = 0; i < poiArray.length() && i < 3; i++) {
                JSONObject entry = poiArray.optJSONObject(i);
                if (entry != null) {
                    SlideItem item = new SlideItem();
                    item.itemId = entry.optString("Id");
                    item.itemNameLang1 = entry.optString("Title");
                    item.itemNameLang2 = entry.optString("Title");
                    JSONObject photos = JsonUtils.optJsonObject(entry, "Photos");
                    JSONObject photo = JsonUtils.optJsonObject(photos, "Photo");
                    // Unlike the POI parsers, no DoorPhotoId check is made: any Photo object
                    // supplies UrlLarge.
                    if (photo != null) {
                        item.itemPhoto = photo.optString("UrlLarge");
                    }
                    item.itemType = "14";
                    retValue.add(item);
                }
            }
            return retValue;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the paging counters of a list reply from Data.Pois through parsePaging. Unlike
     * appendPois, a missing Pois returns null rather than an empty result.
     */
    public static CouponListResult parsePoiPage(String responseText) {
        try {
            JSONObject body = JSONObjectInstrumentation.init(responseText);
            JSONObject root = JsonUtils.getJsonObjectOrThrow(body, "Root");
            if (root == null) {
                return null;
            }
            JSONObject data = JsonUtils.optJsonObject(root, "Data");
            if (data == null) {
                return null;
            }
            JSONObject pois = JsonUtils.optJsonObject(data, "Pois");
            if (pois == null) {
                return null;
            }
            return parsePaging(pois);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("RestaurantManager", e.toString());
            return null;
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.d("RestaurantManager", e2.toString());
            return null;
        }
    }

    /**
     * Copies total, limit, count and page as strings and sets currentPage equal to page. totalPage
     * is the rounded-up division of total by limit; for example, total 41 and limit 20 give (41 +
     * 19) / 20 = 3, while total 40 gives 59 / 20 = 2. When limit parses to 0 or less, totalPage is
     * left unset.
     */
    public static CouponListResult parsePaging(JSONObject data) {
        if (data == null) {
            return null;
        }
        CouponListResult retValue = new CouponListResult();
        retValue.total = data.optString("total");
        retValue.limit = data.optString("limit");
        retValue.count = data.optString("count");
        retValue.page = data.optString("page");
        retValue.currentPage = retValue.page;
        int limit = PreferenceParser.parseIntOrDefault(retValue.limit, 0);
        if (limit > 0) {
            retValue.totalPage = String.valueOf((PreferenceParser.parseIntOrDefault(retValue.total, 0) + limit - 1) / limit);
        }
        return retValue;
    }

    /**
     * Reads the fixed top banner's HTML, feature item and channel ids, and the scrolling banner's
     * HTML. Only the single object under each container is used. A reply without banners still
     * returns a BannerInfo with those fields untouched.
     */
    public static BannerInfo parseBanners(String responseText) {
        try {
            JSONObject body = JSONObjectInstrumentation.init(responseText);
            JSONObject root = JsonUtils.getJsonObjectOrThrow(body, "Root");
            if (root == null) {
                return null;
            }
            JSONObject data = JsonUtils.optJsonObject(root, "Data");
            if (data == null) {
                return null;
            }
            BannerInfo retValue = new BannerInfo();
            JSONObject fixedBanners = JsonUtils.optJsonObject(data, "TopFixedBanners");
            if (fixedBanners != null) {
                JSONObject fixedBanner = JsonUtils.optJsonObject(fixedBanners, "TopFixedBanner");
                if (fixedBanner != null) {
                    retValue.topFixedHtml = fixedBanner.optString("Html");
                    retValue.featureItemId = fixedBanner.optString("FeatureItemId");
                    retValue.channelId = fixedBanner.optString("ChannelId");
                    retValue.subChannelId = fixedBanner.optString("SubChannelId");
                }
            }
            JSONObject scrollBanners = JsonUtils.optJsonObject(data, "TopScrollBanners");
            if (scrollBanners != null) {
                JSONObject scrollBanner = JsonUtils.optJsonObject(scrollBanners, "TopScrollBanner");
                if (scrollBanner != null) {
                    retValue.topScrollHtml = scrollBanner.optString("Html");
                }
            }
            return retValue;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("RestaurantManager", e.toString());
            return null;
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.d("RestaurantManager", e2.toString());
            return null;
        }
    }

    /**
     * Returns Data.Auth.SsoTransitToken from a buildSsoTokenRequest reply. optString yields ""
     * when the key is absent. Here Root is read with optJsonObject rather than
     * getJsonObjectOrThrow, but a missing Root still returns null.
     */
    public static String parseSsoToken(String responseText) {
        try {
            JSONObject body = JSONObjectInstrumentation.init(responseText);
            JSONObject root = JsonUtils.optJsonObject(body, "Root");
            if (root == null) {
                return null;
            }
            JSONObject data = JsonUtils.optJsonObject(root, "Data");
            if (data == null) {
                return null;
            }
            JSONObject auth = JsonUtils.optJsonObject(data, "Auth");
            if (auth == null) {
                return null;
            }
            String retValue = auth.optString("SsoTransitToken");
            // Only the success is logged, not the token itself.
            Log.d("RestaurantManager", "SSO Transit Token got");
            return retValue;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("RestaurantManager", e.toString());
            return null;
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.d("RestaurantManager", e2.toString());
            return null;
        }
    }

    /**
     * Adds at most one parameter per true flag, chosen by AppConfig.currentRegion. For hk, the
     * region code from SettingsStore ("0", "1" or "2") chooses further. For example, hk with code
     * "1" and the coupon flag adds is_online_booking=1. Combinations without a branch add nothing,
     * such as the reservation flag in "id" or any unlisted region. A null request adds nothing.
     */
    private void applyConditionFilters(ApiRequest request, boolean isCoupon, boolean isReserve, boolean isAward) {
        String regionCode = SettingsStore.getCurrentRegion();
        if (request != null) {
            // Several flags can each add condition. What addParam does with a repeated key is up
            // to ApiRequest.
            if (isCoupon) {
                if (AppConfig.currentRegion.equals("hk")) {
                    if (regionCode.equals("0")) {
                        request.addParam("condition", "havecoupons");
                    } else if (regionCode.equals("1")) {
                        request.addParam("is_online_booking", "1");
                    } else if (regionCode.equals("2")) {
                        request.addParam("condition", "openlate");
                    }
                } else if (AppConfig.currentRegion.equals("sg")) {
                    request.addParam("condition", "acceptcreditcard");
                } else if (AppConfig.currentRegion.equals("th")) {
                    request.addParam("condition", "alcohol");
                } else if (AppConfig.currentRegion.equals("id")) {
                    request.addParam("condition", "delivery");
                } else if (AppConfig.currentRegion.equals("tw")) {
                    request.addParam("condition", "servicecharge");
                } else if (AppConfig.currentRegion.equals("ph")) {
                    request.addParam("condition", "acceptcreditcard");
                } else if (AppConfig.currentRegion.equals("my")) {
                    request.addParam("condition", "24hours");
                } else if (AppConfig.currentRegion.equals("in")) {
                    request.addParam("condition", "nonvegetarian");
                }
            }
            // The reservation table has no "id" branch, so that region adds nothing for this flag.
            if (isReserve) {
                if (AppConfig.currentRegion.equals("hk")) {
                    if (regionCode.equals("0")) {
                        request.addParam("is_online_booking", "1");
                    } else if (regionCode.equals("1")) {
                        request.addParam("condition", "openlate");
                    } else if (regionCode.equals("2")) {
                        request.addParam("condition", "viproom");
                    }
                } else if (AppConfig.currentRegion.equals("sg")) {
                    request.addParam("condition", "halal");
                } else if (AppConfig.currentRegion.equals("th")) {
                    request.addParam("condition", "parking");
                } else if (AppConfig.currentRegion.equals("tw")) {
                    request.addParam("condition", "wifi");
                } else if (AppConfig.currentRegion.equals("ph")) {
                    request.addParam("condition", "delivery");
                } else if (AppConfig.currentRegion.equals("my")) {
                    request.addParam("condition", "halal");
                } else if (AppConfig.currentRegion.equals("in")) {
                    request.addParam("condition", "purevegetarian");
                }
            }
            // Only hk with region code "0" sends award. Every other branch turns the award flag
            // into a condition value.
            if (isAward) {
                if (AppConfig.currentRegion.equals("hk")) {
                    if (regionCode.equals("0")) {
                        request.addParam("award", SettingsStore.getRegionAwardStatus());
                    } else if (regionCode.equals("1")) {
                        request.addParam("condition", "viproom");
                    } else if (regionCode.equals("2")) {
                        request.addParam("condition", "24hours");
                    }
                } else if (AppConfig.currentRegion.equals("sg")) {
                    request.addParam("condition", "alcohol");
                } else if (AppConfig.currentRegion.equals("th")) {
                    request.addParam("condition", "seataircond");
                } else if (AppConfig.currentRegion.equals("id")) {
                    request.addParam("condition", "alcohol");
                } else if (AppConfig.currentRegion.equals("tw")) {
                    request.addParam("condition", "parking");
                } else if (AppConfig.currentRegion.equals("ph")) {
                    request.addParam("condition", "24hours");
                } else if (AppConfig.currentRegion.equals("my")) {
                    request.addParam("condition", "wifi");
                } else if (AppConfig.currentRegion.equals("in")) {
                    request.addParam("condition", "seataircond");
                }
            }
        }
    }

    public static void parseCategories(JSONObject data, ItemRecord item) {
        try {
            JSONObject categories = JsonUtils.optJsonObject(data, "Categories");
            if (categories != null) {
                JSONArray categoryArray = JsonUtils.optJsonArray(categories, "Category");
                if (categoryArray != null) {
                    for (int i = 0; i < categoryArray.length(); i++) {
                        JSONObject category = categoryArray.optJSONObject(i);
                        if (category != null) {
                            // The case is the array index, not a count of objects read, so a
                            // non-object at index 0 leaves stateLang unset before the append at
                            // index 1.
                            switch (i) {
                                case 0:
                                    item.stateLang1 = category.optString("NameLang1");
                                    item.stateLang2 = category.optString("NameLang2");
                                    break;
                                case 1:
                                    if (!AppConfig.currentRegion.equals("hk")) {
                                        if (!AppConfig.currentRegion.equals("tw")) {
                                            item.stateLang1 += ", " + category.optString("NameLang1");
                                            item.stateLang2 += ", " + category.optString("NameLang2");
                                            break;
                                        }
                                        item.stateLang1 += "\ufe51" + category.optString("NameLang1");
                                        item.stateLang2 += "\ufe51" + category.optString("NameLang2");
                                        break;
                                    }
                                    item.stateLang1 += "\ufe51" + category.optString("NameLang1");
                                    item.stateLang2 += ", " + category.optString("NameLang2");
                                    break;
                                case 2:
                                    item.stateLang1 += "...";
                                    item.stateLang2 += "...";
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("RestaurantManager", e.toString());
        }
    }

    /**
     * Drops the request stored under classHashCode. currentRequest is not cleared, even when it is
     * the same object, so buildPageRequest can still re-send it.
     */
    public void removeRequest(int classHashCode) {
        try {
            this.requestsByIndex.remove(Integer.valueOf(classHashCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the request stored under classHashCode the current one. An unknown key leaves
     * currentRequest as it was.
     */
    public void selectRequest(int classHashCode) {
        LogUtils.logDebug("classHashCodeIndentity >>> " + classHashCode);
        ApiRequest request = (ApiRequest) this.requestsByIndex.get(Integer.valueOf(classHashCode));
        if (request != null) {
            this.currentRequest = request;
        }
    }

    /**
     * Picks address parts by concrete type. Null, a null style or an unknown type give "". Only
     * ItemDetail supplies a state, and CouponPoi has no district or area.
     */
    public static String buildAddress(Object object, AddressStyle style) {
        String line1;
        String line2;
        String district;
        String area;
        String state = null;
        if (object == null || style == null) {
            return "";
        }
        // ItemRecord's region and nameLang1 hold the district names that parsePoi read from
        // Districts.District.
        if (object instanceof ItemRecord) {
            line1 = ((ItemRecord) object).addressLang1;
            line2 = ((ItemRecord) object).addressLang2;
            district = ((ItemRecord) object).region;
            area = ((ItemRecord) object).nameLang1;
        } else if (object instanceof ItemDetail) {
            line1 = ((ItemDetail) object).originLang1;
            line2 = ((ItemDetail) object).originLang2;
            district = ((ItemDetail) object).stockLang1;
            area = ((ItemDetail) object).stockLang2;
            state = ((ItemDetail) object).rawCode;
        } else if (object instanceof BuffetDetail) {
            line1 = ((BuffetDetail) object).phoneEn;
            line2 = ((BuffetDetail) object).phoneZh;
            district = ((BuffetDetail) object).hoursEn;
            area = ((BuffetDetail) object).hoursZh;
        } else if (object instanceof ShopInfo) {
            line1 = ((ShopInfo) object).websiteUrl;
            line2 = ((ShopInfo) object).emailAddress;
            district = ((ShopInfo) object).addressLang1;
            area = ((ShopInfo) object).addressLang2;
        } else if (object instanceof CouponPoi) {
            line1 = ((CouponPoi) object).poiAddressLang1;
            line2 = ((CouponPoi) object).poiAddressLang2;
            area = null;
            district = null;
        } else {
            return "";
        }
        // state stays null for every type except ItemDetail, so for the others the layouts that
        // use state add nothing for it.
        return formatAddress(line1, line2, district, area, state, style);
    }

    /**
     * Joins address parts into one display string. SR2_COUPON picks one line by language. Every
     * other style uses the layout for AppConfig.currentRegion. Blank parts are skipped along with
     * their separators, and an empty result gives "".
     */
    private static String formatAddress(String line1, String line2, String district, String area, String state, AddressStyle style) {
        String retValue = "";
        switch (style) {
            case SHARING:
            case SR2:
            case SR2_QUICK_PREVIEW:
            case SR2_MAP:
            case SR2_BUFFET:
            case SR2_HOTPOT:
                // hk joins district and line1 with no separator. With CurrentLanguage "2" and a
                // non-blank line2, "line2, area" and a CRLF go in front. For example, district
                // "D", line1 "1 Road", line2 "L2" and area "A" give "L2, A\r\nD1 Road".
                if (AppConfig.currentRegion.equals("hk")) {
                    String currentLanguage = SettingsStore.getSettingString("CurrentLanguage");
                    Object[] objArr = new Object[2];
                    objArr[0] = district == null ? "" : district;
                    if (StringUtils.isBlank(line1)) {
                        line1 = "";
                    }
                    objArr[1] = line1;
                    retValue = String.format("%s%s", objArr);
                    if (currentLanguage.equals("2") && !StringUtils.isBlank(line2)) {
                        retValue = String.format("%s, %s\r\n" + retValue, new Object[]{line2, area == null ? "" : area});
                    }
                } else if (AppConfig.currentRegion.equals("sg")) {
                    // sg appends state after a space and the district in parentheses. For example,
                    // line1 "10 Road", a null state and district "East" give "10 Road (East)".
                    if (StringUtils.isBlank(line1)) {
                        line1 = "";
                    }
                    if (!StringUtils.isBlank(state)) {
                        if (!StringUtils.isBlank(line1)) {
                            line1 = line1 + " ";
                        }
                        line1 = line1 + "s" + state;
                    }
                    if (!StringUtils.isBlank(district)) {
                        if (!StringUtils.isBlank(line1)) {
                            line1 = line1 + " ";
                        }
                        line1 = line1 + "(" + district + ")";
                    }
                    retValue = line1;
                } else if (AppConfig.currentRegion.equals("th")) {
                    // th, id, ph and my share one layout: line1, district and state joined with ",
                    // ", skipping blanks. For example, a blank line1, district "D" and a null
                    // state give "D".
                    if (StringUtils.isBlank(line1)) {
                        line1 = "";
                    }
                    if (!StringUtils.isBlank(district)) {
                        if (!StringUtils.isBlank(line1)) {
                            line1 = line1 + ", ";
                        }
                        line1 = line1 + district;
                    }
                    if (!StringUtils.isBlank(state)) {
                        if (!StringUtils.isBlank(line1)) {
                            line1 = line1 + ", ";
                        }
                        line1 = line1 + state;
                    }
                    retValue = line1;
                } else if (AppConfig.currentRegion.equals("id")) {
                    if (StringUtils.isBlank(line1)) {
                        line1 = "";
                    }
                    if (!StringUtils.isBlank(district)) {
                        if (!StringUtils.isBlank(line1)) {
                            line1 = line1 + ", ";
                        }
                        line1 = line1 + district;
                    }
                    if (!StringUtils.isBlank(state)) {
                        if (!StringUtils.isBlank(line1)) {
                            line1 = line1 + ", ";
                        }
                        line1 = line1 + state;
                    }
                    retValue = line1;
                } else if (AppConfig.currentRegion.equals("tw")) {
                    // tw shows line1 alone. A blank line1 gives "".
                    if (!StringUtils.isBlank(line1)) {
                        retValue = line1;
                    }
                } else if (AppConfig.currentRegion.equals("ph")) {
                    if (StringUtils.isBlank(line1)) {
                        line1 = "";
                    }
                    if (!StringUtils.isBlank(district)) {
                        if (!StringUtils.isBlank(line1)) {
                            line1 = line1 + ", ";
                        }
                        line1 = line1 + district;
                    }
                    if (!StringUtils.isBlank(state)) {
                        if (!StringUtils.isBlank(line1)) {
                            line1 = line1 + ", ";
                        }
                        line1 = line1 + state;
                    }
                    retValue = line1;
                } else if (AppConfig.currentRegion.equals("my")) {
                    if (StringUtils.isBlank(line1)) {
                        line1 = "";
                    }
                    if (!StringUtils.isBlank(district)) {
                        if (!StringUtils.isBlank(line1)) {
                            line1 = line1 + ", ";
                        }
                        line1 = line1 + district;
                    }
                    if (!StringUtils.isBlank(state)) {
                        if (!StringUtils.isBlank(line1)) {
                            line1 = line1 + ", ";
                        }
                        line1 = line1 + state;
                    }
                    retValue = line1;
                } else if (AppConfig.currentRegion.equals("in")) {
                    // "in" inserts the CurrentRegionName setting between district and state.
                    if (StringUtils.isBlank(line1)) {
                        line1 = "";
                    }
                    if (!StringUtils.isBlank(district)) {
                        if (!StringUtils.isBlank(line1)) {
                            line1 = line1 + ", ";
                        }
                        line1 = line1 + district;
                    }
                    // The region name is appended for all regions except 602, 603 and 604
                    String currentRegion = SettingsStore.getSettingString("CurrentRegion");
                    if (!regionId602.equals(currentRegion) && !regionId603.equals(currentRegion) && !regionId604.equals(currentRegion)) {
                        String regionName = SettingsStore.getSettingString("CurrentRegionName");
                        if (!StringUtils.isBlank(regionName)) {
                            if (!StringUtils.isBlank(line1)) {
                                line1 = line1 + ", ";
                            }
                            line1 = line1 + regionName;
                        }
                    }
                    if (!StringUtils.isBlank(state)) {
                        if (!StringUtils.isBlank(line1)) {
                            line1 = line1 + ", ";
                        }
                        line1 = line1 + state;
                    }
                    retValue = line1;
                } else {
                    // Any other region gives "line1, district", or whichever of the two is not
                    // blank. state and area are not used.
                    if (!StringUtils.isBlank(line1)) {
                        retValue = retValue + line1;
                    }
                    if (!StringUtils.isBlank(district)) {
                        if (!StringUtils.isBlank(retValue)) {
                            line1 = retValue + ", ";
                            retValue = line1;
                        }
                        retValue += district;
                    }
                }
                return retValue;
            case SR2_COUPON:
                // Returns line1 or line2 as LanguageUtils.getRegionText chooses. District, area
                // and state are not used.
                return LanguageUtils.getRegionText(line1, line2);
            default:
                return retValue;
        }
    }
}
