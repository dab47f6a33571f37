// Stands in for Google Maps v2's BitmapDescriptor: the image of a marker or ground overlay.
package unnamed;

import android.graphics.Bitmap;

public class BitmapDescriptor {
	public final Bitmap bitmap;
	public final int resourceId;
	public final float hue;

	BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
		this.bitmap = bitmap;
		this.resourceId = resourceId;
		this.hue = hue;
	}
}
