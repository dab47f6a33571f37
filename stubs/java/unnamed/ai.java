// Stands in for Google Analytics' Tracker under its obfuscated name ai: hits are dropped, nothing is sent.
package unnamed;

import java.util.Map;

public class ai {
	private String screenName;

	/** setScreenName. */
	public void b(String screenName) {
		this.screenName = screenName;
	}

	/** send(hit). */
	public void a(Map<String, String> hit) {
	}
}
