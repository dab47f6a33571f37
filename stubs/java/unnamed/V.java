// Stands in for Google Play services' PublisherAdRequest under its obfuscated name V, with its Builder as V.a.
package unnamed;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public class V extends PublisherAdRequest {

	/** PublisherAdRequest.Builder: a(Z) adds network extras, a() builds. */
	public static class a {

		public a a(Z extras) {
			return this;
		}

		public V a() {
			return new V();
		}
	}
}
