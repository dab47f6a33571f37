/*
 * Holds one index icon: a type, a URL, an extra field, and name, position and web-link pairs. Each
 * pair is resolved through LanguageUtils.getRegionText.
 */
package unnamed;

public class IndexIcon {
	public String iconType = "";
	public String iconNameLang1 = "";
	public String iconNameLang2 = "";
	public String iconPositionLang1 = "";
	public String iconPositionLang2 = "";
	public String iconUrl = "";
	public String iconWebLink1 = "";
	public String iconWebLink2 = "";
	public String iconExtra = "";

	/**
	 * Prints every field except iconExtra.
	 */
	@Override
	public String toString() {
		return "IndexIcon [iconType=" + iconType + ", iconNameLang1="
				+ iconNameLang1 + ", iconNameLang2=" + iconNameLang2
				+ ", iconPositionLang1=" + iconPositionLang1
				+ ", iconPositionLang2=" + iconPositionLang2 + ", iconUrl="
				+ iconUrl + ", iconWebLink1=" + iconWebLink1
				+ ", iconWebLink2=" + iconWebLink2 + "]";
	}

    public String getName() {
        return LanguageUtils.getRegionText(iconNameLang1, iconNameLang2);
    }

    public String getPosition() {
        return LanguageUtils.getRegionText(iconPositionLang1, iconPositionLang2);
    }

    /**
     * Chooses between iconWebLink1 and iconWebLink2 with the same language selection the text
     * getters use.
     */
    public String getWebLink() {
        return LanguageUtils.getRegionText(iconWebLink1, iconWebLink2);
    }
}
