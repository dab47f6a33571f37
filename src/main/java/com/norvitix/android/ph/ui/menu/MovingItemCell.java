/*
 * Draws a given bitmap itself, scaled by a matrix to a requested width and height with
 * anti-aliasing, dithering and bitmap filtering. While no bitmap is set, it falls back to
 * ImageView's own drawing.
 */
package com.norvitix.android.ph.ui.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MovingItemCell extends ImageView {
	private Matrix matrix = new Matrix();
	private Paint paint = new Paint();
	private Bitmap bitmap;

	public MovingItemCell(Context context) {
		super(context);
		init();
	}

	public MovingItemCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MovingItemCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Makes sure onDraw runs for this view, so the matrix-based drawing below takes effect.
		setWillNotDraw(false);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
	}

	/**
	 * This overload is separate from ImageView.setImageBitmap(Bitmap). Scale example: a 100x50
	 * bitmap with width 200 and height 100 gives a scale of 2 on both axes. A null bitmap leaves
	 * the old matrix in place and switches drawing back to the superclass.
	 */
	public void setImageBitmap(Bitmap bitmap, float width, float height) {
		this.bitmap = bitmap;
		if (bitmap != null) {
			matrix.reset();
			matrix.setScale((float)width/(float)bitmap.getWidth(), 
				(float)height/(float)bitmap.getHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			// The bitmap is drawn at the canvas origin through the matrix.
			canvas.drawBitmap(bitmap, matrix, paint);
		} else {
			super.onDraw(canvas);
		}
	}
}
