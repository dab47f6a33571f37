/*
 * Cuts its text to the lines that fit its height and max line count, ending it with "...". Only
 * the first text change registers a one-shot layout listener, and later changes just update
 * originalText, which the cut is taken from.
 */
package com.norvitix.android.ph.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import unnamed.LogUtils;

public class EllipsizedTextView extends TextView {
	private CharSequence originalText;
	private int maxLines = Integer.MAX_VALUE;
	private boolean ellipsisApplied = false;

	public EllipsizedTextView(Context context) {
		super(context);
	}

	public EllipsizedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public EllipsizedTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		originalText = text;
		if(!ellipsisApplied) {
			applyEllipsis();
			ellipsisApplied = true;
		}
	}
	
	@Override
	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
		super.setMaxLines(maxLines);
	}

	private void applyEllipsis() {
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Removed at once so the setText below cannot run it again.
						getViewTreeObserver().removeGlobalOnLayoutListener(
								this);
						try {
							if (getLineCount() > 1) {
								// Fitting lines are the height over 1.15 times the text size: 100
								// px high at 20 px text gives 100 / 23 = 4, capped to maxLines
								// when that is positive and smaller.
								int acceptedTextLine = (int) (getHeight() / (getTextSize() * 1.15f));
								if (acceptedTextLine > maxLines
										&& maxLines > 0) {
									acceptedTextLine = maxLines;
								}
								int orgTextRequestedLine = getLayout().getLineCount();
								LogUtils.logDebug("acceptedTextLine " + acceptedTextLine);
								LogUtils.logDebug("orgTextRequestedLine " + orgTextRequestedLine);
								if (acceptedTextLine < orgTextRequestedLine) {
									int lineEndIndex = getLayout().getLineEnd(acceptedTextLine - 1);
									try {
										// Keeps text up to two characters before the last fitting
										// line's end; a failure of this cut is swallowed, and with
										// no fitting line the text is cleared below.
										String newText = originalText.subSequence(0,  lineEndIndex-2)+ "...";
										LogUtils.logDebug("new Text " + newText);
										setText(newText);
									} catch (Exception e) {

									}
									if (acceptedTextLine < 1) {
										setText("");
									}
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

}
