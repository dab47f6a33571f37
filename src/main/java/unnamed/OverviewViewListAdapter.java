/*
 * Feeds a sticky-header list for one place's overview screen. Rows 0 and 1 are the door-photo and
 * face/name views, and every later row depends on currentTab: info, review or photo. A
 * tab-selection view is the sticky header above row 2 and beyond, and its button callbacks switch
 * currentTab. Reviews are fetched page by page: setPoiId clears the list and sets loadMorePending,
 * the progress row starts the first request, and the response handler appends results and updates
 * the page counters. Ad banners are cached per tab key and only shown as a row after their load
 * callback marks them loaded; each change ends in notifyDataSetChanged so getCount and getView
 * re-derive the rows.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.gt.snssharinglibrary.util.StringUtil;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.overview.OverviewDoorPhotoView;
import com.norvitix.android.ph.activity.overview.OverviewFaceNameView;
import com.norvitix.android.ph.activity.overview.OverviewInfoGridView;
import com.norvitix.android.ph.activity.overview.OverviewPhotoGridView;
import com.norvitix.android.ph.activity.overview.OverviewReviewCell;
import com.norvitix.android.ph.activity.overview.OverviewTabSelectionView;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.overview.review.OverviewReviewActivity;
import com.norvitix.android.ph.activity.restaurant.RestaurantDetailItemCellListView;
import com.norvitix.android.ph.item.LoadingCell;
import com.norvitix.android.ph.item.ORProgressBar;
import com.norvitix.android.ph.ui.StickyScrollNotifyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single adapter that also acts as listener for the tab bar, the photo grid, list scrolling and
 * review responses, so all of those events end up changing this adapter's fields.
 */
