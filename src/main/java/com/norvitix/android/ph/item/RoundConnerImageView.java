/*
 * ImageView that paints a bitmap named by an XML attribute, stretched to fill the view and
 * optionally clipped to a rounded rectangle, then lets ImageView draw its own drawable on top. The
 * bitmap is decoded once in the constructor; setIsRound decides on later draws whether the 3 dp
 * corner clip is applied.
 */
package com.norvitix.android.ph.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import unnamed.AppResources;
import unnamed.MapUtils;

public class RoundConnerImageView extends ImageView {

    /**
     * Converted to pixels on every draw through MapUtils.dpToPx.
     */
    private int cornerRadiusDp = 3;
    private boolean isRound = false;

    private Paint paint;
    private Bitmap bitmap;
    private Matrix bitmapMatrix;

    public RoundConnerImageView(Context context) {
        this(context, null);
    }

    public RoundConnerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attrs and defStyle 0.
     */
    public RoundConnerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setWillNotDraw(false);
        paint = new Paint();
        bitmapMatrix = new Matrix();

        TypedArray a = getContext().obtainStyledAttributes(
                attrs, AppResources.AttrIds.CutsomView);
        // attribute index 3 of the CutsomView styleable holds the source image
        final int drawableId = a.getResourceId(3, -1);
        a.recycle();
        // The decoded bitmap can be null; onDraw then skips it.
        bitmap = BitmapFactoryInstrumentation.decodeResource(this.getResources(), drawableId);
        Log.d("", "bitmap>>>>>>>>>>>>>>>> " + bitmap);
    }

    public void setIsRound(boolean b) {
        this.isRound = b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A failure while building the clip is swallowed, leaving the drawing unclipped.
        try {
            Path path = new Path();
            float cornerRadius = MapUtils.dpToPx(getContext(), cornerRadiusDp);
            int width = this.getWidth();
            int height = this.getHeight();
            // The clip is set before both the bitmap draw and super.onDraw, so it trims both.
            if (this.isRound) {
                path.addRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, Path.Direction.CW);
                canvas.clipPath(path);
            }
        } catch (Exception e) {
        }

        if (bitmap != null) {
            // Each axis is scaled separately, so the aspect ratio is not kept: a 50x50 bitmap in a
            // 200x100 view gets scale 4 by 2.
            bitmapMatrix.setScale((float) this.getWidth() / bitmap.getWidth(), (float) this.getHeight() / bitmap.getHeight());
            canvas.drawBitmap(bitmap, bitmapMatrix, paint);
        }
        super.onDraw(canvas);
    }
}
