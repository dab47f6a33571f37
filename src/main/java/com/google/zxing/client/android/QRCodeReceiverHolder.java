/*
 * Static slot through which other code reaches the registered QRCodeReceiver; it stays null until
 * assigned, and the constants repeat the interface's values.
 */
package com.google.zxing.client.android;

public class QRCodeReceiverHolder {
 
	public static final String CARD_COLLECTION_RESULT_ADDED_SUCESSFULLY = "CARD_COLLECTION_RESULT_ADDED_SUCESSFULLY";
	public static final String CARD_COLLECTION_RESULT_ALREADY_ADDED = "CARD_COLLECTION_RESULT_ALREADY_ADDED";
	public static final String CARD_COLLECTION_RESULT_IS_INVALID = "CARD_COLLECTION_RESULT_IS_INVALID";
	public static QRCodeReceiver qrCodeReceiver;
	
}
