/*
 * Shows a list of IndexIcon items as IndexIconView cells, each a quarter of the screen width minus
 * 10 pixels wide. setItems replaces the list and asks the attached view to redraw, and a null list
 * counts as empty.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.norvitix.android.ph.ui.index.IndexIconView;

import java.util.List;

public class IndexIconAdapter extends BaseAdapter {

    private Context context;
    
    private List<IndexIcon> items;
    
    int itemWidth;
    
    public IndexIconAdapter(Context context, List<IndexIcon> items) {
        this.context = context;
        // Integer division drops the remainder: a 1080 px wide screen gives 1080/4 - 10 = 260 px
        // per cell.
        itemWidth=(ScreenUtils.getScreenWidth(this.context)/4)-10;
        this.items = items;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void setItems(List<IndexIcon> items2) {
        this.items = items2;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        IndexIconView iconView;
        // Only a recycled IndexIconView is reused. Layout params and the 10 px side padding are
        // set only when a view is created, so recycled views keep the size they were given then.
        if (convertView != null && convertView instanceof IndexIconView) {
            iconView = (IndexIconView) convertView;
        } else {
            iconView = new IndexIconView(context);
            iconView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.WRAP_CONTENT));
            iconView.setPadding(10, 0, 10, 0);
        }
        
        iconView.setIndexIcon(items.get(position));
        return iconView;
        
    }

}
