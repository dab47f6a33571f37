package unnamed;

import android.location.Location;

public interface LocationProvider
{

  public void startUpdates();

  public boolean isLocationEnabled();

  public Location getLastKnownLocation();

  public Location getBestLocation();

  /**
   * The result arrives through LocationCallback.onLocationReceived, which may receive null when no
   * location is found.
   */
  public void requestLocation(LocationCallback listener);
  
  public void addListener(LocationCallback listener);
  
  public void removeListener(LocationCallback listener);

  public String getCountry();

  public String getProvider();

  public Location getNetworkLocation();

  public Location getGpsLocation();

  public Location getPassiveLocation();

}
