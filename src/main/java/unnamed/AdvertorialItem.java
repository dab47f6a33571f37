/*
 * Plain holder of one article block. Every field starts as an empty string, so an unset field
 * reads as empty rather than null.
 */
package unnamed;

/**
 * One block of a hot-news article (CMSSubContent.TemplateDataDoc.Template): header, titles,
 * bodies, logo and the restaurant, coupon or chain it links to.
 */
public class AdvertorialItem {
	public String header = "";
	public String mainTitleB1 = "";
	public String mainBody = "";
	public String mainBodyB1 = "";
	public String logoImage = "";
	public String restaurantId = "";
	public String couponId = "";
	public String chainId = "";
}
