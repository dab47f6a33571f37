/*
 * Abstract base screen for refining a search: subclasses add one cell per search criterion, and
 * tapping a cell slides in a detail panel whose content depends on the cell type. That content is
 * a filterable item list, a checkbox view, a price-range view or a keyword view; choosing a list
 * item writes it into the cell and closes the panel. Subclasses turn the cells into a condition
 * string, and OK either hands it back to the caller or opens a result list. Saved state travels
 * through the SearchManager singleton: it is restored in onCreate, stored on OK and cleared on
 * cancel. A loading overlay covers the screen from onCreate until resume finds no sync running or
 * an insert-db broadcast arrives.
 */
package com.norvitix.android.ph.activity.search;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.restaurant.AmericanExpressActivity;
import com.norvitix.android.ph.activity.restaurant.SearchResultListActivity;
import com.norvitix.android.ph.activity.search.DetailSearchCell.SearchType;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.ui.menu.DropDownHeader;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookmarkManager;
import unnamed.BuffetManager;
import unnamed.CodeItem;
import unnamed.CouponManager;
import unnamed.HotpotManager;
import unnamed.LogUtils;
import unnamed.PopupLauncher;
import unnamed.ApiTask;
import unnamed.AppConfig;
import unnamed.ResponseListener;
import unnamed.SearchDetailAdapter;
import unnamed.SearchManager;
import unnamed.SettingsStore;
import unnamed.StringUtils;

/**
 * Subclasses supply the condition hooks and initContent. onCreate calls initContent after the
 * detail views exist, so cells added there can place a keyword view into otherGrid.
 */
public abstract class RefineSearchBaseActivity extends AndroidProjectFrameworkActivity {

    private static final String TAG = "RefineSearchBaseActivity";
    /**
     * Full-screen overlay; while visible its touch listener consumes every touch, so the cells
     * beneath cannot be tapped.
     */
    private RelativeLayout loadingView;
    View cancelView;
    RelativeLayout searchListView;
    RelativeLayout searchHintGrid;
    RelativeLayout otherGrid;
    RelativeLayout bottomGrid;
    /**
     * Created only when a keywords cell is added through addCell and null otherwise, which is why
     * every use is null-checked.
     */
    protected DetailSearchKeywordView keywordView = null;
    DetailSearchCheckboxView checkboxView = null;
    DetailSearchPriceRangeView priceRangeView = null;
    /**
     * True from the moment a cell opens the detail panel until closeDetail. It blocks a second
     * opening and decides what back and the header text button do.
     */
    private boolean isDetailOpen = false;
    private RelativeLayout contentView;

    /**
     * Every cell passed to addCell, in insertion order. Used to find the area, district and
     * landmark cells and to disable or re-enable all cells around the detail panel.
     */
    List<DetailSearchCell> cells = new ArrayList<DetailSearchCell>();

    /**
     * One adapter is shared by all list-type cells; showCellDetail refills it for the opened cell
     * and the hint text watcher filters it.
     */
    SearchDetailAdapter listAdapter;
    ListView listView;

    TextView cancelButton;
    TextView okButton;
    /**
     * Loaded lazily on the first setOkButtonEnabled call and reused afterwards.
     */
    private Drawable orangeButtonBg;

    /**
     * The detail panel slides horizontally and the bottom button bar slides vertically; all four
     * animations run for 500 ms.
     */
    private TranslateAnimation detailSlideIn;
    private TranslateAnimation detailSlideOut;
    private TranslateAnimation bottomSlideIn;
    private TranslateAnimation bottomSlideOut;

    LinearLayout searchGrid;

    RelativeLayout detailView;
    EditText searchHintText;
    /**
     * The cell whose detail panel is open; list item clicks write their selection into it.
     */
    DetailSearchCell currentCell;

    /**
     * Recomputed for each opened cell at the start of showCellDetail. It stays set after closing,
     * so restoreTitleBar and closeDetail still see the value of the cell that was open.
     */
    boolean isPriceRangeMode;

    private ImageView loadingImage;

    private AnimationDrawable loadingAnimation = null;

