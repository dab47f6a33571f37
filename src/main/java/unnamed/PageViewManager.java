/*
 * Routes a numeric page code from a main-menu item, an index icon or a slide item to the screen it
 * names. Each openPageFrom* entry parses the item's type string. openPage then maps the code
 * through AppConfig.PageType to an activity class plus a Bundle of extras, or handles the case
 * itself by opening a browser, another app, a store listing or a share flow. Only the main-menu
 * path first calls finishPreviousActivity, which sends a finish broadcast unless the current
 * activity already is the target. After starting an activity, openPage picks a slide transition
 * and reports whether the user reached a different screen.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.bookmark.MyBookmarkListActivity;
import com.norvitix.android.ph.activity.coupon.CouponDetailActivity;
import com.norvitix.android.ph.activity.coupon.CouponListActivity;
import com.norvitix.android.ph.activity.coupon.MyCouponListActivity;
import com.norvitix.android.ph.activity.index.IndexPageActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.restaurant.AdvertorialDetailActivity;
import com.norvitix.android.ph.activity.restaurant.AdvertorialListActivity;
import com.norvitix.android.ph.activity.restaurant.AmericanExpressActivity;
import com.norvitix.android.ph.activity.restaurant.BuffetListActivity;
import com.norvitix.android.ph.activity.restaurant.HotpotListActivity;
import com.norvitix.android.ph.activity.restaurant.NearbyListActivity;
import com.norvitix.android.ph.activity.restaurant.RandomListActivity;
import com.norvitix.android.ph.activity.restaurant.ReservationListActivity;
import com.norvitix.android.ph.activity.restaurant.RestaurantChartListActivity;
import com.norvitix.android.ph.activity.review.LatestReviewListActivity;
import com.norvitix.android.ph.activity.search.SearchAdvancedSearchActivity;
import com.norvitix.android.ph.activity.setting.MyNorviTixActivity;
import com.norvitix.android.ph.activity.setting.ORWebViewActivity;
import com.norvitix.android.ph.activity.setting.NorviTixQRScanningActivity;
import com.norvitix.android.ph.activity.setting.SettingsActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every field and method is static, so callers always pass the current
 * Activity in.
 */
public class PageViewManager {
	private static final String TAG = "PageViewManager";
	public static boolean enabled = false;

	@SuppressWarnings("unused")
	public static boolean openPageFromMain(final Activity context, final MenuItem menu) {
		boolean rtn = false;
		// A null activity, a null menu item or an empty menuType returns false without finishing
		// or opening anything.
		if (context != null && menu != null && !StringUtils.isEmpty(menu.menuType)) {
			int menuTypeValue = -1;
			try {
				// A non-numeric type such as "abc" throws here, and the method returns false
				// before any broadcast is sent.
				menuTypeValue = Integer.parseInt(menu.menuType);
			} catch (final NumberFormatException e) {
				return rtn;
			}

			// Runs before openPage so that the finish broadcast goes out before the new activity
			// starts; it is skipped when the caller already is the target class.
			finishPreviousActivity(context, menuTypeValue);
			// The menu item itself is passed on so that the Award, WebLink and PackageName cases
			// can read its link or extra.
			rtn = openPage(context, menuTypeValue, menu, "Main");
		}
		return rtn;
	}

	/**
	 * Parses the icon type the same way as the main-menu entry, but sends no finish broadcast
	 * before opening.
	 */
	public static boolean openPageFromIndex(final Activity context,
			final IndexIcon icon) {
		boolean rtn = false;
		if (context != null && icon != null && !StringUtils.isEmpty(icon.iconType)) {
			int indexIDValue = -1;
			try {
				indexIDValue = Integer.parseInt(icon.iconType);
			} catch (final NumberFormatException e) {
				return rtn;
			}
			rtn = openPage(context, indexIDValue, icon, "Index");
		}
		return rtn;
	}

	public static boolean openPageFromSlideItem(final Activity context,
			final SlideItem item) {
		boolean rtn = false;
		if (context != null && item != null && !StringUtils.isEmpty(item.itemType)) {
			int itemTypeValue = -1;
			try {
				itemTypeValue = Integer.parseInt(item.itemType);
			} catch (final NumberFormatException e) {
				return rtn;
			}
			// Slide items are tagged with "Index" as their source, the same as index icons.
			rtn = openPage(context, itemTypeValue, item, "Index");
		}
		return rtn;
	}

