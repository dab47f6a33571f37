/*
 * Hosts a Baidu map in the container given by MapBaseActivity. onCreate sets up a BMapManager
 * before the base class runs, initMapComponents adds a full-size clickable MapView with zoom
 * buttons, and loadMapData centres it on a fixed point at zoom 12. The view and the manager are
 * paused, resumed and destroyed along with the activity, the view first each time.
 */
package com.norvitix.android.ph.activity.map;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import unnamed.BaiduMapHelper;

public class BaiduMapActivity extends MapBaseActivity {
    BMapManager mapManager = null;
    MapView mapView = null;
    
    /**
     * Builds and initialises a manager only when the argument is null, and stores it in the field.
     * A non-null argument leaves the field as it was.
     */
    public void initMapManager(BMapManager mapManager) {
        if(mapManager == null)
        {
        	mapManager = new BMapManager(getApplication());
        	mapManager.init(BaiduMapHelper.getSecretKey(), null); 
        	this.mapManager = mapManager;
        }
    }
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Runs before super.onCreate, so the manager already exists during anything the base class
    	// sets up in that call.
    	initMapManager(mapManager);
        super.onCreate(savedInstanceState);
        
    }

	@Override
	public void initMapComponents() {
        mapView = new MapView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
       		 LinearLayout.LayoutParams.MATCH_PARENT);
        mapView.setLayoutParams(params);
        mapView.setClickable(true); 
        mapContainer.addView(mapView);
    	mapView.setBuiltInZoomControls(true);
	}

	@Override
	public void loadMapData() {
        // Does nothing until initMapComponents has created the view.
        if (mapView != null) {	        	
	        MapController mapController = mapView.getController();
	        GeoPoint point = new GeoPoint(39915000, 116404000);
	        mapController.setCenter(point);
	        mapController.setZoom(12);
        }
   }

	@Override
	protected void onDestroy() {
        mapView.destroy();
        if(mapManager != null){
            mapManager.destroy();
            mapManager = null;
        }
		super.onDestroy();
		
	}

	@Override
	protected void onPause() {
		// Pauses the view before stopping the manager; onResume restarts them in the same
		// view-then-manager order.
		mapView.onPause();
        if(mapManager != null){
            mapManager.stop();
        }
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
        if(mapManager != null){
            mapManager.start();
        }
		super.onResume();
	}
}
