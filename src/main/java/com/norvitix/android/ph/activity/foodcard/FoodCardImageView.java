/*
 * A single food-card page: the layout holds a touch-zoomable image, which loadImage fills from a
 * URL.
 */
package com.norvitix.android.ph.activity.foodcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import unnamed.ImageUtil;

/**
 * One page of a food card: a menu image that can be zoomed.
 */
public class FoodCardImageView extends RelativeLayout {
	private ImageViewTouch imageView;

	public FoodCardImageView(Context context) {
		super(context);
		initViews();
	}

	public FoodCardImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated into this view, so the zoom image becomes its child.
		inflater.inflate(R.layout.foodcard_fragment, this);
		imageView = (ImageViewTouch) findViewById(R.id.foodcard_image);
		// FIT_TO_SCREEN scales the image to fit inside the view before the user zooms.
		imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
	}

	public void loadImage(String url) {
		ImageUtil.loadImageInto(getContext(), imageView, url);
	}
}
