/*
 * Chooses between a pair of localized strings or resource ids using the stored "CurrentLanguage"
 * and region settings, and reads string resources with a fallback default. The language value "2"
 * selects the second (English) argument and any other value selects the first, except in the
 * listed regions, where region overrides language.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.norvitix.android.ph.NorvitixApp;

public class LanguageUtils {
	public static String getRegionText(String tChiStr, String engStr) {
		String language = SettingsStore.getSettingString("CurrentLanguage");
		// For every listed region code (sg, th, id, tw, ph, my, in), the first string wins
		// whenever it is non-empty, whatever the language; only other regions reach the language
		// check below.
		if (AppConfig.currentRegion.equals("sg")) {
			if (tChiStr != null && tChiStr.length() > 0)
				return tChiStr;
			else
				return engStr;

		} else if (AppConfig.currentRegion.equals("th")) {
			if (tChiStr != null && tChiStr.length() > 0)
				return tChiStr;
			else
				return engStr;
		} else if (AppConfig.currentRegion.equals("id")) {
			if (tChiStr != null && tChiStr.length() > 0)
				return tChiStr;
			else
				return engStr;
		} else if (AppConfig.currentRegion.equals("tw")) {
			if (tChiStr != null && tChiStr.length() > 0)
				return tChiStr;
			else
				return engStr;
		} else if (AppConfig.currentRegion.equals("ph")) {
			if (tChiStr != null && tChiStr.length() > 0)
				return tChiStr;
			else
				return engStr;
		} else if (AppConfig.currentRegion.equals("my")) {
			if (tChiStr != null && tChiStr.length() > 0)
				return tChiStr;
			else
				return engStr;
		} else if(AppConfig.currentRegion.equals("in")) {
			if (tChiStr != null && tChiStr.length() > 0)
				return tChiStr;
			else
				return engStr;
		} else {
			// Language "2" prefers engStr and falls back to tChiStr when it is null or empty; any
			// other value does the reverse, so ("", "Menu") gives "Menu" either way.
			if (language.equals("2"))
				return engStr != null && engStr.length() > 0 ? engStr : tChiStr;
			else
				return tChiStr != null && tChiStr.length() > 0 ? tChiStr : engStr;
		}
	}

    public static String getLanguageText(String tChiStr, String engStr) {
        // Unlike getRegionText there is no cross-fallback: a null or empty preferred string yields
        // "" rather than the other language's text.
        if (SettingsStore.getSettingString("CurrentLanguage").equals("2"))
            return engStr != null && engStr.length() > 0 ? engStr : "";
        else
            return tChiStr != null && tChiStr.length() > 0 ? tChiStr : "";
    }

    public static int pickByLanguage(int tChiId, int enghId) {
        // Resource-id form of the same rule: "2" picks enghId, anything else picks tChiId.
        return SettingsStore.getSettingString("CurrentLanguage").equals("2") ? enghId : tChiId;
    }

    public static boolean isSimplifiedChinese() {
        return SettingsStore.getSettingString("CurrentLanguage").equals("1");
    }

    public static boolean isHongKongLanguage() {
        // Tests the same value "2" that the other methods treat as selecting the English argument.
        return SettingsStore.getSettingString("CurrentLanguage").equals("2");
    }

    public static String getStringResource(int id, String defaultValue) {
    	// Uses the application-wide context; a missing id is swallowed and defaultValue returned,
    	// while other exceptions still propagate.
    	try {
        	return NorvitixApp.getAppContext().getResources().getString(id);
    	} catch(Resources.NotFoundException e) { }
		return defaultValue;
    }

    public static String getStringResource(Context context, int id, String defaultValue) {
    	try {
        	return context.getResources().getString(id);
    	} catch(Resources.NotFoundException e) { }
		return defaultValue;
    }

    public static boolean hasRegion() {
        // True once any region has been stored, for example by SnapHelper.initRegionLanguage.
        return !StringUtils.isEmpty(SettingsStore.getSettingString("CurrentRegion"));
    }
}
