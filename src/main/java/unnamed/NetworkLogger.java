/*
 * getInstance creates the single shared logger once, under the class lock. logRequest does nothing
 * while isLogging is false; otherwise it builds a new map and appends it under the list's lock,
 * and clearLogs empties the list under the same lock. Entries stay, oldest first, until they are
 * cleared.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps a list of the network calls made while logging is on, for the network log screen. Each
 * entry holds "Date" (start or finish time in ms), "API" (the call) and "ResposeTime" (ms).
 */
public class NetworkLogger {
	/** Set from the log screen's toggle; nothing is recorded while it is false. */
	public static boolean isLogging = false;

	private static NetworkLogger instance;

	private final ArrayList<HashMap<String, String>> logs = new ArrayList<HashMap<String, String>>();

	public static synchronized NetworkLogger getInstance(Context context) {
		if (instance == null) {
			instance = new NetworkLogger();
		}
		return instance;
	}

	public void logRequest(String date, String api, String responseTime) {
		if (!isLogging) {
			return;
		}
		HashMap<String, String> log = new HashMap<String, String>();
		log.put("Date", date);
		log.put("API", api);
		// Readers look entries up by these exact key strings.
		log.put("ResposeTime", responseTime);
		synchronized (logs) {
			logs.add(log);
		}
	}

	/** The logger's own list, so a screen showing it sees later calls after a refresh. */
	public ArrayList<HashMap<String, String>> getLogs() {
		return logs;
	}

	public void clearLogs() {
		synchronized (logs) {
			logs.clear();
		}
	}
}
