/*
 * Shows a place's detail screen. It first shows a quick preview, built from the tapped list record
 * or from single-place extras, then swaps to a paged viewer whose pages load their own detail.
 * onCreate reads the launch extras and fills the preview. The first onResume builds the pager and
 * later sets pageReady, and the adapter sets detailLoaded when the selected page's detail arrives;
 * showOverviewIfReady reveals the pager only once both are set. Selecting a page near the end of
 * the list can request more records for the current list type and append them. Share text, share
 * content and the header title are read from whichever detail the selected page holds.
 */
package com.norvitix.android.ph.activity.overview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.DirectionalViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.restaurant.RestaurantDetailItemCellListView;
import com.norvitix.android.ph.item.SR2DirectionalViewPager;
import com.norvitix.android.ph.popup.FacebookLoginWebViewActivity;
import com.norvitix.android.ph.ui.menu.DragUpMenu;
import com.norvitix.android.ph.ui.menu.DragUpMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiTask;
import unnamed.AppConfig;
import unnamed.BookmarkManager;
import unnamed.CouponListResult;
import unnamed.GaManager;
import unnamed.ItemDetail;
import unnamed.ItemRecord;
import unnamed.LanguageUtils;
import unnamed.LogUtils;
import unnamed.PhoneCallHelper;
import unnamed.ResponseListener;
import unnamed.PromotionPoi;
import unnamed.RestaurantDetailManager;
import unnamed.CouponParser;
import unnamed.ShareContent;
import unnamed.SnapHelper;
import unnamed.StringUtils;

public class OverviewViewActivity extends AndroidProjectFrameworkActivity implements RestaurantDetailItemCellListView.ViewPagerDragListener, ResponseListener {

    /**
     * Static handle to the most recently created activity, assigned in onCreate so other code can
     * reach it without a reference.
     */
    public static OverviewViewActivity instance;

    /**
     * Intent extra names read in onCreate; a launcher must put values under exactly these keys for
     * them to be picked up.
     */
    public final static String RESTAURANT_LIST_KEY = "restaurantList";
    public final static String RESTAURANT_POSITION_KEY = "restaurantPosition";
    public final static String LIST_TYPE_KEY = "listType";
    public final static String CURRENT_PAGE_KEY = "currentPage";
    public final static String IS_FROM_LIST_KEY = "isFromList";
    public final static String IS_LOAD_MORE_KEY = "isLoadMore";
    public final static String DOOR_PHOTO_SQUARE_KEY = "doorPhotoSquare";
    public final static String IS_CLOSED_KEY = "isClosed";

    /**
     * These extras are only copied into the preview record when the screen is opened outside a
     * list (isFromList false).
     */
    public final static String DISTRICT_LANG1_KEY = "district_lang1";
    public final static String DISTRICT_LANG2_KEY = "district_lang2";
    public final static String ADDRESS_LANG1_KEY = "address_lang1";
    public final static String ADDRESS_LANG2_KEY = "address_lang2";
    public final static String PHONE_NUMBER_KEY = "phoneNumber";
    public final static String SCORE_SMILE_KEY = "score_smile";
    public final static String SCORE_OK_KEY = "score_ok";
    public final static String SCORE_CRY_KEY = "score_cry";
    public final static String AWARD_KEY = "award";
    public final static String IS_VIRTUAL_KEY = "is_virtual";

    /**
     * Records for list mode; null when the extra is absent, which makes the adapter fall back to a
     * single page driven by poiId.
     */
    private ArrayList<ItemRecord> restaurantList;
    /**
     * Index into restaurantList used both for the preview record and as the pager's first page; it
     * must be inside the list bounds.
     */
    private int initPosition;
    /**
     * Position of the last page reported by onPageSelected; setDataLoading bound-checks it before
     * looking the page up by tag.
     */
    public int currentPosition;

    public OverviewPagerAdapter pagerAdapter;
    public SR2DirectionalViewPager viewPager;

    private ViewGroup viewGroup;

    private View loadingImage;

    private DragUpMenu dragUpMenu;

    private RelativeLayout contentView;

    private String poiId;
    /**
     * titleLang1 may be rewritten in onCreate to hold both language titles for some regions.
     */
    public String title;
    public String titleLang1;
    public String titleLang2;
    public String isVirtual;

    /**
     * doorPhotoBitmap is cleared in onDestroy, and doorPhotoCode is not.
     */
    public static Bitmap doorPhotoBitmap = null;
    public static String doorPhotoCode = null;

    /**
     * Compared against a finished page's position in onDetailReady so that only the selected page
     * marks the detail as loaded.
     */
    private int selectedPosition;

    /**
     * Chooses which paging request onPageSelected sends: cases 0, 3, 4, 6 and 7 use the list
     * request, 8 the bookmark request, and any other value sends nothing.
     */
    private int listType;
    /**
     * Page number for the next paging request; post-incremented each time one is sent, so the
     * first request uses the value from the extras.
     */
    private int currentPage;
    /**
     * Fallback detail returned by currentRestaurantDetail when the adapter has no current view.
     */
    private ItemDetail currentDetail;

    private boolean unusedFlag;
    /**
     * Set true by both adapter constructors; while true, instantiateItem requests detail for each
     * page and loadDetail does not cancel the earlier detail request.
     */
    private boolean isInitialLoad;

    /**
     * Enables paging at the end of the list; cleared when a paging response reports its current
     * page at or past the total.
     */
    private boolean isLoadMore;

