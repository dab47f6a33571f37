/*
 * Callback interface that reports a change between shown and hidden through one boolean.
 */
package unnamed;

public interface StateListener {

    public void onStateChanged(boolean isShown);
}
