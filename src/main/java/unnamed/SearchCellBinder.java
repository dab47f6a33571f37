/*
 * Interface for binding a DetailSearchCell to a CodeItem list and for setting the
 * RefineSearchBaseActivity that acts as its delegate.
 */
package unnamed;

import com.norvitix.android.ph.activity.search.DetailSearchCell;
import com.norvitix.android.ph.activity.search.RefineSearchBaseActivity;

import java.util.List;

public interface SearchCellBinder
{
    void setCell(DetailSearchCell cell, List<CodeItem> list);
    void setDelegate(RefineSearchBaseActivity activity);
}
