/*
 * Each constant carries its stored code, and LocationStoreImpl matches both the codes and the
 * constant names.
 */
package unnamed;

/**
 * The app's two languages, by the code kept under CurrentLanguage.
 */
public enum Language {
	TraditionalChinese(SettingsStore.LANG_CODE_TC),
	English(SettingsStore.LANG_CODE_EN);

	final String code;

	private Language(String code) {
		this.code = code;
	}
}
