/*
 * Settings row that shows a title with either an editable field or a read-only text, depending on
 * the editable flag. Every mode change goes through rebuildViews, which clears the children,
 * inflates the matching layout and copies the title and content from the old views into the new
 * ones. Only the editable layout runs applyAttributes, which reads the XML attributes kept from
 * the constructor to set the title, hint, separator and password or single/multi-line input.
 * Callers read and write the content with getText and setText, which always target the view for
 * the current mode.
 */
package com.norvitix.android.ph.ui.setting;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.AppResources;

public class SettingTextCell extends RelativeLayout {
    private TextView titleView;
    private EditText editText;
    private TextView uneditableTextView;
    /**
     * Boxed flag that applyAttributes sets from the attributes each time the editable layout is
     * rebuilt; the Enter key listener reads it.
     */
    private Boolean multiLine = false;
    private View.OnKeyListener keyListener;
    /**
     * Chooses which of the two layouts rebuildViews inflates; it changes only through
     * setText(String, boolean).
     */
    private boolean editable = true;
    private InputMethodManager inputMethodManager;
    /**
     * Kept from the constructor so applyAttributes can apply them again on every editable rebuild;
     * null when the cell is built from code, which skips all attribute processing.
     */
    private AttributeSet attributes;

    public SettingTextCell(Context context) {
        super(context);
        initView(null);
    }

    public SettingTextCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public SettingTextCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        attributes = attrs;
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only on key-down of Enter or D-pad center while multiLine is true and the field
        // exists: it hides the keyboard, moves focus from the field to the cell and consumes the
        // key. Any other case returns false so the key passes on.
        keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                boolean ate = false;
                switch (keyEvent.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                            case KeyEvent.KEYCODE_ENTER:
                                if (multiLine && editText != null) {
                                    // move IME to hide onscreen keyboard
                                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                    view.clearFocus();
                                    requestFocus();
                                    ate = true;
                                }
                                break;
                        }
                        break;
                }
                return ate;
            }
        };
        rebuildViews();
    }

    /**
     * rebuild mean to rebuild edittext and textview
     */
    private void rebuildViews() {
        // The old children are removed, but the fields still point to them, so their title and
        // text can be copied into the newly inflated views below. On the first build both fields
        // are null and nothing is copied.
        removeAllViews();
        if (editable) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.setting_textcell, this);
            TextView tempTitleTextView = (TextView) findViewById(R.id.setting_cell_title);
            EditText tempEditText = (EditText) findViewById(R.id.setting_textcell_content);

            // set title
            if (titleView != null) {
                tempTitleTextView.setText(titleView.getText());
            }
            // set content
            if (uneditableTextView != null) {
                tempEditText.setText(uneditableTextView.getText());
            }
            this.titleView = tempTitleTextView;
            this.editText = tempEditText;
            // Runs after the carried-over title is set, so a label from the attributes replaces
            // it.
            applyAttributes();
            if (editText != null && !multiLine) {
                editText.setOnKeyListener(keyListener);
            }
        } else {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.setting_uneditable_textcell, this);
            TextView tempTitleTextView = (TextView) findViewById(R.id.setting_cell_title);
            TextView tempTextView = (TextView) findViewById(R.id.setting_uneditable_textcell_content);

            // set title
            if (titleView != null) {
                tempTitleTextView.setText(titleView.getText());
            }
            // set content
            if (editText != null) {
                // Switching from editable to read-only copies the typed text across, so the
                // content is not lost on a mode change.
                tempTextView.setText(editText.getText());
            }
            this.titleView = tempTitleTextView;
            this.uneditableTextView = tempTextView;
        }
    }

    /**
     * The indices passed to the TypedArray getters are positions in the
     * AppResources.AttrIds.CustomItem array.
     */
    private void applyAttributes() {
        // process attributes
        if (attributes != null) {
            TypedArray textCellAttr = getContext().obtainStyledAttributes(attributes,
                    AppResources.AttrIds.CustomItem);
            // A missing label gives id 0, so getString throws Resources.NotFoundException; the
            // catch leaves the title as it was.
            int itemLabelId = textCellAttr.getResourceId(0, 0);
            try {
                String titleText = getContext().getResources().getString(itemLabelId);
                if (titleText != null && titleText.length() > 0) {
                    if (titleView != null) titleView.setText(titleText);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            try {
                // The password flag takes precedence: when it is set, the multi-line flag is not
                // read and multiLine keeps its previous value.
                if (textCellAttr.getBoolean(10, false))
                    editText.setInputType(
                            InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                else {
                    multiLine = textCellAttr.getBoolean(3, false);
                    if (multiLine) {
                        editText.setSingleLine(false);
                        editText.setImeOptions(EditorInfo.IME_ACTION_NONE);
                    } else {
                        editText.setSingleLine(true);
                        editText.setInputType(
                                InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_CLASS_TEXT);
                        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    }
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            if (!textCellAttr.getBoolean(17, true)) {
                setSeparatorVisible(true);
            }

            int hintText = textCellAttr.getResourceId(1, 0);
            try {
                String hint = getContext().getResources().getString(hintText);
                if (hint != null && hint.length() > 0) {
                    if (titleView != null) editText.setHint(hint);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            // Must come after the last read from the TypedArray, because recycling hands it back
            // to the framework.
            textCellAttr.recycle();
        }
    }

    public void setSeparatorVisible(boolean visible) {
        // The separator is looked up on every call, so after a rebuild it finds the one in the new
        // layout; nothing happens when the layout has none.
        View view = findViewById(R.id.setting_sep);
        if (view != null)
            view.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public String getText() {
        // Returns null when the view for the current mode is missing.
        if (editable && editText != null) {
            return editText.getText().toString();
        } else if (!editable && uneditableTextView != null) {
            return uneditableTextView.getText().toString();
        }
        return null;
    }

    public void setText(final String text) {
        if (editable && editText != null) {
            editText.setText(text);
        } else if (!editable && uneditableTextView != null) {
            uneditableTextView.setText(text);
        }
    }

    public void setText(final String text, boolean editable) {
        // Rebuilds only when the mode actually changes, so repeated calls keep the current views.
        // The text passed in then replaces whatever content the rebuild copied over.
        if (this.editable != editable) {
            this.editable = editable;
            rebuildViews();
        }
        setText(text);
    }

    public void setPasswordFont() {
        if (editText != null) {
            editText.setTypeface(Typeface.DEFAULT);
            editText.setTransformationMethod(new PasswordTransformationMethod());
        }
    }

    public TextView getInputView() {
        // Returns the view for the current mode, which is the field that getText and setText use.
        return editable ? editText : uneditableTextView;
    }
}
