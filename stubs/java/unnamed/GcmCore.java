// Stands in for Google Play services' GoogleCloudMessaging (named GcmCore here): without Play services, register fails.
package unnamed;

import android.content.Context;

import java.io.IOException;

public class GcmCore {
	private static GcmCore instance;

	public static synchronized GcmCore getInstance(Context context) {
		if (instance == null) {
			instance = new GcmCore();
		}
		return instance;
	}

	public String register(String... senderIds) throws IOException {
		// Fails the same way with no sender ids or on the main thread, which the real call rejects
		// with other errors.
		throw new IOException("SERVICE_NOT_AVAILABLE");
	}
}
