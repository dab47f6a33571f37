// Stands in for Google Play services' AdMobExtras under its obfuscated name Z: a bundle of targeting extras.
package unnamed;

import android.os.Bundle;

public class Z {
	private final Bundle extras;

	public Z(Bundle extras) {
		this.extras = extras;
	}

	public Bundle getExtras() {
		return extras;
	}
}
