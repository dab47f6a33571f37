/*
 * Wraps the action in a bare intent with no extras. setPackage limits delivery to receivers in
 * this package, and a null context skips sending entirely.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Announces an app event (language or favourites changed) to the app's own receivers.
 */
public class BroadcastSender {

	public static void sendBroadcast(Context context, String action) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}
}
