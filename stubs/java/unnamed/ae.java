// Stands in for Google Analytics' GoogleAnalytics under its obfuscated name ae: hands out trackers that send nothing.
package unnamed;

import android.content.Context;

public class ae {
	private static ae instance;

	/** GoogleAnalytics.getInstance(Context). */
	public static synchronized ae a(Context context) {
		if (instance == null) {
			instance = new ae();
		}
		return instance;
	}

	/** newTracker(trackingId). */
	public ai a(String trackingId) {
		return new ai();
	}
}
