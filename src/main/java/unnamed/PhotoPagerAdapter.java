/*
 * Supplies ViewPager pages in one of two modes chosen by the constructor: a non-null photoItems
 * list means image pages built on demand, otherwise the views collected in advance are used.
 * getCount and instantiateItem both branch on photoItems. isViewFromObject matches by identity
 * because instantiateItem returns the page view itself as its key.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvitix.android.ph.activity.overview.photo.OverviewDetailImageView;
import com.norvitix.android.ph.activity.restaurant.RestaurantDetailSlidePhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages only the RestaurantDetailSlidePhotoItem entries of the given list. Each of these items is
 * itself the page view. Built with a restaurant's photos instead, it makes one
 * OverviewDetailImageView per photo when the pager asks for it and follows the list as it grows.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * Filled once at construction, so items added to the source list later are not paged. For
     * example, [header, photoA, text, photoB] gives 2 pages, and position 1 is photoB.
     */
    private List<RestaurantDetailSlidePhotoItem> photos = new ArrayList<RestaurantDetailSlidePhotoItem>();

    private List<Object> items;

    private Context context;
    private String poiId;
    private List<PhotoItem> photoItems;

    /**
     * The context is not stored here, so it stays null in this mode; only the photo-item mode uses
     * it.
     */
    public PhotoPagerAdapter(Context context, List<Object> pagerItems) {

        items = pagerItems;
        collectPhotos();
    }

    public PhotoPagerAdapter(Context context, String poiId, List<PhotoItem> photoItems) {
        this.context = context;
        this.poiId = poiId;
        this.photoItems = photoItems;
    }

    private void collectPhotos() {
        for (Object item : items) {
            if (item instanceof RestaurantDetailSlidePhotoItem) {
                photos.add((RestaurantDetailSlidePhotoItem) item);
            }
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Removes the view that instantiateItem added for this position.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        return photoItems != null ? photoItems.size() : photos.size();
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {

    }

    @Override
    public Object instantiateItem(View container, int position) {
        if (photoItems != null) {
            OverviewDetailImageView page = new OverviewDetailImageView(context);
            page.setPhotoDetail(poiId, photoItems, position);
            ((ViewPager) container).addView(page, 0);
            return page;
        }
        ((ViewPager) container).addView(photos.get(position), 0);
        return photos.get(position);
    }
}
