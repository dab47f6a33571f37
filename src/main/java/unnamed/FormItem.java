/*
 * Holds a code and two language variants of a name; toString and getLocalizedName both return
 * LanguageUtils.getRegionText of the two names, so printing the object gives the same text as
 * getLocalizedName.
 */
package unnamed;

public class FormItem{

    public String code = "";

    public String nameLang1 = "";

    public String nameLang2 = "";

    @Override
    public String toString()
    {
        return LanguageUtils.getRegionText(nameLang1, nameLang2);
    }

    public String getLocalizedName()
    {
        return LanguageUtils.getRegionText(nameLang1, nameLang2);
    }

}
