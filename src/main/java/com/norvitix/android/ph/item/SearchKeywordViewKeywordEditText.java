/*
 * EditText that keeps a 241:46 width-to-height ratio by rewriting its measure specs.
 */
package com.norvitix.android.ph.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class SearchKeywordViewKeywordEditText extends EditText {

    private final int baseWidth = 241;
    private final int baseHeight = 46;

    public SearchKeywordViewKeywordEditText(Context context) {
        super(context);
    }

    public SearchKeywordViewKeywordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchKeywordViewKeywordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Height follows width, e.g. 482 px wide gives round(482 / 241 * 46) = 92; with width 0
        // the spec's own height is kept. Both sizes are then passed as EXACTLY, overriding the
        // parent's modes.
        if (width != 0) {
            height = Math.round((float) width / baseWidth * baseHeight);
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
