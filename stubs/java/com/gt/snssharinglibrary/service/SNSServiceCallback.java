// Stands in for the SNS sharing library's SNSServiceCallback: results of the service calls.
package com.gt.snssharinglibrary.service;

public interface SNSServiceCallback {

	void logginStatus(int snsCode, boolean isSuccess, Object data);

	void loggoutStatus(int snsCode, boolean isSuccess, Object data);

	void getProfileStatus(int snsCode, boolean isSuccess, Object data);

	void postStatus(int snsCode, boolean isSuccess, Object data);

	void getFeedsStatus(boolean isSuccess, Object data, Object feeds);

	void getFriendsStatus(boolean isSuccess, Object data, Object friends);

	void likeFeedStatus(boolean isSuccess, Object data, Object feeds);

	void requestPublishPermissionStatus(boolean allowPublish, int requestCode);
}
