/*
 * Helpers for reading a child JSON object that a payload may send either directly or wrapped as
 * the first element of an array, plus a null-tolerant array getter.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

	public static JSONObject getJsonObjectOrThrow(JSONObject jsonObj,
			String key) throws Exception {
		// If the key holds an array, its first element is used instead, so {"a":[{"x":1}]} yields
		// {"x":1}; an empty array or a non-object first element leaves data null and the exception
		// is thrown.
		JSONObject data = jsonObj.optJSONObject(key);
		if (data == null) {
			JSONArray arr = jsonObj.optJSONArray(key);
			if (arr != null) {
				if (arr.length() > 0) {
					data = arr.optJSONObject(0);
				}
			}
		}
		if (data == null)
			throw new Exception(key + " not found!");
		return data;
	}

	public static JSONObject optJsonObject(JSONObject jsonObj, String key) {
		// Unlike the throwing variant, a null parent or a missing key just returns null.
		if (jsonObj == null)
			return null;
		JSONObject data = jsonObj.optJSONObject(key);
		if (data == null) {
			JSONArray arr = jsonObj.optJSONArray(key);
			if (arr != null) {
				if (arr.length() > 0) {
					data = arr.optJSONObject(0);
				}
			}
		}
		return data;
	}

	public static JSONArray optJsonArray(JSONObject jsonObj, String key) {
		if (jsonObj != null) {
			return jsonObj.optJSONArray(key);
		}
		return null;
	}
}
