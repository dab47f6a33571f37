/*
 * Collects the item records that share one map marker, identified by groupKey. The group takes its
 * position and type from the first record added and ignores records already present by equals.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MarkerGroup {
	public String groupKey;
	public float latitude;
	public float longitude;
	public int markerType = 0;
	private boolean initialized = true;
	private List<ItemRecord> markers = new ArrayList<ItemRecord>();
	public MarkerGroup(String key) {
		groupKey = key;
		// Stays at 0,0 until the first marker is added.
		latitude = 0.0f;
		longitude = 0.0f;
	}
	
	public List<ItemRecord> getMarkers() {
		return markers;
	}
	
	public void addMarker(ItemRecord marker) {
		// the first marker added defines the group's position and type
		if (initialized) {
			latitude = marker.scaleY;
			longitude = marker.scaleZ;
			markerType = marker.mediaCount;
			initialized = false;
		}
		
		if (!markers.contains(marker))
		  markers.add(marker);
	}
	
	public int getMarkerCount() {
		return markers.size();
	}
}
