/*
 * Shows advertorial items as a flip book of two stacked halves: the top grid holds page
 * currentPage and the bottom grid holds page currentPage + 1. loadData starts a hot-news request
 * with this activity as listener; onError parses the response, buildPages packs the items into row
 * views, and showCurrentPages puts the current pair into the grids. A drag on the bottom half
 * folds it upward to the next pair, and a drag on the top half folds it downward to the previous
 * pair, animating bitmap snapshots with a camera matrix. The start, continue and end steps of a
 * gesture share the drag fields, which end and cancel clear before showCurrentPages redraws both
 * grids. A touch that never passes the drag threshold becomes a click that opens the tapped item's
 * detail screen.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.ui.advertorial.AdvImgBottomView;
import com.norvitix.android.ph.ui.advertorial.AdvImgTopView;
import com.norvitix.android.ph.ui.advertorial.AdvTopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdvertorialInfo;
import unnamed.GaManager;
import unnamed.ApiTask;
import unnamed.HotNewsManager;
import unnamed.ImageUtil;
import unnamed.LogUtils;
import unnamed.ResultListener;

/**
 * Implements ResultListener so the request started in loadData reports back through onError and
 * onSuccess2.
 */
public class AdvertorialListActivity extends AndroidProjectFrameworkActivity implements ResultListener {

    protected final String logTag = "AdvertorialListActivity";

    /**
     * When idle, the top grid holds at most one page and the bottom grid holds one page or a white
     * image; during a drag both also hold extra pages and snapshot overlays.
     */
    protected RelativeLayout topGrid;
    protected RelativeLayout bottomGrid;
    /**
     * Cleared when a result arrives, and cancelled by loadData and onDestroy.
     */
    protected ApiTask loadTask;
    private View loadingView;
    private View separatorView;

    /**
     * Filled by onError and read by buildPages, which skips any null entries.
     */
    private List<AdvertorialInfo> items = new ArrayList<AdvertorialInfo>();
    /**
     * Page views in display order: index 2k shows in the top grid and 2k+1 in the bottom grid. The
     * same view objects move between grids, and an Android view can have only one parent, so a
     * page must be detached before it is added elsewhere.
     */
    private List<View> pageViews = new ArrayList<View>();

    /**
     * Index of the page in the top grid. It starts at 0 and only changes in steps of 2, clamped at
     * 0, so it stays even; buildPages relies on this parity when it picks touch listeners.
     */
    private int currentPage = 0;

    protected boolean loading = false;
    /**
     * Page lying behind the grid being folded: the next top page when dragging up, or the previous
     * bottom page when dragging down. It is the source of the second snapshot.
     */
    private View draggedPage = null;
    /**
     * Snapshot overlays rotated during a drag; the end handlers remove them from the grids.
     */
    private ImageView topDragImage = null;
    private ImageView bottomDragImage = null;
    /**
     * Raw screen coordinates, so the distance does not depend on which child view received the
     * event.
     */
    private Point dragStartPoint = new Point();
    /**
     * Bottom grid height at drag start; a vertical move of this many pixels is a full 180 degree
     * flip.
     */
    private float gridHeight = 0;
    /**
     * Becomes true once the finger moves past dragThreshold; until then the gesture counts as a
     * tap.
     */
    private boolean dragged = false;
    private LruCache<String, Bitmap> bitmapCache;
    /**
     * Blocks repeated taps from opening more than one detail screen; onResume clears it.
     */
    private boolean openingDetail = false;
    private long animationDuration = 50;
    private long lastDragTime;
    /**
     * Squared pixels, so a drag starts only after the finger moves more than 10 pixels from the
     * start point.
     */
    private double dragThreshold = 100; // dx^2 + dy^2 > x

