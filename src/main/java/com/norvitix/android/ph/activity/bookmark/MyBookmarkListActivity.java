/*
 * Shows the logged-in user's bookmarked restaurants as a paged, searchable list and passes rows on
 * to the detail and map screens. The activity is the listener for its own list requests.
 * startNewSearch resets paging and asks for the first page, loadMore asks for the next one when
 * the list is scrolled to its end, and onError appends the parsed rows and recomputes the
 * "showing" range and whether more pages remain. onSuccess2 shows the no-result view instead.
 * Deleting a row goes through a confirmation popup, then a request handled by the separate
 * callback listener. The paging flags, currentPage, currentQuery and restaurants are shared by all
 * of these paths.
 */
package com.norvitix.android.ph.activity.bookmark;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.map.RestaurantListOnMapActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.search.MyBookmarkSearchActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.popup.BookmarkPopupActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GaManager;
import unnamed.ApiTask;
import unnamed.BookmarkListAdapter;
import unnamed.BookmarkManager;
import unnamed.CouponListResult;
import unnamed.DataManager;
import unnamed.ItemRecord;
import unnamed.PopupLauncher;
import unnamed.RestaurantDetailManager;
import unnamed.ResponseListener;
import unnamed.SearchManager;
import unnamed.StringUtils;

