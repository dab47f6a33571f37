// Stands in for Google Maps v2's Marker: a marker kept by the stand-in GoogleMap.
package unnamed;

public class Marker {
	private final GoogleMap map;
	private final LatLng position;
	private final BitmapDescriptor icon;
	private String title;
	private boolean visible = true;

	Marker(GoogleMap map, MarkerOptions options) {
		this.map = map;
		this.position = options.position;
		this.icon = options.icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public LatLng getPosition() {
		return position;
	}

	/** The code's name for setVisible: false hides the marker under its highlighted copy. */
	public void setSelected(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void remove() {
		map.getMarkers().remove(this);
	}
}
