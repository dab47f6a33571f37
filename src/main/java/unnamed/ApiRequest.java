/*
 * Collects request parameters in two groups: permanent ones from addParam and temporary ones from
 * addTempParam. Each group keeps parallel lists of raw pairs, URL-encoded pairs, keys and values.
 * Every entry added by either group also goes into two shared signing stores, a JsonBuilder map
 * and a flat key/value array. buildQuery joins the encoded permanent pairs and then the encoded
 * temporary pairs, and buildUrl appends the result to the base URL. removeParams strips given keys
 * from the signing stores and empties every temporary list. getSign and getSignFromArray hand the
 * signing stores to ApiClient.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ApiRequest implements Cloneable {

	private static final String TAG = "ApiWrapper";
	/**
	 * Holds "key=value" strings for permanent params; the value is URL-encoded only when addParam
	 * was asked to encode it, and buildQuery does not read this list.
	 */
	private List<String> paramPairs = new ArrayList<String>();
	private List<String> tempPairs = new ArrayList<String>();
	/**
	 * Holds every permanent and temporary param as a key to value map; getSign serializes it for
	 * signing.
	 */
	private JsonBuilder signParams = new JsonBuilder();
	/**
	 * Holds keys and values alternately, so a=1 then b=x gives [a, 1, b, x]; removeParams relies
	 * on each value sitting right after its key.
	 */
	private ArrayList<String> signArray = new ArrayList<String>();
	/**
	 * Holds "key=encodedValue" for permanent params and forms the first half of buildQuery's
	 * result.
	 */
	private List<String> encodedParams = new ArrayList<String>();
	/**
	 * Holds encoded temporary pairs plus any api_sig from addSignatureParam; forms the second half
	 * of the query and is emptied by removeParams.
	 */
	private List<String> encodedTempParams = new ArrayList<String>();
	/**
	 * Index i of paramKeys matches index i of paramValues; tempKeys and tempValues pair up the
	 * same way.
	 */
	private List<String> paramKeys = new ArrayList<String>();
    private List<String> paramValues = new ArrayList<String>();
    private List<String> tempKeys = new ArrayList<String>();
    private List<String> tempValues = new ArrayList<String>();
	private String baseUrl;

	/**
	 * Returns the permanent keys when there are any, otherwise the temporary keys, so the two
	 * groups are never mixed; with one permanent param, all temporary keys are hidden.
	 */
	public List<String> getKeys(){
		if(paramKeys != null && !paramKeys.isEmpty()){
			return paramKeys;
		}
		return tempKeys;
	}

	public List<String> getValues(){
		if(paramValues != null && !paramValues.isEmpty()){
			return paramValues;
		}
		return tempValues;
	}

	/**
	 * Splits on '&' and then '=': "a=1&b=x%20y" adds a with "1" and b with the decoded value. An
	 * item with two '=' signs, such as "d=1=2", splits into three pieces and is skipped.
	 */
	public void addQueryParams(String query_string) {
		Log.d(TAG, "addParams:" + query_string);
		if (StringUtils.isEmpty(query_string)) {
			return;
		}
		String[] query_items = query_string.split("&");
		for (String item : query_items) {
			if (StringUtils.isEmpty(item)) {
				continue;
			}

			String[] pair = item.split("=");
			if (pair.length == 2) {
				String value = pair[1];
				// The value is decoded here because addParam encodes it again through
				// addEncodedParam, so the query carries a single layer of encoding.
				value = UrlEncoder.decode(value);
				addParam(pair[0], value);
				continue;
			}

			// Covers a bare key such as "c" or "c=": split drops the trailing empty piece, so c is
			// added with an empty value.
			if (1 == pair.length && item.startsWith(pair[0])) {
				addParam(pair[0], "");
				continue;
			}

		}
	}

	/**
	 * Null keys are dropped, and api_sig is kept out of the signing data as an ordinary param;
	 * other keys go to the overload that does not encode paramPairs.
	 */
	public void addParam(String key, String value) {
		if (key == null) {
			return;
		}
		if (key.equals("api_sig")) {
			return;
		}
		addParam(key, value, false);
	}

	/**
	 * Accepts only the key api_sig and writes it, unencoded, to encodedTempParams alone, so it
	 * reaches the query but not the signing stores; removeParams clears it along with the
	 * temporary params.
	 */
	public void addSignatureParam(String key, String value) {
		if (key != null) {
			if (key.equals("api_sig")) {
				encodedTempParams.add(String.format("%s=%s", key, value));
			}
		}
	}

	public void onPrepare(){

	}

	public void addParam(String key, int value) {
		if (key == null) {
			return;
		}
		Log.d(TAG, "addParams, key:" + key + ",value:" + value);
		signParams.putInt(key, value);
		signArray.add(key);
		signArray.add(Integer.toString(value));

		// Uses %d, so paramPairs holds the same text as the other lists, e.g. "n=5".
		paramPairs.add(String.format("%s=%d", key, value));
		addEncodedParam(encodedParams, key, "" + value);
		paramKeys.add(key);
        paramValues.add(value+"");
	}

	public void addParam(String key, float value) {
		if (key == null) {
			return;
		}
		Log.d(TAG, "addParams, key:" + key + ",value:" + value);
		signParams.putFloat(key, value);
		signArray.add(key);
		signArray.add(Float.toString(value));
		// %f prints six decimals, so 1.5 appears as "1.500000" in paramPairs, while the encoded
		// list, the signing array and the values use Float.toString, which gives "1.5".
		paramPairs.add(String.format("%s=%f", key, value));
		addEncodedParam(encodedParams, key, "" + value);
		paramKeys.add(key);
        paramValues.add(value+"");
	}

	public void addParam(String key, double value) {
		if (key == null) {
			return;
		}
		Log.d(TAG, "addParams, key:" + key + ",value:" + value);
		signParams.putDouble(key, value);
		signArray.add(key);
		signArray.add(Double.toString(value));

		// Same split as the float overload: paramPairs gets %f text, and the other lists get
		// Double.toString text.
		paramPairs.add(String.format("%s=%f", key, value));
		addEncodedParam(encodedParams, key, "" + value);
		paramKeys.add(key);
        paramValues.add(value+"");
	}

	/**
	 * Central string overload: a null value becomes "", and the encode flag affects only
	 * paramPairs, because encodedParams always encodes.
	 */
	public void addParam(String key, String value, boolean encode) {
		if (key == null) {
			return;
		}
		if (value == null) {
			value = "";
		}

		Log.d(TAG, "addParams, key:" + key + ",value:" + value);
		signParams.putString(key, value);
		signArray.add(key);
		signArray.add(value);

		paramPairs.add(String.format("%s=%s", key, encode ? UrlEncoder.encode(value)
				: value));
		addEncodedParam(encodedParams, key, "" + value);
		paramKeys.add(key);
        paramValues.add(value);
	}

	/**
	 * For each key, removes the key from the signing map and removes the key and its value from
	 * signArray. It then empties the caller's list and every temporary list; permanent lists are
	 * left unchanged.
	 */
	public void removeParams(List<String> keys) {
		for (String key : keys) {
			signParams.remove(key);
			int index = signArray.indexOf(key);
			// The value at index+1 is removed before the key at index; in the reverse order the
			// value would shift into index and the wrong element would be removed.
			signArray.remove(index + 1);
			signArray.remove(index);
		}
		keys.clear();
		tempPairs.clear();
		encodedTempParams.clear();
		tempKeys.clear();
        tempValues.clear();
	}

	/**
	 * Stores the number through putNumber for signing and its toString text in the string lists;
	 * 2.5 gives "t=2.5".
	 */
	public void addTempParam(String key, Number value) {
		if (key == null) {
			return;
		}

		Log.d(TAG, "addTempParam, key:" + key + ",value:" + value);
		signParams.putNumber(key, value);
		signArray.add(key);
		signArray.add("" + value);
		// %s accepts any Number type, integral or not.
		tempPairs.add(String.format("%s=%s", key, value));
		addEncodedParam(encodedTempParams, key, "" + value);
        tempKeys.add(key);
        tempValues.add(value+"");
	}

	public void addTempParam(String key, String value) {
		addTempParam(key, value, false);
	}

	/**
	 * Temporary counterpart of the three-argument addParam; it also refuses api_sig, which reaches
	 * the query only through addSignatureParam.
	 */
	public void addTempParam(String key, String value, boolean encode) {
		if (key == null) {
			return;
		}
		if (value == null) {
			value = "";
		}
		if (key.equals("api_sig")) {
			return;
		}

		Log.d(TAG, "addTempParam, key:" + key + ",value:" + value);
		signParams.putString(key, value);
		signArray.add(key);
		signArray.add(value);
		tempPairs.add(String.format("%s=%s", key, encode ? UrlEncoder.encode(value)
				: value));
		addEncodedParam(encodedTempParams, key, "" + value);
        tempKeys.add(key);
        tempValues.add(value+"");
	}

	/**
	 * The list parameter shadows the field, so each caller chooses which encoded list, permanent
	 * or temporary, receives the pair.
	 */
	private void addEncodedParam(List<String> encodedParams, String key,
			String value) {
		String encodedValue = UrlEncoder.encode(value);
		encodedParams.add(String.format("%s=%s", key, encodedValue));
		Log.d(TAG, "encodeParams, key:" + key + ",value:" + encodedValue);
	}

	public void setBaseUrl(String apiUrl) {
		this.baseUrl = apiUrl;

	}

	public ApiRequest getSelf() {
		return this;
	}

	/**
	 * With no params the base URL is returned unchanged; with base "h" and a=1 the result is
	 * "h?a=1".
	 */
	public String buildUrl() {
		String url = "";

		String query = buildQuery();
		if (StringUtils.isEmpty(query)) {
			url = baseUrl;
		} else {
			url = String.format("%s?%s", baseUrl, query);
			Log.d(TAG, "apiUrl:" + signParams.toString());
		}
		return url;
	}

	public String buildQuery() {

		// Permanent pairs come first: [a=1] and [t=2] give "a=1&t=2", and when only one side has
		// pairs it is used alone.
		String query1 = StringUtils.join(encodedParams, "&");
		String query = StringUtils.join(encodedTempParams, "&");
		if (!StringUtils.isEmpty(query1)) {
			if (StringUtils.isEmpty(query)) {
				query = query1;
			} else {
				query = String.format("%s&%s", query1, query);
			}
		}
		return query;
	}

	public void onReset() {

	}

	@Deprecated
	public String getLegacyQuery() {
		return "";
	}

	public String getSign() {
		Log.d(TAG, "getSign, signItems:" + signParams.toString());
		// Serializes the whole signing map, permanent and temporary params together, and passes it
		// to ApiClient.signRequest.
		String apiSig = ApiClient.signRequest(signParams.toString());
		return apiSig;
	}

	public String getSignFromArray() {
		Log.d(TAG, "getSign with array: signItems:");
		String apiSig = "";
		if (signArray != null) {
			// Passes the flat alternating key/value array, in insertion order, to
			// ApiClient.signPostParams.
			apiSig = ApiClient.signPostParams(signArray
					.toArray(new String[signArray.size()]));
		}
		return apiSig;
	}

	@Override
	public Object clone() {
		// Lists are copied so the two requests do not share them.
		ApiRequest apiRequest = ApiClient.newApiRequest();
		// signArray is assigned directly because there is no setter for it.
		apiRequest.signArray = new ArrayList<String>(signArray);
		apiRequest.setBaseUrl(baseUrl);
		apiRequest.setParamPairs(new ArrayList<String>(paramPairs));
		apiRequest.setTempPairs(new ArrayList<String>(tempPairs));
		// clone the encoded list also
		apiRequest.setEncodedParams(new ArrayList<String>(encodedParams));
		apiRequest.setEncodedTempParams(new ArrayList<String>(
				encodedTempParams));
		apiRequest.setParamKeys(new ArrayList<String>(paramKeys));
        apiRequest.setParamValues(new ArrayList<String>(paramValues));
        apiRequest.setTempKeys(new ArrayList<String>(tempKeys));
        apiRequest.setTempValues(new ArrayList<String>(tempValues));

		// The signing map is duplicated through copy(), so later additions to either request do
		// not reach the other.
		apiRequest.setSignParams(signParams.copy());
		return apiRequest;
	}

	/**
	 * The getters return the live lists, so callers that change them also change this request.
	 */
	public List<String> getParamPairs() {
		return paramPairs;
	}

	public void setParamPairs(List<String> paramPairs) {
		this.paramPairs = paramPairs;
	}

	public List<String> getTempPairs() {
		return tempPairs;
	}

	public void setTempPairs(List<String> tempPairs) {
		this.tempPairs = tempPairs;
	}

	public JsonBuilder getSignParams() {
		return signParams;
	}

	public void setSignParams(JsonBuilder signParams) {
		this.signParams = signParams;
	}

	public List<String> getEncodedParams() {
		return encodedParams;
	}

	public void setEncodedParams(List<String> encodedParams) {
		this.encodedParams = encodedParams;
	}

	public List<String> getEncodedTempParams() {
		return encodedTempParams;
	}

	public void setEncodedTempParams(List<String> encodedTempParams) {
		this.encodedTempParams = encodedTempParams;
	}

	public List<String> getTempKeys() {
		return tempKeys;
	}

	public void setTempKeys(List<String> tempKeys) {
		this.tempKeys = tempKeys;
	}

	public List<String> getTempValues() {
        return tempValues;
    }

    public void setTempValues(List<String> tempValues) {
        this.tempValues = tempValues;
    }

    public String getBaseUrl() {
		return baseUrl;
	}

	public void setParamKeys(List<String> paramKeys) {
		this.paramKeys = paramKeys;
	}

	   public void setParamValues(List<String> paramValues) {
	        this.paramValues = paramValues;
	    }
}
