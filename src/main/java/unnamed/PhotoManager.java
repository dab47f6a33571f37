/*
 * Builds API requests for restaurant photos and turns their JSON replies into photo, paging,
 * rating and submit results. The request builders return ApiGetTask objects that the caller still
 * has to run; submitPhoto instead starts a multipart upload itself. Parsers walk Root, Data and
 * Photos, log any exception and return null. A static rating cache, tied to one current key, keeps
 * rate-up replies so that applyRatingCache can reapply them to a freshly fetched list for the same
 * key.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoManager {
	private static final String LOG_TAG = "PhotoManager";
	private static PhotoManager instance = null;
	public Uri uri = null;
	
	/**
	 * Key the rating cache currently belongs to; passing a different key to cacheRateUp or
	 * applyRatingCache clears the cache.
	 */
	private static String currentKey = "";
	/**
	 * Rate-up replies keyed by photo id, shared by every caller through static state.
	 */
	private static HashMap<String, RateUpResult> ratingCache = new HashMap<String, RateUpResult>();

	public static PhotoManager getInstance() {
		if (instance == null) {
			instance = new PhotoManager();
		}
		return instance;
	}

	// API requests
	public static ApiTask getPoiPhotos(Context context, String restaurantId,
			int page, boolean useRatingOrder, boolean cache,
			ResultListener listener) {

		// Asks for one page of 20 photos; the caller's cache flag goes to the task, and the task
		// is returned without being executed.
		ApiRequest params = ApiClient.newApiRequest();
		params.addParam("method", "or.poi.getphoto");

		params.addParam("per_page", 20);
		params.addParam("page", page);
		params.addParam("poi_id", restaurantId);

		if (useRatingOrder) {
			params.addParam("order_by", "ratingup");
		}

		// The signature is taken from the legacy query only after every other parameter has been
		// added, an order each builder here keeps.
		params.addParam("api_sig", params.getLegacyQuery());

		ApiGetTask request = new ApiGetTask(listener, cache, context);
		request.setParams(params.getSelf());
		return request;
	}

	public static ApiTask getTopPhotos(Context context, String restaurantId,
			boolean cache, ResultListener listener) {

		// Always asks for page 1 with 20 photos in rating order, and the task is created with
		// caching on whatever the cache argument says.
		ApiRequest params = ApiClient.newApiRequest();
		params.addParam("method", "or.poi.getphoto");

		params.addParam("per_page", 20);
		params.addParam("page", "1");
		params.addParam("poi_id", restaurantId);
		params.addParam("order_by", "ratingup");
		params.addParam("api_sig", params.getLegacyQuery());

		ApiGetTask request = new ApiGetTask(listener, true, context);
		request.setParams(params.getSelf());
		return request;
	}

	public static ApiTask getPoiPhoto(Context context, String restaurantId,
			int page, boolean useRatingOrder, boolean cache,
			ResultListener listener) {

		// Same call as getPoiPhotos but with one photo per page, so page steps through photos one
		// at a time; caching is always on.
		ApiRequest params = ApiClient.newApiRequest();
		params.addParam("method", "or.poi.getphoto");
		params.addParam("per_page", "1");
		params.addParam("page", page);
		params.addParam("poi_id", restaurantId);

		if (useRatingOrder) {
			params.addParam("order_by", "ratingup");
		}

		params.addParam("api_sig", params.getLegacyQuery());

		ApiGetTask request = new ApiGetTask(listener, true, context);
		request.setParams(params.getSelf());
		return request;
	}

	public static ApiTask rateUpPhoto(Context context, String photoId,
			boolean cache, ResultListener listener) {

		// Sends the stored user token with the photo id; caching is on regardless of the cache
		// argument.
		ApiRequest params = ApiClient.newApiRequest();
		params.addParam("method", "or.photo.doratingup");
		params.addParam("auth_token", SettingsStore
				.getSettingString("NorviTixUserToken"), true);
		params.addParam("photo_id", photoId);
		params.addParam("api_sig", params.getLegacyQuery());

		ApiGetTask request = new ApiGetTask(listener, true, context);
		request.setParams(params.getSelf());
		return request;
	}

	public static ApiTask submitPhoto(Context context, String restaurantId,
			int imageCount, Photo photo, String reviewPendingId, boolean cache,
			ResultListener listener) {

		// Unlike the other builders, this posts to the API URL as a multipart upload and is
		// executed before it is returned.
		String postUrl = ApiClient.getApiUrl();

		MultipartUploadTask request = new MultipartUploadTask(listener, cache,
				context);
		ApiClient.addCommonParamsTo(request);
		request.addParam("auth_token", SettingsStore
				.getSettingString("NorviTixUserToken"));
		request.addParam("method", "or.photo.dosubmit");
		request.addParam("poi_id", restaurantId);

		request.addParam("photo_count", "" + imageCount);
		request.addParam("photo_pos", "" + photo.id);
		request.addParam("dish_name", photo.caption);
		request.addParam("photo_caption", photo.comment);
		// Type and rating are sent as the numbers their getValue methods return.
		request.addParam("photo_type_id", "" + photo.type.getValue());
		request.addParam("photo_rating_id", "" + photo.rating.getValue());
		request.addParam("tnc_agreement", "1");
		request.addParam("review_pending_id", reviewPendingId);

		// The file at photo.localPath is attached under the form field image.
		request.addFile("image", photo.localPath);

		request.execute(postUrl);
		return request;
	}

	// Parser
	public static List<PhotoItem> parsePhotoList(String json) {
		// Returns null if Root or Data is missing or anything throws. If Data exists but Photos or
		// its Photo array does not, an empty list is returned. Array entries that are not objects
		// are skipped.
		try {
			JSONObject root = JsonUtils.getJsonObjectOrThrow(
					JSONObjectInstrumentation.init(json), "Root");
			if (root != null) {
				JSONObject data = JsonUtils.optJsonObject(root, "Data");

				if (data != null) {
					List<PhotoItem> result = new ArrayList<PhotoItem>();
					JSONObject photos = JsonUtils.optJsonObject(data, "Photos"); 
					if (photos != null) {
						JSONArray photoarray = JsonUtils.optJsonArray(photos, "Photo");
						if (photoarray != null) {
							JSONObject photojson = null;
							PhotoItem photo = null;
							Random r = new Random();
							for (int i = 0; i < photoarray.length(); i++) {
								photojson = photoarray.optJSONObject(i);
								if (photojson != null) {
									photo = new PhotoItem();

									photo.id = photojson.optString("Id");
									photo.dishName = photojson.optString("DishName");
									photo.caption = photojson.optString("Caption");
									photo.flag = photojson.optString("Flag");
									// Which field holds the submit time depends on the region,
									// chosen by LanguageUtils between two field names.
									photo.submitTime = photojson.optString(LanguageUtils.getRegionText(
											"SubmitTimeText1", "SubmitTimeText2"));
									photo.thumbnailUrl = photojson.optString("UrlThumbnail");

									photo.smallUrl = photojson.optString("UrlSmall");
									photo.smallWidth = PreferenceParser
											.parseIntOrDefault(photojson
													.optString("UrlSmallWidth"), 0);
									photo.smallHeight = PreferenceParser
											.parseIntOrDefault(photojson
													.optString("UrlSmallHeight"), 0);
									// A zero height is replaced by a random value from 80 to 179
									// (nextInt(100) gives 0 to 99, plus 80), while a zero width
									// stays 0.
									if (photo.smallHeight == 0) {
										photo.smallHeight = r.nextInt(100) + 80;
									}
									photo.urlLarge = photojson.optString("UrlLarge");
									photo.reviewId = photojson.optString("ReviewId");
									photo.poiId = photojson.optString("PoiId");
									photo.ratingUpCount = photojson.optString("RatingUpCount");

									// photo user object
									JSONObject users = JsonUtils.optJsonObject(photojson, "Users");
									// users may be null here; when no User object is found, the
									// user fields keep their defaults.
									JSONObject user = JsonUtils.optJsonObject(users, "User");
									if (user != null) {
										photo.userId = user.optString("Id");
										photo.userName = user.optString("UserName");
										photo.userPhotoIcon = user.optString("PhotoIcon");
										photo.reviewCount = user.optString("ReviewCount");
										photo.userGrade = user.optString("UserGrade");
										photo.userGradeId = user.optString("UserGradeId");
									}

									result.add(photo);
								}
							}
						}
					}
					return result;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		}
		return null;
	}

	/**
	 * Writes every object in the Photo array into the same PhotoItem in turn, so the last entry's
	 * values win. An empty array yields a blank item. Unlike parsePhotoList, dishName is not read.
	 */
	public static PhotoItem parsePhoto(String json) {
		try {
			JSONObject root = JsonUtils.getJsonObjectOrThrow(
					JSONObjectInstrumentation.init(json), "Root");
			if (root != null) {
				JSONObject data = JsonUtils.optJsonObject(root, "Data");
				
				if (data != null) {
					PhotoItem result = new PhotoItem();
					JSONObject photos = JsonUtils.optJsonObject(data, "Photos");
					if (photos != null) {
						JSONArray photoarray = JsonUtils.optJsonArray(photos, "Photo");
						if (photoarray != null) {
							JSONObject photojson = null;
							PhotoItem photo = result;
							Random r = new Random();
							for (int i = 0; i < photoarray.length(); i++) {
								photojson = photoarray.optJSONObject(i);
								if (photojson != null) {
									photo.id = photojson.optString("Id");
									photo.caption = photojson.optString("Caption");
									photo.flag = photojson.optString("Flag");
									photo.submitTime = photojson.optString(LanguageUtils.getRegionText(
											"SubmitTimeText1", "SubmitTimeText2"));
									photo.thumbnailUrl = photojson.optString("UrlThumbnail");

									photo.smallUrl = photojson.optString("UrlSmall");
									photo.smallWidth = PreferenceParser
											.parseIntOrDefault(photojson
													.optString("UrlSmallWidth"), 0);
									photo.smallHeight = PreferenceParser
											.parseIntOrDefault(photojson
													.optString("UrlSmallHeight"), 0);
									if (photo.smallHeight == 0) {
										photo.smallHeight = r.nextInt(100) + 80;
									}
									photo.urlLarge = photojson.optString("UrlLarge");
									photo.reviewId = photojson.optString("ReviewId");
									photo.poiId = photojson.optString("PoiId");
									photo.ratingUpCount = photojson.optString("RatingUpCount");

									// photo user object
									JSONObject users = JsonUtils.optJsonObject(photojson, "Users");
									JSONObject user = JsonUtils.optJsonObject(users, "User");
									if (user != null) {
										photo.userId = user.optString("Id");
										photo.userName = user.optString("UserName");
										photo.userPhotoIcon = user.optString("PhotoIcon");
										photo.reviewCount = user.optString("ReviewCount");
										photo.userGrade = user.optString("UserGrade");
										photo.userGradeId = user.optString("UserGradeId");
									}

								}
							}
						}
					}
					return result;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		}
		return null;
	}

	/**
	 * Photo and User are read from Data without null checks, so a Data object lacking either
	 * throws, and the catch returns null.
	 */
	public static RateUpResult parseRateUpResult(String json) {
		try {
			JSONObject root = JsonUtils.getJsonObjectOrThrow(
					JSONObjectInstrumentation.init(json), "Root");
			if (root != null) {
				RateUpResult result = new RateUpResult();
				JSONObject data = JsonUtils.optJsonObject(root, "Data");
				
				if(data != null){
					JSONObject photo = JsonUtils.optJsonObject(data, "Photo");
					result.photoId = photo.optString("Id");
					result.isRateUpBefore = photo.optString("IsRateUpBefore");
					result.rateUpSucceed = photo.optString("RateUpSucceed");

					JSONObject user = JsonUtils.optJsonObject(data, "User");
					result.userId = user.optString("Id");
				}

				JSONObject system = JsonUtils.optJsonObject(root, "System");
				result.status = system.optString("Status");
				
				// handle error
				if (!result.status.equals("200")) {
					JSONObject errors = JsonUtils.optJsonObject(system, "Errors");
					JSONObject error = JsonUtils.optJsonObject(errors, "Error");
					result.errorDescription = error
							.optString("ErrorDescription");
					result.errorId = error.optString("Id");
					
					SettingsStore.handleErrors(data);
				}

				return result;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		}
		return null;
	}

	public static PoiResponse parseSubmitResult(String json) {
		try {
			JSONObject root = JsonUtils.getJsonObjectOrThrow(
					JSONObjectInstrumentation.init(json), "Root");
			if (root != null) {
				PoiResponse result = new PoiResponse();
				JSONObject system = JsonUtils.optJsonObject(root, "System");
				if (system != null) {
					result.status = system.optString("Status");
				}
				JSONObject data = JsonUtils.optJsonObject(root, "Data");

				// On status 200 the ReviewPendingId from Data is stored in the poiName field;
				// otherwise the error is read from Data.Errors, not from System as in
				// parseRateUpResult.
				if (result.status.equals("200")) {
					result.poiName = data.optString("ReviewPendingId");
				} else {

					JSONObject error = JsonUtils.optJsonObject(JsonUtils.optJsonObject(data, "Errors"), "Error");
					result.errorDescription = error
							.optString("ErrorDescription");
					result.errorId = error.optString("Id");
				}
				return result;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		}
		return null;
	}

	/**
	 * Hands Data.Photos to CouponParser.parsePaging for the paging fields; the result stays null
	 * when any level is missing or parsing throws.
	 */
	public static CouponListResult parsePhotoPage(String json) {
		CouponListResult result = null;
		try {
			JSONObject root = JsonUtils.getJsonObjectOrThrow(
					JSONObjectInstrumentation.init(json), "Root");
			if (root != null) {

				JSONObject data = JsonUtils.optJsonObject(root, "Data");
					if (data != null) {
					JSONObject photos = JsonUtils.optJsonObject(data, "Photos");
					if (photos != null) {
						result = CouponParser.parsePaging(photos);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		}
		return result;
	}

	/**
	 * A new key empties the cache first, so it only ever holds replies for one key. A null result
	 * is ignored, and a later reply for the same photo replaces the earlier one.
	 */
	public static void cacheRateUp(String key, RateUpResult res) {
		if (!key.equals(currentKey)) {
			clearRatingCache();
			currentKey = key;
		}
		if (ratingCache != null && res != null) {
			ratingCache.put(res.photoId, res);
		}
	}

	public static void clearRatingCache() {
		ratingCache.clear();
	}

	/**
	 * On a key change the cache is cleared and the list is left untouched; cached replies are
	 * applied only when the call repeats the current key.
	 */
	public static void applyRatingCache(String key, List<PhotoItem> list) {
		if (list != null) {
			if (!key.equals(currentKey)) {
				clearRatingCache();
				currentKey = key;
			} else {
				for (PhotoItem photo : list) {
					if (ratingCache.containsKey(photo.id)) {
						RateUpResult res = ratingCache.get(photo.id);
						// A successful rate-up adds one to the count, so "12" becomes "13", and
						// marks the photo rated; an earlier rate-up only marks it rated.
						if (res.rateUpSucceed.equals("1")) {
							photo.ratingUpCount = ""
									+ (PreferenceParser.parseIntOrDefault(
											photo.ratingUpCount, 0) + 1);
							photo.rated = true;
						} else if (res.isRateUpBefore.equals("1")) {
							photo.rated = true;
						}
					}
				}
			}
		}
	}
	
	/**
	 * optString gives an empty string for a missing total, so once Photos is found the result is
	 * never null. Null comes only from a missing level or an exception.
	 */
	public static String parseTotal(String json) {
		String result = null;
		try {
			JSONObject root = JsonUtils.getJsonObjectOrThrow(
					JSONObjectInstrumentation.init(json), "Root");
			if (root != null) {

				JSONObject data = JsonUtils.optJsonObject(root, "Data");
				if (data != null) {
					JSONObject photos = JsonUtils.optJsonObject(data, "Photos");
					if (photos != null) {
						result = photos.optString("total");
						if (result != null) {
							return result;
						}
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.toString());
		}
		return result;
	}

}
