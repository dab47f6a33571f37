/*
 * Extends ItemRecord with a primary and a secondary text picked by the CurrentLanguage setting,
 * plus two extra strings; the implicit super() call gives every inherited field its ItemRecord
 * default first.
 */
package unnamed;

public class SponsorChain extends ItemRecord {
    public String primaryText;
    public String secondaryText;

    public String extraOne;
    public String extraTwo;

    public SponsorChain() {
        this.primaryText = "";
        this.secondaryText = "";
        this.extraOne = "";
        this.extraTwo = "";
    }

    public String getLocalizedText() {
        String currentLang = SettingsStore.getSettingString("CurrentLanguage");
        // With setting "2" the result is secondaryText followed by a trailing space, for example
        // "Shop "; any other value returns primaryText unchanged. The setting must be non-null
        // because equals is called on it.
        String progressText = currentLang.equals("2") ? String.format("%s %s", secondaryText, "") : String.format("%s%s", primaryText, "");
        return progressText;
    }
}
