/*
 * Treats a string as empty when it is null or only whitespace.
 */
package com.gt.snssharinglibrary.util;

public class StringUtil {

	public static boolean isStringEmpty(String s) {
		return s==null||s.trim().length()<=0;
	}
}
