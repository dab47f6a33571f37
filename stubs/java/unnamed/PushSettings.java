// Stands in for the GCM client library's GCMRegistrar registered-on-server flag (named PushSettings here), kept in preferences.
package unnamed;

import android.content.Context;

public class PushSettings {
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_ON_SERVER = "onServer";

	public static boolean isGcmRegistered(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(PROPERTY_ON_SERVER, false);
	}

	public static void setGcmRegistered(Context context, boolean flag) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(PROPERTY_ON_SERVER, flag).commit();
	}
}
