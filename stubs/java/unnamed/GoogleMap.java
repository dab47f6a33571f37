// Stands in for Google Maps v2's GoogleMap: no tiles; it keeps the camera, markers and ground overlays and calls the listeners when they change.
package unnamed;

import android.location.Location;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public interface OnMarkerClickListener {

		boolean onMarkerClick(Marker marker);
	}

	public interface OnCameraChangeListener {

		void onCameraChange(CameraPosition position);
	}

	public interface CancelableCallback {

		void onFinish();

		void onCancel();
	}

	public static class UiSettings {
		private boolean mapToolbarEnabled = true;
		private boolean compassEnabled = true;
		private boolean zoomControlsEnabled = true;

		public void setMapToolbarEnabled(boolean enabled) {
			mapToolbarEnabled = enabled;
		}

		public void setCompassEnabled(boolean enabled) {
			compassEnabled = enabled;
		}

		public void setZoomControlsEnabled(boolean enabled) {
			zoomControlsEnabled = enabled;
		}
	}

	/** getVisibleRegion() gives the projection, whose visibleRegion field holds the corners. */
	public static class Projection {
		public final VisibleRegion visibleRegion;

		Projection(VisibleRegion visibleRegion) {
			this.visibleRegion = visibleRegion;
		}

		public Projection getVisibleRegion() {
			return this;
		}
	}

	private final MapFragment fragment;
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<GroundOverlay> groundOverlays = new ArrayList<GroundOverlay>();
	private CameraPosition camera;
	private boolean myLocationEnabled;
	private boolean trafficEnabled;
	private Location myLocation;
	private CameraIdleListener idleListener;
	private OnMarkerClickListener markerClickListener;
	private OnCameraChangeListener cameraChangeListener;

	private final CameraIdleListener.CameraPositionHolder locationHolder = new CameraIdleListener.CameraPositionHolder() {
		@Override
		public void setPosition(Location location) {
			myLocation = location;
		}
	};

	GoogleMap(MapFragment fragment, CameraPosition camera) {
		this.fragment = fragment;
		this.camera = camera;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	/** The camera is at rest when the listener is set, so it hears onCameraIdle at once. */
	public void setOnCameraIdleListener(CameraIdleListener listener) {
		idleListener = listener;
		if (idleListener != null) {
			idleListener.onCameraIdle(locationHolder);
		}
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public void moveCamera(CameraUpdateFactory.CameraUpdate update) {
		camera = update.apply(camera);
		if (idleListener != null) {
			idleListener.onCameraMove();
		}
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(camera);
		}
		if (idleListener != null) {
			idleListener.onCameraIdle(locationHolder);
		}
	}

	public void animateCamera(CameraUpdateFactory.CameraUpdate update, int durationMs, CancelableCallback callback) {
		moveCamera(update);
		if (callback != null) {
			callback.onFinish();
		}
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
		GroundOverlay overlay = new GroundOverlay(options);
		groundOverlays.add(overlay);
		return overlay;
	}

	/**
	 * Web Mercator at the camera's zoom: the world is 256 * 2^zoom dp wide, centred on the camera
	 * target and cut to the map view's size. The bearing is not applied.
	 */
	public Projection getProjection() {
		View view = fragment.getView();
		float density = view != null ? view.getResources().getDisplayMetrics().density : 1;
		double halfWidth = view != null ? view.getWidth() / density / 2 : 0;
		double halfHeight = view != null ? view.getHeight() / density / 2 : 0;
		double scale = 256 * Math.pow(2, camera.zoom);
		LatLng target = camera.target != null ? camera.target : new LatLng(0, 0);
		double x = (target.longitude + 180) / 360 * scale;
		double sinLat = Math.sin(Math.toRadians(target.latitude));
		double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * scale;
		return new Projection(new VisibleRegion(
				toLatLng(x - halfWidth, y + halfHeight, scale), toLatLng(x + halfWidth, y + halfHeight, scale),
				toLatLng(x - halfWidth, y - halfHeight, scale), toLatLng(x + halfWidth, y - halfHeight, scale)));
	}

	private static LatLng toLatLng(double x, double y, double scale) {
		double n = Math.PI - 2 * Math.PI * y / scale;
		return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / scale * 360 - 180);
	}

	/** The markers on the map, in the order they were added. */
	public List<Marker> getMarkers() {
		return markers;
	}

	/** The ground overlays on the map, in the order they were added. */
	public List<GroundOverlay> getGroundOverlays() {
		return groundOverlays;
	}

	/** A tap on the marker: the click listener decides what happens. */
	public boolean clickMarker(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}

	public Location getMyLocation() {
		return myLocation;
	}
}
