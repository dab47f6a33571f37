/*
 * A named slide page with a type, template, note, extra value and its SlideItem list; the name
 * pair is resolved through LanguageUtils.getRegionText.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SlidePage {
	public String slideNameLang1 = "";
	public String slideNameLang2 = "";
	public String slideType = "";
	public String slideTemplate = "";
	public List<SlideItem> slideItems = new ArrayList<SlideItem>();
	public String pageNote = "";
	/**
	 * Has no initializer, so it starts as null while the other strings start as "".
	 */
	public String pageExtra;

	public SlidePage() {
		super();
	}

    public String getName() {
        return LanguageUtils.getRegionText(slideNameLang1, slideNameLang2);
    }

	/**
	 * Prints the item list through List.toString, which uses each SlideItem's toString.
	 */
	@Override
	public String toString() {
		return "SlidePage [slideNameLang1=" + slideNameLang1
				+ ", slideNameLang2=" + slideNameLang2 + ", slideType="
				+ slideType + ", slideTemplate=" + slideTemplate
				+ ", slideItemArray=" + slideItems + "]";
	}
}
