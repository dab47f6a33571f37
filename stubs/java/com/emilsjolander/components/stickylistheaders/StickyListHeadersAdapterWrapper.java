// Stands in for StickyListHeaders 1.x's StickyListHeadersAdapterWrapper: the list shows the adapter's rows with a header row before each new header id.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class StickyListHeadersAdapterWrapper extends BaseAdapter {
	private final StickyListHeadersAdapter delegate;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			notifyDataSetInvalidated();
		}
	};

	StickyListHeadersAdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
		this.delegate = delegate;
		delegate.registerDataSetObserver(observer);
	}

	private boolean startsSection(int position) {
		return position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1);
	}

	/** The adapter row at a list row, or -(row + 1) when the list row is the header of that row's section. */
	private int locate(int listPosition) {
		int listRow = 0;
		int count = delegate.getCount();
		for (int i = 0; i < count; i++) {
			if (startsSection(i) && listRow++ == listPosition) {
				return -(i + 1);
			}
			if (listRow++ == listPosition) {
				return i;
			}
		}
		return count;
	}

	boolean isHeader(int listPosition) {
		return locate(listPosition) < 0;
	}

	/** The list row of an adapter row. */
	public int translateAdapterPosition(int position) {
		int headers = 0;
		for (int i = 0; i <= position && i < delegate.getCount(); i++) {
			if (startsSection(i)) {
				headers++;
			}
		}
		return position + headers;
	}

	/** The adapter row of a list row; a header row gives the first row of its section. */
	public int translateListViewPosition(int listPosition) {
		int position = locate(listPosition);
		return position < 0 ? -position - 1 : position;
	}

	public void destory() {
		delegate.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		int count = delegate.getCount();
		int headers = 0;
		for (int i = 0; i < count; i++) {
			if (startsSection(i)) {
				headers++;
			}
		}
		return count + headers;
	}

	@Override
	public Object getItem(int listPosition) {
		int position = locate(listPosition);
		return position < 0 ? null : delegate.getItem(position);
	}

	@Override
	public long getItemId(int listPosition) {
		int position = locate(listPosition);
		return position < 0 ? delegate.getHeaderId(-position - 1) : delegate.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return delegate.hasStableIds();
	}

	@Override
	public int getViewTypeCount() {
		return delegate.getViewTypeCount() + 1;
	}

	@Override
	public int getItemViewType(int listPosition) {
		int position = locate(listPosition);
		return position < 0 ? delegate.getViewTypeCount() : delegate.getItemViewType(position);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int listPosition) {
		int position = locate(listPosition);
		return position < 0 || delegate.isEnabled(position);
	}

	@Override
	public View getView(int listPosition, View convertView, ViewGroup parent) {
		int position = locate(listPosition);
		return position < 0 ? delegate.getHeaderView(-position - 1, convertView, parent) : delegate.getView(position, convertView, parent);
	}
}
