/*
 * Inflates a cell that shows one photo with an optional mask image over it. Callers either hand it
 * a Photo, which is decoded into a bitmap within a given bound, or pass a ready bitmap directly.
 * The mask starts hidden and is toggled separately.
 */
package com.norvitix.android.ph.activity.review;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;

import unnamed.Photo;
import unnamed.ReviewPhotoUtils;

public class ReviewImageCell extends RelativeLayout {

    public ReviewImageCell(Context context) {
        super(context);
        initView(null);
    }

    public ReviewImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ReviewImageCell(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle);
        initView(attrs);
    }
    
    private ImageView imageView;
    private ImageView maskView;
    
    /**
     * Last Photo passed to setPhotoItem, public so callers can read which item the cell shows;
     * null until set.
     */
    public Photo photoItem = null;
    
    private void initView(AttributeSet attrs){
        LayoutInflater inflater = 
                (LayoutInflater)this.getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.review_image_cell, this);
        imageView = (ImageView) this.findViewById(R.id.review_imgcell_img);
        maskView = (ImageView) this.findViewById(R.id.review_imgcell_mask);
        // The mask is hidden from the start, so only setMaskVisible can reveal it.
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
    }
    
    public void setMaskVisible(boolean value) {
        View sep = (View) findViewById(R.id.review_sep);
        if (maskView != null) {
            maskView.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * maxWidth is passed to the loader as both the width and the height bound. A null photo clears
     * photoItem but leaves the previous bitmap on screen.
     */
    public void setPhotoItem(Photo p, int maxWidth) {
        photoItem = p;
        if (photoItem != null)
        {
            Bitmap bp = ReviewPhotoUtils.loadPhotoBitmap(photoItem, getContext(), maxWidth, maxWidth);
            // CENTER draws the bitmap at its own size without scaling, so the loader's bound
            // decides how large it appears.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageBitmap(bp);
        }
    }
    
    public void setImage(Bitmap bp)
    {
        // Sets the bitmap directly without touching photoItem, so photoItem can disagree with what
        // is shown.
        if (imageView != null) imageView.setImageBitmap(bp);
    }
    
}
