/*
 * Wraps a single map view, either Google or Baidu, behind one controller and forwards each call to
 * whichever view the provider setting chose at construction. The constructors take mapType from
 * MapProvider and build only that view, so the other view field stays null and each forwarding
 * switch follows mapType. Markers are built from grouped search results. A user position given in
 * Google coordinates is converted before it is placed on a Baidu map. Lifecycle calls from the
 * hosting screen are passed on to the active view.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.norvitix.android.ph.activity.map.BaiduMapViewV2;
import com.norvitix.android.ph.activity.map.GoogleMapView;
import com.norvitix.android.ph.activity.map.MapBaseView;

import java.util.ArrayList;
import java.util.HashMap;

public class MapViewContainer implements MapController2 {

    /**
     * Decides which view field is live while the other stays null. If it is changed through
     * setMapType without calling initMapView, calls are routed to a view that may not exist.
     */
    private MapType mapType;
    private GoogleMapView googleMapView;
    private BaiduMapViewV2 baiduMapView;
    
    public MapViewContainer(Context context) {
        SettingsStore.getSettingString("CurrentRegion");
        setMapType(MapProvider.getMapProvider(context));
        initMapView(context);
    }
    
    public MapViewContainer(Context context, float initLat, float initLng, float zoomLevel ) {
    	SettingsStore.getSettingString("CurrentRegion");
    	setMapType(MapProvider.getMapProvider(context));
    	initMapViewAt(context, initLat, initLng, zoomLevel);
    }

    /**
     * Only updates the field; the current view is not rebuilt.
     */
    public void setMapType(MapType newMapType) {
        if (this.mapType != null) {
        }
        this.mapType = newMapType;
    }

    /**
     * Returns null if the chosen view was never built.
     */
    public View getMapView() {
        MapBaseView view = null;
        switch (mapType) {
        case GoogleMap:
            view = googleMapView;
            break;
        case BaiduMap:
            view = baiduMapView;
            break;
        }

        return view;
    }

    @Override
    public void initMapView(Context context) {
        switch (mapType) {
        case GoogleMap:
            googleMapView = new GoogleMapView(context);
            googleMapView.setupMapFragment(context);
            break;
        case BaiduMap:
            baiduMapView = new BaiduMapViewV2(context);
            baiduMapView.initView(context);
            break;
        }
    }
    
    public void initMapViewAt(Context context, float initLat, float initLng, float zoomLevel) {
    	switch (mapType) {
        case GoogleMap:
        	// A zoom of exactly 0 is treated as unset and becomes 16; any other value is
        	// truncated, so 12.7 gives 12.
        	googleMapView = new GoogleMapView(context, GoogleMapView.buildMapOptions(initLat, initLng, 0.0f == zoomLevel ? 16 : (int) zoomLevel));
            googleMapView.setupMapFragment(context);
            break;
        case BaiduMap:
        	Log.d("MapView.(BaiduMap)initMap", String.format("latitude: %f, longitude: %f", initLat, initLng));
            baiduMapView = new BaiduMapViewV2(context);
            baiduMapView.initView(context);
            break;
    	}
    }

    @Override
    public void initLocation(float latitude, float longitude, int zoomLevel, boolean isZoom) {
        switch (mapType) {
        case GoogleMap:
            googleMapView.showLocation(latitude, longitude, zoomLevel, isZoom);
            break;
        case BaiduMap:
            Log.d("MapView.(BaiduMap)initLocation", String.format("latitude: %f, longitude: %f", latitude, longitude));
            baiduMapView.setCenterWithZoomAnimated(latitude, longitude, zoomLevel, isZoom);
            break;
        }
    }

    /**
     * Group keys are expected to run from 1 to markerGroups.size(), and the loop index is used
     * both as the map key and as the marker type passed on. A group with one marker is labelled
     * with that record's 1-based position in markers, so the third record gives "3", and a record
     * absent from markers gives "0". A group with several markers gets "+". A missing key yields a
     * null group and throws.
     */
    public void setupMarkers(HashMap<Integer, MarkerGroup> markerGroups,
            ArrayList<ItemRecord> markers, ResultListener callback) {
        
        setOnSelectCallback(callback);
        
        for (int i = 1; i <= markerGroups.size(); i++) {
            MarkerGroup group = markerGroups.get(i);
            
            String markerNo = "";
            if (group.getMarkerCount() == 1) {
                markerNo = markerNo + (markers.indexOf(group.getMarkers().get(0)) + 1);
            } else {
                markerNo = "+";
            }
            this.addMarker(group.latitude, group.longitude, markerNo, i);
        }
    }

    @Override
    public void addMarker(float latitude, float longitude, String markerNo, int markerForType) {
        switch(mapType) {
        case GoogleMap:
            googleMapView.addLabeledMarker(latitude, longitude, markerNo, markerForType);
            break;
        case BaiduMap:
            baiduMapView.addMarker(latitude, longitude, markerNo, markerForType);
            break;
        }
    }
    
    @Override
    public void drawCircle(float lat, float lng, float radius) {
    	 switch(mapType) {
         case GoogleMap:
        	 googleMapView.addSingleMarker(lat, lng, radius);
             break;
         case BaiduMap:
        	 baiduMapView.addCenterMarker(lat, lng, radius);
             break;
         }
    }

    public void locateUser() {
        // On Baidu, this recentres on the view's stored lat and lng, which setUserLocation fills
        // just before calling this method.
        LogUtils.logDebug("locateUser");
        switch (mapType) {
		case GoogleMap:
			googleMapView.refreshLocation();
			break;
		case BaiduMap:
			Log.d("MapView.(BaiduMap)initMap", String.format("latitude: %f, longitude: %f", baiduMapView.lat, baiduMapView.lng));
			baiduMapView.restoreCenter();
			break;
		}
    }

    /**
     * Stores the position on the active view and then recentres through locateUser. locationType
     * names the coordinate system of the input; only Google input on a Baidu map is converted.
     */
    public void setUserLocation(float latitude, float longitude, MapType locationType) {
        MapBaseView view = null;
        
        switch (mapType) {
        case GoogleMap:
            view = googleMapView;
            break;
        case BaiduMap:
            Log.d("MapView.(BaiduMap)locateUser", String.format("latitude: %f, longitude: %f", baiduMapView.lat, baiduMapView.lng));
            view = baiduMapView;
            break;
        }
        
        if (view != null) {
            Log.d("MapView", String.format("MapType: %s, LocationCoordinateSystemType: %s", mapType.toString(), locationType.toString()));
            // Google coordinates have to be converted before they are shown on a Baidu map
            if (locationType.equals(MapType.GoogleMap) && mapType.equals(MapType.BaiduMap)) {
                GeoPoint baiduPoint = MapUtils.toBaiduGeoPoint(latitude, longitude);
                // The Baidu point holds microdegrees, so dividing by 1E6 gives degrees; for
                // example, 31234567 becomes 31.234567, which is then narrowed to float.
                view.lat = (float) (baiduPoint.getLatitudeE6() / 1E6);
                view.lng = (float) (baiduPoint.getLongitudeE6() / 1E6);
            } else {
                view.lat = latitude;
                view.lng = longitude;
            }
            
            locateUser();
        }
    }
    
    public void onResume() {
        switch(mapType) {
        case GoogleMap:
            googleMapView.onResume();
            break;
        case BaiduMap:
        	baiduMapView.onResume();
            break;
        }
    }

    @Override
    public void onLocationUpdate(float latitude, float longitude) {
        switch(mapType) {
        case GoogleMap:
            googleMapView.onLocationChanged(latitude, longitude);
            break;
        case BaiduMap:
            Log.d("MapView.(BaiduMap)locationUpdate", String.format("latitude: %f, longitude: %f", latitude, longitude));
            baiduMapView.onLocationChanged(latitude, longitude);
            break;
        }
    }

    @Override
    public void setRotation(float rotation) {
        switch (mapType) {
        case GoogleMap:
            googleMapView.zoomTo(rotation);
            break;
        case BaiduMap:
        	// The Baidu view receives the angle negated, so a rotation of 30 arrives as -30.
        	baiduMapView.setMapRotation(-rotation);
            break;
        }
    }

    @Override
    public void clear() {
        switch(mapType) {
        case GoogleMap:
            googleMapView.refreshOverlay();
            break;
        case BaiduMap:
        	baiduMapView.recenterOnSelected();
            break;
        }
    }

    /**
     * Registers on the active view only; setupMarkers calls this before adding any marker.
     */
    @Override
    public void setOnSelectCallback(ResultListener callback) {
        switch(mapType) {
        case GoogleMap:
            googleMapView.setOnSelectCallback(callback);
            break;
        case BaiduMap:
        	baiduMapView.setOnSelectCallback(callback);
            break;
        }
    }

    public void release() {
    }

	@Override
	public void onError(String id) {		
	}
	
	/**
	 * Forwarded from the hosting screen's lifecycle, and the active view must already have been
	 * built.
	 */
	public void onPause() {
		switch(mapType) {
        case GoogleMap:
            googleMapView.onPause();
            break;
        case BaiduMap:
        	baiduMapView.onPause();
            break;
        }
	}
	
	public void onStop() {
		switch(mapType) {
        case GoogleMap:
            googleMapView.onPause();
            break;
        case BaiduMap:
        	baiduMapView.onPause();
            break;
        }
	}
	
	public void onDestroy() {
		switch(mapType) {
        case GoogleMap:
            googleMapView.onDestroy();
            break;
        case BaiduMap:
        	baiduMapView.onDestroy();
            break;
        }
	}
}
