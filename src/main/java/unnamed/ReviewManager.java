/*
 * Builds the review API requests, sends them, and parses their JSON replies into Review, Photo,
 * option-list and result objects. Each build method fills an ApiRequest with a method name and
 * parameters, then hands it to an ApiTask that posts it and reports to the given ResultListener.
 * Submission is the exception: it uses a MultipartUploadTask so a photo file can be attached.
 * Every parse method that takes a JSON string walks Root, then Data or System, and returns null
 * when an exception is thrown. Static state links some calls: buildSubmitReviewRequest records the
 * restaurant id that markReviewSubmitted and getRemainingHours read. cacheRateUpResult stores
 * rate-up outcomes that applyRateUpToReviews later folds into review lists for the same
 * restaurant.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.gt.snssharinglibrary.util.StringUtil;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//Singleton review managing class
public class ReviewManager {
	public final static String TAG = "ReviewManager";
	public List<String> reviewIds;
	public List<String> reviewTitles;
	public List<String> reviewBodies;
	private static ReviewManager instance; 
	
	public ReviewManager() {
		this.reviewIds = new ArrayList<String>();
		this.reviewTitles = new ArrayList<String>();
		this.reviewBodies = new ArrayList<String>();
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later one. The
	 * constructor is public, so only getInstance hands out the shared object.
	 */
	public static ReviewManager getInstance() {
		if (instance == null) {
			instance = new ReviewManager();
		}
		return instance;
	}
	
	/**
	 * Posts a paged review-list query of 20 reviews per page, filtered by review type, score and
	 * member type. It returns the task it started, and the reply goes to listener.
	 */
	public static ApiTask buildReviewListRequest(Context context, String reviewType, String score, String sort, int page, boolean hasMoreData, boolean stopLoading, ResultListener listener)
	{
		ApiRequest apiParams = ApiClient.newApiRequest();
		apiParams.addParam("method", "or.review.getlist");
		apiParams.addParam("per_page", 20);
		apiParams.addParam("page", page);
		apiParams.addParam("body_type_id", "1");
		apiParams.addParam("reviewtype", reviewType);
		apiParams.addParam("smile", score);
		apiParams.addParam("membertype", sort);
		// The lang parameter is sent only when the CurrentRegion setting is "0". It is an empty
		// value when CurrentLanguage is "1" and "en" otherwise; other regions send no lang at all.
		if (SettingsStore.getSettingString("CurrentRegion").equals("0")) {
			apiParams.addParam("lang", SettingsStore.getSettingString("CurrentLanguage").equals("1") ? "" : "en");
		}
		// Every ApiRequest built in this class sets api_sig last, after all other parameters, from
		// getLegacyQuery on the request as built so far.
		apiParams.addParam("api_sig", apiParams.getLegacyQuery());
		
		// stopLoading is passed straight to ApiTask. The task posts the parameters from getSelf
		// and is returned already sent.
		ApiTask apiTask = new ApiTask(listener, stopLoading, context);
		apiTask.sendPost(apiParams.getSelf());
		return apiTask;
	}

	/**
	 * Posts a request for page currentPage, at 20 per page, of the reviews of one restaurant
	 * identified by poiId.
	 */
	public static ApiTask buildPoiReviewRequest(Context context, String poiId, int currentPage, boolean bHasMoreData, boolean bStopLoading, ResultListener listener) {
		ApiRequest apiParams = ApiClient.newApiRequest();
		apiParams.addParam("method", "or.poi.getreview");
		apiParams.addParam("per_page", 20);
		apiParams.addParam("page", currentPage);
		apiParams.addParam("body_type_id", "1");
		apiParams.addParam("poi_id", poiId);
		apiParams.addParam("api_sig", apiParams.getLegacyQuery());
		
		ApiTask apiTask = new ApiTask(listener, bStopLoading, context);
		apiTask.sendPost(apiParams.getSelf());
		return apiTask;
	}
	
	/**
	 * Sends the same method and parameters as buildPoiReviewRequest, for callers that have only a
	 * page number and a stop-loading flag.
	 */
	public static ApiTask buildPoiReviewPageRequest(Context context, String poiId, int currentPage, boolean bStopLoading, ResultListener listener) {
		ApiRequest apiParams = ApiClient.newApiRequest();
		apiParams.addParam("method", "or.poi.getreview");
		apiParams.addParam("per_page", 20);
		apiParams.addParam("page", currentPage);
		apiParams.addParam("body_type_id", "1");
		apiParams.addParam("poi_id", poiId);
		apiParams.addParam("api_sig", apiParams.getLegacyQuery());
		ApiTask apiTask = new ApiTask(listener, bStopLoading, context);
		apiTask.sendPost(apiParams.getSelf());
		return apiTask;
	}
	
	/**
	 * Posts a detail request for one review id, with the same body_type_id as the list requests.
	 */
	public static ApiTask buildReviewDetailRequest(Context context, String reviewId, boolean bStopLoading, ResultListener listener) {
		ApiRequest apiParams = ApiClient.newApiRequest();
		apiParams.addParam("method", "or.review.getdetail");
		apiParams.addParam("body_type_id", "1");
		apiParams.addParam("review_id", reviewId);	
		apiParams.addParam("api_sig", apiParams.getLegacyQuery());
		
		ApiTask apiTask = new ApiTask(listener, bStopLoading, context);
		apiTask.sendPost(apiParams.getSelf());
		return apiTask;
	}
	
	/**
	 * Posts a rate-up for reviewId, authenticated by the token stored in the NorviTixUserToken
	 * setting.
	 */
	public static ApiTask buildRateUpRequest(Context context, String reviewId, boolean bStopLoading, ResultListener listener) {
		ApiRequest apiParams = ApiClient.newApiRequest();
		apiParams.addParam("method", "or.review.doratingup");
		apiParams.addParam("auth_token", SettingsStore.getSettingString("NorviTixUserToken"), true);
		apiParams.addParam("review_id", reviewId);
		apiParams.addParam("api_sig", apiParams.getLegacyQuery());
		
		ApiTask apiTask = new ApiTask(listener, bStopLoading, context);
		apiTask.sendPost(apiParams.getSelf());
		return apiTask;
	}
	
	/**
	 * Posts a request that carries only the method name and signature, with no user or restaurant
	 * parameters.
	 */
	public static ApiTask buildWriteReviewCodeRequest(Context context, boolean bStopLoading, ResultListener listener) {
		ApiRequest apiParams = ApiClient.newApiRequest();
		apiParams.addParam("method", "or.code.getwritereview");
		apiParams.addParam("api_sig", apiParams.getLegacyQuery());
		
		ApiTask apiTask = new ApiTask(listener, bStopLoading, context);
		apiTask.sendPost(apiParams.getSelf());
		return apiTask;
	}
	
	/**
	 * Sends a new or draft review as a multipart upload to the review submit URL rather than
	 * through ApiTask, and starts it at once with execute. Before anything else it records poiId
	 * in submitPoiId, which markReviewSubmitted and getRemainingHours later key on, so those calls
	 * belong after this one for the same restaurant. photo may be null only when photoCount is 0,
	 * because its fields are read otherwise.
	 */
	public static ApiTask buildSubmitReviewRequest(Context context, String poiId, 
			String title, String diningMethodId, String waitTime, String body, 
			int photoCount, Photo photo, String score, 
			String poiTypeIds, String mealDate, String price, 
			String priceTypeId, String diningOffers, String otherOffer, 
			String specialDayId, boolean bToggleDraft, String reviewPendingId, 
			int isDraft, boolean bStopLoading, ResultListener listener) {
		String url = ApiClient.getReviewSubmitApiUrl();
		MultipartUploadTask request = new MultipartUploadTask(listener, bStopLoading, context);
		submitPoiId = poiId;
		// Common parameters go in before the review fields, and no api_sig is added to this
		// request.
		ApiClient.addCommonParamsTo(request);
		request.addParam("method", "or.review.dosubmit");
		request.addParam("auth_token", SettingsStore.getSettingString("NorviTixUserToken"));
		request.addParam("poi_id", poiId);
		request.addParam("title", title);
		request.addParam("waiting_time", waitTime);
		request.addParam("dining_method_id", diningMethodId);
		request.addParam("body", body);
		// is_draft is "1" or "0" according to bToggleDraft.
		request.addParam("is_draft", bToggleDraft ? "1" : "0");
		// score is a comma list of six values: the smile rating, then five scores. String.split
		// drops trailing empty fields, so "4,5,3,4,4," yields five parts; like any count other
		// than six, that sends no score parameters at all, not even no_score. ",5,3,4,4,5" yields
		// six parts with an empty first one, which sends no_score=1 and no scores.
		String[] aScore = score.split(",");
		if(aScore.length == 6)
		{
			if(StringUtils.isEmpty(aScore[0]))
			{
				request.addParam("no_score", "1");
			}
			else
			{
				request.addParam("no_score", "0");
				request.addParam("score_smile", aScore[0]);
				request.addParam("score1", aScore[1]);
				// score2 is left out when the dining method id is "3". For "4,5,3,4,4,5" with
				// method "1", the request gets score_smile=4, score1=5, score2=3, score3=4,
				// score4=4 and score5=5.
				if(!diningMethodId.equals("3"))
				{
					request.addParam("score2", aScore[2]);				
				}
				request.addParam("score3", aScore[3]);
				request.addParam("score4", aScore[4]);
				request.addParam("score5", aScore[5]);
			}
		}
		request.addParam("tag", poiTypeIds);
 		request.addParam("meal_date", mealDate);
 		request.addParam("price", price);
		request.addParam("price_type_id", priceTypeId);
		request.addParam("dining_offers", diningOffers);
		request.addParam("dining_offer_remark", otherOffer);
		request.addParam("special_day_id", specialDayId);	
		request.addParam("tnc_agreement", "1");
 		// Only the single photo argument is attached, with photo_pos set to its id, while
 		// photo_count is sent as the number given.
 		request.addParam("photo_count", photoCount+"");
 		if(photoCount!=0)
 		{
 			String tmpPhotoID;
 			String tmpPhotoType;
 			String tmpPhotoRating;

 			tmpPhotoID 		= photo.id+"";
 	 		// Type and rating are sent as their numeric getValue codes, not as their names.
 	 		tmpPhotoType	= photo.type.getValue()+"";
 	 		tmpPhotoRating 	= photo.rating.getValue()+"";
 			String strPhotoComment = photo.comment;
 			String strDishName = photo.caption;
 			// clear the photo comment when it is the default caption text
 			if (strPhotoComment.equals(NorvitixApp.getAppContext().getResources().getString(R.string.upload_photo_type_caption))) {
 				strPhotoComment = "";
 			}
 	 		request.addParam("photo_pos", tmpPhotoID);
 	 		request.addFile("image", photo.getPath());
 	 		request.addParam("dish_name", strDishName);
 	 		request.addParam("photo_caption", strPhotoComment);
 	 		request.addParam("photo_type_id", tmpPhotoType);
 	 		request.addParam("photo_rating_id", tmpPhotoRating);
 		}
		// review_pending_id is sent on every submit. execute then starts the upload to url, and
		// the same task is returned.
		request.addParam("review_pending_id", reviewPendingId);		
		request.execute(url);
		return request;
	}
	
	/**
	 * Turns a review-list reply into Review objects in server order. A reply lacking Root, Data or
	 * the Review array gives an empty list, while any exception during reading gives null, so
	 * callers can tell no reviews from an unreadable reply. Fields use optString, which yields ""
	 * for absent keys instead of failing.
	 */
	public static List<Review> parseReviewList(String jsonString) {
		List<Review> reviewList = new ArrayList<Review>();
		try {
			JSONObject rootObj = JSONObjectInstrumentation.init(jsonString);
			rootObj = JsonUtils.getJsonObjectOrThrow(rootObj, "Root");
			if (rootObj == null) {return reviewList;}
			JSONObject dataObj = JsonUtils.optJsonObject(rootObj, "Data");
			if (dataObj == null) {return reviewList;}
			JSONObject reviewsObj = JsonUtils.optJsonObject(dataObj, "Reviews");
			JSONArray reviewArray = JsonUtils.optJsonArray(reviewsObj, "Review");
			if (reviewArray == null) {return reviewList;}
			for (int i = 0; i < reviewArray.length(); i++) {
				JSONObject reviewObj = reviewArray.optJSONObject(i);
				Review review = new Review();
				review.id 					= reviewObj.optString("Id");
				review.title 				= reviewObj.optString("Title");
				review.content 				= reviewObj.optString("Body");
				// The submit time key depends on the region, as chosen by LanguageUtils.
				review.submitTime 			= reviewObj.optString(LanguageUtils.getRegionText("SubmitTime", "SubmitTimeLang2"));				
				review.editorChoice 		= reviewObj.optString("EditorChoice");
				review.isTastingEvent 		= reviewObj.optString("IsTastingEvent");
				review.scoreSmile 			= reviewObj.optString("ScoreSmile");
				review.ratingUpCount 		= reviewObj.optString("RatingUpCount");	
				review.otherInfo			= reviewObj.optString("OtherInfo");	
				review.poiId				= reviewObj.optString("PoiId");	
				review.poiName				= reviewObj.optString("PoiName");	
				review.poiDistrict			= reviewObj.optString("PoiDistrict");
				//user info
				JSONObject usersObj 		= JsonUtils.optJsonObject(reviewObj, "Users");
				JSONObject userObj 			= JsonUtils.optJsonObject(usersObj, "User");
				// User fields keep the Review defaults when the Users/User block is absent.
				if (userObj != null) {
					review.userId 			= userObj.optString("Id");
					review.userName 		= userObj.optString("UserName");
					review.userNameLang2 	= userObj.optString("UserNameLang2");
					review.photoIcon 		= userObj.optString("PhotoIcon");
					review.reviewCount 		= userObj.optString("ReviewCount");
					review.userGrade		= userObj.optString("UserGrade");
					review.userGradeId		= userObj.optString("UserGradeId");
				}
				//user ratings
				review.noScore 				= reviewObj.optString("NoScore");
				// Score1 to Score5 map to taste, environment, service, hygiene and value for
				// money, matching score1 to score5 in the submit request.
				review.taste 				= reviewObj.optString("Score1");
				review.environment 				= reviewObj.optString("Score2");
				review.service 				= reviewObj.optString("Score3");
				review.hygiene 				= reviewObj.optString("Score4");
				review.valueForMoney 				= reviewObj.optString("Score5");
				review.celebratingName		= reviewObj.optString("DayCategoryLang1");
				review.celebratingType		= reviewObj.optString("DayCategoryLang2");
				review.diningMethodCode		= reviewObj.optString("DiningMethod");
				review.diningMethodName	= reviewObj.optString("DiningMethodLang1");
				review.diningMethodType	= reviewObj.optString("DiningMethodLang2");	
				review.diningMethodTime			= reviewObj.optString("WaitTime");	
				review.date					= reviewObj.optString("MealDate");
				review.diningOfferName	= reviewObj.optString("DiningOffersLang1");	
				review.diningOfferType	= reviewObj.optString("DiningOffersLang2");	
				review.spendingCost			= reviewObj.optString("Price");	
				review.priceDescription		= reviewObj.optString("PriceDescription");
				// Price type names come from the nested PriceTypes/PriceType object and are left
				// unset if it is missing.
				JSONObject priceTypesObj 	= JsonUtils.optJsonObject(reviewObj, "PriceTypes");
				JSONObject priceTypeObj 	= JsonUtils.optJsonObject(priceTypesObj, "PriceType");
				if (priceTypeObj != null) {
					review.spendingName = priceTypeObj.optString("NameLang1");
					review.spendingType = priceTypeObj.optString("NameLang2");
				}
				//photos
				JSONObject photosObj 		= JsonUtils.optJsonObject(reviewObj, "Photos");
				if (photosObj != null) {
					JSONArray photoArray 		= JsonUtils.optJsonArray(photosObj, "Photo");
					if (photoArray != null) {
						for (int iphoto = 0; iphoto < photoArray.length(); ++iphoto) {
							// Each photo element goes through parsePhoto and is appended to the
							// review's photos list in array order.
							Photo photo = parsePhoto(photoArray.optJSONObject(iphoto));
							review.photos.add(photo);
						}
					}
				}
				//tags
				JSONObject poitypeObj		= JsonUtils.optJsonObject(reviewObj, "Tags");
				if (poitypeObj != null) {
					review.recommended		= poitypeObj.optString("Tag");
				}
				reviewList.add(review);	
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
			// A partly built list is dropped on error: the result becomes null, not the reviews
			// read so far.
			reviewList = null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
			reviewList = null;
		}
		return reviewList;
	}

	/**
	 * Returns the total field of Data/Reviews as a string. The result is null when Root, Data or
	 * Reviews is missing or parsing throws, and "" when Reviews has no total key.
	 */
	public static String parseReviewTotal(String jsonString) {
		String strRet = null;
		try {
			JSONObject rootObj = JSONObjectInstrumentation.init(jsonString);
			rootObj = JsonUtils.getJsonObjectOrThrow(rootObj, "Root");
			if (rootObj == null) {return strRet;}
			JSONObject dataObj = JsonUtils.optJsonObject(rootObj, "Data");
			if (dataObj == null) {return strRet;}
			JSONObject reviewsObj = JsonUtils.optJsonObject(dataObj, "Reviews");
			if (reviewsObj == null) {return strRet;}
			strRet = reviewsObj.optString("total");
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
		}
		return strRet;
	}
	
	/**
	 * Reads the single review under Data/Reviews/Review with the same field mapping as
	 * parseReviewList. Missing Root or Data gives null. Data without a Review object gives an
	 * empty Review, because the object is created before that check. Any exception gives null.
	 */
	public static Review parseReview(String jsonString) {
		Review review = null;
		try {
			JSONObject rootObj = JSONObjectInstrumentation.init(jsonString);
			rootObj = JsonUtils.getJsonObjectOrThrow(rootObj, "Root");
			if (rootObj == null) {return review;}
			JSONObject dataObj = JsonUtils.optJsonObject(rootObj, "Data");
			if (dataObj == null) {return review;}
			review = new Review();
			JSONObject reviewsObj = JsonUtils.optJsonObject(dataObj, "Reviews");
			JSONObject reviewObj = JsonUtils.optJsonObject(reviewsObj, "Review");
			if (reviewObj == null) {return review;}
			review.id 					= reviewObj.optString("Id");
			review.title 				= reviewObj.optString("Title");
			review.content 				= reviewObj.optString("Body");
			review.submitTime 			= reviewObj.optString(LanguageUtils.getRegionText("SubmitTime", "SubmitTimeLang2"));				
			review.editorChoice 		= reviewObj.optString("EditorChoice");
			review.isTastingEvent 		= reviewObj.optString("IsTastingEvent");
			review.scoreSmile 			= reviewObj.optString("ScoreSmile");
			review.ratingUpCount 		= reviewObj.optString("RatingUpCount");	
			review.otherInfo			= reviewObj.optString("OtherInfo");	
			review.poiId				= reviewObj.optString("PoiId");	
			review.poiName				= reviewObj.optString("PoiName");	
			review.poiDistrict			= reviewObj.optString("PoiDistrict");
			//user info
			JSONObject usersObj 		= JsonUtils.optJsonObject(reviewObj, "Users");
			JSONObject userObj 			= JsonUtils.optJsonObject(usersObj, "User");
			if (userObj != null) {
				review.userId 			= userObj.optString("Id");
				review.userName 		= userObj.optString("UserName");
				review.userNameLang2 	= userObj.optString("UserNameLang2");
				review.photoIcon 		= userObj.optString("PhotoIcon");
				review.reviewCount 		= userObj.optString("ReviewCount");
				review.userGrade		= userObj.optString("UserGrade");
				review.userGradeId		= userObj.optString("UserGradeId");
			}
			//user ratings
			review.noScore 				= reviewObj.optString("NoScore");
			review.taste 				= reviewObj.optString("Score1");
			review.environment 				= reviewObj.optString("Score2");
			review.service 				= reviewObj.optString("Score3");
			review.hygiene 				= reviewObj.optString("Score4");
			review.valueForMoney 				= reviewObj.optString("Score5");
			review.celebratingName		= reviewObj.optString("DayCategoryLang1");
			review.celebratingType		= reviewObj.optString("DayCategoryLang2");
			review.diningMethodCode		= reviewObj.optString("DiningMethod");
			review.diningMethodName	= reviewObj.optString("DiningMethodLang1");
			review.diningMethodType	= reviewObj.optString("DiningMethodLang2");	
			review.diningMethodTime			= reviewObj.optString("WaitTime");	
			review.date					= reviewObj.optString("MealDate");
			review.diningOfferName	= reviewObj.optString("DiningOffersLang1");	
			review.diningOfferType	= reviewObj.optString("DiningOffersLang2");	
			review.spendingCost			= reviewObj.optString("Price");	
			review.priceDescription		= reviewObj.optString("PriceDescription");
			JSONObject priceTypesObj 	= JsonUtils.optJsonObject(reviewObj, "PriceTypes");
			JSONObject priceTypeObj		= JsonUtils.optJsonObject(priceTypesObj, "PriceType");
			if (priceTypeObj != null) {
				review.spendingName = priceTypeObj.optString("NameLang1");
				review.spendingType = priceTypeObj.optString("NameLang2");
			}
			//photos
			JSONObject photosObj 		= JsonUtils.optJsonObject(reviewObj, "Photos");
			if (photosObj != null) {
				JSONArray photoArray 		= JsonUtils.optJsonArray(photosObj, "Photo");
				if (photoArray != null) {
					for (int iphoto = 0; iphoto < photoArray.length(); ++iphoto) {
						Photo photo = parsePhoto(photoArray.optJSONObject(iphoto));
						review.photos.add(photo);
					}
				}
			}
			//tags
			JSONObject poitypeObj		= JsonUtils.optJsonObject(reviewObj, "Tags");
			if (poitypeObj != null) {
				review.recommended		= poitypeObj.optString("Tag");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
			review = null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
			review = null;
		}
		return review;
	}

	/**
	 * Reads a rate-up reply. The result object is created right after Root is read, so a null Root
	 * yields an empty RateUpResult rather than null. Review and user fields are filled only when
	 * Data is present, and System/Status is read after that. Any exception gives null.
	 */
	public static RateUpResult parseRateUpResult(String jsonString) {
		RateUpResult result = null;
		try {
			JSONObject rootObj = JSONObjectInstrumentation.init(jsonString);
			rootObj = JsonUtils.getJsonObjectOrThrow(rootObj, "Root");
			result = new RateUpResult();
			if (rootObj == null) {return result;}
			JSONObject dataObj = JsonUtils.optJsonObject(rootObj, "Data");
			if (dataObj != null) {
				JSONObject reviewObj = JsonUtils.optJsonObject(dataObj, "Review");
				result.reviewId = reviewObj.optString("Id");
				result.isRateUpBefore = reviewObj.optString("IsRateUpBefore");
				result.rateUpSucceed = reviewObj.optString("RateUpSucceed");	
				JSONObject userObj = JsonUtils.optJsonObject(dataObj, "User");
				result.userId = userObj.optString("Id");
			}
			JSONObject systemObj = JsonUtils.optJsonObject(rootObj, "System");
			result.status = systemObj.optString("Status");
			// For any status other than "200", it copies the first Error's description and id when
			// present and passes Data to SettingsStore.handleErrors before returning. A "200"
			// status falls through and returns the same object.
			if (!result.status.equals("200")) {
				JSONObject errorsObj = JsonUtils.optJsonObject(systemObj, "Errors");
				JSONObject errorObj = JsonUtils.optJsonObject(errorsObj, "Error");
				if (errorObj != null) {
					result.errorDescription = errorObj.optString("ErrorDescription");
					result.errorId = errorObj.optString("Id");
				}
				SettingsStore.handleErrors(dataObj);
				return result;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
			result = null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
			result = null;
		}
		return result;
	}

	// resolve the server format for a photo object
	public static Photo parsePhoto(JSONObject photoObj) {
		Photo photo = new Photo();
		photo.localPath 		= photoObj.optString("UrlLarge");
		photo.comment 			= photoObj.optString("Caption");
		photo.caption			= photoObj.optString("DishName");
		photo.thumbUrl 			= photoObj.optString(LanguageUtils.getRegionText("SubmitTime", "SubmitTimeLang2"));
		// Flag is read as an int with 0 as the default. A value that Photo.Rating.fromValue does
		// not map gives null, which is replaced by PhotoRatingNoComment, so rating is never null
		// on return.
		photo.rating			= Photo.Rating.fromValue(PreferenceParser.parseIntOrDefault(photoObj.optString("Flag"), 0));
		if (photo.rating == null)
			photo.rating = Photo.Rating.PhotoRatingNoComment;
		// The Tag is cut down by removing "IMG", "[" and "]": "[IMG5]" becomes "5", giving id 5.
		// What remains is passed to parseIntOrDefault with a default of 0.
		String imageTag = photoObj.optString("Tag");
		imageTag = imageTag.replace("IMG", "");
		imageTag = imageTag.replace("[", "");
		imageTag = imageTag.replace("]", "");
		photo.id = PreferenceParser.parseIntOrDefault(imageTag, 0);
		return photo;
	}
	
	/**
	 * Builds the form option lists from an option reply into a map keyed DayCategory, PriceType,
	 * DiningMethod, PhotoType and DiningOffer. A null Root or Data gives an empty map and an
	 * exception gives null. A missing array gives an empty list for its key through parseOptions.
	 */
	public static Map<String, List<OptionItem>> parseOptionMap(String jsonString) {
		Map<String, List<OptionItem>> ret = null;
		try {
			JSONObject rootObj = JSONObjectInstrumentation.init(jsonString);
			rootObj = JsonUtils.getJsonObjectOrThrow(rootObj, "Root");
			ret = new HashMap<String, List<OptionItem>>();
			if (rootObj == null) {return ret;}
			JSONObject dataObj = JsonUtils.optJsonObject(rootObj, "Data");
			if (dataObj == null) {return ret;}

			// day, price type, dining method, photo type, dining offers
			
			JSONObject dayCategoryObj 	= JsonUtils.optJsonObject(dataObj, "DayCategories");
			JSONArray dayCategoryArray 	= JsonUtils.optJsonArray(dayCategoryObj, "DayCategory");
			List<OptionItem> itemList 	= parseOptions(dayCategoryArray);

			// DayCategory gets one extra item after the server's entries, with an empty code and
			// labels chosen by AppConfig.currentRegion. For a region outside the listed ones, the
			// item keeps OptionItem's default fields.
			OptionItem eachOption 		= new OptionItem();
			if (AppConfig.currentRegion.equals("hk")) {
				eachOption.code 			= "";
				eachOption.nameLang1 	= "\u4e0d\u9069\u7528";
				eachOption.nameLang2 	= "N/A";
			} else if (AppConfig.currentRegion.equals("sg")) {
				eachOption.code 			= "";
				eachOption.nameLang1 	= "N/A";
				eachOption.nameLang2	= "N/A";
			} else if (AppConfig.currentRegion.equals("th")) {
				eachOption.code 			= "";
				eachOption.nameLang1 	= "\u0e44\u0e21\u0e48\u0e21\u0e35\u0e04\u0e27\u0e32\u0e21\u0e40\u0e2b\u0e47\u0e19";
				eachOption.nameLang2	= "N/A";
			} else if (AppConfig.currentRegion.equals("id")) {
				eachOption.code 			= "";
				eachOption.nameLang1 	= "N/A";
				eachOption.nameLang2	= "N/A";
			} else if (AppConfig.currentRegion.equals("tw")) {
				eachOption.code 			= "";
				eachOption.nameLang1 	= "\u4e0d\u9069\u7528";
				eachOption.nameLang2 	= "\u4e0d\u9069\u7528";
			} else if (AppConfig.currentRegion.equals("ph")) {
				eachOption.code 			= "";
				eachOption.nameLang1 	= "N/A";
				eachOption.nameLang2 	= "N/A";
			} else if (AppConfig.currentRegion.equals("my") || AppConfig.currentRegion.equals("in")) {
				eachOption.code 			= "";
				eachOption.nameLang1 	= "N/A";
				eachOption.nameLang2 	= "N/A";				
			}
			itemList.add(eachOption);			
			ret.put("DayCategory", itemList);
			
			JSONObject priceTypeObj 	= JsonUtils.optJsonObject(dataObj, "PriceTypes");
			JSONArray priceTypeArray 	= JsonUtils.optJsonArray(priceTypeObj, "PriceType");
			itemList 					= parseOptions(priceTypeArray);
			ret.put("PriceType", itemList);
			
			JSONObject diningMethodObj 	= JsonUtils.optJsonObject(dataObj, "DiningMethods");
			JSONArray diningMethodArray = JsonUtils.optJsonArray(diningMethodObj, "DiningMethod");
			itemList 					= parseOptions(diningMethodArray);
			ret.put("DiningMethod", itemList);
			
			JSONObject photoTypeObj 	= JsonUtils.optJsonObject(dataObj, "PhotoTypes");
			JSONArray photoTypeArray 	= JsonUtils.optJsonArray(photoTypeObj, "PhotoType");
			itemList 					= parseOptions(photoTypeArray);
			ret.put("PhotoType", itemList);
			
			JSONObject diningOffserObj 	= JsonUtils.optJsonObject(dataObj, "DiningOffers");
			JSONArray diningOfferArray 	= JsonUtils.optJsonArray(diningOffserObj, "DiningOffer");
			itemList 					= parseOptions(diningOfferArray);
			ret.put("DiningOffer", itemList);
			
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
			ret = null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
			ret = null;
		}
		return ret;
	}
	
	/**
	 * Maps each element's Id, NameLang1 and NameLang2 into an OptionItem, keeping array order. A
	 * null array gives an empty list, never null, so parseOptionMap can append to it.
	 */
	private static List<OptionItem> parseOptions(JSONArray optionArray) {
		List<OptionItem> itemList = new ArrayList<OptionItem>();
		if (optionArray != null) {
			for (int i = 0; i < optionArray.length(); ++i) {
				JSONObject optionObj = optionArray.optJSONObject(i);
				OptionItem item = new OptionItem();
				item.code 		= optionObj.optString("Id");
				item.nameLang1 	= optionObj.optString("NameLang1");
				item.nameLang2 	= optionObj.optString("NameLang2");
				itemList.add(item);
			}
		}
		return itemList;
	}

	/**
	 * Reads a submit reply's status and, on success, its pending id and approval flag. A null Root
	 * returns null even though a result object was already created, and any exception also gives
	 * null.
	 */
	public static PoiResponse parseSubmitResult(String jsonString) {
		PoiResponse result = null;
		try {
			JSONObject rootObj = JSONObjectInstrumentation.init(jsonString);
			rootObj = JsonUtils.getJsonObjectOrThrow(rootObj, "Root");
			result = new PoiResponse();
			if (rootObj == null) {return null;}
			JSONObject systemObj = JsonUtils.optJsonObject(rootObj, "System");
			result.status = systemObj.optString("Status");
			JSONObject dataObj = JsonUtils.optJsonObject(rootObj, "Data");
			// Data is read only when the status is "200". Any other status returns just the
			// status, with the ids left unset.
			// The ReviewPendingId is stored in poiName and IsReviewApproved in poiAddress.
			if (result.status.equals("200")) {
				result.poiName = dataObj.optString("ReviewPendingId");
				result.poiAddress = dataObj.optString("IsReviewApproved");
			} 
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
			result = null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
			result = null;
		}
		return result;
	}
	
	/**
	 * Hands Data/Reviews to CouponParser.parsePaging and returns its paging result. Missing Root,
	 * Data or Reviews, or any exception, gives null.
	 */
	public static CouponListResult parseReviewsPage(String jsonString) {
		CouponListResult result = null;
		try {
			JSONObject rootObj = JSONObjectInstrumentation.init(jsonString);
			rootObj = JsonUtils.getJsonObjectOrThrow(rootObj, "Root");
			if (rootObj == null) {return result;}
			JSONObject dataObj = JsonUtils.optJsonObject(rootObj, "Data");
			if (dataObj == null) {return result;}
			JSONObject reviewsObj = JsonUtils.optJsonObject(dataObj, "Reviews");
			if (reviewsObj == null) {return result;}
			
			result = CouponParser.parsePaging(reviewsObj);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
		}
		return result;
	}
	
	/** The restaurant of the last review request, the one a 405 reply is about. */
	private static String submitPoiId = "";

	/** Notes that a review of submitPoiId was just published. */
	public static void markReviewSubmitted() {
		// Stores the current time in milliseconds as text under "ReviewSubmitTime" plus
		// submitPoiId, so each restaurant has its own timestamp. While submitPoiId is still "",
		// the key is just "ReviewSubmitTime".
		SettingsStore.putSettingString("ReviewSubmitTime" + submitPoiId, "" + System.currentTimeMillis());
	}

	/**
	 * Hours, rounded up, until the 24 hours after the last published review of submitPoiId are
	 * over (error 405 allows one review of a restaurant a day). 24 when none is known.
	 */
	public static int getRemainingHours() {
		long last = 0;
		try {
			// A stored value that does not parse as a long leaves last at 0, which the check below
			// turns into 24.
			last = Long.parseLong(SettingsStore.getSettingString("ReviewSubmitTime" + submitPoiId));
		} catch (NumberFormatException e) {
		}
		// left is the number of milliseconds until 24 hours after last. For a review published 5.5
		// hours ago, left is 66,600,000; adding 3,599,999 and dividing by 3,600,000 gives 19,
		// rounding 18.5 hours up.
		long left = last + 24 * 3600000L - System.currentTimeMillis();
		// A timestamp ahead of the clock makes left exceed a full day, and that case also returns
		// 24.
		if (last == 0 || left > 24 * 3600000L) {
			return 24;
		}
		// Integer division truncates toward zero and max lifts anything lower to 1. As a result
		// the value is never below 1, and it stays 1 once the day is over.
		return Math.max(1, (int) ((left + 3599999L) / 3600000L));
	}

	/**
	 * Returns 80 for hk, tw and cn, 200 for sg, th, id, ph, in and my, and 0 for any other value
	 * of AppConfig.currentRegion.
	 */
	public static int getReviewLimit() {
		int ret = 0;
		if (AppConfig.currentRegion.equals("hk") ||
				AppConfig.currentRegion.equals("tw") || AppConfig.currentRegion.equals("cn")) {
			ret = 80;
		} else if (AppConfig.currentRegion.equals("sg") ||
				AppConfig.currentRegion.equals("th") || AppConfig.currentRegion.equals("id") ||
				AppConfig.currentRegion.equals("ph") || AppConfig.currentRegion.equals("in") ||
				AppConfig.currentRegion.equals("my")) {
			ret = 200;
		}
		return ret;
	}
	
	/**
	 * Removes display markup from review text: the two-character sequences backslash-r and
	 * backslash-n (not real line breaks), bold, italic and underline tags, <br> and <br/>, the
	 * listed emoticon codes, and every [IMG:n] tag. For example, "Nice :) [b]soup[/b][IMG:12]"
	 * becomes "Nice  soup".
	 */
	public static String stripMarkup(String strBefore) {
		String strAfter = strBefore;
		strAfter = strAfter.replace("\\r", "");
		strAfter = strAfter.replace("\\n", "");
		strAfter = strAfter.replace("[b]", "");
		strAfter = strAfter.replace("[/b]", "");
		strAfter = strAfter.replace("[i]", "");
		strAfter = strAfter.replace("[/i]", "");
		strAfter = strAfter.replace("[u]", "");
		strAfter = strAfter.replace("[/u]", "");
		strAfter = strAfter.replace("<br>", "");
		strAfter = strAfter.replace("<br/>", "");
		List<String> emoticons = new ArrayList<String>();
		emoticons.add(":chopstick:");
		emoticons.add(":bowl:");
		emoticons.add(":mad:");
		emoticons.add(":D");
		emoticons.add(":(");
		emoticons.add(":huffy:");
		emoticons.add(":o");
		emoticons.add(":)");
		emoticons.add(":P");
		for (String emoticon : emoticons) {
			strAfter = strAfter.replace(emoticon, "");
		}
		// The regex runs after the plain replaces and needs at least one digit between "IMG:" and
		// "]", so "[IMG:]" stays.
		strAfter = strAfter.replaceAll("\\[IMG:([\\d]+)\\]", "");
		return strAfter;
	}

	// counts the characters of a review body, ignoring emoticons, image tags and whitespace
	public static int countTextLength(String text) {
		int i = 0;
		int length;
		// Text that StringUtil.isStringEmpty reports as empty counts as 0, with no further work.
		if (StringUtil.isStringEmpty(text)) {
			length = 0;
		} else {
			List<String> emoticons = new ArrayList<String>();
			emoticons.add(":chopstick:");
			emoticons.add(":bowl:");
			emoticons.add(":mad:");
			emoticons.add(":D");
			emoticons.add(":(");
			emoticons.add(":huffy:");
			emoticons.add(":o");
			emoticons.add(":)");
			emoticons.add(":P");
			for (String emoticon : emoticons) {
				text = text.replace(emoticon, "");
			}
			// Only [IMG:0] through [IMG:11] are removed here, unlike the regex in stripMarkup.
			// "[IMG:12]" remains, and its 8 characters count.
			for (; i < 12; i++) {
				text = text.replace("[IMG:" + i + "]", "");
			}
			// For "Great :) food [IMG:3]\n", the code drops ":)" and "[IMG:3]", then every space
			// and line break, leaving "Greatfood" with length 9.
			length = text.replace("\n", "").replace(" ", "").replace("\r", "").replace(" ", "").length();
		}
		return length;
	}

	/**
	 * cachedPoiId and cache together hold rate-up results for one restaurant at a time, keyed by
	 * review id. cacheRateUpResult and applyRateUpToReviews both clear the cache whenever they see
	 * a different restaurant id.
	 */
	private static String cachedPoiId = ""; 
	private static HashMap<String, RateUpResult> cache = new HashMap<String, RateUpResult>();

	/**
	 * An empty poiId is stored as "-1", so empty and "-1" share one cache. A new restaurant id
	 * clears the cache before storing. A null result still switches the restaurant but stores
	 * nothing, and a later result for the same review id replaces the earlier one.
	 */
	public static void cacheRateUpResult(String poiId, RateUpResult result) {
		if (StringUtil.isStringEmpty(poiId)) {
			poiId = "-1";
		}
		if (!poiId.equals(cachedPoiId)) {
			String msg = String.format("poiId:%s id:%s", cachedPoiId, poiId);
			Log.d(TAG, msg);
			clearCache();
			cachedPoiId = poiId;
		}
		if (cache != null) {
			if (result != null) {
				cache.put(result.reviewId, result);
			}
		}
	}

	/**
	 * Empties the rate-up map without changing cachedPoiId.
	 */
	public static void clearCache() {
		cache.clear();
		Log.d(TAG, "clear cache");
	}
	
	/**
	 * Applies cached rate-ups to reviews of the restaurant the cache belongs to; a null list does
	 * nothing. When poiId differs, the cache is cleared and switched to poiId, and the list is
	 * left unchanged. Otherwise a review with a cached successful rate-up gains one on its count,
	 * while one rated before is only marked as applied. For example, a count of "7" with
	 * RateUpSucceed "1" becomes "8".
	 */
	public static void applyRateUpToReviews(String poiId, List<Review> list) {
		if (list != null) {
			if (StringUtil.isStringEmpty(poiId)) {
				poiId = "-1";
			}
			if (!poiId.equals(cachedPoiId)) {
				String msg = String.format("poiId:%s id:%s", cachedPoiId, poiId);
				Log.d(TAG, msg);
				clearCache();
				cachedPoiId = poiId;
			} else {
				for (Review review : list) {
					if (cache.containsKey(review.id)) {
						RateUpResult result = cache.get(review.id);
						if (result.rateUpSucceed.equals("1")) {
							// parseIntOrDefault gets 0 as the default for a count that does not
							// parse, before one is added.
							int intCount = PreferenceParser.parseIntOrDefault(review.ratingUpCount, 0) + 1;
							review.ratingUpCount = intCount + "";
							review.rateUpApplied = true;
						} else if (result.isRateUpBefore.equals("1")) {
							review.rateUpApplied = true;
						}
						String msg = String.format("update review id:%s in hash table", result.reviewId);
						Log.d(TAG, msg);
					}
				}
			}
		}
	}
	
}