	public static boolean openIndexPage(final Activity context, final int id) {
		// With no selected object, the cases that read item data get none; for example, WebLink
		// then opens nothing and returns false. The source tag falls back to "Main".
		return openPage(context, id, null, null);
	}

	/**
	 * Returns true only when an activity class was chosen and differs from the caller's screen:
	 * either a different class, or the web view activity showing a different URL. Cases that
	 * launch without a class (external browser, another app, store, share) and codes with no case
	 * return false, even when something was opened.
	 */
	public static boolean openPage(final Activity context, final int id,
			final Object selectedObj, String fromPage) {
		boolean rtn = false;
		Class<?> clazz = null;
		Bundle bundle = null;
		String webLinkStr = "";
		// When fromCode gives null, nothing is launched and false is returned.
		final AppConfig.PageType indexIconID = AppConfig.PageType.fromCode(id);
		if (indexIconID != null) {
			Log.d(TAG, "IndexIconsType = " + indexIconID);
			bundle = new Bundle();
			// Every started activity receives key_from_page, and a null or empty source becomes
			// "Main".
			if (!StringUtils.isEmpty(fromPage)) {
				bundle.putString("key_from_page", fromPage);
			} else {
				bundle.putString("key_from_page", "Main");
			}
			switch (indexIconID) {
			case AdvSearch:
				clazz = SearchAdvancedSearchActivity.class;
				bundle.putBoolean("search", true);
				if (selectedObj != null && selectedObj instanceof IndexIcon) {
					bundle.putString("title", ((IndexIcon) selectedObj).getName());
				}
				break;
			case Home:
				clazz = IndexPageActivity.class;
				break;
			case MyBookmark:
				clazz = MyBookmarkListActivity.class;
				break;
			case Bookmark:
				clazz = MyBookmarkListActivity.class;
				break;
			case MyCoupons:
				clazz = MyCouponListActivity.class;
				break;
			case Coupon:
				clazz = CouponListActivity.class;
				break;
			case Reservation:
				clazz = ReservationListActivity.class;
				break;
			case QRScanner:
				clazz = NorviTixQRScanningActivity.class;
				break;
			case Buffet:
				clazz = BuffetListActivity.class;
				break;
			case Hotpot:
				clazz = HotpotListActivity.class;
				break;
			case AE:
				clazz = AmericanExpressActivity.class;
				break;
			case HotNews:
				clazz = AdvertorialListActivity.class;
				break;
			case Award:
				// Title and URL come from an index icon or a menu item. With any other object, the
				// web view opens without title or url extras and webLinkStr stays empty.
				clazz = ORWebViewActivity.class;
				if (selectedObj != null && selectedObj instanceof IndexIcon) {
					final IndexIcon icon = (IndexIcon) selectedObj;
					bundle.putString("title", icon.getName());
					bundle.putString("url", icon.getWebLink());
					webLinkStr = icon.getWebLink();
				} else if (selectedObj != null
						&& selectedObj instanceof MenuItem) {
					final MenuItem menu = (MenuItem) selectedObj;
					bundle.putString("title", menu.getName());
					bundle.putString("url", menu.menuWebLink);
					webLinkStr = menu.menuWebLink;
				}
				break;
			case Setting:
				clazz = SettingsActivity.class;
				break;
			case Nearby:
				clazz = NearbyListActivity.class;
				break;
			case RandomSearch:
				clazz = RandomListActivity.class;
				break;
			case RestaurantDetail:
				// The slide item's generic fields carry the restaurant data: imageExtra becomes
				// phoneNumber, bannerUrl, iconUrl and thumbUrl become the three score extras, and
				// buttonLang1 becomes is_virtual. Without a slide item, the screen gets only
				// key_from_page.
				clazz = OverviewViewActivity.class;
				if (selectedObj != null && selectedObj instanceof SlideItem) {
					final SlideItem item = (SlideItem) selectedObj;
					bundle.putString("title", item.getName());
					bundle.putString("poiId", item.itemId);
					bundle.putBoolean("isFromList", false);
					bundle.putString("doorPhotoSquare", item.itemPhoto);
					bundle.putString("title_lang1", item.itemNameLang1);
					bundle.putString("title_lang2", item.itemNameLang2);
					bundle.putString("district_lang1", item.descLang1);
					bundle.putString("district_lang2", item.descLang2);
					bundle.putString("address_lang1", item.subTitleLang1);
					bundle.putString("address_lang2", item.subTitleLang2);
					bundle.putString("phoneNumber", item.imageExtra);
					bundle.putString("score_smile", item.bannerUrl);
					bundle.putString("score_ok", item.iconUrl);
					bundle.putString("score_cry", item.thumbUrl);
					bundle.putString("award", item.videoUrl);
					bundle.putString("is_virtual", item.buttonLang1);
				}
				break;
			case LatestReview:
				clazz = LatestReviewListActivity.class;
				break;
			case CouponDetail:
				clazz = CouponDetailActivity.class;
				if (selectedObj != null && selectedObj instanceof SlideItem) {
					final SlideItem item = (SlideItem) selectedObj;
					// The detail screen receives a Coupon holding only the id and the guest flag.
					// navigate_from names this class.
					final Coupon coupon = new Coupon();
					coupon.couponId = item.itemId;
					coupon.isGuest = item.buttonLang2;
					bundle.putParcelable("coupon_detail",
							coupon);
					bundle.putString("navigate_from",
							PageViewManager.class.getName());
				}
				break;
			case Chart:
				clazz = RestaurantChartListActivity.class;
				break;
			case SnapShare:
			// Neither code sets a class, so nothing is launched and false is returned.
			case Season:
				break;
			case MyNorviTix:
				clazz = MyNorviTixActivity.class;
				break;
			case WebLink:

				final HashMap<String, String> map = new HashMap<String, String>();
				// The analytics event is sent for every WebLink selection, before checking whether
				// any link exists.
				GaManager.getInstance().sendEvent(context, "Special Listing Related",
						"or.award.getlist",
						map);
				LogUtils.logDebug("Selected refObj " + selectedObj);
				if (selectedObj != null
						&& (selectedObj instanceof IndexIcon
								|| selectedObj instanceof MenuItem || selectedObj instanceof SlideItem)) {

					String title = null;
					if (selectedObj instanceof IndexIcon) {
						final IndexIcon icon = (IndexIcon) selectedObj;
						webLinkStr = icon.getWebLink();
						title = icon.getName();
					} else if (selectedObj instanceof MenuItem) {
						final MenuItem menu = (MenuItem) selectedObj;
						webLinkStr = menu.menuWebLink;
						title = menu.getName();
					} else if (selectedObj instanceof SlideItem) {
						final SlideItem slideItem = (SlideItem) selectedObj;
						webLinkStr = slideItem.itemWebLink;
						title = slideItem.getName();
					}
					LogUtils.logDebug("Selected refObj webLinkStr "
							+ webLinkStr);
					if (!StringUtils.isEmpty(webLinkStr)) {
						// A link containing opensafari=1 goes to whichever app handles ACTION_VIEW
						// for it, instead of the in-app web view. clazz stays null, so the method
						// returns false even though a page opened.
						if (!webLinkStr.contains("opensafari=1")) {
							clazz = ORWebViewActivity.class;
							bundle.putString("title", title);
							bundle.putString("url", webLinkStr);
							
						} else {
							final Intent i = new Intent(
									Intent.ACTION_VIEW);
							i.setData(Uri.parse(webLinkStr));
							context.startActivity(i);
						}
					}
				} else {
					// clazz stays null on this branch, so the later link comparisons never run
					// with this value.
					webLinkStr = null;
				}
				break;
			case HotNewsSR2:
				// Only a slide item opens the detail screen, and it passes an AdvertorialInfo that
				// holds just the item id.
				if (selectedObj != null && selectedObj instanceof SlideItem) {
					clazz = AdvertorialDetailActivity.class;
					final SlideItem slideItem = (SlideItem) selectedObj;
					LogUtils.logDebug("AdvertorialDetailActivity SlideItem >>> "
							+ slideItem);
					final AdvertorialInfo itemInfo = new AdvertorialInfo();
					itemInfo.itemId = slideItem.itemId;
					bundle.putParcelable(
							"advertorial_detail",
							itemInfo);
				}
				break;
			case PackageName:
				// The package name comes from iconExtra or menuExtra; any other object leaves it
				// empty.
				String packageName = "";
				if (selectedObj instanceof IndexIcon) {
					final IndexIcon icon = (IndexIcon) selectedObj;
					packageName = icon.iconExtra;
				}
				if (selectedObj instanceof MenuItem) {
					final MenuItem menu = (MenuItem) selectedObj;
					packageName = menu.menuExtra;
				}
				final PackageManager pm = context.getPackageManager();
				final Intent launchIntent = pm
						.getLaunchIntentForPackage(packageName);
				// If the package has no launch intent, the store listing is tried with
				// FLAG_ACTIVITY_NEW_TASK; openStoreListing ignores an empty name.
				if (launchIntent != null) {
					context.startActivity(launchIntent);
				} else {
					// Try to go to Play Store
					openStoreListing(context, packageName, true);
				}
				break;
			case LikeUsOnFB:
				// The share runs only when the caller is an AndroidProjectFrameworkActivity. Any
				// source other than "Main" or "Index", including null, is passed on as an empty
				// string.
				if(context instanceof AndroidProjectFrameworkActivity){
					if("Main".equals(fromPage)){
						fromPage = "Main";
					}
					else if("Index".equals(fromPage)){
						fromPage="Index";
					}
					else{
						fromPage = "";
					}
					
					AndroidProjectFrameworkActivity activity = (AndroidProjectFrameworkActivity) context;
					SettingsStore.getInstance().shareToFacebook(activity, fromPage);
				}
				break;
			default:

				break;
			}
			if (clazz != null) {
				boolean needStartNewActivity = true;
				final Intent intent = new Intent(context, clazz);

				// When a web view opens another web view, the single-top flag is added only if the
				// new link equals the one already shown. The existing screen can then take the
				// repeated link, while a different link starts a new screen. Every other target
				// always gets the flag.
				if (context.getClass().equals(clazz)
						&& clazz.equals(ORWebViewActivity.class)) {
					final ORWebViewActivity activity = (ORWebViewActivity) context;

					Log.d(TAG, String.format("Link Comparison: \n%s\n%s",
							webLinkStr, activity.url));
					needStartNewActivity = webLinkStr
							.equals(activity.url);
				}
				if (needStartNewActivity) {
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				}
				intent.putExtras(bundle);
				context.startActivity(intent);
				// overridePendingTransition must follow startActivity to apply to this launch.
				// Going Home slides push_left_in/push_right_out, and every other page slides
				// push_right_in/push_left_out. When isModelSupported is false, no animation is
				// used.
				if (indexIconID == AppConfig.PageType.Home) {
					if (NorvitixApp.getInstance().isModelSupported()) {
						context.overridePendingTransition(
								R.anim.push_left_in, R.anim.push_right_out);
					} else {
						context.overridePendingTransition(0, 0);

					}

				} else {
					if (NorvitixApp.getInstance().isModelSupported()) {
						context.overridePendingTransition(
								R.anim.push_right_in, R.anim.push_left_out);
					} else {
						context.overridePendingTransition(0, 0);
					}
				}
				// Example: from a web view showing link A, opening link B returns true and opening
				// A again returns false. Opening any page from a different activity class returns
				// true.
				if (!context.getClass().equals(clazz)) {
					rtn = true;
				} else {
					if (clazz.equals(ORWebViewActivity.class)) {
						final ORWebViewActivity activity = (ORWebViewActivity) context;
						rtn = !webLinkStr.equals(activity.url);
					}
				}
			}
		}
		return rtn;
	}

