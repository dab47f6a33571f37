/*
 * Plain holder of one region row. Its fields have no initial values and stay null until set, so
 * readers must allow for null.
 */
package unnamed;

/**
 * One region of the server config (table Region): its id, its name and title in the region's two
 * languages, and its banner settings.
 */
public class ArrowCellListener {

	public String regionId;

	public String nameLang1;

	public String nameLang2;

	public String titleLang1;

	public String titleLang2;

	public String bannerGroup;

	public String bannerRegionId;

	public String landscapeBannerName;

	public String protraitBannerName;
}
