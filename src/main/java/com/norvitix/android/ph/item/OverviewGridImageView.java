/*
 * ImageView that remembers the last bitmap given to setImageBitmap and, on API level 10 and below,
 * checks it before each draw; a recycled one is cleared rather than drawn, and reported with the
 * grid position, screen height and ids stored by setPosition.
 */
package com.norvitix.android.ph.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.CrashReporter;

public class OverviewGridImageView extends ImageView {

    /**
     * Only setImageBitmap updates this field; images set through other ImageView setters leave it
     * unchanged.
     */
    private Bitmap bitmap;
    private int position;
    private int screenHeight;
    private String photoId;
    private String reviewId;

    public OverviewGridImageView(Context context) {
        super(context);
    }

    public OverviewGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewGridImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setPosition(int position, int screenHeight, String photoId, String reviewId) {
        this.position = position;
        this.screenHeight = screenHeight;
        this.photoId = photoId;
        this.reviewId = reviewId;
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT <= 10) {
            if (bitmap != null && bitmap.isRecycled()) {
                // Going through the override also resets the tracked bitmap to null, so the report
                // fires once per recycled bitmap.
                this.setImageBitmap(null);
                CrashReporter.reportException(new Exception("OverviewGridImageView is using an recycled bitmap position: " + position + " screenHeight: " + screenHeight + " photoId: " + photoId + " reviewId: " + reviewId), null);
            }
        }
        super.onDraw(canvas);
    }
}
