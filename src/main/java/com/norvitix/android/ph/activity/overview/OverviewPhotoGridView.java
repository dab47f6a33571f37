/*
 * Lays out a point of interest's photos as a three-column grid of OverviewPhotoCell views, fetched
 * page by page. loadMore asks PhotoManager.getPoiPhotos for nextPage with this view as the
 * listener. The onError callback parses the page, builds one cell per photo and hands each to
 * addCell, which puts it in the shortest column; onSuccess2 only clears the loading state. The
 * loading, hasMore and nextPage fields gate paging and are reset by setPoiId when the id changes,
 * or by reset. Tapping a cell calls back into onPhotoClicked, which opens OverviewImageActivity
 * with the accumulated photo list.
 */
package com.norvitix.android.ph.activity.overview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gt.snssharinglibrary.util.StringUtil;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.overview.photo.OverviewImageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DataManager;
import unnamed.ApiGetTask;
import unnamed.ApiTask;
import unnamed.CouponListResult;
import unnamed.ItemDetail;
import unnamed.LogUtils;
import unnamed.PhotoItem;
import unnamed.PhotoManager;
import unnamed.PreferenceParser;
import unnamed.ResultListener;
import unnamed.RestaurantDetailView;
import unnamed.ScreenUtils;

public class OverviewPhotoGridView extends LinearLayout implements RestaurantDetailView, ResultListener {
	private static final String TAG = "OverviewPhotoGridView";

	LinearLayout firstColumn;
	LinearLayout secondColumn;
	LinearLayout thirdColumn;
	/**
	 * Running sums of occupiedHeight for the cells placed in each column; addCell compares them.
	 */
	int firstColumnHeight = 0;
	int secondColumnHeight = 0;
	int thirdColumnHeight = 0;
	String poiId;
	List<PhotoItem> photoList = new ArrayList<>();
	OverviewPhotoCell selectedCell = null;
	/**
	 * Page number sent with the next request; onError sets it to one past the page the server
	 * reported.
	 */
	int nextPage = 1;

	/**
	 * True from loadMore until a result callback arrives, and it blocks overlapping requests.
	 */
	public boolean loading = false;
	ApiTask loadTask = null;
	public LoadListener loadListener = null;
	/**
	 * Turned off when a page comes back empty; loadMore then does nothing until setPoiId sees a
	 * new id.
	 */
	public boolean hasMore = true;
	/**
	 * Every cell in the order it was added, across all columns; loadMoreIfNeeded reads the last
	 * one and refreshCells walks them all.
	 */
	List<OverviewPhotoCell> cells = new ArrayList<OverviewPhotoCell>();
	private RelativeLayout noResultView;
	ItemDetail restaurantDetail;
	private OverviewTabSelectionView tabSelectionView;

	private static ExecutorService executorService;
	private int screenHeight;
	private Context context;

	public OverviewPhotoGridView(Context context) {
		super(context);
		this.context = context;
		initViews(null);
	}

