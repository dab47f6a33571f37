/*
 * Holds name and description pairs, each resolved by LanguageUtils.getRegionText; all four fields
 * start as "".
 */
package unnamed;

public class LocalizedLabel {
	public String nameLang1 = "";
	public String nameLang2 = "";
	public String descLang1 = "";
	public String descLang2 = "";

	public String getName() {
		return LanguageUtils.getRegionText(nameLang1, nameLang2);
	}

	public String getDescription() {
		return LanguageUtils.getRegionText(descLang1, descLang2);
	}
}
