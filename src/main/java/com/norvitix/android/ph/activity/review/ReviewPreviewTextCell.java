/*
 * Displays a title over a content text, with a separator line. The title and the separator come
 * from XML attributes at inflation. Callers then set the title and content through setters and may
 * hide the separator.
 */
package com.norvitix.android.ph.activity.review;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.AppResources;

public class ReviewPreviewTextCell extends RelativeLayout {

    public ReviewPreviewTextCell(Context context) {
        super(context);
        initView(null);
    }

    public ReviewPreviewTextCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ReviewPreviewTextCell(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private TextView titleView;
    private TextView contentView;

    private void initView(AttributeSet attrs){
        LayoutInflater inflater = 
                (LayoutInflater)this.getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.review_preview_textcell, this);
        titleView = (TextView) this.findViewById(R.id.review_preview_textcell_title);
        contentView = (TextView) this.findViewById(R.id.review_preview_textcell_content);
        
        if (attrs!=null){
            TypedArray a = getContext().obtainStyledAttributes(attrs, 
                    AppResources.AttrIds.CustomItem);
            
            // When the attribute is unset the id is 0, getString throws
            // Resources.NotFoundException, and the catch keeps the inflated title; an empty string
            // is skipped as well.
            int textStringId   = a.getResourceId( 0,                       0);
            try {
                String title = getContext().getResources().getString(textStringId);
                if (title!=null && title.length()>0 && titleView != null) {
                    titleView.setText(title);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            
            // separator
            boolean bSeparator   = a.getBoolean(17,           true);
            // The attribute defaults to true, so only an explicit false reaches
            // setSeparatorVisible(true), which hides the line.
            if (!bSeparator) {
                setSeparatorVisible (true);
            }
            a.recycle();
        }
    }
    
    /**
     * A value of true sets the separator GONE and false sets it VISIBLE. The view is looked up on
     * each call, and nothing happens if the layout has no R.id.setting_sep.
     */
    public void setSeparatorVisible(boolean value) {
        View sep = (View) this.findViewById(R.id.setting_sep);
        if (sep != null) {
            sep.setVisibility(value ? View.GONE : View.VISIBLE);
        }
    }
    
    /**
     * contentView and titleView are used without null checks, so these setters need the layout to
     * contain both ids.
     */
    public void setContent (String content)
    {
        contentView.setText(content);
    }

    public void setTitle (String title)
    {
        titleView.setText(title);
    }
    
}
