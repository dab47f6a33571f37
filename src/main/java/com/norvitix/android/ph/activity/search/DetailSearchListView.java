/*
 * Shows a list of CodeItems in a ListView, filtered by whatever is typed into a search field above
 * it. Tapping a row sends that row's item to the bound DetailSearchCell and then calls
 * onItemPicked, which does nothing unless a subclass overrides it. setCell loads the list into the
 * adapter together with the cell's search type and the current filter text.
 */
package com.norvitix.android.ph.activity.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;

import java.util.List;

import unnamed.CodeItem;
import unnamed.SearchCellBinder;
import unnamed.SearchDetailAdapter;

public class DetailSearchListView extends RelativeLayout implements SearchCellBinder {

    ListView listView;
    SearchDetailAdapter adapter;
    RefineSearchBaseActivity delegate;
    DetailSearchCell cell;
    EditText hintText;

    public DetailSearchListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public DetailSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DetailSearchListView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        //inflate layout
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_img_cell, this);

        hintText = (EditText)findViewById(R.id.search_detail_search_hint_text);
        hintText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change re-filters the list. adapter is assigned further down in init,
                // before the user can type.
                adapter.setKeyword(s.toString());
            }
        });

        listView = (ListView) findViewById(R.id.search_detail_search_listview);
        adapter = new SearchDetailAdapter(getContext(), null, "");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setCell must have bound a cell before any row is tapped, or this dereferences
                // null.
                cell.updateSelectedItem(adapter.getSearchItem(position));
                onItemPicked();
            }
        });
    }

    /**
     * Runs right after a picked item reaches the cell, so an override sees the cell already
     * updated.
     */
    public void onItemPicked(){}

    @Override
    public void setCell(DetailSearchCell cell, List<CodeItem> dataList) {
        this.cell = cell;
        if(dataList != null){
            // cell must be non-null whenever dataList is given, because its searchType is read.
            // Passing the current field text keeps the filter already typed.
            adapter.updateList(dataList, cell.searchType, hintText.getText().toString());
        }
    }

    @Override
    public void setDelegate(RefineSearchBaseActivity delegate) {
        this.delegate = delegate;
    }

}
