/*
 * Checks the API layer from two sides: the query string a signed request produces, and which
 * listener callback receives a server reply versus a connection failure. The first test parses the
 * built URL back into a sorted map and recomputes the signature itself. The second posts twice
 * through the same listener, first to the local server and then to a base URL that must fail,
 * sharing the one-slot arrays between the two halves.
 */
package com.norvitix.android.ph.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvitix.android.ph.AppRun;
import com.norvitix.android.ph.start.StartTest;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ApiTask;
import unnamed.ResultListener;

/**
 * The API layer's rules: ApiRequest builds the signed query with the common parameters; an ApiTask
 * hands a 200 body to onError(String) and a failure to onSuccess2(Object).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

	/**
	 * One-slot holders that the listener's callbacks fill, so the lambdas given to StartTest.until
	 * can poll them from outside the anonymous class.
	 */
	private final Object[] body = new Object[1];
	private final Object[] failure = new Object[1];
	private final ResultListener listener = new ResultListener() {
		@Override
		public void onError(String result) {
			body[0] = result;
		}

		@Override
		public void onSuccess2(Object result) {
			// A null result is stored as the string "null", so a failure with no payload still
			// fills the slot and ends the wait.
			failure[0] = result == null ? "null" : result;
		}
	};

	private static ApiRequest tipsRequest() {
		ApiRequest request = ApiClient.newApiRequest();
		request.addParam("method", "or.poi.getsearchtips");
		request.addParam("search_key", "Golden Dragon", true);
		request.addParam("search_type", "food");
		return request;
	}

	@Test
	public void apiRequestBuildsTheSignedQueryWithTheCommonParameters() throws Exception {
		StartTest.chooseMetroManila();
		ApiRequest request = tipsRequest();
		// The signature is computed from the parameters already added and only then added itself,
		// so it never signs itself; the test removes it again before recomputing.
		request.addSignatureParam("api_sig", request.getSignFromArray());
		String url = request.buildUrl();
		assertTrue(url, url.startsWith(ApiClient.getApiUrl() + "?app_type=orapp2013androidv3ph&app_ver=3.1.0&api_ver=401&api_token="));
		Map<String, String> query = new TreeMap<String, String>();
		// Splits each pair on its first '=' only (limit 2) and URL-decodes the value, so "Golden
		// Dragon" comes back with its space.
		for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
		}
		assertEquals("3", query.get("region_id"));
		assertEquals("json", query.get("response_type"));
		assertEquals("Golden Dragon", query.get("search_key"));
		String sig = query.remove("api_sig");
		StringBuilder signed = new StringBuilder();
		// TreeMap iterates its keys in sorted order, so the expected signature is the SHA-1 of
		// every key followed by its value, concatenated in key order and written as lowercase
		// two-digit hex.
		for (Map.Entry<String, String> e : query.entrySet()) {
			signed.append(e.getKey()).append(e.getValue());
		}
		StringBuilder sha1 = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(signed.toString().getBytes(StandardCharsets.UTF_8))) {
			sha1.append(String.format("%02x", b));
		}
		assertEquals(sha1.toString(), sig);
	}

	@Test
	public void apiTaskHandsA200BodyToOnErrorAndAFailureToOnSuccess2() throws Exception {
		AppRun.server();
		StartTest.chooseMetroManila();
		new ApiTask(listener).sendPost(tipsRequest());
		// sendPost returns before the reply arrives; the wait polls for up to 3 s until a callback
		// fills the slot.
		StartTest.until(3000, () -> body[0] != null);
		assertTrue(String.valueOf(body[0]), String.valueOf(body[0]).contains("\"Status\":\"200\"") && String.valueOf(body[0]).contains("Golden Dragon Seafood Palace"));
		assertNull(failure[0]);

		// Cleared so the second half can prove that a failure never reaches the body callback.
		body[0] = null;
		ApiRequest unreachable = tipsRequest();
		unreachable.setBaseUrl("http://127.0.0.1:1/api/api.htm");
		new ApiTask(listener).sendPost(unreachable);
		StartTest.until(3000, () -> failure[0] != null);
		assertTrue(failure[0] != null);
		assertNull(body[0]);
	}
}
