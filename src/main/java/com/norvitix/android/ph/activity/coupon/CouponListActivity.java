/*
 * Shows a paged list of coupons under two tabs, free and paid, loaded through CouponManager.
 * reloadList starts again from page 1 and loadMore asks for the next page. Both cancel any running
 * dataTask and start a new one through startLoad, which passes this activity as the
 * ResultListener. Rows arrive in onError, which appends them to couponList, reads the page info
 * and updates the count label; onSuccess2 clears the list and shows the no-result view. Search
 * refinements come back through onActivityResult and trigger a reload, while the loading and
 * scroll flags limit how often more pages are fetched.
 */
package com.norvitix.android.ph.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.search.CouponSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GaManager;
import unnamed.DataManager;
import unnamed.ApiGetTask;
import unnamed.ApiTask;
import unnamed.AppConfig;
import unnamed.CouponListAdapter;
import unnamed.CouponManager;
import unnamed.CouponListResult;
import unnamed.Coupon;
import unnamed.GaApiManager;
import unnamed.LogUtils;
import unnamed.PushService;
import unnamed.ResultListener;
import unnamed.SearchConditionObject;
import unnamed.SearchManager;
import unnamed.StringUtils;

public class CouponListActivity extends AndroidProjectFrameworkActivity
		implements ResultListener {

	private RelativeLayout listLayout;
	protected TextView paidTab;
	protected View.OnClickListener paidTabListener;
	protected TextView freeTab;
	protected TextView couponCountLabel;
	protected ListView listView;
	protected CouponListAdapter adapter = null;
	protected String searchKey;
	// 頁面視覺
	protected RelativeLayout noResultLayout;
	private RelativeLayout loadingLayout;
	private ImageView loadingImage;
	// 狀態暫存
	protected final String TAG = "CouponListActivity";
	/**
	 * Set while a page request is running. loadMore does nothing while it is true, and either load
	 * callback clears it.
	 */
	protected boolean isPageLoading = false;
	/**
	 * 1-based page to request. reloadList sets it to 1, loadMore adds one, and onError replaces it
	 * with the page number the response reports.
	 */
	protected int pageNo = 1;
	protected int pageStart = 0;
	/**
	 * Position of the last loaded coupon, computed in onError. loadMore stops fetching once it
	 * equals totalCount.
	 */
	protected int itemCount = 0;
	protected int totalCount = 0;
	/**
	 * When true, onResume returns before doing the first load, the tab selection or the push
	 * check.
	 */
	protected boolean skipAutoSelect = false;

	/**
	 * Static, so every instance shares it. onResume reads it once to decide whether the first load
	 * goes through the paid tab.
	 */
	private static boolean selectPaidTab = false;
	
	private AnimationDrawable loadingAnimation = null;
	private boolean windowFocused = false;
	/**
	 * 是否免費優惠券
	 */
	protected boolean isFreeTab = true;
	List<Coupon> couponList = new ArrayList<Coupon>();
	Coupon selectedCoupon = null;

	/**
	 * Makes the first-load work in onResume happen once per instance rather than on every resume.
	 */
	private boolean tabSelectedOnce = false;
	public boolean isActive = true;
	/**
	 * 正在加載更多
	 */
	protected boolean isLoadingMore = false;
	/**
	 * Holds the deleteBookmark task so onDestroy can cancel it.
	 */
	private ApiTask redeemTask = null;
	
	/**
	 * 從哪個頁面,use for GA tracking
	 */
	protected String fromPage = null;
	
	/**
	 * 來源頁面
	 */
	protected String sourcePage = null;
	
	private boolean firstResume = true;
	
	/**
	 * Handles the deleteBookmark result. Its onError drops selectedCoupon from the adapter, and
	 * onSuccess2 only refreshes the adapter, so the loaded rows stay.
	 */
	ResultListener callback = new ResultListener() {

		@Override
		public void onError(String data) {

			adapter.removeCoupon(selectedCoupon);
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onSuccess2(Object result) {
			adapter.notifyDataSetChanged();
		}
	};
	/**
	 * Current list request. cancelLoad cancels it before each new load, and the callbacks set it
	 * to null when the request ends.
	 */
	protected ApiTask dataTask;

	@Override
	public void onCreate(Bundle arg0, int arg1, String arg2) {
		super.onCreate(arg0, arg1, arg2);
		initViews();
	}

	public void onCreate(Bundle savedInstanceState) {
		// Uses coupon_main as the layout, then finds and wires the views.
		super.onCreate(savedInstanceState, R.layout.coupon_main, null);
		initViews();
	}

	protected void onPause() {
		super.onPause();

	}

	protected void onDestroy() {
		super.onDestroy();
		// Both tasks are reset and cancelled so that no result arrives after the activity is gone.
		if (redeemTask != null && redeemTask instanceof ApiGetTask) {
			((ApiGetTask) redeemTask).reset();
			redeemTask.cancel(true);
			redeemTask = null;
			Log.i(TAG, "CouponListActivityonDestroy---releaseTaskData");
		}
		if (dataTask != null && dataTask instanceof ApiGetTask) {
			((ApiGetTask) dataTask).reset();
			dataTask.cancel(true);
			dataTask = null;
			Log.i(TAG, "CouponListActivityonDestroy---releaseTaskData");
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// The loading animation runs only while the window has focus; it stops when focus is lost.
		if (hasFocus) {
			windowFocused = true;
			if (loadingAnimation != null) {
				loadingAnimation.start();
			}
		} else {
			if (loadingAnimation != null) {
				loadingAnimation.stop();
			}
		}
	}

	// Protected Interface Methods
	protected void onFreeTabSelected() {

	}

	protected void onPaidTabSelected() {

	}

	/**
	 * Creates the adapter with no coupons, wires the tabs, list and loading views, and reads
	 * key_from_page before sending the search and page-view events. The list itself is first
	 * loaded by onResume, not here.
	 */
	protected void initViews() {
		// listview setting
		listLayout = (RelativeLayout) findViewById(R.id.coupon_list);
		this.adapter = new CouponListAdapter(this, null);
		couponCountLabel = (TextView) findViewById(R.id.coupon_num_label);
		// For these region codes, only MyCouponListActivity shows the settings tab header. Other
		// classes hide it and set the count label's top margin to header_height, which takes
		// effect only when its layout params are RelativeLayout params.
		if(AppConfig.currentRegion.equals("sg")||AppConfig.currentRegion.equals("th")||AppConfig.currentRegion.equals("id")||AppConfig.currentRegion.equals("tw")||AppConfig.currentRegion.equals("ph")||AppConfig.currentRegion.equals("my")||AppConfig.currentRegion.equals("in"))
		{
			if(getClass().equals(MyCouponListActivity.class)){
			 
					findViewById(R.id.setting_tab_header).setVisibility(View.VISIBLE);
				
			}else{
					findViewById(R.id.setting_tab_header).setVisibility(View.GONE);
					ViewGroup.LayoutParams params = couponCountLabel.getLayoutParams();
					if (params instanceof RelativeLayout.LayoutParams) {
						((RelativeLayout.LayoutParams) params).topMargin = Math.round(getResources().getDimension(R.dimen.header_height));
					}
			}
		}
		freeTab = (TextView) findViewById(R.id.coupon_btn_free);
		freeTab.setClickable(true);
		freeTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "coupon.onClick");
				// Only a switch away from the paid tab resets paging and reloads. Tapping the tab
				// that is already selected just restyles both tabs and calls the hook.
				if (isFreeTab == false) {
					pageNo = 1;
					if (couponList != null) {
						couponList.clear();
					}
					isFreeTab = true;
					reloadList();
					
					// The event is sent only when sourcePage is value_my_coupon_page.
					if("value_my_coupon_page".equals(sourcePage)){
						GaManager.getInstance().sendEvent(CouponListActivity.this, "Coupon Related", "or.coupon.favorites.bookmark", new HashMap<String,String>());
					}
				}
				if (freeTab != null) {
					freeTab.setBackgroundResource(R.drawable.wood_bar_bg_two_tab_on);
					freeTab.setSelected(true);
				}
				if (paidTab != null) {
					paidTab.setBackgroundResource(R.color.transparent);
					paidTab.setSelected(false);
				}
				onFreeTabSelected();

			}
		});
		freeTab.setSelected(true);
		paidTab = (TextView) findViewById(R.id.coupon_btn_paid);
		paidTab.setClickable(true);
		paidTabListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "voucher.onClick");
				// Mirrors the free tab: a reload happens only when switching away from the free
				// tab.
				if (isFreeTab == true) {
					pageNo = 1;
					if (couponList != null) {
						couponList.clear();
					}
					isFreeTab = false;
					reloadList();
					if("value_my_coupon_page".equals(sourcePage)){
						GaManager.getInstance().sendEvent(CouponListActivity.this, "Coupon Related", "or.coupon.favorites.purchased ", new HashMap<String,String>());
					}
				}
				if (paidTab != null) {
					paidTab.setBackgroundResource(R.drawable.wood_bar_bg_two_tab_on);
					paidTab.setSelected(true);
				}
				if (freeTab != null) {
					freeTab.setBackgroundResource(R.color.transparent);
					freeTab.setSelected(false);
				}
				onPaidTabSelected();
			}
		};
		paidTab.setOnClickListener(paidTabListener);

		listView = (ListView) findViewById(R.id.coupon_listview);
		if (listView != null) {
			listView.setDividerHeight(0);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Coupons with isGuest "0" need a login. Without one, the coupon is kept in
					// selectedCoupon, which the 1007 branch of onActivityResult opens, and the
					// login screen is shown instead of the detail.
					Coupon coupon = (Coupon) adapter.getItem(position);
					if (coupon != null) {
						if(!StringUtils.isEmpty(coupon.isGuest)&&coupon.isGuest.equals("0")){
							if (!DataManager.isLoggedIn()) {
								selectedCoupon = coupon;
								showLogin();
								return;
							}
						}
						
						GaManager.getInstance().sendView(CouponListActivity.this, "", GaManager.getInstance().prefixWithRegion(".Coupon." + coupon.couponId), new HashMap<String,String>());
						
						Intent intent = new Intent(CouponListActivity.this,
								CouponDetailActivity.class);
						Bundle data = new Bundle();
						data.putParcelable("coupon_detail", coupon);
						data.putBoolean("is_my_coupon",
								adapter.isMyCouponMode());
						intent.putExtras(data);
						startActivity(intent);
						afterStartActivity();

					}
				}

			});
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				// Updated on every scroll callback and read only when the scroll state changes.
				boolean isScrollAtEnd = false;

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					// True once the last item is visible; for example, first item 15 plus 5
					// visible out of 20 items. An empty list never counts as the end.
					if (firstVisibleItem + visibleItemCount >= totalItemCount
							&& totalItemCount > 0) {
						isScrollAtEnd = true;
					} else {
						isScrollAtEnd = false;
					}
				}

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
					// loadmore
					if (isScrollAtEnd && !isLoadingMore) {
						isLoadingMore = true;
						loadMore();
					}
				}

			});
		}
		noResultLayout = (RelativeLayout) findViewById(R.id.coupon_no_result);
		loadingLayout = (RelativeLayout) findViewById(R.id.coupon_loading);
		loadingImage = (ImageView) findViewById(R.id.coupon_loading_img);
		if (loadingImage != null) {
			// The image's drawable must be an AnimationDrawable. It is set to loop, and
			// onWindowFocusChanged starts and stops it.
			loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
			loadingAnimation.setOneShot(false);
		}
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			fromPage = bundle.getString("key_from_page");
		}
	
		firstResume = true;
		
		trackSearch();
		//GA view
		GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".Coupon"), new HashMap<String,String>());
		
	}
	
	private void trackSearch() {
		// Sends the search event only when GaApiManager treats fromPage as an index page. The
		// event is tagged with page 1 and with fromPage as sr.
		if(GaApiManager.getInstance().isIndexPage(fromPage)){
			HashMap<String,String> map = new HashMap<String,String>();
			map.put("Page", "1");
			map.put("sr", fromPage);
			
			GaManager.getInstance().sendEvent(this, "Coupon Related", "or.search.coupon", map);
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		if(firstResume){
			firstResume = false;
		}
		if (skipAutoSelect) {
			return;
		}
		if (!tabSelectedOnce) {

			// The first load either goes straight to reloadList for the free tab, or goes through
			// the paid tab's click so its flag change, styles and reload happen together.
			if (!selectPaidTab) {
				reloadList();
			} else {
				paidTab.performClick();
			}
			tabSelectedOnce = true;
		}

		LogUtils.logDebug("isNeedSelectTabTwo "
				+ PushService.getInstance().isNeedSelectTabTwo());
		// Checked on every resume, so while PushService asks for tab two the paid tab listener
		// runs each time. It reloads only if the free tab was showing.
		if (PushService.getInstance().isNeedSelectTabTwo()) {
			if (paidTabListener != null && paidTab != null) {
				paidTabListener.onClick(paidTab);
			}
		}
	}

	/**
	 * 顯示加載動畫
	 */
	protected void showLoading() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隱藏加載動畫
	 */
	protected void hideLoading() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 繼續加載更多
	 */
	protected void loadMore() {
		// Requests the next page only when no request is running and fewer items than totalCount
		// are loaded. For example, itemCount 20 of totalCount 45 moves pageNo from 1 to 2. Unlike
		// reloadList, it keeps couponList and does not show the loading view.
		if (noResultLayout != null) {
			noResultLayout.setVisibility(View.GONE);
		}
		if (!isPageLoading && itemCount != totalCount) {
			pageNo++;
			isPageLoading = true;
			if (searchKey == null) {
				searchKey = "";
			}

			cancelLoad();
			startLoad();
		}
	}

	/**
	 * 刷新
	 */
	protected void reloadList() {
		// Hands the cleared list to the adapter before requesting page 1, so old rows disappear
		// while the new page loads. The adapter's loading state is turned back on in case the
		// previous list had reached its end.
		if (noResultLayout != null) {
			noResultLayout.setVisibility(View.GONE);
		}
		pageNo = 1;
		if (couponList != null) {
			couponList.clear();
		}
		if (adapter != null) {
			adapter.setCoupons(couponList);
		}

		if (searchKey == null) {
			searchKey = "";
		}
		isPageLoading = true;
		if (adapter != null) {
			adapter.setLoadingEnabled(true);
		}
		showLoading();
		cancelLoad();
		startLoad();
	}

	/**
	 * 取消加載
	 */
	protected void cancelLoad() {
		if (dataTask != null) {
			dataTask.cancel(true);
		}
	}

	/**
	 * 開始加載
	 */
	protected void startLoad() {
		// Passes this activity as the listener, so the result arrives in onError or onSuccess2.
		dataTask = CouponManager.getCouponList(this, pageNo, isFreeTab,
				searchKey, false, this);
	}

	/**
	 * 獲取couponList
	 */
	protected List<Coupon> parseCouponList(String jsonData) {
		return CouponManager.parseCouponList(jsonData);
	}

	/**
	 * 獲取couponinfo
	 */
	protected CouponListResult parsePageInfo(String jsonData) {
		return CouponManager.parseCouponPage(jsonData);
	}

	/**
	 * 加載優惠券成功回調
	 */
	@Override
	public void onError(String data) {
		// Handles the list response. The loading state is cleared first, then non-empty data is
		// appended to couponList rather than replacing it, which is how pages from loadMore add
		// up.
		isPageLoading = false;
		dataTask = null;
		isLoadingMore = false;
		hideLoading();

		List<Coupon> coupons = parseCouponList(data);
		if (coupons != null && coupons.size() != 0) {
			Log.d(TAG, "onPostExecuteCallback:count:" + coupons.size());

			couponList.addAll(coupons);
			Log.d(TAG, "updateList");
			adapter.setCoupons(couponList);
			CouponListResult pageInfo = this.parsePageInfo(data);
			if (pageInfo != null) {
				if (!StringUtils.isEmpty(pageInfo.page)) {
					String pageNoText = pageInfo.page;
					try {
						// The server's page number replaces pageNo, so the next loadMore continues
						// from it. A value that cannot be parsed keeps the current pageNo.
						pageNo = Integer.parseInt(pageNoText);
					} catch (NumberFormatException ex) {
					}
				}
			}

			if (this.couponCountLabel != null) {
				String count = "";
				String template = getResources().getString(
						R.string.coupon_show_count);
				try {
					int pageCount = 0;
					int pageIndex = 0;
					int pageSize = 0;
					int posStart = 0;
					int posEnd = 0;
					// This local shadows the totalCount field; the field is set from it below.
					int totalCount = 0;
					if (pageInfo != null) {
						if (!StringUtils.isEmpty(pageInfo.count)) {
							pageCount = Integer.parseInt(pageInfo.count);
						}
						if (!StringUtils.isEmpty(pageInfo.total)) {
							totalCount = Integer.parseInt(pageInfo.total);
						}
						if (!StringUtils.isEmpty(pageInfo.page)) {
							pageIndex = Integer.parseInt(pageInfo.page);
						}
						if (!StringUtils.isEmpty(pageInfo.limit)) {
							pageSize = Integer.parseInt(pageInfo.limit);
						}
						// posEnd is the position of the last item loaded so far. For example, page
						// 3 with limit 20 and 5 items gives (3 - 1) * 20 + 1 + 5 - 1 = 45, shown
						// as 1 to 45 of the total.
						posStart = 1;
						posEnd = (pageIndex - 1) * pageSize + posStart
								+ pageCount - 1;
						this.pageStart = posStart;
						this.itemCount = posEnd;
						this.totalCount = totalCount;

						count = String.format(template, posStart, posEnd,
								totalCount);
					} else {
						this.pageStart = 0;
						this.itemCount = 0;
						this.totalCount = 0;
						count = String.format(template, this.pageStart,
								this.itemCount, this.totalCount);
					}

					// Turns off the adapter's loading state once everything is loaded or the page
					// came back empty, for example 45 of 45. Without page info both values are 0,
					// so it also turns off. If any field fails to parse, this check is skipped and
					// the label gets empty text.
					if (this.itemCount >= totalCount || pageCount == 0) {
						adapter.setLoadingEnabled(false);
					}
				} catch (NumberFormatException ex) {
				}
				this.couponCountLabel.setText(count);
			}

			hideLoading();
			adapter.notifyDataSetChanged();
			if (noResultLayout != null) {
				// In this branch coupons is non-empty, so this hides the no-result view.
				noResultLayout.setVisibility(coupons == null
						|| coupons.size() == 0 ? View.VISIBLE : View.GONE);
			}

		} else {
			// No coupons were parsed. The no-result view is shown and couponList is left as it
			// was. The paging counters and the label drop to zero only when the count label
			// exists.
			if (noResultLayout != null) {
				noResultLayout.setVisibility(coupons == null
						|| coupons.size() == 0 ? View.VISIBLE : View.GONE);

			}
			if (this.couponCountLabel != null) {
				String count = "";
				String template = getResources().getString(
						R.string.coupon_show_count);
				this.pageStart = 0;
				this.itemCount = 0;
				this.totalCount = 0;
				count = String.format(template, this.pageStart, this.itemCount,
						this.totalCount);
				this.couponCountLabel.setText(count);
			}
		}

		
		
	}

	/**
	 * 加載優惠券失敗回調
	 */
	@Override
	public void onSuccess2(Object data) {
		// Clears the loaded rows, empties the list shown by the adapter and shows the no-result
		// view.
		isPageLoading = false;
		dataTask = null;
		isLoadingMore = false;
		hideLoading();
		couponList.clear();
		adapter.notifyDataSetChanged();
		if (noResultLayout != null) {
			noResultLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View getContentView() {
		return this.listLayout;
	}

	@Override
	protected void reload() {

	}

	@Override
	public void onHeaderImageButtonClicked(int focusIndex) {

		GaManager.getInstance().sendEvent(CouponListActivity.this, "Coupon Related", "or.search.coupon.filter.select", new HashMap<String,String>());
		GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion("." + getPageName() + ".filters"), new HashMap<String,String>());
		
		// Opens the search screen with the current key; its result comes back as request 3001
		// below.
		Intent intent = new Intent(CouponListActivity.this,
				CouponSearchActivity.class);
		Bundle data = new Bundle();
		data.putString("search_key", this.searchKey);
		intent.putExtras(data);
		startActivityForResult(intent, 3001);
		afterStartActivity();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result leaves the key and list unchanged. An empty key still reloads, but skips
		// the search event and the ad update.
		if (requestCode == 3001) {
			if (data != null) {
				GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion("." + getPageName() + ".SR1" + ".refined"), new HashMap<String,String>());
				this.searchKey = data.getStringExtra("search_key");
				if (!StringUtils.isEmpty(searchKey)) {
					SearchConditionObject searchObj = GaApiManager.getInstance().parseSearchParams(searchKey);
					HashMap<String,String> eventMap = new HashMap<String,String>();
					eventMap.put("AmtID", searchObj.getAmountId());
					eventMap.put("CsnID", searchObj.getCuisineId());
					eventMap.put("DishID", searchObj.getDishId());
					eventMap.put("DistID", searchObj.getDistrictId());
					eventMap.put("TM", searchObj.getTimeMode());
					eventMap.put("Keywords", searchObj.getKeywords());
					eventMap.put("WhereKey", "");
					eventMap.put("WhatKey", "");
					eventMap.put("Page", this.pageNo+"");
					eventMap.put("CpnFree", "");
					eventMap.put("CpnPaid", "");
					GaManager.getInstance().sendEvent(CouponListActivity.this, "Coupon Related", "or.search.coupon.filter.sr1", eventMap);
					
					if (this.adapter != null) {
						// Ads are cleared and requested again with the parsed search conditions
						// before the reload.
						this.adapter.clearAds();
						this.adapter.setAdRequest(searchObj);
					}
				}
				
				reloadList();
			}
		} else if (requestCode == 1007 && resultCode == Activity.RESULT_OK) {
			// Opens the detail for selectedCoupon, the coupon stored when the item click required
			// a login.
			Intent intent = new Intent(this, CouponDetailActivity.class);
			Bundle param = new Bundle();
			param.putParcelable("coupon_detail", selectedCoupon);
			param.putBoolean("is_my_coupon", adapter.isMyCouponMode());
			intent.putExtras(param);
			startActivity(intent);
			afterStartActivity();
		} else if (requestCode == 1022) {
			// Null data counts as no button pressed. A value of 1 deletes selectedCoupon's
			// bookmark, and callback then removes it from the list.
			int result = data == null ? 0 : data.getIntExtra(
					"AlertPopupActivityBtnPressResult",
					0);
			if (result == 1) {
				redeemTask = CouponManager.deleteBookmark(this,
						selectedCoupon.couponId, callback);
				adapter.notifyDataSetChanged();
			}

		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void finish() {
		SearchManager.getInstance().setSearchState(null);
		super.finish();
		afterFinish();
	}
	
	private String getPageName(){
		String pageName= "Hot Offers";
		return pageName;
	}
}
