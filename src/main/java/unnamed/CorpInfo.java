/*
 * Holds a name pair, an alternate name pair and a code text, and each getter hands one pair to
 * LanguageUtils.getRegionText; no field has an initializer.
 */
package unnamed;

public class CorpInfo {
    public String nameLang1;
    public String nameLang2;

    public String codeText;

    public String altLang1;
    public String altLang2;

    public String getNamePair() {
        return LanguageUtils.getRegionText(nameLang1, nameLang2);
    }

    public String getAltPair() {
        return LanguageUtils.getRegionText(altLang1, altLang2);
    }
}
