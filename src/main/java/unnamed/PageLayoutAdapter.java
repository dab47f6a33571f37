/*
 * Pager adapter over a fixed list of prebuilt RelativeLayout pages. Each page object is its own
 * view, so isViewFromObject compares identity. instantiateItem detaches the page from any
 * ViewPager it still sits in and then inserts it at index 0 of the container. destroyItem removes
 * it while the position is still inside the list.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.gt.snssharinglibrary.util.LogController;

import java.util.List;

public class PageLayoutAdapter extends PagerAdapter {

	private List<RelativeLayout> pages;
	private ViewPager pager;

	public PageLayoutAdapter(Context context, List<RelativeLayout> pages) {
		this.pages = pages;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return (arg0 == arg1);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		if (pages.size() > position) {
			((ViewPager) container).removeView(pages.get(position));
		}
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		LogController.log("Index Page instantiateItem >>> " + position);
		// Detaching first is needed because Android rejects adding a view that already has a
		// parent.
		ViewParent page = ((RelativeLayout) pages.get(position)).getParent();
		if (page instanceof ViewPager){
			((ViewPager)page).removeView(pages.get(position));
		}
		// Only a ViewPager container is remembered in pager and receives the page; any other
		// container gets the page returned without attaching it.
		if (container instanceof ViewPager) {
			pager = (ViewPager) container;
				pager.addView(pages.get(position), 0);
		}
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
