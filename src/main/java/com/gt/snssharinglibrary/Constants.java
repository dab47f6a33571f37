/*
 * Integer codes identifying the four sharing channels, numbered from zero.
 */
package com.gt.snssharinglibrary;

public class Constants {

    public static final int FACEBOOK_CODE = 0;
    public static final int TWITTER_CODE = 1;
    public static final int WEIBO_CODE = 2;
    public static final int EMAIL_CODE = 3;
}
