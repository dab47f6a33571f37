/*
 * ScrollView that reports every scroll offset change to one optional ScrollListener;
 * setOnScrollListener replaces any previous listener, and null turns reporting off.
 */
package com.norvitix.android.ph.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

import unnamed.ScrollListener;

public class ObservableScrollView extends ScrollView {

    private final static String TAG = ObservableScrollView.class.getSimpleName();

    private ScrollListener scrollListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(ScrollListener l) {
        Log.d(TAG, "setOnScrollListener:" + l);
        this.scrollListener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view's own scroll handling is done before the listener sees the
        // new (l, t) and old (oldl, oldt) offsets, passed with this view as the source.
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null) {
            Log.d(TAG, "scrollViewListener:");
            this.scrollListener.onScroll(this, l, t, oldl, oldt);
        }
    }
}
