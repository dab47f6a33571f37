/*
 * Wraps the JDK's UTF-8 form encoding and decoding with fallbacks that return the input instead of
 * throwing. It also posts one file as a single multipart/form-data part over HttpURLConnection and
 * reports only whether the server answered 200.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * UTF-8 form encoding of query values, and a plain multipart file upload.
 */
public class UrlEncoder {
	private static final String CHARSET = "UTF-8";

	/** Null encodes to "". */
	public static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			// URLEncoder writes a space as '+', so "a b&c" becomes "a+b%26c".
			return URLEncoder.encode(value, CHARSET);
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/** Text that is not validly encoded comes back unchanged. */
	public static String decode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLDecoder.decode(value, CHARSET);
		} catch (Exception e) {
			return value;
		}
	}

	/**
	 * Posts the file as multipart/form-data under the given field name. True when the server
	 * answers 200.
	 */
	public static boolean uploadFile(String url, String fieldName, File file) throws Exception {
		// The boundary only has to be absent from the file's bytes. The current time in
		// milliseconds gives a different boundary on each call.
		String boundary = "----" + System.currentTimeMillis();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			out.writeBytes("--" + boundary + "\r\n");
			out.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + file.getName() + "\"\r\n");
			out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				in.close();
			}
			// The leading CRLF ends the file's bytes, and the boundary followed by "--" closes the
			// body.
			out.writeBytes("\r\n--" + boundary + "--\r\n");
			// Closing the body stream finishes the request before getResponseCode waits for the
			// answer.
			out.close();

			// Any other status gives false, including 201 and 204. Network errors leave the method
			// as exceptions.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} finally {
			// This runs on every exit, so the connection is released whether the upload succeeded
			// or threw.
			conn.disconnect();
		}
	}
}
