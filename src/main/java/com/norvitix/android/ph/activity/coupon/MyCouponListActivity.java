/*
 * Shows the signed-in user's saved coupons on the free tab and purchased order items on the paid
 * tab, on top of the shared list screen in CouponListActivity. The parent class drives paging and
 * calls startLoad, parseCouponList and parsePageInfo. This class picks the server call and the
 * parser from isFreeTab, so both must see the same tab for one response. onResume decides between
 * reloading, asking the user to log in, or closing. A closable message banner is shown only on the
 * free tab. onDestroy cancels any pending request.
 */
package com.norvitix.android.ph.activity.coupon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.GaManager;
import unnamed.ApiTask;
import unnamed.Coupon;
import unnamed.CouponListResult;
import unnamed.CouponManager;
import unnamed.DataManager;
import unnamed.PopupLauncher;
import unnamed.StringUtils;

public class MyCouponListActivity extends CouponListActivity {
	
	private static final int PAGE_SIZE = 10;

	protected final String tag = "CouponListActivity";
	/**
	 * Nothing in this class sets this to true; while false, every resume goes on to the login
	 * check.
	 */
	private boolean skipNextResume = false;
	private ApiTask firstTask = null, loadTask = null, moreTask = null, moreTask2 = null;
	/**
	 * Makes the first logged-out resume open the login screen, and makes any later logged-out
	 * resume close the activity.
	 */
	private boolean initialLoadDone = false;
	
