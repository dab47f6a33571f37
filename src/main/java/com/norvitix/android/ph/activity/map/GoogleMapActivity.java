/*
 * Shows a Google map by putting a new SupportMapFragment into the map_container view when the base
 * activity asks for its map components. loadMapData adds nothing to the map.
 */
package com.norvitix.android.ph.activity.map;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.maps.SupportMapFragment;
import com.norvitix.android.ph.R;

import unnamed.GeoCoordinate;
import unnamed.MapHolder;

public class GoogleMapActivity extends MapBaseActivity {

	protected final static GeoCoordinate DEFAULT_LOCATION = new GeoCoordinate(22.400, 114.200);
	private MapHolder mapHolder;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@Override
	public void initMapComponents() {
        SupportMapFragment mapFragment = new SupportMapFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so a repeated call leaves only
        // the newest map fragment.
        transaction.replace(R.id.map_container, mapFragment);
        transaction.commit(); 
	}

	@Override
	public void loadMapData() {
	}
	
	
}
