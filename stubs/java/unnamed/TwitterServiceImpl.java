// Stands in for the SNS sharing library's Twitter service (named TwitterServiceImpl here): Twitter logs in only with system property twitter.accessToken.
package unnamed;

import android.app.Activity;

import com.gt.snssharinglibrary.Constants;
import com.gt.snssharinglibrary.service.SNSServiceImpl;

public class TwitterServiceImpl extends SNSServiceImpl {

	public TwitterServiceImpl(Activity activity) {
		super("twitter", Constants.TWITTER_CODE);
	}
}
