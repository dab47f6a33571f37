/*
 * Drives the restaurant list screens and their filter screens under Robolectric against the local
 * server, opening each the way the app does and checking which restaurant ids, texts and started
 * intents result. Every test begins with prepare, which resets region and language settings, the
 * saved search state, the sync flag, the location tracker and the last GPS fix, so no test sees
 * another's state. Navigation helpers (fromHome, tap, click, refine, next) start a screen, follow
 * to the one it launches and settle it, pumping the looper until the shown texts stop changing.
 * Row helpers read the list's adapter and reduce it to the ranked restaurant ids the assertions
 * compare.
 */
package com.norvitix.android.ph.lists;

import static com.norvitix.android.ph.AppRun.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvitix.android.ph.AppRun;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.index.IndexPageActivity;
import com.norvitix.android.ph.activity.map.RestaurantListOnMapActivity;
import com.norvitix.android.ph.activity.overview.NoticeBoardDetailActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.restaurant.AdvertorialDetailActivity;
import com.norvitix.android.ph.activity.restaurant.AmericanExpressNearbyListActivity;
import com.norvitix.android.ph.activity.restaurant.BuffetDetailActivity;
import com.norvitix.android.ph.activity.restaurant.HotpotDetailActivity;
import com.norvitix.android.ph.activity.restaurant.NearbyListNoUpdateActivity;
import com.norvitix.android.ph.activity.restaurant.RestaurantDetailSlidePhotoEnlargeActivity;
import com.norvitix.android.ph.activity.restaurant.RestaurantListBaseActivity;
import com.norvitix.android.ph.activity.restaurant.SearchResultListActivity;
import com.norvitix.android.ph.activity.search.AdvanceSearchSearchActivity;
import com.norvitix.android.ph.activity.search.DetailSearchCell;
import com.norvitix.android.ph.activity.search.DetailSearchCell.SearchType;
import com.norvitix.android.ph.activity.search.DetailSearchCheckboxCell;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BroadcastSender;
import unnamed.ClosedRestaurantToggle;
import unnamed.CodeItem;
import unnamed.CountedName;
import unnamed.CouponParser;
import unnamed.DataManager;
import unnamed.IndexIcon;
import unnamed.ItemRecord;
import unnamed.PageViewManager;
import unnamed.RestaurantListAdapter;
import unnamed.ResultListener;
import unnamed.SearchDetailAdapter;
import unnamed.SearchManager;
import unnamed.ServiceLocator;
import unnamed.SettingsStore;
import unnamed.StringBundle;

