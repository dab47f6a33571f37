// Stands in for HockeyApp's ExceptionHandler (named CrashReporter here): a handled exception is written to the log, nothing is uploaded.
package unnamed;

import android.util.Log;

public class CrashReporter {

	public static void reportException(Throwable exception, Dk listener) {
		String description = listener != null ? listener.a() : null;
		Log.e("CrashReporter", description != null ? description : "handled exception", exception);
	}
}
