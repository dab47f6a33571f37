/*
 * ImageView that draws its drawable itself through the last matrix passed to setImageMatrix; both
 * overrides store the value and still pass it to ImageView. onDraw never calls super.onDraw, so
 * only the stored drawable and matrix shape the output.
 */
package com.norvitix.android.ph.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotationImageView extends ImageView {

    private Matrix rotationMatrix;
    private Drawable rotatedDrawable;

    public RotationImageView(Context context) {
        super(context);
    }

    public RotationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The save count is taken before save so restoreToCount undoes the matrix concat; with no
        // matrix set the drawable is drawn at its own bounds untransformed.
        int restoreCount = canvas.getSaveCount();
        canvas.save();

        if (rotatedDrawable != null) {
            if (rotationMatrix != null) {
                canvas.concat(rotationMatrix);
            }
            rotatedDrawable.draw(canvas);
        }
        canvas.restoreToCount(restoreCount);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        this.rotatedDrawable = drawable;
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        this.rotationMatrix = matrix;
        super.setImageMatrix(matrix);
    }
}
