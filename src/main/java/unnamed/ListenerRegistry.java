package unnamed;

/**
 * The interface for classes that keep track of listeners.
 * 
 */
public interface ListenerRegistry
{
  /**
   * Gets a {@link ErrorListener} instance.
   * @return An instance of {@link ErrorListener}.
   */
  public ErrorListener getErrorListener();
  
  /**
   * Sets an error listener.
   * @param listener The error listener to set.
   */
  public void setErrorListener(ErrorListener listener);
  
  /**
   * Determines if an item with the specified key exists in the
   * listener registry.
   * @param key The key for the listener
   * @return True if an item with the key exists, false otherwise.
   */
  public boolean containsItem(Object key);
  
  /**
   * Gets whether the specified listener is enabled or disabled.
   * @param key The key of the listener to check
   * @return True if the listener is enabled, false otherwise.
   */
  public boolean isItemEnabled(Object key);

}
