/*
 * Converts preference text to int, float or boolean, returning the caller's default when the text
 * is empty or fails to parse.
 */
package unnamed;

public class PreferenceParser {
	
	public static int parseIntOrDefault(String s, int defaultValue)
	{
		if(StringUtils.isEmpty(s)) return defaultValue;
		
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			
		}
		
		return defaultValue;
	}
	
	public static float parseFloatOrDefault(String s, float defaultValue)
	{
		if(StringUtils.isEmpty(s)) return defaultValue;
		
		try {
			return Float.parseFloat(s);
		} catch (Exception e) {
			
		}
		
		return defaultValue;
	}
	
	public static boolean parseBooleanOrDefault(String s, boolean defaultValue)
	{
		if(StringUtils.isEmpty(s)) return defaultValue;
		
		// Checked first because parseBoolean would read "1" as false.
		if(s.equals("1")) return true;
		if(s.equals("0")) return false;
		
		try {
			// Gives true only for "true" in any case, so other text like "yes" yields false rather
			// than the default.
			return Boolean.parseBoolean(s);
		} catch (Exception e) {
			
		}
		
		return defaultValue;
	}

}
