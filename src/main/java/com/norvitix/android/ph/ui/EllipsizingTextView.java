/*
 * A TextView that cuts its text to the max line count and ends it with "...", optionally putting a
 * drawable in front. Text changes and setMaxLines mark the text as needing work, and onDraw does
 * it once the width is known. fullText keeps the untrimmed text, and updatingText stops the view's
 * own setText calls from replacing it. Listeners hear only when the ellipsized state changes.
 */
package com.norvitix.android.ph.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView {
    private static final String ELLIPSIS = "...";

    public interface EllipsizeListener {
        void onEllipsizeChanged(boolean isEllipsized);
    }

    /**
     * Listeners are called in the order they were added.
     */
    private final List<EllipsizeListener> listeners = new ArrayList<EllipsizeListener>();
    private boolean ellipsized;

    /**
     * Set by text changes and setMaxLines; onDraw clears it after one pass, so the text is trimmed
     * once per change rather than on every frame.
     */
    private boolean needsEllipsize;
    /**
     * Used on the next trim and then dropped, so the icon is added once.
     */
    private Drawable ellipsisDrawable;
    /**
     * True while the view sets its own trimmed text, so onTextChanged does not replace fullText
     * with the shortened version.
     */
    private boolean updatingText;
    /**
     * Not initialized here, because the super constructor may call setMaxLines first. Until
     * maxLinesSet is true there is no limit, and the text is then drawn in full.
     */
    private int maxLinesLimit;
    private boolean maxLinesSet;
    /**
     * Copies of the line spacing, kept because the measuring layouts have to match what is drawn.
     */
    private float spacingMultiplier = 1;
    private float spacingAdd = 0;
    private String fullText;

    public EllipsizingTextView(final Context context) {
        super(context);
    }

    public EllipsizingTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizingTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawable(Drawable ellipsisDrawable) {
        this.ellipsisDrawable = ellipsisDrawable;
    }

    public void addListener(final EllipsizeListener listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        listeners.add(listener);
    }

    public void removeListener(final EllipsizeListener listener) {
        listeners.remove(listener);
    }

    public boolean isEllipsized() {
        return ellipsized;
    }



    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {}

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        maxLinesLimit = maxLines;
        maxLinesSet = true;
        needsEllipsize = true;
    }

    @Override
    public int getMaxLines() {
        // -1 before setMaxLines is called, which tells ellipsizeText to keep the full text.
        return maxLinesSet ? maxLinesLimit : -1;
    }

    @Override
    public void setLineSpacing(float add, float mult)
    {
        spacingAdd = add;
        spacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!updatingText) {
            fullText = text.toString();
            needsEllipsize = true;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (needsEllipsize) {
            ellipsizeText();
        }

        super.onDraw(canvas);
    }

    private void ellipsizeText() {

        // When more lines are needed than allowed, keeps the text up to the end of the last
        // allowed line and adds "...". Example with 2 lines: a 4-line text is cut at
        // getLineEnd(1), then shortened while "..." still pushes it past 2 lines. The loop also
        // stops once no space is left, even if the text is still too long.
        super.setEllipsize(null);
        int maxLines = getMaxLines();
        boolean ellipsized = false;
        String strLayout = fullText;
        if (maxLines != -1) {

            Layout layout = createLayout(strLayout);
            if (layout.getLineCount() > maxLines) {
                String trimmedText = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                // drop two characters at a time while the text still contains a space
                while (createLayout(trimmedText + ELLIPSIS).getLineCount() > maxLines
                        && trimmedText.lastIndexOf(' ') != -1) {
                    trimmedText = trimmedText.substring(0, trimmedText.length() - 2);
                }
                strLayout = trimmedText + ELLIPSIS;
                ellipsized = true;
            }

        }
        // Sets the text only when it differs from what is shown, so an unchanged result does not
        // trigger another text change.
        if (!strLayout.equals(getText())) {
            updatingText = true;
            try {
                setText(strLayout);
                if (ellipsisDrawable != null) {
                    // The "+" is a placeholder character that the ImageSpan draws over, so the
                    // drawable appears in front of the text.
                    Spannable span = Spannable.Factory.getInstance().newSpannable("+" + strLayout);
                    ellipsisDrawable.setBounds(0, 0,
                            ellipsisDrawable.getIntrinsicWidth(), ellipsisDrawable.getIntrinsicHeight());

                    ImageSpan is = new ImageSpan(ellipsisDrawable, DynamicDrawableSpan.ALIGN_BOTTOM);
                    span.setSpan(is, 0, "+".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(span);
                    ellipsisDrawable = null;
                }
            } finally {
                updatingText = false;
            }
        }

        needsEllipsize = false;
        if (ellipsized != this.ellipsized) {
            this.ellipsized = ellipsized;
            for (final EllipsizeListener listener : listeners) {
                listener.onEllipsizeChanged(ellipsized);
            }
        }

    }

    /**
     * Measures with the same paint, inner width and spacing as the view, so the line counts match
     * what will be drawn; it relies on the view already having a width, which onDraw ensures.
     */
    private Layout createLayout(String strLayout) {
        return new StaticLayout(strLayout, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, spacingMultiplier, spacingAdd, false);
    }
}
