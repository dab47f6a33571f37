// Stands in for Google Play services' LocationRequest: the priority and intervals asked of the location client.
package unnamed;

public class LocationRequest {
	private int priority;
	private long interval;
	private long fastestInterval;

	public static LocationRequest create() {
		return new LocationRequest();
	}

	public LocationRequest setPriority(int priority) {
		// Any int is kept; the real setter throws IllegalArgumentException for an unknown
		// priority.
		this.priority = priority;
		return this;
	}

	public LocationRequest setInterval(long millis) {
		this.interval = millis;
		return this;
	}

	public LocationRequest setFastestInterval(long millis) {
		this.fastestInterval = millis;
		return this;
	}
}