public class MyBookmarkListActivity extends AndroidProjectFrameworkActivity
    implements ResponseListener {

    private static final int PAGE_SIZE = 10;
    private final String logTag = "MyBookmarkListActivity";
    /**
     * Page number that startNewSearch resets currentPage to.
     */
    private final int firstPage = 1;
    /**
     * Advanced by loadMore and replaced by the page the server reports in onError. Handing a list
     * to the detail or map screen pre-increments it, so the field stays one ahead until the next
     * response overwrites it.
     */
    private int currentPage = 1;
    /**
     * Query of the most recent search, reused by every reload and by the paging requests.
     */
    private String currentQuery;
    private View messageContentArea;
    private View messageContentAreaShadow;
    private View messageCloseButton;
    private TextView messageText;
    private TextView bookmarkNumLabel;
    private RelativeLayout loadingLayout;
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;
    private BookmarkListAdapter adapter;
    private boolean hasWindowFocus;
    private boolean pendingFlag;
    /**
     * Set by the scroll listener before it calls loadMore, and cleared only when a list response
     * arrives through onError or onSuccess2. If loadMore's guard rejects the call, it stays true
     * until that next response.
     */
    protected boolean isLoadingMore;
    /**
     * Cleared in onError once the computed end reaches the total or the server count is zero. It
     * is passed to the detail and map screens as isLoadMore.
     */
    protected boolean hasMore = true;
    private ListView bookmarkListView;
    protected RelativeLayout noResultLayout;
    /**
     * Keyword returned by the filter screen under request code 3001.
     */
    protected String searchKeyword = "";

    /**
     * Listener for the delete request. Its onError drops the selected item from the adapter and
     * the detail caches, and marks its id as excluded, before reloading from the first page. Its
     * onSuccess2 only refreshes the adapter, so the loaded rows stay.
     */
    ResponseListener callback = new ResponseListener() {
        public void onError(String response) {
            if (selectedItem != null) {
                int count = adapter.getCount();
                String message = "";
                for (int i = 0; i < count; i ++) {
                    message += adapter.getItem(i) + " ";
                }
                Log.d(logTag, String.format("list contains restaurants with id(s): %s \ndeleting restaurant with id: %s", message, selectedItem.code));
                RestaurantDetailManager.addExcludedPoiId(selectedItem.code);
                RestaurantDetailManager.getPendingPoiIds().remove(selectedItem.code);
                RestaurantDetailManager.removeCachedDetail(selectedItem.code);
                adapter.removeItem(selectedItem);
                adapter.notifyDataSetChanged();
                startNewSearch(currentQuery);
            }
        }

        public void onSuccess2(Object response) {
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Backing list handed to the adapter with setItems. A new search clears it, and each page
     * response appends to it. The map screen receives it as is.
     */
    List<ItemRecord> restaurants = new ArrayList<ItemRecord>();
    /**
     * Row from the last long-press. The delete confirmation and callback.onError both read it, so
     * it must be set before either runs.
     */
    private ItemRecord selectedItem;
    private ApiTask deleteTask = null;
    private ApiTask loadTask;
    /**
     * When true, the next onResume only clears it and skips both the login check and the reload.
     */
    private boolean skipResume;
    private boolean hasInitialized;
    /**
     * Set when a delete request is sent, so the onResume that follows the closed confirmation
     * popup does not also reload. The delete callback reloads on its own.
     */
    private boolean skipReload;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle, R.layout.bookmark_mybookmark, null);
        //Analytics
        HashMap<String, String> gaData = new HashMap<String, String>();
        GaManager.getInstance().sendView(this,
                "",
                GaManager.getInstance().prefixWithRegion(".Bookmarks"),
                gaData);
        // Needs the layout from super.onCreate. The coupon hint message is shown on every create
        // until it is closed.
        initMessageViews();
        currentQuery = "";
        // The adapter starts with no items; rows arrive through setItems in startNewSearch and
        // onError.
        this.adapter = new BookmarkListAdapter(this, null);
        bookmarkNumLabel = (TextView) findViewById(R.id.bookmark_num_label);
        bookmarkListView = (ListView) findViewById(R.id.bookmark_listview);
        if (bookmarkListView != null) {
            Drawable dividerDrawable = this.getResources().getDrawable(R.drawable.divider_dark);
            bookmarkListView.setDivider(dividerDrawable);
            bookmarkListView.setAdapter(adapter);

            bookmarkListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Remembered before the dialog opens, because the dialog and popup callbacks
                    // run later and read selectedItem.
                    final ItemRecord item = (ItemRecord) adapter.getItem(position);
                    selectedItem = item;
                    if (item != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyBookmarkListActivity.this);
                        Resources res = MyBookmarkListActivity.this.getResources();
                        String[] items = {res.getString(R.string.button_edit),
                                res.getString(R.string.button_delete)};
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 0 is Edit, index 1 is Delete, matching the items array.
                                // Request code 1 makes onActivityResult reload the list whatever
                                // the edit result.
                                if (which == 0) {
                                    //edit
                                    Intent intent = new Intent(MyBookmarkListActivity.this, BookmarkPopupActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("poiitem", item);
                                    bundle.putBoolean("needConfirm", false);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 1);
                                } else {
                                    //delete
                                    PopupLauncher.showAlertDialog(MyBookmarkListActivity.this, AlertPopupActivity.AlertType.TwoBtn, 1009, null,
                                            R.string.bookmark_are_you_delete_your_book_mark, null,
                                            R.string.alert_confirm, null, R.string.alert_cancel);
                                }
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        // Returning true consumes the long-press, so the item click listener does
                        // not also open the detail screen.
                        return true;
                    } else {
                        return false;
                    }
                }
            });

            bookmarkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    ItemRecord item = (ItemRecord) adapter.getItem(position);
                    Intent intent = new Intent(MyBookmarkListActivity.this,
                            OverviewViewActivity.class);

                    if (item != null) {
                        String poiCode = item.code;
                        Bundle data = new Bundle();
                        data.putString("poiId", item.code);//POI Code
                        data.putString("title", item.getNameAddress());
                        // Hands the whole loaded list and the position to the detail screen so it
                        // can page through neighbours. listType 8 and the query stored in
                        // BookmarkManager identify this list.
                        if (adapter != null && adapter.items != null && adapter.items.size() > 0) {
                            data.putBoolean("isFromList", true);
                            data.putParcelableArrayList("restaurantList", (ArrayList<? extends Parcelable>) adapter.items);
                            data.putInt("restaurantPosition", position);
                            data.putInt("listType", 8);
                            // Pre-increment changes the field itself. If currentPage is 2, the
                            // detail screen gets 3 and currentPage stays 3 until the next response
                            // replaces it.
                            data.putInt("currentPage", ++currentPage);
                            data.putBoolean("isLoadMore", hasMore);
                            BookmarkManager.setSelectedCategory(currentQuery);
                        }
                        intent.putExtras(data);


                        //Google Analytics
                        HashMap<String, String> gaData = new HashMap<String, String>();
                        gaData.put("POIID", poiCode);
                        GaManager.getInstance().sendEvent(MyBookmarkListActivity.this, "User Related", "user.bookmark.get-poi", gaData);

                        startActivity(intent);
                    }
                }
            });
            bookmarkListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                boolean atEnd = false;

                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // With first visible 5, 5 visible and 10 total, 5+5 >= 10, so the end is
                    // reached. An empty list, where 0 >= 0, is never treated as the end.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                        if (totalItemCount > 0) {
                            atEnd = true;
                        } else  {
                            atEnd = false;
                        }
                    } else {
                        atEnd = false;
                    }
                }

                public void onScrollStateChanged(AbsListView view, int scrollState) {

                    // Checked only when the scroll state changes, so loading starts when a scroll
                    // begins or stops at the end, not on every onScroll frame.
                    if (atEnd && !isLoadingMore) {
                        isLoadingMore = true;
                        loadMore();
                    }
                }
            });


        }
        noResultLayout = (RelativeLayout) findViewById(R.id.bookmark_no_result);
        loadingLayout = (RelativeLayout) findViewById(R.id.bookmark_loading);
        loadingImage = (ImageView) findViewById(R.id.bookmark_loading_img);
        if (loadingImage != null) {
            // The layout's image drawable must be an AnimationDrawable or this cast throws. It
            // loops because setOneShot is false, and it is started in onWindowFocusChanged because
            // such an animation does not run before the window has focus.
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
            loadingAnimation.setOneShot(false);
        }

    }

    /**
     * Requires the message views to exist in the layout set by super.onCreate; each one is
     * dereferenced without a null check.
     */
    private void initMessageViews() {
        messageContentArea = findViewById(R.id.message_content_area);
        messageContentAreaShadow = findViewById(R.id.message_content_area_shadow);
        messageCloseButton = findViewById(R.id.message_content_close_btn);
        messageText = (TextView) findViewById(R.id.message_content_text);

        //Initiate message
        showMessage(getString(R.string.my_bookmark_add_coupon_list_pop_up_message));
        messageCloseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setMessageVisibility(View.GONE);
            }
        });
    }
    /**
     * The area and its shadow always change visibility together.
     */
    private void setMessageVisibility(int visibility) {
        messageContentArea.setVisibility(visibility);
        messageContentAreaShadow.setVisibility(visibility);
    }
    /**
     * An empty message hides the area instead of showing blank text.
     */
    private void showMessage(String message) {
        if (StringUtils.isEmpty(message)) {
            setMessageVisibility(View.GONE);
        } else {
            setMessageVisibility(View.VISIBLE);
            messageText.setText(message);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            hasWindowFocus = true;
            if (loadingAnimation != null) {
                loadingAnimation.start();
            }
        } else {
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
        }
    }
    protected void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }
    protected void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (skipResume) {
            skipResume = false;
        } else {
            //start with check
            if (DataManager.isLoggedIn()) {
                if (skipReload) {
                    skipReload = false;
                }  else {
                    startNewSearch(currentQuery);
                }
            } else {
                if (!hasInitialized) {
                    hasInitialized = true;
                    showLogin();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseTaskData
        if (deleteTask != null && deleteTask instanceof ApiTask) {
            ((ApiTask) deleteTask).reset();
            deleteTask.cancel(true);
            deleteTask = null;
            Log.i(logTag, "MyBookmarkListActivityonDestroy---releaseTaskData");
        }
        if (loadTask != null && loadTask instanceof ApiTask) {
            ((ApiTask) loadTask).reset();
            loadTask.cancel(true);
            loadTask = null;
            Log.i(logTag, "MyBookmarkListActivityonDestroy---releaseTaskData");
        }
    }


    /**
     * Clears the shared search state before finishing, and runs afterFinish after the base finish.
     */
    public void finish() {
        SearchManager.getInstance().setSearchState((Bundle) null);
        super.finish();
        afterFinish();
    }

    private void loadMore() {
        // Both amounts are 0 until a counted response arrives, so no extra page is requested
        // before the first one is parsed. With end 20 and total 35 it proceeds; with end 35 and
        // total 35 it does nothing.
        if (!isLoading && amountEnd != amountTotal)
        {
            Log.d(logTag, "loadMore");
            currentPage++;
            isLoading = true;
            if (noResultLayout != null) {
                noResultLayout.setVisibility(View.GONE);
            }

            loadTask = BookmarkManager.buildBookmarkPoiListRequest(this, currentPage, currentQuery, false, this);
        }
    }

    /**
     * Starts over from page one with the given query. It clears the shown rows immediately and
     * turns the adapter's loading row back on before the request goes out.
     */
    private void startNewSearch(String query) {
        isLoading = true;
        Log.d(logTag, "newSearch");
        if (adapter != null) {
            adapter.setLoadingEnabled(true);
        }

        showLoading();

        if (noResultLayout != null) {
            noResultLayout.setVisibility(View.GONE);
        }
        currentPage = firstPage;
        currentQuery = query;
        hasMore = true;
        if (restaurants != null) {
            restaurants.clear();
            if (adapter != null) {
                adapter.setItems(restaurants);
                adapter.notifyDataSetChanged();
            }
        }
        // Cancels any earlier list request so a stale page is not appended to the list that was
        // just cleared.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = BookmarkManager.buildBookmarkPoiListRequest(this, currentPage, query, false, this);
    }

    private boolean isLoading = false;
    /**
     * Range shown in the count label and passed to the map screen. pageStart is only ever set to
     * 1, and the two amounts come from the last response that parsed cleanly.
     */
    private int pageStart = 0;
    private int amountEnd = 0;
    private int amountTotal = 0;

    @Override
    public void onError(String response) {
        //Hide the loading
        //Show the empty view

        isLoading = false;
        if (bookmarkNumLabel != null) {
            bookmarkNumLabel.setText("");
        }

        loadTask = null;
        isLoadingMore = false;
        hideLoading();
        List<ItemRecord> list = BookmarkManager.parsePoiList(response);
        if (list != null && list.size() != 0) {
            // The map header button returns whenever rows arrive; a refined search sets it back to
            // 0 in onActivityResult.
            header.setImgBtn2(R.drawable.header_btn_map);
            restaurants.addAll(list);
            Log.d(logTag, "updateList");
            adapter.setItems(restaurants);

            //Parse amount and update pager
            CouponListResult result = BookmarkManager.parsePoiCollection(response);
            if (result != null && !StringUtils.isEmpty(result.page)) {
                String currentPageString = result.page;
                try {
                    // An unparsable page leaves currentPage as it was.
                    currentPage = Integer.parseInt(currentPageString);
                } catch (NumberFormatException e) {
                }

                if (bookmarkNumLabel != null) {
                    String label = "";
                    String mapLabelText = this.getResources().getString(R.string.mapview_showing);
                    try {
                        int offset = 0;

                        int total = 0;
                        int itemsPerPage = 0;
                        int c = 0;
                        if (!StringUtils.isEmpty(result.count)) {
                            offset = Integer.parseInt(result.count);
                        }
                        if (!StringUtils.isEmpty(result.total)) {
                            total = Integer.parseInt(result.total);
                        }
                        if (!StringUtils.isEmpty(result.page)) {
                            c = Integer.parseInt(result.page);
                        }
                        if (!StringUtils.isEmpty(result.limit)) {
                            itemsPerPage = Integer.parseInt(result.limit);
                        }
                        // The end of the shown range is (page-1)*limit + count. Page 2 with limit
                        // 10 and count 7 gives 10+1+7-1 = 17; with a total of 17, hasMore becomes
                        // false.
                        int end = (c - 1) * itemsPerPage + 1 + offset - 1;
                        pageStart = 1;
                        amountEnd = end;
                        amountTotal = total;

                        label = String.format(mapLabelText, pageStart, amountEnd, amountTotal);

                        // A count of zero also ends paging, even if the end is still below the
                        // total.
                        if (amountEnd >= total || offset == 0) {
                            hasMore = false;
                            adapter.setLoadingEnabled(false);
                        }

                    } catch (NumberFormatException e) {
                    }
                    bookmarkNumLabel.setText(label);
                }
            }
            hideLoading();
            if (noResultLayout != null) {
                // This branch runs only with a non-empty list, so the no-result view is hidden
                // here.
                noResultLayout.setVisibility((list == null || list.size() == 0) ? View.VISIBLE : View.GONE);
            }
        } else {
            // Rows appended by earlier pages are kept; only the no-result view is shown.
            if (noResultLayout != null) {
                noResultLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the edit popup and always triggers a full reload. Request 1009 is the
        // delete confirmation, 3001 is the filter screen, and 1000 opens login when its popup
        // reports button 1.
        if (requestCode == 1) {
            startNewSearch(currentQuery);
        } else if (requestCode == 1009) {
            int result = data == null ? 0 : data.getIntExtra("AlertPopupActivityBtnPressResult", 0);

            if (result == 1) {
                // Relies on selectedItem set by the long-press; the dialog that leads here only
                // opens when that item is non-null.
                deleteTask = BookmarkManager.buildDeleteBookmarkRequest(this, selectedItem.code, true, callback);
                skipReload = true;
            }
        } else if (requestCode == 3001) {
            if (data != null) {
                //Analytics
                HashMap<String, String> gaData = new HashMap<String, String>();
                GaManager.getInstance().sendView(this,
                        "",
                        GaManager.getInstance().prefixWithRegion("." + getPageName() + ".SR1.refined"),
                        gaData);
                searchKeyword = data.getStringExtra("search_key");
                if (header != null) {
                    // Clears the second header button until onError finds rows for the new
                    // keyword.
                    header.setImgBtn2(0);
                }
                startNewSearch(searchKeyword);
            }
        } else if (requestCode == 1000 && data != null && data.getIntExtra("AlertPopupActivityBtnPressResult", 0) == 1) {
            showLogin();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onSuccess2(Object response) {
        isLoading = false;

        loadTask = null;
        isLoadingMore = false;

        hideLoading();
        if (bookmarkNumLabel != null) {
            bookmarkNumLabel.setText("");
        }
        if (noResultLayout != null) {
            noResultLayout.setVisibility(View.VISIBLE);
        }

    }



    @Override
    public void onHeaderImageButtonClicked(int buttonId) {
        if (buttonId == 1) {
            //Analytics
            HashMap<String, String> gaData = new HashMap<String, String>();
            GaManager.getInstance().sendView(this,
                    "",
                    GaManager.getInstance().prefixWithRegion("." + getPageName() + ".filters"),
                    gaData);
            Intent intent = new Intent(this, MyBookmarkSearchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("search_key", "");
            intent.putExtras(bundle);
            startActivityForResult(intent, 3001);
            afterStartActivity();

        }
        if (buttonId == 2) {
            //open map view
            if (restaurants != null && restaurants.size() != 0) {

                //Analytics
                HashMap<String, String> gaData = new HashMap<String, String>();
                GaManager.getInstance().sendView(this,
                        "",
                        GaManager.getInstance().prefixWithRegion("." + getPageName() + ".maps"),
                        gaData);

                Intent intent = new Intent(this, RestaurantListOnMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("restaurant_list", (ArrayList<? extends Parcelable>) restaurants);
                bundle.putDouble("latitude", 0);
                bundle.putDouble("longitude", 0);
                // The range lets the map screen repeat the "showing" label without recomputing it.
                bundle.putIntArray("amount", new int[] {pageStart, amountEnd, amountTotal});
                bundle.putString("title", this.getResources().getString(R.string.title_my_bookmark));
                bundle.putInt("listType", 8);
                // Advances currentPage in the same way as opening a detail row.
                bundle.putInt("currentPage", ++currentPage);
                bundle.putBoolean("isLoadMore", hasMore);
                BookmarkManager.setSelectedCategory(currentQuery);

                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1035,
                        null, R.string.result_no_search_result,
                        null, R.string.alert_ok, null, 0);
            }
        }

    }

    @Override
    protected void reload() {
    }

    /**
     * Used only to build analytics screen names.
     */
    private String getPageName() {
        return "My Restaurant";
    }
}
