/*
 * Registers the device's push token with the API, along with the device model, OS release, region
 * language, MAC address and stored user token. sendDeviceToken returns a task it has not run, or
 * null when the token is empty or there is no network. Callers must check for null before running
 * it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.gt.snssharinglibrary.util.StringUtil;
import com.norvitix.android.ph.NorvitixApp;

public class PushManager {
	protected static final String LOG_TAG = "PushManager";
	private static PushManager instance = null;

	public static PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	/**
	 * Reads the telephony device id through the application context's TelephonyManager.
	 */
	public static String getDeviceId2() {
		return ((TelephonyManager) NorvitixApp.getAppContext()
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	public static ApiTask sendDeviceToken(String device_token,
			ResultListener listener) {
		ApiGetTask request = null;

		if (!StringUtil.isStringEmpty(device_token)
				&& NetworkStatus.isNetworkConnected(NorvitixApp.getAppContext())) {
			ApiRequest params = ApiClient.newApiRequest();
			params.addParam("method", "or.push.senddevicetoken");

			params.addParam("device_token", device_token);
			params.addParam("device_type", Build.MODEL, true);
			params.addParam("os_ver", Build.VERSION.RELEASE, true);
			params.addParam("language",LanguageUtils.getRegionText("hk", "en"));
			params.addParam("mac_address", ScreenUtils.getMacAddress());
			// This is the only value here that is URL-encoded by hand before it is added.
			params.addParam("auth_token", UrlEncoder.encode(SettingsStore
					.getSettingString("NorviTixUserToken")));

			params.addParam("api_sig", params.getLegacyQuery());

			request = new ApiGetTask(listener, false, null);
			request.setParams(params.getSelf());
		}

		return request;
	}

}
