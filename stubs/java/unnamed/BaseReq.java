// Stands in for the WeChat SDK's BaseReq: a request to WeChat, written to a Bundle.
package unnamed;

import android.os.Bundle;

public abstract class BaseReq {
	public String requestId;

	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt("_wxapi_command_type", getType());
		bundle.putString("_wxapi_basereq_transaction", requestId);
	}

	public void fromBundle(Bundle bundle) {
		requestId = bundle.getString("_wxapi_basereq_transaction");
	}

	abstract boolean checkArgs();
}
