/*
 * Keeps RestaurantListAdapter's behaviour and changes only the row view: createCell returns a
 * BuffetListCell.
 */
package unnamed;

import android.content.Context;
import android.widget.AbsListView;

import com.norvitix.android.ph.activity.restaurant.BuffetListCell;

import java.util.List;

/**
 * The restaurant list adapter with buffet rows.
 */
public class BuffetListAdapter extends RestaurantListAdapter {

	public BuffetListAdapter(Context context, List<ItemRecord> items) {
		super(context, items);
	}

	@Override
	protected RestaurantCell createCell() {
		BuffetListCell cell = new BuffetListCell(context);
		// List rows need AbsListView layout params. The cell fills the list's width and sets its
		// own height.
		cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		return cell;
	}
}
