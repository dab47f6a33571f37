/*
 * Pager adapter built from a mixed item list: only its RelativeLayout entries, in order, become
 * pages, and each page is its own key object. instantiateItem inserts the page at index 0 of the
 * ViewPager container, and destroyItem removes it.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class RelativeLayoutPagerAdapter extends PagerAdapter {

	private List<RelativeLayout> pages = new ArrayList<RelativeLayout>();
	private List<Object> items;

	public RelativeLayoutPagerAdapter(Context context, List<Object> items) {
		this.items = items;
		collectPages();
	}

	/**
	 * Runs once, from the constructor, so later changes to items are not reflected. Example:
	 * [layout, "text", layout] yields 2 pages.
	 */
	private void collectPages() {
		for (Object item : items) {
			if (item instanceof RelativeLayout) {
				pages.add((RelativeLayout) item);
			}
		}
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return (arg0 == arg1);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	/**
	 * Positions index the filtered pages, not items, so non-layout entries are skipped.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
