// Stands in for Google Play services' ConnectionResult: the status of a Play services connection.
package unnamed;

public class ConnectionResult {
	public static final int SERVICE_MISSING = 1;

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}
}
