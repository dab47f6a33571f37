// Stands in for the SNS sharing library's LogController: debug lines go to logcat.
package com.gt.snssharinglibrary.util;

import android.util.Log;

public class LogController {

	public static void log(String message) {
		Log.d("LogController", String.valueOf(message));
	}
}
