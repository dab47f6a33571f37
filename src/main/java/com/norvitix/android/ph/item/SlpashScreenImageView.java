/*
 * ImageView that paints a splash logo over a glow, both decoded from resources at construction and
 * scaled about the canvas centre. onDraw replaces ImageView drawing entirely: the glow is drawn
 * first at 1.2 times the logo's scale, then the logo on top at the same x and y.
 */
package com.norvitix.android.ph.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.norvitix.android.ph.R;

import unnamed.ScreenUtils;

public class SlpashScreenImageView extends ImageView {

    private final int referenceWidth = 400;
    private final int referenceGlowSize = 402;
    private final int referenceDensity = 320;

    private float screenScale = 0;

    private Bitmap logoBitmap;
    private Bitmap glowBitmap;

    public SlpashScreenImageView(Context context) {
        super(context);
        this.loadBitmaps();
    }

    public SlpashScreenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loadBitmaps();
    }

    public SlpashScreenImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.loadBitmaps();
    }

    private void loadBitmaps() {
        this.setWillNotDraw(false);
        // Read once here, so later changes to the screen scale are not seen by onDraw.
        this.screenScale = ScreenUtils.getScreenScale(this.getContext());

        this.logoBitmap = BitmapFactoryInstrumentation.decodeResource(this.getResources(),
                R.drawable.logo_splash);

        this.glowBitmap = BitmapFactoryInstrumentation.decodeResource(this.getResources(),
                R.drawable.logo_glow);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // scale the logo so it spans the canvas width plus a margin depending on the screen scale
        float scale = (float) Math.round((float) canvas.getWidth() + 80.0f * screenScale)
                / (float) logoBitmap.getWidth();

        // x centres the unscaled logo with integer division: canvas 720 wide and logo 400 give
        // 160, and y sits at 10% of the height. With screenScale 2 the scale is (720 + 160) / 400
        // = 2.2, and the glow gets 2.64.
        float x = (float) ((canvas.getWidth() - logoBitmap.getWidth()) / 2);
        float y = canvas.getHeight() * 0.1f;

        // draw glow bitmap with 1.2x scale
        Matrix m = new Matrix();
        m.setScale(scale * 1.2f, scale * 1.2f, canvas.getWidth() / 2, canvas.getHeight() / 2);
        // setMatrix replaces the whole canvas matrix instead of concatenating, so each bitmap is
        // drawn under its own scale only.
        canvas.setMatrix(m);
        canvas.drawBitmap(glowBitmap, x, y, new Paint(Paint.FILTER_BITMAP_FLAG));

        // draw logo bitmap with suitable scale
        Matrix m1 = new Matrix();
        m1.setScale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
        canvas.setMatrix(m1);
        canvas.drawBitmap(logoBitmap, x, y, new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}