    /**
     * Passed to the preview record constructor and used as the page title in single-place mode.
     */
    private String doorPhotoSquare;

    private String districtLang1;
    private String districtLang2;
    private String addressLang1;
    private String addressLang2;

    private String phoneNumber;
    private String scoreSmile;
    private String scoreOk;
    private String scoreCry;
    private String award;

    // tasks
    private ApiTask taskAll;
    /**
     * Each paging request is stored in the field for its list type so onDestroy can reset and
     * cancel it.
     */
    private ApiTask taskPhotos;
    private ApiTask taskReviews;
    private ApiTask taskDeals;
    private ApiTask taskMenus;
    private ApiTask taskEvents;
    private ApiTask taskNearby;
    /**
     * Latest detail request from loadDetail, replaced on each uncached load.
     */
    private ApiTask taskDetail;
    private ApiTask taskExtra;

    /**
     * Pool of page views removed by destroyItem and reused by instantiateItem; onDestroy also
     * walks it to release their tasks.
     */
    private List<View> recycledViews;

    protected final String TAG = "OverviewViewActivity";

    /**
     * Latched true on the first focus gain and cleared again by onSuccess2.
     */
    private boolean isWindowFocused = false;

    // for AE
    private boolean enterFromAE;


    @Override
    public void onHeaderImageButtonClicked(int tabId) {
        // Image button 1 shares the page from the header ("RHC"); button 2 is ignored.
        if (tabId == 1 && this instanceof  AndroidProjectFrameworkActivity) {
            share("RHC");
        }
    }

    /**
     * Detail of the selected page, read by the share builders, getPoiTitle and getPopularTagList;
     * null until a selected page's detail arrives.
     */
    private ItemDetail restaurantDetail;
    /**
     * Written by the broadcast receiver from its "setimage" extra.
     */
    private boolean setImage = false;
    /**
     * Defaults to true when the extra is missing; false means one page built from the single-place
     * extras.
     */
    private boolean isFromList = true;
    /**
     * Picks the analytics category in trackDetailView: the reservation page value gets its own
     * category.
     */
    private String fromPage = null;

    private OverviewViewV2 overviewView;
    private OverviewQuickPreviewView quickPreviewView = null;
    /**
     * Set after the pager is built in the first onResume; one of the two conditions for
     * showOverviewIfReady.
     */
    boolean pageReady = false;
    /**
     * Set when the selected page's detail arrives; the other condition for showOverviewIfReady.
     */
    private boolean detailLoaded = false;
    /**
     * Makes the first onResume build the pager exactly once; later resumes only redraw it.
     */
    private boolean needsLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The base class inflates the overview layout, so the views looked up below exist from
        // here on.
        super.onCreate(savedInstanceState, R.layout.overview_main, null);
        instance = this;

        contentView = (RelativeLayout) findViewById(R.id.content_view);

        contentView.setBackgroundColor(Color.WHITE);

        loadingImage = findViewById(R.id.restaurant_loading_img);
        // Shown until initViewPager hides it in the first onResume.
        loadingImage.setVisibility(View.VISIBLE);

        dragUpMenu = (DragUpMenu) findViewById(R.id.common_drag_menu);

        // The receiver listens for the popup broadcast action and is unregistered in onDestroy.
        IntentFilter f = new IntentFilter();
        f.addAction("com.norvitix.mypopup.mybroadcast");
        registerReceiver(receiver, f);

        // With no extras every field keeps its default, so isFromList stays true and
        // restaurantList stays null and no preview record is set.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            poiId = b.getString("poiId");
            title = b.getString("title");

            if (SnapHelper.isFromSnap(b)) {
                SnapHelper.initRegionLanguage(b);
            }

            fromPage = b.getString("key_from_page");

            if (!StringUtils.isEmpty(title)) {
                setHeaderTitle(title);
            }
            // The header may be absent in this layout, so the share button is only set when it
            // exists.
            if (null != header) {
                header.setImgBtn1(R.drawable.header_btn_shared);
            }

            this.enterFromAE = b.getBoolean("ae", false);

            restaurantList = b.getParcelableArrayList(RESTAURANT_LIST_KEY);
            initPosition = b.getInt(RESTAURANT_POSITION_KEY);
            listType = b.getInt(LIST_TYPE_KEY);
            currentPage = b.getInt(CURRENT_PAGE_KEY);
            isFromList = b.getBoolean(IS_FROM_LIST_KEY, true);
            isLoadMore = b.getBoolean(IS_LOAD_MORE_KEY, false);
            doorPhotoSquare = b.getString(DOOR_PHOTO_SQUARE_KEY);
            districtLang1 = b.getString(DISTRICT_LANG1_KEY);
            districtLang2 = b.getString(DISTRICT_LANG2_KEY);
            addressLang1 = b.getString(ADDRESS_LANG1_KEY);
            addressLang2 = b.getString(ADDRESS_LANG2_KEY);

            phoneNumber = b.getString(PHONE_NUMBER_KEY);
            scoreSmile = b.getString(SCORE_SMILE_KEY);
            scoreOk = b.getString(SCORE_OK_KEY);
            scoreCry = b.getString(SCORE_CRY_KEY);
            award = b.getString(AWARD_KEY);

            titleLang1 = b.getString("title_lang1");
            // Empty or missing titles become "" so the region join below never inserts the text
            // "null".
            if (StringUtils.isEmpty(titleLang1)) {
                titleLang1 = "";
            }

