/*
 * Plain holder for one serving period's text fields, all strings that start as ""; nothing in the
 * class parses or checks them.
 */
package unnamed;

/**
 * One buffet or hotpot serving period of a restaurant: its time, price, theme and theme food.
 */
public class PoiPhoto {
	public String timeCategory = "";
	public String timeDescription = "";
	public String priceDescription = "";
	public String themeTitle = "";
	public String themeFood = "";
	public String description = "";
	public String fromDate = "";
	public String toDate = "";
}
