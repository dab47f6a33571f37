/*
 * Shows a keyword field above a vertical list of toggle buttons, one per CodeItem, that pick which
 * field the keyword is matched against. Each text change goes to the bound DetailSearchCell as
 * custom text, and the checked button's item goes to the same cell through updateSelectedItem, so
 * the cell holds both halves of the keyword condition. setCell binds the cell and builds the
 * buttons, selectKeyword later re-applies a saved text and selection, and reloadItems rebuilds
 * everything with a fresh default. Pressing the keyboard's Done action hides the keyboard and
 * calls goBack on the hosting context, which must be a RefineSearchBaseActivity.
 */
package com.norvitix.android.ph.activity.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gt.snssharinglibrary.util.StringUtil;
import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CodeItem;
import unnamed.SearchCellBinder;

public class DetailSearchKeywordView extends RelativeLayout implements SearchCellBinder {

    LinearLayout selectionLayout;
    EditText keywordText;
    DetailSearchCell cell;
    RefineSearchBaseActivity delegate;
    /**
     * The searchId of the button chosen as default. While it is non-null, populateButtons picks no
     * new default: it checks no new button and sends nothing to the cell or the hint.
     */
    String selectedValue = null;
    /**
     * The buttons now shown, in display order. Toggle listeners walk this list to keep one button
     * checked, so it must be cleared whenever selectionLayout is emptied.
     */
    List<KeywordButton> buttons = new ArrayList<>();
    /**
     * Only the single-argument constructor sets this; everything else in the class uses
     * getContext().
     */
    Context context;

    public DetailSearchKeywordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public DetailSearchKeywordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DetailSearchKeywordView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    /**
     * Inflates the layout and wires the text listeners. Every constructor calls it before any
     * other method, because keywordText and selectionLayout are only found here.
     */
    private void init(AttributeSet attrs) {
        //inflate layout
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_keyword_view, this);

