/*
 * Implements one row of an advanced search form, with a title, an icon, a description and, for
 * some search types, a toggle button. A SearchType, set from a layout attribute or a constructor,
 * picks the title and icon in setSearchStyle and decides whether the row works as an on/off
 * toggle. The selection is held either as one CodeItem or as a list. It is filled from picker
 * results through updateSelectedItem and setSelectedList, or from saved ids through setSelectedId,
 * and getSelectedValue reads it back as a search parameter string. An area or district row can
 * hold a linked landmark row in landmarkCell and unlocks it through setLandmarkEnableUI once
 * something is chosen.
 */
package com.norvitix.android.ph.activity.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AppResources;
import unnamed.CodeItem;
import unnamed.StringUtils;

public class DetailSearchCell extends RelativeLayout {

    /**
     * Each constant carries a fixed numeric id; the SearchType layout attribute read in initView
     * uses the same numbers, and fromId maps them back.
     */
    public enum SearchType {
        refine_search(1), coupon_type(2), bookmark_type(3), area(4),
        district(5), landmark(6), cuisine(7), dish(8), restaurant_types(9),
        feature(10), price(11), online_reservation(12), keywords(13), ae(14), buffet_category(15),
        buffet_period(16), buffet_tag(17), buffet_price_range(18), hotpot_category(19), hotpot_price(20),
        hotpot_price_range(21), hotpot_cuisine(22), hotpot_condition(23), hotpot_buffer_keywords(24),
        coupon_keywords(25);

        private int id;

        SearchType(int v) {
            id = v;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Maps a number back to its constant using the values given in the constructors, so 7
         * gives cuisine; any id outside 1 to 25 leaves ret null and returns null.
         */
        public static SearchType fromId(int id) {
            SearchType ret = null;
            switch (id) {
                case 1:
                    ret = refine_search;
                    break;
                case 2:
                    ret = coupon_type;
                    break;
                case 3:
                    ret = bookmark_type;
                    break;
                case 4:
                    ret = area;
                    break;
                case 5:
                    ret = district;
                    break;
                case 6:
                    ret = landmark;
                    break;
                case 7:
                    ret = cuisine;
                    break;
                case 8:
                    ret = dish;
                    break;
                case 9:
                    ret = restaurant_types;
                    break;
                case 10:
                    ret = feature;
                    break;
                case 11:
                    ret = price;
                    break;
                case 12:
                    ret = online_reservation;
                    break;
                case 13:
                    ret = keywords;
                    break;
                case 14:
                    ret = ae;
                    break;
                case 15:
                    ret = buffet_category;
                    break;
                case 16:
                    ret = buffet_period;
                    break;
                case 17:
                    ret = buffet_tag;
                    break;
                case 18:
                    ret = buffet_price_range;
                    break;
                case 19:
                    ret = hotpot_category;
                    break;
                case 20:
                    ret = hotpot_price;
                    break;
                case 21:
                    ret = hotpot_price_range;
                    break;
                case 22:
                    ret = hotpot_cuisine;
                    break;
                case 23:
                    ret = hotpot_condition;
                    break;
                case 24:
                    ret = hotpot_buffer_keywords;
                    break;
                case 25:
                    ret = coupon_keywords;
                    break;
            }
            return ret;
        }
    }

    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private ImageView separatorView;
    private ToggleButton toggleButton;
    public SearchType searchType;
    private View disableMask;
    private View landmarkMask;
    /**
     * Linked landmark row that this row unlocks or locks; it is set from outside, and each use
     * here checks it for null.
     */
    public DetailSearchCell landmarkCell;
    private ImageView openArrowView;
    /**
     * Single selection; getSelectedValue prefers it over selectedItems whenever it is non-null.
     */
    private CodeItem selectedItem = null;
    public String selectedId = "0";
    public String selectedValue = null;
    /**
     * Set to true by setSearchStyle for hotpot_condition and online_reservation and never set back
     * to false, so a row stays in toggle mode once styled that way.
     */
    private boolean toggleMode = false;
    /**
     * Chooses the hint setLandmarkEnableUI shows on a locked landmark row: the select-area-first
     * text when true, the select-district-first text otherwise.
     */
    public boolean isAreaSearch = false;
    /**
     * Written only by setLandmarkEnableUI; while it is false, updateSelectedItem ignores picks on
     * a landmark row.
     */
    private boolean landmarkEnabled = false;
    private List<CodeItem> selectedItems = new ArrayList<CodeItem>();
    /**
     * Keyword text shown in descView; setDesc keeps it in step with the displayed text after
     * stripping any searchType suffix.
     */
    private String customText = null;

