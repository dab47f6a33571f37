/*
 * Runs the home screen: a banner slider, a horizontally scrolling grid of two-icon columns, and
 * two quick-search fields whose keystrokes become delayed tip lookups. Each lookup either filters
 * the previous server tip list locally or sends a new request. onCreate binds the views, registers
 * a connectivity receiver, consumes any push payload, requests the code tables and index icons,
 * and checks for a location. onResume then reloads everything or only redraws icons, depending on
 * reloadRequested, languageChangedFlag and whether SettingsStore has loaded. Location fixes pass
 * through onLocationReceived into requestLocationSearch, whose reply fills the slider; tip replies
 * arrive on onError and fill the list, where a tap fills a field, switches to current-location
 * mode, or opens another screen.
 */
package com.norvitix.android.ph.activity.index;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.restaurant.NearbyListActivity;
import com.norvitix.android.ph.activity.restaurant.RandomListActivity;
import com.norvitix.android.ph.activity.restaurant.SearchResultListActivity;
import com.norvitix.android.ph.broadcast.ConnectivityBroadcastReceiver;
import com.norvitix.android.ph.logging.ORNetworkLoggingActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.ui.index.IndexIconView;
import com.norvitix.android.ph.ui.index.IndexPageBannerSlider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiTask;
import unnamed.AppConfig;
import unnamed.SettingsStore;
import unnamed.BannerInfo;
import unnamed.BroadcastSender;
import unnamed.LogUtils;
import unnamed.ScreenUtils;
import unnamed.PopupLauncher;
import unnamed.GaManager;
import unnamed.ImageCacheManager;
import unnamed.IndexIcon;
import unnamed.IndexManager;
import unnamed.LocationCallback;
import unnamed.LocationTracker;
import unnamed.MapUtils;
import unnamed.NetworkConnectivityListener;
import unnamed.NetworkManager;
import unnamed.PreferenceParser;
import unnamed.ResultListener;
import unnamed.PromptManager;
import unnamed.IntentDataBundle;
import unnamed.PushService;
import unnamed.HeightChangeAnimation;
import unnamed.ResultCallback;
import unnamed.CouponParser;
import unnamed.SearchManager;
import unnamed.BaseAdapterQuickSearch;
import unnamed.PageViewManager;
import unnamed.SearchResult;
import unnamed.ServiceLocator;
import unnamed.TestCrashException;
import unnamed.StringUtils;
import unnamed.ShareInfo;
import unnamed.UrlEncoder;

/**
 * Home screen with the region title, banner slider, scrolling icon columns, and a quick search
 * with "what" and "where" fields. It receives tip search replies (ResultListener),
 * location updates, and gestures on the icon row.
 */
