/*
 * Turns a host and a JSON object of parameters into a GET URL, URL-encoding each value as UTF-8.
 */
package com.norvitix.libnapi.util;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class Convertor {

	public static String toURL(String host, JsonObject params) {
		String url = host;
		String delimiter = "";

		if (!url.endsWith("?")) {
			url = url + "?";
		}
		
		// The first pair gets no delimiter and later pairs get "&", so "h" with a=1 and b="x y"
		// gives "h?a=1&b=x+y"; keys are not encoded.
		for (Map.Entry<String, JsonElement> e : params.entrySet()) {
			try {
				url = url + delimiter + e.getKey() + "=" + URLEncoder.encode(e.getValue().getAsString(), "UTF-8");
				delimiter = "&";
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}
		}
		
		// the query holds the api key and signature, so only the host is logged
		Log.v("NorviTixNAPI", "URL: " + host);
		
		return url;
	}
}
