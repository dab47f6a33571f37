/*
 * Robolectric tests that drive the restaurant overview screen. Each test opens the page the way a
 * search-result row does: open() fetches the first search page, finds the row with the wanted code
 * and launches OverviewViewActivity with the row's list and position. The test then taps texts,
 * tabs or bottom-menu items, and checks either the intent queued by the shadow activity or the
 * texts that are shown. Nearly every step is followed by pumping the looper through AppRun.pump,
 * or by polling with waitFor, because images, tab contents and server replies arrive later than
 * the tap. page() finds the shown OverviewViewV2 by its pager position tag, so the helpers built
 * on it only work after open() has waited for the restaurant detail.
 */
package com.norvitix.android.ph.overview;

import static com.norvitix.android.ph.AppRun.all;
import static com.norvitix.android.ph.AppRun.listener;
import static com.norvitix.android.ph.AppRun.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvitix.android.ph.AppRun;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.detailinfo.DetailInfoImageActivity;
import com.norvitix.android.ph.activity.detailinfo.DetailInformationActivity;
import com.norvitix.android.ph.activity.detailinfo.RMSDetailInfoActivity;
import com.norvitix.android.ph.activity.foodcard.FoodCardActivity;
import com.norvitix.android.ph.activity.jobopening.JobOpeningActivity;
import com.norvitix.android.ph.activity.jobopening.JobOpeningDetailActivity;
import com.norvitix.android.ph.activity.overview.NoticeBoardDetailActivity;
import com.norvitix.android.ph.activity.overview.OverviewPhotoCell;
import com.norvitix.android.ph.activity.overview.OverviewReviewCell;
import com.norvitix.android.ph.activity.overview.OverviewTabSelectionView;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewV2;
import com.norvitix.android.ph.activity.overview.RestaurantReservationOnTableMapActivity;
import com.norvitix.android.ph.activity.overview.photo.OverviewImageActivity;
import com.norvitix.android.ph.activity.overview.review.OverviewReviewActivity;
import com.norvitix.android.ph.ui.CustomImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CouponParser;
import unnamed.DataManager;
import unnamed.ItemRecord;
import unnamed.NetworkLogger;
import unnamed.PhotoManager;
import unnamed.SettingsStore;

