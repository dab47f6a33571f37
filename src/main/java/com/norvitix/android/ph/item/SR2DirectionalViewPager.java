/*
 * DirectionalViewPager whose dragging can be switched off with setDragEventEnable. While off,
 * touch events are consumed unhandled, none are intercepted so children still get them, and
 * computeScroll no longer advances a running scroll; it starts enabled.
 */
package com.norvitix.android.ph.item;

import android.content.Context;
import android.support.v4.view.DirectionalViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SR2DirectionalViewPager extends DirectionalViewPager {

    private boolean dragEventEnabled = true;

    public SR2DirectionalViewPager(Context context) {
        super(context);
    }

    public SR2DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return dragEventEnabled ? super.onTouchEvent(ev) : true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragEventEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public void computeScroll() {
        if (dragEventEnabled)
            super.computeScroll();
    }

    public void setDragEventEnable(boolean val) {
        dragEventEnabled = val;
    }

}
