package unnamed;

/**
 * Listener interface that is called when an error event occurs.
 * 
 */
public interface ErrorListener
{
  /**
   * Notifies that an error occurred.
   * @param e The error
   */
  public void onError(CodedException e);
  
  /**
   * Notifies a status message.
   * @param msg The message to show.
   */
  public void onStatusMessage(String msg);
  
  /**
   * Notifies a success.
   * @param result Result, if applicable.
   */
  public void onSuccess(Object result);
  
  /**
   * Notifies a warning event.
   * @param msg Warning message.
   */
  public void onWarning(String msg);
}
