package unnamed;

/**
 * Interface for a class that processes tasks in a queue.
 * 
 */
public interface TaskQueue
{
  /**
   * Starts running the queue.
   */
  public void start();
  
  /**
   * Posts a Runnable to the queue.
   * @param task The Runnable to post.
   */
  public void post(Runnable task);
  
  /**
   * Stops running the queue.
   */
  public void stop();
}
