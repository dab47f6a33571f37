/*
 * Both switches are fixed to true, so menu items and index icons are always kept.
 */
package unnamed;

/**
 * Build switches: whether the server config's menu items and index icons are kept.
 */
public final class Constants {

	public static final boolean SUPPORT_MENU = true;

	public static final boolean SUPPORT_INDEX_ICON = true;
}
