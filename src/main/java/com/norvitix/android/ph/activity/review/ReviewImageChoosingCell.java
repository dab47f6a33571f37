/*
 * Inflates a cell for choosing an image, made of an icon and a label that are both filled once
 * from the custom XML attributes the cell is declared with. Only the constructors set them; no
 * method changes the icon or the label afterwards.
 */
package com.norvitix.android.ph.activity.review;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.AppResources;

public class ReviewImageChoosingCell extends RelativeLayout {
    
    public ReviewImageChoosingCell(Context context) {
        super(context);
        initView(null);
    }

    public ReviewImageChoosingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ReviewImageChoosingCell(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle);
        initView(attrs);
        
    }

    private ImageView iconView;
    private TextView textView;

    private void initView(AttributeSet attrs){
        LayoutInflater inflater = 
                (LayoutInflater)this.getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.review_image_choosing_cell, this);
        iconView = (ImageView) this.findViewById(R.id.review_image_choosing_btn);
        textView = (TextView) this.findViewById(R.id.review_image_choosing_text);
        
        // A cell built in code has no attributes, so the label and icon stay as the layout
        // inflates them.
        if (attrs!=null){
            TypedArray a = getContext().obtainStyledAttributes(attrs, 
                    AppResources.AttrIds.CustomItem);
            
            // An unset attribute yields id 0, and looking up id 0 throws
            // Resources.NotFoundException; the catch logs it and the label keeps its inflated
            // text.
            int textStringId   = a.getResourceId( 0,  0);
            try {
                String title = getContext().getResources().getString(textStringId);
                if (textView!=null) {
                    textView.setText(title);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            
            // Image button
            int imgNormal = a.getResourceId( 7,  0);
            
            // Only a positive id is applied, so a missing icon attribute leaves the layout's
            // default image.
            if (imgNormal > 0) {
                try {
                    if (iconView != null) iconView.setImageResource(imgNormal);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } 
            }
            // Recycle has to come after the last read from the TypedArray, since the array must
            // not be used once it is returned.
            a.recycle();
        }
    }
    
}
