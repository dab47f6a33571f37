/*
 * Implements XmlApiClient over HttpURLConnection. Every call goes through request, which
 * form-encodes the arguments, POSTs them to the method name used as the URL, and returns the whole
 * reply as a UTF-8 string. requestDocument parses that string into a DOM, and requestReader wraps
 * it as it is. Both read the full body into memory first. cacheEnabled only decides whether the
 * connection may use HTTP caches.
 */
package unnamed;

import android.content.Context;

import com.norvitix.android.ph.NorvitixApp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Sends a request to an XML service and hands back the reply. The method name is the service's
 * address; the argument names and values go in the body as a form.
 */
public class AppRepositoryImpl implements XmlApiClient {
	private final NorvitixApp application;
	private boolean cacheEnabled = false;

	public AppRepositoryImpl(NorvitixApp application) {
		this.application = application;
	}

	@Override
	public boolean isAvailable(Context context) {
		// Falls back to the application when the caller passes a null context.
		return ScreenUtils.isNetworkAvailable(context != null ? context : application);
	}

	@Override
	public Document requestDocument(String methodName, String[] argNames, String[] argValues, RequestOptions opts)
			throws ApiException {
		try {
			InputSource source = new InputSource(new StringReader(request(methodName, argNames, argValues)));
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source);
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			// Parser setup and parse errors become an ApiException carrying their message.
			throw new ApiException("Invalid XML reply: " + e.getMessage());
		}
	}

	@Override
	public Reader requestReader(String methodName, String[] argNames, String[] argValues, RequestOptions opts)
			throws ApiException {
		return new StringReader(request(methodName, argNames, argValues));
	}

	@Override
	public void setCacheEnabled(boolean enable) {
		cacheEnabled = enable;
	}

	@Override
	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	private String request(String url, String[] argNames, String[] argValues) throws ApiException {
		StringBuilder body = new StringBuilder();
		if (argNames != null && argValues != null) {
			// Pairs stop at the shorter array: names {"id","lang"} with values {"7"} give "id=7".
			// If either array is null, the body is empty.
			for (int i = 0; i < argNames.length && i < argValues.length; i++) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(UrlEncoder.encode(argNames[i])).append('=').append(UrlEncoder.encode(argValues[i]));
			}
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setUseCaches(cacheEnabled);
			// Connecting and each read wait at most 30 seconds. A timeout ends up as an
			// ApiException.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();

			int code = conn.getResponseCode();
			// Any status other than 200 fails, even other 2xx codes. The code travels as text
			// inside the exception.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new ApiException("HTTP " + code, "" + code);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			throw new ApiException("Request failed: " + e.getMessage());
		} finally {
			// Runs after success and failure alike, so the connection is always released.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
