/*
 * Keeps all of RestaurantListAdapter's behaviour and overrides only createCell, so the cells are
 * HotpotListCell views set to full width and content height to fit an AbsListView.
 */
package unnamed;

import android.content.Context;
import android.widget.AbsListView;

import com.norvitix.android.ph.activity.restaurant.HotpotListCell;

import java.util.List;

/**
 * The restaurant list adapter with hotpot rows.
 */
public class HotpotListAdapter extends RestaurantListAdapter {

	public HotpotListAdapter(Context context, List<ItemRecord> items) {
		super(context, items);
	}

	@Override
	protected RestaurantCell createCell() {
		HotpotListCell cell = new HotpotListCell(context);
		cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		return cell;
	}
}
