// Stands in for Google Maps v2's CameraUpdateFactory; its CameraUpdate turns the current camera into the new one.
package unnamed;

public class CameraUpdateFactory {

	public static class CameraUpdate {
		private final LatLng target;
		private final Float zoom;
		private final Float bearing;

		CameraUpdate(LatLng target, Float zoom, Float bearing) {
			this.target = target;
			this.zoom = zoom;
			this.bearing = bearing;
		}

		CameraPosition apply(CameraPosition current) {
			return new CameraPosition(target != null ? target : current.target,
					zoom != null ? zoom : current.zoom,
					bearing != null ? bearing : current.bearing);
		}
	}

	public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
		return new CameraUpdate(target, zoom, null);
	}

	public static CameraUpdate zoomTo(float zoom) {
		return new CameraUpdate(null, zoom, null);
	}

	public static CameraUpdate newCameraPosition(CameraPosition position) {
		return new CameraUpdate(position.target, position.zoom, position.bearing);
	}
}
