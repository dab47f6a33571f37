/*
 * Builds request URLs and the common parameters for the app's server API, and obtains, caches and
 * applies the API token those requests carry. requestApiToken starts a background fetch that fills
 * apiToken. fetchApiToken makes the actual call through ORRequest and parses the JSON reply. As
 * side effects it updates the stored config checksum, popup interval and app version info, may
 * show or queue a hard-update, soft-update or maintenance prompt, and reloads the splash screen.
 * Two token fields are kept: cachedToken holds the last fetch result and short-circuits later
 * fetches, while apiToken is the value written into every parameter set. All state is static, and
 * the fetch methods synchronize on the class.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.gt.snssharinglibrary.util.StringUtil;
import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvitix.libnapi.request.ORRequest;
import com.norvitix.libnapi.signer.ORSigner;

public class ApiClient {
    public static final String TAG = "ORAPILib";
    public static final String SERVER_CONFIG_CHECKSUM_KEY = "ServerConfigChecksum";
    /**
     * Boolean written by fetchApiToken: true when the server checksum differs from the stored one,
     * false when they match.
     */
    public static final String LOCAL_SERVER_CONFIG_NEED_UPDATE_KEY = "LOCAL_SERVER_CONFIG_NEED_UPDATE";

    static {
        // Loaded once, when the class is first initialized, before any of its static methods can
        // run.
        System.loadLibrary("napi");
    }
    /**
     * Set by requestApiToken and read by fetchApiToken to look up ANDROID_ID. While it is null,
     * the id is passed to ORRequest as null.
     */
    private static Context context = null;
    /**
     * Last result of fetchApiToken or fetchApiTokenWithoutCache. A non-empty value makes
     * fetchApiToken return it without calling ORRequest, and clearCachedToken forces the next
     * fetch to go out again.
     */
    private static String cachedToken = null;

    /**
     * Last server error parsed by fetchApiToken. It is read only there, to check for the
     * maintenance code.
     */
    private static KeyValuePair response = null;
    /**
     * Sent as api_token by every parameter builder. It stays null until requestApiToken's thread,
     * signRequest or signPostParams fills it.
     */
    private static String apiToken = null;

    /**
     * Prevents a second background fetch from starting while one runs. The worker thread clears it
     * at the end, whether or not a token arrived.
     */
    private static boolean tokenRequesting = false;
    /**
     * Starts at most one background fetch, and only while apiToken is empty, so calls after a
     * successful fetch just log and return. Being synchronized makes the check and the flag set
     * happen as one step.
     */
    public static synchronized void requestApiToken(final Context c){
        context = c;
        if(!tokenRequesting && StringUtil.isStringEmpty(apiToken)) {
            tokenRequesting = true;
            LogUtils.logDebug(TAG + " requestApiToken start");
            new Thread() {
                @Override
                public void run() {
                    NetworkLogger networkLogger = NetworkLogger.getInstance(NorvitixApp.getAppContext());
                    long timestamp = System.currentTimeMillis();
                    LogUtils.logDebug(TAG+" requestApiToken run 1");
                    String token = null;
                    // Only RuntimeException is caught here. When the fetch yields null, the
                    // previous apiToken is kept.
                    try {
                        token = fetchApiToken();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    if (token != null) {
                        apiToken = token;
                    }
                    long timeElapsed = System.currentTimeMillis() - timestamp;
                    // Records the start time and elapsed milliseconds of every fetch, successful
                    // or not.
                    networkLogger.logRequest(timestamp+"", TAG+" requestApiToken", timeElapsed+"");
                    LogUtils.logDebug(TAG+" requestApiToken run 2");
                    tokenRequesting = false;
                }
            }.start();
            LogUtils.logDebug(TAG+" requestApiToken end");
        }else{
            LogUtils.logDebug(TAG+" requestApiToken ignored");
        }
    }

    public static String getApiUrl() {
        // The host comes from the api.host system property when it is set, otherwise from the
        // built-in default, and each getter appends its own path. For example, with api.host set
        // to H, getApiUrl returns H + "/api/api.htm".
        String apiUrl = System.getProperty("api.host", "https://android.api.ph.foodguide.example") + "/api/api.htm";
        return apiUrl;
    }

    public static String getSr1ApiUrl() {
        String apiUrl = System.getProperty("api.host", "https://android.api.ph.foodguide.example") + "/api/sr1api.htm";
        return apiUrl;
    }

    public static String getSr2ApiUrl() {
        String apiUrl = System.getProperty("api.host", "https://android.api.ph.foodguide.example") + "/api/sr2api.htm";
        return apiUrl;
    }

    public static String getCodeGetAllApiUrl() {
        String apiUrl = System.getProperty("api.host", "https://android.api.ph.foodguide.example") + "/api/CodeGetAllApi.htm";
        return apiUrl;
    }

    /**
     * This api url is specific for review submit.
     */
    public static String getReviewSubmitApiUrl() {
        String apiUrl = System.getProperty("api.host", "https://android.api.ph.foodguide.example") + "/api/ReviewDoSubmitApi.htm";
        return apiUrl;
    }

    /**
     * Uses the region-inclusive query string from buildCommonParams(true).
     */
    public static String getApiUrlWithParams() {
        return getApiUrl() + "?" + getRegionCommonParams();
    }

    /**
     * Each new* factory is the matching create* factory with region_id included.
     */
    public static ApiRequest newApiRequest() {
        return createApiRequest(true);
    }
    public static ApiRequest newSr1Request() {
        return createSr1Request(true);
    }
    public static ApiRequest newSr2Request() {
        return createSr2Request(true);
    }
    public static ApiRequest newCodeGetAllRequest() {
        return createCodeGetAllRequest(true);
    }

    /**
     * Each create* factory sets its endpoint as the base URL and adds the common parameters.
     * regionSpecified false leaves out only region_id.
     */
    public static ApiRequest createApiRequest(boolean regionSpecified) {
        ApiRequest request = new ApiRequest();
        request.setBaseUrl(getApiUrl());
        addCommonParams(request, regionSpecified);
        return request;
    }
    public static ApiRequest createSr1Request(boolean regionSpecified) {
        ApiRequest request = new ApiRequest();
        request.setBaseUrl(getSr1ApiUrl());
        addCommonParams(request, regionSpecified);
        return request;
    }
    public static ApiRequest createSr2Request(boolean regionSpecified) {
        ApiRequest request = new ApiRequest();
        request.setBaseUrl(getSr2ApiUrl());
        addCommonParams(request, regionSpecified);
        return request;
    }
    public static ApiRequest createCodeGetAllRequest(boolean regionSpecified) {
        ApiRequest request = new ApiRequest();
        request.setBaseUrl(getCodeGetAllApiUrl());
        addCommonParams(request, regionSpecified);
        return request;
    }

    public static String getApiUrlWithCommonParams() {
        return getApiUrl() + "?" + buildCommonParams(false);
    }

    public static void addCommonParams(ApiRequest request, boolean regionSpecified) {
        request.addParam("app_type", "orapp2013androidv3ph");
        request.addParam("app_ver", "3.1.0");
        request.addParam("api_ver", "401");
        request.addParam("api_token", apiToken);
        if (regionSpecified) {
            request.addParam("region_id", SettingsStore.getSettingString("CurrentRegion"));
        }
        request.addParam("response_type", "json");
    }

    /**
     * Builds the same parameters as addCommonParams, in the same order, as a raw query string with
     * no URL encoding. With regionSpecified false the result is
     * app_type=orapp2013androidv3ph&app_ver=3.1.0&api_ver=401&api_token=T&response_type=json. A
     * null apiToken is written as the text null by string concatenation.
     */
    public static String buildCommonParams(boolean regionSpecified) {
        String requestParams = "";
        requestParams += "app_type=orapp2013androidv3ph";
        requestParams += "&app_ver=3.1.0";
        requestParams += "&api_ver=401";
        requestParams += "&api_token=" + apiToken;
        if (regionSpecified) {
            requestParams += "&region_id=" + SettingsStore.getSettingString("CurrentRegion");
        }
        requestParams += "&response_type=json";
        return requestParams;
    }

    public static String getRegionCommonParams() {
        return buildCommonParams(true);
    }

    /**
     * Unlike addCommonParams, this method and getCommonParamsJson always include region_id.
     */
    public static void addCommonParamsTo(MultipartUploadTask multipartUploadTask) {
        multipartUploadTask.addParam("app_type", "orapp2013androidv3ph");
        multipartUploadTask.addParam("app_ver", "3.1.0");
        multipartUploadTask.addParam("api_ver","401");
        multipartUploadTask.addParam("api_token", apiToken);
        multipartUploadTask.addParam("region_id", SettingsStore.getSettingString("CurrentRegion"));
        multipartUploadTask.addParam("response_type","json");
    }

    public static JsonObject getCommonParamsJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app_type", "orapp2013androidv3ph");
        jsonObject.addProperty("app_ver", "3.1.0");
        jsonObject.addProperty("api_ver", "401");
        jsonObject.addProperty("api_token", apiToken);
        jsonObject.addProperty("region_id", SettingsStore.getSettingString("CurrentRegion"));
        jsonObject.addProperty("response_type", "json");
        return jsonObject;
    }
    public static String getCachedToken() {
        return cachedToken;
    }
    public static void clearCachedToken() {
        cachedToken = null;
    }
    /**
     * Returns cachedToken when it is non-empty. Otherwise it calls ORRequest, parses the reply and
     * stores the result, possibly null, in cachedToken. The method is synchronized on the class,
     * so concurrent callers, including requestApiToken's thread and signRequest, run one at a
     * time, and later callers see the cached value.
     */
    public static synchronized String fetchApiToken() {
        String token = null;
        if (!StringUtil.isStringEmpty(cachedToken)) {
            token = cachedToken;
            LogUtils.logDebug(TAG+" getToken using cache");
        }
        else {
            LogUtils.logDebug(TAG+" getToken start ");
            String js = null;
            try {
                String androidId = null;
                // context is set only once requestApiToken has run. Before that, ANDROID_ID is not
                // read.
                if (context != null) {
                    androidId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
                ORRequest.setupNewrelic("1", androidId);
                js = ORRequest.getApiToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.logDebug(TAG+" getToken js");

            // js stays null when ORRequest throws. Parsing is then skipped, and a null token is
            // cached below.
            if (js != null) {
                Gson parser = new Gson();
                // This parse is outside the try below, so a reply that is not a JSON object leaves
                // the method by exception before cachedToken and the splash screen are updated.
                JsonElement jse = parser.fromJson(js, JsonElement.class);
                LogUtils.logDebug(TAG+" getToken jse");

                JsonObject jso = jse.getAsJsonObject();
                LogUtils.logDebug(TAG+" getToken jso");

                try {
                    // The reply is read as Root.Data[0]. Any exception in this block is caught at
                    // its end and only logged, and a token already read before the failure is
                    // still cached.
                    JsonObject Data = jso.get("Root").getAsJsonObject().get("Data").getAsJsonArray().get(0).getAsJsonObject();

                    JsonElement jsonElementToken = Data.get("ApiToken");
                    JsonElement jsonElementConfigChecksum = Data.get(SERVER_CONFIG_CHECKSUM_KEY);
                    JsonElement jsonElementHotmobPopi = Data.get("HotMobPopUpMinIntervalInMin");
                    if(jsonElementToken != null) {
                        token = jsonElementToken.getAsString();
                    }
                    // A changed checksum flags the local server config for update and stores the
                    // new checksum. A matching checksum clears the flag, and a missing one leaves
                    // both untouched.
                    if(jsonElementConfigChecksum != null) {
                        String checksum = jsonElementConfigChecksum.getAsString();
                        String localChecksum = SettingsStore.getSettingString(SERVER_CONFIG_CHECKSUM_KEY);
                        if(!checksum.equals(localChecksum)) {
                            SettingsStore.putSettingBoolean(LOCAL_SERVER_CONFIG_NEED_UPDATE_KEY, true);
                            SettingsStore.putSettingString(SERVER_CONFIG_CHECKSUM_KEY, checksum);
                        } else {
                            SettingsStore.putSettingBoolean(LOCAL_SERVER_CONFIG_NEED_UPDATE_KEY, false);
                        }
                    }
                    if(jsonElementHotmobPopi != null){
                    	SettingsStore.putSettingString("HotmobPopup", jsonElementHotmobPopi.getAsString());
                    }
                    // Version info is applied only when the reply has no Errors member. A reply
                    // with Errors goes to server error handling instead.
                    if (!Data.has("Errors")) {
                        JsonObject VersionCheck = Data.get("VersionCheck").getAsJsonArray().get(0).getAsJsonObject();
                        SettingsStore sm = SettingsStore.getInstance();
                        sm.updateAppVersion(VersionCheck);
                        // An appVersionInfo count of zero takes the hard-update path. Otherwise
                        // checkAppUpdate decides whether a soft update is offered. While
                        // PromptManager.locationChecked is true, neither prompt is raised again.
                        if(SettingsStore.getInstance().appVersionInfo.getCount()==0){
                            if(!PromptManager.locationChecked){
                                PromptManager.locationChecked = true;
                                PromptManager.requestQuitApp(PromptManager.PromptType.HardUpdate);
                                ShareInfo info = SettingsStore.getInstance().appVersionInfo;
                                info.setType(SettingsStore.getCurrentLanguage());
                                AndroidProjectFrameworkActivity currentActivity = NorvitixApp.getCurrentActivity();
                                // Without a current activity the alert can't be shown, so the
                                // prompt is queued with PromptManager instead.
                                if(currentActivity!=null) {
                                    PopupLauncher.showCompulsoryAlert(currentActivity, AlertPopupActivity.AlertType.OneBtn, 1027, info.getDisplayUrl(), 0, null, !SettingsStore.isEnglish() ? R.string.alert_confirm_en : R.string.alert_confirm_tc, null, 0);
                                } else {
                                    Log.d("!!!!!!!", "cannot get current activity");
                                    PromptManager.queuePrompt(PromptManager.PromptType.HardUpdate);
                                }
                            }
                        }else{
                        	Log.d("!!!!!!!", "1");
                            if(SettingsStore.getInstance().checkAppUpdate()){
                            	Log.d("!!!!!!!", "2");
                                if(!PromptManager.locationChecked){
                                	Log.d("!!!!!!!", "3");
                                    PromptManager.locationChecked = true;
                                    ShareInfo info = SettingsStore.getInstance().appVersionInfo;
                                    info.setType(SettingsStore.getCurrentLanguage());
									PromptManager.permissionChecked = true;
                                    AndroidProjectFrameworkActivity currentActivity = NorvitixApp.getCurrentActivity();
                                    if(currentActivity!=null) {
                                        PopupLauncher.showCompulsoryAlert(currentActivity, AlertPopupActivity.AlertType.TwoBtn, 1026, info.getDisplayUrl(), 0, null, !SettingsStore.isEnglish() ? R.string.alert_confirm_en : R.string.alert_confirm_tc, null, R.string.alert_cancel);
                                    } else {
                                        Log.d("!!!!!!!", "cannot get current activity");
                                        PromptManager.queuePrompt(PromptManager.PromptType.SoftUpdate);
                                    }
                                }
                            }
                        }
                    } else {
                        // Only the error value "20000", and only while no dialog is visible,
                        // raises the maintenance prompt. Setting dialogVisible keeps later replies
                        // from repeating it.
                        response = ServerErrorHandler.parseServerError(js);
                        if(response.getValue().equals("20000") && !PromptManager.dialogVisible) {
                            PromptManager.dialogVisible = true;
                            PromptManager.requestQuitApp(PromptManager.PromptType.Maintenance);
                            ServerErrorHandler.handleServerError(NorvitixApp.getAppContext(), response);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logDebug("Get API Token Failed");
                }
            }
            // The token is cached even when null, so a failed fetch goes out again on the next
            // call. The splash screen reload receives whether a non-empty token was obtained.
            cachedToken = token;
            if(!StringUtil.isStringEmpty(cachedToken)) {
                NorvitixApp.reloadSplashScreen(true);
            } else {
                NorvitixApp.reloadSplashScreen(false);
            }
        }
        return token;
    }

    /**
     * Always calls ORRequest. It ignores cachedToken, does not read ANDROID_ID and shows no
     * prompts. When the reply lacks ApiToken, it returns the JSON text of Errors[0][0] in place of
     * a token and leaves cachedToken unchanged. Otherwise it updates version info when Errors is
     * absent and caches the token. Parse errors here are not caught.
     */
    public static synchronized String fetchApiTokenWithoutCache() {
        String token = null;
        String js = null;
        try {
            js = ORRequest.getApiToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.logDebug(TAG+" getToken js");

        if (js != null) {
            Gson parser = new Gson();
            JsonElement jse = parser.fromJson(js, JsonElement.class);
            LogUtils.logDebug(TAG+" getToken jse");

            JsonObject jso = jse.getAsJsonObject();
            LogUtils.logDebug(TAG+" getToken jso");

            JsonObject Data = jso.get("Root").getAsJsonObject().get("Data").getAsJsonArray().get(0).getAsJsonObject();

            JsonElement jsonElementToken = Data.get("ApiToken");
            if (jsonElementToken == null) {
                return Data.get("Errors").getAsJsonArray().get(0).getAsJsonArray().get(0).getAsJsonObject().toString();
            } else {
                token = jsonElementToken.getAsString();
                if (!Data.has("Errors")) {
                    JsonObject VersionCheck = Data.get("VersionCheck").getAsJsonArray().get(0).getAsJsonObject();
                    SettingsStore sm = SettingsStore.getInstance();
                    sm.updateAppVersion(VersionCheck);
                }
            }
        }
        cachedToken = token;
        return token;
    }

    /**
     * When apiToken is still null, it is filled on the calling thread through fetchApiToken before
     * signing. This call waits behind a running background fetch, because both synchronize on the
     * class.
     */
    public static String signRequest(String object) {
        if (apiToken == null) {
            apiToken = fetchApiToken();
        }
        return ORSigner.sign(object);
    }

    /**
     * Has the same token step as signRequest, then signs an array of POST parameters.
     */
    public static String signPostParams(String[] args) {
        if (apiToken == null) {
            apiToken = fetchApiToken();
        }
        return ORSigner.signPostParams(args);
    }

}
