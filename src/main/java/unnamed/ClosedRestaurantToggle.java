/*
 * A list row whose only state is whether its closed restaurants are shown; toggle flips that
 * state.
 */
package unnamed;

/**
 * The row that shows or hides the closed restaurants of a list.
 */
public class ClosedRestaurantToggle extends ItemRecord {
	private boolean expanded = false;

	public void toggle() {
		expanded = !expanded;
	}

	public boolean isExpanded() {
		return expanded;
	}
}
