/*
 * Plain holder with empty defaults. The banner slider shows topFixedHtml as a page only when it is
 * not empty.
 */
package unnamed;

/**
 * The HTML banners a POI list reply carries above the list (TopFixedBanner, TopScrollBanner).
 */
public class BannerInfo {
	public String topFixedHtml = "";
	public String featureItemId = "";
	public String channelId = "";
	public String subChannelId = "";
	public String topScrollHtml = "";
}
