/*
 * Holds one menu section as a serializable value. getName picks between the two stored names
 * through LanguageUtils.getRegionText at call time, so the shown name follows the region setting
 * when it is read, not when the section was filled.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One food-card (menu) section of a restaurant: its file category, name and image URLs.
 */
public class DetailSection implements Serializable {
	private static final long serialVersionUID = 1L;

	private String categoryId = "";
	private String nameLang1 = "";
	private String nameLang2 = "";
	private ArrayList<String> imageUrls = new ArrayList<String>();

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setNameLang1(String nameLang1) {
		this.nameLang1 = nameLang1;
	}

	public void setNameLang2(String nameLang2) {
		this.nameLang2 = nameLang2;
	}

	public String getName() {
		return LanguageUtils.getRegionText(nameLang1, nameLang2);
	}

	/**
	 * Returns the held list itself, so changes made by the caller change this section.
	 */
	public ArrayList<String> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(ArrayList<String> imageUrls) {
		this.imageUrls = imageUrls;
	}
}
