/*
 * Sends the coupon and coupon-bookmark calls of the API and parses their JSON replies into Coupon,
 * RedeemResult, BookmarkResponse and CouponListResult objects. Each request method builds an
 * ApiRequest, adds a method name and its params, adds api_sig last, then passes the request to a
 * new ApiTask through sendPost and returns that task. The parse methods walk from Root to Data to
 * a named object and share fillCoupon for coupon fields. They log any exception and return null,
 * except hasRemainingQuota, which returns false. getRedeemMethods and getReservationMethods supply
 * fixed filter choices.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponManager {
	/**
	 * Log tag for every Log.d call in this class, including the debug print of each query that
	 * buildCouponQuery produces.
	 */
	public static final String TAG = "CouponManager";

	public static final int COUPON_TYPE_1 = 1;
	public static final int COUPON_TYPE_2 = 2;
	public static final int COUPON_TYPE_3 = 3;
	public static final int COUPON_TYPE_4 = 4;
	public static final int COUPON_TYPE_5 = 5;
	
	/**
	 * Requests one page of 20 coupons. When findAll is true it sends is_paid "0", otherwise "1".
	 * The query string goes whole to addQueryParams, and use_cache goes to the ApiTask unchanged.
	 */
	public static ApiTask getCouponList(Context context, int page, boolean findAll, String query, boolean use_cache, ResultListener pResponseListener) {
		ApiRequest params = ApiClient.newApiRequest();
		params.addParam("method", "or.coupon.getlist");
		params.addParam("per_page", 20);
		params.addParam("page", page);
		params.addParam("is_paid", findAll ? "0" : "1");
		params.addQueryParams(query);

		// haslang2=1 is sent only when LanguageUtils reports the Hong Kong language; otherwise the
		// param is left out entirely rather than sent with another value.
		if(LanguageUtils.isHongKongLanguage()) {
			params.addParam("haslang2", "1");
		}

		// Every request builder here adds api_sig after all its other params and takes its value
		// from getLegacyQuery on the same request, so new params belong above this line.
		params.addParam("api_sig", params.getLegacyQuery());
		// A new ApiTask is made on each call, and the caller gets back the same task that sendPost
		// was invoked on.
		ApiTask task = new ApiTask(pResponseListener, use_cache, context);
		task.sendPost(params.getSelf());

		return task;
	}

	/**
	 * Builds an &key=value string. redeemType must be non-null because equals is called on it: "1"
	 * adds redeem_method_id=5,10, "2" adds 1,15, and anything else adds nothing; "1" and "2" are
	 * the searchId values of getRedeemMethods' two items. The other seven keys are always emitted.
	 * Example: redeemType "2", district "3" and the rest null give
	 * "&redeem_method_id=1,15&district_id=3&landmark_id=&cuisine_id=&dish_id=&amenity_id=&is_tm_poi=&keyword=".
	 */
	public static String buildCouponQuery(String redeemType, String district, String landmark, String cuisine, String dish, String amenity, String isTmPoi, String keyword) {
		String query = "";

		if (redeemType.equals("1")) {
			query += "&redeem_method_id=5,10";
		} else if (redeemType.equals("2")) {
			query += "&redeem_method_id=1,15";
		}

		// Nulls become empty strings so each key below appears with an empty value; plain string
		// concatenation would otherwise insert the text "null".
		district = (district == null) ? "" : district;
		landmark = (landmark == null) ? "" : landmark;
		cuisine = (cuisine == null) ? "" : cuisine;
		dish = (dish == null) ? "" : dish;
		amenity = (amenity == null) ? "" : amenity;
		isTmPoi = (isTmPoi == null) ? "" : isTmPoi;
		keyword = (keyword == null) ? "" : keyword;

		query += "&district_id=" + district;
		query += "&landmark_id=" + landmark;
		query += "&cuisine_id=" + cuisine;
		query += "&dish_id=" + dish;
		query += "&amenity_id=" + amenity;
		query += "&is_tm_poi=" + isTmPoi;
		query += "&keyword=" + keyword;

		Log.d(TAG, query);
		return query;
	}

	/**
	 * Fetches one coupon by id. Unlike the user calls below, it sends no auth_token, and caching
	 * follows use_cache.
	 */
	public static ApiTask getCouponDetail(Context context, String couponId, boolean use_cache, ResultListener pResponseListener) {
		ApiRequest params = ApiClient.newApiRequest();
		params.addParam("method", "or.coupon.getdetail");
		params.addParam("coupon_id", couponId);

		params.addParam("api_sig", params.getLegacyQuery());
		ApiTask task = new ApiTask(pResponseListener, use_cache, context);
		task.sendPost(params.getSelf());

		return task;
	}
	
	/**
	 * Redeems a coupon with all four string arguments sent as given, and builds the ApiTask with
	 * false as its cache flag, since there is no use_cache argument.
	 */
	public static ApiTask redeemCoupon(Context context, String couponId, String couponOrderItemId, String redeemCode, String isManualInput, ResultListener pResponseListener) {
		ApiRequest params = ApiClient.newApiRequest();
		params.addParam("method", "or.user.coupon.redeem");
		params.addParam("coupon_id", couponId);
		params.addParam("coupon_order_item_id", couponOrderItemId);
		params.addParam("redeem_code", redeemCode);
		params.addParam("is_manual_input", isManualInput);
		// The auth token is read from SettingsStore on each call, so it is whatever token is
		// stored at that moment; the same read appears in every later request method here.
		params.addParam("auth_token", SettingsStore.getSettingString("NorviTixUserToken"), true);
		
		params.addParam("api_sig", params.getLegacyQuery());
		ApiTask task = new ApiTask(pResponseListener, false, context);
		task.sendPost(params.getSelf());
		
		return task;
	}

    /**
     * Sends coupon_id together with the stored auth token, and caching follows use_cache.
     */
    public static ApiTask precheckCoupon(Context context, String couponId, boolean use_cache, ResultListener pResponseListener) {
        ApiRequest params = ApiClient.newApiRequest();
        params.addParam("method", "or.coupon.precheck");
        params.addParam("coupon_id", couponId);
        params.addParam("auth_token", SettingsStore.getSettingString("NorviTixUserToken"), true);

        params.addParam("api_sig", params.getLegacyQuery());
        ApiTask task = new ApiTask(pResponseListener, use_cache, context);
        task.sendPost(params.getSelf());

        return task;
    }

    /**
     * Returns true only when Root.Data.Coupon.RemainingUserQuota is non-empty and not exactly "0".
     * A missing level on that path, or any exception while parsing, leaves the result false.
     */
    public static boolean hasRemainingQuota(String data) {
        boolean hasRemainingQuota = false;

        try {
            JSONObject jsonObjectRoot = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(data), "Root");
            if (jsonObjectRoot != null) {
                JSONObject jsonObjectData = JsonUtils.optJsonObject(jsonObjectRoot, "Data");
                if (jsonObjectData != null) {
                    JSONObject jsonObjectCoupon = JsonUtils.optJsonObject(jsonObjectData, "Coupon");
                    if (jsonObjectCoupon != null) {
                        String remainingUserQuota = jsonObjectCoupon.optString("RemainingUserQuota");
                        // This is a string compare, not a numeric one: "5" gives true and "0"
                        // gives false, but "00" or "0.0" would give true.
                        if (!StringUtils.isEmpty(remainingUserQuota) && !remainingUserQuota.equals("0")) {
                            hasRemainingQuota = true;
                        }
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

        return hasRemainingQuota ;
    }

    /**
     * Lists bookmarked coupons, 20 per page. Its request comes from createApiRequest(false), where
     * the other methods here use newApiRequest.
     */
    public static ApiTask getBookmarkedCoupons(Context context, int page, boolean use_cache, ResultListener pResponseListener) {
        ApiRequest params = ApiClient.createApiRequest(false);
        params.addParam("method", "or.user.bookmark.coupon.getlist");
        params.addParam("per_page", 20);
        params.addParam("page", page);
        params.addParam("auth_token", SettingsStore.getSettingString("NorviTixUserToken"), true);

        params.addParam("api_sig", params.getLegacyQuery());
        ApiTask task = new ApiTask(pResponseListener, use_cache, context);
        task.sendPost(params.getSelf());

        return task;
    }

    /**
     * Adds a bookmark. The ApiTask cache flag is fixed at true, as it is in deleteBookmark.
     */
    public static ApiTask addBookmark(Context context, String couponId, ResultListener pResponseListener) {
        ApiRequest params = ApiClient.newApiRequest();
        params.addParam("method", "or.user.bookmark.coupon.add");
        // lang is sent only when the CurrentRegion setting equals "0". In that case
        // CurrentLanguage "1" sends an empty lang and any other value sends "en". Both settings
        // must be non-null, since equals is called on them.
        if (SettingsStore.getSettingString("CurrentRegion").equals("0")) {
            params.addParam("lang", SettingsStore.getSettingString("CurrentLanguage").equals("1") ? "" : "en");
        }
        params.addParam("coupon_id", couponId);
        params.addParam("auth_token", SettingsStore.getSettingString("NorviTixUserToken"), true);

        params.addParam("api_sig", params.getLegacyQuery());
        ApiTask task = new ApiTask(pResponseListener, true, context);
        task.sendPost(params.getSelf());

        return task;
    }

    public static ApiTask deleteBookmark(Context context, String couponId, ResultListener pResponseListener) {
        ApiRequest params = ApiClient.newApiRequest();
        params.addParam("method", "or.user.bookmark.coupon.delete");
        params.addParam("coupon_id", couponId);
        params.addParam("auth_token", SettingsStore.getSettingString("NorviTixUserToken"), true);

        params.addParam("api_sig", params.getLegacyQuery());
        ApiTask task = new ApiTask(pResponseListener, true, context);
        task.sendPost(params.getSelf());

        return task;
    }

    /**
     * Lists coupon order items 20 per page with the stored auth token; caching follows use_cache.
     */
    public static ApiTask getCouponOrderItems(Context context, int page, boolean use_cache, ResultListener pResponseListener) {
        ApiRequest params = ApiClient.newApiRequest();
        params.addParam("method", "or.user.coupon.orderitem.getlist");
        params.addParam("per_page", 20);
        params.addParam("page", page);
        params.addParam("auth_token", SettingsStore.getSettingString("NorviTixUserToken"), true);

        params.addParam("api_sig", params.getLegacyQuery());
        ApiTask task = new ApiTask(pResponseListener, use_cache, context);
        task.sendPost(params.getSelf());

        return task;
    }

	/**
	 * Every entry of the Coupon array is filled into the same Coupon, so later entries
	 * overwrite earlier ones. Fields that fillCoupon sets only when present can keep an earlier
	 * entry's values. A missing Coupons, Data or Root gives an empty coupon rather than null. Null
	 * comes only from a caught exception.
	 */
	public static Coupon parseCoupons(String data) {
		Coupon coupon = new Coupon();

		try {
			JSONObject jsonObjectRoot = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(data), "Root");
			if(jsonObjectRoot != null) {
				JSONObject jsonObjectData = JsonUtils.optJsonObject(jsonObjectRoot, "Data");
				if(jsonObjectData != null) {
					JSONObject jsonObjectCoupons = JsonUtils.optJsonObject(jsonObjectData, "Coupons");
					if(jsonObjectCoupons == null) {
						return coupon;
					}

					JSONArray couponList = JsonUtils.optJsonArray(jsonObjectCoupons, "Coupon");
					if(null != couponList) {
						for(int i = 0; i < couponList.length(); i++) {
							JSONObject couponObj = couponList.optJSONObject(i);
                            fillCoupon(coupon, couponObj, true, true);
						}
					}
				}
			}
			return coupon;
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
	 * Makes a fresh Coupon for each array entry, so unlike parseCoupons no field carries over from
	 * one entry to the next. The result is null on any exception or when Root, Data, Coupons or
	 * the Coupon array is missing. An empty list comes back only when the array exists but holds
	 * no objects.
	 */
	public static List<Coupon> parseCouponList(String data) {
		List<Coupon> couponList = new ArrayList<Coupon>();

		try {
			JSONObject jsonObjectRoot = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(data), "Root");
			if(jsonObjectRoot != null) {
				JSONObject jsonObjectData = JsonUtils.optJsonObject(jsonObjectRoot, "Data");
				if(jsonObjectData != null) {
					JSONObject jsonObjectCoupons = JsonUtils.optJsonObject(jsonObjectData, "Coupons");
					if(jsonObjectCoupons == null) {
						return null;
					}

					JSONArray couponArray = JsonUtils.optJsonArray(jsonObjectCoupons, "Coupon");
					if(null != couponArray) {
						for(int i = 0; i < couponArray.length(); i++) {
							JSONObject couponObj = couponArray.optJSONObject(i);
							// Entries that are not JSON objects are skipped: an array of three
							// with one string entry yields two coupons.
							if (couponObj != null) {
                                Coupon coupon = new Coupon();
                                fillCoupon(coupon, couponObj, true, true);

								couponList.add(coupon);
							}
						}

						// This is the only non-null return; every other path ends at the null
						// below.
						return couponList;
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
     * Order-item fields come from each item, and coupon details come from its nested Coupon with
     * chain and display-name parsing off. The item's Status goes to redeemStatus and the
     * coupon's Status to couponStatus, so neither overwrites the other. An item without a nested Coupon
     * keeps only its order fields. Null returns follow parseCouponList.
     */
    public static List<Coupon> parseOrderItemList(String data) {
        List<Coupon> couponList = new ArrayList<Coupon>();

        try {
            JSONObject jsonObjectRoot = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(data), "Root");
            if(jsonObjectRoot != null) {
                JSONObject jsonObjectData = JsonUtils.optJsonObject(jsonObjectRoot, "Data");
                if(jsonObjectData != null) {
                    JSONObject jsonObjectCouponOrderItems = JsonUtils.optJsonObject(jsonObjectData, "CouponOrderItems");
                    if(jsonObjectCouponOrderItems == null) {
                        return null;
                    }

                    JSONArray couponOrderItemArray = JsonUtils.optJsonArray(jsonObjectCouponOrderItems, "CouponOrderItem");
                    if(null != couponOrderItemArray) {
                        for(int i = 0; i < couponOrderItemArray.length(); i++) {
                            JSONObject couponOrderItemObj = couponOrderItemArray.optJSONObject(i);
                            // Non-object items are skipped, as in parseCouponList.
                            if (couponOrderItemObj != null) {
                                Coupon coupon = new Coupon();
                                // couponRefId holds the order item's own id, while couponId is set
                                // by fillCoupon from the nested Coupon's Id.
                                coupon.couponRefId = couponOrderItemObj.optString("CouponOrderItemId");
                                coupon.redeemStatus = couponOrderItemObj.optString("Status");
                                coupon.redeemDate = couponOrderItemObj.optString("RedeemTime");
                                coupon.purchaseDate = couponOrderItemObj.optString("PurchaseTime");

                                JSONObject jsonObjectCoupon = JsonUtils.optJsonObject(couponOrderItemObj, "Coupon");
                                fillCoupon(coupon, jsonObjectCoupon, false, false);

                                couponList.add(coupon);
                            }
                        }

                        // As in parseCouponList, this is the only non-null return.
                        return couponList;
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
     * Reads paging from the same Root.Data.Coupons object that parseCouponList takes entries from,
     * so one reply string can be passed to both. The result is null when Root, Data or Coupons is
     * missing, or on any exception.
     */
    public static CouponListResult parseCouponPage(String data) {
        try {
            JSONObject jsonObjectRoot = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(data), "Root");
            if(jsonObjectRoot != null) {
                JSONObject jsonObjectData = JsonUtils.optJsonObject(jsonObjectRoot, "Data");
                if(jsonObjectData != null) {
                    JSONObject jsonObjectCoupons = JsonUtils.optJsonObject(jsonObjectData, "Coupons");
                    if(jsonObjectCoupons == null) {
                        return null;
                    }

                    return CouponParser.parsePaging(jsonObjectCoupons);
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
     * Works like parseCouponPage but over Root.Data.CouponOrderItems, the object that
     * parseOrderItemList reads.
     */
    public static CouponListResult parseOrderItemPage(String data) {
        try {
            JSONObject jsonObjectRoot = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(data), "Root");
            if(jsonObjectRoot != null) {
                JSONObject jsonObjectData = JsonUtils.optJsonObject(jsonObjectRoot, "Data");
                if(jsonObjectData != null) {
                    JSONObject jsonObjectCouponOrderItems = JsonUtils.optJsonObject(jsonObjectData, "CouponOrderItems");
                    if(jsonObjectCouponOrderItems == null) {
                        return null;
                    }

                    return CouponParser.parsePaging(jsonObjectCouponOrderItems);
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
	 * Builds a RedeemResult whenever Root.Data exists, even when Redeem is absent, so status and
	 * errorId can still be read from such a reply. Returns null only when Root or Data is missing
	 * or an exception is caught.
	 */
	public static RedeemResult parseRedeemResult(String data) {
		try {
			JSONObject jsonObjectRoot = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(data), "Root");
			if(jsonObjectRoot != null) {
				JSONObject jsonObjectData = JsonUtils.optJsonObject(jsonObjectRoot, "Data");
				if(jsonObjectData != null) {
                    RedeemResult redeemResult = new RedeemResult();

					JSONObject jsonObjectRedeem = JsonUtils.optJsonObject(jsonObjectData, "Redeem");
					if(jsonObjectRedeem != null) {
                        redeemResult.couponOrderItemId = jsonObjectRedeem.optString("CouponOrderItemId");

                        // RedeemTime holds date and time: keep "yyyy-MM-dd" and "HH:mm"
                        String redeemTime = jsonObjectRedeem.optString("RedeemTime");
                        // length > 15 keeps substring(11, 16) in range, so a 16-character value is
                        // the shortest accepted. Character 10, the separator, is skipped, and
                        // anything after index 15 is dropped. Shorter or empty values leave both
                        // fields unset.
                        if(!StringUtils.isEmpty(redeemTime) && redeemTime.length() > 15) {
                            redeemResult.redeemDate = redeemTime.substring(0, 10);
                            redeemResult.redeemTime = redeemTime.substring(11, 16);
                        }

                        // District names are read from RedeemPoi.Districts.District, and only that
                        // innermost object is tested for null before use.
                        JSONObject jsonObjectDistrict = JsonUtils.optJsonObject(JsonUtils.optJsonObject(JsonUtils.optJsonObject(jsonObjectRedeem, "RedeemPoi"), "Districts"), "District");
                        if(jsonObjectDistrict != null) {
                            redeemResult.districtNameLang1 = jsonObjectDistrict.optString("NameLang1");
                            redeemResult.districtNameLang2 = jsonObjectDistrict.optString("NameLang2");
                        }
					}

                    // Succeed is kept as a string and read from Data, not Redeem, so it is set
                    // whether or not Redeem was present.
                    redeemResult.status = jsonObjectData.optString("Succeed");

                    // Only the Id of Errors.Error is kept; errorId stays unset when there is no
                    // such object.
                    JSONObject jsonObjectError = JsonUtils.optJsonObject(JsonUtils.optJsonObject(jsonObjectData, "Errors"), "Error");
                    if(jsonObjectError != null) {
                        redeemResult.errorId = jsonObjectError.optString("Id");
                    }

                    // Data goes to SettingsStore.handleErrors after all fields are read, on every
                    // path that returns a non-null result.
                    SettingsStore.handleErrors(jsonObjectData);

                    return redeemResult;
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
     * Reads one coupon's bookmark state: Coupon.Id, Coupon.IsBookmarkExist as a string, and
     * User.Id. A missing Coupon or User leaves those fields unset. Returns null only for a missing
     * Root or Data, or on an exception.
     */
    public static BookmarkResponse parseCouponStatus(String data) {
        try {
            JSONObject jsonObjectRoot = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(data), "Root");
            if(jsonObjectRoot != null) {
                JSONObject jsonObjectData = JsonUtils.optJsonObject(jsonObjectRoot, "Data");
                if(jsonObjectData != null) {
                    BookmarkResponse couponStatus = new BookmarkResponse();

                    JSONObject jsonObjectCoupon = JsonUtils.optJsonObject(jsonObjectData, "Coupon");
                    if(jsonObjectCoupon != null) {
                        couponStatus.couponId = jsonObjectCoupon.optString("Id");
                        couponStatus.couponIsBookmarkExist = jsonObjectCoupon.optString("IsBookmarkExist");
                    }

                    JSONObject jsonObjectUser = JsonUtils.optJsonObject(jsonObjectData, "User");
                    if(jsonObjectUser != null) {
                        couponStatus.userId = jsonObjectUser.optString("Id");
                    }

                    return couponStatus;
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
     * Does nothing when either argument is null. The plain string fields are always overwritten.
     * With org.json, optString gives "" for an absent key, so these fields are reset even when the
     * key is missing. couponImageLarge, isTableMap, the chain fields and the display names are assigned only
     * when their JSON is present.
     */
    private static void fillCoupon(Coupon coupon, JSONObject couponObj, boolean parseChainInfo, boolean parseDisplayNameInfo) {
        if(couponObj != null && coupon != null) {
            coupon.couponId = couponObj.optString("Id");
            coupon.couponStatus = couponObj.optString("Status");
            coupon.couponType = couponObj.optString("CouponType");
            // ExpireTime and StartTime are stored as given, while parseRedeemResult splits its
            // time string.
            coupon.expiryDate = couponObj.optString("ExpireTime");
            coupon.couponUrl = couponObj.optString("CouponUrl");
            coupon.couponUrlLang2 = couponObj.optString("CouponUrlLang2");
            coupon.isMobileCoupon = couponObj.optString("IsMobileAccepted");
            coupon.isExclusive = couponObj.optString("IsExclusive");
            coupon.couponTitleLang1 = couponObj.optString("TitleLang1");
            coupon.couponTitleLang2 = couponObj.optString("TitleLang2");
            coupon.couponSubTitleLang1 = couponObj.optString("SubTitleLang1");
            coupon.couponSubTitleLang2 = couponObj.optString("SubTitleLang2");
            coupon.couponDescLang1 = couponObj.optString("DescLang1");
            coupon.couponDescLang2 = couponObj.optString("DescLang2");
            coupon.couponIntroLang1 = couponObj.optString("IntroLang1");
            coupon.couponIntroLang2 = couponObj.optString("IntroLang2");

            JSONObject jsonObjectDoorPhoto = JsonUtils.optJsonObject(JsonUtils.optJsonObject(couponObj, "DoorPhotos"), "DoorPhoto");
            // A DoorPhotoId of "0" leaves couponImageLarge unset. An absent DoorPhotoId reads as "",
            // which is not "0", so UrlLarge is still taken.
            if(jsonObjectDoorPhoto != null && !jsonObjectDoorPhoto.optString("DoorPhotoId").equals("0")) {
                coupon.couponImageLarge = jsonObjectDoorPhoto.optString("UrlLarge");
            }

            coupon.redeemInstructionLang1 = couponObj.optString("RedemptionInstructionLang1");
            coupon.redeemInstructionLang2 = couponObj.optString("RedemptionInstructionLang2");
            coupon.tncLang1 = couponObj.optString("TcLang1");
            coupon.tncLang2 = couponObj.optString("TcLang2");
            // Prices, discounts and stock values stay the raw strings from the JSON, with no
            // number parsing.
            coupon.originalPrice = couponObj.optString("OriginalPrice");
            coupon.discountPercentage = couponObj.optString("DiscountPercentage");
            coupon.discountPrice = couponObj.optString("DiscountPrice");
            coupon.discountTextLang1 = couponObj.optString("DiscountTextLang1");
            coupon.discountTextLang2 = couponObj.optString("DiscountTextLang2");
            coupon.stockLang1 = couponObj.optString("StockLang1");
            coupon.stockLang2 = couponObj.optString("StockLang2");
            coupon.stockValue = couponObj.optString("Stock");
            coupon.isGuest = couponObj.optString("IsGuest");
            coupon.maxQuotaPerUser = couponObj.optString("MaxQuotaPerUser");
            coupon.isStockUnlimited = couponObj.optString("IsStockUnlimited");
            coupon.displayStockWhenLessEqualTo = couponObj.optString("DisplayStockWhenLessEqualTo");
            coupon.isMaxQuotaPerUserUnlimited = couponObj.optString("IsMaxQuotaPerUserUnlimited");
            coupon.startDate = couponObj.optString("StartTime");

            // The Poi array goes to CouponParser.parseTmPoiList together with this coupon's own
            // poiItems list, and the return value becomes isTableMap. Without Pois or Poi, both
            // are left as they were.
            JSONObject jsonObjectPoi = JsonUtils.optJsonObject(couponObj, "Pois");
            if(jsonObjectPoi != null) {
                JSONArray poiList = JsonUtils.optJsonArray(jsonObjectPoi, "Poi");
                if(null != poiList) {
                    coupon.isTableMap = CouponParser.parseTmPoiList(poiList, coupon.poiItems);
                }
            }

            // parseCoupons and parseCouponList pass true for both this flag and the display-name
            // flag; parseOrderItemList passes false for both.
            if(parseChainInfo) {
                JSONObject jsonObjectChain = JsonUtils.optJsonObject(JsonUtils.optJsonObject(couponObj, "Chains"), "Chain");
                if(jsonObjectChain != null) {
                    coupon.chainId = jsonObjectChain.optString("ChainId");
                    coupon.chainNameLang1 = jsonObjectChain.optString("NameLang1");
                    coupon.chainNameLang2 = jsonObjectChain.optString("NameLang2");
                }
            }

            if(parseDisplayNameInfo) {
                JSONObject jsonObjectDisplayNameForMultiplePois = JsonUtils.optJsonObject(couponObj, "DisplayNameForMultiplePois");
                if(jsonObjectDisplayNameForMultiplePois != null) {
                    coupon.multiplePoiNameLang1 = jsonObjectDisplayNameForMultiplePois.optString("NameLang1");
                    coupon.multiplePoiNameLang2 = jsonObjectDisplayNameForMultiplePois.optString("NameLang2");
                }
            }
        }
    }
	
	/**
	 * Returns two redeem-method items, searchId "1" and "2", for the regions hk, sg, th, id, tw,
	 * ph, my and in, and an empty list for any other region. hk is the only region whose nameLang1
	 * and nameLang2 differ; the others repeat one label in both. A new list is built on each call.
	 */
	public static List<CodeItem> getRedeemMethods() {
		List<CodeItem> redeemMethodList = new ArrayList<CodeItem>();
		
		// Region codes are matched exactly and case-sensitively, and currentRegion must be
		// non-null because equals is called on it.
		if(AppConfig.currentRegion.equals("hk")) {
			CodeItem codeItem1 = new CodeItem();
			codeItem1.searchId = "1";
			codeItem1.nameLang1 = "流動優惠券";
			codeItem1.nameLang2 = "Mobile";
			redeemMethodList.add(codeItem1);
			
			CodeItem codeItem2 = new CodeItem();
			codeItem2.searchId = "2";
			codeItem2.nameLang1 = "列印優惠券";
			codeItem2.nameLang2 = "Print Out / Hard Copy";
			redeemMethodList.add(codeItem2);
		} else if(AppConfig.currentRegion.equals("sg")) {
			CodeItem codeItem1 = new CodeItem();
			codeItem1.searchId = "1";
			codeItem1.nameLang1 = "Mobile";
			codeItem1.nameLang2 = "Mobile";
			redeemMethodList.add(codeItem1);
			
			CodeItem codeItem2 = new CodeItem();
			codeItem2.searchId = "2";
			codeItem2.nameLang1 = "Print Out / Hard Copy";
			codeItem2.nameLang2 = "Print Out / Hard Copy";
			redeemMethodList.add(codeItem2);
		} else if(AppConfig.currentRegion.equals("th")) {
			CodeItem codeItem1 = new CodeItem();
			codeItem1.searchId = "1";
			codeItem1.nameLang1 = "โทรศัพท์มือถือ";
			codeItem1.nameLang2 = "โทรศัพท์มือถือ";
			redeemMethodList.add(codeItem1);
			
			CodeItem codeItem2 = new CodeItem();
			codeItem2.searchId = "2";
			codeItem2.nameLang1 = "ส่งพิมพ์";
			codeItem2.nameLang2 = "ส่งพิมพ์";
			redeemMethodList.add(codeItem2);
		} else if(AppConfig.currentRegion.equals("id")) {
			CodeItem codeItem1 = new CodeItem();
			codeItem1.searchId = "1";
			codeItem1.nameLang1 = "Mobile";
			codeItem1.nameLang2 = "Mobile";
			redeemMethodList.add(codeItem1);
			
			CodeItem codeItem2 = new CodeItem();
			codeItem2.searchId = "2";
			codeItem2.nameLang1 = "Print Out / Hard Copy";
			codeItem2.nameLang2 = "Print Out / Hard Copy";
			redeemMethodList.add(codeItem2);
		} else if(AppConfig.currentRegion.equals("tw")) {
			CodeItem codeItem1 = new CodeItem();
			codeItem1.searchId = "1";
			codeItem1.nameLang1 = "流動優惠券";
			codeItem1.nameLang2 = "流動優惠券";
			redeemMethodList.add(codeItem1);
			
			CodeItem codeItem2 = new CodeItem();
			codeItem2.searchId = "2";
			codeItem2.nameLang1 = "列印優惠券";
			codeItem2.nameLang2 = "列印優惠券";
			redeemMethodList.add(codeItem2);
		} else if(AppConfig.currentRegion.equals("ph")) {
			CodeItem codeItem1 = new CodeItem();
			codeItem1.searchId = "1";
			codeItem1.nameLang1 = "Mobile";
			codeItem1.nameLang2 = "Mobile";
			redeemMethodList.add(codeItem1);
			
			CodeItem codeItem2 = new CodeItem();
			codeItem2.searchId = "2";
			codeItem2.nameLang1 = "Print Out / Hard Copy";
			codeItem2.nameLang2 = "Print Out / Hard Copy";
			redeemMethodList.add(codeItem2);
		} else if(AppConfig.currentRegion.equals("my")) {
			CodeItem codeItem1 = new CodeItem();
			codeItem1.searchId = "1";
			codeItem1.nameLang1 = "Mobile";
			codeItem1.nameLang2 = "Mobile";
			redeemMethodList.add(codeItem1);
			
			CodeItem codeItem2 = new CodeItem();
			codeItem2.searchId = "2";
			codeItem2.nameLang1 = "Print Out / Hard Copy";
			codeItem2.nameLang2 = "Print Out / Hard Copy";
			redeemMethodList.add(codeItem2);
		} else if(AppConfig.currentRegion.equals("in")) {
			CodeItem codeItem1 = new CodeItem();
			codeItem1.searchId = "1";
			codeItem1.nameLang1 = "Mobile";
			codeItem1.nameLang2 = "Mobile";
			redeemMethodList.add(codeItem1);
			
			CodeItem codeItem2 = new CodeItem();
			codeItem2.searchId = "2";
			codeItem2.nameLang1 = "Print Out / Hard Copy";
			codeItem2.nameLang2 = "Print Out / Hard Copy";
			redeemMethodList.add(codeItem2);
		}

		return redeemMethodList;
	}

    /**
     * Returns a single item with searchId "1", the same for every region, since no region is
     * checked.
     */
    public static List<CodeItem> getReservationMethods() {
        List<CodeItem> reservationMethodList = new ArrayList<CodeItem>();

        CodeItem codeItem1 = new CodeItem();
        codeItem1.searchId = "1";
        codeItem1.nameLang1 = "網上訂座";
        codeItem1.nameLang2 = "Online Reservation";
        reservationMethodList.add(codeItem1);

        return reservationMethodList;
    }
}
