/*
 * Picks the map type from the current region: "cn" uses BaiduMap, "hk" uses GoogleMap only when
 * PlayServicesChecker reports 0, and every other region uses GoogleMap.
 */
package unnamed;

import android.content.Context;

public class MapProvider {

	public static final int GOOGLE_MAP_CODE = 5001;
	public static final int BAIDU_MAP_CODE = 5002;
	public static final int MAP_ERROR_CODE = 5003;
	
	public static MapType getMapProvider(Context context)
	{
		MapType mapType = MapType.GoogleMap;
		if (AppConfig.currentRegion.equals("hk")) {
			if(PlayServicesChecker.getAvailabilityStatus(context) == 0)
				mapType = MapType.GoogleMap;
			else
				mapType = MapType.BaiduMap;
		} else if (AppConfig.currentRegion.equals("cn")) {
			mapType = MapType.BaiduMap;
		} else {
			mapType = MapType.GoogleMap;
		}
		return mapType;
	}
}