            titleLang2 = b.getString("title_lang2");
            if (StringUtils.isEmpty(titleLang2)) {
                titleLang2 = "";
            }

            isVirtual = b.getString(IS_VIRTUAL_KEY);

            // For sg, tw, my and in, the two titles are joined with a space, e.g. "Cafe" and
            // "Kafe" give "Cafe Kafe"; other regions keep titleLang1 unchanged.
            if (!AppConfig.currentRegion.equals("sg") &&
                    !AppConfig.currentRegion.equals("tw") &&
                    !AppConfig.currentRegion.equals("my") &&
                    !AppConfig.currentRegion.equals("in")) {
                if (AppConfig.currentRegion.equals("th") ||
                        AppConfig.currentRegion.equals("ph") ||
                        AppConfig.currentRegion.equals("id")) {
                    titleLang1 = titleLang1;
                }
            } else {
                titleLang1 = titleLang1 + " " + titleLang2;
            }

            Log.d(TAG, "listviewpager: initPosition = " + initPosition);
        }

        quickPreviewView = (OverviewQuickPreviewView)findViewById(R.id.overview_quick_preview_view);

        // In list mode the preview shows the record at initPosition; an empty or missing list
        // leaves the preview without a record.
        if (isFromList)
        {
            if(restaurantList != null && restaurantList.size() > 0) {
                ItemRecord previewItem = restaurantList.get(initPosition);
                quickPreviewView.setRestaurantItem(previewItem);
                quickPreviewView.refresh();
            }
        }
        else
        {
            // Builds the preview record from individual extras: the phone number goes into
            // sourceText, the three scores into contactEmail, contactMobile and contactFax, the
            // award into line3, and the is_virtual value into typeLang2.
            ItemRecord previewItem = new ItemRecord(poiId, title, doorPhotoSquare);
            previewItem.region = districtLang1;
            previewItem.nameLang1 = districtLang2;
            previewItem.addressLang1 = addressLang1;
            previewItem.addressLang2 = addressLang2;
            previewItem.sourceText = phoneNumber;
            previewItem.contactEmail = scoreSmile;
            previewItem.contactMobile = scoreOk;
            previewItem.contactFax = scoreCry;
            previewItem.line3 = award;
            previewItem.displayName = titleLang1;
            previewItem.shortName = titleLang2;
            previewItem.typeLang2 = isVirtual; // Assign isVirtual field

            quickPreviewView.setRestaurantItem(previewItem);
            quickPreviewView.refresh();
        }

        // Reports the detail view for the id from the extras; onPageSelected reports again for
        // each page that is selected with its detail loaded.
        trackDetailView(poiId);
    }

    /**
     * Sends a details event with a POIID parameter, using a separate category when opened from the
     * reservation page, then sends a screen view named with the region prefix, ".SR2." and the id.
     */
    private void trackDetailView(String poiId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("POIID", poiId);
        if ("value_reservation_page".equals(fromPage)){
            GaManager.getInstance().sendEvent(this, "TableMap Related", "or.poi.get-details.tablemap", params);
        }
        else{
            GaManager.getInstance().sendEvent(this, "SR2 related", "or.poi.get-details", params);
        }
        HashMap<String, String> eventParams = new HashMap<>();
        GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".SR2." + poiId), eventParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1029, 1031 and 1030 are the dial, add-contact and copy confirmations; a missing
        // result intent counts as button 0, so the helper receives false and only button 1 means
        // confirmed.
        if(requestCode == 1029) {
            int btnResult = data == null ? 0 : data.getIntExtra("AlertPopupActivityBtnPressResult", 0);
            Log.d(TAG, String.format("phone num on clicked : PHONE_CALL_CONFIRM : %d", btnResult));
            PhoneCallHelper.dialPhone(this, (btnResult == 1));
        }
        else if(requestCode == 1031) {
            int btnResult = data == null ? 0 : data.getIntExtra("AlertPopupActivityBtnPressResult", 0);
            Log.d(TAG, String.format("phone num on clicked : PHONE_ADD_CONTACT_CONFIRM : %d", btnResult));
            PhoneCallHelper.insertPhoneContact(this, (btnResult == 1));
        }
        else if(requestCode == 1030) {
            int btnResult = data == null ? 0 : data.getIntExtra("AlertPopupActivityBtnPressResult", 0);
            Log.d(TAG, String.format("phone num on clicked : PHONE_NUM_COPY_CONFIRM : %d", btnResult));
            PhoneCallHelper.copyPhoneToClipboard(this, (btnResult == 1));
        }
        else if(requestCode == 701) {
            if(resultCode == -1) {
                if(data != null) {
                    Bundle b = data.getExtras();
                    b.getParcelableArrayList("photo_detail");
                    b.getBoolean("from_door_photo", false);
                    b.getInt("page");
                }
            }
        }
        else if (requestCode == 142) {
            // Only a nonzero result code carries review data; it is applied when overviewView has
            // been set.
            if(resultCode != 0) {
                Bundle b = data.getExtras();
                ArrayList reviewDetailArray = b.getParcelableArrayList("review_detail");
                if (reviewDetailArray != null && overviewView != null) {
                    overviewView.setItems(reviewDetailArray, b.getInt("currentpage"), b.getInt("startNum"), b.getInt("endNum"));
                }
            }
        }
        else {
            // Returning from the login web view clears the loading state of the current page
            // before the base class handles the result.
            if (requestCode == FacebookLoginWebViewActivity.RESULT_CODE) {
                pagerAdapter.setDataLoading(false);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus gain changes state; later gains leave the flag alone.
        if(hasFocus && !isWindowFocused) {
            isWindowFocused = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logDebug("onResume >>> Overview view activity");
        // needsLoad is cleared before building so that a second resume cannot create another
        // adapter.
        if (needsLoad) {
            needsLoad = false;
            initViewPager();
            // marks the pager as ready once the first layout pass has been queued
            new AsyncTask<Void, Void, Void>() {
                // Does nothing; the task exists only so onPostExecute runs afterwards on the UI
                // thread.
                @Override
                protected Void doInBackground(Void... params) {
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    // If the selected detail is already cached, this call performs the swap;
                    // otherwise onDetailReady does it when the detail arrives.
                    pageReady = true;
                    showOverviewIfReady();
                }
            }.execute((Void) null);
        } else {
            // Later resumes keep the existing adapter and pages and only ask the pager to redraw.
            viewPager.invalidate();
        }
    }

    @Override
    protected void onDestroy() {

        // Releases tasks of both pooled views and views still attached to the pager, because a
        // page can be in either place when the activity ends.
        doorPhotoBitmap = null;
        LogUtils.logDebug("OverviewViewListAdapter destory 0 " + recycledViews);
        if(recycledViews != null) {
            for(View view: recycledViews) {
                if(view instanceof OverviewViewV2) {
                    ((OverviewViewV2) view).releaseTasks();
                }
            }
        }

        if(viewGroup != null) {
            final int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = viewGroup.getChildAt(i);
                if(child instanceof OverviewViewV2) {
                    ((OverviewViewV2) child).releaseTasks();
                }
            }
        }
        // Matches the registerReceiver call in onCreate.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        // Clears the shared detail cache, so the next screen requests details again instead of
        // reading them from the cache.
        RestaurantDetailManager.clearCache();
        super.onDestroy();

        // Each paging or detail request is reset and then cancelled with interruption allowed, and
        // its field is cleared.
        if(taskAll != null && taskAll instanceof ApiTask){
            ((ApiTask) taskAll).reset();
            taskAll.cancel(true);
            taskAll = null;
            Log.i(TAG, "OverviewViewActivityonDestroy---releaseTaskData");
        }

        if(taskPhotos != null && taskPhotos instanceof ApiTask){
            ((ApiTask) taskPhotos).reset();
            taskPhotos.cancel(true);
            taskPhotos = null;
            Log.i(TAG, "OverviewViewActivityonDestroy---releaseTaskData");
        }

        if(taskReviews != null && taskReviews instanceof ApiTask){
            ((ApiTask) taskReviews).reset();
            taskReviews.cancel(true);
            taskReviews = null;
            Log.i(TAG, "OverviewViewActivityonDestroy---releaseTaskData");
        }

        if(taskDeals != null && taskDeals instanceof ApiTask){
            ((ApiTask) taskDeals).reset();
            taskDeals.cancel(true);
            taskDeals = null;
            Log.i(TAG, "OverviewViewActivityonDestroy---releaseTaskData");
        }

        if(taskMenus != null && taskMenus instanceof ApiTask){
            ((ApiTask) taskMenus).reset();
            taskMenus.cancel(true);
            taskMenus = null;
            Log.i(TAG, "OverviewViewActivityonDestroy---releaseTaskData");
        }

        if(taskEvents != null && taskEvents instanceof ApiTask){
            ((ApiTask) taskEvents).reset();
            taskEvents.cancel(true);
            taskEvents = null;
            Log.i(TAG, "OverviewViewActivityonDestroy---releaseTaskData");
        }

        if(taskNearby != null && taskNearby instanceof ApiTask){
            ((ApiTask) taskNearby).reset();
            taskNearby.cancel(true);
            taskNearby = null;
            Log.i(TAG, "OverviewViewActivityonDestroy---releaseTaskData");
        }

        if(taskDetail != null && taskDetail instanceof ApiTask){
            ((ApiTask) taskDetail).reset();
            taskDetail.cancel(true);
            taskDetail = null;
            Log.i(TAG, "OverviewViewActivityonDestroy---releaseTaskData");
        }

        if(taskExtra != null && taskExtra instanceof ApiTask){
            ((ApiTask) taskExtra).reset();
            taskExtra.cancel(true);
            taskExtra = null;
            Log.i(TAG, "OverviewViewActivityonDestroy---releaseTaskData");
        }
    }
    /**
     * Parses the response string into a detail and passes it to the adapter, which stores it as
     * the fallback detail and refreshes the header title; pagerAdapter is only created in the
     * first onResume.
     */
    @Override
    public void onError(String result) {
        ItemDetail restaurantDetail = RestaurantDetailManager.parseRestaurantDetail(result);
        pagerAdapter.setRestaurantDetail(restaurantDetail);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * Clears the focus latch so the next focus gain sets it again.
     */
    @Override
    public void onSuccess2(Object error) {
        isWindowFocused = false;
    }

    /**
     * Releases the tasks of overviewView when one has been set; pager pages release theirs in
     * destroyItem and onDestroy.
     */
    @Override
    protected void onPause() {
            super.onPause();
             if (overviewView != null) {
                 overviewView.releaseTasks();
             }
    }

    /**
     * Stores the detail, pushes it into overviewView, which must already be set, and retitles the
     * header from the new detail's language fields.
     */
    private void setRestaurantDetail(ItemDetail result) {
        restaurantDetail = result;
        overviewView.setRestaurantDetail(restaurantDetail);
        setHeaderTitle(getPoiTitle());
    }

    @Override
    protected void reload() {
        // do nothing here
    }

    /**
     * Prefers the detail held by the adapter's current view and falls back to currentDetail;
     * pagerAdapter must already exist.
     */
    private ItemDetail currentRestaurantDetail() {
        if(pagerAdapter.currentView == null) {
            return currentDetail;
        }
        return pagerAdapter.currentView.getRestaurantDetail();

    }

    /**
     * Copies the "setimage" flag from each popup broadcast into setImage; the poiId extra is read
     * but not stored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean setimage = (Boolean) intent.getExtras().get("setimage");
            String poiID = (String) intent.getExtras().get("poiId");
            setImage = setimage;
        }
    };

    /**
     * Returns null until the pager has been built in onResume.
     */
    public OverviewDoorPhotoView getDoorPhotoView() {
        return pagerAdapter == null ? null : pagerAdapter.getDoorPhotoView();
    }

    public OverviewPhotoGridView getPhotoGridView() {
        return pagerAdapter == null ? null : pagerAdapter.getPhotoGridView();
    }

    /**
     * Builds the pager for the first resume, a single-place adapter or a list adapter, and jumps
     * to initPosition.
     */
    private void initViewPager() {
        viewPager = (SR2DirectionalViewPager) findViewById(R.id.overview_viewpager);
        // State saving is off, so the start page always comes from initPosition in the extras.
        viewPager.setSaveEnabled(false);
        // Keeps up to three pages on each side alive; each of them requests its detail when it is
        // instantiated.
        viewPager.setOffscreenPageLimit(3);

        if (!isFromList) {
            pagerAdapter = new OverviewPagerAdapter(this);
        }
        else {
            pagerAdapter = new OverviewPagerAdapter(this, restaurantList);
        }

        // The adapter is its own page listener, so onPageSelected tracks selection and triggers
        // paging.
        viewPager.setOnPageChangeListener(pagerAdapter);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(initPosition);
        // The pager is built but stays hidden behind the preview until showOverviewIfReady makes
        // it visible.
        loadingImage.setVisibility(View.GONE);
    }



    /**
     * Builds multi-line share text: "color (size)", then address, phone and link lines, then the
     * amenity line; it returns null when no detail is available yet.
     */
    @Override
    public String getShareText() {

        // Refreshes shareContentObject through getShareContent as a side effect before the text is
        // built.
        shareContentObject = getShareContent();

        ItemDetail shareObject = currentRestaurantDetail();
        if (shareObject != null) {
            Resources resources = getResources();
            String ret = String.format("%s (%s)", shareObject.getColorLine(), shareObject.getSizeLine()) + "\n";
            String address = CouponParser.buildAddress(restaurantDetail, CouponParser.AddressStyle.SHARING);
            if (!StringUtils.isBlank(address)) {
                ret += getResources().getString(R.string.share_address) + address + "\n";
            }
            // All phone entries are listed only when the first is non-blank, e.g. ["123","456"]
            // gives the tel label plus "123,456".
            if (restaurantDetail.tagTexts != null && restaurantDetail.tagTexts.size() >= 1) {
                String phoneNum = restaurantDetail.tagTexts.get(0);
                if (!StringUtils.isBlank(phoneNum)) {
                    ret += resources.getString(R.string.share_tel) + StringUtils.join(restaurantDetail.tagTexts, ",") + "\n";
                }
            }
            ret += resources.getString(R.string.share_url) + restaurantDetail.getBrandLine() + "\n";
            if (hasAmenity()) {
                ret += resources.getString(R.string.share_am_content);
            }
            Log.d(TAG, "String: " + ret);
            return ret;
        }
        return null;
    }


    /**
     * Scans attributeList in order and returns on the first match; a null detail or a null list
     * yields false.
     */
    public boolean hasAmenity(){

        if (restaurantDetail != null && restaurantDetail.attributeList != null) {
            for (int i = 0; i < restaurantDetail.attributeList.size(); i++) {
                PromotionPoi attribute = restaurantDetail.attributeList.get(i);
                // An attribute with type "2" adds the extra share line; null entries are skipped.
                if (attribute != null && attribute.type.equals("2")) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Builds the structured share payload from the current detail and caches it in
     * shareContentObject, returning null before any detail exists.
     */
    @Override
    public ShareContent getShareContent() {
        ItemDetail shareObject = currentRestaurantDetail();
        if (shareObject != null) {
            ShareContent shareContent = new ShareContent();
            shareContent.poiId = shareObject.titleLang1;
            shareContent.link = shareObject.getBrandLine();
            shareContent.picture = shareObject.returnPolicy;
            // With an empty size line only the color line is used; otherwise the result is "color
            // (size)", e.g. "Cafe (Soho)".
            shareContent.name = StringUtils.isEmpty(shareObject.getSizeLine()) ? shareObject.getColorLine() : String.format("%s (%s)", shareObject.getColorLine(), shareObject.getSizeLine());
            shareContent.caption = shareObject.getBrandLine();
            String address = CouponParser.buildAddress(restaurantDetail, CouponParser.AddressStyle.SHARING);
            if (!StringUtils.isBlank(address)) {
                // The address text already ends with a newline, so the tel part that follows
                // starts on its own line.
                address = getResources().getString(R.string.share_address) + address + "\n";
            }
            String tel = "";
            if (restaurantDetail.tagTexts != null && restaurantDetail.tagTexts.size() >= 1) {
                String phoneNum = restaurantDetail.tagTexts.get(0);
                if (!StringUtils.isBlank(phoneNum)) {
                    // Unlike the share text, this list keeps a trailing comma, e.g. ["123","456"]
                    // becomes "123,456,".
                    tel = StringUtils.join(restaurantDetail.tagTexts, ",") + ",";
                }
            }
            String description = "";
            if (!StringUtils.isBlank(address)) {
                description += address;
            }
            if (!StringUtils.isBlank(tel)) {
                description += String.format("%s %s", getResources().getString(R.string.share_tel), tel);
            }
            boolean isAm = hasAmenity();
            // isAm is 1 when any attribute has type "2", otherwise 0, and the amenity text goes on
            // a new line.
            shareContent.isAm = isAm ? 1 : 0;
            if (isAm) {
                description += "\n" + getResources().getString(R.string.share_am_content);
            }
            shareContent.description = description;
            Log.d(TAG, "ShareContentObject: " + shareContent.toString());
            shareContentObject = shareContent;
            return shareContent;
        }
        return null;
    }

    /**
     * Uses titleLang1 of the current detail as the id; before any detail loads it returns the id
     * from the extras.
     */
    @Override
    public String getPoiId() {
        ItemDetail shareObject = currentRestaurantDetail();
        if (shareObject != null) {
            return shareObject.titleLang1;
        }
        return poiId;
    }

    /**
     * Chooses the region's text from priceLang1 and priceLang2; returns null until a detail has
     * been stored.
     */
    @Override
    public String getPoiTitle() {
        if (restaurantDetail != null) {
            return LanguageUtils.getRegionText(restaurantDetail.priceLang1, restaurantDetail.priceLang2);
        }
        return null;
    }

    @Override
    public String getPopularTagList() {
        if(restaurantDetail != null) {
            return restaurantDetail.updateLang2;
        }
        return null;
    }

    /**
     * Runs from the post-build task and from onDetailReady, and acts only when both flags are set
     * and both views exist. It hides the preview, empties it, shows the pager and resets the
     * adapter of the page tagged initPosition.
     */
    final void showOverviewIfReady() {
        if(pageReady && detailLoaded && quickPreviewView != null && viewPager != null) {
            viewPager.setVisibility(View.VISIBLE);
            quickPreviewView.setVisibility(View.GONE);
            quickPreviewView.removeAllViews();

            //update detail
            OverviewViewV2 detailView = (OverviewViewV2)viewPager.findViewWithTag(initPosition);
            Log.v("viewPager", ""+"viewPager "+initPosition);
            Log.v("viewPager", ""+"viewPager "+detailView);
            if(detailView != null) {
                detailView.resetAdapter();
            }
        }
    }

    /**
     * Pages are view objects tagged with their position and recycled through recycledViews; the
     * adapter also listens for page changes to track the selection and to page in more records.
     */
    public class OverviewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        Context context;
        ArrayList<ItemRecord> restaurants;

        /**
         * The first page whose record code equals poiId becomes the on-screen page; after that
         * match, later pages are not checked.
         */
        boolean initialMatchPending = true;
        /**
         * Page currently flagged on screen; onPageSelected moves the flag from it to the newly
         * selected page.
         */
        private OverviewViewV2 onScreenView = null;

        /**
         * Read by currentRestaurantDetail and the photo view getters, which treat null as no
         * current page.
         */
        OverviewViewV2 currentView;
        int unusedIndex;

        /**
         * The single-place constructor leaves restaurants null, which getCount reads as one page
         * and instantiateItem as "load poiId".
         */
        public OverviewPagerAdapter(Context context) {
            this.context = context;

            recycledViews = new ArrayList<View>();
            isInitialLoad = true;
        }

        public OverviewPagerAdapter(Context context, ArrayList<ItemRecord> restaurantList) {
            this.context = context;
            this.restaurants = restaurantList;

            recycledViews = new ArrayList<View>();
            isInitialLoad = true;
        }

        public void setPoiId(String poiId) {
            currentView.setPoiId(poiId);
        }

        public void setEnterFromAE(boolean enterFromAE) {
            currentView.setEnterFromAE(enterFromAE);
        }

        public void setTmpTitle(String tmpTitle) {
            currentView.setTmpTitle(tmpTitle);
        }

        /**
         * Stores the detail as the fallback returned by currentRestaurantDetail and refreshes the
         * header from getPoiTitle.
         */
        public void setRestaurantDetail(ItemDetail item) {
            currentDetail = item;
            setHeaderTitle(getPoiTitle());
        }

        public OverviewDoorPhotoView getDoorPhotoView() {
            return currentView == null ? null : currentView.getDoorPhotoView();
        }

        public OverviewPhotoGridView getPhotoGridView() {
            return currentView == null ? null : currentView.getPhotoGridView();
        }

        public void refreshTitle() {
            setHeaderTitle(getPoiTitle());
        }

        /**
         * Only list mode with a valid currentPosition applies; the page is found by its position
         * tag and may be absent.
         */
        public void setDataLoading(boolean isLoading) {
            if(restaurants != null && currentPosition > -1 && currentPosition < restaurants.size() && viewPager != null) {
                OverviewViewV2 detailView = (OverviewViewV2)viewPager.findViewWithTag(currentPosition);
                if(detailView != null) {
                    detailView.setDataLoading(isLoading);
                }
            }
        }

        /**
         * A cached detail is delivered at once on the calling thread. Otherwise a request is sent,
         * its response string is parsed on a background thread, and onDetailReady runs on the UI
         * thread with the same view and position.
         */
        private void loadDetail(final OverviewViewV2 detailView, final int position, String poiId, boolean needRelogin) {
            // While isInitialLoad is true the earlier request keeps running, so several offscreen
            // pages can load in parallel.
            if(!isInitialLoad && taskDetail != null && taskDetail instanceof ApiTask){
                ((ApiTask) taskDetail).reset();
                taskDetail.cancel(true);
                taskDetail = null;
                Log.i(TAG, "OverviewViewActivityonPause---releaseTaskData");
            }
            ItemDetail restaurantDetail = RestaurantDetailManager.getCachedDetail(poiId);
            if(restaurantDetail != null) {
                Log.d(TAG, "or.poi.getdetail API skipped");
                onDetailReady(restaurantDetail, detailView, position);
            } else {
                taskDetail = RestaurantDetailManager.requestPoiDetail(context, poiId, enterFromAE, false, new ResponseListener() {
                    @Override
                    public void onSuccess2(Object error) {
                    }

                    @Override
                    public void onError(final String result) {
                        new AsyncTask<Void, Void, ItemDetail>() {
                            @Override
                            protected ItemDetail doInBackground(Void... params) {
                                return RestaurantDetailManager.parseRestaurantDetail(result);
                            }

                            @Override
                            protected void onPostExecute(ItemDetail restaurantDetail) {
                                onDetailReady(restaurantDetail, detailView, position);
                            }
                        }.execute((Void) null);
                    }
                });
            }
        }

        /**
         * A null detail leaves the page untouched. Otherwise the page gets the detail and its id,
         * and only the page at selectedPosition also becomes the activity's current detail and may
         * reveal the pager.
         */
        final void onDetailReady(ItemDetail item, OverviewViewV2 detailView, int position) {
            if (item != null) {
                Log.d(TAG, "OverviewViewActivity : onPostExecute()");
                detailView.setRestaurantDetail(item);
                detailView.setPoiId(item.titleLang1);
                if(selectedPosition == position) {
                    currentDetail = item;
                    restaurantDetail = item;

                    detailLoaded = true;
                    showOverviewIfReady();
                }
            }
        }

        /**
         * Reuses a pooled view when one is available, clears its requested id, gives it the page
         * data, adds it to the pager, tags it with its position and starts its detail load.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            viewGroup = container;

            final OverviewViewV2 detailView;
            if (recycledViews.size() == 0) {
                detailView = new OverviewViewV2(OverviewViewActivity.this);
            } else {
                // A reused view is marked as loading, so its old content is flagged until the new
                // detail arrives.
                detailView = (OverviewViewV2) recycledViews.remove(0);
                detailView.setDataLoading(true);
            }

            detailView.refreshAdapter();
            detailView.setRequestedPoiId(null);
            detailView.setDetailArray(position, restaurants);

            ((DirectionalViewPager) container).addView(detailView, 0);

            // Links the page's inner adapter back to this pager adapter.
            detailView.getAdapter().listAdapter = this;
            // An Integer tag so that findViewWithTag in onPageSelected, setDataLoading and
            // showOverviewIfReady can find the page by its position.
            detailView.setTag(Integer.valueOf(position));
            detailView.setEnterFromAE(enterFromAE);

            if (isInitialLoad) {
                if (restaurants == null) {
                    detailView.setPoiId(poiId);
                    detailView.setRequestedPoiId(poiId);
                    loadDetail(detailView, position, poiId, false);
                    detailView.setTitle(doorPhotoSquare);
                    detailView.setOnScreen(true);
                    onScreenView = detailView;
                    Log.d("!!!!!!!hotmob!!!!!!!", "Initial poi: " + poiId + " is on the screen");
                } else {
                    // A position equal to the list size returns a view with no title and no detail
                    // request.
                    if (position == restaurants.size()) {
                        return detailView;
                    }
                    if (initialMatchPending && restaurants.get(position).code.equals(poiId)) {
                        onScreenView = detailView;
                        detailView.setOnScreen(true);
                        Log.d("!!!!!!!hotmob!!!!!!!", "Initial poi: " + poiId + " is on the screen");
                        initialMatchPending = false;
                    }

                    Log.d(TAG, "robin: poiid = " + restaurants.get(position).code);
                    detailView.setRequestedPoiId(restaurants.get(position).code);
                    loadDetail(detailView, position, restaurants.get(position).code, false);
                    if(restaurants != null) {
                        detailView.setTitle(restaurants.get(position).contactName);
                    }
                }
            }

            return detailView;
        }


        /**
         * Detaches the page, stops its tasks and pools the view for the next instantiateItem.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.v(TAG, "destroyItem>>");
            View detailView = (View) object;

            ((DirectionalViewPager)container).removeView(detailView);

            if(object instanceof OverviewViewV2) {
                ((OverviewViewV2)object).releaseTasks();
            }

            recycledViews.add(detailView);
        }

        /**
         * Single-place mode, a null list or an empty list gives one page; otherwise one page per
         * record, and the count grows when paging appends records and calls notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            if (!isFromList || restaurants == null || (restaurants != null && restaurants.size() < 1)) {
                return 1;
            }

            return restaurants.size();
        }

        /**
         * instantiateItem returns the view itself as the page key, so the key and the view are the
         * same object.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.i("", "onPageScrolled ============ ");
        }

        /**
         * Resets the inner adapters of the new and the previous page, then records the new
         * position. If the new page already has its detail, it moves the on-screen flag, makes
         * that detail current and reports the view; otherwise onDetailReady does this when the
         * detail arrives, because selectedPosition now matches.
         */
        @Override
        public void onPageSelected(int position) {

            OverviewViewV2 view = (OverviewViewV2)viewPager.findViewWithTag(Integer.valueOf(position));
            if(view != null) {
                view.resetAdapter();
            }
            Log.i("currentPosition", "currentPosition ====== "+ currentPosition);
            Log.i("currentPosition", "currentPosition position ====== "+position);
            OverviewViewV2 resetView = (OverviewViewV2)viewPager.findViewWithTag(Integer.valueOf(currentPosition));
            if(resetView != null) {
                resetView.resetAdapter();
            }
            Log.i("currentPosition", "currentPosition resetView====== "+ resetView);
            Log.i("currentPosition", "currentPosition view====== "+ view);

            currentPosition = position;
            selectedPosition = position;
            // for UI changes
            if (view != null && view.getRestaurantDetail() != null) {
                if (onScreenView != null) {
                    onScreenView.setOnScreen(false);
                    if (onScreenView.getRestaurantDetail() != null) {
                        Log.d("!!!!!!!hotmob!!!!!!!", onScreenView.getRestaurantDetail().getColorLine() + " is off the screen");
                    }
                }
                onScreenView = view;
                view.setOnScreen(true);
                Log.d("!!!!!!!hotmob!!!!!!!", onScreenView.getRestaurantDetail().getColorLine() + " is on the screen");

                currentDetail = view.getRestaurantDetail();
                restaurantDetail = currentDetail;

                trackDetailView(view.getPoiId());

                if (restaurants != null && position != restaurants.size()) {
                    Log.d(TAG, "robin: poiid = " + restaurants.get(position).code);
                }
            }

            // for server requests
            ResponseListener listener = new ResponseListener() {

                @Override
                public void onSuccess2(Object error) {
                }

                // Appends the parsed records, refreshes the page count and turns paging off once
                // the response is on its last page.
                @Override
                public void onError(String result) {
                    List<ItemRecord> records = CouponParser.parsePoiList(result);
                    restaurants.addAll(records);

                    notifyDataSetChanged();
                    CouponListResult pageInfo = BookmarkManager.parsePoiCollection(result);
                    if (pageInfo != null) {

                        // Local values from the response; a blank or non-numeric page field gives
                        // 0, e.g. "3" of "3" stops paging, "2" of "5" keeps it on, and 0 of 0 also
                        // stops it.
                        int currentPage = 0;
                        int totalPage = 0;
                        try {
                            currentPage = StringUtils.isEmpty(pageInfo.currentPage) ? 0 : Integer.parseInt(pageInfo.currentPage);
                            totalPage = StringUtils.isEmpty(pageInfo.totalPage) ? 0 : Integer.parseInt(pageInfo.totalPage);
                        } catch (NumberFormatException e) {
                        }

                        if (currentPage >= totalPage) {
                            isLoadMore = false;
                        }
                    }
                }
            };

            // Retitles the header with the selected record's text; this reads restaurants, which
            // is only set in list mode.
            setHeaderTitle(restaurants.get(position).getNameAddress());

            // Fires on the last record, e.g. with 20 records, selecting index 19 sends a request
            // for currentPage and then increments the field.
            if (position >= restaurants.size() - 1 && isLoadMore) {
                switch (listType) {
                    case 0:
                        taskAll = CouponParser.getInstance().buildPageRequest(context, currentPage++, false, listener);
                        break;
                    case 3:
                        taskPhotos = CouponParser.getInstance().buildPageRequest(context, currentPage++, false, listener);
                        break;
                    case 4:
                        taskReviews = CouponParser.getInstance().buildPageRequest(context, currentPage++, false, listener);
                        break;
                    case 6:
                        taskMenus = CouponParser.getInstance().buildPageRequest(context, currentPage++, false, listener);
                        break;
                    case 7:
                        taskEvents = CouponParser.getInstance().buildPageRequest(context, currentPage++, false, listener);
                        break;
                    case 8:
                        taskNearby = BookmarkManager.buildBookmarkPoiListRequest(context, currentPage++, BookmarkManager.getSelectedCategory(), false, listener);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Pushes a detail into currentView and makes it both the fallback and the activity's
         * current detail.
         */
        private void bindDetail(ItemDetail restaurantDetail) {
            currentView.setRestaurantDetail(restaurantDetail);
            currentView.setPoiId(restaurantDetail.titleLang1);
            currentDetail = restaurantDetail;
            OverviewViewActivity.this.restaurantDetail = currentDetail;
        }
    }

    /**
     * Simulates a tap on the drag-up menu's bookmark item when the menu and item exist.
     */
    public void performDragMenuClick() {
        if(dragUpMenu != null) {
            DragUpMenuItem item = dragUpMenu.getBookmarkItem();
            if(item != null) {
                item.performClick();
            }
        }
    }

    /**
     * Called by detail list views to turn pager dragging on or off; calls before the pager exists
     * are ignored.
     */
    @Override
    public void setViewPagerDragEventEnable(boolean isEnable) {
        if (viewPager != null) {
            viewPager.setDragEventEnable(isEnable);
        }
    }
}
