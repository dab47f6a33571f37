/*
 * Implements the drop-down menu panel: a grid of menu items grouped into numbered sections, plus a
 * row of up to three favourite cells and an edit label. The content sits in a ViewStub that is
 * inflated on the first show(). After that, show() and hide() only run the slide animations, and
 * the animation listeners change visibility. Clicks on grid cells and favourite cells open a page
 * through PageViewManager or open the favourite editor, and the outcome is passed up to the
 * StateListener set by the owning header.
 */
package com.norvitix.android.ph.ui.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.favourite.EditFavouriteActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppConfig;
import unnamed.IndexManager;
import unnamed.MenuItem;
import unnamed.PageViewManager;
import unnamed.PreferenceParser;
import unnamed.StateListener;

public class DropDownList extends LinearLayout implements StateListener {

    private static final String TAG = "DropDownList";
    /**
     * Also the length of favCells and the number of favourites bound; any ids beyond this count
     * are left unbound.
     */
    public static final int MAX_FAV_COUNT = 3;
    private LinearLayout gridLayout;
    private ScrollView scrollView;
    private StateListener callback;
    private ViewStub stub;
    private TextView editLabel;
    private DropDownFavCell[] favCells = new DropDownFavCell[MAX_FAV_COUNT];
    /**
     * Both slides move a full parent height: the slide-in starts one height above and ends in
     * place, and the slide-out does the reverse.
     */
    private TranslateAnimation slideInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, -1f,
            TranslateAnimation.RELATIVE_TO_PARENT, 0f);
    private Animation.AnimationListener slideInListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            // The list becomes visible when the slide-in starts, so the animation is drawn from
            // its first frame.
            setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }
    };

    private TranslateAnimation slideOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
            TranslateAnimation.RELATIVE_TO_PARENT, -1f);

    private Animation.AnimationListener slideOutListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // GONE is set only when the slide-out ends; the header treats GONE as closed, so the
            // list still counts as open while it slides away.
            setVisibility(View.GONE);
            
        }
    };

    public DropDownList(Context context) {
        super(context);
        init();
    }

    public DropDownList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {

        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only the stub is inflated here; the real content waits for inflateViews.
        li.inflate(R.layout.common_drop_down_list_stub, this);

        stub = (ViewStub) findViewById(R.id.common_dropdown_list_stub);

    }

    /**
     * Its body runs once: it requires the stub and clears it at the end, so show() calls it only
     * on the first open. Listeners, animation durations, the grid and the favourite cells are all
     * set up here, so none of them exist before the first show().
     */
    public void inflateViews() {

        if (stub != null) {
            scrollView = (ScrollView) stub.inflate();
            if (scrollView != null) {
                scrollView.setVerticalScrollBarEnabled(false);
                scrollView.setFadingEdgeLength(0);
            }

            editLabel = (TextView) findViewById(R.id.common_drop_down_list_edit_lbl);

            if (editLabel != null) {
                editLabel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openFavouriteEditor();
                    }
                });
            }

            slideInAnimation.setAnimationListener(slideInListener);
            slideInAnimation.setDuration(500l);
            slideOutAnimation.setAnimationListener(slideOutListener);
            slideOutAnimation.setDuration(500l);

            gridLayout = (LinearLayout) findViewById(R.id.common_drop_down_list_grid);

            if (gridLayout != null) {
                // buildGrid only posts the work, so the grid is filled on a later pass of the UI
                // queue, after the rest of this method has run.
                buildGrid();
            }

            OnClickListener cellsClickListener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Favourite cells carry their MenuItem as tag; a cell in its add-more state
                    // has a null tag and opens the editor instead.
                    if (v.getTag() instanceof MenuItem) {
                        handleMenuItem((MenuItem) v.getTag());
                    } else {
                        handleAddItem();
                    }
                }
            };
            
            if (AppConfig.currentRegion.equals("sg") || AppConfig.currentRegion.equals("th") || AppConfig.currentRegion.equals("id") || AppConfig.currentRegion.equals("tw") || AppConfig.currentRegion.equals("ph") || AppConfig.currentRegion.equals("my") || AppConfig.currentRegion.equals("in")) {
                // For the listed region codes, both the favourites section header and the
                // favourite row are hidden, though their cells are still bound below.
                findViewById(R.id.common_dropdown_list_sectionheader_layout).setVisibility(View.GONE);
                findViewById(R.id.dropdown_favitem_layout).setVisibility(View.GONE);
            }
            
            favCells[0] = (DropDownFavCell) findViewById(R.id.dropdown_favitem_1);
            favCells[1] = (DropDownFavCell) findViewById(R.id.dropdown_favitem_2);
            favCells[2] = (DropDownFavCell) findViewById(R.id.dropdown_favitem_3);

            for (DropDownFavCell v : favCells) {
                v.setOnClickListener(cellsClickListener);
            }
            bindFavourites();

            // Clearing the stub makes this the only inflation; inflating the same stub a second
            // time would throw, because it has already left the view hierarchy.
            stub = null;

        }

    }

    /**
     * Ids are resolved in order and ids with no matching menu item are dropped before slots are
     * filled, so ids [a, x, b] with x unknown give cells a and b and one add-more cell.
     */
    private void bindFavourites() {
        String[] itemIds = IndexManager.getFavouriteIds();

        List<MenuItem> favItems = new ArrayList<MenuItem>();

        for (String id : itemIds) {
            MenuItem item = IndexManager.getMenuItemByIdentifier(id);
            if (item != null) {
                favItems.add(item);
            }
        }

        for (int i = 0; i < favCells.length; i++) {
            if (favCells[i] != null) {
                if (i < favItems.size()) {
                    favCells[i].setFav(favItems.get(i));
                } else {
                    favCells[i].setFavDefault();
                }
            }
        }
    }

    private void buildGrid() {
        if (gridLayout != null) {

            // The rebuild is posted to the grid's queue and starts with removeAllViews, so each
            // refreshGrid call replaces the whole grid rather than appending to it.
            gridLayout.post(new Runnable() {

                @Override
                public void run() {
                    gridLayout.removeAllViews();

                    List<MenuItem> items = IndexManager.getInstance().getMenuItems();

                    int itemCount = items.size();

                    SparseIntArray positions = new SparseIntArray();

                    // Sections are numbered from 1 up to the item count: with 4 items, an item in
                    // section 6 is never placed.
                    for (int i = 1; i <= itemCount; i++) {

                        positions.clear();

                        for (int j = 0; j < itemCount; j++) {

                            MenuItem item = items.get(j);

                            String section = item.getSection();

                            // items with a non-numeric section or position are skipped
                            try {
                                if (Integer.parseInt(section) == i) {
                                    // Entries are keyed by parsed position, so when two items in
                                    // one section share a position, the later one in the list
                                    // replaces the earlier.
                                    positions.put(Integer.parseInt(item.getPosition()), j);
                                }
                            } catch (NumberFormatException e) {

                            }

                        }

                        if (positions.size() > 0) {

                            List<Integer> orders = new ArrayList<Integer>();

                            for (int j = 0; j < positions.size(); j++) {
                                orders.add(positions.keyAt(j));
                            }

                            // Positions are placed in ascending order: items at positions 3 and 1,
                            // in that list order, come out as 1 and then 3.
                            Collections.sort(orders);

                            for (int j = 0; j < orders.size(); j++) {
                                // -1 is the miss value, but each key was just read from positions,
                                // so the lookup finds it.
                                int index = positions.get(orders.get(j), -1);
                                if (index != -1) {
                                    MenuItem item = items.get(index);

                                    int pos = PreferenceParser.parseIntOrDefault(item.getPosition(), 0);

                                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                                    // A position above 0 is a clickable item row; a position of 0
                                    // or below marks a section-header slot, which only section 6
                                    // fills with a label.
                                    if (pos > 0) {

                                        DropDownListCell cell = new DropDownListCell(getContext());

                                        cell.setBgSelector(R.drawable.selector_list_select_language);

                                        // Each cell reports to this list, which forwards the
                                        // result to the header through onStateChanged.
                                        cell.setCallback(DropDownList.this);

                                        cell.setMenuItem(item);

                                        Log.d(TAG, "add cell" + pos);

                                        gridLayout.addView(cell);

                                        ImageView line = new ImageView(getContext());
                                        // Divider rule: a thin line between items of a section, a
                                        // thick line of height R.dimen.dip_4 after a section's
                                        // last item, and no line after the last item of section 5.
                                        if (j < orders.size() - 1 || PreferenceParser.parseIntOrDefault(item.getSection(), 0) != 5) {
                                            if (j < orders.size() - 1) {
                                                line.setImageResource(R.drawable.divider_thin);
                                                gridLayout.addView(line, rowParams);
                                            } else {
                                                line.setImageResource(R.drawable.divider_thick);
                                                line.setScaleType(ImageView.ScaleType.FIT_XY);

                                                LayoutParams linelp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Math.round(getResources().getDimension(R.dimen.dip_4)));

                                                gridLayout.addView(line, linelp);
                                            }
                                        }

                                        Log.d(TAG, "add cell:" + gridLayout.getChildCount());

                                    } else {
                                        if(i == 6){
                                            TextView label = new TextView(getContext(), null, R.style.common_dropdown_list_sectionheader);
                                            label.setBackgroundResource(R.drawable.bar_section);
                                            label.setText(R.string.title_my_norvitix);
                                            label.setTextAppearance(getContext(), R.style.common_dropdown_list_sectionheader);
                                            float px = getResources().getDimension(R.dimen.dip_7);

                                            label.setPadding((int) px, 0, (int) px, 0);

                                            label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                                            gridLayout.addView(label, rowParams);
                                        }
                                        

                                    }
                                }

                            }

                        }

                    }
                }
            });

        }
    }

    private void handleMenuItem(MenuItem item) {
        Log.d(TAG, "onMenuItemSelected:" + item.itemIdentifier);

        Activity context = (Activity) getContext();

        // The open result decides how the list closes: true hides it at once, and false lets the
        // header play the slide-out.
        boolean handled = PageViewManager.openPageFromMain(context, item);

        onStateChanged(handled);

    }

    private void handleAddItem() {
        Log.d(TAG, "onAddItemSelected");
        openFavouriteEditor();
    }

    private void openFavouriteEditor() {
        // The cast requires the host to be the framework activity, and afterStartActivity is
        // called right after startActivity returns.
        AndroidProjectFrameworkActivity activity = (AndroidProjectFrameworkActivity) getContext();

        Intent i = new Intent(activity, EditFavouriteActivity.class);
        activity.startActivity(i);
        activity.afterStartActivity();
    }

    /**
     * After any first-time inflation, the slide-in starts 50 ms later through a Handler on the
     * calling thread's looper.
     */
    public void show() {

        if (stub != null) {
            inflateViews();
        }

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                startAnimation(slideInAnimation);
            }
        }, 50l);

    }

    public void hide() {
        // Plays only the slide-out; visibility turns GONE when the animation ends.
        startAnimation(slideOutAnimation);
    }

    public void refreshGrid() {
        buildGrid();
    }

    public void refreshFavourites() {
        bindFavourites();
    }

    public StateListener getCallback() {
        return callback;
    }

    public void setCallback(StateListener callback) {
        this.callback = callback;
    }

    /**
     * Skips the animation, so the list disappears at once, unlike hide().
     */
    public void hideNow() {
        setVisibility(View.GONE);
    }

    @Override
    public void onStateChanged(boolean hideList) {
        if (callback != null) {
            callback.onStateChanged(hideList);
        }
    }
}
