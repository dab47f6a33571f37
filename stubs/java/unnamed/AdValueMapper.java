// Stands in for the AdMob adapter's helper (named AdValueMapper here) that maps mediation values to SDK codes.
package unnamed;

public class AdValueMapper {

	/** Gender codes of the SDK's AdRequest: 0 unknown, 1 male, 2 female. */
	public static int mapGender(AdTargeting.Gender gender) {
		switch (gender) {
			case MALE:
				return 1;
			case FEMALE:
				return 2;
			default:
				return 0;
		}
	}

	/** SDK error codes: 0 internal error, 1 invalid request, 2 network error, 3 no fill. */
	public static AdTargeting.ErrorCode mapErrorCode(int errorCode) {
		switch (errorCode) {
			case 1:
				return AdTargeting.ErrorCode.INVALID_REQUEST;
			case 2:
				return AdTargeting.ErrorCode.NETWORK_ERROR;
			case 3:
				return AdTargeting.ErrorCode.NO_FILL;
			default:
				return AdTargeting.ErrorCode.INTERNAL_ERROR;
		}
	}
}
