// Stands in for ImageViewZoom's ImageViewTouchBase: an ImageView that keeps a zoom scale and fits the image to the view.
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {

	public enum DisplayType {
		FIT_TO_SCREEN
	}

	protected float scale = 1f;

	public ImageViewTouchBase(Context context) {
		super(context);
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDisplayType(DisplayType type) {
		setScaleType(ScaleType.FIT_CENTER);
	}

	/** Zooms to the scale (1 = fitted); the stand-in applies it at once. */
	public void zoomTo(float scale, float durationMs) {
		this.scale = scale;
		// Scales the whole view about its centre, where the library changes the image matrix
		// inside the view.
		setScaleX(scale);
		setScaleY(scale);
	}
}
