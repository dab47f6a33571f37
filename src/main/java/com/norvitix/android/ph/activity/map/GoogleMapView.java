/*
 * Hosts a map fragment inside the base map view and drives its camera, markers and a direction
 * overlay. The fragment is found or created in setupMapFragment, and most public methods then call
 * bindMap to fetch the map again, apply UI settings and register listeners. The camera-idle
 * listener keeps a position holder that updateCameraCallback fills with the app's best location;
 * success sets cameraReady, which gates location updates and overlay drawing. Marker titles carry
 * the numeric id given to addLabeledMarker, so clicks and selection parse the title to look up
 * labels and report a zero-based index through onSelect.
 */
package com.norvitix.android.ph.activity.map;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;

import unnamed.BitmapDescriptor;
import unnamed.BitmapDescriptorFactory;
import unnamed.CameraIdleListener;
import unnamed.CameraPosition;
import unnamed.CameraUpdateFactory;
import unnamed.GoogleMap;
import unnamed.GoogleMapOptions;
import unnamed.GroundOverlay;
import unnamed.GroundOverlayOptions;
import unnamed.LatLng;
import unnamed.LogUtils;
import unnamed.MapFragment;
import unnamed.Marker;
import unnamed.MarkerOptions;
import unnamed.PreferenceParser;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.VisibleRegion;

public class GoogleMapView extends MapBaseView {
    /**
     * Zoom level used when the caller passes 0, when the start position is unknown, and for the
     * first jump in zoomToLocation before animating to the requested zoom.
     */
    public static final int DEFAULT_ZOOM = 16;
    private Marker singleMarker;
    private GoogleMap map;
    private MapFragment mapFragment;
    private Marker selectedMarker;
    /**
     * Set once updateCameraCallback has pushed a location into the camera holder;
     * onLocationChanged and refreshOverlay do nothing until then.
     */
    private boolean cameraReady = false;
    /**
     * Set by zoomTo and cleared by the camera-change listener, so a bearing change is ignored
     * while the previous one has not yet produced a camera change.
     */
    private boolean zoomPending = false;
    /**
     * Start camera used when a new fragment is created; only the options constructor sets these,
     * otherwise the camera starts at 0,0 with zoom 1.
     */
    double initLat = 0;
    double initLng = 0;
    float initZoom = 1;
    /**
     * Becomes true on the first successful bindMap and stays true; bindMap then refuses to bind
     * while this.map is null.
     */
    boolean mapReady = false;
    private GroundOverlay radiusOverlay;
    private Marker radiusMarker;
    /**
     * Location last used to place the overlay, kept so the camera-change listener can resize it
     * without knowing the current location.
     */
    private double lastLat;
    private double lastLng;
    /**
     * Zoom the overlay was last sized for; starts at 0, so the first resize always runs.
     */
    private float lastZoom;
    /**
     * Non-null only between a camera idle and the next camera move.
     */
    private CameraIdleListener.CameraPositionHolder cameraCallback;
    /**
     * Extra marker drawn on top of the selected marker with the highlighted icon; removed when
     * another marker is selected.
     */
    private Marker highlightMarker;

    public GoogleMapView(Context context) {
        super(context);
    }

    public GoogleMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoogleMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Copies the camera target and zoom from the options so setupMapFragment can start a newly
     * created fragment there.
     */
    public GoogleMapView(Context context, GoogleMapOptions options) {
        super(context);
        this.initLat = options.getCameraPosition().target.latitude;
        this.initLng = options.getCameraPosition().target.longitude;
        this.initZoom = options.getCameraPosition().zoom;
    }

    /**
     * Both coordinates must be non-zero for the given zoom to be used; for example (0, 121.5, 12)
     * gets zoom 16. Compass, zoom controls and map toolbar are always off.
     */
    public static GoogleMapOptions buildMapOptions(float lat, float lng, int zoom) {
        //build map option
        return 0 != lat && 0 != lng ?
                new GoogleMapOptions().camera(
                        new CameraPosition.CameraPositionBuilder()
                                .target(new LatLng(lat, lng)).zoom(zoom).build()).compassEnabled(false).zoomControlsEnabled(false).mapToolbarEnabled(false)
                :
                new GoogleMapOptions().camera(
                        new CameraPosition.CameraPositionBuilder()
                                .target(new LatLng(lat, lng)).zoom(DEFAULT_ZOOM).build()).compassEnabled(false).zoomControlsEnabled(false).mapToolbarEnabled(false);
    }

