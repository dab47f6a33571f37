/*
 * Keeps a single BMapManager in a static field. initMap creates and initialises it on the first
 * call only, and later calls do nothing. getMapManager returns null until initMap has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.BMapManager;

/**
 * Holds the one Baidu map manager of the app, made at start when the region's map is Baidu's.
 */
public class BaiduMapHelper {

	private static BMapManager mapManager = null;

	public static boolean isBaiduMapSelected(Context context) {
		return MapProvider.getMapProvider(context) == MapType.BaiduMap;
	}

	public static void initMap(Application app) {
		if (mapManager == null) {
			mapManager = new BMapManager(app);
			mapManager.init(getApiKey(), null);
		}
	}

	public static BMapManager getMapManager() {
		return mapManager;
	}

	/** The Baidu map key is a setting, empty when none is given. */
	public static String getApiKey() {
		// Reads the system property baidu.mapKey, with an empty string when it is not set.
		return System.getProperty("baidu.mapKey", "");
	}

	public static String getSecretKey() {
		return getApiKey();
	}
}
