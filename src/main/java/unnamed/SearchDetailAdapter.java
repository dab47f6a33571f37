/*
 * List adapter for detail-search CodeItem rows that treats rows by their statusCode string.
 * updateList rebuilds the list: it inserts a copied '19' row after every '20' row, with a label
 * chosen by region. For landmark searches with no list, or with a single '20' row, it appends an
 * '18' row instead. getView draws '20' rows as header text and the other rows as
 * DetailSearchSelectionCell. Rows that fail the keyword become zero-height spacers, so filtering
 * hides them without shifting positions. getSearchItem maps a '19' row to the row before it and an
 * '18' row to null.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.search.DetailSearchCell;
import com.norvitix.android.ph.activity.search.DetailSearchSelectionCell;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailAdapter extends BaseAdapter
{

    private static final String TAG = "SearchDetailAdapter";
    /**
     * After construction this is never null, because updateList always assigns a new list.
     */
    private List<CodeItem> items = null;
    private DetailSearchCell.SearchType searchType;
    private Context context;
    /**
     * Filter text matched against item names in getView. A keyword that StringUtils.isEmpty
     * accepts shows every row.
     */
    String keyword = null;

    /**
     * Starts in area mode; the constructor's list goes through the same expansion as updateList.
     */
    public SearchDetailAdapter(Context c, List<CodeItem> items, String keyPadInput)
    {
        super();
        context = c;

        updateList(items, DetailSearchCell.SearchType.area, keyPadInput);
    }

    /**
     * Replaces items wholesale and stores keyPadInput as the keyword before notifying observers.
     * Example: in area mode [A('20'), B] becomes [A, S('19'), B]; in landmark mode a lone
     * [A('20')] becomes [A, N('18')].
     */
    public void updateList(List<CodeItem> items, DetailSearchCell.SearchType searchType, String keyPadInput)
    {
        this.searchType = searchType;
        List<CodeItem> updatedItems = new ArrayList<CodeItem>();
        boolean noLandmarkFound = false;
        if (items != null)
        {
            Log.d(TAG, "update list:" + keyPadInput + ",count:" + items.size());

            for (int i = 0; i < items.size(); i++)
            {
                CodeItem itemSearchCriteria = items.get(i);
                updatedItems.add(itemSearchCriteria);
                // Every item needs a non-null statusCode, since equals is called on it.
                if (itemSearchCriteria.statusCode.equals("20"))
                {
                    // Add Select All
                    if (items.size() == 1 && searchType == DetailSearchCell.SearchType.landmark)
                    {
                        noLandmarkFound = true;
                    } else
                    {
                        // The inserted row copies searchType, searchId, groupId, queryName and
                        // parameterName from the '20' row it follows, so it carries the same query
                        // parameters.
                        CodeItem selectAllItem = new CodeItem();
                        selectAllItem.searchType = itemSearchCriteria.searchType;
                        selectAllItem.searchId = itemSearchCriteria.searchId;
                        selectAllItem.statusCode = "19";
                        selectAllItem.groupId = itemSearchCriteria.groupId;
                        // The region code picks the two name strings; any region not listed falls
                        // back to the final pair.
                        if (AppConfig.currentRegion.equals("sg"))
                        {
                            selectAllItem.nameLang1 = "Select All";
                            selectAllItem.nameLang2 = "Select All";
                        } else if (AppConfig.currentRegion.equals("th"))
                        {
                            selectAllItem.nameLang1 = "เลือกทั้งหมด";
                            selectAllItem.nameLang2 = "เลือกทั้งหมด";
                        } else if (AppConfig.currentRegion.equals("id"))
                        {
                            selectAllItem.nameLang1 = "Select All";
                            selectAllItem.nameLang2 = "Select All";
                        } else if (AppConfig.currentRegion.equals("tw"))
                        {
                            selectAllItem.nameLang1 = "全選";
                            selectAllItem.nameLang2 = "全選";
                        } else if (AppConfig.currentRegion.equals("ph"))
                        {
                            selectAllItem.nameLang1 = "Select All";
                            selectAllItem.nameLang2 = "Select All";
                        } else if (AppConfig.currentRegion.equals("my"))
                        {
                            selectAllItem.nameLang1 = "Select All";
                            selectAllItem.nameLang2 = "Select All";
                        } else if (AppConfig.currentRegion.equals("in"))
                        {
                            selectAllItem.nameLang1 = "Select All";
                            selectAllItem.nameLang2 = "Select All";
                        } else
                        {
                            selectAllItem.nameLang1 = "全選";
                            selectAllItem.nameLang2 = "Select All";
                        }

                        selectAllItem.queryName = itemSearchCriteria.queryName;
                        selectAllItem.parameterName = itemSearchCriteria.parameterName;
                        updatedItems.add(selectAllItem);
                    }
                }
            }
        } else
        {
            // An empty but non-null list adds nothing; only a null list in landmark mode produces
            // the '18' row.
            if (searchType == DetailSearchCell.SearchType.landmark)
            {
                noLandmarkFound = true;
            }
        }
        if (noLandmarkFound)
        {
            // Every region branch sets statusCode '18'; only the name strings differ, and unlisted
            // regions take the last branch.
            CodeItem noLandMarkItem = new CodeItem();
            if (AppConfig.currentRegion.equals("hk"))
            {
                noLandMarkItem.statusCode = "18";
                noLandMarkItem.nameLang1 = "沒有地標";
                noLandMarkItem.nameLang2 = "No Landmark found";
            } else if (AppConfig.currentRegion.equals("sg"))
            {
                noLandMarkItem.statusCode = "18";
                noLandMarkItem.nameLang1 = "No Landmark found";
                noLandMarkItem.nameLang2 = "No Landmark found";
            } else if (AppConfig.currentRegion.equals("th"))
            {
                noLandMarkItem.statusCode = "18";
                noLandMarkItem.nameLang1 = "ไม่พบแลนด์มาร์ก";
                noLandMarkItem.nameLang2 = "ไม่พบแลนด์มาร์ก";
            } else if (AppConfig.currentRegion.equals("id"))
            {
                noLandMarkItem.statusCode = "18";
                noLandMarkItem.nameLang1 = "No Landmark found";
                noLandMarkItem.nameLang2 = "No Landmark found";
            } else if (AppConfig.currentRegion.equals("tw"))
            {
                noLandMarkItem.statusCode = "18";
                noLandMarkItem.nameLang1 = "沒有地標";
                noLandMarkItem.nameLang2 = "沒有地標";
            } else if (AppConfig.currentRegion.equals("ph"))
            {
                noLandMarkItem.statusCode = "18";
                noLandMarkItem.nameLang1 = "No Landmark found";
                noLandMarkItem.nameLang2 = "No Landmark found";
            } else if (AppConfig.currentRegion.equals("my"))
            {
                noLandMarkItem.statusCode = "18";
                noLandMarkItem.nameLang1 = "No Landmark found";
                noLandMarkItem.nameLang2 = "No Landmark found";
            } else
            {
                noLandMarkItem.statusCode = "18";
                noLandMarkItem.nameLang1 = "No Landmark found";
                noLandMarkItem.nameLang2 = "No Landmark found";
            }
            updatedItems.add(noLandMarkItem);
        }
        this.items = updatedItems;
        this.keyword = keyPadInput;
        notifyDataSetChanged();
    }

    /**
     * Changes only the filter and redraws. Rows are not rebuilt, because getView applies the
     * keyword as each row is drawn.
     */
    public void setKeyword(String keyPadInput)
    {
        List<CodeItem> updatedItems = new ArrayList<CodeItem>();
        this.keyword = keyPadInput;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        // Out-of-range positions return null instead of throwing; negative positions are not
        // checked.
        return (items != null && items.size() > position) ? items.get(position) : null;
    }

    /**
     * Resolves a row to the CodeItem a click should act on. A '19' row yields the row just before
     * it, which updateList always places as its '20' source; an '18' row yields null. Example: for
     * [A('20'), S('19'), B], position 1 returns A.
     */
    public CodeItem getSearchItem(int position)
    {
        if (items != null && items.size() > position)
        {
            CodeItem item = items.get(position);
            if (item != null)
            {
                if (item.statusCode.equals("19"))
                {
                    item = items.get(position - 1);
                }
            }
            if (item != null)
            {
                if (item.statusCode.equals("18"))
                {
                    item = null;
                }
            }
            return item;
        }
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // '20' rows are not clickable. The position must be in range, because a null item would
        // fail on statusCode.
        CodeItem item = (CodeItem) this.getItem(position);
        return !item.statusCode.equals("20");
    }

    /**
     * Used as the spacer height, so rows that are filtered out take no vertical space.
     */
    public static final int AUTO_SIZE = 0;

    /**
     * Reuses a recycled LinearLayout when one is given; otherwise it creates a full-width,
     * zero-height one. A reused view keeps the layout params it already had.
     */
    public View createSpacerView(View view)
    {
        LinearLayout spacerView = null;
        if (view != null && view instanceof LinearLayout)
        {
            spacerView = (LinearLayout) view;
        } else
        {
            spacerView = new LinearLayout(this.context);
            spacerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AUTO_SIZE));
        }
        return spacerView;
    }

    @Override
    public View getView(int position, View view, ViewGroup group)
    {

        CodeItem item = (CodeItem) this.getItem(position);
        View criteriaView = null;
        // In landmark mode, the row at position 1 is a '19' row when updateList inserted one after
        // a '20' row at position 0. That row is drawn as a spacer, so it does not show.
        if (searchType == DetailSearchCell.SearchType.landmark && position == 1
                && item.statusCode.equals("19"))
        {

            criteriaView = createSpacerView(view);

        } else if (item.statusCode.equals("20"))
        {
            // Header rows are matched case-sensitively, unlike the case-insensitive match used for
            // other rows below; a header that does not match becomes a spacer.
            if (StringUtils.isEmpty(keyword) || item.nameLang1.contains(keyword) || item.nameLang2.contains(keyword))
            {
                TextView textView;
                if (view != null && view instanceof TextView)
                {
                    textView = (TextView) view;
                } else
                {
                    // New header views get the white text style, the section bar background and
                    // left padding; recycled TextViews keep what they already have.
                    textView = new TextView(context, null, R.style.styleWhite29);
                    textView.setBackgroundResource(R.drawable.bar_section);
                    textView.setPadding((int) context.getResources().getDimension(R.dimen.dip_10), 0, 0, 0);
                }
                textView.setText(item.getItemName());
                criteriaView = textView;
            } else
            {
                criteriaView = createSpacerView(view);
            }
        } else
        {
            // In area mode the first row is always drawn as a cell, whatever the keyword.
            if (searchType == DetailSearchCell.SearchType.area && position == 0)
            {
                DetailSearchSelectionCell cell;
                if (view != null && view instanceof DetailSearchSelectionCell)
                {
                    cell = (DetailSearchSelectionCell) view;
                } else
                {
                    cell = new DetailSearchSelectionCell(context);
                }
                // '18' rows hide the open icon. '15' rows use the orange style, and all other
                // codes use grey.
                if (item.statusCode.equals("18"))
                {
                    cell.setOpenIconVisible(false);
                }
                if (item.statusCode.equals("15"))
                {
                    cell.setText(item.getItemName(), R.style.styleOrange2);
                } else
                {
                    cell.setText(item.getItemName(), R.style.styleGrey4);
                }
                criteriaView = cell;
                if (item.statusCode.equals("19"))
                {
                    CodeItem prevItem = (CodeItem) this.getItem(position - 1);
                    if (prevItem != null)
                    {
                    }
                }
            } else if (StringUtils.isEmpty(keyword) || item.nameLang1.toLowerCase().contains(keyword.toLowerCase())
                    || item.nameLang2.toLowerCase().contains(keyword.toLowerCase()))
            {

                DetailSearchSelectionCell cell;
                if (view != null && view instanceof DetailSearchSelectionCell)
                {
                    cell = (DetailSearchSelectionCell) view;
                } else
                {
                    cell = new DetailSearchSelectionCell(context);
                }
                if (item.statusCode.equals("18"))
                {
                    cell.setOpenIconVisible(false);
                }
                if (item.statusCode.equals("15"))
                {
                    cell.setText(item.getItemName(), R.style.styleOrange2);
                } else
                {
                    cell.setText(item.getItemName(), R.style.styleGrey4);
                }
                criteriaView = cell;
                if (item.statusCode.equals("19"))
                {
                    CodeItem prevItem = (CodeItem) this.getItem(position - 1);
                    if (prevItem != null)
                    {
                    }
                }
            } else
            {
                // Rows that fail the keyword become zero-height spacers, so positions stay aligned
                // with items.
                criteriaView = createSpacerView(view);
            }
        }
        return criteriaView;
    }

}
