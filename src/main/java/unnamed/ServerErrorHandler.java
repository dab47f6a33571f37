/*
 * parseServerError digs the first error out of a token reply as a (description, id) pair, and
 * handleServerError acts on that pair's id. Parse failures end in an empty pair, which
 * handleServerError ignores.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the error of a token reply and shows the maintenance notice for it.
 */
public class ServerErrorHandler {
	public static final String ERROR_MAINTENANCE = "20000";

	/**
	 * The first error of Root.Data[0].Errors, which the token reply nests in arrays, as
	 * (ErrorDescription, Id). Both are "" when the reply holds no error.
	 */
	public static KeyValuePair parseServerError(String json) {
		KeyValuePair error = new KeyValuePair("", "");
		try {
			// getJsonObjectOrThrow makes a missing Root or Data fall to the catch below and return
			// the empty pair.
			JSONObject root = JsonUtils.getJsonObjectOrThrow(new JSONObject(json), "Root");
			JSONObject data = JsonUtils.getJsonObjectOrThrow(root, "Data");
			Object errors = data.opt("Errors");
			// Unwraps nested arrays one first element at a time: [[{...}]] takes two steps. An
			// empty array stops the loop and yields no error.
			while (errors instanceof JSONArray && ((JSONArray) errors).length() > 0) {
				errors = ((JSONArray) errors).opt(0);
			}
			if (errors instanceof JSONObject) {
				JSONObject errorObject = (JSONObject) errors;
				if (errorObject.has("Error")) {
					errorObject = JsonUtils.optJsonObject(errorObject, "Error");
				}
				if (errorObject != null) {
					error.setKey(errorObject.optString("ErrorDescription"));
					error.setValue(errorObject.optString("Id"));
				}
			}
		} catch (Exception e) {
			LogUtils.logDebug("ServerErrorHandler parseServerError : " + e);
		}
		return error;
	}

	/**
	 * For the maintenance error, shows the maintenance notice on the screen in front, or queues it
	 * until one is.
	 */
	public static void handleServerError(Context context, KeyValuePair error) {
		if (error != null && ERROR_MAINTENANCE.equals(error.getValue())) {
			PromptManager.showPrompt(PromptManager.PromptType.Maintenance);
		}
	}
}
