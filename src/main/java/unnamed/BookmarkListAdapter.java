/*
 * Adapts a caller-owned ItemRecord list to BookmarkListCell rows, plus an optional LoadingCell at
 * the end. getCount adds the loading row and getItem returns null for it. getItemViewType and
 * getView both use that null to tell the two row kinds apart, so a recycled view is only reused
 * for its own kind.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.norvitix.android.ph.activity.bookmark.BookmarkListCell;
import com.norvitix.android.ph.item.LoadingCell;

import java.util.List;

/**
 * The bookmarked restaurants, one BookmarkListCell each, numbered from 1, and a loading row at
 * the end while more pages may come.
 */
public class BookmarkListAdapter extends BaseAdapter {
	private Activity activity;
	public List<ItemRecord> items;
	private boolean loadingEnabled = false;

	public BookmarkListAdapter(Activity activity, List<ItemRecord> items) {
		this.activity = activity;
		setItems(items);
	}

	/**
	 * Keeps the caller's list itself, so rows follow later changes to it.
	 */
	public void setItems(List<ItemRecord> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Removes by equals. Nothing changes, and no notification is sent, when there is no list.
	 */
	public void removeItem(ItemRecord item) {
		if (items != null) {
			items.remove(item);
			notifyDataSetChanged();
		}
	}

	public void setLoadingEnabled(boolean enabled) {
		loadingEnabled = enabled;
		notifyDataSetChanged();
	}

	/**
	 * The loading row is shown only below at least one restaurant.
	 */
	@Override
	public int getCount() {
		int count = items == null ? 0 : items.size();
		// Five items with loading on give 6 rows. Zero items give 0 rows even with loading on.
		if (loadingEnabled && count > 0) {
			count++;
		}
		return count;
	}

	/**
	 * Null for the loading row.
	 */
	@Override
	public Object getItem(int position) {
		if (items != null && position < items.size()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two kinds: 0 for restaurant rows and 1 for the loading row.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position) == null ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemRecord item = (ItemRecord) getItem(position);
		if (item == null) {
			// Reuses a recycled loading cell when one is offered; otherwise it creates a new one.
			return convertView instanceof LoadingCell ? convertView : new LoadingCell(activity);
		}
		BookmarkListCell cell;
		if (convertView instanceof BookmarkListCell) {
			cell = (BookmarkListCell) convertView;
		} else {
			cell = new BookmarkListCell(activity);
			// New cells get list layout params so they fill the row's width and size their own
			// height.
			cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		}
		// Rows are numbered from 1, so position 0 shows as number 1.
		cell.bind(item, position + 1);
		return cell;
	}
}
