/*
 * Serializable job posting that stores every text field twice, as a Chinese and an English string,
 * each defaulting to an empty string. It also holds a selection flag and a list of work areas. The
 * unsuffixed getters pick one string of each pair through LanguageUtils.getRegionText, and
 * getWorkAreaText joins the work areas' picked names with commas for display.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class JobOpening implements Serializable {

	/**
	 * Kept fixed so that instances serialized by one build can be read by another, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -3397401790354114037L;
	
	private String jobNumber = "";
	/**
	 * UI state carried with the posting; nothing in this class reads it.
	 */
	private boolean isSelected = false;
	
	/**
	 * Each Zh/En pair is read as a unit by its unsuffixed getter, while the suffixed accessors
	 * expose the raw strings for filling and editing.
	 */
	private String titleZh = "";
	private String titleEn = "";
	
	private String companyZh = "";
	private String companyEn = "";

	private String locationZh = "";
	private String locationEn = "";
	
	private String descriptionZh = "";
	private String descriptionEn = "";
	
	private String notesZh = "";
	private String notesEn = "";
	
	private String contactZh = "";
	private String contactEn = "";
	
	private String salaryZh = "";
	private String salaryEn = "";
	
	private String experienceZh = "";
	private String experienceEn = "";
	
	private String vacanciesZh = "";
	private String vacanciesEn = "";
	
	/**
	 * Starts empty rather than null, so getWorkAreaText works on a new instance. setWorkAreas
	 * replaces the list object itself, and if null is passed there, getWorkAreaText throws.
	 */
	private ArrayList<WorkArea> workAreas = new ArrayList<WorkArea>();

	/**
	 * Leaves every field at its default, ready to be filled through setters.
	 */
	public JobOpening()
	{
		
	}
	public String getTitle() {
		// The choice between the two strings is made on each call, so a region change shows on the
		// next read without touching the stored fields.
		return LanguageUtils.getRegionText(titleZh, titleEn);
	}

	public String getTitleZh() {
		return titleZh;
	}

	public void setTitleZh(String titleZh) {
		this.titleZh = titleZh;
	}

	public String getTitleEn() {
		return titleEn;
	}

	public void setTitleEn(String titleEn) {
		this.titleEn = titleEn;
	}
	
	public String getCompany() {
		return LanguageUtils.getRegionText(companyZh, companyEn);
	}
	
	public String getCompanyZh() {
		return companyZh;
	}

	public void setCompanyZh(String companyZh) {
		this.companyZh = companyZh;
	}

	public String getCompanyEn() {
		return companyEn;
	}

	public void setCompanyEn(String companyEn) {
		this.companyEn = companyEn;
	}
	
	public String getLocation() {
		return LanguageUtils.getRegionText(locationZh, locationEn);
	}
	
	public String getLocationZh() {
		return locationZh;
	}

	public void setLocationZh(String locationZh) {
		this.locationZh = locationZh;
	}

	public String getLocationEn() {
		return locationEn;
	}

	public void setLocationEn(String locationEn) {
		this.locationEn = locationEn;
	}
	
	public String getDescription() {
		return LanguageUtils.getRegionText(descriptionZh, descriptionEn);
	}
	
	public String getDescriptionZh() {
		return descriptionZh;
	}

	public void setDescriptionZh(String descriptionZh) {
		this.descriptionZh = descriptionZh;
	}

	public String getDescriptionEn() {
		return descriptionEn;
	}

	public void setDescriptionEn(String descriptionEn) {
		this.descriptionEn = descriptionEn;
	}
	
	public String getNotesZh() {
		return notesZh;
	}

	public void setNotesZh(String notesZh) {
		this.notesZh = notesZh;
	}

	public String getNotesEn() {
		return notesEn;
	}

	public void setNotesEn(String notesEn) {
		this.notesEn = notesEn;
	}
		
	public String getVacancies() {
		return LanguageUtils.getRegionText(salaryZh, salaryEn);
	}
	
	public String getVacanciesZh() {
		return salaryZh;
	}

	public void setVacanciesZh(String salaryZh) {
		this.salaryZh = salaryZh;
	}

	public String getVacanciesEn() {
		return salaryEn;
	}

	public void setVacanciesEn(String salaryEn) {
		this.salaryEn = salaryEn;
	}
	
	public String getExperience() {
		return LanguageUtils.getRegionText(experienceZh, experienceEn);
	}
	
	public String getExperienceZh() {
		return experienceZh;
	}

	public void setExperienceZh(String experienceZh) {
		this.experienceZh = experienceZh;
	}

	public String getExperienceEn() {
		return experienceEn;
	}

	public void setExperienceEn(String experienceEn) {
		this.experienceEn = experienceEn;
	}
	
	public String getSalary() {
		return LanguageUtils.getRegionText(vacanciesZh, vacanciesEn);
	}
	
	public String getSalaryZh() {
		return vacanciesZh;
	}

	public void setSalaryZh(String vacanciesZh) {
		this.vacanciesZh = vacanciesZh;
	}

	public String getSalaryEn() {
		return vacanciesEn;
	}

	public void setSalaryEn(String vacanciesEn) {
		this.vacanciesEn = vacanciesEn;
	}

	public static long getSerialVersionUid() {
		return serialVersionUID;
	}
	
	public ArrayList<WorkArea> getWorkAreas() {
		// Returns the live list, so a caller's changes alter this posting.
		return workAreas;
	}
	
	/**
	 * Duplicates are not checked.
	 */
	public void addWorkArea(WorkArea wa) {
		workAreas.add(wa);
	}
	
	public void setWorkAreas(ArrayList<WorkArea> wa) {
		workAreas = wa;
	}
	
	/**
	 * Joins the names with ", " and adds no trailing separator. Areas A, B and C give "A, B, C",
	 * and no areas give an empty string, which JobOpeningAdapter uses to hide the work-area line.
	 */
	public String getWorkAreaText()
	{
		ArrayList<WorkArea> wa = this.getWorkAreas();
		StringBuilder builder = new StringBuilder();
		for(int i = 0; i < wa.size(); i++)
		{
			builder.append(wa.get(i).getName());
			if(i < wa.size() - 1)
				builder.append(", ");
		}
		return builder.toString();
	}
	
	public String getJobNumber() {
		return jobNumber;
	}

	public void setJobNumber(String jobNumber) {
		this.jobNumber = jobNumber;
	}
	
	public String getContactZh() {
		return contactZh;
	}
	public void setContactZh(String contactZh) {
		this.contactZh = contactZh;
	}
	public String getContactEn() {
		return contactEn;
	}
	public void setContactEn(String contactEn) {
		this.contactEn = contactEn;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
