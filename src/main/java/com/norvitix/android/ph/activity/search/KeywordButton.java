/*
 * Compound toggle view that inflates a layout with two title labels and a ToggleButton, shows one
 * label for the on state and the other for the off state, and reports user taps to a
 * ToggleListener. A user tap can turn the button on but never off, because the checked-change
 * callback forces it back on. Only setIsChecked can turn it off, and it does so silently with the
 * callback detached. Construction reads an optional title resource and initial state from XML
 * attributes.
 */
package com.norvitix.android.ph.activity.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norvitix.android.ph.R;

import unnamed.AppResources;
import unnamed.CodeItem;

public class KeywordButton extends RelativeLayout {

    /**
     * Set through setListener. It receives the checked value the tap produced, which can be false
     * even though the button has already been forced back on.
     */
    public interface ToggleListener {
        void onToggled(KeywordButton button, boolean isOn);
    }

    private TextView titleOnView;
    private TextView titleOffView;
    private ToggleButton toggleButton;
    private CodeItem searchItem;

    ToggleListener listener;

    /**
     * Kept in a field so setIsChecked can detach it and reattach the same instance.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener;

    // Guards against re-entry while the listener forces the toggle back on
    public boolean isToggling = false;

    public KeywordButton(Context context) {
        super(context);
        initView(null);
    }

    public KeywordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public KeywordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_keyword_button, this);

        titleOnView = (TextView) findViewById(R.id.search_keyword_title_on);
        titleOffView = (TextView) findViewById(R.id.search_keyword_title_off);
        toggleButton = (ToggleButton) findViewById(R.id.search_keyword_button_btn);

        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isToggling) {
                    isToggling = true;
                    // Example: tapping a checked button calls this with false. setChecked(true)
                    // re-enters the callback with true, and that call returns at the guard. The on
                    // title then shows and the listener gets false.
                    if (!isChecked) {
                        toggleButton.setChecked(true);
                    }

                    showTitle(true);

                    if (listener != null) {
                        listener.onToggled(KeywordButton.this, isChecked);
                    }

                    isToggling = false;

                }
            }
        };

        // Attached before the attributes are read, so a true initial state runs the callback and
        // shows the on title. The listener is still null during construction, so nothing is
        // notified.
        toggleButton.setOnCheckedChangeListener(checkedChangeListener);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, AppResources.AttrIds.CustomItem);
            // Index 0 holds the title resource. Its default of 0 is ignored by setTitle(int),
            // which leaves the layout's text in place.
            setTitle(ta.getResourceId(0, 0));
            boolean initStatus = ta.getBoolean(4, false);

            if (initStatus) {
                toggleButton.setChecked(initStatus);
            }

            ta.recycle();
        }
    }

    public CodeItem getSearchItem() {
        return searchItem;
    }

    public void setSearchItem(CodeItem searchItem) {
        this.searchItem = searchItem;
        // The item must be non-null, since its name is read at once.
        setTitle(this.searchItem.getItemName());
    }

    private void showTitle(boolean isOn) {
        if (isOn) {
            titleOnView.setVisibility(VISIBLE);
            titleOffView.setVisibility(INVISIBLE);
        } else {
            titleOffView.setVisibility(VISIBLE);
            titleOnView.setVisibility(INVISIBLE);
        }
    }

    public void setTitle(String str) {
        titleOnView.setText(str);
        titleOffView.setText(str);
    }

    /**
     * Ids of 0 or below are skipped, so a missing attribute does not change the text.
     */
    public void setTitle(int resID) {
        if (resID > 0) {
            titleOnView.setText(resID);
            titleOffView.setText(resID);
        }
    }

    public boolean isChecked() {
        return toggleButton.isChecked();
    }

    public void setIsChecked(boolean isChecked) {
        // Runs only on a real change. The callback is detached, so the change is neither forced
        // back on nor passed to the listener. This is the only path that shows the off title.
        if (isChecked != toggleButton.isChecked()) {
            toggleButton.setOnCheckedChangeListener(null);
            toggleButton.setChecked(isChecked);
            showTitle(isChecked);
            toggleButton.setOnCheckedChangeListener(checkedChangeListener);
        }
    }


    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }
}
