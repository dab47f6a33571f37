// Stands in for Google Maps v2's camera idle/move listeners (named CameraIdleListener here); the holder feeds the my-location layer like a LocationSource.
package unnamed;

import android.location.Location;

public interface CameraIdleListener {

	interface CameraPositionHolder {

		void setPosition(Location location);
	}

	void onCameraIdle(CameraPositionHolder callback);

	void onCameraMove();
}
