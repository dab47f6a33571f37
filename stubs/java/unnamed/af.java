// Stands in for Google Analytics' HitBuilders under its obfuscated name af: af.a builds screen views, af.b events.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class af {

	/** HitBuilders.ScreenViewBuilder; a() is build(). */
	public static class a {

		public Map<String, String> a() {
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("&t", "screenview");
			return hit;
		}
	}

	/** HitBuilders.EventBuilder: a(category), b(action), c(label) and a() to build. */
	public static class b {
		private final Map<String, String> hit = new HashMap<String, String>();

		public b() {
			hit.put("&t", "event");
		}

		public b a(String category) {
			hit.put("&ec", category);
			return this;
		}

		public b b(String action) {
			hit.put("&ea", action);
			return this;
		}

		public b c(String label) {
			hit.put("&el", label);
			return this;
		}

		public Map<String, String> a() {
			return new HashMap<String, String>(hit);
		}
	}
}
