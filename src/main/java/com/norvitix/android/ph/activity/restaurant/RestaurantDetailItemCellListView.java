/*
 * Restaurant-detail row with a title and a horizontal strip of photo thumbnails.
 * setDetailThumbnails builds the shared displayItems list, adding a String placeholder after the
 * photos when there are enough of them, and installs a fresh PhotoAdapter. The adapter and the
 * item-click handler both read that list. A photo tap opens OverviewImageActivity with the whole
 * photo list. A tap on the placeholder calls the "more" listener. Both kinds of tap send an
 * analytics event when the host is an OverviewViewActivity.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gt.snssharinglibrary.util.StringUtil;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.overview.photo.OverviewImageActivity;
import com.norvitix.android.ph.item.HorizontalListView;
import com.norvitix.android.ph.ui.CustomImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GaManager;
import unnamed.ImageCacheManager;
import unnamed.PhotoItem;

public class RestaurantDetailItemCellListView extends RelativeLayout {

    /**
     * Threshold on the photo count: the placeholder is appended only when at least this many
     * photos are shown.
     */
    private final int maxItems = 7;
    private RelativeLayout clickableLayout;
    private TextView titleView;

    private HorizontalListView photoList;
    /**
     * Holds PhotoItem entries, possibly followed by one String placeholder. It stays null until
     * setDetailThumbnails runs, and the adapter and click handler tell the two kinds of entry
     * apart with instanceof.
     */
    private List<Object> displayItems;

    /**
     * The list passed in by the caller, kept without the placeholder. It is sent to the image
     * viewer so that positions match the photo entries of displayItems.
     */
    private List<PhotoItem> photoThumbnails;

    private OnMoreClickListener moreListener;



    /**
     * Handed to the HorizontalListView so that it can turn drag handling on or off through this
     * callback.
     */
    public static interface ViewPagerDragListener {
        void setViewPagerDragEventEnable(boolean b);
    }

    /**
     * Called when the trailing placeholder cell is tapped.
     */
    public static interface OnMoreClickListener {
        void onMoreClick();
    }

    private ViewPagerDragListener dragListener;
    float offsetX;
    float offsetY;

    /**
     * Can be called at any time after construction. photoList already exists then, so the drag
     * listener is forwarded at once.
     */
    public void setLatestPhotosViewListeners(OnMoreClickListener listener,
                                             ViewPagerDragListener dragListener) {
        this.moreListener = listener;
        this.dragListener = dragListener;
        if (photoList != null) {
            photoList.setOnViewControllListener(dragListener);
        }
    }

    /**
     * Inner class, so it reads the enclosing view's displayItems directly. A later
     * setDetailThumbnails call replaces the list and also installs a new adapter.
     */
    class PhotoAdapter extends BaseAdapter {
        private Context context;

        class ViewHolder {
            CustomImageView thumbnail;
            View moreView;

            private ViewHolder() {
            }
        }

        public PhotoAdapter(Context context) {
            this.context = context;
        }

        /**
         * Returns zero before setDetailThumbnails has created the list.
         */
        @Override
        public int getCount() {
            if (displayItems != null) {
                return displayItems.size();
            }
            return 0;
        }

        /**
         * Returns the position, not the entry; the click handler fetches entries from displayItems
         * itself.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles rows through the ViewHolder in the tag. Both branches set the visibility of
         * both child views, so a recycled photo row can become the placeholder row, and the
         * reverse, without stale state.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            Object o = displayItems.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.restaurant_detail_grid_item_listview_item, null);
                holder.thumbnail = (CustomImageView) convertView.findViewById(R.id.overview_door_icon_img_hlv);
                holder.moreView = convertView.findViewById(R.id.overview_door_icon_view_more);
                // Done only once, when the row is created, because recycled rows keep this
                // setting.
                holder.thumbnail.getRealImage().setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Photo entry: loads its thumbnailUrl, shows the thumbnail and hides the "more" view.
            // Any other entry, which is the String placeholder, shows the "more" view instead.
            if (o instanceof PhotoItem) {
                PhotoItem item = (PhotoItem) o;
                holder.thumbnail.loadImageWithSample(item.thumbnailUrl, true, ImageCacheManager.defaultCount);

                if (holder.thumbnail.getVisibility() != View.VISIBLE) {
                    holder.thumbnail.setVisibility(View.VISIBLE);
                }
                if (holder.moreView.getVisibility() != View.GONE) {
                    holder.moreView.setVisibility(View.GONE);
                }

            } else {
                if (holder.moreView.getVisibility() != View.VISIBLE) {
                    holder.moreView.setVisibility(View.VISIBLE);
                }

                if (holder.thumbnail.getVisibility() != View.GONE) {
                    holder.thumbnail.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }

    ;

    public RestaurantDetailItemCellListView(Context context) {
        super(context);
        initViews();
    }

    public RestaurantDetailItemCellListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RestaurantDetailItemCellListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflates the strip layout into this view and wires a single item-click handler that serves
     * both photo cells and the placeholder cell.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.restaurant_detail_grid_item_listview, this);

        clickableLayout = (RelativeLayout) findViewById(R.id.restaurant_detail_grid_item_hlv);
        titleView = (TextView) findViewById(R.id.restaurant_detail_grid_item_title_hlv);
        photoList = (HorizontalListView) findViewById(R.id.hlv);

        photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {

                // Guards against positions beyond the current list.
                if (position < displayItems.size()) {
                    String extraInfo = null;
                    Object o = displayItems.get(position);
                    if (o instanceof PhotoItem) {
                        Context context = getContext();
                        if (context != null) {
                            // photoList.getCount() is sent both as total_count and, for
                            // OverviewViewActivity hosts, as page.
                            int count = photoList.getCount();
                            Intent intent = new Intent(context, OverviewImageActivity.class);
                            Bundle b = new Bundle();
                            b.putParcelableArrayList("photo_detail", (ArrayList<PhotoItem>) photoThumbnails);
                            b.putInt("pos", position);
                            b.putInt("total_count", count);
                            // The POI, sharing and tag extras are added only when the host is an
                            // OverviewViewActivity. Other hosts get only the photo list, position
                            // and count.
                            if (context instanceof OverviewViewActivity) {
                                OverviewViewActivity ovActivity = (OverviewViewActivity) context;
                                b.putInt("page", count);
                                b.putString("poi_id", ovActivity.getPoiId());
                                b.putString("restaurant_title", ovActivity.getPoiTitle());
                                b.putString("share_info", ovActivity.getShareText());
                                Parcelable temp = ovActivity.getShareContent();
                                b.putParcelable("share_detail", temp);
                                b.putString("restaurant_popular_tag_list", ovActivity.getPopularTagList());
                            }
                            intent.putExtras(b);
                            // The viewer is started only from an Activity context, with request
                            // code 701. For any other context the intent is built but never
                            // started.
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                activity.startActivityForResult(intent, 701);
                            }
                        }
                    } else if (o instanceof String) {
                        if (moreListener != null) {
                            moreListener.onMoreClick();
                        }
                        // One-based position of the tapped cell. With seven photos the placeholder
                        // sits at index 7, which gives "8".
                        extraInfo = (position + 1) + "";
                    }
                    // Tracking runs after either branch. extraInfo remains null for photo taps and
                    // is set only for the placeholder.
                    Context context = getContext();
                    if (context instanceof OverviewViewActivity) {
                        OverviewViewActivity ovActivity = (OverviewViewActivity) context;
                        trackPoiEvent(context, ovActivity.getPoiId(), extraInfo);
                    }
                }
            }

        });

    }

    public void setContent(String title, String description) {
        titleView.setText(title);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickableLayout.setOnClickListener(listener);
    }

    public void setTheme(int itemTheme) {
        switch (itemTheme) {
            case 201: {
                titleView.setTextAppearance(getContext(), R.style.styleOrange15);
                break;
            }

            case 202: {
                titleView.setTextAppearance(getContext(), R.style.styleOrange15);
                break;
            }

            case 203: {
                titleView.setTextAppearance(getContext(), R.style.styleBlue2);
                break;
            }

            case 204: {
                titleView.setTextAppearance(getContext(), R.style.styleGrey24);
                break;
            }
            default: {
                titleView.setTextAppearance(getContext(), R.style.styleOrange15);
                break;
            }
        }
    }

    /**
     * Builds a fresh list on each call. A null argument gives an empty strip and leaves
     * photoThumbnails with its earlier value.
     */
    public void setDetailThumbnails(List<PhotoItem> details) {

        displayItems = new ArrayList<Object>();
        if (details != null) {
            photoThumbnails = details;
            displayItems.addAll(photoThumbnails);
        }
        // a trailing placeholder item shows the "more" cell
        if (displayItems.size() >= maxItems) {
            // With seven photos the list holds eight entries and the placeholder is last; with six
            // photos no placeholder is added.
            Object more = new String("More Object");
            displayItems.add(more);
        }
        // A new adapter is installed on every call, so the strip is rebuilt from the new list.
        photoList.setAdapter(new PhotoAdapter(getContext()));
    }

    /**
     * Only non-empty values become map entries, so a missing POI id or page value leaves that key
     * out of the event.
     */
    private void trackPoiEvent(Context context, String poiId, String extraInfo) {
        HashMap<String, String> extraData = new HashMap<String, String>();
        if (!StringUtil.isStringEmpty(poiId)) {
            extraData.put("POIID", poiId);
        }
        if (!StringUtil.isStringEmpty(extraInfo)) {
            extraData.put("Page", extraInfo);
        }
        GaManager.getInstance().sendEvent(context, "SR2 related", "or.poi.get-latest", extraData);
    }
}
