/*
 * Deprecated no-argument callback whose single method returns nothing.
 */
package unnamed;

@Deprecated
public interface Callback {
	void invoke();
}
