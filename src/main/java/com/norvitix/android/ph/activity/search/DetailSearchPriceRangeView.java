/*
 * A vertical two-thumb range picker over seven dots, indexed 0 to 6 from top to bottom. Each touch
 * on a thumb turns the raw screen y into an offset from the first dot, snaps it to a dot index,
 * moves the thumb through its top margin, pads the highlighted bar so it spans the two thumbs, and
 * recolours the dots. The min index goes to cell.selectedId and the max index to
 * cell.selectedValue, each as index times 100 in text; setDesc writes a readable summary to the
 * cell. The handlers keep minIndex strictly below maxIndex, and both need setCell to have run
 * before the first touch.
 */
package com.norvitix.android.ph.activity.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;

import java.util.List;

import unnamed.CodeItem;
import unnamed.SearchCellBinder;

public class DetailSearchPriceRangeView extends RelativeLayout implements SearchCellBinder {

    RefineSearchBaseActivity delegate;

    RelativeLayout rangeLayout;

    ImageView dot0;
    ImageView dot1;
    ImageView dot2;
    ImageView dot3;
    ImageView dot4;
    ImageView dot5;
    ImageView dot6;

    ImageView minThumb;
    ImageView maxThumb;
    ImageView bar;

    int minIndex = 0;
    /**
     * DOT_COUNT is a compile-time constant, so this starts at 6, the bottom dot.
     */
    int maxIndex = DOT_COUNT - 1;

    private final static int DOT_COUNT = 7;
    DetailSearchCell cell;

