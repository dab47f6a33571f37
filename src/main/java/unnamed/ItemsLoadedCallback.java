/*
 * Callback that receives a loaded list of ArrowCellListener items in one call.
 */
package unnamed;

import java.util.List;

public interface ItemsLoadedCallback {
	void onItemsLoaded(List<ArrowCellListener> items);
}
