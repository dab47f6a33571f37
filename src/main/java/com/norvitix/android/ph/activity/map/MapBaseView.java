/*
 * Base map view with empty defaults for the controller methods, plus shared helpers. It inflates
 * its own layout and finds the container that the map fragment replaces. Subclasses inherit the
 * current location, a map of marker id to label, and a selection callback. Its geometry helpers
 * compute bearings in degrees, and its icon helpers choose a pin image by count and draw a label
 * onto it.
 */
package com.norvitix.android.ph.activity.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.norvitix.android.ph.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.BitmapDescriptor;
import unnamed.BitmapDescriptorFactory;
import unnamed.MapController2;
import unnamed.PreferenceParser;
import unnamed.ResultListener;

public abstract class MapBaseView extends LinearLayout implements MapController2 {
    private static final int ORANGE_ICON = R.drawable.ptr_orange;
    private static final int ORANGE_MORE99_ICON = R.drawable.ptr_orange_more99;
    private static final int WIF_MORE99_ICON = R.drawable.ptr_wif_num_more99;
    private static final int NUMBER_ICON = R.drawable.ptr_with_number;
    private static final int LOGO_ICON = R.drawable.ptr_with_logo;
    /**
     * Current location written by subclasses; 0 in both means no location is known yet.
     */
    public float lat;
    public float lng;
    /**
     * Held weakly so the view does not keep the listener alive; onSelect drops the result once the
     * listener is collected.
     */
    protected WeakReference<ResultListener> selectCallback;
    protected LinearLayout container;
    /**
     * Filled with each labeled marker's label under its id, so a highlighted icon can be drawn for
     * it later.
     */
    protected HashMap<Integer, String> markerLabels = new HashMap<Integer, String>();

	//Constructor==================================================
    public MapBaseView(Context context) {
        super(context);
        initView();
    }

    public MapBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressLint("NewApi")
    public MapBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
	//Resource method==================================================
    protected int orangeIconRes(int cnt) {
        // Counts of 100 or more use the "more than 99" image, because the label is not drawn on
        // that image; below that, the plain image is used and the number is drawn over it.
        return cnt >= 100 ? ORANGE_MORE99_ICON : ORANGE_ICON;
    }
    protected int numberIconRes(int cnt) {
        return cnt >= 100 ? WIF_MORE99_ICON : NUMBER_ICON;
    }
	
	//View Lifecycle Methods===========================================
    protected void initView() {
        // The inflated layout must contain map_view_container, which subclasses use as the target
        // for the map fragment.
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.map_view, this);

