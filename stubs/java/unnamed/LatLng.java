// Stands in for Google Maps v2's LatLng: a latitude and longitude in degrees.
package unnamed;

public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		// Kept as given, where the Maps API clamps latitude and wraps longitude.
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
