// Stands in for Google Play services' LocationClient: without Play services, connect reports a failed connection.
package unnamed;

import android.content.Context;
import android.location.Location;

public class LocationClient implements PlayServicesClient {
	private final PlayServicesClient.ConnectionFailedListener failedListener;

	public LocationClient(Context context, PlayServicesClient.ConnectionCallbacks callbacks,
			PlayServicesClient.ConnectionFailedListener failedListener) {
		this.failedListener = failedListener;
	}

	public void connect() {
		if (failedListener != null) {
			failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
		}
	}

	public boolean isConnected() {
		return false;
	}

	public void disconnect() {
	}

	/**
	 * Gives null, and requestLocationUpdates below does nothing, while the real client throws
	 * IllegalStateException for both when not connected.
	 */
	public Location getLastLocation() {
		return null;
	}

	public void requestLocationUpdates(LocationRequest request, LocationCallback listener) {
	}

	public void removeLocationUpdates(LocationCallback listener) {
	}
}
