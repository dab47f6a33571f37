/*
 * Adapts a list of reviews for an AbsListView, mapping list positions to review indices while
 * leaving room for an optional header row, optional special rows at fixed positions and a trailing
 * loading row. getCount adds those extra rows to the review count. getItemId subtracts them again
 * to get a review index, and getItem uses that index to fetch a review or null. getView puts a
 * loading cell on the last row while showLoading is set and a review cell on every other row. The
 * setters call notifyDataSetChanged so the list reads count and rows again.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.norvitix.android.ph.activity.overview.OverviewReviewCell;
import com.norvitix.android.ph.item.LoadingCell;

import java.util.List;

public class ReviewListAdapter extends BaseAdapter {
	
	/**
	 * List positions of the special rows when showSpecialCells is set; getItemId moves review
	 * indices down by one for each of these positions that a row lies past.
	 */
	protected static final int POSITION_FIRST_INSERT = 3;
	protected static final int POSITION_SECOND_INSERT = 9;
	protected static final int POSITION_THIRD_INSERT = 15;
	
	private static final String TAG = "ReviewListAdapter";
	
	private Context context;
	/**
	 * While false, getCount adds no special rows and getItemId does no shifting.
	 */
	private boolean showSpecialCells = false;
	/**
	 * Public and read on each getCount and getItemId call; assigning it directly does not call
	 * notifyDataSetChanged, so the caller has to refresh the list.
	 */
	public boolean showHeader = false;
	protected int reviewCount = 0;
	private List<Review> reviews = null;
	private int lastPosition = 0;
	/**
	 * Starts true, so a trailing loading row is counted as soon as there is at least one review.
	 */
	private boolean showLoading = true;
	
	public ReviewListAdapter(Context context, List<Review> reviews)
	{
		this.context = context;
		setReviews(reviews);
	}
	
	/**
	 * Keeps the caller's list object itself, so later changes to that list show up only after
	 * another notifyDataSetChanged.
	 */
	public void setReviews(List<Review> reviews) 
	{
		this.reviews = reviews;
		notifyDataSetChanged();
		Log.d(TAG, "notifyDataSetChanged");
	}
	
	/**
	 * Notifies only when the flag actually flips, so repeated calls with the same value cause no
	 * refresh.
	 */
	public void setShowLoading(boolean showLoading)
	{
		boolean isChanged = this.showLoading != showLoading;
		this.showLoading = showLoading;
		if (isChanged)
		{
			notifyDataSetChanged();
		}
	}
	
	public boolean isShowLoading()
	{
		return this.showLoading;
	}
	
	/**
	 * Example: 10 reviews with header and loading on and special rows off gives 10 + 1 + 1 = 12;
	 * with special rows on, 10 reviews add 2 more (one for any review, one for 8 or more). A null
	 * or empty list gives 0 even while loading is on.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if (reviews != null)
		{
			int reviewCount = reviews.size();
			count = reviewCount;
			if (showSpecialCells)
			{
				if (reviewCount > 0)
				{
					count += 1;
				}
				if (reviewCount >= 14)
				{
					count += 1;
				}
				if (reviewCount >= 8)
				{
					count += 1;
				}
			}
			if (showHeader && reviewCount > 0)
			{
				count += 1;
			}
			if (showLoading && reviewCount > 0)
			{
				count += 1;
			}
		}
		return count;
	}

	/**
	 * Header and special rows map to a negative or too-large index here, so they yield null.
	 */
	@Override
	public Object getItem(int position) {
		int reviewPosition = (int) getItemId(position);
		if (reviewPosition >= 0 && reviews != null && reviews.size() > reviewPosition)
		{
			return reviews.get(reviewPosition);
		}
		
		return null;
	}

	/**
	 * Example with header and special rows on: position 11 becomes 10, then loses 1 for passing 9
	 * and 1 for passing 3, giving review index 8. The header check calls reviews.size(), so
	 * reviews must be non-null whenever showHeader is true.
	 */
	@Override
	public long getItemId(int position) {
		int reviewPosition = position;
		
		if (showHeader && reviews.size() > 0)
		{
			reviewPosition = reviewPosition - 1;
		}
		if (showSpecialCells)
		{
			if (position > POSITION_THIRD_INSERT)
			{
				reviewPosition -= 1;
			}
			if (position > POSITION_SECOND_INSERT)
			{
				reviewPosition -= 1;
			}
			if (position > POSITION_FIRST_INSERT)
			{
				reviewPosition -= 1;
			}
		}
		return reviewPosition;
	}
	
	/**
	 * True at the three fixed positions, or, for a list of one or two reviews, at the position
	 * equal to the review count; always false while showSpecialCells is off.
	 */
	private boolean isInsertPosition(int position) {
		if (showSpecialCells) 
		{
			switch (position) {
			case POSITION_FIRST_INSERT:
			case POSITION_SECOND_INSERT:
			case POSITION_THIRD_INSERT:
				return true;
			default:
				if (reviews.size() < POSITION_FIRST_INSERT && reviews.size() > 0)
				{
					if (position == reviews.size())
					{
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}
	
	@SuppressWarnings("unused")
	private boolean isFirstInsertPosition(int position) {
		if (showSpecialCells) 
		{
			switch (position) {
			case POSITION_FIRST_INSERT:
				return true;
			default:
				if (reviews.size() < POSITION_FIRST_INSERT && reviews.size() > 0)
				{
					if (position == reviews.size())
					{
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Reuses convertView only when it is already a LoadingCell, otherwise builds a new one.
	 */
	private View getLoadingView(View convertView)
	{
		Log.d(TAG, "getLoadingView");
		LoadingCell cell = null;
		if (convertView instanceof LoadingCell)
		{
			cell = (LoadingCell) convertView;
		}
		if (cell == null)
		{
			cell = new LoadingCell(context);
		}
		
		return cell;
	}

	/**
	 * Review cells are recycled from convertView when possible; a newly built one gets full width,
	 * wrap-content height and no padding.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(TAG, "getView");
		View view = null;
		if (position == (getCount() - 1) && showLoading)
		{
			Log.d(TAG, String.format("get Item ID: %d - Loading Cell", position));
			view = getLoadingView(convertView);
		}
		else
		{
			OverviewReviewCell cell = null;
			if (convertView != null && convertView instanceof OverviewReviewCell)
			{
				cell = (OverviewReviewCell) convertView;
			}
			else
			{
				cell = new OverviewReviewCell(context);
				cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				cell.setPadding(0, 0, 0, 0);
			}
			
			// With the header on, position 0 maps to index -1, so item is null and bindReview
			// receives null.
			Review item = (Review) getItem(position);
			Log.d(TAG, String.valueOf(item));
			cell.bindReview(item, false);
			
			view = cell;
		}
		return view;
	}
}
