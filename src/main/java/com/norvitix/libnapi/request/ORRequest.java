/*
 * Builds and sends the API token request. getApiToken puts method, version, key, app type and
 * response type into a JSON object, signs its string form, adds the signature, turns the object
 * into a query URL on the configured host and passes it to native getApiData. The two values
 * stored by setupNewrelic are sent only when both are non-null.
 */
package com.norvitix.libnapi.request;

import android.os.Build;

import com.google.gson.JsonObject;
import com.norvitix.libnapi.method.ORMethod;
import com.norvitix.libnapi.security.ORApiConfig;
import com.norvitix.libnapi.signer.ORSigner;
import com.norvitix.libnapi.util.Convertor;

import java.util.Locale;

public class ORRequest {

    /**
     * Connection timeout
     */
    public static final int CONNECTION_TIMEOUT = 30;

    public static String newrelicStatus = null;

    private static String android_id = null;

    public static String getApiToken() {
        // Applies the default of 30; getApiData decides the unit.
        return getApiToken(CONNECTION_TIMEOUT);
    }

    public static String getApiToken(int timeout) {
        JsonObject param = new JsonObject();

        param.addProperty("method", ORMethod.method[ORMethod.AUTH_API_GETTOKEN]);

        if (ORApiConfig.apiVersion() != null) {
            param.addProperty("api_ver", ORApiConfig.apiVersion());
        }
        param.addProperty("app_ver", ORApiConfig.appVersion());
        param.addProperty("api_key", ORApiConfig.apiKey());
        param.addProperty("app_type", ORApiConfig.appType());
        param.addProperty("response_type", "json");
        // A call such as setupNewrelic(null, id) leaves both fields out.
        if (android_id != null && newrelicStatus != null) {
            param.addProperty("device_identifier", android_id);
            param.addProperty("is_newrelic_enabled", newrelicStatus);
        }

        // Signing comes before adding api_sig, so the signature covers every other property but
        // not itself.
        String sig = ORSigner.sign(param.toString());
        param.addProperty("api_sig", sig);

        String url = ORApiConfig.apiHost();

        url = Convertor.toURL(url, param);

        String data = getApiData(url, timeout);

        return data;
    }

    public static void setupNewrelic(String bool, String id) {
        android_id = id;
        newrelicStatus = bool;
    }

    private static String getDevice() {

        String android = "Linux; " + "U; " + "Android " + Build.VERSION.RELEASE + "; "
                + Locale.getDefault().toString() + "; " + Build.DEVICE + " ";

        // SDK 8 and 9 get a named build tag; other levels append Build.VERSION.SDK, so level 19
        // gives "Build/19".
        if (Build.VERSION.SDK_INT == 8) {
            android += "Build/FROYO";
        } else if (Build.VERSION.SDK_INT == 9) {
            android += "Build/GINGERBREAD";
        } else {
            android += "Build/" + Build.VERSION.SDK;
        }

        return android;
    }

    public native static String getApiData(String url, int timeout);
}
