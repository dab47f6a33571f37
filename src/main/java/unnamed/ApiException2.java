/*
 * A checked exception type whose only member is its serialization version.
 */
package unnamed;

public class ApiException2 extends Exception {
	private static final long serialVersionUID = 1L;
}
