package com.norvitix.android.ph.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.AppResources;
import unnamed.ScreenUtils;

public class FitImageView extends ImageView{
	private RelativeLayout.LayoutParams lp;

	public FitImageView(Context context) {
		this(context, null);
	}

	public FitImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FitImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.AttrIds.CutsomView);
		// Indexes 1 and 2 hold width and height. An unset value stays -1, which
		// RelativeLayout.LayoutParams reads as MATCH_PARENT.
		int width = a.getInteger(1, -1);
		int height = a.getInteger(2, -1);
		a.recycle();

		// Sizes are given for a 320x480 reference screen and scaled to the actual one
		if(width != -1) {
			// For example, a width of 160 on a 720 px wide screen becomes round(160 / 320 × 720) =
			// 360.
			width = Math.round((float)width / (float) 320 * (float) ScreenUtils.getScreenWidth(context));
		}
		if(height != -1) {
			height = Math.round((float)height / (float) 480 * (float) ScreenUtils.getScreenHeight(context));
		}
		lp = new RelativeLayout.LayoutParams(width, height);
		setLayoutParams(lp);
	}

	// An inflater hands in the XML tag's params after the constructor; the scaled size is kept
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		params.width = lp.width;
		params.height = lp.height;
		super.setLayoutParams(params);
	}
}
