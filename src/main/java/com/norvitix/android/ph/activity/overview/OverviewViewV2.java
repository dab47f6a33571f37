/*
 * Hosts a sticky-header list whose OverviewViewListAdapter draws the restaurant overview, and
 * passes detail, poi id, titles, reviews, paging and lifecycle calls on to that adapter. Every
 * constructor calls parseAttributes, which inflates the layout, wires scroll, click and header
 * listeners, creates the adapter and, 500 ms later, pushes the current detail and poi id into it.
 * clearRestaurantDetail destroys the adapter and sets it to null, after which most methods do
 * nothing; setTitle, setDataLoading and scrollToTab do not check for that. Tab selections in the
 * adapter lead to scrollToTab and analytics events, and scrolling to the end of the list requests
 * more items.
 */
package com.norvitix.android.ph.activity.overview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.restaurant.RestaurantDetailItemCellListView;
import com.norvitix.android.ph.ui.StickyScrollNotifyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiGetTask;
import unnamed.ApiTask;
import unnamed.GaManager;
import unnamed.ItemDetail;
import unnamed.ItemRecord;
import unnamed.LogUtils;
import unnamed.OverviewViewListAdapter;
import unnamed.RestaurantDetailManager;
import unnamed.ResultListener;
import unnamed.Review;

