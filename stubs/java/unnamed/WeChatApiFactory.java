// Stands in for the WeChat SDK's WXAPIFactory (named WeChatApiFactory here): talks to the WeChat app only when it is installed.
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class WeChatApiFactory {
	private static final String WECHAT_PACKAGE = "com.tencent.mm";

	public static WeChatApi create(final Context context, final String appId) {
		return new WeChatApi() {

			@Override
			public boolean registerApp(String id) {
				return isWXAppInstalled();
			}

			@Override
			public void unregisterApp() {
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled() || !req.checkArgs()) {
					return false;
				}
				Bundle bundle = new Bundle();
				req.toBundle(bundle);
				Intent intent = new Intent().setComponent(new ComponentName(WECHAT_PACKAGE, WECHAT_PACKAGE + ".plugin.base.stub.WXEntryActivity"));
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean sendResp(BaseResp resp) {
				return false;
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean isWXAppSupportApi() {
				return isWXAppInstalled();
			}

			@Override
			public int getWXAppSupportedApi() {
				return 0;
			}

			@Override
			public boolean openWXApp() {
				Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
				if (intent == null) {
					return false;
				}
				context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, WeChatEventHandler eventHandler) {
				return false;
			}
		};
	}
}
