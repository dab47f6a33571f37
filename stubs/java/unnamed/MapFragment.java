// Stands in for Google Maps v2's SupportMapFragment (named MapFragment here): a plain empty view whose map exists at once.
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {
	private CameraPosition initialCamera = new CameraPosition(new LatLng(0, 0), 1, 0);
	private GoogleMap map;

	public void setInitialCamera(double lat, double lng, float zoom) {
		initialCamera = new CameraPosition(new LatLng(lat, lng), zoom, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

	/**
	 * Works before onCreateView, where SupportMapFragment's getMap gives null until its view
	 * exists.
	 */
	public GoogleMap getMap() {
		if (map == null) {
			map = new GoogleMap(this, initialCamera);
		}
		return map;
	}
}