    /**
     * Read from the "search" intent extra; it decides whether OK returns a result or starts the
     * result list.
     */
    private boolean isOpenSearch = false;

    /**
     * Pending request, set only for the bookmark subclass. The response callbacks null it, and
     * onDestroy cancels it if it is still pending.
     */
    protected ApiTask loadTask = null;

    protected String keyword = null;
    protected String searchKey = null;

    /**
     * Read from the "search_key" intent extra; in this class it is only logged.
     */
    private String refineCondition;

    private void logMessage(String message) {
        LogUtils.logDebug("RefineSearchBaseActivity >>> " + message);
    }

    /**
     * The condition built from the current cells. An empty value disables OK through
     * updateOkButton; otherwise it is sent back to the caller or to the result list.
     */
    protected abstract String getRefineCondition();

    /**
     * Called by cancel after the shared saved state has already been cleared.
     */
    protected abstract void clearCondition();

    /**
     * Writes the current selections into a bundle, which OK stores in SearchManager when not in
     * open-search mode.
     */
    public abstract void fillConditionBundle(Bundle bundle);

    /**
     * Called from onCreate with the saved bundle after initContent, so the cells it fills already
     * exist.
     */
    public abstract void restoreConditions(Bundle bundle);

    /**
     * Called once for each keyword view, before that view is added to otherGrid.
     */
    protected abstract void attachKeywordView(DetailSearchKeywordView keywordView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.search_list, null);

        // Starts with no items and an empty filter; the first list-type cell opened fills it.
        listAdapter = new SearchDetailAdapter(this, null, "");

        searchGrid = (LinearLayout) findViewById(R.id.search_list_grid);

        bindDetailViews();

        initContent();