public class OverviewViewV2 extends OverviewRelativeBaseView implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener,
        RestaurantDetailItemCellListView.ViewPagerDragListener {

    private static final String TAG = "OverviewViewV2";

    StickyScrollNotifyListView listView;
    OverviewViewListAdapter adapter;
    private ApiTask apiTask;
    private String poiId = null;
    private boolean enterFromAE = false;
    /**
     * Only the one-argument constructor fills this, when the context implements the drag listener;
     * with the other constructors drag changes reach only the list.
     */
    private RestaurantDetailItemCellListView.ViewPagerDragListener detailListener;
	private ArrayList<ItemRecord> detailItems;
	private int pendingIndex = -1;
	/**
	 * Stored separately from poiId and read only through getRequestedPoiId; no other method here
	 * uses it.
	 */
	private String requestedPoiId = null;

    public OverviewViewV2(Context context) {
        super(context);
        if (context instanceof RestaurantDetailItemCellListView.ViewPagerDragListener) {
            detailListener = (RestaurantDetailItemCellListView.ViewPagerDragListener) context;
        }
        parseAttributes(null);
    }

    public OverviewViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public OverviewViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }
    
    public void setOnScreen(boolean onScreen) {
    	if (adapter != null) {
    		if (onScreen) {
    			adapter.enableDoubleclick();
    		} else {
    			adapter.disableDoubleclick();
    		}
    	}
    }
    
    public void setTmpTitle(String title) {
    	if (adapter != null) {
    		adapter.setTmpTitle(title);
    	}
    }
    
    /**
     * After 100 ms, scrolls the list by the summed heights of the rows from the first visible one
     * up to lastIndex, plus 5 px. When the first visible position is above 7, or a row in that
     * range is not laid out, it uses other paths described below.
     */
    public void scrollToTab(final float toY) {
        postDelayed(new Runnable() {

            @Override
            public void run() {
                int position = listView.getFirstVisiblePosition();
                // last list position whose height is added to the scroll distance
                int lastIndex = 4;
                // lastIndex is 4 at positions 0 and 1, 5 at positions 2 to 6, and 7 above 6; for
                // example, from position 3 the rows at 3, 4 and 5 are summed.
                if (position > 1) {
                    lastIndex = 5;
                }
                if (position > 6) {
                    lastIndex = 7;
                }
                Log.d(TAG, "jordan: getFirstVisiblePosition = " + position);
                if (position >= 0 && position <= 7) {
                    boolean first = true;
                    float height = 0.0F;
                    for (; position >= 0 && position <= lastIndex; position++) {
                        // Converts the adapter position into a child index among the rows
                        // currently laid out; any row outside that range ends the whole scroll
                        // without moving.
                        int childIndex = position - (listView.getFirstVisiblePosition() - listView.getHeaderViewsCount());
                        if (childIndex < 0 || childIndex >= listView.getChildCount()) {
                            Log.w(TAG, "Unable to get view for desired position, because it's not being displayed on screen.");
                            return;
                        }
                        View child = listView.getChildAt(childIndex);
                        // The first row with a non-zero height adds its bottom edge, which is the
                        // part still visible below the list's top, instead of its full height; for
                        // example, a 300 px row scrolled up by 100 adds 200.
                        if (first && child.getHeight() != 0) {
                            height += (float) child.getBottom();
                            first = false;
                        } else {
                            height += (float) child.getHeight();
                        }
                        Log.d(TAG, "jordan: getItemAtPosition height = " + child.getHeight());
                        Log.d(TAG, "jordan: listview child height = " + height + "; index = " + position);
                    }
                    Log.d(TAG, "jordan: listview header height = " + height);
                    listView.smoothScrollBy((int) height + 5, 500);
                    return;
                }
                // Reached only when the first visible position is above 7; every tab jumps
                // straight to list position 2 without animation.
                switch (adapter.currentTab) {
                    case info:
                        listView.setSelection(2);
                        break;
                    case photo:
                        listView.setSelection(2);
                        break;
                    case review:
                        listView.setSelection(2);
                        break;
                }
            }
        }, 100);
    }
    public void setEnterFromAE(boolean enter) {
        this.enterFromAE = enter;
        if (adapter != null) {
            adapter.setEnterFromAE(enterFromAE);
        }
    }

    @Override
    protected void parseAttributes(AttributeSet attrs) {
        Log.d(TAG, "init");
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.overview_view_v2, this);
        listView = (StickyScrollNotifyListView) findViewById(R.id.overview_listview);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnHeaderClickListener(this);
        adapter = new OverviewViewListAdapter(getContext());
        // enterFromAE is still false at this point during construction; setEnterFromAE passes
        // later values to the adapter.
        adapter.setEnterFromAE(enterFromAE);

        adapter.setLatestPhotosListener(this);
        adapter.setSelectionListener(new OverviewViewListAdapter.SelectionListener() {
            @Override
            public void onSelected(int position) {
                // Every selection scrolls the list; only positions 2 and 3 also send an analytics
                // event with the current poiId and page "1".
                scrollToTab(adapter.getHeaderHeight());

                HashMap<String,String> map = new HashMap<String, String>();
                map.put("POIID", poiId);
                map.put("Page", "1");
                switch (position) {
                    case 2:
                        GaManager.getInstance().sendEvent(getContext(), "SR2 related", "or.poi.get-reviews", map);
                        break;
                    case 3:
                        GaManager.getInstance().sendEvent(getContext(), "SR2 related", "or.poi.get-photos", map);
                        break;
                }

            }
        });
        // The adapter also receives the list's scroll values; clearRestaurantDetail removes this
        // link when the adapter is destroyed.
        listView.setScrollValueChangedListener(adapter);
        listView.setAdapter(adapter);
        listView.setDrawingListUnderStickyHeader(true);

        // Runs 500 ms after construction on the looper of the thread that created this view and
        // re-applies the stored detail and poiId; the null check covers an adapter already cleared
        // within that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.setRestaurantDetail(restaurantDetail);
                    adapter.setPoiId(poiId);
                }
            }
        }, 500);
    }

    /**
     * Null titles are ignored; the adapter must still exist, so this must run before
     * clearRestaurantDetail.
     */
    public void setTitle(String title) {
        if (title != null) {
            adapter.setTitleOnDoorPhoto(title);
        }
    }
    
    public void setDataLoading(boolean loading) {
        adapter.releaseDoorPhoto(loading);
    }

    @Override
    protected void onRestaurantDetailChanged(ItemDetail detail) {
        // A null detail or a cleared adapter leaves the list unchanged.
        if (adapter != null && detail != null) {
            adapter.setRestaurantDetail(detail);
        }
    }

    @Override
    public void setPoiId(String poiId) {
        // The id is kept even without an adapter, because getPoiId, the analytics map and the
        // delayed runnable read this field.
        this.poiId = poiId;
        if (adapter != null) {
            adapter.setPoiId(poiId);
        }
    }

    public String getPoiId() {
        return poiId;
    }

    /**
     * Returns null when the adapter is gone or its door-photo cell is not an
     * OverviewDoorPhotoView.
     */
    public OverviewDoorPhotoView getDoorPhotoView() {
        if (adapter == null) {
            return null;
        } else {

            View view = adapter.getDoorPhotoCell();
            if (view instanceof OverviewDoorPhotoView) {
                return (OverviewDoorPhotoView)view;
            }else {

                return null;
            }
        }
    }

    public OverviewPhotoGridView getPhotoGridView() {
        if (adapter == null) {
            return null;
        } else {

            View view = adapter.getPhotoGridView();
            if (view instanceof OverviewPhotoGridView) {
                return (OverviewPhotoGridView)view;
            }else {

                return null;
            }
        }
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.d(TAG, "onItemClick");
        if (adapter != null) {
            adapter.onPositionClicked(position);
        }
    }
    
    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header,
            int index, long headerId, boolean currentlySticky) {
        Log.d(TAG, "onHeaderClick");

    }

    boolean shouldLoadMore = false;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean b = false;
        // True once the last item is on screen; for example first 10, visible 5 and total 15 gives
        // true, and an empty list (0, 0, 0) also gives true.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            b = true;
        }
        shouldLoadMore = b;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.d(TAG, "onScrollStateChanged:"+ scrollState);
        // More items are requested only when the end is visible and the adapter is loading neither
        // photos nor more items, which prevents duplicate requests during one scroll.
        if (shouldLoadMore) {
            if (adapter != null && !adapter.isPhotoGridLoading() && ! adapter.loadingMore) {
                adapter.loadMoreIfNeeded();
            }
        }
        // The photo grid is refreshed only once scrolling stops, not on every intermediate state.
        if (scrollState == SCROLL_STATE_IDLE) {
            if (adapter != null) {
                adapter.refreshPhotoGrid();
            }
        }

        Log.d(TAG, "onScrollStateChanged: shouldLoadMore" + shouldLoadMore);
    }

    public void setItems(List<Review> newItems, int start, int page, int total) {
        if (adapter != null) {
            adapter.updateAdapterParams2(newItems, start, page, total);
        }
    }

    public void loadRestaurantDetail(String poiId) {
        // The task is kept so clearRestaurantDetail and releaseTasks can cancel it. The detail is
        // parsed from the text passed to onError, and onSuccess2 ignores its result.
        apiTask = RestaurantDetailManager.requestPoiDetail(getContext(), poiId, enterFromAE, false, new ResultListener() {

            @Override
            public void onSuccess2(Object result) {
            }

            @Override
            public void onError(String response) {
                ItemDetail detail = RestaurantDetailManager.parseRestaurantDetail(response);
                setRestaurantDetail(detail);
                // Invalidates after the detail is set, which goes through the
                // onRestaurantDetailChanged path to the adapter.
                invalidate();

            }
        });
    }
    @Override
    public void clearRestaurantDetail() {
        super.clearRestaurantDetail();
        LogUtils.logDebug("OverviewViewListAdapter destory 1 " + adapter);
        // The adapter is destroyed and reset before it is dropped, and afterwards the methods that
        // check for null do nothing.
        if (adapter != null) {
            adapter.destroy();
            adapter.reset();
            adapter = null;
        }

        if (apiTask != null) {
            apiTask.reset();
            apiTask.cancel(true);
            apiTask = null;
        }
        // Detaches the list from the destroyed adapter's scroll callback; listView itself is still
        // used afterwards, so it must not be null here.
        listView.setScrollValueChangedListener(null);
    }

    public void releaseTasks(){
        // Only an ApiGetTask is cancelled here; unlike clearRestaurantDetail, the adapter is only
        // reset and stays attached.
        if(apiTask != null && apiTask instanceof ApiGetTask){
            ((ApiGetTask) apiTask).reset();
            apiTask.cancel(true);
            apiTask = null;
            Log.i(TAG, "OverviewViewV2release---mUpdateFromApiTask");
        }
        if(adapter != null){
            adapter.reset();
            Log.i(TAG,"OverviewViewV2release---adapter.releaseDatas()");
        }else{
            Log.i(TAG,"OverviewViewV2release---adapter == null");
        }
    }
    public void refreshAdapter() {
        if (adapter != null) {
            // Clears only the adapter's detail; the detail field inherited by this view is left as
            // it is.
            adapter.clearRestaurantDetail();
        }
    }
    public void setDetailArray(int selectionIndex, ArrayList<ItemRecord> detail) {
    	if(adapter != null) {
    		adapter.bindRestaurantFromList(selectionIndex, detail);
    	}
    }

	public void setRequestedPoiId(String requestedPoiId) {
		this.requestedPoiId = requestedPoiId;
	}

	public String getRequestedPoiId() {
		return requestedPoiId;
	}

	/**
	 * Despite its name, this only refreshes the adapter's photo grid.
	 */
	public void resetAdapter() {
		if (adapter != null) {
			adapter.refreshPhotoGrid();
		}
	}

	public OverviewViewListAdapter getAdapter() {
		return adapter;
	}

    /**
     * The flag goes both to the list and to the context listener, if one was picked up in the
     * one-argument constructor.
     */
    @Override
    public void setViewPagerDragEventEnable(boolean enabled) {
        if(listView != null){
            listView.setDragEventEnable(enabled);
        }
        if(detailListener != null){
            detailListener.setViewPagerDragEventEnable(enabled);
        }
    }
}
