// Stands in for the WeChat SDK's BaseResp: a response from WeChat, written to a Bundle.
package unnamed;

import android.os.Bundle;

public abstract class BaseResp {

	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt("_wxapi_command_type", getType());
	}

	/**
	 * Reads nothing back, where the SDK's BaseResp restores its error code, error text and
	 * transaction here.
	 */
	public void fromBundle(Bundle bundle) {
	}

	abstract boolean checkArgs();
}
