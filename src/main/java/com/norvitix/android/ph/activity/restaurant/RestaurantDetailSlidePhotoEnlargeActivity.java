/*
 * Full-screen zoomable viewer for one photo. It reads the URL extra defined by
 * RestaurantDetailSlidePhotoItem, sets the ImageViewTouch to fit the screen, and passes a weak
 * reference to the view to ImageUtil.loadImageWeak to load the image.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.lang.ref.WeakReference;

import unnamed.ImageUtil;

public class RestaurantDetailSlidePhotoEnlargeActivity extends
		AndroidProjectFrameworkActivity {
	private WeakReference<ImageView> photoRef = null;
	private ImageViewTouch photoView;
	private String photoUrl = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.restaurant_detail_photo_item_enlarge);
		
		Intent intent = getIntent();
		photoUrl = intent
				.getStringExtra(RestaurantDetailSlidePhotoItem.EXTRA_PHOTO_URL);
		
		initPhotoView();
	}
	
	@Override
	protected void reload() {
		
	
	}
	
	private void initPhotoView() {
        photoView = (ImageViewTouch) findViewById(R.id.restaurant_detail_photo_enlarge_view);
        
    	// Nothing is loaded when the layout lacks the view or when the URL equals "".
    	if (photoView != null && !"".equals(photoUrl)) {
    		// Any earlier weak reference is cleared before a new one is made.
    		if (photoRef != null) {
        		photoRef.clear();
            }
    		
    		photoView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
    		photoView.g();
			// The loader receives only a WeakReference, so it does not keep the view reachable
			// itself.
			photoRef = new WeakReference<ImageView>(photoView);
			ImageUtil.loadImageWeak(getBaseContext(), photoRef, photoUrl);
    	}
    }
}