    //View Lifecycle Methods===========================================
    @Override
    @SuppressLint("NewApi")
    public void setupMapFragment(Context context) {
        // The context must be a FragmentActivity, since both lookups cast it.
        FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("map_fragment_tag");
        //if fragment dont exists then create one
        if (fragment instanceof MapFragment) {
            mapFragment = (MapFragment) fragment;
        } else {
            mapFragment = new MapFragment();
            mapFragment.setInitialCamera(initLat, initLng, initZoom);
            fragmentTransaction.replace(R.id.map_view_container, mapFragment, "map_fragment_tag");
            fragmentTransaction.commit();
        }
        // The map is read straight after the commit; later calls fetch it again through bindMap.
        map = mapFragment.getMap();
    }

    /**
     * Returns true when it binds: the new map must be non-null, and once a map has been bound,
     * this.map must also still be non-null. Each successful call sets the UI options again and
     * replaces all three listeners.
     */
    private boolean bindMap(GoogleMap map) {
        boolean result = false;

        if (map != null && (!mapReady || (mapReady && this.map != null))) {
            //map
            this.map = map;
            this.map.getUiSettings().setMapToolbarEnabled(false);
            this.map.setMyLocationEnabled(true);
            this.map.setTrafficEnabled(false);
            this.map.getUiSettings().setCompassEnabled(false);
            this.map.getUiSettings().setZoomControlsEnabled(false);
            this.map.setOnCameraIdleListener(new CameraIdleListener() {
                @Override
                public void onCameraIdle(CameraPositionHolder callback) {
                    cameraCallback = callback;
                }

                @Override
                public void onCameraMove() {
                    cameraCallback = null;
                }
            });
            this.map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    String label = marker.getTitle();
                    if (!StringUtils.isEmpty(label)) {
                        // The title holds the marker id; a title that parses to 0, or does not
                        // parse, is ignored. Title "3" selects the marker and reports "2", the
                        // zero-based index.
                        int intValue = PreferenceParser.parseIntOrDefault(
                                label, 0);
                        if (0 != intValue) {
                            selectIfChanged(marker);
                            intValue--;
                            label = "" + intValue;
                            onSelect(label);
                        }
                    }
                    return false;
                }
            });
            this.map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition position) {
                    // Each camera change resizes the overlay at the last known location; the
                    // resize itself only runs when the zoom has changed.
                    updateOverlayDimensions(lastLat, lastLng);
                    zoomPending = false;
                }
            });
            mapReady = true;
            result = true;
        }


        return result;
    }

    //public Methods ===========================================
    @Override
    public void showLocation(float lat, float lng, final int zoom, final boolean animate) {
        this.lat = lat;
        this.lng = lng;
        bindMap(mapFragment.getMap());
        if (this.map == null) {
            Log.d("GoogleMapview", "cannot get map");
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    zoomToLocation(zoom == 0 ? DEFAULT_ZOOM : zoom, animate);
                }
            }, 1000);
        } else {
            zoomToLocation(zoom, animate);
        }

    }

    public void zoomToLocation(int zoom, boolean animate) {
        bindMap(mapFragment.getMap());
        if (this.map == null) {
            Log.d("GoogleMapview", "cannot get map");
        } else {
            LatLng curLoc = new LatLng(lat, lng);
            BitmapDescriptorFactory.defaultMarker(210);
            // When a camera holder is available it is filled with the best location and the
            // overlay is redrawn.
            if (updateCameraCallback()) {
                refreshOverlay();
            }

            // With animate false the camera is not moved. With animate true it jumps to the
            // location at DEFAULT_ZOOM, then animates to the requested zoom over two seconds.
            if (animate) {
                Log.d("GoogleMapView", String.format("move to location: %f, %f, zoom: %d", curLoc.latitude, curLoc.longitude, DEFAULT_ZOOM));
                this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(curLoc, DEFAULT_ZOOM));
                Log.d("GoogleMapView", String.format("zoom in: %d", zoom));
                this.map.animateCamera(CameraUpdateFactory.zoomTo(zoom), 2000, null);
            }

        }
    }

    /**
     * Returns false and leaves cameraReady unchanged when no idle holder is present, that is,
     * while the camera is moving or before its first idle.
     */
    private boolean updateCameraCallback() {
        boolean result = true;
        if (cameraCallback != null) {
            cameraCallback.setPosition(ServiceLocator.getAppService((Application) NorvitixApp.getInstance()).getBestLocation());
            cameraReady = true;
        } else {
            result = false;
        }
        return result;
    }

    public void moveCamera(float lat, float lng) {
        if (mapReady && this.map != null) {
            LatLng curLoc = new LatLng(lat, lng);
            Log.d("GoogleMapView", String.format("move to location: %f, %f", curLoc.latitude, curLoc.longitude));
            // Keeps the current zoom and changes only the target.
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(curLoc, this.map.getCameraPosition().zoom));
        }
    }

    public void animateToLocation(float lat, float lng, int zoom) {
        if (mapReady && this.map != null) {
            LatLng curLoc = new LatLng(lat, lng);
            Log.d("GoogleMapView", String.format("move to location: %f, %f, zoom: %d", curLoc.latitude, curLoc.longitude, DEFAULT_ZOOM));
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(curLoc, zoom));
        }
    }

    public void refreshLocation() {
        // Needs both coordinates non-zero, while initCamera accepts either one being non-zero.
        if (0 != lat && 0 != lng) {
            initCamera();
            moveCamera(lat, lng);
        }
    }

    public void initCamera() {
        if (mapReady && (0 != lat || 0 != lng)) {
            if (!cameraReady) {
                LatLng curLoc = new LatLng(lat, lng);
                BitmapDescriptorFactory.defaultMarker(210);
                updateCameraCallback();
            }
        }
    }

    @Override
    public void onLocationChanged(float lat, float lng) {
        this.lat = lat;
        this.lng = lng;
        Log.d("GoogleMapView", String.format("location changed: %f, %f", this.lat, this.lng));
        // Only after the camera has been readied, and only when the holder is currently present,
        // does the base class redraw the overlay.
        if (cameraReady && updateCameraCallback()) {
            super.onLocationChanged(lat, lng);
        }
    }

    /**
     * Removes the previous highlight marker, then adds a new marker at the same position with the
     * highlighted icon for the label saved under the title's id. Titles that are empty or parse to
     * 0 get no highlight but still become the selected marker.
     */
    public void selectMarker(Marker marker) {
        if (selectedMarker != null) {
            selectedMarker.setSelected(true);
            if (highlightMarker != null) {
                highlightMarker.remove();
            }
        }
        if (mapReady && this.map != null) {
            String label = marker.getTitle();
            if (!StringUtils.isEmpty(label)) {
                int intValue = PreferenceParser.parseIntOrDefault(
                        label, 0);
                if (0 != intValue) {
                    LatLng loc = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
                    // The label is looked up in markerLabels by the parsed id, so it must have
                    // been stored by addLabeledMarker.
                    BitmapDescriptor bmp = markerDescriptor(markerLabels.get(intValue), true);
                    highlightMarker = this.map.addMarker(new MarkerOptions()
                            .position(loc).icon(bmp));
                    marker.setSelected(false);
                }
            }
        }
        selectedMarker = marker;
        refreshOverlay();
    }

    @Override
    public void refreshOverlay() {
        if (0 != lat || 0 != lng) {
            // The overlay points from the current location toward the selected marker, and needs
            // both a selection and a ready camera.
            if (selectedMarker != null && cameraReady) {
                drawRadiusOverlay(lat, lng, (float) this.selectedMarker.getPosition().latitude, (float) this.selectedMarker.getPosition().longitude);
            }
        }
    }

    @Override
    public void zoomTo(float bearing) {

        if (!this.zoomPending && this.map != null) {
            zoomPending = true;
            if (!cameraReady) {
                this.initCamera();
            }

            float zoom = DEFAULT_ZOOM;
            if (this.map != null) {
                zoom = this.map.getCameraPosition().zoom;
            }
            CameraPosition cameraPosition = new CameraPosition.CameraPositionBuilder()
                    .target(this.map.getCameraPosition().target)
                    .bearing(bearing)
                    .zoom(zoom)
                    .build();
            this.map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            this.map.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    /**
     * The ground overlay is created once and then reused. Later calls only update its position,
     * bearing and size.
     */
    private void drawRadiusOverlay(float myLocationLat, float myLocationLng, float markerLocationLat, float markerLocationLng) {
        if (radiusMarker != null) {
            radiusMarker.remove();
        }
        if (mapReady && this.map != null) {
            //calculate rotate angle
            float bearing = bearing(myLocationLat, myLocationLng, markerLocationLat, markerLocationLng);

            LogUtils.logDebug("addGroundOverlay...");
            LatLng bounds = new LatLng(myLocationLat, myLocationLng);

            Bitmap bmp = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ptr_direct_to_restaurant);
            BitmapDescriptor descriptor = BitmapDescriptorFactory
                    .fromBitmap(bmp);
            float width = bmp.getWidth();
            float height = bmp.getHeight();
            if (radiusOverlay == null) {
                radiusOverlay = this.map.addGroundOverlay(new GroundOverlayOptions().
                        image(descriptor).position(bounds, width, height).bearing(bearing));
            }
            radiusOverlay.setPosition(bounds);
            radiusOverlay.setBearing(bearing);
            updateOverlayDimensions(myLocationLat, myLocationLng);

        }

    }

    /**
     * Width is recomputed only when the zoom differs from lastZoom. It is derived from the
     * distance between the camera target and the visible region's far-left corner, so it follows
     * how much ground is on screen.
     */
    private void updateOverlayDimensions(double myLocationLat, double myLocationLng) {
        if (radiusOverlay != null) {
            lastLat = myLocationLat;
            lastLng = myLocationLng;

            float zoom = this.map.getCameraPosition().zoom;
            if (lastZoom != zoom) {

                lastZoom = zoom;
                //update ground overlay dimentions

                VisibleRegion vr = this.map.getProjection().getVisibleRegion().visibleRegion;
                LatLng cameraTarget = this.map.getCameraPosition().target;
                // A target with either coordinate at 0 is treated as unset, and the given location
                // is used instead.
                if (cameraTarget.latitude == 0 || cameraTarget.longitude == 0) {
                    cameraTarget = new LatLng(myLocationLat, myLocationLng);
                }
                LatLng farLeft = vr.farLeft;

                double lat2 = cameraTarget.latitude;
                double lon2 = cameraTarget.longitude;

                double lat1 = farLeft.latitude;
                double lon1 = farLeft.longitude;

                // 57.2958 degrees per radian converts both points to radians.
                double lat11 = lat1 / 57.2958;
                double lon11 = lon1 / 57.2958;
                double lat22 = lat2 / 57.2958;
                double lon22 = lon2 / 57.2958;

                // great-circle distance (spherical law of cosines) in miles, then converted to metres
                double sinProduct = Math.sin(lat22) * Math.sin(lat11);
                double c = Math.acos(Math.cos(lat22) * Math.cos(lat11) * Math.cos(lon11 - lon22) + sinProduct);
                double d = 3963 * c;
                double d2 = d / 0.000621371192237334;
                // Net effect: width is 0.08 per metre of that distance; 1000 m gives 1000 / 10000
                // * 800 = 80.
                d2 /= 10000;
                float width = (float) d2 * 800f;

                LogUtils.logDebug("dimensions >>> " + width);
                radiusOverlay.setDimensions(width);
            }
        }

    }

    public void reset() {

    }

    @Override
    public void addLabeledMarker(final float lat, final float lng, final String label, final int id) {
        // Delayed one second, then the map is bound again. The marker title is set to the id so
        // clicks can find it, and the label is stored for the highlight icon.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                bindMap(mapFragment.getMap());
                if (GoogleMapView.this.map == null) {
                    Log.d("GoogleMapview", "cannot get map");
                } else {
                    LatLng loc = new LatLng(lat, lng);
                    BitmapDescriptor bmp = markerDescriptor(label, false);
                    Marker m = GoogleMapView.this.map.addMarker(new MarkerOptions()
                            .position(loc).icon(bmp));
                    m.setTitle(id + "");
                    //save label info for later use
                    markerLabels.put(id, label);
                    // Marker id 1 is selected at once and reported as index "0", matching the
                    // click handler's title minus one.
                    if (1 == id) {
                        moveCamera(lat, lng);
                        selectMarker(m);
                        onSelect("0");
                    }
                }

            }
        }, 1000);
    }

    @Override
    public void addSingleMarker(final float lat, final float lng, final float zoom) {

        // Also delayed one second. The single marker becomes the selected marker, so
        // refreshOverlay can aim the overlay at it; a zoom of 0 is replaced by DEFAULT_ZOOM.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                bindMap(mapFragment.getMap());
                if (GoogleMapView.this.map == null) {
                    Log.d("GoogleMapview", "cannot get map");
                } else {
                    LatLng loc = new LatLng(lat, lng);
                    Log.d("GoogleMapView.addSingleMarker", String.format("Lat: %f, Long: %f", lat, lng));
                    BitmapDescriptor bmp = defaultMarkerIcon();
                    singleMarker = GoogleMapView.this.map.addMarker(new MarkerOptions()
                            .position(loc).icon(bmp));
                    GoogleMapView.this.selectedMarker = GoogleMapView.this.singleMarker;
                    animateToLocation(lat, lng, 0 == zoom ? DEFAULT_ZOOM : (int) zoom);
                }

            }
        }, 1000);

    }

    /**
     * Skips selection when the marker is already selected, so repeated clicks do not add another
     * highlight marker.
     */
    private void selectIfChanged(Marker marker) {
        if (mapReady && this.map != null) {
            if (!marker.equals(selectedMarker)) {
                selectMarker(marker);
            }
        }
    }


}
