// Stands in for Google Play services ads' AdSize: a banner width and height in dp.
package com.google.android.gms.ads;

public class AdSize {
	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
