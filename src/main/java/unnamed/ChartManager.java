/*
 * Fetches the ranked restaurant charts from the API and parses a chart reply into BilingualPlace
 * items. Both build methods post requests without an auth_token, and the only extra parameters are
 * the fixed paging on the top list. parseChartList walks Root, Data, Pois and the Poi array,
 * copying names, district, photo URL and phone for each place.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartManager {
    private final static String TAG = "ChartManager";





    /**
     * Always asks for page 1 with 30 per page, both passed as strings, so no later page can be
     * requested.
     */
    public static ApiTask buildTopRestaurantsRequest(Context context, boolean allowCache, ResultListener listener) {
        ApiRequest req = ApiClient.newApiRequest();

        req.addParam("method", "or.chart.toprestaurants");
        req.addParam("per_page","30");
        req.addParam("page","1");
        req.addParam("api_sig", req.getLegacyQuery());

        ApiGetTask m = new ApiGetTask(listener, allowCache, context);
        m.sendPost(req.getSelf());
        return m;
    }

    /**
     * Sends only the method name and api_sig.
     */
    public static ApiTask buildJumpRestaurantsRequest(Context context, boolean allowCache, ResultListener listener) {
        ApiRequest req = ApiClient.newApiRequest();

        req.addParam("method", "or.chart.jumprestaurants");
        req.addParam("api_sig", req.getLegacyQuery());

        ApiGetTask m = new ApiGetTask(listener, allowCache, context);
        m.sendPost(req.getSelf());
        return m;
    }

    /**
     * Returns an empty list when any level down to the Poi array is missing, and null when
     * anything throws. Unlike the bookmark parsers, it does not hand Data to
     * SettingsStore.handleErrors.
     */
    public static List<BilingualPlace> parseChartList(String aResponse) {
        List<BilingualPlace> categoryList = new ArrayList<BilingualPlace>();
        try {
            JSONObject mJsonObj = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(aResponse), "Root");
            if (null != mJsonObj) {
                JSONObject mDataCat = JsonUtils.optJsonObject(mJsonObj, "Data");
                if (null != mDataCat) {

                    JSONObject mUsers = JsonUtils.optJsonObject(mDataCat, "Pois");
                    if (null != mUsers) {
                        JSONArray mCategory = JsonUtils.optJsonArray(mUsers, "Poi");
                        if (null != mCategory) {
                            for (int i = 0; i < mCategory.length(); i++) {
                                JSONObject jCategory = mCategory.optJSONObject(i);
                                if (null != jCategory) {

                                    BilingualPlace c = new BilingualPlace();
                                    // The field names do not match the keys: type receives the
                                    // place Id and id receives its Ranking. Readers of
                                    // BilingualPlace must follow this mapping.
                                    c.type = jCategory.optString("Id");
                                    c.id = jCategory.optString("Ranking");
                                    c.nameLang1 = jCategory.optString("NameLang1");
                                    c.nameLang2 = jCategory.optString("NameLang2");
                                    JSONObject mDis = JsonUtils.optJsonObject(jCategory, "Districts");
                                    JSONObject mDistrict = null;
                                    if (null != mDis) {
                                        mDistrict = JsonUtils.optJsonObject(mDis, "District");

                                        if (mDistrict != null) {
                                            c.districtLang1 = mDistrict.optString("NameLang1");
                                            c.districtLang2 = mDistrict.optString("NameLang2");
                                        }
                                    }

                                    JSONObject mDoorPhotos = JsonUtils.optJsonObject(jCategory, "DoorPhotos");
                                    JSONObject mDoorPhoto = null;

                                    if (null != mDoorPhotos) {
                                        mDoorPhoto = JsonUtils.optJsonObject(mDoorPhotos, "DoorPhoto");

                                        if (mDoorPhoto != null) {
                                            // The medium photo URL goes to code unless DoorPhotoId
                                            // is "0", in which case code stays as BilingualPlace
                                            // leaves it.
                                            if(!mDoorPhoto.optString("DoorPhotoId").equals("0"))
                                                c.code = mDoorPhoto.optString("UrlMedium");
                                        }
                                    }

                                    // label carries the text of the Phone key.
                                    c.label = jCategory.optString("Phone");

                                    categoryList.add(c);
                                }
                            }
                        }
                    }
                }
            }

        } catch (JSONException je) {
            je.printStackTrace();
            Log.d(TAG, je.toString());
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, e.toString());
            return null;
        }
        return categoryList;
    }

}
