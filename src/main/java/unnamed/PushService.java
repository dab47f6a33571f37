/*
 * Registers the device for push messages, keeps its registration id in sync with the server, and
 * turns incoming messages into notifications and in-app navigation. A single lazily created
 * instance is the listener for both the push client and PushManager. register hands the sender id
 * to the client. A new id arriving in onStatusMessage is sent to the server unless it matches the
 * stored one, and a successful server reply in onError(String) saves it as the stored id. Incoming
 * messages reach onSuccess and become an IntentDataBundle and a notification that opens
 * IndexPageActivity carrying the bundle. handleNotificationAction later maps the bundle's action
 * type to a screen.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.gt.snssharinglibrary.util.StringUtil;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.coupon.MyCouponListActivity;
import com.norvitix.android.ph.activity.index.IndexPageActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.setting.ORWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService implements ResultListener, ErrorListener {
	private static PushService instance;

	private static final String TAG = "Push Service";
	public static final String INTENT_ACTIVITY_EXTRA = "intent_or_push_to_activity_key";
	private static final String REG_ID_PREF_KEY = "gcm_reg_id_shared_preference_key";
	/**
	 * Created on the first register or unregister call, with this service set as its error
	 * listener.
	 */
	private ListenerRegistry pushClient;
	/**
	 * Set only by action type 11. isNeedSelectTabTwo reports it until clearNeedSelectTabTwo resets
	 * it.
	 */
	private boolean needSelectTabTwo = false;

	private PushService() {}

	public static PushService getInstance() {
		if (instance == null)
			instance = new PushService();
		return instance;
	}

	private void log(String msg) {
		LogUtils.logDebug(TAG + " >>> " + msg);
	}

    private void initPushClient() {
    	if (pushClient == null) {
    		pushClient = GcmRegistrationManager.getInstance();
    		pushClient.setErrorListener(this);
    	}
    }

    /**
     * Receives a registration id, logs it and syncs it with the server.
     */
    @Override
    public void onStatusMessage(String message) {
		log("onRegistered " + message);
		syncRegistrationId(message);
    }
    
    @Override
    public void onWarning(String message) {
		log("onUnregistered " + message);
    }
    
    @Override
    public void onError(CodedException error) {
		log("onError "+error.getMessage());
    }
    
    @Override
    public void onSuccess(Object message) {
		log("onMessage " + message);
		// Only ContextIntentPair messages are handled; any other message is just logged.
		if(message instanceof ContextIntentPair){
			handleMessage((ContextIntentPair)message);
		}
    }
    
    /**
     * The id most recently sent to the server, kept until the reply arrives so a successful reply
     * can save it. register and unregister clear it.
     */
    private String pendingRegId = null;
    /**
     * Skips the upload when the stored id equals the new one. A first id, with nothing stored, or
     * a changed id is kept in pendingRegId and sent with this service as the reply listener.
     */
    private void syncRegistrationId(String regId)
	{
    	boolean normalFlow = true;

    	String savedRegId = getSavedRegId();
    	if(savedRegId != null)
    	{
    		if(savedRegId.equals(regId))
    		{
    			log(("Token is equals with local reg id"));
    			normalFlow = false;
    		}
    	}

        if(normalFlow) {
        	pendingRegId = regId;
    		PushManager.sendDeviceToken(regId, this);
        }
	}

	/**
	 * Receives the server's reply to sendDeviceToken as JSON text. A non-empty Root.Data.Succeed
	 * saves pendingRegId as the stored id. A parse failure is only printed, so the id stays
	 * unsaved and is sent again the next time it arrives.
	 */
	@Override
	public void onError(String errorMsg) {
		log("onPostExecuteCallback >> " + errorMsg);
		try {
			JSONObject rootObj = JsonUtils.getJsonObjectOrThrow(JSONObjectInstrumentation.init(errorMsg), "Root");
			if (rootObj != null) {
				JSONObject dataObj = JsonUtils.optJsonObject(rootObj, "Data");
				if(dataObj != null && !StringUtil.isStringEmpty(dataObj.optString("Succeed")))
				{
					saveRegId(pendingRegId);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess2(Object errorMsg) {
		log("onResultFail >> " + errorMsg);
	}
    
	public void handleMessage(ContextIntentPair contextIntentPair) {
        Intent intent = contextIntentPair.getIntent();
        // The extras alert, or_type, url and user_id_hash, plus the intent itself, are passed to
        // the bundle in that order.
        String text = intent.getStringExtra("alert");
        String type = intent.getStringExtra("or_type");
        String imageUrl = intent.getStringExtra("url");
        String loginHashCode = intent.getStringExtra("user_id_hash");

        IntentDataBundle dataBundle = new IntentDataBundle(text, type, imageUrl, loginHashCode, intent);

        showNotification(contextIntentPair.getContext(), dataBundle);
    }

    public void showNotification(Context context, IntentDataBundle dataBundle) {
        if (dataBundle == null) {
            return;
        }

        // shouldShowNotification returns true when the message must be suppressed, so a true
        // result ends here with no notification.
        if(shouldShowNotification(dataBundle)) {
            return;
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getResources().getString(R.string.open_rice_app_name))
                .setContentText(dataBundle.getTitle())
                .setAutoCancel(true);

        //Set the notification to play with sound
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        //Set the notification to play with vibration
        mBuilder.setVibrate(new long[]{500, 500, 500});

        // Tapping the notification opens IndexPageActivity with the whole bundle under
        // INTENT_ACTIVITY_EXTRA. addParentStack adds that activity's declared parents, so Back
        // leads through them.
        Intent intent = new Intent(context, IndexPageActivity.class);
        Bundle pushIntentBundle = new Bundle();
        pushIntentBundle.putSerializable(INTENT_ACTIVITY_EXTRA, dataBundle);
        intent.putExtras(pushIntentBundle);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(IndexPageActivity.class);
        stackBuilder.addNextIntent(intent);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with the newest bundle. Notify id 0 below replaces any earlier notification, so only the
        // latest message stays shown.
        PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, mBuilder.build());
    }

    /**
     * Parses the bundle's getUrl value as the action type. Null or non-numeric values become -1
     * and reach the default branch, which does nothing. Most types open an index page through
     * PageViewManager; types 16, 18, 19 and 25 start a specific activity or an ACTION_VIEW intent.
     */
    public void handleNotificationAction(Activity activity, IntentDataBundle dataBundle) {
        if (activity == null || dataBundle == null) {
            return;
        }
        String actionType = dataBundle.getUrl();
        int actionTypeValue = -1;
        try {
            actionTypeValue = Integer.parseInt(actionType);
        } catch (Exception e) {
            // a non-numeric type opens nothing
        }
        switch (actionTypeValue) {
            case 4:
                PageViewManager.openIndexPage(activity, AppConfig.PageType.Buffet.getCode());
                break;
            case 5:
                PageViewManager.openIndexPage(activity, AppConfig.PageType.Hotpot.getCode());
                break;
            case 6:
                PageViewManager.openIndexPage(activity, AppConfig.PageType.Reservation.getCode());
                break;
            case 7:
                PageViewManager.openIndexPage(activity, AppConfig.PageType.Chart.getCode());
                break;
            case 9:
                PageViewManager.openIndexPage(activity, AppConfig.PageType.HotNews.getCode());
                break;
            case 10:
                PageViewManager.openIndexPage(activity, AppConfig.PageType.Coupon.getCode());
                break;
            case 11:
                // Type 11 opens the same Coupon page as type 10, but first sets needSelectTabTwo
                // for isNeedSelectTabTwo to report.
                needSelectTabTwo = true;
                LogUtils.logDebug("isNeedSelectTabTwo set back to true;");
                PageViewManager.openIndexPage(activity, AppConfig.PageType.Coupon.getCode());
                break;
            case 2:
                PageViewManager.openIndexPage(activity, AppConfig.PageType.AdvSearch.getCode());
                break;
            case 3:
                PageViewManager.openIndexPage(activity, AppConfig.PageType.Nearby.getCode());
                break;
            case 12:
                PageViewManager.openIndexPage(activity, AppConfig.PageType.LatestReview.getCode());
                break;
            case 13:
                PageViewManager.openIndexPage(activity, AppConfig.PageType.MyNorviTix.getCode());
                break;
            case 14:
                PageViewManager.openIndexPage(activity, AppConfig.PageType.Bookmark.getCode());
                break;
            case 15:
                PageViewManager.openIndexPage(activity, AppConfig.PageType.MyCoupons.getCode());
                break;
            case 16:
                // purchased coupon
                Intent couponIntent = new Intent(activity, MyCouponListActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP reuses the coupon list when it is already on top of the
                // task instead of stacking a second copy.
                couponIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle intentBundle = new Bundle();
                intentBundle.putBoolean("isPurchased", true);
                couponIntent.putExtras(intentBundle);
                activity.startActivity(couponIntent);
                break;
            case 17:
                PageViewManager.openIndexPage(activity, AppConfig.PageType.Setting.getCode());
                break;
            case 18:
                // Types 18 and 19 take their target from getImageUrl and do nothing when it is
                // empty.
                if (!StringUtil.isStringEmpty(dataBundle.getImageUrl())) {
                    Intent webIntent = new Intent(activity, ORWebViewActivity.class);
                    Bundle webBundle = new Bundle();
                    webBundle.putString("title", "FoodGuide");
                    webBundle.putString("url", dataBundle.getImageUrl());
                    webIntent.putExtras(webBundle);
                    activity.startActivity(webIntent);
                }
                break;
            case 19:
                String urlString = dataBundle.getImageUrl();
                if (!StringUtil.isStringEmpty(urlString)) {
                    if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
                        urlString = "http://" + urlString;
                    }
                    Intent urlActionIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(urlString));
                    activity.startActivity(urlActionIntent);
                }
                break;
            case 25:
                // poiId is read from the original push intent's extras, not from the bundle's own
                // fields.
                String poiId = dataBundle.getIntent().getStringExtra("poiId");
                if (!StringUtil.isStringEmpty(poiId)) {
                    Intent overviewIntent = new Intent(activity, OverviewViewActivity.class);
                    Bundle overviewBundle = new Bundle();
                    overviewBundle.putString("poiId", poiId);
                    overviewIntent.putExtras(overviewBundle);
                    activity.startActivity(overviewIntent);
                }
               break;
            default:
                break;
        }
    }

    public boolean isNeedSelectTabTwo() {
        return needSelectTabTwo;
    }

    public void clearNeedSelectTabTwo() {
        LogUtils.logDebug("isNeedSelectTabTwo set back to false;");
        needSelectTabTwo = false;
    }

    /**
     * Returns true to block. Type 9 is always blocked while isHongKongLanguage holds, and any
     * other message is blocked unless LanguageUtils.hasRegion is true. For example, "9" under the
     * Hong Kong language is blocked, while "9" under any other language follows hasRegion, just
     * like "abc", whose parse fails.
     */
    private boolean shouldShowNotification(IntentDataBundle dataBundle) {
        boolean shouldBlockPushMessage = true;
        String actionType = dataBundle.getUrl();
        try {
            int actionTypeValue = Integer.parseInt(actionType);
            if (actionTypeValue == 9 && LanguageUtils.isHongKongLanguage()) {
                return shouldBlockPushMessage;
            }
        } catch (Exception e) {
            // a non-numeric type is handled like any other type
        }
        if (LanguageUtils.hasRegion()) {
            shouldBlockPushMessage = false;
        }
        return shouldBlockPushMessage;
    }

    /**
     * Writes synchronously with commit to the application preferences file. It shares the class
     * lock with getSavedRegId.
     */
    private static synchronized void saveRegId(String regId) {
    	SharedPreferences prefs = NorvitixApp.getInstance().getSharedPreferences("shared_preference_application_key", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REG_ID_PREF_KEY, regId);
        editor.commit();
    }

    /**
     * Returns null when no id has been saved yet, which syncRegistrationId treats as a changed id.
     */
    public static synchronized String getSavedRegId() {
        SharedPreferences prefs = NorvitixApp.getInstance().getSharedPreferences("shared_preference_application_key", Context.MODE_PRIVATE);
        return prefs.getString(REG_ID_PREF_KEY, null);
    }

    /**
     * Clears pendingRegId, creates the push client if needed, then passes the context and senderId
     * to pushClient.containsItem.
     */
    public void register(Context context) {
		pendingRegId = null;
		initPushClient();
		ContextTextPair contextTextPair = new ContextTextPair(context, senderId);
		pushClient.containsItem(contextTextPair);

	}
    /**
     * Prepares the same way as register, then passes the context to pushClient.isItemEnabled.
     */
    public void unregister(Context context) {
		pendingRegId = null;
		initPushClient();
		ContextHolder contextHolder = new ContextHolder(context);
		pushClient.isItemEnabled(contextHolder);
	}
    private String senderId = "YOUR_GCM_SENDER_ID";
}
