/*
 * Checks the developer launcher screens and the sample screen against the local server. opened
 * launches a launcher and clicks each child of its button row in turn. It collects the short class
 * name of the screen each click starts, or null when none starts, and returns the list as a string
 * to compare with SCREENS. The sample test writes a small file where the sample screen uploads
 * from, waits for its success log line, then requests a list document through the repository.
 */
package com.norvitix.android.ph.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import com.norvitix.android.ph.AppRun;
import com.norvitix.android.ph.NorvitixApp;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.ExampleActivity;
import com.norvitix.android.ph.activity.uitesting.CopyOfTestingUIActivity;
import com.norvitix.android.ph.activity.uitesting.PopupTestingActivity;
import com.norvitix.android.ph.activity.uitesting.TestingUIActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.w3c.dom.Document;

import unnamed.RequestOptions;
import unnamed.ServiceLocator;

/**
 * S7 the developer launchers (each button opens its screen) and S10 the sample screen (its file
 * upload and its repository request, both to the local server).
 */
@RunWith(RobolectricTestRunner.class)
public class DevTest {

	/**
	 * Button order matters: both launchers must start these screens in exactly this order.
	 */
	private static final String SCREENS = "[MyNorviTixActivity, IndexPageActivity, EditFavouriteActivity, PopupTestingActivity, ContactUsActivity, "
			+ "ForgotPwActivity, WelcomeActivity, CouponListActivity, QRScannerActivity, SettingsActivity, BuffetListActivity, ORWebViewActivity, "
			+ "CustomGalleryActivity, ReviewListActivity, GoogleMapActivity, BaiduMapActivity, RestaurantListOnMapActivity]";

	private static String opened(Class<? extends Activity> launcher) {
		Activity screen = AppRun.launch(launcher, null);
		ViewGroup buttons = (ViewGroup) screen.findViewById(R.id.main_btn_linear);
		List<String> opened = new ArrayList<String>();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			buttons.getChildAt(i).performClick();
			Intent next = shadowOf(screen).getNextStartedActivity();
			// Keeps only the part after the last dot. A button that starts nothing adds null.
			opened.add(next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		}
		return opened.toString();
	}

	@Test
	public void launchersOpenOneScreenPerButton() throws Exception {
		// The launchers' screens send requests to the local server.
		AppRun.server();
		assertEquals(SCREENS, opened(TestingUIActivity.class));
		assertEquals(SCREENS, opened(CopyOfTestingUIActivity.class));
		Activity popup = AppRun.launch(PopupTestingActivity.class, null);
		ViewGroup grid = (ViewGroup) popup.findViewById(R.id.popup_share_selection_grid);
		assertTrue(grid.getChildCount() > 0);
		popup.findViewById(R.id.popup_close).performClick();
		// Close must empty the share grid it filled.
		assertEquals(0, grid.getChildCount());
	}

	@Test
	public void sampleUploadsItsFileAndReadsTheRepositoryList() throws Exception {
		String host = AppRun.server().url();
		// The sample screen uploads this file, so it must exist before launch.
		File photo = new File(Environment.getExternalStorageDirectory(), "download/1.jpg");
		photo.getParentFile().mkdirs();
		Files.write(photo.toPath(), new byte[] {1, 2, 3});
		AppRun.launch(ExampleActivity.class, null);
		// Waits up to 3000 ms for the upload's log line.
		StartTest.until(3000, () -> ShadowLog.getLogsForTag("NorviTix").toString().contains("upload file >>> true"));
		assertTrue(ShadowLog.getLogsForTag("NorviTix").toString().contains("Activity log upload file >>> true"));

		Document list = ServiceLocator.getRepository(NorvitixApp.getInstance())
				.requestDocument(host + "/dlh2012/api/hidden/list.do", null, null, RequestOptions.POST);
		// The reply must parse to a Root element that contains at least one Poi.
		assertEquals("Root", list.getDocumentElement().getNodeName());
		assertTrue(list.getElementsByTagName("Poi").getLength() > 0);
	}
}
