// Stands in for the New Relic Android agent's NewRelic entry point: starting it records nothing and sends nothing.
package com.newrelic.agent.android;

import android.content.Context;

public class NewRelic {

	public static NewRelic withApplicationToken(String token) {
		return new NewRelic();
	}

	/**
	 * Does nothing here, where the New Relic agent starts collecting and sending data.
	 */
	public void start(Context context) {
	}
}
