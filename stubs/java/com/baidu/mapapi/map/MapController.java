// Stands in for the Baidu map SDK's MapController: it keeps the centre, zoom and rotation of its MapView.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	GeoPoint center;
	float zoom = 12;
	int rotation;
	private boolean rotationGesturesEnabled = true;
	private boolean overlookingGesturesEnabled = true;

	public void setRotationGesturesEnabled(boolean enabled) {
		rotationGesturesEnabled = enabled;
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlookingGesturesEnabled = enabled;
	}

	public void setCompassMargin(int x, int y) {
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}

	/**
	 * The centre moves at once, unlike the SDK, which animates the move.
	 */
	public void animateTo(GeoPoint point) {
		center = point;
	}

	/** Baidu zoom levels run from 3 to 19. */
	public void setZoom(float zoom) {
		this.zoom = Math.max(3, Math.min(19, zoom));
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
}