    public String getCustomText() {
        return customText;
    }

    /**
     * Updates both the stored text and the visible description; descView must already be inflated,
     * which each constructor does first.
     */
    public void setCustomText(String customText) {
        this.customText = customText;
        this.descView.setText(this.customText);
    }

    public DetailSearchCell(final Context context) {
        super(context);
        initView(null);
    }

    public DetailSearchCell(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public DetailSearchCell(final Context context, final AttributeSet attrs,
                            final int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    /**
     * Builds a row in code; initView must run before setSearchStyle because the style writes into
     * the inflated title and icon views.
     */
    public DetailSearchCell(Context context, SearchType searchType) {
        super(context);
        initView(null);
        setSearchStyle(searchType);

    }

    /**
     * Like the previous constructor, but it replaces the style's title with the item's name and
     * starts with that item selected; selectedItem must not be null.
     */
    public DetailSearchCell(Context context, SearchType searchType, CodeItem selectedItem) {
        super(context);
        initView(null);
        setSearchStyle(searchType);
        titleView.setText(selectedItem.getItemName());
        this.selectedItem = selectedItem;

    }

    /**
     * Applies a picker result and returns true only when the last branch runs and isItemChanged
     * reports a different name. In toggle mode a null item just unchecks the toggle. A keywords
     * row stores the item without touching its text. A locked landmark row ignores the call and
     * keeps its old item.
     */
    public boolean updateSelectedItem(CodeItem selectedItem) {
        boolean ret = false;

        if (toggleMode && selectedItem == null) {
            if (toggleButton != null)
                toggleButton.setChecked(false);
        } else if (searchType == SearchType.keywords) {
            this.selectedItem = selectedItem;
        } else if (searchType == SearchType.landmark && !landmarkEnabled) {
            // landmark cannot be chosen until it is enabled
        } else {
            ret = this.isItemChanged(selectedItem);
            this.selectedItem = selectedItem;

            if (this.selectedItem != null && descView != null) {
                descView.setText(this.selectedItem.getItemName());

                // In the five listed regions a chosen district or area unlocks the landmark row;
                // elsewhere only area does so here, but the district check below also unlocks it,
                // so both types unlock it in every region.
                if (AppConfig.currentRegion.equals("th") || AppConfig.currentRegion.equals("id") || AppConfig.currentRegion.equals("ph") ||
                        AppConfig.currentRegion.equals("my") || AppConfig.currentRegion.equals("in")) {
                    if (searchType == SearchType.district && landmarkCell != null) {
                        if (landmarkCell != null)
                            landmarkCell.setLandmarkEnableUI(true);
                    } else if (searchType == SearchType.area && landmarkCell != null) {
                        if (landmarkCell != null)
                            landmarkCell.setLandmarkEnableUI(true);
                    }
                } else {
                    if (searchType == SearchType.area && landmarkCell != null) {
                        if (landmarkCell != null)
                            landmarkCell.setLandmarkEnableUI(true);
                    }
                }

                if (searchType == SearchType.district && landmarkCell != null) {
                    if (landmarkCell != null)
                        landmarkCell.setLandmarkEnableUI(true);
                }

            } else {
                // A null item clears the description and locks the linked landmark row again.
                descView.setText("");
                if (landmarkCell != null)
                    landmarkCell.setLandmarkEnableUI(false);
            }

        }
        return ret;
    }

    /**
     * Compares by item name only: a stored item named "Central" and a new item also named
     * "Central" give false even if their search ids differ. Two nulls count as unchanged; null
     * against non-null counts as changed.
     */
    public boolean isItemChanged(CodeItem selectedItem) {
        boolean ret = true;
        if (this.selectedItem == null) {
            if (selectedItem == null) {
                ret = false;
            }
        } else {
            if (selectedItem != null) {
                if (this.selectedItem.getItemName().equals(selectedItem.getItemName())) {
                    ret = false;
                }
            }
        }
        return ret;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to it show
     * up in getSelectedItems and getSelectedValue. A non-null but empty list shows no text yet
     * still unlocks a district row's landmark cell; a null list clears the text and locks it.
     */
    public void setSelectedList(List<CodeItem> list) {
        if (toggleMode) {
            if (toggleButton != null)
                toggleButton.setSelected(false);
        } else {
            selectedItems = list;
            if (selectedItems != null && descView != null) {
                String ids = "";
                // only the first name is shown, followed by ",..." when there are more
                for (CodeItem item : selectedItems) {
                    if (!StringUtils.isEmpty(ids)) {
                        ids += ",...";
                        break;
                    }
                    ids += item.getItemName();
                }
                descView.setText(ids);
                if (searchType == SearchType.district && landmarkCell != null) {
                    landmarkCell.setLandmarkEnableUI(true);
                }
            } else {
                descView.setText("");
                if (landmarkCell != null)
                    landmarkCell.setLandmarkEnableUI(false);
            }
        }
    }

    public CodeItem getSelectedItem() {
        return selectedItem;
    }

    public List<CodeItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Builds the parameter value. In toggle mode a checked row gives the item's searchId, or "1"
     * without an item, and an unchecked row gives an empty string. Otherwise the single item's
     * searchId wins; failing that, the list's search ids are joined, so ids 3 and 7 give "3,7" and
     * an empty list gives "". With neither an item nor a list it returns null.
     */
    public String getSelectedValue() {
        String returnString = null;

        if (toggleMode) {

            if (selectedItem == null) {
                if (toggleButton.isChecked())
                    returnString = "1";
                else
                    returnString = "";
            } else {
                if (toggleButton.isChecked())
                    returnString = selectedItem.searchId;
                else
                    returnString = "";
            }
        } else {

            if (selectedItem != null) {
                returnString = selectedItem.searchId;
            } else if (selectedItems != null) {
                String ids = "";

                for (CodeItem item : selectedItems) {
                    if (!StringUtils.isEmpty(ids)) {
                        ids += ",";
                    }
                    ids += item.searchId;
                }

                returnString = ids;
            }

        }

        return returnString;
    }

    /**
     * Restores a selection from a saved value. A value with commas, such as "3,7", replaces the
     * list with two CodeItems that hold only a searchId. A value without commas becomes the single
     * selectedItem and leaves the list as it was. Because getSelectedValue checks selectedItem
     * first, a single id restored earlier still wins over a list restored later. In toggle mode
     * any non-empty id checks the toggle and an empty one unchecks it. descView is not updated
     * here.
     */
    public void setSelectedId(String id) {

        if (toggleMode) {
            toggleButton.setChecked((StringUtils.isEmpty(id) ? false : true));
        }

        if (!StringUtils.isEmpty(id)) {
            if (id.contains(",")) {
                String[] ids = id.split(",");
                selectedItems.clear();
                for (String i : ids) {
                    CodeItem item = new CodeItem();
                    item.searchId = i;
                    selectedItems.add(item);
                }
            } else {
                CodeItem item = new CodeItem();
                item.searchId = id;

                selectedItem = item;
            }
            // A restored district selection unlocks the linked landmark row just as a picked one
            // does.
            if (searchType == SearchType.district && landmarkCell != null) {
                if (landmarkCell != null)
                    landmarkCell.setLandmarkEnableUI(true);
            }

        }

    }

    /**
     * Inflates the shared row layout into this view and caches its children; the other methods
     * assume these lookups have run.
     */
    private void initView(final AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_img_cell, this);
        iconView = (ImageView) findViewById(R.id.search_cell_img);
        openArrowView = (ImageView) findViewById(R.id.search_cell_open);
        toggleButton = (ToggleButton) findViewById(R.id.search_cell_toggle);
        separatorView = (ImageView) findViewById(R.id.search_cell_sep);
        titleView = (TextView) findViewById(R.id.search_cell_text);
        descView = (TextView) findViewById(R.id.search_cell_desc);
        disableMask = findViewById(R.id.search_cell_disable_mask);
        landmarkMask = findViewById(R.id.search_cell_landmark_mask);

        disableMask.setOnTouchListener(null);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    AppResources.AttrIds.CustomItem);
            // Index 0 of the CustomItem attributes holds the title and index 7 an icon resource; a
            // missing or empty title keeps the layout's own text, and a zero id keeps its icon.
            String text = a.getString(0);
            if (text != null && text.length() > 0) {
                titleView.setText(text);
            }

            int resId = a.getResourceId(7, 0);
            if (resId != 0) {
                iconView.setImageResource(resId);
            }
            a.recycle();

            a = getContext().obtainStyledAttributes(attrs,
                    AppResources.AttrIds.SearchType);
            // -1 marks the SearchType attribute as absent; any other value is mapped with fromId
            // and styles the row straight away.
            int st = a.getInt(0, -1);
            if (st != -1) {
                this.searchType = SearchType.fromId(st);
                setSearchStyle(this.searchType);
            } else
                a.recycle();
        }
    }

