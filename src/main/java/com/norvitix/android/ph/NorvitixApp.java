/*
 * Application object holding process-wide state: the static instance, the current activity, SDK
 * start and stop, a persisted save flag, a registry of DoubleClick banners and a weak
 * splash-screen reference. onCreate resets the token cache and PromptManager and loads the save
 * flag. It starts Baidu Map only when selected and sends an app-start analytics event carrying the
 * best known location. Static getters return null until onCreate has run.
 */
package com.norvitix.android.ph;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.gt.snssharinglibrary.Config;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.splashscreen.SplashScreenActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import unnamed.AdItem;
import unnamed.GaManager;
import unnamed.ApiClient;
import unnamed.BaiduMapHelper;
import unnamed.ScreenUtils;
import unnamed.HockeyLogger;
import unnamed.LogUtils;
import unnamed.PromptManager;
import unnamed.ServiceLocator;

public class NorvitixApp extends Application {
	public static boolean debugMode = false;
	private static boolean reloading = false;
	public static Stack<String> pageStack = new Stack<String>();

	private static NorvitixApp instance;
	private static AndroidProjectFrameworkActivity currentActivity = null;

	private boolean sdkStarted = false;
	private boolean saveEnabled = false;
	private boolean adPaused = false;

	private List<AdItem> banners = new ArrayList<AdItem>();

	public static Context getAppContext() {
		return instance;
	}

	public static NorvitixApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		// Assigned before anything else so getAppContext, used below to read the save flag,
		// already returns this object.
		instance = this;

		super.onCreate();
		HockeyLogger.getInstance().logMessage(
				"====================== Application onCreate ======================");
		long maxMemory = Runtime.getRuntime().maxMemory();
		Log.v("onCreate", "maxMemory:" + Long.toString(maxMemory));
		Log.v("onCreate", "model:" + Build.MODEL);
		LogUtils.logDebug("AndroidProjectApplication onCreate");
		ApiClient.clearCachedToken();
		ScreenUtils.getUuid(this);
		// Clear the PromptManager
		PromptManager.reset();
		// Defaults to false when the key was never written. setSaveEnabled writes the same
		// preference file and key.
		this.saveEnabled = NorvitixApp.getAppContext().
				getSharedPreferences("shared_preference_application_key", MODE_PRIVATE).
				getBoolean("shared_preference_enabled_save_key",false);
		if(BaiduMapHelper.isBaiduMapSelected(this)) {
			Log.d("NorvitixApp", "Baidu Map SDK Manager Init");
			BaiduMapHelper.initMap(this);
		}

		// With no known location both values stay empty strings, so the event always carries Lat
		// and Lng keys.
		String lat = "";
		String lng = "";
		Location location = ServiceLocator.getAppService(this).getBestLocation();
		if(location != null){
			lat = "" + location.getLatitude();
			lng = "" + location.getLongitude();
		}

		HashMap<String, String> optionalData = new HashMap<String, String>();
		optionalData.put("Lat", lat);
		optionalData.put("Lng", lng);
		GaManager.getInstance().sendEvent(this, "Others", "or.app.start", optionalData);

		ScreenUtils.init();
	}

	/**
	 * Guarded by sdkStarted, so repeated calls start the stores once. stopSdk clears the flag so a
	 * later call starts them again. The flag is not synchronized.
	 */
	public void initSdk() {
		if (!sdkStarted) {
			sdkStarted = true;

			ServiceLocator.getPrefsStore().initialize(getAppContext());

			ServiceLocator.getUserStore().start();

			Config.FACEBOOK_PERMISSIONS = new String[] {"email"};
		}
	}

	public void stopSdk() {
		if (sdkStarted) {
			ServiceLocator.getUserStore().stop();
			sdkStarted = false;
		}
	}

	public static AndroidProjectFrameworkActivity getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * Passing null clears the current activity without flushing prompts.
	 */
	public static void setCurrentActivity(AndroidProjectFrameworkActivity activ) {
		currentActivity = activ;

		if (activ != null) {
			// deferred prompts are only flushed once an activity is set
			PromptManager.flushDeferredPrompts();
		}
	}

	//--- banners ---//
	public synchronized void addBanner(String keyInHolder, PublisherAdView adView){
		// A null key or view is ignored. Duplicate keys are kept as separate entries.
		if(keyInHolder != null && adView != null){
			LogUtils.logDebug(">>> Doubleclick : add banner to " + keyInHolder);
			banners.add(new AdItem(keyInHolder, adView));
		}
	}

	public synchronized void removeBanner(String keyInHolder){
		LogUtils.logDebug("DFPHolder : request remove key : "+keyInHolder);
		if (keyInHolder != null){
			// Every entry whose ad unit id equals the key is destroyed and removed. The index
			// steps back after each removal so the element shifted into slot i is still checked.
			// For example, with [A, B, A] and key A, both A entries go and B stays.
			for (int i = 0; i < this.banners.size(); i++) {
				try {
					AdItem adItem = this.banners.get(i);
					String adKeyInHolder = adItem.getAdUnitId();

					if (adKeyInHolder.equals(keyInHolder)) {
						LogUtils.logDebug("DFPHolder : keyInHolder found and start destroy " + adKeyInHolder);
						adItem.getAdView().destroy();
						this.banners.remove(i);
						adItem.setAdUnitId(null);
						adItem.setAdView(null);
						i--;
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	public void setSaveEnabled(boolean b){
		// commit writes synchronously before the cached field changes, so the getter and the
		// stored value agree afterwards.
		NorvitixApp.getAppContext().
				getSharedPreferences("shared_preference_application_key", MODE_PRIVATE).
				edit().
				putBoolean("shared_preference_enabled_save_key", b).
				commit();
		this.saveEnabled = b;
	}

	public boolean getSaveEnabled(){
		return this.saveEnabled;
	}

	public boolean isModelSupported(){
		// Only this one model string is reported as unsupported. A null model counts as supported.
		if(Build.MODEL != null && Build.MODEL.equals("LG-E730"))
			return false;
		return true;
	}

	/**
	 * Held weakly so the application does not keep a finished splash screen in memory.
	 */
	private static WeakReference<SplashScreenActivity> splashScreenRef = null;
	public static void setSplashScreen(SplashScreenActivity splashScreen){
		if(splashScreen == null){
			splashScreenRef = null;
		}else{
			splashScreenRef = new WeakReference<SplashScreenActivity>(splashScreen);
		}
	}

	public static void reloadSplashScreen(final boolean reloading){

		// Does nothing when no splash screen was set or it has been collected. The static
		// reloading flag is updated only when a screen is present.
		final SplashScreenActivity splashScreen = splashScreenRef != null ? splashScreenRef.get() : null;
		if(splashScreen != null){
			Log.d("NorvitixApp", "reload");
			NorvitixApp.reloading = reloading;
			// The token is fetched off the main thread; the splash screen goes on from the main thread.
			splashScreen.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					splashScreen.onAllChecked(reloading);
				}
			});
		}
	}

	public static void reserved(){}

	public boolean isAdPaused() {
		return adPaused;
	}

	public void setAdPaused(boolean adPaused) {
		this.adPaused = adPaused;
	}
}
