/*
 * One item on a slide page: position, id, type, links, photo and media URLs, and name,
 * description, subtitle and button language pairs. Name, description and subtitle have getters
 * that use LanguageUtils.getRegionText.
 */
package unnamed;

public class SlideItem {
	public String itemPosition = "";
	public String itemId = "";
	public String itemType = "";
	public String itemNameLang1 = "";
	public String itemNameLang2 = "";
	public String itemDisplacement = "";
	public String itemWebLink = "";
	public String itemPhoto = "";
	public String descLang1 = "";
	public String descLang2 = "";
	public String subTitleLang1 = "";
	public String subTitleLang2 = "";
	public String imageExtra = "";
	
	/**
	 * These four URLs start as null rather than "", so callers must check for null.
	 */
	public String bannerUrl = null;
	public String thumbUrl = null;
	public String iconUrl = null;
	public String videoUrl = null;
	public String buttonLang1 = "";
	public String buttonLang2 = "";
	
	public String getName() {
		return LanguageUtils.getRegionText(itemNameLang1, itemNameLang2);
	}
	
	public String getDescription() {
		return LanguageUtils.getRegionText(descLang1, descLang2);
	}
	
	public String getSubTitle() {
		return LanguageUtils.getRegionText(subTitleLang1, subTitleLang2);
	}

	/**
	 * Covers only the first eight fields; the description, subtitle, button, extra and media
	 * fields are left out.
	 */
	@Override
	public String toString() {
		return "SlideItem [itemPosition=" + itemPosition + ", itemId="
				+ itemId + ", itemType=" + itemType + ", itemNameLang1="
				+ itemNameLang1 + ", itemNameLang2=" + itemNameLang2
				+ ", itemDisplacement=" + itemDisplacement + ", itemWebLink="
				+ itemWebLink + ", itemPhoto=" + itemPhoto + "]";
	}
}
