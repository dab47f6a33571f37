/*
 * Runs the review-writing screens under Robolectric against the local server that setUp starts.
 * Each test launches the form with the extras the restaurant page sends and clicks a row to start
 * a picker. follow runs that picker for real, and back hands its result to the form under the
 * intent that started it, so open or follow must come before back for the same screen. Alerts are
 * separate activities: alert checks the one started last and answer feeds a button press back.
 * Submit tests then read the server's review and photo lists to see what was stored.
 */
package com.norvitix.android.ph.review;

import static com.norvitix.android.ph.AppRun.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvitix.android.ph.AppRun;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.review.ReviewImageActivity;
import com.norvitix.android.ph.activity.review.ReviewListActivity;
import com.norvitix.android.ph.activity.review.ReviewRatingCell;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.popup.PopupToggleCell;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.DataManager;
import unnamed.Photo;
import unnamed.PopupLauncher;
import unnamed.Review;
import unnamed.ReviewManager;

/**
 * Writing a review (R1–R12): the form as the restaurant page's DragUpMenu opens it, each picker
 * started with the intent the form sends and its result handed back, then the preview's submit
 * against the local server, and the rules the form and the preview rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteReviewTest {

	/** A body over the 200 characters the ph region asks for. */
	private static final String BODY = "The kare-kare sauce was thick and nutty, the oxtail fell off the bone and the bagoong "
			+ "on the side was just salty enough. Service was quick even at lunch and the iced tea was refilled without asking. "
			+ "Worth the wait for a table, and we will surely come back with the whole family next month.";

	/** The intent each screen was started with, to hand its result back under the right request. */
	private final Map<Activity, Intent> started = new HashMap<Activity, Intent>();

	@Before
	public void setUp() throws Exception {
		// Every screen's requests go to this server, and reviewsOf and photoCaptions read back
		// from it, so each test needs it running first.
		AppRun.server();
	}

	// ---- R1–R8: the form and its pickers ----

	@Test
	public void r1FormFromRestaurantPageSavesDraft() throws Exception {
		// The login happens before the form is created, so the form has that session from its
		// first lifecycle step.
		login("juan", "secret123");
		ReviewListActivity form = form("1002", "Sakura Ramen House");
		assertTrue(AppRun.texts(form).contains("Sakura Ramen House"));
		form.findViewById(R.id.header_btn_img1).performClick();
		// Button 1 confirms the save, but the title is still empty, so the form opens the
		// missing-fields alert checked next instead of saving.
		answer(form, alert(form, R.string.alert_save_review), 1);
		alert(form, R.string.alert_input_all_fields);
		title(form, "A quiet lunch");
		form.findViewById(R.id.header_btn_img1).performClick();
		answer(form, alert(form, R.string.alert_save_review), 1);
		// The save reply arrives asynchronously, so the test pumps until the success alert has
		// been started.
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		answer(form, alert(form, R.string.alert_successfully_save_review), 1);
		// Confirming the success alert is what closes the form.
		assertTrue(form.isFinishing());
	}

	@Test
	public void r2TitleIsKeptTo50Characters() throws Exception {
		ReviewListActivity form = form("1002", "Sakura Ramen House");
		Activity popup = open(form, R.id.review_list_title);
		EditText edit = popup.findViewById(R.id.review_title_text);
		edit.setText("Sizzling sisig");
		// The append would bring the text to 69 characters. The assertion expects the field to
		// reject the whole append rather than cut the text to 50.
		edit.append(" and more text that goes past the fifty character limit");
		assertEquals("Sizzling sisig", edit.getText().toString());
		// Back, with no done button, closes the title popup and still returns the typed title as
		// its result.
		popup.onBackPressed();
		assertEquals("Sizzling sisig", back(form, popup).getStringExtra("title"));
		assertTrue(AppRun.texts(form).contains("Sizzling sisig"));
	}

	@Test
	public void r3DiningMethodAndWaitTime() throws Exception {
		ReviewListActivity form = form("1002", "Sakura Ramen House");
		Activity popup = open(form, R.id.review_list_dining_method);
		assertTrue(AppRun.texts(popup).containsAll(List.of("Dine-in", "Take-away", "Delivery")));
		// row climbs from the label to its clickable cell, so the click reaches the view the popup
		// listens on.
		row(popup, "Take-away").performClick();
		// The wait-time spinner is the first visible Spinner. The test expects 16 entries, with
		// index 3 showing as 15 min.
		Spinner wait = find(popup.getWindow().getDecorView(), Spinner.class);
		assertEquals(16, wait.getCount());
		wait.setSelection(3);
		// Pumping lets the spinner's selection callback run before Done reads the selection.
		AppRun.pump(100);
		popup.findViewById(R.id.review_btn_done).performClick();
		Intent result = back(form, popup);
		// Take-away comes back as code 2, and the wait as its display text. The form joins the two
		// as "Take-away / 15 min".
		assertEquals("2", result.getStringExtra("reviewdiningmethod"));
		assertEquals("15 min", result.getStringExtra("reviewdiningmethodtime"));
		assertTrue(AppRun.texts(form).contains("Take-away / 15 min"));
	}

	@Test
	public void r4RatingWithSubRatingsEnvironmentHiddenForDelivery() throws Exception {
		ReviewListActivity form = form("1002", "Sakura Ramen House");
		Activity popup = open(form, R.id.review_list_rating);
		// Five sub-rating cells are shown while no method is picked. After Delivery is chosen
		// below, the test expects only four.
		List<ReviewRatingCell> cells = all(popup.getWindow().getDecorView(), ReviewRatingCell.class);
		assertEquals(5, cells.size());
		popup.findViewById(R.id.review_score_cry).performClick();
		((SeekBar) cells.get(0).findViewById(R.id.rating_slider_invisible)).setProgress(100);
		// The first cell's slider at 100 is expected to return a taste of 5, while the untouched
		// environment stays at 3 and the cry face gives an overall score of 3.
		popup.findViewById(R.id.review_btn_done).performClick();
		Intent result = back(form, popup);
		assertEquals(3, result.getIntExtra("reviewscore", 0));
		assertEquals(5, result.getIntExtra("reviewtaste", 0));
		assertEquals(3, result.getIntExtra("reviewenvir", 0));
		// The rating row keeps the chosen face's ImageView as its tag, and that view must show the
		// cry face's on drawable.
		ImageView face = (ImageView) form.findViewById(R.id.review_list_rating).getTag();
		assertEquals(R.drawable.btn_cry_on, shadowOf(face.getDrawable()).getCreatedFromResId());

		// The dining method is changed after a rating was given, and the rating popup must then
		// rebuild its cells without environment.
		method(form, "Delivery");
		popup = open(form, R.id.review_list_rating);
		assertEquals(4, all(popup.getWindow().getDecorView(), ReviewRatingCell.class).size());
		popup.onBackPressed();
		// Closed with back, the result has no environment extra at all, not a zero.
		assertFalse(back(form, popup).hasExtra("reviewenvir"));
	}

	@Test
	public void r5RecommendedDishesFromThePageAndOwn() throws Exception {
		ReviewListActivity form = form("1002", "Sakura Ramen House");
		Activity popup = open(form, R.id.review_list_recommend);
		// These two names are the ones in the popularTagList extra that formIntent sets.
		assertTrue(AppRun.texts(popup).containsAll(List.of("Adobo", "Sinigang")));
		row(popup, "Sinigang").performClick();
		((EditText) popup.findViewById(R.id.review_dish_text)).setText("Halo-halo");
		popup.findViewById(R.id.review_dish_add).performClick();
		popup.findViewById(R.id.review_btn_done).performClick();
		// The order is the picked page dish first, then the typed one added after it.
		assertEquals(List.of("Sinigang", "Halo-halo"), back(form, popup).getStringArrayListExtra("reviewrecommended"));
		// The form shows the list joined by a comma with no space.
		assertTrue(AppRun.texts(form).contains("Sinigang,Halo-halo"));

		popup = open(form, R.id.review_list_recommend);
		// A dish the user added is offered again the next time the picker opens.
		assertTrue(AppRun.texts(popup).containsAll(List.of("Adobo", "Sinigang", "Halo-halo")));
	}

	@Test
	public void r6SpendingCostAndMealType() throws Exception {
		ReviewListActivity form = form("1002", "Sakura Ramen House");
		Activity popup = open(form, R.id.review_list_spending);
		// The cost field is the first visible EditText inside the selection grid.
		find(popup.findViewById(R.id.review_selection_grid), EditText.class).setText("450");
		row(popup, "Per person").performClick();
		popup.findViewById(R.id.review_btn_done).performClick();
		Intent result = back(form, popup);
		// Per person returns as code 1, and the cost as the typed text. The form shows them as
		// "$450 / Per person".
		assertEquals("1", result.getStringExtra("reviewspending"));
		assertEquals("450", result.getStringExtra("reviewspendingcost"));
		assertTrue(AppRun.texts(form).contains("$450 / Per person"));
	}

	@Test
	public void spendingTypedBeforeTheCodesLoadIsKept() throws Exception {
		// Resumed but not yet idled, so the codes request onResume sends has not answered.
		ReviewListActivity form = Robolectric.buildActivity(ReviewListActivity.class, formIntent("1002", "Sakura Ramen House")).create().start().postCreate(null).resume().get();
		form.findViewById(R.id.review_list_spending).performClick();
		Intent popup = shadowOf(form).getNextStartedActivity();
		// With no codes yet, the popup is started without the code list extra.
		assertFalse("codes not loaded yet", popup.hasExtra("reviewcodelist"));
		// The result carries only a cost and no meal-type code, and the form must still show
		// "$450".
		shadowOf(form).receiveResult(popup, Activity.RESULT_OK, new Intent().putExtra("reviewspendingcost", "450"));
		assertTrue(AppRun.texts(form).contains("$450"));
	}

	@Test
	public void r7DiningOffer() throws Exception {
		ReviewListActivity form = form("1002", "Sakura Ramen House");
		Activity popup = open(form, R.id.review_list_dining_offer);
		row(popup, "Happy hour").performClick();
		popup.findViewById(R.id.review_btn_done).performClick();
		// Happy hour comes back as code 3, and its label is shown on the form.
		assertEquals("3", back(form, popup).getStringExtra("reviewdiningoffer"));
		assertTrue(AppRun.texts(form).contains("Happy hour"));
	}

	@Test
	public void r8CelebratingPicksOneOrNA() throws Exception {
		ReviewListActivity form = form("1002", "Sakura Ramen House");
		Activity popup = open(form, R.id.review_list_celebrating);
		assertTrue(AppRun.texts(popup).containsAll(List.of("Birthday", "Business Meal", "N/A")));
		// One tap picks a row and closes the popup, with no Done press.
		row(popup, "Anniversary").performClick();
		assertEquals("2", back(form, popup).getStringExtra("reviewcelebrating"));
		assertTrue(AppRun.texts(form).contains("Anniversary"));

		popup = open(form, R.id.review_list_celebrating);
		// Close ends the popup without result data.
		popup.findViewById(R.id.review_popup_close).performClick();
		// back returns the null result data, and the form keeps the earlier pick.
		assertNull(back(form, popup));
		assertTrue(AppRun.texts(form).contains("Anniversary"));
	}


	// ---- R9–R12: body, photos, preview and submit ----

	@Test
	public void r9BodyWithEmoticonAndInlinePhotoSavedAsDraft() throws Exception {
		login("tito_ben", "ben12345");
		ReviewListActivity form = form("1002", "Sakura Ramen House");
		title(form, "Crispy pata");
		Activity content = open(form, R.id.review_list_content);
		EditText text = content.findViewById(R.id.review_content_text);
		text.setText("Crispy pata ");
		// The cursor moves to the end so the emoticon is inserted after the text.
		text.setSelection(text.length());
		content.findViewById(R.id.review_content_emoji).performClick();
		((ViewGroup) content.findViewById(R.id.review_content_iconview)).getChildAt(7).performClick();
		// pickPhoto returns one photo, and the content screen then starts the photo editor, which
		// follow runs.
		pickPhoto(content);
		Activity editor = follow(content);
		// Submitting the editor unchanged still sends the photo list back to the content screen.
		editor.findViewById(R.id.common_btn_submit).performClick();
		back(content, editor);
		// The cursor moves to the end again so the photo tag lands after the emoticon.
		text.setSelection(text.length());
		((ViewGroup) content.findViewById(R.id.review_content_imgview)).getChildAt(0).performClick();
		// The insert item of the three-item popover writes the tapped photo's tag into the body.
		content.findViewById(R.id.review_content_popover_3items_insert).performClick();
		// The emoticon at index 7 becomes ":)", and the photo becomes "[IMG:1]" on its own line,
		// each line ending in CRLF.
		assertEquals("Crispy pata :)\r\n[IMG:1]\r\n", text.getText().toString());
		content.onBackPressed();
		Intent result = back(form, content);
		assertEquals("Crispy pata :)\r\n[IMG:1]\r\n", result.getStringExtra("content"));
		// The photo list travels under this key alongside the body text.
		assertEquals(1, result.<Photo>getParcelableArrayListExtra("reviewiamgelist").size());

		// Reopened, the body and photo come back; its Save keeps a draft with the photo and closes the form too.
		content = open(form, R.id.review_list_content);
		assertEquals("Crispy pata :)\r\n[IMG:1]\r\n", ((EditText) content.findViewById(R.id.review_content_text)).getText().toString());
		// The content screen has its own Save, which runs the same confirm and success alerts as
		// the form.
		content.findViewById(R.id.header_btn_img1).performClick();
		answer(content, alert(content, R.string.alert_save_review), 1);
		// An effectively final copy, needed because the lambda below captures it.
		Activity saving = content;
		waitFor(() -> shadowOf(saving).peekNextStartedActivity() != null);
		answer(content, alert(content, R.string.alert_successfully_save_review), 1);
		// The content screen returns finish=true, and on that flag the form closes itself too.
		assertTrue(back(form, content).getBooleanExtra("finish", false));
		assertTrue(form.isFinishing());
	}

	@Test
	public void r10PhotoDetailsAndUploadMode() throws Exception {
		login("juan", "secret123");
		ReviewListActivity form = form("1004", "Bistro Verde");
		Activity content = open(form, R.id.review_list_content);
		pickPhoto(content);
		Activity editor = follow(content);
		// Interior is not Food, so describe skips the food rating tap.
		describe(editor, "Interior", "Garden seats", "Shady and cool");
		Intent result = back(content, editor);
		Photo photo = result.<Photo>getParcelableArrayListExtra("reviewiamgelist").get(0);
		assertEquals(Photo.PhotoType.PhotoTypeInterior, photo.type);
		assertEquals("Garden seats", photo.caption);
		// The dish field fills Photo.caption, and the caption field fills Photo.comment.
		assertEquals("Shady and cool", photo.comment);

		// The restaurant page's photo upload starts the same screen in upload mode with the picked photos.
		Photo picked = new Photo();
		// Only the local path is copied, because the upload screen gets a bare Photo as the
		// gallery would give it.
		picked.localPath = photo.localPath;
		Intent upload = new Intent(form, editor.getClass());
		upload.putParcelableArrayListExtra("reviewiamgelist", new ArrayList<Photo>(List.of(picked)));
		// review=false together with a poi_id starts the editor in upload mode instead of
		// returning to a review.
		upload.putExtra("review", false);
		upload.putExtra("poi_id", "1004");
		// Launched directly and not through follow, so it has no entry in started and back is
		// never used with it.
		Activity uploader = launch(editor.getClass(), upload, 50);
		describe(uploader, "Outside", "", "The front door");
		// In upload mode, submit sends the photo to the server and then starts the submitted
		// alert.
		waitFor(() -> shadowOf(uploader).peekNextStartedActivity() != null);
		alert(uploader, R.string.alert_submit_photo);
		// On the server, the text typed in the caption field is listed as the photo's caption.
		assertTrue(photoCaptions("1004").contains("The front door"));
	}

	@Test
	public void deletingTheLastPhotoShowsThePreviousWithItsOwnCaption() throws Exception {
		ReviewListActivity form = form("1002", "Sakura Ramen House");
		Activity content = open(form, R.id.review_list_content);
		// Three photos of the same image, all with one path because deviceImage rewrites the file
		// each time.
		pickPhoto(content, 3);
		// Built through a controller so the editor can be paused and resumed around the confirm
		// alert.
		ActivityController<ReviewImageActivity> editor = Robolectric.buildActivity(ReviewImageActivity.class, shadowOf(content).getNextStartedActivity()).setup();
		ReviewImageActivity e = editor.get();
		EditText caption = e.findViewById(R.id.review_image_caption);
		caption.setText("Kare-kare");
		// The top-right button moves to the next photo, so the three get captions Kare-kare,
		// Oxtail and Bagoong in order.
		e.findViewById(R.id.review_image_top_right).performClick();
		caption.setText("Oxtail");
		e.findViewById(R.id.review_image_top_right).performClick();
		caption.setText("Bagoong");
		e.findViewById(R.id.review_image_top_delete).performClick();
		Intent confirm = alert(e, R.string.alert_confirm_to_delete_the_photo);
		// Pausing before the answer and resuming after mirrors the alert screen covering the
		// editor and then closing.
		editor.pause();
		answer(e, confirm, 1);
		editor.resume();
		// After the third photo is deleted, the second is current and shows its own caption, not
		// the deleted one's.
		assertEquals("Oxtail", caption.getText().toString());
		e.findViewById(R.id.common_btn_submit).performClick();
		List<Photo> left = shadowOf(e).getResultIntent().getParcelableArrayListExtra("reviewiamgelist");
		// Only Bagoong is gone, and the remaining two keep their order and captions.
		assertEquals(List.of("Kare-kare", "Oxtail"), left.stream().map(p -> p.comment).collect(Collectors.toList()));
	}

	@Test
	public void r11GalleryPicksDeviceImages() throws Exception {
		ReviewListActivity form = form("1002", "Sakura Ramen House");
		Activity content = open(form, R.id.review_list_content);
		// Writes the image and registers the Images provider the gallery reads from.
		String path = deviceImage();
		content.findViewById(R.id.review_content_image).performClick();
		// Position 1 of the source dialog is the library choice.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		Activity gallery = follow(content);
		// Window focus plus the pump let the gallery fill its grid before an item is clicked.
		gallery.onWindowFocusChanged(true);
		AppRun.pump(300);
		assertTrue(AppRun.texts(gallery).contains("You can select up to 12 photos."));
		// The first item block is the one image the provider lists.
		gallery.findViewById(R.id.gallery_item_block).performClick();
		gallery.findViewById(R.id.header_btn_img1).performClick();
		List<Photo> picked = back(content, gallery).getParcelableArrayListExtra("reviewiamgelist");
		assertEquals(path, picked.get(0).localPath);
		// Once the gallery returns, the content screen starts the editor with the same picked
		// photo.
		Intent editor = shadowOf(content).getNextStartedActivity();
		assertEquals(path, editor.<Photo>getParcelableArrayListExtra("reviewiamgelist").get(0).localPath);
	}

	@Test
	public void r12WriteReviewWithPhotoPreviewSubmitAndShown() throws Exception {
		login("juan", "secret123");
		ReviewListActivity form = form("1002", "Sakura Ramen House");
		fill(form, "Kare-kare worth the wait", "Dine-in", R.id.review_score_smile);
		// The image must exist before the gallery opens and queries the provider.
		deviceImage();
		Activity content = open(form, R.id.review_list_content);
		content.findViewById(R.id.review_content_image).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		Activity gallery = follow(content);
		gallery.onWindowFocusChanged(true);
		AppRun.pump(300);
		gallery.findViewById(R.id.gallery_item_block).performClick();
		gallery.findViewById(R.id.header_btn_img1).performClick();
		back(content, gallery);
		Activity editor = follow(content);
		describe(editor, "Food", "Kare-kare", "Oxtail in peanut sauce");
		back(content, editor);
		EditText text = content.findViewById(R.id.review_content_text);
		// BODY is over 200 characters, so the preview accepts it.
		text.setText(BODY);
		text.setSelection(text.length());
		((ViewGroup) content.findViewById(R.id.review_content_imgview)).getChildAt(0).performClick();
		content.findViewById(R.id.review_content_popover_3items_insert).performClick();
		content.onBackPressed();
		back(form, content);

		Activity preview = open(form, R.id.review_preview);
		AppRun.pump(300);
		List<String> shown = AppRun.texts(preview);
		assertTrue(shown.toString(), shown.contains("Kare-kare worth the wait") && shown.contains("by juan"));
		// The WebView page holds the body text, the photo comment and the photo inlined as a data
		// URI.
		String html = shadowOf((WebView) preview.findViewById(R.id.review_preview_webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("bagoong") && html.contains("Oxtail in peanut sauce") && html.contains("data:image"));
		preview.findViewById(R.id.review_submit).performClick();
		// The submit goes to the server, and the test pumps until the success alert has been
		// started.
		waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
		answer(preview, alert(preview, R.string.alert_successfully_submit_post), 1);
		back(form, preview);
		// The form ends with RESULT_OK once the preview's result is handed back.
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		assertTrue(form.isFinishing());

		// The test expects the new review first in the restaurant's list.
		Review review = reviewsOf("1002").get(0);
		assertEquals("Kare-kare worth the wait", review.title);
		assertEquals("juan", review.userName);
		// The smile face is stored as scoreSmile "1".
		assertEquals("1", review.scoreSmile);
		assertEquals(1, review.photos.size());
		assertEquals("Kare-kare", review.photos.get(0).caption);
		assertEquals("Oxtail in peanut sauce", review.photos.get(0).comment);
		// The latest-reviews screen loads from the server, so the test waits until the new title
		// appears.
		Activity latest = AppRun.launch(com.norvitix.android.ph.activity.review.LatestReviewListActivity.class, null);
		waitFor(() -> AppRun.texts(latest).contains("Kare-kare worth the wait"));
	}

	// ---- the rules ----

	@Test
	public void previewRefusesShortBodyAndMissingRating() throws Exception {
		ReviewListActivity form = form("1002", "Sakura Ramen House");
		title(form, "Too short");
		method(form, "Dine-in");
		rating(form, R.id.review_score_ok);
		body(form, "Good food, nice place.");
		form.findViewById(R.id.review_preview).performClick();
		// The length check's alert carries its message as a plain title string, not a resource id,
		// so alert() cannot check it.
		Intent alert = shadowOf(form).getNextStartedActivity();
		// "Good food, nice place." is 22 characters, short of the 200 the check requires.
		assertEquals("The review must have at least 200 characters.", alert.getStringExtra("title"));

		// A fresh form, so the short body and its rating do not carry over.
		form = form("1002", "Sakura Ramen House");
		title(form, "No rating");
		method(form, "Dine-in");
		body(form, BODY);
		form.findViewById(R.id.review_preview).performClick();
		// Without a rating, the form opens the missing-fields alert instead of the preview.
		alert(form, R.string.alert_input_all_fields);
		// Nothing else was started, so the preview never opened.
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void draftStaysPrivateSubmitPublishesWithoutEnvironmentForDelivery() throws Exception {
		login("foodiekat", "kat12345");
		ReviewListActivity form = form("1007", "Kape at Kwento");
		fill(form, "Delivered warm", "Delivery", R.id.review_score_smile);
		body(form, BODY);
		form.findViewById(R.id.header_btn_img1).performClick();
		// Confirms the save, which stores a draft rather than publishing.
		answer(form, alert(form, R.string.alert_save_review), 1);
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		alert(form, R.string.alert_successfully_save_review);
		// The draft must not appear among the restaurant's public reviews.
		assertTrue(reviewsOf("1007").stream().noneMatch(r -> r.title.equals("Delivered warm")));

		ReviewListActivity again = form("1007", "Kape at Kwento");
		fill(again, "Delivered warm", "Delivery", R.id.review_score_smile);
		body(again, BODY);
		Activity preview = open(again, R.id.review_preview);
		// Delivery has no environment score, and the preview is expected to show "--" on screen.
		assertTrue(AppRun.texts(preview).contains("--"));
		preview.findViewById(R.id.review_submit).performClick();
		waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
		alert(preview, R.string.alert_successfully_submit_post);
		Review review = reviewsOf("1007").get(0);
		assertEquals("Delivered warm", review.title);
		// Delivery is stored as code 3, while the picker's result elsewhere is in the form's own
		// codes.
		assertEquals("3", review.diningMethodCode);
		assertEquals("1", review.scoreSmile);
		assertEquals("3", review.taste);
		// The sub-ratings left at 3 by rating() are stored as "3", and environment as "0".
		assertEquals("0", review.environment);
		assertEquals("3", review.valueForMoney);
	}

	// ---- helpers ----

	static ReviewListActivity form(String poiId, String title) {
		// The 400 ms run gives the requests the form sends at start time to answer before the test
		// clicks.
		return launch(ReviewListActivity.class, formIntent(poiId, title), 400);
	}

	/** The intent with the extras DragUpMenu.openReviewList sends. */
	static Intent formIntent(String poiId, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewListActivity.class);
		Bundle b = new Bundle();
		b.putString("poiId", poiId);
		b.putString("title", title);
		// Comma-separated dish names that the recommend picker lists.
		b.putString("popularTagList", "Adobo, Sinigang");
		intent.putExtras(b);
		return intent;
	}

	void title(Activity form, String text) throws Exception {
		Activity popup = open(form, R.id.review_list_title);
		((EditText) popup.findViewById(R.id.review_title_text)).setText(text);
		// Back closes the title popup and returns the title, as r2 shows.
		popup.onBackPressed();
		back(form, popup);
	}

	void method(Activity form, String name) throws Exception {
		Activity popup = open(form, R.id.review_list_dining_method);
		row(popup, name).performClick();
		// Done returns the picked method's code to the form.
		popup.findViewById(R.id.review_btn_done).performClick();
		back(form, popup);
	}

	/** Picks a face (R.id.review_score_*) and leaves the sub-ratings at 3. */
	void rating(Activity form, int face) throws Exception {
		Activity popup = open(form, R.id.review_list_rating);
		popup.findViewById(face).performClick();
		// Only the face is picked, so every sub-rating returns at its starting value.
		popup.findViewById(R.id.review_btn_done).performClick();
		back(form, popup);
	}

	void body(Activity form, String text) throws Exception {
		Activity content = open(form, R.id.review_list_content);
		((EditText) content.findViewById(R.id.review_content_text)).setText(text);
		// Back returns the body, and any photos, to the form.
		content.onBackPressed();
		back(form, content);
	}

	void fill(Activity form, String text, String method, int face) throws Exception {
		// The method is set before the rating because the rating popup's cells depend on the
		// method.
		title(form, text);
		method(form, method);
		rating(form, face);
	}

	void pickPhoto(Activity content) throws Exception {
		pickPhoto(content, 1);
	}

	/** Chooses "from library" and hands back what the gallery returns: count photos of the image deviceImage() writes. */
	void pickPhoto(Activity content, int count) throws Exception {
		content.findViewById(R.id.review_content_image).performClick();
		// Position 1 of the source dialog is the library choice.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		// The gallery is not run. Its intent only matters so the result returns under its request.
		Intent gallery = shadowOf(content).getNextStartedActivity();
		ArrayList<Photo> photos = new ArrayList<Photo>();
		for (int i = 0; i < count; i++) {
			Photo photo = new Photo();
			// Each call rewrites the same file, so all count photos share one path.
			photo.localPath = deviceImage();
			photos.add(photo);
		}
		shadowOf(content).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("reviewiamgelist", photos));
		// Pumping lets the content screen react to the photos by starting the editor.
		AppRun.pump(200);
	}

	/** Sets a photo's type, a good rating for food, the dish name and caption, then submits. */
	static void describe(Activity editor, String type, String dish, String caption) {
		editor.findViewById(R.id.photo_type_linear).performClick();
		// The list position comes from the order Food, Interior, Outside, Other. A type outside
		// the list gives -1.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, List.of("Food", "Interior", "Outside", "Other").indexOf(type), 0);
		if (type.equals("Food")) {
			// For food, the first support image is tapped as the photo's rating.
			editor.findViewById(R.id.review_images_linear_support_img1).performClick();
		}
		((EditText) editor.findViewById(R.id.review_image_food)).setText(dish);
		((EditText) editor.findViewById(R.id.review_image_caption)).setText(caption);
		editor.findViewById(R.id.common_btn_submit).performClick();
		// Pumping lets the editor finish and post its result.
		AppRun.pump(100);
	}

	/** A small image in the device's image store (the MediaStore provider below lists it). */
	static String deviceImage() throws Exception {
		// A fixed file name, so every call overwrites the same file.
		File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "kare-kare.jpg");
		// A 64 by 48 bitmap filled with one colour, saved as JPEG at quality 90.
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(160, 82, 45));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The provider reads this static path on each query, so it is set before the provider is
		// registered.
		Images.path = file.getAbsolutePath();
		// Registered under the authority "media", so queries the gallery makes there reach Images.
		Robolectric.buildContentProvider(Images.class).create("media");
		return Images.path;
	}

	/** The restaurant's reviews as its reviews tab loads them (or.poi.getreview). */
	static List<Review> reviewsOf(String poiId) {
		// A one-slot array holds the reply, because the listener lambda cannot assign a local
		// variable.
		String[] reply = new String[1];
		// Requests page 1 of the restaurant's reviews.
		ReviewManager.buildPoiReviewRequest(RuntimeEnvironment.getApplication(), poiId, 1, false, true, AppRun.listener(reply));
		// waitFor fails the test if the server has not replied within 5 seconds.
		waitFor(() -> reply[0] != null);
		// The raw reply is parsed into the same Review objects the reviews tab uses.
		return ReviewManager.parseReviewList(reply[0]);
	}

	/** The captions of the restaurant's photos (or.poi.getphoto). */
	static List<String> photoCaptions(String poiId) {
		String[] reply = new String[1];
		// Requests page 1 of the restaurant's photos and waits in the same way.
		unnamed.PhotoManager.getPoiPhotos(RuntimeEnvironment.getApplication(), poiId, 1, false, false, AppRun.listener(reply));
		waitFor(() -> reply[0] != null);
		List<String> captions = new ArrayList<String>();
		unnamed.PhotoManager.parsePhotoList(reply[0]).forEach(p -> captions.add(p.caption));
		return captions;
	}

	/** The device's image store: one image, the file deviceImage() wrote. */
	public static class Images extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself. deviceImage sets it
		 * before registration.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Columns in the shape of an image-store row, which the gallery reads.
			MatrixCursor cursor = new MatrixCursor(new String[] {"_data", "_id", "orientation", "_size"});
			// Every query, whatever its selection, returns this one row: the path, a fixed id of
			// 7, no rotation and the file's current size.
			cursor.addRow(new Object[] {path, 7, 0, new File(path).length()});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every uri is reported as JPEG.
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are ignored, since the tests only read the store.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Clicks a view of the screen and starts, for real, the screen it opened. */
	Activity open(Activity from, int viewId) throws Exception {
		from.findViewById(viewId).performClick();
		return follow(from);
	}

	Activity follow(Activity from) throws Exception {
		// The pump lets the click handler run and start the next screen.
		AppRun.pump(50);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity next = launch(type, intent, 50);
		// Recorded so back can return the result under this exact intent and its request.
		started.put(next, intent);
		return next;
	}

	/** Starts a screen and lets it run for the given time (AppRun.launch waits longer). */
	static <T extends Activity> T launch(Class<T> type, Intent intent, long millis) {
		// setup takes the screen through create, start and resume before the pump.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		AppRun.pump(millis);
		return activity;
	}

	/** Hands the finished screen's result to the screen that started it, as Android does. */
	Intent back(Activity from, Activity popup) {
		// The popup must already be finishing, otherwise it has produced no result.
		assertTrue(popup.isFinishing());
		Intent data = shadowOf(popup).getResultIntent();
		// Android matches a result to its request through the starting intent, so the intent
		// recorded by follow is used here.
		shadowOf(from).receiveResult(started.get(popup), shadowOf(popup).getResultCode(), data);
		AppRun.pump(50);
		// May be null when the popup closed without result data, as with the celebrating picker's
		// close.
		return data;
	}

	/** The alert the screen opened last, checked by its title or content text. */
	static Intent alert(Activity activity, int text) {
		Intent alert = shadowOf(activity).getNextStartedActivity();
		// Only AlertPopupActivity counts as an alert. Any other started screen fails the check.
		assertEquals(AlertPopupActivity.class.getName(), alert.getComponent().getClassName());
		Bundle b = alert.getExtras();
		// The text must be a resource id in the title or the content, so alerts built from plain
		// strings do not match.
		assertTrue(b.getInt("titleResId") == text || b.getInt("contentResId") == text);
		return alert;
	}

	/** Presses an alert's button: 1 ok, 2 cancel. */
	static void answer(Activity activity, Intent alert, int button) {
		// The result code is always RESULT_OK, and the pressed button travels in the extra.
		shadowOf(activity).receiveResult(alert, Activity.RESULT_OK, new Intent().putExtra(PopupLauncher.ALERT_POPUP_BTN_PRESS_RESULT_KEY, button));
		AppRun.pump(50);
	}

	/** The clickable row that shows the text: a toggle cell's blocker, else the nearest clickable parent. */
	static View row(Activity activity, String text) {
		View view = withText(activity.getWindow().getDecorView(), text);
		assertNotNull(text, view);
		// Climbs parents until a toggle cell or a view with a click listener, so the text must sit
		// under a clickable ancestor.
		while (!(view instanceof PopupToggleCell) && !view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		// A toggle cell takes clicks through its blocker view, not the cell itself.
		return view instanceof PopupToggleCell ? ((PopupToggleCell) view).getBlocker() : view;
	}

	static View withText(View view, String text) {
		// Matches the whole text exactly. The search is depth first and returns the first match.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static <T extends View> T find(View root, Class<T> type) {
		List<T> list = all(root, type);
		// null when no shown view of the type exists.
		return list.isEmpty() ? null : list.get(0);
	}

	static <T extends View> List<T> all(View view, Class<T> type) {
		List<T> list = new ArrayList<T>();
		// A matching view is not searched further, and hidden matches are skipped but their
		// children are still searched.
		if (type.isInstance(view) && view.isShown()) {
			list.add(type.cast(view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				list.addAll(all(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return list;
	}

	/** Lets the app run until the condition holds, at most 5 seconds. */
	static void waitFor(BooleanSupplier condition) {
		// At most 50 rounds of 100 ms, so 5 seconds, stopping as soon as the condition holds.
		for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
			AppRun.pump(100);
		}
		// Checked once more so a timeout fails the test.
		assertTrue(condition.getAsBoolean());
	}
}
