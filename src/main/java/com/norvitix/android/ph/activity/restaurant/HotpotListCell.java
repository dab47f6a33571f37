/*
 * Builds and fills one row of the hotpot list. initViews inflates hotpot_list_cell into this view
 * and looks up both the inherited views and the hotpot-only ones. bindRestaurant then fills them
 * from an ItemRecord. A null record clears the photo, award, promotion, coupon and table-map
 * areas. A non-null record sets the text, background, dividers, theme, photo and four feature
 * icons, then fills the inherited award, coupon, table-map and tag sections.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

import unnamed.ItemRecord;
import unnamed.PreferenceParser;
import unnamed.PromotionPoi;
import unnamed.StringUtils;

/**
 * Row view for one hotpot listing. ItemRecord fields are used under the names they carry.
 */
public class HotpotListCell extends RestaurantListBaseCell {

    /**
     * Hotpot-only views; the other views assigned in initViews are fields of the base cell.
     */
    protected TextView themeText;
    protected ImageView tvIcon;
    protected ImageView vipIcon;
    protected ImageView outdoorIcon;
    protected ImageView onePotIcon;

    public HotpotListCell(Context context) {
      super(context);
    }

    public HotpotListCell(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public HotpotListCell(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        LayoutInflater linf = (LayoutInflater) getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the parent attaches the layout to this cell, so the findViewById
        // calls below search inside it.
        linf.inflate(R.layout.hotpot_list_cell, this);

        photoImage = (CustomImageView) findViewById(R.id.restaurant_cell_img);
        awardImage = (ImageView) findViewById(R.id.restaurant_cell_award_img);

        titleText = (TextView) findViewById(R.id.restaurant_cell_title);
        costAndTypeText = (TextView) findViewById(R.id.restaurant_cell_cost_and_type);
        themeText = (TextView) findViewById(R.id.restaurant_cell_theme);
        tvIcon = (ImageView) findViewById(R.id.restaurant_cell_hotpot_tv);
        vipIcon = (ImageView) findViewById(R.id.restaurant_cell_hotpot_vip);
        outdoorIcon = (ImageView) findViewById(R.id.restaurant_cell_hotpot_outdoor);
        onePotIcon = (ImageView) findViewById(R.id.restaurant_cell_hotpot_one_pot);

        boardImage = (ImageView) findViewById(R.id.restaurant_cell_board);
        aeImage = (ImageView) findViewById(R.id.restaurant_cell_ae);

        citiGrid = findViewById(R.id.restaurant_cell_citi_grid);
        citiText = (TextView) findViewById(R.id.restaurant_cell_citi_text);
        citiSeparator = (ImageView) findViewById(R.id.restaurant_cell_citi_sep);
        couponGrid = findViewById(R.id.restaurant_cell_coupon_grid);
        couponText = (TextView) findViewById(R.id.restaurant_cell_coupon_text);
        couponSeparator = (ImageView) findViewById(R.id.restaurant_cell_coupon_sep);
        tableMapGrid = findViewById(R.id.restaurant_cell_tablemap_grid);
        tableMapText = (TextView) findViewById(R.id.restaurant_cell_tablemap_text);
        separator = (ImageView) findViewById(R.id.restaurant_cell_sep);
  }

  @Override
  public void bindRestaurant(ItemRecord restaurant, int position) {
    // Any exception during binding is printed and swallowed, which can leave the row partly
    // filled.
    try {
        if (restaurant == null) {
            if (photoImage != null) {
              photoImage.loadImageUrl(null);
            }

            // The null casts pick which overload of showAwardIcon and showCitiText is called.
            showAwardIcon((String)null);
            showCitiText((PromotionPoi)null);
            showCoupon(null);
            showTableMap(null);
        } else {
            this.restaurant = restaurant;

            if (titleText != null) {
                titleText.setText(restaurant.formatLineAddress());
            }

            if (costAndTypeText != null) {
                costAndTypeText.setText(restaurant.joinAddressParts());
            }

            // Only the exact string "1" gives the tinted background 0xfff3e8d7 and the pay-ad
            // dividers; any other value, null included, gives white and plain dividers. Both
            // branches set all four, so a reused row never keeps an earlier record's colouring.
            if ("1".equals(restaurant.hoursLang1)) {
              this.setBackgroundColor(0xfff3e8d7);
              this.couponSeparator.setImageResource(R.drawable.divider_pay_ad_dash_w628);
              this.citiSeparator.setImageResource(R.drawable.divider_pay_ad_dash_w628);
              this.separator.setImageResource(R.drawable.divider_pay_ad_w640);
            } else {
              this.setBackgroundColor(0xffffffff);
              this.couponSeparator.setImageResource(R.drawable.divider_dash_w628);
              this.citiSeparator.setImageResource(R.drawable.divider_dash_w628);
              this.separator.setImageResource(R.drawable.divider_dark);
            }
            // An empty value passes "", which setThemeText treats as empty and uses to hide the
            // theme view.
            if (StringUtils.isEmpty(restaurant.hoursLang2)) {
                setThemeText("");
            } else {
                setThemeText(restaurant.hoursLang2);
            }

            if (photoImage != null) {
              // The photo URL is read from contactName.
              photoImage.loadImageUrl(restaurant.contactName);
            }

            // Each flag is parsed with false as its default. In order they control the TV, VIP,
            // outdoor and one-pot icons, fed from linkLang2, keywordLang1, typeLang1 and
            // keywordLang2.
            setIconVisibility(
                    PreferenceParser.parseBooleanOrDefault(restaurant.linkLang2, false),
                    PreferenceParser.parseBooleanOrDefault(restaurant.keywordLang1, false),
                    PreferenceParser.parseBooleanOrDefault(restaurant.typeLang1, false),
                    PreferenceParser.parseBooleanOrDefault(restaurant.keywordLang2, false));

            showAwardIcon(restaurant.line3);
            showCoupon(restaurant.getTaxAddress());
            showTableMap(restaurant.getContactAddress());
            
            showSpecialTags(restaurant.itemList, restaurant.noteLang1);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
  }

  /**
   * Hidden icons are set to GONE rather than INVISIBLE, so they take up no room in the row.
   */
  protected void setIconVisibility(boolean showTv, boolean showVip, boolean showOutdoor, boolean showOnepot) {
    if (tvIcon != null) { tvIcon.setVisibility(showTv ? View.VISIBLE : View.GONE); }
    if (vipIcon != null) { vipIcon.setVisibility(showVip ? View.VISIBLE : View.GONE); }
    if (outdoorIcon != null) { outdoorIcon.setVisibility(showOutdoor ? View.VISIBLE : View.GONE); }
    if (onePotIcon != null) { onePotIcon.setVisibility(showOnepot ? View.VISIBLE : View.GONE); }
  }

  /**
   * An empty theme hides the view and returns early; otherwise the view is made visible before its
   * text is set.
   */
  protected void setThemeText(String theme) {
    if (StringUtils.isEmpty(theme)) {
        if (themeText != null) { themeText.setVisibility(View.GONE); }
        return;
    }

    if (themeText != null) {
        themeText.setVisibility(View.VISIBLE);
        themeText.setText(theme);
    }
  }
}
