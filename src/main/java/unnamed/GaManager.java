/*
 * Queues analytics hits onto one background thread. sendEvent and sendView both go through send,
 * which obtains the tracker on the caller's thread if needed, flattens extraParams, app version
 * and language into a detail string, and enqueues a Runnable. TaskWorker takes the queued tasks
 * one at a time and runs them, so hits go out in the order they were enqueued. The singleton is
 * created during class initialisation, which starts the worker thread before any caller can
 * enqueue.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class GaManager {
    public static final String RHC_TAG = "RHC";
    public static final String BOTTOM_BAR_TAG = "btmBar";

    private static final String LOG_TAG = "GaManager";
    private static final boolean DEBUG = false;
    enum SendType {
        SEND_EVENT,
        SEND_VIEW
    }

    private static GaManager instance = new GaManager();

    /**
     * Hand-off point between callers of send and the worker thread; take blocks the worker while
     * the queue is empty.
     */
    private final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
    private Object queueLock = new Object();
    private TaskWorker trackerThread;

    /**
     * Checked by enqueue; while false, tasks are dropped instead of being queued.
     */
    private boolean enabled = true;
    private final String trackingId = "UA-00000000-0";
    /**
     * Created on the first send with a non-null context and reused afterwards; every queued task
     * reads it on the worker thread.
     */
    private ai tracker;

    private GaManager() {
        if (trackerThread == null) {
            trackerThread = new TaskWorker();
            trackerThread.start();
        }
    }

    public static GaManager getInstance() {
        return instance;
    }

    private void logDebug(String text) {
        LogUtils.logDebug(LOG_TAG + " >>> " + text);
    }

    /**
     * Log an event.
     */
    public void sendEvent(final Context context, final String screenName, String detail, HashMap<String, String> extraParams) {
        // screenName becomes the event category and detail becomes its action.
        send(context, screenName, detail, extraParams, SendType.SEND_EVENT);
    }

    /**
     * Log a screen view.
     */
    public void sendView(final Context context, String category, String action, HashMap<String, String> extraParams) {
        send(context, category, action, extraParams, SendType.SEND_VIEW);
    }

    private void send(final Context context, final String category, final String action, final HashMap<String, String> extraParams, final SendType sendType) {
        if ( context == null ) {
            Log.e(LOG_TAG, "Context cannot be null");
            return;
        }

        // Obtained here, before enqueueing, so the Runnable finds a tracker by the time it runs.
        if (tracker == null) {
            tracker = ae.a(context).a(trackingId);
        }

        String detail = "";

        // extraParams is iterated directly, so callers pass a map, which may be empty. Entries
        // with null or empty values are dropped, and the Filter entry is treated as a query string
        // and rewritten into tag:value pairs.
        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            String tag = entry.getKey();
            String value = entry.getValue();

            if (value != null && value.length() > 0) {
                if (!tag.equals("Filter")) {
                    detail += tag + ":" + value + ", ";
                } else {
                    // Example: Filter district_id=5&cuisine_id=3 becomes district_id:5,
                    // cuisine_id:3 and then DistID:5, CsnID:3.
                    detail += mapFilterParams(value.replaceAll("=", ":").replaceAll("&", ", ")) + ", ";
                }
            }
        }

        final String version = "Ver:" + ScreenUtils.getVersionName(context);
        detail += "Lang" + SettingsStore.getCurrentLanguage();
        // Example: extraParams {Page=2}, language en and version 1.0 give {Page:2, Langen,
        // Ver:1.0}; with no usable entries the result is {Langen, Ver:1.0}.
        detail = "{" + detail + ", " + version + "}";
        final String finalDetail = detail;

        enqueue(new Runnable() {
            @Override
            public void run() {
                logDebug("GA Log begin >>>>>>>>>>>> GA_DEBUG " + DEBUG);
                logDebug("GA Catogry = " + category);
                logDebug("GA Action = " + action);
                logDebug("GA Detail = " + finalDetail);

                // In the view branch only action reaches the tracker; category and the built
                // detail are only logged.
                if ( sendType.equals(SendType.SEND_VIEW) ) {
                    logDebug("GA send type = sendView " + action);
                    tracker.b(action);
                    tracker.a(new af.a().a());
                } else {
                    logDebug("GA send type = sendEvent");
                    tracker.a(new af.b()
                            .a(category)
                            .b(action)
                            .c(finalDetail)
                            .a());
                }
            }
        });
    }

    /**
     * English always maps to EN, whatever the region. Otherwise the region id is parsed as an int:
     * 0 gives HK, 1 MO and 2 SZ, any other number stays as its digits, and a null or non-numeric
     * id falls back to HK. Example: region 1, a non-English language and screen Home give MOHome.
     */
    public String prefixWithRegion(String screenName) {
        String regionId = SettingsStore.getCurrentRegion();
        String regionAfterMapping;

        if (SettingsStore.getCurrentLanguage().equals("en")) {
            regionAfterMapping = "EN";
        } else {
            try {
                switch (Integer.valueOf(regionId)) {
                    case 0:
                        regionAfterMapping = "HK";
                        break;
                    case 1:
                        regionAfterMapping = "MO";
                        break;
                    case 2:
                        regionAfterMapping = "SZ";
                        break;
                    default:
                        regionAfterMapping = regionId + "";
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                regionAfterMapping = "HK";
            }
        }

        return regionAfterMapping + screenName;
    }

    /**
     * replace params to specify names before send to GA server
     */
    private String mapFilterParams(String params) {
        // replaceAll takes regex patterns, but none of these names contains a regex metacharacter,
        // so each acts as a plain substring replacement across the whole string.
        params = params
                .replaceAll("district_id", "DistID")
                .replaceAll("landmark_id", "LndID")
                .replaceAll("cuisine_id", "CsnID")
                .replaceAll("dish_id", "DishID")
                .replaceAll("amenity_id", "AmtID")
                .replaceAll("price_range_id", "Price")
                .replaceAll("keyword", "Keywords")
                .replaceAll("search_type", "SchTp");

        return params;
    }

    private void enqueue(final Runnable task) {
        if (enabled) {
            synchronized (queueLock) {
                taskQueue.add(task);
            }
        }
    }

    /**
     * Loops forever: take blocks until a task arrives, and an interrupt is only logged before the
     * loop waits again. Only InterruptedException is caught, so a task must not throw if the
     * worker is to keep running.
     */
    class TaskWorker extends Thread {

        TaskWorker() {
            super("TrackerThread");
        }

        @Override
        public void run() {
            while (true) {
                try {
                    taskQueue.take().run();
                } catch (InterruptedException e) {
                    Log.i(LOG_TAG, e.toString());
                }
            }
        }
    }
}
