/*
 * A row view that inflates review_arrow_cell into itself and shows a label, an optional separator,
 * an optional star and a warning line that can be hidden. Styled XML attributes give the starting
 * text and the separator and star visibility. Callers can later change the text and warning
 * through setters.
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
import unnamed.ArrowCellListener;

public class ReviewArrowCell extends RelativeLayout {

    private final String  TAG = "ReviewArrowCell";

    private TextView      textView;
    private TextView warningView;
    private ArrowCellListener listener = null;
    private String            pendingText = null;
    boolean showWarning=false;

    public ReviewArrowCell(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public ReviewArrowCell(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ReviewArrowCell(final Context context) {
        super(context);
        initView(null);
    }

    /**
     * All three constructors end here; without attributes, only the layout is inflated and the
     * child views are looked up.
     */
    private void initView(final AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.review_arrow_cell, this);

        textView = (TextView) findViewById(R.id.review_arrow_cell_text);

        warningView = (TextView) findViewById(R.id.review_arrow_cell_warning);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.AttrIds.CustomItem);

            // When the attribute is not set, resId is 0 and getString throws NotFoundException.
            // The catch below prints it and leaves the label as the layout defines it.
            final int resId = a.getResourceId(0, 0);

            try {
                final String text = getContext().getResources().getString(resId);
                if (text != null && text.length() > 0) {
                    if (textView != null) {
                        textView.setText(text);
                    }
                }
            } catch (final Resources.NotFoundException e) {
                e.printStackTrace();
            }

            // Defaults to true, so the separator is hidden only when the attribute is explicitly
            // false.
            final boolean drawSeparator = a.getBoolean(17, true);
            if (!drawSeparator) {
                setSeparatorHidden(true);
            }

            // Defaults to false, so without the attribute the star is set to GONE.
            final boolean drawStar = a.getBoolean(18, false);
            setStarVisible(drawStar);

            // The TypedArray is returned to the system only after every index has been read.
            a.recycle();
        }

    }

    public void setSeparatorHidden(final boolean hiddle) {
        View separator = findViewById(R.id.review_sep);
        if (separator != null) {
            // GONE, not INVISIBLE, so a hidden separator takes no space.
            separator.setVisibility(hiddle ? View.GONE : View.VISIBLE);
        }
    }

    public void setStarVisible(final boolean visible) {
        View star = findViewById(R.id.review_arrow_cell_star);
        if (star != null) {
            star.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setText(final String text) {
        textView.setText(text);
    }


    public void setShowWarning(final boolean warning) {
        showWarning = warning;
        if (warningView != null) {
            warningView.setVisibility(showWarning ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The text is always replaced, even when warning is false and the view is hidden.
     */
    public void setShowWarningWithOtherMessage(final boolean warning,final String text) {
        showWarning = warning;
        if (warningView != null) {
            warningView.setText(text);
            warningView.setVisibility(showWarning ? View.VISIBLE : View.GONE);
        }
    }

}
