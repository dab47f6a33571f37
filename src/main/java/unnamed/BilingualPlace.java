/*
 * Holds a place's name and district in two language variants, plus id, type, code and label
 * strings, and builds display text from them through LanguageUtils.getRegionText.
 */
package unnamed;

public class BilingualPlace {

	public String id = "";
	public String type = "";

	public String nameLang1 = "";
	public String nameLang2 = "";

	public String districtLang1 = "";
	public String districtLang2 = "";

	public String code = "";

	public String label = "";

	public BilingualPlace() {
	}

	/**
	 * Each part uses its first-language value as is when the second-language value is empty, and
	 * otherwise asks getRegionText to choose from both. The result is shaped as "name (district)".
	 */
	public String getDisplayName() {
		return String.format("%s (%s)",
				StringUtils.isEmpty(nameLang2) ? nameLang1 : LanguageUtils.getRegionText(nameLang1, nameLang2),
				StringUtils.isEmpty(districtLang2) ? districtLang1 : LanguageUtils.getRegionText(districtLang1, districtLang2));
	}

	public String getName() {
		return LanguageUtils.getRegionText(nameLang1, nameLang2);
	}

	@Override
	public String toString() {
		return String.format("nameLang1: %s,    ", nameLang1) +
				String.format("nameLang2: %s,    ", nameLang2) +
				String.format("districtLang1: %s,    ", districtLang1) +
				String.format("districtLang2: %s,    ", districtLang2);

	}

}
