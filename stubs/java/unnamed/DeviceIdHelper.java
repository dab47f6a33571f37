// Stands in for the AdMob adapter helper's getDeviceId (named DeviceIdHelper here): the upper-case MD5 of ANDROID_ID.
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;

public class DeviceIdHelper {

	public static String getDeviceId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId == null) {
			androidId = "emulator";
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"));
			return String.format("%032X", new BigInteger(1, digest));
		} catch (Exception e) {
			return null;
		}
	}
}
