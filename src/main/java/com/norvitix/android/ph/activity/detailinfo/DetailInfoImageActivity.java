/*
 * Shows one image full screen in a zoomable view and closes when the image is tapped. It reads the
 * image address from the "IMAGE_URL" Intent extra, which DetailInfoImageView sends, and hides the
 * photo header from the shared layout.
 */
package com.norvitix.android.ph.activity.detailinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.lang.ref.WeakReference;

import unnamed.ImageUtil;

public class DetailInfoImageActivity extends AndroidProjectFrameworkActivity {

	private ImageViewTouch imageView;

	@Override
	protected void reload() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.overview_detail_photo);

		String imageUrl = getIntent().getStringExtra("IMAGE_URL");
		final View photoLayout = findViewById(R.id.overview_photo_layout);
		photoLayout.setVisibility(View.GONE);  // remove the header view

		imageView = (ImageViewTouch) findViewById(R.id.overview_photo_img);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// FIT_TO_SCREEN scales the whole image to the screen before the user zooms.
		imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		imageView.g();                

		// A WeakReference lets the view be garbage-collected even while the image load still holds
		// this reference.
		final WeakReference<ImageView> imageRef=new WeakReference<ImageView>(imageView);
		ImageUtil.loadImageWeak(this,imageRef,imageUrl);
		
	}
}
