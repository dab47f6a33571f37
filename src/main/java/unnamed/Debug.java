package unnamed;

/**
 * Debug switches, all off in a release build.
 */
public final class Debug {

	/** Keeps the database open after the region tables are saved. */
	public static final boolean DEBUG_DONT_CLOSE_DB = false;
}