	@Override
	protected void initViews() {
		super.initViews();

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Saved coupons can be deleted only on the free tab; returning false lets a long
				// press on the paid tab behave as a normal press.
				if (!isFreeTab)
					return false;
				
				Coupon coupon = (Coupon) adapter.getItem(position);
				// Kept in a field so the confirmation result, request code 1022, can act on this
				// coupon after the popup closes.
				selectedCoupon = coupon;
				if (coupon != null) {
					// show menu
					AlertDialog.Builder builder = new AlertDialog.Builder(MyCouponListActivity.this);
					builder.setItems(new String[] {getResources().getString(R.string.button_delete)}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The delete choice does not remove anything here; it only opens a
							// two-button confirmation popup.
							PopupLauncher.showAlertDialog(MyCouponListActivity.this, AlertPopupActivity.AlertType.TwoBtn, 1022, 
									null, R.string.bookmark_are_you_delete_your_book_mark, null, R.string.alert_confirm, null, R.string.alert_cancel);
							
						}
					});
					builder.create().show();
					return true;
				}
				return false;
			}
		});
				
		GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".Wallet"), new HashMap<String, String>());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.coupon_mycoupon, null);
		
		// Must run after the layout is set by super.onCreate, because it looks up the banner views
		// in it.
		trackSearch();
		
		if (this.adapter != null) {
			this.adapter.setBookmarkMode(true);
			this.adapter.setShowBookmarkButton(false);
		}
		
	    Bundle extras = getIntent().getExtras();
		// PaypalWebViewActivity sends isPurchased=true after a purchase, so the screen opens on
		// the paid tab and shows the new order.
		if (extras != null && extras.getBoolean("isPurchased", false)) {
			paidTab.performClick();
		}
		
		skipAutoSelect = true;
		sourcePage = "value_my_coupon_page";
		GaManager.getInstance().sendEvent(this, "Coupon Related", "or.coupon.favorites", new HashMap<String, String>());
	}
	
	

	private TextView messageContentText;
	private View messageContentCloseBtn;
	private View messageContentAreaShadow;
	private View messageContentArea;
	/**
	 * Binds the banner views and fills in the banner text; closing the banner is permanent for the
	 * life of this activity.
	 */
	private void trackSearch(){
		messageContentArea = findViewById(R.id.message_content_area);
		messageContentAreaShadow = findViewById(R.id.message_content_area_shadow);
		messageContentCloseBtn = findViewById(R.id.message_content_close_btn);
		messageContentText = (TextView) findViewById(R.id.message_content_text);
		
        setMessageText(this.getString(R.string.my_bookmark_add_coupon_list_pop_up_message_without_edit));
        
        messageContentCloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 messageClosed = true;
				 updateMessageVisibility(View.GONE);
			}
		});
	}
	
	private boolean messageClosed = false;
	private void updateMessageVisibility(int v) {
		// Once messageClosed is true, the banner stays hidden whatever value is passed, so later
		// tab switches cannot show it again.
		messageContentArea.setVisibility(messageClosed ? View.GONE : v);
		messageContentAreaShadow.setVisibility(messageClosed ?  View.GONE: v);
	}
	
	private void setMessageText(String msg) {
		// An empty message hides the banner rather than showing an empty box.
		if (!StringUtils.isEmpty(msg)) {
			updateMessageVisibility(View.VISIBLE);
			messageContentText.setText(msg);
		} else {
			updateMessageVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onFreeTabSelected() {
		updateMessageVisibility(View.VISIBLE);
	}

	@Override
	protected void onPaidTabSelected() {
		updateMessageVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (skipNextResume) {
			skipNextResume = false;
		} else if (DataManager.isLoggedIn()) {
			reloadList();
		} else {
			// The first logged-out resume opens login. If the user comes back still logged out,
			// the next resume finishes the activity, so the login screen does not open over and
			// over.
			if (! initialLoadDone) {
				initialLoadDone = true;
				this.showLogin();
			} else {
				finish();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != firstTask && firstTask instanceof ApiTask) {
			((ApiTask) firstTask).reset();
			firstTask.cancel(true);
			firstTask = null;
			Log.i(tag, "CouponListActivityonDestroy---releaseTaskData");
		}
		if (null != loadTask && loadTask instanceof ApiTask) {
			((ApiTask) loadTask).reset();
			loadTask.cancel(true);
			loadTask = null;
			Log.i(tag, "CouponListActivityonDestroy---releaseTaskData");
		}
		if (null != moreTask2 && moreTask2 instanceof ApiTask) {
			((ApiTask) moreTask2).reset();
			moreTask2.cancel(true);
			moreTask2 = null;
			Log.i(tag, "CouponListActivityonDestroy---releaseTaskData");
		}
		if (null != moreTask && moreTask instanceof ApiTask) {
			((ApiTask) moreTask).reset();
			moreTask.cancel(true);
			moreTask = null;
			Log.i(tag, "CouponListActivityonDestroy---releaseTaskData");
		}
	}

	@Override
	protected void cancelLoad() {
		// Cancels both tab requests, because either one may be pending.
		if (loadTask != null)
			loadTask.cancel(true);
		if (moreTask != null)
			moreTask.cancel(true);
	}

	@Override
	protected void startLoad() {
		// Free-tab pages go to loadTask and paid-tab pages go to moreTask, so cancelLoad and
		// onDestroy can stop them separately.
		if (isFreeTab) {
			loadTask = CouponManager.getBookmarkedCoupons(this, pageNo, false, this);
		} else {
			moreTask = CouponManager.getCouponOrderItems(this, pageNo, false, this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 1007 && resultCode == RESULT_OK) {
			// nothing to handle for this result
		} else if (requestCode == 1000) {
			// A missing result Intent counts as button 0. Button 1 on popup 1000 opens login, and
			// any other button goes to the parent's handling.
			int result = data == null ? 0 : data.getIntExtra("AlertPopupActivityBtnPressResult", 0);				
			if (result == 1) {
				showLogin();
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}
	
	@Override
	protected List<Coupon> parseCouponList(String response) {
		// Uses the tab that is current when the response arrives, so it must still match the tab
		// whose request produced that response.
		return isFreeTab ? CouponManager.parseCouponList(response) : CouponManager.parseOrderItemList(response);
	}

	@Override
	protected CouponListResult parsePageInfo(String response) {
		return 	isFreeTab ? CouponManager.parseCouponPage(response) : CouponManager.parseOrderItemPage(response);
	}

}
