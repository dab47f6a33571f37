/*
 * An ImageView subclass that adds no behaviour: its constructors and onMeasure all pass straight
 * to ImageView, so it measures, lays out and draws exactly as a plain ImageView does.
 */
package com.norvitix.android.ph.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TestingImageView  extends ImageView{

	public TestingImageView(Context context) {
		super(context);
	}
	
	public TestingImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TestingImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
