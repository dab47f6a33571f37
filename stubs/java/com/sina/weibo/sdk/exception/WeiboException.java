// Stands in for the Weibo SDK's WeiboException; its message holds the Weibo API's error text.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

	public WeiboException(String message) {
		super(message);
	}
}
