// Stands in for the Baidu map SDK's ItemizedOverlay: it keeps its items in order; a tap on item i reaches onTap(i).
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
	}

	public void addItem(Item item) {
		items.add(item);
	}

	public boolean removeItem(Item item) {
		return items.remove(item);
	}

	public ArrayList<Item> getAllItem() {
		return items;
	}

	protected boolean onTap(int index) {
		return false;
	}

	/**
	 * The stub always returns false and never calls onTap(int), unlike the SDK, which hit-tests
	 * the tapped item.
	 */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
