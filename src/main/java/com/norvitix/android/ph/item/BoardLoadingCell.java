/*
 * Reuses the parent cell's layout unchanged, except that after inflation the main container's
 * background is set to transparent.
 */
package com.norvitix.android.ph.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norvitix.android.ph.R;

public class BoardLoadingCell extends LoadingCell {

	public BoardLoadingCell(Context context) {
		super(context);
	}
	
	public BoardLoadingCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BoardLoadingCell(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected void inflateLayout() {
		super.inflateLayout();
		LinearLayout main_container_layout = (LinearLayout) this.findViewById(R.id.main_container_layout);
		// The container id may be absent from the inflated layout, so the recolour is skipped
		// rather than failing on null.
		if(main_container_layout != null) {
			main_container_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
		}
	}

}