	/**
	 * Maps the target code to its activity class and sends the finish broadcast unless the caller
	 * already is that class. The table mostly mirrors openPage, but Award and WebLink both map to
	 * the web view here, and MyBookmark has no case.
	 */
	public static void finishPreviousActivity(final Activity context,
			final int id) {
		Class<?> clazz = null;
		final AppConfig.PageType indexIconID = AppConfig.PageType.fromCode(id);
		if (indexIconID != null) {
			switch (indexIconID) {
			case Home:
				clazz = IndexPageActivity.class;
				break;
			case Bookmark:
				clazz = MyBookmarkListActivity.class;
				break;
			case MyCoupons:
				clazz = MyCouponListActivity.class;
				break;
			case Coupon:
				clazz = CouponListActivity.class;
				break;
			case Reservation:
				clazz = ReservationListActivity.class;
				break;
			case QRScanner:
				clazz = NorviTixQRScanningActivity.class;
				break;
			case Buffet:
				clazz = BuffetListActivity.class;
				break;
			case Hotpot:
				clazz = HotpotListActivity.class;
				break;
			case AE:
				clazz = AmericanExpressActivity.class;
				break;
			case HotNews:
				clazz = AdvertorialListActivity.class;
				break;
			case Award:
				clazz = ORWebViewActivity.class;
				break;
			case Setting:
				clazz = SettingsActivity.class;
				break;
			case Nearby:
				clazz = NearbyListActivity.class;
				break;
			case RandomSearch:
				clazz = RandomListActivity.class;
				break;
			case AdvSearch:
				clazz = SearchAdvancedSearchActivity.class;
				break;
			case RestaurantDetail:
				clazz = OverviewViewActivity.class;
				break;
			case LatestReview:
				clazz = LatestReviewListActivity.class;
				break;
			case Chart:
				clazz = RestaurantChartListActivity.class;
				break;
			case SnapShare:
				break;
			case MyNorviTix:
				clazz = MyNorviTixActivity.class;
				break;
			case WebLink:
				clazz = ORWebViewActivity.class;
				break;
			case CouponDetail:
				clazz = CouponDetailActivity.class;
				break;
			case Season:
				break;
			case PackageName:
				// Package launches return without any broadcast, so the current screens stay open.
				return;
			default:
				break;
			}
			// A null class also broadcasts, so SnapShare, Season, MyBookmark and any code without
			// a case here finish previous screens. For example, calling with Home from
			// IndexPageActivity sends nothing.
			if (clazz == null
					|| !context.getClass().getName()
							.equals(clazz.getName())) {
				sendFinishBroadcast(context);
			}
		}
	}

