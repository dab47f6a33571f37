/*
 * Base class for the map screens. It holds the user's latitude and longitude, the map view and its
 * container, and the list, location and compass buttons. onCreate registers with the app's
 * location service and seeds the position from its best fix. Later fixes arrive in
 * onLocationReceived and move the map while followingUser is set. A subclass must assign
 * mapContainer, call initMapView or createMapView, and then call bindButtons. Most checks treat a
 * zero coordinate as no location.
 */
package com.norvitix.android.ph.activity.map;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import unnamed.LocationCallback;
import unnamed.LocationProvider;
import unnamed.MapType;
import unnamed.MapViewContainer;
import unnamed.PopupLauncher;
import unnamed.ServiceLocator;

public class RestaurantOnMapBaseActivity extends
		AndroidProjectFrameworkActivity implements SensorEventListener,
		LocationCallback {
	protected double latitude = 0;
	protected double longitude = 0;
	protected boolean useBaiduMap = false;
	protected float lastHeading = 0;
	protected boolean followingUser = false;
	protected boolean locationReady = false;
	protected boolean compassEnabled = false;

	protected SensorManager sensorManager;
	protected int locationTimeout = 1000;
	protected boolean locationReceived = false;

	protected ImageView locationButton;
	protected ImageView compassButton;
	protected LinearLayout listButton;

	private LocationProvider locationHelper;
	protected Location lastLocation;

	// Main map view
	protected MapViewContainer mapView;
	protected LinearLayout mapContainer;

	private String TAG = "RestaurantOnMapBaseActivity";
	
	/**
	 * This handler is created with the activity and posts the delayed reset of the compass icon.
	 */
	private Handler handler = new Handler();
	
	protected String fromPage = null;

	protected void bindButtons() {
		listButton = (LinearLayout) findViewById(R.id.sr_btn_list);
		locationButton = (ImageView) findViewById(R.id.sr_btn_loc);
		compassButton = (ImageView) findViewById(R.id.sr_btn_compass);
		locationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Centering does nothing without a location, and the alert appears only in that
				// case. Following is switched on either way, so the next fix moves the map.
				centerOnLocation();
				showLocationUnavailable();
				followingUser = true;
			}
		});

		compassButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon turns on at once so the tap gives feedback. When no location is known,
				// it is set back to off 200 ms after the alert.
				compassButton.setImageResource(R.drawable.btn_compass_on);
				if(longitude != 0 && latitude != 0) {
					if (!compassEnabled) {
						startCompass();
						compassButton.setImageResource(R.drawable.btn_compass_on);
						followingUser = true;
					} else {
						stopCompass();
						compassButton.setImageResource(R.drawable.btn_compass_off);
					}
					
					// The flag flips after the start or stop, so it holds the new state. onResume,
					// onPause and onDestroy rely on it to register or release the sensor.
					compassEnabled = !compassEnabled;
	
				} else {					
					showLocationUnavailable();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							compassButton.setImageResource(R.drawable.btn_compass_off);
						}
					}, 200);	
				}
			}
		});
	}

	protected void centerOnLocation() {
		if (latitude != 0 && longitude != 0) {
			mapView.setUserLocation((float) latitude, (float) longitude,
					useBaiduMap ? MapType.BaiduMap : MapType.GoogleMap);
		}
	}

	protected void initMapView() {
		mapView = new MapViewContainer(this);
		// mapContainer must be assigned before this call. The sensor manager is created here too,
		// so startCompass works only after a map has been set up.
		mapContainer.addView(mapView.getMapView());
		initSensor();
	}
	
	protected void createMapView(float lat, float lng, float zoom) {
		mapView = new MapViewContainer(this, lat, lng, zoom);
		mapContainer.addView(mapView.getMapView());
		initSensor();
	}	
	
	protected void rotateMap(float zoom) {
		if (mapView != null && longitude != 0 && latitude != 0) {
			mapView.initLocation((float) latitude, (float) longitude, (int)zoom, true);
		}
	}	
	

	protected void showLocationUnavailable() {
		if (longitude == 0 || latitude == 0) {
			PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1000, null,
					R.string.alert_location_unavailable, null,
					R.string.alert_confirm, null, 0);
		}
	}

	protected void initSensor() {
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	protected void startCompass() {
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_UI);
	}

	protected void stopCompass() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ORIENTATION:
			synchronized (this) {
				// values[0] of the orientation sensor is the azimuth in degrees. The map rotates
				// only when that value changes and a location is known, and the update runs under
				// the activity's lock.
				if (lastHeading != event.values[0]) {
					lastHeading = event.values[0];
					if (mapView != null && longitude != 0 && latitude != 0) {
						mapView.setRotation(lastHeading);
					}
				}
			}
			break;
		}
	}

	protected void moveMapTo(double latitude, double longitude) {
		if (latitude == 0 || longitude == 0) {
			return;
		}
		mapView.onLocationUpdate((float) latitude, (float) longitude);
	}

	@Override
	public void onCreate(Bundle savedInstanceState, int layoutId,
			String fromPage) {
		super.onCreate(savedInstanceState, layoutId, fromPage);
		// Registering here is paired with removeListener in onDestroy.
		locationHelper = ServiceLocator.getAppService((Application) NorvitixApp.getInstance());
		locationHelper.addListener(this);
		locationHelper.startUpdates(null);
		
		// The position is seeded from the best known fix so the screen has one before any update
		// arrives.
		Location l = locationHelper.getBestLocation();
		if (l != null) {
			longitude = l.getLongitude();
			latitude = l.getLatitude();
			useBaiduMap = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (compassEnabled) {
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
					SensorManager.SENSOR_DELAY_UI);
		}
		
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (compassEnabled)
			sensorManager.unregisterListener(this);
		
		if (mapView != null) {
			mapView.onPause();
		}		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationHelper.removeListener(this);
		if (compassEnabled)
			stopCompass();
		
		if (mapView != null) {
			mapView.onDestroy();
		}
	}
	
	@Override
	protected void reload() {
	}	

	@Override
	public void onLocationReceived(Location l) {
		double newLat, newLng;

		if (l != null) {
			newLat = l.getLatitude();
			newLng = l.getLongitude();
		} else {
			// A null fix is treated as zero coordinates.
			newLat = newLng = 0;
		}

		locationReceived = true;

		// The position updates only when both coordinates differ from the stored ones. For
		// example, from (22.3, 114.1) a fix at (22.3, 114.2) keeps the old position.
		if (latitude != newLat && longitude != newLng) {
			latitude = newLat;
			longitude = newLng;
			useBaiduMap = false;

			if (followingUser) {
				// The map moves only while following the user, which the location and compass
				// buttons switch on.
				if (!(latitude == 0 && longitude == 0))
					moveMapTo(latitude, longitude);
			}
		}
	}


}
