/*
 * Receives the loaded bitmap, or null, together with the request code and URL it was asked for.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {

	public void onBitmapLoaded(Bitmap result, int requestCode, String url);
}
