/*
 * Contract for the app's language handling. It covers choosing, saving, loading and applying a
 * Language, font scaling and right-to-left layout for a Context, and turning keys, two-language
 * names and ApiException values into localized text.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

public interface LocaleManager
{
	void setFontScaling(Context context, boolean enabled);

	void resetLanguage(Context context);

	void setRtlLayout(Context context, boolean isRtl);

	void applyLanguage( Context context);

	Language getLanguage();

	boolean isLanguageSupported(Context context, String language);

	void setAutoDetect(Context context, boolean autoDetect);

	void saveLanguage(Context context, Language language);

	void loadLanguage(Context context);

	Locale getLocale();

	String getErrorMessage(ApiException e);

	String getLocalizedName(String lang1, String lang2);

	String getLocalizedText(Context context, String key, String defaultValue, String formatArg);

	String getLanguageCode(Language language);

	Language parseLanguage(String language);

}
