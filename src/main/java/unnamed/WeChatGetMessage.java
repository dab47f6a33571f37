/*
 * Request and response for the get-message exchange, both reporting type 3 and serialized through
 * Bundles. The request carries nothing beyond what BaseReq stores; the response adds a media
 * message that is written into, and rebuilt from, the same Bundle as the base fields.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.mm.sdk.openapi.WXMediaMessage;

public final class WeChatGetMessage {
	/**
	 * Private constructor: the class only groups the nested types.
	 */
	private WeChatGetMessage(){}
	
	public static class GetMessageReq extends BaseReq {

		public String transaction;
		
		public GetMessageReq() {
		}
		
		/**
		 * Rebuilds the request from a Bundle such as one filled by toBundle.
		 */
		public GetMessageReq(Bundle bundle) {
			fromBundle(bundle);
		}
		
		@Override
		public int getType() {
			return 3;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
		}
		
		@Override
		final boolean checkArgs() {
			return true;
		}
		
	}
	
	public static class GetMessageResp extends BaseResp {
		
		public WXMediaMessage mediaMessage;
		
		public GetMessageResp() {
		}

		public GetMessageResp(Bundle bundle) {
			fromBundle(bundle);
		}
		
		@Override
		public int getType() {
			return 3;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			// Media message keys are added to the same Bundle after BaseResp's keys, so fromBundle
			// can read both from one Bundle.
			bundle.putAll(WXMediaMessage.Builder.toBundle(mediaMessage));
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			mediaMessage = WXMediaMessage.Builder.fromBundle(bundle);
		}

		@Override
		final boolean checkArgs() {
			// A response without a media message fails validation with a log entry; otherwise the
			// message's own checkArgs decides.
			if (mediaMessage == null) {
				WXLog.e("MicroMsg.SDK.GetMessageFromWX.Resp", "checkArgs fail, message is null");
				return false;
			}
			return mediaMessage.checkArgs();
		}
	}
}
