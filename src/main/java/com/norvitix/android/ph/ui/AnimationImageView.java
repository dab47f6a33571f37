/*
 * Shows an image whose frame animation a caller can store in animationDrawable. When the view is
 * detached from its window, that animation is stopped first, so it does not keep running for a
 * view no longer on screen.
 */
package com.norvitix.android.ph.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that keeps the frame animation it shows, so the animation is stopped when the view
 * leaves the window.
 */
public class AnimationImageView extends ImageView {

    /**
     * The caller sets this after starting the animation. Null means nothing is stopped on detach.
     */
    public AnimationDrawable animationDrawable;

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        super.onDetachedFromWindow();
    }
}
