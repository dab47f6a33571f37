// Stands in for StickyListHeaders 1.x's StickyListHeadersListView: a ListView that shows the section headers as rows (they do not stick) and reports item and header clicks by adapter position.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class StickyListHeadersListView extends ListView {

	public interface OnHeaderClickListener {

		void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky);
	}

	private StickyListHeadersAdapterWrapper wrapper;
	private OnHeaderClickListener headerClickListener;
	private boolean drawingListUnderStickyHeader;

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		wrapper = null;
		if (adapter instanceof StickyListHeadersAdapter) {
			StickyListHeadersAdapter stickyAdapter = (StickyListHeadersAdapter) adapter;
			wrapper = adapter instanceof SectionIndexer
					? new StickyListHeadersSectionIndexerAdapterWrapper(getContext(), stickyAdapter)
					: new StickyListHeadersAdapterWrapper(getContext(), stickyAdapter);
		}
		super.setAdapter(wrapper != null ? wrapper : adapter);
	}

	@Override
	public void setOnItemClickListener(final OnItemClickListener listener) {
		if (listener == null) {
			super.setOnItemClickListener(null);
			return;
		}
		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (wrapper == null) {
					listener.onItemClick(parent, view, position, id);
					return;
				}
				int listPosition = position - getHeaderViewsCount();
				int adapterPosition = wrapper.translateListViewPosition(listPosition);
				if (!wrapper.isHeader(listPosition)) {
					listener.onItemClick(parent, view, adapterPosition, id);
				} else if (headerClickListener != null) {
					// currentlySticky is always false because headers here never stick, while the
					// library passes true when the tapped header is the one pinned at the top.
					headerClickListener.onHeaderClick(StickyListHeadersListView.this, view, adapterPosition, id, false);
				}
			}
		});
	}

	public void setOnHeaderClickListener(OnHeaderClickListener listener) {
		headerClickListener = listener;
	}

	/**
	 * The flag is only stored and changes nothing on screen, unlike the library, where it decides
	 * whether the list draws under the sticky header.
	 */
	public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
		this.drawingListUnderStickyHeader = drawingListUnderStickyHeader;
	}

	public void destory() {
		if (wrapper != null) {
			wrapper.destory();
		}
		headerClickListener = null;
	}
}
