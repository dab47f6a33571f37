/*
 * Header that SearchResultListActivity fills from a CorpInfo with a title, scrolling text and a
 * photo. initViews inflates the layout, registers this view as the listener of its
 * RestaurantRMSScrollView, and installs an image callback that places loaded bitmaps into the
 * photo with center-crop scaling. setRMSConent sets the texts and starts the image load. onScroll
 * hides the bottom shadow once the content has been scrolled to its end.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

import unnamed.ImageCacheManager;
import unnamed.ScrollListener;

public class RestaurantListRMSView extends RelativeLayout
    implements ScrollListener
{

    private RelativeLayout rmsView;
    private CustomImageView photoImage;
    private TextView titleText;
    private TextView contentText;
    private RestaurantRMSScrollView scrollView;
    private ImageView bottomShadow;
    private LinearLayout contentView;

    public RestaurantListRMSView(Context context)
    {
        super(context);
        initViews();
    }

    public RestaurantListRMSView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initViews();
    }

    public RestaurantListRMSView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        initViews();
    }

    private void initViews()
    {
        ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.restaurant_rms_header, this);
        rmsView = (RelativeLayout)findViewById(R.id.restaurant_rms_view);
        photoImage = (CustomImageView)findViewById(R.id.restaurant_rms_photo_img);
        titleText = (TextView)findViewById(R.id.restaurant_rms_title);
        contentText = (TextView)findViewById(R.id.restaurant_rms_content);
        scrollView = (RestaurantRMSScrollView)findViewById(R.id.restaurant_rms_content_scrollview);
        bottomShadow = (ImageView)findViewById(R.id.restaurant_rms_bottom_shadow);
        contentView = (LinearLayout)findViewById(R.id.restaurant_rms_content_view);
        scrollView.setScrollViewListener(this);
        photoImage.setCallback(new CustomImageView.ImageLoadCallback() {

            // The bitmap is applied only when the header height and the width the bitmap would
            // have at that height both round to non-zero. For a 200 px header and a 400x300
            // bitmap, 200 / 300 * 400 ≈ 267, so the bitmap is applied. A header 0 px high drops
            // the bitmap.
            public void onImageLoaded(Bitmap bitmap, String s)
            {
                if (bitmap != null)
                {
                    float f = RestaurantListRMSView.this.getHeight();
                    if (Math.round(f / bitmap.getHeight() * bitmap.getWidth()) != 0 && Math.round(f) != 0)
                    {
                        photoImage.getRealImage().setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                        photoImage.getRealImage().setImageBitmap(bitmap);
                    }
                }
            }

            public void onImageFailed(String s)
            {
            }

            public void onLoadStart(String s)
            {
            }
        });
    }

    /**
     * A null imageUrl skips loading and leaves any earlier photo in place. The texts are set
     * whatever their values are.
     */
    public void setRMSConent(String title, String content, String imageUrl)
    {
        if (titleText != null)
            titleText.setText(title);
        if (contentText != null)
            contentText.setText(content);
        if (photoImage != null && imageUrl != null)
            photoImage.loadImageWithSample(imageUrl, true, ImageCacheManager.defaultCount);
    }

    /**
     * j is the new vertical offset. With content 900 px high in a 600 px scroll view, only j = 300
     * hides the shadow; every other offset shows it.
     */
    public void onScroll(ScrollView scrollview, int i, int j, int k, int l)
    {
        if (j == contentView.getHeight() - scrollview.getHeight())
            bottomShadow.setVisibility(View.GONE);
        else
            bottomShadow.setVisibility(View.VISIBLE);
    }

}
