/*
 * Implements MapBaseView on the Baidu map SDK. Every zoom passes through clampZoom, and rotation
 * and tilt gestures are turned off. initView gets a BMapManager, adds the MapView, takes its
 * controller, then initOverlays sets up a numbered-marker overlay and a location overlay. A tap
 * reported by the marker overlay goes through selectItemAt to selectItem, which swaps marker icons
 * and turns the location arrow toward the chosen marker. The inherited lat and lng hold the
 * current position, with 0 meaning unknown, and a flag on centring decides whether the map
 * animates to it.
 */
package com.norvitix.android.ph.activity.map;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.norvitix.android.ph.R;

import unnamed.BaiduMapHelper;
import unnamed.BaiduMapOverlay;
import unnamed.MapUtils;
import unnamed.PreferenceParser;
import unnamed.ResultListener;
import unnamed.StringUtils;

public class BaiduMapViewV2 extends MapBaseView {
	private Drawable defaultMarker = null;	
    private BMapManager mapManager = null;
    private MapView mapView = null;
    private BaiduMapOverlay itemOverlay = null;
    MyLocationOverlay locationOverlay = null;
    private MapController mapController  = null;
    private static final int DEFAULT_ZOOM = 18;
    
    private ResultListener tapListener = null;
    private OverlayItem pendingItem = null;
    /**
     * The one direction arrow placed by showDirection, kept so the next call can remove it.
     */
    private OverlayItem directionItem = null;
    /**
     * Marker currently drawn highlighted, or the centre marker set by addCenterMarker.
     */
    private OverlayItem selectedItem = null;
    
    private LocationData locationData;
    
    public BaiduMapViewV2(Context context) {
		super(context);
	}
    
    public BaiduMapViewV2(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    }
    
    public BaiduMapViewV2( Context context, AttributeSet attrs ) {  
    	super( context, attrs );
    }
    
    /**
     * Reuses a manager from BaiduMapHelper when there is one, and builds and initialises a new one
     * only otherwise. A non-null argument does nothing.
     */
    public void initMapManager(BMapManager mapManager, Application app) {
        if(mapManager == null)
        {
        	mapManager = BaiduMapHelper.getMapManager();
        	if(mapManager == null){
	        	mapManager = new BMapManager(app);
	        	mapManager.init(BaiduMapHelper.getSecretKey(), null); 
        	}
            this.mapManager = mapManager;	
        }
    }
    
	/**
	 * True once initMapManager has stored a manager, whether reused or newly built.
	 */
	public boolean hasMapManager() {
		return this.mapManager != null;
    }
	
	@Override
	public void initView( Context context ) {
        
        // The context must be an Activity, since the cast is needed to reach its Application.
        initMapManager(mapManager, ((Activity) context).getApplication());
              
        mapView = new MapView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        	LinearLayout.LayoutParams.MATCH_PARENT);
        mapView.setLayoutParams(params);
        mapView.setClickable(true);  
        container.addView(mapView);
    	mapView.setBuiltInZoomControls(false);
    	
		// Taking the controller here lets setMapRotation and setCenterWithZoomAnimated use it
		// before any other centring call.
		mapController = mapView.getController();
		if(mapController != null){
  		    mapController.setRotationGesturesEnabled(false);
		    mapController.setOverlookingGesturesEnabled(false);
		    mapController.setCompassMargin(mapView.getWidth(), mapView.getHeight());

		}
    	
