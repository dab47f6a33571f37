/*
 * Shows a paged list of reviews for the current ItemDetail. setRestaurantDetail, or the first
 * window focus, calls reload, which resets the paging state and requests the first page. Scrolling
 * to the end requests the next page while fewer rows than the server total are shown. Each request
 * captures requestGeneration, and a callback from a request started before the latest reload is
 * ignored. The loading flag allows only one request at a time. Reviews arrive through the
 * listener's onError callback, whose string is parsed for both the review list and the page
 * information.
 */
package com.norvitix.android.ph.activity.overview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiGetTask;
import unnamed.ApiTask;
import unnamed.CouponListResult;
import unnamed.ItemDetail;
import unnamed.PreferenceParser;
import unnamed.ResultListener;
import unnamed.Review;
import unnamed.ReviewListAdapter;
import unnamed.ReviewManager;
import unnamed.RestaurantDetailView;
import unnamed.StringUtils;

public class OverviewReviewGridView extends LinearLayout implements RestaurantDetailView {
	private static final String TAG = "OverviewReviewGridView";
	
	protected ListView listView = null;
	protected ReviewListAdapter adapter = null;
	protected ItemDetail restaurantDetail = null;
	
	protected ApiTask loader = null;
	protected List<Review> reviews = new ArrayList<Review>();
	protected boolean loading = false;
	private boolean initialized = false;
	/**
	 * Incremented on each reload. A callback whose captured value differs from it belongs to an
	 * older request.
	 */
	private int requestGeneration = 0;
	
	protected int currentPage = 1;
	protected int pageIndex = 1;
	protected int itemOffset = 0;
	/**
	 * Server-reported total, compared against the row count to decide whether more pages exist.
	 */
	protected int totalCount = 0;
	
	private RelativeLayout emptyLayout;
	private ImageView loadingIcon;
	private AnimationDrawable loadingAnimation = null;
	
	public OverviewReviewGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}
	
	public OverviewReviewGridView(Context context) {
		super(context);
		initView(null);
	}
	public OverviewReviewGridView(Context context, ItemDetail restaurantDetail) {
		super(context);
		initView(null);
		setRestaurantDetail(restaurantDetail);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if(hasWindowFocus)
		{
			// Loads once on first focus, and only if a detail is present. Without one, initialized
			// stays false so a later focus can try again.
			if(!initialized)
			{
				if (restaurantDetail != null) {
					initialized = true;
					reload();
				}
			}
			 if(loadingAnimation!=null)
			      loadingAnimation.start();		
		}
		else
		{
			if(loadingAnimation !=null)
			      loadingAnimation.stop();			
		}
	}
	protected void initView(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.overview_review_grid, this);
		listView = (ListView)findViewById(R.id.overview_review_grid_list);
		adapter = new ReviewListAdapter(getContext(),null);
		if (listView != null) {
			if (adapter != null) {
				listView.setAdapter(adapter);
			}
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Review item = (Review)adapter.getItem(position);
					if (item != null) {
						onReviewClick(item);
					}
				}
			});
			
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view,
						int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {
					// Fires when the last visible row reaches the end. An empty list is skipped,
					// and loading stops once the row count equals the server total. For example,
					// with a total of 25 and 20 rows shown, reaching the bottom loads more.
					if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
						if (totalItemCount > 0) {
							if (totalItemCount != totalCount) {
								loadNextPage();
							}
						}
					}
				}

			});
		}
	}
	protected void onReviewClick(Review review) {
	}
	
	protected void reload() {
		if (restaurantDetail != null) {
			// The generation is bumped before cancelling, so a late callback from the old request
			// is dropped. loading is cleared so loadNextPage is not blocked.
			requestGeneration++;
			cancelLoading();
			loading = false;
			reviews.clear();
			adapter.setReviews(reviews);
			currentPage = 1;
			pageIndex = 1;
			itemOffset = 0;
			totalCount = 0;
			loadNextPage();
		}
	}
	
	
	protected void loadNextPage() {
		if(restaurantDetail!=null&&!loading)
		{
			loading=true;
			final int generation = requestGeneration;
			// currentPage is the page requested. The listener below advances it once the response
			// arrives.
			loader= ReviewManager.buildPoiReviewRequest(getContext(), restaurantDetail.titleLang1, currentPage, true, false, new ResultListener(){

				@Override
				public void onError(String error) {
					if (generation != requestGeneration)
						return;
					loading=false;
					loader=null;
					
					List<Review> reviewList= ReviewManager.parseReviewList(error);
					if (reviewList != null) {
						reviews.addAll(reviewList);
					}
					adapter.setReviews(reviews);
					Log.d(TAG, "currentPage:" + currentPage);
					// The review cache is cleared only after the first page of a load.
					if(1 == currentPage)
						ReviewManager.clearCache();
					
					// currentPage takes the page number from the response and then moves to the
					// next page.
					parsePageInfo(error);
					// parsePageInfo first sets currentPage from the response, and this step moves
					// it past that page. A response with page "2" makes the next request ask for
					// page 3. Without a page field, currentPage simply increments.
					currentPage++;
					
				}

				// This path only releases the loading flag and adds no reviews.
				@Override
				public void onSuccess2(Object json) {
					if (generation != requestGeneration)
						return;
					loading=false;
					loader=null;
				}
				
			});
		}
	}
	
	public void cancelLoading()
	{
		// Only an ApiGetTask is cancelled. Any other loader type keeps running, but its callbacks
		// are dropped by the generation check.
		if(loader != null && loader instanceof ApiGetTask)
		{
			((ApiGetTask)loader).reset();
			loader.cancel(true);
			loader = null;
		}
	}
	
	/**
	 * itemOffset is computed as count + (page - 1) * limit, with unparsable fields read as 0. For
	 * example, count 10, page 3 and limit 10 give 30. pageIndex is reset to 1 and the field
	 * totalCount is set through this, because the local of the same name shadows it.
	 */
	protected void parsePageInfo(String apiResponse) {
		CouponListResult pageInfo = ReviewManager.parseReviewsPage(apiResponse);
		if (pageInfo != null) {
			if (!StringUtils.isEmpty(pageInfo.page)) {
				try {
					currentPage = Integer.parseInt(pageInfo.page);
				} catch (NumberFormatException e) {}
			}
			try {
				int pageOffset = PreferenceParser.parseIntOrDefault(pageInfo.count, 0);
				int totalCount = PreferenceParser.parseIntOrDefault(pageInfo.total, 0);
				int pageNumber = PreferenceParser.parseIntOrDefault(pageInfo.page, 0);
				int pageSize = PreferenceParser.parseIntOrDefault(pageInfo.limit, 0);
				
				int calculatedPageIndex = pageOffset;
				
				calculatedPageIndex = calculatedPageIndex + ((pageNumber - 1) * pageSize);
				
				calculatedPageIndex = calculatedPageIndex + 1 - 1;
				
				this.pageIndex = 1;
				this.itemOffset = calculatedPageIndex;
				this.totalCount = totalCount;
			} catch (NumberFormatException e) {
			}
		}
	}

	/**
	 * Reloads right away. With a null detail, reload does nothing and the previous rows stay.
	 */
	@Override
	public void setRestaurantDetail(ItemDetail restaurantDetail) {
		this.restaurantDetail = restaurantDetail;
		reload();
	}
	@Override
	public void setPoiId(String id) {
		
	}
}
