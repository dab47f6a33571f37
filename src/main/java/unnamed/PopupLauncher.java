/*
 * Starts the app's popup activities for a result and builds dimmed popup windows and loading
 * dialogs. showPopupForType is the path PromptManager takes for network, token, timeout and
 * maintenance prompts: it fills the alert bundle for a PopupType and records the request code in
 * PromptManager before starting the alert activity. The alert helpers differ only in which bundle
 * keys they set, and each falls back to a default OK label.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.popup.BookmarkPopupActivity;
import com.norvitix.android.ph.popup.LanguagePopupActivity;

import java.lang.ref.WeakReference;

public class PopupLauncher {
	
	/**
	 * Request codes for startActivityForResult; each value must stay distinct so a returned result
	 * can be matched to the popup that produced it.
	 */
	public static final int REQUEST_SOFT_UPDATE  	= 1026;
	public static final int REQUEST_HARD_UPDATE  	= 1027;
	
	public static final int REQUEST_CODE_1028		= 1028;
	public static final int REQUEST_CODE_1029		= 1029;
	public static final int REQUEST_CODE_1030		= 1030;
	public static final int REQUEST_CODE_1031		= 1031;
	public static final int REQUEST_CODE_1032		= 1032;  //popup for missing token
	public static final int REQUEST_CODE_1033		= 1033;  //popup for system maintenance
	public static final int REQUEST_CODE_1034		= 1034;
	public static final int REQUEST_CODE_1035		= 1035;
	public static final int REQUEST_CODE_11001      = 11001;
	public static final int REQUEST_CODE_11002      = 11002;
	
	public static final int REQUEST_CODE_1041 		= 1041;
	public static final int REQUEST_CODE_1042		= 1042;
	
    public static final int REQUEST_CODE_1051 = 1051;
	
	/**
	 * Extra key names; the string value, not the constant name, is what goes into an Intent or
	 * Bundle.
	 */
	public static final String ALERT_POPUP_BTN_PRESS_RESULT_KEY = "AlertPopupActivityBtnPressResult";
	
    public static final String SHARE_TEXT_KEY = "share_text";
    public static final String SHARE_DETAIL_KEY = "share_detail";
    public static final String SHARE_POI_ID_KEY = "share_poi_id";
    public static final String SHARE_COUPON_ID_KEY = "share_coupon_id";
    public static final String SHARE_COUPON_TYPE_KEY = "share_coupon_type";
    public static final String SHARE_SOURCE_KEY = "share_source";
	
	public static final int REQUEST_CODE_1000 		= 1000;
	public static final int REQUEST_CODE_1001 		= 1001;
	public static final int REQUEST_CODE_1002 		= 1002;
	public static final int REQUEST_CODE_1003 		= 1003;
	public static final int REQUEST_CODE_1004 		= 1004;
	public static final int REQUEST_CODE_1005 		= 1005;
	public static final int REQUEST_CODE_1006 		= 1006;
	public static final int REQUEST_CODE_1007 		= 1007;
	public static final int REQUEST_CODE_1008 		= 1008;  		//Language Popup
	public static final int REQUEST_CODE_1009 		= 1009;
	public static final int REQUEST_CODE_1010 		= 1010;
	public static final int REQUEST_CODE_1011 		= 1011;
	public static final int REQUEST_CODE_1012 		= 1012;
	
	public static final int REQUEST_CODE_1013 		= 1013;
	public static final int REQUEST_CODE_1014 		= 1014;
	
	public static final int REQUEST_CODE_1015 		= 1015;
	public static final int REQUEST_CODE_1016 		= 1016;
	public static final int REQUEST_CODE_1017 		= 1017;  		//popup for no network
	public static final int REQUEST_CODE_1018 		= 1018;  		//popup for timeout
	public static final int REQUEST_CODE_1019 		= 1019;
	public static final int REQUEST_CODE_1020 		= 1020;
	
	public static final int REQUEST_CODE_1021 		= 1021;
	public static final int REQUEST_CODE_1022 		= 1022;
	public static final int REQUEST_CODE_1023 		= 1023;
	public static final int REQUEST_CODE_1024 		= 1024;
	public static final int REQUEST_CODE_1025 		= 1025;
	
	
	/**
	 * Routes through PromptManager so the popup waits its turn behind any prompt already showing
	 * instead of starting at once.
	 */
	public static void queuePopup(Activity activity, PopupType type)
	{
		PromptManager.promptFromPopupType(type);
	}
	
	/**
	 * Builds the bundle for one of the four PopupType values and starts the alert activity with
	 * that type's request code; for example Timeout sends a title and OK label with no content and
	 * uses 1018.
	 */
	public static void showPopupForType(Activity activity, PopupType type) {
		Intent intent = new Intent(activity, AlertPopupActivity.class);
		Bundle bundle = new Bundle();
		// The enum ordinal is sent, so reordering PopupType constants changes the number the alert
		// activity receives.
		bundle.putInt("popupType", type.ordinal());
		
		int requestType = 0;
		
		switch(type) {
		case NoInternet:
			bundle.putInt("titleResId", R.string.alert_no_network_connection);
			bundle.putInt("contentResId", R.string.alert_please_try_again_later);
			bundle.putInt("okResId", R.string.alert_confirm);
			requestType = PopupLauncher.REQUEST_CODE_1017;
			break;
		case NoToken:
			bundle.putInt("titleResId", R.string.alert_no_network_connection);
			bundle.putInt("contentResId", R.string.alert_please_try_again_later);
			bundle.putInt("okResId", R.string.alert_confirm);
			requestType = PopupLauncher.REQUEST_CODE_1032;
			break;	
		case Timeout:
			bundle.putInt("titleResId", R.string.alert_request_timeout);
			bundle.putInt("okResId", R.string.alert_confirm);
			requestType = PopupLauncher.REQUEST_CODE_1018;
			break;
		case SystemMaintain:
			bundle.putInt("contentResId",R.string.error_maintenancemsg);
			bundle.putInt("okResId", R.string.alert_confirm);
			requestType = PopupLauncher.REQUEST_CODE_1033;
			break;
		// All four PopupType values have cases above; a new value would reach here with no texts
		// and request code 0.
		default:
			break;
		}

		intent.putExtras(bundle);
		
		// PromptManager keeps this code only when the current activity cannot receive results
		// itself, so the result can be handed over later.
		PromptManager.setRequestCode(requestType);
		activity.startActivityForResult(intent, requestType);
	}
	
	/**
	 * Starts the alert activity with both literal texts and resource ids for title, OK and cancel,
	 * passing each pair unchanged.
	 */
	public static void showAlertDialog(Activity activity, AlertPopupActivity.AlertType alertType, 
									   int requestCode,
									   String title, int titleResId,
									   String ok, int okResId,
									   String cancel, int cancelResId) {
		
		int okButtonResId = okResId; 
		// Falls back to the confirm label only when neither an OK string nor an OK resource is
		// given: ok empty with okResId 0 becomes alert_confirm, while ok Yes with okResId 0 keeps
		// 0.
		if (StringUtils.isEmpty(ok) && (okButtonResId == 0)) {
			okButtonResId = R.string.alert_confirm;
		}
		
		
		Intent intent = new Intent(activity, AlertPopupActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("ok", ok);
		bundle.putString("cancel", cancel);
		bundle.putInt("titleResId", titleResId);
		bundle.putInt("okResId", okButtonResId);
		bundle.putInt("cancelResId", cancelResId);
		
		// Without an alert type the key is left out of the bundle rather than set to a default.
		if (alertType != null) {
			bundle.putInt("intAlertType", alertType.getValue());
		}
		
		intent.putExtras(bundle);
		
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Same bundle as showAlertDialog plus compulsory set to true; PromptManager uses it for both
	 * update prompts.
	 */
	public static void showCompulsoryAlert(Activity activity, AlertPopupActivity.AlertType alertType, 
			   int requestCode,
			   String title, int titleResId,
			   String ok, int okResId,
			   String cancel, int cancelResId)
	{
		
		int okButtonResId = okResId; 
		if (StringUtils.isEmpty(ok) && (okButtonResId == 0)) {
			okButtonResId = R.string.alert_confirm;
		}
		
		
		Intent intent = new Intent(activity, AlertPopupActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("ok", ok);
		bundle.putString("cancel", cancel);
		bundle.putInt("titleResId", titleResId);
		bundle.putInt("okResId", okButtonResId);
		bundle.putInt("cancelResId", cancelResId);
		
		//compulsory alert
		bundle.putBoolean("compulsory", true);
		
		if (alertType != null) {
			bundle.putInt("intAlertType", alertType.getValue());
		}
		
		intent.putExtras(bundle);
		
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void showAlertWithContent(Activity activity, AlertPopupActivity.AlertType alertType, 
			   int requestCode,
			   String title, int titleResId,
			   String content, int contentResId,
			   String ok, int okResId,
			   String cancel, int cancelResId) {
	
		// Only this alert helper tolerates a null activity, doing nothing; it also adds content
		// text and a content resource id.
		if (activity != null) {
			int okButtonResId = okResId; 
			if (StringUtils.isEmpty(ok) && (okButtonResId == 0)) {
				okButtonResId = R.string.alert_confirm;
			}
			
			
			Intent intent = new Intent(activity, AlertPopupActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("content", content);
			bundle.putString("ok", ok);
			bundle.putString("cancel", cancel);
			bundle.putInt("titleResId", titleResId);
			bundle.putInt("contentResId", contentResId);
			bundle.putInt("okResId", okButtonResId);
			bundle.putInt("cancelResId", cancelResId);
			
			if (alertType != null) {
				bundle.putInt("intAlertType", alertType.getValue());
			}
			
			intent.putExtras(bundle);
			
			activity.startActivityForResult(intent, requestCode);
		}
	}
	
	/**
	 * Passes the target poi id under the key poiId to the bookmark popup.
	 */
	public static void showBookmarkPopup(Activity activity, int requestCode, String bkmToPoiId)
	{
		Intent intent = new Intent(activity, BookmarkPopupActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("poiId", bkmToPoiId);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Always uses REQUEST_CODE_1008, so results from the language popup arrive under that code.
	 */
	public static void showLanguagePopup(Activity activity)
	{
		Intent intent = new Intent(activity, LanguagePopupActivity.class);
		activity.startActivityForResult(intent, REQUEST_CODE_1008);
	}
	
	/**
	 * Neither a back press nor an outside touch dismisses the dialog, so the caller must dismiss
	 * it; it is returned unshown.
	 */
	public static ProgressDialog createProgressDialog(Context context)
	{
		ProgressDialog progressDialog = new LoadingDialog(context);        
        progressDialog.setMessage(context.getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        
        return progressDialog;
	}
	
	/**
	 * Dims the activity's content view while the popup shows at the centre, and restores it on
	 * dismiss before forwarding to the caller's listener.
	 */
	public static void showDimmedPopup(final Activity activity, PopupWindow popupWindow, final WeakReference<OnDismissListener> dismissListener)
	{
		final View view = activity.findViewById(android.R.id.content);		
		
		// A zero-length animation from 0.5 to 0.5 with fill-after holds the content at half
		// opacity until another animation replaces it.
		AlphaAnimation anim = new AlphaAnimation(0.5f, 0.5f);
		anim.setDuration(0);
		anim.setFillAfter(true);
		view.startAnimation(anim);
		
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		
		// This replaces any dismiss listener already on the popup window, so callers pass theirs
		// here instead of setting it directly.
		popupWindow.setOnDismissListener(new OnDismissListener()
		{			
			@Override
			public void onDismiss() {
				AlphaAnimation anim = new AlphaAnimation(1f, 1f);
				anim.setDuration(0);
				anim.setFillAfter(true);
				view.startAnimation(anim);
				
				// The listener is held weakly, so it may have been collected; it is called only
				// while still reachable.
				if(dismissListener != null && dismissListener.get()!=null)
				{
					dismissListener.get().onDismiss();
				}
				
			}
		});
	}
	
	/**
	 * Each constant carries the request code showPopupForType uses for it, and PromptManager maps
	 * each one to a PromptType.
	 */
	public enum PopupType {
		NoInternet(PopupLauncher.REQUEST_CODE_1017),
		Timeout(PopupLauncher.REQUEST_CODE_1018),
		NoToken(PopupLauncher.REQUEST_CODE_1032),
		SystemMaintain(PopupLauncher.REQUEST_CODE_1033);
		
		private int  code;
		
		private PopupType(int code){ 
			this.code = code; 
		}

		public int getCode() { 
			return code; 
		}
	};
	
}
