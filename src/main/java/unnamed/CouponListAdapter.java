/*
 * Flattens the coupons into rows on every call. getRows rebuilds the coupons, banner slots and
 * trailing loading row each time, and getCount, getItem and getView all index into that fresh
 * list, so a change to the coupons or the mode shows on the next call. Banner views are cached per
 * slot in adViews, so scrolling back to a slot reuses its loaded banner instead of requesting a
 * new one. setAdRequest decides what the next request carries, and clearAds makes each slot
 * request again.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.norvitix.android.ph.activity.coupon.CouponListCell;
import com.norvitix.android.ph.item.LoadingCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the coupon lists: one CouponListCell per coupon, a banner after the coupons counted by
 * each hotmob position (outside the wallet), and a loading row at the end while more may come.
 * getItem gives the coupon of a row, or null for banner and loading rows.
 */
public class CouponListAdapter extends BaseAdapter {
	/**
	 * Values count coupons, e.g. 4 places a banner after the third one. A negative value turns
	 * that slot off.
	 */
	public static int hotmobFirstPosition = 4;
	/**
	 * Counted like the first slot: 9 places a banner after the eighth coupon. Values 0 and 1 never
	 * match either, because the count starts at 1. If both slots name the same coupon, only the
	 * first banner is added. Both fields are static, so a change reaches every adapter on its next
	 * redraw.
	 */
	public static int hotmobSecondPosition = 9;

	private Context context;
	private List<Coupon> coupons;
	private boolean loadingEnabled = true;
	private boolean myCouponMode = false;
	private SearchConditionObject adCondition = null;
	/**
	 * Banner per slot number, kept across redraws so a slot keeps its loaded ad; only clearAds
	 * empties it.
	 */
	private Map<Integer, PublisherAdView> adViews = new HashMap<Integer, PublisherAdView>();

	public CouponListAdapter(Context context, List<Coupon> coupons) {
		this.context = context;
		this.coupons = coupons;
	}

	/**
	 * The list is kept, not copied, so the caller's later changes show on the next redraw.
	 */
	public void setCoupons(List<Coupon> coupons) {
		this.coupons = coupons;
		notifyDataSetChanged();
	}

	/**
	 * Removes the first equal coupon from the shared list itself and does not call
	 * notifyDataSetChanged, so the caller must trigger the redraw.
	 */
	public void removeCoupon(Coupon coupon) {
		if (coupons != null) {
			coupons.remove(coupon);
		}
	}

	public void setLoadingEnabled(boolean enabled) {
		this.loadingEnabled = enabled;
		notifyDataSetChanged();
	}

	/**
	 * The wallet mode: rows show the coupon's state instead of its discount, and no banners.
	 */
	public void setBookmarkMode(boolean bookmarkMode) {
		this.myCouponMode = bookmarkMode;
		notifyDataSetChanged();
	}

	public boolean isMyCouponMode() {
		return this.myCouponMode;
	}

	/**
	 * The coupon rows have no bookmark button, so there is nothing to show or hide.
	 */
	public void setShowBookmarkButton(boolean show) {
	}

	/**
	 * Banners requested from now on carry the filter's conditions.
	 */
	public void setAdRequest(SearchConditionObject condition) {
		this.adCondition = condition;
	}

	/**
	 * The next display of each slot builds and requests a fresh banner.
	 */
	public void clearAds() {
		this.adViews.clear();
	}

	/**
	 * Coupons, Integer banner slots and, last, the loading row (null) in display order.
	 */
	private List<Object> getRows() {
		List<Object> rows = new ArrayList<Object>();
		if (coupons != null) {
			int count = 0;
			for (Coupon coupon : coupons) {
				rows.add(coupon);
				count++;
				// count is the number of coupons added so far. With hotmobFirstPosition 4 the rows
				// run c1, c2, c3, slot 4, c4, and so on. Wallet mode adds no slot.
				if (!myCouponMode && count == hotmobFirstPosition - 1) {
					rows.add(Integer.valueOf(hotmobFirstPosition));
				} else if (!myCouponMode && count == hotmobSecondPosition - 1) {
					rows.add(Integer.valueOf(hotmobSecondPosition));
				}
			}
			// The loading row needs at least one coupon, so an empty or null list gives zero rows.
			if (loadingEnabled && count > 0) {
				rows.add(null);
			}
		}
		return rows;
	}

	/**
	 * Recomputed from the coupons on every call rather than cached, so it always matches the
	 * current list and mode.
	 */
	@Override
	public int getCount() {
		return getRows().size();
	}

	@Override
	public Object getItem(int position) {
		List<Object> rows = getRows();
		// Out-of-range positions give null instead of throwing. Banner and loading rows also give
		// null, so callers must treat null as "not a coupon".
		Object row = position >= 0 && position < rows.size() ? rows.get(position) : null;
		return row instanceof Coupon ? row : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so a row's id shifts when coupons are added or removed above it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Unlike getItem, this requires a position below getCount(); any other position throws.
		Object row = getRows().get(position);
		if (row instanceof Coupon) {
			CouponListCell cell;
			// A recycled view is reused only if it is a coupon cell, so banner wrappers and
			// loading cells are never rebound as coupons.
			if (convertView instanceof CouponListCell) {
				cell = (CouponListCell) convertView;
			} else {
				cell = new CouponListCell(context);
				cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			}
			cell.setIsMycoupon(myCouponMode);
			cell.bindCoupon((Coupon) row);
			return cell;
		} else if (row instanceof Integer) {
			// convertView is not used for banners: the cached ad view for the slot goes into a new
			// wrapper each time.
			return getAdCell((Integer) row);
		}
		// The only other row is the trailing null loading row; a recycled LoadingCell is returned
		// as it is.
		return convertView instanceof LoadingCell ? convertView : new LoadingCell(context);
	}

	private View getAdCell(Integer slot) {
		PublisherAdView adView = adViews.get(slot);
		// A slot shown for the first time gets a new banner, which is stored before its request is
		// sent, so each slot sends one request until clearAds. A cached banner is instead taken
		// out of its earlier wrapper, because a view can have only one parent and addView below
		// needs it free.
		if (adView == null) {
			adView = AdManager.createCouponBanner(context, slot);
			adViews.put(slot, adView);
			adView.a(AdManager.createAdRequest(adCondition));
		} else if (adView.getParent() instanceof ViewGroup) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		LinearLayout bannerLayout = new LinearLayout(context);
		bannerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		bannerLayout.setGravity(Gravity.CENTER);
		bannerLayout.addView(adView);
		return bannerLayout;
	}
}
