// Stands in for the Baidu map SDK's MapView: a plain view without tiles that keeps its overlays and camera.
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private final MapController controller = new MapController();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private boolean builtInZoomControls;

	public MapView(Context context) {
		super(context);
	}

	public void setBuiltInZoomControls(boolean enabled) {
		builtInZoomControls = enabled;
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public float getZoomLevel() {
		return controller.zoom;
	}

	public GeoPoint getMapCenter() {
		return controller.center;
	}

	public void refresh() {
		invalidate();
	}

	/**
	 * Both methods are empty here, unlike the SDK's MapView, which resumes and pauses its map
	 * rendering.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void destroy() {
		overlays.clear();
	}
}
