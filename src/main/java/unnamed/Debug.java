package unnamed;

/**
 * Debug switches.
 */
public final class Debug {

	/** Keeps the shared database open after the region tables are saved: other tasks read it meanwhile. */
	public static final boolean DEBUG_DONT_CLOSE_DB = true;
}