        keywordText = (EditText) findViewById(R.id.search_keyword_view_keyword_text);
        // listen to when the soft keyboard "Done" btn is clicked
        keywordText.setOnEditorActionListener(new EditorActionHandler());
        keywordText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before setCell runs, cell is null and typed text is not forwarded anywhere.
                if(cell != null){
                    cell.setCustomText(s.toString());
                }
            }
        });

        selectionLayout = (LinearLayout) findViewById(R.id.search_keyword_view_keyword_selections);
    }

    public EditText getKeywordText() {
        return keywordText;
    }

    /**
     * The installed listener returns false for every key, Enter included, so each key event still
     * gets the EditText's normal handling.
     */
    public void setOnKeyClickListener(){
        keywordText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                }
                return false;
            }
        });
    }



    class EditorActionHandler implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before leaving, using the token of the view that fired
                // the action.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                ((RefineSearchBaseActivity)getContext()).goBack();
                // Returning true consumes Done. Any other action returns false and keeps its
                // default behaviour.
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces all buttons with one per item. Example: with selectedValue null and items [cname,
     * caddr, csign], the cname button is checked, the cell receives cname, the hint becomes
     * cname's name, and the other two buttons are only added.
     */
    protected void populateButtons(List<CodeItem> items) {
        selectionLayout.removeAllViews();
        buttons.clear();
        KeywordButton button;
        LinearLayout.LayoutParams params;
        int height;
        for (CodeItem item : items) {
            button = new KeywordButton(getContext());
            // The row height comes from the dip_60 dimension and is truncated to whole pixels.
            height = (int) getResources().getDimension(R.dimen.dip_60);
            if (selectedValue == null) {
                selectedValue = item.searchId;
                button.setIsChecked(true);
                if (cell != null) {
                    cell.updateSelectedItem(item);
                }
                keywordText.setHint(item.getItemName()); // set the default hint message
            }
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            button.setListener(new KeywordButton.ToggleListener() {
                @Override
                public void onToggled(KeywordButton sender, boolean isChecked) {
                    if (cell != null) {
                        cell.updateSelectedItem(sender.getSearchItem());
                    }
                    if (sender.getSearchItem() != null) {
                        keywordText.setHint(sender.getSearchItem().getItemName());
                    }

                    // Radio behaviour: the sender ends up checked and every other button
                    // unchecked, whatever isChecked says, so tapping the checked button keeps it
                    // checked.
                    for (KeywordButton obj : buttons) {
                        obj.setIsChecked(obj == sender);
                    }
                }
            });
            button.setLayoutParams(params);
            button.setSearchItem(item);
            selectionLayout.addView(button);
            buttons.add(button);
        }
    }

    /**
     * With a null dataList only the cell is bound, and the existing buttons stay as they are.
     */
    @Override
    public void setCell(DetailSearchCell cell, List<CodeItem> dataList) {
        this.cell = cell;
        if (dataList != null) {
            populateButtons(dataList);
        }
    }

    @Override
    public void setDelegate(RefineSearchBaseActivity delegate) {
        this.delegate = delegate;
    }

    /**
     * Hides the soft keyboard using the keyword field's window token. It does not leave the screen
     * the way Done does.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keywordText.getWindowToken(), 0);
    }

    /**
     * With a null selectedValue only the text is restored and no button state changes. Otherwise
     * each button whose item has a non-empty searchId is checked if that id matches and unchecked
     * if not; buttons with empty ids are left alone. The text is written only on a match and only
     * when customText is non-empty. The parameter shadows the field, so the field keeps its value.
     */
    public void selectKeyword(String customText, String selectedValue) {
        if(selectedValue == null){
            if(keywordText != null && !StringUtil.isStringEmpty(customText)){

                keywordText.setText(customText);
            }
        }else{
            if(buttons != null){
                for(KeywordButton button : buttons){
                    if(button != null){
                        CodeItem item = button.getSearchItem();
                        if(item != null && !StringUtil.isStringEmpty(item.searchId)){
                            if(item.searchId.equals(selectedValue)){
                                if (cell != null) {
                                    cell.updateSelectedItem(button.getSearchItem());
                                }
                                button.setIsChecked(true);
                                if(keywordText != null && !StringUtil.isStringEmpty(customText)){

                                    keywordText.setText(customText);
                                }
                            }else{
                                button.setIsChecked(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike populateButtons, this clears the text and selectedValue first, so the first item,
     * or a "cname" item if present, becomes the default again.
     */
    public void reloadItems(List<CodeItem> dataList){
        // setText(null) leaves the field empty and fires afterTextChanged, so a bound cell's
        // custom text becomes "". Clearing selectedValue afterwards lets the loop choose a new
        // default.
        keywordText.setText(null);
        selectedValue = null;
        selectionLayout.removeAllViews();
        buttons.clear();
        KeywordButton button;
        LinearLayout.LayoutParams params;
        int height;
        for (CodeItem item : dataList) {
            button = new KeywordButton(getContext());
            height = (int) getResources().getDimension(R.dimen.dip_60);
            if (selectedValue == null) {
                selectedValue = item.searchId;
                button.setIsChecked(true);
                if (cell != null) {
                    cell.updateSelectedItem(item);
                }
                keywordText.setHint(item.getItemName()); // set the default hint message
            }
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            button.setListener(new KeywordButton.ToggleListener() {
                @Override
                public void onToggled(KeywordButton sender, boolean isChecked) {
                    if (cell != null) {
                        cell.updateSelectedItem(sender.getSearchItem());
                    }
                    if (sender.getSearchItem() != null) {
                        keywordText.setHint(sender.getSearchItem().getItemName());
                    }

                    for (KeywordButton obj : buttons) {
                        obj.setIsChecked(obj == sender);
                    }
                }
            });
            button.setLayoutParams(params);
            button.setSearchItem(item);
            selectionLayout.addView(button);
            buttons.add(button);

            // After the default is set, a "cname" item takes over as the only checked item and its
            // name replaces the hint.
            if(item.searchId.equals("cname")){
                for (KeywordButton obj : buttons) {
                    obj.setIsChecked(obj == button);
                }
                selectedValue = item.searchId;
                if (cell != null) {
                    cell.updateSelectedItem(item);
                }
                keywordText.setHint(item.getItemName());
            }
        }
    }

}