	public OverviewPhotoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(attrs);
	}

	public OverviewPhotoGridView(Context context, ItemDetail restaurantDetail) {
		super(context);
		this.context = context;
		initViews(null);
		setRestaurantDetail(restaurantDetail);
	}

	private void initViews(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.overview_photo_grid, this);

		firstColumn = (LinearLayout) findViewById(R.id.overview_photo_grid_1);
		secondColumn = (LinearLayout) findViewById(R.id.overview_photo_grid_2);
		thirdColumn = (LinearLayout) findViewById(R.id.overview_photo_grid_3);
		noResultView = (RelativeLayout) findViewById(R.id.overview_photo_no_result);

	}

	public void setMinHeight(int height) {
		setMinimumHeight(height);
	}

	@Override
	public void setRestaurantDetail(ItemDetail restaurantDetail) {
		if (restaurantDetail != null) {
			this.restaurantDetail = restaurantDetail;
			// warrantyLang2 is later overwritten with the total parsed from each page and read as
			// total_count on click, so "0" here shows the empty-state panel.
			if (this.restaurantDetail.warrantyLang2.equals("0")) {
				showNoResult();
			}
		}
	}

	@Override
	public void setPoiId(final String poiId) {
		// Only a different id restarts paging. Existing cells and photoList are not cleared here;
		// reset does that.
		if (this.poiId == null || !this.poiId.equals(poiId)) {
			this.poiId = poiId;
			if (loadTask != null) {
				loadTask.cancel(true);
				loadTask = null;
			}
			loading = false;
			nextPage = 1;
			hasMore = true;
		}
	}

	public void loadMoreIfEmpty() {
		Log.d(TAG, "" + cells.size());
		if (cells.size() == 0) {
			loadMore();
		}
	}

	public void loadMoreIfNeeded() {
		if (cells.size() == 0) {
			loadMore();
		} else {
			OverviewPhotoCell lastCell = cells.get(cells.size() - 1);
			if (lastCell != null) {
				int[] location = new int[2];
				lastCell.getLocationOnScreen(location);
				// Loads the next page once the last added cell's top edge is above the screen
				// bottom. screenHeight is filled in by onError, so it is always set whenever cells
				// exist.
				if (location[1] < screenHeight) {
					loadMore();
				}
			}
		}
	}

	public void loadMore() {
		if (hasMore) {
			LogUtils.logDebug("Photo view loadMore ");
			if (!loading) {
				loading = true;
				// nextPage advances only when the result arrives, so a cancelled or failed request
				// retries the same page.
				loadTask = PhotoManager.getPoiPhotos(getContext(), poiId, nextPage, false, false, this);
				if (loadListener != null) {
					loadListener.onLoadStart();
				}
			}
		}
	}

	public void reset() {
		// An ApiGetTask is reset before it is cancelled; other task types are cancelled by the
		// later block.
		if (loadTask != null && loadTask instanceof ApiGetTask) {
			((ApiGetTask) loadTask).reset();
			loadTask.cancel(true);
			loadTask = null;
		}

		firstColumn.removeAllViews();
		secondColumn.removeAllViews();
		thirdColumn.removeAllViews();
		firstColumnHeight = 0;
		secondColumnHeight = 0;
		thirdColumnHeight = 0;
		photoList.clear();
		cells.clear();
		nextPage = 1;
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		loading = false;
		// hasMore is left alone, but with poiId null the next setPoiId call always takes its reset
		// branch and restores it.
		poiId = null;
		restaurantDetail = null;
	}

	public void addCell(OverviewPhotoCell cell) {
		cells.add(cell);
		// The first three cells fill the columns left to right. After that, each cell goes to the
		// column with the smallest total height, and ties go to the leftmost. Example: totals 500,
		// 420, 420 put the cell in the second column.
		if (firstColumn.getChildCount() == 0) {
			firstColumn.addView(cell);
			firstColumnHeight += cell.occupiedHeight;
		} else if (secondColumn.getChildCount() == 0) {
			secondColumn.addView(cell);
			secondColumnHeight += cell.occupiedHeight;
		} else if (thirdColumn.getChildCount() == 0) {
			thirdColumn.addView(cell);
			thirdColumnHeight += cell.occupiedHeight;
		} else {
			int minHeight = firstColumnHeight;
			if (secondColumnHeight < minHeight) {
				minHeight = secondColumnHeight;
			}
			if (thirdColumnHeight < minHeight) {
				minHeight = thirdColumnHeight;
			}
			if (minHeight == firstColumnHeight) {
				firstColumn.addView(cell);
				firstColumnHeight += cell.occupiedHeight;
			} else if (minHeight == secondColumnHeight) {
				secondColumn.addView(cell);
				secondColumnHeight += cell.occupiedHeight;
			} else if (minHeight == thirdColumnHeight) {
				thirdColumn.addView(cell);
				thirdColumnHeight += cell.occupiedHeight;
			} else {
				firstColumn.addView(cell);
				firstColumnHeight += cell.occupiedHeight;

			}
		}
	}

	@Override
	public void onError(String result) {
		// One pool of 3 threads is created lazily and shared by every grid's image downloads. Below
		// API 11 it stays null, so cells fall back to execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (executorService == null) {
				executorService = Executors.newFixedThreadPool(3);
			}
		}

		try {
			Log.d(TAG, "onPostExecuteCallback");
			loading = false;
			loadTask = null;

			// This callback carries the successful response: the page is parsed, cells are built
			// and the counters are updated.
			List<PhotoItem> detail = PhotoManager.parsePhotoList(result);

			// An empty page ends paging and notifies onLoadEmpty, yet processing continues and
			// onLoadSuccess still fires below.
			if (detail == null || (detail != null && detail.size() == 0)) {
				hasMore = false;
				if (loadListener != null) {
					loadListener.onLoadEmpty();
				}
			}

			if (photoList != null) {
				photoList.addAll(detail);
			}
			CouponListResult sr = PhotoManager.parsePhotoPage(result);
			Log.d(TAG, "");
			// Falls back to the current nextPage when the page field is not a number. Example:
			// page "3" makes nextPage 4, while an unparsable value with nextPage 2 makes it 3.
			nextPage = PreferenceParser.parseIntOrDefault(sr.page, nextPage);
			// When the server reports page 1, the rating cache is cleared before paging continues.
			if (1 == nextPage) {
				PhotoManager.clearRatingCache();
			}
			nextPage++;
			Log.d(TAG, "sr.page:" + sr.page + " currentPage:" + nextPage);
			screenHeight = ScreenUtils.getScreenHeight(getContext());

			// index restarts at 0 for each page, so the position given to a cell is its place
			// within this page, not within photoList.
			int index = 0;
			for (PhotoItem photoDetail : detail) {
				Log.d(TAG, "PhotoDetail:" + photoDetail.toString());
				OverviewPhotoCell cell = new OverviewPhotoCell(getContext());
				cell.setExecutor(executorService);
				cell.setPhotoDetail(photoDetail, index, screenHeight);
				cell.setDelegate(this);
				addCell(cell);
				index++;
			}
			// The parsed total replaces warrantyLang2, and the updated detail is pushed to the tab
			// selection view.
			String warrantyLang2 = PhotoManager.parseTotal(result);
			if (restaurantDetail != null && warrantyLang2 != null) {
				restaurantDetail.warrantyLang2 = warrantyLang2;
				if (tabSelectionView != null) {
					tabSelectionView.setRestaurantDetail(restaurantDetail);
				}
			}
			if (loadListener != null) {
				loadListener.onLoadSuccess();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess2(Object results) {
		Log.d(TAG, "onResultFail");
		// Clears the request state without touching hasMore or nextPage, so loadMore retries the
		// same page.
		loading = false;
		loadTask = null;

	}

	public void onPhotoClicked(PhotoItem photoDetail) {
		if (restaurantDetail != null && photoDetail != null) {
			String warrantyLang2 = restaurantDetail.warrantyLang2;
			Log.d(TAG, "photoClicked:" + photoDetail.id);
			Intent intent = new Intent(this.getContext(), OverviewImageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("photo_detail", (ArrayList) photoList);
			// indexOf returns -1 if the clicked photo is not in photoList.
			int pos = photoList.indexOf(photoDetail);
			bundle.putInt("pos", pos);
			// total_count is omitted when warrantyLang2 is empty; a non-numeric value makes
			// parseInt throw NumberFormatException.
			if (!StringUtil.isStringEmpty(warrantyLang2)) {
				bundle.putInt("total_count", Integer.parseInt(warrantyLang2));
			}
			Context context = getContext();
			// The paging, share and title extras are only added when the host is an
			// OverviewViewActivity.
			if (context instanceof OverviewViewActivity) {
				OverviewViewActivity holder = (OverviewViewActivity) context;

				bundle.putInt("page", nextPage);
				bundle.putString("poi_id", holder.getPoiId());
				bundle.putString("restaurant_title", holder.getPoiTitle());
				bundle.putString("share_info", holder.getShareText());
				bundle.putParcelable("share_detail", holder.getShareContent());
				bundle.putString("restaurant_popular_tag_list", holder.getPopularTagList());
			}
			// The context must be an Activity; the result comes back with request code 701.
			intent.putExtras(bundle);
			((Activity) getContext()).startActivityForResult(intent, 701);
		}
	}

	public interface LoadListener {
		public void onLoadStart();

		public void onLoadSuccess();

		public void onLoadEmpty();
	}

	public void setPhotoList(List<PhotoItem> photoList) {
		this.photoList = photoList;

	}

	public void showNoResult() {
		// Subtracts 110 units scaled by a whole-number density factor. At 480 dpi, 480 / 160 = 3,
		// so 330 px is taken off the screen height; at 240 dpi the factor truncates to 1 and only
		// 110 px is taken.
		int h = ScreenUtils.getScreenHeight(context) - (110 * (ScreenUtils.getDensityDpi(context) / 160));
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
		noResultView.setLayoutParams(param);
		noResultView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				uploadPhoto();
			}
		});
		noResultView.setClickable(true);
		noResultView.setVisibility(View.VISIBLE);

	}

	private void uploadPhoto() {
		Log.d(TAG, "uploadPhoto");
		Context context = getContext();

		// Acts only inside an AndroidProjectFrameworkActivity. Signed-out users are sent to login
		// with the upload passed as the pending action.
		if (context instanceof AndroidProjectFrameworkActivity) {
			if (DataManager.isLoggedIn()) {
				((AndroidProjectFrameworkActivity) context).uploadPhoto();
			} else {
				((AndroidProjectFrameworkActivity) context).requestLogin(AndroidProjectFrameworkActivity.PendingAction.DragUpMenu_UploadPhoto);
			}
		}
	}

	public void refreshHitRects() {
		Rect hitRect = new Rect();
		int childCount = firstColumn.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = firstColumn.getChildAt(i);
			view.getHitRect(hitRect);
		}
	}

	public void refreshCells() {
		// Each cell frees its bitmap when it is far from the screen, or reloads it when near.
		for (OverviewPhotoCell cell : cells) {
			if (cell != null) {
				cell.refresh();
			}
		}
	}

	public void setOverviewTabSelectionView(OverviewTabSelectionView tabSelectionView) {
		this.tabSelectionView = tabSelectionView;
	}
}
