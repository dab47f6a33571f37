/*
 * Turns a shared list-item layout into a tappable cell and hands taps to subclasses through
 * onItemClick. The single constructor path inflates the layout, binds the view fields and installs
 * a touch listener, so a subclass constructor can use every field once super returns. The listener
 * records the down event and shows the pressed state. On release it calls onItemClick only if the
 * finger stayed within a small distance of where it went down.
 */
package com.norvitix.android.ph.activity.overview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

public abstract class OverviewSpecialInfoListBaseCell extends RelativeLayout {
	
	protected RelativeLayout specialItem;
	protected LinearLayout contentLayout;
	protected RelativeLayout imageHolder;
	protected CustomImageView thumb;
	protected TextView titleView;
	protected TextView descriptionView;
	protected ImageView indicatorView;
	protected View maskView;
	protected ImageView flagView;
	
	/**
	 * Each constructor runs initViews after super, so the inflated children and fields exist
	 * before any subclass setup reads them.
	 */
	public OverviewSpecialInfoListBaseCell(Context context) {
		super(context);
		initViews();
	}

	public OverviewSpecialInfoListBaseCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	@SuppressLint("NewApi")
	public OverviewSpecialInfoListBaseCell(
		Context context,
		AttributeSet attrs,
		int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	/**
	 * Hook for subclasses; by default a tap does nothing. It is called from the touch listener on
	 * the up event, with the touched specialItem as v.
	 */
	protected void onItemClick(View v) {
		
	}
	
	/**
	 * A copy of the last down event. It is recycled and cleared on the next up event.
	 */
	protected MotionEvent touchDownEvent;
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.overview_info_coupon_listitem, this);
		
		specialItem = (RelativeLayout)findViewById(R.id.overview_info_special_item);
		imageHolder = (RelativeLayout)findViewById(R.id.overview_info_coupon_item_imgholder);
		thumb = (CustomImageView)findViewById(R.id.overview_info_coupon_item_thumb);
		contentLayout = (LinearLayout) findViewById(R.id.overview_info_coupon_content);
		titleView = (TextView)findViewById(R.id.overview_info_coupon_item_title);
		descriptionView = (TextView)findViewById(R.id.overview_info_coupon_item_description);
		indicatorView = (ImageView)findViewById(R.id.overview_info_coupon_item_indicator);
		flagView = (ImageView)findViewById(R.id.overview_info_coupon_item_flag);
		maskView = findViewById(R.id.overview_info_coupon_item_mask);
		
		specialItem.setClickable(true);
		specialItem.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The framework reuses the event it passes in, so it is copied with obtain to
					// keep the down coordinates for the up check.
					touchDownEvent = MotionEvent.obtain(event);
					setPressed(true);
					break;

				case MotionEvent.ACTION_UP:
					// only treat it as a click if the finger stayed close to where it went down
					if (touchDownEvent != null) {
						// Tolerance in pixels. If the dimension resolves to 20, a down at (100,50)
						// and up at (115,62) counts as a click, since 15 and 12 are both at most
						// 20, but an up at (125,50) does not.
						int delta = Math.round(getResources().getDimension(R.dimen.dip_10));
						if (Math.abs(event.getX() - touchDownEvent.getX()) <=  delta &&
							Math.abs(event.getY() - touchDownEvent.getY()) <= delta ) {
							onItemClick(v);
						}
						touchDownEvent.recycle();
					}
					touchDownEvent = null;
					setPressed(false);
					break;
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so specialItem's own clickable
				// handling still receives it.
				return false;
			}
		});
	}
	
	/**
	 * Skips showing the pressed state when the parent view is itself pressed, so the cell does not
	 * highlight along with a pressed parent row. Requests to clear the pressed state always pass
	 * through.
	 */
	@Override
	public void setPressed(boolean pressed) {
		boolean isPressed = false;
		if (pressed) {
			if (getParent() instanceof View) {
				isPressed = ((View)getParent()).isPressed();
				if (isPressed) {
					Log.d("OverviewSpecialInfoListBaseCell", getParent().getClass().getName());
				}
			} 
		}
		if (!isPressed) {
			super.setPressed(pressed);
		}
	}
}
