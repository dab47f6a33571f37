/*
 * A sticky-header list view that passes each scroll change to one registered ScrollListener.
 * setDragEventEnable can switch off its touch handling: while off, the view swallows touches,
 * leaves interception to its children and skips computeScroll.
 */
package com.norvitix.android.ph.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;

public class StickyScrollNotifyListView extends StickyListHeadersListView {
    private static final String TAG = "StickyScrollNotifyListView";
    
    public interface ScrollListener{
        void onScrollPosition(int l, int t, int oldl, int oldt);
    }
    
    /**
     * Holds at most one listener; null means scroll changes are not reported.
     */
    private ScrollListener scrollListener = null;
	public StickyScrollNotifyListView(Context context) {
		super(context);
	}
	
	public StickyScrollNotifyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public StickyScrollNotifyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
	    super.onScrollChanged(l, t, oldl, oldt);
	    
	    if(scrollListener != null){
	        scrollListener.onScrollPosition(l, t, oldl, oldt);
	    }
	}
	
	public void setScrollValueChangedListener(ScrollListener s){
	    scrollListener = s;
	}
	
	@Override
	public void destory(){
		// Drops the listener after the superclass teardown, so it is no longer called or
		// referenced.
		super.destory();
		scrollListener = null;
	}
	
	private boolean dragEventEnabled = true; 
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When disabled, the event is claimed by returning true but not handled, so the list
		// cannot be moved by touch.
		if (dragEventEnabled){
			return super.onTouchEvent(ev);
		}
		return true;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false when disabled means the list never takes touches away from its rows.
		if (dragEventEnabled){
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}
	
	@Override
	public void computeScroll() {
		// While disabled, the superclass computeScroll is skipped, so its scroll updates do not
		// run.
		if (dragEventEnabled){
			super.computeScroll();
		}
	}
	
	public void setDragEventEnable(boolean enable){
		dragEventEnabled = enable; 
	}
}
