/*
 * Exposes the wrapped adapter's section index through the sticky-header wrapper, converting each
 * position between adapter and list-view numbering before or after delegating.
 */
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.widget.SectionIndexer;

public class StickyListHeadersSectionIndexerAdapterWrapper extends
		StickyListHeadersAdapterWrapper implements SectionIndexer {

	private SectionIndexer delegate;

	StickyListHeadersSectionIndexerAdapterWrapper(Context context,
			StickyListHeadersAdapter delegate) {
		super(context, delegate);
		// The wrapped adapter must also implement SectionIndexer, otherwise this cast throws
		// ClassCastException during construction.
		this.delegate = (SectionIndexer) delegate;
	}
	
	@Override
	public int getPositionForSection(int section) {
		return translateAdapterPosition(delegate.getPositionForSection(section));
	}

	@Override
	public int getSectionForPosition(int position) {
		position = translateListViewPosition(position);
		return delegate.getSectionForPosition(position);
	}

	@Override
	public Object[] getSections() {
		return delegate.getSections();
	}
	
	@Override
	public void destory() {
		super.destory();
		// Section lookups made after this point would dereference null.
		delegate = null;
	}
	
}