	/**
	 * Sends an implicit broadcast with the finish action; which activities close depends on the
	 * receivers registered for that action.
	 */
	public static void sendFinishBroadcast(Activity context) {
		Intent intentFinish = new Intent();
		intentFinish
				.setAction("com.norvitix.android.ph.finish.activity");
		context.sendBroadcast(intentFinish);
		Log.i(TAG,
				"PageViewManagerGTGZ---sendBroadcast---com.norvitix.android.ph.finish.activity");
	}

	/**
	 * True when at least one activity on the device matches the intent.
	 */
	private static boolean canResolveIntent(final Activity activity, final Intent intent) {
		final List<ResolveInfo> resolveIntentInfos = activity.getPackageManager().queryIntentActivities(intent, 0);
		if (resolveIntentInfos != null && !resolveIntentInfos.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Opens the store listing of a package, falling back to the web store page.
	 *
	 * @param context
	 * @param packageName
	 * @param newTask     whether to add FLAG_ACTIVITY_NEW_TASK to the intent
	 * @return the last intent that was tried, or null if nothing was tried
	 */
	public static Intent openStoreListing(final Context context, String packageName, boolean newTask) {
		Intent intent = null;
		if(context == null || StringUtils.isEmpty(packageName)) {
			return intent;
		}

		boolean success = false;
		try {
			intent = new Intent(Intent.ACTION_VIEW);
			if (newTask) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			// The market: scheme is tried first; if no app handles it, startActivity throws
			// ActivityNotFoundException and the https store page is tried next.
			intent.setData(Uri.parse("market://details?id=" + packageName));
			context.startActivity(intent);
			success = true;
		} catch (ActivityNotFoundException ignored) {

		}
		if (!success) {
			try {
				String webUrl = "https://play.google.com/store/apps/details?id=" + packageName;
				intent = new Intent(Intent.ACTION_VIEW);
				if (newTask) {
					// A non-activity Context needs newTask set, because Android requires
					// FLAG_ACTIVITY_NEW_TASK to start an activity from outside an activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				intent.setData(Uri.parse(webUrl));
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// When the web fallback also finds no handler, the error is only printed, and the
				// returned intent is the web one that was tried.
				e.printStackTrace();
			}
		}
		return intent;
	}
}
