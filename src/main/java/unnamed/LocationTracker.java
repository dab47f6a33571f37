/*
 * Tracks the device position and pushes each new best fix to registered LocationCallback
 * listeners. startUpdates uses a Play services LocationClient when PlayServicesChecker reports 0.
 * Otherwise, or when that connection fails, it uses the platform network and GPS providers. Each
 * incoming fix is stored in networkLocation or gpsLocation, getBestLocation picks among the stored
 * and last-known fixes, and notifyListeners caches the chosen coordinates for getLatitude and
 * getLongitude. stopUpdates detaches the sources and clears started so that updates can begin
 * again.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.norvitix.android.ph.NorvitixApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationTracker implements
		PlayServicesClient.ConnectionCallbacks, PlayServicesClient.ConnectionFailedListener, LocationProvider,
		LocationCallback {

	public static final int MAX_AGE_SECONDS = 60;

	/** 輪詢單位：毫秒 */
	private static final int POLL_INTERVAL_MS = 1000;

	/** 更新位置有效期：毫秒 */
	private static final long MAX_AGE_MS = 1 * 60 * 1000;

	/** 最大輪詢等候 */
	private static final int MAX_RETRIES = 30;

	/** 更新距離差別：米 */
	private final float minDistanceMeters = 1;

	/** 更新時間差別：毫秒 */
	private final long minTimeMs = 30 * 1000;

	/**
	 * Boxed, so until a non-null fix arrives getLatitude and getLongitude return the string "null"
	 * rather than 0.
	 */
	private Float latitude, longitude;

	private LocationClient locationClient;

	private LocationRequest locationRequest;

	/** 環境參數 */
	private Application application;

	/** 是否有開始監測 */
	private boolean started = false;

	/** 位置監測頻率：毫秒 */
	private static final long UPDATE_INTERVAL_MS = 30 * 1000;

	/** 監測網絡位置 */
	private LocationManager networkManager;

	/** 監測GPS位置 */
	private LocationManager gpsManager;

	/** 網絡被動位置參數 */
	private Location networkLocation;

	/** GPS被動位置參數 */
	private Location gpsLocation;

	/** 提供位置事件 */
	private LocationListener networkListener, gpsListener;

	/**
	 * Listeners stay registered across stopUpdates and only removeListener drops them; a listener
	 * added twice receives each fix twice.
	 */
	private List<LocationCallback> listeners = new ArrayList<LocationCallback>();


	public LocationTracker(Application app) {
		application = app;
	}

	@Override
	public void startUpdates(LocationCallback listener) {
		// Once started, further calls do nothing, so a listener passed in then is not registered;
		// addListener registers one regardless of state.
		if (!started) {
			started = true;
			if (listener != null) {
				listeners.add(listener);
			}

			if(isPlayServicesAvailable() ){
				locationClient = new LocationClient(NorvitixApp.getInstance(), this, this);
				locationClient.connect();

				if (listener != null) {
					// This first answer may be null, since the client has only just begun
					// connecting.
					listener.onLocationReceived(getBestLocation());
				}
			}else{
				startLegacyLocationUpdates();

			}
		}
	}

	private void startLegacyLocationUpdates() {
		// 取得網絡訊號管理實例
		networkManager = (LocationManager) application
				.getSystemService(Context.LOCATION_SERVICE);
		// 判斷網絡位置功能是否啟動
		if (networkManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			// 登記更新事件
			networkListener = new NetworkLocationListener();
			// Updates arrive at most every 30 s and only after a 1 m move. A disabled provider
			// gets no listener, so stopUpdates has nothing to remove for it.
			networkManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, minTimeMs,
					minDistanceMeters, networkListener);
		}

		// 取得GPS訊號管理實例
		gpsManager = (LocationManager) application
				.getSystemService(Context.LOCATION_SERVICE);
		// 判斷GPS位置功能是否啟動
		if (gpsManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// 登記更新事件
			gpsListener = new GpsLocationListener();
			gpsManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
					minTimeMs, minDistanceMeters, gpsListener);
		}
		// 通知監聽
		notifyListeners(getBestLocation());
	}

	@Override
	public void stopUpdates() {
		// started is cleared inside the try, so if a removal throws, started stays true and
		// startUpdates keeps ignoring calls.
		try {

			if (locationClient != null && locationClient.isConnected()) {
				locationClient.removeLocationUpdates(this);
				locationClient.disconnect();
			}
			// 斷開網絡訊號更新
			if (networkManager != null && networkListener != null) {
				networkManager.removeUpdates(networkListener);
			}
			// 斷開GPS更新
			if (gpsManager != null && gpsListener != null) {
				gpsManager.removeUpdates(gpsListener);
			}
			started = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Location getNetworkLocation() {
		return networkLocation;
	}

	@Override
	public Location getGpsLocation() {
		return gpsLocation;
	}

	@Override
	public String getLatitude() {
		return String.valueOf(latitude);
	}

	@Override
	public String getLongitude() {
		return String.valueOf(longitude);
	}

	@Override
	public boolean isLocationEnabled() {
		return ScreenUtils.isNetworkAvailable(application);
	}

	@Override
	public Location getLastNetworkLocation() {
		// Once the platform path has run, the network manager answers here even when a client is
		// connected.
		if (networkManager != null) {
			return networkManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} else if (locationClient != null && locationClient.isConnected()) {
			return locationClient.getLastLocation();
		}
		return null;
	}

	@Override
	public Location getLastGpsLocation() {
		if (gpsManager != null) {
			return gpsManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} else if (locationClient != null && locationClient.isConnected()) {
			return locationClient.getLastLocation();
		}
		return null;
	}

	@Override
	public Location getBestLocation() {
		// Preference order is live GPS fix, live network fix, last known GPS fix, then last known
		// network fix, with null when none exists. On the Play services path both live fields hold
		// the same client fix, so the first branch decides.
		Location l = null;

		if (getGpsLocation() != null) {
			l = getGpsLocation();
		} else if (getNetworkLocation() != null) {
			l = getNetworkLocation();
		} else if (getLastGpsLocation() != null) {
			l = getLastGpsLocation();
		} else if (getLastNetworkLocation() != null) {
			l = getLastNetworkLocation();
		}
		return l;
	}

	/** 檢查Google Play Services是否可用 */
	private boolean isPlayServicesAvailable() {
		return PlayServicesChecker.checkAvailability(application) == 0;
	}

	/** 觀察網絡訂位的位置監聽 */
	class NetworkLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			// 紀錄網絡最新位置
			LocationTracker.this.networkLocation = location;
			// Listeners get the best fix, not necessarily this network one, because a stored GPS
			// fix wins.
			notifyListeners(getBestLocation());
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}

	/** 觀察GPS訂位的位置監聽 */
	class GpsLocationListener implements LocationListener {

		@Override
		public void onLocationChanged(Location location) {
			// 紀錄GPS最新位置
			LocationTracker.this.gpsLocation = location;
			notifyListeners(getBestLocation());
		}

		/**
		 * Clearing the GPS fix lets getBestLocation fall back to the network fix, but listeners
		 * are not notified here.
		 */
		@Override
		public void onProviderDisabled(String provider) {
			// 清空GPS位置紀錄
			LocationTracker.this.gpsLocation = null;
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}

	@Override
	public void onLocationReceived(Location location) {
		// A client fix fills both fields, so it takes precedence over the managers' last-known
		// values in getBestLocation.
		networkLocation = location;
		gpsLocation = location;
		notifyListeners(getBestLocation());
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// On a failed client connection the platform providers take over, and listeners get a
		// first best fix right away.
		startLegacyLocationUpdates();
	}

	@Override
	public void onConnected(Bundle bundle) {
		if (locationClient.isConnected()) {
			locationRequest = LocationRequest.create();
			// 102：平衡耗電與精確度
			locationRequest.setPriority(102);
			// Asks for a fix every 60 000 ms (twice UPDATE_INTERVAL_MS) but accepts them as often
			// as every 30 000 ms.
			locationRequest.setInterval(UPDATE_INTERVAL_MS * 2);
			locationRequest.setFastestInterval(UPDATE_INTERVAL_MS);
			locationClient.requestLocationUpdates(locationRequest, this);

			// Seeds listeners with what is known now, usually the client's last location, instead
			// of waiting up to a minute for the first update.
			onLocationReceived(getBestLocation());
		} else {
			// If the callback arrives while not connected, the client connects again, and
			// onConnected runs once more on success.
			locationClient.connect();
		}
	}

	@Override
	public void onConnectionSuspended() {
	}

	@Override
	public void addListener(LocationCallback listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeListener(LocationCallback listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	private void notifyListeners(Location l) {
		// A null fix still reaches listeners, but the cached latitude and longitude keep their
		// previous values.
		if (l != null) {
			latitude = (float) l.getLatitude();
			longitude = (float) l.getLongitude();
		}
		Iterator<LocationCallback> it = listeners.iterator();
		while (it.hasNext()) {
			LocationCallback listener = it.next();
			if (listener != null) {
				listener.onLocationReceived(l);
			}
		}
	}

}