        okButton = (TextView) findViewById(R.id.search_bottom_btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onOkPressed();
            }
        });

        cancelButton = (TextView) findViewById(R.id.search_bottom_btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelPressed();
            }
        });

        bottomGrid = (RelativeLayout) findViewById(R.id.search_bottom_grid);

        initAnimations();

        // Only the bookmark subclass issues the category list request. Both callbacks clear
        // loadTask, so onDestroy will not cancel a request that has already answered.
        if (this instanceof MyBookmarkSearchActivity) {
            loadTask = BookmarkManager.buildBookmarkCategoryListRequest(this, false, new ResponseListener() {
                @Override
                public void onSuccess2(Object response) {
                    loadTask = null;
                }

                @Override
                public void onError(String errorMsg) {
                    loadTask = null;
                    BookmarkManager.saveCategoriesToDb(errorMsg);
                }

            });
        }

        loadingView = (RelativeLayout) findViewById(R.id.search_loading);
        loadingImage = (ImageView) findViewById(R.id.search_loading_img);

        // The cast expects the image's drawable to be an AnimationDrawable; setOneShot(false)
        // makes it loop until stopped.
        if (loadingImage != null) {
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
            loadingAnimation.setOneShot(false);
        }

        // Returning true consumes every touch on the overlay while it is visible.
        loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Opening the header drop-down hides the soft keyboard so it does not cover the menu.
        this.header.callback = new DropDownHeader.DropDownStateListener() {
            @Override
            public void onOpened() {
                hideKeyboard();
            }

            @Override
            public void onClosed() {
            }
        };

        // get condition from Intent
        Bundle bundle = getIntent().getExtras();
        // Without extras isOpenSearch stays false, so OK returns the condition to the caller.
        if (bundle != null) {
            isOpenSearch = bundle.getBoolean("search", false);
            logMessage((isOpenSearch ? "is" : "isn't") + " open search case");
            refineCondition = bundle.getString("search_key");
            Log.d(TAG, String.format("refineCondition: %s", refineCondition));
        }

        // restore the saved search conditions
        if (SearchManager.getInstance().getSearchState() != null) {
            // onKeywordReady runs only when a keywords cell was added, because only then does
            // keywordView exist.
            restoreConditions(SearchManager.getInstance().getSearchState());
            if (keywordView != null) {
                onKeywordReady();
            }
        }

        // The overlay is shown on every create. onResume hides it unless SearchManager.syncing is
        // set; in that case it waits for the insert-db broadcast.
        showLoading();
        updateOkButton();

        // Registered here and unregistered in onDestroy; any broadcast with this action hides the
        // loading overlay.
        insertDbReceiver = new InsertDbReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NORVITIX.INSERT_DB_ACTION");
        registerReceiver(insertDbReceiver, filter);

    }

    /**
     * Uses the keyword field's window token to close the soft keyboard; does nothing when there is
     * no keyword view or field.
     */
    public void hideKeyboard() {
        if (keywordView != null) {
            EditText editText = keywordView.getKeywordText();
            if (editText != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Hook for subclasses, called after saved conditions are restored into an existing keyword
     * view.
     */
    protected void onKeywordReady() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (loadingAnimation != null)
                loadingAnimation.start();
        } else {
            if (loadingAnimation != null)
                loadingAnimation.stop();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static flag on SearchManager; while it is set the overlay stays up until
        // InsertDbReceiver hides it.
        if (SearchManager.syncing == false) {
            hideLoading();
        }
    }

    protected void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Not in open-search mode: stores the filled bundle as shared state, returns the condition
     * under "search_key" with RESULT_OK and finishes. In open-search mode: runs onBeforeSearch and
     * starts the result list with the condition under "condition". This activity then stays on the
     * back stack and no shared state is saved.
     */
    protected void onOkPressed() {
        logMessage("okPressed " + isOpenSearch);

        String searchCondition = getRefineCondition();
        Bundle bundle = new Bundle();

        // return the condition to the calling page
        if (!isOpenSearch) {
            fillConditionBundle(bundle);
            SearchManager.getInstance().setSearchState(bundle);

            Intent intent = new Intent();
            intent.putExtra("search_key", searchCondition);
            setResult(RESULT_OK, intent);
            finish();
        }
        // open search case: show the result list
        else {
            onBeforeSearch();

            Intent intent = new Intent(this, SearchResultListActivity.class);

            bundle.putString("condition", searchCondition);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Hook run just before the result list is started in open-search mode.
     */
    protected void onBeforeSearch() {

    }

    @Override
    public View getContentView() {
        if (contentView == null) {
            contentView = (RelativeLayout) findViewById(R.id.content_view);
        }
        return contentView;
    }

    /**
     * Clearing the shared state first keeps a later onCreate from restoring the old selections.
     * Only the advanced search subclass refreshes the OK button here.
     */
    private void onCancelPressed() {
        SearchManager.getInstance().setSearchState(null);
        clearCondition();

        if (this instanceof SearchAdvancedSearchActivity) {
            updateOkButton();
        }
    }

    /**
     * Closes the detail panel on any touch and consumes the event.
     */
    View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            closeDetail();
            return true;
        }
    };

    /**
     * One listener shared by all cells that open a detail panel; it forwards the tapped view to
     * onCellClick.
     */
    View.OnClickListener cellClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            RefineSearchBaseActivity.this.onCellClick(v);
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setOkButtonEnabled(boolean enabled) {
        if (okButton != null) {

            if (orangeButtonBg == null) {
                orangeButtonBg = getResources().getDrawable(R.drawable.orange_btn_bg);
            }

            if (disabledButtonBg == null) {
                disabledButtonBg = getResources().getDrawable(R.drawable.btn_sr2_nearby_orange_off_tran);
            }

            okButton.setEnabled(enabled);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (enabled) {
                    okButton.setBackground(orangeButtonBg);
                } else {
                    okButton.setBackground(disabledButtonBg);
                }

            } else {
                if (enabled) {
                    okButton.setBackgroundDrawable(orangeButtonBg);
                } else {
                    okButton.setBackgroundDrawable(disabledButtonBg);
                }

            }
        }

    }

    /**
     * Grey OK background, loaded lazily together with orangeButtonBg.
     */
    private Drawable disabledButtonBg;

    @Override
    protected void reload() {
    }

    @Override
    public void finish() {
        super.finish();
        afterFinish();
    }

    /**
     * Sizes the cell to full width with the dip_60 height and chooses its click behaviour by type.
     * refine_search cells lose any listener. online_reservation and hotpot_condition cells keep
     * whatever listener they already have. ae cells open a separate activity, and all other types
     * open the detail panel. The cell is then appended to the grid and to cells, in call order.
     */
    protected void addCell(DetailSearchCell cell) {
        if (cell != null) {
            int height = (int) getResources().getDimension(R.dimen.dip_60);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            cell.setLayoutParams(layoutParams1);

            if (cell != null) {
                switch (cell.searchType) {
                case refine_search: {
                    cell.setOnClickListener(null);
                    break;
                }
                // These two types leave the cell's current click listener untouched.
                case online_reservation: {
                    break;
                }
                case hotpot_condition: {
                    break;
                }
                case ae: {
                    // Opens the activity for this cell type, tagged with the search selection page
                    // as its origin, without opening the detail panel.
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RefineSearchBaseActivity.this, AmericanExpressActivity.class);
                            intent.putExtra("key_from_page", "value_search_selection_page");
                            startActivity(intent);
                            afterStartActivity();
                        }
                    });
                    break;
                }
                case keywords: {
                    // Every keywords cell creates a new keyword view that replaces the keywordView
                    // field; otherGrid must already exist, which bindDetailViews guarantees.
                    createKeywordView();
                    cell.setOnClickListener(cellClickListener);
                    break;
                }
                default: {
                    cell.setOnClickListener(cellClickListener);
                    break;
                }
                }
            }

            if (searchGrid != null)
                searchGrid.addView(cell);
            if (cells != null)
                cells.add(cell);
        }
    }

    private InsertDbReceiver insertDbReceiver;
    private ProgressDialog progressDialog = null;

    /**
     * Hides the loading overlay when the insert-db broadcast arrives; it carries no other logic.
     */
    class InsertDbReceiver extends BroadcastReceiver {

        private InsertDbReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoading();

        }

    }

    /**
     * Finds the detail panel views, wires hint-text filtering and list item selection, and creates
     * the checkbox and price-range views hidden inside otherGrid.
     */
    private void bindDetailViews() {

        detailView = (RelativeLayout) findViewById(R.id.search_detail_view);

        searchHintText = (EditText) findViewById(R.id.search_detail_search_hint_text);
        searchHintText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters the shared adapter with the full current text.
                listAdapter.setKeyword(s.toString());
            }
        });

        cancelView = (View) findViewById(R.id.search_detail_cancel_view);
        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    closeDetail();
                }
            });
        }

        searchListView = (RelativeLayout) findViewById(R.id.search_detail_search_list_view);

        searchHintGrid = (RelativeLayout) findViewById(R.id.search_detail_search_hint_grid);

        listView = (ListView) findViewById(R.id.search_detail_search_listview);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // changed reports whether the selection actually differed. The OK button is
                // enabled directly here, and closeDetail later sets its real state through
                // onDetailHidden and updateOkButton.
                boolean changed = currentCell.updateSelectedItem(listAdapter.getSearchItem(position));
                if (changed) {
                    RefineSearchBaseActivity.this.okButton.setEnabled(true);
                }

                // Example: the user picks a new area, so changed is true, and the last landmark
                // and last district cell found are cleared. Picking the same area again gives
                // changed false, so both stay null and nothing is cleared.
                if (currentCell.searchType == SearchType.area) {
                    DetailSearchCell landmarkCell = null;
                    DetailSearchCell districtCell = null;
                    for (DetailSearchCell cell : cells) {
                        if (changed) {
                            if (cell.searchType == SearchType.landmark) {
                                landmarkCell = cell;
                            }

                            if (cell.searchType == SearchType.district) {
                                districtCell = cell;
                            }
                        }
                    }

                    // clear the landmark !!!
                    if (landmarkCell != null) {
                        landmarkCell.updateSelectedItem(null);
                    }

                    if (districtCell != null) {
                        districtCell.updateSelectedItem(null);
                    }

                    // For these region codes, every district cell is cleared, not just the last
                    // one found above.
                    if (AppConfig.currentRegion.equals("th")
                            || AppConfig.currentRegion.equals("id")
                            || AppConfig.currentRegion.equals("ph")
                            || AppConfig.currentRegion.equals("my")
                            || AppConfig.currentRegion.equals("in")) {
                        for (DetailSearchCell cell : cells) {
                            if (changed) {
                                if (cell.searchType == SearchType.district) {
                                    cell.updateSelectedItem(null);
                                }
                            }
                        }
                    }

                }
                // when district is changed, clear all the landmarks.
                if (currentCell.searchType == SearchType.district) {
                    // A changed district clears every landmark cell, because landmarks are listed
                    // per selected district.
                    for (DetailSearchCell cell : cells) {
                        if (changed) {
                            if (cell.searchType == SearchType.landmark) {
                                cell.updateSelectedItem(null);
                            }
                        }
                    }
                }

                // Closing also re-enables all cells and refreshes OK once the slide-out ends.
                closeDetail();
            }
        });

        otherGrid = (RelativeLayout) findViewById(R.id.search_detail_other_grid);

        createCheckboxView();
        createPriceRangeView();
    }

    /**
     * The subclass attaches the view first; only then is it added to otherGrid.
     */
    private void createKeywordView() {
        keywordView = new DetailSearchKeywordView(this);
        // attach the keyword component
        attachKeywordView(keywordView);
        otherGrid.addView(keywordView);
    }

    /**
     * Stays hidden until a checkbox-type cell opens.
     */
    private void createCheckboxView() {
        checkboxView = new DetailSearchCheckboxView(this);
        checkboxView.setVisibility(View.GONE);
        otherGrid.addView(checkboxView);
    }

    private void createPriceRangeView() {
        priceRangeView = new DetailSearchPriceRangeView(this);
        priceRangeView.setVisibility(View.GONE);
        otherGrid.addView(priceRangeView);
    }

    private void initAnimations() {
        // X moves from one parent width to 0, so the panel enters from the right; it becomes
        // visible as the animation starts.
        detailSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);

        detailSlideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                detailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        detailSlideIn.setDuration(500);

        // Slides the panel back out to the right. Only when it ends is the panel hidden and
        // onDetailHidden run, so the title bar and OK button update after the 500 ms.
        detailSlideOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        detailSlideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                detailView.setVisibility(View.GONE);
                onDetailHidden();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        detailSlideOut.setDuration(500);

        // Y uses the bar's own height: it rises from one height below its place to 0.
        bottomSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        bottomSlideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomGrid.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomSlideIn.setDuration(500);

        // Moves the bar down by its own height and then hides it, because a TranslateAnimation
        // alone would snap the view back.
        bottomSlideOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f);
        bottomSlideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomGrid.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomSlideOut.setDuration(500);
    }

    /**
     * OK is enabled only when StringUtils.isEmpty reports the subclass condition as not empty.
     */
    public void updateOkButton() {
        setOkButtonEnabled(!StringUtils.isEmpty(this.getRefineCondition()));
    }

    /**
     * For the listed region codes, a district cell without landmarks enabled shows a "select area
     * first" alert. The exact coupon and bookmark classes are exempt, and their subclasses are
     * not. A landmark cell without landmarks enabled shows "select district first" in any region.
     * Otherwise the other cells are disabled and the panel opens.
     */
    private void onCellClick(View view) {
        DetailSearchCell clickedCell = (DetailSearchCell) view;
        if ((AppConfig.currentRegion.equals("th")
                || AppConfig.currentRegion.equals("id")
                || AppConfig.currentRegion.equals("ph")
                || AppConfig.currentRegion.equals("my")
                || AppConfig.currentRegion.equals("in"))
                && clickedCell.searchType == SearchType.district && !clickedCell.isLandmarkEnabled()
                && !this.getClass().equals(CouponSearchActivity.class)
                && !this.getClass().equals(MyBookmarkSearchActivity.class)) {
            PopupLauncher.showAlertDialog(
                    this,
                    AlertPopupActivity.AlertType.OneBtn,
                    1000,
                    null,
                    R.string.advanced_search_please_select_area_first,
                    null,
                    R.string.alert_confirm,
                    null,
                    0);
            return;
        } else if (clickedCell.searchType == SearchType.landmark && !clickedCell.isLandmarkEnabled()) {
            PopupLauncher.showAlertDialog(
                    this,
                    AlertPopupActivity.AlertType.OneBtn,
                    1000,
                    null,
                    R.string.advanced_search_please_select_district_first,
                    null,
                    R.string.alert_confirm,
                    null,
                    0);
            return;
        }
        // Disables every cell except the tapped one, so no second panel can open until closeDetail
        // re-enables them.
        for (DetailSearchCell cell : cells) {
            disableOtherCells(cell, view);
        }

        if (!isDetailOpen) {
            isDetailOpen = true;
            bottomGrid.startAnimation(bottomSlideOut);
            detailView.startAnimation(detailSlideIn);
            // Clearing the text also refilters the adapter through the text watcher.
            // showCellDetail then reads this empty text as the initial filter.
            searchHintText.setText("");
            currentCell = (DetailSearchCell) view;
            showCellDetail(clickedCell);
        }

        updateOkButton();
    }

    /**
     * Runs at the end of the slide-out animation rather than when closeDetail is called.
     */
    private void onDetailHidden() {
        restoreTitleBar();
        updateOkButton();
    }

    /**
     * Picks the item source by cell type, then shows exactly one sub-view: the checkbox view if
     * showUseCheckBox is set, else the price-range view in price mode, else the filterable list.
     * Both price-range types leave items null.
     */
    private void showCellDetail(DetailSearchCell cell) {
        List<CodeItem> items = null;
        SearchType searchType = cell.searchType;
        boolean showSearchHint = true;
        boolean showUseCheckBox = false;
        isPriceRangeMode = false;

        logMessage("loadDetailPage");
        // Price mode must be known before setupTitleBar so the Done button appears for both
        // price-range types.
        if (searchType.equals(SearchType.buffet_price_range) || searchType.equals(SearchType.hotpot_price_range)) {
            isPriceRangeMode = true;
        }

        setupTitleBar();

        switch (searchType) {
        case area: {
            items = SearchManager.searchDistricts("");
            break;
        }
        case district: {
            // Takes the ids from the first area cell with a selection. In the "sg" region an empty
            // group id passes null instead of the area id. Other regions always pass the area id,
            // which stays null when no area is selected.
            String carid = null;
            String groupId = null;
            for (DetailSearchCell tmpCell : cells) {
                if (tmpCell.searchType == SearchType.area && tmpCell.getSelectedItem() != null) {
                    carid = tmpCell.getSelectedItem().searchId;
                    groupId = tmpCell.getSelectedItem().groupId;
                    break;
                }
            }
            if (AppConfig.currentRegion.equals("sg")) {
                if (StringUtils.isEmpty(groupId)) {
                    items = SearchManager.searchDistrictsByGroup(null, "");
                } else {
                    items = SearchManager.searchDistrictsByGroup(carid, "");
                }
            } else {
                items = SearchManager.searchDistrictsByGroup(carid, "");
            }
            break;
        }
        case landmark: {
            items = getLandmarkItems("");
            break;
        }
        case cuisine: {
            items = SearchManager.getCategoriesType1("");
            break;
        }
        case dish: {
            items = SearchManager.getCategoriesType2("");
            break;
        }
        case restaurant_types: {
            items = SearchManager.getCategoriesType3("");
            break;
        }
        case feature: {
            items = SearchManager.getCategoriesType4("");
            break;
        }
        // Returns early, skipping the hint setup and the adapter update; the title bar has already
        // been set up.
        case keywords: {
            searchListView.setVisibility(View.GONE);
            otherGrid.setVisibility(View.VISIBLE);
            if (keywordView != null) {
                keywordView.setVisibility(View.VISIBLE);
            }
            checkboxView.setVisibility(View.GONE);
            priceRangeView.setVisibility(View.GONE);
            return;
        }
        case price: {
            // use restaurant price ranges
            items = SearchManager.getPriceRanges();
            showSearchHint = false;
            break;
        }
        case online_reservation: {
            items = CouponManager.getReservationMethods();
            break;
        }
        // Prepends an "all" item with an empty searchId, built from string resources, to the
        // redeem methods. The search hint is hidden for this list.
        case coupon_type: {
            List<CodeItem> temp = CouponManager.getRedeemMethods();
            // "all" item
            items = new ArrayList<CodeItem>();
            CodeItem allItem = new CodeItem();
            allItem.searchId = "";
            allItem.statusCode = getResources().getString(R.string.refine_search_base_activity_str_item_status);
            allItem.nameLang1 = getResources().getString(R.string.refine_search_base_activity_str_item_name_lang1);
            allItem.nameLang2 = getResources().getString(R.string.refine_search_base_activity_str_item_name_lang2);
            items.add(allItem);
            items.addAll(temp);
            showSearchHint = false;
            break;
        }
        case hotpot_category: {
            items = HotpotManager.loadFoods();
            break;
        }
        case bookmark_type: {
            items = BookmarkManager.searchBookmarkCategories("");
            break;
        }
        case hotpot_cuisine: {
            items = HotpotManager.searchCategories("");
            break;
        }
        case hotpot_price: {
            items = SearchManager.getPriceRanges();
            showSearchHint = false;
            break;
        }
        case hotpot_price_range: {
            isPriceRangeMode = true;
            break;
        }
        case buffet_category: {
            items = BuffetManager.getCategories();
            break;
        }
        case buffet_period: {
            items = BuffetManager.getPriceTypes();
            showSearchHint = false;
            break;
        }
        case buffet_tag: {
            items = BuffetManager.getSpecialDays();
            showUseCheckBox = true;
            break;
        }
        case hotpot_condition: {
            items = HotpotManager.loadConditions();
            showUseCheckBox = true;
            break;
        }
        case buffet_price_range: {
            isPriceRangeMode = true;
            break;
        }
        default:
            break;
        }

        if (showUseCheckBox) {
            searchListView.setVisibility(View.GONE);
            otherGrid.setVisibility(View.VISIBLE);
            if (keywordView != null) {
                keywordView.setVisibility(View.GONE);
            }
            checkboxView.setVisibility(View.VISIBLE);
            priceRangeView.setVisibility(View.GONE);

            checkboxView.setCell(cell, items);
        } else {
            if (isPriceRangeMode) {
                searchListView.setVisibility(View.GONE);
                otherGrid.setVisibility(View.VISIBLE);
                if (keywordView != null) {
                    keywordView.setVisibility(View.GONE);
                }
                checkboxView.setVisibility(View.GONE);
                priceRangeView.setVisibility(View.VISIBLE);
                priceRangeView.setCell(cell, items);

            } else {
                // Hint is the "search" string plus the cell title. A space goes between them only
                // when the language setting equals "2"; a missing setting is treated as empty.
                if (searchHintText != null) {
                    String text = "";
                    text += getResources().getString(R.string.quick_search_search);

                    String sharedLanguage = SettingsStore.getSettingString("CurrentLanguage");
                    if (sharedLanguage == null) {
                        sharedLanguage = "";
                    }

                    // middle space
                    if (sharedLanguage.equals("2"))
                        text += " ";

                    text += cell.getTitle();

                    searchHintText.setHint(text);
                }
                searchListView.setVisibility(View.VISIBLE);
                // The search field is hidden for the price, hotpot_price, buffet_period and
                // coupon_type lists.
                searchHintGrid.setVisibility(showSearchHint ? View.VISIBLE : View.GONE);

                otherGrid.setVisibility(View.GONE);
                if (keywordView != null) {
                    keywordView.setVisibility(View.GONE);
                }
                checkboxView.setVisibility(View.GONE);
                priceRangeView.setVisibility(View.GONE);
            }

            // if the price range is used, the items will be null
            if (searchType == SearchType.keywords) {
                if (keywordView != null) {
                    keywordView.setVisibility(View.VISIBLE);
                }
            } else {
                if (keywordView != null) {
                    keywordView.setVisibility(View.GONE);
                }
                if (items != null) {
                    logMessage("loadDetailPage:" + items.size());
                    listAdapter.updateList(items, searchType, searchHintText.getText().toString());
                    if (listView != null) {
                        listView.setSelection(0);
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no district cell and an empty list when the district has no
     * selection. Otherwise it returns each selected district followed by its landmarks. Example:
     * searchId "12,15" gives district 12, then the landmarks of 12, then district 15, then the
     * landmarks of 15.
     */
    private List<CodeItem> getLandmarkItems(String keyword) {
        // use the selected districts as the search condition
        List<CodeItem> items = new ArrayList<CodeItem>();

        DetailSearchCell districtCell = null;
        for (DetailSearchCell cell : cells) {
            if (cell.searchType == SearchType.district) {
                districtCell = cell;
                break;
            }
        }
        if (districtCell == null) {
            items = null;
        } else if (districtCell.getSelectedItem() != null
                && !StringUtils.isEmpty(districtCell.getSelectedItem().searchId)) {
            String[] tmps = districtCell.getSelectedItem().searchId.split(",");
            for (String did : tmps) {
                CodeItem dit = SearchManager.getDistrictById(did);
                List<CodeItem> locals = SearchManager.searchLandmarks(did, keyword);
                locals.add(0, dit);
                items.addAll(locals);
            }
        }
        return items;
    }

    /**
     * Compares by identity, so only the tapped cell stays enabled.
     */
    private void disableOtherCells(DetailSearchCell cell, View view) {
        if (cell != view) {
            cell.setEnableUI(false);
            cell.setEnabled(false);
        }
    }

    /**
     * Hides both back buttons while the panel is open; only price mode shows a Done text button.
     */
    private void setupTitleBar() {
        header.setShowTextBackBtn(false);
        header.setShowBackBtn(false);
        if (isPriceRangeMode) {
            header.setTextBtn(R.string.button_done);
        }
    }

    /**
     * Clears the text button only in price mode, matching setupTitleBar, then shows the text back
     * button again.
     */
    protected void restoreTitleBar() {
        if (isPriceRangeMode) {
            header.setTextBtn("");
        }
        header.setShowTextBackBtn(true);
    }

    /**
     * In price mode the Done button closes the panel; otherwise the base class handles the button.
     */
    @Override
    public void onHeaderTextButtonClicked() {
        if (isDetailOpen && isPriceRangeMode) {
            closeDetail();
        } else {
            super.onHeaderTextButtonClicked();
        }
    }

    /**
     * Re-enables every cell even when no panel is open. When a panel is open it also stores the
     * price-range description, hides the keyword keyboard and runs the reverse slide animations.
     */
    private void closeDetail() {
        for (DetailSearchCell cell : cells) {
            enableOtherCells(cell);
        }
        if (isDetailOpen) {
            isDetailOpen = false;
            if (isPriceRangeMode && priceRangeView != null) {
                priceRangeView.setDesc();
            }
            if (keywordView != null) {
                keywordView.hideKeyboard();
            }
            bottomGrid.startAnimation(bottomSlideIn);
            detailView.startAnimation(detailSlideOut);
        }
    }

    /**
     * Back closes an open detail panel first; only with the panel closed does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (isDetailOpen) {
            closeDetail();
        } else {
            super.onBackPressed();
        }
    }

    private void enableOtherCells(DetailSearchCell cell) {
        cell.setEnableUI(true);
        cell.setEnabled(true);
    }

    /**
     * Public entry that behaves exactly like the back key.
     */
    public void goBack() {
        onBackPressed();
    }

    /**
     * Unregisters the receiver registered in onCreate and stops a request still pending: it is
     * reset, cancelled with interruption allowed and then dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (insertDbReceiver != null) {
            unregisterReceiver(insertDbReceiver);
        }

        if (loadTask != null) {
            if (loadTask instanceof ApiTask) {
                ((ApiTask) loadTask).reset();
                loadTask.cancel(true);
                loadTask = null;
                Log.i(TAG, "RefineSearchBaseActivityonDestroy---releaseTaskData");
            }
        }
    }

    /**
     * Called from onCreate once the detail views are bound; subclasses add their cells here with
     * addCell.
     */
    abstract protected void initContent();

}
