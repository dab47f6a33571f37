/*
 * Drives the map screens, the share popup and the bookmark screens under Robolectric against the
 * local server, opening each from the screen or intent that starts it and checking pins, listed
 * rows, clipboard text, alerts, started intents and the server's bookmark state. setUp resets
 * static state between tests (settings, the location tracker, the Facebook service singleton) and
 * turns GPS on, and tearDown clears the social access-token properties a test may set. Waiting is
 * done by until, which pumps the app in 50 ms steps until a condition holds or five seconds pass.
 * Map helpers read the GoogleMap inside the map fragment, and bookmark helpers register fresh
 * users and query the server through the app's request builders by way of call.
 */
package com.norvitix.android.ph.mapshare;

import static com.norvitix.android.ph.AppRun.all;
import static com.norvitix.android.ph.AppRun.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.gt.snssharinglibrary.pojo.SNSShareDetail;
import com.gt.snssharinglibrary.service.impl.FacebookService30Impl;
import com.norvitix.android.ph.AppRun;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.bookmark.MyBookmarkListActivity;
import com.norvitix.android.ph.activity.map.BaiduMapActivity;
import com.norvitix.android.ph.activity.map.GoogleMapActivity;
import com.norvitix.android.ph.activity.map.GoogleMapView;
import com.norvitix.android.ph.activity.map.MapBaseView;
import com.norvitix.android.ph.activity.map.MapRestaurantListCell;
import com.norvitix.android.ph.activity.map.RestaurantDetailOnMapActivity;
import com.norvitix.android.ph.activity.map.RestaurantListOnMapActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.restaurant.SearchResultListActivity;
import com.norvitix.android.ph.activity.uitesting.TestingUIActivity;
import com.norvitix.android.ph.popup.BookmarkPopupActivity;
import com.norvitix.android.ph.popup.EditShareContentPopupActivity;
import com.norvitix.android.ph.popup.PopupToggleCell;
import com.norvitix.android.ph.popup.SharePopupActivity;
import com.norvitix.android.ph.ui.ORSliderBtn;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.BookmarkManager;
import unnamed.BookmarkResponse;
import unnamed.DataManager;
import unnamed.GoogleMap;
import unnamed.ItemRecord;
import unnamed.MapFragment;
import unnamed.MapProvider;
import unnamed.MapType;
import unnamed.Marker;
import unnamed.MenuItem;
import unnamed.PageViewManager;
import unnamed.ResultListener;
import unnamed.ServiceLocator;
import unnamed.SettingsStore;

