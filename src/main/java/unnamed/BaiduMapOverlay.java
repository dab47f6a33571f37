/*
 * Map overlay of tappable items that forwards a selection to an optional listener held by a weak
 * reference. Tapping an item passes its index, as a decimal string, to the listener's onError and
 * consumes the tap. A tap on the map itself is only logged and left unconsumed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.lang.ref.WeakReference;

public class BaiduMapOverlay extends ItemizedOverlay<OverlayItem> {
    /**
     * Held weakly so the overlay does not keep the listener alive; it stays null until
     * setSelectCallback is called, and the tap handler checks both cases.
     */
    private WeakReference<ResultListener> selectCallback;

    public BaiduMapOverlay(Drawable marker, MapView mapView) {
        super(marker, mapView);
    }

    public void setSelectCallback(ResultListener listener) {
        selectCallback = new WeakReference<ResultListener>(listener);
    }

    @Override
    protected boolean onTap(int z) {
        if (selectCallback != null && selectCallback.get() != null) {
            selectCallback.get().onError(Integer.toString(z));
        }
        Log.d("BaiduMapOverlay", "item onTap: " + z);

        return true;
    }

    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        super.onTap(point, mapView);
        Log.d("BaiduMapOverlay",
                String.format("item onTap: (%s, %s)", point.getLatitudeE6(), point.getLongitudeE6()));

        return false;
    }	
}
