/*
 * Callback invoked with a ScrollView and its current and previous scroll values.
 */
package unnamed;

import android.widget.ScrollView;

public interface ScrollListener {
    public void onScroll(ScrollView v, int l, int t, int oldl, int oldt);
}
