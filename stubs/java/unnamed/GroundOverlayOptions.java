// Stands in for Google Maps v2's GroundOverlayOptions.
package unnamed;

public class GroundOverlayOptions {
	BitmapDescriptor image;
	LatLng position;
	float width;
	float height;
	float bearing;

	public GroundOverlayOptions image(BitmapDescriptor image) {
		this.image = image;
		return this;
	}

	public GroundOverlayOptions position(LatLng position, float width, float height) {
		// Takes a null position or a negative size, which the Maps API rejects with an exception.
		this.position = position;
		this.width = width;
		this.height = height;
		return this;
	}

	public GroundOverlayOptions bearing(float bearing) {
		this.bearing = bearing;
		return this;
	}
}
