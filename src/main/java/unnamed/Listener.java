package unnamed;

/**
 * Base type of the listeners that DeprecatedListener marks. Nothing in the code calls a method on
 * it, so it declares none.
 */
public interface Listener {

}
