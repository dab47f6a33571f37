/*
 * Holds one place record (names, address parts, contacts, coordinates, hours and nested tag and
 * item lists) and carries it between Android components as a Parcelable. The no-argument
 * constructor sets every string to "" and creates both lists, and the Parcel constructor calls it
 * first so the lists exist before readTypedList fills them. writeToParcel and the Parcel
 * constructor must keep the same field order and types, because a Parcel carries values with no
 * field names. The format and get methods combine field pairs through LanguageUtils.getRegionText,
 * and formatDisplayLine also branches on AppConfig.currentRegion.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.gt.snssharinglibrary.util.LogController;
import com.gt.snssharinglibrary.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemRecord implements Parcelable {
    /**
     * Android rebuilds instances through this object, which calls the Parcel constructor, and uses
     * newArray to size typed arrays.
     */
    public static final Creator<ItemRecord> CREATOR = new Creator<ItemRecord>() {
        public ItemRecord createFromParcel(Parcel source) {
            return new ItemRecord(source);
        }

        public ItemRecord[] newArray(int size) {
            return new ItemRecord[size];
        }
    };

    public String code;
    public String enabledFlag;
    public String line1;
    public String line2;
    public String line3;
    public String displayName;
    public String shortName;
    public String region;


    public String nameLang1;

    public String addressLang1;
    public String addressLang2;

    public String districtLang1;

    public String cityLang1;
    public String cityLang2;

    public String stateLang1;
    public String stateLang2;

    public String contactName;
    public String contactPhone;
    public String contactEmail;
    public String contactFax;
    public String contactMobile;
    public String contactWeb;



    public String zipLang1;
    public String zipLang2;

    public String taxLang1;
    public String taxLang2;

    public List<PromotionPoi> itemList;

    public String noteLang1;
    public String noteLang2;

    public String hoursLang1;
    public String hoursLang2;

    public String mapLang1;
    public String mapLang2;

    public String latitudeText;
    public String longitudeText;
    public String altitudeText;

    public String linkLang1;
    public String linkLang2;

    public String keywordLang1;
    public String keywordLang2;

    public String typeLang1;
    public String typeLang2;

    public float scaleX;
    public float scaleY;
    public float scaleZ;

    public String mediaText;
    public int mediaCount;

    /**
     * A boxed Boolean that writeToParcel unboxes, so a null here throws a NullPointerException
     * when the record is parcelled; every constructor sets it to true.
     */
    public Boolean visibleFlag;
    public boolean flagged = false;
    /**
     * hidden is neither written to nor read from the Parcel, so a record rebuilt from a Parcel has
     * hidden false whatever the sender held.
     */
    public boolean hidden = false;
    public int sortOrder = 0;

    public List<PoiCategory> tagList;
    public String extraText;
    public String sourceText;

    public ItemRecord() {
        this.code = "";
        this.enabledFlag = "";
        this.line1 = "";
        this.line2 = "";
        this.line3 = "";
        this.displayName = "";
        this.shortName = "";
        this.region = "";

        this.nameLang1 = "";

        this.addressLang1 = "";
        this.addressLang2 = "";

        this.districtLang1 = "";

        this.cityLang1 = "";
        this.cityLang2 = "";

        this.stateLang1 = "";
        this.stateLang2 = "";

        this.contactName = "";
        this.contactPhone = "";
        this.contactEmail = "";
        this.contactFax = "";
        this.contactMobile = "";
        this.contactWeb = "";

        this.zipLang1 = "";
        this.zipLang2 = "";

        this.taxLang1 = "";
        this.taxLang2 = "";

        this.itemList = new ArrayList<PromotionPoi>();

        this.noteLang1 = "";
        this.noteLang2 = "";

        this.hoursLang1 = "";
        this.hoursLang2 = "";

        this.mapLang1 = "";
        this.mapLang2 = "";

        this.latitudeText = "";
        this.longitudeText = "";
        this.altitudeText = "";

        this.linkLang1 = "";
        this.linkLang2 = "";

        this.keywordLang1 = "";
        this.keywordLang2 = "";

        this.typeLang1 = "";
        this.typeLang2 = "";

        this.scaleX = 1;
        this.scaleY = 0;
        this.scaleZ = 0;

        this.mediaText = "";
        this.mediaCount = 0;

        this.visibleFlag = true;

        this.tagList = new ArrayList<PoiCategory>();

        this.extraText = "";
        this.sourceText = "";
    }

    /**
     * This constructor does not call this(). Fields it leaves unassigned stay null, including both
     * lists. visibleFlag is set to true. line1 and line2 are set to "" so formatLineAddress and
     * formatDisplayLine can call length() on them.
     */
    public ItemRecord(String code, String name, String objectType) {
        // The single name argument fills both displayName and shortName, and objectType is stored
        // in contactName.
        this.code = code;
        this.displayName = name;
        this.shortName = name;
        this.contactName = objectType;

        this.line1 = "";
        this.line2 = "";

        // These three contact fields hold "--" rather than "", so emptiness checks on them see
        // text.
        this.contactEmail = "--";
        this.contactMobile = "--";
        this.contactFax = "--";
        this.visibleFlag = true;

    }

    public ItemRecord(Parcel in) {
        // this() runs first so tagList and itemList are non-null lists that readTypedList can
        // fill, and any field written as null is read back as null and overrides the "" default.
        this();

        this.code = in.readString();
        this.enabledFlag = in.readString();
        this.line1 = in.readString();
        this.line2 = in.readString();
        this.line3 = in.readString();
        this.displayName = in.readString();
        this.shortName = in.readString();
        this.region = in.readString();

        this.nameLang1 = in.readString();

        this.addressLang1 = in.readString();
        this.addressLang2 = in.readString();

        this.districtLang1 = in.readString();

        this.cityLang1 = in.readString();
        this.cityLang2 = in.readString();

        this.stateLang1 = in.readString();
        this.stateLang2 = in.readString();

        this.contactName = in.readString();
        this.contactPhone = in.readString();
        this.contactEmail = in.readString();
        this.contactFax = in.readString();
        this.contactMobile = in.readString();
        this.contactWeb = in.readString();

        this.zipLang1 = in.readString();
        this.zipLang2 = in.readString();

        this.taxLang1 = in.readString();
        this.taxLang2 = in.readString();

        this.noteLang1 = in.readString();
        this.noteLang2 = in.readString();

        this.hoursLang1 = in.readString();
        this.hoursLang2 = in.readString();

        this.mapLang1 = in.readString();
        this.mapLang2 = in.readString();

        this.latitudeText = in.readString();
        this.longitudeText = in.readString();
        this.altitudeText = in.readString();

        this.linkLang1 = in.readString();
        this.linkLang2 = in.readString();

        this.keywordLang1 = in.readString();
        this.keywordLang2 = in.readString();

        this.typeLang1 = in.readString();
        this.typeLang2 = in.readString();

        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.scaleZ = in.readFloat();

        this.mediaText = in.readString();
        this.mediaCount = in.readInt();

        // The single byte written by writeToParcel maps back so that any non-zero value gives
        // true.
        this.visibleFlag = in.readByte() != 0;

        this.extraText = in.readString();

        this.flagged = in.readByte() != 0;

        // The two lists must be read in the same order writeToParcel writes them, tags before
        // items, using each element type's CREATOR.
        in.readTypedList(this.tagList, PoiCategory.CREATOR);

        in.readTypedList(this.itemList, PromotionPoi.CREATOR);

        this.sourceText = in.readString();

        this.sortOrder = in.readInt();
    }

    public String formatLineAddress() {
        // A blank region switches the format to "%s", and String.format ignores the unused extra
        // argument, so displayName "Cafe" gives "Cafe" rather than "Cafe ()".
        String name1 = StringUtils.isBlank(region) ? "%s" : "%s (%s)";
        // The second-language bracket falls back to region when nameLang1 is empty, and the name
        // falls back to displayName when shortName is empty.
        String name2 = StringUtil.isStringEmpty(nameLang1) ? region : nameLang1;
        String format2 = StringUtils.isBlank(name2) ? "%s" : "%s (%s)";

        String addressText1 = String.format(name1, displayName, region);
        String addressText2 = String.format(format2, StringUtil.isStringEmpty(shortName) ? displayName : shortName, name2);

        // line1 and line2 must be non-null because length() is called on them. Trace: displayName
        // "Cafe", region "Central", line1 "G/F", empty shortName, nameLang1 and line2 give first
        // text "Cafe (Central) G/F" and second text "Cafe (Central)".
        addressText1 = LanguageUtils.getRegionText(line1.length() > 0 ? addressText1 + " " + line1 : addressText1,
                line2.length() > 0 ? addressText2 + " " + line2 : addressText2);
        return addressText1;
    }

    public String formatLangAddress() {
        LogController.log("fullAddress >>> addressLang1 " + addressLang1);
        LogController.log("fullAddress >>> addressLang2 " + addressLang2);

        // The setting value is dereferenced, so getSettingString must return non-null. Only "2"
        // picks the second language.
        String currentLang = SettingsStore.getSettingString("CurrentLanguage");
        // The second-language form joins addressLang2 and nameLang1 with a space, while the other
        // form puts region directly before addressLang1 with no separator, so "Central" and "1
        // Main St" give "Central1 Main St".
        String addressText1 = currentLang.equals("2") ? String.format("%s %s", addressLang2, nameLang1) : String.format("%s%s", region, addressLang1);
        return addressText1;
    }

    public String formatNameWithDistrict() {
        // An empty shortName skips getRegionText and uses displayName directly, so displayName
        // "Cafe" with a region text "Central" gives "Cafe (Central)".
        String addressText1 = StringUtil.isStringEmpty(shortName) ? displayName : getNameAddress();
        String addressText2 = getRegionAddress();
        return String.format("%s (%s)", addressText1, addressText2);
    }

    public String joinAddressParts() {
        String cityText = LanguageUtils.getRegionText(cityLang1, cityLang2);
        String stateText = LanguageUtils.getRegionText(stateLang1, stateLang2);
        String summaryText = cityText;
        // Both parts non-empty join as "Kowloon | HK"; otherwise whichever part is non-empty is
        // returned alone, and when both are empty the result is the empty state text.
        summaryText = cityText.length() > 0 && stateText.length() > 0 ? cityText + " | " + stateText : cityText.length() > 0 ? cityText : stateText;
        return summaryText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(enabledFlag);
        dest.writeString(line1);
        dest.writeString(line2);
        dest.writeString(line3);
        dest.writeString(displayName);
        dest.writeString(shortName);
        dest.writeString(region);
        dest.writeString(nameLang1);
        dest.writeString(addressLang1);
        dest.writeString(addressLang2);
        dest.writeString(districtLang1);
        dest.writeString(cityLang1);
        dest.writeString(cityLang2);
        dest.writeString(stateLang1);
        dest.writeString(stateLang2);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeString(contactEmail);
        dest.writeString(contactFax);
        dest.writeString(contactMobile);
        dest.writeString(contactWeb);
        dest.writeString(zipLang1);
        dest.writeString(zipLang2);
        dest.writeString(taxLang1);
        dest.writeString(taxLang2);
        dest.writeString(noteLang1);
        dest.writeString(noteLang2);
        dest.writeString(hoursLang1);
        dest.writeString(hoursLang2);
        dest.writeString(mapLang1);
        dest.writeString(mapLang2);
        dest.writeString(latitudeText);
        dest.writeString(longitudeText);
        dest.writeString(altitudeText);
        dest.writeString(linkLang1);
        dest.writeString(linkLang2);
        dest.writeString(keywordLang1);
        dest.writeString(keywordLang2);
        dest.writeString(typeLang1);
        dest.writeString(typeLang2);
        dest.writeFloat(scaleX);
        dest.writeFloat(scaleY);
        dest.writeFloat(scaleZ);
        dest.writeString(mediaText);
        dest.writeInt(mediaCount);
        dest.writeByte((byte) (visibleFlag ? 1 : 0));
        dest.writeString(extraText);
        dest.writeByte((byte) (flagged ? 1 : 0));
        dest.writeTypedList(tagList);
        dest.writeTypedList(itemList);
        dest.writeString(sourceText);
        dest.writeInt(sortOrder);
    }

    public String getLineAddress() {
        return LanguageUtils.getRegionText(line1, line2);
    }

    public String getNameAddress() {
        return LanguageUtils.getRegionText(displayName, shortName);
    }

    public String getRegionAddress() {
        return LanguageUtils.getRegionText(region, nameLang1);
    }

    /**
     * These getters read the pair before the one their names suggest: getCityAddress reads the
     * address pair, getStateAddress the city pair, getZipAddress the state pair, getTaxAddress the
     * zip pair and getContactAddress the tax pair.
     */
    public String getCityAddress() {
        return LanguageUtils.getRegionText(addressLang1, addressLang2);
    }

    public String getStateAddress() {
        return LanguageUtils.getRegionText(cityLang1, cityLang2);
    }

    public String getZipAddress() {
        return LanguageUtils.getRegionText(stateLang1, stateLang2);
    }

    public String getTaxAddress() {
        return LanguageUtils.getRegionText(zipLang1, zipLang2);
    }

    public String getContactAddress() {
        return LanguageUtils.getRegionText(taxLang1, taxLang2);
    }

    /**
     * True only when enabledFlag (the POI's Status) equals "1", a closed restaurant; null counts
     * as open.
     */
    public boolean isClosed() {
        String achieving = "1";
        boolean done = enabledFlag == null ? false : enabledFlag.equals(achieving);
        return done;
    }

    public String formatDisplayLine() {
        // With LanguageUtils.isHongKongLanguage() true, line1 is dropped but the separating space
        // stays, so displayName "Cafe" becomes "Cafe ".
        String summaryText1 = String.format("%s %s", displayName, LanguageUtils.isHongKongLanguage() ? "" : line1);
        String summaryText2 = shortName;

        // in the hk region the second language text puts both names first
        if ("hk".equals(AppConfig.currentRegion)) {
            String summaryText3 = String.format("%s%s", StringUtil.isStringEmpty(shortName) ? "" : summaryText2 + " ", displayName);
            summaryText1 = LanguageUtils.getRegionText(summaryText1, String.format("%s%s", StringUtil.isStringEmpty(summaryText3) ? "" : summaryText3 + " ", LanguageUtils.isSimplifiedChinese() ? "" : line2));
        } else {
            // Outside hk: displayName "Cafe", line1 "G/F" and shortName "CF" give "Cafe G/F CF".
            // In Hong Kong language mode the same input gives "Cafe  CF" with two spaces.
            summaryText1 = String.format("%s%s", summaryText1, StringUtil.isStringEmpty(shortName) ? "" : " " + summaryText2);
        }

        return summaryText1;
    }

}
