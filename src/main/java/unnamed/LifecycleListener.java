package unnamed;

/**
 * Interface for listening to application visibility changes
 * 
 */
public interface LifecycleListener
{
	/**
	 * Called when the application is visible on screen.
	 */
	public void onShow();
	
	/**
	 * Called when the app goes off screen.
	 */
	public void onHide();
}
