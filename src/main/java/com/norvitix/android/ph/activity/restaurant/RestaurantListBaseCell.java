/*
 * Renders one restaurant row of a list. The constructors inflate a shared layout and cache its
 * child views, and bindRestaurant copies the fields of an ItemRecord into those views. The show*
 * helpers toggle the award icon, coupon, table map, promotion tags and their separators.
 * showCitiText and showAmText read the record stored in the restaurant field, so they depend on
 * bindRestaurant having set it first. Flagged records get sponsor styling and all other records
 * get the default styling, so a non-null record never keeps the styling of the record bound before
 * it.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

import java.util.List;

import unnamed.AppConfig;
import unnamed.PromotionPoi;
import unnamed.CouponPoi;
import unnamed.ItemRecord;
import unnamed.SponsorChain;
import unnamed.PreferenceParser;
import unnamed.RestaurantCell;
import unnamed.SettingsStore;
import unnamed.StringUtils;

public class RestaurantListBaseCell extends RelativeLayout
    implements RestaurantCell
{

    /**
     * Root of the inflated layout. bindRestaurant hides or shows it and sets its background, and
     * SponsorRestaurantListCell also changes its height.
     */
    protected View cellRoot;
    protected CustomImageView photoImage;
    protected ImageView awardImage;
    protected TextView titleText;
    protected TextView distanceText;
    protected TextView sponsorText;
    protected TextView costAndTypeText;
    protected TextView smileCountText;
    protected TextView cryCountText;
    protected ImageView boardImage;
    protected ImageView aeImage;
    protected View citiGrid;
    protected TextView citiText;
    protected ImageView citiSeparator;
    protected View amGrid;
    protected TextView amText;
    protected ImageView amSeparator;
    protected View couponGrid;
    protected TextView couponText;
    protected ImageView couponSeparator;
    protected View tableMapGrid;
    protected TextView tableMapText;
    protected LinearLayout otherInfoRow;
    protected LinearLayout otherInfoGrid;
    protected ImageView separator;
    /**
     * Record from the last non-null bindRestaurant call. A null bind leaves the earlier record
     * here, and showCitiText and showAmText still read its addresses.
     */
    protected ItemRecord restaurant;
    /**
     * Read by showSpecialTags at bind time. While it is false, promotions of type "3" match no
     * branch and show nothing.
     */
    public boolean showAEContent = false;
    /**
     * While false, bindRestaurant leaves distanceText hidden.
     */
    public boolean showDistance = false;

    /**
     * Each constructor calls initViews, so the view fields are filled as soon as construction
     * ends. Because this call happens inside the constructor, an override of initViews in a
     * subclass runs before that subclass's own field initializers.
     */
    public RestaurantListBaseCell(Context context)
    {
        super(context);
        initViews();
    }

    public RestaurantListBaseCell(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initViews();
    }

    public RestaurantListBaseCell(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        initViews();
    }

    /**
     * Affects only later binds, because the flag is read while binding.
     */
    public void setShouldShowAEContent(boolean flag)
    {
        showAEContent = flag;
    }

    public void setShouldShowDistance(boolean flag)
    {
        showDistance = flag;
    }

    /**
     * Inflates restaurant_list_cell with this cell as parent, so the layout's views become its
     * children, then looks each one up by id. findViewById returns null for an id the layout
     * lacks, and most of the bind code checks a view for null before using it.
     */
    protected void initViews()
    {
        ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.restaurant_list_cell, this);
        cellRoot = findViewById(R.id.restaurant_list_cell);
        photoImage = (CustomImageView)findViewById(R.id.restaurant_cell_img);
        awardImage = (ImageView)findViewById(R.id.restaurant_cell_award_img);
        titleText = (TextView)findViewById(R.id.restaurant_cell_title);
        distanceText = (TextView)findViewById(R.id.restaurant_cell_dist);
        sponsorText = (TextView)findViewById(R.id.restaurant_cell_sponsor);
        costAndTypeText = (TextView)findViewById(R.id.restaurant_cell_cost_and_type);
        smileCountText = (TextView)findViewById(R.id.restaurant_cell_smilecount);
        cryCountText = (TextView)findViewById(R.id.restaurant_cell_crycount);
        boardImage = (ImageView)findViewById(R.id.restaurant_cell_board);
        aeImage = (ImageView)findViewById(R.id.restaurant_cell_ae);
        otherInfoRow = (LinearLayout)findViewById(R.id.restaurant_list_cell_other_info_row);
        otherInfoGrid = (LinearLayout)findViewById(R.id.restaurant_list_cell_other_info_grid);
        citiGrid = findViewById(R.id.restaurant_cell_citi_grid);
        citiText = (TextView)findViewById(R.id.restaurant_cell_citi_text);
        citiSeparator = (ImageView)findViewById(R.id.restaurant_cell_citi_sep);
        amGrid = findViewById(R.id.restaurant_cell_am_grid);
        amText = (TextView)findViewById(R.id.restaurant_cell_am_text);
        amSeparator = (ImageView)findViewById(R.id.restaurant_cell_am_sep);
        couponGrid = findViewById(R.id.restaurant_cell_coupon_grid);
        couponText = (TextView)findViewById(R.id.restaurant_cell_coupon_text);
        couponSeparator = (ImageView)findViewById(R.id.restaurant_cell_coupon_sep);
        tableMapGrid = findViewById(R.id.restaurant_cell_tablemap_grid);
        tableMapText = (TextView)findViewById(R.id.restaurant_cell_tablemap_text);
        separator = (ImageView)findViewById(R.id.restaurant_cell_sep);
    }

    public void onItemBound(CouponPoi couponpoi)
    {
    }

    /**
     * Numbers the title with i: for i = 3 the title is "3. " followed by formatLineAddress(). A
     * null record clears the photo and hides the award, Citi, coupon and table-map views. The root
     * is hidden only when i is also 0; a null record at any other index leaves the root's
     * visibility as it was.
     */
    public void bindRestaurant(ItemRecord itemrecord, int i)
    {
        try
        {
            // Index 0 with no record hides the whole cell, and the clearing below still runs.
            if (i == 0 && itemrecord == null)
            {
                cellRoot.setVisibility(View.GONE);
            }
            if (itemrecord == null)
            {
                if (photoImage != null)
                    photoImage.loadImageUrl(null);
                showAwardIcon(null);
                showCitiText(null);
                showCoupon(null);
                showTableMap(null);
            } else
            {
                // Stored before showSpecialTags runs, because showCitiText and showAmText read it.
                restaurant = itemrecord;
                if (titleText != null)
                    titleText.setText((new StringBuilder()).append(i).append(". ").append(itemrecord.formatLineAddress()).toString());
                if (distanceText != null)
                {
                    // Hidden first, so a bind with showDistance false after a bind with it true
                    // does not keep the old distance on screen.
                    distanceText.setVisibility(View.GONE);
                    if (showDistance)
                    {
                        distanceText.setText(itemrecord.noteLang2);
                        distanceText.setVisibility(View.VISIBLE);
                    }
                }
                if (costAndTypeText != null)
                    costAndTypeText.setText(itemrecord.joinAddressParts());
                if (smileCountText != null)
                    smileCountText.setText(itemrecord.contactEmail);
                if (cryCountText != null)
                    cryCountText.setText(itemrecord.contactFax);
                if (photoImage != null)
                    photoImage.loadImageUrl(itemrecord.contactName);
                // line3 is parsed as the award code. getTaxAddress and getContactAddress become
                // the coupon and table-map texts. itemList and noteLang1 drive the promotion tags
                // and the board image.
                showAwardIcon(itemrecord.line3);
                showCoupon(itemrecord.getTaxAddress());
                showTableMap(itemrecord.getContactAddress());
                showSpecialTags(itemrecord.itemList, itemrecord.noteLang1);
                // Flagged records drop the index prefix from the title. hoursLang1 equal to "1"
                // picks the priority background and the paid-ad dash dividers; any other value,
                // null included, picks white and the plain dash.
                if (itemrecord.flagged)
                {
                    titleText.setText(itemrecord.formatLineAddress());
                    cellRoot.setBackgroundResource("1".equals(itemrecord.hoursLang1) ? R.color.buffet_priority_bg : R.color.white);
                    couponSeparator.setImageResource("1".equals(itemrecord.hoursLang1) ? R.drawable.divider_pay_ad_dash_w628
                            : R.drawable.divider_dash_w628);
                    citiSeparator.setImageResource(!"1".equals(itemrecord.hoursLang1) ? R.drawable.divider_dash_w628 : R.drawable.divider_pay_ad_dash_w628);
                    separator.setImageResource(R.drawable.divider_pay_ad_w640);
                    otherInfoRow.setVisibility(View.GONE);
                    otherInfoGrid.setVisibility(View.GONE);
                    sponsorText.setVisibility(View.VISIBLE);
                    // Shown explicitly because an earlier bind of a null record at index 0 may
                    // have hidden the root.
                    cellRoot.setVisibility(View.VISIBLE);
                    // For example, "Name(text)". The cast needs the record to be a SponsorChain;
                    // any other type throws and the catch below handles it.
                    if (itemrecord.hidden)
                        titleText.setText((new StringBuilder()).append(itemrecord.formatLineAddress()).append("(").append(((SponsorChain)restaurant).getLocalizedText()).append(")").toString());
                } else
                {
                    // Resets every property the flagged branch changes, so a cell reused for an
                    // unflagged record loses the sponsor styling.
                    cellRoot.setBackgroundResource(R.color.white);
                    couponSeparator.setImageResource(R.drawable.divider_dash_w628);
                    citiSeparator.setImageResource(R.drawable.divider_dash_w628);
                    separator.setImageResource(R.drawable.divider_dark);
                    otherInfoRow.setVisibility(View.VISIBLE);
                    otherInfoGrid.setVisibility(View.VISIBLE);
                    sponsorText.setVisibility(View.GONE);
                    cellRoot.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception exception)
        {
            // Any failure, such as a missing view or a failed SponsorChain cast, is printed. The
            // steps that ran before it stay applied, so the cell is left partly bound.
            exception.printStackTrace();
        }
    }

    /**
     * An empty s hides the award view without parsing. Otherwise s is parsed with 0 as the
     * fallback and compared with AppConfig.pageSizeSmall, which shows the finalist icon, and then
     * with pageSizeMedium, which shows the hit icon. Any other value hides the view.
     */
    protected void showAwardIcon(String s)
    {
        int i;
        if (StringUtils.isEmpty(s))
        {
            if (awardImage != null)
                awardImage.setVisibility(View.GONE);
        } else
        if (awardImage != null)
        {
            i = PreferenceParser.parseIntOrDefault(s, 0);
            if (i == AppConfig.pageSizeSmall)
            {
                awardImage.setVisibility(View.VISIBLE);
                awardImage.setImageResource(R.drawable.icon_finalist);
            } else
            if (i == AppConfig.pageSizeMedium)
            {
                awardImage.setVisibility(View.VISIBLE);
                awardImage.setImageResource(R.drawable.icon_hit);
            } else
            {
                awardImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For "1" or "4" the title turns closed_grey_title. "1" also hides the smileys row, while "4"
     * keeps it visible. Any other value, null included, restores brown22 and shows the row.
     * Nothing changes when titleText is missing.
     */
    public void setPoiNameTextStyle(String s)
    {
        if (titleText != null){LinearLayout linearlayout;
            linearlayout = (LinearLayout)findViewById(R.id.restaurant_cell_smileys);
            if ("1".equals(s) || "4".equals(s)) {
                titleText.setTextColor(getResources().getColor(R.color.closed_grey_title));
                if (linearlayout != null)
                    if ("1".equals(s))
                        linearlayout.setVisibility(View.GONE);
                    else
                        linearlayout.setVisibility(View.VISIBLE);
            } else {
                if (linearlayout != null)
                    linearlayout.setVisibility(View.VISIBLE);
                titleText.setTextColor(getResources().getColor(R.color.brown22));
            }
        }
    }

    // Promotion types: "3" shows the AE icon, "5" the Citi text, "2" the AM text.
    // The loop stops once both the AE icon and the Citi text have been shown.
    protected void showSpecialTags(List<PromotionPoi> list, String s)
    {
        // The AE icon and the AM row start hidden here. The Citi row is hidden after the loop
        // unless a type "5" entry showed it.
        boolean citiShown = false;
        boolean aeShown = false;
        if (boardImage != null)
            boardImage.setVisibility(View.GONE);
        // s comes from noteLang1 and is parsed with a fallback of 0. Any positive result shows the
        // board image.
        int i = PreferenceParser.parseIntOrDefault(s, 0);
        if (i > 0 && boardImage != null)
            boardImage.setVisibility(View.VISIBLE);
        if (aeImage != null)
            aeImage.setVisibility(View.GONE);
        if (amGrid != null)
            amGrid.setVisibility(View.GONE);
        if (list != null)
        {
            for (PromotionPoi cellpromoinfo : list)
            {
                // With showAEContent false, a type "3" entry fails this branch and the two below
                // it, so it is skipped.
                if (cellpromoinfo.type.equals("3") && showAEContent)
                {
                    if (aeImage != null)
                        aeImage.setVisibility(View.VISIBLE);
                    if (citiShown)
                        break;
                    aeShown = true;
                } else
                if (cellpromoinfo.type.equals("5") && !SettingsStore.getSettingString("CurrentLanguage").equals("2"))
                {
                    showCitiText(cellpromoinfo);
                    citiShown = true;
                    if (aeShown)
                        break;
                } else
                if (cellpromoinfo.type.equals("2"))
                {
                    if (amGrid != null)
                        amGrid.setVisibility(View.VISIBLE);
                    showAmText(cellpromoinfo);
                }
            }
        }
        // Keeps a cell reused from a record that had a Citi promotion from still showing it.
        if (!citiShown)
            showCitiText(null);
    }

    /**
     * Shows the description when it is not blank; otherwise, or for a null promotion, the Citi row
     * is hidden. Its separator is hidden when the record has neither a tax address nor a contact
     * address, because showCoupon and showTableMap hide their rows for those empty values.
     */
    protected void showCitiText(PromotionPoi cellpromoinfo)
    {
        if (cellpromoinfo != null && citiGrid != null)
        {
            if (citiText != null && !StringUtils.isBlank(cellpromoinfo.getDescription()))
            {
                citiText.setText(cellpromoinfo.getDescription());
                citiSeparator.setVisibility(View.VISIBLE);
                if (couponGrid != null && StringUtils.isEmpty(restaurant.getTaxAddress()) && tableMapGrid != null && StringUtils.isEmpty(restaurant.getContactAddress()) && citiSeparator != null)
                    citiSeparator.setVisibility(View.GONE);
                citiGrid.setVisibility(View.VISIBLE);
            } else
            {
                citiGrid.setVisibility(View.GONE);
            }
        } else
        {
            citiGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same rule as showCitiText to the AM row: a blank description hides amGrid, and
     * amSeparator is hidden when both addresses are empty.
     */
    protected void showAmText(PromotionPoi cellpromoinfo)
    {
        if (cellpromoinfo != null && amGrid != null)
        {
            if (amText != null && !StringUtils.isBlank(cellpromoinfo.getDescription()))
            {
                amText.setText(cellpromoinfo.getDescription());
                amSeparator.setVisibility(View.VISIBLE);
                if (amGrid != null && StringUtils.isEmpty(restaurant.getTaxAddress()) && tableMapGrid != null && StringUtils.isEmpty(restaurant.getContactAddress()) && amSeparator != null)
                    amSeparator.setVisibility(View.GONE);
                amGrid.setVisibility(View.VISIBLE);
            } else
            {
                amGrid.setVisibility(View.GONE);
            }
        } else
        {
            amGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Empty text hides the coupon row; any other text is shown as it is.
     */
    protected void showCoupon(String s)
    {
        if (StringUtils.isEmpty(s))
        {
            if (couponGrid != null)
                couponGrid.setVisibility(View.GONE);
        } else
        {
            if (couponGrid != null)
                couponGrid.setVisibility(View.VISIBLE);
            if (couponText != null)
                couponText.setText(s);
        }
    }

    /**
     * couponSeparator follows the table-map row: it is shown only when a table-map text is
     * present, whatever the coupon text is.
     */
    protected void showTableMap(String s)
    {
        if (StringUtils.isEmpty(s))
        {
            if (tableMapGrid != null)
                tableMapGrid.setVisibility(View.GONE);
            if (couponSeparator != null)
                couponSeparator.setVisibility(View.GONE);
        } else
        {
            if (tableMapGrid != null)
                tableMapGrid.setVisibility(View.VISIBLE);
            if (tableMapText != null)
            {
                tableMapText.setText(s);
            }
            if (couponSeparator != null)
                couponSeparator.setVisibility(View.VISIBLE);
        }
    }
}
