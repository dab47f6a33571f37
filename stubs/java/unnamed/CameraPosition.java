// Stands in for Google Maps v2's CameraPosition and its Builder (named CameraPositionBuilder here).
package unnamed;

public class CameraPosition {
	public final LatLng target;
	public final float zoom;
	public final float bearing;

	/**
	 * Keeps a bearing as given, where the Maps API wraps it into 0 to 360; a null target passes
	 * too, which the Maps API rejects.
	 */
	public CameraPosition(LatLng target, float zoom, float bearing) {
		this.target = target;
		this.zoom = zoom;
		this.bearing = bearing;
	}

	public static class CameraPositionBuilder {
		private LatLng target;
		private float zoom;
		private float bearing;

		public CameraPositionBuilder target(LatLng target) {
			this.target = target;
			return this;
		}

		public CameraPositionBuilder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public CameraPositionBuilder bearing(float bearing) {
			this.bearing = bearing;
			return this;
		}

		public CameraPosition build() {
			return new CameraPosition(target, zoom, bearing);
		}
	}
}
