/*
 * Holds shared constants for the WeChat integration: broadcast action strings for registering,
 * unregistering and refreshing the app, media type codes, and the key and action names used for a
 * token.
 */
package unnamed;

public interface WeChatConstants {
	/**
	 * Broadcast action : notify app registration to WeChat
	 * 
	 * **/
	public static final String ACTION_REGISTER_APP = "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER";

	/**
	 * Broadcast action : notify app unregistration to WeChat
	 * 
	 * **/
	public static final String ACTION_UNREGISTER_APP = "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_UNREGISTER";

	/**
	 * Broadcast action : refresh app's information
	 * 
	 * **/
	public static final String ACTION_REFRESH_APP = "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP";

	/**
	 * Media type codes numbered from 0: text, image, music, video, webpage.
	 */
	public static final int TYPE_TEXT = 0;

	public static final int TYPE_IMAGE = 1;

	public static final int TYPE_MUSIC = 2;

	public static final int TYPE_VIDEO = 3;

	public static final int TYPE_WEBPAGE = 4;

	public static final String WX_TOKEN_KEY = "wx_token_key";

	/**
	 * Action for wechat token
	 * 
	 * **/
	public static final String WX_TOKEN_ACTION = "com.tencent.mm.openapi.token";
}
