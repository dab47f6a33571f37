// Stands in for Google Play services' GooglePlayServicesClient (named PlayServicesClient here): its connection callbacks.
package unnamed;

import android.os.Bundle;

public interface PlayServicesClient {

	interface ConnectionCallbacks {

		void onConnected(Bundle connectionHint);

		void onConnectionSuspended();
	}

	interface ConnectionFailedListener {

		void onConnectionFailed(ConnectionResult result);
	}
}
