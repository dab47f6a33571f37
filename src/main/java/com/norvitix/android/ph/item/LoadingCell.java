/*
 * Custom RelativeLayout that fills itself with the common_loading_cell layout as soon as it is
 * built; every constructor calls inflateLayout after super, so the children exist before any
 * caller can reach the view.
 */
package com.norvitix.android.ph.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;

public class LoadingCell extends RelativeLayout {

    public LoadingCell(Context context) {
        super(context);
        inflateLayout();
    }

    public LoadingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public LoadingCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    /**
     * Inflating with this as the root attaches the inflated views as direct children of this
     * layout.
     */
    protected void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.common_loading_cell, this);
    }
}
