package unnamed;

import android.location.Location;

/**
 * Listener interface that is called when a location is found.
 * 
 */
public interface LocationCallback
{
	
	/**
	 * Notifies that a location has been found.  The location
	 * may be null if one cannot be found.
	 * @param location Location that was found, or null.
	 */
	public void onLocationReceived(Location location);
}
