// Stands in for the Google ads mediation API's AdRequest enums (named AdTargeting here): Gender and ErrorCode.
package unnamed;

public class AdTargeting {

	public enum Gender {
		UNKNOWN, MALE, FEMALE
	}

	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}
}
