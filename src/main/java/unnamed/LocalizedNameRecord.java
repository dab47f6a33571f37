/*
 * Plain holder for a code and two language variants of a name, each defaulting to an empty string.
 */
package unnamed;

public class LocalizedNameRecord{

    public String code = "";

    public String nameLang1 = "";

    public String nameLang2 = "";
}
