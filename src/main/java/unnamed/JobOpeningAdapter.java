/*
 * List adapter that shows the job postings of one restaurant as cards, themed by a category code
 * set through setCategory. For each row, getView fills the title, vacancies, experience, salary
 * and work-area fields. An empty field is hidden together with its label and separator view.
 * Labels and the arrow icon are styled by category. Category is read on each getView call, so a
 * change appears only on rows drawn after it. The detail link starts JobOpeningDetailActivity with
 * the posting, the total count, the category and the restaurant name as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.jobopening.JobOpeningDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class JobOpeningAdapter extends BaseAdapter {
	/**
	 * A non-empty list from the constructor is kept by reference, so the caller's later changes to
	 * it appear here after a refresh. A null or empty list leaves this empty list in place.
	 */
	private List<JobOpening> jobs = new ArrayList<JobOpening>();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Section code; 201 to 204 select specific label styles and arrow icons, and any other value,
	 * including the default 0, falls back.
	 */
	private int category;
	private String restaurantName;

	/**
	 * Caches a row's subviews; it is stored in the row's tag at the end of getView so that a
	 * recycled row can hand it back.
	 */
	class ViewHolder
	{
		public TextView titleView;
		public TextView leaveView;
		public TextView expView;
		public TextView moneyView;
		public TextView workAreaView;
		public TextView detailView;
		public ImageView arrowView;
	}

	public JobOpeningAdapter(Context context, String restaurantName, LayoutInflater inflater, List<JobOpening> jobs) {
		if (jobs != null && jobs.size() > 0) {
			this.jobs = jobs;
		}
		this.restaurantName = restaurantName;
		this.context = context;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return jobs.size();
	}

	@Override
	public Object getItem(int position) {
		return jobs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final JobOpening job = (JobOpening) getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.job_opening_item, parent, false);
			holder = new ViewHolder();
		} else {
			// A recycled row carries the holder stored by setTag in an earlier getView; its view
			// fields are still looked up again below.
			holder = (ViewHolder) convertView.getTag();
		}
		
		//Job Title
		holder.titleView = (TextView) convertView.findViewById(R.id.job_item_title);
		holder.titleView.setText(job.getTitle());

		// Visibility is set in both branches because a recycled row may arrive with views hidden
		// for a previous posting.
		if(job.getTitle().equals(""))
		{
			holder.titleView.setVisibility(View.GONE);
		}
		else
		{
			holder.titleView.setVisibility(View.VISIBLE);
			ImageUtil.setTitleBackground(context, holder.titleView, category);		
		}


		//Leave
		holder.leaveView = (TextView) convertView.findViewById(R.id.job_item_leave);
		holder.leaveView.setText(job.getVacancies());
		if(job.getVacancies().equals(""))
		{
			holder.leaveView.setVisibility(View.GONE);
			// Hiding the label and separator along with the value removes the whole line instead
			// of leaving an empty label.
			convertView.findViewById(R.id.job_item_leave_title).setVisibility(View.GONE);
			convertView.findViewById(R.id.view1).setVisibility(View.GONE);
		}
		else
		{
			holder.leaveView.setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.job_item_leave_title).setVisibility(View.VISIBLE);
			TextView txtView = (TextView) convertView.findViewById(R.id.job_item_leave_title);
			applyTextStyle(txtView);
			convertView.findViewById(R.id.view1).setVisibility(View.VISIBLE);
		}

		//Exp
		holder.expView = (TextView) convertView.findViewById(R.id.job_item_exp);
		holder.expView.setText(job.getExperience());
		if(job.getExperience().equals(""))
		{
			holder.expView.setVisibility(View.GONE);
			convertView.findViewById(R.id.job_item_exp_title).setVisibility(View.GONE);
			convertView.findViewById(R.id.view2).setVisibility(View.GONE);
		}
		else
		{
			holder.expView.setVisibility(View.VISIBLE);	
			convertView.findViewById(R.id.job_item_exp_title).setVisibility(View.VISIBLE);
			TextView txtView = (TextView) convertView.findViewById(R.id.job_item_exp_title);
			applyTextStyle(txtView);
			convertView.findViewById(R.id.view2).setVisibility(View.VISIBLE);
		}

		//Salary
		holder.moneyView = (TextView) convertView.findViewById(R.id.job_item_money);
		holder.moneyView.setText(job.getSalary());
		if(job.getSalary().equals(""))
		{
			holder.moneyView.setVisibility(View.GONE);
			convertView.findViewById(R.id.job_item_money_title).setVisibility(View.GONE);
			convertView.findViewById(R.id.view3).setVisibility(View.GONE);
		}
		else
		{
			holder.moneyView.setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.job_item_money_title).setVisibility(View.VISIBLE);
			TextView txtView = (TextView) convertView.findViewById(R.id.job_item_money_title);
			applyTextStyle(txtView);
			convertView.findViewById(R.id.view3).setVisibility(View.VISIBLE);
		}

		//Work Area
		holder.workAreaView = (TextView) convertView.findViewById(R.id.job_item_work_area);
		holder.workAreaView.setText(job.getWorkAreaText());
		if(job.getWorkAreaText().equals(""))
		{
			holder.workAreaView.setVisibility(View.GONE);
			convertView.findViewById(R.id.job_item_work_area_title).setVisibility(View.GONE);
			convertView.findViewById(R.id.view4).setVisibility(View.GONE);
		}
		else
		{
			holder.workAreaView.setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.job_item_work_area_title).setVisibility(View.VISIBLE);
			TextView txtView = (TextView) convertView.findViewById(R.id.job_item_work_area_title);
			applyTextStyle(txtView);
			convertView.findViewById(R.id.view4).setVisibility(View.VISIBLE);
		}
		
		//Detail link
		holder.detailView = (TextView) convertView.findViewById(R.id.job_item_detail);
		TextView txtView = (TextView) convertView.findViewById(R.id.job_item_detail);
		applyTextStyle(txtView);
		// A new listener is attached on each bind and replaces the recycled one, so a click opens
		// the posting currently shown in this row.
		holder.detailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View  v) {
				Intent intent = new Intent(context, JobOpeningDetailActivity.class);
				// The posting travels in the Intent as a Serializable, which is why JobOpening and
				// WorkArea implement that interface; getCount is read at click time.
				intent.putExtra("JobItem", job);
				intent.putExtra("JobCount", getCount());
				intent.putExtra("POSID", category);
				intent.putExtra("REST_NAME", restaurantName);
				context.startActivity(intent);
			}
		});
		
		//Set arrow image
		holder.arrowView = (ImageView) convertView.findViewById(R.id.job_item_arrow);
		// For categories other than 201 to 204, the arrow keeps whatever image the inflated layout
		// or a recycled row already had.
		switch (category) {
		case 201:
			holder.arrowView.setImageResource(R.drawable.ar_section_rms4);
			break;
		case 202:
			holder.arrowView.setImageResource(R.drawable.ar_section_rms2);
			break;
		case 203:
			holder.arrowView.setImageResource(R.drawable.ar_section_rms1);
			break;
		case 204:
			holder.arrowView.setImageResource(R.drawable.ar_section_rms3);
			break;

		default:
			break;
		}
		
		convertView.setTag(holder);
		
		return convertView;
	}
	public int getCategory() {
		return category;
	}
	public void setCategory(int category) {
		this.category = category;
	}
	/**
	 * Styles the field labels and the detail link; an unknown category gets the same style as 201
	 * and 202.
	 */
	public void applyTextStyle(TextView textView)
	{
		switch (category) {
		case 201:
			textView.setTextAppearance(context, R.style.styleOrange15);
			break;
		case 202:
			textView.setTextAppearance(context, R.style.styleOrange15);
			break;
		case 203:
			textView.setTextAppearance(context, R.style.styleBlue2);
			break;
		case 204:
			textView.setTextAppearance(context, R.style.styleGrey24);
			break;
		default:
			textView.setTextAppearance(context, R.style.styleOrange15);
			break;
		}
	}

}
