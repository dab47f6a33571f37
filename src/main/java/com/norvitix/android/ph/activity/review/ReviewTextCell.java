/*
 * Builds a form cell from a title, an editable content field and a warning text, configured from
 * XML attributes. When showWarning is on and the content is empty, the warning replaces the
 * content field. setText, setShowWarning and refresh all recompute this through
 * updateWarningVisibility. Enter or the D-pad center key moves focus from the field to the cell
 * itself instead of reaching the field.
 */
package com.norvitix.android.ph.activity.review;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.AppResources;
import unnamed.StringUtils;

public class ReviewTextCell extends RelativeLayout {

    public ReviewTextCell(Context context) {
        super(context);
        initView(null);
    }

    public ReviewTextCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }
    
    public ReviewTextCell(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle);
        initView(attrs);
    }
    
    private TextView titleView;
    private TextView contentView;
    private TextView warningView;
    private boolean showWarning = false;
    
    private void initView(AttributeSet attrs){
        LayoutInflater inflater = 
                (LayoutInflater)this.getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.review_text_cell, this);
        titleView = (TextView) this.findViewById(R.id.review_text_cell_title);
        contentView = (TextView) this.findViewById(R.id.review_text_cell_content);
        warningView = (TextView) this.findViewById(R.id.review_text_cell_warning);
        
        OnKeyListener ret = new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-down events of these two keys are consumed; key-up events and all other
				// keys return false and keep their normal handling.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						v.clearFocus();
						// Focus moves to the cell itself, so the field loses focus without another
						// view taking it.
						ReviewTextCell.this.requestFocus();
						return true;
					}
				}
				return false;
			}
        };
        
		if (contentView != null) {
			contentView.setOnKeyListener(ret);
		}
		
        if (attrs!=null){
            TypedArray a = getContext().obtainStyledAttributes(attrs, 
                    AppResources.AttrIds.CustomItem);
            
            // An unset attribute gives id 0; getString then throws Resources.NotFoundException,
            // which is logged while the inflated title stays.
            int textStringId   = a.getResourceId( 0,                       0);
            try {
                String title = getContext().getResources().getString(textStringId);
                if (title!=null && title.length()>0 && titleView != null) {
                    titleView.setText(title);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            
            int hintStringId   = a.getResourceId( 1,                       0);
            // The hint is applied only for a positive id and non-empty text, and only when the
            // title view also exists.
            if (hintStringId > 0 ){
                try {
                    String hint = getContext().getResources().getString(hintStringId);
                        if (hint!=null && hint.length()>0 && titleView != null && contentView != null) {
                            contentView.setHint(hint);
                        }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
           
            // password input
            try {
                boolean isPassword   = a.getBoolean(10, false);
                if (isPassword) {
					// Password input masks the characters; without the attribute, the layout's
					// input type is kept.
					contentView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            
            // separator
            boolean bSeparator   = a.getBoolean(17,           true);
            // Defaults to true, so only an explicit false hides the separator, through
            // setSeparatorVisible(true).
            if (!bSeparator) {
                setSeparatorVisible (true);
            }
            // star
            setStarVisible(a.getBoolean(18, false));

            a.recycle();
        }
    }
    
    /**
     * A value of true sets the separator GONE and false sets it VISIBLE.
     */
    public void setSeparatorVisible(boolean value) {
        View sep = (View) this.findViewById(R.id.review_sep);
        if (sep != null) {
            sep.setVisibility(value ? View.GONE : View.VISIBLE);
        }
    }
    
    public void setStarVisible(boolean value) {
    	View v = this.findViewById(R.id.review_text_cell_star);
    	if (v != null) {
    		v.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    	}
    }
    
    public String getText() {
        // Returns null only when the layout has no content view.
        return contentView != null ? contentView.getText().toString() : null;
    }
    
    public void setText (String content)
    {
        if (contentView != null) {
            contentView.setText(content);
            // Rechecks emptiness, so a warning shown for empty text gives way to the new content.
            updateWarningVisibility();
        }
    }
    
    private void updateWarningVisibility(){
        if (showWarning) {
            if (contentView != null) {
                // Empty text with the warning on hides the content field entirely (GONE); for
                // example, setShowWarning(true) on an empty cell shows only the warning.
                if (StringUtils.isEmpty(contentView.getText().toString())) {
                    if (warningView != null) warningView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                } else {
                    if (warningView != null) warningView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With the warning off, the content field is shown again even if an earlier warning
            // had hidden it.
            if (warningView != null) warningView.setVisibility(View.GONE);
            if (contentView != null) contentView.setVisibility(View.VISIBLE);
        }
    }
    
    public void setShowWarning(boolean value) {
        showWarning = value;
        updateWarningVisibility();
    }
    
    /**
     * Delete the hint of the editText.
     */
    public void clearHint() {
		contentView.setHint("");
	}
    
    /**
     * Get the TextView inside the custom view for use. (e.g. listeners)
     * @return the content TextView
     */
    public TextView getContentView() {
    	return contentView;
    }
    
    /**
     * Lets the content wrap over several lines, or keeps it on one.
     */
    public void setMultiLine(boolean value) {
        // A value of true allows several lines, and false keeps the content on one.
        contentView.setSingleLine(!value);
    }

    /**
     * Shows the content or the warning again and lays the cell out after its text changed.
     */
    public void refresh() {
        updateWarningVisibility();
        requestLayout();
    }

    public void setSingleLineEllipsis(boolean value) {
    	// Forces a single line that is cut with an ellipsis at the end.
    	contentView.setSingleLine();
    	contentView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
