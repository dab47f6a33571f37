/*
 * Holds no state of its own: shutdown works on whichever HttpResponseCache is installed and does
 * nothing when none is.
 */
package unnamed;

import android.net.http.HttpResponseCache;

/**
 * The network state the whole app shares: the HTTP response cache that the splash screen installs.
 */
public class NetworkManager {

	/**
	 * Writes the installed response cache out to its files. Called when the home page, the root
	 * screen, is destroyed.
	 */
	public static void shutdown() {
		HttpResponseCache cache = HttpResponseCache.getInstalled();
		if (cache != null) {
			cache.flush();
		}
	}
}
