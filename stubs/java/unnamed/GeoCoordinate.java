// Stands in for Google Maps v2's LatLng under the name GeoCoordinate used by the map demo: a point in degrees.
package unnamed;

public class GeoCoordinate {
	public final double latitude;
	public final double longitude;

	public GeoCoordinate(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
