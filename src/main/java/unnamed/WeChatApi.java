/*
 * Declares the calls an app uses to talk to WeChat: registering its app id, sending requests and
 * responses built from BaseReq and BaseResp subclasses, checking whether the WeChat app is
 * installed and which API level it supports, and handing incoming intents to a WeChatEventHandler.
 */
package unnamed;

import android.content.Intent;

/**
 * WeChat OpenApi
 * 
 * **/
public interface WeChatApi {    
    /**
     * Register App
     * 
     * @param appId AppId for WeChat
     * 
     * **/
    boolean registerApp( String appId );

    /**
     * 
     * UnRegister App
     * 
     * **/
    void unregisterApp( );

    /**
     * Send a Request to WeChat
     * 
     * **/
    boolean sendReq( BaseReq req );

    /**
     * Send a Response to WeChat
     * 
     * @param resp The Response to Send
     * 
     * **/
    boolean sendResp( BaseResp resp );

    boolean isWXAppInstalled( );

    boolean isWXAppSupportApi( );

    int getWXAppSupportedApi( );
    
    boolean openWXApp( );
    
    /**
     * Handle Intent
     * 
     * **/
    boolean handleIntent( Intent intent, WeChatEventHandler eventHandler );
}
