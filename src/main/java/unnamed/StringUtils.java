/*
 * Static helpers that treat null as empty text: emptiness checks, null-to-"" conversions, joining
 * and filtering string lists, and e-mail and user-name character checks. Each method stands alone,
 * and none of them keeps any state.
 */
package unnamed;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Null-safe text helpers. Null counts as empty everywhere.
 */
public class StringUtils {

	/** Letters, digits, '_', '.' and '-' are allowed in a user name. */
	private static final Pattern INVALID_USER_NAME_CHARS = Pattern.compile("[^A-Za-z0-9_.\\-]");

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	/** Null or empty; white space counts as text (a filled rating cell holds only spaces). */
	public static boolean isBlank(CharSequence text) {
		return text == null || text.length() == 0;
	}

	public static String nullToEmpty(String text) {
		return text == null ? "" : text;
	}

	public static String asString(CharSequence text) {
		return text == null ? "" : text.toString();
	}

	/**
	 * A null list gives "", and a null entry is appended as the text "null". The separator goes
	 * before every item except the first, so ["a","b","c"] with "," gives "a,b,c".
	 */
	public static String join(List<String> items, String separator) {
		StringBuilder builder = new StringBuilder();
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				if (i > 0) {
					builder.append(separator);
				}
				builder.append(items.get(i));
			}
		}
		return builder.toString();
	}

	/** A copy without the empty entries. */
	public static List<String> filterEmpty(List<String> items) {
		// This is always a new list, so the caller's list is never changed. A null input gives an
		// empty list.
		List<String> result = new ArrayList<String>();
		if (items != null) {
			for (String item : items) {
				if (!isEmpty(item)) {
					result.add(item);
				}
			}
		}
		return result;
	}

	/** The list itself, or an empty list for null. */
	public static List<String> safeList(List<String> items) {
		// A non-null list comes back as the same instance, so changes made to the result also
		// reach the caller's list.
		return items != null ? items : new ArrayList<String>();
	}

	public static boolean isValidEmail(CharSequence text) {
		// isEmpty runs first, so the matcher is never built on null.
		return !isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
	}

	public static boolean hasInvalidCharacters(CharSequence text) {
		// find() succeeds on the first disallowed character anywhere in the text, so the space in
		// "bad name!" is enough. Null and "" contain no such character and give false.
		return text != null && INVALID_USER_NAME_CHARS.matcher(text).find();
	}
}
