/*
 * Serializable work-area name in Chinese and English; getName picks one through
 * LanguageUtils.getRegionText, and JobOpening joins these names for display.
 */
package unnamed;

import java.io.Serializable;

public class WorkArea implements Serializable 
{
	private static final long serialVersionUID = -7328704441967009725L;
	private String nameZh;
	private String nameEn;
	
	public WorkArea(String nameZh, String nameEn)
	{
		this.nameZh = nameZh;
		this.nameEn = nameEn;
	}

	public String getName() {
		return LanguageUtils.getRegionText(nameZh, nameEn);
	}
	
	public String getNameZh() {
		return nameZh;
	}

	public void setNameZh(String nameZh) {
		this.nameZh = nameZh;
	}
	
	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}
	

}