public class IndexPageActivity extends AndroidProjectFrameworkActivity
        implements GestureDetector.OnGestureListener, ResultListener, LocationCallback {
    private ImageView backButton;
    /**
     * Last accepted fix used by requestLocationSearch; 0,0 means no fix yet. onResume may set it
     * from getBestLocation, and onLocationReceived only moves it after a shift of at least 20.
     */
    private double latitude;
    private double longitude;
    /**
     * Obtained from ServiceLocator in onCreate; this activity is added as a listener on every
     * non-language resume, and updates are stopped in onDestroy.
     */
    private LocationTracker locationManager;
    private RelativeLayout rootLayout;
    private TextView titleView;
    private ImageView regionButton;
    private EditText whatEdit;
    private EditText whereEdit;
    private ApiTask initTask;
    private LinearLayout bodyLayout;
    private LinearLayout headerAnimGrid;
    private ImageView whatClearBtn;
    private ImageView whereClearBtn;
    private ListView searchListView;
    /**
     * Tip request in flight. It is cancelled before each filter pass, by clearSearchResults and in
     * onDestroy, and nulled when its reply reaches onError.
     */
    private ApiTask searchTask = null;
    /**
     * Keyword of the pending lookup, written by prepareSearch on the main thread and read by the
     * search thread, by filterAndShowResults and by onError.
     */
    private String searchKeyword = null;
    /**
     * Always the same fixed instant from prepareSearch, so the debounce loop in scheduleSearch
     * always makes exactly two 100 ms sleeps.
     */
    private long lastSearchTime;
    /**
     * Keyword of the previous filter pass. When the new keyword starts with it, the previous tip
     * list may be filtered locally instead of queried again.
     */
    private String lastKeyword = null;
    /**
     * Query fragments from the last tapped tip of each field, such as "&cuisine_id=7" or
     * "&district_id=12". submitSearch uses them only while the field text still equals that tip's
     * name.
     */
    private String selectedWhatCondition;
    private String selectedWhereCondition;
    private SearchResult selectedWhatTip;
    private SearchResult selectedWhereTip;

    /**
     * Latest tip list parsed in onError. filterAndShowResults treats exactly 10 entries as a full
     * page that may have been cut short on the server.
     */
    List<SearchResult> allTips = new ArrayList<SearchResult>();
    private String searchType;
    List<SearchResult> tipList = new ArrayList<SearchResult>();
    private BaseAdapterQuickSearch searchAdapter;
    private IndexPageBannerSlider bannerSlider;
    private LinearLayout iconLayout;
    private View iconScrollContainer;
    private HorizontalScrollView iconScrollView;
    /**
     * Recreated on each setupIconView call and fed by the icon container's touch listener; this
     * activity receives its callbacks.
     */
    private GestureDetector gestureDetector;
    // Receives the banners found for the current location
    private ResultListener locationTaskCallback = new ResultListener() {
        @Override
        public void onError(String result) {
            // Here onError carries the banner response text. It is parsed, and a null parse clears
            // the slider in the same way the other callback does.
            BannerInfo banners = CouponParser.parseBanners(result);
            currentTask = null;
            if (bannerSlider != null) {
                if (banners != null) {
                    bannerSlider.setBanners(banners);
                } else {
                    bannerSlider.setBanners(null);
                }
            }
        }

        @Override
        public void onSuccess2(Object error) {
            // Either callback nulls currentTask, which lets a later resetLoadFlag clear
            // iconsLoading.
            currentTask = null;
            if (bannerSlider != null) {
                bannerSlider.setBanners(null);
            }
        }
    };
    /**
     * Keeps startDataLoad to one load task at a time. resetLoadFlag clears it only while
     * currentTask is null, so a banner request in flight keeps it set.
     */
    private boolean iconsLoading = false;
    /**
     * True after any list tip is tapped. The where watcher clears it when the text stops matching
     * selectedWhereTip, and submitSearch then drops the stored where condition.
     */
    private boolean tipSelected = false;
    private ApiTask currentTask = null;
    /**
     * Stops setCurrentLocation from running twice until clearCurrentLocationState resets it.
     */
    private boolean currentLocationSet = false;
    private Bundle intentExtras;
    /**
     * Set by reload on a language change. The next onResume then only clears it and skips the data
     * load, reload and location steps once.
     */
    private boolean languageChangedFlag = false;
    private boolean bannerRequested = false;
    private boolean regionAlertPending = false;
    private int iconRequestCount = 0;
    private int bannerRequestCount = 0;

    /**
     * Message codes for uiHandler. The two alert codes are sent from the background thread in
     * scheduleDelayedAlert, which cannot show a dialog itself.
     */
    private static final int MSG_RELOAD = 10;
    private static final int MSG_REFRESH_ICONS = 11;
    private static final int MSG_ALERT_TWO_BTN = 12;
    private static final int MSG_ALERT_ONE_BTN = 13;
    /**
     * Broadcast action sent after the code tables fetched by setupSearchTask have been synced by
     * SearchManager.syncSearchData.
     */
    public static final String INSERT_DB_ACTION = "NORVITIX.INSERT_DB_ACTION";
    private static final String TAG = "IndexPageActivity";
    /**
     * While set, scheduleDelayedAlert and the unloaded-settings branch of onResume start no delay
     * thread. Handler messages set it, and each non-language resume clears it after its checks.
     */
    private boolean alertPending = false;
    /**
     * Milliseconds, shared by the tip delay in scheduleSearch and by both alert delay threads.
     */
    private static final int SEARCH_DELAY_MS = 200;
    /**
     * Set on the first resume that finds SettingsStore loaded. If that resume is not the first
     * one, setupSearchTask runs again, because the onCreate request may have run before settings
     * were ready.
     */
    private boolean initialized = false;

    private ConnectivityBroadcastReceiver connectivityReceiver = null;
    /**
     * True from onCreate until the end of the first full onResume. It keeps that resume from
     * repeating setupSearchTask and from clearing the pending push tab.
     */
    private boolean firstResume = false;
    private boolean locationChecked = false;
    /**
     * When true, submitSearch opens the nearby list instead of a keyword search.
     * setCurrentLocation sets it and clearCurrentLocationState resets it.
     */
    private boolean currentLocationActive = false;
    /**
     * Delay thread from scheduleSearch. A newer keystroke interrupts it, so only the last keyword
     * typed within the delay reaches filterAndShowResults.
     */
    private Thread searchThread;
    /**
     * Guards enterQuickSearch and exitQuickSearch so each runs its animation once per mode change,
     * and it routes onBackPressed.
     */
    private boolean quickSearchMode = false;
    /**
     * Set on each ACTION_UP in the icon container and cleared by onSingleTapUp. An icon click
     * opens its page only when the detector saw a tap, not a scroll or fling.
     */
    private boolean iconTapSuppressed = false;
    /**
     * resultType of the synthetic current-location tip. List clicks check for it before parsing
     * resultType as a number.
     */
    private static final String CUSTOM_LOCATION_TIP_TYPE = "customCurrentLocation";
    private RelativeLayout contentLayout;

    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * messages are handled on the main thread.
     */
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RELOAD) {
            } else if (msg.what == MSG_REFRESH_ICONS) {
                alertPending = true;
                refreshIconList();
            } else if (msg.what == MSG_ALERT_TWO_BTN) {
                // Request code 1026 comes back to onActivityResult, where button 1 opens the
                // update link and button 2 saves the update interval.
                alertPending = true;
                ShareInfo shareInfo = SettingsStore.getInstance().appVersionInfo;
                shareInfo.setType(SettingsStore.getCurrentLanguage());
                PopupLauncher.showAlertDialog(IndexPageActivity.this, AlertPopupActivity.AlertType.TwoBtn,
                        1026, shareInfo.getDisplayUrl(), 0, null,
                        SettingsStore.isEnglish() ? R.string.alert_confirm_tc
                                : R.string.alert_confirm_en, null,
                        R.string.alert_cancel);
            } else if (msg.what == MSG_ALERT_ONE_BTN) {
                // Request code 1027 has no case in onActivityResult here, so its result goes on to
                // the base class.
                alertPending = true;
                ShareInfo shareInfo = SettingsStore.getInstance().appVersionInfo;
                shareInfo.setType(SettingsStore.getCurrentLanguage());
                PopupLauncher.showAlertDialog(IndexPageActivity.this, AlertPopupActivity.AlertType.OneBtn,
                        1027, shareInfo.getDisplayUrl(), 0, null,
                        SettingsStore.isEnglish() ? R.string.alert_confirm_tc
                                : R.string.alert_confirm_en, null, 0);
            }
        }
    };

    /**
     * Waits SEARCH_DELAY_MS on a plain thread, then picks one alert. A count of 0 in
     * appVersionInfo posts the one-button alert; otherwise a true checkAppUpdate posts the
     * two-button alert, and false posts nothing. Exceptions are printed and dropped.
     */
    private void scheduleDelayedAlert() {
        if (!alertPending) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(SEARCH_DELAY_MS);
                        if (SettingsStore.getInstance().appVersionInfo.getCount() == 0) {
                            uiHandler.sendEmptyMessage(MSG_ALERT_ONE_BTN);
                        } else if (SettingsStore.getInstance().checkAppUpdate()) {
                            uiHandler.sendEmptyMessage(MSG_ALERT_TWO_BTN);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.index_page);

        locationManager = (LocationTracker) ServiceLocator.getAppService((Application) NorvitixApp.getInstance());

        // Makes the first resume that finds settings loaded run reloadAll instead of only
        // redrawing icons.
        reloadRequested = true;
        initialized = false;

        LogUtils.logDebug("IndexPageActivity push Check onCreate " + toString());

        GaManager.getInstance().sendEvent(this, "Others", "or.page.home", new HashMap<String, String>());

        GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".Home"), new HashMap<String, String>());
        firstResume = true;
        intentExtras = getIntent().getExtras();

        contentLayout = (RelativeLayout) findViewById(R.id.index_page_content);
        bodyLayout = (LinearLayout) findViewById(R.id.index_page_body_layout);

        // Order matters. bindViews creates the fields and list, setupBanner creates bannerSlider,
        // and checkLocation below calls bannerSlider.setBanners without a null check.
        bindViews();
        setupIconView();
        setupBanner();

        int id = 999;

        // Any state other than CONNECTED shows the no-internet popup. The map pairs this listener
        // with id 999 for the receiver.
        ResultCallback statusListener = new ResultCallback() {
            @Override
            public void onResult(NetworkConnectivityListener.State object) {

                LogUtils.logDebug("Network Statu did change >>>>" + ((NetworkConnectivityListener.State.CONNECTED == object ? "Conneceted" : "Not Connected")));

                if (object != NetworkConnectivityListener.State.CONNECTED) {
                    showPopup(PopupLauncher.PopupType.NoInternet);
                }
            }
        };

        HashMap<ResultCallback, Integer> callback = new HashMap<>();
        callback.put(statusListener, id);

        connectivityReceiver = new ConnectivityBroadcastReceiver(true, callback, null, null, null);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistered in onDestroy.
        registerReceiver(connectivityReceiver, intentFilter);

        // Runs after intentExtras is captured, since it reads the push key from that Bundle and
        // overwrites it.
        handlePushIntent();

        setupSearchTask();

        // Clears the banners when no usable fix is known yet; a later fix fills them through
        // requestLocationSearch.
        checkLocation();

        // Fetches server configuration only when the stored update flag is set.
        checkServerConfig();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A result stored in PromptManager is replayed through onActivityResult here. Stored
        // results without data are skipped.
        if (PromptManager.isResultPending()) {
            int requestCode = PromptManager.getRequestCode();
            int resultCode = PromptManager.getResultCode();
            Intent data = PromptManager.getResultIntent();
            if (data != null) {
                // Only non-null result data is forwarded.
                dispatchActivityResult(requestCode, resultCode, data);
            }
        }
        // After a language change this resume only clears the flag, and data load and reload are
        // skipped once. reload has already rebuilt the title, icons and search data.
        if (languageChangedFlag) {
            languageChangedFlag = false;
            super.onResume();
        } else {
            // Runs on every resume except the one right after a language change.
            startDataLoad();
            // While SettingsStore is not loaded, this resume does not reload anything.
            if (!SettingsStore.settingsLoaded) {
                if (!alertPending) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(SEARCH_DELAY_MS);
                                uiHandler.sendEmptyMessage(MSG_RELOAD);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            } else {
                if (!initialized) {
                    initialized = true;
                    if (!firstResume) {
                        // Repeats the code-table and index requests that onCreate made before
                        // settings were loaded.
                        setupSearchTask();
                    }
                }
                // reloadRequested, set in onCreate or by requestReload, triggers one full reload.
                // Otherwise the existing icon views only redraw themselves.
                if (reloadRequested) {
                    reloadAll();
                    reloadRequested = false;
                } else {
                    for (IndexIconView v : iconViews) {
                        v.refresh();
                    }
                }

            }

            alertPending = false;
            if (!firstResume) {
                // handlePushIntent replaced this key in the same Bundle with an empty String. The
                // test therefore fails unless an IntentDataBundle is stored there again, and only then is
                // the pending push kept.
                boolean entries = intentExtras != null && intentExtras.getSerializable("intent_or_push_to_activity_key") instanceof IntentDataBundle;
                if (!entries) {
                    PushService.getInstance().clearNeedSelectTabTwo();
                }
            }
            firstResume = false;
            NorvitixApp.getInstance().setSaveEnabled(true);
            // Each resume reads the best known fix and, when there is one, asks for nearby banners
            // before listening for more fixes.
            Location location = locationManager.getBestLocation();
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                requestLocationSearch();
            }
            locationManager.addListener(this);
            // Keyed by this activity's identity hash; onDestroy removes the same key.
            CouponParser.getInstance().selectRequest(MapUtils.identityHashOf(this));

        }
    }

    /**
     * Forwards a stored PromptManager result to onActivityResult only while PromptManager.enabled
     * is set. The result is marked received unless the code is 11001 and cannotReceiveResult is
     * set, in which case it is forwarded but left unmarked.
     */
    private void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // To make sure the activity result us handled in onActivityResult()
        if (PromptManager.enabled) {
            if (11001 != requestCode
                    || !PromptManager.cannotReceiveResult) {
                PromptManager.didReceiveResult();
            }
            onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown releases what onCreate and onResume set up: the receiver, both ApiTasks,
        // location updates, the network layer and the CouponParser request key. The image cache is
        // also cleared and the SettingsStore instance set to null.
        super.onDestroy();

        LogUtils.logDebug("IndexPageActivity push Check onDestroy " + toString());
        ImageCacheManager.getInstance().clear();

        SettingsStore.setInstance(null);
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        // Only ApiTask requests are handled here: their data is released first, then the
        // task is cancelled.
        if (currentTask == null || !(currentTask instanceof ApiTask)) {
        } else {
            ((ApiTask) currentTask).releaseTaskData();
            currentTask.cancel(true);
            currentTask = null;

            Log.i(TAG, "IndexPageActivityonDestroy---releaseTaskData");
        }
        if (searchTask == null || !(searchTask instanceof ApiTask)) {
        } else {
            ((ApiTask) searchTask).releaseTaskData();
            searchTask.cancel(true);
            searchTask = null;

            Log.i(TAG, "IndexPageActivityonDestroy---releaseTaskData");
        }

        locationManager.stopUpdates();
        NetworkManager.shutdown();
        CouponParser.getInstance().removeRequest(MapUtils.identityHashOf(this));
    }

    @Override
    public View getContentView() {
        // The same layout that bindViews stores as rootLayout, found by the same id.
        return contentLayout;
    }

    /**
     * May be called from any thread; the body is posted to contentView so it runs on the main
     * thread. While the screen is hidden only the flag is set, and the next resume performs the
     * reload.
     */
    public void requestReload() {
        contentView.post(new Runnable() {
            @Override
            public void run() {
                reloadRequested = true;
                log("IndexPageActivity",
                        "set reload to true");
                if (isVisible) {
                    reloadAll();
                }
            }
        });
    }

    /**
     * Called from onCreate, from reload after a language change, and from a later resume when
     * settings loaded late.
     */
    private void setupSearchTask() {
        // Request to get all codes
        initTask = SearchManager.createAllCodesRequest(this, false,
                new ResultListener() {
                    @Override
                    public void onError(final String result) {
                        // The code tables are rebuilt off the main thread, then the search
                        // screens waiting for them are told.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... params) {
                                SearchManager.syncSearchData(result);
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void unused) {
                                BroadcastSender.sendBroadcast(IndexPageActivity.this, INSERT_DB_ACTION);
                            }
                        }.execute((Void) null);
                    }

                    @Override
                    public void onSuccess2(Object error) {
                    }
                });

        // IndexManager is told about this activity before the index request starts;
        // refreshIconList later reads getIndexIcons from it.
        IndexManager.getInstance().setActivity(this);
        IndexManager.getInstance().createIndexRequest(this);
    }

    private void reloadAll() {
        log("IndexPageActivity", "reload now");
        // run is called directly rather than posted, so the reload is synchronous on the calling
        // thread: title and hints, then banners, then icons.
        new Runnable() {
            @Override
            public void run() {
                refreshTitleAndHints();
                setupBanner();
                setupIconView();
            }
        }.run();
    }

    /**
     * See the onCreate and requestReload notes; onResume consumes this flag.
     */
    private boolean reloadRequested = false;

    /**
     * Finds the header and search views and wires every listener. It must run before setupIconView
     * and setupBanner, whose code and later watchers use these fields.
     */
    private void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.index_page_content);
        headerAnimGrid = (LinearLayout) findViewById(R.id.index_page_header_anim_grid);
        titleView = (TextView) findViewById(R.id.index_title);
        if (titleView != null) {
            titleView.setText(SettingsStore.getCurrentRegionTitleName());
        }
        backButton = (ImageView) findViewById(R.id.index_page_btn_back);
        regionButton = (ImageView) findViewById(R.id.index_page_btn_region);

        // The region button is hidden here only for region "sg"; enterQuickSearch hides it and
        // exitQuickSearch shows it again.
        if (AppConfig.region.equals("sg"))
            regionButton.setVisibility(View.GONE);
        else
            regionButton.setVisibility(View.VISIBLE);

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    exitQuickSearch();
                }
            });
        }

        if (regionButton != null) {
            regionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    openRegionPicker();
                }
            });
        }

        whatEdit = (EditText) findViewById(R.id.index_page_search_what);
        whatEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clear button visibility follows the text. Non-empty text starts a delayed "food"
                // lookup, and empty text cancels any request and empties the list.
                whatClearBtn
                        .setVisibility(StringUtils.isEmpty(whatEdit.getText()
                                .toString()) ? View.GONE : View.VISIBLE);
                // Call API to get filtered results
                if (!StringUtils.isEmpty(s.toString())) {
                    scheduleSearch("food", s.toString());
                } else {
                    clearSearchResults();
                }
            }
        });
        whatEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ENTER on key down acts. The typed commands "#ajax" and "#crash" are checked
                // first, opening the network log screen or throwing a TestCrashException; anything
                // else submits. Returning false lets the field handle the key as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (whatEdit.getText().toString().equals("#ajax")) {
                        Intent intent = new Intent();
                        intent.setClass(IndexPageActivity.this, ORNetworkLoggingActivity.class);
                        startActivity(intent);
                    } else if (whatEdit.getText().toString().equals("#crash")) {
                        throw new TestCrashException("Testing Exception \"#crash\"");
                    } else {
                        submitSearch();
                    }
                }
                return false;
            }
        });
        whatClearBtn = (ImageView) findViewById(R.id.index_page_search_what_clear);
        if (whatClearBtn != null) {
            whatClearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Emptying the field fires its watcher as well, which also clears the results.
                    if (whatEdit != null) {
                        whatEdit.setText("");
                        clearSearchResults();
                    }
                }
            });
            whatClearBtn.setVisibility(View.GONE);
        }
        whatEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enters quick-search mode. The hint list is cleared and refilled
                // for the current text only inside the clear-button check, so without that button
                // this refresh is skipped.
                if (hasFocus) {
                    GaManager.getInstance().sendView(IndexPageActivity.this, "", GaManager.getInstance().prefixWithRegion(".QckSearch"), new HashMap<String, String>());
                    enterQuickSearch();
                    if (whatClearBtn != null) {
                        whatClearBtn
                                .setVisibility(StringUtils
                                        .isEmpty(whatEdit.getText()
                                                .toString()) ? View.GONE
                                        : View.VISIBLE);
                        // clear previous search hints, before calling API
                        clearSearchResults();
                        // Call API to get filtered results
                        if (!StringUtils.isEmpty(whatEdit.getText()
                                .toString())) {
                            scheduleSearch("food", whatEdit.getText()
                                    .toString());
                        }
                    }
                } else {
                    if (whatClearBtn != null) {
                        whatClearBtn.setVisibility(View.GONE);
                    }
                }
            }
        });
        whereEdit = (EditText) findViewById(R.id.index_page_search_where);
        whereEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                Log.i(TAG, "onTextChanged()");
                // before or count is non-zero for any real edit, so an edit while current-location
                // mode is on leaves that mode and empties the field.
                if (before != 0 || count != 0) {
                    clearCurrentLocationState();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                Log.i(TAG, "beforeTextChanged()");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(TAG, "afterTextChanged()");

                // An empty where field offers the current-location tip instead of querying.
                if (StringUtils.isEmpty(s.toString())) {
                    showCurrentLocationTip();
                } else {
                    // Call API to get filtered results
                    scheduleSearch("location", s.toString());
                }

                whereClearBtn
                        .setVisibility(StringUtils.isEmpty(whereEdit.getText()
                                .toString()) ? View.GONE : View.VISIBLE);
                // Editing away from the tapped tip's name withdraws it, so submitSearch falls back
                // to the plain text.
                if (selectedWhereTip != null
                        && !selectedWhereTip.getName().equals(
                        whereEdit.getText().toString())) {
                    tipSelected = false;
                }
            }
        });
        whereEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d(TAG + ": OnKeyListenner::onKey", String.format(
                        "keyCode: %d", keyCode));
                // Same ENTER rule as the what field, without the typed commands.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitSearch();
                }
                return false;
            }
        });
        whereEdit
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v,
                                              boolean hasFocus) {
                        // On focus an empty field shows the current-location tip; losing focus
                        // hides the clear button.
                        if (hasFocus) {
                            showCurrentLocationTip();

                            if (whereClearBtn != null) {
                                whereClearBtn
                                        .setVisibility(StringUtils
                                                .isEmpty(whereEdit
                                                        .getText()
                                                        .toString()) ? View.GONE
                                                : View.VISIBLE);
                            }
                        } else {
                            if (whereClearBtn != null) {
                                whereClearBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        whereClearBtn = (ImageView) findViewById(R.id.index_page_search_where_clear);
        if (whereClearBtn != null) {
            whereClearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (whereEdit != null) {
                        Log.d(TAG, "whereToEat.setText()");
                        // Emptying the field fires its watcher, which shows the current-location
                        // tip again.
                        whereEdit.setText("");
                    }
                }
            });
            whereClearBtn.setVisibility(View.GONE);
        }
        whereTitleLayout = (RelativeLayout)
                findViewById(R.id.index_page_title_search_where);
        refreshTitleAndHints();

        searchListView = (ListView) findViewById(R.id.index_search_listview);
        if (searchListView != null) {
            // The adapter starts with the allTips object. onError later replaces allTips with a
            // new list, so the adapter is refreshed through updateList or setListSilently rather
            // than by sharing.
            searchAdapter = new BaseAdapterQuickSearch(this, allTips, null);
            searchListView.setAdapter(searchAdapter);
            searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> arg0,
                                        android.view.View arg1, int arg2, long arg3) {
                    Log.d(TAG, "listview : onItemClick()");
                    final SearchResult tip = (SearchResult) searchAdapter
                            .getItem(arg2);
                    // Set for every tap, including the current-location tip.
                    tipSelected = true;

                    if (tip.resultType.equals(CUSTOM_LOCATION_TIP_TYPE)) {
                        Log.d(TAG,
                                "tip.resultType.equals(TipsTypeCustomLocation)");
                        setCurrentLocation();
                    } else {
                        Log.d(TAG,
                                "!tip.resultType.equals(TipsTypeCustomLocation)");
                        // A numeric resultType maps to a ResultType; a non-numeric value parses as
                        // 0.
                        BaseAdapterQuickSearch.ResultType type =
                                BaseAdapterQuickSearch.ResultType.fromValue(PreferenceParser
                                        .parseIntOrDefault(tip.resultType, 0));
                        Intent intent = null;
                        String condition = null;
                        // Builds the query fragment for the tip. For example a ChainId tip with id
                        // "42" gives "&chain_id=42". A ShopId fragment is built, but that branch
                        // navigates by poiId and ignores it.
                        switch (type) {
                            case ShopId:
                                condition = "&shop_id=" + tip.id;
                                break;
                            case ChainId:
                                condition = "&chain_id=" + tip.id;
                                break;
                            case UserRecommandDish:
                                // The listed regions search with type csign; every other region
                                // uses cpopulartag.
                                if (AppConfig.region.equals("sg") || AppConfig.region.equals("th") || AppConfig.region.equals("id") || AppConfig.region.equals("tw") || AppConfig.region.equals("ph") || AppConfig.region.equals("my") || AppConfig.region.equals("in")) {
                                    condition = "&keyword=&search_type=csign" + tip.getName();
                                } else {
                                    condition = "&keyword=&search_type=cpopulartag"
                                            + tip.getName();
                                }
                                break;
                            case SignatureDish:
                                condition = "&keyword=&search_type=csign"
                                        + tip.getName();
                                break;
                            case DistrictId:
                                condition = "&district_id=" + tip.id;
                                break;
                            case LandmarkId:
                                condition = "&landmark_id=" + tip.id;
                                break;

                            case CuisineId:
                                condition = "&cuisine_id=" + tip.id;
                                break;

                            case DishId:
                                condition = "&dish_id=" + tip.id;
                                break;

                            case AmenityId:
                                condition = "&amenity_id=" + tip.id;
                                break;

                            case ThemeId:
                                condition = "&theme_id=" + tip.id;
                                break;
                            case CorpAccountId:
                                condition = "&corp_account_id=" + tip.id;
                                break;
                            default:
                                break;
                        }
                        final Bundle bundle = new Bundle();
                        HashMap<String, String> parameter = new HashMap<String, String>();

                        // A shop tip opens its overview screen with the poiId and title; chain,
                        // corporate account and unlisted types open the result list with the
                        // fragment.
                        if (type == BaseAdapterQuickSearch.ResultType.ShopId) {
                            parameter.put("POIID", tip.id);
                            GaManager.getInstance().sendEvent(IndexPageActivity.this, "Search Tips Related", "poi.view.details.tips", parameter);
                            intent = new Intent(
                                    IndexPageActivity.this,
                                    OverviewViewActivity.class);
                            bundle.putString("poiId", tip.id);
                            bundle.putString("title", tip.getName());
                        } else if (type == BaseAdapterQuickSearch.ResultType.ChainId) {
                            GaManager.getInstance().sendView(IndexPageActivity.this, "", GaManager.getInstance().prefixWithRegion(".QckSearch.SR1"), new HashMap<String, String>());
                            parameter.put("ChnID", tip.id);
                            parameter.put("Page", "1");
                            GaManager.getInstance().sendEvent(IndexPageActivity.this, "Search Tips Related", "or.search.tips", parameter);
                            intent = new Intent(
                                    IndexPageActivity.this,
                                    SearchResultListActivity.class);
                            bundle.putString("condition", condition);
                        } else if (type == BaseAdapterQuickSearch.ResultType.CorpAccountId) {
                            GaManager.getInstance().sendView(IndexPageActivity.this, "", GaManager.getInstance().prefixWithRegion(".QckSearch.SR1"), new HashMap<String, String>());
                            parameter.put("ChnID", tip.id);
                            parameter.put("Page", "1");
                            GaManager.getInstance().sendEvent(IndexPageActivity.this, "Search Tips Related", "or.search.tips", parameter);
                            intent = new Intent(
                                    IndexPageActivity.this,
                                    SearchResultListActivity.class);
                            bundle.putString("condition", condition);
                        } else if (type == BaseAdapterQuickSearch.ResultType.CuisineId
                                || type == BaseAdapterQuickSearch.ResultType.DishId
                                || type == BaseAdapterQuickSearch.ResultType.AmenityId
                                || type == BaseAdapterQuickSearch.ResultType.ThemeId) {
                            // These types refine the what field instead of navigating. Setting its
                            // text fires the watcher, which starts a new food lookup for the tip
                            // name.
                            whatEdit.setText(tip.getName());
                            selectedWhatCondition = condition;
                            selectedWhatTip = tip;
                        } else if (type == BaseAdapterQuickSearch.ResultType.DistrictId
                                || type == BaseAdapterQuickSearch.ResultType.LandmarkId) {
                            Log.d(TAG, "else if (type == SearchTipsType.DistrictId || type == SearchTipsType.LandmarkId)");
                            Log.d(TAG, "whereToEat.setText()");
                            // District and landmark tips fill the where field and keep their
                            // fragment for submitSearch.
                            whereEdit.setText(tip.getName());
                            selectedWhereCondition = condition;
                            selectedWhereTip = tip;
                        } else {
                            GaManager.getInstance().sendView(IndexPageActivity.this, "", GaManager.getInstance().prefixWithRegion(".QckSearch.SR1"), new HashMap<String, String>());
                            intent = new Intent(
                                    IndexPageActivity.this,
                                    SearchResultListActivity.class);
                            bundle.putString("condition", condition);
                        }

                        // Only navigating tips get here. The home screen is finished
                        // after the new screen starts.
                        if (intent != null) {
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            });
            searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // A touch scroll of the hint list hides the soft keyboard.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(whatEdit.getWindowToken(), 0);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
    }

    /**
     * Picks one target. Current-location mode opens the nearby list with an optional encoded what
     * keyword; two empty fields open the random list; otherwise a keyword query goes to the result
     * list.
     */
    protected void submitSearch() {
        String what = whatEdit.getText().toString();
        Bundle bundle = new Bundle();
        Intent intent = null;
        if (currentLocationActive) {
            intent = new Intent(this,
                    NearbyListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            String keyword = whatEdit.getText().toString();
            if (!StringUtils.isEmpty(keyword)) {
                bundle.putString("bundle_search_key",
                        "&search_type=ctag&keyword_what=" + UrlEncoder.encode(keyword));
            }
        } else {
            String where = whereEdit.getText().toString();
            if (StringUtils.isEmpty(what) && StringUtils.isEmpty(where)) {
                intent = new Intent(this,
                        RandomListActivity.class);
            } else {
                intent = new Intent(this,
                        SearchResultListActivity.class);

                // Tip fragments are used only while the text still matches. For example, tapping
                // district "Central" and then editing the field to "Centr" sends the where text
                // with an empty fragment.
                String condition = CouponParser.buildKeywordQuery(what, where,
                        selectedWhatTip == null ? "" : (selectedWhatTip
                                .getName().equals(what) ? selectedWhatCondition
                                : ""),
                        selectedWhereTip == null ? "" : (selectedWhereTip
                                .getName().equals(where)
                                && tipSelected ? selectedWhereCondition
                                : ""), 0, 0);
                bundle.putString("condition", condition);

                HashMap<String, String> parameter = new HashMap<String, String>();
                parameter.put("Page", "1");
                parameter.put("WhereKey", whereEdit.getText().toString());
                parameter.put("WhatKey", whatEdit.getText().toString());
                parameter.put("sr", "Index");

                GaManager.getInstance().sendEvent(this, "Search Related", "or.search.quick", parameter);
            }
        }

        if (intent != null) {
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * The header grid grows from dip_90 to dip_140 over 500 ms while the body is hidden, and the
     * back button and hint list replace the region button.
     */
    private void enterQuickSearch() {
        if (!quickSearchMode) {
            if (bodyLayout != null) {
                bodyLayout.setVisibility(View.GONE);
            }
            int width = (int) getResources().getDimension(R.dimen.dip_90);
            int quickSearchWidth = (int) getResources().getDimension(
                    R.dimen.dip_140);
            if (headerAnimGrid != null) {
                HeightChangeAnimation anim = new HeightChangeAnimation(headerAnimGrid, 500, width,
                        quickSearchWidth);
                headerAnimGrid.startAnimation(anim);
            }

            if (backButton != null) {
                backButton.setVisibility(View.VISIBLE);
                regionButton.setVisibility(View.GONE);
            }
            if (searchListView != null) {
                searchListView.setVisibility(View.VISIBLE);
                regionButton.setVisibility(View.GONE);
            }
            if (titleView != null) {
                titleView.setText(R.string.title_quick_search);
            }
            quickSearchMode = true;
        }
    }

    private RelativeLayout whereTitleLayout;

    private void exitQuickSearch() {
        // runOnUiThread runs at once on the main thread and posts otherwise. The method is reached
        // from the back button and from onBackPressed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (quickSearchMode) {
                    log("IndexPageActivity",
                            "finishSearch");
                    int width = (int) getResources().getDimension(
                            R.dimen.dip_90);
                    int quickSearchWidth = (int) getResources()
                            .getDimension(R.dimen.dip_140);
                    if (headerAnimGrid != null) {
                        HeightChangeAnimation anim = new HeightChangeAnimation(headerAnimGrid, 500,
                                quickSearchWidth, width);
                        headerAnimGrid.startAnimation(anim);
                    }
                    if (titleView != null) {
                        titleView.setText(SettingsStore.getCurrentRegionTitleName());
                    }
                    if (searchListView != null) {
                        searchListView.setVisibility(View.GONE);
                    }
                    // Emptying both fields fires their watchers. The what field clears the hint
                    // list, and the where field shows the current-location tip in the now hidden
                    // list.
                    if (whatEdit != null) {
                        whatEdit.setText("");
                    }
                    if (whereEdit != null) {
                        Log.d(TAG, "finishSearch()");
                        Log.d(TAG, "whereToEat.setText()");
                        whereEdit.setText("");
                    }
                    backButton.setVisibility(View.GONE);
                    regionButton.setVisibility(View.VISIBLE);
                    quickSearchMode = false;
                    // The body returns after 500 ms, the length of the shrinking header animation.
                    contentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (bodyLayout != null) {
                                bodyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 500);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(whatEdit.getWindowToken(), 0);

                    // Moving focus to the root takes it off the fields, whose focus listeners then
                    // hide the clear buttons.
                    if (rootLayout != null) {
                        rootLayout.requestFocus();
                    }
                }

            }

        });
    }

    private void openRegionPicker() {
        PopupLauncher.showLanguagePopup(IndexPageActivity.this);
    }

    private void showCurrentLocationTip() {
        // Builds one synthetic tip with id "0", the custom type, and the localized
        // current-location label as both names, then replaces the adapter list with it. Nothing
        // happens while the field has text.
        if (StringUtils.isEmpty(whereEdit.getText().toString())) {
            List<SearchResult> tips = new ArrayList<SearchResult>();
            SearchResult tip = new SearchResult();
            tip.id = "0";
            tip.resultType = CUSTOM_LOCATION_TIP_TYPE;
            tip.nameLang1 = getResources().getString(
                    R.string.quick_search_current_location);
            tip.districtNameLang1 = getResources().getString(
                    R.string.quick_search_current_location);
            tips.add(tip);
            searchAdapter.updateList(tips, "");
        }
    }

    private void clearSearchResults() {
        // Cancels any pending tip request so a late reply cannot refill the list, then gives the
        // adapter an empty list.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        List<SearchResult> tips = new ArrayList<SearchResult>();
        tips.clear();
        searchAdapter.updateList(tips, "");
    }

    private void clearCurrentLocationState() {
        // Undoes setCurrentLocation by emptying the field and restoring the grey style and hint
        // colour. It does nothing unless current-location mode is on.
        if (currentLocationActive && whereEdit != null) {
            Log.d(TAG, "clearCurLocState()");
            Log.d(TAG, "whereToEat.setText()");
            currentLocationSet = false;
            whereEdit.setText("");
            whereEdit.setTextAppearance(this,
                    R.style.styleGrey17);
            whereEdit.setHintTextColor(0xffb3b3b3);
            currentLocationActive = false;
        }
    }

    private void setCurrentLocation() {
        Log.d(TAG, "setCurLocState()");
        // Guarded by currentLocationSet so repeated taps on the tip do nothing until the mode is
        // cleared.
        if (whereEdit != null && !currentLocationSet) {
            currentLocationSet = true;

            if (whereEdit != null) {
                whereEdit.requestFocus();
                whereEdit.setSelection(whereEdit.getText().length());
            }
            if (whereClearBtn != null) {
                whereClearBtn.setVisibility(View.GONE);
            }
            Log.d(TAG, "whereToEat.setText()");
            // currentLocationActive is still false while this setText fires onTextChanged, so
            // clearCurrentLocationState does nothing. Setting the flag first would wipe the label
            // at once.
            whereEdit.setText(R.string.quick_search_current_location);
            whereEdit.setTextAppearance(this,
                    R.style.styleOrange13);
            currentLocationActive = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves quick-search mode; only outside it does the base class handle back,
        // with any exception printed and swallowed.
        if (quickSearchMode) {
            exitQuickSearch();
        } else {
            try {
                super.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshTitleAndHints() {
        String currentRegion = SettingsStore
                .getSettingString("CurrentRegion");
        int regionId = 0;
        try {
            regionId = Integer.parseInt(currentRegion);
        } catch (NumberFormatException e) {
        }
        // Resets the title to the region name and both hints; the language is read from resources,
        // so this is called again after a language change.
        if (titleView != null) {
            titleView.setText(SettingsStore.getCurrentRegionTitleName());
        }

        if (whatEdit != null) {
            whatEdit.setHint(R.string.quick_search_what_to_eat);
        }
        if (whereEdit != null) {
            whereEdit.setHint(R.string.quick_search_where_to_eat);
        }
    }

    private void setupBanner() {
        // reload sets bannerSlider to null, so the first call after a language change builds a new
        // slider; otherwise the existing one reloads.
        if (bannerSlider == null) {
            bannerSlider = new IndexPageBannerSlider(this);
            bannerSlider.init((RelativeLayout) findViewById(R.id.index_page_banner_area),
                    (LinearLayout) findViewById(R.id.index_page_dot_area));
            bannerSlider.bind(contentView);
        } else {
            bannerSlider.reload();
        }
    }

    private void setupIconView() {
        // Every call replaces the gesture detector and the container's touch listener.
        iconLayout = (LinearLayout) findViewById(R.id.index_page_iconview);
        iconScrollView = (HorizontalScrollView) findViewById(R.id.index_page_icon_scrollview);
        iconScrollView.setSmoothScrollingEnabled(true);
        iconScrollContainer = findViewById(R.id.index_page_icon_scrollview_container);
        gestureDetector = new GestureDetector(this);
        iconScrollContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                log("IndexPageActivity", "containerView onTouch:"
                        + arg1.getAction());
                // The suppress flag is set before the detector sees ACTION_UP, so onSingleTapUp
                // can clear it for a tap. Down events reach the scroll view through onDown and up
                // events here.
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    iconTapSuppressed = true;
                }
                boolean result = gestureDetector.onTouchEvent(arg1);
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    iconScrollView.dispatchTouchEvent(arg1);
                }
                return result;
            }
        });
        // The grid is rebuilt only when IndexManager.indexChanged is set, and the flag is then
        // set, so every later call rebuilds it.
        if (IndexManager.getInstance().indexChanged) {
            refreshIconList();
        }
        IndexManager.getInstance().indexChanged = true;
    }

    private ArrayList<IndexIconView> iconViews = new ArrayList<IndexIconView>();

    /**
     * Rebuilds the grid from IndexManager's icon list as columns of two, filling the first slot of
     * a new column and then the second. For example 7 icons give 4 columns, the last padded with a
     * filler.
     */
    private void refreshIconList() {
        if (iconLayout != null) {
            iconLayout.removeAllViews();
            iconViews.clear();
            List<IndexIcon> iconList = IndexManager.getInstance().getIndexIcons();
            // About 4.5 columns fit the screen width, so 1080 px gives 240 px per column and part
            // of a fifth column shows.
            float iconLayoutWidth = ScreenUtils.getScreenWidth(this) / 4.5f;
            int iconViewWidth = Math.round(iconLayoutWidth);
            int padding = Math.round(MapUtils.dpToPx(this, 1));
            LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            iconParam.setMargins(padding, 0, padding, 0);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(iconViewWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LogUtils.logDebug("IndexPageActivity push Check on iconList >>> " + iconList);
            if (iconList != null) {
                LogUtils.logDebug("IndexPageActivity push Check on size >>> " + iconList.size());
                int i = 0;
                LinearLayout iconContainer = null;
                for (final IndexIcon icon : iconList) {
                    IndexIconView iconView = new IndexIconView(this);
                    iconView.setIndexIcon(icon);
                    iconView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            if (!iconTapSuppressed) {
                                iconTapSuppressed = false;
                                PageViewManager.openPageFromIndex(IndexPageActivity.this, icon);
                            }
                        }
                    });
                    if (iconContainer == null) {
                        iconContainer = new LinearLayout(this);
                        iconContainer.setOrientation(LinearLayout.VERTICAL);
                        iconContainer.addView(iconView, iconParam);
                        iconLayout.addView(iconContainer, layout);
                    } else {
                        iconContainer.addView(iconView, iconParam);
                        iconContainer = null;
                    }
                    iconViews.add(iconView);
                    i++;
                }

                // Pad an odd icon count with an empty icon
                if (i % 2 != 0) {
                    // The filler has empty names, no click listener, and is not added to
                    // iconViews, so onResume never refreshes it.
                    IndexIcon dummy = new IndexIcon();
                    dummy.iconNameLang1 = "";
                    dummy.iconNameLang2 = "";
                    IndexIconView iconView = new IndexIconView(this);
                    iconView.setIndexIcon(dummy);

                    if (iconContainer == null) {
                        iconContainer = new LinearLayout(this);
                        iconContainer.setOrientation(LinearLayout.VERTICAL);
                        iconContainer.addView(iconView, iconParam);
                        iconLayout.addView(iconContainer, layout);
                    } else {
                        iconContainer.addView(iconView, iconParam);
                    }
                }
            }
        }
        // After the icon rows are rebuilt, the slider is bound to contentView again.
        if (bannerSlider != null) {
            // Runs even when iconLayout or the icon list is null.
            bannerSlider.bind(contentView);
        }
    }

    public void startDataLoad() {
        // The task does nothing in the background; its onPostExecute only calls resetLoadFlag on
        // the main thread.
        if (!iconsLoading) {
            iconsLoading = true;
            final AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    resetLoadFlag();
                }
            };
            task.execute(null, null, null);
        }
    }

    /**
     * Synchronized on the activity. It clears iconsLoading only while no banner request is in
     * flight, so a later startDataLoad stays a no-op until then.
     */
    final synchronized void resetLoadFlag() {
        if (currentTask == null) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                }
            });
            iconsLoading = false;
        }
    }

    private void requestLocationSearch() {

        // The fields are copied first so the request uses one consistent pair.
        final double latitude = this.latitude;
        final double longitude = this.longitude;
        // Sent only when at least one coordinate is non-zero, a slider exists, and the slider
        // reports that it needs a location.
        if ((latitude != 0 || longitude != 0) && bannerSlider != null
                && bannerSlider.needsLocation()) {
            Log.d(TAG, String.format(
                    "Getting updated location:(%f, %f)", latitude,
                    longitude));
            // The task is kept in currentTask, so resetLoadFlag waits for it and onDestroy can
            // release and cancel it.
            currentTask = CouponParser
                    .getInstance()
                    .buildNearbyRequest(this, 1, "", "", latitude,
                            longitude, true, false, false,
                            locationTaskCallback,
                            MapUtils.identityHashOf(this));
        }
    }

    private void checkLocation() {
        Location location = locationManager.getBestLocation();
        if (!ScreenUtils
                .isLocationEnabled(this)
                && !SettingsStore
                .getSettingBoolean("preference_has_show_locatied_alert")) {
        }

        LogUtils.logDebug("IndexPageActivity >> detectLocationInfo " + location);

        // A missing fix or one at exactly 0,0 leaves the banner area empty.
        if (location != null) {
            if (location.getLatitude() == 0 && location.getLongitude() == 0) {
                bannerSlider.setBanners(null);
            }
        } else {
            bannerSlider.setBanners(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        // A RESULT_OK for request 1008 is consumed here and not passed to the base class; every
        // other result is.
        if (requestCode != 1008 || resultCode != RESULT_OK) {
            if (requestCode == 1026 && resultCode == RESULT_OK) {
                // A missing button extra reads as 1, the first button.
                switch (data.getIntExtra("AlertPopupActivityBtnPressResult", 1)) {
                    case 1:
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(SettingsStore.getInstance().appVersionInfo
                                        .getSubtitle()));
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The link opens from whichever activity NorvitixApp reports as current,
                        // and only if it is not finishing.
                        AndroidProjectFrameworkActivity activity = NorvitixApp
                                .getCurrentActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.startActivity(browserIntent);
                        }
                        break;
                    case 2:
                        PromptManager.saveUpdateInterval();
                        break;
                    default:
                        break;
                }
            }
            // After request 1007, a set regionAlertPending starts the delayed update check.
            if (requestCode == 1007 && regionAlertPending) {
                scheduleDelayedAlert();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // afterFinish runs after the base class has finished the activity.
        afterFinish();
    }

    @Override
    protected void reload() {
        LogUtils.logDebug("IndexPageActivity status languageChanged");
        // Marks the next resume to skip its load. The slider is released and nulled so setupBanner
        // builds a fresh one, then title, icons and search data are rebuilt in the new language.
        languageChangedFlag = true;
        if (bannerSlider != null) {
            bannerSlider.setBanners(null);
            bannerSlider.release();
            bannerSlider = null;
        }
        refreshTitleAndHints();
        refreshIconList();
        setupSearchTask();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        log("IndexPageActivity", "onDown");
        // The event is passed to the scroll view as well. The true result becomes the touch
        // listener's return value, so the container keeps receiving the rest of the gesture.
        iconScrollView.dispatchTouchEvent(e);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        log("IndexPageActivity", "fling");
        if (iconScrollView != null) {
            LogUtils.logDebug("iconLinearLayout >>> " + iconLayout.getChildCount());
            if (iconLayout != null) {
                // The child count is the number of two-icon columns. Eight or fewer snap straight
                // to either end; more use three stops: start, middle and end.
                if (iconLayout.getChildCount() <= 8) {
                    // move to edges if it is not in edge
                    if (velocityX > 0) {
                        log("IndexPageActivity",
                                "fling left");
                        iconScrollView.smoothScrollTo(0, 0);
                    } else if (velocityX < 0) {
                        log("IndexPageActivity",
                                "fling right");
                        int right = ScreenUtils.getScreenWidth(this);
                        // The screen width is used as the target; HorizontalScrollView clamps it
                        // to the furthest scroll position.
                        iconScrollView.smoothScrollTo(right, right);
                    }
                } else {
                    if (velocityX < 0) {
                        log("IndexPageActivity",
                                "fling left over max column " + 3);
                        // With layout width 3000 and screen 1080, the end is 1920 and the middle
                        // 960. A left fling goes from 0 to 960, from 960 to 1920, and from any
                        // other position short of the end to 0.
                        int scrollX = iconScrollView.getScrollX();
                        if (scrollX != (iconLayout.getWidth() - ScreenUtils
                                .getScreenWidth(this))) {
                            if (scrollX == 0) {
                                // move to middle
                                scrollX = (iconLayout.getWidth() - ScreenUtils
                                        .getScreenWidth(this)) / 2;
                            } else if (scrollX == (iconLayout.getWidth() - ScreenUtils
                                    .getScreenWidth(this)) / 2) {
                                // move to the end
                                scrollX = iconLayout.getWidth()
                                        - ScreenUtils.getScreenWidth(this);
                            } else {
                                // move to the start
                                scrollX = 0;
                            }
                            iconScrollView.smoothScrollTo(scrollX, scrollX);
                        }
                    } else if (velocityX > 0) {
                        log("IndexPageActivity", "fling right over max column");
                        // Reverse stops: from the end 1920 to 960, and from 960 to 0. Any other
                        // non-zero position goes to the end.
                        int scrollX = iconScrollView.getScrollX();
                        if (scrollX != 0) {
                            int target = iconLayout.getWidth()
                                    - ScreenUtils.getScreenWidth(this);
                            if (scrollX == iconLayout.getWidth()
                                    - ScreenUtils.getScreenWidth(this)) {
                                // move to middle
                                target = (iconLayout.getWidth() - ScreenUtils
                                        .getScreenWidth(this)) / 2;
                            } else if (scrollX == (iconLayout.getWidth() - ScreenUtils
                                    .getScreenWidth(this)) / 2) {
                                // move to the start
                                target = 0;
                            }
                            iconScrollView.smoothScrollTo(target, target);
                        }
                    }
                }

            }
        }
        // Returning false leaves the fling reported as not consumed.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        log("IndexPageActivity", "onLongPress");
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        log("IndexPageActivity", "onScroll");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        log("IndexPageActivity", "onShowPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        log("IndexPageActivity", "onSingleTapUp");
        // A tap clears the suppress flag set on ACTION_UP, so the icon's click handler may open
        // its page.
        iconTapSuppressed = false;
        iconScrollView.dispatchTouchEvent(e);
        return false;
    }

    private void scheduleSearch(String searchType, String keyword) {
        // The keyword and type are stored first, so an older thread that survives its interrupt
        // still filters the newest keyword.
        prepareSearch(searchType, keyword);
        if (searchThread != null && searchThread.isAlive()) {
            // Interrupting ends the old thread quietly through its InterruptedException branch;
            // searchThread is then replaced.
            if (!searchThread.isInterrupted()) {
                searchThread.interrupt();
                searchThread = null;
                Log.d(TAG, "restart search thread");
            }
        }

        searchThread = new Thread() {
            @Override
            public void run() {
                try {
                    long current = lastSearchTime;
                    // lastSearchTime never changes between calls, so this loop sleeps twice for
                    // 100 ms, about SEARCH_DELAY_MS, before filtering.
                    while (current < lastSearchTime
                            + SEARCH_DELAY_MS) {
                        sleep(100);
                        current += 100;
                    }
                    filterAndShowResults();
                    searchThread = null;
                    Log.d(TAG, "search thread ends");
                } catch (InterruptedException ie) {
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        searchThread.start();
    }

    private void prepareSearch(String searchType, String keyword) {
        Calendar cal = Calendar.getInstance();

        // clear then set gives midnight of 1 January 1970 in the default time zone, the same
        // instant on every call.
        cal.clear();
        cal.set(1970, 0, 1);
        lastSearchTime = cal.getTimeInMillis();
        this.searchType = searchType;
        searchKeyword = keyword;
    }

    /**
     * Runs on the search thread. Any pending request is cancelled, then the previous tips are
     * either filtered locally or replaced by a new server request; lastKeyword is updated in every
     * case.
     */
    private void filterAndShowResults() {
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        List<SearchResult> results = new ArrayList<SearchResult>();
        boolean usePrev = false;

        if (lastKeyword != null && allTips.size() > 0) {
            // Check if the previous results were full
            if (allTips.size() == 10) {
                usePrev = true;
            }
            // Check if previous results may contain new hits
            if (allTips.size() <= 10
                    && searchKeyword.indexOf(lastKeyword) == 0) {
                for (int i = 0; i < allTips.size(); i++) {
                    String name = allTips.get(i).getName()
                            .toUpperCase();
                    String subName = allTips.get(i).getSubtitle()
                            .toUpperCase();
                    String nameLowerCase = allTips.get(i).getName()
                            .toLowerCase();
                    String subNameLowerCase = allTips.get(i).getSubtitle()
                            .toLowerCase();
                    if (name.indexOf(searchKeyword.toUpperCase()) >= 0) {
                        results.add(allTips.get(i));
                    } else {
                        if (subName.indexOf(searchKeyword.toUpperCase()) >= 0) {
                            results.add(allTips.get(i));
                        } else {
                            if (nameLowerCase.indexOf(searchKeyword
                                    .toLowerCase()) >= 0) {
                                results.add(allTips.get(i));
                            } else {
                                if (subNameLowerCase.indexOf(searchKeyword
                                        .toLowerCase()) >= 0) {
                                    results.add(allTips.get(i));
                                }
                            }
                        }
                    }
                }
            }
            // For example, a previous "no" list of 6 tips filtered to 3 for "noo" is shown
            // locally. A full list of 10 filtered to 4 is queried again, since the server may hold
            // more. No matches also means a new query.
            if (results.size() > 0 && results.size() <= 10) {
                if (usePrev) {
                    // Requery if the results are full
                    if (results.size() < 10) {
                        searchTask = SearchManager
                                .createSearchTipsRequest(this,
                                        searchType, searchKeyword,
                                        false, this);
                    } else {
                        // Show results
                        // The adapter's data is replaced and redrawn on the main thread.
                        showLocalResults(results, searchKeyword);

                    }
                } else {
                    showLocalResults(results, searchKeyword);
                }
            } else {
                searchTask = SearchManager
                        .createSearchTipsRequest(this, searchType,
                                searchKeyword, false, this);
            }
        } else {
            // Query server again
            searchTask = SearchManager.createSearchTipsRequest(this, searchType,
                    searchKeyword, false, this);
        }
        // The next pass compares against this keyword even when its results came from local
        // filtering.
        lastKeyword = searchKeyword;
    }

    private void showLocalResults(final List<SearchResult> results, final String keyword) {
        // Both calls run on the main thread because this is reached from the search thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchAdapter.setListSilently(results, keyword);
                searchAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(String arg1) {
        // This activity is the tip request listener, so onError receives the reply text; the
        // finished task is dropped.
        if (searchTask != null) {
            searchTask = null;
        }
        List<SearchResult> tips = SearchManager.parseSearchItems(arg1);
        if (tips != null) {
            allTips = tips;
            if (searchAdapter != null) {
                // Stale replies are not shown: a food reply needs a non-empty what field and a
                // location reply a non-empty where field. For example, clearing the what field
                // before its reply arrives leaves the list empty, though allTips is still
                // replaced.
                if (!searchType.equals("food") || !StringUtils.isEmpty(whatEdit.getText().toString())) {
                    if (!searchType.equals("location") || !StringUtils.isEmpty(whereEdit.getText().toString())) {
                        searchAdapter.updateList(allTips, searchKeyword);
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess2(Object result) {
        // do nothing
    }

    @Override
    public boolean requiresLocation() {
        return false;
    }

    private void handlePushIntent() {
        if (intentExtras != null) {
            Serializable intentExtraPast = intentExtras
                    .getSerializable("intent_or_push_to_activity_key");
            // Consumes the extra only once.
            intentExtras.putSerializable(
                    "intent_or_push_to_activity_key", new String(""));
            // Only an IntentDataBundle is handed to PushService. Other values, including the empty String
            // written above, are ignored.
            if (intentExtraPast != null
                    && intentExtraPast instanceof IntentDataBundle) {
                PushService
                        .getInstance()
                        .handleNotificationAction(IndexPageActivity.this,
                                (IntentDataBundle) intentExtraPast);
            }
        }
    }

    private void onReserved() {

    }

    @Override
    public void onLocationReceived(Location location) {
        double l1 = 0d;
        double l2 = 0d;
        if (location != null) {
            l1 = location.getLatitude();
            l2 = location.getLongitude();
        }
        // Both coordinates must be non-zero. Before any fix the stored pair is 0,0. After that, a
        // new banner request is sent only when the fix has moved at least 20, as
        // MapUtils.distanceMeters measures it.
        if (l1 != 0 && l2 != 0) {
            // Distance is measured from the stored pair, which onResume may already have set from
            // getBestLocation.
            float distance = MapUtils.distanceMeters(latitude, longitude, l1,
                    l2);
            if (distance >= 20) {
                latitude = l1;
                longitude = l2;
                if (latitude != 0 && longitude != 0) {
                    requestLocationSearch();
                }
            }
        }
    }

    private void checkServerConfig() {
        // Runs once per needed update; a successful reply clears this flag.
        if (SettingsStore.getSettingBoolean("LOCAL_SERVER_CONFIG_NEED_UPDATE")) {
            fetchServerConfig();
        }
    }

    private void fetchServerConfig() {
        SettingsStore.createConfigRequest(new ResultListener() {
            @Override
            public void onSuccess2(Object result) {
            }

            @Override
            public void onError(String success) {
                // The reply text arrives in onError. The update flag is cleared first, then the
                // raw text is stored and parsed.
                SettingsStore.putSettingBoolean(
                        "LOCAL_SERVER_CONFIG_NEED_UPDATE",
                        false);
                SettingsStore.putSettingString("LOCAL_SERVER_CONFIG", success);
                SettingsStore.parseConfigResponse(success, true);
            }
        }, false, this);
    }


}
