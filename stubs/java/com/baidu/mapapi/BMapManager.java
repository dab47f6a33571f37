// Stands in for the Baidu map SDK's BMapManager: no map engine; it only records whether it was started.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private boolean started;

	public BMapManager(Context context) {
	}

	/**
	 * The key and listener are ignored and the result is always true, unlike the SDK, which
	 * reports key checks through the listener.
	 */
	public boolean init(String key, Object generalListener) {
		return true;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public void destroy() {
		started = false;
	}
}
