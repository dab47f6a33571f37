/*
 * Reads an HTTP upload response body as text, logs it at debug level and always returns null to
 * the executing client.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

public class UploadResponseHandler implements ResponseHandler<Object> {

	@Override
	public Object handleResponse(HttpResponse response)
			throws ClientProtocolException, IOException {
		// EntityUtils.toString consumes the entity, so the body cannot be read again afterwards.
		String responseString = EntityUtils.toString(response.getEntity());
		
		LogUtils.logDebug("UPLOAD responseString >>> "+responseString);
		
		return null;
	}

}