/**
 * The restaurant lists (jobs L1-L15) and their filter screens (F1-F9) against the local server,
 * each opened the way the app opens it: a home icon through PageViewManager, a list's filter
 * button, or the intent of the screen that starts it. Then the rules they rest on: a filter
 * narrows the server's answer (the F tests), paging, nearby ordering, the closed-restaurant toggle.
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantListsTest {

	/** Greenbelt, Makati: seven restaurants of the server's data lie within 500 m. */
	static final double LAT = 14.5526, LNG = 121.0214;

	@Before
	public void setUp() throws Exception {
		// prepare is static and takes no instance, so it can also be called without this class's
		// setUp.
		prepare();
	}

	/** Metro Manila picked in the region popup, and a device whose last GPS fix is Greenbelt. */
	static void prepare() throws Exception {
		AppRun.server();
		// Written before any screen is built, so the settings are already in place whenever a
		// screen reads them.
		SettingsStore.putSettingString("CurrentRegionName", "Metro Manila");
		SettingsStore.putSettingString("CurrentRegionTitleName", "FoodGuide Metro Manila");
		SettingsStore.putSettingString("CurrentRegion", "3");
		SettingsStore.putSettingString("CurrentLanguage", "1");
		// A new process: no saved filter, and the tracker made again over this test's LocationManager.
		SearchManager.getInstance().setSearchState(null);
		// Cleared so filter screens open ready; the test that checks the loading state sets it to
		// true itself and clears it before the sync broadcast.
		SearchManager.syncing = false;
		// The field is private and static, so it is reached by reflection, made accessible, and
		// set to null on the class itself, with no instance.
		Field tracker = ServiceLocator.class.getDeclaredField("appService");
		tracker.setAccessible(true);
		tracker.set(null, null);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The fix is stamped with the current wall time and stored as the GPS provider's last
		// known location, so a new tracker asking the shadow LocationManager gets Greenbelt
		// without any simulated update.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(LAT);
		fix.setLongitude(LNG);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	/** Taps the home icon of a page type; returns the screen PageViewManager starts. */
	static Activity fromHome(int pageType) throws Exception {
		// A bare Activity is the caller; PageViewManager starts the target from it, and the shadow
		// records that start for next to follow.
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		IndexIcon icon = new IndexIcon();
		icon.iconType = String.valueOf(pageType);
		// openPageFromIndex must return true for the icon type, or the test fails here before
		// following anything.
		assertTrue(PageViewManager.openPageFromIndex(home, icon));
		return next(home);
	}

	static Activity open(Class<? extends Activity> type, Intent intent) {
		// The intent is handed to AppRun.launch as given, so extras set by the caller reach the
		// screen exactly as the real caller would send them.
		return settle(AppRun.launch(type, intent));
	}

	/** Lets the screen load: until its texts stay the same for four rounds, three seconds at most. */
	static Activity settle(Activity screen) {
		// Worked numbers: on the first round last is null, so same stays 0; if the texts never
		// change, rounds two to five raise same to 4 and the loop ends after five rounds, 400 ms
		// of pumping. A screen that keeps changing stops at 30 rounds of 80 ms.
		List<String> last = null;
		for (int i = 0, same = 0; i < 30 && same < 4; i++) {
			AppRun.pump(80);
			List<String> now = AppRun.texts(screen);
			// Any change resets the count, so the four unchanged rounds must come in a row.
			same = now.equals(last) ? same + 1 : 0;
			last = now;
		}
		return screen;
	}

	static ListView list(Activity screen) {
		// Every list screen these tests drive keeps its rows under this one view id; all row
		// helpers below go through it.
		return (ListView) screen.findViewById(R.id.restaurant_listview);
	}

	/** The ranked rows (no sponsors, banners or toggle row), by restaurant id. */
	static List<String> ids(Activity screen) {
		List<String> ids = new ArrayList<String>();
		for (ItemRecord item : ranked(screen)) {
			ids.add(item.code);
		}
		return ids;
	}

	/**
	 * Every ItemRecord in adapter order except CountedName ones, including flagged rows and the
	 * closed-restaurant toggle, which ranked drops later.
	 */
	static List<ItemRecord> rows(Activity screen) {
		List<ItemRecord> rows = new ArrayList<ItemRecord>();
		ListView list = list(screen);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Adapter items that are not ItemRecords are skipped, and so are CountedName items
			// even though they are ItemRecords.
			if (item instanceof ItemRecord && !(item instanceof CountedName)) {
				rows.add((ItemRecord) item);
			}
		}
		return rows;
	}

	/** Taps the list row holding the item; returns the screen it starts, if any. */
	static Activity tap(Activity screen, ItemRecord item) throws Exception {
		ListView list = list(screen);
		// Fails early when the list is not on screen, so a tap never reaches rows a user could not
		// see.
		assertTrue("list shown", list.getGlobalVisibleRect(new Rect()));
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Compared by identity: the item must be the very object rows or ranked returned, not
			// an equal copy.
			if (list.getAdapter().getItem(i) == item) {
				// performItemClick needs a row view, so one is built with getView; position and id
				// are both the index.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return next(screen);
			}
		}
		throw new AssertionError("no row " + item.code);
	}

	/**
	 * Looks through rows, not ranked, so flagged rows can be found as well; the error shows the
	 * ranked ids for context.
	 */
	static ItemRecord row(Activity screen, String id) {
		for (ItemRecord item : rows(screen)) {
			if (id.equals(item.code)) {
				return item;
			}
		}
		throw new AssertionError("no row " + id + " in " + ids(screen));
	}

	/** Clicks the clickable view around the first shown text equal to text. */
	static Activity click(Activity screen, String text) throws Exception {
		// find returns the first match in a depth-first walk, so when two views show the same text
		// the earlier one in the tree wins.
		View view = find(screen.getWindow().getDecorView(), text);
		assertNotNull("no " + text + " in " + AppRun.texts(screen), view);
		// Climbs from the TextView to the nearest ancestor with a click listener or marked
		// clickable, since the text itself may not handle clicks.
		while (!view.hasOnClickListeners() && !view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		return next(screen);
	}

	/** The screen the given one started, loaded; null (the given one loaded) when none. */
	static Activity next(Activity screen) throws Exception {
		// AppRun.follow gives the started screen or null; whichever screen is current gets
		// settled, so callers always continue on a loaded screen.
		Activity next = AppRun.follow(screen);
		settle(next == null ? screen : next);
		return next;
	}

	private static View find(View view, String text) {
		// Whole-text match after trimming; a view whose text merely contains the string is not
		// found.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			// Children are searched in index order, and the first hit in any subtree ends the
			// walk.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The user scrolls to the end of the list. */
	static void scrollToEnd(Activity screen) {
		ListView list = list(screen);
		int count = list.getAdapter().getCount();
		// The list's own scroll listener is called directly, with no real scrolling.
		AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
		// Reports the last five rows as visible: with 21 rows, first visible 16, visible 5, total
		// 21; with fewer than five rows, first is 0 and the visible count equals the total.
		listener.onScroll(list, Math.max(0, count - 5), Math.min(5, count), count);
		// The idle state follows the scroll report, as after a real fling; settle then lets any
		// page request either call started finish.
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle(screen);
	}

	static float metres(ItemRecord item) {
		float[] result = new float[1];
		// Straight-line distance from the test's fix, with scaleY and scaleZ passed as latitude
		// and longitude; distanceBetween writes the metres into the first array slot.
		Location.distanceBetween(LAT, LNG, item.scaleY, item.scaleZ, result);
		return result[0];
	}

	static boolean shows(Activity screen, String text) {
		// Exact match against the screen's whole texts, not a substring.
		return AppRun.texts(screen).contains(text);
	}

	// ---- lists (L1-L15) ----

	@Test
	public void nearbyFromHomeListsTheRestaurantsAroundTheDevice() throws Exception {
		Activity nearby = fromHome(3);
		List<String> ids = ids(nearby);
		// Compared sorted, since this test checks the set; the distance ordering is checked by
		// nearbyRanksByDistanceOrByRatingTab.
		assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1007", "1023", "1024"), sorted(ids));
		assertTrue(shows(nearby, "Nearby"));
		// A row opens the restaurant page with the list around it; the map button, the list on a map.
		Intent page = tapIntent(nearby, row(nearby, "1024"));
		assertEquals("1024", page.getStringExtra("poiId"));
		List<ItemRecord> sent = page.getParcelableArrayListExtra("restaurantList");
		// restaurantPosition indexes into restaurantList and must point at the tapped row.
		assertEquals("1024", sent.get(page.getIntExtra("restaurantPosition", -1)).code);
		((RestaurantListBaseActivity) nearby).onHeaderImageButtonClicked(2);
		// The map screen is not followed; only its intent is checked for the same list size and
		// the device's latitude.
		Intent map = shadowOf(nearby).getNextStartedActivity();
		assertEquals(RestaurantListOnMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(sent.size(), map.getParcelableArrayListExtra("restaurant_list").size());
		assertEquals(LAT, map.getDoubleExtra("latitude", 0), 1e-6);
	}

	@Test
	public void amexNearbyFromTheAmexListShowsOnlyAmexRestaurantsNearby() throws Exception {
		Activity amex = fromHome(9);
		((RestaurantListBaseActivity) amex).onHeaderTextButtonClicked();
		// The header text button starts the Amex nearby screen, which next follows and settles.
		Activity nearby = next(amex);
		assertTrue(nearby instanceof AmericanExpressNearbyListActivity);
		// These are exactly the ids present in both the nearby list and the Amex list of
		// amexFromHomeListsAmexRestaurants: 1001, 1003 and 1004.
		assertEquals(Arrays.asList("1001", "1003", "1004"), sorted(ids(nearby)));
		assertTrue(shows(nearby, "American Express"));
	}

	@Test
	public void nearbyOfAGivenPlaceListsWhatIsAroundIt() throws Exception {
		// The restaurant page's "nearby" of Shabu Street sends its coordinates as floats.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyListNoUpdateActivity.class);
		intent.putExtra("lat", 14.5508f);
		intent.putExtra("long", 121.0515f);
		Activity nearby = open(NearbyListNoUpdateActivity.class, intent);
		// Compared in the order shown, not sorted, so the order of the two rows is part of the
		// check.
		assertEquals(Arrays.asList("1010", "1022"), ids(nearby));
	}

	@Test
	public void quickSearchOpensTheResultsOfItsCondition() throws Exception {
		// A keyword query with only the keyword set and every other argument empty or zero.
		Activity results = search(CouponParser.buildKeywordQuery("ramen", "", "", "", 0, 0));
		assertEquals(Arrays.asList("1002", "1023"), sorted(ids(results)));
		// The row title is numbered from 1 and carries the area in parentheses.
		assertTrue(shows(results, "1. Sakura Ramen House (Makati)"));
	}

	@Test
	public void sponsoredChainRowOpensTheChainWithItsHeader() throws Exception {
		Activity random = fromHome(16);
		ItemRecord chain = null;
		// Keeps the last hidden row found; the test needs at least one.
		for (ItemRecord item : rows(random)) {
			if (item.hidden) {
				chain = item;
			}
		}
		assertNotNull(chain);
		Activity results = tap(random, chain);
		assertTrue(results instanceof SearchResultListActivity);
		assertEquals(Arrays.asList("1001"), ids(results));
		// The chain header view is visible and shows its blurb text.
		assertEquals(View.VISIBLE, results.findViewById(R.id.restaurant_rms_header).getVisibility());
		assertTrue(shows(results, "Home-style Filipino cooking since 1998."));
	}

	@Test
	public void randomFromHomeShowsOnePageOfFifteen() throws Exception {
		Activity random = fromHome(16);
		// Any closed toggle is tapped first, so closed restaurants are unfolded before the count.
		for (ItemRecord item : rows(random)) {
			if (item instanceof ClosedRestaurantToggle) {
				tap(random, item);
			}
		}
		assertEquals(15, ids(random).size());
		// The adapter's loading footer is off once the one page is in.
		assertFalse(((RestaurantListAdapter) list(random).getAdapter()).isShowLoading());
		assertTrue(shows(random, "Random"));
	}

	@Test
	public void reservationFromHomeListsTheRestaurantsOfItsCheckedTab() throws Exception {
		Activity booking = fromHome(6);
		// The first tab, "accepts credit cards" here, starts unchecked: the code pre-checks one only in regions 0 and 1.
		CompoundButton first = (CompoundButton) booking.findViewById(R.id.restaurant_btn_1);
		assertFalse(first.isChecked());
		// Checking the tab starts a request, so the screen is settled again before its ids are
		// read.
		first.performClick();
		settle(booking);
		assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1008", "1010", "1011", "1013", "1014", "1016", "1017", "1018",
				"1020", "1022", "1023"), sorted(ids(booking)));
	}

	@Test
	public void amexFromHomeListsAmexRestaurants() throws Exception {
		Activity amex = fromHome(9);
		assertEquals(Arrays.asList("1001", "1003", "1004", "1008", "1010", "1014"), sorted(ids(amex)));
		assertTrue(shows(amex, "American Express"));
	}

	@Test
	public void buffetFromHomeListsBuffetsAndOpensTheirPage() throws Exception {
		Activity buffets = fromHome(4);
		// Four buffet ids; the list also shows a lunch price line.
		assertEquals(Arrays.asList("1003", "1008", "1020", "1023"), sorted(ids(buffets)));
		assertTrue(shows(buffets, "Lunch Price: 999"));
		// The row opens the buffet page rather than the general restaurant page.
		Activity detail = tap(buffets, row(buffets, "1008"));
		assertTrue(detail instanceof BuffetDetailActivity);
		assertTrue(shows(detail, "Harbor Feast Buffet"));
		assertTrue(shows(detail, "Dinner Buffet"));
	}

	@Test
	public void hotpotFromHomeListsHotpotsAndOpensTheirPage() throws Exception {
		Activity hotpots = fromHome(5);
		// Three hotpot ids; a hotpot row opens its own detail screen.
		assertEquals(Arrays.asList("1006", "1009", "1010"), sorted(ids(hotpots)));
		Activity detail = tap(hotpots, row(hotpots, "1009"));
		assertTrue(detail instanceof HotpotDetailActivity);
		assertTrue(shows(detail, "Ma Ling Hotpot"));
		assertTrue(shows(detail, "Lunch unlimited hotpot"));
	}

	@Test
	public void noticePhotoOpensEnlarged() throws Exception {
		// A notice of the restaurant page shows its photos in the gallery that enlarges on a tap.
		StringBundle notice = new StringBundle();
		notice.city = "New merienda menu";
		// The photo URL points at the local server, so the image can actually load.
		notice.noteList.add(AppRun.server().url() + "/img/photo_4001.png");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeBoardDetailActivity.class);
		intent.putExtra("notice_board_detail", notice);
		Activity detail = open(NoticeBoardDetailActivity.class, intent);
		detail.findViewById(R.id.restaurant_detail_photo).performClick();
		Activity enlarged = next(detail);
		assertTrue(enlarged instanceof RestaurantDetailSlidePhotoEnlargeActivity);
		// A drawable on the enlarge view shows the photo was loaded, not just that the screen
		// opened.
		assertNotNull(((ImageView) enlarged.findViewById(R.id.restaurant_detail_photo_enlarge_view)).getDrawable());
	}

	@Test
	public void chartFromHomeRanksTopThenJumpRestaurants() throws Exception {
		Activity chart = fromHome(7);
		// The texts of the first chart are kept so the test can later prove the second tab's
		// content replaced them.
		List<String> top = AppRun.texts(chart);
		assertTrue(top.contains("Harbor Feast Buffet (Pasay)"));
		// The first cell, tapped while the jump chart still loads, opens the restaurant it shows.
		chart.findViewById(R.id.restaurant_btn_2).performClick();
		Activity first = click(chart, "Harbor Feast Buffet (Pasay)");
		assertTrue(first instanceof OverviewViewActivity);
		assertEquals("1008", first.getIntent().getStringExtra("poiId"));
		// By now the texts differ from the first chart, so the second tab has loaded; the same
		// name is then clicked again in the new content.
		assertFalse(AppRun.texts(chart).equals(top));
		Activity page = click(chart, "Harbor Feast Buffet (Pasay)");
		assertTrue(page instanceof OverviewViewActivity);
	}

	@Test
	public void hotNewsFromHomeOpensAnArticle() throws Exception {
		Activity news = fromHome(8);
		assertTrue(shows(news, "Ten buffets worth the splurge"));
		Activity article = click(news, "Ten buffets worth the splurge");
		assertTrue(article instanceof AdvertorialDetailActivity);
		assertTrue(shows(article, "Harbor Feast Buffet"));
		assertTrue(shows(article, "Twelve live stations by the bay."));
	}

	// ---- filter screens (F1-F9): opened by a list's filter button, or with "search" by the home icon ----

	/** The user taps the cell of a type, then the row (or checkbox row) named name in the panel that opens. */
	static void pick(Activity filter, SearchType type, String name) {
		// Two panel kinds: a ListView of SearchDetailAdapter rows matched by item name, or, when
		// none matches, checkbox cells found anywhere in the window.
		DetailSearchCell cell = cell(filter, type);
		// The cell must be visible, as a user could not tap a hidden one.
		assertTrue("shown: " + type, cell.getGlobalVisibleRect(new Rect()));
		cell.performClick();
		ListView rows = (ListView) filter.findViewById(R.id.search_detail_search_listview);
		SearchDetailAdapter adapter = (SearchDetailAdapter) rows.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows whose search item is null are passed over.
			CodeItem item = adapter.getSearchItem(i);
			if (item != null && name.equals(item.getItemName())) {
				rows.performItemClick(adapter.getView(i, null, rows), i, i);
				// Pumped so the pick is applied before the caller presses OK.
				AppRun.pump(100);
				return;
			}
		}
		// A tag or condition cell opens a panel of checkbox rows instead.
		AppRun.pump(100);
		for (DetailSearchCheckboxCell row : AppRun.all(filter.getWindow().getDecorView(), DetailSearchCheckboxCell.class)) {
			if (name.equals(row.getSearchItem().getItemName())) {
				// The click goes to the check mask view over the checkbox, which is where a user's
				// tap lands.
				row.findViewById(R.id.search_check_mask).performClick();
				AppRun.pump(100);
				return;
			}
		}
		throw new AssertionError("no " + name + " under " + type);
	}

	static DetailSearchCell cell(Activity filter, SearchType type) {
		// Only direct children of the grid are searched; the first cell whose searchType matches
		// wins.
		ViewGroup grid = (ViewGroup) filter.findViewById(R.id.search_list_grid);
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (grid.getChildAt(i) instanceof DetailSearchCell && ((DetailSearchCell) grid.getChildAt(i)).searchType == type) {
				return (DetailSearchCell) grid.getChildAt(i);
			}
		}
		throw new AssertionError("no cell " + type);
	}

	/**
	 * A list's filter button: picks name under type on the filter screen it opens, presses OK and
	 * hands the result back to the list. Returns the query fragment the screen returned.
	 */
	static String refine(Activity list, SearchType type, String name) throws Exception {
		((AndroidProjectFrameworkActivity) list).onHeaderImageButtonClicked(1);
		// The request intent is read before next consumes the started activity, because
		// receiveResult needs that same intent to route the result back.
		Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
		Activity filter = next(list);
		// The filter must be past its loading state already; prepare cleared the sync flag.
		assertEquals(View.GONE, filter.findViewById(R.id.search_loading).getVisibility());
		pick(filter, type, name);
		filter.findViewById(R.id.search_bottom_btn_ok).performClick();
		// OK finishes the filter; its result code and intent are then delivered to the list by
		// hand through receiveResult.
		assertTrue(filter.isFinishing());
		Intent result = shadowOf(filter).getResultIntent();
		shadowOf(list).receiveResult(request, shadowOf(filter).getResultCode(), result);
		settle(list);
		// The returned search_key holds the query fragment, such as one containing &cuisine_id=1
		// in the nearby test.
		return result.getStringExtra("search_key");
	}

	@Test
	public void advancedSearchFromHomeOpensTheResultsOfThePickedCuisine() throws Exception {
		Activity filter = fromHome(2);
		pick(filter, SearchType.cuisine, "Japanese");
		filter.findViewById(R.id.search_bottom_btn_ok).performClick();
		// Opened from home, OK starts a result list instead of returning a result to a caller.
		Activity results = next(filter);
		assertTrue(results instanceof SearchResultListActivity);
		assertEquals(Arrays.asList("1002", "1010", "1023"), sorted(ids(results)));
	}

	@Test
	public void otherAdvancedSearchWaitsForTheCodesThenOpensResultsAndCancelClears() throws Exception {
		// Opened while the home page still syncs the code tables: loading until the sync broadcast.
		SearchManager.syncing = true;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvanceSearchSearchActivity.class);
		intent.putExtra("search", true);
		Activity filter = settle(AppRun.launch(AdvanceSearchSearchActivity.class, intent));
		assertEquals(View.VISIBLE, filter.findViewById(R.id.search_loading).getVisibility());
		// The flag is cleared before the broadcast, so the screen sees the sync as done when it
		// handles INSERT_DB_ACTION.
		SearchManager.syncing = false;
		BroadcastSender.sendBroadcast(filter, IndexPageActivity.INSERT_DB_ACTION);
		AppRun.pump(100);
		assertEquals(View.GONE, filter.findViewById(R.id.search_loading).getVisibility());
		pick(filter, SearchType.dish, "Adobo");
		// getSelectedValue holds the picked item's code as a string.
		assertEquals("21", cell(filter, SearchType.dish).getSelectedValue());
		filter.findViewById(R.id.search_bottom_btn_ok).performClick();
		assertEquals(Arrays.asList("1001"), ids(next(filter)));
		// The filter screen stays open after OK here, so cancel can still be pressed; it empties
		// the pick.
		filter.findViewById(R.id.search_bottom_btn_cancel).performClick();
		assertTrue(cell(filter, SearchType.dish).getSelectedValue().isEmpty());
	}

	@Test
	public void nearbyFilterNarrowsToTheCuisine() throws Exception {
		Activity nearby = fromHome(3);
		// Seven before filtering, the same seven as in the first nearby test.
		assertEquals(7, ids(nearby).size());
		// The filter narrows the list in place, and its ids are read again from the same screen.
		assertTrue(refine(nearby, SearchType.cuisine, "Filipino").contains("&cuisine_id=1"));
		assertEquals(Arrays.asList("1001", "1007", "1024"), sorted(ids(nearby)));
	}

	@Test
	public void reservationFilterNarrowsToTheRestaurantType() throws Exception {
		Activity booking = fromHome(6);
		assertTrue(refine(booking, SearchType.restaurant_types, "Fine Dining").contains("&amenity_id=53"));
		assertEquals(Arrays.asList("1005", "1014", "1017"), sorted(ids(booking)));
	}

	@Test
	public void amexFilterNarrowsToTheCuisine() throws Exception {
		Activity amex = fromHome(9);
		assertTrue(refine(amex, SearchType.cuisine, "Chinese").contains("&cuisine_id=2"));
		assertEquals(Arrays.asList("1003"), ids(amex));
	}

	@Test
	public void buffetFilterNarrowsToTheCategory() throws Exception {
		Activity buffets = fromHome(4);
		refine(buffets, SearchType.buffet_category, "Seafood");
		assertEquals(Arrays.asList("1003", "1008"), sorted(ids(buffets)));
	}

	@Test
	public void buffetFilterNarrowsToTheSpecialDayTag() throws Exception {
		Activity buffets = fromHome(4);
		assertTrue(refine(buffets, SearchType.buffet_tag, "Kids Eat Free").contains("&tag=kids"));
		assertEquals(Arrays.asList("1008", "1020"), sorted(ids(buffets)));
	}

	@Test
	public void hotpotFilterNarrowsToTheCuisine() throws Exception {
		Activity hotpots = fromHome(5);
		assertTrue(refine(hotpots, SearchType.hotpot_cuisine, "Japanese Shabu-Shabu").contains("&cuisine_id=72"));
		assertEquals(Arrays.asList("1010"), ids(hotpots));
	}

	@Test
	public void hotpotConditionWithATwoDigitIdSendsOnlyItsOwnFlag() throws Exception {
		Activity hotpots = fromHome(5);
		((AndroidProjectFrameworkActivity) hotpots).onHeaderImageButtonClicked(1);
		Activity filter = next(hotpots);
		for (DetailSearchCell c : AppRun.all(filter.getWindow().getDecorView(), DetailSearchCell.class)) {
			// The cell whose selected item is Private parking is checked through its first
			// CompoundButton, with no panel opened.
			if (c.searchType == SearchType.hotpot_condition && "Private parking".equals(c.getSelectedItem().getItemName())) {
				AppRun.all(c, CompoundButton.class).get(0).setChecked(true);
			}
		}
		filter.findViewById(R.id.search_bottom_btn_ok).performClick();
		String key = shadowOf(filter).getResultIntent().getStringExtra("search_key");
		// The key must carry the parking flag and neither openlate nor viproom; the key itself is
		// the failure message.
		assertTrue(key, key.contains("&parking=1") && !key.contains("openlate") && !key.contains("viproom"));
	}

	@Test
	public void couponFilterNarrowsTheCouponList() throws Exception {
		Activity coupons = fromHome(10);
		// The coupon seen before filtering must be gone afterwards, while a Japanese one shows.
		assertTrue(AppRun.texts(coupons).contains("Free halo-halo with any meal"));
		assertTrue(refine(coupons, SearchType.cuisine, "Japanese").contains("&cuisine_id=3"));
		List<String> texts = AppRun.texts(coupons);
		assertTrue(texts.contains("Free iced tea with any ramen"));
		assertFalse(texts.contains("Free halo-halo with any meal"));
	}

	// ---- rules ----

	@Test
	public void theEndOfTheListAppendsTheNextPage() throws Exception {
		Activity results = search(CouponParser.buildKeywordQuery("dining", "", "", "", 0, 0));
		List<String> first = ids(results);
		// A full first page is 20 ranked ids.
		assertEquals(20, first.size());
		scrollToEnd(results);
		// The second page holds one restaurant, closed: it comes as the toggle row at the end.
		tap(results, rows(results).get(rows(results).size() - 1));
		// The unfolded closed restaurant is appended after the first page's ids, with their order
		// kept.
		first.add("1021");
		assertEquals(first, ids(results));
	}

	@Test
	public void nearbyRanksByDistanceOrByRatingTab() throws Exception {
		Activity nearby = fromHome(3);
		List<ItemRecord> ranked = ranked(nearby);
		// Non-decreasing distances: equal distances are allowed.
		for (int i = 1; i < ranked.size(); i++) {
			assertTrue(metres(ranked.get(i - 1)) <= metres(ranked.get(i)));
		}
		click(nearby, "Ratings");
		ranked = ranked(nearby);
		// The tab change keeps all seven and orders them by score, highest first; ties are
		// allowed.
		assertEquals(7, ranked.size());
		for (int i = 1; i < ranked.size(); i++) {
			assertTrue(score(ranked.get(i - 1)) >= score(ranked.get(i)));
		}
	}

	@Test
	public void closedRestaurantsFoldIntoOneToggleRow() throws Exception {
		// The condition fragment is passed directly, with no filter screen.
		Activity results = search("&cuisine_id=2");
		// Only the open restaurants are ranked until the toggle row is tapped.
		assertEquals(Arrays.asList("1003", "1009"), ids(results));
		ClosedRestaurantToggle toggle = null;
		for (ItemRecord item : rows(results)) {
			if (item instanceof ClosedRestaurantToggle) {
				toggle = (ClosedRestaurantToggle) item;
			}
		}
		assertNotNull(toggle);
		tap(results, toggle);
		assertEquals(Arrays.asList("1003", "1009", "1021"), ids(results));
		Intent page = tapIntent(results, row(results, "1021"));
		// A page opened from a closed row is told so through isClosed.
		assertTrue(page.getBooleanExtra("isClosed", false));
	}

	@Test
	public void onlyClosedHitsOpenTheTappedRestaurantOnceInTheList() throws Exception {
		Activity results = search(CouponParser.buildKeywordQuery("Lucky Bamboo", "", "", "", 0, 0));
		// When every hit is closed the screen shows this text, and clicking it unfolds them.
		assertTrue(shows(results, "Only closed restaurants"));
		click(results, "Only closed restaurants");
		Intent page = tapIntent(results, row(results, "1021"));
		List<ItemRecord> sent = page.getParcelableArrayListExtra("restaurantList");
		// The page gets a one-item list, and its position points at 1021.
		assertEquals(1, sent.size());
		assertEquals("1021", sent.get(page.getIntExtra("restaurantPosition", -1)).code);
	}

	// ---- helpers over the rows ----

	static Activity search(String condition) {
		// The result list reads its query from the condition extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultListActivity.class);
		intent.putExtra("condition", condition);
		return open(SearchResultListActivity.class, intent);
	}

	static Intent tapIntent(Activity screen, ItemRecord item) {
		ListView list = list(screen);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == item) {
				// The shadow's performItemClick is used, and the started intent is returned
				// without being followed, so the current screen does not change.
				shadowOf(list).performItemClick(i);
				return shadowOf(screen).getNextStartedActivity();
			}
		}
		throw new AssertionError("no row " + item.code);
	}

	static List<ItemRecord> ranked(Activity screen) {
		List<ItemRecord> ranked = new ArrayList<ItemRecord>();
		for (ItemRecord item : rows(screen)) {
			// Drops flagged rows and the toggle row; CountedName rows are already gone in rows.
			if (!item.flagged && !(item instanceof ClosedRestaurantToggle)) {
				ranked.add(item);
			}
		}
		return ranked;
	}

	/** The server's rating: smiles twice, OKs once, cries three times against. */
	static int score(ItemRecord item) {
		// Worked example: fields 10, 4 and 2 give 10*2 + 4 - 2*3 = 18. Each field must parse as an
		// int, or the test fails with NumberFormatException.
		return Integer.parseInt(item.contactEmail) * 2 + Integer.parseInt(item.contactMobile) - Integer.parseInt(item.contactFax) * 3;
	}

	static List<String> sorted(List<String> ids) {
		// Sorts a copy, so the caller's list keeps the screen's order.
		List<String> copy = new ArrayList<String>(ids);
		java.util.Collections.sort(copy);
		return copy;
	}
}
