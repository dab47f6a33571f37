/*
 * Shows a share popup that sends the text and ShareContent from the launching intent to the
 * clipboard, Facebook, Twitter, Weibo, WhatsApp, WeChat, email, SMS or the system chooser.
 * onCreate sets the SNS library's static Config, creates the three SNS services with this activity
 * as their callback, wires each cell to a share action and reads the extras; an empty poi id
 * switches the screen to coupon mode. Facebook, Twitter and Weibo go through a login whose result
 * reaches logginStatus, which stores the sns code and defers postPendingShare onto the main
 * handler. Twitter and Weibo then open EditShareContentPopupActivity and post the edited text from
 * onActivityResult, and postStatus shows the outcome. Alert popups report back through
 * onActivityResult under request codes 1000, 1041 and 1042.
 */
package com.norvitix.android.ph.popup;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.gt.snssharinglibrary.Config;
import com.gt.snssharinglibrary.pojo.SNSShareDetail;
import com.gt.snssharinglibrary.service.SNSService;
import com.gt.snssharinglibrary.service.SNSServiceCallback;
import com.gt.snssharinglibrary.service.SNSServiceImpl;
import com.gt.snssharinglibrary.service.impl.FacebookService30Impl;
import com.gt.snssharinglibrary.service.impl.WeiboServiceImpl;
import com.gt.snssharinglibrary.util.StringUtil;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity.AlertType;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

import java.util.HashMap;
import java.util.List;

import unnamed.PopupLauncher;
import unnamed.StringUtils;
import unnamed.TwitterServiceImpl;
import unnamed.LogUtils;
import unnamed.WeChatApi;
import unnamed.WeChatSendMessage;
import unnamed.WeChatApiFactory;
import unnamed.AppConfig;
import unnamed.PageViewManager;
import unnamed.SettingsStore;
import unnamed.ShareContent;
import unnamed.GaManager;
import unnamed.Coupon;

/**
 * The sns codes used throughout are 0 for Facebook, 1 for Twitter and 2 for Weibo, as the alert
 * strings chosen in postStatus show.
 */
public class SharePopupActivity extends AndroidProjectFrameworkActivity implements SNSServiceCallback {

    /**
     * Request code for the edit screen started by openEditShareContent; onActivityResult matches
     * it before any other code, so it must differ from the alert codes 1000, 1041 and 1042.
     */
    public final static int SNS_EDIT_REQUEST_CODE = 6001;
    protected final String logTag = "SharePopupActivity";
    /**
     * Values sent as the "share" parameter by trackShareEvent, one per share channel.
     */
    private final static String SNS_NAME_FACEBOOK = "fb";
    private final static String SNS_NAME_TWITTER = "Twitter";
    private final static String SNS_NAME_WEIBO = "Weibo";
    private final static String SNS_NAME_WECHAT_MOMENT = "WeChatMoment";
    private final static String SNS_NAME_WECHAT = "WeChat";
    private final static String SNS_NAME_WHATSAPP = "WhatsApp";
    private TextView titleView;
    PopupShareCell infoCell;
    PopupShareCell facebookCell;
    PopupShareCell twitterCell;
    PopupShareCell weiboCell;
    PopupShareCell whatsappCell;
    PopupShareCell wechatCell;
    PopupShareCell wechatMomentCell;
    PopupShareCell emailCell;
    PopupShareCell smsCell;
    PopupShareCell moreCell;
    private LinearLayout shareGrid;
    private SNSService facebookService;
    private SNSService twitterService;
    private SNSService weiboService;
    private WeChatApi wechatApi;

    /**
     * Filled from the intent extras in onCreate and left null when an extra is absent; an empty
     * poiId selects coupon mode for the title, the text prefixes and the clipboard message.
     */
    private String shareText = null;
    private String poiId = null;
    private String couponId = null;
    private String couponType = null;
    private String shareSource = null;

    /**
     * When this is null, openEditShareContent does nothing, so Twitter and Weibo never reach the
     * edit screen, and Facebook is posted a null SNSShareDetail.
     */
    private ShareContent shareDetail = null;

    /**
     * Created on the thread that builds the activity; it is handed to every login call and used to
     * defer postPendingShare.
     */
    private Handler handler = new Handler();

