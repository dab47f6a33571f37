package com.norvitix.android.ph.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller that starts locked: scrollingEnabled is false until
 * setScrollingEnabled(true) is called. Every constructor hides both scroll bars.
 */
public class LockableHorizontalScrollView extends HorizontalScrollView {

    private boolean scrollingEnabled = false;

    private final static String TAG = "LockableHorizontalScrollView";

    public LockableHorizontalScrollView(Context context) {
        super(context);
        disableScrollBars();
    }

    public LockableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableScrollBars();
    }

    public LockableHorizontalScrollView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        disableScrollBars();
    }

    private void disableScrollBars() {
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    public boolean isScrollingEnabled() {
        return this.scrollingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.d(TAG, "onTouchEvent");
        // Only ACTION_DOWN is gated. While locked, returning false there means this view does not
        // claim the gesture, so the rest of that gesture is not delivered here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // if we can scroll pass the event to the superclass
                if (scrollingEnabled) {
                    return super.onTouchEvent(ev);
                }
                // only continue to handle the touch event if scrolling enabled
                return scrollingEnabled; // scrollingEnabled is always false at this
                // point
            default:
                // Other actions always reach the superclass, whatever the lock state.
                return super.onTouchEvent(ev);
        }
    }

    // onInterceptTouchEvent exists on ViewGroup only
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Don't do anything with intercepted touch events if we are not scrollable
        return !scrollingEnabled ? false : super.onInterceptTouchEvent(ev);
    }

}
