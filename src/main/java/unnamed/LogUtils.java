/*
 * Both logDebug and logInfo end up in Log.d under one fixed tag, so info messages are not told
 * apart by log priority.
 */
package unnamed;

import android.util.Log;

/*
 * Writes debug and info messages to the Android log
 */
public class LogUtils {
	public static void logDebug(String message) {
		writeLog( message );
	}

	public static void logDebug( String message, Exception e ) {
		writeLog( message, e );
	}

	public static void logInfo( String message ) {
		writeLog( message );
	}
	
	public static void logInfo( String message, Exception e ) {
		writeLog( message, e );
	}
	
	private static void writeLog( String message ) {
		Log.d( "NorviTix", message );    		
	}
	
	private static void writeLog( String message, Exception e ) {
		// A null exception falls back to the plain message overload instead of passing a null
		// throwable.
		if( e != null )
			Log.d( "NorviTix", message, e );
		else
			Log.d( "NorviTix", message );    		
	}
	
};
