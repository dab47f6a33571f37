/*
 * Receiver passed to WeChatApi.handleIntent, with one callback for requests and one for responses.
 */
package unnamed;

/**
 * Handles requests and responses from WeChat
 * 
 * **/
public interface WeChatEventHandler {
	
	public void onReq(BaseReq req);

	public void onResp(BaseResp resp);
}
