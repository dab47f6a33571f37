/*
 * Plain holder filled field by field by the redeem parser; all values stay strings, including the
 * error id and the district name in both languages.
 */
package unnamed;

/**
 * Reply to or.user.coupon.redeem as CouponManager.parseRedeemResult reads it. status is Data's
 * Succeed ("1" = redeemed); redeemDate and redeemTime are the two halves of RedeemTime.
 */
public class RedeemResult {
	public String status = "";
	public String errorId = "";
	public String couponOrderItemId = "";
	public String redeemDate = "";
	public String redeemTime = "";
	public String districtNameLang1 = "";
	public String districtNameLang2 = "";
}
