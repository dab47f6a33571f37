/*
 * Shows one coupon's purchase screen and drives its PayPal checkout. The coupon arrives as a
 * parcelable extra and fills the picture, title, type flag, quantity spinner and terms, plus the
 * name and address fields for hard-copy coupons. Each resume fetches the coupon again so stock and
 * limits stay current. A background thread gets a checkout button from PaypalManager, and the
 * main-thread handler attaches it. Pressing the button checks the fields and fetches the coupon
 * again through checkCallback; if stock is set, it requests an order token through paypalCallback,
 * whose handler opens PaypalWebViewActivity, and that screen's result can finish this one.
 */
package com.norvitix.android.ph.activity.coupon;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.ui.CustomImageView;
import com.paypal.android.MECL.CheckoutButton;

import java.util.HashMap;

import unnamed.GaManager;
import unnamed.ApiTask;
import unnamed.Coupon;
import unnamed.CouponManager;
import unnamed.LocalizedNameRecord;
import unnamed.NumberRangeAdapter;
import unnamed.PaypalManager;
import unnamed.PopupLauncher;
import unnamed.PreferenceParser;
import unnamed.ResponseListener;
import unnamed.StringUtils;

public class CouponPurchaseActivity extends
        AndroidProjectFrameworkActivity implements ResponseListener {

    /**
     * Request code for PaypalWebViewActivity; onActivityResult handles only this code itself and
     * passes every other code to the superclass.
     */
    private static final int REQUEST_PAYPAL = 1;
    /**
     * Message code that the handler checks before it attaches checkoutButton to paypalGrid.
     */
    private static final int MSG_SHOW_CHECKOUT = 10;

    private final String logTag = "CouponPurchaseActivity";
    private Coupon couponDetail = null;
    /**
     * Units chosen in the spinner, set to position plus one when an item is selected;
     * onCouponChecked multiplies it by the unit price to build the order.
     */
    private int quantity = 0;
    private String nameValue = "";
    private String addressValue = "";
    private String paypalToken = "";
    /**
     * Token from PaypalManager, stored by setPaypalToken and sent as the drt parameter of the
     * checkout URL; it stays empty until the background lookup finds one.
     */
    private String paypalDrt = "";
    /**
     * checkTask holds the detail fetch started on resume and paypalTask the fetch started by the
     * checkout button; onDestroy resets and cancels both.
     */
    private ApiTask checkTask;
    private ApiTask paypalTask;
    /**
     * Non-null only while a progress dialog is showing; dismissProgress closes it and clears the
     * field.
     */
    private ProgressDialog progressDialog = null;
    private CustomImageView pictureView;
    private TextView indicatorText;
    private ImageView flagView;
    private RelativeLayout quantityGrid;
    private TextView quantityText;
    private Spinner quantitySpinner;
    private TextView totalCostText;
    private WebView termsView;
    private LinearLayout paypalGrid;

    private CheckoutButton checkoutButton;

    /**
     * Handles the detail fetch started by the checkout button: onError receives the response body
     * and hands it to onCouponChecked, while onSuccess2 only closes the progress dialog.
     */
    private ResponseListener checkCallback = new ResponseListener() {

        @Override
        public void onSuccess2(Object response) {
            dismissProgress();
        }

        @Override
        public void onError(String response) {
            onCouponChecked(response);
        }
    };
    /**
     * Handles the order-token request: onError passes the response to openPaypalWebView, while
     * onSuccess2 only closes the progress dialog.
     */
    private ResponseListener paypalCallback = new ResponseListener() {

        @Override
        public void onSuccess2(Object response) {
            dismissProgress();
        }

        @Override
        public void onError(String response) {
            openPaypalWebView(response);
        }
    };
    /**
     * Set by the background thread on the first resume, so later resumes of this activity instance
     * skip the PayPal token lookup.
     */
    private boolean paypalStarted = false;

    @Override
    protected void reload() {

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,
                R.layout.coupon_purchase, null);
        // couponDetail stays null when the extra is missing or is not a Coupon, and
        // reloadCouponDetail then does nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Parcelable parcel = bundle
                    .getParcelable("coupon_detail");
            if (parcel instanceof Coupon) {
                Log.d(logTag, "get it");
                couponDetail = (Coupon) parcel;
            }

        }

        pictureView = (CustomImageView) findViewById(R.id.coupon_purchase_picture);
        indicatorText = (TextView) findViewById(R.id.coupon_purchase_indicator);
        flagView = (ImageView) findViewById(R.id.coupon_purchase_flag);
        quantityGrid = (RelativeLayout) findViewById(R.id.coupon_purchase_quantity_grid);
        // The whole quantity row opens the spinner's drop-down, so a tap anywhere on the row picks
        // a count.
        if (quantityGrid != null) {
            quantityGrid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (quantitySpinner != null) {
                        quantitySpinner.performClick();
                    }
                }
            });
        }

        quantityText = (TextView) findViewById(R.id.coupon_purchase_quantity_text);
        quantitySpinner = (Spinner) findViewById(R.id.coupon_purchase_spinner);
        if (quantitySpinner != null) {
            quantitySpinner
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            // The count is position plus one: position 2 gives 3 units, and with a
                            // discountPrice of "12.50" the total reads HK $37.50.
                            updateCostByCount(position + 1);
                            quantity = position + 1;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            // With nothing selected the total shows zero, but quantity keeps its
                            // previous value.
                            updateCostByCount(0);
                        }
                    });
        }

        nameCell = (CouponPurchaseEditTextCell) findViewById(R.id.coupon_purchase_name);
        addressCell = (CouponPurchaseEditTextCell) findViewById(R.id.coupon_purchase_address);
        totalCostText = (TextView) findViewById(R.id.coupon_purchase_total_cost);
        termsView = (WebView) findViewById(R.id.coupon_purchase_terms);

        paypalGrid = (LinearLayout) findViewById(R.id.coupon_purchase_paypal_grid);

        // Fills the views from the extra straight away; onResume later refreshes them from the
        // server.
        reloadCouponDetail();
    }

    @Override
    protected void onResume() {
        if (checkoutButton != null) {
            if (checkoutButton instanceof CheckoutButton) {
                ((CheckoutButton) checkoutButton).a();
            }
        }
        super.onResume();
        // Re-fetches the coupon on every resume. The result arrives in onError, which redraws
        // the views with the fresh stock.
        if (couponDetail != null) {
            checkTask = CouponManager.getCouponDetail(this,
                    couponDetail.couponId, false,
                    this);
        }
        // The PayPal lookup runs off the main thread. setPaypalToken is called from this thread,
        // and setupCheckoutButton posts to checkoutHandler instead of touching the layout
        // directly. Exceptions are only logged, which leaves the screen without a checkout button.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!paypalStarted) {
                        paypalStarted = true;
                        PaypalManager pManager = PaypalManager.getInstance();
                        pManager.setActivity(CouponPurchaseActivity.this);
                        if (!StringUtils.isEmpty(pManager.getToken())) {
                            setPaypalToken(pManager.getToken());
                        }
                    }
                } catch (Exception e) {
                    Log.d(logTag,
                            "catch exception when loading paypal token: "
                                    + e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown; after it, each pending fetch is
        // reset and cancelled and its field is cleared.
        if(termsView != null){
            termsView.destroy();
        }
        super.onDestroy();
        if(checkTask != null && checkTask instanceof ApiTask){
            ((ApiTask)(checkTask)).reset();
            checkTask.cancel(true);
            checkTask = null;
            Log.i("CouponPurchaseActivity", "CouponPurchaseActivityonDestroy---releaseTaskData");
        }
        if(paypalTask != null && paypalTask instanceof ApiTask) {
            ((ApiTask)(paypalTask)).reset();
            paypalTask.cancel(true);
            paypalTask = null;
            Log.i("CouponPurchaseActivity", "CouponPurchaseActivityonDestroy---releaseTaskData");
        }
    }

    @Override
    public void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_PAYPAL: {
                // A "back" extra that names some other activity class is passed on to this
                // screen's caller with RESULT_OK, and this screen closes. No data, an empty name
                // or this class's own name keeps the screen open.
                if (data != null) {
                    String cls = data.getStringExtra("back");
                    if (!StringUtils.isEmpty(cls)
                            && !cls.equals(this.getClass().getName())) {
                        Intent in = new Intent();
                        in.putExtra("back", cls);
                        setResult(RESULT_OK, in);
                        finish();
                    }

                }
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private CouponPurchaseEditTextCell nameCell;
    private CouponPurchaseEditTextCell addressCell;



    public void setPaypalToken(final String token) {
        // An empty token leaves paypalDrt unchanged and adds no button.
        if (!StringUtils.isEmpty(token)) {
            setupCheckoutButton();
            paypalDrt = token;
            Log.d(logTag, "gotppBtn");
        }

    }

    // Adds the checkout button to the layout on the main thread
    Handler checkoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is built on the thread that creates the activity, the main thread, so
            // the view change happens there even when setupCheckoutButton runs on the background
            // thread.
            if (msg.what == MSG_SHOW_CHECKOUT) {
                paypalGrid.removeAllViews();
                paypalGrid.addView(checkoutButton);
            }
        }
    };

    private void setupCheckoutButton() {
        // The button is fetched and wired only once; a later token only updates paypalDrt. Without
        // paypalGrid no button is fetched at all.
        if (paypalGrid != null) {
            if (checkoutButton == null) {
                checkoutButton = PaypalManager.getInstance().getCheckoutButton();
                if (checkoutButton != null) {
                    Log.d(logTag, "gotCheckoutBtn");
                    checkoutButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            onPaypalClicked();
                        }
                    });
                    checkoutHandler.sendEmptyMessage(MSG_SHOW_CHECKOUT);
                }
            }
        }
    }

    private void onPaypalClicked() {

        // && binds tighter than ||, so the alert appears when the name cell is visible and empty,
        // or when the address cell is visible and empty. reloadCouponDetail makes both cells
        // visible for hard-copy vouchers.
        if (nameCell.getVisibility() == View.VISIBLE
                && StringUtils.isEmpty(nameCell.getContent())
                || addressCell.getVisibility() == View.VISIBLE
                && StringUtils.isEmpty(addressCell.getContent())) {
            Log.d(logTag, getResources().getString(
                    R.string.alert_input_all_fields));
            PopupLauncher.showAlertDialog(CouponPurchaseActivity.this,
                    AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.alert_input_all_fields,
                    null, R.string.alert_ok, null, 0);
        } else {
            // Records a screen view under the region-prefixed coupon PayPal path before the
            // purchase starts.
            GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".coupon.paypal"), new HashMap<String, String>());
            Log.d(logTag, "paypalClicked");
            progressDialog = PopupLauncher
                    .createProgressDialog(CouponPurchaseActivity.this);
            if (progressDialog != null) {
                progressDialog.show();
            }
            // The coupon is fetched again before payment so that onCouponChecked sees current
            // stock; the result comes back through checkCallback, not through this activity's own
            // listener.
            paypalTask = CouponManager.getCouponDetail(this, couponDetail.couponId, false, checkCallback);
            checkoutButton.a();
        }

    }

    public void reloadSpinnerByCount(final Integer count) {
        Log.d(logTag, "reloadSpinnerByCount:" + count);
        if (quantitySpinner != null) {
            // The spinner offers the range 1 to count. When the adapter has items, the first one
            // is selected, which fires onItemSelected and sets quantity to 1.
            NumberRangeAdapter adapter = new NumberRangeAdapter(this, 1, count,
                    R.layout.coupon_spinner_text);
            quantitySpinner.setAdapter(adapter);
            if (adapter.getCount() > 0) {
                quantitySpinner.setSelection(0);
            }
        }

    }

    public void updateCostByCount(final Integer count) {
        Log.d(logTag, "updateCostByCount: count-" + count + ", discountPrice-"
                + couponDetail.discountPrice);
        if (totalCostText != null && couponDetail != null) {
            // An unparsable discountPrice leaves the previous total on screen. For example, "8"
            // with count 4 gives "HK $32.00".
            float price = 0;
            try {
                price = Float.parseFloat(couponDetail.discountPrice);
            } catch (NumberFormatException e) {
                return;
            }
            float total = price * count;
            String content = String.format("HK $%.2f", total);
            totalCostText.setText(content);
        }

    }

    private void reloadCouponDetail() {

        Log.d(logTag, "reloadCouponDetail");
        if (couponDetail != null) {

            // A missing or unparsable stock value or per-user limit becomes -1.
            int left = PreferenceParser.parseIntOrDefault(
                    couponDetail.stockValue, -1);
            int limit = PreferenceParser.parseIntOrDefault(
                    couponDetail.maxQuotaPerUser, -1);
            // The sold-out alert appears at most once per activity instance, although onError
            // reloads the views on every resume.
            if (left <= 0 && ! quotaAlertShown) {
                quotaAlertShown = true;
                PopupLauncher.showAlertDialog(
                        CouponPurchaseActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, null,
                        R.string.coupon_quota_filled, null, R.string.alert_ok,
                        null, 0);
            }

            if (quantityText != null) {
                // The spinner offers the smaller of stock and per-user limit, and never less than
                // 0. Stock 5 with limit 2 gives 2; stock -1 from an unparsable value gives 0.
                int max = Math.min(left, limit);
                if (max < 0) {
                    max = 0;
                }
                String content = getResources().getString(
                        R.string.coupon_max_buy_tickets);
                quantityText.setText(String.format(content, max));
                reloadSpinnerByCount(max);
            }

            if (termsView != null) {
                if (!StringUtils.isBlank(couponDetail.getRedeemInstruction())) {
                    // The redeem instructions are wrapped in a fixed-width HTML page with a
                    // transparent body. When the instructions are blank, the WebView is made
                    // invisible but keeps its space.
                    String text = "<html><style type=\"text/css\">table{table-layout:fixed;}</style>"
                            + "<body style=\"background-color: transparent;"
                            + "color:#ef512a;\"><div style='"
                            + "font-family:Helvetica Neue; overflow:hidden;  "
                            + "width:260px; margin:10px 10px;  display:block;"
                            + "'>" + couponDetail.getRedeemInstruction() + "</div>"
                            + "</body></html>";
                    termsView.loadDataWithBaseURL(null, text, "text/html",
                            "UTF-8", null);
                    Log.d(logTag, "terms:" + text);
                    termsView.setBackgroundResource(R.color.transparent);
                } else {
                    termsView.setVisibility(View.INVISIBLE);
                }
            }
            if (indicatorText != null) {
                indicatorText.setText(couponDetail.getTitle());
            }
            if (flagView != null) {
                // A type of 0, or one that is missing or unparsable, leaves the flag as it is;
                // only the mobile-app and hard-copy voucher types set an icon.
                int type = 0;
                try {
                    type = Integer.parseInt(couponDetail.couponType);
                } catch (NumberFormatException e) {
                    type = 0;
                }
                if (type != 0) {
                    Coupon.CouponType cType = Coupon.CouponType.fromCode(type);
                    if (cType == Coupon.CouponType.VoucherCouponMobileApp) {
                        flagView.setImageResource(R.drawable.icon_detail_mb);
                    }
                    if (cType == Coupon.CouponType.VoucherCouponHardCopy) {
                        flagView.setImageResource(R.drawable.icon_detail_hardcopy);
                    }
                }
            }
            if (pictureView != null) {
                pictureView.loadImageUrl(couponDetail.couponImageLarge);
            }
            // Only hard-copy vouchers show the name and address fields, which onPaypalClicked then
            // requires; this method never hides them again.
            if (couponDetail.getType().equals(Coupon.CouponType.VoucherCouponHardCopy)) {
                if (nameCell != null) {
                    nameCell.setVisibility(View.VISIBLE);
                }
                if (addressCell != null) {
                    addressCell.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Guards the sold-out alert and is never reset.
     */
    boolean quotaAlertShown = false;

    private void onCouponChecked(final String response) {
        Coupon retCoupon;
        retCoupon = CouponManager.parseCoupons(response);
        // An unparsable response only closes the progress dialog and leaves the stored coupon as
        // it was.
        if (retCoupon == null) {
            dismissProgress();
            return;
        }
        couponDetail = retCoupon;
        // An empty stock value counts as sold out. Codes below 3, including missing or unparsable
        // ones read as 0, get the free-coupon text; higher codes get the paid text.
        if (StringUtils.isEmpty(couponDetail.stockValue)) {
            dismissProgress();
            int type = 0;
            try {
                type = Integer.parseInt(couponDetail.couponType);
            } catch (NumberFormatException e) {
                type = 0;
            }
            if (type < 3) {//free
                PopupLauncher.showAlertDialog(
                        CouponPurchaseActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, null,
                        R.string.coupon_free_quota_filled, null,
                        R.string.alert_confirm, null, 0);
            } else {
                //paid
                PopupLauncher.showAlertDialog(
                        CouponPurchaseActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, null,
                        R.string.coupon_paid_quota_filled, null,
                        R.string.alert_confirm, null, 0);
            }
        } else {
            float unitPrice;
            try {
                unitPrice = Float.parseFloat(couponDetail.discountPrice);
            } catch (NumberFormatException e) {
                return;
            }
            // The order total is cut to whole units: unit price 12.5 times quantity 3 gives 37.5,
            // which is sent as "37".
            int price = (int) (unitPrice * quantity);
            nameValue = nameCell.getContent();
            addressValue = addressCell.getContent();

            // The order request goes out with paypalCallback, and its response opens the PayPal
            // page.
            PaypalManager.requestPaypalToken(
                    CouponPurchaseActivity.this, couponDetail.couponId,
                    quantity + "", price + "", nameValue, addressValue,
                    paypalCallback);
        }
    }

    private void openPaypalWebView(final String response) {
        LocalizedNameRecord paypalInfo = PaypalManager.parseCouponOrder(response);
        dismissProgress();
        if (paypalInfo != null) {
            // nameLang1 carries the checkout token and nameLang2 the order id, as the extras below
            // show. Without a token nothing opens.
            paypalToken = paypalInfo.nameLang1;
            if (!StringUtils.isEmpty(paypalInfo.nameLang1)) {
                // The host comes from the paypal.host system property, with a built-in default.
                // The token fills %1$s, and paypalDrt, which may still be empty, fills %2$s.
                String req = String
                        .format(System.getProperty("paypal.host", "https://www.sandbox.paypal.com") + "/cgi-bin/webscr?cmd=_express-checkout-mobile&"
                                        + "useraction=commit&token=%1$s&drt=%2$s",
                                paypalInfo.nameLang1, paypalDrt);
                Intent in = new Intent(CouponPurchaseActivity.this,
                        PaypalWebViewActivity.class);
                Bundle bd = new Bundle();
                bd.putString("url", req);
                bd.putString("couponType", couponDetail.couponType);
                bd.putString("ecToken", paypalInfo.nameLang1);
                bd.putString("couponOrderId", paypalInfo.nameLang2);
                in.putExtras(bd);
                startActivityForResult(in, REQUEST_PAYPAL);
            }
        }
    }

    /**
     * The detail fetch started on resume reports its response here. A parsed coupon replaces the
     * stored one and redraws every view; an unparsable one changes nothing.
     */
    @Override
    public void onError(final String response) {
        Coupon bc = CouponManager.parseCoupons(response);
        if (bc != null) {
            couponDetail = bc;
            reloadCouponDetail();
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * This listener's other callback only closes any progress dialog.
     */
    @Override
    public void onSuccess2(final Object response) {
        dismissProgress();
    }


}
