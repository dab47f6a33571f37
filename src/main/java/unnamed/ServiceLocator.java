/*
 * Holds one lazily created instance of each service in static fields. Each getter builds its
 * implementation on the first call and returns that same object on every later call. Getters that
 * take an argument use it only on that first call, so a different object passed later is ignored.
 */
package unnamed;

import android.app.Application;

import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.broadcast.ConnectivityBroadcastReceiver;

public class ServiceLocator {
    private static XmlApiClient repository;
    private static ContextInitializable prefsStore;
    private static TaskQueue userStore;
    private static LocaleManager locationStore;
    private static DialogPresenter cacheStore;
    private static ActivityTracker configStore;
    private static LocationProvider appService;
    private static ConnectivityBroadcastReceiver connectivityReceiver;

    /**
     * Returns an AppRepositoryImpl typed as XmlApiClient, built with the app object passed first.
     */
    public static XmlApiClient getRepository(NorvitixApp context) {
        if (repository == null)
            repository = new AppRepositoryImpl(context);
        return repository;
    }

    public static ContextInitializable getPrefsStore() {
        if (prefsStore == null)
            prefsStore = new ImageDirectoryInitializer();
        return prefsStore;
    }

    public static TaskQueue getUserStore() {
        if (userStore == null)
            userStore = new UserStoreImpl();
        return userStore;
    }

    public static LocaleManager getLocationStore() {
        if (locationStore == null)
            locationStore = new LocationStoreImpl();
        return locationStore;
    }

    public static DialogPresenter getCacheStore() {
        if (cacheStore == null)
            cacheStore = new CacheStoreImpl();
        return cacheStore;
    }

    public static ActivityTracker getConfigStore() {
        if (configStore == null)
            configStore = new ActivityMonitor();
        return configStore;
    }

    /**
     * Creates a LocationTracker with the first Application passed.
     */
    public static LocationProvider getAppService(Application context) {
        if (appService == null)
            appService = new LocationTracker(context);
        return appService;
    }

}
