/*
 * A subinterface of Listener that adds no methods and is deprecated.
 */
package unnamed;

@Deprecated
public interface DeprecatedListener extends Listener {

}
