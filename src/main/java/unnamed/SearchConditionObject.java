package unnamed;

/**
 * 搜索条件类
 */
public class SearchConditionObject {

	/** amount id */
	private String AmtID = "";

	/** cuisine id */
	private String CsnID = "";

	/** dish id */
	private String DishID = "";

	/** district id */
	private String DistID = "";

	/** price */
	private String Price = "";

	/** landmark id */
	private String LndID = "";

	/** time mode */
	private String TM = "";

	/** keywords */
	private String Keywords = "";

	/** where key */
	private String WhereKey = "";

	/** what key */
	private String WhatKey = "";

	/** school type */
	private String SchTp = "";

	/**
	 * Labels use the short field names, not the getter names, e.g. TM for getTimeMode and SchTp
	 * for getSchoolType.
	 */
	@Override
	public String toString() {
		return "SearchConditionObject [AmtID=" + AmtID + ", CsnID=" + CsnID + ", DishID=" + DishID + ", DistID=" + DistID + ", Price=" + Price + ", LndID=" + LndID + ", TM=" + TM
				+ ", Keywords=" + Keywords + ", WhereKey=" + WhereKey + ", WhatKey=" + WhatKey + ", SchTp=" + SchTp + "]";
	}

	/**
	 * @return the amtID
	 */
	public String getAmountId() {
		// Every field starts as an empty string, so getters return "" rather than null until a
		// setter stores null.
		return AmtID;
	}

	/**
	 * @param amtID
	 *        the amtID to set
	 */
	public void setAmountId(String amtID) {
		// Setters store values unchecked; null or blank input is kept as is, and toString then
		// prints null.
		AmtID = amtID;
	}

	/**
	 * @return the csnID
	 */
	public String getCuisineId() {
		return CsnID;
	}

	/**
	 * @param csnID
	 *        the csnID to set
	 */
	public void setCuisineId(String csnID) {
		CsnID = csnID;
	}

	/**
	 * @return the dishID
	 */
	public String getDishId() {
		return DishID;
	}

	/**
	 * @param dishID
	 *        the dishID to set
	 */
	public void setDishId(String dishID) {
		DishID = dishID;
	}

	/**
	 * @return the distID
	 */
	public String getDistrictId() {
		return DistID;
	}

	/**
	 * @param distID
	 *        the distID to set
	 */
	public void setDistrictId(String distID) {
		DistID = distID;
	}

	/**
	 * @return the price
	 */
	public String getPrice() {
		// Price is held as text, so no numeric parsing or range check happens here.
		return Price;
	}

	/**
	 * @param price
	 *        the price to set
	 */
	public void setPrice(String price) {
		Price = price;
	}

	/**
	 * @return the lndID
	 */
	public String getLandmarkId() {
		return LndID;
	}

	/**
	 * @param lndID
	 *        the lndID to set
	 */
	public void setLandmarkId(String lndID) {
		LndID = lndID;
	}

	/**
	 * @return the tM
	 */
	public String getTimeMode() {
		return TM;
	}

	/**
	 * @param tM
	 *        the tM to set
	 */
	public void setTimeMode(String tM) {
		// Stored as a raw string; this class enforces no set of allowed time modes.
		TM = tM;
	}

	/**
	 * @return the keywords
	 */
	public String getKeywords() {
		return Keywords;
	}

	/**
	 * @param keywords
	 *        the keywords to set
	 */
	public void setKeywords(String keywords) {
		Keywords = keywords;
	}

	/**
	 * @return the whereKey
	 */
	public String getWhereKey() {
		return WhereKey;
	}

	/**
	 * @param whereKey
	 *        the whereKey to set
	 */
	public void setWhereKey(String whereKey) {
		WhereKey = whereKey;
	}

	/**
	 * @return the whatKey
	 */
	public String getWhatKey() {
		return WhatKey;
	}

	/**
	 * @param whatKey
	 *        the whatKey to set
	 */
	public void setWhatKey(String whatKey) {
		WhatKey = whatKey;
	}

	/**
	 * @return the schTp
	 */
	public String getSchoolType() {
		return SchTp;
	}

	/**
	 * @param schTp
	 *        the schTp to set
	 */
	public void setSchoolType(String schTp) {
		SchTp = schTp;
	}
}
