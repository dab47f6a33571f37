/*
 * Displays one row of the drop-down menu grid: an icon sized from the screen width and the
 * MenuItem's name. setMenuItem binds the row. A click on the row opens that item's page through
 * PageViewManager and tells the StateListener, normally the owning DropDownList, whether a page
 * was opened. An optional drag image can be inflated from a stub.
 */
package com.norvitix.android.ph.ui.menu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.ImageUtil;
import unnamed.MenuItem;
import unnamed.PageViewManager;
import unnamed.ScreenUtils;
import unnamed.StateListener;

public class DropDownListCell extends RelativeLayout {

	private RelativeLayout itemContainer;
	
	private LinearLayout contentLayout;
	
	private TextView titleView;

	private ImageView iconView;

	private StateListener callback;
	private MenuItem menuItem;

	private final float iconSize = 22;
	
	private static final String TAG = "DropDownListCell";
	
	public ImageView dragImage = null;

	private boolean disableItemClick = false;
	
	public DropDownListCell(Context context) {
		super(context);
		init();
	}

	public DropDownListCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DropDownListCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.common_drop_down_listitem, this);

		itemContainer = (RelativeLayout) findViewById(R.id.common_drop_down_item);

		contentLayout = (LinearLayout) findViewById(R.id.common_drop_down_item_linear_layout);
		
		titleView = (TextView) findViewById(R.id.dropdown_listitem_title);

		iconView = (ImageView) findViewById(R.id.dropdown_listitem_image);

		float dimen = ScreenUtils.getScreenWidth(getContext());
		// The icon side is 0.06875 of the screen width, so a 320-pixel-wide screen gives
		// round(22.0) = 22 pixels.
		int size = Math.round(0.06875f * dimen);
		iconView.getLayoutParams().width = size;
		iconView.getLayoutParams().height = size;

		
		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A row with no item, or with clicks disabled through
				// setDisableMenuItemPageChangeEvent, ignores the click; the host must be an
				// Activity for the cast below.
				if (menuItem != null && !disableItemClick) {
					Activity activity = (Activity) getContext();
					boolean openPage = PageViewManager.openPageFromMain(activity, menuItem);
					// true tells the listener that a page was opened, so the list can hide at
					// once.
					notifyCallback(openPage);
				}
			}
		});
	}
	
	public void setBgSelector(int id){
		itemContainer.setBackgroundResource(id);
	}

	public void setDisableMenuItemPageChangeEvent(boolean disable){
		disableItemClick = disable;
	}
	private void notifyCallback(boolean hide) {
		if (callback != null) {
			callback.onStateChanged(hide);
		}
	}
	
	public void initDragImage(){
		// After the first inflate the stub is replaced by the image, so findViewById returns null
		// and later calls leave dragImage as it is.
		ViewStub vs = (ViewStub) findViewById(R.id.dropdown_drag_stub);
		
		if(vs != null){
			dragImage = (ImageView) vs.inflate();
		}
	}
	
	public void setMenuItem(MenuItem item) {
		this.menuItem = item;
		bindMenuItem();
	}
	
	public MenuItem getMenuItem() {
		return menuItem;
	}

	private void bindMenuItem() {
		// A null item leaves the previous title and icon in place; the icon is loaded by ImageUtil
		// from the item's menuUrl.
		if (menuItem != null) {

			if (titleView != null) {
				titleView.setText(menuItem.getName());
			}

			if (iconView != null) {
				ImageUtil.loadImageInto(getContext(), iconView, menuItem.menuUrl);
			}

		}
		
		if (menuItem != null)
			Log.d(TAG,String.format("%s:%s", menuItem.getName(),menuItem.itemIdentifier));
	}
	public String getTitleText() {
		if (titleView != null)
			return titleView.getText().toString();
		return null;
	}

	public StateListener getCallback() {
		return callback;
	}

	public void setCallback(StateListener callback) {
		this.callback = callback;
	}
	
	public LinearLayout getContentLayout(){
		return contentLayout;
	}
}
