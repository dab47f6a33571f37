/*
 * Reports whether Wi-Fi or mobile data is connected, checking Wi-Fi first. Results are stored in
 * static fields shared by all callers and overwritten on every call.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {
	
	private static ConnectivityManager connectivityManager;
	private static NetworkInfo mobileNetworkInfo;
	private static NetworkInfo wifiNetworkInfo;
	
	
	public static boolean isNetworkConnected(Context c)
	{
		connectivityManager = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		// A type counts only when its info exists and is both connected-or-connecting and
		// connected; any other network type yields false.
		boolean ret = wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting() && wifiNetworkInfo.isConnected();
		if(ret)
		{
			return true;
		}
		
		ret = mobileNetworkInfo != null && mobileNetworkInfo.isConnectedOrConnecting() && mobileNetworkInfo.isConnected();
		if(ret)
		{
			return true;
		}
		
		return false;
		
	}

}
