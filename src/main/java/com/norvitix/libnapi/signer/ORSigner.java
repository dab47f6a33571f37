/*
 * Declares native signing and hashing of request parameter strings and arrays.
 */
package com.norvitix.libnapi.signer;

public class ORSigner {

	public native static String sign(String params);

	public native static String computeHash(String params);

	public native static String signPostParams(String[] params);

}
