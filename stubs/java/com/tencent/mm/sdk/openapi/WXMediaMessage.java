// Stands in for the WeChat SDK's WXMediaMessage: a message and its Builder that writes it to and reads it from a Bundle (text messages only).
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class WXMediaMessage {

	public interface IMediaObject {

		boolean checkArgs();
	}

	public String description;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/**
	 * Checks only the media object; the WeChat SDK also rejects an over-long title or description
	 * or a too-large thumbnail.
	 */
	public boolean checkArgs() {
		return mediaObject != null && mediaObject.checkArgs();
	}

	public static class Builder {

		public static Bundle toBundle(WXMediaMessage message) {
			Bundle bundle = new Bundle();
			if (message != null) {
				bundle.putString("_wxobject_description", message.description);
				if (message.mediaObject instanceof WXTextObject) {
					bundle.putString("_wxtextobject_text", ((WXTextObject) message.mediaObject).text);
				}
			}
			return bundle;
		}

		public static WXMediaMessage fromBundle(Bundle bundle) {
			WXMediaMessage message = new WXMediaMessage();
			message.description = bundle.getString("_wxobject_description");
			if (bundle.containsKey("_wxtextobject_text")) {
				message.mediaObject = new WXTextObject(bundle.getString("_wxtextobject_text"));
			}
			return message;
		}
	}
}
