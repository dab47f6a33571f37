/*
 * Shows an advertorial detail screen: the item passed in the launching intent under
 * "advertorial_detail" supplies an id, which onCreate reports as an analytics event and onResume
 * uses to request details through HotNewsManager. The result comes back to detailCallback, built
 * in initViews, which hides the loading view, clears isLoading and, in its onError branch, parses
 * the returned string into AdvertorialItem objects and adds one AdvertorialDetailCell per item to
 * hotnewsList. isLoading and isListBuilt are shared flags: the first stops a second request from
 * starting while one is in flight, and the second stops the list from being built more than once.
 * onDestroy resets and cancels a pending task.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.AdvertorialInfo;
import unnamed.AdvertorialItem;
import unnamed.GaManager;
import unnamed.ApiTask;
import unnamed.HotNewsManager;
import unnamed.LogUtils;
import unnamed.ResponseListener;
import unnamed.StringUtils;

public class AdvertorialDetailActivity extends AndroidProjectFrameworkActivity {
    protected final String logTag = "AdvertorialDetailBaseActivity";
    /**
     * Set in onResume before a request and cleared by either callback branch, so repeated resumes
     * during a request don't start a second one.
     */
    private boolean isLoading;
    /**
     * Set on the first populateList call, so later results never add more cells, even when a later
     * resume reloads the detail.
     */
    private boolean isListBuilt;

    private View loadingView;
    private LinearLayout hotnewsList;
    List<AdvertorialItem> items;

    private RelativeLayout subheader;
    private TextView subheaderTitle;

    protected ResponseListener detailCallback = null;
    private ApiTask detailTask;

    AdvertorialInfo advertorialInfo;

    public AdvertorialDetailActivity() {
        isLoading = false;
        isListBuilt = false;
    }

    private void log(String text) {
        LogUtils.logDebug("AdvertorialDetailActivity >>> " + text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.advertorial_detail, null);
        log("onCreate");

        // Must run before loading, so loadingView and detailCallback exist by the time onResume
        // calls loadDetail; it also makes the loading view visible.
        initViews();

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable("advertorial_detail");
            // A missing bundle, a missing key or a value of another type leaves advertorialInfo
            // null; then onResume never loads and the loading view stays visible.
            if (parcelable instanceof AdvertorialInfo) {
                advertorialInfo = (AdvertorialInfo) parcelable;
                log("Bundle itemInfo " + advertorialInfo);
            }
        }

        String artId = (advertorialInfo != null) ? advertorialInfo.itemId : null;
        // The analytics event is sent only for a non-empty id, with the id under the "ArtID" key.
        if (!StringUtils.isEmpty(artId)) {
            HashMap<String, String> customMap = new HashMap<String, String>();
            customMap.put("ArtID", artId);
            GaManager.getInstance().sendEvent(this, "Special Listing Related", "or.hotnews.get-details", customMap);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        log("onResume");

        if (advertorialInfo != null && !isLoading) {
            isLoading = true;
            loadDetail(advertorialInfo.itemId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        log("onPause");
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The task is reset, cancelled and dropped.
        if (detailTask != null && detailTask instanceof ApiTask) {
            ((ApiTask) detailTask).reset();
            detailTask.cancel(true);
            detailTask = null;

            Log.i(logTag, logTag + "onDestroy---releaseTaskData");
        }
    }

    private void initViews() {
        log("init");
        loadingView = findViewById(R.id.loading_view);

        subheader = (RelativeLayout) findViewById(R.id.advertorial_detail_subheader);
        subheaderTitle = (TextView) findViewById(R.id.advertorial_detail_txtview_subheader_title);

        hotnewsList = (LinearLayout) findViewById(R.id.advertorial_detail_hotnews_list);

        loadingView.setVisibility(View.VISIBLE);
        detailCallback = new ResponseListener() {

            @Override
            public void onError(String arg0) {
                loadingView.setVisibility(View.GONE);

                items = HotNewsManager.parseCmsTemplates(arg0);
                log("onPostExecuteCallback - update " + items);
                populateList();

                isLoading = false;
            }

            @Override
            public void onSuccess2(Object arg0) {
                loadingView.setVisibility(View.GONE);

                log("onPostExecuteCallback - update api failed");
                isLoading = false;
            }
        };
    }

    private void loadDetail(String artId) {
        log("getDetail 1 " + artId);

        loadingView.setVisibility(View.VISIBLE);
        // The returned task is kept only so onDestroy can reset and cancel it; the result itself
        // arrives through detailCallback.
        detailTask = HotNewsManager.getHotNewsDetail(this, artId, false, detailCallback);

        log("getDetail 2");
    }

    private void populateList() {
        if (!isListBuilt) {
            isListBuilt = true;
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    AdvertorialItem item = items.get(i);
                    // createCell returns null only for a null item, so the subheader swap below is
                    // skipped in that case.
                    AdvertorialDetailCell cell = createCell(item);
                    if (i == 0 && cell != null) { // first item's title moves to the subheader
                        cell.hideHeader();
                        // showSubheader does nothing for an empty header, and the cell's own
                        // header is already hidden, so that title is then shown nowhere.
                        showSubheader(item.header);
                    }
                    hotnewsList.addView(cell);
                }
            }
        }
    }

    private void showSubheader(String title) {
        if (!StringUtils.isEmpty(title)) {
            subheaderTitle.setText(title);
            subheader.setVisibility(View.VISIBLE);
        }
    }

    private AdvertorialDetailCell createCell(AdvertorialItem model) {
        AdvertorialDetailCell cell = null;
        if (model != null) {
            cell = new AdvertorialDetailCell(this);
            cell.setAdvertorialItem(model);
        }
        return cell;
    }
}
