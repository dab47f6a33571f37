/*
 * A plain holder for one user-info answer: the account fields, then the latest bookmarked
 * restaurant, then the latest coupon. Each string starts as "" so readers need no null checks. The
 * two getters pass both language variants to LanguageUtils.getLanguageText.
 */
package unnamed;

/**
 * The or.user.getinfo reply as DataManager parses it: the user, the latest bookmarked
 * restaurant and the latest coupon. Strings default to "".
 */
public class UserInfoResponse {
	public String userId = "";
	public String username = "";
	public String userPhoto = "";
	public String userGrade = "";
	public String facebookId = "";
	/**
	 * Counts and flags are kept as strings too, so a missing one reads as "" and not as 0.
	 */
	public String totalCouponCount = "";
	public String bookmarkPoiCount = "";
	public String registerCountrySiteId = "";
	public String registerCountry = "";
	public String ssoUserId = "";
	public String facebookAutoPublishApprovedReview = "";
	public String facebookShareBookmarks = "";
	public String facebookShareLikes = "";

	public String poiId = "";
	public String poiNameLang1 = "";
	public String poiNameLang2 = "";
	public String districtNameLang1 = "";
	public String districtNameLang2 = "";
	public String poiDoorPhotoUrl = "";

	public String couponId = "";
	public String couponTitleLang1 = "";
	public String couponTitleLang2 = "";
	public String couponDoorPhotoUrl = "";

	/**
	 * This is the only field without a default, so it stays null until a parser sets it.
	 */
	public SnsAccountInfo snsConnectedUsers;

	/** The restaurant's name in the current language only. */
	public String getRestaurantName() {
		return LanguageUtils.getLanguageText(poiNameLang1, poiNameLang2);
	}

	/** The coupon's title in the current language only. */
	public String getCouponName() {
		return LanguageUtils.getLanguageText(couponTitleLang1, couponTitleLang2);
	}
}