        container = (LinearLayout) this.findViewById(R.id.map_view_container);

    }

    @Override
    public void setupMapFragment(Context context) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}


	//public Methods =============================================
    @Override
    public void showLocation(float lat, float lng, int zoom, boolean animate) {

    }

    @Override
    public void zoomTo(float bearing) {}

    @Override
    public void onLocationChanged(float lat, float lng) {
        // By default a new location only redraws the overlay; subclasses update lat and lng first.
        refreshOverlay();
    }

    @Override
    public void refreshOverlay() {

    }

    @Override
    public void setOnSelectCallback(ResultListener function) {
        selectCallback = new WeakReference<ResultListener>(function);
    }

    @Override
    public void onSelect(String result) {
        // Does nothing when no callback was set or its listener has been collected.
        if (selectCallback != null && selectCallback.get() != null) {
            ResultListener listener = selectCallback.get();
            listener.onError(result);
        }
    }

    @Override
    public void addSingleMarker(final float lat, final float lng, final float zoom) {}

    @Override
    public void addLabeledMarker(final float lat, final float lng, final String label, final int id) {}

	//protected Methods ==========================================
    protected double toRadians(float degree) {
        return degree * Math.PI / 180;
    }

    protected double sinDeg(float degree) {
        return Math.sin(toRadians(degree));
    }

    protected double cosDeg(float degree) {
        return Math.cos(toRadians(degree));
    }

    /**
     * Initial great-circle bearing, 0 meaning north and 90 east. For example, from (0, 0) to (0,
     * 90) the atan2 gets (1, 0), which gives 90.
     */
    protected float bearing(float lat1, float lng1, float lat2, float lng2) {
        //in degrees, [-180, 180]
        return (float) (Math.atan2(
                sinDeg(lng2 - lng1) * cosDeg(lat2),
                cosDeg(lat1) * sinDeg(lat2) - sinDeg(lat1) * cosDeg(lat2) * cosDeg(lng1 - lng2)
                ) * 180 / Math.PI
        );
    }

    protected double offsetLatitude(float lat, float lng, double meter) {
        // Adds meter scaled by the cosine of the longitude in degrees; the result is in the same
        // unit as lat.
        return lat + cosDeg(lng) * meter;
    }

    protected double offsetLongitude(float lng, float lat, double meter) {
        return lng + sinDeg(lat) * meter;
    }

    /**
     * Label "+" gets the plus drawn on the base image. A number of 100 or more uses the fixed
     * "more than 99" image with no text. Anything else, including text that does not parse and so
     * counts as 0, is drawn as given, so "7" gives the orange pin with 7 on it.
     */
    protected BitmapDescriptor markerDescriptor(String label, boolean highlight) {
        BitmapDescriptor result;
        if (label.equals("+")) {
            Bitmap bitmap = drawLabeledBitmap(highlight ? numberIconRes(0) : orangeIconRes(0), "+", highlight);
            result = BitmapDescriptorFactory.fromBitmap(bitmap);
        } else {
            int intValue = PreferenceParser.parseIntOrDefault(label, 0);
            if (intValue >= 100) {
                result = BitmapDescriptorFactory.fromResource(highlight ? numberIconRes(intValue) : orangeIconRes(intValue));
            } else {
                Bitmap bitmap = drawLabeledBitmap(highlight ? numberIconRes(0) : orangeIconRes(0), label, highlight);
                result = BitmapDescriptorFactory.fromBitmap(bitmap);
            }
        }
        return result;
    }

    /**
     * Same choice of image as markerDescriptor, returned as a Drawable for views that do not take
     * descriptors.
     */
    protected Drawable markerDrawable(String label, boolean highlight) {
        Drawable result;
        if (label.equals("+")) {
            Bitmap bitmap = drawLabeledBitmap(highlight ? numberIconRes(0) : orangeIconRes(0), "+", highlight);
            result = new BitmapDrawable(getResources(), bitmap);
        } else {
            int intValue = PreferenceParser.parseIntOrDefault(label, 0);
            if (intValue >= 100) {
                result = getResources().getDrawable(highlight ? numberIconRes(intValue) : orangeIconRes(intValue));
            } else {
                Bitmap bitmap = drawLabeledBitmap(highlight ? numberIconRes(0) : orangeIconRes(0), label, highlight);
                result = new BitmapDrawable(getResources(), bitmap);
            }
        }
        return result;
    }

    protected BitmapDescriptor defaultMarkerIcon() {
        return BitmapDescriptorFactory.fromResource(LOGO_ICON);
    }

    protected Drawable defaultMarkerDrawable() {
        return getResources().getDrawable(LOGO_ICON);
    }

    protected Bitmap drawLabeledBitmap(int drawableResource, String text, boolean highlight) {
        // The decoded bitmap is copied as mutable ARGB_8888 because the Canvas below draws into
        // it.
        Bitmap bmp = BitmapFactoryInstrumentation.decodeResource(getResources(), drawableResource).copy(Bitmap.Config.ARGB_8888, true);
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(highlight ? Color.rgb(100, 79, 64) : Color.WHITE);
        p.setTextSize(getResources().getDimension(R.dimen.text_size_12sp));
        p.setShadowLayer(1, 0, 1, Color.WHITE);
        p.setAntiAlias(true);
        p.setFakeBoldText(true);
        p.setTextAlign(Paint.Align.CENTER);
        Canvas canvas = new Canvas(bmp);
        // Text is centered horizontally, with its baseline at the vertical middle of the image.
        canvas.drawText(text, bmp.getWidth() / 2, bmp.getHeight() / 2, p);
        return bmp;
    }

    protected Bitmap rotateBitmap(int drawableId, float angle) {
        Bitmap src = BitmapFactoryInstrumentation.decodeResource(getResources(), drawableId).copy(Bitmap.Config.ARGB_8888, true);
        Matrix m = new Matrix();
        m.postRotate(angle);
        // The returned bitmap is resized to hold the rotated image.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, false);
    }

    protected Drawable toDrawable(Bitmap bmp) {
        return new BitmapDrawable(getResources(), bmp);
    }

}
