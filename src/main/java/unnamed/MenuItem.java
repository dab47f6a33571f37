/*
 * Describes one menu entry: type, identifier, links, extra data, and name, position and section
 * pairs resolved through LanguageUtils.getRegionText. getIconUrl reads the display density from
 * the application context and returns urlDefault, or menuUrl when urlDefault is empty. equals and
 * hashCode use the same ten fields, so items can be compared and kept in hash-based collections.
 */
package unnamed;

import java.util.Arrays;

import android.util.DisplayMetrics;

import com.norvitix.android.ph.NorvitixApp;

public class MenuItem {
	public String menuType = "";
	public String menuNameLang1 = "";
	public String menuNameLang2 = "";
	public String menuPositionLang1 = "";
	public String menuPositionLang2 = "";
	public String menuSectionLang1 = "";
	public String menuSectionLang2 = "";
	public String menuUrl = "";
	public String menuWebLink = "";
	public String itemIdentifier = "";
	public String menuExtra = "";

	/**
	 * Unlike the fields above, these three have no initializer and start as null.
	 */
	public String urlDefault;
	public String urlMdpi;
	public String urlLdpi;

	// The density-specific URLs are read but not used; the default URL wins, else menuUrl
	public String getIconUrl() {
		// The application context must be available when this runs, because the density comes from
		// its resources.
		switch (NorvitixApp.getAppContext().getResources()
				.getDisplayMetrics().densityDpi) {
		case DisplayMetrics.DENSITY_LOW: {
			String ldpiUrl = this.urlLdpi;
		}
		case DisplayMetrics.DENSITY_MEDIUM: {
			String mdpiUrl = this.urlMdpi;
			break;
		}
		default:
			break;
		}
		String defaultUrl = this.urlDefault;
		// Example: an empty urlDefault with menuUrl set returns menuUrl, and a non-empty
		// urlDefault is returned as it is.
		return StringUtils.isEmpty(defaultUrl) ? this.menuUrl : defaultUrl;
	}

	public String getName() {
		return LanguageUtils.getRegionText(this.menuNameLang1, this.menuNameLang2);
	}

	public String getPosition() {
		return LanguageUtils.getRegionText(this.menuPositionLang1, this.menuPositionLang2);
	}

	public String getSection() {
		return LanguageUtils.getRegionText(this.menuSectionLang1, this.menuSectionLang2);
	}

	@Override
	public String toString() {
		return "MenuItem [menuType=" + menuType + ", menuNameLang1="
				+ menuNameLang1 + ", menuNameLang2=" + menuNameLang2
				+ ", menuPositionLang1=" + menuPositionLang1
				+ ", menuPositionLang2=" + menuPositionLang2
				+ ", menuSectionLang1=" + menuSectionLang1
				+ ", menuSectionLang2=" + menuSectionLang2 + ", menuUrl="
				+ menuUrl + ", menuWebLink=" + menuWebLink
				+ ", itemIdentifier=" + itemIdentifier + "]";
	}

	/**
	 * Equal only to another MenuItem with the same ten strings; menuExtra and the three icon URLs
	 * are not compared.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o instanceof MenuItem) {
			MenuItem that = (MenuItem) o;
			if ((this.menuType.equals(that.menuType)
					&& this.menuNameLang1.equals(that.menuNameLang1)
					&& this.menuNameLang2.equals(that.menuNameLang2)
					&& this.menuPositionLang1.equals(that.menuPositionLang1)
					&& this.menuPositionLang2.equals(that.menuPositionLang2)
					&& this.menuSectionLang1.equals(that.menuSectionLang1)
					&& this.menuSectionLang2.equals(that.menuSectionLang2)
					&& this.menuUrl.equals(that.menuUrl)
					&& this.menuWebLink.equals(that.menuWebLink) && this.itemIdentifier
					.equals(that.itemIdentifier))) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Hashes the same ten fields that equals compares, so equal items get equal hash codes.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] { menuType, menuNameLang1,
				menuNameLang2, menuPositionLang1, menuPositionLang2,
				menuSectionLang1, menuSectionLang2, menuUrl, menuWebLink,
				itemIdentifier });
	}
}
