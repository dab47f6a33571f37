/*
 * Runs the coupon screens end to end under Robolectric against the local API server. Each test
 * logs in a user when needed, opens a screen from the home page or from a hand-built intent, and
 * follows each launched intent by opening the next screen itself. The helpers share one pattern:
 * started() waits for and pops the last intent a screen launched and checks its class, open() and
 * next() turn an intent into a live activity, and until() pumps the main looper until a text or
 * state appears. PayPal, the scanners and the alerts are driven through their own callbacks.
 */
package com.norvitix.android.ph.coupon;

import static com.norvitix.android.ph.AppRun.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvitix.android.ph.AppRun;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.coupon.CouponDetailActivity;
import com.norvitix.android.ph.activity.coupon.CouponListActivity;
import com.norvitix.android.ph.activity.coupon.CouponPurchaseActivity;
import com.norvitix.android.ph.activity.coupon.CouponRedeemActivity;
import com.norvitix.android.ph.activity.coupon.CouponRedeemQRCodeActivity;
import com.norvitix.android.ph.activity.coupon.CouponRedeemSuccessActivity;
import com.norvitix.android.ph.activity.coupon.MyCouponListActivity;
import com.norvitix.android.ph.activity.coupon.PaypalWebViewActivity;
import com.norvitix.android.ph.activity.index.IndexPageActivity;
import com.norvitix.android.ph.activity.overview.OverviewSpecialInfoCouponListCell;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.restaurant.SearchResultListActivity;
import com.norvitix.android.ph.activity.search.CouponSearchActivity;
import com.norvitix.android.ph.activity.setting.CameraPreviewView;
import com.norvitix.android.ph.activity.setting.NorviTixQRScanningActivity;
import com.norvitix.android.ph.activity.setting.ORWebViewActivity;
import com.norvitix.android.ph.activity.setting.QRScannerActivity;
import com.norvitix.android.ph.activity.setting.WelcomeActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.ui.menu.DropDownHeader;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.Coupon;
import unnamed.CouponBrand;
import unnamed.CouponManager;
import unnamed.DataManager;
import unnamed.ResultListener;
import unnamed.SettingsStore;

