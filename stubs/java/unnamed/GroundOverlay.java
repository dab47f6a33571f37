// Stands in for Google Maps v2's GroundOverlay: an image laid on the map at a position, size (metres) and bearing.
package unnamed;

public class GroundOverlay {
	private final BitmapDescriptor image;
	private LatLng position;
	private float width;
	private float height;
	private float bearing;

	GroundOverlay(GroundOverlayOptions options) {
		this.image = options.image;
		this.position = options.position;
		this.width = options.width;
		this.height = options.height;
		this.bearing = options.bearing;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setBearing(float bearing) {
		this.bearing = bearing;
	}

	/** Sets the width; the height follows so the image keeps its aspect ratio. */
	public void setDimensions(float width) {
		if (this.width != 0) {
			this.height = this.height * width / this.width;
		}
		this.width = width;
	}
}
