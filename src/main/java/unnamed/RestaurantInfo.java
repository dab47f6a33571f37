/*
 * Serializable detail record for a restaurant. Text fields default to empty strings and lists
 * start empty. Four opening-hour slots are each stored as separate open and close strings. The
 * getOpeningHours methods join a slot's pair through LanguageUtils.getRegionText, and
 * getCoverImage reads the first photo's URL.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class RestaurantInfo implements Serializable {

	/**
	 * Fixed value, so serialized instances stay readable for as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 7646197533894433242L;

	private String title = "";
	private String subTitle = "";
	private String summary = "";
	
	/**
	 * Stored exactly as given, since setScore checks no range.
	 */
	private int score = 0;

	private String address = "";
	private String district = "";

	private String phone = "";
	private String fax = "";

	private String openTime1 = "";
	private String closeTime1 = "";
	
	private String openTime2 = "";
	private String closeTime2 = "";
	
	private String openTime3 = "";
	private String closeTime3 = "";

	private String openTime4 = "";
	private String closeTime4 = "";
	
	/**
	 * For serialization to succeed, DetailSection objects must be Serializable too, as must the
	 * entries in tags and photos.
	 */
	private ArrayList<DetailSection> sections = new ArrayList<DetailSection>();

	/**
	 * Tags are held as JobOpening objects; addTag appends to this list and setTags replaces it.
	 */
	private ArrayList<JobOpening> tags = new ArrayList<JobOpening>();

	/**
	 * Public and directly mutable, unlike the other lists; getCoverImage reads only its first
	 * entry.
	 */
	public ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();
	
	public String getTitle() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getSummary() {
		return summary;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * Passes the open time and then the close time of the same slot to getRegionText; the other
	 * three getOpeningHours methods do the same for slots 2 to 4.
	 */
	public String getOpeningHours1() {
		return LanguageUtils.getRegionText(openTime1, closeTime1);
	}
	
	public String getOpeningHours2() {
		return LanguageUtils.getRegionText(openTime2, closeTime2);
	}
	
	public String getOpeningHours3() {
		return LanguageUtils.getRegionText(openTime3, closeTime3);
	}
	
	public String getOpeningHours4() {
		return LanguageUtils.getRegionText(openTime4, closeTime4);
	}
	
	
	public String getOpenTime1() {
		return openTime1;
	}

	public void setOpenTime1(String openTime) {
		this.openTime1 = openTime;
	}

	public String getCloseTime1() {
		return closeTime1;
	}

	public void setCloseTime1(String closeTime) {
		this.closeTime1 = closeTime;
	}

	public String getOpenTime2() {
		return openTime2;
	}

	public void setOpenTime2(String openTime) {
		this.openTime2 = openTime;
	}

	public String getCloseTime2() {
		return closeTime2;
	}

	public void setCloseTime2(String closeTime) {
		this.closeTime2 = closeTime;
	}
	

	public String getOpenTime3() {
		return openTime3;
	}

	public void setOpenTime3(String openTime) {
		this.openTime3 = openTime;
	}

	public String getCloseTime3() {
		return closeTime3;
	}

	public void setCloseTime3(String closeTime) {
		this.closeTime3 = closeTime;
	}

	public String getOpenTime4() {
		return openTime4;
	}

	public void setOpenTime4(String openTime) {
		this.openTime4 = openTime;
	}

	public String getCloseTime4() {
		return closeTime4;
	}

	public void setCloseTime4(String closeTime) {
		this.closeTime4 = closeTime;
	}


	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Returns the image of the first photo, or null when there are no photos.
	 */
	public String getCoverImage() {
		// Only entry 0 is read, and its imageUrl may itself be null if that field was never set.
		return photos.size() > 0 ? photos.get(0).imageUrl : null;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * Returns the live list, so changes the caller makes to it show up in this object.
	 */
	public ArrayList<DetailSection> getSections() {
		return sections;
	}
	
	public void addSection(DetailSection section) {
		// Appends to whatever list setSections last stored, so a null there makes this throw.
		this.sections.add(section);
	}

	/**
	 * Replaces the list reference without copying, so later changes to the passed list show up
	 * here too.
	 */
	public void setSections(ArrayList<DetailSection> sections) {
		this.sections = sections;
	}

	
	public ArrayList<JobOpening> getTags() {
		// Returns the live list; callers that change it change this object.
		return tags;
	}

	public void addTag(JobOpening tag) {
		this.tags.add(tag);
	}

	public void setTags(ArrayList<JobOpening> tags) {
		// Replaces the list reference without copying, and a null makes a later addTag throw.
		this.tags = tags;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

}
