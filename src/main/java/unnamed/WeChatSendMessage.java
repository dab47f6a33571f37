/*
 * Request and response for sending content, both reporting type 2 and serialized through Bundles.
 * The request carries a media message and a scene choosing session or timeline; the response has
 * nothing beyond BaseResp.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.mm.sdk.openapi.WXMediaMessage;

/**
 * Send Message to WeChat
 * 
 * 
 * **/
public class WeChatSendMessage {
	private WeChatSendMessage() {
	}

	public static class SendMessageReq extends BaseReq {
		/**
		 * session
		 * 
		 * **/
		public final static int SCENE_SESSION = 0;

		/**
		 * timeline
		 * 
		 * **/
		public final static int SCENE_TIMELINE = 1;

		public WXMediaMessage mediaMessage;

		/**
		 * Current scene
		 * SCENE_SESSION
		 * SCENE_TIMELINE
		 * 
		 * **/
		public int scene;

		public SendMessageReq() {
		}

		public SendMessageReq(Bundle bundle) {
			fromBundle(bundle);
		}

		@Override
		public int getType() {
			return 2;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			// BaseReq keys are written first, then the media message keys, so a shared key would
			// end up with the media message's value; fromBundle reads from the same flat Bundle.
			bundle.putAll(WXMediaMessage.Builder.toBundle(mediaMessage));
			bundle.putInt("_wxapi_sendmessagetowx_req_scene", scene);
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			mediaMessage = WXMediaMessage.Builder.fromBundle(bundle);
			// getInt returns 0, which is SCENE_SESSION, when the key is absent.
			scene = bundle.getInt("_wxapi_sendmessagetowx_req_scene");
		}

		@Override
		final boolean checkArgs() {
			// A null message fails with a log entry; otherwise the message validates itself, and
			// scene is not checked, so values other than 0 or 1 pass.
			if (mediaMessage == null) {
				WXLog.e("MicroMsg.SDK.SendMessageToWX.Req",
						"checkArgs fail ,message is null");
				return false;
			}
			return mediaMessage.checkArgs();
		}
	}

	public static class SendMessageResp extends BaseResp {

		public SendMessageResp() {
		}

		public SendMessageResp(Bundle bundle) {
			fromBundle(bundle);
		}

		@Override
		public int getType() {
			return 2;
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
			// Always valid because the response adds no fields of its own.
			return true;
		}
	}
}
