/*
 * Shows a paged list of the latest reviews with four filter toggles, and opens a tapped review in
 * OverviewReviewActivity. A filter click, or the first onResume, calls reloadList, which resets to
 * page 1 and empties the list. Scrolling to the bottom calls loadMore for the next page. Both pass
 * the current filter flags to ReviewManager.buildReviewListRequest with this activity as listener.
 * A returned page arrives in onError(String), which appends it and updates the count label, while
 * onSuccess2 ends a load that brought nothing. The loading, isLoadingMore, currentPage, endNum and
 * totalNum fields are shared between these request paths and both callbacks.
 */
package com.norvitix.android.ph.activity.review;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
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
import com.norvitix.android.ph.activity.overview.review.OverviewReviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GaManager;
import unnamed.ApiTask;
import unnamed.CouponListResult;
import unnamed.ResponseListener;
import unnamed.Review;
import unnamed.ReviewListAdapter;
import unnamed.ReviewManager;
import unnamed.StringUtils;

public class LatestReviewListActivity extends AndroidProjectFrameworkActivity
        implements ResponseListener {

    protected final String logTag = "LatestReviewListActivity";

    /**
     * Static, so every instance shares it; when true, the first onResume clicks the elite filter
     * instead of loading the unfiltered list.
     */
    private static boolean defaultTabSelected = false;

    protected TextView editorChoiceButton;
    protected TextView eliteButton;
    protected ImageView smileButton;
    protected ImageView cryButton;

    /**
     * Filter flags that become request parameters: editor choice sends "recommend", elite sends
     * "experienced", and smile or cry fill the single smile-type parameter. The smile and cry
     * handlers switch the other flag off, so after any click at most one of those two is on.
     */
    boolean editorChoiceOn = false;
    boolean eliteOn = false;
    boolean smileOn = false;
    boolean cryOn = false;

    protected TextView numLabel;
    protected ListView listView;
    protected ReviewListAdapter adapter;
    protected RelativeLayout noResultLayout;

    /**
     * Set while a request is running; loadMore refuses to start while it is true, and a page with
     * reviews clears it once it is shown.
     */
    protected boolean loading = false;
    /**
     * Page number of the latest request, starting at 1. loadMore advances it before requesting,
     * onSuccess2 steps it back, and a response that reports its page number overwrites it.
     */
    protected int currentPage = 1;
    /**
     * startNum, endNum and totalNum feed the "showing" label and are passed to the overview
     * screen. endNum is the number of reviews loaded and totalNum the server's total, and loadMore
     * stops once the two are equal.
     */
    protected int startNum = 0;
    protected int endNum = 0;
    protected int totalNum = 0;
    protected String searchKey;

    protected boolean firstLoadDone = false;

    private AnimationDrawable loadingAnimation = null;
    private RelativeLayout loadingLayout;
    private ImageView loadingImage;
    private boolean hasFocus = false;
    private boolean created = false;

    /**
     * Request in flight; every new request cancels it first, and both callbacks set it to null.
     */
    protected ApiTask currentRequest;
    /**
     * Every review loaded so far, across pages. The adapter is given this same list, and the whole
     * list is passed to the overview screen.
     */
    List<Review> reviewList = new ArrayList<>();
    /**
     * Set after the first onResume starts a load, so later resumes, such as returning from the
     * overview screen, do not reset the list to page 1.
     */
    private boolean loadRequested = false;

    /**
     * Overload that takes the layout from the caller; initViews looks up the same view ids in
     * whatever layout is given.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, int layoutResId, String extra) {
        super.onCreate(savedInstanceState, layoutResId, extra);
        initViews();
    }

    @Override
    protected void reload() {
    }

    @Override
    public void onHeaderImageButtonClicked(int errorCode) {
    }

    /**
     * Uses the latest_review layout and then wires up its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState, R.layout.latest_review, null);
        initViews();
    }

    /**
     * The loading animation is started only once the window has focus, because an
     * AnimationDrawable started earlier does not run. It is stopped again when focus is lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            this.hasFocus = true;
            if (loadingAnimation != null) {
                loadingAnimation.start();
            }

        } else if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    @SuppressLint("CutPasteId")
    protected void initViews() {
        // The adapter starts with no reviews; reloadList later hands it reviewList.
        adapter = new ReviewListAdapter(this, null);
        editorChoiceButton = (TextView) findViewById(R.id.latest_review_btn_editor_choice);
        editorChoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each filter handler flips two things: the view's selected state, which
                // trackFilter reads, and the flag, which the request reads. It then highlights the
                // button, reloads from page 1 and logs the filter choice.
                editorChoiceButton.setSelected(!editorChoiceButton.isSelected());
                editorChoiceOn = !editorChoiceOn;
                if (editorChoiceButton != null) {
                    editorChoiceButton.setBackgroundResource(
                            editorChoiceOn ? R.drawable.wood_bar_bg_four_tab_on
                                    : R.color.transparent);
                }
                reloadList();
                trackFilter();
            }
        });

        eliteButton = (TextView) findViewById(R.id.latest_review_btn_elite);
        eliteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eliteButton.setSelected(!eliteButton.isSelected());
                eliteOn = !eliteOn;
                if (eliteButton != null) {
                    eliteButton.setBackgroundResource(
                            eliteOn ? R.drawable.wood_bar_bg_four_tab_on
                                    : R.color.transparent);
                }
                reloadList();
                trackFilter();
            }
        });

        smileButton = (ImageView) findViewById(R.id.latest_review_btn_smile);
        smileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smileButton.setSelected(!smileButton.isSelected());
                smileOn = !smileOn;
                if (smileButton != null) {
                    smileButton.setBackgroundResource(
                            smileOn ? R.drawable.wood_bar_bg_four_tab_on
                                    : R.color.transparent);
                }
                // Smile and cry exclude each other: turning smile on clears cry's flag and
                // highlight, so the request sends only "smile".
                if (smileOn) {
                    cryOn = false;
                    if (cryButton != null) {
                        cryButton.setBackgroundResource(R.color.transparent);
                    }
                }
                reloadList();
                trackFilter();
            }
        });
        cryButton = (ImageView) findViewById(R.id.latest_review_btn_cry);
        cryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cryButton.setSelected(!cryButton.isSelected());
                cryOn = !cryOn;
                if (cryButton != null) {
                    cryButton.setBackgroundResource(
                            cryOn ? R.drawable.wood_bar_bg_four_tab_on
                                    : R.color.transparent);
                }
                // Same rule as the smile handler, the other way round: turning cry on clears
                // smile's flag and highlight.
                if (cryOn) {
                    smileOn = false;
                    if (smileButton != null) {
                        smileButton.setBackgroundResource(R.color.transparent);
                    }
                }
                reloadList();
                trackFilter();
            }
        });

        numLabel = (TextView) findViewById(R.id.latest_review_num_label);
        listView = (ListView) findViewById(R.id.latest_review_listview);
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // A tap logs an analytics event carrying the review id, then a screen view
                    // named ".LatestRvw.<id>" with the region prefix, and then opens the overview
                    // screen.
                    Review obj = (Review) adapter.getItem(position);
                    if (obj != null) {

                        //  send analytics event
                        HashMap<String, String> reviewBundle = new HashMap<String, String>();
                        reviewBundle.put("RvwID", obj.id);
                        GaManager.getInstance().sendEvent(
                                LatestReviewListActivity.this,
                                "Special Listing Related",
                                "or.latest.get-reviews",
                                reviewBundle);

                        //  send analytics view-screen
                        HashMap<String, String> map = new HashMap<String, String>();
                        String screenName = ".LatestRvw";
                        String ID = obj.id;
                        screenName = screenName + "." + ID;
                        GaManager.getInstance()
                                .sendView(LatestReviewListActivity.this,
                                        "",
                                        GaManager.getInstance().prefixWithRegion(screenName), map);

                        Intent intent = new Intent(LatestReviewListActivity.this, OverviewReviewActivity.class);
                        Bundle receiver = new Bundle();
                        receiver.putString("key_from_page", "value_latest_review_page");
                        // The overview screen receives the whole loaded list with the tapped
                        // index, so it can move between reviews. It also receives the current
                        // filter flags and paging fields.
                        receiver.putParcelableArrayList("review_detail", (ArrayList) reviewList);
                        receiver.putInt("pos", reviewList.indexOf(obj));
                        receiver.putBoolean("isSmileOn", smileOn);
                        receiver.putBoolean("isCryOn", cryOn);
                        receiver.putBoolean("isEditorOn", editorChoiceOn);
                        receiver.putBoolean("isProOn", eliteOn);
                        receiver.putInt("startNum", startNum);
                        receiver.putInt("endNum", endNum);
                        receiver.putInt("totalNum", totalNum);
                        receiver.putInt("currentpage", currentPage);
                        receiver.putBoolean("isFromLatest", true);
                        intent.putExtras(receiver);
                        // Request code 141 is matched in onActivityResult, which consumes that
                        // result without reloading.
                        LatestReviewListActivity.this.startActivityForResult(intent, 141);
                        afterStartActivity();

                    }
                }
            });
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                // Kept between callbacks: onScroll records whether the last item is visible, and
                // the next scroll-state change acts on it.
                boolean nearEnd = false;

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    // For example, first 10, visible 5 and total 15 give 15 >= 15, so the end is
                    // reached. An empty list never counts as near the end.
                    nearEnd = ((firstVisibleItem + visibleItemCount) >= totalItemCount)
                            && (totalItemCount > 0);
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (nearEnd) {
                        // isLoadingMore stops repeated state changes at the bottom from starting
                        // more than one loadMore; both response callbacks clear it.
                        if (!isLoadingMore) {
                            isLoadingMore = true;
                            loadMore();
                        }
                    }
                }
            });
        }

        noResultLayout = (RelativeLayout) findViewById(R.id.latest_review_no_result);
        loadingLayout = (RelativeLayout) findViewById(R.id.latest_review_loading);
        loadingImage = (ImageView) findViewById(R.id.latest_review_loading_img);
        if (loadingImage != null) {
            // The layout's drawable must be an AnimationDrawable for this cast; setOneShot(false)
            // makes it loop until it is stopped.
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
            loadingAnimation.setOneShot(false);
        }
        // send analytics list-screen
        GaManager.getInstance().sendEvent(
                LatestReviewListActivity.this,
                "Special Listing Related",
                "or.latest.getlist",
                new HashMap<String, String>());
        //view
        HashMap<String, String> map = new HashMap<String, String>();
        // Screen view for the list itself; a tapped item logs the same name with the review id
        // appended.
        String screenName = ".LatestRvw";
        GaManager.getInstance()
                .sendView(LatestReviewListActivity.this, "", GaManager.getInstance().prefixWithRegion(screenName), map);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume. With the static flag set, the elite handler does the
        // load itself instead.
        if (!firstLoadDone && !loadRequested) {
            if (!defaultTabSelected) {
                reloadList();
            } else {
                // performClick runs the elite handler, which turns the elite filter on and calls
                // reloadList itself.
                eliteButton.performClick();
            }
            loadRequested = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Full-screen loading view, separate from the adapter's own loading row at the end of the
     * list.
     */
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

    /**
     * Guards the scroll trigger only; the loading flag separately guards loadMore itself.
     */
    protected boolean isLoadingMore = false;

    /**
     * Requests the next page with the current filters. It returns without a request while another
     * load is running, or once endNum equals totalNum, for example 40 and 40. Any exception is
     * printed and dropped.
     */
    protected void loadMore() {
        try {
            if (noResultLayout != null) {
                noResultLayout.setVisibility(View.GONE);
            }
            if (loading || endNum == totalNum) {
                return;
            }

            // Advanced before the request, so a failed load can undo it: page 2 becomes 3 here,
            // and onSuccess2 returns it to 2 so the same page is asked for next time.
            currentPage++;

            loading = true;
            if (searchKey == null) {
                searchKey = "";
            }

            // Smile takes precedence if both flags were set; with neither set, the parameter is an
            // empty string.
            String smileTpye = "";
            if (smileOn) {
                smileTpye = "smile";
            } else if (cryOn) {
                smileTpye = "cry";
            }
            // The previous request is cancelled so that only this request's response is expected.
            if (currentRequest != null) {
                currentRequest.cancel(true);
            }
            currentRequest = ReviewManager.buildReviewListRequest(
                    this,
                    editorChoiceOn ? "recommend" : "",
                    smileTpye,
                    eliteOn ? "experienced" : "",
                    currentPage,
                    true, false, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts over from page 1 with the current filters. It clears the shown list, shows the
     * full-screen loading view and the adapter's loading row, blanks the count label, then sends
     * the request.
     */
    protected void reloadList() {
        if (noResultLayout != null) {
            noResultLayout.setVisibility(View.GONE);
        }
        currentPage = 1;
        if (reviewList != null) {
            reviewList.clear();
        }
        // The emptied list goes to the adapter at once, so old results disappear before the
        // response arrives.
        adapter.setReviews(reviewList);
        if (searchKey == null) {
            searchKey = "";
        }
        loading = true;
        showLoading();
        if (adapter != null) {
            adapter.setShowLoading(true);
        }

        String smileTpye = "";
        if (smileOn) {
            smileTpye = "smile";
        } else if (cryOn) {
            smileTpye = "cry";
        }

        if (currentRequest != null) {
            currentRequest.cancel(true);
        }
        numLabel.setText("");
        currentRequest = ReviewManager.buildReviewListRequest(
                this,
                editorChoiceOn ? "recommend" : "",
                smileTpye,
                eliteOn ? "experienced" : "",
                currentPage,
                true, false, this);
    }

    /**
     * Receives the response body. It parses one page of reviews and then does one of two things.
     * If nothing was loaded before and this page is empty, it shows the empty state. Otherwise it
     * appends the page and refreshes the adapter, the paging fields and the label.
     */
    @Override
    public void onError(String reponseString) {

        currentRequest = null;
        isLoadingMore = false;
        List<Review> reviews = ReviewManager.parseReviewList(reponseString);
        // The empty state is shown only when there are no earlier reviews and this page brought
        // none; a later empty page keeps the existing list.
        if ((reviewList == null || reviewList.size() == 0)
                && (reviews == null || reviews.size() == 0)) {
            hideLoading();
            if (noResultLayout != null) {
                noResultLayout.setVisibility((reviews == null || reviews.size() == 0) ? View.VISIBLE
                        : View.GONE);
            }
            if (numLabel != null) {
                numLabel.setText("");
            }
        } else {
            if (reviews != null) {
                reviewList.addAll(reviews);
            }
            if (1 == currentPage) {
                ReviewManager.clearCache();
            }
            Log.d(logTag, "updateList");
            adapter.setReviews(reviewList);
            CouponListResult pageInfo = ReviewManager.parseReviewsPage(reponseString);
            // The server's page number replaces currentPage when present; a non-numeric value is
            // ignored and the local count is kept.
            if (!StringUtils.isEmpty(pageInfo.page)) {
                String numString = pageInfo.page;
                try {
                    currentPage = Integer.parseInt(numString);
                } catch (NumberFormatException e) {
                }
            }
            if (numLabel != null) {
                String numString = "";
                String labelFormat = getResources().getString(
                        R.string.latest_review_showing);
                try {
                    // A missing field counts as 0. Any non-numeric field skips the rest of this
                    // block, so numString stays empty and the label is blank.
                    int totalRemain = !StringUtils.isEmpty(pageInfo.count) ? Integer
                            .parseInt(pageInfo.count) : 0;
                    int totalCount = !StringUtils.isEmpty(pageInfo.total) ? Integer
                            .parseInt(pageInfo.total) : 0;
                    int thisPage = !StringUtils.isEmpty(pageInfo.page) ? Integer
                            .parseInt(pageInfo.page) : 0;
                    int pageCount = !StringUtils.isEmpty(pageInfo.limit) ? Integer
                            .parseInt(pageInfo.limit) : 0;
                    thisPage--;
                    startNum = ((thisPage * pageCount) + 1) + totalRemain - 1;
                    startNum = 1;
                    // endNum counts every review loaded so far. For example, after two pages of 20
                    // with a reported total of 57, endNum is 40 and totalNum is 57.
                    endNum = reviewList.size();
                    totalNum = totalCount;
                    // When the count field is below the limit, for example 7 against 20, the
                    // adapter's loading row is turned off.
                    if (totalRemain < pageCount) {
                        adapter.setShowLoading(false);
                    }
                    numString = String.format(labelFormat, startNum, endNum,
                            totalNum);

                } catch (NumberFormatException e) {
                }
                if (numLabel != null) {
                    numLabel.setText((reviewList == null || reviewList
                            .size() == 0) ? "" : numString);
                }
            }

            hideLoading();
            if ((reviewList == null || reviewList.size() == 0) && noResultLayout != null) {
                noResultLayout
                        .setVisibility((reviews == null || reviews.size() == 0) ? View.VISIBLE
                                : View.GONE);
            }
            loading = false;

            // The loading row also goes away once the loaded count reaches the total, for example
            // 57 of 57.
            if (reviewList != null && reviewList.size() != 0
                    && reviewList.size() >= totalNum) {
                adapter.setShowLoading(false);
            }
        }
    }

    /**
     * Logs the selected state of all four filter buttons as "true" or "false" strings, but only
     * while at least one is selected, so turning the last filter off sends nothing. It reads the
     * views' selected state, not the flags.
     */
    private void trackFilter() {
        if (editorChoiceButton != null && eliteButton != null && smileButton != null && cryButton != null) {
            if (editorChoiceButton.isSelected() || eliteButton.isSelected() || smileButton.isSelected() || cryButton.isSelected()) {
                HashMap<String, String> eventBundle = new HashMap<String, String>();
                eventBundle.put("Echoice", editorChoiceButton.isSelected() + "");
                eventBundle.put("SmileRvw", smileButton.isSelected() + "");
                eventBundle.put("CryRvw", cryButton.isSelected() + "");
                eventBundle.put("VetLv", eliteButton.isSelected() + "");
                GaManager.getInstance().sendEvent(LatestReviewListActivity.this, "Special Listing Related", "or.latest.filter.list", eventBundle);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3001 brings back a search key and reloads from page 1, and a 3001 result
        // without data is ignored. 141, the overview screen, is consumed here. Any other code goes
        // to the superclass.
        if (requestCode == 3001) {
            if (data != null) {
                searchKey = data.getStringExtra("search_key");
                reloadList();
            }
        } else if (requestCode != 141) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Ends loading and steps back a page that failed to load. Shows the no-result view only when
     * the list is empty, and clears the label, whatever resultObject holds.
     */
    @Override
    public void onSuccess2(Object resultObject) {
        loading = false;
        isLoadingMore = false;
        currentRequest = null;
        if (currentPage > 1) {
            currentPage--;
        }
        hideLoading();
        if (noResultLayout != null && (reviewList == null || reviewList.size() == 0)) {
            noResultLayout.setVisibility(View.VISIBLE);
        }
        if (numLabel != null) {
            numLabel.setText("");
        }
    }


}
