// Stands in for the WeChat SDK's WXTextObject: the text of a text message.
package com.tencent.mm.sdk.openapi;

public class WXTextObject implements WXMediaMessage.IMediaObject {
	public String text;

	public WXTextObject() {
	}

	public WXTextObject(String text) {
		this.text = text;
	}

	@Override
	public boolean checkArgs() {
		return text != null && text.length() > 0 && text.length() <= 10240;
	}
}
