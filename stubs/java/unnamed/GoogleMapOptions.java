// Stands in for Google Maps v2's GoogleMapOptions.
package unnamed;

public class GoogleMapOptions {
	private CameraPosition camera;
	private boolean compassEnabled = true;
	private boolean zoomControlsEnabled = true;
	private boolean mapToolbarEnabled = true;

	public GoogleMapOptions camera(CameraPosition camera) {
		this.camera = camera;
		return this;
	}

	public GoogleMapOptions compassEnabled(boolean enabled) {
		this.compassEnabled = enabled;
		return this;
	}

	public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
		this.zoomControlsEnabled = enabled;
		return this;
	}

	public GoogleMapOptions mapToolbarEnabled(boolean enabled) {
		this.mapToolbarEnabled = enabled;
		return this;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}
}