    /**
     * Holds the sns code of the last successful login until postPendingShare has run; 0 is both
     * the reset value and the Facebook code.
     */
    int pendingSnsCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.popup_share);
        wechatApi = WeChatApiFactory.create(this, AppConfig.wechatAppId);
        wechatApi.registerApp(AppConfig.wechatAppId);
        // These Config fields are static, so the values apply to every use of the library in the
        // process, not only this popup.
        Config.TWITTER_CONSUMER_KEY = AppConfig.twitterConsumerKey;
        Config.TWITTER_CONSUMER_SECRET = AppConfig.thirdPartyAppSecret;
        Config.TWITTER_DIALOG_CLOSE_BTN_RESOURCES_ID = AppConfig.appIconResId;

        Config.WEIBO_CONSUMER_KEY = AppConfig.socialAppId;
        Config.WEIBO_CONSUMER_SECRET = AppConfig.socialAppSecret;
        Config.WEIBO_REDIRECT_URL = AppConfig.websiteUrl;

        // The Facebook service is a shared instance; savedInstanceState is forwarded to it, which
        // pairs with onSaveInstanceState storing the active Session into the same bundle.
        facebookService = FacebookService30Impl.getInstance();
        facebookService.registerSNSServiceCallback(this);
        facebookService.onCreate(this, savedInstanceState);

        twitterService = new TwitterServiceImpl(this);
        twitterService.registerSNSServiceCallback(this);

        weiboService = new WeiboServiceImpl(this);
        weiboService.registerSNSServiceCallback(this);

        shareGrid = (LinearLayout) findViewById(R.id.popup_share_selection_grid);
        findViewById(R.id.popup_close).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.popup_share_title);
        infoCell = (PopupShareCell) findViewById(R.id.popup_share_info);
        infoCell.setOnClickListener(new OnClickListener() {

            @SuppressLint({"NewApi", "ServiceCast"})
            @SuppressWarnings("deprecation")            @Override
            public void onClick(View v) {
                // Before Honeycomb only the older text ClipboardManager exists; from API 11 the
                // content ClipboardManager with ClipData is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(shareText);
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text label", shareText);
                    clipboard.setPrimaryClip(clip);
                }


                // Request code 1000 makes onActivityResult finish the popup once the alert closes;
                // the message depends on whether a coupon (empty poiId) or a restaurant was
                // copied.
                PopupLauncher.showAlertDialog(SharePopupActivity.this, AlertType.OneBtn, 1000, null, StringUtil.isStringEmpty(poiId) ? R.string.share_coupon_is_copied_to_the_clipboard : R.string.share_restaurant_info_is_copied_to_the_clipboard, null, R.string.alert_ok, null, 0);
            }
        });
        facebookCell = (PopupShareCell) findViewById(R.id.popup_share_fb);
        facebookCell.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shareToFacebook();

            }
        });

        twitterCell = (PopupShareCell) findViewById(R.id.popup_share_twitter);
        twitterCell.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shareToTwitter();

            }
        });

        weiboCell = (PopupShareCell) findViewById(R.id.popup_share_weibo);
        weiboCell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeibo();

            }
        });

        whatsappCell = (PopupShareCell) findViewById(R.id.popup_share_whatsapp);
        whatsappCell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWhatsapp();
            }
        });

        wechatCell = (PopupShareCell) findViewById(R.id.popup_share_wechat);
        wechatCell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat();
            }
        });

        wechatMomentCell = (PopupShareCell) findViewById(R.id.popup_share_wechat_momment);
        wechatMomentCell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechatMoment(v);
            }
        });

        emailCell = (PopupShareCell) findViewById(R.id.popup_share_email);
        emailCell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recipients stay empty so the user picks them; in coupon mode the body is the
                // hot-offers intro, a newline, then shareText, and in restaurant mode shareText
                // alone.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("plain/text");
                intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{});
                if (StringUtil.isStringEmpty(poiId)) {
                    String subject = getResources().getString(R.string.share_hot_offers_email_title);
                    String body = String.format("%s\n%s", getResources().getString(R.string.share_hot_offers_email_content), shareText);

                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                } else {

                    String subject = getResources().getString(R.string.share_share_norvitix_restaurant_info);
                    String body = shareText;
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                }
                startActivity(intent);
                // The popup closes right after handing off to the mail app, without waiting for a
                // result.
                SharePopupActivity.this.finish();
            }
        });

        smsCell = (PopupShareCell) findViewById(R.id.popup_share_sms);
        smsCell.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // On a device without telephony the tap does nothing and the popup stays open.
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    if (StringUtil.isStringEmpty(poiId)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setType("vnd.android-dir/mms-sms");
                        String body = String.format("%s\n%s", getResources().getString(R.string.share_hot_offers_sms_content), shareText);
                        intent.putExtra("sms_body", body);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setType("vnd.android-dir/mms-sms");
                        String body = shareText;
                        intent.putExtra("sms_body", body);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });

        moreCell = (PopupShareCell) findViewById(R.id.popup_share_more);
        moreCell.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                shareMore(v);
            }
        });

        // With no extras at all, every share field stays null and the screen behaves as coupon
        // mode.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            shareText = extras.getString("share_text");
            shareDetail = (ShareContent) extras.getParcelable("share_detail");

            poiId = extras.getString("share_poi_id");
            couponId = extras.getString("share_coupon_id");
            couponType = extras.getString("share_coupon_type");
            shareSource = extras.getString("share_source");
        }
        Log.d(logTag, "shareText:" + shareText + ",poiId:" + poiId + ",couponId:" + couponId + ((shareDetail != null) ? "\r\nshareObject:" + shareDetail.toString() : ""));
        // Coupon mode: the title and the copy cell text are switched to their coupon versions.
        if (StringUtil.isStringEmpty(poiId)) {
            titleView.setText(getResources().getString(R.string.share_coupon));
            infoCell.setText(R.string.share_copy_coupon_info);

            // Only the three listed coupon types hide the copy, email and SMS cells; any other
            // parsed type keeps them, and an empty type is not parsed.
            if (!StringUtil.isStringEmpty(couponType)) {
                Coupon.CouponType type = Coupon.parseType(couponType);
                switch (type) {
                    case CouponTypeFreeMobileApp:
                    case VoucherCouponMobileApp:
                    case VoucherCouponHardCopy:
                        infoCell.setVisibility(View.GONE);
                        emailCell.setVisibility(View.GONE);
                        smsCell.setVisibility(View.GONE);
                        break;
                }
            }
        }

        // Weibo is hidden for the listed region codes; currentRegion must not be null, or equals
        // throws here.
        if (AppConfig.currentRegion.equals("sg") || AppConfig.currentRegion.equals("th") || AppConfig.currentRegion.equals("id") || AppConfig.currentRegion.equals("ph") || AppConfig.currentRegion.equals("my") || AppConfig.currentRegion.equals("in")) {
            weiboCell.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        // The Facebook service is told about start before the base class; onStop below forwards to
        // all three services.
        if (facebookService != null) {
            facebookService.onStart();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (facebookService != null) {
            facebookService.onStop();
        }
        if (twitterService != null) {
            twitterService.onStop();
        }
        if (weiboService != null) {
            weiboService.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // finish has already unregistered the Facebook callback, so this repeats it for Facebook
        // and covers Twitter and Weibo.
        super.onDestroy();
        if (facebookService != null) {
            facebookService.unregisterSNSServiceCallback(this);
        }
        if (twitterService != null) {
            twitterService.unregisterSNSServiceCallback(this);
        }
        if (weiboService != null) {
            weiboService.unregisterSNSServiceCallback(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the active Facebook Session is stored; onCreate gives the bundle back to the
        // Facebook service.
        Session.saveSession(Session.getActiveSession(), outState);
    }

    protected void shareToFacebook() {
        SettingsStore.settingsLoaded = true;
        // Facebook always goes through login; the post itself happens only when logginStatus
        // reports success and postPendingShare runs with code 0. The tap is tracked whether or not
        // login succeeds.
        facebookService.login(this, handler, SNSServiceImpl.SNS_LOGIN_TYPE.LOGIN_TYPE_NORMAL_LOGIN);
        trackShareEvent(SNS_NAME_FACEBOOK);
    }

    protected void shareToTwitter() {
        // If already logged in, the edit screen opens at once with buildShareContent; otherwise
        // the login result later opens it with buildDefaultShareContent via postPendingShare.
        if (twitterService.isLogged(this)) {
            openEditShareContent(1, 0, 0, shareDetail == null ? "" : shareDetail.buildShareContent(getBaseContext(), "twitter",false));
        } else {
            twitterService.login(this, handler, SNSServiceImpl.SNS_LOGIN_TYPE.LOGIN_TYPE_NORMAL_LOGIN);
        }
        trackShareEvent(SNS_NAME_TWITTER);
    }

    protected void shareToWeibo() {
        if (weiboService.isLogged(this)) {
            openEditShareContent(2, 0, 0, shareDetail == null ? "" : shareDetail.buildShareContent(getBaseContext(), "weibo",false));
        } else {
            SettingsStore.settingsLoaded = true;
            weiboService.login(this, handler, SNSServiceImpl.SNS_LOGIN_TYPE.LOGIN_TYPE_NORMAL_LOGIN);
        }
        trackShareEvent(SNS_NAME_WEIBO);
    }

    protected void shareToWhatsapp() {
        // The local copy shadows the field so the coupon prefix (hot-offers text, newline,
        // shareText) is not stored back.
        String shareText = this.shareText;

        if (StringUtil.isStringEmpty(poiId)) {
            shareText = String.format("%s\n%s", getResources().getString(R.string.share_hot_offers_sms_content), this.shareText);
        }
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        // Fixing the package limits resolution to WhatsApp, so canResolveIntent returning false
        // means it is not installed.
        i.setPackage("com.whatsapp");
		/* check if whatsapp exist */
        if (canResolveIntent(i)) {
            i.putExtra(Intent.EXTRA_TEXT, shareText);
            Intent j = Intent.createChooser(i, "Share with");
            startActivity(j);
        } else {
            // WhatsApp is not installed; offer to open its store listing
        	SettingsStore.getInstance().appVersionInfo.setType(SettingsStore.getCurrentLanguage());
            // Two-button alert under 1041; onActivityResult opens the WhatsApp store listing when
            // button result 1 comes back.
            PopupLauncher.showAlertDialog(SharePopupActivity.this, AlertType.TwoBtn, 1041, null, R.string.whatsapp_pop_msg, null, R.string.alert_confirm, null, R.string.alert_cancel);
        }
        trackShareEvent(SNS_NAME_WHATSAPP);
    }

    protected void shareToWechat() {
        // The request goes to scene 0 here, while shareToWechatMoment uses scene 1.
        if (wechatApi.isWXAppInstalled()) {
            String shareText = this.shareText;

            if (StringUtil.isStringEmpty(poiId)) {
                shareText = String.format("%s\n%s", getResources().getString(R.string.share_hot_offers_sms_content), this.shareText);
            }
            WXTextObject textObj = new WXTextObject();
            textObj.text = shareText;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = shareText;

            WeChatSendMessage.SendMessageReq req = new WeChatSendMessage.SendMessageReq();
            // The id is "text" followed by the current milliseconds; two requests in the same
            // millisecond would share an id.
            req.requestId = makeUniqueId("text");
            req.mediaMessage = msg;
            req.scene = 0;
            wechatApi.sendReq(req);
        } else {
        	SettingsStore.getInstance().appVersionInfo.setType(SettingsStore.getCurrentLanguage());
        	PopupLauncher.showAlertDialog(SharePopupActivity.this, AlertType.TwoBtn, 1042, null, R.string.wechat_pop_msg, null, R.string.alert_confirm, null, R.string.alert_cancel);
        }
        trackShareEvent(SNS_NAME_WECHAT);
    }

    private void shareToWechatMoment(View v) {
        if (wechatApi.isWXAppInstalled()) {
            try {
                // Unlike shareToWechat, no coupon prefix is added, so coupon mode posts the bare
                // shareText.
                WXTextObject textObj = new WXTextObject(shareText);
                WXMediaMessage msg = new WXMediaMessage(textObj);
                msg.description = shareText;

                WeChatSendMessage.SendMessageReq req = new WeChatSendMessage.SendMessageReq();
                req.requestId = "text" + String.valueOf(System.currentTimeMillis());
                req.mediaMessage = msg;
                req.scene = 1;
                wechatApi.sendReq(req);
            } catch (Exception e) {
                // Any failure while building or sending is swallowed; the event is still tracked
                // below.
                e.getStackTrace();
            }
        } else {
        	SettingsStore.getInstance().appVersionInfo.setType(SettingsStore.getCurrentLanguage());
        	PopupLauncher.showAlertDialog(SharePopupActivity.this, AlertType.TwoBtn, 1042, null, R.string.wechat_pop_msg, null, R.string.alert_confirm, null, R.string.alert_cancel);
        }
        trackShareEvent(SNS_NAME_WECHAT_MOMENT);
    }

    /**
     * The chooser is titled with the activity title, and the popup finishes even if starting the
     * chooser threw.
     */
    protected void shareMore(View v) {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_friends));
            i.putExtra(Intent.EXTRA_TEXT, shareText);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(i, getTitle()));

        } catch (Exception e) {
            e.getStackTrace();
        }
        finish();
    }

    // utility methods
    private boolean canResolveIntent(Intent intent) {
        // Flag 0 asks for all matching activities; a null or empty list counts as not resolvable.
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    /**
     * A null prefix gives just the milliseconds; otherwise the prefix is prepended, e.g. "text"
     * plus the current time.
     */
    private String makeUniqueId(String s) {
        if (s == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return s + System.currentTimeMillis();
    }

    @Override
    public void finish() {
        // Every exit through finish reports RESULT_OK to the caller, including the close button
        // and the finish after a result alert.
        if (facebookService != null) {
            facebookService.unregisterSNSServiceCallback(this);
        }
        setResult(RESULT_OK);
        Log.d(logTag, "finish");
        super.finish();
    }

    @Override
    protected void reload() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A missing button extra defaults to 1, so it is treated the same as the confirm button
        // and opens the store listing; data must not be null for this result.
        if (requestCode == 1041 && resultCode == RESULT_OK) {
            switch (data.getIntExtra("AlertPopupActivityBtnPressResult", 1)) {
                case 1:
                    PageViewManager.openStoreListing(this, "com.whatsapp", false);
                    break;
            }
        }

        if (requestCode == 1042 && resultCode == RESULT_OK) {
            switch (data.getIntExtra("AlertPopupActivityBtnPressResult", 1)) {
                case 1:
                	PageViewManager.openStoreListing(this, "com.tencent.mm", false);
                    break;
            }
        }
        
        // Edited text is posted only for snsCode 1 or 2 and only when non-empty; a cancelled edit,
        // empty text or missing code (-1) posts nothing.
        if(SNS_EDIT_REQUEST_CODE == requestCode){
        	if(RESULT_OK == resultCode){

				String content = data.getStringExtra("content");
				if (!StringUtil.isStringEmpty(content)) {
					SNSShareDetail snsShareDetail = new SNSShareDetail(content);

					int code = data.getIntExtra("snsCode", -1);
					switch (code) {
					case 1:
						twitterService.post(this, snsShareDetail);
						break;
					case 2:
						SettingsStore.settingsLoaded = true;
						weiboService.post(this, snsShareDetail);
						break;

					}

				}
			}
        }else{
	        // All other results, including the services' own login flows, go to the Facebook and
	        // Weibo services; 1000 then closes the popup after any result alert.
	        if (facebookService != null) {
	            facebookService.onActivityResult(this, requestCode, resultCode, data);
	        }
	        if (weiboService != null) {
	        	weiboService.onActivityResult(this, requestCode, resultCode, data);
	        }
	        if (requestCode == 1000) {
	            finish();
	        }
        }
    }

    /**
     * With a coupon id, a "user.share.coupon" event with CpnID, CpnTp and share is sent and the
     * method returns; otherwise a POI event with POIID, share and, when present, sr. For example
     * couponId "c1" and sns "fb" give user.share.coupon {CpnID:c1, CpnTp:<type>, share:fb}.
     */
    private void trackShareEvent(String sns) {
        LogUtils.logDebug(logTag + " >>> trackGAEvent");

        final String shareEvent = "user.share.poi";
        HashMap<String, String> eventParams = new HashMap<String, String>();

        if(!StringUtils.isEmpty(couponId)) {
            eventParams.put("CpnID", couponId);
            eventParams.put("CpnTp", couponType);
            eventParams.put("share", sns);
            GaManager.getInstance().sendEvent(this, "User Related", "user.share.coupon", eventParams);
            
            return;
        }

        eventParams.put("POIID", poiId);
        eventParams.put("share", sns);

        if (!StringUtil.isStringEmpty(shareSource))
            eventParams.put("sr", shareSource);
        GaManager.getInstance().sendEvent(this, "User Related", shareEvent, eventParams);
    }

    @Override
    public void logginStatus(int snsCode, boolean isSuccessLogin, Object errorObject) {
        // A failed login is only logged; the user sees no alert and the popup stays open.
        Log.d(logTag, "snsCode:" + snsCode + ",isSuccessLogin:" + isSuccessLogin + ",errorObject:" + errorObject);
        if (isSuccessLogin) {
            setPendingSnsCode(snsCode);
            // Deferring through the handler runs the share after this callback returns, on the
            // handler's thread; the code is cleared only after postPendingShare has read it.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    postPendingShare();
                    clearPendingSnsCode();
                }
            });

        }
    }

    private void setPendingSnsCode(int snsCode) {
        pendingSnsCode = snsCode;
    }

    private void clearPendingSnsCode() {
        pendingSnsCode = 0;
    }

    public void postPendingShare() {
        if (pendingSnsCode == 0) {
            // The Facebook path forces the library's global sharing type to the web dialog before
            // posting.
            Config.facebook30SharingType = Config.SHARING_TYPE.WEB_DIALOG;

            SNSShareDetail snsShareDetail = null;
            if (shareDetail != null) {
                // Coupon details post title, a fixed caption, "name description", link and
                // imageUrl; any other source posts name, caption, description, link and picture.
                if (shareDetail.getShareSource().equals(ShareContent.ShareSource.ShareFromCouponDetail)) {
                    final String messageForDebug = String.format("SNSShareDetail params: \n%s\n%s\n%s\n%s\n%s\n",
                            shareDetail.title, "www.dining-guide.example", String.format("%s %s", shareDetail.name, shareDetail.description), shareDetail.link, shareDetail.imageUrl);
                    Log.d(logTag, messageForDebug);
                    snsShareDetail = new SNSShareDetail(shareDetail.title, "www.dining-guide.example", String.format("%s %s", shareDetail.name, shareDetail.description), shareDetail.link, shareDetail.imageUrl, null, null, null);
                } else {
                    final String messageForDebug = String.format("SNSShareDetail params: \n%s\n%s\n%s\n%s\n%s\n",
                            shareDetail.name, shareDetail.caption, shareDetail.description, shareDetail.link, shareDetail.picture);
                    Log.d(logTag, messageForDebug);
                    snsShareDetail = new SNSShareDetail(shareDetail.name, shareDetail.caption, shareDetail.description, shareDetail.link, shareDetail.picture, null, null, null);
                }
            }
            SettingsStore.settingsLoaded = true;
            // snsShareDetail is still null here when no ShareContent was passed.
            facebookService.post(this, snsShareDetail);
        }

        if (pendingSnsCode  == 1) {
			// After a fresh login, Twitter and Weibo open the edit screen with
			// buildDefaultShareContent rather than buildShareContent.
			openEditShareContent(1, 0, 0, shareDetail == null ? "" : shareDetail.buildDefaultShareContent(getBaseContext(), "twitter"));
        }
        
        if (pendingSnsCode == 2) {
			openEditShareContent(2, 0, 0, shareDetail == null ? "" : shareDetail.buildDefaultShareContent(getBaseContext(), "weibo"));
        }
    }

	@Override
	public void postStatus(int snsCode, boolean isSuccessPost, Object errorObject) {
		Log.d(logTag, "snsCode:" + snsCode + ",isSuccessPost:" + isSuccessPost + ",errorObject:" + errorObject);
		// Only codes 0, 1 and 2 show an alert; every alert uses 1000, so dismissing it closes the
		// popup through onActivityResult.
		switch (snsCode) {
			case 0: {
				// A cancelled Facebook operation shows nothing and leaves the popup open.
				if (!(errorObject instanceof FacebookOperationCanceledException)) {
					PopupLauncher.showAlertDialog(SharePopupActivity.this, AlertType.OneBtn, 1000, null, isSuccessPost ? R.string.share_share_success_facebook : R.string.share_share_fail_facebook, null, R.string.alert_ok, null, 0);
				}
			}
				break;
			case 1: {
				PopupLauncher.showAlertDialog(SharePopupActivity.this, AlertType.OneBtn, 1000, null, isSuccessPost ? R.string.share_share_success_twitter : R.string.share_share_fail_twitter, null, R.string.alert_ok, null, 0);
			}
				break;
			case 2: {
				// The Weibo error message is parsed as JSON; if error_code's text contains
				// "20017", e.g. {"error_code":20017} gives "20017", the post is shown as
				// successful. A message that is not a JSON object throws, is caught, and the
				// failure alert is shown.
				if(errorObject instanceof WeiboException){
					WeiboException weiboException = (WeiboException)errorObject;
					String sinaAPIReturnStr = weiboException.getMessage();
					Log.d(logTag, sinaAPIReturnStr);
					try{
						Gson gson = new Gson();
						JsonElement element = gson.fromJson (sinaAPIReturnStr, JsonElement.class);
						if(null != element){
							JsonObject json = element.getAsJsonObject();
							JsonElement errorCodeElement = null;
							Log.d(logTag, json.toString());
							errorCodeElement = json.get("error_code");
							Log.d(logTag, errorCodeElement.toString());
							if(null != errorCodeElement){
								String errorCode = errorCodeElement.toString();
								Log.d(logTag, errorCode);
								// a repeated post is reported as an error but counts as shared
								if(!StringUtil.isStringEmpty(errorCode) && errorCode.contains("20017")){
									isSuccessPost = true;
								}
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				PopupLauncher.showAlertDialog(SharePopupActivity.this, AlertType.OneBtn, 1000, null, isSuccessPost ? R.string.share_share_success_weibo : R.string.share_share_fail_weibo, null, R.string.alert_ok, null, 0);
			}
				break;
		}
	}

    /**
     * Nothing happens when shareDetail is null. showLink is set for restaurant-detail shares; for
     * other sources hasLink is set when link is non-empty; either one picks the subtitle that
     * mentions a link. Code 2 gets the Weibo title and any other code the Twitter one.
     */
    private void openEditShareContent(int snsCode, int titleId, int hintId, String content){
    	if (shareDetail != null) {
    		boolean showLink = false;
    		boolean hasLink = false;
    		if (shareDetail.getShareSource().equals(ShareContent.ShareSource.ShareFromRestaurantDetail)) {
    			showLink = true;
    		}
    		if (!showLink) {
    			if(!StringUtil.isStringEmpty(shareDetail.link)){
    				hasLink = true;
    			}
    		}
    		String link = shareDetail.getShareLink();
    		Intent intent = new Intent(this,EditShareContentPopupActivity.class);
			
    		Bundle bundle = new Bundle();
    		bundle.putString("title", getResources().getString(2 == snsCode  ? R.string.share_connect_to_weibo : R.string.share_connect_to_twitter));
			bundle.putString("desc", getResources().getString(showLink || hasLink ? R.string.share_share_light_box_view_sub_title_with_link : R.string.share_share_light_box_view_sub_title));
			bundle.putString("content", content);
			bundle.putString("link", link);
			bundle.putInt("snsCode", snsCode);
			intent.putExtras(bundle);
			
			startActivityForResult(intent, SNS_EDIT_REQUEST_CODE);
    	
    	}
    }
    
	/**
	 * The remaining callbacks are required by SNSServiceCallback and are left empty.
	 */
	@Override
	public void getProfileStatus(int snsCode, boolean isSuccessGetProfile, Object errorObject) {
	}

	@Override
	public void loggoutStatus(int snsCode, boolean isSuccessLogout, Object errorObject) {
	}

	@Override
	public void getFeedsStatus(boolean isSuccessGetMoreFeeds, Object errorObject, Object feeds) {
	}

	@Override
	public void likeFeedStatus(boolean isSuccessLikeFeeds, Object errorObject, Object feeds) {
	}

	@Override
	public void getFriendsStatus(boolean isSuccessGetFriends, Object errorObject, Object friends) {
	}

	@Override
	public void requestPublishPermissionStatus(boolean allowPublish, int snsCode) {
	}
}
