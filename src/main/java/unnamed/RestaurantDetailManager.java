/*
 * Builds and sends "or.poi.getdetail" requests for one point of interest, turns the JSON reply
 * into an ItemDetail, and keeps a static cache of details plus two static lists of POI ids.
 * requestPoiDetail signs the request, checks the id against the pending and excluded lists to
 * choose which ApiGetTask constructor to use, and returns the started task to the caller.
 * parseRestaurantDetail walks Root.Data in one pass, hands Data to parseBookmarkUser, then parses
 * the same string again through parseRestaurantInfo to fill the nested photo field. The cache and
 * lists are created once in the static initializer and are only reached through the static methods
 * here or the list getters.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member except the empty constructor is static, so the whole program shares one cache and
 * one pair of id lists however many instances exist.
 */
public class RestaurantDetailManager {
    private static final String TAG = "RestaurantDetailManager";
    /**
     * Maps a caller-chosen key to a parsed detail; entries appear only through putCachedDetail and
     * leave only through removeCachedDetail or clearCache, with no size limit or expiry in this
     * class.
     */
    private static HashMap<String, ItemDetail> detailCache;
    private static boolean initialized;
    /**
     * Ids added through addExcludedPoiId; duplicates are kept and nothing here removes entries, so
     * membership lasts until a caller edits the list returned by getExcludedPoiIds.
     */
    private static List<String> excludedPoiIds;
    /**
     * No method here adds to this list; it is filled by callers through the live reference
     * returned by getPendingPoiIds and only read by requestPoiDetail.
     */
    private static List<String> pendingPoiIds;

    /**
     * Returns the task right after sendPost so the caller can hold on to it; forceRefresh and
     * callback go straight to ApiGetTask, and resize72 only adds promotion_id "3".
     */
    public static ApiTask requestPoiDetail(Context context, String poiId, boolean resize72, boolean forceRefresh, ResultListener callback) {
        ApiRequest request = ApiClient.newSr2Request();
        request.addParam("method", "or.poi.getdetail");
        request.addParam("poi_id", poiId);
        // A null or empty token leaves auth_token out, so an anonymous request carries only
        // method, poi_id and the optional promotion_id.
        String token = SettingsStore.getSettingString("NorviTixUserToken");
        if (!StringUtils.isEmpty(token)) {
            request.addParam("auth_token", token);
        }
        if (resize72) {
            request.addParam("promotion_id", "3");
        }
        // The signature is taken from the query as it stands here, so it covers method, poi_id and
        // whichever of auth_token and promotion_id were added above; a parameter added after this
        // line would not be reflected in api_sig.
        request.addParam("api_sig", request.getLegacyQuery());

        boolean isPending = false;
        // Scans the whole list from the end with no early exit, so the outcome equals a contains
        // check: pending ["12", "34"] and poiId "34" give true, and duplicate entries make no
        // difference.
        for (int i = pendingPoiIds.size() - 1; i >= 0; i--) {
            if (pendingPoiIds.get(i).equals(poiId)) {
                isPending = true;
            }
        }

        // indexOf compares with equals and yields -1 only when no entry matches, so a single copy
        // of the id in the excluded list is enough.
        int excludedIndex = excludedPoiIds.indexOf(poiId);
        ApiGetTask task;
        // An id found in either list gets the four-argument constructor with the extra true; every
        // other id gets the three-argument form.
        if (isPending || excludedIndex != -1) {
            task = new ApiGetTask(callback, forceRefresh, context, true);
        } else {
            task = new ApiGetTask(callback, forceRefresh, context);
        }
        // Posts request.getSelf() rather than the request object itself; the returned task is the
        // same one handed back to the caller.
        task.sendPost(request.getSelf());
        return task;
    }

    /**
     * Skips the token, the promotion parameter and the pending/excluded checks, always using the
     * three-argument task constructor.
     */
    public static ApiTask requestPoiDetailSimple(Context context, String poiId, boolean forceRefresh, ResultListener callback) {
        ApiRequest request = ApiClient.newSr2Request();
        request.addParam("method", "or.poi.getdetail");
        // The signature here is computed while the query holds only method, before poi_id is added
        // on the next line.
        request.addParam("api_sig", request.getLegacyQuery());
        request.addParam("poi_id", poiId);
        ApiGetTask task = new ApiGetTask(callback, forceRefresh, context);
        task.sendPost(request);
        return task;
    }

