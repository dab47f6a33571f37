/*
 * Holds one code entry as eight public string fields, offers a display name chosen from its two
 * name fields through LanguageUtils.getRegionText, and renders the non-empty fields as a single
 * labelled string.
 */
package unnamed;

import com.gt.snssharinglibrary.util.StringUtil;

public class CodeItem {

    public String searchType;

    public String searchId;

    public String statusCode;

    public String groupId;

    public String nameLang1;

    public String nameLang2;

    public String queryName;

    public String parameterName;

    /**
     * Every field starts as "" instead of null, so a caller that reads a field before it is
     * assigned gets text rather than null.
     */
    public CodeItem() {
        this.searchType = "";
        this.searchId = "";
        this.statusCode = "";
        this.groupId = "";
        this.nameLang1 = "";
        this.nameLang2 = "";
        this.queryName = "";
        this.parameterName = "";
    }

    public String getItemName() {
        return LanguageUtils.getRegionText(nameLang1, nameLang2);
    }

    @Override
    public String toString() {
        // Each non-empty field is appended as its label followed directly by the value, with no
        // separator in between, and every label except the first carries a leading "|". For
        // example, searchType "A" with groupId "7" gives "itemSearchTypeA|itemGroupId7", while an
        // empty searchType with searchId "9" gives "|itemSearchId9".
        StringBuilder builder = new StringBuilder();
        if (!StringUtil.isStringEmpty(searchType))
            builder.append("itemSearchType" + searchType);
        if (!StringUtil.isStringEmpty(searchId))
            builder.append("|itemSearchId" + searchId);
        if (!StringUtil.isStringEmpty(statusCode))
            builder.append("|itemStatus" + statusCode);
        if (!StringUtil.isStringEmpty(groupId))
            builder.append("|itemGroupId" + groupId);
        if (!StringUtil.isStringEmpty(nameLang1))
            builder.append("|itemNameLang1" + nameLang1);
        if (!StringUtil.isStringEmpty(nameLang2))
            builder.append("|itemNameLang2" + nameLang2);
        if (!StringUtil.isStringEmpty(queryName))
            builder.append("|queryName" + queryName);
        if (!StringUtil.isStringEmpty(parameterName))
            builder.append("|parameterName" + parameterName);

        return builder.toString();
    }
}
