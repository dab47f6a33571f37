/*
 * Provides a form row made of a title and an edit box, inflated from its own layout into this
 * RelativeLayout. All three constructors lead to init, which wires the key and text listeners and
 * then applies XML attributes for the title, hint, password input and separator visibility. The
 * purchase screen reads the typed text through getContent.
 */
package com.norvitix.android.ph.activity.coupon;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.AppResources;
import unnamed.StringUtils;

public class CouponPurchaseEditTextCell extends RelativeLayout {

    /**
     * Text styles for a blank box and for a box with text; afterTextChanged switches between them.
     */
    private static final int STYLE_EMPTY = R.style.styleGrey14;
    private static final int STYLE_FILLED = R.style.styleGrey2;

    private TextView titleText;
    private EditText contentEdit;

    public CouponPurchaseEditTextCell(final Context context) {
        super(context);
        init(null);
    }

    public CouponPurchaseEditTextCell(final Context context,
                                      final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CouponPurchaseEditTextCell(final Context context,
                                      final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li;
        li = (LayoutInflater) getContext().getSystemService(inflater);
        li.inflate(R.layout.coupon_purchase_edit_text_cell, this);

        // Enter or D-pad center on key down moves focus from the edit box to the cell itself and
        // consumes the key; every other key passes through.
        View.OnKeyListener keyListener = new View.OnKeyListener() {

            @Override
            public boolean onKey(final View v, final int keyCode,
                                 final KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            v.clearFocus();
                            CouponPurchaseEditTextCell.this.requestFocus();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }

        };

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start,
                                          final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start,
                                      final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Text made only of whitespace counts as blank and keeps the empty style.
                String content = contentEdit.getText().toString();
                contentEdit
                        .setTextAppearance(
                                getContext(),
                                StringUtils.isBlank(content) ? STYLE_EMPTY
                                        : STYLE_FILLED);
            }
        };

        titleText = (TextView) findViewById(R.id.coupon_purchase_edit_text_cell_title);
        contentEdit = (EditText) findViewById(R.id.coupon_purchase_edit_text_cell_content);
        if (contentEdit != null) {
            contentEdit.setOnKeyListener(keyListener);
            contentEdit.addTextChangedListener(textWatcher);
        }

        // Attributes are read only when the cell is inflated from XML; the one-argument
        // constructor passes null and skips this block.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    AppResources.AttrIds.CustomItem);

            // A missing title attribute gives resource id 0, whose lookup throws
            // NotFoundException; the catch keeps the layout's own title text.
            int titleId = a.getResourceId(0, 0);
            try {
                String cn = getContext().getResources().getString(titleId);
                if (cn != null && cn.length() > 0 && titleText != null) {
                    titleText.setText(cn);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            try {
                // A true value at index 10 turns the box into a password field.
                if (a.getBoolean(10, false)) {
                    contentEdit
                            .setInputType(InputType.TYPE_CLASS_TEXT
                                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // Index 17 defaults to true, so only an explicit false hides the separator.
            Boolean visible = a.getBoolean(17, true);
            if (visible == false) {
                hideSeparator(true);
            }

            // When a hint is found at index 1, it is set together with start ellipsizing of the
            // box.
            int hintId = a.getResourceId(1, 0);
            try {
                String hint = getContext().getResources().getString(hintId);
                if (hint != null && hint.length() > 0 && titleText != null) {
                    contentEdit.setHint(hint);
                    contentEdit.setEllipsize(TextUtils.TruncateAt.START);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            // The typed array is recycled once, after all reads.
            a.recycle();
        }

    }

    /**
     * true sets the separator to GONE and false to VISIBLE; if the layout has no separator,
     * nothing happens.
     */
    public void hideSeparator(final boolean hide) {
        final View v = findViewById(R.id.setting_sep);
        if (v != null) {
            int paintPermission = View.VISIBLE;
            if (hide) {
                paintPermission = View.GONE;
            }
            v.setVisibility(paintPermission);
        }
    }

    public String getContent() {
        // Returns null when the layout has no edit box; otherwise returns its text, which may be
        // empty.
        return contentEdit != null ? contentEdit.getText().toString() : null;
    }

}
