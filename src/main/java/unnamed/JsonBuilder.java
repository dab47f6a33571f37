/*
 * All the typed put methods go through one private put that catches JSONException, so a caller
 * never sees an error and a rejected value is simply missing from the text. copy builds a second
 * JSONObject key by key, so later puts or removes on either builder leave the other one alone.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The request parameters as one JSON object, in the order they were put; its text is what a GET
 * request signs.
 */
public class JsonBuilder {
	private JSONObject json = new JSONObject();

	public void putString(String key, String value) {
		put(key, value);
	}

	public void putInt(String key, int value) {
		put(key, value);
	}

	public void putFloat(String key, float value) {
		put(key, value);
	}

	public void putDouble(String key, double value) {
		put(key, value);
	}

	public void putNumber(String key, Number value) {
		put(key, value);
	}

	public void remove(String key) {
		json.remove(key);
	}

	/** A builder with the same entries that can change without touching this one. */
	public JsonBuilder copy() {
		JsonBuilder builder = new JsonBuilder();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// opt returns the stored value as it is, so numbers keep their type in the copy.
			builder.put(key, json.opt(key));
		}
		return builder;
	}

	@Override
	public String toString() {
		return json.toString();
	}

	private void put(String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			// NaN and infinite numbers have no JSON form and are left out
			LogUtils.logDebug("JsonBuilder put " + key + " : " + e);
		}
	}
}
