/*
 * Connects each button of the main test layout to a screen for manual testing. onCreate hands the
 * layout to the base onCreate, so the views exist before setupButtonListeners looks them up, and
 * it starts a token fetch on a worker thread whose result is dropped. Most listeners start one
 * activity with an Intent that has no extras. The welcome button goes through the base class, the
 * about-us button adds a title and a URL, and the quick-test button starts the gallery for a
 * result with request code 4004.
 */
package com.norvitix.android.ph.activity.uitesting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.coupon.CouponListActivity;
import com.norvitix.android.ph.activity.favourite.EditFavouriteActivity;
import com.norvitix.android.ph.activity.index.IndexPageActivity;
import com.norvitix.android.ph.activity.map.BaiduMapActivity;
import com.norvitix.android.ph.activity.map.GoogleMapActivity;
import com.norvitix.android.ph.activity.map.RestaurantListOnMapActivity;
import com.norvitix.android.ph.activity.restaurant.BuffetListActivity;
import com.norvitix.android.ph.activity.review.ReviewListActivity;
import com.norvitix.android.ph.activity.review.gallery.CustomGalleryActivity;
import com.norvitix.android.ph.activity.setting.ContactUsActivity;
import com.norvitix.android.ph.activity.setting.ForgotPwActivity;
import com.norvitix.android.ph.activity.setting.MyNorviTixActivity;
import com.norvitix.android.ph.activity.setting.ORWebViewActivity;
import com.norvitix.android.ph.activity.setting.QRScannerActivity;
import com.norvitix.android.ph.activity.setting.SettingsActivity;

import unnamed.ApiClient;
import unnamed.LanguageUtils;
import unnamed.SettingsStore;

/**
 * Manual UI test launcher that opens one screen per button in R.layout.main. Its layout is set up
 * through the base class's onCreate(Bundle, int).
 */
public class TestingUIActivity extends AndroidProjectFrameworkActivity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the base onCreate, which has to build the view tree before
        // setupButtonListeners runs, or each findViewById there would return null.
        super.onCreate(savedInstanceState, R.layout.main);
        // The API token is fetched off the main thread. The result is discarded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request blocks on the network, so it runs off the main thread. The returned
                // token is ignored and nothing waits for the thread.
                ApiClient.fetchApiToken();
            }
        }).start();
        // This is called last in onCreate, once the layout exists.
        setupButtonListeners();
    }

    /**
     * Each id must be present in R.layout.main; a missing one makes findViewById return null, and
     * the chained setOnClickListener throws.
     */
    private void setupButtonListeners() {
        findViewById(R.id.main_btn_myor).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The target screen gets an explicit Intent without extras or flags, as do most
                // buttons below.
                Intent intent = new Intent(TestingUIActivity.this, MyNorviTixActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_index).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(TestingUIActivity.this, IndexPageActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_edit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TestingUIActivity.this, EditFavouriteActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_pop).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the popup test screen in this package, whose close button clears its
                // selection grid.
                Intent intent = new Intent(TestingUIActivity.this, PopupTestingActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_contact).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TestingUIActivity.this, ContactUsActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.main_btn_forgotpw).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TestingUIActivity.this, ForgotPwActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_welcome).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Shows the welcome page through the base class with true, the same argument
                // SplashScreenActivity uses when no language is stored.
                showWelcomePage(true);
            }
        });

        findViewById(R.id.main_btn_coupon).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TestingUIActivity.this, CouponListActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_qr).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(TestingUIActivity.this, QRScannerActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_settings).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TestingUIActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_buffet).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TestingUIActivity.this, BuffetListActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_abtus).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only this button passes data. The title comes from the about-us string resource,
                // and getRegionText picks the URL from the two language-specific settings.
                Intent intent = new Intent(TestingUIActivity.this, ORWebViewActivity.class);
                Bundle b = new Bundle();
                String title = TestingUIActivity.this.getResources().getString(R.string.setting_about_us);
                String url = LanguageUtils.getRegionText(
                        SettingsStore.getSettingString("AboutUsUrlLang1")
                                ,SettingsStore.getSettingString("AboutUsUrlLang2")
                );
                b.putString("title", title);
                b.putString("url", url);
                // Both values travel as extras under the keys title and url.
                intent.putExtras(b);
                startActivity(intent);

            }
        });

        findViewById(R.id.main_btn_quicktest).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The quick-test button is routed to the custom gallery.
                openCustomGallery();
            }
        });

        findViewById(R.id.main_btn_review).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TestingUIActivity.this, ReviewListActivity.class);
                startActivity(intent);
            }
        });


        findViewById(R.id.main_btn_googlemap).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TestingUIActivity.this, GoogleMapActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_baidumap).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TestingUIActivity.this, BaiduMapActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_map).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TestingUIActivity.this, RestaurantListOnMapActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void reload() {
    }


    /**
     * Request code 4004 is not handled in this class, because onActivityResult is not overridden
     * here and any gallery result goes to the inherited handling.
     */
    protected void openCustomGallery() {
        Intent intent = new Intent(this, CustomGalleryActivity.class);
        startActivityForResult(intent, 4004);
    }

}
