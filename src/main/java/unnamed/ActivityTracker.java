package unnamed;

import android.app.Activity;

/**
 * The interface for classes that can track activities.
 * 
 */
public interface ActivityTracker
{
  /**
   * Gets the activity currently in the foreground
   * @return The foreground activity, or null if none
   */
  public Activity getActivity();
  
  /**
   * Sets the current foreground activity
   * @param activity The activity currently in the foreground, or null if none
   */
  public void setActivity(Activity activity);

  /**
   * Adds a LifecycleListener.
   * @param listener The listener to add.
   */
  public void addListener(LifecycleListener listener);

  /**
   * Clears the current foreground activity if it is the same as
   * the activity passed in.
   * @param activity Activity to match before clearing
   */
  public void clearActivity(Activity activity);

  /**
   * Removes a LifecycleListener.
   * @param listener The listener to remove.
   */
  public void removeListener(LifecycleListener listener);

  /**
   * Returns whether or not the app is onscreen (has an onscreen activity).
   * @return True if there is an onscreen activity, false otherwise.
   */
  public boolean isVisible();
}
