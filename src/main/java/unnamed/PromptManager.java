/*
 * Serializes the app's prompts through static state so only one shows at a time. showPrompt shows
 * a prompt when none is active and otherwise appends it to pendingPrompts; whoever shows a prompt
 * must call showNextPrompt when it ends, or every later prompt stays pending. A prompt raised with
 * no current activity goes to a deduplicated deferred list that flushDeferredPrompts replays. Once
 * requestQuitApp accepts a type, every other type is dropped. The request and result fields relay
 * an activity result when the prompt appeared over an activity that cannot receive it.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.index.IndexPageActivity;
import com.norvitix.android.ph.activity.splashscreen.SplashScreenActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.PopupLauncher.PopupType;

public class PromptManager {
	private static final String LOG_TAG="PromptMsgHelper";
	public static boolean promptActive = false;
	public static boolean dialogVisible = false;
	public static boolean updateChecked = false;
	public static boolean locationChecked = false;
	public static boolean permissionChecked = false;
	
	/**
	 * isPrompting and currentPrompt are set together when a prompt shows and cleared together by
	 * showNextPrompt.
	 */
	private static boolean isPrompting = false;
	private static PromptType currentPrompt = null;
	
	/**
	 * Prompts raised while one is showing, replayed one at a time in arrival order; duplicates are
	 * kept.
	 */
	private static List<PromptType> pendingPrompts = new ArrayList<PromptType>();
	
	private static PromptType quitAppType = null;
	
	/**
	 * Prompts raised with no current activity; queuePrompt keeps one entry per type, and reset
	 * keeps this list.
	 */
	private static List<PromptType> deferredPrompts = new ArrayList<PromptType>();
	
	/**
	 * True when the prompt was shown over IndexPageActivity; setRequestCode records a code only
	 * while this holds.
	 */
	public static boolean cannotReceiveResult = false;
	private static boolean awaitingResult = false;
	
	private static int requestCode = 0;
	private static int resultCode = 0;
	private static Intent resultIntent = null;
	
	public static boolean enabled = true;
	
	public enum PromptType {
		NoNetwork(10),
		NoToken(11),
		TimeOut(12),
		Maintenance(20),
		SoftUpdate(30),
		HardUpdate(31),
		LanguageSelection(40),
		Ad(50),
		LocationEnable(60),
		LocationUnavailable(61),
		LocationPermission(62);
		
		private int  code;
		
		private PromptType(int code){ 
			this.code = code; 
		}

		public int getCode() { 
			return code; 
		}
		
	};
	
	
	/**
	 * Clears every flag, the pending list and the quit-app type, but deferred prompts survive so
	 * they can still be flushed; requestCode, resultCode and resultIntent also keep their values.
	 */
	public static void reset() {
		Log.d("!!!!!!!", "PromptMsgHelper initiated");
		promptActive = false;
		dialogVisible = false;
		updateChecked = false;
		locationChecked = false;
		permissionChecked = false;
		isPrompting = false;
		currentPrompt = null;
		pendingPrompts = new ArrayList<PromptType>();
		quitAppType = null;
		
		if (deferredPrompts == null) {
			deferredPrompts = new ArrayList<PromptType>();
		}
		
		cannotReceiveResult = false;
		awaitingResult = false;
	}
	
	
	public static boolean isPrompting() {
		return isPrompting;
	}
	
	
	/**
	 * Translates a popup type to its prompt type and enters the normal queue; an unmatched value
	 * is ignored.
	 */
	public static void promptFromPopupType(PopupType popupType) {
			
		PromptType promptType = null;
		
		switch (popupType) {
			case NoInternet:
				promptType = PromptType.NoNetwork;
				break;
			
			case Timeout:
				promptType = PromptType.TimeOut;
				break;
			
			case NoToken:
				promptType = PromptType.NoToken;
				break;
			
			case SystemMaintain:
				promptType = PromptType.Maintenance;
				break;
				
			default:
				break;
		}
		
		
		if (promptType != null) {
			showPrompt(promptType);
		}
	}
	
	
	/**
	 * A prompt is shown only when nothing is showing, otherwise it is queued in pendingPrompts;
	 * with a quit-app type set, any other type is dropped without being queued.
	 */
	public static void showPrompt(PromptType promptType) {
		Log.d(PromptManager.LOG_TAG, "prompt type added: "+promptType.toString());
		
		Log.d(PromptManager.LOG_TAG, "prompt type blocking condition - currentState: "+((currentPrompt == null)?"null":currentPrompt.toString())
				+ "  onPrompt: " + (isPrompting?"true":"false")
				+ "  quitAppState: "+((quitAppType == null)?"null":quitAppType.toString()));
		
		//1st check is there any prompting dialog, if not, prompt now
		if ((currentPrompt == null) && !isPrompting) {
			
			//2nd check if a quit-app prompt is set, only that type may be shown
			if ((quitAppType == null) || (quitAppType.equals(promptType))) {
				AndroidProjectFrameworkActivity currentActivity = NorvitixApp.getCurrentActivity();
				
				// With no current activity the prompt is deferred and the showing state stays
				// clear, so flushDeferredPrompts must replay it later.
				if (currentActivity == null) {
					PromptManager.queuePrompt(promptType);
					return;
				}
				else {
					cannotReceiveResult = (currentActivity instanceof IndexPageActivity);
					Log.d(PromptManager.LOG_TAG, "cannotReceiveResult: "+(cannotReceiveResult?"true":"false")+" ActivityName: "+currentActivity.getClass().getName());
				}
				
				Log.d(PromptManager.LOG_TAG, "prompting type: "+promptType.toString());
				// Marked as showing before the popup starts, so a prompt raised meanwhile is
				// queued instead of stacking a second popup.
				currentPrompt = promptType;
				isPrompting = true;
				
				PopupType popupType = null;
				
				switch (promptType) {
				case NoNetwork:
					popupType = PopupType.NoInternet;
					break;
				
				case TimeOut:
					popupType = PopupType.Timeout;
					break;
				
				case NoToken:
					popupType = PopupType.NoToken;
					break;
				
				case Maintenance:
					popupType = PopupType.SystemMaintain;
					break;
					
				default:
					break;
				}
				
				if (popupType != null) {
					
					PopupLauncher.showPopupForType(NorvitixApp.getCurrentActivity(), popupType);
				}
				else {
					
					// Update prompts record their request code first and use compulsory alerts;
					// the location types are delegated to SettingsStore. Types with no case here
					// still hold the showing state until showNextPrompt.
					switch (promptType) {
					case HardUpdate:
						{
							ShareInfo appVersionShareInfo = SettingsStore.getInstance().appVersionInfo;
							
							PromptManager.setRequestCode(PopupLauncher.REQUEST_HARD_UPDATE);
							PopupLauncher.showCompulsoryAlert(NorvitixApp.getCurrentActivity(), AlertPopupActivity.AlertType.OneBtn, PopupLauncher.REQUEST_HARD_UPDATE, appVersionShareInfo.getDisplayUrl(), 0, null,
									SettingsStore.isEnglish()? R.string.alert_confirm_tc : R.string.alert_confirm_en, null, 0);
						}
						break;
						
					case SoftUpdate:
						{
							ShareInfo appVersionShareInfo = SettingsStore.getInstance().appVersionInfo;
							PromptManager.setRequestCode(PopupLauncher.REQUEST_SOFT_UPDATE);
							PopupLauncher.showCompulsoryAlert(NorvitixApp.getCurrentActivity(), AlertPopupActivity.AlertType.TwoBtn, PopupLauncher.REQUEST_SOFT_UPDATE, appVersionShareInfo.getDisplayUrl(), 0, null,
									SettingsStore.isEnglish()? R.string.alert_confirm_tc : R.string.alert_confirm_en, null, R.string.alert_cancel);
						}
						break;
					
					case LocationEnable:
						{
							SettingsStore.getInstance().showLocationAlertOnce(NorvitixApp.getCurrentActivity());
						}
						break;
						
					case LocationUnavailable:
						{
							SettingsStore.getInstance().onLocationUnavailable(NorvitixApp.getCurrentActivity());
						}
						break;
					
					default:
						break;
					}
				}
			}
		}
		else {
			pendingPrompts.add(promptType);
		}
	}
	
	/**
	 * Frees the showing slot and shows the oldest pending prompt, if any; that prompt may still be
	 * deferred or dropped by the checks in showPrompt.
	 */
	public static void showNextPrompt() {
		currentPrompt = null;
		isPrompting = false;
		
		if ((pendingPrompts == null) || (pendingPrompts.size() == 0)) {
			return;
		}
		
		
		PromptType promptType = pendingPrompts.remove(0);
		
		if (promptType != null) {
			showPrompt(promptType);
		}
	}
	
	public static PromptType getCurrentPrompt() {
		return currentPrompt;
	}
	
	public static boolean isQuitAppSet() {
		return (quitAppType != null); 
	}
	
	
	/**
	 * Accepts only NoNetwork, Maintenance and HardUpdate, and only while no quit-app type is set;
	 * after NoNetwork, a later HardUpdate returns false and NoNetwork stays.
	 */
	public static boolean requestQuitApp(PromptType promptType) {
		
		boolean result = false;
		
		Log.d(PromptManager.LOG_TAG, "quit app type set: "+promptType.toString());
		
		//only the first quit-app request is kept
		if (quitAppType == null) {
			switch (promptType) {
				case NoNetwork:
				case Maintenance:
				case HardUpdate:
					quitAppType = promptType;
					result = true;
					break;
				default:
					break;
			}
		}
		
		return result;
	}
	
	public static void queuePrompt(PromptType prompt)
	{
		if(!deferredPrompts.contains(prompt))
		{
			deferredPrompts.add(prompt);
		}
	}
	
	/**
	 * Replays deferred prompts in list order through showPrompt, so normally the first shows and
	 * the rest land in pendingPrompts. Update prompts first stop the splash screen's redirect when
	 * it is the current activity.
	 */
	public static void flushDeferredPrompts() {
		
		boolean hasPrompt = false;
		for (PromptType prompt : deferredPrompts) {
			
			if(prompt.equals(PromptType.SoftUpdate) || prompt.equals(PromptType.HardUpdate)) {
				AndroidProjectFrameworkActivity currentActivity = NorvitixApp.getCurrentActivity();
				
				if (currentActivity instanceof SplashScreenActivity) {
					((SplashScreenActivity) currentActivity).stopRedirectByForceUpdate();					
				}
			}
			
			showPrompt(prompt);
			hasPrompt = true;
		}
		
		if(hasPrompt)
		{
			deferredPrompts.clear();
		}
	}
	
	public static int getRequestCode() {
		return requestCode;
	}
	
	public static int getResultCode() {
		return resultCode;
	}
	
	public static Intent getResultIntent() {
		return resultIntent;
	}
	
	/**
	 * Records the code and marks a result as awaited only while cannotReceiveResult is true;
	 * otherwise the call does nothing.
	 */
	public static void setRequestCode(int requestCode) {
		if (cannotReceiveResult) {
			Log.d(PromptManager.LOG_TAG, "setRequestCode");
			PromptManager.requestCode = requestCode;
			awaitingResult = true;
		}
	}
	
	/**
	 * Stores the result unconditionally; it stays until overwritten, since neither
	 * didReceiveResult nor reset clears it.
	 */
	public static void setActivityResult(int resultCode, Intent resultIntent) {
		Log.d(PromptManager.LOG_TAG, "setActivityResult");
		PromptManager.resultCode = resultCode;
		PromptManager.resultIntent = resultIntent;
	}
	
	public static void didReceiveResult() {
		Log.d(PromptManager.LOG_TAG, "didReceiveResult");
		cannotReceiveResult = false;
		awaitingResult = false;
	}
	
	/**
	 * True from a recorded request code until didReceiveResult; the stored result is read through
	 * getResultCode and getResultIntent.
	 */
	public static boolean isResultPending() {
		return (cannotReceiveResult && awaitingResult);
	}
	
	/**
	 * Stores in the SettingManagerKey preferences the time at which the update interval ends, in
	 * milliseconds since the epoch; does nothing when no version info is loaded.
	 */
	public static void saveUpdateInterval()
	{
		ShareInfo appVersionShareInfo = SettingsStore.getInstance().appVersionInfo;
		if(appVersionShareInfo == null) return;
		
		SharedPreferences.Editor editor = FileUtil.getPrefs("SettingManagerKey").edit();
		
		// The value from getIcon is a day count: 3 adds 3 × 86400000 = 259200000 ms to now. A
		// non-numeric value makes Long.valueOf throw NumberFormatException, which is not caught
		// here.
		if(!StringUtils.isBlank(appVersionShareInfo.getIcon()))
		{
			// interval is given in days
			editor.putLong("SettingManagerKey.updateInterval", Long.valueOf(appVersionShareInfo.getIcon()) * 86400000L + new Date().getTime());
			editor.commit();
		}		
	}
}