    /**
     * Reads Root.Data.Pois.Poi.RMS; returns null when Data is missing, when Poi has no RMS key, or
     * when any exception is thrown on the way, and otherwise a RestaurantInfo.
     */
    public static RestaurantInfo parseRestaurantInfo(String jsonStr) {
        try {
            JSONObject root = new JSONObject(jsonStr);
            // Root goes through the helper named to throw, so a reply without Root ends in the
            // catch blocks and a null result.
            JSONObject data = JsonUtils.optJsonObject(JsonUtils.getJsonObjectOrThrow(root, "Root"), "Data");
            if (data != null) {
                JSONObject pois = JsonUtils.optJsonObject(data, "Pois");
                JSONObject poi = JsonUtils.optJsonObject(pois, "Poi");
                // Only POIs with an RMS section yield restaurant info
                if (poi.has("RMS")) {
                    JSONObject rms = JsonUtils.optJsonObject(poi, "RMS");
                    RestaurantInfo result = new RestaurantInfo();
                    // Raw map from FileCategoryId to an ArrayList of large image URLs; the Files
                    // pass fills it and the FileCategories pass reads it, so the two passes must
                    // stay in this order.
                    Map categoryMap = new HashMap();

                    if (rms != null) {
                        // optString yields an empty string for absent keys, so these setters
                        // always get a non-null value.
                        result.setAddress(rms.optString("CorpLogoUrl"));
                        result.setTitle(rms.optString("AndroidAppUrl"));
                        result.setSubTitle(rms.optString("FacebookFanPageUrl"));
                        result.setSummary(rms.optString("WebsiteUrl"));
                        // PoiThemeId becomes an int through parseIntOrDefault, which falls back to
                        // 0 when the text is absent or not a number.
                        result.setScore(PreferenceParser.parseIntOrDefault(rms.optString("PoiThemeId"), 0));

                        JSONObject menu = JsonUtils.optJsonObject(rms, "Menu");
                        if (menu != null) {
                            // The two-argument optString returns null for an absent key, so
                            // isBlank keeps a missing Files entry away from the throwing helper on
                            // the next line.
                            if (!StringUtils.isBlank(menu.optString("Files", null))) {
                                JSONObject files = JsonUtils.getJsonObjectOrThrow(menu, "Files");
                                if (files != null) {
                                    JSONArray fileArray = JsonUtils.optJsonArray(files, "File");
                                    if (fileArray != null) {
                                        for (int i = 0; i < fileArray.length(); i++) {
                                            String categoryId = fileArray.getJSONObject(i).optString("FileCategoryId");
                                            String imageUrl = fileArray.getJSONObject(i).optString("FileUrlLarge");
                                            // Groups URLs by category in array order: files
                                            // (A,u1), (B,u2), (A,u3) leave A mapped to [u1, u3]
                                            // and B to [u2].
                                            if (categoryMap.get(categoryId) != null) {
                                                ((ArrayList<String>) categoryMap.get(categoryId)).add(imageUrl);
                                            } else {
                                                ArrayList<String> urlList = new ArrayList<>();
                                                urlList.add(imageUrl);
                                                categoryMap.put(categoryId, urlList);
                                            }
                                        }
                                    }
                                }
                            }

                            // Sections are built only after all files are grouped, so each section
                            // receives the complete URL list for its category.
                            if (!StringUtils.isBlank(menu.optString("FileCategories", null))) {
                                JSONObject categories = JsonUtils.getJsonObjectOrThrow(menu, "FileCategories");
                                JSONArray categoryArray = JsonUtils.optJsonArray(categories, "FileCategory");
                                for (int i = 0; i < categoryArray.length(); i++) {
                                    JSONObject catObj = categoryArray.getJSONObject(i);
                                    String categoryId = catObj.optString("FileCategoryId");
                                    // Only listed categories with at least one file become
                                    // sections, in FileCategory array order; a category id that
                                    // appears only in Files is dropped, and a listed category
                                    // without files is skipped.
                                    if (categoryMap.get(categoryId) != null && ((ArrayList<String>) categoryMap.get(categoryId)).size() > 0) {
                                        DetailSection section = new DetailSection();
                                        section.setCategoryId(categoryId);
                                        section.setNameLang1(catObj.optString("NameLang1"));
                                        section.setNameLang2(catObj.optString("NameLang2"));
                                        // The section gets the same ArrayList instance that sits
                                        // in categoryMap, not a copy.
                                        section.setImageUrls((ArrayList<String>) categoryMap.get(categoryId));
                                        result.addSection(section);
                                    }
                                }
                            }
                        }

                        JSONObject corpJobs = JsonUtils.optJsonObject(rms, "CorpJobs");
                        if (corpJobs != null) {
                            JSONArray jobArray = JsonUtils.optJsonArray(corpJobs, "CorpJob");
                            for (int i = 0; i < jobArray.length(); i++) {
                                JSONObject jobObj = jobArray.getJSONObject(i);
                                if (jobObj != null) {
                                    JobOpening job = new JobOpening();
                                    // Uses the value stored from CorpLogoUrl at the top of this
                                    // block, so setAddress must run before the jobs are built.
                                    job.setJobNumber(result.getAddress());
                                    // Only the integer 1 marks the job selected; a missing
                                    // UseCompanyLogo falls back to 0 and gives false.
                                    job.setSelected(jobObj.optInt("UseCompanyLogo", 0) == 1);
                                    job.setTitleZh(jobObj.optString("JobTitleNameLang1"));
                                    job.setTitleEn(jobObj.optString("JobTitleNameLang2"));
                                    job.setCompanyZh(jobObj.optString("ResponsibilityLang1"));
                                    job.setCompanyEn(jobObj.optString("ResponsibilityLang2"));
                                    job.setLocationZh(jobObj.optString("RequirementLang1"));
                                    job.setLocationEn(jobObj.optString("RequirementLang2"));
                                    job.setDescriptionZh(jobObj.optString("AdditionalInfoLang1"));
                                    job.setDescriptionEn(jobObj.optString("AdditionalInfoLang2"));
                                    job.setNotesZh(jobObj.optString("ContactPerson"));
                                    job.setNotesEn(jobObj.optString("Email"));
                                    job.setContactZh(jobObj.optString("Phone"));
                                    job.setContactEn(jobObj.optString("Fax"));
                                    job.setVacanciesZh(jobObj.optString("EducationLevelLang1"));
                                    job.setVacanciesEn(jobObj.optString("EducationLevelLang2"));
                                    job.setExperienceZh(jobObj.optString("ExpInYearsLang1"));
                                    job.setExperienceEn(jobObj.optString("ExpInYearsLang2"));
                                    job.setSalaryZh(jobObj.optString("SalaryLang1"));
                                    job.setSalaryEn(jobObj.optString("SalaryLang2"));

                                    // Each District in WorkingDistricts becomes one WorkArea
                                    // holding its two language names, added in array order.
                                    JSONObject districts = JsonUtils.optJsonObject(jobObj, "WorkingDistricts");
                                    if (districts != null) {
                                        JSONArray districtArray = JsonUtils.optJsonArray(districts, "District");
                                        for (int j = 0; j < districtArray.length(); j++) {
                                            JSONObject distObj = districtArray.getJSONObject(j);
                                            String nameZh = distObj.optString("NameLang1");
                                            String nameEn = distObj.optString("NameLang2");
                                            job.addWorkArea(new WorkArea(nameZh, nameEn));
                                        }
                                    }
                                    // Jobs are added through addTag in CorpJob array order, with
                                    // null array entries skipped by the check above.
                                    result.addTag(job);
                                }
                            }
                        }

                        JSONObject templates = JsonUtils.optJsonObject(rms, "Templates");
                        if (templates != null) {
                            // Only the single Template object under Templates is read; its Files
                            // and OtherTopic keys fill photos and the time fields.
                            JSONObject template = JsonUtils.optJsonObject(templates, "Template");
                            JSONObject photos = JsonUtils.optJsonObject(template, "Files");
                            if (photos != null) {
                                JSONArray photoArray = JsonUtils.optJsonArray(photos, "File");
                                // A fresh list replaces result.photos only when Files is present;
                                // without it photos keeps whatever RestaurantInfo starts with.
                                ArrayList<PhotoInfo> photoList = new ArrayList<PhotoInfo>();
                                for (int i = 0; i < photoArray.length(); i++) {
                                    PhotoInfo photo = new PhotoInfo();
                                    JSONObject photoObj = photoArray.getJSONObject(i);
                                    photo.id = photoObj.optString("Caption");
                                    photo.caption = photoObj.optString("Id");
                                    photo.imageUrl = photoObj.optString("PhotoUrl");
                                    // The description is set only when the key exists, so an
                                    // absent VideoUrl leaves the field at its default rather than
                                    // an empty string.
                                    if (photoObj.has("VideoUrl")) {
                                        photo.description = photoObj.optString("VideoUrl");
                                    }
                                    photoList.add(photo);
                                }
                                result.photos = photoList;
                            }

                            // has() guards keep absent keys from overwriting defaults with empty
                            // strings; Title1 feeds slot 1, Body1 slot 2, Title2 slot 3 and Body2
                            // slot 4.
                            if (template.has("OtherTopicTitle1Lang1")) result.setOpenTime1(template.optString("OtherTopicTitle1Lang1"));
                            if (template.has("OtherTopicTitle1Lang2")) result.setCloseTime1(template.optString("OtherTopicTitle1Lang2"));
                            if (template.has("OtherTopicTitle2Lang1")) result.setOpenTime3(template.optString("OtherTopicTitle2Lang1"));
                            if (template.has("OtherTopicTitle2Lang2")) result.setCloseTime3(template.optString("OtherTopicTitle2Lang2"));
                            if (template.has("OtherTopicBody1Lang1")) result.setOpenTime2(template.optString("OtherTopicBody1Lang1"));
                            if (template.has("OtherTopicBody1Lang2")) result.setCloseTime2(template.optString("OtherTopicBody1Lang2"));
                            if (template.has("OtherTopicBody2Lang1")) result.setOpenTime4(template.optString("OtherTopicBody2Lang1"));
                            if (template.has("OtherTopicBody2Lang2")) result.setCloseTime4(template.optString("OtherTopicBody2Lang2"));
                        }
                    }
                    // Reached whenever Poi has an RMS key, even if RMS is not an object; then
                    // every field stays at its default.
                    return result;
                }
            }
        } catch (JSONException jsonEx) {
            // Both catch blocks only print the stack trace, so every failure path ends in the null
            // return below.
            jsonEx.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a non-null ItemDetail unless an exception escapes the parse; on any exception the
     * partly filled result is dropped and null is returned.
     */
    public static ItemDetail parseRestaurantDetail(String jsonStr) {
        try {
            JSONObject root = new JSONObject(jsonStr);
            JSONObject data = JsonUtils.optJsonObject(JsonUtils.getJsonObjectOrThrow(root, "Root"), "Data");
            // Created before the Data check so a reply without Data still yields an object, with
            // photo then set from parseRestaurantInfo, which returns null in that case.
            ItemDetail result = new ItemDetail();
            if (data != null) {
                JSONObject poi = JsonUtils.optJsonObject(JsonUtils.optJsonObject(data, "Pois"), "Poi");
                if (poi != null) {
                    result.titleLang1 = poi.optString("Id");
                    result.brandLang1 = poi.optString("PoiUrl");
                    result.brandLang2 = poi.optString("PoiUrlLang2");
                    result.modelLang1 = poi.optString("Status");
                    result.modelLang2 = poi.optString("StatusText");
                    result.colorLang1 = poi.optString("StatusTextLang2");
                    result.colorLang2 = poi.optString("AwardStatus");
                    result.sizeLang1 = poi.optString("BookmarkCount");
                    // These two fields are written only when the key is present, so absent voting
                    // URLs keep the ItemDetail defaults.
                    if (poi.has("AwardVotingUrl1")) result.summaryLang1 = poi.optString("AwardVotingUrl1");
                    if (poi.has("AwardVotingUrl2")) result.summaryLang2 = poi.optString("AwardVotingUrl2");
                    result.priceLang1 = poi.optString("NameLang1");
                    result.priceLang2 = poi.optString("NameLang2");
                    String phone = poi.optString("Phone");
                    if (poi.has("PostalCode")) result.rawCode = poi.optString("PostalCode");
                    // Phone text is split into separate entries; "/" counts as a separator just
                    // like ",".
                    result.tagTexts = new ArrayList<String>();
                    // Example: "2345 6789 / 9876 5432, 1111" becomes "2345 6789 , 9876 5432,
                    // 1111", then splits and trims to three entries. An empty phone adds one empty
                    // entry, and split drops trailing empty pieces, so "1234," yields only "1234".
                    if (phone.contains("/")) {
                        phone = phone.replace("/", ",");
                    }
                    if (phone.contains(",")) {
                        String[] phoneNumbers = phone.split(",");
                        for (int i = 0; i < phoneNumbers.length; i++) {
                            String number = phoneNumbers[i].trim();
                            result.tagTexts.add(number);
                        }
                    } else {
                        String number = phone.trim();
                        result.tagTexts.add(number);
                    }

                    // The two names are copied only when the TableMapPromotionPoi object exists;
                    // the table-map URLs below are read from Poi either way.
                    JSONObject tableMapPromo = JsonUtils.optJsonObject(poi, "TableMapPromotionPoi");
                    if (tableMapPromo != null) {
                        result.linkLang2 = tableMapPromo.optString("NameLang1");
                        result.codeLang1 = tableMapPromo.optString("NameLang2");
                    }
                    result.codeLang2 = poi.optString("TableMapUrlLang1");
                    result.codeLang3 = poi.optString("TableMapUrlLang2");
                    // Reads one District object under Districts; both names stay unset when either
                    // level is missing.
                    JSONObject districts = JsonUtils.optJsonObject(poi, "Districts");
                    if (districts != null) {
                        JSONObject district = JsonUtils.optJsonObject(districts, "District");
                        if (district != null) {
                            result.stockLang1 = district.optString("NameLang1");
                            result.stockLang2 = district.optString("NameLang2");
                        }
                    }
                    result.originLang1 = poi.optString("AddressLang1");
                    result.originLang2 = poi.optString("AddressLang2");
                    result.materialLang1 = poi.optString("InfoLang1");
                    result.materialLang2 = poi.optString("InfoLang2");
                    result.noteLang1 = poi.optString("Price");
                    result.shippingLang1 = poi.optString("PriceDescription");
                    result.shippingLang2 = poi.optString("PriceDescriptionLang2");

                    // Hour, payment and direction texts plus SeatCount come from the
                    // RestaurantDetail object and stay unset without it.
                    JSONObject restaurantDetail = JsonUtils.optJsonObject(poi, "RestaurantDetail");
                    if (restaurantDetail != null) {
                        result.packageLang1 = restaurantDetail.optString("HourInfoLang1");
                        result.packageLang2 = restaurantDetail.optString("HourInfoLang2");
                        result.certLang1 = restaurantDetail.optString("OtherHourInfoLang1");
                        result.certLang2 = restaurantDetail.optString("OtherHourInfoLang2");
                        result.sourceLang1 = restaurantDetail.optString("OtherPayments");
                        result.sourceLang2 = restaurantDetail.optString("DirectionLang1");
                        result.ratingLang1 = restaurantDetail.optString("DirectionLang2");
                        result.seatCount = restaurantDetail.optString("SeatCount");
                    }

                    // Every Photo element yields a PhotoItem appended in array order, including
                    // ones whose id is empty or "0".
                    JSONObject thumbnails = JsonUtils.optJsonObject(poi, "Thumbnails");
                    if (thumbnails != null) {
                        JSONArray photoArray = JsonUtils.optJsonArray(thumbnails, "Photo");
                        if (photoArray != null) {
                            for (int i = 0; i < photoArray.length(); i++) {
                                JSONObject photoObj = photoArray.optJSONObject(i);
                                PhotoItem photoItem = new PhotoItem();
                                photoItem.id = photoObj.optString("Id");
                                photoItem.reviewId = photoObj.optString("ReviewId");
                                // An empty id or "0" means no usable image, so those items keep
                                // only id, reviewId, submit time and user data, with caption and
                                // URLs unset.
                                if (!StringUtils.isEmpty(photoItem.id) && !photoItem.id.equals("0")) {
                                    photoItem.caption = photoObj.optString("Caption");
                                    photoItem.urlSquare = photoObj.optString("UrlSquare");
                                    photoItem.thumbnailUrl = photoObj.optString("UrlThumbnail");
                                    photoItem.urlLarge = photoObj.optString("UrlLarge");
                                }
                                // The key name comes from LanguageUtils.getRegionText choosing
                                // between the two candidate keys.
                                photoItem.submitTime = photoObj.optString(LanguageUtils.getRegionText("SubmitTimeText1", "SubmitTimeText2"));
                                JSONObject users = JsonUtils.optJsonObject(photoObj, "Users");
                                if (users != null) {
                                    JSONObject user = JsonUtils.optJsonObject(users, "User");
                                    if (user != null) {
                                        photoItem.userId = user.optString("Id");
                                        photoItem.userName = user.optString("UserName");
                                        photoItem.userPhotoIcon = user.optString("PhotoIcon");
                                        photoItem.reviewCount = user.optString("ReviewCount");
                                        photoItem.userGrade = user.optString("UserGrade");
                                    }
                                }
                                result.variantList.add(photoItem);
                            }
                        }
                    }

                    // A Payments object with no Payment array still sets both fields, from joins
                    // over empty lists.
                    JSONObject payments = JsonUtils.optJsonObject(poi, "Payments");
                    if (payments != null) {
                        JSONArray paymentArray = JsonUtils.optJsonArray(payments, "Payment");
                        List<String> paymentZh = new ArrayList<String>();
                        List<String> paymentEn = new ArrayList<String>();
                        if (paymentArray != null) {
                            for (int i = 0; i < paymentArray.length(); i++) {
                                JSONObject payObj = paymentArray.optJSONObject(i);
                                paymentZh.add(payObj.optString("NameLang1"));
                                paymentEn.add(payObj.optString("NameLang2"));
                            }
                        }
                        // Separators depend on region: "hk" uses "、" for Lang1 and ", " for Lang2,
                        // "tw" uses "、" for both, any other region ", " for both; for example
                        // ["Cash", "Visa"] in "tw" gives "Cash、Visa".
                        if (AppConfig.currentRegion.equals("hk")) {
                            result.viewLang1 = StringUtils.join(paymentZh, "、");
                            result.viewLang2 = StringUtils.join(paymentEn, ", ");
                        } else if (AppConfig.currentRegion.equals("tw")) {
                            result.viewLang1 = StringUtils.join(paymentZh, "、");
                            result.viewLang2 = StringUtils.join(paymentEn, "、");
                        } else {
                            result.viewLang1 = StringUtils.join(paymentZh, ", ");
                            result.viewLang2 = StringUtils.join(paymentEn, ", ");
                        }
                    }

                    JSONObject categories = JsonUtils.optJsonObject(poi, "Categories");
                    if (categories != null) {
                        JSONArray categoryArray = JsonUtils.optJsonArray(categories, "Category");
                        List<String> catZh = new ArrayList<String>();
                        List<String> catEn = new ArrayList<String>();
                        if (categoryArray != null) {
                            for (int i = 0; i < categoryArray.length(); i++) {
                                JSONObject catObj = categoryArray.optJSONObject(i);
                                catZh.add(catObj.optString("NameLang1"));
                                catEn.add(catObj.optString("NameLang2"));
                            }
                        }
                        // Both language lists share one splitter from string resources, which
                        // needs the application context from NorvitixApp at parse time.
                        result.countLang1 = StringUtils.join(catZh,
                            NorvitixApp.getAppContext().getResources().getString(R.string.restaurant_info_recommended_dish_splitter));
                        result.countLang2 = StringUtils.join(catEn,
                            NorvitixApp.getAppContext().getResources().getString(R.string.restaurant_info_recommended_dish_splitter));
                    }

                    JSONObject doorPhotos = JsonUtils.optJsonObject(poi, "DoorPhotos");
                    JSONObject doorPhoto = JsonUtils.optJsonObject(doorPhotos, "DoorPhoto");
                    // A DoorPhotoId of "0" means no photo; a missing DoorPhotoId reads as an empty
                    // string, which is not "0", so UrlLarge is still copied.
                    if (doorPhoto != null && !doorPhoto.optString("DoorPhotoId").equals("0")) {
                        result.returnPolicy = doorPhoto.optString("UrlLarge");
                    }

                    // Counts and scores are kept as strings exactly as sent, with empty strings
                    // for absent keys.
                    result.warrantyLang1 = poi.optString("ReviewCount");
                    result.warrantyLang2 = poi.optString("PhotoCount");
                    result.dimensionLang1 = poi.optString("ScoreOverall");
                    result.dimensionLang2 = poi.optString("ScoreSmile");
                    result.weightLang1 = poi.optString("ScoreOK");
                    result.weightLang2 = poi.optString("ScoreCry");
                    result.capacityLang1 = poi.optString("NorviTixLikeOverall");
                    // A missing NorviTixLikeOverall defaults to "0" rather than "", unlike the
                    // other counts read here.
                    if (StringUtils.isEmpty(result.capacityLang1)) {
                        result.capacityLang1 = "0";
                    }
                    result.capacityLang2 = poi.optString("IsVirtualPoi");
                    // Each value is parsed as a float with 0.0f as fallback, so absent or
                    // non-numeric map data reads as zero; a float holds about seven significant
                    // digits, which limits coordinate precision.
                    result.weightX = PreferenceParser.parseFloatOrDefault(poi.optString("MapZoom"), 0.0f);
                    result.weightY = PreferenceParser.parseFloatOrDefault(poi.optString("MapLatitude"), 0.0f);
                    result.weightZ = PreferenceParser.parseFloatOrDefault(poi.optString("MapLongitude"), 0.0f);

                    JSONObject tags = JsonUtils.optJsonObject(poi, "Tags");
                    if (tags != null) {
                        JSONArray tagArray = JsonUtils.optJsonArray(tags, "Tag");
                        if (tagArray != null) {
                            List<String> tagList = new ArrayList<String>();
                            // The name key is picked once by region through getRegionText and then
                            // used for every tag.
                            String nameKey = LanguageUtils.getRegionText("NameLang1", "NameLang2");
                            for (int i = 0; i < tagArray.length(); i++) {
                                String tagName = tagArray.optJSONObject(i).optString(nameKey);
                                // Empty names are skipped so the join never produces doubled
                                // separators.
                                if (!StringUtils.isEmpty(tagName)) tagList.add(tagName);
                            }
                            // The separator for "hk" is itself chosen by getRegionText between "、"
                            // and ", "; "tw" always uses "、" and any other region ", ".
                            result.updateLang1 = StringUtils.join(tagList,
                                AppConfig.currentRegion.equals("hk") ?
                                    LanguageUtils.getRegionText("、", ", ") :
                                    AppConfig.currentRegion.equals("tw") ? "、" : ", ");
                        }
                    }

                    JSONObject popularTags = JsonUtils.optJsonObject(poi, "PopularTags");
                    if (popularTags != null) {
                        JSONArray popularArray = JsonUtils.optJsonArray(popularTags, "PopularTag");
                        if (popularArray != null) {
                            List<String> popularList = new ArrayList<String>();
                            for (int i = 0; i < popularArray.length(); i++) {
                                // Unlike Tags, the name always comes from TagName whatever the
                                // region, though the separator rule is the same.
                                String tagName = popularArray.optJSONObject(i).optString("TagName");
                                if (!StringUtils.isEmpty(tagName)) popularList.add(tagName);
                            }
                            result.updateLang2 = StringUtils.join(popularList,
                                AppConfig.currentRegion.equals("hk") ?
                                    LanguageUtils.getRegionText("、", ", ") :
                                    AppConfig.currentRegion.equals("tw") ? "、" : ", ");
                        }
                    }

                    JSONObject conditions = JsonUtils.optJsonObject(poi, "Conditions");
                    if (conditions != null) {
                        JSONArray conditionArray = JsonUtils.optJsonArray(conditions, "Condition");
                        if (conditionArray != null) {
                            for (int i = 0; i < conditionArray.length(); i++) {
                                JSONObject condObj = conditionArray.optJSONObject(i);
                                // optJSONObject returns null for elements that are not objects;
                                // such entries are skipped.
                                if (condObj != null) {
                                    LocalizedLabel condItem = new LocalizedLabel();
                                    condItem.nameLang1 = condObj.optString("NameLang1");
                                    condItem.nameLang2 = condObj.optString("NameLang2");
                                    condItem.descLang1 = condObj.optString("Description");
                                    condItem.descLang2 = condObj.optString("DescriptionLang2");
                                    result.optionList.add(condItem);
                                }
                            }
                        }
                    }

                    JSONObject noticeBoards = JsonUtils.optJsonObject(poi, "NoticeBoards");
                    if (noticeBoards != null) {
                        JSONArray noticeArray = JsonUtils.optJsonArray(noticeBoards, "NoticeBoard");
                        if (noticeArray != null) {
                            for (int i = 0; i < noticeArray.length(); i++) {
                                JSONObject noticeObj = noticeArray.optJSONObject(i);
                                if (noticeObj != null) {
                                    // Each notice is stored in a StringBundle with the notice keys
                                    // placed in the fields as written here.
                                    StringBundle noticeItem = new StringBundle();
                                    noticeItem.street = noticeObj.optString("NoticeId");
                                    noticeItem.city = noticeObj.optString("NoticeTitle");
                                    noticeItem.state = noticeObj.optString("NoticeBody");
                                    noticeItem.postalCode = noticeObj.optString("NoticeLanguage");
                                    noticeItem.country = noticeObj.optString("PublishTime");
                                    noticeItem.label = noticeObj.optString("NoticeCountOf14Days");

                                    JSONObject photoContainer = JsonUtils.optJsonObject(noticeObj, "Photos");
                                    JSONArray noticePhotos = JsonUtils.optJsonArray(photoContainer, "Photo");
                                    if (noticePhotos != null) {
                                        for (int j = 0; j < noticePhotos.length(); j++) {
                                            JSONObject photoObj = noticePhotos.optJSONObject(j);
                                            if (photoObj != null) {
                                                String photoMedium = photoObj.optString("UrlMedium");
                                                String photoLarge = photoObj.optString("UrlLarge");
                                                // Medium and large URLs are appended together, so
                                                // tagList and noteList stay parallel and index i
                                                // refers to the same photo in both.
                                                noticeItem.tagList.add(photoMedium);
                                                noticeItem.noteList.add(photoLarge);
                                            }
                                        }
                                    }
                                    result.sellerList.add(noticeItem);
                                }
                            }
                        }
                    }

                    JSONObject couponContainer = JsonUtils.optJsonObject(poi, "Coupons");
                    if (couponContainer != null) {
                        JSONArray couponArray = JsonUtils.optJsonArray(couponContainer, "Coupon");
                        if (couponArray != null) {
                            for (int i = 0; i < couponArray.length(); i++) {
                                JSONObject couponObj = couponArray.optJSONObject(i);
                                if (couponObj != null) {
                                    Coupon couponItem = new Coupon();
                                    couponItem.couponId = couponObj.optString("Id");
                                    couponItem.couponTitleLang1 = couponObj.optString("TitleLang1");
                                    couponItem.couponTitleLang2 = couponObj.optString("TitleLang2");
                                    couponItem.couponType = couponObj.optString("CouponType");
                                    couponItem.isMobileCoupon = couponObj.optString("IsMobileAccepted");

                                    JSONObject couponDoorPhotos = JsonUtils.optJsonObject(couponObj, "DoorPhotos");
                                    JSONObject couponDoorPhoto = JsonUtils.optJsonObject(couponDoorPhotos, "DoorPhoto");
                                    // Same "0" rule as the POI door photo, but the coupon takes
                                    // the small URL.
                                    if (couponDoorPhoto != null && !couponDoorPhoto.optString("DoorPhotoId").equals("0")) {
                                        couponItem.couponThumbnail = couponDoorPhoto.optString("UrlSmall");
                                    }
                                    couponItem.isGuest = couponObj.optString("IsGuest");
                                    result.reviewList.add(couponItem);
                                }
                            }
                        }
                    }

                    JSONObject listings = JsonUtils.optJsonObject(poi, "Listings");
                    if (listings != null) {
                        JSONArray listingArray = JsonUtils.optJsonArray(listings, "Listing");
                        if (listingArray != null) {
                            for (int i = 0; i < listingArray.length(); i++) {
                                JSONObject listingObj = listingArray.optJSONObject(i);
                                if (listingObj != null) {
                                    // Listing values go into the code and value fields as written,
                                    // one LocalizedValue per object entry in array order.
                                    LocalizedValue listingItem = new LocalizedValue();
                                    listingItem.codeLang1 = listingObj.optString("ThemeTitle");
                                    listingItem.codeLang2 = listingObj.optString("Description");
                                    listingItem.valueLang1 = listingObj.optString("UrlThumbnail");
                                    listingItem.valueLang2 = listingObj.optString("Type");
                                    result.imageList.add(listingItem);
                                }
                            }
                        }
                    }

                    JSONObject promoPois = JsonUtils.optJsonObject(poi, "PromotionPois");
                    if (promoPois != null) {
                        // Logs the whole promotions object at debug level on every parse that
                        // contains it.
                        Log.d(TAG, "promotionsDict :" + promoPois.toString());
                        JSONArray promoArray = JsonUtils.optJsonArray(promoPois, "PromotionPoi");
                        if (promoArray != null) {
                            for (int i = 0; i < promoArray.length(); i++) {
                                JSONObject promoObj = promoArray.optJSONObject(i);
                                if (promoObj != null) {
                                    PromotionPoi promoItem = new PromotionPoi();
                                    promoItem.type = promoObj.optString("PromotionId");
                                    promoItem.descriptionLang1 = promoObj.optString("DescriptionLang1");
                                    promoItem.descriptionLang2 = promoObj.optString("DescriptionLang2");
                                    promoItem.promotionUrl = promoObj.optString("PromotionUrl");
                                    promoItem.promotionUrlLang2 = promoObj.optString("PromotionUrlLang2");
                                    result.attributeList.add(promoItem);
                                }
                            }
                        }
                    }
                }

                // Read from Data, outside the Poi null check, so a reply without Poi can still
                // fill these fields; only the single Poi object under SameCuisineListPois is used.
                JSONObject sameCuisinePois = JsonUtils.optJsonObject(data, "SameCuisineListPois");
                if (sameCuisinePois != null) {
                    JSONObject sameCuisinePoi = JsonUtils.optJsonObject(sameCuisinePois, "Poi");
                    if (sameCuisinePoi != null) {
                        result.brandLogo = sameCuisinePoi.optString("Id");
                        result.lineLang1 = sameCuisinePoi.optString("NameLang1");
                        result.lineLang2 = sameCuisinePoi.optString("NameLang2");
                        result.channelLang1 = sameCuisinePoi.optString("PriceDescription");
                        result.channelLang2 = sameCuisinePoi.optString("PriceDescriptionLang2");

                        JSONObject catContainer = JsonUtils.optJsonObject(sameCuisinePoi, "Categories");
                        JSONArray catArray = JsonUtils.optJsonArray(catContainer, "Category");
                        // catIndex counts only non-null category objects: the first sets the
                        // names, the second is appended with a region separator, the third adds
                        // "..." and later ones are ignored. Example in "hk" with A, B, C, D: Lang1
                        // becomes "A、B..." and Lang2 "A, B...".
                        int catIndex = 1;
                        if (catArray != null) {
                            for (int i = 0; i < catArray.length(); i++) {
                                JSONObject catObj = catArray.optJSONObject(i);
                                if (catObj != null) {
                                    if (catIndex == 1) {
                                        result.typeLang1 = catObj.optString("NameLang1");
                                        result.typeLang2 = catObj.optString("NameLang2");
                                    } else if (catIndex == 2) {
                                        if (AppConfig.currentRegion.equals("hk")) {
                                            result.typeLang1 = result.typeLang1 + "、" + catObj.optString("NameLang1");
                                            result.typeLang2 = result.typeLang2 + ", " + catObj.optString("NameLang2");
                                        } else if (AppConfig.currentRegion.equals("tw")) {
                                            // In "tw" the Lang1 separator carries a trailing space
                                            // ("、 ") while Lang2 uses "、" without one.
                                            result.typeLang1 = result.typeLang1 + "、 " + catObj.optString("NameLang1");
                                            result.typeLang2 = result.typeLang2 + "、" + catObj.optString("NameLang2");
                                        } else {
                                            result.typeLang1 = result.typeLang1 + ", " + catObj.optString("NameLang1");
                                            result.typeLang2 = result.typeLang2 + ", " + catObj.optString("NameLang2");
                                        }
                                    } else if (catIndex == 3) {
                                        result.typeLang1 = result.typeLang1 + "...";
                                        result.typeLang2 = result.typeLang2 + "...";
                                    }
                                    catIndex++;
                                }
                            }
                        }

                        JSONObject districts = JsonUtils.optJsonObject(sameCuisinePoi, "Districts");
                        JSONObject district = JsonUtils.optJsonObject(districts, "District");
                        if (district != null) {
                            result.regionLang1 = district.optString("NameLang1");
                            result.regionLang2 = district.optString("NameLang2");
                        }

                        JSONObject doorPhotos = JsonUtils.optJsonObject(sameCuisinePoi, "DoorPhotos");
                        JSONObject doorPhoto = JsonUtils.optJsonObject(doorPhotos, "DoorPhoto");
                        // Same rule as the main door photo, but the square URL is kept.
                        if (doorPhoto != null && !doorPhoto.optString("DoorPhotoId").equals("0")) {
                            result.kindLang1 = doorPhoto.optString("UrlSquare");
                        }
                    }
                }
                // Receives the Data object, so the bookmark state is read from Data.User.
                parseBookmarkUser(result, data);
            }
            // Parses the full string a second time; photo ends up null when Data is missing or Poi
            // has no RMS key.
            result.photo = parseRestaurantInfo(jsonStr);
            return result;
        } catch (JSONException jsonEx) {
            jsonEx.printStackTrace();
            Log.d(TAG, jsonEx.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(TAG, ex.toString());
        }
        return null;
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value.
     */
    public static ItemDetail getCachedDetail(String key) {
        if (detailCache.containsKey(key)) {
            return detailCache.get(key);
        }
        return null;
    }

    /**
     * Empties the cache for every key at once and logs the action at debug level.
     */
    public static void clearCache() {
        Log.d(TAG, "or.poi.getdetail -- clear cache");
        detailCache.clear();
    }

    /**
     * A null key is ignored here, yet HashMap accepts a null key in putCachedDetail, so such an
     * entry can only be dropped by clearCache.
     */
    public static void removeCachedDetail(String key) {
        if (key != null) {
            ItemDetail removed = detailCache.remove(key);
        }
    }

    /**
     * Replaces any detail already stored under the same key.
     */
    public static void putCachedDetail(String key, ItemDetail detail) {
        detailCache.put(key, detail);
    }

    /**
     * Leaves extraInfo untouched when Data has no User object, so a previous value on the same
     * detail would survive.
     */
    private static void parseBookmarkUser(ItemDetail detail, JSONObject root) {
        JSONObject userContainer = JsonUtils.optJsonObject(root, "User");
        if (userContainer != null) {
            String bookmarkType = userContainer.optString("BookmarkType");
            String isBookmarked = userContainer.optString("Isbookmarked");
            String ssoUserId = userContainer.optString("SSOUserId");
            String userId = userContainer.optString("UserId");
            // DetailLine is an inner class, so it is created through the detail instance it will
            // belong to.
            ItemDetail.DetailLine line = detail.new DetailLine();
            line.lineText = bookmarkType;
            line.lineValue = isBookmarked;
            line.lineLabel = ssoUserId;
            line.lineExtra = userId;
            detail.extraInfo = line;
        }
    }

    public RestaurantDetailManager() {
    }

    /**
     * Null ids are ignored; repeated ids are appended again, which requestPoiDetail tolerates
     * because it only needs one match.
     */
    public static void addExcludedPoiId(String poiId) {
        if (poiId != null) {
            excludedPoiIds.add(poiId);
        }
    }

    /**
     * Returns the field itself, so additions and removals made by the caller change what
     * requestPoiDetail sees.
     */
    public static List<String> getPendingPoiIds() {
        return pendingPoiIds;
    }

    /**
     * Also the live list, shared with addExcludedPoiId and requestPoiDetail.
     */
    public static List<String> getExcludedPoiIds() {
        return excludedPoiIds;
    }

    static {
        // Runs once when the class is first initialized, before any static method, so the lists
        // and cache are non-null in every method here; no method reassigns them.
        initialized = false;
        pendingPoiIds = new ArrayList<String>();
        excludedPoiIds = new ArrayList<String>();
        detailCache = new HashMap<String, ItemDetail>();
    }
}