    /**
     * Returns an empty string in place of whitespace-only or missing text.
     */
    public String getDesc() {
        return descView != null && !StringUtils.isBlank(descView.getText().toString()) ? descView
                .getText().toString() : "";
    }

    /**
     * On a keywords row the text may carry a searchType suffix: "coffee&searchType=2" shows and
     * stores "coffee" and, when an item is selected, sets its searchId to "2". If the split does
     * not give exactly two parts, as with "coffee&searchType=" whose empty tail String.split
     * drops, nothing changes; an empty desc is also ignored. Other rows show desc as given.
     */
    public void setDesc(final String desc) {
        if (searchType == SearchType.keywords) {
            if (!StringUtils.isEmpty(desc)) {
                if (desc.contains("&searchType=")) {
                    String[] strarr = desc.split("&searchType=");
                    if (strarr.length == 2) {
                        if (descView != null) {
                            descView.setText(strarr[0]);
                        }
                        this.customText = strarr[0];
                        if (selectedItem != null) {
                            selectedItem.searchId = strarr[1];
                        }
                    }

                } else {
                    if (descView != null) {
                        descView.setText(desc);
                    }
                    this.customText = desc;
                }

            }
        } else {

            if (descView != null) {
                descView.setText(desc);
            }
        }
    }

    /**
     * Disabling shows the mask over the row; enabling hides it with GONE, so it takes no space.
     */
    public void setEnableUI(boolean isEnable) {
        if (disableMask != null) {
            disableMask.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        }
    }

