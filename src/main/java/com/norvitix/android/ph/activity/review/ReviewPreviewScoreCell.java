/*
 * Shows a read-only title with a score text below it, filled from XML attributes at creation and
 * from setters later. The title's font size follows a stored line count: setNumberOfLine picks the
 * size and setTitle reapplies it. Because of this, calling the two in either order ends with the
 * same size.
 */
package com.norvitix.android.ph.activity.review;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.AppResources;

public class ReviewPreviewScoreCell extends RelativeLayout {

    public ReviewPreviewScoreCell(Context context) {
        super(context);
        initView(null);
    }

    public ReviewPreviewScoreCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ReviewPreviewScoreCell(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private TextView titleView;
    private TextView descView;
    private static final String TAG = "ReviewPreviewScoreCell";
    /**
     * Starts at 1 but is not applied in initView, so the layout's own title size holds until
     * setTitle or setNumberOfLine runs.
     */
    private int numberOfLine = 1;
    
    private void initView(AttributeSet attrs){
        LayoutInflater inflater = 
                (LayoutInflater)this.getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.review_preview_score_cell, this);
        titleView = (TextView) this.findViewById(R.id.review_preview_score_title);
        descView = (TextView) this.findViewById(R.id.review_preview_score_desc);
        
        if (attrs!=null){
            TypedArray a = getContext().obtainStyledAttributes(attrs, 
                    AppResources.AttrIds.CustomItem);
            
            // title
            int titleStringId   = a.getResourceId( 0,                       0);
            // Zero means the attribute is absent; skipping it avoids setText with an invalid id
            // and keeps the inflated text.
            if (titleStringId != 0) titleView.setText(titleStringId);
            
            // desc
            int descStringId = a.getResourceId(2, 0);
            // Same rule for the description: a zero id leaves the layout's text.
            if (descStringId != 0) descView.setText(descStringId);
            a.recycle();
        }
    }
    
    public void setTitle (int titleId)
    {
        titleView.setText(titleId);
        // Reapplies the size chosen by the last setNumberOfLine call, which is 24sp unless that
        // call passed a count above 1.
        setNumberOfLine(numberOfLine);
    }
    
    public void setScore (String scoreText)
    {
        descView.setText(scoreText);
    }
    
    /**
     * Any count above 1 gives 10sp, and everything else, including 0 or negative values, gives
     * 24sp; for example 2 gives 10sp and 1 gives 24sp.
     */
    public void setNumberOfLine(int numberOfLine) {
        this.numberOfLine = numberOfLine;
        if (this.numberOfLine > 1) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }
}
