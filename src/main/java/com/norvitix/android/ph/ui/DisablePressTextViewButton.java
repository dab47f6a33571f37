/*
 * A text view whose pressed state ignores a press passed down while its parent view is already
 * pressed, so tapping the row does not highlight the button.
 */
package com.norvitix.android.ph.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text button that shows itself pressed only when it is touched, not when the row holding it
 * is pressed.
 */
public class DisablePressTextViewButton extends TextView {

	public DisablePressTextViewButton(Context context) {
		super(context);
	}

	public DisablePressTextViewButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setPressed(boolean pressed) {
		// Only turning the press on is blocked. Releasing it always passes through, so the button
		// cannot stay stuck pressed.
		if (pressed && getParent() instanceof View && ((View) getParent()).isPressed()) {
			return;
		}
		super.setPressed(pressed);
	}
}
