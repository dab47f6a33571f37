/*
 * Gathers three sets of method names in one interface, so each map class can implement it and
 * override only its own set. A call to a method the implementer did not override does nothing
 * rather than failing. Because every body is empty, an override with a mistyped name or parameter
 * list compiles as a new method that the container never calls.
 */
package unnamed;

import android.content.Context;

/**
 * What a map screen asks of its map. MapViewContainer takes the calls under the first set of
 * names and hands each to the view of its map type, which knows it under its own name
 * (GoogleMapView, BaiduMapViewV2). Every member has an empty default, so each implementer writes
 * only the names it takes.
 */
public interface MapController2 {

	// MapViewContainer

	default void initMapView(Context context) {
	}

	default void initLocation(float latitude, float longitude, int zoomLevel, boolean isZoom) {
	}

	default void addMarker(float latitude, float longitude, String markerNo, int markerForType) {
	}

	default void drawCircle(float lat, float lng, float radius) {
	}

	default void onLocationUpdate(float latitude, float longitude) {
	}

	default void setRotation(float rotation) {
	}

	default void clear() {
	}

	/**
	 * With the empty default, the callback is dropped and no selection is ever reported.
	 */
	default void setOnSelectCallback(ResultListener callback) {
	}

	default void onError(String id) {
	}

	// GoogleMapView

	default void setupMapFragment(Context context) {
	}

	default void showLocation(float lat, float lng, int zoom, boolean animate) {
	}

	default void zoomTo(float bearing) {
	}

	default void onLocationChanged(float lat, float lng) {
	}

	default void refreshOverlay() {
	}

	default void onSelect(String result) {
	}

	default void addSingleMarker(float lat, float lng, float zoom) {
	}

	default void addLabeledMarker(float lat, float lng, String label, int id) {
	}

	// BaiduMapViewV2

	default void initView(Context context) {
	}

	default void setCenterWithZoomAnimated(float lat, float lng, int zoom, boolean animated) {
	}

	default void setMapRotation(float rotation) {
	}

	default void addCenterMarker(float lat, float lng, float zoom) {
	}

	default void recenterOnSelected() {
	}
}
