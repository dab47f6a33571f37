// Stands in for Google Play services' GooglePlayServicesUtil (named PlayServicesChecker here): Play services are never available.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class PlayServicesChecker {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SERVICE_MISSING;
	}

	public static int getAvailabilityStatus(Context context) {
		return isGooglePlayServicesAvailable(context);
	}

	public static int checkAvailability(Context context) {
		return isGooglePlayServicesAvailable(context);
	}

	/** Missing (1), update required (2), disabled (3) and invalid (9) can be fixed by the user. */
	public static boolean isUserRecoverableError(int errorCode) {
		return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("Google Play services is not available on this device.")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