/**
 * The coupon jobs C1-C10 against the local server, each from the home page or the intent its
 * caller sends, then the rules they rest on: billing stays unpaid, redeem refusals, the expired
 * coupon's button. Users: juan, maria, foodiekat and tito_ben each redeem or buy their own coupons,
 * as the server keeps what a test stores for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

	/**
	 * Set for each test from AppRun.server(); its url() is the base for the PayPal pages, the
	 * scanned URLs and the redeem links, and markOrderPaid changes the order state it stores.
	 */
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = AppRun.server();
		// c4 expects the checkout URL to start with the server's URL, and these properties are
		// where the test supplies it, before any purchase screen opens.
		System.setProperty("paypal.deviceToken", "DRT-TEST");
		System.setProperty("paypal.host", server.url());
		// Fixes the region and language for every test, so counts and texts do not depend on a
		// choice an earlier test made.
		SettingsStore.putSettingString("CurrentRegion", "3");
		SettingsStore.putSettingString("CurrentLanguage", "1");
	}

	// ---- the jobs ----

	@Test
	public void c1CouponListFromHome() throws Exception {
		CouponListActivity list = (CouponListActivity) fromHome("Coupons", CouponListActivity.class);
		// count() fills the list's shown-range format, here items 1 to 5 of 5; the paid tab below
		// narrows it to 2 and the keyword filter to 1.
		shows(list, count(1, 5, 5));
		assertTrue(AppRun.texts(list).contains("Free iced tea with any ramen"));
		assertFalse(AppRun.texts(list).contains("Eat-all-you-can dinner voucher"));

		list.findViewById(R.id.coupon_btn_paid).performClick();
		shows(list, count(1, 2, 2));
		assertTrue(AppRun.texts(list).contains("Eat-all-you-can dinner voucher"));

		list.onHeaderImageButtonClicked(0);
		Intent filter = started(list, CouponSearchActivity.class);
		// The filter screen is never run; its result is injected as it would return, with the
		// condition string carried in search_key.
		shadowOf(list).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("search_key", "&keyword=shabu"));
		shows(list, count(1, 1, 1));

		// This test never logs in, and a row tap is expected to start WelcomeActivity rather than
		// a detail screen.
		shadowOf((ListView) list.findViewById(R.id.coupon_listview)).performItemClick(0);
		started(list, WelcomeActivity.class);
	}

	@Test
	public void c2WalletFromTheMenu() throws Exception {
		login("juan", "secret123");
		// Bookmarks coupon 802 directly, so the wallet has exactly one row to show and then
		// delete.
		CouponManager.addBookmark(RuntimeEnvironment.getApplication(), "802", null);
		Activity list = fromHome("Coupons", CouponListActivity.class);
		((DropDownHeader) find(list.getWindow().getDecorView(), DropDownHeader.class)).onClick(null);
		// The header line above is found by class and clicked with a null view to open its menu;
		// pumping lets the menu show "My Coupons" before the tap.
		AppRun.pump(300);
		tap(list, "My Coupons");
		MyCouponListActivity wallet = next(list, MyCouponListActivity.class);
		shows(wallet, "Free halo-halo with any meal");

		ListView rows = (ListView) wallet.findViewById(R.id.coupon_listview);
		// The long press opens an item dialog; its first item leads to a confirmation alert, which
		// is answered with the confirm button.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		answer(wallet, string(R.string.alert_confirm));
		until("bookmark deleted", () -> !AppRun.texts(wallet).contains("Free halo-halo with any meal"));

		wallet.findViewById(R.id.coupon_btn_paid).performClick();
		// The paid tab is then expected to show an empty range, 0 to 0 of 0.
		shows(wallet, count(0, 0, 0));
	}

	@Test
	public void c3DetailFromRestaurantPage() throws Exception {
		// detail() sets only the couponId on the parcel, so every other text on the screen comes
		// from the server.
		CouponDetailActivity detail = detail("805");
		List<String> texts = AppRun.texts(detail);
		assertTrue(texts.toString(), texts.contains(string(R.string.coupon_mobile_prepaid_coupon)));
		assertTrue(texts.contains("Voucher for one adult dinner buffet at Harbor Feast."));
		// The shown figures agree with each other: (1299 - 999) / 1299 is about 0.231, shown as
		// 23%.
		assertTrue(texts.containsAll(Arrays.asList("$1299", "23%", "$999", string(R.string.coupon_valid_until) + " 2030-12-31")));
		assertEquals(string(R.string.coupon_purchase_voucher), button(detail).getText().toString());
		assertTrue(button(detail).isClickable());

		tap(detail, string(R.string.coupon_restaurant_details));
		// A single-restaurant coupon opens that restaurant's page by poiId, while the chain coupon
		// 801 opens a search list whose condition filters by chain_id.
		assertEquals("1008", started(detail, OverviewViewActivity.class).getStringExtra("poiId"));
		CouponDetailActivity chain = detail("801");
		tap(chain, string(R.string.coupon_restaurant_details));
		assertEquals("&chain_id=501", started(chain, SearchResultListActivity.class).getStringExtra("condition"));
	}

	@Test
	public void c3BookmarkFromTheDetailMenuTellsNewFromAlreadyThere() throws Exception {
		login("tito_ben", "ben12345");
		CouponDetailActivity detail = detail("803");
		detail.findViewById(R.id.drag_up_menuitem_btn_bookmark).performClick();
		// The same button gives a different alert title the second time, so the server must
		// remember the first bookmark within the test.
		assertEquals(R.string.coupon_bookmark_success, started(detail, AlertPopupActivity.class).getIntExtra("titleResId", 0));
		detail.findViewById(R.id.drag_up_menuitem_btn_bookmark).performClick();
		assertEquals(R.string.coupon_bookmark_already_added, started(detail, AlertPopupActivity.class).getIntExtra("titleResId", 0));
	}

	@Test
	public void c4PurchaseHardCopyVoucher() throws Exception {
		login("maria", "mabuhay2024");
		CouponPurchaseActivity buy = purchaseScreen("806");
		// The per-user maximum line is formatted with 2, and the spinner offers exactly two
		// quantities.
		assertTrue(AppRun.texts(buy).contains(String.format(string(R.string.coupon_max_buy_tickets), 2)));
		shows(buy, "HK $1390.00");
		Spinner quantity = (Spinner) buy.findViewById(R.id.coupon_purchase_spinner);
		assertEquals(2, quantity.getCount());
		// Index 1 is a quantity of 2, so the total doubles from 1390.00 to 2780.00.
		quantity.setSelection(1);
		shows(buy, "HK $2780.00");

		tap(buy, "Pay with PayPal");
		// With the name and address empty, the first tap only raises the fill-all-fields alert;
		// the checkout starts only after both are typed.
		assertEquals(R.string.alert_input_all_fields, started(buy, AlertPopupActivity.class).getIntExtra("titleResId", 0));
		type(buy, R.id.coupon_purchase_name, "Maria Santos");
		type(buy, R.id.coupon_purchase_address, "12 Mabini St, Makati");
		tap(buy, "Pay with PayPal");
		Intent checkout = started(buy, PaypalWebViewActivity.class);
		assertTrue(checkout.getStringExtra("url"), checkout.getStringExtra("url").startsWith(server.url() + "/cgi-bin/webscr?"));
		// page() fetches the checkout URL from the server directly to confirm the total it
		// received, PHP 2780 for two vouchers.
		assertTrue(page(checkout).contains("Total: PHP 2780"));
	}

	@Test
	public void c5PaypalPageAnswersUnpaid() throws Exception {
		login("foodiekat", "kat12345");
		// pay() follows the served page's return link; the order stays unpaid, so the alert
		// carries the failed-purchase title and tapping OK finishes the web screen.
		PaypalWebViewActivity web = pay(checkout("805"));
		assertEquals(R.string.coupon_fail_purchased, answer(web, string(R.string.alert_ok)).getIntExtra("titleResId", 0));
		assertTrue(web.isFinishing());

		// A second checkout is opened and left with Back; the screen is expected to finish only
		// once the cancel is confirmed.
		web = open(PaypalWebViewActivity.class, checkout("805"));
		web.onBackPressed();
		until("cancel confirmed", web::isFinishing);
	}

	@Test
	public void c6RedeemByScan() throws Exception {
		login("juan", "secret123");
		CouponDetailActivity detail = detail("804");
		assertEquals(string(R.string.coupon_redeem), button(detail).getText().toString());
		CouponRedeemQRCodeActivity scanner = scanner(detail);

		// handleDecode is given an already decoded Result, so the camera is skipped; the scanned
		// text is a redeem URL ending in the same value c7 types as its passcode.
		scanner.handleDecode(new Result(server.url() + "/redeem/4502", null, null, BarcodeFormat.QR_CODE));
		CouponBrand redeemed = started(scanner, CouponRedeemSuccessActivity.class).getParcelableExtra("redeem_detail");
		// The parcel the success screen receives is expected to hold a code starting with R.
		assertTrue(redeemed.code.startsWith("R"));
	}

	@Test
	public void c7RedeemSuccessScreen() throws Exception {
		login("foodiekat", "kat12345");
		CouponRedeemQRCodeActivity scanner = passcodePanel(scanner(detail("804")));
		typePasscode(scanner, "4502");
		CouponRedeemSuccessActivity done = next(scanner, CouponRedeemSuccessActivity.class);
		// LocalDate.now() renders as yyyy-MM-dd, so the screen must show the redeem date in that
		// form next to the location.
		assertTrue(AppRun.texts(done).containsAll(Arrays.asList("Makati", LocalDate.now().toString())));

		tap(done, string(R.string.button_done));
		assertTrue(done.isFinishing());
		// The success screen's result code is handed back to the scanner by hand; the scanner is
		// then expected to open the wallet with isPurchased set to true.
		shadowOf(scanner).receiveResult(new Intent(scanner, CouponRedeemSuccessActivity.class), shadowOf(done).getResultCode(), null);
		assertTrue(started(scanner, MyCouponListActivity.class).getBooleanExtra("isPurchased", false));
	}

	@Test
	public void c8OlderRedeemFlowOnCameraFrames() throws Exception {
		login("maria", "mabuhay2024");
		// The older screen is started with the coupon id, a false voucher flag and the per-user
		// quota as a string, all in extras.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponRedeemActivity.class).putExtra("coupon_id", "804")
				.putExtra("is_vouncher", false).putExtra("coupon_quota_per_user", "1");
		CouponRedeemActivity scanner = open(CouponRedeemActivity.class, intent);
		// frame() renders the text as a QR image inside a preview frame, so this path runs the
		// scanner's real decoder.
		frame(scanner, "4502");
		assertTrue(started(scanner, CouponRedeemSuccessActivity.class).hasExtra("redeem_detail"));
	}

	@Test
	public void c9MenuQrScannerFromHome() throws Exception {
		NorviTixQRScanningActivity scanner = (NorviTixQRScanningActivity) fromHome("QR Scanner", NorviTixQRScanningActivity.class);
		// The first shown ImageButton on the screen is taken to be the flash toggle.
		find(scanner.getWindow().getDecorView(), ImageButton.class).performClick();
		assertTrue(scanner.isFlashOn());

		// A text that is not a URL must start nothing; pump(0) lets any posted work run before the
		// check.
		scanner.handleDecode(new Result("TABLE 12", null, null, BarcodeFormat.QR_CODE));
		AppRun.pump(0);
		assertNull(shadowOf(scanner).getNextStartedActivity());
		scanner.handleDecode(new Result(server.url() + "/web/menu", null, null, BarcodeFormat.QR_CODE));
		assertEquals(server.url() + "/web/menu", started(scanner, ORWebViewActivity.class).getStringExtra("url"));
	}

	/** Also the rule: a camera frame showing a URL's QR code decodes and opens the web view. */
	@Test
	public void c10CameraFrameWithUrlOpensWebView() throws Exception {
		// The flash feature is declared before the screen opens; at the end, the flash button is
		// expected to set torch mode on the camera's parameters.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		QRScannerActivity scanner = open(QRScannerActivity.class, null);
		frame(scanner, "TABLE 12");
		assertNull(shadowOf(scanner).getNextStartedActivity());
		frame(scanner, server.url() + "/web/menu");
		assertEquals(server.url() + "/web/menu", started(scanner, ORWebViewActivity.class).getStringExtra("url"));

		scanner.findViewById(R.id.qr_btn_flash).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, Camera.open().getParameters().getFlashMode());
	}

	// ---- the rules ----

	@Test
	public void unpaidPurchaseLeavesNoVoucherUntilTheTestMarksItPaid() throws Exception {
		login("tito_ben", "ben12345");
		Intent checkout = checkout("805");
		// The purchase ends at the unpaid return, so the purchased wallet must show 0 to 0 of 0.
		pay(checkout);
		MyCouponListActivity wallet = open(MyCouponListActivity.class, new Intent().putExtra("isPurchased", true));
		shows(wallet, count(0, 0, 0));

		// The voucher appears only after the server marks the order paid by its couponOrderId; a
		// fresh wallet is opened because the first one loaded before the change.
		assertTrue(server.markOrderPaid(checkout.getStringExtra("couponOrderId")));
		wallet = open(MyCouponListActivity.class, new Intent().putExtra("isPurchased", true));
		shows(wallet, "Eat-all-you-can dinner voucher");
	}

	@Test
	public void redeemRefusedForWrongCodeOrNoQuota() throws Exception {
		login("tito_ben", "ben12345");
		CouponDetailActivity detail = detail("804");
		CouponRedeemQRCodeActivity scanner = passcodePanel(scanner(detail));
		typePasscode(scanner, "0000");
		// A wrong passcode raises the alert from the detail screen, not the scanner, titled with
		// the 708 error string, and starts no success screen.
		assertEquals(string(R.string.api_error_708), started(detail, AlertPopupActivity.class).getStringExtra("title"));
		assertNull(shadowOf(scanner).getNextStartedActivity());
		typePasscode(scanner, "4502");
		started(scanner, CouponRedeemSuccessActivity.class);

		// The refusal text is the free-coupon limit formatted with 1; after the one successful
		// redeem, both the detail button and a reopened scanner must refuse with it.
		String noQuota = String.format(string(R.string.coupon_free_max_buy_tickets), 1);
		button(detail).performClick();
		assertEquals(noQuota, started(detail, AlertPopupActivity.class).getStringExtra("title"));
		// Reopened with the scanner's own intent so it works on the same coupon; answering OK on
		// the refusal finishes it.
		scanner = open(CouponRedeemQRCodeActivity.class, scanner.getIntent());
		scanner.handleDecode(new Result("4502", null, null, BarcodeFormat.QR_CODE));
		assertEquals(noQuota, answer(scanner, string(R.string.alert_ok)).getStringExtra("title"));
		assertTrue(scanner.isFinishing());
	}

	@Test
	public void expiredCouponGreysTheActionButton() throws Exception {
		// For coupon 807 the button shows the expired text and is expected to take no clicks.
		CouponDetailActivity detail = detail("807");
		assertEquals(string(R.string.coupon_expired), button(detail).getText().toString());
		assertFalse(button(detail).isClickable());
	}

	// ---- helpers ----

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static String count(int from, int to, int of) {
		// Fills the coupon_show_count format with the first item, last item and total, for example
		// count(1, 2, 2) for two items.
		return String.format(string(R.string.coupon_show_count), from, to, of);
	}

	/** Lets the app run until the condition holds (at most about 5 s). */
	private static void until(String what, BooleanSupplier ok) {
		// Pumps with pump(0) between checks so that main-thread work and posted results can run; a
		// wait that times out fails with the given description.
		long end = System.currentTimeMillis() + 5000;
		while (!ok.getAsBoolean() && System.currentTimeMillis() < end) {
			AppRun.pump(0);
		}
		assertTrue(what, ok.getAsBoolean());
	}

	private static void shows(Activity screen, String text) {
		until(text + " on " + screen.getClass().getSimpleName(), () -> AppRun.texts(screen).contains(text));
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume until it is visible, and
		// pump(0) runs whatever was posted while it started.
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		AppRun.pump(0);
		return screen;
	}

	/** The screen the activity started last, of the given class, started for real. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// Reuses the popped intent itself, so the new screen sees exactly the extras its caller
		// put in.
		return open(type, started(from, type));
	}

	/** The home page, then a tap on one of its icons. */
	private static Activity fromHome(String icon, Class<? extends Activity> type) throws Exception {
		IndexPageActivity home = open(IndexPageActivity.class, null);
		// Waiting for the icon's text matters because the icons appear after the home screen
		// opens; tapping earlier would find nothing.
		shows(home, icon);
		tap(home, icon);
		return next(home, type);
	}

	/** The detail screen as a restaurant page's coupon cell opens it. */
	private static CouponDetailActivity detail(String couponId) {
		Coupon coupon = new Coupon();
		coupon.couponId = couponId;
		// The extras match what a restaurant page's coupon cell sends: the Coupon parcel, a false
		// is_my_coupon flag, and the cell's class name as navigate_from.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class).putExtra("coupon_detail", coupon)
				.putExtra("is_my_coupon", false).putExtra("navigate_from", OverviewSpecialInfoCouponListCell.class.getName());
		CouponDetailActivity detail = open(CouponDetailActivity.class, intent);
		TextView title = (TextView) detail.findViewById(R.id.coupon_details_txtview_title);
		// A non-empty title shows that the server's detail has arrived; callers then read the
		// button's state.
		until("coupon " + couponId + " loaded", () -> title.getText().length() > 0);
		return detail;
	}

	private static TextView button(CouponDetailActivity detail) {
		return (TextView) detail.findViewById(R.id.coupon_details_btn_get_coupon);
	}

	/** The voucher's detail page, its buy button, the precheck: the purchase screen it opens. */
	private static CouponPurchaseActivity purchaseScreen(String couponId) {
		CouponDetailActivity detail = detail(couponId);
		button(detail).performClick();
		CouponPurchaseActivity buy = next(detail, CouponPurchaseActivity.class);
		ViewGroup paypal = (ViewGroup) buy.findViewById(R.id.coupon_purchase_paypal_grid);
		// The PayPal grid fills only after the purchase screen's own request returns; until then
		// "Pay with PayPal" cannot be tapped.
		until("checkout button", () -> paypal.getChildCount() > 0);
		return buy;
	}

	/** One voucher bought up to the PayPal page: the intent that opens it. */
	private static Intent checkout(String couponId) {
		CouponPurchaseActivity buy = purchaseScreen(couponId);
		tap(buy, "Pay with PayPal");
		return started(buy, PaypalWebViewActivity.class);
	}

	/** The PayPal page; the user taps Pay on the served page, which leads to the app's return URL. */
	private static PaypalWebViewActivity pay(Intent checkout) throws Exception {
		PaypalWebViewActivity web = open(PaypalWebViewActivity.class, checkout);
		WebView view = (WebView) web.findViewById(R.id.setting_webview);
		assertEquals(checkout.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
		// Takes the first return link from the served HTML; &amp; is unescaped so that the query
		// reaches the web client as a real navigation would.
		Matcher link = Pattern.compile("href=\"(http://paypalreturn[^\"]*)\"").matcher(page(checkout));
		assertTrue(link.find());
		// true means the app's web client took over the return URL instead of letting the web view
		// load it.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1).replace("&amp;", "&")));
		// peek rather than get, so the confirmation intent is left for the caller's answer() or
		// started().
		until("confirmation answered", () -> shadowOf(web).peekNextStartedActivity() != null);
		return web;
	}

	/** The page the PayPal web view loads, read from the local server. */
	private static String page(Intent checkout) throws Exception {
		try (InputStream in = new URL(checkout.getStringExtra("url")).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/**
	 * cell is a container id; the first shown EditText inside it receives the text.
	 */
	private static void type(Activity screen, int cell, String text) {
		((EditText) find(screen.findViewById(cell), EditText.class)).setText(text);
	}

	/** The detail page's Redeem button, the precheck: the redeem scanner it opens. */
	private static CouponRedeemQRCodeActivity scanner(CouponDetailActivity detail) {
		button(detail).performClick();
		return next(detail, CouponRedeemQRCodeActivity.class);
	}

	/** The scanner's header button: the passcode panel. */
	private static CouponRedeemQRCodeActivity passcodePanel(CouponRedeemQRCodeActivity scanner) {
		// The header button is expected to reveal the passcode panel; isShown is true only when
		// the panel and every parent are visible.
		scanner.findViewById(R.id.header_btn_img1).performClick();
		View panel = scanner.findViewById(R.id.coupon_redeem_passcode_code);
		until("passcode panel", panel::isShown);
		return scanner;
	}

	private static void typePasscode(CouponRedeemQRCodeActivity scanner, String code) {
		((EditText) scanner.findViewById(R.id.coupon_redeem_passcode_code)).setText(code);
		scanner.findViewById(R.id.coupon_redeem_passcode_btn).performClick();
	}

	/** A camera preview frame (YUV, luminance first) showing the QR code of the text, as the camera hands it to the preview. */
	private static void frame(QRScannerActivity scanner, String text) throws Exception {
		CameraPreviewView preview = (CameraPreviewView) scanner.findViewById(R.id.preview_view);
		shadowOf((SurfaceView) preview.getChildAt(0)).getFakeSurfaceHolder().emitSurfaceChanged(0, preview.getWidth(), preview.getHeight());
		Camera camera = Camera.open();
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The code is square with each side equal to the preview height, so it fits the frame; for
		// example, a 640x480 preview gives a 480x480 code.
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
		// A 4:2:0 frame holds width*height luminance bytes plus half as many chroma bytes, hence
		// width*height*3/2; filling with 255 makes the background white.
		byte[] yuv = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(yuv, (byte) 255);
		for (int y = 0; y < code.getHeight(); y++) {
			for (int x = 0; x < code.getWidth(); x++) {
				// Only the luminance plane is written, each module shifted right by (width -
				// height) / 2 to centre it; a 640x480 preview shifts it by 80 columns.
				yuv[y * size.width + x + (size.width - size.height) / 2] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		preview.onPreviewFrame(yuv, camera);
		// The scanner decodes on its own thread; its result is posted back to the main thread.
		Field decoding = QRScannerActivity.class.getDeclaredField("decodeThread");
		decoding.setAccessible(true);
		((Thread) decoding.get(scanner)).join(5000);
		AppRun.pump(0);
	}

	/** The intent of the screen the activity started last, waited for and checked to be of the class. */
	private static Intent started(Activity from, Class<?> type) {
		until(type.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
		// getNextStartedActivity removes the intent, so each call consumes one launch; the check
		// compares the component's full class name.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The alert the activity opened last, answered with a tap on one of its buttons; returns its intent. */
	private static Intent answer(Activity parent, String button) throws Exception {
		Intent intent = started(parent, AlertPopupActivity.class);
		Activity popup = open(AlertPopupActivity.class, intent);
		tap(popup, button);
		// The popup's result is passed to the parent by hand with the intent that started it, so
		// the parent's result handler sees the code of the tapped button.
		shadowOf(parent).receiveResult(intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
		return intent;
	}

	/** Clicks the first clickable view holding a shown text, as a user's tap on it. */
	private static void tap(Activity screen, String text) {
		View view = find(screen.getWindow().getDecorView(), text);
		assertTrue("no view shows " + text, view != null);
		// Climbs from the matched view to its first clickable ancestor, the way a tap on a cell's
		// label reaches the cell; performClick must report that the click was handled.
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		assertTrue(view.performClick());
	}

	/** The first shown view holding the text, or of the class. */
	private static View find(View view, Object what) {
		// A subtree that is not VISIBLE is skipped whole, so text inside a hidden panel is never
		// matched.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// A Class matches by instance; any other value is compared with a TextView's trimmed text.
		// The search is depth-first in child order.
		if (what instanceof Class ? ((Class<?>) what).isInstance(view)
				: view instanceof TextView && what.equals(((TextView) view).getText().toString().trim())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), what);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
