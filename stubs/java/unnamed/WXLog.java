// Stands in for the WeChat SDK's Log helper (named WXLog here).
package unnamed;

import android.util.Log;

public class WXLog {

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
