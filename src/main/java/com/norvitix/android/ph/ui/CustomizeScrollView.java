/*
 * A ScrollView with no fading edges that takes over a touch gesture from its children only when
 * its own check and a GestureDetector built on a VerticalScrollDetector both agree.
 */
package com.norvitix.android.ph.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.VerticalScrollDetector;

public class CustomizeScrollView extends ScrollView {

    private GestureDetector gestureDetector;
    private View.OnTouchListener touchListener;

    public CustomizeScrollView(Context context) {
        super(context);
        initView();
    }

    public CustomizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomizeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        gestureDetector = new GestureDetector(new VerticalScrollDetector());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the detector is only given events the ScrollView itself wanted
        // to intercept.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }
}