    	Drawable defaultMarker = getResources().getDrawable(orangeIconRes(1));
        // Overlays are installed as soon as the view exists, because the marker and location
        // methods depend on them.
        initOverlays(defaultMarker);
	 }
	
	@Override
	public void setCenterWithZoomAnimated(float lat, float lng, int zoom, boolean animated) {
		GeoPoint point = MapUtils.toBaiduGeoPoint(lat, lng);
		// Stores the converted position, so restoreCenter and recenterOnSelected later use map
		// coordinates.
		this.lat = (float) (point.getLatitudeE6() / 1E6);
		this.lng = (float) (point.getLongitudeE6() / 1E6);
		if (mapView != null) { 	
			
			// Reuses the controller from initView and asks the view for one only when it is
			// missing.
			if(mapController == null){
				mapController = mapView.getController();
			}

			mapController.setCenter(point);
			
	        // For example, 0 gives 18, 1 gives 3 and 20 gives 18.
	        mapController.setZoom(clampZoom(zoom));
	        if (itemOverlay != null) {
	        	// animated decides whether the map also glides to the moved location marker.
	        	updateLocation(this.lat, this.lng, animated);
	        	mapView.refresh();
	        }
        }
	}
	
	public void setCenter(float lat, float lng) {
		if (mapView != null) { 	
	        mapController = mapView.getController();
	        // No MapUtils.toBaiduGeoPoint step here. The coordinates are used as given, and (int)
	        // truncates, e.g. 22.5 becomes 22500000.
	        GeoPoint point = new GeoPoint((int)(lat * 1E6), (int)(lng * 1E6));
	        mapController.setCenter(point);
	        // Setting the current zoom level again keeps the zoom, so only the centre moves.
	        mapController.setZoom(mapView.getZoomLevel());
        }
	}
	
	public void setCenterAtZoom(float lat, float lng, int zoom) {
		if (mapView != null) { 	
			mapController = mapView.getController();
	        GeoPoint point = new GeoPoint((int)(lat * 1E6), (int)(lng * 1E6));
	        mapController.setCenter(point);
	        mapController.setZoom(clampZoom(zoom));
        }
	}
	
	public void restoreCenter() {
		// Both coordinates must be non-zero; 0 on either one counts as never set.
		if (this.lat != 0 && this.lng != 0) {
			setCenter(this.lat, this.lng);
		}
	}
	
	@Override
	public void onLocationChanged(float lat, float lng) {
		this.lat = lat;
		this.lng = lng;
		Log.d("BaiduMapView", String.format("location changed: %f, %f", this.lat, this.lng));
		// The position is stored even before the map exists, but the base handling and the redraw
		// wait for the view and the overlays.
		if (mapView != null && itemOverlay != null) {
			super.onLocationChanged(lat, lng);
			mapView.refresh();
		}
	}
	
	@Override
	public void setMapRotation(float rotation) {
		// Needs a controller and a known position. The cast truncates, e.g. 45.9 degrees becomes
		// 45.
		if (mapController != null && this.lat != 0 && this.lng != 0) {			
			mapController.setRotation((int) rotation);
		}
	}
	
	public void updateLocation(double lat, double lng , boolean animated) {
		// Needs initOverlays to have run, since locationOverlay is created there. Direction 0
		// clears any heading set by updateDirection.
		locationData = new LocationData();
		locationData.latitude = lat;
		locationData.longitude = lng;
		locationData.direction = 0f; 
		locationOverlay.setData(locationData);
		mapView.refresh();
		
		
		// Without animation only the marker moves, and the centre set by the caller stays.
		if(animated){
			MapController mapController = mapView.getController();
		    GeoPoint point = new GeoPoint((int)(locationData.latitude* 1e6),(int)(locationData.longitude* 1e6));
		    //设置地图中心点
		    mapController.animateTo(point);
		}
	}
	
	public void initOverlays(Drawable defaultDrawable) {
		if(mapView != null) {
			// Clearing first means a second call replaces both overlays instead of stacking them.
			mapView.getOverlays().clear();
			itemOverlay = new BaiduMapOverlay(defaultDrawable, mapView);
			mapView.getOverlays().add(itemOverlay);
			locationOverlay = new MyLocationOverlay(mapView);
			mapView.getOverlays().add(locationOverlay);
			locationOverlay.enableCompass();
			// The marker overlay reports a tap through onError, with the item index as text. Text
			// that does not parse gives -1 and is ignored.
			tapListener = new ResultListener(){

				@Override
				public void onError(String errMsg) {
					int index = PreferenceParser.parseIntOrDefault(errMsg, -1);
					if (index != -1) {
						selectItemAt(index);
					}
				}

				@Override
				public void onSuccess2(Object result) {
				}
	    	};
	    	itemOverlay.setSelectCallback(tapListener);
			
		}
	}
	
	@Override
	public void addMarker(float lat, float lng, String text, int id) {
		if (itemOverlay != null) {
			GeoPoint point = MapUtils.toBaiduGeoPoint(lat, lng);
			// The id is stored as snippet text, e.g. 4 becomes "4", and selectItem parses it back
			// to look up the label.
			OverlayItem item = new OverlayItem(point, "", id + "");
			item.setMarker(markerDrawable(text, false));
			itemOverlay.addItem(item);
			markerLabels.put(id, text);
			mapView.refresh();
			// Marker 1 is centred and selected on arrival. onSelect is zero-based, hence "0".
			if (1 == id) {
				setCenter((float) (point.getLatitudeE6() / 1E6), (float) (point.getLongitudeE6() / 1E6));
				selectItem(item);
				onSelect("0");
			}
		}
	}
	
	@Override
	public void addCenterMarker(float lat, float lng, float zoom) {
		// Requires initOverlays to have run, because itemOverlay is used here without a check.
		GeoPoint point = MapUtils.toBaiduGeoPoint(lat, lng);
		// The empty snippet makes selectItem leave this marker's icon alone when another marker is
		// selected.
		OverlayItem item = new OverlayItem(point, "", "");
		item.setMarker(defaultMarkerDrawable());
		itemOverlay.addItem(item);
		this.selectedItem = item;
		mapView.refresh();
		// zoom is truncated and then clamped, e.g. 0.5 becomes 0 and so 18. setCenterAtZoom clamps
		// again, which leaves an already clamped value unchanged.
		setCenterAtZoom((float) (point.getLatitudeE6() / 1E6), 
			(float) (point.getLongitudeE6() / 1E6), clampZoom((int)zoom));

	}
	
	public void showDirection(float sLat, float sLng, float eLat, float eLng) {
		if (mapView != null) {
			// Only one arrow is kept: the previous one is removed before the new one is placed.
			if (itemOverlay != null && directionItem != null) {
				itemOverlay.removeItem(directionItem);
			}
			float bearing = bearing(sLat, sLng, eLat, eLng);
			// The arrow sits 0.0005 from the start point along the bearing, and its image is
			// rotated by the same bearing.
			GeoPoint point = new GeoPoint((int)(offsetLatitude(sLat, bearing, 0.0005) * 1E6),
				(int)(offsetLongitude(sLng, bearing, 0.0005) * 1E6));
			directionItem = new OverlayItem(point, "", "");
			Drawable drawable = toDrawable(rotateBitmap(R.drawable.ptr_direct_to_restaurant, bearing));
			directionItem.setMarker(drawable);
			itemOverlay.addItem(directionItem);
		}
	}
	
	public void updateDirection(float sLat, float sLng, float eLat, float eLng) {
		// sLat and sLng only feed the bearing; the location marker stays at the stored lat and
		// lng.
		float bearing = bearing(sLat, sLng, eLat, eLng);
	
		locationData = new LocationData();
		locationData.latitude = this.lat;
		locationData.longitude = this.lng;
		locationData.direction = bearing; 
		locationOverlay.setData(locationData);
		mapView.refresh();
	}
	
	public void selectItem(OverlayItem item) {
		// A previous selection with a blank snippet, such as the centre marker, keeps its icon;
		// only numbered markers go back to their plain form.
		if (selectedItem != null && !StringUtils.isBlank(selectedItem.getSnippet())) {
			// update icon
			itemOverlay.removeItem(selectedItem);
			selectedItem.setMarker(markerDrawable(markerLabels.get(Integer.parseInt(selectedItem.getSnippet())), false));
			itemOverlay.addItem(selectedItem);;
		}
		// Each icon change removes, re-marks and re-adds the item. The item needs a numeric
		// snippet, or Integer.parseInt throws.
		itemOverlay.removeItem(item);
		item.setMarker(markerDrawable(markerLabels.get(Integer.parseInt(item.getSnippet())), true));
		itemOverlay.addItem(item);		
		
		this.selectedItem = item;
		// Turns the location arrow toward the newly selected marker.
		recenterOnSelected();
		mapView.refresh();
	}

	@Override
	public void recenterOnSelected() {
		// Returns when the position is unknown (both coordinates 0) or nothing is selected.
		if ((0 == this.lat && 0 == this.lng) || selectedItem == null) 
			return;
		updateDirection(this.lat, this.lng, (float)
			(selectedItem.getPoint().getLatitudeE6() / 1E6),(float) (selectedItem.getPoint().getLongitudeE6() / 1E6));		
	}
	
	private void selectItemAt(int markerId) {
		// markerId is a position in the overlay's item list; positions past the end are ignored.
		if (itemOverlay != null && itemOverlay.getAllItem().size() > markerId) {
			OverlayItem item = (OverlayItem) itemOverlay.getAllItem().get(markerId);
			// the snippet holds the marker's number
			String snippet = item.getSnippet();
			if (!StringUtils.isBlank(snippet)) {
				int sequence = PreferenceParser.parseIntOrDefault(snippet, 0);
				// A blank or unparsable snippet gives 0, and that item is not selected. Otherwise
				// onSelect gets the zero-based number, e.g. snippet "3" gives "2".
				if (sequence != 0) {
					selectItem(item);
					onSelect((sequence - 1) + "");
				}
			}
		}
	}

	public void onMapReady() {
		
	}
	
	// 0 means the default zoom; anything else is kept within 3..18
	public int clampZoom( int zoom ){
		// Negative values also end at 3, e.g. -2 gives 3.
		if(zoom == 0){
 			return 18;
 		}else{
 			if(zoom < 3){
 				zoom = 3;
 			}
 			if(zoom > 18){
 				zoom = 18;
 			}
 			return zoom;
 		}
	}
	
	@Override
	public void onResume() {
		// Resumes the view before restarting the manager; onPause stops them in the same
		// view-then-manager order.
		mapView.onResume();
        if(mapManager != null){
            mapManager.start();
        }
		super.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();

        if(mapManager != null){
            mapManager.stop();
        }
		super.onPause();
	}

	@Override
	public void onDestroy() {
        // Only the map view is destroyed here; mapManager is left as it is.
        if (mapView != null) {
        	mapView.destroy();
        }
		super.onDestroy();
	}
	
}