public class OverviewViewListAdapter
    extends BaseAdapter
    implements SectionIndexer,
               StickyListHeadersAdapter,
               OverviewPhotoGridView.LoadListener,
               OverviewTabSelectionView.OnSelectionChangedListener,
               StickyScrollNotifyListView.ScrollListener,
               RestaurantDetailView,
               ResultListener
{
    private static final String TAG = "OverviewViewListAdapter";
    private OverviewDoorPhotoView doorPhotoView;
    private OverviewFaceNameView faceNameView;
    private OverviewTabSelectionView stickyTabView;
    private OverviewTabSelectionView headerTabView;
    private OverviewPhotoGridView photoGridView;
    private OverviewInfoGridView infoGridView;
    /**
     * Drives getCount, getItem, getView and getItemId; it changes only through onSelectionChanged
     * and reset.
     */
    public TabType currentTab = TabType.info;
    private String pendingPoiId = null;
    private Context context;
    private String poiId;
    private ItemDetail restaurantDetail;
    /**
     * Static, so the most recent banner wrapper outlives this adapter instance;
     * getDoubleclickBanner replaces it each time it builds a banner row.
     */
    private static LinearLayout doubleclickLayout;
    private static TabType lastSelectedTab;
    private static final String INFO_KEY = "info";
    private static final String REVIEW_KEY = "review";
    private static String savedTag;
    private SelectionListener selectionListener;
    private float headerHeight;
    protected int currentPage = 1;
    protected List<Review> reviews = new ArrayList<Review>();
    /**
     * Shared by the review paging and the photo grid's load callbacks; while true, tryLoadReviews
     * and loadMoreReviews return without sending a request.
     */
    public boolean loadingMore = false;
    protected int startNum = 1;
    protected int endNum = 0;
    protected int cachedIndex = 0;
    private boolean showInfoRow = true;
    private boolean enterFromAE = false;
    private String tmpTitle = null;
    /**
     * Set once a response brings fewer than 20 reviews or none; it stops further review requests
     * and turns the last row into a dummy cell.
     */
    private boolean reviewsExhausted = false;
    /**
     * Cleared by onLoadEmpty; while false, the photo tab keeps its extra loading row out of the
     * count.
     */
    protected boolean photoReady = true;
    private boolean needsRefresh = true;
    /**
     * Non-null while a review request is in flight; the paging guards read it to avoid a second
     * concurrent request.
     */
    protected ApiTask loadTask;
    private boolean doubleclickEnabled = false;
    /**
     * One ad view per tab key, created on first use and reused afterwards so an ad is not
     * requested again on every getView.
     */
    private Map<String,PublisherAdView> bannerViews=new HashMap<String,PublisherAdView>();
    /**
     * Per tab key, false from creation until DoubleclickAdListener reports a load;
     * getDoubleclickBanner shows the banner only when this is true.
     */
    private Map<String,Boolean> bannerLoaded=new HashMap();
    /**
     * Recomputed on every getCount call; true when the review tab has more than five rows and one
     * extra trailing row was added.
     */
    private boolean hasLoadMoreRow = false;
    public View currentRowView;
    /**
     * Row count from the last getCount call; getItem and getView compare positions against
     * rowCount - 1 to find the trailing row.
     */
    private int rowCount = -1;
    /**
     * True from a poi id change until a review response or success callback arrives; while true,
     * the review tab gets one extra row for the progress view.
     */
    public boolean loadMorePending = false;
    /**
     * Notified alongside this adapter after tab changes and review responses; it must be set
     * before either happens, because both dereference it.
     */
    public OverviewViewActivity.OverviewPagerAdapter listAdapter;
    private ArrayList<ItemRecord> restaurantRecords;
    private RestaurantDetailItemCellListView.OnMoreClickListener latestPhotosCallback;
    private RestaurantDetailItemCellListView.ViewPagerDragListener latestPhotosListener;
    private int lastPosition = -1;

    public OverviewViewListAdapter(Context context) {
        super();
        this.context = context;
    }

   	/**
   	 * Toggling banners changes which view rows 2 returns, so the list is refreshed at once.
   	 */
   	public void enableDoubleclick() {
        doubleclickEnabled = true;
        notifyDataSetChanged();
    }
    public void disableDoubleclick() {
        doubleclickEnabled = false;
        notifyDataSetChanged();
    }

    /**
     * Called from the ad listener; the refresh makes getView rebuild the banner row now that the
     * ad has content.
     */
    public void setBannerLoaded(String bannerTag,boolean isLoaded) {
        bannerLoaded.put(bannerTag,isLoaded);
    	notifyDataSetChanged();
    }

    /**
     * Marker returned by getItem for the trailing row of an exhausted review list, so that row has
     * a non-null item.
     */
    public class PlaceholderItem {}

    /**
     * Refreshes only on a real change; the flag is passed to AdManager only when a tab's banner is
     * first created, so banners already cached keep their old setting.
     */
    public void setEnterFromAE(boolean enterFromAE) {
        boolean needsUpdate = (this.enterFromAE != enterFromAE);
        this.enterFromAE = enterFromAE;

        if (needsUpdate) {
            Log.d(TAG, "setEnterFromAE()");
            notifyAdapterChanged();
        }
    }
    /**
     * The row count depends on the tab. Rows 0 and 1 are always counted, and the review tab adds
     * one row per review plus optional rows. For example, on the review tab with the info row,
     * three reviews, not exhausted and nothing pending, the count is 2 + 3 = 5, then 6, then 7,
     * and since 7 > 5 a trailing row makes 8.
     */
    @Override
    public int getCount() {
        Log.d(TAG, "getCount()");
        int count = 2;
        // Cleared first because only the review branch can set it again; the info and photo tabs
        // never have a trailing row.
        hasLoadMoreRow = false;
        switch(currentTab) {
            case info:
                count = showInfoRow ? 4 : 3;
                break;
            case photo:
                // The photo tab has four rows only while the grid is ready and loading, adding the
                // loading row at position 3; otherwise it has three.
                count = (photoReady == false || loadingMore == false) ? 3 : 4;
                break;
            case review:
                count = 2 + reviews.size();
                if (showInfoRow) {
                     count++;
                }
                if (reviewsExhausted == false) {
                    count++;
                }
                if (loadMorePending) {
                    count ++;
                }
                // The extra trailing row appears only when the list is longer than five rows;
                // getView shows it as a dummy cell once reviews are exhausted.
                if (count > 5) {
                    count ++;
                    hasLoadMoreRow = true;
                }
        }

        rowCount = count;
        Log.d(TAG, "rowCount :" + count);
        return count;
    }

    /**
     * Mirrors getView's row mapping but returns the view objects or the Review itself. On the
     * review tab, the position is shifted down for the pending and info rows before it indexes
     * reviews, and an unmatched position ends in null.
     */
    @Override
    public Object getItem(int position ) {
        switch(position) {
            case 0: return doorPhotoView;
            case 1: return faceNameView;
            default:
            {
                switch(currentTab) {
                case info:
                    if (showInfoRow && position == 2) {
                        return getDoubleclickBanner(null,position);
                    }
                    return infoGridView;
                case review:
                    int fixPosition = position - 2;
                    if (loadMorePending) {
                        // getCount also recomputes rowCount and hasLoadMoreRow, which the
                        // trailing-row test a few lines below reads.
                        if (getCount() - 1 == fixPosition) {
                            return getProgressView(null);
                        }
                        else {
                            fixPosition -= 1;
                        }
                    }
                    if (showInfoRow) {
                        if (fixPosition == 0) {
                            return getDoubleclickBanner(null,position);
                        } else {
                            fixPosition -= 1;
                        }
                    }
                    // The trailing row of an exhausted, long review list has no review behind it,
                    // so it gets a placeholder item instead of an index into reviews.
                    if (hasLoadMoreRow && (position == rowCount - 1)
                        && reviewsExhausted == true) {
                        return new PlaceholderItem();
                    } else  if (fixPosition < reviews.size()) {
                            return reviews.get(fixPosition);
                    }
                    break;
                case photo:
                    return photoGridView;
                }
            }

        }
        Log.d("Doubleclick", "getItem return null");
        return null;
    }

    /**
     * Loads the door photo at once when both an id and the view exist; otherwise the id, null
     * included, is kept in pendingPoiId.
     */
    public void setTitleOnDoorPhoto(String id) {
        if (id != null && doorPhotoView!=null) {
        	doorPhotoView.loadDoorPhoto(id);
        } else {
            pendingPoiId = id;
        }
    }

    public boolean isPhotoGridLoading() {
        if (currentTab == TabType.photo) {
            return photoGridView == null ? false : photoGridView.loading;
        }
        return false;
    }

    /**
     * Hands the scroll-driven load request to whichever tab can page: the photo grid loads its own
     * data, and reviews go through loadMoreReviews and its guards.
     */
    public void loadMoreIfNeeded() {
        if (currentTab == TabType.photo && photoGridView != null) {
            photoGridView.loadMoreIfNeeded();
        }
        if (currentTab == TabType.review) {
        	Log.d("!!!!!!!","load more triggered from adapter");
        	loadMoreReviews();
        }
    }

    /**
     * Rows 0 and 1 use their position as id, and every row from 2 on shares one fixed id for the
     * current tab: 4 for info, 5 for photo, 6 for review.
     */
    @Override
    public long getItemId(int position) {
        switch(position) {
            case 0: return position;
            case 1: return position;
        }

        long id = 0;
        switch(currentTab) {
            case info:
                id = 4;
                break;
            case photo:
                id = 5;
                break;
            case review:
                id = 6;
                break;
            default:
                id = 7;
        }

        return id;
    }

    /**
     * Prepares the shared door-photo view the same way getDoorPhotoCell does, but returns a new
     * empty full-width view instead of the door-photo view itself.
     */
    public View getDoorPhotoHeader() {
        if (doorPhotoView == null) {
            doorPhotoView = new OverviewDoorPhotoView(context);
        }
        doorPhotoView.setPoiId(poiId);
        doorPhotoView.setRestaurantDetail(restaurantDetail);
        LogUtils.logDebug("setBlurDoorImage " + OverviewViewActivity.doorPhotoBitmap);
        // The bitmap waiting in OverviewViewActivity is used only when its code matches this
        // adapter's poiId; both statics are then cleared, so the blurred image is applied once.
        if(OverviewViewActivity.doorPhotoBitmap != null) {
            Bitmap b=OverviewViewActivity.doorPhotoBitmap;
            if (OverviewViewActivity.doorPhotoCode != null && OverviewViewActivity.doorPhotoCode.equals(poiId)) {
                OverviewViewActivity.doorPhotoBitmap = null;
                OverviewViewActivity.doorPhotoCode = null;
                doorPhotoView.setBlurDoorImage(b);
            }
        } else {
            if (doorPhotoView.hasDetail() == false) {
                setTitleOnDoorPhoto(null);
            }
        }
        // A fresh view on every call, with list layout params so it can sit in an AbsListView.
        View doorPhoto = new View(context);
        doorPhoto.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return doorPhoto;
    }

    /**
     * Creates the door-photo view on first use and refreshes its id and detail on every call;
     * getView returns this same instance for row 0 each time.
     */
    public View getDoorPhotoCell() {
        if (doorPhotoView == null) {
            doorPhotoView = new OverviewDoorPhotoView(context);
        }
        doorPhotoView.setPoiId(poiId);
        doorPhotoView.setRestaurantDetail(restaurantDetail);
        LogUtils.logDebug("setBlurDoorImage " + OverviewViewActivity.doorPhotoBitmap);
        if(OverviewViewActivity.doorPhotoBitmap != null) {
            Bitmap b=OverviewViewActivity.doorPhotoBitmap;
            if (OverviewViewActivity.doorPhotoCode != null && OverviewViewActivity.doorPhotoCode.equals(poiId)) {
                OverviewViewActivity.doorPhotoBitmap = null;
                OverviewViewActivity.doorPhotoCode = null;
                doorPhotoView.setBlurDoorImage(b);
            }
        } else {
            if (doorPhotoView.hasDetail() == false) {
                setTitleOnDoorPhoto(null);
            }
        }
        return doorPhotoView;
    }

    /**
     * Returns a zero-size view for rows that show nothing. A recycled view is reused only if it
     * carries the 12345 tag set here, so other cell types are never reused as blanks.
     */
    private View getEmptyView(View possibleView) {
        View emptyView = possibleView;
        if (possibleView == null ||
            possibleView.getTag() == null ||
            !possibleView.getTag().equals(12345)) {
            emptyView = null;
        }
        if (emptyView == null) {
            emptyView = new View(context);
            emptyView.setTag(12345);
        }
        Log.d(TAG, "getEmptyView: " + emptyView.getClass().getName());
        // Layout params are reset on every call, so a reused view is also forced back to 0 by 0.
        emptyView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        return emptyView;
    }

    /**
     * Builds or reuses a screen-high container with a centered progress bar. A recycled view
     * qualifies only if it is a RelativeLayout with the 777 tag.
     */
    private View getProgressView(View possibleView) {
        RelativeLayout containerView = (possibleView == null || possibleView.getTag() == null || !possibleView.getTag().equals(777) || !(possibleView instanceof RelativeLayout)) ? null : (RelativeLayout) possibleView;
        if (containerView == null) {
            containerView = new RelativeLayout(context);
            containerView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getScreenHeight(context)));
            ORProgressBar progressBar = new ORProgressBar(context);
            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lparams.setMargins(0, (int)context.getResources().getDimension(R.dimen.dip_10), 0, 0);
            progressBar.setLayoutParams(lparams);
            containerView.addView(progressBar);
            containerView.setTag(777);
           // The first review request is sent only when a new progress container is built; a
           // recycled one does not request again, and tryLoadReviews has its own duplicate guards.
           tryLoadReviews();
        }
        return containerView;
    }

    /**
     * Inflates the dummy-cell layout unless the recycled view already carries the 999 tag; the
     * cast requires that layout's root to be a RelativeLayout.
     */
    private View getDummyCell(View possibleCell) {
        View dummyCell = null;
        if (possibleCell != null && possibleCell.getTag() != null && possibleCell.getTag().equals(999)) {
            dummyCell = possibleCell;
        }
        if (dummyCell == null) {
            dummyCell =(RelativeLayout) ((Activity)context).getLayoutInflater().inflate(R.layout.overview_view_list_dummy_cell,null);
            dummyCell.setTag(999);
        }
        return dummyCell;
    }

    /**
     * On the review tab this builds, on every call without reuse, an icon with two yellow text
     * lines; on any other tab it returns the zero-size view.
     */
    private View getNoResultView(View possibleCell) {
        Log.d(TAG, "getNoResultView");
        View view;
        if (currentTab.equals(TabType.review)) {
            LinearLayout layout = new LinearLayout(context);
            view = layout;
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.setOrientation(LinearLayout.VERTICAL);
            // The height is screen height minus 110 times densityDpi / 160, using integer
            // division; for example, 480 dpi gives 3, so 330 pixels are subtracted, while 420 dpi
            // gives 2.
            layout.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getScreenHeight(context) - (110 * (ScreenUtils.getDensityDpi(context) / 160))));

            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.icon_no_img_sr2_photo_off);
            LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageViewLayoutParams.setMargins(0, (int)context.getResources().getDimension(R.dimen.dip_20), 0, 0);
            imageView.setLayoutParams(imageViewLayoutParams);
            layout.addView(imageView);

            TextView textView1 = new TextView(context, null, R.style.styleYellow11);
            LinearLayout.LayoutParams textView1LayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView1LayoutParams.setMargins(0, 20 * (ScreenUtils.getDensityDpi(context) / 160), 0, 0);
            textView1.setText(R.string.result_no_review_result_title);
            textView1.setTextAppearance(context, R.style.styleYellow11);
            textView1.setLayoutParams(textView1LayoutParams);
            textView1.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.addView(textView1);

            TextView textView2 = new TextView(context, null, R.style.styleYellow12);
            textView2.setText(R.string.result_no_review_result);
            textView2.setTextAppearance(context, R.style.styleYellow12);
            // imageLayoutParams is never given to the image, which uses imageViewLayoutParams; it
            // serves here as the second text line's params, with a top margin of 5 times the same
            // density factor.
            imageLayoutParams.setMargins(0, 5 * (ScreenUtils.getDensityDpi(context) / 160), 0, 0);
            textView2.setLayoutParams(imageLayoutParams);
            layout.addView(textView2);
        } else {
            view = this.getEmptyView(possibleCell);
        }
        return view;
    }

    /**
     * Returns the zero-size view when there is no tab or no detail, or when the current tab's
     * warranty field is "0": warrantyLang1 for reviews, warrantyLang2 for photos. Otherwise it
     * returns a LoadingCell, reusing the recycled one if possible.
     */
    private View getLoadingView2(View possibleView){
        Log.d(TAG, "getLoadingView()");
        if (currentTab == null) {
            return this.getEmptyView(possibleView);
        }
        if (restaurantDetail == null) {
            return this.getEmptyView(possibleView);
        }

        // && binds tighter than ||, so this is (review tab and warrantyLang1 is "0") or (photo tab
        // and warrantyLang2 is "0"); a null field on the tested side would throw here.
        boolean isOutRange = currentTab.equals(TabType.review) && restaurantDetail.warrantyLang1.equals("0")
                || currentTab.equals(TabType.photo) && restaurantDetail.warrantyLang2.equals("0");
        if (isOutRange) {
            return this.getEmptyView(possibleView);
        } else {
            Log.d(TAG, "getLoadingView");
            LoadingCell cell = null;
            if (possibleView instanceof LoadingCell) {
                cell = (LoadingCell)possibleView;
            }
            if (cell == null) {
                cell = new LoadingCell(context);
            }
            return cell;
        }
    }

   /**
    * Returns the cached ad view for a tab key, or creates, registers, marks unloaded and starts
    * loading a new one.
    */
   private PublisherAdView getBannerView(String bannerTag) {
	 	PublisherAdView bannerView=bannerViews.get(bannerTag);
	 	if(bannerView==null) {
	 		 bannerView =AdManager.createInfoBanner(context,currentTab, enterFromAE);
	 		 bannerViews.put(bannerTag, bannerView);
	 		 // A new banner starts as not loaded; only DoubleclickAdListener.onAdLoaded turns this
	 		 // to true and lets the banner row appear.
	 		 bannerLoaded.put(bannerTag, false);
	 		 bannerView.setAdListener(new DoubleclickAdListener(bannerTag,bannerView));
	            PublisherAdRequest adRequest = AdManager.createAdRequest((SearchConditionObject) null);
                bannerView.loadAd(adRequest);

	            Log.d("Doubleclick","load double click banner");
	 	}
	 	else {
	 		// An Android view can have only one parent, so a cached banner still inside an earlier
	 		// LinearLayout wrapper is removed from it before a new wrapper adds it.
	 		ViewParent parent=bannerView.getParent();
	 		if(parent!=null) {
	 			if(parent instanceof LinearLayout) {
	 				((LinearLayout) parent).removeAllViews();
	 				Log.d("Doubleclick","removeAllViews");
	 			}
	 		}
	 	}
	 	return bannerView;
 }


	/**
	 * Ties one ad view's load event back to its tab key, so the adapter knows which banner can now
	 * be shown.
	 */
	class DoubleclickAdListener extends AdListenerBase {
		 private String bannerKey;
		 private PublisherAdView bannerView;
		 public DoubleclickAdListener(String bannerKey,PublisherAdView bannerView) {
			 this.bannerKey=bannerKey;
			 this.bannerView=bannerView;
		 }
		 @Override
		 public void onAdLoaded() {
Log.d("Doubleclick", "onAdLoaded");
			 super.onAdLoaded();
			 // Marks the banner loaded and refreshes the list, which leads getDoubleclickBanner to
			 // wrap and show it.
			 setBannerLoaded(bannerKey,true);
			 if(bannerView instanceof ViewGroup) {
				AdManager.styleWebViews(bannerView);
			 }
		 }
	 }

	/**
	 * Maps info and review to their banner keys; the photo tab, or any other value, gets the empty
	 * string, which means no banner.
	 */
	private String getTabKey(TabType tabType) {
		String bannerTag = "";
		if(tabType==TabType.info) {
			bannerTag =  INFO_KEY;
		}
		else if(tabType==TabType.review) {
			bannerTag =  REVIEW_KEY;
		}
		return bannerTag;

	}

	/**
	 * Decides what row 2 shows on the info and review tabs. It returns the zero-size view when
	 * banners are disabled, when the tab's banner has not loaded, or when the detail has a photo.
	 * Otherwise it returns a new LinearLayout holding the cached banner.
	 */
	private View getDoubleclickBanner(View convertView,int position) {
		if(doubleclickEnabled == false) {
			return getEmptyView(convertView);
		}
		PublisherAdView bannerView;
			if(getTabKey(currentTab)=="") {
				 bannerView =null;
			 }
			 else {
				bannerView = getBannerView(getTabKey(currentTab));
			 }

		if (bannerLoaded.get(getTabKey(currentTab))) {
			// Even with a loaded banner, a detail whose photo is set gets the blank row instead of
			// the ad.
			if (restaurantDetail != null && restaurantDetail.photo != null) {
				return getEmptyView(convertView);
			}
				// A new wrapper is built on every call; getBannerView has already detached the
				// banner from any earlier wrapper, so adding it here is allowed.
				View v = doubleclickLayout = new LinearLayout(context);
				doubleclickLayout.setTag("Doubleclick");
				
				if(null !=bannerView) {
					AbsListView.LayoutParams params = new AbsListView.LayoutParams(
							AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
							doubleclickLayout.setLayoutParams(params);
							doubleclickLayout.setGravity(Gravity.CENTER);
					doubleclickLayout.addView(bannerView);
					Log.d("Doubleclick","getDoubleclickBanner banner: "+bannerView.getHeight());
				}

				
				Log.d("Doubleclick","getDoubleclickBanner finish: "+position);
				return v;
			
		}
		else {
			return getEmptyView(convertView);
		}
	}

    /**
     * Creates the face/name view on first use and pushes the current title, detail and poi id into
     * it on every call.
     */
    public View getFaceNameHeader() {
        if (faceNameView == null) {
            faceNameView = new OverviewFaceNameView(context);
        }
        faceNameView.setTmpTitle(tmpTitle);
        faceNameView.setRestaurantDetail(restaurantDetail);
        faceNameView.setPoiId(poiId);
        return faceNameView;
    }

    /**
     * The more-photos callback and drag listener are attached only when the view is first created;
     * later changes to latestPhotosListener do not reach an existing grid.
     */
    private View getInfoGridView() {
        if (infoGridView == null) {
            infoGridView = new OverviewInfoGridView(context);
            infoGridView.setLatestPhotosViewListeners(getLatestPhotosCallback(), latestPhotosListener);

        }
        infoGridView.setRestaurantDetail(restaurantDetail);
        infoGridView.setPoiId(poiId);

        return infoGridView;
    }

    /**
     * Creates the photo grid on first use, sizes it and schedules a first load; every call then
     * rebinds detail, id, tab view and load listener.
     */
    public View getPhotoGridView() {
        if (photoGridView == null) {
            photoGridView = new OverviewPhotoGridView(context);

            // A fixed 25 dp, rounded up, is subtracted as the status bar; stickyTabView is
            // dereferenced just after, so getHeaderView must have run before the photo tab is
            // first shown.
            final int convertPixelsToDp = (int) Math.ceil(25 * context.getResources().getDisplayMetrics().density);
            final int headerHeight = (int)context.getResources().getDimension(R.dimen.header_height);
            final int tabBtnHeight = stickyTabView.getHeight();

            Log.d(TAG, String.format("statusBarHeight: %s, headerHeight: %s, tabBtnHeight: %s",
                    convertPixelsToDp, headerHeight, tabBtnHeight));

            // Minimum height is the screen minus status bar, header and tab bar; for example, 1920
            // - 50 - 112 - 96 = 1662 pixels at density 2.
            photoGridView.setMinHeight(
                    (ScreenUtils.getScreenHeight(context))
                            - convertPixelsToDp
                            - headerHeight
                            - tabBtnHeight);
            // The first load runs 200 ms later, not inside getView, and only when the grid is
            // first created.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OverviewViewListAdapter.this.photoGridView.loadMoreIfEmpty();
                }
            },200);
        }
        photoGridView.setRestaurantDetail(restaurantDetail);
        photoGridView.setPoiId(poiId);
        // The grid gets the current header tab view, which getHeaderView replaces whenever it
        // builds a new one.
        photoGridView.setOverviewTabSelectionView(headerTabView);
        photoGridView.loadListener = this;
        return photoGridView;
    }

    /**
     * Maps a list position to a review index by skipping rows 0, 1 and the info row. The index
     * equal to reviews.size() becomes the loading row, in-range indexes bind a review cell, and
     * anything else is blank. For example, with the info row and 3 reviews, position 6 gives index
     * 3, the loading row.
     */
    private View getReviewCell(int position, View convertView) {
        Log.d(TAG, "getReviewCell:" + position + "/" + reviews.size());
        int reviewIndex = position - 2;
        if(showInfoRow) {
        	reviewIndex--;
        }
        OverviewReviewCell cell = null;
        View view = null;
        // The trailing row of an exhausted, long list is checked first, so it becomes a dummy cell
        // instead of being treated as a review index.
        if (hasLoadMoreRow
                && position == rowCount-1
                && reviewsExhausted == true) {
            view =  getDummyCell(convertView);
        } else if (reviewIndex >= 0 && reviewIndex <= reviews.size()) {
            // One past the last review is the loading row, which getLoadingView2 hides when
            // warrantyLang1 is "0".
            if (reviewIndex == reviews.size()) {
                view = getLoadingView2(convertView);
            } else {
                if (convertView instanceof OverviewReviewCell) {
                        cell = (OverviewReviewCell)convertView;
                        view = cell;
                }
                if (cell == null) {
                     cell = new OverviewReviewCell(context);
                     view = cell;
                }
                cell.bindReview(reviews.get(reviewIndex), true);
            }
        } else {
            view = this.getEmptyView(convertView);
        }
        return view;
    }
    /**
     * Opens the review detail screen for a clicked row, passing the whole review list, the clicked
     * index and the paging counters, and logs an analytics event.
     */
    private void openReviewCell(int position) {
        if (restaurantDetail != null) {
            Log.d(TAG, "openReviewCell:" + position + "/" + reviews.size());
            // The index always skips two fixed rows and one more row, regardless of showInfoRow or
            // loadMorePending; position 5 maps to review index 2.
            int reviewIndex = position - 2 - 1;
            Log.d(TAG, "openReviewCell:" + reviewIndex + "/" + reviews.size());
            if ((reviewIndex) >= 0 && reviewIndex <= reviews.size() ) {
                HashMap<String, String> customParameters = new HashMap<String, String>();
                customParameters.put("POIID", poiId);
                GaManager.getInstance().sendEvent(context, "SR2 related", "or.poi.review.details", customParameters);

                Intent intent = new Intent(context, OverviewReviewActivity.class);
                Bundle bundle = new Bundle();
                // The cast requires reviews to be an ArrayList at runtime; updateAdapterParams2
                // can replace it with any List.
                bundle.putParcelableArrayList("review_detail", (ArrayList<? extends Parcelable>) reviews);

                if (context instanceof OverviewViewActivity) {
                    OverviewViewActivity activity = (OverviewViewActivity)context;
                    bundle.putString("poi_id", activity.getPoiId());
                    bundle.putString("restaurant_title", activity.getPoiTitle());
                    bundle.putString("share_info", activity.getShareText());
                    bundle.putParcelable("share_detail", activity.getShareContent());
                    bundle.putString("restaurant_popular_tag_list", activity.getPopularTagList());
                    bundle.putInt("startNum", startNum);
                    bundle.putInt("endNum", endNum);
                    bundle.putInt("currentpage", currentPage);
                    bundle.putString("title", activity.getPoiTitle());
                }
                bundle.putInt("pos", reviewIndex);
                intent.putExtras(bundle);
                // From OverviewViewActivity the screen is started for a result with request code
                // 142, so the result returns to that activity; other contexts just start it.
                if (context instanceof OverviewViewActivity) {
                    ((OverviewViewActivity)context).startActivityForResult(intent, 142);
                }
                else {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Starts writing a review when logged in, or asks for login with a pending write-review
     * action; a context that is not AndroidProjectFrameworkActivity does nothing.
     */
    private void openWriteReview(int position) {
        Log.d(TAG, "openWriteReviewPage");
        if (context instanceof AndroidProjectFrameworkActivity) {
            AndroidProjectFrameworkActivity activity =
                    (AndroidProjectFrameworkActivity)context;
            if (DataManager.isLoggedIn()) {
                activity.startWriteReview();
            } else {
                activity.requestLogin(AndroidProjectFrameworkActivity.PendingAction.DragUpMenu_WriteReview);
            }
        }
    }

    /**
     * Rows 0 and 1 are the shared door-photo and face/name views. Later rows go through the tab
     * cases without breaks: rows the info case does not handle fall into the photo case, and photo
     * rows other than 2 and 3 fall into the review case.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch(position) {
            case 0: {
                return getDoorPhotoCell();
            }
            case 1: {
                return getFaceNameHeader();
            }
            default:{
                break;
            }
        }

        switch (currentTab) {
            case info: {
                if (showInfoRow) {
                    if (position == 2) {
                        return getDoubleclickBanner(convertView,position);
                    } else if(position == 3) {
                        Log.d("Doubleclick","getInfo: "+position);
						currentRowView=getInfoGridView();
                        return currentRowView;
                    }
                }
                else {
                    if (position == 2) {
                        Log.d("Doubleclick","getInfo: "+position);
						currentRowView=getInfoGridView();
						return currentRowView;
                    }
                }
                // other rows fall through to the photo and review handling
            }
            // On the info tab with the info row, position 2 was already handled above, so only
            // later positions reach this photo handling.
            case photo: {
                if (hasLoadMoreRow
                        && position == rowCount-1
                        && reviewsExhausted == true) {
                    return getDummyCell(convertView);
                }
                if (position == 2) {
                    return getPhotoGridView();
                } else if (position == 3) {
                    return getLoadingView2(convertView);
                }
            }
            case review: {
                Log.d(TAG, "getView Review");

                // The last row is the progress view while the first review page is pending;
                // earlier rows are shifted down by one before the checks below.
                if (loadMorePending) {
                    if (getCount() -1 == position) {
                        return getProgressView(convertView);
                    }
                    position -= 1;
                }

                // When the detail's warrantyLang1 parses to 0, row 2 becomes the no-result view,
                // and this check comes before the banner check.
                int coditionIndex = 2;
                if (restaurantDetail != null
                        && PreferenceParser.parseIntOrDefault(restaurantDetail.warrantyLang1, -1) == 0
                        && coditionIndex == position) {
                    return getNoResultView(convertView);
                }
                if (showInfoRow) {
                    if (position == coditionIndex) {
                        return getDoubleclickBanner(convertView,position);
                    }
                }
                if (hasLoadMoreRow
                        && position == rowCount-1
                        && reviewsExhausted == true) {
                    return getDummyCell(convertView);
                }
                else {
                    return getReviewCell(position, convertView);
                }
            }
        }
        return getEmptyView(convertView);
    }


    /**
     * Rows 0 and 1 have header id 0 and get a zero-size header. Later rows get the tab-selection
     * view, reused when recycled and updated with the current detail, id, tab and theme.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Log.d(TAG, "getHeaderView:"+ position+convertView);
        if (position < 2) {
            return getEmptyView(convertView);
        }

        LogUtils.logDebug("getHeaderView " + position);
        headerTabView = null;
        if (convertView instanceof OverviewTabSelectionView) {
            headerTabView = (OverviewTabSelectionView)convertView;
        }
        if (headerTabView == null) {
            headerTabView = new OverviewTabSelectionView(context);
            headerTabView.setOnSelectionChangedListener(this);
            headerHeight = headerTabView.getMeasuredHeight();
            Log.d(TAG,"sam header position = "+position);
        }
        
        headerTabView.setRestaurantDetail(restaurantDetail);
        headerTabView.setPoiId(poiId);
        headerTabView.setSelection(currentTab);
        if(restaurantDetail != null) {
        	if(restaurantDetail.photo != null) {
        		headerTabView.setTheme(restaurantDetail.photo.getScore());
        	}
        	else {
        		headerTabView.showDefaultTheme();
        	}
        }
        // The same instance is kept as stickyTabView, which getPhotoGridView reads for its height
        // and reset uses to restore the info tab.
        stickyTabView = headerTabView;
        return headerTabView;
    }

    /**
     * Combined height of the two top rows, or 0 while either view is missing.
     */
    public int getHeaderOffset() {
        return doorPhotoView==null||faceNameView==null?0:doorPhotoView.getHeight() + faceNameView.getHeight();
    }

    /**
     * Two header groups: rows 0 and 1 have no sticky header, and every later row shares the tab
     * bar.
     */
    @Override
    public long getHeaderId(int position) {
        return position < 2 ? 0 : 1;
    }

    /**
     * Matches the two groups of getHeaderId: section 0 starts at row 0, and section 1 or higher
     * starts at row 2.
     */
    @Override
    public int getPositionForSection(int section) {
        return section >= 1 ? 2 : 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return position >= 2 ? 1 : 0;
    }

    /**
     * Two sections to match getSectionForPosition's 0 and 1.
     */
    @Override
    public Object[] getSections() {
        // return sections
        return new Object[]{null, null};
    }

    /**
     * A detail whose warrantyLang1 is "0" also cancels the pending progress row, since the review
     * tab then shows the no-result view instead.
     */
    @Override
    public void setRestaurantDetail(ItemDetail detail) {
        restaurantDetail = detail;
        if (restaurantDetail != null
                && StringUtil.isStringEmpty(restaurantDetail.warrantyLang1) == false
                && restaurantDetail.warrantyLang1.equals("0")) {
            loadMorePending = false;
        }

        notifyAdapterChanged();
    }

    /**
     * Resets reviews only when the id really changes: null to "A", "A" to null and "A" to "B" do,
     * while null to null and "A" to "A" do not. After a reset the progress row is shown and sends
     * the first request when it is built.
     */
    @Override
    public void setPoiId(String id) {
        boolean needsFetchReviews = (id != null || poiId != null) && (id == null || !id.equals(poiId));
        poiId = id;
        if (needsFetchReviews) {
            this.resetReviews();
            Log.d("!!!!!!!","load more triggered from set id");
            loadMorePending = true;
            notifyAdapterChanged();
        }
    }

    /**
     * Buttons 1, 2 and 3 select info, review and photo; any other index leaves the tab unchanged
     * and nothing is refreshed.
     */
    @Override
    public void onSelectionChanged(int btnIndex) {
        TabType nxtTab = TabType.info;
    	Log.i(TAG, "onSelectionChanged btnIndex ======== "+btnIndex);
        boolean changed = false;
        switch(btnIndex) {
            case 1:
                changed = true;
                nxtTab = TabType.info;
                break;
            case 2:
                changed = true;
                nxtTab = TabType.review;
                break;
            case 3:
                lastSelectedTab = TabType.photo;
                changed = true;
                nxtTab = TabType.photo;
                break;

        }
        Log.i(TAG, "onSelectionChanged changed ======== "+changed);
        Log.i(TAG, "onSelectionChanged nxtTab ======== "+nxtTab);

        if (changed) {
            currentTab = nxtTab;
            if (selectionListener != null) {
                selectionListener.onSelected(btnIndex);
            }
            needsRefresh = true;
            notifyAdapterChanged();
            // listAdapter is dereferenced without a null check, so it must be set before the tab
            // bar can report a selection.
            listAdapter.notifyDataSetChanged();
            if (currentTab == TabType.photo) {
            	// The photo cells are refreshed 200 ms later, after the list has rebuilt its rows
            	// for the new tab.
            	new Handler().postDelayed(new Runnable() {
            		@Override
                    public void run() {
            			refreshPhotoGrid();

                    }
                }, 200 );
            }
        }
    }

    /**
     * Clears reviews and paging state and cancels any in-flight request, so the guards in
     * tryLoadReviews and loadMoreReviews allow a fresh first page.
     */
    private void resetReviews() {
        Log.d(TAG, "resetReview() with id:" + poiId);
        reviews.clear();
        loadingMore = false;
        reviewsExhausted = false;
        photoReady = true;

        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        currentPage = 1;
    }

    /**
     * Requests only the first page: it does nothing without a poi id, while a request is running,
     * once reviews are exhausted, or when any review is already loaded.
     */
    protected void tryLoadReviews() {
        Log.d(TAG, "tryLoadMoreReview:" + reviews.size());
        if (poiId == null) return;

        if (loadingMore || loadTask != null){
        	Log.d("!!!!!!!","load more canceled coz of api call duplication");
        	return;
        }

        if (1 == currentPage && reviews != null && reviews.size() != 0) {
            Log.d("!!!!!!!","load more canceled coz of api response duplication");
            return;
        }
        
        // Unlike loadMoreReviews, a non-empty list also stops the request, so the progress row can
        // only fetch the first page.
        if (reviewsExhausted 
        		|| (reviews.size() != 0)) {
            return;
        }
        loadingMore = true;
        Log.d(TAG, "tryLoadMoreReview-loading:" + reviews.size());
        loadTask = ReviewManager.buildPoiReviewRequest(context, poiId, currentPage, true, false, this);
    }
    /**
     * Requests the page in currentPage under the same guards as tryLoadReviews, except that
     * reviews already loaded do not block it, so later pages can follow.
     */
    protected void loadMoreReviews() {
        Log.d(TAG, "tryLoadMoreReview:" + reviews.size());
        if (poiId == null) return;

        if (loadingMore || loadTask != null){
        	Log.d("!!!!!!!","load more canceled coz of api call duplication");
        	return;
        }

        if (1 == currentPage && reviews != null && reviews.size() != 0) {
            Log.d("!!!!!!!","load more canceled coz of api response duplication");
            return;
        }
        
        if (reviewsExhausted) {
            return;
        }
        loadingMore = true;
        Log.d(TAG, "tryLoadMoreReview-loading:" + reviews.size());

        loadTask = ReviewManager.buildPoiReviewRequest(context, poiId, currentPage, true, false, this);
    }

    /**
     * Receives the review response as a string and parses reviews, a total flag and page info from
     * it. It clears the in-flight state, appends the new reviews and refreshes both adapters.
     */
    @Override
    public void onError(String data) {
        Log.d(TAG, "onPostExecuteCallback()");
        loadingMore = false;
        loadTask = null;
        List<Review> tempList = ReviewManager.parseReviewList(data);
        String canReviewFlag = ReviewManager.parseReviewTotal(data);
        if (restaurantDetail != null && canReviewFlag != null) {
            restaurantDetail.warrantyLang1 = canReviewFlag;
            if (headerTabView != null) {
                headerTabView.setRestaurantDetail(restaurantDetail);
            }

        }
        loadMorePending = false;
        // currentPage is still the page just requested here, so the review cache is cleared only
        // for a first-page response.
        if (1 == currentPage) {
        	ReviewManager.clearCache();
        }

        if (tempList != null && tempList.size() > 0) {
            // A page with fewer than 20 reviews is treated as the last one; for example, 12
            // reviews set reviewsExhausted, while 20 leave room for another request.
            if(tempList.size() < 20){
                reviewsExhausted = true;
            }
            currentPage++;

            reviews.addAll(tempList);
            applyPagination(data);
        } else {
            reviewsExhausted = true;
        }
        Log.d(TAG, "onPostExecuteCallback:" + reviews.size());
        notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
    }
	/**
	 * Clears the in-flight and pending flags without touching reviews or refreshing the list.
	 */
	@Override
	public void onSuccess2(Object t) {
		loadingMore = false;
        loadTask = null;
        loadMorePending = false;
	}

    /**
     * Overwrites the paging counters from the response's page info, replacing the simple increment
     * done in onError when the page value parses; a missing page info changes nothing.
     */
    protected void applyPagination(String rawResponse) {
        CouponListResult pageInfo = ReviewManager.parseReviewsPage(rawResponse);

        if (pageInfo == null) return;

        this.currentPage = (1 + PreferenceParser.parseIntOrDefault(pageInfo.page, this.currentPage));

        int latsPageCount = PreferenceParser.parseIntOrDefault(pageInfo.count, 0);
        int pageIndex = PreferenceParser.parseIntOrDefault(pageInfo.page, 0);
        int pageSize = PreferenceParser.parseIntOrDefault(pageInfo.limit, 0);

        this.startNum = 1;
        // The formula reduces to count + limit * (page - 1); for example, page 3, limit 20 and
        // count 7 give endNum 47, and currentPage becomes 4.
        this.endNum = (1 + latsPageCount - 1 + pageSize * (pageIndex - 1));
    }

    /**
     * Clicks act only on the review tab: a detail whose warrantyLang1 is "0" routes to writing a
     * review, and any other state opens the review detail.
     */
    public void onPositionClicked(int position) {
        if (currentTab == TabType.review) {
            Log.d(TAG, "position clicked = " + position);
            if (restaurantDetail != null && restaurantDetail.warrantyLang1.equals("0")) {
                openWriteReview(position);
            } else {
                openReviewCell(position);
            }
        }
    }

    public void setTmpTitle(String title){
    	tmpTitle  = title;
    }

    public String getInfoGridTitle() {
        return infoGridView == null ? null : infoGridView.currentPoiId;
    }

    /**
     * The incoming t is replaced by the door photo's current top, and while that is less than the
     * photo's height, the photo gets half of it as a margin; a top of -200 gives -100. On the
     * photo tab the grid also refreshes its hit rects.
     */
    @Override
    public void onScrollPosition(int x, int t, int y, int oldt) {
        if (doorPhotoView != null && doorPhotoView.getHeight() > 0) {
            t = doorPhotoView.getTop();
            if (t < doorPhotoView.getHeight()) {
                doorPhotoView.setScrollMarginTop(t / 2);
            }
        }
        if (currentTab == TabType.photo) {
            if (photoGridView != null) {
                Rect rect = new Rect();
                photoGridView.getHitRect(rect);
                Log.v("OverviewViewListAdapter", "rect>>>" + rect + ",t>>" + t + ",oldt>>" + oldt);
                photoGridView.refreshHitRects();
            }
        }
    }

    public static interface SelectionListener {
        void onSelected(int btnIndex);
    }

    public SelectionListener getSelectionListener() {
        return selectionListener;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public static enum TabType {
        info, review, photo
    }

    public float getHeaderHeight() {
        return headerHeight;
    }

    /**
     * Replaces the list reference and paging counters at once, for example with state returned
     * from the review detail screen, then refreshes the rows.
     */
    public void updateAdapterParams2(List<Review> reviews, int page, int start, int end) {
        this.reviews = reviews;
        this.currentPage = page;
        this.startNum = start;
        this.endNum = end;

        Log.d(TAG, "HDC updateAdapterParams()");
        notifyAdapterChanged();
    }
    
    /**
     * Destroys every cached ad view and drops the door-photo and info-grid views; getters recreate
     * the views, and getBannerView recreates banners on next use.
     */
    public void destroy() {
    	LogUtils.logDebug("OverviewViewListAdapter destory 2 ");
    	if (doorPhotoView != null){
    		doorPhotoView.clearRestaurantDetail();
    		doorPhotoView = null;
    	}    	
    	if(bannerViews!=null){
    		for (Map.Entry<String, PublisherAdView> entry : bannerViews.entrySet()) {
                if(entry.getValue()!=null) {
                	entry.getValue().destroy();
                }
            }
    		bannerViews.clear();
    	} 	
    	if(infoGridView != null){
    		infoGridView.clearRestaurantDetail();
    		infoGridView = null;
    	}
    }
    /**
     * Returns the adapter to the info tab and page 1 with no detail or id, and clears the child
     * views' data. The review list and paging flags are left as they are.
     */
    public void reset() {
    	
    	if(photoGridView != null){
    		photoGridView.reset();
    	}
    	if (doorPhotoView != null){
    		doorPhotoView.clearPhotos();
    	}
    	if (faceNameView != null){
    		faceNameView.setNumber("","","");
    	    faceNameView.setTmpTitle("");
    	}
    	if (loadTask != null && loadTask instanceof ApiGetTask) {
    		((ApiGetTask)loadTask).reset();
    		loadTask.cancel(true);
    		loadTask = null;
    	}
    	if (infoGridView != null){
    		infoGridView.releaseData();
    	}
    	restaurantDetail = null;
    	poiId = null;
    	currentTab = TabType.info;
    	currentPage = 1;
    	if(stickyTabView != null) {
    		stickyTabView.resetSelection();
    		stickyTabView.setSelection(currentTab);
    	}
    	
    }

	/**
	 * Optionally drops the blurred door image, then refreshes the door view's Facebook like state.
	 */
	public void releaseDoorPhoto(boolean releaseBlur) {
		if(doorPhotoView != null) {
			if(releaseBlur) {
				doorPhotoView.setBlurDoorImage(null);
			}
			doorPhotoView.refreshFacebookLike();
		}

	}
	
	/**
	 * Photo grid callbacks: while loading with photos ready, getCount gives the photo tab its
	 * fourth row for the loading cell.
	 */
	@Override
	public void onLoadStart() {
		loadingMore = true;
		notifyAdapterChanged();
	}
	@Override
	public void onLoadSuccess() {
		loadingMore = false;
		notifyAdapterChanged();
	}
	@Override
	public void onLoadEmpty() {
		// Once the grid reports no photos, photoReady stays false until resetReviews, so the photo
		// tab keeps three rows.
		photoReady = false;
		notifyAdapterChanged();
	}
	private void notifyAdapterChanged() {
		Log.d(TAG, "handleNotifyDataSetChange()");
    	notifyDataSetChanged();	
    }
    public void refreshPhotoGrid() {
        if(photoGridView != null) {
            photoGridView.refreshCells();
        }
    }

    /**
     * An out-of-range position with an empty list makes bindRestaurantFromList bind the blank
     * detail built from empty strings and zeros.
     */
    public void clearRestaurantDetail() {
        bindRestaurantFromList(Integer.MAX_VALUE, new ArrayList<ItemRecord>());

    }
    
    /**
     * Created once and reused; it switches the header tab view to the photo tab when the info
     * grid's more-photos action fires.
     */
    public RestaurantDetailItemCellListView.OnMoreClickListener getLatestPhotosCallback() {
        if (latestPhotosCallback == null) {
            latestPhotosCallback = new RestaurantDetailItemCellListView.OnMoreClickListener() {
                @Override
                public void onMoreClick() {
                    if(headerTabView != null) {
                    	headerTabView.selectTab(TabType.photo);
                    }

                }
            };
        }
        return latestPhotosCallback;
    }

    public void setLatestPhotosListener(RestaurantDetailItemCellListView.ViewPagerDragListener listener) {
        this.latestPhotosListener = listener;
    }

	/**
	 * Builds a temporary detail from the list record at the given position, or a blank one when
	 * there is none, and pushes it straight into the door-photo, face/name, info-grid and tab
	 * views. The detail is not stored in restaurantDetail.
	 */
	public void bindRestaurantFromList(int position, ArrayList<ItemRecord> restaurants) {
		if (restaurants != null) {
			ItemRecord rd = null;
			if (position < restaurants.size()) {
				rd = restaurants.get(position);
			}
			ItemDetail rdd = null;
			if (rd != null) {
				rdd = new ItemDetail();
            	rdd.originLang1 = rd.addressLang1;
            	rdd.originLang2 = rd.addressLang2;
            	rdd.colorLang2 = rd.line3;
            	rdd.stockLang1 = rd.region;
            	rdd.stockLang2 = rd.nameLang1;
            	rdd.returnPolicy = rd.contactName;
                rdd.weightY = rd.scaleY;
                rdd.weightZ = rd.scaleZ;
                rdd.weightX = rd.scaleX;
            	rdd.capacityLang2 = rd.typeLang2;
            	rdd.priceLang1 = rd.displayName;
            	rdd.priceLang2 = rd.shortName;
            	List<String> tagTexts = new ArrayList<String>();
            	if (StringUtil.isStringEmpty(rd.sourceText) == false) {
            		tagTexts.add(rd.sourceText);
            	}
            	
            	rdd.tagTexts = tagTexts;
            	rdd.titleLang1 = rd.code;
            	rdd.noteLang1 = rd.districtLang1;
            	rdd.shippingLang1 = rd.cityLang1;
            	rdd.shippingLang2 = rd.cityLang2;
            	rdd.weightLang2 = rd.contactFax;
            	rdd.weightLang1 = rd.contactMobile;
            	rdd.dimensionLang2 = rd.contactEmail;
            	rdd.modelLang1 = rd.enabledFlag;
            	rdd.modelLang2 = rd.line1;
            	rdd.colorLang1 = rd.line2;
                // Both warranty fields are forced to "0", so views reading them from this detail
                // treat review and photo data as absent until a full detail is set.
                rdd.warrantyLang2 = "0";
                rdd.warrantyLang1 = "0";
			}
            // A null list does nothing, but a position past the end of the list gives this blank
            // detail, with one empty tag text.
            if (rdd == null) {
                rdd = new ItemDetail();
            	rdd.originLang1 = "";
            	rdd.originLang2 = "";
            	rdd.colorLang2 = "";
            	rdd.stockLang1 = "";
            	rdd.stockLang2 = "";
            	rdd.returnPolicy = "";
                rdd.weightY = 0;
                rdd.weightZ = 0;
                rdd.weightX = 0;
            	rdd.priceLang1 = "";
            	rdd.priceLang2 = "";
            	List<String> tagTexts = new ArrayList<String>();
            	tagTexts.add("");
            	rdd.tagTexts = tagTexts;
            	rdd.titleLang1 = "";
            	rdd.noteLang1 = "";
            	rdd.shippingLang1 = "";
            	rdd.shippingLang2 = "";
            	rdd.weightLang2 = "";
            	rdd.weightLang1 = "";
            	rdd.dimensionLang2 = "";
            	rdd.modelLang1 = "";
            	rdd.modelLang2 = "";
            	rdd.colorLang1 = "";
                rdd.warrantyLang2 = "0";
                rdd.warrantyLang1 = "0";
            }
			//binding it
			if (StringUtil.isStringEmpty(rdd.weightLang2)) {
				// Empty phone, fax and email fields become "0" before binding, whether the detail
				// was built from a record or left blank.
				rdd.weightLang2 = "0";
			}
			if (StringUtil.isStringEmpty(rdd.weightLang1)) {
				rdd.weightLang1 = "0";
			}
			if (StringUtil.isStringEmpty(rdd.dimensionLang2)) {
				rdd.dimensionLang2 = "0";
			}
			if (this.doorPhotoView == null) {
				this.doorPhotoView = new OverviewDoorPhotoView(this.context);
			}
			// The previous door image is released before the new detail is shown, so a different
			// place's photo does not stay on screen.
			this.doorPhotoView.releaseImage();
			this.doorPhotoView.updateDetail(rdd);
			if (this.faceNameView == null) {
				this.faceNameView = new OverviewFaceNameView(this.context);
			}
			this.faceNameView.setTmpTitle(rdd.getDisplayName());
			this.faceNameView.updateDetail(rdd);
			
            if (this.infoGridView == null) {
                this.infoGridView = new OverviewInfoGridView(this.context);
                this.infoGridView.setLatestPhotosViewListeners(getLatestPhotosCallback(), this.latestPhotosListener);
            }
            this.infoGridView.refreshInfo(rdd);
			
			// The tab view is updated only if getHeaderView has built it; otherwise it picks up
			// restaurantDetail when it is first created.
			if(this.headerTabView != null) {
				this.headerTabView.setRestaurantDetail(rdd);
			}
		}
	}
	
	/**
	 * Starts the door view's vote animation; does nothing before the door view exists.
	 */
	public void showDoorPhotoVotes(){
		if (doorPhotoView != null){
			doorPhotoView.startVoteAnimation();
		}
	}
}
