/*
 * Wires the buttons of the main test layout to screens for manual testing. onCreate sets the
 * layout itself, starts a background token fetch whose result is dropped, and then attaches the
 * listeners, so the layout has to be in place before the buttons are looked up. Most buttons start
 * one activity with a bare Intent. The welcome button goes through the base class, the about-us
 * button passes a title and a region-specific URL, and the quick-test button starts the gallery
 * for a result.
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
 * Launcher for manual UI testing. Each button in R.layout.main opens one screen. It has the same
 * buttons as TestingUIActivity, but it sets up its layout with onCreate and setContentView instead
 * of the base class's onCreate(Bundle, int).
 */
public class CopyOfTestingUIActivity extends AndroidProjectFrameworkActivity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No layout is passed to the base onCreate here, so the content view is set on the next
        // line.
        super.onCreate(savedInstanceState);
        // This has to come before setupButtonListeners, because findViewById searches this view
        // tree; a button id that is not found returns null and throws at setOnClickListener.
        setContentView(R.layout.main);
        // The token is fetched off the main thread, and the returned value is not used.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread because the token request blocks on the network. Nothing
                // waits for it, so the buttons can be used before it finishes.
                ApiClient.fetchApiToken();
            }
        }).start();
        setupButtonListeners();
    }

    /**
     * Every lookup uses an id from R.layout.main, the same set of buttons TestingUIActivity wires.
     */
    private void setupButtonListeners() {
        findViewById(R.id.main_btn_myor).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Like most buttons below, this starts the target screen with an explicit Intent
                // that carries no extras or flags.
                Intent intent = new Intent(CopyOfTestingUIActivity.this, MyNorviTixActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_index).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(CopyOfTestingUIActivity.this, IndexPageActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_edit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CopyOfTestingUIActivity.this, EditFavouriteActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_pop).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the popup test screen in this package, whose close button only empties its
                // grid and does not finish the screen.
                Intent intent = new Intent(CopyOfTestingUIActivity.this, PopupTestingActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_contact).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CopyOfTestingUIActivity.this, ContactUsActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.main_btn_forgotpw).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CopyOfTestingUIActivity.this, ForgotPwActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_welcome).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Uses the base class's welcome page with the same true argument the splash screen
                // passes when no language is stored.
                showWelcomePage(true);
            }
        });

        findViewById(R.id.main_btn_coupon).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CopyOfTestingUIActivity.this, CouponListActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_qr).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(CopyOfTestingUIActivity.this, QRScannerActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_settings).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CopyOfTestingUIActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_buffet).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CopyOfTestingUIActivity.this, BuffetListActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_abtus).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CopyOfTestingUIActivity.this, ORWebViewActivity.class);
                // The about-us screen is the only one here started with extras: a title from
                // string resources and a URL that LanguageUtils.getRegionText chooses from the two
                // language-specific AboutUsUrl settings.
                Bundle b = new Bundle();
                String title = CopyOfTestingUIActivity.this.getResources().getString(R.string.setting_about_us);
                String url = LanguageUtils.getRegionText(
                        SettingsStore.getSettingString("AboutUsUrlLang1")
                        , SettingsStore.getSettingString("AboutUsUrlLang2")
                );
                b.putString("title", title);
                b.putString("url", url);
                // putExtras copies the bundle's entries into the intent, so the target reads them
                // under the keys title and url.
                intent.putExtras(b);
                startActivity(intent);

            }
        });

        findViewById(R.id.main_btn_quicktest).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The quick-test button opens the custom gallery rather than a separate test
                // screen.
                openCustomGallery();
            }
        });

        findViewById(R.id.main_btn_review).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CopyOfTestingUIActivity.this, ReviewListActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_googlemap).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CopyOfTestingUIActivity.this, GoogleMapActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_baidumap).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CopyOfTestingUIActivity.this, BaiduMapActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.main_btn_map).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CopyOfTestingUIActivity.this, RestaurantListOnMapActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void reload() {
    }

    /**
     * Starts the gallery for a result with request code 4004. This class does not override
     * onActivityResult, so any result goes to the inherited handling.
     */
    protected void openCustomGallery() {
        Intent intent = new Intent(this, CustomGalleryActivity.class);
        startActivityForResult(intent, 4004);
    }

}
