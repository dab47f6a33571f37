/*
 * Walks the public fields of unnamed.R.id and the int-array fields of AppResources.AttrIds by
 * reflection, requiring each to equal the generated field of the same name. It then inflates the
 * coupon page layout and checks that its header shows the title and the visible button that the
 * layout's attributes ask for.
 */
package com.norvitix.android.ph.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppResources;

/**
 * The resource numbers the code holds (unnamed.R, AppResources) are those aapt gives, and a layout's
 * custom attributes reach the first-commit view that reads them through AppResources.AttrIds.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceNumbersTest {

	@Test
	public void numbersInTheCodeAreTheGeneratedOnes() throws Exception {
		int compared = 0;
		for (Field field : unnamed.R.id.class.getFields()) {
			try {
				// getInt(null) reads a static field; only names that also exist among the
				// generated ids reach the increment.
				assertEquals(field.getName(), R.id.class.getField(field.getName()).getInt(null), field.getInt(null));
				compared++;
			} catch (NoSuchFieldException notDefined) {
				// an id the code names but no layout or values file defines
			}
		}
		// Keeps the loop from passing vacuously, for example when almost no names match.
		assertTrue(compared > 300);
		for (Field field : AppResources.AttrIds.class.getFields()) {
			// Only int[] fields are compared against the styleables; fields of any other type in
			// AttrIds are skipped.
			if (field.getType() == int[].class) {
				assertArrayEquals(field.getName(), (int[]) R.styleable.class.getField(field.getName()).get(null), (int[]) field.get(null));
			}
		}
	}

	@Test
	public void layoutAttributesReachTheHeader() {
		// A bare Activity is enough as the inflation context; no app screen is started.
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		View page = LayoutInflater.from(activity).inflate(R.layout.coupon_main, null);
		TextView title = (TextView) page.findViewById(R.id.drop_down_header_title);
		assertEquals(activity.getString(R.string.coupon_hot_offers), title.getText().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.header_btn_img1).getVisibility());
	}
}
