/*
 * Lists a restaurant's job openings. It reads the name, logo, theme id and the job list from the
 * intent. The header area shows the name, the logo if a URL was given, and the count of openings.
 * The list is drawn by JobOpeningAdapter, which gets the theme id as its category.
 */
package com.norvitix.android.ph.activity.jobopening;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.ui.CustomImageView;

import java.util.ArrayList;

import unnamed.ImageUtil;
import unnamed.JobOpening;
import unnamed.JobOpeningAdapter;
import unnamed.StringUtils;

/**
 * A restaurant's job openings ("JOB_ITEMS"), one row each through JobOpeningAdapter, under the
 * restaurant's name ("RESTAURANT_NAME") and logo ("RESTAURANT_LOGO"), in its theme ("POITHEMEID").
 */
public class JobOpeningActivity extends AndroidProjectFrameworkActivity {

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.job_opening_page, getString(R.string.job_opening));

		String restaurantName = getIntent().getStringExtra("RESTAURANT_NAME");
		String logoUrl = getIntent().getStringExtra("RESTAURANT_LOGO");
		// Here the theme id arrives as an int extra, with 0 when it is missing.
		int themeId = getIntent().getIntExtra("POITHEMEID", 0);
		ArrayList<JobOpening> jobs = (ArrayList<JobOpening>) getIntent().getSerializableExtra("JOB_ITEMS");
		// A missing list becomes an empty one, so the count reads 0 and the list is empty rather
		// than failing.
		if (jobs == null) {
			jobs = new ArrayList<JobOpening>();
		}

		ImageUtil.setIntroBackground(this, findViewById(R.id.job_opening_bg), findViewById(R.id.job_opening_header), null, null, themeId);

		CustomImageView logoView = (CustomImageView) findViewById(R.id.job_opening_logo_img);
		if (StringUtils.isEmpty(logoUrl)) {
			logoView.setVisibility(View.GONE);
		} else {
			logoView.loadImageUrl(logoUrl);
		}
		((TextView) findViewById(R.id.job_opening_title)).setText(restaurantName);
		((TextView) findViewById(R.id.job_opening_title_desc)).setText(getString(R.string.job_count_temp, jobs.size()));

		JobOpeningAdapter adapter = new JobOpeningAdapter(this, restaurantName, getLayoutInflater(), jobs);
		// The adapter is given the theme id through setCategory.
		adapter.setCategory(themeId);
		((ListView) findViewById(R.id.jop_opening_jobs)).setAdapter(adapter);
	}

	@Override
	protected void reload() {
	}
}
