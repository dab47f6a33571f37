/*
 * Holds the string keys that name the menu item and index icon lists in the server's config reply.
 */
package unnamed;

/**
 * Keys of the server config reply.
 */
public final class Parameters {

	public static final String RESPONSE_MENUITEMS = "MenuItems";

	public static final String RESPONSE_MENUITEM = "MenuItem";

	public static final String RESPONSE_INDEXICONS = "IndexIcons";

	public static final String RESPONSE_INDEXICON = "IndexIcon";
}
