// Stands in for the SNS sharing library's Config: process-wide settings the app writes before using the services.
package com.gt.snssharinglibrary;

public class Config {

	public enum SHARING_TYPE {
		PLAIN_TEXT, WEB_DIALOG
	}

	public static String[] FACEBOOK_PERMISSIONS = new String[0];
	public static boolean SHOW_LOADING_DIALOG = false;
	public static SHARING_TYPE facebook30SharingType = SHARING_TYPE.PLAIN_TEXT;

	public static String TWITTER_CONSUMER_KEY;
	public static String TWITTER_CONSUMER_SECRET;
	public static int TWITTER_DIALOG_CLOSE_BTN_RESOURCES_ID;

	public static String WEIBO_CONSUMER_KEY;
	public static String WEIBO_CONSUMER_SECRET;
	public static String WEIBO_REDIRECT_URL;
}
