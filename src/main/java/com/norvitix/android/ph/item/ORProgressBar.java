/*
 * Indeterminate ProgressBar that draws the loading_anim drawable and reports a fixed size; each
 * constructor runs initIndeterminateProgress after super, so the drawable set here replaces
 * whatever XML attributes supplied.
 */
package com.norvitix.android.ph.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.norvitix.android.ph.R;

public class ORProgressBar extends ProgressBar {

    public ORProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initIndeterminateProgress();
    }

    public ORProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initIndeterminateProgress();
    }

    public ORProgressBar(Context context) {
        super(context);
        this.initIndeterminateProgress();
    }

    private void initIndeterminateProgress() {
        setIndeterminate(true);
        setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_anim));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored: width and height come from the dip_26 and dip_25
        // dimension resources, rounded to whole pixels, whatever room the parent offers.
        setMeasuredDimension(Math.round(getResources().getDimension(R.dimen.dip_26)), Math.round(getResources().getDimension(R.dimen.dip_25)));
    }
}
