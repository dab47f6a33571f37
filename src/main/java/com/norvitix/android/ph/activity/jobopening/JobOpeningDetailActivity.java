/*
 * Shows the details of one job opening from the intent. Each value is paired with a title row, and
 * showRow hides both when the value is empty. The contact block is shown only if at least one of
 * its four rows has text. All titles are styled from the theme id kept in a field.
 */
package com.norvitix.android.ph.activity.jobopening;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.ui.CustomImageView;

import unnamed.ImageUtil;
import unnamed.JobOpening;
import unnamed.StringUtils;

/**
 * One job opening ("JobItem") of a restaurant ("REST_NAME", one of "JobCount" openings): title,
 * education, experience, salary, work area, responsibilities, requirements, further information
 * and the contact, in the restaurant's theme ("POSID"). Rows without text are hidden.
 */
public class JobOpeningDetailActivity extends AndroidProjectFrameworkActivity {
	/**
	 * Set from the intent before any showRow call. applyTitleStyle reads it.
	 */
	private int themeId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.job_opening_page_detail, getString(R.string.job_opening));

		JobOpening job = (JobOpening) getIntent().getSerializableExtra("JobItem");
		if (job == null) {
			// A missing job becomes an empty one, so every row is hidden instead of failing.
			job = new JobOpening();
		}
		// The theme id comes under "POSID" on this screen.
		themeId = getIntent().getIntExtra("POSID", 0);
		int jobCount = getIntent().getIntExtra("JobCount", 0);

		ImageUtil.setIntroBackground(this, findViewById(R.id.job_openingdetail_bg), findViewById(R.id.job_opening_header), null, null, themeId);

		// The company logo is shown when the opening asks for it (UseCompanyLogo).
		CustomImageView logoView = (CustomImageView) findViewById(R.id.job_opening_logo_img);
		// The logo appears only when the job is selected and has a non-empty value to load.
		// Otherwise it is hidden.
		if (job.isSelected() && !StringUtils.isEmpty(job.getJobNumber())) {
			logoView.loadImageUrl(job.getJobNumber());
		} else {
			logoView.setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.job_opening_title)).setText(getIntent().getStringExtra("REST_NAME"));
		((TextView) findViewById(R.id.job_opening_title_desc)).setText(getString(R.string.job_count_temp, jobCount));

		TextView titleView = (TextView) findViewById(R.id.job_item_title);
		titleView.setText(job.getTitle());
		// The title follows the same rule as the rows: it is hidden when empty.
		titleView.setVisibility(StringUtils.isEmpty(job.getTitle()) ? View.GONE : View.VISIBLE);
		ImageUtil.setTitleBackground(this, titleView, themeId);

		showRow(R.id.job_item_leave_title, R.id.job_item_leave, job.getVacancies());
		showRow(R.id.job_item_exp_title, R.id.job_item_exp, job.getExperience());
		showRow(R.id.job_item_money_title, R.id.job_item_money, job.getSalary());
		showRow(R.id.job_item_work_area_title, R.id.job_item_work_area, job.getWorkAreaText());
		showRow(R.id.job_item_job_title, R.id.job_item_job, job.getCompany());
		showRow(R.id.job_item_request_title, R.id.job_item_request, job.getLocation());
		showRow(R.id.job_item_append_info_title, R.id.job_item_append_info, job.getDescription());

		// The |= operator does not short-circuit. All four contact rows are therefore set up, even
		// after one has already been shown.
		boolean hasContact = showRow(R.id.job_item_cont_name, R.id.job_item_cont_name_value, job.getNotesZh());
		hasContact |= showRow(R.id.job_item_cont_email, R.id.job_item_cont_email_value, job.getNotesEn());
		hasContact |= showRow(R.id.job_item_cont_phone, R.id.job_item_cont_phone_value, job.getContactZh());
		hasContact |= showRow(R.id.job_item_cont_fax, R.id.job_item_cont_fax_value, job.getContactEn());
		// If all four contact values are empty, the whole contact block is hidden.
		findViewById(R.id.job_item_cont_layout).setVisibility(hasContact ? View.VISIBLE : View.GONE);
		applyTitleStyle((TextView) findViewById(R.id.job_item_cont_title));
	}

	/**
	 * Shows a title and its value, or hides both when the value is empty. Returns whether shown.
	 */
	private boolean showRow(int titleId, int valueId, String value) {
		// null and empty values both count as empty here.
		boolean shown = !StringUtils.isEmpty(value);
		TextView titleView = (TextView) findViewById(titleId);
		TextView valueView = (TextView) findViewById(valueId);
		valueView.setText(value);
		titleView.setVisibility(shown ? View.VISIBLE : View.GONE);
		valueView.setVisibility(shown ? View.VISIBLE : View.GONE);
		// The title is styled even when hidden, so it has the theme's look once shown.
		applyTitleStyle(titleView);
		return shown;
	}

	/**
	 * 203 is blue, 204 grey, the others orange.
	 */
	private void applyTitleStyle(TextView textView) {
		// For example, theme 203 gives the blue job-detail style, and 201 or 0 fall to the orange
		// default.
		switch (themeId) {
		case 203:
			textView.setTextAppearance(this, R.style.styleBlue2_jobdetail);
			break;
		case 204:
			textView.setTextAppearance(this, R.style.styleGrey24_jobdetail);
			break;
		default:
			textView.setTextAppearance(this, R.style.styleOrange15_jobdetail);
			break;
		}
	}

	@Override
	protected void reload() {
	}
}
