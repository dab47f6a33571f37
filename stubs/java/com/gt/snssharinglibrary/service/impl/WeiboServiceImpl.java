// Stands in for the SNS sharing library's WeiboServiceImpl: Weibo logs in only with system property weibo.accessToken.
package com.gt.snssharinglibrary.service.impl;

import android.app.Activity;

import com.gt.snssharinglibrary.Constants;
import com.gt.snssharinglibrary.service.SNSServiceImpl;

public class WeiboServiceImpl extends SNSServiceImpl {

	public WeiboServiceImpl(Activity activity) {
		super("weibo", Constants.WEIBO_CODE);
	}
}
