/*
 * Adapter that exposes the integers from min to max inclusive as rows, each item an Integer shown
 * as decimal text. getView renders with the caller's layout and getDropDownView with the platform
 * spinner drop-down layout; both share createView.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class NumberRangeAdapter extends BaseAdapter {
	private final static String TAG = "NumberAdapter";

	private Context context;
	private int min;
	private int max;
	private int resourceId;
	private LayoutInflater inflater;

	public NumberRangeAdapter(Context context, int min, int max, int resourceId) {
		this.context = context;
		this.min = min;
		this.max = max;
		this.resourceId = resourceId;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The range is inclusive: min 1 and max 12 give 12 rows. If max is below min, the count is
		// clamped to 0.
		int count = (max - min) + 1;
		return (count <= 0) ? 0 : count;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 maps to min; for example, min 5 at position 3 gives 8. Positions are not
		// range-checked.
		return ((int) min + position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports ID 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = createView(position, convertView, parent, resourceId);
		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View view = createView(position, convertView, parent,
				android.R.layout.simple_spinner_dropdown_item);
		return view;
	}

	/**
	 * Inflates only when no recycled view is supplied. The layout's root must itself be a
	 * TextView; otherwise this logs an error and throws IllegalStateException.
	 */
	private View createView(int position, View convertView, ViewGroup parent,
			int resourceId) {
		View view;
		TextView text;

		if (convertView == null) {
			view = inflater.inflate(resourceId, parent, false);
		} else {
			view = convertView;
		}

		try {
			text = (TextView) view;
		} catch (ClassCastException e) {
			Log.e("ArrayAdapter",
					"You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"ArrayAdapter requires the resource ID to be a TextView", e);
		}

		text.setText("" + (Integer) getItem(position));

		return view;
	}

}
