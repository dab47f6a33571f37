/*
 * Exposes the API host, key, versions, app type and signature as strings from native code.
 */
package com.norvitix.libnapi.security;

public class ORApiConfig {
	public native static String apiHost();
	public native static String apiKey();
	public native static String apiVersion();
	public native static String appVersion();
	public native static String appType();
	public native static String appSignature();
}
