/*
 * Callback contract for code that handles scanned QR text: the implementation receives the string
 * and answers with a string-to-string map, and the constants name three card-collection outcomes.
 */
package com.google.zxing.client.android;

import java.util.HashMap;

public interface QRCodeReceiver {
	public static final String CARD_COLLECTION_RESULT_ADDED_SUCESSFULLY = "CARD_COLLECTION_RESULT_ADDED_SUCESSFULLY";
	public static final String CARD_COLLECTION_RESULT_ALREADY_ADDED = "CARD_COLLECTION_RESULT_ALREADY_ADDED";
	public static final String CARD_COLLECTION_RESULT_IS_INVALID = "CARD_COLLECTION_RESULT_IS_INVALID";  
	public HashMap<String, String> qrCodeStringReceived(final String qrCodeString);
}
