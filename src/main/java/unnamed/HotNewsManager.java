/*
 * Fetches the hot-news list and a single news detail from the API and parses replies into model
 * lists. Both request methods post a request whose method name selects list or detail, pass the
 * caller's cached flag to ApiGetTask, and return the task. Both parsers walk fixed JSON paths with
 * one shared convention: an empty list when any level of the path is missing, and null when
 * parsing throws.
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

public class HotNewsManager {

    private static final String LOG_TAG = "HownewsManager";

    /**
     * Only method and api_sig are sent, so the list request carries no filter or paging
     * parameters.
     */
    public static ApiTask getHotNewsList(Context context, boolean cached, ResultListener listener) {
        ApiRequest apiRequest = ApiClient.newApiRequest();
        apiRequest.addParam("method", "or.hotnews.getlist");
        apiRequest.addParam("api_sig", apiRequest.getLegacyQuery());

        ApiGetTask task = new ApiGetTask(listener, cached, context);
        task.sendPost(apiRequest.getSelf());

        return task;
    }

    /**
     * cmsId is the only parameter besides method and api_sig, and it picks the item whose detail
     * is fetched.
     */
    public static ApiTask getHotNewsDetail(Context context, String cmsId, boolean cached, ResultListener listener) {
        ApiRequest apiRequest = ApiClient.newApiRequest();
        apiRequest.addParam("method", "or.hotnews.getdetail");
        apiRequest.addParam("cms_id", cmsId);
        apiRequest.addParam("api_sig", apiRequest.getLegacyQuery());

        ApiGetTask task = new ApiGetTask(listener, cached, context);
        task.sendPost(apiRequest.getSelf());

        return task;
    }

    /**
     * The path is Root, Data, HotNews, then the HotNew array. Callers can tell the outcomes apart:
     * an empty list means a level was absent or held no entries, and null means the JSON failed to
     * parse or another exception was raised.
     */
    public static List<AdvertorialInfo> parseHotNewsList(String jsonString) {
        List<AdvertorialInfo> hotNewsList = new ArrayList<AdvertorialInfo>();
        try {
            JSONObject root = JSONObjectInstrumentation.init(jsonString);
            root = JsonUtils.getJsonObjectOrThrow(root, "Root");

            if (root == null)
                return hotNewsList;

            JSONObject data = JsonUtils.optJsonObject(root, "Data");
            if (data == null)
                return hotNewsList;

            JSONObject hotNews = JsonUtils.optJsonObject(data, "HotNews");
            if (hotNews == null)
                return hotNewsList;

            JSONArray hotNew = JsonUtils.optJsonArray(hotNews, "HotNew");
            if (hotNew == null)
                return hotNewsList;

            for (int i = 0; i < hotNew.length(); i++) {
                // Non-object entries are skipped; each kept item copies six string fields, with
                // missing ones stored as empty strings.
                JSONObject hot = hotNew.optJSONObject(i);
                if (hot == null)
                    continue;
                AdvertorialInfo adv = new AdvertorialInfo();
                adv.itemId = hot.optString("ItemId");
                adv.title = hot.optString("Title");
                adv.body = hot.optString("Body");
                adv.doorPhoto = hot.optString("DoorPhoto");
                adv.isTopHotNews = hot.optString("IsTopHotNews");
                adv.isRandomHotNews = hot.optString("IsRandomHotNews");

                hotNewsList.add(adv);
            }
            return hotNewsList;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.toString());
        }
        return null;
    }

    /**
     * The path is Root, Data, CMSContent, CMSSubContents, then the CMSSubContent array. An entry
     * contributes only when its TemplateDataDoc holds a Template, and the same empty-list versus
     * null convention as parseHotNewsList applies.
     */
    public static List<AdvertorialItem> parseCmsTemplates(String jsonString) {
        List<AdvertorialItem> templateList = new ArrayList<AdvertorialItem>();
        try {
            JSONObject root = JSONObjectInstrumentation.init(jsonString);
            root = JsonUtils.getJsonObjectOrThrow(root, "Root");

            if (root == null)
                return templateList;

            JSONObject data = JsonUtils.optJsonObject(root, "Data");
            if (data == null)
                return templateList;

            JSONObject cmsContent = JsonUtils.optJsonObject(data, "CMSContent");
            JSONObject cmsSubContents = JsonUtils.optJsonObject(cmsContent, "CMSSubContents");
            if (cmsSubContents == null)
                return templateList;

            JSONArray subContents = JsonUtils.optJsonArray(cmsSubContents, "CMSSubContent");
            if (subContents == null)
                return templateList;

            for (int i = 0; i < subContents.length(); i++) {
                JSONObject subContent = subContents.optJSONObject(i);
                JSONObject templateDataDoc = JsonUtils.optJsonObject(subContent, "TemplateDataDoc");
                JSONObject template = JsonUtils.optJsonObject(templateDataDoc, "Template");
                if (template == null)
                    continue;
                // Fields missing from a template become empty strings, so restaurantId, couponId
                // and chainId may all be empty for one item.
                AdvertorialItem item = new AdvertorialItem();
                item.header = template.optString("Header");
                item.mainTitleB1 = template.optString("MainTitleB1");
                item.mainBody = template.optString("MainBody");
                item.mainBodyB1 = template.optString("MainBodyB1");
                item.logoImage = template.optString("LogoImage");
                item.restaurantId = template.optString("RestaurantId");
                item.couponId = template.optString("CouponId");
                item.chainId = template.optString("ChainId");
                templateList.add(item);
            }
            return templateList;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.toString());
        }
        return null;
    }
}