/**
 * The restaurant page (O1–O12), each opened the way a search-result row opens it, against the
 * local server; then the rules the page rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewTest {

	@Before
	public void setUp() throws Exception {
		AppRun.server();
		// These are stored before every test, so the search request in open() and the pages it
		// opens all read the same region and language settings.
		SettingsStore.putSettingString("CurrentRegion", "3");
		SettingsStore.putSettingString("CurrentLanguage", "1");
	}

	@Test
	public void o1PageFromListRow() throws Exception {
		OverviewViewActivity ov = open("1001");
		List<String> shown = texts(page(ov));
		assertTrue(shown.toString(), shown.contains("Kusina ni Lola (Greenbelt)"));
		// All six strings must appear among the page's non-empty trimmed texts. The numbers come
		// from the local server's data for this restaurant.
		assertTrue(shown.containsAll(List.of("186", "34", "6", "Info", "Reviews", "Photos")));
		CustomImageView door = (CustomImageView) page(ov).findViewById(R.id.overview_door_photo_img);
		// The door photo loads asynchronously, so the test polls until the real image has a
		// drawable and is on screen.
		waitFor(() -> door.getRealImage().getDrawable() != null && door.getRealImage().isShown());
		assertEquals("Kusina ni Lola (Greenbelt)", ((TextView) ov.findViewById(R.id.drop_down_header_title)).getText().toString());
		View back = ov.findViewById(R.id.header_btn_back);
		View shareButton = ov.findViewById(R.id.header_btn_img1);
		// The back button must be visible, and its right edge must not pass the share button's
		// left edge, so the two do not overlap horizontally.
		assertTrue(back.isShown() && back.getRight() <= shareButton.getLeft());
		shareButton.performClick();
		// getNextStartedActivity removes the intent it returns, so each later call sees only
		// activities started after this one.
		Intent share = shadowOf(ov).getNextStartedActivity();
		// The address is searched in the whole extras bundle's string form, not only in
		// share_text. share_text is the failure message.
		assertTrue(share.getStringExtra("share_text"), share.getExtras().toString().contains("G/F Greenbelt 3"));
	}

	@Test
	public void o2InfoTabOpensItsScreens() throws Exception {
		OverviewViewActivity ov = open("1001");
		tap(page(ov), "G/F Greenbelt 3, Ayala Center, Makati, Makati");
		Intent map = shadowOf(ov).getNextStartedActivity();
		// The regex strips everything up to the last dot, so only the simple class name is
		// compared, whatever the package.
		assertEquals("RestaurantDetailOnMapActivity", map.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		// With a delta of 0.001, any latitude from 14.552 to 14.554 passes.
		assertEquals(14.553, map.getDoubleExtra("lat", 0), 0.001);
		tap(page(ov), "Find Nearby Restaurants");
		Intent nearby = shadowOf(ov).getNextStartedActivity();
		// The longitude is read as a float extra named "long", while the latitude above is a
		// double. The getter must match the type that was put, or the default 0 comes back.
		assertEquals(121.022f, nearby.getFloatExtra("long", 0), 0.001f);
		tap(page(ov), "+632 8812 4501");
		assertTrue(shadowOf(ov).getNextStartedActivity().getStringExtra("phone").contains("8812 4501"));
		tap(page(ov), "10% off the total bill");
		Intent coupon = shadowOf(ov).getNextStartedActivity();
		assertTrue(coupon.getComponent().getClassName().endsWith("CouponDetailActivity"));
		tap(page(ov), "Halo-Halo Haven (Makati)");
		// follow returns the activity that ov started. The cast shows it is a second overview
		// page.
		OverviewViewActivity other = (OverviewViewActivity) AppRun.follow(ov);
		waitFor(() -> page(other) != null && page(other).getRestaurantDetail() != null);
		// Opened from the info tab rather than from a list, the new page's pager holds exactly one
		// page, not the 20 a list row gives.
		assertEquals(1, other.pagerAdapter.getCount());
		assertTrue(texts(page(other)).containsAll(List.of("Halo-Halo Haven", "Find Nearby Restaurants")));
	}

	@Test
	public void o2WebLinksAndBuffetDetail() throws Exception {
		OverviewViewActivity ov = open("1003");
		tap(page(ov), "Website");
		Intent web = shadowOf(ov).getNextStartedActivity();
		assertTrue(web.getComponent().getClassName().endsWith("ORWebViewActivity"));
		// Only the path is checked, because the host and port depend on where the local server
		// listens.
		assertTrue(web.getStringExtra("url").endsWith("/web/golden-dragon"));
		tap(page(ov), "Buffet News");
		Intent buffet = shadowOf(ov).getNextStartedActivity();
		assertTrue(buffet.getComponent().getClassName().endsWith("BuffetDetailActivity"));
		// The buffet screen gets the whole parcelled ItemRecord, and its code must be the
		// restaurant that was opened.
		assertEquals("1003", ((ItemRecord) buffet.getParcelableExtra("restaurant_detail")).code);
	}

	@Test
	public void o3PhotosTabToPhotoViewer() throws Exception {
		OverviewViewActivity ov = open("1001");
		tab(ov, R.id.overview_tab_btn_photo);
		// Photo cells appear only after the photo list loads, so the test waits for exactly four
		// of them.
		waitFor(() -> all(page(ov), OverviewPhotoCell.class).size() == 4);
		List<OverviewPhotoCell> cells = all(page(ov), OverviewPhotoCell.class);
		cells.get(0).performClick();
		Activity viewer = AppRun.follow(ov);
		assertTrue(viewer instanceof OverviewImageActivity);
		waitFor(() -> AppRun.texts(viewer).contains("Adobo like home"));
		// shows matches by substring, so a title drawn with an icon character still passes.
		shows(viewer, "Adobo like home", "Tender and garlicky - Pork Adobo");
		// At least one text must look like "by abc(2) today": a word without spaces, a digit in
		// parentheses, a space, then anything.
		assertTrue(AppRun.texts(viewer).stream().anyMatch(t -> t.matches("by \\S+\\(\\d\\) .*")));
		menu(viewer, R.id.drag_up_menuitem_btn_share);
		assertTrue(shadowOf(viewer).getNextStartedActivity().getStringExtra("share_text").startsWith("Kusina ni Lola (Greenbelt)"));
		// The first ViewPager in the viewer's window is the photo pager. Moving it to index 1 must
		// show the second photo's caption.
		all(viewer.getWindow().getDecorView(), ViewPager.class).get(0).setCurrentItem(1);
		waitFor(() -> AppRun.texts(viewer).contains("Just sour enough - Sinigang na Hipon"));
		all(viewer.getWindow().getDecorView(), ViewPager.class).get(0).setCurrentItem(0);
		// The pager is moved back to index 0 first, so the review opened from the title belongs to
		// the first photo.
		tap(viewer.findViewById(R.id.title_content_layout));
		Activity review = AppRun.follow(viewer);
		assertTrue(review instanceof OverviewReviewActivity);
		shows(review, "Adobo like home");
	}

	@Test
	public void o4ReviewsTabToReviewViewer() throws Exception {
		OverviewViewActivity ov = open("1001");
		tab(ov, R.id.overview_tab_btn_review);
		waitFor(() -> all(page(ov), OverviewReviewCell.class).size() == 2);
		// Each tab's colour is the top-left pixel of its current background bitmap. The selected
		// reviews tab must differ from the unselected info tab.
		assertNotEquals(tabColour(ov, R.id.overview_tab_btn_review), tabColour(ov, R.id.overview_tab_btn_info));
		List<OverviewReviewCell> cells = all(page(ov), OverviewReviewCell.class);
		ListView list = (ListView) page(ov).findViewById(R.id.overview_listview);
		// This calls the list's item click with the cell's own position, as a real tap on the row
		// would, with 0 as the id.
		list.performItemClick(cells.get(0), list.getPositionForView(cells.get(0)), 0);
		Activity viewer = AppRun.follow(ov);
		assertTrue(viewer instanceof OverviewReviewActivity);
		shows(viewer, "Adobo like home");
		((OverviewReviewActivity) viewer).getViewPager().setCurrentItem(1);
		shows(viewer, "Good but slow");
		menu(viewer, R.id.drag_up_menuitem_btn_share);
		assertTrue(shadowOf(viewer).getNextStartedActivity().getStringExtra("share_text").startsWith("Kusina ni Lola (Greenbelt)"));
	}

	@Test
	public void o5NoticeBoard() throws Exception {
		OverviewViewActivity ov = open("1001");
		tap(page(ov), "New merienda menu");
		Activity notice = AppRun.follow(ov);
		assertTrue(notice instanceof NoticeBoardDetailActivity);
		assertTrue(AppRun.texts(notice).contains("Try our turon, bibingka and puto bumbong from 3 pm to 5 pm daily."));
	}

	@Test
	public void o6o8RmsDetailItsPhotoAndMenu() throws Exception {
		OverviewViewActivity ov = open("1003");
		// "Private rooms" is a text on restaurant 1003's info tab, which opens the RMS detail
		// screen.
		tap(page(ov), "Private rooms");
		Activity rms = AppRun.follow(ov);
		assertTrue(rms instanceof RMSDetailInfoActivity);
		assertTrue(AppRun.texts(rms).containsAll(List.of("Golden Dragon Seafood Palace", "Private rooms", "Six rooms seating 10 to 30 guests.", "Dim Sum", "Set Menus")));
		tap(rms.findViewById(R.id.overview_detailinfo_img));
		Activity image = AppRun.follow(rms);
		assertTrue(image instanceof DetailInfoImageActivity);
		ImageView zoom = (ImageView) image.findViewById(R.id.overview_photo_img);
		waitFor(() -> zoom.getDrawable() != null);
		zoom.performClick();
		// A tap on the zoomed image must close the image screen.
		assertTrue(image.isFinishing());
		// With the image screen finishing, the RMS screen is used again to reach its "Set Menus"
		// entry.
		tap(rms.getWindow().getDecorView(), "Set Menus");
		Activity card = AppRun.follow(rms);
		assertTrue(card instanceof FoodCardActivity);
		assertTrue(AppRun.texts(card).containsAll(List.of("Golden Dragon Seafood Palace", "Set Menus", "1 / 1")));
	}

	@Test
	public void o7DetailInformation() throws Exception {
		// This launches the screen directly with only a name and an id, without any search list.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailInformationActivity.class);
		intent.putExtra("RESTAURANT_NAME", "Golden Dragon Seafood Palace");
		intent.putExtra("RESTAURANT_ID", "1003");
		Activity info = AppRun.launch(DetailInformationActivity.class, intent);
		waitFor(() -> AppRun.texts(info).contains("Private rooms"));
		assertTrue(AppRun.texts(info).toString(), AppRun.texts(info).containsAll(List.of("Private rooms", "Six rooms seating 10 to 30 guests.", "Dim Sum")));
	}

	@Test
	public void o9TableMapBookingWithSsoToken() throws Exception {
		login("juan", "secret123");
		OverviewViewActivity ov = open("1001");
		tap(page(ov), "Book a table online");
		// The booking screen starts only after a token request returns, so the test waits for a
		// queued activity before following it.
		waitFor(() -> shadowOf(ov).peekNextStartedActivity() != null);
		Activity booking = AppRun.follow(ov);
		assertTrue(booking instanceof RestaurantReservationOnTableMapActivity);
		String url = shadowOf((android.webkit.WebView) booking.findViewById(R.id.setting_webview)).getLastLoadedUrl();
		// The URL must point to the local server on any port, with path /web/book-1001 and a tt
		// query value of "ST" followed by word characters.
		assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/web/book-1001\\?tt=ST\\w+"));
	}

	@Test
	public void o9BookingWithAStaleSignInAsksForTheTokenOnce() throws Exception {
		login("juan", "secret123");
		// This overwrites the token saved by login, so the booking request uses a token the server
		// does not accept.
		SettingsStore.putSettingString("NorviTixUserToken", "expired");
		OverviewViewActivity ov = open("1001");
		// The log is cleared and logging is on only around the tap, so the count below covers only
		// the calls the tap made.
		NetworkLogger.getInstance(ov).clearLogs();
		NetworkLogger.isLogging = true;
		tap(page(ov), "Book a table online");
		// A fixed 1.5 s of pumping gives any repeated token requests time to happen before they
		// are counted.
		AppRun.pump(1500);
		NetworkLogger.isLogging = false;
		// Exactly one transit-token call is allowed, and no screen may open after it.
		assertEquals(1, NetworkLogger.getInstance(ov).getLogs().stream().filter(l -> l.get("API").contains("getssotransittoken")).count());
		assertNull(shadowOf(ov).peekNextStartedActivity());
	}

	@Test
	public void o10FoodCardFromViewMenu() throws Exception {
		OverviewViewActivity ov = open("1003");
		tap(page(ov), "View Menu");
		Activity card = AppRun.follow(ov);
		assertTrue(card instanceof FoodCardActivity);
		assertTrue(AppRun.texts(card).toString(), AppRun.texts(card).containsAll(List.of("Golden Dragon Seafood Palace", "Dim Sum", "1 / 2")));
		((ViewPager) card.findViewById(R.id.foodcard_pager)).setCurrentItem(1);
		// The food card pager shows its position as "n / total", so the second of two pages reads
		// "2 / 2".
		assertTrue(AppRun.texts(card).contains("2 / 2"));
	}

	@Test
	public void o11JobOpenings() throws Exception {
		OverviewViewActivity ov = open("1003");
		tap(page(ov), "Job Openings");
		Activity jobs = AppRun.follow(ov);
		assertTrue(jobs instanceof JobOpeningActivity);
		assertTrue(AppRun.texts(jobs).containsAll(List.of("Golden Dragon Seafood Palace", "Dim Sum Chef", "Negotiable")));
		tap(jobs.findViewById(R.id.job_item_detail));
		Activity job = AppRun.follow(jobs);
		assertTrue(job instanceof JobOpeningDetailActivity);
		assertTrue(AppRun.texts(job).toString(), AppRun.texts(job).containsAll(List.of("Dim Sum Chef", "Negotiable", "jobs@golden-dragon.example")));
	}

	@Test
	public void o12DragUpMenuAsksLoginFirst() throws Exception {
		OverviewViewActivity ov = open("1001");
		// While logged out, the bookmark item starts the welcome screen instead of bookmarking.
		menu(ov, R.id.drag_up_menuitem_btn_bookmark);
		Intent welcome = shadowOf(ov).getNextStartedActivity();
		assertTrue(welcome.getComponent().getClassName().endsWith("WelcomeActivity"));
		login("maria", "mabuhay2024");
		// The test logs in first and then delivers RESULT_OK for the welcome intent, which lets
		// the pending bookmark continue.
		shadowOf(ov).receiveResult(welcome, Activity.RESULT_OK, new Intent());
		waitFor(() -> shadowOf(ov).peekNextStartedActivity() != null);
		Intent replace = shadowOf(ov).getNextStartedActivity();
		assertEquals(R.string.share_bookmarked_replaced, replace.getIntExtra("titleResId", 0));
		// Button result 1 answers the "replace bookmark" alert, and then the bookmark screen for
		// 1001 is started.
		shadowOf(ov).receiveResult(replace, Activity.RESULT_OK, new Intent().putExtra("AlertPopupActivityBtnPressResult", 1));
		assertEquals("1001", shadowOf(ov).getNextStartedActivity().getStringExtra("poiId"));
		menu(ov, R.id.drag_up_menuitem_btn_write);
		Intent write = shadowOf(ov).getNextStartedActivity();
		assertTrue(write.getComponent().getClassName().endsWith("ReviewListActivity"));
		assertEquals("1001", write.getStringExtra("poiId"));
		menu(ov, R.id.drag_up_menuitem_btn_upload);
		assertTrue(shadowOf(ov).getNextStartedActivity().getComponent().getClassName().endsWith("CustomGalleryActivity"));
		menu(ov, R.id.drag_up_menuitem_btn_share);
		assertTrue(shadowOf(ov).getNextStartedActivity().getStringExtra("share_text").startsWith("Kusina ni Lola (Greenbelt)"));
		// This moves to the next restaurant in the list and waits for its detail, so the next
		// bookmark acts on that page.
		ov.viewPager.setCurrentItem(ov.viewPager.getCurrentItem() + 1);
		waitFor(() -> page(ov).getRestaurantDetail() != null);
		menu(ov, R.id.drag_up_menuitem_btn_bookmark);
		waitFor(() -> shadowOf(ov).peekNextStartedActivity() != null);
		// Because the user is now logged in, the bookmark item opens the popup directly, with no
		// welcome screen.
		Intent bookmark = shadowOf(ov).getNextStartedActivity();
		assertTrue(bookmark.getComponent().getClassName().endsWith("BookmarkPopupActivity"));
		assertEquals(page(ov).getRestaurantDetail().titleLang1, bookmark.getStringExtra("poiId"));
	}

	// ---- rules ----

	@Test
	public void loadMoreOnTheLastPage() throws Exception {
		OverviewViewActivity ov = open("1001");
		// A list row passes the 20 rows of the first search page, one pager page per row.
		assertEquals(20, ov.pagerAdapter.getCount());
		ov.viewPager.setCurrentItem(19);
		// Reaching the last index, 19, with isLoadMore set makes the page ask for more rows. The
		// count must grow to 25.
		waitFor(() -> ov.pagerAdapter.getCount() == 25);
		ov.viewPager.setCurrentItem(24);
		AppRun.pump(500);
		// After moving to the new last page, 24, and pumping for 500 ms, the count must stay at
		// 25, with no further rows added.
		assertEquals(25, ov.pagerAdapter.getCount());
	}

	@Test
	public void rateUpOncePerUser() throws Exception {
		login("juan", "secret123");
		OverviewViewActivity ov = open("1008");
		tab(ov, R.id.overview_tab_btn_photo);
		waitFor(() -> all(page(ov), OverviewPhotoCell.class).size() == 2);
		all(page(ov), OverviewPhotoCell.class).get(0).performClick();
		Activity photo = AppRun.follow(ov);
		shows(photo, "Fresh from the bar");
		int likes = Integer.parseInt(heartText(photo, R.id.overview_photo_heart).getText().toString());
		// The first tap by this user adds one like. The second tap keeps the count and raises the
		// "liked before" alert.
		assertEquals(likes + 1, heart(photo, R.id.overview_photo_heart, false));
		assertEquals(likes + 1, heart(photo, R.id.overview_photo_heart, true));
		login("maria", "mabuhay2024");
		// A different user may add one more, giving likes + 2.
		assertEquals(likes + 2, heart(photo, R.id.overview_photo_heart, false));
		String[] stored = new String[1];
		// The photo list is fetched again from the server, and photo 4013's stored ratingUpCount
		// must equal likes + 2, not just the drawn text.
		PhotoManager.getPoiPhotos(photo, "1008", 1, false, true, listener(stored));
		waitFor(() -> stored[0] != null);
		assertEquals(String.valueOf(likes + 2), PhotoManager.parsePhotoList(stored[0]).stream().filter(f -> f.id.equals("4013")).findFirst().get().ratingUpCount);
		tap(photo.findViewById(R.id.title_content_layout));
		Activity review = AppRun.follow(photo);
		shows(review, "Endless seafood by the bay");
		// The like count is read again for the review, which has its own count and the same
		// once-per-user rule.
		likes = Integer.parseInt(heartText(review, R.id.overview_review_heart).getText().toString());
		assertEquals(likes + 1, heart(review, R.id.overview_review_heart, false));
		assertEquals(likes + 1, heart(review, R.id.overview_review_heart, true));
	}

	@Test
	public void theTabTheUserOrACallerSelectsIsShown() throws Exception {
		OverviewViewActivity ov = open("1001");
		tab(ov, R.id.overview_tab_btn_review);
		waitFor(() -> all(page(ov), OverviewReviewCell.class).size() == 2);
		assertTrue(texts(page(ov)).contains("Good but slow"));
		assertFalse(texts(page(ov)).contains("Find Nearby Restaurants"));
		tab(ov, R.id.overview_tab_btn_photo);
		waitFor(() -> all(page(ov), OverviewPhotoCell.class).size() == 4);
		// Switching to photos must remove the review cells, not add the photo cells to them.
		assertEquals(0, all(page(ov), OverviewReviewCell.class).size());
		tab(ov, R.id.overview_tab_btn_info);
		assertTrue(texts(page(ov)).contains("Find Nearby Restaurants"));
		assertEquals(0, all(page(ov), OverviewPhotoCell.class).size());
		// Calling the latest-photos callback, as the info tab's "more" action does, must switch
		// the page to the photos tab.
		page(ov).getAdapter().getLatestPhotosCallback().onMoreClick();
		waitFor(() -> all(page(ov), OverviewPhotoCell.class).size() == 4);
		assertFalse(texts(page(ov)).contains("Find Nearby Restaurants"));
	}

	// ---- helpers ----

	/** Taps the shown heart of a photo or review viewer: the count it then shows; whether "liked before" popped up. */
	static int heart(Activity viewer, int id, boolean likedBefore) {
		// The count is read before the tap so the wait below can detect a change.
		TextView text = heartText(viewer, id);
		String before = text.getText().toString();
		((View) text.getParent()).findViewById(id).performClick();
		// A repeated like leaves the count unchanged, so that case waits for an alert. Otherwise
		// it waits for the text to change. waitFor fails the test after 5 s.
		waitFor(() -> likedBefore ? shadowOf(viewer).peekNextStartedActivity() != null : !before.equals(text.getText().toString()));
		Intent alert = shadowOf(viewer).getNextStartedActivity();
		// The result holds only when an alert with the liked-before title appeared exactly when
		// expected. With no queued intent, alert is null.
		assertEquals(likedBefore, alert != null && alert.getIntExtra("titleResId", 0) == R.string.alert_liked_before);
		return Integer.parseInt(text.getText().toString());
	}

	/** The like count beside the heart on the shown page of a viewer. */
	static TextView heartText(Activity viewer, int heartId) {
		// Any id other than the photo heart is mapped to the review count's id.
		int id = heartId == R.id.overview_photo_heart ? R.id.overview_photo_heart_text : R.id.overview_review_heart_text;
		// Pages of a pager share ids, so onShownPage keeps only the one in view. get() throws if
		// no such view exists.
		return (TextView) all(viewer.getWindow().getDecorView(), View.class).stream().filter(v -> v.getId() == id && onShownPage(v)).findFirst().get();
	}

	/** The page as a search-result row opens it (RestaurantListBaseActivity.openOverview). */
	static OverviewViewActivity open(String poiId) {
		// A one-element array lets the listener lambda hand back the reply string.
		String[] reply = new String[1];
		// This requests page 1 of the search list with an empty keyword.
		CouponParser.getInstance().buildSearchPoiListRequest(RuntimeEnvironment.getApplication(), 1, "", false, false, false, false, listener(reply), 1);
		waitFor(() -> reply[0] != null);
		ArrayList<ItemRecord> list = new ArrayList<ItemRecord>(CouponParser.parsePoiList(reply[0]));
		int position = 0;
		// This loops until the code matches. A code that is not in the list ends with
		// IndexOutOfBoundsException.
		while (!list.get(position).code.equals(poiId)) {
			position++;
		}
		ItemRecord row = list.get(position);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OverviewViewActivity.class);
		Bundle b = new Bundle();
		b.putString("poiId", row.code);
		b.putString("title", row.getNameAddress());
		b.putParcelableArrayList("restaurantList", list);
		b.putInt("restaurantPosition", position);
		// These values are passed as a row passes them. isLoadMore set to true is what lets the
		// pager fetch more rows at its end.
		b.putInt("listType", 7);
		b.putInt("currentPage", 2);
		b.putBoolean("isLoadMore", true);
		b.putBoolean("isClosed", row.isClosed());
		i.putExtras(b);
		OverviewViewActivity ov = AppRun.launch(OverviewViewActivity.class, i);
		// The test waits until the shown page has its restaurant detail, then pumps briefly so
		// pending layout and callbacks run.
		waitFor(() -> page(ov) != null && page(ov).getRestaurantDetail() != null);
		AppRun.pump(100);
		return ov;
	}

	/** The restaurant shown now. */
	static OverviewViewV2 page(OverviewViewActivity ov) {
		// Pages are tagged with their position. This returns null before the pager exists, and
		// also when no page has that tag yet.
		return ov.viewPager == null ? null : (OverviewViewV2) ov.viewPager.findViewWithTag(ov.viewPager.getCurrentItem());
	}

	/** Taps a tab (R.id.overview_tab_btn_*) of the shown page. */
	static void tab(OverviewViewActivity ov, int id) {
		OverviewTabSelectionView tabs = all(page(ov), OverviewTabSelectionView.class).get(0);
		// The id names the tab's container, and the clickable view is the inner tab button inside
		// it.
		tabs.findViewById(id).findViewById(R.id.overview_tab_button_btn).performClick();
		AppRun.pump(300);
	}

	/** The colour of a tab button's background as it is drawn now. */
	static int tabColour(OverviewViewActivity ov, int id) {
		View button = all(page(ov), OverviewTabSelectionView.class).get(0).findViewById(id).findViewById(R.id.overview_tab_button_btn);
		// The cast assumes the current background state is a bitmap, and throws ClassCastException
		// otherwise.
		return ((BitmapDrawable) button.getBackground().getCurrent()).getBitmap().getPixel(0, 0);
	}

	/** Each part is in a text the activity shows (a drawn title may carry an icon character). */
	static void shows(Activity activity, String... parts) {
		List<String> shown = AppRun.texts(activity);
		for (String part : parts) {
			assertTrue(part + " not in " + shown, shown.stream().anyMatch(t -> t.contains(part)));
		}
	}

	/** Whether a view is on the page a pager shows (or in no pager). */
	static boolean onShownPage(View view) {
		// This walks up from the view to the child placed directly in a ViewPager.
		for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
			if (v.getParent() instanceof ViewPager) {
				// That page is shown when its left edge equals the pager's scroll. For example,
				// with 480 px pages, page 1 sits at left 480 and is shown at scrollX 480.
				return v.getLeft() == ((View) v.getParent()).getScrollX();
			}
		}
		// A view with no ViewPager ancestor counts as shown.
		return true;
	}

	/** Opens the bottom menu if it is closed and taps one of its items. */
	static void menu(Activity page, int item) {
		if (page.findViewById(R.id.drag_up_menu).getVisibility() != View.VISIBLE) {
			// The menu is opened only when hidden, because tapping the drag button again could
			// close it.
			page.findViewById(R.id.drag_up_btn).performClick();
			AppRun.pump(100);
		}
		assertEquals(View.VISIBLE, page.findViewById(R.id.drag_up_menu).getVisibility());
		page.findViewById(item).performClick();
		AppRun.pump(100);
	}

	static void waitFor(BooleanSupplier done) {
		// The 5 s deadline with 50 ms pumps gives about 100 polls.
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			AppRun.pump(50);
		}
		// The condition is checked once more after the loop, so a timeout fails the test rather
		// than returning silently.
		assertTrue(done.getAsBoolean());
	}

	/** Taps the shown text (the nearest clickable view around it), as a user's finger does. */
	static void tap(View root, String text) {
		// The text must match exactly after trimming. The first match in traversal order is used.
		View view = all(root, TextView.class).stream().filter(t -> text.equals(t.getText().toString().trim())).findFirst().orElse(null);
		assertNotNull("no view shows " + text + " in " + texts(root), view);
		tap(view);
	}

	static void tap(View view) {
		// Touches go to the nearest clickable ancestor. If there is none, the topmost view reached
		// gets them.
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		long t = android.os.SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		// A down event and, 50 ms later, an up event are sent at the centre. The down must be
		// consumed, or the tap reached nothing.
		assertTrue(view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0)));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		AppRun.pump(100);
	}

	static List<String> texts(View root) {
		List<String> list = new ArrayList<String>();
		for (TextView t : all(root, TextView.class)) {
			// Blank texts are dropped, so lists and failure messages hold only visible words.
			if (t.getText().toString().trim().length() > 0) {
				list.add(t.getText().toString().trim());
			}
		}
		return list;
	}
}
