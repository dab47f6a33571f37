/*
 * Keeps the chosen language in memory and resolves it lazily. getLanguage detects it from the
 * device locale on first use, loadLanguage prefers the stored code, and saveLanguage stores and
 * applies a new one. Every change ends in applyLanguage, which copies the context's configuration,
 * sets the locale from getLanguage and, when font scaling is off, forces scale 1 before updating
 * the resources. The helpers for names, texts and codes read the same field, so they follow the
 * last load, save or reset.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import java.util.Locale;

/**
 * Keeps the app language (stored under CurrentLanguage) and applies it, with the font scaling
 * choice, to a context's resources.
 */
public class LocationStoreImpl implements LocaleManager {
	private Language language;
	private boolean autoDetect = true;
	/**
	 * When false, applyLanguage pins fontScale to 1, so the system text size setting is not
	 * applied.
	 */
	private boolean fontScaling = true;

	@Override
	public void setFontScaling(Context context, boolean enabled) {
		fontScaling = enabled;
		// Applied at once, so the new scaling takes effect without waiting for a language change.
		applyLanguage(context);
	}

	/** Back to the language of the device. */
	@Override
	public void resetLanguage(Context context) {
		language = detectLanguage();
		applyLanguage(context);
	}

	@Override
	public void setRtlLayout(Context context, boolean isRtl) {
		// Only an Activity has a window, so other contexts are left unchanged.
		if (context instanceof Activity) {
			((Activity) context).getWindow().getDecorView().setLayoutDirection(
					isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
		}
	}

	@Override
	public void applyLanguage(Context context) {
		if (context == null) {
			return;
		}
		Resources res = context.getResources();
		// A copy is edited, so the Configuration that getConfiguration returned is not changed
		// before updateConfiguration applies the new one.
		Configuration config = new Configuration(res.getConfiguration());
		config.setLocale(getLocale());
		if (!fontScaling) {
			config.fontScale = 1f;
		}
		// Views that already show text keep it until they are loaded again.
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	@Override
	public Language getLanguage() {
		if (language == null) {
			language = detectLanguage();
		}
		return language;
	}

	@Override
	public boolean isLanguageSupported(Context context, String language) {
		return parseLanguage(language) != null;
	}

	@Override
	public void setAutoDetect(Context context, boolean autoDetect) {
		this.autoDetect = autoDetect;
		// Turning auto-detect off keeps the current language. Turning it on replaces that language
		// with the device's, but the stored code is kept, so a later loadLanguage still prefers
		// it.
		if (autoDetect) {
			resetLanguage(context);
		}
	}

	@Override
	public void saveLanguage(Context context, Language language) {
		if (language == null) {
			return;
		}
		this.language = language;
		// The code is stored, not the name, and loadLanguage reads it back through parseLanguage.
		SettingsStore.putSettingString(SettingsStore.KEY_CURRENT_LANGUAGE, getLanguageCode(language));
		applyLanguage(context);
	}

	/** The stored language; the device's when none is stored and auto-detect is on. */
	@Override
	public void loadLanguage(Context context) {
		Language stored = parseLanguage(SettingsStore.getCurrentLanguage());
		if (stored != null) {
			language = stored;
		} else if (autoDetect) {
			// With auto-detect off and nothing stored, the language stays as it was, and
			// getLanguage still detects one if none was ever set.
			language = detectLanguage();
		}
		applyLanguage(context);
	}

	@Override
	public Locale getLocale() {
		// Every language other than Traditional Chinese maps to the English locale.
		return getLanguage() == Language.TraditionalChinese ? Locale.TRADITIONAL_CHINESE : Locale.ENGLISH;
	}

	@Override
	public String getErrorMessage(ApiException e) {
		return e != null && e.getErrorMessage() != null ? e.getErrorMessage() : "";
	}

	/** The name in the current language, the other one if that is empty. */
	@Override
	public String getLocalizedName(String lang1, String lang2) {
		// In English, ("X", "") gives "X", because the empty English name falls back to the other
		// one; when both are empty the result is "".
		String first = getLanguage() == Language.English ? lang2 : lang1;
		String second = getLanguage() == Language.English ? lang1 : lang2;
		return !StringUtils.isEmpty(first) ? first : StringUtils.nullToEmpty(second);
	}

	/**
	 * The app string named key, formatted with formatArg when one is given; defaultValue when the
	 * app has no such string.
	 */
	@Override
	public String getLocalizedText(Context context, String key, String defaultValue, String formatArg) {
		// getIdentifier looks the name up at run time, and 0 means the app has no string by that
		// name.
		int resId = context.getResources().getIdentifier(key, "string", context.getPackageName());
		if (resId == 0) {
			return defaultValue;
		}
		String text = context.getResources().getString(resId);
		// Only one argument is used; format returns a text with no placeholder unchanged.
		return formatArg != null ? String.format(text, formatArg) : text;
	}

	@Override
	public String getLanguageCode(Language language) {
		return language != null ? language.code : "";
	}

	/** A language code or name; null for any other text. */
	@Override
	public Language parseLanguage(String language) {
		for (Language item : Language.values()) {
			// Matches the exact code, or the constant name in any case, for example "english".
			// Null matches nothing, because equals and equalsIgnoreCase both return false for
			// null.
			if (item.code.equals(language) || item.name().equalsIgnoreCase(language)) {
				return item;
			}
		}
		return null;
	}

	private Language detectLanguage() {
		// Any zh locale, simplified included, maps to Traditional Chinese; every other language
		// maps to English.
		return Locale.getDefault().getLanguage().equals("zh") ? Language.TraditionalChinese : Language.English;
	}
}
