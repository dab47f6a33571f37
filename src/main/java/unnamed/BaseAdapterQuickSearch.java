/*
 * List adapter for quick-search suggestions in which each row is a single TextView. A row shows a
 * result's name, its optional subtitle in parentheses, and an icon chosen from the result type,
 * and every case-insensitive match of the current keyword is wrapped in a coloured font tag. The
 * list and keyword are always replaced together. updateList does this with a refresh, while
 * setListSilently leaves redrawing to a later notifyDataSetChanged. A null list shows as empty.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import java.util.List;
import java.util.regex.Pattern;

public class BaseAdapterQuickSearch extends BaseAdapter {
    private static final String TAG = "IndexQuickSearchAdapter";
    private Context context;
    private List<SearchResult> items = null;
    /**
     * Highlight term; null or empty turns highlighting off.
     */
    String keyword = null;

    public BaseAdapterQuickSearch(Context context, List<SearchResult> items, String keyword) {
        super();
        this.context = context;
        this.updateList(items, keyword);
    }

    public void updateList(List<SearchResult> newList, String key) {
        if (newList != null) {
            android.util.Log.d(TAG, "update list:" + key + ",count:" + newList.size());
        }
        this.items = newList;
        this.keyword = key;
        notifyDataSetChanged();
    }
    
    /**
     * Unlike updateList, this does not call notifyDataSetChanged, so the list view keeps its old
     * rows until something else triggers a refresh.
     */
    public void setListSilently(List<SearchResult> newList, String key) {
    	 if (newList != null) {
             android.util.Log.d(TAG, "update list:" + key + ",count:" + newList.size());
         }
         this.items = newList;
         this.keyword = key;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null past the end instead of throwing, and getView then hides that row.
        return items != null && items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v = null;
        int resId = R.drawable.icon_quick_location;
        // Only a recycled TextView is reused. Anything else gets a new view that is styled once
        // here, so a recycled view keeps the style it was created with.
        if (convertView != null && (convertView instanceof TextView)) {
            v = (TextView) convertView;
        } else {
            v = new TextView(context);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(lp);
            v.setTextAppearance(context, R.style.styleGrey5);
            int padding = (int) context.getResources().getDimension(R.dimen.dip_10);
            v.setCompoundDrawablePadding(padding);
            v.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            v.setPadding(padding, padding, padding, padding);
        }

        SearchResult result = (SearchResult) getItem(position);
        if (result != null) {
            int resultType;
            try {
                // A resultType that is not an integer keeps the location icon set above. An unknown
                // integer becomes ShopId in fromValue and gets the restaurant icon.
                resultType = Integer.parseInt(result.resultType);
                switch (ResultType.fromValue(resultType)) {
                case ShopId:
                case ChainId:
                    resId = R.drawable.icon_quick_restaurant;
                    break;
                case CuisineId:
                case DishId:
                    resId = R.drawable.icon_quick_dish;
                    break;
                default:
                    resId = R.drawable.icon_quick_location;
                }
            } catch (NumberFormatException ex) { }

            // Sets the icon on the left only; the zero ids clear the other three sides.
            v.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            
            String content = result.getName();

            if (!StringUtils.isEmpty(result.getSubtitle())) {
                content += " (" + result.getSubtitle() + ")";
            }
            
            if (!StringUtils.isEmpty(keyword)) {
            	try {
            		// Pattern.quote makes the keyword's characters match literally, and the
            		// capture group keeps the matched text's case in $1. For example, keyword "ch"
            		// turns "Chicken" into "<font color='#f77c2a'>Ch</font>icken". If this fails,
            		// the unhighlighted text is kept and the error is logged.
            		content = content.replaceAll("((?i)" + Pattern.quote(keyword) + ")", "<font color='#f77c2a'>$1</font>");
            	} catch (Exception e) {
            		HockeyLogger.getInstance().logMessage("IndexQuickSearchAdapter #7748450 key " + this.keyword);
            		HockeyLogger.getInstance().logMessage("IndexQuickSearchAdapter #7748450 crash " + e.toString());
            	}
            	
            }
            
            // Html.fromHtml turns the font tags into coloured spans, and any other markup in a
            // name is interpreted as well.
            v.setText(Html.fromHtml(content), TextView.BufferType.SPANNABLE);
            
            android.util.Log.d(TAG, "show:" + content);

            v.setVisibility(View.VISIBLE);
        } else {
            // A row with no item stays in the list but takes no space.
            v.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Numeric kinds of search result; each constant carries the integer that appears in
     * resultType.
     */
    public static enum ResultType {
        ShopId(0), ChainId(1), UserRecommandDish(2), SignatureDish(3), DistrictId(4), LandmarkId(5), CuisineId(6), DishId(7), AmenityId(8), ThemeId(9), CorpAccountId(10);

        private int value;

        private ResultType(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps an integer back to its constant; any value outside 0 to 10 falls back to ShopId.
         */
        public static ResultType fromValue(int i) {
            switch (i) {
            case 0:
                return ResultType.ShopId;
            case 1:
                return ResultType.ChainId;
            case 2:
                return ResultType.UserRecommandDish;
            case 3:
                return ResultType.SignatureDish;
            case 4:
                return ResultType.DistrictId;
            case 5:
                return ResultType.LandmarkId;
            case 6:
                return ResultType.CuisineId;
            case 7:
                return ResultType.DishId;
            case 8:
                return ResultType.AmenityId;
            case 9:
                return ResultType.ThemeId;
            case 10:
                return ResultType.CorpAccountId;
            }

            return ResultType.ShopId;
        }
    }
}