    public boolean isLandmarkEnabled() {
        return landmarkEnabled;
    }

    /**
     * Locks or unlocks a landmark row. The icon's enabled state and the landmark mask follow
     * isEnable, and the open arrow shows only when the row is unlocked. Unlocking also clears the
     * description, so a landmark shown under an earlier area or district disappears, while the
     * stored selectedItem is left as it was.
     */
    public void setLandmarkEnableUI(boolean isEnable) {

        // Looked up on each call; the layout must contain this id as a TextView, or the cast and
        // setText fail.
        TextView landmarkMaskView = (TextView) findViewById(R.id.landmark_select_mask);

        if (isAreaSearch) {
            landmarkMaskView.setText(R.string.advanced_search_please_select_area_first);
        } else {
            landmarkMaskView.setText(R.string.advanced_search_please_select_district_first);
        }

        this.landmarkEnabled = isEnable;

        iconView.setEnabled(isEnable);

        if (landmarkMask != null) {
            landmarkMask.setVisibility(isEnable ? View.GONE : View.VISIBLE);
        }

        if (openArrowView != null) {
            openArrowView.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        }

        if (isEnable) {
            descView.setText("");
            landmarkMaskView.setVisibility(View.GONE);
        } else {
            landmarkMaskView.setVisibility(View.VISIBLE);
        }


    }


