/*
 * Contract for a location source that gives GPS and network fixes, whether current, last known or
 * best. It starts and stops updates, notifies LocationCallback listeners, and also offers latitude
 * and longitude as strings.
 */
package unnamed;

import android.location.Location;

public interface LocationProvider
{

  public void stopUpdates();

  public boolean isLocationEnabled();

  public Location getLastGpsLocation();

  public Location getBestLocation();

  public void startUpdates(LocationCallback listener);
  
  public void addListener(LocationCallback listener);
  
  public void removeListener(LocationCallback listener);

  public String getLatitude();

  public String getLongitude();

  public Location getNetworkLocation();

  public Location getGpsLocation();

  public Location getLastNetworkLocation();

}
