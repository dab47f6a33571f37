/*
 * Process-wide singleton that obtains a GCM registration ID, caches it in shared preferences with
 * the app version code and an expiry a week ahead, and reports it to an ErrorListener.
 * containsItem is the entry point. Given a ContextTextPair, it reuses a stored ID if one exists
 * for the same version and has not expired. Otherwise it starts an AsyncTask that checks Play
 * Services on the UI thread, registers in the background, saves the ID and reports through the
 * listener. Results are dropped when no listener is set, so setErrorListener should come first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.gt.snssharinglibrary.util.StringUtil;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.norvitix.android.ph.NorvitixApp;

import java.io.IOException;

/**
 * Singleton that manages the device's GCM registration ID.
 */
public class GcmRegistrationManager implements ListenerRegistry
{

    /**
     * Together with PROPERTY_REG_ID, these keys hold the stored ID, the version code it was
     * obtained under and its expiry time.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String PROPERTY_SERVER_EXPIRATION_TIME = "onServerExpirationTimeMs";

    /**
     * 1000 ms × 3600 × 24 × 7 = 604,800,000 ms, seven days.
     */
    private static final long REGISTRATION_EXPIRY_MS = 1000L * 3600 * 24 * 7;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static GcmRegistrationManager instance;
    private static final String PROPERTY_REG_ID = "registration_id";

    /**
     * Fetched on the first background registration and reused afterwards.
     */
    GcmCore gcmCore;

    /**
     * Receives both the ID and failures; when null, neither is reported.
     */
    ErrorListener listener;

    static public GcmRegistrationManager getInstance()
    {
        if (instance == null)
        {
            instance = new GcmRegistrationManager();
        }
        return instance;
    }

    private GcmRegistrationManager()
    {
    }

    @Override
    public ErrorListener getErrorListener()
    {
        return listener;
    }

    @Override
    public void setErrorListener(ErrorListener errorListener)
    {
        listener = errorListener;
    }

    /**
     * Accepts only a ContextTextPair of context and sender ID, and returns true for it at once. A
     * stored valid ID goes to onStatusMessage synchronously; otherwise the result arrives later
     * through the listener.
     */
    @Override
    public boolean containsItem(Object o)
    {
        boolean containsItem = false;
        if (o instanceof ContextTextPair)
        {
            ContextTextPair contextTextPair = (ContextTextPair) o;
            final Context context = contextTextPair.getContext();
            final String senderId = contextTextPair.getText();
            LogUtils.logDebug("registering device (senderId = " + senderId + ")");

            // Check registration ID and register if necessary
            String regid = getRegistrationId(context);
            if (StringUtil.isStringEmpty(regid))
            {
                AsyncTask<String, Void, String> asyncTask = new AsyncTask<String, Void, String>()
                {
                    @Override
                    protected void onPreExecute()
                    {
                        // cancel(true) in onPreExecute keeps doInBackground from running and
                        // routes completion to onCancelled, so the listener gets neither callback.
                        if (!checkPlayServices(context))
                        {
                            cancel(true);
                        }
                    }

                    @Override
                    protected String doInBackground(String... params)
                    {
                        try
                        {
                            if (gcmCore == null)
                            {
                                gcmCore = GcmCore.getInstance(context);
                            }
                            // register runs on the background thread, so a blocking call here does
                            // not hold up the UI.
                            String registrationId = gcmCore.register(senderId);
                            if (StringUtil.isStringEmpty(registrationId))
                                return null;
                            // Persist the regID - no need to register again.
                            SharedPreferences.Editor editor = getGcmPreferences(context).edit();
                            editor.putString(PROPERTY_REG_ID, registrationId);
                            editor.putInt(PROPERTY_APP_VERSION, getAppVersion(context));
                            // The expiry is measured from when the ID is saved: the current time
                            // plus seven days.
                            editor.putLong(PROPERTY_SERVER_EXPIRATION_TIME, System.currentTimeMillis() + REGISTRATION_EXPIRY_MS);
                            // commit writes synchronously, which is acceptable on this background
                            // thread.
                            editor.commit();
                            return registrationId;
                        }
                        catch (IOException ex)
                        {
                            LogUtils.logDebug("Error: " + ex.getMessage());
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(String result)
                    {
                        // Runs on the UI thread. A null or empty result, whether from a failed
                        // registration or an IOException, becomes onError with code 0.
                        if (listener != null)
                        {
                            if (StringUtil.isStringEmpty(result))
                            {
                                listener.onError(new CodedException(0, "registration fail"));
                            }
                            else
                            {
                                listener.onStatusMessage(result);
                            }
                        }
                    }
                };
                // The task does not read its parameters, so these nulls only satisfy the varargs
                // call.
                String[] params = {null, null, null};
                if (!(asyncTask instanceof AsyncTask))
                {
                    asyncTask.execute(params);
                }
                else
                {
                    AsyncTaskInstrumentation.execute((AsyncTask) asyncTask, params);
                }
            }
            else
            {
                if (listener != null)
                {
                    // A cached ID is reported synchronously on the caller's thread, before
                    // containsItem returns.
                    listener.onStatusMessage(regid);
                }
            }
            // Returns true for any ContextTextPair, whether or not registration later succeeds.
            containsItem = true;
        }
        return containsItem;
    }

    @Override
    public boolean isItemEnabled(Object o)
    {
        if (o instanceof ContextHolder)
        {
            ContextHolder contextHolder = (ContextHolder) o;
            Context context = contextHolder.getContext();
        }
        // Returns false for every argument.
        return false;
    }

    /**
     * Checks that Google Play Services is available. If it is not, shows the
     * recovery dialog when the error is user-recoverable, otherwise finishes
     * the activity.
     */
    private boolean checkPlayServices(Context context)
    {
        int resultCode = PlayServicesChecker.isGooglePlayServicesAvailable(context);
        // Any nonzero result is treated as unavailable.
        if (resultCode != 0)
        {
            if (PlayServicesChecker.isUserRecoverableError(resultCode))
            {
                // Both branches cast context to Activity, so a non-Activity context throws
                // ClassCastException when Play Services is unavailable.
                PlayServicesChecker.getErrorDialog(resultCode, ((Activity) context), 9000).show();
            }
            else
            {
                ((Activity) context).finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Gets the current registration ID for application on GCM service, if there
     * is one.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    private String getRegistrationId(Context context)
    {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.length() == 0)
        {
            LogUtils.logDebug("Registration not found.");
            return "";
        }
        // A stored ID is discarded after an app update or once it has expired.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion || isRegistrationExpired(context))
        {
            LogUtils.logDebug("App version changed or registration expired.");
            return "";
        }
        return registrationId;
    }

    /**
     * @return the preferences file named after this class.
     */
    final SharedPreferences getGcmPreferences(Context context)
    {
        // Always reads the same file from the application instance, so stored values are shared
        // across every context passed in.
        return NorvitixApp.getInstance().getSharedPreferences(GcmRegistrationManager.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    static int getAppVersion(Context context)
    {
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException ex)
        {
            // Wrapped as unchecked, so callers such as getRegistrationId need no catch.
            throw new RuntimeException("Could not get package name: " + ex);
        }
    }

    private boolean isRegistrationExpired(Context context)
    {
        final SharedPreferences prefs = getGcmPreferences(context);
        // The default of -1 means a missing expiry is always in the past, so the registration
        // counts as expired.
        long expirationTime = prefs.getLong(PROPERTY_SERVER_EXPIRATION_TIME, -1);
        return System.currentTimeMillis() > expirationTime;
    }

}