    public void setSeparatorVisible(boolean isVisible) {
        if (separatorView != null) {
            separatorView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stores the type and sets the title text and icon for it; hotpot_condition and
     * online_reservation also switch on toggle mode, which is handled after the switch. searchType
     * must not be null, since a switch on a null enum throws NullPointerException.
     */
    public void setSearchStyle(SearchType searchType) {
        this.searchType = searchType;
        switch (searchType) {
            case feature:
                titleView.setText(R.string.advanced_search_feature);
                iconView.setImageResource(R.drawable.adv_search_icon_featured);
                break;
            case buffet_category:
                titleView.setText(R.string.advanced_search_category);
                iconView.setImageResource(R.drawable.adv_search_icon_category);
                break;
            case buffet_period:
                titleView.setText(R.string.advanced_search_period);
                iconView.setImageResource(R.drawable.adv_search_icon_time);
                break;
            case buffet_tag:
                titleView.setText(R.string.advanced_search_tag);
                iconView.setImageResource(R.drawable.adv_search_icon_festival);
                break;
            case buffet_price_range:
                titleView.setText(R.string.advanced_search_price_range);
                iconView.setImageResource(R.drawable.adv_search_icon_price);
                break;
            case hotpot_category:
                titleView.setText(R.string.advanced_search_hotpot_category);
                iconView.setImageResource(R.drawable.adv_search_icon_category);
                break;
            case hotpot_price:
                titleView.setText(R.string.advanced_search_hotpot_price);
                iconView.setImageResource(R.drawable.adv_search_icon_price);
                break;
            case hotpot_price_range:
                titleView.setText(R.string.advanced_search_hotpot_price_range);
                iconView.setImageResource(R.drawable.adv_search_icon_price);
                break;
            case hotpot_cuisine:
                titleView.setText(R.string.advanced_search_hotpot_cuisine);
                iconView.setImageResource(R.drawable.adv_search_icon_category);
                break;
            case hotpot_condition:
                titleView.setText(R.string.advanced_search_condition);
                iconView.setImageResource(R.drawable.adv_search_icon_featured);
                toggleMode = true;
                break;
            case hotpot_buffer_keywords:
                titleView.setText(R.string.advanced_search_keywords);
                iconView.setImageResource(R.drawable.adv_search_icon_keywords);
                break;
            // The refine search row hides both its icon and its open arrow, leaving only the
            // title.
            case refine_search:
                titleView.setText(R.string.advanced_search_refine_search);
                if (iconView != null) {
                    iconView.setVisibility(View.GONE);
                }
                if (openArrowView != null) {
                    openArrowView.setVisibility(View.GONE);
                }
                break;

            case coupon_type:
                titleView.setText(R.string.advanced_search_coupon_type);
                iconView.setImageResource(R.drawable.adv_search_icon_category);
                break;

            case coupon_keywords:
                titleView.setText(R.string.advanced_search_keywords);
                iconView.setImageResource(R.drawable.adv_search_icon_keywords);
                break;

            case bookmark_type:
                titleView.setText(R.string.advanced_search_book_mark_type);
                iconView.setImageResource(R.drawable.adv_search_icon_category);
                break;

            case area:
                titleView.setText(R.string.advanced_search_area);
                iconView.setImageResource(R.drawable.adv_search_icon_nearby);
                break;

            case district:
                titleView.setText(R.string.advanced_search_district);
                iconView.setImageResource(R.drawable.adv_search_icon_nearby);
                break;

            case landmark:
                titleView.setText(R.string.advanced_search_landmark);
                iconView.setImageResource(R.drawable.adv_search_icon_nearby);
                break;

            case cuisine:
                titleView.setText(R.string.advanced_search_cuisine);
                iconView.setImageResource(R.drawable.adv_search_icon_cuisine);
                break;

            case dish:
                titleView.setText(R.string.advanced_search_dish);
                iconView.setImageResource(R.drawable.adv_search_icon_dish);
                break;

            case restaurant_types:
                titleView.setText(R.string.advanced_search_restaurant_types);
                iconView.setImageResource(R.drawable.adv_search_icon_restaurant);
                break;

            case price:
                titleView.setText(R.string.advanced_search_price);
                iconView.setImageResource(R.drawable.adv_search_icon_price);
                break;

            case online_reservation:
                titleView.setText(R.string.advanced_search_online_reservation);
                iconView.setImageResource(R.drawable.adv_search_icon_tablemap);
                toggleMode = true;
                break;

            case keywords:
                titleView.setText(R.string.advanced_search_keywords);
                iconView.setImageResource(R.drawable.adv_search_icon_keywords);
                break;

            // This row uses a wider icon with its own size and margins taken from dimension
            // resources, plus a grey text style.
            case ae:
                titleView.setText(R.string.quick_search_american_express);
                int width = (int) getResources().getDimension(R.dimen.dip_56);
                int height = (int) getResources().getDimension(R.dimen.dip_27);
                int margin = (int) getResources().getDimension(R.dimen.dip_15);
                // setTextAppearance is skipped in the layout editor, where isInEditMode is true.
                if (!isInEditMode()) {
                    titleView.setTextAppearance(getContext(),R.style.styleGrey4);
                }
                iconView.setImageResource(R.drawable.icon_ae);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                lp.setMargins(margin, margin, 0, margin);
                iconView.setLayoutParams(lp);
                break;

        }

        // Toggle rows swap the open arrow for the toggle button, and a tap anywhere on the row
        // flips it.
        if (toggleMode) {
            if (openArrowView != null) {
                openArrowView.setVisibility(View.GONE);
            }
            if (toggleButton != null) {

                toggleButton.setVisibility(View.VISIBLE);

                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleButton.setChecked(!toggleButton.isChecked());
                        // When the row lives in AmericanExpressSearchActivity, each flip asks that
                        // activity to refresh its OK button; the checked-change listener below
                        // does the same, so a tap on the row reaches it from both listeners.
                        if (getContext() instanceof AmericanExpressSearchActivity) {
                            ((AmericanExpressSearchActivity) getContext())
                                    .updateOkButton();
                        }
                    }
                });

                // Also catches taps on the toggle itself and setChecked calls from code, such as
                // those in setSelectedId and updateSelectedItem.
                toggleButton
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(
                                    CompoundButton buttonView, boolean isChecked) {
                                if (getContext() instanceof AmericanExpressSearchActivity) {
                                    ((AmericanExpressSearchActivity) getContext())
                                            .updateOkButton();
                                }
                            }
                        });
            }
        }

    }

    public void setIconResource(final int resId) {
        iconView.setImageResource(resId);
    }

    public void setIconVisible(boolean isVisible) {
        iconView.setVisibility(isVisible ? View.VISIBLE : View.GONE);

    }

    public void setText(final String text) {
        titleView.setText(text);
    }

    /**
     * A zero style id keeps the current text appearance.
     */
    public void setText(final String text, final int resId) {
        titleView.setText(text);
        if (resId != 0) {
            titleView.setTextAppearance(getContext(), resId);
        }
    }

    public String getTitle() {
        return titleView.getText().toString();
    }
}
