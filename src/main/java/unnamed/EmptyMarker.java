/*
 * Empty class with no members, state or behavior of its own.
 */
package unnamed;

public class EmptyMarker {

}
