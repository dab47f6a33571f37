/*
 * Tracks the current Activity and whether the app is showing, and tells registered listeners when
 * that changes. setActivity always makes its argument current and marks the app visible, which
 * fires onShow. clearActivity, given the current activity, nulls it and marks the app hidden,
 * which fires onHide. Assignments to currentActivity happen inside synchronized blocks on this
 * object, while the visibility flag and the listener list are changed outside them.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityMonitor implements ActivityTracker {
    private Activity currentActivity;
    /**
     * Starts true, so isVisible returns false until the first setActivity call.
     */
    private boolean inBackground = true;
    private List<LifecycleListener> listeners = new ArrayList<LifecycleListener>();

    @Override
    public Activity getActivity() {
        return currentActivity;
    }

    @Override
    public void setActivity(Activity activity) {
        if (currentActivity != null) {
            if (inBackground) {
                if (currentActivity.equals(activity)) {
                    synchronized (this) {
                        currentActivity = activity;
                    }
                } else {
                    if (currentActivity.isFinishing()) {
                        synchronized (this) {
                            currentActivity = activity;
                        }
                    }
                }
            }
        }
        // Every path reaches this assignment, so activity always becomes current. Leaving the
        // background state then dispatches onShow.
        synchronized (this) {
            currentActivity = activity;
        }
        setInBackground(false);
    }

    @Override
    public void clearActivity(Activity activity) {
        // Only the current activity can move the monitor to the background, and currentActivity is
        // cleared.
        if (currentActivity != null) {
            if (activity.equals(currentActivity)) {
                synchronized (this) {
                    currentActivity = null;
                }
                setInBackground(true);
            }
        }
    }

    /**
     * Notifies listeners on every call, even when the state does not change: two setActivity calls
     * in a row each dispatch onShow.
     */
    private void setInBackground(boolean state) {
        inBackground = state;
        LogUtils.logDebug("ActivityMonitorService inBackground set to " + state);
        dispatchBackgroundState(inBackground);
    }

    // returns the inverse of the in-background flag
    @Override
    public boolean isVisible() {
        return !inBackground;
    }

    @Override
    public void addListener(LifecycleListener listener) {
        // Null is ignored, but duplicates are not checked, so a listener added twice gets each
        // callback twice.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        if (listener != null) {
            // Removes every entry equal to listener. Decrementing x after a remove re-reads the
            // element that shifted into slot x, so adjacent duplicates are not skipped.
            for (int x = 0; x < listeners.size(); x++) {
                LifecycleListener result = listeners.get(x);
                if (result != null) {
                    if (result.equals(listener)) {
                        listeners.remove(x);
                        x--;
                    }
                }
            }
        }
    }

    /**
     * A true state means hidden and calls onHide; false calls onShow. Listeners are called in the
     * order they were added, and null entries are passed over.
     */
    private void dispatchBackgroundState(boolean state) {
        for (LifecycleListener listener : listeners) {
            if (listener != null) {
                if (state) {
                    listener.onHide();
                } else {
                    listener.onShow();
                }
            }
        }
    }
}
