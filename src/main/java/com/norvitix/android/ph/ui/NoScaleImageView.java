/*
 * An ImageView that, on screens where the screen_xlarge resource is true, sets its layout size to
 * twice its drawable's intrinsic size before measuring. For example a 40×30 drawable gets 80×60
 * layout params. On other screens, or without a drawable, the params stay unchanged and measuring
 * is left to ImageView.
 */
package com.norvitix.android.ph.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvitix.android.ph.R;

public class NoScaleImageView extends ImageView {

    public NoScaleImageView(Context context) {
        super(context);
    }

    public NoScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        Drawable d = getDrawable();

        ViewGroup.LayoutParams param = getLayoutParams();

        if (d != null) {
            int h = d.getIntrinsicHeight();
            int w = d.getIntrinsicWidth();
            boolean xLargeScreen = getResources().getBoolean(R.bool.screen_xlarge);
            if (xLargeScreen) {
                param.width = w * 2;
                param.height = h * 2;
            }
        }

        // A provisional size from the specs; super.onMeasure below measures again and sets the
        // final size.
        this.setMeasuredDimension(width, height);
        // Applies the doubled size to the params, and with them to later measure passes.
        this.setLayoutParams(param);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