/**
 * Maps (M1-M4) and sharing and bookmarks (B1-B4), each driven from the screen or intent of its
 * caller against the local server; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MapShareTest {

	@Before
	public void setUp() throws Exception {
		// The local server is started before the settings are written and before any screen is
		// built.
		AppRun.server();
		SettingsStore.putSettingString("CurrentRegion", "3");
		SettingsStore.putSettingString("CurrentLanguage", "1");
		// A new process: the location tracker is made again over this test's LocationManager.
		Field tracker = ServiceLocator.class.getDeclaredField("appService");
		// Private static field: made accessible, then set to null on the class, with no instance.
		tracker.setAccessible(true);
		tracker.set(null, null);
		// and so is the Facebook service, without the callbacks of earlier tests' screens.
		Field facebook = FacebookService30Impl.class.getDeclaredField("instance");
		facebook.setAccessible(true);
		facebook.set(null, null);
		// GPS is on but no fix is set, so the locate-me test first sees no location at all.
		shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	@After
	public void tearDown() {
		// Cleared after every test, so a token one test set cannot sign in later ones.
		System.clearProperty("facebook.accessToken");
		System.clearProperty("twitter.accessToken");
	}

	// ---- maps ----

	@Test
	public void m1ListMapButtonPinsTheResultsAndListsATappedPin() throws Exception {
		// The result list's query is the district condition alone.
		Intent search = new Intent(app(), SearchResultListActivity.class).putExtra("condition", "&district_id=2");
		Activity results = AppRun.launch(SearchResultListActivity.class, search);
		ListView rows = (ListView) results.findViewById(R.id.restaurant_listview);
		// Waits for at least three rows, so the map opens with the whole result list.
		until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 3);
		results.findViewById(R.id.header_btn_img1).performClick();
		// header_btn_img1 opens the map here; pinned waits until its markers exist.
		RestaurantListOnMapActivity map = (RestaurantListOnMapActivity) pinned(AppRun.follow(results));
		// Three Taguig restaurants: two on Bonifacio High Street under one pin, one numbered 3.
		assertEquals("{1=+, 2=3}", labels(map).toString());
		assertEquals(2, pins(map).size());
		// The first pin is chosen and its restaurants are listed under the map, with the Amex mark.
		assertEquals(Arrays.asList("2 restaurant(s) here", "1", "Burger Barn (High Street) (Taguig (BGC))", "2", "Shabu Street (Taguig (BGC))", "Amex"), rows(map));
		// Clicking pin 2 replaces the rows with its single restaurant and shows that restaurant's
		// address and two figures.
		google(map).clickMarker(pin(map, 2));
		assertEquals(Arrays.asList("1 restaurant(s) here", "3", "Spice Route (Taguig (BGC))"), rows(map));
		assertTrue(AppRun.texts(map).containsAll(Arrays.asList("3/F Uptown Parade, Uptown Bonifacio, Taguig, Taguig (BGC)", "70", "6")));
		// A row opens the restaurant page with the list around it.
		clickable(all(map.findViewById(R.id.sr1_restaurant_list), TextView.class).get(2)).performClick();
		Intent page = shadowOf(map).getNextStartedActivity();
		assertEquals(OverviewViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("1013", page.getStringExtra("poiId"));
		// The page gets the whole result list of three, not just the pin's rows.
		assertEquals(3, page.getParcelableArrayListExtra("restaurantList").size());
	}

	@Test
	public void m2AddressShowsTheRestaurantOnTheMap() throws Exception {
		// Opened with the restaurant id alone, as a push or link opens it.
		OverviewViewActivity ov = page("1001");
		tap(ov, "G/F Greenbelt 3, Ayala Center, Makati, Makati");
		RestaurantDetailOnMapActivity map = (RestaurantDetailOnMapActivity) pinned(AppRun.follow(ov));
		assertEquals(Arrays.asList("Kusina ni Lola (Greenbelt) (Makati)", "G/F Greenbelt 3, Ayala Center, Makati, Makati", "Kusina ni Lola (Greenbelt)"), AppRun.texts(map));
		assertEquals(1, pins(map).size());
		// The camera is centred on the restaurant.
		assertEquals(14.553, google(map).getCameraPosition().target.latitude, 0.0001);
		map.findViewById(R.id.sr2_btn_copy).performClick();
		// Copy joins the name and the address with a CRLF line break.
		assertEquals("Kusina ni Lola (Greenbelt) (Makati)\r\nG/F Greenbelt 3, Ayala Center, Makati, Makati", clipboard());
		assertEquals("The address is copied to the clipboard.", alert(map));
		map.findViewById(R.id.sr2_btn_view_nearby).performClick();
		Intent nearby = shadowOf(map).getNextStartedActivity();
		// The package is stripped by the regex, which removes everything up to the last dot.
		assertEquals("NearbyListNoUpdateActivity", nearby.getComponent().getClassName().replaceAll(".*\\.", ""));
		// The longitude is sent as a float.
		assertEquals(121.022f, nearby.getFloatExtra("long", 0), 0.0001f);
		// Both share extras came along, so the header's share button is there.
		map.findViewById(R.id.header_btn_img1).performClick();
		assertEquals(ov.getShareText(), shadowOf(map).getNextStartedActivity().getStringExtra("share_text"));
	}

	@Test
	public void m3DeveloperLauncherOpensTheGoogleMapDemo() throws Exception {
		Activity demo = fromLauncher(R.id.main_btn_googlemap);
		assertTrue(demo instanceof GoogleMapActivity);
		// The demo puts a SupportMapFragment in map_container.
		assertTrue(((GoogleMapActivity) demo).getSupportFragmentManager().findFragmentById(R.id.map_container) instanceof SupportMapFragment);
	}

	@Test
	public void m4DeveloperLauncherOpensTheBaiduMapDemo() throws Exception {
		Activity demo = fromLauncher(R.id.main_btn_baidumap);
		assertTrue(demo instanceof BaiduMapActivity);
		// The Baidu MapView is the container's first child.
		MapView map = (MapView) ((ViewGroup) demo.findViewById(R.id.map_container)).getChildAt(0);
		assertEquals(12, map.getZoomLevel(), 0);
		// Coordinates are in E6 units, degrees times a million: 39915000 is 39.915 degrees and
		// 116404000 is 116.404.
		assertEquals(39915000, map.getMapCenter().getLatitudeE6());
		assertEquals(116404000, map.getMapCenter().getLongitudeE6());
	}

	@Test
	public void restaurantsOfOnePlaceShareOnePin() throws Exception {
		// Two at one place by group id, two at one spot without a group id, one alone.
		ArrayList<ItemRecord> list = new ArrayList<ItemRecord>(Arrays.asList(
				item("1", "Alpha", 14.55f, 121.02f, "11"), item("2", "Bravo", 14.60f, 121.05f, ""),
				item("3", "Charlie", 14.551f, 121.021f, "11"), item("4", "Delta", 14.60f, 121.05f, ""),
				item("5", "Echo", 14.70f, 121.10f, "")));
		RestaurantListOnMapActivity map = listMap(list);
		// Alpha and Charlie share group 11, so they make pin 1; Bravo and Delta have no group but
		// the same coordinates, so they make pin 2; Echo alone makes pin 3, labelled 5 for its
		// place in the list.
		assertEquals("{1=+, 2=+, 3=5}", labels(map).toString());
		// The pin of a place stands at its first restaurant.
		assertEquals(14.55, pin(map, 1).getPosition().latitude, 0.0001);
		assertEquals(Arrays.asList("2 restaurant(s) here", "1", "Alpha (Makati)", "3", "Charlie (Makati)"), rows(map));
		google(map).clickMarker(pin(map, 2));
		// Rows are numbered by list position, so Bravo and Delta show 2 and 4.
		assertEquals(Arrays.asList("2 restaurant(s) here", "2", "Bravo (Makati)", "4", "Delta (Makati)"), rows(map));
		google(map).clickMarker(pin(map, 3));
		assertEquals(Arrays.asList("1 restaurant(s) here", "5", "Echo (Makati)"), rows(map));
	}

	@Test
	public void theMapProviderFollowsTheRegion() throws Exception {
		// This app's region (ph) takes Google's map even though Play services are missing.
		assertEquals(MapType.GoogleMap, MapProvider.getMapProvider(app()));
		RestaurantListOnMapActivity map = listMap(new ArrayList<ItemRecord>(Arrays.asList(item("1", "Alpha", 14.55f, 121.02f, "11"))));
		// The map view's first child is the Google map view.
		assertTrue(((ViewGroup) map.findViewById(R.id.sr1_map_view)).getChildAt(0) instanceof GoogleMapView);
	}

	@Test
	public void locateMeCentresOnTheUserAndFollowsUpdates() throws Exception {
		RestaurantListOnMapActivity map = listMap(new ArrayList<ItemRecord>(Arrays.asList(item("1", "Alpha", 14.55f, 121.02f, "11"))));
		// No fix yet: the user is told the location is unavailable.
		map.findViewById(R.id.sr_btn_loc).performClick();
		assertEquals("Your location is not available. Please turn on location services in Settings.", alert(map));
		// A fix arrives: the map stays on the restaurants until the user asks for the location.
		fix(14.60, 121.05);
		assertEquals(14.55, google(map).getCameraPosition().target.latitude, 0.0001);
		map.findViewById(R.id.sr_btn_loc).performClick();
		assertEquals(14.60, google(map).getCameraPosition().target.latitude, 0.0001);
		// Later updates move the user's point on the map; locate-me goes there again.
		fix(14.62, 121.06);
		// The user's point follows the update even though locate-me was not pressed.
		assertEquals(14.62, google(map).getMyLocation().getLatitude(), 0.0001);
		map.findViewById(R.id.sr_btn_loc).performClick();
		assertEquals(14.62, google(map).getCameraPosition().target.latitude, 0.0001);
		// A chosen pin gets an arrow from the user towards it; the arrow moves with the user.
		google(map).clickMarker(pin(map, 1));
		// The arrow overlay starts at the user's position.
		assertEquals(14.62, google(map).getGroundOverlays().get(0).getPosition().latitude, 0.0001);
		fix(14.64, 121.07);
		assertEquals(14.64, google(map).getGroundOverlays().get(0).getPosition().latitude, 0.0001);
	}

	// ---- sharing and bookmarks ----

	@Test
	public void b1RestaurantShareHandsOverItsInfoToCopyAndPost() throws Exception {
		OverviewViewActivity ov = page("1001");
		ov.findViewById(R.id.header_btn_img1).performClick();
		// Peeked rather than taken, so follow can still launch the popup from this intent.
		Intent intent = shadowOf(ov).peekNextStartedActivity();
		String link = AppRun.server().url() + "/web/poi-1001";
		// What the page hands over: its info as text, and name, address, phone and link for posts.
		assertEquals("Kusina ni Lola (Greenbelt) (Makati)\nAddress:G/F Greenbelt 3, Ayala Center, Makati, Makati\nTel:+63 2 8812 4501\nURL:" + link + "\n",
				intent.getStringExtra("share_text"));
		assertEquals("1001", intent.getStringExtra("share_poi_id"));
		SharePopupActivity popup = (SharePopupActivity) AppRun.follow(ov);
		assertEquals("Share Restaurant", ((TextView) popup.findViewById(R.id.popup_share_title)).getText().toString());
		popup.findViewById(R.id.popup_share_info).performClick();
		assertEquals(intent.getStringExtra("share_text"), clipboard());
		assertEquals("The restaurant info is copied to the clipboard.", alert(popup));
		// Facebook: the signed-in account posts the restaurant.
		System.setProperty("facebook.accessToken", "fb-token");
		// posts is the service's list of sent posts; the check compares it with its size before
		// the tap.
		List<SNSShareDetail> posts = FacebookService30Impl.getInstance().posts;
		int before = posts.size();
		popup.findViewById(R.id.popup_share_fb).performClick();
		// Posting runs off the click, so the app is pumped before the list is read.
		AppRun.pump(200);
		assertEquals(before + 1, posts.size());
		assertEquals("Kusina ni Lola (Greenbelt) (Makati)", posts.get(before).name);
		assertEquals(link, posts.get(before).link);
		assertTrue(posts.get(before).description, posts.get(before).description.startsWith("Address:G/F Greenbelt 3"));
		assertEquals("Shared to Facebook.", alert(popup));
		// WhatsApp and WeChat are not installed: their store pages are offered.
		popup.findViewById(R.id.popup_share_whatsapp).performClick();
		Intent prompt = shadowOf(popup).getNextStartedActivity();
		assertEquals("Open WhatsApp to share?", app().getString(prompt.getIntExtra("titleResId", 0)));
		// Accepting the prompt with button 1 starts a store page that names the WhatsApp package.
		shadowOf(popup).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra("AlertPopupActivityBtnPressResult", 1));
		assertTrue(shadowOf(popup).getNextStartedActivity().getDataString().contains("com.whatsapp"));
		popup.findViewById(R.id.popup_share_wechat).performClick();
		// WeChat's prompt comes as an alert with its own title.
		assertEquals("Open WeChat to share?", alert(popup));
		// Weibo is not offered in this region; e-mail, SMS and the chooser carry the text.
		assertEquals(View.GONE, popup.findViewById(R.id.popup_share_weibo).getVisibility());
		String text = intent.getStringExtra("share_text");
		popup.findViewById(R.id.popup_share_email).performClick();
		assertEquals(text, shadowOf(popup).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
		// Telephony is switched on right before the SMS tap, and the SMS intent then carries the
		// text as sms_body.
		shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		popup.findViewById(R.id.popup_share_sms).performClick();
		assertEquals(text, shadowOf(popup).getNextStartedActivity().getStringExtra("sms_body"));
		popup.findViewById(R.id.popup_share_more).performClick();
		Intent chooser = shadowOf(popup).getNextStartedActivity();
		// The chooser wraps the send intent under EXTRA_INTENT, which carries the same text.
		assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void b2TwitterShareEditsThePostFirst() throws Exception {
		OverviewViewActivity ov = page("1001");
		ov.findViewById(R.id.header_btn_img1).performClick();
		SharePopupActivity popup = (SharePopupActivity) AppRun.follow(ov);
		System.setProperty("twitter.accessToken", "tw-token");
		// With the Twitter token set, the tap opens the edit popup instead of posting.
		popup.findViewById(R.id.popup_share_twitter).performClick();
		AppRun.pump(200);
		Intent edit = shadowOf(popup).getNextStartedActivity();
		// The editor is launched from the very intent the popup started.
		EditShareContentPopupActivity editor = AppRun.launch(EditShareContentPopupActivity.class, edit);
		String link = AppRun.server().url() + "/web/poi-1001";
		EditText box = (EditText) editor.findViewById(R.id.popup_share_edit_content_input_box);
		assertEquals("Connect to Twitter", ((TextView) editor.findViewById(R.id.popup_share_edit_content_title)).getText().toString());
		assertTrue(box.getText().toString(), box.getText().toString().startsWith("Kusina ni Lola (Greenbelt) (Makati)\nAddress:G/F Greenbelt 3"));
		assertEquals(link, ((EditText) editor.findViewById(R.id.popup_share_edit_content_input_link)).getText().toString());
		// At most 140 characters, counted as typed.
		box.setText(new String(new char[150]).replace('\0', 'a'));
		assertEquals(140, box.getText().length());
		assertEquals("140", ((TextView) editor.findViewById(R.id.popup_share_edit_content_count)).getText().toString());
		box.setText("Lola's adobo, again!");
		editor.findViewById(R.id.popup_alert_ok).performClick();
		Intent result = shadowOf(editor).getResultIntent();
		// OK joins the edited text and the link with a space and returns snsCode 1.
		assertEquals("Lola's adobo, again! " + link, result.getStringExtra("content"));
		assertEquals(1, result.getIntExtra("snsCode", 0));
		// The editor's result is routed back to the popup, which then reports the post.
		shadowOf(popup).receiveResult(edit, Activity.RESULT_OK, result);
		assertEquals("Shared to Twitter.", alert(popup));
	}

	@Test
	public void b3RestaurantBookmarkSavesTheChosenCategories() throws Exception {
		// A fresh user, so the popup starts with nothing chosen.
		newUser("b3");
		OverviewViewActivity ov = page("1002");
		// The drag-up menu is opened first, as its bookmark item is reached through it.
		ov.findViewById(R.id.drag_up_btn).performClick();
		ov.findViewById(R.id.drag_up_menuitem_btn_bookmark).performClick();
		// The popup is started asynchronously, so the test waits until a start is recorded.
		until(() -> shadowOf(ov).peekNextStartedActivity() != null);
		BookmarkPopupActivity popup = (BookmarkPopupActivity) focused(AppRun.follow(ov));
		assertEquals(Arrays.asList(), checked(popup));
		ORSliderBtn isPublic = (ORSliderBtn) popup.findViewById(R.id.popup_bookmark_slider);
		// New bookmarks start public.
		assertTrue(isPublic.isOn());
		toggle(popup, "Favourites");
		isPublic.setIsOn(false);
		AppRun.pump(100);
		popup.findViewById(R.id.popup_bookmark_btn_done).performClick();
		until(() -> shadowOf(popup).peekNextStartedActivity() != null);
		assertEquals("Bookmarked successfully.", alert(popup));
		// The last broadcast with this action, picked by reducing the stream to its final element.
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.norvitix.mypopup.mybroadcast".equals(i.getAction())).reduce((x, y) -> y).get();
		assertEquals("1002", sent.getStringExtra("poiId"));
		assertTrue(sent.getBooleanExtra("setimage", false));
		BookmarkResponse saved = status("1002");
		assertEquals("1", saved.poiIsBookmarkExist);
		// Favourites is stored as category id 2, and switching the slider off stores 0 for public.
		assertEquals("2", saved.poiCategoryIds);
		assertEquals("0", saved.poiIsPublic);
	}

	@Test
	public void b4MenuBookmarkListShowsTheUsersBookmarks() throws Exception {
		// Signs in a user with two bookmarks on the server.
		login("maria", "mabuhay2024");
		MyBookmarkListActivity list = myBookmarks();
		List<String> shown = AppRun.texts(list);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Showing 1 - 2 of 2", "1. Casa Andalucia (Makati)", "2. Kusina ni Lola (Greenbelt) (Makati)")));
		// Each row renders its tags, with " private" added when the lock is visible.
		assertEquals(Arrays.asList("[Date Night] private", "[Favourites]"), tags(list));
		ListView rows = (ListView) list.findViewById(R.id.bookmark_listview);
		// The first row opens restaurant 1014.
		shadowOf(rows).performItemClick(0);
		Intent page = shadowOf(list).getNextStartedActivity();
		assertEquals(OverviewViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("1014", page.getStringExtra("poiId"));
		// header_btn_img2 opens all bookmarks on the map; header_btn_img1 opens the bookmark
		// search.
		list.findViewById(R.id.header_btn_img2).performClick();
		Intent map = shadowOf(list).getNextStartedActivity();
		assertEquals(RestaurantListOnMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(2, map.getParcelableArrayListExtra("restaurant_list").size());
		list.findViewById(R.id.header_btn_img1).performClick();
		assertEquals("MyBookmarkSearchActivity", shadowOf(list).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", ""));
	}

	@Test
	public void theBookmarkListAsksForLoginFirst() throws Exception {
		// Built straight from the menu intent with nobody signed in, so the list starts the
		// welcome screen at once.
		ActivityController<MyBookmarkListActivity> list = Robolectric.buildActivity(MyBookmarkListActivity.class, fromMenu()).setup();
		assertEquals("WelcomeActivity", shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", ""));
		// Back from the login screen without signing in: the list closes.
		list.pause().resume();
		assertTrue(list.get().isFinishing());
	}

	@Test
	public void aBookmarkAddedIsListedEditedThenDeleted() throws Exception {
		newUser("bk");
		// Added from the popup as a restaurant page opens it.
		BookmarkPopupActivity popup = (BookmarkPopupActivity) focused(AppRun.launch(BookmarkPopupActivity.class, new Intent(app(), BookmarkPopupActivity.class).putExtra("poiId", "1001")));
		toggle(popup, "Want to Go");
		toggle(popup, "Date Night");
		popup.findViewById(R.id.popup_bookmark_btn_done).performClick();
		until(() -> shadowOf(popup).peekNextStartedActivity() != null);
		assertEquals("Bookmarked successfully.", alert(popup));
		MyBookmarkListActivity list = myBookmarks();
		assertTrue(AppRun.texts(list).contains("1. Kusina ni Lola (Greenbelt) (Makati)"));
		// Both chosen categories show, in this order.
		assertEquals(Arrays.asList("[Want to Go, Date Night]"), tags(list));
		// Edit: the popup opens with the bookmark's categories chosen.
		ListView rows = (ListView) list.findViewById(R.id.bookmark_listview);
		// The long-click listener is called directly on the first laid-out row.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("[Edit, Delete]", Arrays.toString(shadowOf(menu).getItems()));
		// Item 0 is Edit, which starts the bookmark popup with the bookmark's state.
		shadowOf(menu).clickOnItem(0);
		Intent edit = shadowOf(list).getNextStartedActivity();
		BookmarkPopupActivity editor = (BookmarkPopupActivity) focused(AppRun.launch(BookmarkPopupActivity.class, edit));
		assertEquals(Arrays.asList("Want to Go", "Date Night"), checked(editor));
		assertTrue(((ORSliderBtn) editor.findViewById(R.id.popup_bookmark_slider)).isOn());
		toggle(editor, "Want to Go");
		editor.findViewById(R.id.popup_bookmark_btn_done).performClick();
		until(() -> shadowOf(editor).peekNextStartedActivity() != null);
		// Saving over an existing bookmark reports a replacement.
		assertEquals("The bookmark was replaced.", alert(editor));
		// An OK result with no data makes the list reload.
		shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
		until(() -> tags(list).equals(Arrays.asList("[Date Night]")));
		assertEquals(Arrays.asList("[Date Night]"), tags(list));
		// Delete, confirmed.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
		// Item 1 is Delete, which asks through a confirm popup.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent confirm = shadowOf(list).getNextStartedActivity();
		assertEquals("Are you sure you want to delete this bookmark?", app().getString(confirm.getIntExtra("titleResId", 0)));
		// Button 1 confirms; the server then reports no bookmark for 1001.
		shadowOf(list).receiveResult(confirm, Activity.RESULT_OK, new Intent().putExtra("AlertPopupActivityBtnPressResult", 1));
		until(() -> list.findViewById(R.id.bookmark_no_result).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, list.findViewById(R.id.bookmark_no_result).getVisibility());
		assertEquals("0", status("1001").poiIsBookmarkExist);
	}

	@Test
	public void aFilterNarrowsTheBookmarkList() throws Exception {
		login("maria", "mabuhay2024");
		MyBookmarkListActivity list = myBookmarks();
		list.findViewById(R.id.header_btn_img1).performClick();
		Intent search = shadowOf(list).getNextStartedActivity();
		// The refine screen returns its condition: bookmark category Favourites.
		shadowOf(list).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("search_key", BookmarkManager.buildFilterQuery("2", "", "", "", "", "")));
		until(() -> AppRun.texts(list).contains("Showing 1 - 1 of 1"));
		List<String> shown = AppRun.texts(list);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Showing 1 - 1 of 1", "1. Kusina ni Lola (Greenbelt) (Makati)")));
		assertFalse(shown.contains("1. Casa Andalucia (Makati)"));
		// A category with none of the bookmarks.
		shadowOf(list).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("search_key", BookmarkManager.buildFilterQuery("1", "", "", "", "", "")));
		until(() -> list.findViewById(R.id.bookmark_no_result).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, list.findViewById(R.id.bookmark_no_result).getVisibility());
	}

	@Test
	public void theBookmarkListPagesByTwenty() throws Exception {
		newUser("pg");
		// Adds 21 bookmarks, ids 1001 to 1021, one by one through the app's request builder.
		for (int id = 1001; id <= 1021; id++) {
			String poi = String.valueOf(id);
			call(l -> BookmarkManager.buildAddBookmarkRequest(app(), poi, "", true, false, false, l));
		}
		MyBookmarkListActivity list = myBookmarks();
		ListView rows = (ListView) list.findViewById(R.id.bookmark_listview);
		TextView label = (TextView) list.findViewById(R.id.bookmark_num_label);
		assertEquals("Showing 1 - 20 of 21", label.getText().toString());
		// 21 entries: 20 rows plus a null item in the slot after the first page.
		assertEquals(21, rows.getAdapter().getCount());
		assertEquals(null, rows.getAdapter().getItem(20));
		// Scrolled to the end: the next page is appended.
		AbsListView.OnScrollListener scroll = shadowOf(rows).getOnScrollListener();
		// Reports the last five of 21 items as visible, then idle.
		scroll.onScroll(rows, 16, 5, 21);
		scroll.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		until(() -> "Showing 1 - 21 of 21".equals(label.getText().toString()));
		assertEquals("Showing 1 - 21 of 21", label.getText().toString());
		assertEquals(21, rows.getAdapter().getCount());
		// The next page replaces the null slot with the 21st bookmark, 1001, the first one added.
		assertEquals("1001", ((ItemRecord) rows.getAdapter().getItem(20)).code);
	}

	// ---- helpers ----

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static Activity settle(Activity screen) {
		// A fixed 300 ms of pumping, with no check of what loaded.
		AppRun.pump(300);
		return screen;
	}

	/** Lets the app run until done holds (at most 5 s). */
	static void until(BooleanSupplier done) {
		// A wall-clock deadline; nothing fails when it passes, so callers assert after waiting.
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			AppRun.pump(50);
		}
	}

	/** A map screen once its pins are drawn. */
	static Activity pinned(Activity map) {
		until(() -> !google(map).getMarkers().isEmpty());
		return map;
	}

	/** The screen's window gets the focus, as a shown window does on a device. */
	static Activity focused(Activity screen) {
		// The window's focus change is sent by hand, then the test waits until the popup has built
		// its toggle cells.
		screen.getWindow().getDecorView().dispatchWindowFocusChanged(true);
		until(() -> !all(screen.getWindow().getDecorView(), PopupToggleCell.class).isEmpty());
		return settle(screen);
	}

	static String clipboard() {
		// Reads the text of the primary clip's first item.
		return ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	static BookmarkResponse status(String poiId) {
		// Asks the server whether the signed-in user has bookmarked the restaurant, then parses
		// the answer.
		return BookmarkManager.parseBookmarkStatus(call(l -> BookmarkManager.buildCheckBookmarkExistRequest(app(), poiId, false, l)));
	}

	/** Per row: its shown tags, and whether the private lock shows. */
	static List<String> tags(Activity list) {
		List<String> rows = new ArrayList<String>();
		ListView view = (ListView) list.findViewById(R.id.bookmark_listview);
		// Only laid-out child views are read, so rows the list has not created are not counted.
		for (int i = 0; i < view.getChildCount(); i++) {
			View row = view.getChildAt(i);
			List<String> tags = new ArrayList<String>();
			for (TextView t : all(row.findViewById(R.id.restaurant_cell_bookmarkcate), TextView.class)) {
				tags.add(t.getText().toString());
			}
			// The list's toString gives the bracketed form, such as [Want to Go, Date Night].
			rows.add(tags + (row.findViewById(R.id.restaurant_cell_lock).getVisibility() == View.VISIBLE ? " private" : ""));
		}
		return rows;
	}

	/** The names of the chosen category toggles. */
	static List<String> checked(Activity popup) {
		List<String> names = new ArrayList<String>();
		for (PopupToggleCell cell : all(popup.getWindow().getDecorView(), PopupToggleCell.class)) {
			if (cell.isChecked()) {
				names.add(((TextView) cell.findViewById(R.id.popup_cell_title)).getText().toString());
			}
		}
		return names;
	}

	static LocationManager locations() {
		return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
	}

	/** The device reports a GPS fix; the platform hands one on at most every 30 s. */
	static void fix(double lat, double lng) {
		// 31 s is past the 30 s gap, so each call's fix is handed on.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		// The elapsed-realtime stamp is set along with the wall time, from the shadow clock that
		// advanceBy moved.
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(locations()).simulateLocation(l);
		AppRun.pump(200);
	}

	/** A row as the list screens parse it: id, name, place (lat/lng), map group id; in Makati. */
	static ItemRecord item(String id, String name, float lat, float lng, String group) {
		ItemRecord r = new ItemRecord();
		r.code = id;
		r.displayName = name;
		r.shortName = name;
		r.region = "Makati";
		r.scaleX = 16;
		r.scaleY = lat;
		r.scaleZ = lng;
		// The group id goes into mediaText; an empty one leaves grouping to identical coordinates.
		r.mediaText = group;
		return r;
	}

	/** The map as a list's map button opens it (RestaurantListBaseActivity.openMap). */
	static RestaurantListOnMapActivity listMap(ArrayList<ItemRecord> list) {
		Intent i = new Intent(app(), RestaurantListOnMapActivity.class);
		i.putParcelableArrayListExtra("restaurant_list", list);
		i.putExtra("title", "Search Result");
		// amount holds the first index and the count, here 1 and the list's size.
		i.putExtra("amount", new int[] {1, list.size()});
		return (RestaurantListOnMapActivity) pinned(AppRun.launch(RestaurantListOnMapActivity.class, i));
	}

	static GoogleMap google(Activity map) {
		// The GoogleMap comes from the fragment tagged map_fragment_tag.
		return ((MapFragment) ((FragmentActivity) map).getSupportFragmentManager().findFragmentByTag("map_fragment_tag")).getMap();
	}

	/** The pins the user sees (a chosen pin is drawn by its highlighted copy). */
	static List<Marker> pins(Activity map) {
		List<Marker> pins = new ArrayList<Marker>();
		for (Marker m : google(map).getMarkers()) {
			// Only visible markers count, so a chosen pin is not counted twice.
			if (m.isVisible()) {
				pins.add(m);
			}
		}
		return pins;
	}

	static Marker pin(Activity map, int number) {
		for (Marker m : google(map).getMarkers()) {
			// A pin's title is its number as text; the first marker with that title wins.
			if (String.valueOf(number).equals(m.getTitle())) {
				return m;
			}
		}
		throw new AssertionError("no pin " + number);
	}

	/** The text drawn on each pin, by pin. */
	@SuppressWarnings("unchecked")
	static Map<Integer, String> labels(Activity map) throws Exception {
		// markerLabels is private in MapBaseView and is read by reflection from the map view
		// placed in sr1_map_view.
		Field f = MapBaseView.class.getDeclaredField("markerLabels");
		f.setAccessible(true);
		return (Map<Integer, String>) f.get(((ViewGroup) map.findViewById(R.id.sr1_map_view)).getChildAt(0));
	}

	/** The count under the map, then each row's number and name (and its Amex mark). */
	static List<String> rows(Activity map) {
		List<String> rows = new ArrayList<String>();
		// The count text comes first, then each cell's index and title, and "Amex" after a cell
		// whose Amex mark is visible.
		rows.add(((TextView) map.findViewById(R.id.map_restaurant_list_txt_amount)).getText().toString());
		for (MapRestaurantListCell cell : all(map.findViewById(R.id.sr1_restaurant_list), MapRestaurantListCell.class)) {
			rows.add(((TextView) cell.findViewById(R.id.map_restaurant_cell_index)).getText().toString());
			rows.add(((TextView) cell.findViewById(R.id.map_restaurant_cell_title)).getText().toString());
			if (cell.findViewById(R.id.map_restaurant_cell_ae).getVisibility() == View.VISIBLE) {
				rows.add("Amex");
			}
		}
		return rows;
	}

	/** The developer launcher, then a tap on one of its buttons. */
	static Activity fromLauncher(int button) throws Exception {
		// The launcher is started with no intent.
		Activity launcher = AppRun.launch(TestingUIActivity.class, null);
		launcher.findViewById(button).performClick();
		return settle(AppRun.follow(launcher));
	}

	/** A restaurant page as a push or link opens it: the restaurant id alone. */
	static OverviewViewActivity page(String poiId) {
		Intent i = new Intent(app(), OverviewViewActivity.class).putExtra("poiId", poiId);
		OverviewViewActivity ov = AppRun.launch(OverviewViewActivity.class, i);
		// Waits until the page offers share text, which the share tests compare against.
		until(() -> ov.getShareText() != null);
		assertNotNull(ov.getShareText());
		return ov;
	}

	/** Taps the clickable view around a shown text. */
	static void tap(Activity screen, String text) {
		for (TextView t : all(screen.getWindow().getDecorView(), TextView.class)) {
			if (text.equals(t.getText().toString().trim())) {
				clickable(t).performClick();
				AppRun.pump(300);
				return;
			}
		}
		throw new AssertionError("no " + text + " in " + AppRun.texts(screen));
	}

	static View clickable(View view) {
		// Climbs until a clickable view or one whose parent is not a View, so it stops at the top
		// of the tree.
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** The category row with the given name flips. */
	static void toggle(Activity popup, String name) {
		for (PopupToggleCell cell : all(popup.getWindow().getDecorView(), PopupToggleCell.class)) {
			if (name.equals(((TextView) cell.findViewById(R.id.popup_cell_title)).getText().toString())) {
				cell.performClick();
				return;
			}
		}
		throw new AssertionError("no " + name);
	}

	/** The message of the alert the screen opened last. */
	static String alert(Activity screen) {
		Intent alert = shadowOf(screen).getNextStartedActivity();
		assertNotNull("no alert", alert);
		// The alert's message is its titleResId resolved to a string.
		return app().getString(alert.getIntExtra("titleResId", 0));
	}

	/** The bookmark list as the menu opens it. */
	static MyBookmarkListActivity myBookmarks() throws Exception {
		MyBookmarkListActivity list = AppRun.launch(MyBookmarkListActivity.class, fromMenu());
		// Waits until the count label has text, as the list's first load fills it.
		until(() -> ((TextView) list.findViewById(R.id.bookmark_num_label)).getText().length() > 0);
		return (MyBookmarkListActivity) settle(list);
	}

	/** The intent of the menu's bookmark item. */
	static Intent fromMenu() {
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		MenuItem item = new MenuItem();
		item.menuType = "12";
		// Menu type 12 is what opens the bookmark list; the started intent is returned without
		// launching it.
		assertTrue(PageViewManager.openPageFromMain(home, item));
		return shadowOf(home).getNextStartedActivity();
	}

	/**
	 * One request builder call that takes a listener, so call can run builders written as lambdas.
	 */
	interface Request {
		void send(ResultListener listener);
	}

	/** Sends a request through the app's own builder; returns the body of the answer. */
	static String call(Request request) {
		// A one-slot array lets the listener store the reply where the lambda in until can read
		// it.
		String[] reply = new String[1];
		request.send(AppRun.listener(reply));
		until(() -> reply[0] != null);
		assertNotNull(reply[0]);
		return reply[0];
	}

	/** A user registered and signed in for this test alone. */
	static String newUser(String base) {
		// A suffix taken from nanoTime makes a new name on each run.
		String name = base + (System.nanoTime() % 100000000);
		// Registers with the name as the e-mail address and the password secret99, then signs in
		// with them.
		call(l -> DataManager.requestRegister(app(), name + "@example.com", "1", name, "New User", "secret99", "1", "1", "", "", l));
		login(name, "secret99");
		return name;
	}
}
