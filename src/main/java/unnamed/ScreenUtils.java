/*
 * Static helpers that read the device through Context, the system services and Build. Only the
 * device description and the installation id are cached in static fields; the rest is read fresh
 * on each call. getUuid keeps its id in a private preferences file so later process starts get the
 * same value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.UUID;

/**
 * Facts about the device the app runs on: screen size, network and location state, app version
 * and the ids the API requests carry.
 */
public class ScreenUtils {
	private static final String PREFS_NAME = "DeviceInfo";
	private static final String KEY_UUID = "uuid";

	/**
	 * Cached after the first getUuid call and shared by all callers in the process.
	 */
	private static String uuid;
	/**
	 * Filled by init, or lazily by getDeviceInfo if init was never called.
	 */
	private static String deviceInfo;

	/** Collects the device description that crash reports carry. */
	public static void init() {
		deviceInfo = String.format("Model: %s, Manufacturer: %s, Android: %s (API %d)",
				Build.MODEL, Build.MANUFACTURER, Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
	}

	public static String getDeviceInfo() {
		if (deviceInfo == null) {
			init();
		}
		return deviceInfo;
	}

	/**
	 * An id made on the first call and kept in the app's preferences, so it stays the same for
	 * the life of the installation.
	 */
	public static synchronized String getUuid(Context context) {
		// synchronized makes the check, load and create one step, so two threads starting together
		// cannot each make a different id.
		if (uuid == null) {
			SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			uuid = prefs.getString(KEY_UUID, null);
			if (uuid == null) {
				uuid = UUID.randomUUID().toString();
				// commit writes synchronously, so the id is on disk before it is returned.
				prefs.edit().putString(KEY_UUID, uuid).commit();
			}
		}
		return uuid;
	}

	/** In pixels. */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** In pixels. */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** Pixels per density-independent pixel. */
	public static float getScreenScale(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/** Dots per inch, e.g. 480 on an xxhdpi screen. */
	public static int getDensityDpi(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static int getStatusBarHeight(Context context) {
		// getIdentifier returns 0 when the platform has no such dimen, which leads to the fallback
		// below.
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resId > 0) {
			return context.getResources().getDimensionPixelSize(resId);
		}
		// Fallback of 25 dp: at density 3.0 this is 75 px.
		return Math.round(25 * context.getResources().getDisplayMetrics().density);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, counted as unavailable, as is a network that exists but is
		// still connecting.
		return info != null && info.isConnected();
	}

	/** Whether the network or the GPS location provider is switched on. */
	public static boolean isLocationEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return false;
		}
		return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** The versionName of the installed app, "" if it cannot be read. */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name != null ? name : "";
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** The hardware address of the Wi-Fi interface, "" when there is none. */
	public static String getMacAddress() {
		try {
			NetworkInterface wifi = NetworkInterface.getByName("wlan0");
			// A missing interface and one without a hardware address both end in "".
			byte[] address = wifi != null ? wifi.getHardwareAddress() : null;
			if (address == null) {
				return "";
			}
			StringBuilder builder = new StringBuilder();
			for (byte b : address) {
				if (builder.length() > 0) {
					builder.append(':');
				}
				// %02X on a byte prints it unsigned in two hex digits, so the bytes 0, 26 and -1
				// give "00:1A:FF".
				builder.append(String.format("%02X", b));
			}
			return builder.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
