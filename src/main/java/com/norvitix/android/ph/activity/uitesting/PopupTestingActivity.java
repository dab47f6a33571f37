package com.norvitix.android.ph.activity.uitesting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;

/**
 * Test screen for the popup_share layout. The close button empties popup_share_selection_grid
 * instead of finishing the activity, so that grid must be a LinearLayout.
 */
public class PopupTestingActivity extends AndroidProjectFrameworkActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState, R.layout.popup_share);
        findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinearLayout) findViewById(R.id.popup_share_selection_grid)).removeAllViews();
            }
        });



    }

    @Override
    protected void reload() {

    }
}
