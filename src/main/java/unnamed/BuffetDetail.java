/*
 * Holds the parsed detail as public fields with empty defaults and ready-made lists, so loops over
 * promotions, cuisines, comments and photos need no null check. Each getter picks one side of a
 * two-language pair through LanguageUtils.getRegionText.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A buffet restaurant's detail (or.buffet.getdetail). The names follow the parser: addressEn/Zh
 * hold the restaurant's name, phoneEn/Zh its address, hoursEn/Zh its district, cuisines its
 * phone numbers and serviceScore/ambienceScore its map latitude/longitude.
 */
public class BuffetDetail {
	public String isPremium = "";
	public List<PhotoItem> promotions = new ArrayList<PhotoItem>();
	public String premiumArticleTitle = "";
	public String premiumArticleBody = "";
	public String premiumArticle = "";
	public String name = "";
	public String addressEn = "";
	public String addressZh = "";
	public String phoneEn = "";
	public String phoneZh = "";
	public List<String> cuisines = new ArrayList<String>();
	public String hoursEn = "";
	public String hoursZh = "";
	public float foodScore;
	public float serviceScore;
	public float ambienceScore;
	public String doorPhotoUrl = "";
	public String listingNameLang1 = "";
	public String listingNameLang2 = "";
	public String conditionLang1 = "";
	public String conditionLang2 = "";
	public List<Coupon> comments = new ArrayList<Coupon>();
	public List<PoiPhoto> photos = new ArrayList<PoiPhoto>();

	/**
	 * Returns the live list, so changes a caller makes also change this detail.
	 */
	public List<String> getCuisines() {
		return cuisines;
	}

	public String getAddress() {
		return LanguageUtils.getRegionText(addressEn, addressZh);
	}

	/**
	 * Built from the hoursEn/hoursZh pair.
	 */
	public String getContactInfo() {
		return LanguageUtils.getRegionText(hoursEn, hoursZh);
	}

	/**
	 * Built from the listingNameLang1/listingNameLang2 pair.
	 */
	public String getOpeningHours() {
		return LanguageUtils.getRegionText(listingNameLang1, listingNameLang2);
	}

	/**
	 * Built from the conditionLang1/conditionLang2 pair.
	 */
	public String getPriceRange() {
		return LanguageUtils.getRegionText(conditionLang1, conditionLang2);
	}
}
