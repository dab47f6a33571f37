/*
 * A custom view that shows an item's detail data as stacked sections: basic info cells, special
 * cells, detail rows, and a bottom button that opens a nearby list. onRestaurantDetailChanged
 * fills the layouts in a fixed order from an ItemDetail. It does this only while needsBind is
 * true, and releaseData clears the views and sets needsBind again. The book-now cell starts a
 * token flow: when logged in, startSsoRequest registers this view as the ResponseListener, and a
 * non-blank token parsed from the callback opens the reservation page. That token is held in a
 * static field, so every instance shares it.
 */
package com.norvitix.android.ph.activity.overview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.detailinfo.RMSDetailInfoActivity;
import com.norvitix.android.ph.activity.jobopening.JobOpeningActivity;
import com.norvitix.android.ph.activity.map.RestaurantDetailOnMapActivity;
import com.norvitix.android.ph.activity.restaurant.NearbyListNoUpdateActivity;
import com.norvitix.android.ph.activity.restaurant.RestaurantDetailItemCell;
import com.norvitix.android.ph.activity.restaurant.RestaurantDetailItemCellListView;
import com.norvitix.android.ph.activity.setting.ORWebViewActivity;
import com.norvitix.android.ph.ui.DisablePressTextViewButton;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import unnamed.GaManager;
import unnamed.ApiTask;
import unnamed.Coupon;
import unnamed.CouponParser;
import unnamed.DataManager;
import unnamed.ItemDetail;
import unnamed.LanguageUtils;
import unnamed.LocalizedLabel;
import unnamed.LocalizedValue;
import unnamed.PreferenceParser;
import unnamed.PhoneCallHelper;
import unnamed.PromotionPoi;
import unnamed.RestaurantInfo;
import unnamed.ResponseListener;
import unnamed.SettingsStore;
import unnamed.StringBundle;
import unnamed.StringUtils;

/**
 * Acts as the ResponseListener for the token request it starts, so the network callbacks below
 * lead into openTableMap.
 */
public class OverviewInfoGridView extends OverviewRelativeBaseView implements ResponseListener {

    private static final String TAG5 = "OverviewInfoGridView";

    /**
     * Created in addInfoCells only when the item has a link line, so it stays null for items
     * without a booking link.
     */
    protected View.OnClickListener bookNowClickListener;
    protected View.OnClickListener detailClickListener;
    public String currentPoiId;
    /**
     * The bound data; most builders dereference it without a check, so they run only after
     * onRestaurantDetailChanged has set it, and clearRestaurantDetail sets it back to null.
     */
    public ItemDetail restaurantInfo;

    private LinearLayout rmsTopicLayout;
    private LinearLayout basicLayout;
    private LinearLayout specialLayout;
    private LinearLayout otherLayout;
    private LinearLayout buttonContainer;
    /**
     * openMap reads this cell's description for the full_address extra; it is assigned only when a
     * non-empty address exists, which is also the only case in which openMap can be reached.
     */
    OverviewBasicInfoListCell addressCell;
    private DisablePressTextViewButton restaurantDetailsButton;
    private RestaurantDetailItemCellListView.OnMoreClickListener latestPhotosListener;
    private RestaurantDetailItemCellListView.ViewPagerDragListener latestPhotosClickListener;
    /**
     * Gates rebuilding: onRestaurantDetailChanged builds the sections only while this is true, and
     * releaseData is the only place that sets it back to true.
     */
    private boolean needsBind = true;
    /**
     * Kept so that releaseData can reset and cancel a token request still in flight.
     */
    private ApiTask ssoRequest;
    /**
     * Reset by addDetailRows before the first row, so addDetailCell puts a divider before every
     * shown row except the first.
     */
    private boolean firstSectionAdded = false;
    /**
     * Static, so a token fetched by one instance is reused by openTableMap in every instance until
     * clearSsoToken empties it.
     */
    private static String ssoToken;
    private RestaurantInfo rmsDetail;

    /**
     * Every constructor ends in parseAttributes, so the child layouts exist before any setter or
     * bind call uses them.
     */
    public OverviewInfoGridView(Context context) {
        super(context);
        parseAttributes(null);
    }

