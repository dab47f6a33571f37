/*
 * Supplies list rows for restaurant results: restaurant cells, a shared closed-restaurant toggle
 * row, DoubleClick banner rows and an optional trailing loading row. insertAds rewrites a record
 * list in place. It adds CountedName banner markers and fills filteredItems, the open restaurants
 * used for row numbers. getView then picks each row's type from its record, or from the loading
 * flag for the last row. Banners are cached by slot number, and each stays a zero-size placeholder
 * until its AdLoadCallback marks the slot loaded and refreshes the list. Slot positions are static
 * and are reset by region whenever an adapter is constructed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.restaurant.AmericanExpressActivity;
import com.norvitix.android.ph.activity.restaurant.AmericanExpressNearbyListActivity;
import com.norvitix.android.ph.activity.restaurant.BuffetListActivity;
import com.norvitix.android.ph.activity.restaurant.HotpotListActivity;
import com.norvitix.android.ph.activity.restaurant.RestaurantListBaseActivity;
import com.norvitix.android.ph.activity.restaurant.RestaurantListBaseCell;
import com.norvitix.android.ph.item.LoadingCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RestaurantListAdapter extends BaseAdapter {
    /**
     * Slot numbers for up to three banners: a banner tagged with slot N follows the (N-1)th
     * counted row, and a negative value turns the slot off. They are static, so configure in any
     * new adapter rewrites them for every adapter.
     */
    public static int firstAdPosition = 4;
    public static int secondAdPosition = 9;
    public static int thirdAdPosition = 14;
    protected static final String TAG = "RestaurantListBaseAdapter";
    protected Context context = null;
    protected int selectedIndex = 0;
    protected List<ItemRecord> items = null;
    public boolean shouldShowAEContent = false;
    public boolean shouldShowDistance = false;
    /**
     * When true and the list is nonempty, getCount adds one trailing row that getView fills with a
     * LoadingCell.
     */
    private boolean showLoading = true;
    public boolean adsEnabled = false;
    /**
     * Selects the insertAds mode: true puts a single banner at the top of the list instead of
     * banners between rows.
     */
    public boolean flatAds = false;
    /**
     * Banner views and their load flags, both keyed by slot number (4, 9 or 14 by default) rather
     * than list position, so a banner survives scrolling and list updates until clearAdViews.
     */
    private Map<Integer, PublisherAdView> adViews = new HashMap<>();
    private Map<Integer, Boolean> adLoaded = new HashMap<>();
    /**
     * Search condition used to build each new banner's ad request.
     */
    private SearchConditionObject listener = null;
    private RelativeLayout closedRestaurantCell = null;
    /**
     * Open restaurants in display order; a row's number is its index here plus one.
     */
    private List<ItemRecord> filteredItems = new ArrayList<>();
    private AdManager.AdCategory adSource = AdManager.AdCategory.ORGANIC;

    public RestaurantListAdapter(Context context, List<ItemRecord> items) {
        this.configure(context, items);
    }

    public RestaurantListAdapter(Context context, List<ItemRecord> items, AdManager.AdCategory adSource) {
        this.adSource = adSource;
        this.configure(context, items);
    }

    private void configure(Context context, List<ItemRecord> items) {
        // sg and any unlisted region get three slots, after the 3rd, 8th and 13th rows. The other
        // listed regions keep only the first slot, because their negative values fail the >= 0
        // checks in insertAds.
        if (AppConfig.currentRegion.equals("sg")) {
            firstAdPosition = 4;
            secondAdPosition = 9;
            thirdAdPosition = 14;
        } else if (AppConfig.currentRegion.equals("th")) {
            firstAdPosition = 4;
            secondAdPosition = -2;
            thirdAdPosition = -1;
        } else if (AppConfig.currentRegion.equals("id")) {
            firstAdPosition = 4;
            secondAdPosition = -2;
            thirdAdPosition = -1;
        } else if (AppConfig.currentRegion.equals("tw")) {
            firstAdPosition = 4;
            secondAdPosition = -2;
            thirdAdPosition = -1;
        } else if (AppConfig.currentRegion.equals("ph")) {
            firstAdPosition = 4;
            secondAdPosition = -2;
            thirdAdPosition = -1;
        } else if (AppConfig.currentRegion.equals("my")) {
            firstAdPosition = 4;
            secondAdPosition = -2;
            thirdAdPosition = -1;
        } else if (AppConfig.currentRegion.equals("in")) {
            firstAdPosition = 4;
            secondAdPosition = -2;
            thirdAdPosition = -1;
        } else {
            firstAdPosition = 4;
            secondAdPosition = 9;
            thirdAdPosition = 14;
        }

        this.context = context;
        this.updateList(items);
    }

    /**
     * Keeps the caller's list reference without copying and refreshes the list; a null list yields
     * zero rows in getCount.
     */
    public void updateList(List<ItemRecord> items) {
        this.items = items;

        if (items != null) {
            Log.d(TAG, "updateList" + items.size());
        }

        this.notifyDataSetChanged();
    }

    public void setShowLoading(boolean showLoading) {
        // Refreshes only on an actual change, so setting the same value repeatedly causes no extra
        // relayout.
        boolean changed = this.showLoading != showLoading;
        this.showLoading = showLoading;

        if (changed) {
            this.notifyDataSetChanged();
        }
    }

    public boolean isShowLoading() {
        return this.showLoading;
    }

    @Override
    public int getCount() {
        int count = 0;

        // With 20 records and loading on, the count is 21; an empty or null list gives 0 even with
        // loading on, so no lone loading row appears.
        if (this.items != null) {
            count = this.items.size();

            // one extra row for the loading cell at the end
            if (this.showLoading && count > 0) {
                count++;
            }
        }

        return count;
    }

    @Override
    public Object getItem(int idx) {
        // Returns null for the trailing loading row, whose position equals items.size().
        if (this.items != null && idx < this.items.size()) {
            return this.items.get(idx);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int idx) {
        return idx;
    }

    /**
     * Like getItem, but it also returns null for negative indices, so callers may pass unchecked
     * positions.
     */
    public Object getItemAt(int index) {
        if (index < 0) {
            return null;
        } else if (this.items != null && this.items.size() > index) {
            return this.items.get(index);
        } else {
            return null;
        }
    }

    /**
     * Banner rows are the CountedName records added by insertAds or addLeadingAd, each carrying a
     * banner name and a slot number.
     */
    private boolean isAdItem(ItemRecord item) {
        return item instanceof CountedName;
    }

    /**
     * Reuses convertView only when it is already a LoadingCell; any other recycled view is
     * ignored.
     */
    private View getLoadingView(View convertView) {
        Log.d(TAG, "getLoadingView");
        LoadingCell cell = null;
        if (convertView instanceof LoadingCell) {
            cell = (LoadingCell) convertView;
        }

        if (cell == null) {
            cell = new LoadingCell(context);
        }

        return cell;
    }

    /**
     * Hook for the restaurant row view. getView later casts the result to RestaurantListBaseCell,
     * so an override must still return one.
     */
    protected RestaurantCell createCell() {
        RestaurantListBaseCell cell = new RestaurantListBaseCell(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        cell.setPadding(0, 0, 0, 0);
        return cell;
    }

    /**
     * codeOffset 0, 1 or 2 selects the first, second or third slot. Only the hk region varies the
     * name by activity and slot, and the American Express activities ignore the slot. Every other
     * region returns AppConfig.defaultBannerName. The cast runs before the region check, so
     * context must be a RestaurantListBaseActivity in every region.
     */
    private String getBannerName(int codeOffset) {
        String bannerName = "";
        RestaurantListBaseActivity activity = (RestaurantListBaseActivity) context;
        boolean shouldCheckOffset = AppConfig.currentRegion.equals("hk");
        if (shouldCheckOffset) {
            if ((activity instanceof HotpotListActivity) || (activity instanceof BuffetListActivity)) {
                bannerName = "norvitix_android_banner_own";
                if (1 == codeOffset) {
                    bannerName = "norvitix_android_banner_own_2";
                } else if (2 == codeOffset) {
                    bannerName = "norvitix_android_banner_own_3";
                }
            } else if (activity instanceof AmericanExpressActivity) {
                bannerName = LanguageUtils.getRegionText("amex_list_android", "amex_list_android_eng");
            } else if (activity instanceof AmericanExpressNearbyListActivity) {
                bannerName = LanguageUtils.getRegionText("amex_list_location", "amex_list_location_eng");
            } else {
                bannerName = LanguageUtils.getRegionText("Norvitix_andriod240", "norvitix_android_banner_eng");
                if (1 == codeOffset) {
                    bannerName = LanguageUtils.getRegionText("norvitix_android_banner_chi_2", "norvitix_android_banner_eng_2");
                } else if (2 == codeOffset) {
                    bannerName = LanguageUtils.getRegionText("norvitix_android_banner_chi_3", "norvitix_android_banner_eng_3");
                }
            }
        } else {
            bannerName = AppConfig.defaultBannerName;
        }

        return bannerName;
    }

    public void setSearchCondition(SearchConditionObject condition) {
        this.listener = condition;
    }

    /**
     * Forces fresh banners: the next getAdView call for each slot creates a new view and a new
     * request.
     */
    public void clearAdViews() {
        this.adViews.clear();
        this.adLoaded.clear();
    }

    /**
     * Placeholder for a banner that has not loaded; its zero-size layout params keep the row
     * invisible and take no space.
     */
    private View getEmptyView(View convertView) {
        View view = null;
        // the tag 12345 marks a reusable zero-size placeholder view
        if (convertView != null && convertView.getTag() != null && convertView.getTag().equals(12345)) {
            view = convertView;
        }

        if (view == null) {
            view = new View(context);
            view.setTag(Integer.valueOf(12345));
        }

        Log.d(TAG, "getEmptyView: " + view.getClass().getName());

        view.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        return view;
    }

    /**
     * Called by AdLoadCallback. The refresh makes getView rebuild the banner row, which now wraps
     * the loaded view instead of the placeholder.
     */
    public void setAdLoaded(int index, boolean loaded) {
        this.adLoaded.put(index, loaded);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the cached banner for a slot, or creates one, registers its load callback, marks it
     * unloaded and hands it a request built from the search condition. A cached banner is detached
     * from its old wrapper first, because a View can have only one parent and getAdCell adds it to
     * a new LinearLayout.
     */
    private PublisherAdView getAdView(Integer position) {
        PublisherAdView adView = this.adViews.get(position);
        if (adView == null) {
            adView = AdManager.createBanner((Activity) context, position, flatAds, adSource);
            adView.setAdListener(new AdLoadCallback(position, adView));
            this.adViews.put(position, adView);
            this.adLoaded.put(position, false);
            adView.a(AdManager.createAdRequest(listener));
        } else if (adView.getParent() instanceof LinearLayout) {
            // detach the cached banner from its previous container before reuse
            ((LinearLayout) adView.getParent()).removeAllViews();
        }

        return adView;
    }

    private View getAdCell(View convertView, int position) {
        View view;

        PublisherAdView adView = getAdView(position);

        // getAdView stores a flag whenever it creates a view, and both maps are cleared together,
        // so this lookup finds a value.
        if (!this.adLoaded.get(position)) {
            view = getEmptyView(convertView);
        } else {
            // A new wrapper is built on every call, and the cached banner moves into it.
            LinearLayout bannerLayout = new LinearLayout(context);
            bannerLayout.setTag("Doubleclick");
            bannerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            bannerLayout.setGravity(Gravity.CENTER);
            bannerLayout.addView(adView);
            view = (View) bannerLayout;
            Log.d("Doubleclick", "getDoubleclickBanner finish");
        }
        return view;
    }

    private View getClosedCell(boolean isExpanded) {
        // One instance serves every ClosedRestaurantToggle row, so its arrow and text follow the most recent
        // call.
        if (this.closedRestaurantCell == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.closedRestaurantCell = (RelativeLayout) inflater.inflate(R.layout.closed_restaurant_cell,
                    null);
        }

        ImageView closedRestaurantCellImage = (ImageView) this.closedRestaurantCell
                .findViewById(R.id.closed_restaurant_cell_image);
        TextView closedRestaurantCellTextview = (TextView) this.closedRestaurantCell
                .findViewById(R.id.closed_restaurant_cell_textview);

        if (isExpanded) {
            closedRestaurantCellImage.setImageResource(R.drawable.sr1_icon_brown_arrow_on);
            closedRestaurantCellTextview.setText(R.string.hide_closed_restaurant);
        } else {
            closedRestaurantCellImage.setImageResource(R.drawable.sr1_icon_brown_arrow_off);
            closedRestaurantCellTextview.setText(R.string.show_closed_restaurant);
        }

        return this.closedRestaurantCell;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = null;

        // For the loading row getItem returns null, so the toggle and banner checks fail there; a
        // toggle record is still matched first at any real position.
        ItemRecord rec = (ItemRecord) this.getItem(position);
        if (rec instanceof ClosedRestaurantToggle) {
            ret = getClosedCell(((ClosedRestaurantToggle) rec).isExpanded());
        } else if (position == this.getCount() - 1 && this.showLoading) {
            Log.d(TAG, String.format("get Item ID: %d - Loading Cell", position));
            ret = this.getLoadingView(convertView);
        } else if (this.isAdItem(rec)) {
            Log.d(TAG, String.format("get Item ID: %d - Hotmob Cell", position));
            // The record's count is the slot number (for example 4), which keys the cached banner,
            // not the row position.
            int codeOffset = ((CountedName) rec).getCount();
            ret = getAdCell(convertView, codeOffset);
        } else {
            RestaurantCell cell;
            if (convertView != null && convertView instanceof RestaurantCell) {
                cell = (RestaurantCell) convertView;
            } else {
                cell = createCell();
            }

            cell.setShouldShowDistance(shouldShowDistance);
            cell.setShouldShowAEContent(shouldShowAEContent);
            // Numbers come from filteredItems: the third open restaurant gets 3, while a closed
            // restaurant, absent from that list, gets 0 (indexOf gives -1, plus 1).
            cell.bindRestaurant(rec, filteredItems.indexOf(rec) + 1);
            ((RestaurantListBaseCell) cell).setPoiNameTextStyle(rec.enabledFlag);

            ret = (View) cell;
        }

        return ret;
    }

    /**
     * Rewrites the given list in place. In flatAds mode a single leading banner is added.
     * Otherwise existing CountedName records are dropped and banners are reinserted by count, so
     * repeated calls do not stack banners.
     */
    public void insertAds(List<ItemRecord> items) {
        if (items != null) {
            if (flatAds) {
                this.addLeadingAd(items);
            } else {
                int poiCount = 0;

                filteredItems = new ArrayList<>();

                List<ItemRecord> adItems = new ArrayList<>();
                for (int i = 0; i < items.size(); ++i) {
                    ItemRecord item = items.get(i);
                    int countBefore = poiCount;
                    // Closed restaurants stay in the displayed list but get no number and don't
                    // advance poiCount; toggle rows advance poiCount without getting a number.
                    if (item instanceof ItemRecord && !(item instanceof CountedName)) {
                        boolean closed = item.flagged;

                        if (item instanceof ClosedRestaurantToggle) {
                            poiCount++;
                        } else if (!closed) {
                            filteredItems.add(item);
                            poiCount++;
                        }
                        adItems.add(item);
                    }
                    // insert a banner after the configured number of restaurants
                    if (adsEnabled && poiCount != countBefore) {
                        // Example with firstAdPosition 4: adding the third counted row makes
                        // poiCount 3, so the banner tagged slot 4 follows it. The poiCount !=
                        // countBefore check stops a second banner after a closed row that leaves
                        // the count at 3.
                        if (poiCount == firstAdPosition - 1 && firstAdPosition >= 0) {
                            if (!(item instanceof CountedName)) {
                                adItems.add(new CountedName(getBannerName(0), firstAdPosition));
                            }
                        } else if (poiCount == secondAdPosition - 1 && secondAdPosition >= 0) {
                            if (!(item instanceof CountedName)) {
                                adItems.add(new CountedName(getBannerName(1), secondAdPosition));
                            }
                        } else if (poiCount == thirdAdPosition - 1 && thirdAdPosition >= 0) {
                            if (!(item instanceof CountedName)) {
                                adItems.add(new CountedName(getBannerName(2), thirdAdPosition));
                            }
                        }
                    }
                }

                // Lists of one or two records never reach the first slot in the loop, so a banner
                // tagged firstAdPosition is appended at the end. The size counts all records,
                // including old banners and closed rows.
                if (adsEnabled && items != null && items.size() > 0 && items.size() < 3) {
                    adItems.add(new CountedName(getBannerName(0), firstAdPosition));
                }

                // Clearing and refilling keeps the caller's list object, so any holder of that
                // reference sees the result.
                items.clear();
                items.addAll(adItems);
            }
        }
    }

    /**
     * Rebuilds the numbering from non-banner, unflagged records and adds one banner at index 0
     * unless one is already there; an empty list is left alone.
     */
    private void addLeadingAd(List<ItemRecord> items) {
        if (items.size() > 0) {
            filteredItems = new ArrayList<>();
            for (ItemRecord item : items) {
                if (!(item instanceof CountedName) && !item.flagged) {
                    filteredItems.add(item);
                }
            }

            if (!(items.get(0) instanceof CountedName)) {
                items.add(0, new CountedName(getBannerName(0), firstAdPosition));
            }
        }
    }

    /**
     * Extends the numbering for records added later. They are appended as given, without the
     * flagged or banner filtering that insertAds and addLeadingAd apply.
     */
    public void appendItems(List<ItemRecord> additionalItems) {
        if (additionalItems != null && filteredItems != null) {
            this.filteredItems.addAll(additionalItems);
        }
    }

    /**
     * Listener bound to one banner and its slot; a successful load flips that slot's flag through
     * setAdLoaded, which refreshes the list.
     */
    class AdLoadCallback extends AdListenerBase {
        private int adPosition;
        private PublisherAdView adView;

        public AdLoadCallback(int pos, PublisherAdView view) {
            adPosition = pos;
            adView = view;
        }

        @Override
        public void onAdLoaded() {
            Log.d("Doubleclick", "onAdLoaded");
            super.onAdLoaded();
            setAdLoaded(adPosition, true);

            if (this.adView instanceof ViewGroup) {
                AdManager.styleWebViews(this.adView);
            }
        }
    }

}
