/*
 * Photo slide view that shows one image with FIT_CENTER scaling. When it is built with the enlarge
 * flag set, a tap opens RestaurantDetailSlidePhotoEnlargeActivity, passing the current URL under
 * EXTRA_PHOTO_URL. setPhotoUrl both stores the URL and starts loading it.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

public class RestaurantDetailSlidePhotoItem extends RelativeLayout {
	/**
	 * Shared extra key: this view writes it and the enlarge activity reads it.
	 */
	public static final String EXTRA_PHOTO_URL="restaurant_detail_enlarge_photo_url";
    private CustomImageView photoView;
    private boolean enlargeOnClick = false;
    private String photoUrl;

    public RestaurantDetailSlidePhotoItem(Context context) {
        super(context);
        initViews();
    }

    public RestaurantDetailSlidePhotoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RestaurantDetailSlidePhotoItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Only this constructor can enable enlarging. The flag is assigned after the field initializer
     * and before initViews, which is where the listener gets attached.
     */
    public RestaurantDetailSlidePhotoItem(Context context, boolean isEnabledEnlarge) {
        super(context);
        enlargeOnClick = isEnabledEnlarge;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.restaurant_detail_photo_item, this);

        photoView = (CustomImageView) findViewById(R.id.restaurant_detail_photo);

        if (photoView != null) {
        	photoView.setGlobalScaleType(ImageView.ScaleType.FIT_CENTER);
            // When the flag is false, no click listener is attached, so taps do nothing.
            if (enlargeOnClick) {
                photoView.setClickable(true);
                photoView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // photoUrl is read at tap time, so the latest setPhotoUrl value is sent,
                        // including one set after construction.
                        Intent intent = new Intent(getContext(), RestaurantDetailSlidePhotoEnlargeActivity.class);
                        intent.putExtra(EXTRA_PHOTO_URL, photoUrl);
                        getContext().startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Stores the URL even when the photo view is missing, so a later tap still sends it.
     */
    public void setPhotoUrl(String url) {
    	photoUrl = url;
        if (photoView != null) {
            photoView.loadImageUrl(url);
        }
    }
}
