/*
 * ImageView for door photos that scales its drawable to the screen width and ties a drawable's
 * in-use flag to whether it is shown. setImageDrawable flags a CountingBitmapDrawable as in use
 * when shown and as unused when replaced, and detaching from the window clears the drawable so the
 * last one is flagged unused too. On API level 10 and below, onDraw checks for a recycled bitmap
 * and drops it instead of drawing it.
 */
package com.norvitix.android.ph.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.CountingBitmapDrawable;
import unnamed.CrashReporter;
import unnamed.ScreenUtils;

public class OverviewDoorPhotoImageView extends ImageView {

    public OverviewDoorPhotoImageView(Context context) {
        super(context);
    }

    public OverviewDoorPhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Switches to matrix scaling and sets a uniform scale so the drawable's intrinsic width equals
     * the screen width, anchored at the top-left; a 540 px wide drawable on a 1080 px screen gets
     * scale 2. Any exception, such as when no drawable is set, is swallowed and the frame is still
     * applied.
     */
    public boolean setFrameAndFitScale(int l, int t, int r, int b) {
        setScaleType(ScaleType.MATRIX);
        try {
            Matrix display = getImageMatrix();
            float scaleBySize = (float) ScreenUtils.getScreenWidth(getContext())
                    / (float) getDrawable().getIntrinsicWidth();
            display.setScale(scaleBySize, scaleBySize, 0f, 0f);
            setImageMatrix(display);
        } catch (Exception e) {
        }
        return super.setFrame(l, t, r, b);
    }

    @Override
    protected void onDetachedFromWindow() {
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable oldDrawable = getDrawable();
        super.setImageDrawable(drawable);
        // The new drawable is flagged before the old one is cleared, so when the same drawable is
        // set again it receives setInUse(true) before setInUse(false).
        updateDrawableDisplayState(drawable, true);
        updateDrawableDisplayState(oldDrawable, false);
    }

    private static void updateDrawableDisplayState(Drawable drawable, boolean isInDisplay) {
        // null and other drawable types fail the instanceof test and are ignored.
        if (drawable instanceof CountingBitmapDrawable) {
            CountingBitmapDrawable countingBitmapDrawable = (CountingBitmapDrawable) drawable;
            countingBitmapDrawable.setInUse(isInDisplay);
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT <= 10) {
            Drawable drawable = getDrawable();
            if (drawable instanceof CountingBitmapDrawable) {
                CountingBitmapDrawable countingBitmapDrawable = (CountingBitmapDrawable) drawable;
                Bitmap bitmap = countingBitmapDrawable.getBitmap();
                if (bitmap != null && bitmap.isRecycled()) {
                    // Canvas throws when asked to draw a recycled bitmap, so the drawable is
                    // cleared before super.onDraw, and the cache count, display count, display
                    // history and key are reported instead.
                    setImageDrawable(null);
                    CrashReporter.reportException(new Exception(
                            "OverviewDoorPhotoImageView is using an recycled bitmap  CacheRefCount:" + countingBitmapDrawable.getCacheCount() + " DisplayRefCount:" + countingBitmapDrawable.getDisplayCount() + " isHasBeenDisplayed:" + countingBitmapDrawable.isEverInUse() + " Url:" + countingBitmapDrawable.getKey()), null);
                }
            }
        }
        super.onDraw(canvas);
    }
}
