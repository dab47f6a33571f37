/*
 * Runs a restaurant list screen whose subclasses supply the adapter, the paging requests, the tab
 * behaviour and the click handling through the abstract hooks. Each loaded page flows through the
 * ResultListener callbacks. applyPagination updates the page counters. filterClosed moves closed
 * restaurants into closedItems behind a toggle row. The list can then show them again. Scrolling
 * to the bottom calls loadMore, which asks the subclass for the next page only while the adapter
 * shows its loading row. Clicks, the overview and the map all read a combined copy of the list
 * that has ads, hidden rows and toggle rows removed.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.map.RestaurantListOnMapActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.CountedName;
import unnamed.PopupLauncher;
import unnamed.AppConfig;
import unnamed.MapUtils;
import unnamed.BannerInfo;
import unnamed.ClosedRestaurantToggle;
import unnamed.CouponListResult;
import unnamed.GaManager;
import unnamed.PreferenceParser;
import unnamed.ApiTask;
import unnamed.ResultListener;
import unnamed.ItemRecord;
import unnamed.RestaurantListAdapter;
import unnamed.CouponParser;
import unnamed.SearchManager;
import unnamed.SettingsStore;
import unnamed.SponsorChain;
import unnamed.StringUtils;
import unnamed.UrlEncoder;

public abstract class RestaurantListBaseActivity extends AndroidProjectFrameworkActivity implements ResultListener{
	protected final String tag = "RestaurantListBaseActivity";
	/**
	 * One-based index of the selected tab, compared in onTabButtonClicked so that re-clicking the
	 * current exclusive tab does nothing.
	 */
	int currentTab = 1;
	private RelativeLayout mainLayout;
	protected boolean aeOnly = false;
	protected ListView listView;
	protected RestaurantListAdapter adapter;
	protected ApiTask task;
	/**
	 * Open restaurants, plus any ad and toggle rows the adapter works with; closed ones are parked
	 * in closedItems until the user reveals them.
	 */
	protected List<ItemRecord> items = new ArrayList<ItemRecord>();
	protected List<ItemRecord> closedItems = new ArrayList<ItemRecord>();
	protected boolean requesting = false;
	protected String keyword = "";
	protected String sortOrder = "";
	/**
	 * amountFirst and amountSecond form the "from–to" result range sent to the map;
	 * applyPagination recomputes them.
	 */
	protected int amountFirst = 1;
	protected int amountSecond = 0;
	/**
	 * Number of the next page to fetch; 1 means nothing has been loaded yet, and onError loads the
	 * header banner only then.
	 */
	protected int amountMax = 1;
	protected boolean shallLoadMore = true;
	protected View emptyView;
	protected RestaurantListRMSView rmsHeader;
	public int listType;
	protected Intent mapIntent;
	private RelativeLayout loadingLayout;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation = null;
	private boolean hasFocus = false;
	private boolean reservedState = false;
	/**
	 * Set while tabs are being built or toggled, so that setChecked calls made from code re-enter
	 * the checked-change listener but are ignored.
	 */
	private boolean tabSwitching = false;
	/**
	 * URL held between the external-browser alert and onActivityResult, where it is opened after
	 * the user confirms.
	 */
	private String externalUrl = null;
	protected BannerInfo headerInfo = null;
	public boolean hasMore = true;
	protected boolean loadingMore = false;
	private boolean reservedOption = false;

	// Header
	protected LinearLayout tabHeader;
	protected WebView headerWebView;
	protected RelativeLayout headerLoadingLayout;
	protected ToggleButton tabButton1;
	protected ToggleButton tabButton2;
	protected ToggleButton tabButton3;
	protected ImageView tabDivider1;
	protected ImageView tabDivider2;
	private ItemRecord selectedItem;
	/**
	 * Position of the clicked row. getCurrentList remaps it to that record's index in the filtered
	 * list, or -1 if the record was filtered out.
	 */
	protected int currentPage;
	protected boolean showingClosed = false;
	protected String sourcePage = null;
	protected String fromPage = null;
	protected RelativeLayout noResultLayout;
	private boolean firstLoad = true;
	protected boolean preferClosed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.restaurant_main, null);
		// Setup tabs
		setupTabs();
		// Setup body
		mainLayout = (RelativeLayout) findViewById(R.id.restaurant_main);
		listView = (ListView) findViewById(R.id.restaurant_listview);
		rmsHeader = (RestaurantListRMSView) findViewById(R.id.restaurant_rms_header);
		headerLoadingLayout = (RelativeLayout) findViewById(R.id.restaurant_header_loading);
		headerWebView = (WebView) findViewById(R.id.restaurant_header);
		headerWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.d(tag, "onPageStarted:" + url);
				// Only a tapped image link inside the banner is diverted. Other page loads
				// continue normally inside the WebView.
				WebView.HitTestResult hr = view.getHitTestResult();
				if (hr != null && hr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
					view.stopLoading();
					// The decoded form is checked as well, so an encoded "#opensafari=1" marker
					// still triggers the prompt. The null guard keeps contains() from failing when
					// decoding yields null.
					String name = UrlEncoder.decode(url);
					Log.d(tag, "onPageStarted:" + url + "|" + name);
					String regex = name == null ? "" : name;

					if (url.contains("#opensafari=1") || regex.contains("#opensafari=1")) {
						externalUrl = url;
						// Request code 1014 is matched in onActivityResult, which opens
						// externalUrl only when the alert reports button result 1.
						PopupLauncher.showAlertDialog(RestaurantListBaseActivity.this, AlertPopupActivity.AlertType.TwoBtn,
								1014, null,
								R.string.hotmob_external_browser, null,
								R.string.ok_button_title, null,
								R.string.cancel_button_title);
					}
				}
			}

			@Override
			public void onPageFinished(WebView webview, String url) {
				// The header spinner shown by loadHeaderHtml is hidden both on finish and on
				// error, so it never stays up after a failed banner load.
				headerLoadingLayout.setVisibility(View.GONE);
				 super.onPageFinished(webview, url);
			}
			
			@Override
			public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
				headerLoadingLayout.setVisibility(View.GONE);
				super.onReceivedError(webview, errorCode, description, failingUrl);
			}
		});
		adapter = createAdapter();
		if (listView != null) {
			listView.setDividerHeight(0);

			if (adapter != null) {
				listView.setAdapter(adapter);
			}
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						int position, long id) {
					view.setSelected(true);
					// The row comes from the adapter, so the position includes ad and toggle rows,
					// not just restaurants.
					selectedItem = (ItemRecord) adapter.getItemAt(position);
					if (selectedItem != null) {
						if (selectedItem instanceof CountedName) {
							// Ads
						} else if (selectedItem instanceof ClosedRestaurantToggle) {
							// Closed item
							ClosedRestaurantToggle closedItem = (ClosedRestaurantToggle) selectedItem;
							closedItem.toggle();
							// With closed rows expanded and more pages pending, the loading row is
							// shown again; collapsing hides it, so paging cannot append beneath
							// the hidden closed block.
							showingClosed =  closedItem.isExpanded();
							if(showingClosed && hasMore)
							{
								createAdapter().setShowLoading(true);
							}
							else
							{
								createAdapter().setShowLoading(false);
							}
							updateList(items, ((ClosedRestaurantToggle) selectedItem).isExpanded());
						} else {
							// Stored before getCurrentList runs, which translates it from an
							// adapter position into an index in the filtered list.
							currentPage = position;
							if (!selectedItem.flagged) {
								onRestaurantClicked(selectedItem);
							} else {
								HashMap<String, String> gaForOrderBv = new HashMap<String, String>();
								gaForOrderBv.put("POIID", selectedItem.code);
								GaManager.getInstance().sendEvent(
										RestaurantListBaseActivity.this,
										"SR2 related",
										"or.poi.get-details.feature",
										gaForOrderBv);
								if (selectedItem.hidden) {
									// Hidden flagged rows are treated as sponsor chains;
									// openChainSearch casts selectedItem to SponsorChain.
									openChainSearch();
								} else {
									onRestaurantClicked(selectedItem);
								}
							}
						}
					}

				}
			});

			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				boolean atBottom = false;

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {

					// For example, rows 40–49 visible out of 50 gives 40 + 10 >= 50, so the list
					// counts as at the bottom; an empty list never does.
					if ((firstVisibleItem + visibleItemCount) >= totalItemCount
							&& totalItemCount > 0) {
						atBottom = true;
					} else {
						atBottom = false;
					}
				}

				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
					// Fires on every scroll-state change while at the bottom; loadingMore keeps a
					// second request from starting while one is still in flight.
					if (atBottom && !loadingMore) {
						loadMore();
					}
				}
			});
		}
		loadingLayout = (RelativeLayout) findViewById(R.id.restaurant_loading);
		loadingImage = (ImageView) findViewById(R.id.restaurant_loading_img);
		noResultLayout = (RelativeLayout) findViewById(R.id.restaurant_no_result);

		if (loadingImage != null) {
			loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
			// Makes the spinner loop; onWindowFocusChanged starts and stops it with window focus.
			loadingAnimation.setOneShot(false);
		}
		// Subclass extras are read before resetList, because resetList checks shallLoadMore to
		// decide whether to show the adapter's loading row.
		loadFromBundle(getIntent().getExtras());
		resetList();
		firstLoad = true;
	}

	protected abstract int getTabCount();

	protected abstract boolean isTabExclusive();

	protected abstract RestaurantListAdapter createAdapter();

	protected abstract boolean hasSearchBar();

	protected abstract boolean supportsSort();

	protected abstract void resetPaging();

	protected abstract void requestNextPage();

	protected abstract boolean hasFilter();

	protected abstract void showResult(String result);

	protected abstract String getPageName();

	protected abstract void onTabSelected(int tab);

	protected abstract void loadFromBundle(Bundle savedInstanceState);

	protected abstract void onRestaurantClicked(ItemRecord selectedItem);

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			this.hasFocus = true;
			if (loadingAnimation != null) {
				loadingAnimation.start();
			}
		} else {
			if (loadingAnimation != null) {
				loadingAnimation.stop();
			}
		}
		final long WAITING_TIME = 1000;

		// Every focus change schedules a redraw of the whole screen one second later through the
		// inherited handler.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mainLayout.invalidate();
			}

		}, WAITING_TIME);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (firstLoad) {
			firstLoad = false;
		}
		// A load-more that was still marked as running when the screen resumed is retried.
		// requesting is cleared first so the subclass request is not skipped as a duplicate.
		if (loadingMore) {
			requesting = false;
			loadMore();
		}
		// Registers this screen by identity hash with the coupon parser; onDestroy removes the
		// same key.
		CouponParser.getInstance().selectRequest(MapUtils.identityHashOf(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (headerWebView != null) {
			// The banner WebView is destroyed before the activity's own teardown.
			headerWebView.destroy();
		}
		super.onDestroy();
		// The pending task is released and cancelled only when it is an ApiTask.
		if (task != null && task instanceof ApiTask) {
			((ApiTask) task).reset();
			task.cancel(true);
			task = null;
			Log.i(tag, "RestaurantListBaseActivityonDestroy---releaseTaskData");
		}
		CouponParser.getInstance().removeRequest(MapUtils.identityHashOf(this));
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

	protected void setupTabs() {
		// Covers the setChecked(false) calls in updateTabTitles, which would otherwise reach
		// onTabButtonClicked through the button listeners.
		tabSwitching = true;
		tabHeader = (LinearLayout) this.findViewById(R.id.restaurant_tab_header);
		if (getTabCount() == 0) {
			if (tabHeader != null) {
				tabHeader.setVisibility(View.GONE);
			}
		} else {
			tabButton1 = (ToggleButton) this.findViewById(R.id.restaurant_btn_1);
			setupTabButton(tabButton1, 1);
			tabButton2 = (ToggleButton) this.findViewById(R.id.restaurant_btn_2);
			setupTabButton(tabButton2, 2);
			tabButton3 = (ToggleButton) this.findViewById(R.id.restaurant_btn_3);
			setupTabButton(tabButton3, 3);
			tabDivider1 = (ImageView) this.findViewById(R.id.restaurant_btn_dvdr_1);
			tabDivider2 = (ImageView) this.findViewById(R.id.restaurant_btn_dvdr_2);
			
			// Each listed region gets 16sp tab text; any other region keeps the size set in the
			// layout.
			if (AppConfig.currentRegion.equals("th")){
				tabButton1.setTextSize(16);
				tabButton2.setTextSize(16);
				tabButton3.setTextSize(16);
		    }else if (AppConfig.currentRegion.equals("sg")){
		    	tabButton1.setTextSize(16);
				tabButton2.setTextSize(16);
				tabButton3.setTextSize(16);
		    }else if (AppConfig.currentRegion.equals("tw")){
		    	tabButton1.setTextSize(16);
				tabButton2.setTextSize(16);
				tabButton3.setTextSize(16);
		    } else if (AppConfig.currentRegion.equals("ph")){
		    	tabButton1.setTextSize(16);
				tabButton2.setTextSize(16);
				tabButton3.setTextSize(16);
		    } else if (AppConfig.currentRegion.equals("in")){
		    	tabButton1.setTextSize(16);
				tabButton2.setTextSize(16);
		    	tabButton3.setTextSize(16);
		    }
			updateTabTitles();
		}
		// Update divider pictures
		switch (getTabCount()) {
		case 1:
			// No dividers
			break;
		case 2:
		case 3:
			showTabDividers(getTabCount());
			break;
		default:
			break;
		}

		tabHeader.setBackgroundResource(R.drawable.sr1_wood_bar);
		tabSwitching = false;
	}

	protected void showTabDividers(int count) {
		// The divider fields are only assigned when getTabCount() is not zero, which this branch
		// depends on.
		if (count >= 2) {
			tabDivider1.setVisibility(View.VISIBLE);
		}

		if (count >= 3) {
			tabDivider2.setVisibility(View.VISIBLE);
		}
	}

	protected boolean isTabChecked(int tab) {
		switch (tab) {
		case 1:
			return isButtonChecked(tabButton1);
		case 2:
			return isButtonChecked(tabButton2);
		case 3:
			return isButtonChecked(tabButton3);
		}
		return false;
	}

	protected boolean isButtonChecked(ToggleButton tb) {
		return tb != null ? tb.isChecked() : false;
	}

	private void setupTabButton(ToggleButton tb, final int tabIndex) {
		if (tb != null) {
			// Buttons past the subclass's tab count are hidden, so a two-tab screen never shows
			// the third button.
			if (getTabCount() >= tabIndex) {
				tb.setClickable(true);
				tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						log(tag, "onCheckedChanged:" + tabIndex);
						onTabButtonClicked(tabIndex);
					}
				});
			} else {
				tb.setVisibility(View.GONE);
			}
		}
	}

	protected void onTabButtonClicked(int tab) {
		// The guard is set before any setChecked call below. The listener callbacks those calls
		// trigger return at once, and the finally block clears it even on the early return.
		if (!tabSwitching) {
			log(tag, "onTabButtonClicked:" + tab);
			tabSwitching = true;
			try {
				// In exclusive mode the chosen button is forced on and the others off. Clicking
				// the active tab therefore re-checks it instead of leaving no tab selected.
				if (isTabExclusive()) {
					log(tag, "isTabExclusive=true");
					if (tabButton1 != null && tab != 1) {
						tabButton1.setChecked(false);
					}

					if (tabButton2 != null && tab != 2) {
						tabButton2.setChecked(false);
					}

					if (tabButton3 != null && tab != 3) {
						tabButton3.setChecked(false);
					}
					switch (tab) {
					case 1:
						if (tabButton1 != null) {
							tabButton1.setChecked(true);
						}
						log(tag, "firstBtnChecked");
						break;
					case 2:
						if (tabButton2 != null) {
							tabButton2.setChecked(true);
						}
						log(tag, "secondBtnChecked");
						break;
					case 3:
						if (tabButton3 != null) {
							tabButton3.setChecked(true);
						}
						log(tag, "thirdBtnChecked");
						break;
					}

					// Re-clicking the tab that is already current only restores its checked state
					// and does not reload.
					if (currentTab == tab) {
						return;
					}
				}

				// Non-exclusive tabs reach this on every check or uncheck, so onTabSelected must
				// read isTabChecked to learn the new state.
				currentTab = tab;
				onTabSelected(tab);

			} finally {
				tabSwitching = false;
			}
		}
	}

	protected void updateTabTitles() {
		// The stored region code is parsed as an int. A missing or unparsable value gives -1,
		// which gives empty titles for "hk".
		int currentRegion = PreferenceParser.parseIntOrDefault(
				SettingsStore.getCurrentRegion(), -1);
		if (tabButton1 != null) {
			log(tag, "setTabTitle:firstBtn");
			String title = "";
			// For "hk" the three titles shift with the code. For example, CODE_B (1) gives
			// booking, open late and VIP room, while CODE_A gives coupon, booking and award or
			// finalist.
			if (AppConfig.currentRegion.equals("hk")) {
				switch (currentRegion) {
				case Codes.CODE_A:
					title = this.getResources().getString(
							R.string.wood_bar_coupon);
					break;
				case Codes.CODE_B:
					title = this.getResources().getString(
							R.string.wood_bar_booking);
					break;
				case Codes.CODE_C:
					title = this.getResources().getString(
							R.string.wood_bar_open_late);
					break;
				default:
					title = "";
					break;
				}
			} else {
				title = this.getResources().getString(R.string.wood_bar_coupon);
			}
			tabButton1.setTextOff(title);
			tabButton1.setTextOn(title);
			// Each button ends up unchecked after a title change, so no tab looks selected right
			// after setup.
			tabButton1.setChecked(false);
		}

		if (tabButton2 != null) {
			String title = "";

			if (AppConfig.currentRegion.equals("hk")) {
				switch (currentRegion) {
				case Codes.CODE_A:
					title = this.getResources().getString(
							R.string.wood_bar_booking);
					break;
				case Codes.CODE_B:
					title = this.getResources().getString(
							R.string.wood_bar_open_late);
					break;
				case Codes.CODE_C:
					title = this.getResources().getString(
							R.string.wood_bar_vip_room);
					break;
				default:
					title = "";
					break;
				}
			} else {
				title = this.getResources().getString(
						R.string.wood_bar_booking);
			}
			tabButton2.setTextOff(title);
			tabButton2.setTextOn(title);
			tabButton2.setChecked(false);
		}

		if (tabButton3 != null) {
			String title = "";

			if (AppConfig.currentRegion.equals("hk")) {
				switch (currentRegion) {
				case Codes.CODE_A:
					// Award status "10" switches the third "hk" tab title to finalist; any other
					// status shows the award title.
					if (SettingsStore.getRegionAwardStatus()
							.equals("10")) {
						title = this.getResources().getString(R.string.wood_bar_finalist);
					}else {
						title = this.getResources().getString(R.string.wood_bar_award);
					}
					break;
				case Codes.CODE_B:
					title = this.getResources().getString(
							R.string.wood_bar_vip_room);
					break;
				case Codes.CODE_C:
					title = this.getResources().getString(R.string.wood_bar_24hours);
					break;
				default:
					title = "";
					break;
				}
			} else {
				title = this.getResources().getString(R.string.wood_bar_award);
			}
			tabButton3.setTextOff(title);
			tabButton3.setTextOn(title);
			tabButton3.setChecked(false);
		}
	}

	protected void openOverview(ItemRecord selectedItem) {
		Intent i = new Intent(this, OverviewViewActivity.class);
		Bundle b = new Bundle();
		b.putString("poiId", selectedItem.code);
		b.putString("title", selectedItem.getNameAddress());
		if (this.getClass().equals(AmericanExpressActivity.class)
				|| this.getClass().equals(AmericanExpressNearbyListActivity.class) || (this instanceof NearbyListActivity && this.aeOnly)) {
			b.putBoolean("ae", true);
		}
		// Called before currentPage is written to the bundle, because getCurrentList remaps
		// currentPage into the filtered list the overview receives.
		List<ItemRecord> tempRestaurantList = getCurrentList();
		if (tempRestaurantList != null) {

			// The cast holds because getCurrentList builds an ArrayList.
			ArrayList<ItemRecord> listToSend = (ArrayList<ItemRecord>) tempRestaurantList;

			b.putParcelableArrayList("restaurantList", listToSend);
			b.putInt("restaurantPosition", currentPage);
			b.putInt("listType", listType);
			// The key "currentPage" carries amountMax, the next page to fetch, so the overview can
			// keep paging where this list stopped.
			b.putInt("currentPage", amountMax);
			b.putBoolean("isLoadMore", hasMore);
			b.putString("key_from_page", fromPage);
			b.putBoolean("isClosed", selectedItem.isClosed());
			Log.d(tag, "shallLoadMore: " + shallLoadMore);
		}
		i.putExtras(b);
		startActivity(i);
		afterStartActivity();
	}

	protected void openMap(double latitude, double longitude, String title) {
		List<ItemRecord> tempRestaurantList = getCurrentList();
		if (tempRestaurantList != null) {
			// Nothing is opened when the combined list of open and closed restaurants has no rows.
			if (tempRestaurantList.size() == 0) {
				return;
			}
		} else {
			return;
		}
		GaManager.getInstance().sendView(this, "",
				GaManager.getInstance().prefixWithRegion("." + getPageName() + ".maps"),
				new HashMap<String, String>());
		mapIntent = new Intent(this, RestaurantListOnMapActivity.class);
		Bundle b = new Bundle();
		b.putString("key_from_page", fromPage);
		b.putParcelableArrayList("restaurant_list",
				(ArrayList<ItemRecord>) tempRestaurantList);
		b.putDouble("latitude", latitude);
		b.putDouble("longitude", longitude);
		b.putString("title", title);
		b.putBoolean("ae_only", aeOnly);
		// Passes the current "from–to" range computed by applyPagination, for example {1, 40}
		// after a full second page of 20.
		b.putIntArray("amount", new int[] { amountFirst, amountSecond });
		if (this.getClass().equals(AmericanExpressActivity.class)) {
			b.putBoolean("ae", true);
		} else if (this instanceof NearbyListNoUpdateActivity) {
			b.putBoolean("nearby_poi", true);
		}
		b.putInt("listType", listType);
		b.putInt("currentPage", amountMax);
		b.putBoolean("isLoadMore", hasMore);
		Log.d(tag, "shallLoadMore: " + shallLoadMore);
		mapIntent.putExtras(b);
		if (mapIntent != null) {
			startActivity(mapIntent);
		}
	}

	protected void resetList() {
		if (items != null) {
			items.clear();
		}
		// Paging restarts at the first page, and hasMore is restored so a list that ran out can
		// page again.
		amountMax = 1;
		hasMore = true;
		showLoading();
		// The adapter's loading row is what loadMore checks, so leaving it off when shallLoadMore
		// is false stops all load-more requests.
		if (adapter != null && this.shallLoadMore) {
			adapter.setShowLoading(true);
		}
		if (noResultLayout != null) {
			noResultLayout.setVisibility(View.GONE);
		}
	}

	protected void loadMore() {
		// loadingMore is set only when the adapter allows loading more. It is cleared in
		// onError and onSuccess2.
		if(adapter != null && adapter.isShowLoading()){
			loadingMore = true;
			Log.d(tag, "tryLoadMore:" + requesting);
			requestNextPage();
		}
	}

	protected void showEmptyState() {
		showLoading();
		if (noResultLayout != null) {
			noResultLayout.setVisibility(View.GONE);
		}
	}

	protected void clearItems() {
		items.clear();
	}
	@Override
	public void onError(String result) {
		hideLoading();
		headerInfo = CouponParser.parseBanners(result);
		// The banner only comes from the first page's result; later pages do not reload the
		// header.
		if(amountMax == 1){
			loadHeaderHtml();
		}
		showResult(result);
		// The no-result panel appears only when no open restaurants have been loaded at all.
		if ((items == null || items.size() == 0) && noResultLayout != null) {
			noResultLayout.setVisibility(View.VISIBLE);
			if (closedItems != null && closedItems.size() > 0) {
				// With preferClosed, the closed restaurants are shown straight away in place of
				// the empty message, and the panel stays invisible.
				if (preferClosed) {
					items.addAll(closedItems);
					closedItems.clear();
					createAdapter().insertAds(items);
					createAdapter().updateList(items);
					showingClosed = true;
					noResultLayout.setVisibility(View.INVISIBLE);
				} else {
					// Otherwise the panel changes to an "only closed" message and reveals the
					// closed restaurants when tapped.
					noResultLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							noResultLayout.setVisibility(View.GONE);
							// The closed items move into items, leaving closedItems empty.
							items.addAll(closedItems);
							closedItems.clear();
							showingClosed = true;
							createAdapter().insertAds(items);
							createAdapter().updateList(items);
						}
					});
					TextView tvTitle = (TextView) this
							.findViewById(R.id.restaurant_no_img_title);
					if (tvTitle != null) {
						tvTitle.setText(R.string.only_closed_restaurant);
					}
					TextView tvContent = (TextView) this
							.findViewById(R.id.restaurant_no_img_content);
					if (tvContent != null) {
						tvContent.setText(R.string.only_closed_restaurant_content);
						tvContent.setTypeface(null, Typeface.BOLD);
						tvContent.setTextColor(this.getResources().getColor(R.color.orange3));
						tvContent.setPadding(0, Math.round(MapUtils.dpToPx(this, 3)), 0, 0);
					}
				}
			}
		}
		// Request state is cleared on every path so the next scroll to the bottom can trigger
		// loadMore.
		requesting = false;
		task = null;
		loadingMore = false;
	}

	public void openChainSearch() {
		// The chain id comes from the clicked row's extraOne and is passed to the search screen as
		// a query fragment.
		String condition = "&chain_id=" + ((SponsorChain) selectedItem).extraOne;
		Bundle searchBundle = new Bundle();
		Intent tmpIntent = new Intent(this, SearchResultListActivity.class);
		searchBundle.putString("condition", condition);
		if (tmpIntent != null) {
			tmpIntent.putExtras(searchBundle);
			this.startActivity(tmpIntent);
			this.afterStartActivity();
		}
	}
	public void loadHeaderHtml(){
    	if(headerWebView != null){
    		headerWebView.setVisibility(View.GONE);
    	}
    	
		// The header stays hidden unless the banner has non-empty top HTML; the inline style
		// removes the body margin so the banner sits flush.
		if (headerInfo != null && !StringUtils.isEmpty(headerInfo.topFixedHtml)) {
			Log.d("!!!!!!!", headerInfo.topFixedHtml);
			if(headerWebView != null){
				headerLoadingLayout.setVisibility(View.VISIBLE);
				headerWebView.setVisibility(View.VISIBLE);
				headerWebView.loadDataWithBaseURL(null, "<style type=\"text/css\">body{ margin:0; }</style>" + headerInfo.topFixedHtml, null, "utf-8",
						null);
			}
		}
    }
	
	protected void applyPagination(CouponListResult pageInfo) {
		if(pageInfo != null){
			if (!StringUtils.isEmpty(pageInfo.page)){
				String pageNo = pageInfo.page;
				try{
					// The next page is the reported page plus one. An unparsable page number
					// leaves amountMax unchanged.
					amountMax = Integer.parseInt(pageNo) + 1;
				}catch (NumberFormatException e) {
				}
			}
			
			int pageIndex = 0;
			int dataPerPageInt = 0;
			try{
				if(!StringUtils.isEmpty(pageInfo.count)){
					pageIndex = Integer
							.parseInt(pageInfo.count);
				}
				
				int currentPageInt = 0;
				if(!StringUtils.isEmpty(pageInfo.page)){
					currentPageInt = Integer
					.parseInt(pageInfo.page);
				}
				if(!StringUtils.isEmpty(pageInfo.limit)){
					dataPerPageInt = Integer
					.parseInt(pageInfo.limit);
				}
				int mAmountMax = pageIndex;
				amountFirst = 1;
				// The range end is (page − 1) × limit + count. For page 2, limit 20 and count 20
				// this gives 20 + 1 + 20 − 1 = 40.
				amountSecond = (currentPageInt - 1)
						* dataPerPageInt + 1 + mAmountMax
						- 1;
				// When neither page nor count is given, the end of the range falls back to the
				// number of loaded items.
				if(currentPageInt == 0 && mAmountMax == 0){
					amountSecond = items.size();
				}
	
				// A short page (fewer items than pageSize) or an empty one ends paging, until
				// resetList starts again at the first page.
				if (mAmountMax < dataPerPageInt
						|| mAmountMax == 0) {
					// disable load more
					hasMore = false;
					// For example, count 5 with limit 20 ends paging, and the adapter's loading
					// row is removed. A parse failure in count, page or limit skips all of this,
					// leaving the range and hasMore as they were.
					adapter.setShowLoading(hasMore);
				}
			} catch
			(NumberFormatException e) {
			e.printStackTrace();
			}
		}
	}
	
	/**
	 * Merges sponsor chains and sponsor POIs into one list; either parse may return null and is
	 * then skipped.
	 */
	protected List<ItemRecord> loadRestaurants(String result){
		List<SponsorChain> sponsorChainArray = CouponParser
				.parseSponsorChains(result);
		List<ItemRecord> sponsorPoiArray = CouponParser
				.parseSponsorPoiList(result);
		List<ItemRecord> sponsorPoiList = new ArrayList<ItemRecord>();
		if(sponsorChainArray != null){
			sponsorPoiList.addAll(sponsorChainArray);
		}
		
		if(sponsorPoiArray != null){
			sponsorPoiList.addAll(sponsorPoiArray);
		}
		int i, j, n;
		n = sponsorPoiList.size();
		// Bubble sort by ascending sortOrder, which keeps equal values in order. For example, [3,
		// 1, 2] becomes [1, 2, 3]. A pair with a null entry is left unswapped.
		for(i = 0;i<n;i++){
			for(j = 1;j<(n - i);j++){
				if(sponsorPoiList.get(j - 1) != null && sponsorPoiList.get(j) != null && sponsorPoiList.get(j - 1).sortOrder > sponsorPoiList.get(j).sortOrder){
					ItemRecord temp = sponsorPoiList.get(j - 1);
					sponsorPoiList.set(j - 1, sponsorPoiList.get(j));
					sponsorPoiList.set(j, temp);
				}
			}
		}
		return sponsorPoiList;
	}
	@Override
	public View getContentView() {
		return mainLayout;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the external-browser prompt is handled here; every other request code goes to the
		// framework.
		if (requestCode == 1014) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null
						&& data.getIntExtra(
								"AlertPopupActivityBtnPressResult", 0) == 1) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl));
					startActivity(intent);
				}
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	public void finish() {
		// The shared search state is cleared before the screen finishes; afterFinish runs only
		// after super.finish().
		SearchManager.getInstance().setSearchState(null);
		super.finish();
		afterFinish();
	}
	@Override
	public void onSuccess2(Object errorMessage) {
		hideLoading();
		requesting = false;
		task = null;
		loadingMore = false;
		if (noResultLayout != null) {
			noResultLayout.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void reload() {
		if(adapter != null){
			// Re-reads whether AE content is enabled and redraws the rows, so a settings change
			// shows without reloading.
			adapter.shouldShowAEContent = SettingsStore.hasMenuItems();
			adapter.notifyDataSetChanged();
		}
	}
	private List<ItemRecord> getCurrentList() {
		// Works on a copy, so filtering here never changes items or closedItems.
		List<ItemRecord> tempRestaurantList = new ArrayList<ItemRecord>(this.items);
		Collections.copy(tempRestaurantList, this.items);
		if (closedItems != null)
			tempRestaurantList.addAll(this.closedItems);
		ItemRecord temp = null;
		// The clicked record is captured before filtering, so its new index can be found
		// afterwards.
		if (currentPage >= 0 && currentPage < tempRestaurantList.size()) {
			temp = tempRestaurantList.get(currentPage);
		}
		// Walks backwards so removals do not shift the rows still to be checked. For example, [ad,
		// A, B] with currentPage 2 becomes [A, B] with currentPage 1.
		for (int i = tempRestaurantList.size() - 1; i >= 0; i--) {
			if (tempRestaurantList.get(i) instanceof CountedName) {
				tempRestaurantList.remove(tempRestaurantList.get(i));
			} else if (tempRestaurantList.get(i).hidden) {
				tempRestaurantList.remove(tempRestaurantList.get(i));
			} else if (tempRestaurantList.get(i) instanceof ClosedRestaurantToggle) {
				tempRestaurantList.remove(tempRestaurantList.get(i));
			}

		}
		if (temp != null)
			currentPage = tempRestaurantList.indexOf(temp);
		return tempRestaurantList;
	}
	
	private void updateList(List<ItemRecord> items, boolean showClosed) {
		if(closedItems != null){
			// Expanding appends every parked closed restaurant after the open ones and empties
			// closedItems.
			if (showClosed) {
				items.addAll(this.closedItems);
				closedItems.clear();
			} else {
				closedItems.clear();
				// Collapsing pulls only the trailing run of closed rows back out. For example, [A,
				// Bc, Cc] collects Cc, then Bc, stops at A, and the reverse restores the order
				// [Bc, Cc].
				for (int i = items.size() - 1; i >= 0; i--) {
					if (items.get(i).isClosed()) {
						closedItems.add(items.remove(i));
					} else
						break;
				}
				Collections.reverse(closedItems);
			}
			createAdapter().updateList(items);
		}
	}
	
	/**
	 * Returns null when closedItems is null, or when nothing is loaded, this page is empty and
	 * closed restaurants exist. Callers must handle that case.
	 */
	protected List<ItemRecord> filterClosed(List<ItemRecord> items) {
		if (closedItems == null) {
			return null;
		} else {
			int removeCounter = 0;
			// Every closed record is moved out, not just a trailing run, and is appended to
			// closedItems in reverse page order. For example, [A, Bc, Cc] adds Cc before Bc.
			for (int i = items.size() - 1; i >= 0; i--) {
				if (items.get(i).isClosed()) {
					closedItems.add(items.remove(i));
					removeCounter++;
				}
			}
			if (this.items.size() == 0 && items.size() == 0
					&& closedItems.size() > 0) {

				return null;
			} else if (removeCounter > 0) {
				// A page that lost any closed rows gets one toggle row at its end. While that
				// toggle is collapsed, the loading row is hidden.
				items.add(new ClosedRestaurantToggle());
				if (!showingClosed && closedItems.size() > 0)
					createAdapter().setShowLoading(false);
			}
		}
		return items;
	}

	/**
	 * Integer codes compared with the parsed region setting; updateTabTitles only uses CODE_A to
	 * CODE_C, and any other value gives empty "hk" titles.
	 */
	public interface Codes {
		int CODE_A = 0;
		int CODE_B = 1;
		int CODE_C = 2;
		int CODE_D = 3;
		int CODE_E = 4;
		int CODE_F = 5;
		int CODE_G = 6;
		int CODE_H = 7;
		int CODE_I = 8;
	}
}
