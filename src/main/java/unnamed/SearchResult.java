/*
 * Holds one tip's id, type code and names as the server sends them; the two getters choose which
 * language of the name and of the district to show.
 */
package unnamed;

/**
 * One quick-search tip of or.poi.getsearchtips: a restaurant, chain, dish, district, landmark,
 * category or corporate account (resultType holds the BaseAdapterQuickSearch.ResultType code),
 * with its name and the name of its district in the two languages.
 */
public class SearchResult {
	public String id = "";
	public String resultType = "";
	public String nameLang1 = "";
	public String nameLang2 = "";
	public String districtNameLang1 = "";
	public String districtNameLang2 = "";

	public String getName() {
		return LanguageUtils.getRegionText(nameLang1, nameLang2);
	}

	public String getSubtitle() {
		return LanguageUtils.getRegionText(districtNameLang1, districtNameLang2);
	}
}