    public DetailSearchPriceRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public DetailSearchPriceRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DetailSearchPriceRangeView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        //inflate layout
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_price_range, this);
        rangeLayout = (RelativeLayout) findViewById(R.id.search_price_range);
        // Returning true claims every touch on the range area, so the gesture goes no further than
        // this view.
        rangeLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //consume all events
                return true;
            }
        });

        dot0 = (ImageView) findViewById(R.id.search_price_dot_0);
        dot1 = (ImageView) findViewById(R.id.search_price_dot_1);
        dot2 = (ImageView) findViewById(R.id.search_price_dot_2);
        dot3 = (ImageView) findViewById(R.id.search_price_dot_3);
        dot4 = (ImageView) findViewById(R.id.search_price_dot_4);
        dot5 = (ImageView) findViewById(R.id.search_price_dot_5);
        dot6 = (ImageView) findViewById(R.id.search_price_dot_6);

        minThumb = (ImageView) findViewById(R.id.search_price_thumb0);
        minThumb.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int index;
                event.getRawX();
                float y = event.getRawY();
                View target = dot0;
                float top = getContext().getResources().getDimension(R.dimen.dip_20);
                // segment is the pixel gap between neighbouring dots. Example: bar height 320 and
                // top 20 give (320 - 20) / 6 = 50.
                float segment = (bar.getHeight() - top) / (DOT_COUNT - 1);
                // convert the raw y into the coordinates of the first dot
                while (target != null) {
                    // Subtracts the top of dot0 and then of each ancestor up the parent chain,
                    // turning the screen y into an offset measured from dot0.
                    y -= target.getTop();
                    ViewParent parent = target.getParent();
                    if (parent != null) {
                        if (parent instanceof View) {
                            target = (View) parent;
                        } else target = null;
                    } else target = null;
                }
                // After removing top, y = 0 is the snap position of index 0 and index i sits at i
                // * segment.
                y = y - top;

                // A drag below the slot just above maxIndex is ignored completely. Example:
                // maxIndex 6 and segment 50 ignore any y above 250.
                if (y > ((maxIndex - 1) * segment)) return true;
                // Rounds to the nearest dot. Example: y = 130 with segment 50 gives 2.6, so index
                // 3.
                index = (int) Math.round(y / segment);
                if (index >= maxIndex) {
                    index = maxIndex - 1;
                    y = index * segment;
                }
                if (index < 0) {
                    index = 0;
                    y = index * segment;
                }
                // While the finger moves the thumb follows the raw y, unless it was clamped above.
                // On release it snaps exactly onto its dot.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    y = index * segment;
                }
                setMinIndex(index);
                // Example: index 3 stores "300". Index 0 stores "0".
                cell.selectedId = "" + (minIndex * 100);
                RelativeLayout.LayoutParams params;
                params = (LayoutParams) minThumb.getLayoutParams();
                params.setMargins(0, (int) (top + y), 0, 0);
                minThumb.setLayoutParams(params);
                // Top padding puts the bar's start at the min thumb, and bottom padding (6 -
                // maxIndex) * segment ends it at the max thumb.
                bar.setPadding(0, (int) y, 0, (int) ((DOT_COUNT - 1 - maxIndex) * segment));
                return true;
            }
        });

        maxThumb = (ImageView) findViewById(R.id.search_price_thumb1);
        maxThumb.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int index;
                event.getRawX();
                float y = event.getRawY();
                View target = dot0;
                float top = getContext().getResources().getDimension(R.dimen.dip_20);
                float theHeight = bar.getHeight() - top;
                float segment = theHeight / (DOT_COUNT - 1);
                // convert the raw y into the coordinates of the first dot
                while (target != null) {
                    y -= target.getTop();
                    ViewParent parent = target.getParent();
                    if (parent != null) {
                        if (parent instanceof View) {
                            target = (View) parent;
                        } else target = null;
                    } else target = null;
                }
                y = y - top;

                // Mirror of the min thumb: a drag above the slot just below minIndex is ignored.
                // Example: minIndex 2 and segment 50 ignore any y below 150.
                if (y < ((minIndex + 1) * segment)) return true;
                index = (int) Math.round(y / segment);
                if (index <= minIndex) {
                    index = minIndex + 1;
                    y = index * segment;
                }
                if (index > DOT_COUNT - 1) {
                    index = DOT_COUNT - 1;
                    y = index * segment;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    y = index * segment;
                }
                setMaxIndex(index);
                // Example: index 6, the bottom dot, stores "600".
                cell.selectedValue = ""+maxIndex*100;
                RelativeLayout.LayoutParams params;
                params = (LayoutParams) maxThumb.getLayoutParams();
                params.setMargins(0, (int) (top + y), 0, 0);
                maxThumb.setLayoutParams(params);
                // The bottom padding theHeight - y ends the bar at the max thumb. The top padding
                // is recomputed from minIndex.
                bar.setPadding(0, (int) (minIndex * segment), 0, (int) (theHeight - y));
                return true;
            }
        });

        // The touch handlers read bar only when touched, which happens after this assignment.
        bar = (ImageView) findViewById(R.id.search_price_bar_on);
    }

    /**
     * Maps a dot index to a label: 0 gives "$0", 1 to 5 give "$100" to "$500", 6 gives the "any"
     * string, and any other value gives "".
     */
    private String formatPrice(int price) {
        if (price > (DOT_COUNT - 1) || price < 0) {
            return "";
        }
        if ((DOT_COUNT - 1) == price) {
            return getResources().getString(R.string.advanced_search_any);
        }
        if (price == 0) {
            return "$" + price;
        }
        return "$" + price + "00";
    }

    private void setMinIndex(int index) {
        minIndex = index;
        updateDots();
    }

    private void setMaxIndex(int index) {
        maxIndex = index;
        updateDots();
    }

    /**
     * Dot i is shown as on exactly when minIndex <= i <= maxIndex.
     */
    private void updateDots() {
        dot0.setImageResource((minIndex <= 0 && maxIndex >= 0) ? R.drawable.icon_range_dot_on : R.drawable.icon_range_dot);
        dot1.setImageResource((minIndex <= 1 && 1 <= maxIndex) ? R.drawable.icon_range_dot_on : R.drawable.icon_range_dot);
        dot2.setImageResource((minIndex <= 2 && 2 <= maxIndex) ? R.drawable.icon_range_dot_on : R.drawable.icon_range_dot);
        dot3.setImageResource((minIndex <= 3 && 3 <= maxIndex) ? R.drawable.icon_range_dot_on : R.drawable.icon_range_dot);
        dot4.setImageResource((minIndex <= 4 && 4 <= maxIndex) ? R.drawable.icon_range_dot_on : R.drawable.icon_range_dot);
        dot5.setImageResource((minIndex <= 5 && 5 <= maxIndex) ? R.drawable.icon_range_dot_on : R.drawable.icon_range_dot);
        dot6.setImageResource((minIndex <= 6 && 6 <= maxIndex) ? R.drawable.icon_range_dot_on : R.drawable.icon_range_dot);
    }

    /**
     * Example: minIndex 1 and maxIndex 6 give "$100-" followed by the "any" string. The touch
     * handlers never call this, so a caller must do so to refresh the text.
     */
    public void setDesc() {
        if(cell != null){
            cell.setCustomText(String.format("%s-%s", formatPrice(minIndex), formatPrice(maxIndex)));
        }
    }

    /**
     * The list is ignored because the seven dots are fixed.
     */
    @Override
    public void setCell(DetailSearchCell cell, List<CodeItem> dataList) {
        this.cell = cell;
    }

    @Override
    public void setDelegate(RefineSearchBaseActivity delegate) {
        this.delegate = delegate;
    }

}
