/*
 * Static helpers that convert between pixels and density-independent pixels, measure the distance
 * between two coordinates, and turn a WGS84 latitude and longitude into a Baidu map GeoPoint.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.util.DisplayMetrics;

import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Provide helper functions that handles map operation
 *
 */
public class MapUtils {

	public static float pxToDp(Context context, int px) {
		Resources r = context.getResources();
		DisplayMetrics metrics = r.getDisplayMetrics();
		// Subtracts 0.5 before dividing, the inverse of dpToPx: at density 2, 10 px gives 4.75 dp.
		float dp = ((float) px - 0.5f) / ((float) metrics.density);
		return dp;
	}

	public static float dpToPx(Context context, int dp) {
		Resources r = context.getResources();
		DisplayMetrics metrics = r.getDisplayMetrics();
		// At density 1.5, 10 dp gives 15.5, which roundToInt turns into 16.
		float pixel = ((float) dp) * metrics.density + 0.5f;
		return pixel;
	}

	public static int roundToInt(Context context, float value) {
		// The context is not used, and Math.round rounds halves up.
		return Math.round(value);
	}

	public static float distanceMeters(double lat1, double lon1, double lat2,
			double lon2) {
		Location locationA = new Location("point A");
		locationA.setLatitude(lat1);
		locationA.setLongitude(lon1);
		Location locationB = new Location("point B");
		locationB.setLatitude(lat2);
		locationB.setLongitude(lon2);
		// Returns the distance in meters between the two points, as computed by
		// android.location.Location.
		return locationA.distanceTo(locationB);
	}

	public static GeoPoint toBaiduGeoPoint(float lat, float lon) {
		// Coordinates become integer microdegrees, truncated toward zero, before the
		// WGS84-to-Baidu conversion.
		GeoPoint gp = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
		return CoordinateConvert.fromWgs84ToBaidu(gp);
	}

	/**
	 * Return identical hash code of an object. Return 0 if obj is null.
	 */
	public static int identityHashOf(Object obj) {
		if (obj != null) {
			return System.identityHashCode(obj);
		} else {
			return 0;
		}
	}

}
