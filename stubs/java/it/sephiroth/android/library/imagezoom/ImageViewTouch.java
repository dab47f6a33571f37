// Stands in for ImageViewZoom's ImageViewTouch: a zoomable ImageView without touch gestures.
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

public class ImageViewTouch extends ImageViewTouchBase {

	public ImageViewTouch(Context context) {
		super(context);
	}

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The obfuscated name of the call that resets the zoom to the fitted image. */
	public void g() {
		zoomTo(1f, 0);
	}

	/** Only a zoomed-in image has room to pan, in either direction. */
	public boolean canScroll(int direction) {
		// Ignores the direction; the library also checks whether that edge of the image already
		// meets the view.
		return scale > 1f;
	}
}
