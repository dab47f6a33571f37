/*
 * Base activity for map screens: it inflates the map layout, finds the container, then calls the
 * subclass hooks in a fixed order.
 */
package com.norvitix.android.ph.activity.map;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;

public abstract class MapBaseActivity extends AndroidProjectFrameworkActivity {

    protected LinearLayout mapContainer;//container that'll hold child view

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.map, null);
        // The container is looked up first so initMapComponents can add the map view into it
        // before loadMapData runs.
        initMapContainer();
        initMapComponents();
        loadMapData();
    }

    //initialize content view of container
    protected void initMapContainer() {
        mapContainer = (LinearLayout) findViewById(R.id.map_container);
    }

    ;

    @Override
    protected void reload() {
    }

    ;

    public abstract void initMapComponents();//initialize map

    public abstract void loadMapData();//load map data
}
