/*
 * Request and response for showing a media message, both reporting type 4. The request's toBundle
 * builds the media message Bundle first, lets BaseReq add its keys into it, then copies everything
 * into the caller's Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.mm.sdk.openapi.WXMediaMessage;

public class WeChatShowMessage {
	private WeChatShowMessage() {
	}

	public static class ShowMessageReq extends BaseReq {

		public WXMediaMessage mediaMessage;

		public ShowMessageReq() {
		}

		public ShowMessageReq(Bundle bundle) {
			fromBundle(bundle);
		}

		@Override
		public int getType() {
			return 4;
		}

		@Override
		public void toBundle(Bundle bundle) {
			// Because BaseReq writes into the media Bundle here, BaseReq's value wins on a shared
			// key, the reverse of the order in the send request.
			Bundle data = WXMediaMessage.Builder.toBundle(mediaMessage);
			super.toBundle(data);
			bundle.putAll(data);
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			mediaMessage = WXMediaMessage.Builder.fromBundle(bundle);
		}

		@Override
		final boolean checkArgs() {
			// A null message is invalid, and unlike the other request classes no log entry is
			// written.
			return mediaMessage == null ? false : mediaMessage.checkArgs();
		}
	}

	/**
	 * No toBundle or fromBundle override here, so only BaseResp's fields travel in the Bundle.
	 */
	public static class ShowMessageResp extends BaseResp {

		public ShowMessageResp() {
		}

		public ShowMessageResp(Bundle bundle) {
			fromBundle(bundle);
		}

		@Override
		public int getType() {
			return 4;
		}

		@Override
		final boolean checkArgs() {
			return true;
		}
	}
}
