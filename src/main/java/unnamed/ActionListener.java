/*
 * Callback pair with one method per outcome, positive or negative.
 */
package unnamed;

public interface ActionListener {
	public void onPositive();
	public void onNegative();
}