    public OverviewInfoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public OverviewInfoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
    }

    /**
     * Ignores attrs; it inflates the layout into this view and caches the section containers that
     * the builders below add to.
     */
    @Override protected void parseAttributes(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.overview_info_grid, this);

        rmsTopicLayout = (LinearLayout) findViewById(R.id.overview_info_grid_rms_topic);
        basicLayout = (LinearLayout) findViewById(R.id.overview_info_grid_basic);
        specialLayout = (LinearLayout) findViewById(R.id.overview_info_grid_special);
        otherLayout = (LinearLayout) findViewById(R.id.overview_info_grid_other);
        buttonContainer = (LinearLayout) findViewById(R.id.restaurant_details_btn_container);

        restaurantDetailsButton = (DisablePressTextViewButton) findViewById(R.id.restaurant_details_btn_restaurant_details);
        // The guard inside openNearbyList makes this tap a no-op while the item has no
        // coordinates.
        restaurantDetailsButton.setOnClickListener(new OnClickListener() {

            @Override public void onClick(View v) {
                openNearbyList();
            }
        });
        restaurantDetailsButton.setClickable(true);
    }

    /**
     * Writes into the bound item, so restaurantInfo must already be set; sections that depend on
     * photo are built only at bind time and do not change until the next rebind.
     */
    public void setRMSDetail(RestaurantInfo rmsDetail) {
        restaurantInfo.photo = rmsDetail;
        this.rmsDetail = rmsDetail;
    }

    /**
     * A null item is ignored, and the field is replaced on every call even when no rebuild
     * happens.
     */
    @Override protected void onRestaurantDetailChanged(ItemDetail restaurantInfo) {
        if (restaurantInfo == null) return;

        this.restaurantInfo = restaurantInfo;
        // Only the basic and topic layouts are cleared here; special and other rows depend on
        // releaseData having emptied their layouts before this bind.
        if (needsBind) {
            if (basicLayout != null) basicLayout.removeAllViews();
            if (rmsTopicLayout != null) rmsTopicLayout.removeAllViews();
            // Order matters inside the shared containers: detail rows are added to otherLayout
            // before the other-choices cell, so that cell appears below them.
            addRmsItem();
            addInfoCells(this.restaurantInfo);
            addSections();
            addDetailRows();
            addOtherChoices();
            needsBind = false;
        }
    }

    /**
     * Adds basic cells in a fixed order: address, direction, one cell per phone number, book-now,
     * type, price and rating. Each cell is added only when its text is non-empty, and one local
     * string is reused for each line.
     */
    private void addInfoCells(ItemDetail restaurantInfo) {

        String address = CouponParser.buildAddress(restaurantInfo, CouponParser.AddressStyle.SR2);
        // When capacityLang2 is "1", the virtual-address resource text is shown instead of the
        // built address, and the cell cannot be tapped.
        boolean isVirtual = restaurantInfo.capacityLang2 != null && restaurantInfo.capacityLang2.equals("1");
        if (!StringUtils.isEmpty(address)) {
            addressCell = addBasicCell(R.drawable.icon_info_address, isVirtual ? getResources().getString(R.string.restaurant_info_address_virtual_poi) : address, null);
            // A location counts as missing only when both coordinates are zero: weightY=0 and
            // weightZ=0 make the cell inert, while weightY=22.3 with weightZ=0 still opens the
            // map.
            if (isVirtual) addressCell.setClickable(false);
            else if (restaurantInfo.weightY == 0f && restaurantInfo.weightZ == 0f) addressCell.setClickable(false);
            else {
                // addBasicCell was given no listener and so made the cell inert; the listener and
                // highlight are attached here afterwards instead.
                addressCell.setOnClickListener(new OnClickListener() {

                    @Override public void onClick(View v) {
                        openMap(v);
                    }
                }, true);
                addressCell.highlightItem();
            }
        }
        // direction for walking or public traffic
        address = restaurantInfo.getSourceLine();
        if (!StringUtils.isEmpty(address)) {
            addBasicCell(R.drawable.icon_info_direction, address, null);
        }

        if (restaurantInfo.tagTexts != null) {
            // Every non-empty entry becomes its own tappable phone cell, with the number
            // reformatted for display and empty entries skipped.
            for (String phoneNumber : restaurantInfo.tagTexts) {
                if (!StringUtils.isEmpty(phoneNumber)) {
                    OverviewBasicInfoListCell phoneCell = addBasicCell(R.drawable.icon_info_photo_number, PhoneCallHelper.formatPhoneForDisplay(phoneNumber), null);
                    phoneCell.setPhoneCallOnClickListener(true);
                }
            }
        }

        address = restaurantInfo.getLinkLine();
        if (!StringUtils.isEmpty(address)) {
            // The cell shows the link line, but onBookNowClicked and openTableMap open getCodeLine
            // as the URL.
            bookNowClickListener = new OnClickListener() {

                @Override public void onClick(View v) {
                    onBookNowClicked();
                }
            };

            addBookNowCell(getResources().getString(R.string.restaurant_info_book_now), R.drawable.btn_book, address, bookNowClickListener);
        }

        address = restaurantInfo.getRatingLine();
        if (!StringUtils.isEmpty(address)) {
            addBasicCell(R.drawable.icon_info_type, address, null);
        }

        address = restaurantInfo.getMaterialLine();
        if (!StringUtils.isEmpty(address)) {
            addBasicCell(R.drawable.icon_info_price, address, null);
        }

        // The rating appears only when warrantyLang1 parses to at least 5 and dimensionLang1
        // parses to a non-zero score. Unparsable text falls back to 0 and hides it, so "3" or
        // "abc" hides the cell while "12" with "4.5" shows it.
        int count = PreferenceParser.parseIntOrDefault(restaurantInfo.warrantyLang1, 0);
        if (count >= 5) {

            // Formatting with "%s" returns the resource unchanged, and that resource is then used
            // as the format for the float score, so it must hold a float-compatible placeholder.
            String format = String.format("%s", getResources().getString(R.string.restaurant_info_overall_rating_points));
            float score = PreferenceParser.parseFloatOrDefault(restaurantInfo.dimensionLang1, 0f);
            if (score != 0f) {
                address = String.format(format, score);
                if (!StringUtils.isEmpty(address)) {
                    addBasicCell(R.drawable.icon_info_rating, address, null);
                }
            }

        }
    }

    /**
     * Builds one inert or tappable basic cell and appends it to basicLayout followed by a dark
     * divider, so every cell is separated. The cell is returned so callers can attach phone or map
     * handlers.
     */
    private OverviewBasicInfoListCell addBasicCell(int resid, String address, View.OnClickListener detailClickListener) {
        OverviewBasicInfoListCell addressFieldView = new OverviewBasicInfoListCell(getContext());
        // When an item is bound, the second setContent below replaces this call, adding titleLang1
        // as the third argument.
        addressFieldView.setContent(resid, address, null);

        if (detailClickListener != null) {
            addressFieldView.setOnClickListener(detailClickListener, true);
            addressFieldView.highlightItem();

        } else {
            // Without a listener, the pressed background is removed so the row does not look
            // tappable.
            addressFieldView.setBackgroundResource(0);
            addressFieldView.setClickable(false);
        }

        if (restaurantInfo != null) {
            // The photo's score selects the cell theme; without photo data the cell keeps its
            // default look.
            if (restaurantInfo.photo != null) addressFieldView.setTheme(restaurantInfo.photo.getScore());
            addressFieldView.setContent(resid, address, restaurantInfo.titleLang1);
        }

        basicLayout.addView(addressFieldView);
        basicLayout.addView(createDivider(R.drawable.divider_dark));
        return addressFieldView;
    }

    /**
     * Same pattern as addBasicCell but into specialLayout; it reads titleLang1 before any check,
     * so it needs a bound item.
     */
    private OverviewBasicInfoListCell addSpecialCell(int resid, String address, View.OnClickListener detailClickListener) {
        OverviewBasicInfoListCell addressFieldView = new OverviewBasicInfoListCell(getContext());
        addressFieldView.setContent(resid, address, restaurantInfo.titleLang1);

        if (detailClickListener != null) {
            addressFieldView.setOnClickListener(detailClickListener, true);
            addressFieldView.highlightItem();
        } else {
            addressFieldView.setBackgroundResource(0);
            addressFieldView.setClickable(false);
        }

        if (restaurantInfo != null) {
            if (restaurantInfo.photo != null) addressFieldView.setTheme(restaurantInfo.photo.getScore());
        }

        specialLayout.addView(addressFieldView);
        specialLayout.addView(createDivider(R.drawable.divider_dark));
        return addressFieldView;
    }

    /**
     * Uses the three-argument setContent form with a separate title; unlike the other helpers, a
     * null listener leaves the background untouched.
     */
    private void addBookNowCell(String title, int iconResid, String contentText, OnClickListener clickListener) {
        OverviewBasicInfoListCell addressFieldView = new OverviewBasicInfoListCell(getContext());
        addressFieldView.setContent(title, iconResid, contentText);

        if (clickListener != null) {
            addressFieldView.setOnClickListener(clickListener, true);
            addressFieldView.highlightItem();
        }

        if (restaurantInfo != null) {
            if (restaurantInfo.photo != null) addressFieldView.setTheme(restaurantInfo.photo.getScore());
        }

        basicLayout.addView(addressFieldView);
        basicLayout.addView(createDivider(R.drawable.divider_dark));
    }

    /**
     * The divider spans the full width and FIT_XY stretches its image to fill it.
     */
    private ImageView createDivider(int resid) {
        ImageView divider = new ImageView(getContext());
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        divider.setImageResource(resid);
        divider.setScaleType(ImageView.ScaleType.FIT_XY);
        return divider;
    }

    /**
     * Sets the top-to-bottom order within specialLayout: notice boards, promotions, coupons, web
     * and app links, menu, then detail items.
     */
    private void addSections() {
        addNoticeBoards();
        addPromotions();
        addCoupons();
        addWebsiteLinks();
        addMenuCell();
        addDetailItems();

        // Runs last so the button's visibility matches the coordinates of the item just bound.
        updateDetailsButton();
    }

    /**
     * The topic item appears only when photo data exists and both opening-hour texts and the cover
     * image are non-blank; any blank value adds nothing.
     */
    private void addRmsItem() {
        if (restaurantInfo.photo != null) {
            OverviewRMSListitem listitem = new OverviewRMSListitem(getContext());
            if (!StringUtils.isBlank(restaurantInfo.photo.getOpeningHours1()) && !StringUtils.isBlank(restaurantInfo.photo.getOpeningHours2())
                    && !StringUtils.isBlank(restaurantInfo.photo.getCoverImage())) {
                listitem.setRMSListitemTitle(restaurantInfo.photo.getOpeningHours1());
                listitem.setRMSListitemDesc(restaurantInfo.photo.getOpeningHours2());
                listitem.setRMSListitemImage(restaurantInfo.photo.getCoverImage());
                listitem.setRootBackgroundByThemeID(restaurantInfo.photo.getScore());
                listitem.setOnClickListener(new OnClickListener() {
                    // Reads restaurantInfo when tapped, not when built, and passes the photo
                    // object, name and id to the detail screen.
                    @Override public void onClick(View view) {
                        Intent intent = new Intent(getContext(), RMSDetailInfoActivity.class);
                        intent.putExtra("RMS_DETAIL", restaurantInfo.photo);
                        intent.putExtra("RESTAURANT_NAME", restaurantInfo.getColorLine());
                        intent.putExtra("RESTAURANT_ID", restaurantInfo.titleLang1);
                        getContext().startActivity(intent);
                    }
                });
                rmsTopicLayout.addView(listitem);
            }
        }
    }

    private void addNoticeBoards() {

        // An empty or missing list adds no boards.
        if (restaurantInfo.sellerList == null || restaurantInfo.sellerList.size() == 0) return;

        for (StringBundle seller : restaurantInfo.sellerList) {
            // Only sellers whose postalCode equals the region text for "1" and "2" get a board;
            // each postalCode must be non-null for this equals call.
            if (seller.postalCode.equals(LanguageUtils.getRegionText("1", "2"))) {
                OverviewSpecialInfoNoticeBoardListCell board = new OverviewSpecialInfoNoticeBoardListCell(getContext());
                // The board is added only when binding reports success, so sellers it rejects
                // leave no empty row.
                if (board.bindNoticeBoard(seller, restaurantInfo.titleLang1)) {
                    specialLayout.addView(board);
                }
            }
        }
    }

    /**
     * Sorting happens in place, so the item's own attributeList is reordered; an empty list skips
     * the sort.
     */
    private void addPromotions() {
        if (restaurantInfo.attributeList == null || restaurantInfo.attributeList.size() == 0) ;
        else sortPromotions(restaurantInfo.attributeList);

        for (PromotionPoi promotion : restaurantInfo.attributeList) {
            OverviewSpecialInfoPromotionListCell cell = new OverviewSpecialInfoPromotionListCell(getContext());
            // Promotions that fail to bind are left out.
            if (cell.bindPromotion(promotion)) {
                specialLayout.addView(cell);
            }
        }
    }

    /**
     * Sorts ascending by a rank from type: "3"→100, "5"→200, "2"→300 and any other type→0. So
     * types [2, x, 3, 5] rank 300, 0, 100, 200 and come out as x, 3, 5, 2. Collections.sort is
     * stable, so equal ranks keep their order.
     */
    private void sortPromotions(List<PromotionPoi> nearbyPois) {
        Collections.sort(nearbyPois, new Comparator<PromotionPoi>() {

            @Override public int compare(PromotionPoi arg0, PromotionPoi arg1) {
                Integer rank0 = 0;
                Integer rank1 = 0;

                // Calls equals on each type, so a null type cannot be ranked.
                if (arg0.type.equals("2")) {
                    rank0 = 300;
                } else if (arg0.type.equals("3")) {
                    rank0 = 100;
                } else if (arg0.type.equals("5")) {
                    rank0 = 200;
                }

                if (arg1.type.equals("2")) {
                    rank1 = 300;
                } else if (arg1.type.equals("3")) {
                    rank1 = 100;
                } else if (arg1.type.equals("5")) {
                    rank1 = 200;
                }

                return rank0.compareTo(rank1);
            }
        });
    }

    /**
     * Unlike promotions, every coupon is added unfiltered and in list order, each tagged with the
     * item id.
     */
    private void addCoupons() {

        if (restaurantInfo.reviewList == null || restaurantInfo.reviewList.size() == 0) ;
        else {
            for (Coupon buffetCoupon : restaurantInfo.reviewList) {
                OverviewSpecialInfoCouponListCell cell = new OverviewSpecialInfoCouponListCell(getContext());
                cell.setCouponItem(buffetCoupon, restaurantInfo.titleLang1);
                specialLayout.addView(cell);
            }
        }

    }

    /**
     * Adds up to four special cells from photo data: website (summary), social page (subtitle),
     * app download (title) and job openings (tags). Each appears only when its source value is
     * present.
     */
    private void addWebsiteLinks() {

        if (restaurantInfo.photo != null) {

            if (!StringUtils.isBlank(restaurantInfo.photo.getSummary())) {
                OverviewBasicInfoListCell websiteCell = addSpecialCell(R.drawable.icon_info_web, getResources().getString(R.string.sr2_rms_list_website), new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // A URL containing the "#opensafari=1" marker opens through a system
                        // chooser for an external browser. Any other URL opens in-app in
                        // ORWebViewActivity with the item's name as its title.
                        if (restaurantInfo.photo.getSummary().contains("#opensafari=1")) {
                            String url = restaurantInfo.photo.getSummary();
                            if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            ((Activity) getContext()).startActivity(Intent.createChooser(intent, "Chose browser"));
                        } else {
                            Intent intent = new Intent(getContext(), ORWebViewActivity.class);
                            Bundle data = new Bundle();
                            data.putString("title", restaurantInfo.getColorLine());
                            data.putString("url", restaurantInfo.photo.getSummary());
                            intent.putExtras(data);
                            ((Activity) getContext()).startActivity(intent);
                        }
                    }
                });
                websiteCell.setShowIndicator(true);
            }

            if (!StringUtils.isBlank(restaurantInfo.photo.getSubTitle())) {
                OverviewBasicInfoListCell fbCell = addSpecialCell(R.drawable.icon_info_fb, getResources().getString(R.string.sr2_rms_list_facebook), new View.OnClickListener() {

                    @Override public void onClick(View v) {
                        if (restaurantInfo.photo.getSubTitle().contains("#opensafari=1")) {
                            String url = restaurantInfo.photo.getSubTitle();
                            if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            ((Activity) getContext()).startActivity(Intent.createChooser(intent, "Chose browser"));
                        } else {
                            Intent intent = new Intent(getContext(), ORWebViewActivity.class);
                            Bundle data = new Bundle();
                            data.putString("title", restaurantInfo.getColorLine());
                            data.putString("url", restaurantInfo.photo.getSubTitle());
                            intent.putExtras(data);
                            ((Activity) getContext()).startActivity(intent);
                        }
                    }
                });
                fbCell.setShowIndicator(true);
            }

            if (!StringUtils.isBlank(restaurantInfo.photo.getTitle())) {
                OverviewBasicInfoListCell appCell = addSpecialCell(R.drawable.icon_info_app, getResources().getString(R.string.sr2_rms_list_download), new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // The title value is used directly as the URI of a VIEW intent, with no
                        // scheme check.
                        Intent in = new Intent("android.intent.action.VIEW");
                        in.setData(Uri.parse(restaurantInfo.photo.getTitle()));
                        ((Activity) getContext()).startActivity(in);
                    }
                });
                appCell.setShowIndicator(true);
            }

            // The job cell needs a non-empty tag list and the CurrentLanguage setting to differ
            // from "2".
            if (restaurantInfo.photo.getTags() != null && (!SettingsStore.getSettingString("CurrentLanguage").equals("2") && (restaurantInfo.photo.getTags().size() > 0))) {
                OverviewBasicInfoListCell jobCell = addSpecialCell(R.drawable.icon_info_jobopening, getResources().getString(R.string.sr2_rms_list_job_opening), new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(getContext(), JobOpeningActivity.class);
                        intent.putExtra("RESTAURANT_NAME", restaurantInfo.getColorLine());
                        intent.putExtra("RESTAURANT_ID", restaurantInfo.titleLang1);
                        // Sends tags, theme score and the photo's address field as the logo to
                        // JobOpeningActivity along with the name and id.
                        intent.putExtra("JOB_ITEMS", restaurantInfo.photo.getTags());
                        intent.putExtra("POITHEMEID", restaurantInfo.photo.getScore());
                        intent.putExtra("RESTAURANT_LOGO", restaurantInfo.photo.getAddress());
                        getContext().startActivity(intent);
                    }
                });
                jobCell.setShowIndicator(true);
            }
        }
    }

    private void addMenuCell() {

        // No photo or no section list means no menu cell, and a non-empty list still adds just one
        // cell.
        if (restaurantInfo.photo == null || restaurantInfo.photo.getSections() == null) return;

        if (restaurantInfo.photo.getSections().size() > 0) {
            OverviewViewMenuDetailListCell menuCell = new OverviewViewMenuDetailListCell(getContext());
            menuCell.setMeunItem(null, restaurantInfo);
            specialLayout.addView(menuCell);
        }
    }

    private void addDetailItems() {

        // When CurrentLanguage is "2", no detail items are added at all.
        if (SettingsStore.getSettingString("CurrentLanguage").equals("2")) return;
        if (restaurantInfo.imageList == null || restaurantInfo.imageList.size() == 0) ;
        else {
            for (LocalizedValue item : restaurantInfo.imageList) {
                OverviewSpecialInfoDetailListCell cell = new OverviewSpecialInfoDetailListCell(getContext());
                cell.setDetailItem(item, restaurantInfo);
                specialLayout.addView(cell);
            }
        }
    }

    private void addOtherChoices() {
        // Shown only when lineLang1 is non-blank, although lineLang1 itself is not passed to the
        // cell; showing it also makes otherLayout visible.
        if (!StringUtils.isBlank(restaurantInfo.lineLang1)) {
            OverviewSpecialInfoOtherChoicesListCell otherChoice = new OverviewSpecialInfoOtherChoicesListCell(getContext());
            otherChoice.setSponsorItem(restaurantInfo.brandLogo, restaurantInfo.kindLang1, restaurantInfo.getTimeLine(), restaurantInfo.getUpdateLine(), restaurantInfo.getRegionLine(),
                    restaurantInfo.getChannelLine());
            otherLayout.addView(otherChoice);
            otherLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Themes the section title and button container, then adds the detail rows in fixed order,
     * each shown only when its text is non-empty.
     */
    private void addDetailRows() {
        // The title view lives inside otherLayout; releaseData detaches and re-adds it so this
        // lookup still finds it after a reset.
        final TextView resturantTitle = (TextView) otherLayout.findViewById(R.id.overview_info_grid_other_desc);

        if (restaurantInfo.photo != null) {
            // Scores 201 to 204 each pick a matching drawable pair; any other score falls back to
            // the same drawables as 201.
            switch (restaurantInfo.photo.getScore()) {
                case 201:
                    resturantTitle.setBackgroundResource(R.drawable.bg_section_rms4);
                    buttonContainer.setBackgroundResource(R.drawable.bg_bottom_rms4);
                    resturantTitle.setTextAppearance(getContext(), R.style.styleBrown30);
                    break;
                case 202:
                    resturantTitle.setBackgroundResource(R.drawable.bg_section_rms2);
                    buttonContainer.setBackgroundResource(R.drawable.bg_bottom_rms2);
                    resturantTitle.setTextAppearance(getContext(), R.style.styleBrown30);
                    break;
                case 203:
                    resturantTitle.setBackgroundResource(R.drawable.bg_section_rms1);
                    buttonContainer.setBackgroundResource(R.drawable.bg_bottom_rms1);
                    resturantTitle.setTextAppearance(getContext(), R.style.styleBrown30);
                    break;
                case 204:
                    resturantTitle.setBackgroundResource(R.drawable.bg_section_rms3);
                    buttonContainer.setBackgroundResource(R.drawable.bg_bottom_rms3);
                    resturantTitle.setTextAppearance(getContext(), R.style.styleBrown30);
                    break;
                default:
                    resturantTitle.setBackgroundResource(R.drawable.bg_section_rms4);
                    buttonContainer.setBackgroundResource(R.drawable.bg_bottom_rms4);
                    resturantTitle.setTextAppearance(getContext(), R.style.styleBrown30);
                    break;
            }
        } else {
            buttonContainer.setBackgroundResource(R.drawable.bg_h116_bottom_btn);
            resturantTitle.setBackgroundResource(R.drawable.bg_section);
            resturantTitle.setTextAppearance(getContext(), R.style.styleBrown14);
        }

        firstSectionAdded = false;
        addCellByResId(R.string.restaurant_info_signature_dish, restaurantInfo.updateLang1, null);
        addCellByResId(R.string.restaurant_info_recommended_dish, restaurantInfo.updateLang2, null);
        // Passes the latest-photos key itself as the content, which addDetailCell recognises and
        // turns into a thumbnail strip instead of a text row.
        addCellByResId(R.string.restaurant_info_recommended_newpicture, getResources().getString(R.string.sr2_latest_photos_key), null);
        addCellByResId(R.string.restaurant_info_description, restaurantInfo.getStockLine(), null);
        addCellByResId(R.string.restaurant_info_opening_hours, restaurantInfo.getPackageLine(), null);
        addCellByResId(R.string.restaurant_info_other_opening_hours, restaurantInfo.getCertLine(), null);

        // A seat count of "0" hides the row; seatCount must be non-null for this check.
        if (!restaurantInfo.seatCount.equals("0")) {
            addCellByResId(R.string.restaurant_info_seat_count, restaurantInfo.seatCount, null);
        }

        addCellByResId(R.string.restaurant_info_payment_methods, restaurantInfo.getCountLine(), null);

        // Appends one row per name/description pair after the fixed rows; optionList must be
        // non-null.
        for (LocalizedLabel localizedLabel : restaurantInfo.optionList) {
            addDetailCell(localizedLabel.getName(), localizedLabel.getDescription(), null);
        }
    }

    /**
     * Uses the same both-zero test as openNearbyList, so the button is hidden exactly when tapping
     * it would do nothing.
     */
    private void updateDetailsButton() {
        if (restaurantInfo.weightY == 0f && restaurantInfo.weightZ == 0f) {
            restaurantDetailsButton.setVisibility(View.GONE);
        } else {
            restaurantDetailsButton.setVisibility(View.VISIBLE);
        }
    }

    public void addCellByResId(int resid, String contentText, View.OnClickListener detailClickListener) {
        String title = getResources().getString(resid);
        addDetailCell(title, contentText, detailClickListener);
    }

    /**
     * Empty content adds nothing, not even a divider. For non-empty content, a divider goes in
     * before every row except the first since addDetailRows reset firstSectionAdded.
     */
    public void addDetailCell(String title, String contentText, View.OnClickListener detailClickListener) {
        if (!StringUtils.isEmpty(contentText)) {

            if (firstSectionAdded) {
                // add divider
                otherLayout.addView(createDivider(R.drawable.divider_restaurant_detail));
            } else {
                firstSectionAdded = true;
            }
            RestaurantDetailItemCell cell = null;
            // Content equal to the latest-photos key becomes a thumbnail list, built only when
            // variantList has entries.
            if (contentText.equals(getResources().getString(R.string.sr2_latest_photos_key))) {

                if (restaurantInfo.variantList != null && restaurantInfo.variantList.size() > 0) {
                    RestaurantDetailItemCellListView listView = new RestaurantDetailItemCellListView(getContext());
                    listView.setContent(title, contentText);
                    listView.setDetailThumbnails(restaurantInfo.variantList);

                    if (restaurantInfo != null && restaurantInfo.photo != null) listView.setTheme(restaurantInfo.photo.getScore());

                    otherLayout.addView(listView);
                    otherLayout.setVisibility(View.VISIBLE);
                    // The listeners set by setLatestPhotosViewListeners are passed here at
                    // creation time, so they must be set before the bind to reach this list.
                    listView.setLatestPhotosViewListeners(latestPhotosListener, latestPhotosClickListener);
                } else {
                    return;
                }

            } else {
                cell = new RestaurantDetailItemCell(getContext());
                cell.setContent(title, contentText);
                if (restaurantInfo != null && restaurantInfo.photo != null) cell.setTheme(restaurantInfo.photo.getScore());
                otherLayout.addView(cell);
                otherLayout.setVisibility(View.VISIBLE);

            }
            // Every call in this class passes a null listener, so this line does nothing for them.
            if (detailClickListener != null) cell.setOnClickListener(detailClickListener);
        }

    }

    /**
     * Does nothing; this view takes the item's id from restaurantInfo.titleLang1.
     */
    @Override public void setPoiId(String poiId) {
    }

    /**
     * Logs an analytics event keyed by the item id, then opens the map screen. The extras are
     * filled only when the host is an OverviewViewActivity; any other host starts the map with an
     * empty bundle.
     */
    private void openMap(View detailInfoMapBtn) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("Page", restaurantInfo.titleLang1);
        GaManager.getInstance().sendEvent((Activity) getContext(), "SR2 related", "or.poi.map", hashMap);

        Activity activity = (Activity) getContext();
        Intent intent = new Intent(getContext(), RestaurantDetailOnMapActivity.class);
        Bundle data = new Bundle();

        if (activity instanceof OverviewViewActivity) {
            OverviewViewActivity rowView = (OverviewViewActivity) activity;

            // The float coordinates are stored as doubles, with weightX as the zoom.
            data.putDouble("lat", restaurantInfo.weightY);
            data.putDouble("long", restaurantInfo.weightZ);
            data.putFloat("zoom", restaurantInfo.weightX);
            Log.d(TAG5, String.format("Entering RestaurantDetailOnMapActivity: lat=%f long=%f", restaurantInfo.weightY, restaurantInfo.weightZ));
            data.putString("name", restaurantInfo.getColorLine());
            String name = rowView.getPoiTitle();
            // Because restaurantInfo was already dereferenced above, full_name is always the short
            // display name here.
            if (restaurantInfo != null) name = restaurantInfo.getShortDisplayName();
            else if (StringUtils.isEmpty(name)) name = "";
            data.putString("full_name", name);
            data.putString("full_address", addressCell.getDescription());
            data.putString("poi_id", rowView.getPoiId());
            data.putString("restaurant_title", rowView.getPoiTitle());
            data.putString("share_info", rowView.getShareText());
            data.putParcelable("share_detail", rowView.getShareContent());
            data.putString("restaurant_popular_tag_list", rowView.getPopularTagList());
        }
        intent.putExtras(data);
        activity.startActivity(intent);
    }

    /**
     * Returns early with no item or with both coordinates zero, the same case in which
     * updateDetailsButton hides the button.
     */
    private void openNearbyList() {

        if (restaurantInfo == null || (0f == restaurantInfo.weightY && 0f == restaurantInfo.weightZ)) return;

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("POIID", restaurantInfo.titleLang1);
        GaManager.getInstance().sendEvent(getContext(), "SR2 related", "or.poi.nearby", hashMap);

        Intent intent = new Intent(getContext(), NearbyListNoUpdateActivity.class);
        Bundle data = new Bundle();

        // Unlike openMap, the coordinates go in as floats.
        data.putFloat("lat", restaurantInfo.weightY);
        data.putFloat("long", restaurantInfo.weightZ);
        Log.d(TAG5, String.format("Entering NearbyListNoUpdateActivity: lat=%f long=%f", restaurantInfo.weightY, restaurantInfo.weightZ));

        intent.putExtras(data);
        ((Activity) getContext()).startActivity(intent);
    }

    /**
     * isBlank treats the empty string as blank, so the next openTableMap(true) fetches a new token
     * instead of reusing the old one.
     */
    public static void clearSsoToken() {
        ssoToken = "";
    }

    /**
     * Registers this view as the listener, so the result arrives through onError or onSuccess2.
     */
    public void startSsoRequest() {
        ssoRequest = CouponParser.buildSsoTokenRequest(getContext(), true, this);
    }

    /**
     * Cancels any pending token request, empties the sections and hides the other section and
     * button. needsBind is set so the next onRestaurantDetailChanged rebuilds everything.
     */
    public void releaseData() {
        Log.v(TAG5, "releaseData>>");

        if (ssoRequest != null && ssoRequest instanceof ApiTask) {
            ((ApiTask) ssoRequest).reset();
            ssoRequest.cancel(true);
            ssoRequest = null;
        }
        basicLayout.removeAllViews();
        specialLayout.removeAllViews();
        // The title view is kept across the reset so addDetailRows can find and theme it again.
        View resturantTitle = otherLayout.findViewById(R.id.overview_info_grid_other_desc);
        otherLayout.removeAllViews();
        otherLayout.addView(resturantTitle);
        otherLayout.setVisibility(View.GONE);
        restaurantDetailsButton.setVisibility(GONE);
        needsBind = true;
    }

    /**
     * Parsing runs on whatever payload arrives. The booking page opens only with a token; a reply
     * without one ends here, as a failed request does.
     */
    public void onSsoTokenReceived(String data) {
        // Stored in the static field, so later openTableMap(true) calls in any instance reuse it.
        ssoToken = CouponParser.parseSsoToken(data);
        if (!StringUtils.isBlank(ssoToken)) {
            openTableMap(true);
        }
    }

    /**
     * A logged-in user goes through the token request; anyone else gets the booking page at once
     * with no token.
     */
    public void onBookNowClicked() {
        if (DataManager.isLoggedIn()) {
            startSsoRequest();
        } else {
            openTableMap(false);
        }
    }

    public void openTableMap(boolean useToken) {
        // A blank token triggers a request instead of opening the page.
        if (useToken && StringUtils.isBlank(ssoToken)) {
            startSsoRequest();
        } else {
            // Does not loop: a blank token starts one request, and the callback calls back here
            // only when a non-blank token was parsed.
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("POIID", restaurantInfo.titleLang1);
            GaManager.getInstance().sendEvent(getContext(), "SR2 related", "or.poi.tablemap", hashMap);

            Intent intent = new Intent(getContext(), RestaurantReservationOnTableMapActivity.class);
            Bundle data = new Bundle();
            // The page URL comes from the code line, while the book-now cell showed the link line.
            data.putString("url", restaurantInfo.getCodeLine());
            data.putString("title", getResources().getString(R.string.restaurant_info_book_now));
            // The token extra is attached only when a token was asked for and one is present.
            if (useToken && !StringUtils.isBlank(ssoToken)) {
                data.putString("ssoToken", ssoToken);
            }
            intent.putExtras(data);

            ((Activity) getContext()).startActivity(intent);
        }
    }

    /**
     * The error payload goes through the same token parsing as a reply, so only a non-blank parsed
     * token opens the page.
     */
    @Override public void onError(String error) {
        onSsoTokenReceived(error);
    }

    /**
     * Only logs; no token is parsed or stored from this callback.
     */
    @Override public void onSuccess2(Object obj) {
        Log.d(TAG5, "Failed in getting SSO Token");
    }

    /**
     * needsBind is left as it is, so the next detail change after this stores the data but does
     * not rebuild unless releaseData ran first.
     */
    @Override public void clearRestaurantDetail() {
        super.clearRestaurantDetail();
        restaurantInfo = null;
    }

    /**
     * Appends a second set of info cells after the existing ones without clearing basicLayout. The
     * text comes from data, while theme and id still come from the bound restaurantInfo.
     */
    public void refreshInfo(ItemDetail data) {
        if (data != null) addInfoCells(data);
    }


    /**
     * Only stores the listeners; list views built earlier keep whatever listeners they got at
     * creation.
     */
    public void setLatestPhotosViewListeners(RestaurantDetailItemCellListView.OnMoreClickListener latestPhotosListener, RestaurantDetailItemCellListView.ViewPagerDragListener latestPhotosClickListener) {
        this.latestPhotosListener = latestPhotosListener;
        this.latestPhotosClickListener = latestPhotosClickListener;
    }
}
