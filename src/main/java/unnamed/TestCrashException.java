/*
 * An unchecked exception that carries only a message and has no behaviour of its own.
 */
package unnamed;

/**
 * Thrown on purpose when "#crash" is entered in the home page's search field, to try the crash
 * reporting.
 */
public class TestCrashException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public TestCrashException(String message) {
		super(message);
	}
}
