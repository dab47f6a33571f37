// Stands in for Facebook SDK 3's FacebookOperationCanceledException: the user did not go through with a login or post.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {

	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
