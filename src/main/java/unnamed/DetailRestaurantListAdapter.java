/*
 * Binds CouponPoi items to reusable cells for a list view. setItems swaps the list and notifies
 * observers, and getView reuses a recycled view only when it is already a cell.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.norvitix.android.ph.activity.coupon.DetailRestaurantListCell;

import java.util.List;

/**
 * Shows one DetailRestaurantListCell per CouponPoi. A null list counts as empty, so getCount
 * returns 0 and getItem returns null.
 */
public class DetailRestaurantListAdapter extends BaseAdapter {

	private Context context = null;
	private List<CouponPoi> items = null;
	
	public DetailRestaurantListAdapter(Context context, List<CouponPoi> items) {
		super();
		this.context = context;
		// Goes through setItems, so construction and later updates share one path.
		setItems(items);
	}
	
	public void setItems(List<CouponPoi> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// A position outside the list throws from List.get, and ListView asks only for positions
		// below getCount.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailRestaurantListCell cell = null;
		// A recycled view of any other type is not reused; a fresh cell gets full width,
		// wrap-content height and no padding.
		if (convertView == null || (!(convertView instanceof DetailRestaurantListCell))) {
			cell = new DetailRestaurantListCell(context);
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			cell.setPadding(0, 0, 0, 0);
		} else {
			cell = (DetailRestaurantListCell) convertView;
		}
		// Rebinds every time, because a reused cell still shows the previous row's data.
		cell.bindRestaurant((CouponPoi) getItem(position));
		return cell;
	}

}
