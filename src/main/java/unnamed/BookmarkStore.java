/*
 * Keeps bookmarked POI ids in a static in-memory set. The ids last only while the process lives,
 * and adding the same id twice still leaves one entry.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The restaurants bookmarked while the app runs, by POI id.
 */
public class BookmarkStore {
	private static final Set<String> bookmarkedPoiIds = new HashSet<String>();

	/**
	 * Remembers that the POI with this id is bookmarked. A null id is ignored.
	 */
	public static void onBookmarked(String poiId) {
		if (poiId != null) {
			bookmarkedPoiIds.add(poiId);
		}
	}
}
