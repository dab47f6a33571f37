/*
 * EditText that hands every key event reaching onKeyPreIme, which runs before the input method
 * sees the key, to an optional listener and then lets EditText handle it as usual.
 */
package com.norvitix.android.ph.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ReviewImageInfoEditText extends EditText {
    private OnKeyImeListener keyImeListener;

    public interface OnKeyImeListener {
        void onImeKey(int keyCode, KeyEvent event);
    }

    public ReviewImageInfoEditText(Context context) {
        super(context);
    }

    public ReviewImageInfoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReviewImageInfoEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnKeyImeListener(OnKeyImeListener keyImeListener) {
        this.keyImeListener = keyImeListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeListener != null) {
            keyImeListener.onImeKey(keyCode, event);
        }
        // The listener returns nothing, so it cannot consume the event; the result always comes
        // from super.
        return super.onKeyPreIme(keyCode, event);
    }
}
