/*
 * Builds one review page per pager position on demand and keeps the pages currently alive in a
 * list, so the source page name and a release can reach all of them. instantiateItem adds a page,
 * and destroyItem cancels its tasks and drops it. The page object itself is the pager's key.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norvitix.android.ph.activity.overview.review.OverviewDetailReviewView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through reviews, one OverviewDetailReviewView each, made when the pager asks for the
 * page. With a restaurant title the page hides its button back to the restaurant.
 */
public class ReviewPagerAdapter extends PagerAdapter {
	private Context context;
	private List<Review> reviews;
	private boolean hideViewButton;
	private String keyFromPage;
	/**
	 * Holds only pages between instantiateItem and destroyItem; release empties it.
	 */
	private List<OverviewDetailReviewView> pages = new ArrayList<OverviewDetailReviewView>();

	public ReviewPagerAdapter(Context context, List<Review> reviews, boolean hideViewButton) {
		this.context = context;
		this.reviews = reviews;
		this.hideViewButton = hideViewButton;
	}

	/**
	 * Pages already built keep the review they were given, since getItemPosition is not overridden
	 * and PagerAdapter then treats every existing page as unchanged. The new list affects the
	 * count and pages made afterwards.
	 */
	public void updateList(List<Review> reviews) {
		this.reviews = reviews;
		notifyDataSetChanged();
	}

	/**
	 * The page name reported when a page opens its restaurant.
	 */
	public void setKeyFromPage(String keyFromPage) {
		this.keyFromPage = keyFromPage;
		for (OverviewDetailReviewView page : pages) {
			page.setFromPage(keyFromPage);
		}
	}

	public void release() {
		for (OverviewDetailReviewView page : pages) {
			page.release();
		}
		pages.clear();
	}

	@Override
	public int getCount() {
		return reviews == null ? 0 : reviews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		OverviewDetailReviewView page = new OverviewDetailReviewView(context);
		page.setFromPage(keyFromPage);
		// Moves the review's content out of the layout's scroll view, which setReviewDetail
		// replaces.
		page.resetAllDetails();
		page.setReviewDetail(position, reviews.get(position), hideViewButton);
		container.addView(page);
		pages.add(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		OverviewDetailReviewView page = (OverviewDetailReviewView) object;
		page.cancelTasks();
		pages.remove(page);
		container.removeView(page);
	}
}