    /**
     * Forwards to onBottomTouch, the drag-down handler, so touches on the top half fold it down
     * toward the previous pair. It is set on the top grid and on views in even-indexed pages.
     */
    private View.OnTouchListener topTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return onBottomTouch(v, event);
        }
    };

    /**
     * Forwards to onTopTouch, the drag-up handler, so touches on the bottom half fold it up toward
     * the next pair. It is set on the bottom grid and on views in odd-indexed pages.
     */
    private View.OnTouchListener bottomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return onTopTouch(v, event);
        }
    };

    /**
     * Binds the views, hooks both grids to their drag listeners, sizes the snapshot cache, starts
     * the first load and reports the screen to analytics. loadingView and separatorView must be
     * found before loadData, which toggles them immediately.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.logDebug(logTag);

        super.onCreate(savedInstanceState, R.layout.advertorial_main, null);
        separatorView = this.findViewById(R.id.adv_sep);
        loadingView = this.findViewById(R.id.adv_loading_view);
        topGrid = (RelativeLayout) this.findViewById(R.id.adv_top_grid);
        topGrid.setOnTouchListener(topTouchListener);
        bottomGrid = (RelativeLayout) this.findViewById(R.id.adv_bottom_grid);
        bottomGrid.setOnTouchListener(bottomTouchListener);

        // Get the Max available memory
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        // Both sizes are in kilobytes: with a 64 MB heap limit, maxMemory is 65536 and the cache
        // holds up to 8192 KB of snapshots before it evicts the least recently used.
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmapSize(key, bitmap);
            }

            // Pixel bytes divided by 1024, truncated. A 1080 pixel wide ARGB_8888 bitmap has 4320
            // row bytes, so at 800 rows it counts as 3375 KB.
            protected int bitmapSize(String key, Bitmap bitmap) {

                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }

        };
        loadData();

        HashMap<String, String> analyticsParams = new HashMap<String, String>();
        GaManager.getInstance().sendEvent(this, "Special Listing Related", "or.hotnews.getlist", analyticsParams);
        GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".Hotnews"), new HashMap<String, String>());
    }

    /**
     * Clears the open guard, so after returning from the detail screen a tap can open an item
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        openingDetail = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Resets and cancels any pending request and drops the reference when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null && loadTask instanceof ApiTask) {
            ((ApiTask) loadTask).reset();
            loadTask.cancel(true);
            loadTask = null;
            Log.i(logTag, "AdvertorialListActivityonDestroy---releaseTaskData");
        }
    }

    @Override
    protected void reload() {

    }

    /**
     * Handles the drag-up gesture, reached through bottomTouchListener: down prepares the fold,
     * move animates it, up commits it or turns it into a click, and cancel restores the idle pair.
     */
    protected boolean onTopTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            return startDragUp(event);

        case MotionEvent.ACTION_UP:
            return endDragUp(v, event);

        case MotionEvent.ACTION_MOVE:
            return continueDragUp(event);

        case MotionEvent.ACTION_CANCEL:
            return cancelDrag();

        // Actions other than down, up, move and cancel are handled as moves.
        default:
            Log.d(logTag, "handleDragUp:" + event.getAction());
            return continueDragUp(event);
        }
    }

    /**
     * Prepares a forward flip. With currentPage 0 and six pages, the bottom grid gets a snapshot
     * of page 1 on top of page 3, and page 2 goes behind page 0 in the top grid. Returns false
     * without adding anything when no page exists at currentPage + 2.
     */
    private boolean startDragUp(MotionEvent event) {
        // The drag state and start point are reset before the end-of-pages check, so later moves
        // in this gesture never use values from an earlier one.
        dragged = false;
        lastDragTime = System.nanoTime();
        dragStartPoint.x = (int) event.getRawX();
        dragStartPoint.y = (int) event.getRawY();
        gridHeight = bottomGrid.getHeight();

        if (currentPage + 2 >= pageViews.size()) {
            // End of pages
            return false;
        }

        ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Prepare bottom drag image
        Bitmap bottomImg = bitmapCache.get(currentPage + "bottom");
        if (bottomImg == null) {
            bottomImg = ImageUtil.captureView(bottomGrid);
            if (bottomImg != null) {
                bitmapCache.put(currentPage + "bottom", bottomImg);
            }
        }

        View page;
        // The page after the next pair goes under the snapshot; past the end of the list a white
        // image takes its place, matching what showCurrentPages shows for a missing bottom page.
        if (currentPage + 3 < pageViews.size()) {
            page = pageViews.get(currentPage + 3);
        } else {
            ImageView im = new ImageView(this);
            im.setLayoutParams(imgParams);
            im.setImageResource(R.color.white);
            page = im;
        }
        bottomGrid.addView(page);

        // Added after the page, so it draws above it and hides it until the fold starts.
        ImageView im2 = new ImageView(this);
        im2.setLayoutParams(imgParams);
        im2.setImageBitmap(bottomImg);
        bottomDragImage = im2;
        bottomGrid.addView(bottomDragImage);

        draggedPage = pageViews.get(currentPage + 2);
        // Index 0 places the next top page behind the current top page, where it can be captured
        // without being seen.
        topGrid.addView(draggedPage, 0);
        return true;
    }

    /**
     * Turns finger movement into the fold. Moving up by a fraction p of the grid height gives
     * angle 180p. Below 90 degrees the bottom snapshot tilts about its top edge; from 90 degrees
     * on it is hidden, and the next top page's snapshot tilts about its bottom edge by 180 minus
     * the angle. On a 400 pixel grid, 100 pixels up gives 45 degrees on the bottom half, and 300
     * pixels gives 135, drawn as 45 on the top half.
     */
    private boolean continueDragUp(MotionEvent event) {
        if (!dragged) {
            float dx = event.getRawX() - dragStartPoint.x;
            float dy = event.getRawY() - dragStartPoint.y;
            // dx 6 and dy 8 give exactly 100, which is still a tap; dx 6 and dy 9 give 117 and
            // start the drag. Once set, dragged stays true until the gesture ends.
            if (dx * dx + dy * dy > dragThreshold) {
                dragged = true;
            }
        }
        if (dragged) {
            // The top snapshot is made once per drag, at the first move past the threshold. It
            // starts at 90 degrees, edge-on and invisible, until the fold passes the middle.
            if (topDragImage == null && draggedPage != null) {
                Bitmap topImg = bitmapCache.get(currentPage + "top");
                if (topImg == null) {
                    topImg = ImageUtil.captureView(draggedPage);
                    if (topImg != null) {
                        bitmapCache.put(currentPage + "top", topImg);
                    }
                }
                if (topImg != null) {
                    ImageView imgView = new ImageView(this);
                    imgView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imgView.setImageBitmap(topImg);
                    topDragImage = imgView;
                    topGrid.addView(topDragImage);
                    rotateFromBottom(imgView, 90);

                } else {
                    Log.d(logTag, "topImg == null");
                }
            }
            // Moving up lowers the raw y, so start minus current is positive. Downward motion
            // clamps to 0, and overshooting the grid height clamps to 1.
            float p = (dragStartPoint.y - event.getRawY()) / gridHeight;
            if (p < 0) {
                p = 0;
            } else if (p > 1) {
                p = 1;
            }

            float angle = 180 * p;
            if (angle >= 90) {
                if (bottomDragImage != null) {
                    bottomDragImage.setVisibility(View.INVISIBLE);
                }
                if (topDragImage != null) {
                    rotateFromBottom(topDragImage, 180 - angle);
                    topDragImage.setVisibility(View.VISIBLE);
                }

            } else {
                if (bottomDragImage != null) {
                    rotateFromTop(bottomDragImage, angle);
                    bottomDragImage.setVisibility(View.VISIBLE);
                }
                if (topDragImage != null) {
                    topDragImage.setVisibility(View.INVISIBLE);
                }
            }
        }
       
        return true;
    }

    /**
     * Removes both overlays and the hidden next page, then either treats the gesture as a tap or
     * commits the flip.
     */
    private boolean endDragUp(View v, MotionEvent event) {
        topGrid.removeView(topDragImage);
        bottomGrid.removeView(bottomDragImage);
        topDragImage = null;
        bottomDragImage = null;
        topGrid.removeView(draggedPage);
        draggedPage = null;

        // A gesture that never passed the threshold becomes a click on the touched view and
        // returns false, leaving the pair unchanged.
        if (!dragged) {
            v.performClick();
            showCurrentPages();
            return false;
        }

        float p = (dragStartPoint.y - event.getRawY()) / gridHeight;
        if (p < 0) {
            p = 0;
        } else if (p > 1) {
            p = 1;
        }

        float angle = 180 * p;
        // The flip commits only from the halfway point: on a 400 pixel grid, lifting 200 pixels
        // gives exactly 90 degrees and moves currentPage from 0 to 2, while 199 pixels snaps back.
        if (angle >= 90 && currentPage + 2 < pageViews.size()) {
            // Move to the next pair of pages
            currentPage += 2;
        }
        showCurrentPages();
        dragged = false;
        return true;
    }

    /**
     * Handles the drag-down gesture, reached through topTouchListener, with the same action
     * mapping as onTopTouch; any other action counts as a move.
     */
    protected boolean onBottomTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            return startDragDown(event);

        case MotionEvent.ACTION_UP:
            return endDragDown(v, event);

        case MotionEvent.ACTION_MOVE:
            return continueDragDown(event);

        case MotionEvent.ACTION_CANCEL:
            return cancelDrag();

        default:
            return continueDragDown(event);
        }
    }

    /**
     * Drops the references without removing views one by one. showCurrentPages empties both grids
     * with removeAllViews, which detaches the overlays and extra pages, and then re-adds the
     * current pair.
     */
    private boolean cancelDrag() {
        topDragImage = null;
        bottomDragImage = null;
        draggedPage = null;
        dragged = false;
        showCurrentPages();
        return true;
    }

    /**
     * Mirror of startDragUp for a backward flip. With currentPage 4, the top grid gets page 2
     * under a snapshot of page 4, and page 3 goes behind page 5 in the bottom grid. Returns false
     * on the first pair.
     */
    private boolean startDragDown(MotionEvent event) {
        dragged = false;
        lastDragTime = System.nanoTime();
        dragStartPoint.x = (int) event.getRawX();
        dragStartPoint.y = (int) event.getRawY();
        gridHeight = bottomGrid.getHeight();

        if (currentPage - 2 < 0) {
            // Already at the first pages
            return false;
        }

        ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Prepare top drag image
        Bitmap topImg = bitmapCache.get(currentPage + "drag_down_top");
        if (topImg == null) {
            topImg = ImageUtil.captureView(topGrid);
            if (topImg != null) {
                bitmapCache.put(currentPage + "drag_down_top", topImg);
            }
        }

        View page;
        if (currentPage - 2 >= 0) {
            page = pageViews.get(currentPage - 2);
        } else {
            ImageView im = new ImageView(this);
            im.setLayoutParams(imgParams);
            im.setImageResource(R.color.white);
            page = im;
        }
        topGrid.addView(page);

        ImageView im2 = new ImageView(this);
        im2.setLayoutParams(imgParams);
        im2.setImageBitmap(topImg);
        topDragImage = im2;
        topGrid.addView(topDragImage);

        draggedPage = pageViews.get(currentPage - 1);
        bottomGrid.addView(draggedPage, 0);
        return true;
    }

    /**
     * Downward motion sets p, so the halves swap roles compared with continueDragUp. Up to 90
     * degrees the top snapshot tilts about its bottom edge; past 90 it is hidden, and the previous
     * bottom page's snapshot tilts about its top edge by 180 minus the angle. On a 400 pixel grid,
     * 100 pixels down gives 45 degrees on the top half, and 300 pixels gives 45 on the bottom
     * half.
     */
    private boolean continueDragDown(MotionEvent event) {
        if (!dragged) {
            float dx = event.getRawX() - dragStartPoint.x;
            float dy = event.getRawY() - dragStartPoint.y;
            if (dx * dx + dy * dy > dragThreshold) {
                dragged = true;
            }
        }
        if (dragged) {
            if (bottomDragImage == null && draggedPage != null) {
                Bitmap bottomImg = bitmapCache.get(currentPage + "drag_down_bottom");
                if (bottomImg == null) {
                    bottomImg = ImageUtil.captureView(draggedPage);
                    if (bottomImg != null) {
                        bitmapCache.put(currentPage + "drag_down_bottom", bottomImg);
                    }
                }
                if (bottomImg != null) {
                    ImageView imgView = new ImageView(this);
                    imgView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imgView.setImageBitmap(bottomImg);
                    bottomDragImage = imgView;
                    bottomGrid.addView(bottomDragImage);
                    rotateFromBottom(imgView, 90);

                } else {
                    Log.d(logTag, "bottomImg == null");
                }
            }
            // The sign is flipped so moving down gives positive progress; upward motion clamps to
            // 0.
            float p = -(dragStartPoint.y - event.getRawY()) / gridHeight;
            if (p < 0) {
                p = 0;
            } else if (p > 1) {
                p = 1;
            }

            float angle = 180 * p;
            if (angle <= 90) {
                if (bottomDragImage != null) {
                    bottomDragImage.setVisibility(View.INVISIBLE);
                }
                if (topDragImage != null) {
                    rotateFromBottom(topDragImage, angle);
                    topDragImage.setVisibility(View.VISIBLE);
                }

            } else {
                if (bottomDragImage != null) {
                    rotateFromTop(bottomDragImage, 180 - angle);
                    bottomDragImage.setVisibility(View.VISIBLE);

                }
                if (topDragImage != null) {
                    topDragImage.setVisibility(View.INVISIBLE);
                }
            }
        }
        return true;
    }

    /**
     * Same cleanup and tap handling as endDragUp. A drag of at least half the grid height moves
     * back one pair, and the clamp keeps currentPage from going below 0.
     */
    private boolean endDragDown(View v, MotionEvent event) {
        topGrid.removeView(topDragImage);
        bottomGrid.removeView(bottomDragImage);
        topDragImage = null;
        bottomDragImage = null;
        bottomGrid.removeView(draggedPage);
        draggedPage = null;

        if (!dragged) {
            v.performClick();
            showCurrentPages();
            return false;
        }

        float p = -(dragStartPoint.y - event.getRawY()) / gridHeight;
        if (p < 0) {
            p = 0;
        } else if (p > 1) {
            p = 1;
        }

        float angle = 180 * p;
        if (angle >= 90) {
            currentPage -= 2;
        }
        if (currentPage < 0) {
            currentPage = 0;
        }

        showCurrentPages();
        dragged = false;
        return true;
    }

    /**
     * Tilts the image about the line through its top edge, so that edge stays fixed while the rest
     * swings away. The work is posted to the view's queue and reads the width when it runs. Camera
     * rotation adds perspective, and the extra cosine scale shortens the image further: at 60
     * degrees its height is halved, and at 90 it collapses to a line.
     */
    private void rotateFromTop(final ImageView imageView, final float angle) {
        Log.d(logTag, "rotateFromTop:" + angle);
        if (imageView != null) {
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    int w = imageView.getWidth();
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    Matrix matrix = imageView.getImageMatrix();
                    matrix.reset();
                    Matrix m2 = new Matrix();
                    Camera c = new Camera();
                    c.rotateX(angle);
                    m2.reset();
                    c.getMatrix(m2);
                    // Moving the top-center point to the origin makes it the pivot for both the
                    // rotation and the scale; the last translate moves it back.
                    matrix.postTranslate(-w / 2, 0);
                    matrix.postConcat(m2);
                    matrix.postScale(1, (float) Math.cos(angle * Math.PI / 180));
                    matrix.postTranslate(w / 2, 0);
                    imageView.setImageMatrix(matrix);
                    imageView.invalidate();
                }
            });
        }
    }

    /**
     * Same as rotateFromTop, but the pivot is the center of the bottom edge and the rotation is
     * negated, so the image leans the other way; the cosine is unchanged because cos(-a) equals
     * cos(a).
     */
    private void rotateFromBottom(final ImageView imageView, final float angle) {
        Log.d(logTag, "rotateFromBottom:" + angle);
        if (imageView != null) {
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    int w = imageView.getWidth();
                    int h = imageView.getHeight();
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    Matrix matrix = imageView.getImageMatrix();
                    matrix.reset();
                    Matrix m2 = new Matrix();
                    Camera c = new Camera();
                    c.rotateX(-angle);
                    m2.reset();
                    c.getMatrix(m2);
                    matrix.postTranslate(-w / 2, -h);
                    matrix.postConcat(m2);
                    matrix.postScale(1, (float) Math.cos(-angle * Math.PI / 180));
                    matrix.postTranslate(w / 2, h);
                    imageView.setImageMatrix(matrix);
                    imageView.invalidate();
                }
            });
        }
    }

    /**
     * A null item still opens the detail screen; only the per-item analytics view is skipped.
     */
    protected void openAdvertorial(AdvertorialInfo a) {
        if (openingDetail) {
            return;
        }
        openingDetail = true;

        if (a != null) {
            HashMap<String, String> analyticsParams = new HashMap<String, String>();
            GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".Hotnews." + a.itemId), analyticsParams);
        }

        Intent i = new Intent(this, AdvertorialDetailActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("advertorial_detail", a);
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * Empties the items and cancels any earlier request before starting a new one; the result
     * arrives through onError or onSuccess2.
     */
    protected void loadData() {
        items.clear();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        loading = true;
        loadTask = HotNewsManager.getHotNewsList(this, false, this);
        setLoadingVisible(true);
    }

    /**
     * Shows either the loading indicator or the separator between the halves, not both.
     */
    private void setLoadingVisible(boolean v) {
        loadingView.setVisibility(v ? View.VISIBLE : View.GONE);
        separatorView.setVisibility(v ? View.GONE : View.VISIBLE);
    }

    protected void clearItems() {
        this.items.clear();
    }

    /**
     * Starts over at the first pair; pageViews is cleared first because buildPages only appends.
     */
    private void rebuildPages() {
        pageViews.clear();
        buildPages();
        currentPage = 0;
        showCurrentPages();
    }

    /**
     * Empties both grids, then shows page currentPage on top and currentPage + 1 below. With an
     * odd page count the last top page gets a white image beneath it, and with no pages the top
     * grid stays empty. Emptying first detaches every page and overlay left from a drag.
     */
    private void showCurrentPages() {
        topGrid.removeAllViews();
        bottomGrid.removeAllViews();
        ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int currentTopPage = currentPage;
        if (currentTopPage < pageViews.size()) {
            View page = pageViews.get(currentTopPage);
            Log.d(logTag, "loadPages: adding topTouchListener");
            topGrid.addView(page, imgParams);
        }
        int currentBottomPage = currentPage + 1;
        if (currentBottomPage < pageViews.size()) {
            View page = pageViews.get(currentBottomPage);
            Log.d(logTag, "loadPages: adding bottomTouchListener");
            bottomGrid.addView(page, imgParams);
        } else {
            ImageView im = new ImageView(this);
            im.setImageResource(R.color.white);
            bottomGrid.addView(im, imgParams);
        }
    }

    /**
     * Each item view carries its AdvertorialInfo as its tag, set in buildPages.
     */
    private void onItemClick(View v) {
        AdvertorialInfo a = (AdvertorialInfo) v.getTag();
        LogUtils.logDebug("AdvertorialDetailActivity >>>> onclick " + a);
        if (a != null) openAdvertorial(a);
    }

    /**
     * Packs items into horizontal rows that become pages. A top hot-news item always gets a page
     * to itself, and any half-filled row is closed with a white spacer first. Other items go two
     * to a row, with a thin divider after the first; the second item closes the row. For example,
     * regular A, top T, regular B and regular C give the pages [A, divider, spacer], [T] and [B,
     * divider, C].
     */
    private void buildPages() {
        // Weight 1 lets two items, or an item and a spacer, split the row width equally, while the
        // divider keeps a fixed width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        ViewGroup.LayoutParams hLineLayoutParams = new ViewGroup.LayoutParams(
                (int) getResources().getDimension(R.dimen.dip_1),
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        ViewGroup.LayoutParams defaultLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // One listener serves every item view; the item itself comes from the view's tag.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        };
        LinearLayout col = null;
        for (int i = 0; i < items.size(); i++) {
            AdvertorialInfo a = items.get(i);

            LogUtils.logDebug("AdvertorialDetailActivity >>>> item " + a);
            if (a == null) {
                continue;
            }
            if (col == null) {
                col = createRow(defaultLayoutParams);
            }
            if (a.isTopHotNews.equals("1")) {
                if (col.getChildCount() > 0) {
                    col.addView(createSpacer(layoutParams));
                    pageViews.add(col);
                    col = createRow(defaultLayoutParams);
                }
                AdvTopView imgV = new AdvTopView(this);
                imgV.setOnClickListener(clickListener);
                // Because currentPage stays even, even page indexes end up in the top grid, so
                // each view gets the listener of the grid it will sit in.
                imgV.setOnTouchListener((pageViews.size() % 2 == 0) ? topTouchListener : bottomTouchListener);
                imgV.setTag(a);
                imgV.setData(a);
                col.addView(imgV, defaultLayoutParams);
                pageViews.add(col);
                col = null;

            } else {
                View hLine = null;

                // The first item in a row uses AdvImgBottomView followed by the divider; the
                // second uses AdvImgTopView.
                if (col.getChildCount() == 0) {
                    AdvImgBottomView imgV = new AdvImgBottomView(this);
                    imgV.setOnClickListener(clickListener);
                    imgV.setOnTouchListener((pageViews.size() % 2 == 0) ? topTouchListener : bottomTouchListener);
                    imgV.setTag(a);
                    imgV.setData(a);
                    col.addView(imgV, layoutParams);

                    hLine = new View(this);
                    hLine.setBackgroundResource(R.color.black_advlisting_v1_row_line_color);
                    col.addView(hLine, hLineLayoutParams);

                } else {
                    AdvImgTopView imgV = new AdvImgTopView(this);
                    imgV.setOnClickListener(clickListener);
                    imgV.setOnTouchListener((pageViews.size() % 2 == 0) ? topTouchListener : bottomTouchListener);
                    imgV.setTag(a);
                    imgV.setData(a);
                    col.addView(imgV, layoutParams);
                }

                // Only a row holding an item, the divider and a second item has more than two
                // children.
                if (col.getChildCount() > 2) {
                    pageViews.add(col);
                    col = null;
                }
            }
        }
        // A trailing half row gets a spacer so its lone item keeps half the width, and the row
        // itself gets the parity listener so a drag can start on the spacer.
        if (col != null) {
            col.addView(createSpacer(layoutParams));
            col.setOnTouchListener((pageViews.size() % 2 == 0) ? topTouchListener : bottomTouchListener);
            pageViews.add(col);
        }
    }

    /**
     * Pages are horizontal LinearLayouts so weighted children share the width.
     */
    private LinearLayout createRow(ViewGroup.LayoutParams params) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(params);
        return linearLayout;
    }

    private View createSpacer(ViewGroup.LayoutParams params) {
        View spacerView = new View(this);
        spacerView.setBackgroundResource(R.color.white);
        spacerView.setLayoutParams(params);
        return spacerView;
    }

    /**
     * Builds the pages from the response text: whatever parseHotNewsList returns is appended. A
     * null result still rebuilds, leaving the top grid empty and a white bottom page.
     */
    @Override
    public void onError(String response) {
        loading = false;
        loadTask = null;
        List<AdvertorialInfo> result = HotNewsManager.parseHotNewsList(response);
        if (result != null) {
            items.addAll(result);
        }

        rebuildPages();
        setLoadingVisible(false);
    }

    /**
     * Ends the loading state and hides the indicator without changing the items or pages.
     */
    @Override
    public void onSuccess2(Object response) {
        loading = false;
        loadTask = null;

        setLoadingVisible(false);
    }

}
