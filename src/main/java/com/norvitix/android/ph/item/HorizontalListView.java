/*
 * A sideways-scrolling row of all the adapter's views, built at once inside a horizontal
 * LinearLayout. Each view reports taps as an item click with its position. Every view after the
 * first is spaced by the divider width from the layout attributes. While a finger is down, the
 * drag listener is told to turn off the surrounding pager's drag, and it is turned back on when
 * the finger lifts or the gesture is cancelled.
 */
package com.norvitix.android.ph.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.norvitix.android.ph.activity.restaurant.RestaurantDetailItemCellListView;

import unnamed.AppResources;

/**
 * A row of the adapter's views that scrolls sideways. Each view is a tap target reported to the
 * item click listener; while a finger is on the row, the drag listener is told to stop the
 * surrounding pager from taking the drag.
 */
public class HorizontalListView extends HorizontalScrollView {

	private LinearLayout row;
	private ListAdapter adapter;
	/**
	 * This is the gap in pixels before every view except the first.
	 */
	private int dividerWidth = 0;
	private AdapterView.OnItemClickListener itemClickListener;
	private RestaurantDetailItemCellListView.ViewPagerDragListener dragListener;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The divider width comes from this view's styled attributes, with 0 when it is not set.
		TypedArray a = context.obtainStyledAttributes(attrs, AppResources.AttrIds.HorizontalListView);
		dividerWidth = a.getDimensionPixelSize(AppResources.AttrIds.HorizontalListView_dividerWidth, 0);
		a.recycle();
		setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// The row wraps its content width, so it can grow wider than the scroll view and scroll.
		addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		// Every call rebuilds the row. All views are created anew with no view to reuse, so a
		// large adapter builds every view up front.
		row.removeAllViews();
		for (int i = 0; i < getCount(); i++) {
			final int position = i;
			final View child = adapter.getView(i, null, row);
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						// There is no AdapterView to pass, so the parent is null and the id is the
						// position.
						itemClickListener.onItemClick(null, child, position, position);
					}
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			// With three views and a divider of 8px, the left margins are 0, 8 and 8.
			params.leftMargin = i > 0 ? dividerWidth : 0;
			row.addView(child, params);
		}
	}

	public int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnViewControllListener(RestaurantDetailItemCellListView.ViewPagerDragListener listener) {
		dragListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (dragListener != null) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN) {
				// The pager's drag is disabled as soon as the touch starts, before it can take the
				// gesture.
				dragListener.setViewPagerDragEventEnable(false);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				// Cancel counts the same as lift, so the pager's drag is re-enabled even when the
				// gesture is taken away.
				dragListener.setViewPagerDragEventEnable(true);
			}
		}
		// The event is always passed on. The listener only observes, so scrolling and clicks work
		// as usual.
		return super.dispatchTouchEvent(ev);
	}
}
