/*
 * Holds a parsed rate-up reply on top of BaseResponse; the flags stay strings, so callers compare
 * them with "1".
 */
package unnamed;

/**
 * The reply of or.photo.doratingup and or.review.doratingup: whether this rate-up counted
 * ("1"), whether the user had rated the photo or review up before ("1"), and the ids involved.
 */
public class RateUpResult extends BaseResponse {
	public String photoId = "";
	public String reviewId = "";
	public String isRateUpBefore = "";
	public String rateUpSucceed = "";
	public String userId = "";
}
