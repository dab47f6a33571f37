/*
 * Describes one coupon location with name, district and address pairs, an id and an extra string,
 * and is carried inside Coupon through Parcel. The getters resolve each pair through
 * LanguageUtils.getRegionText. The OrDefault variants replace an empty second-language value with
 * the first. Coupon uses getNameOrDefault and getDistrictOrDefault for a single-POI label and
 * getDisplayName when it lists several POIs.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponPoi implements Parcelable {
   /**
    * createFromParcel delegates to the Parcel constructor, and newArray allocates a CouponPoi
    * array. Coupon passes this creator to readTypedList.
    */
   public static final Creator<CouponPoi> CREATOR = new Creator() {
      public CouponPoi createPoi(Parcel parcel) {
         return new CouponPoi(parcel);
      }

      public CouponPoi[] newPoiArray(int size) {
         return new CouponPoi[size];
      }

      @Override
      public Object createFromParcel(Parcel parcel) {
         return this.createPoi(parcel);
      }

      @Override
      public Object[] newArray(int size) {
         return this.newPoiArray(size);
      }

   };
   public String poiAddressLang1;
   public String poiAddressLang2;
   public String poiDistrictLang1;
   public String poiDistrictLang2;
   public String poiExtra;
   public String poiId;
   public String poiNameLang1;
   public String poiNameLang2;

   /**
    * All eight fields start as "", so the getters see no null on a POI built this way.
    */
   public CouponPoi() {
      this.poiId = "";
      this.poiNameLang1 = "";
      this.poiNameLang2 = "";
      this.poiDistrictLang1 = "";
      this.poiDistrictLang2 = "";
      this.poiAddressLang1 = "";
      this.poiAddressLang2 = "";
      this.poiExtra = "";
   }

   /**
    * Reads the eight strings in the same order writeToParcel writes them and assigns every field,
    * so it needs no call to the default constructor.
    */
   public CouponPoi(Parcel in) {
      this.poiId = in.readString();
      this.poiNameLang1 = in.readString();
      this.poiNameLang2 = in.readString();
      this.poiDistrictLang1 = in.readString();
      this.poiDistrictLang2 = in.readString();
      this.poiAddressLang1 = in.readString();
      this.poiAddressLang2 = in.readString();
      this.poiExtra = in.readString();
   }

   public String getName() {
      return LanguageUtils.getRegionText(this.poiNameLang1, this.poiNameLang2);
   }

   /**
    * Passes poiNameLang1 in both positions when poiNameLang2 is empty, so the result is empty only
    * when poiNameLang1 is empty as well.
    */
   public String getNameOrDefault() {
      return LanguageUtils.getRegionText(this.poiNameLang1, StringUtils.isEmpty(this.poiNameLang2)?this.poiNameLang1:this.poiNameLang2);
   }

   /**
    * Adds the district in parentheses only when it is non-empty, using the plain getters rather
    * than the OrDefault ones. Example: name "Shop" with district "Central" gives "Shop (Central)",
    * and with no district just "Shop".
    */
   public String getDisplayName() {
      String name = this.getName();
      String district = this.getDistrict();
      if(!StringUtils.isEmpty(district)) {
         name = String.format("%s (%s)", name, district);
      }
      return name;
   }

   public String getDistrict() {
      return LanguageUtils.getRegionText(this.poiDistrictLang1, this.poiDistrictLang2);
   }

   /**
    * Applies the same fallback as getNameOrDefault to the district pair.
    */
   public String getDistrictOrDefault() {
      return LanguageUtils.getRegionText(this.poiDistrictLang1, StringUtils.isEmpty(this.poiDistrictLang2)?this.poiDistrictLang1:this.poiDistrictLang2);
   }

   public int describeContents() {
      return 0;
   }

   /**
    * This order is the contract the Parcel constructor reads back; flags is ignored.
    */
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.poiId);
      dest.writeString(this.poiNameLang1);
      dest.writeString(this.poiNameLang2);
      dest.writeString(this.poiDistrictLang1);
      dest.writeString(this.poiDistrictLang2);
      dest.writeString(this.poiAddressLang1);
      dest.writeString(this.poiAddressLang2);
      dest.writeString(this.poiExtra);
   }

   /**
    * Lists the non-empty fields one per line; poiExtra is never printed.
    */
   public String toString() {
      StringBuilder sb = new StringBuilder();
      if(!StringUtils.isEmpty(this.poiId)) {
          sb.append("poiId = " + this.poiId + "\n");
      }

      if(!StringUtils.isEmpty(this.poiNameLang1)) {
          sb.append("poiNameLang1 = " + this.poiNameLang1 + "\n");
      }

      if(!StringUtils.isEmpty(this.poiNameLang2)) {
          sb.append("poiNameLang2 = " + this.poiNameLang2 + "\n");
      }

      if(!StringUtils.isEmpty(this.poiDistrictLang1)) {
          sb.append("poiDistrictLang1 = " + this.poiDistrictLang1 + "\n");
      }

      if(!StringUtils.isEmpty(this.poiDistrictLang2)) {
          sb.append("poiDistrictLang2 = " + this.poiDistrictLang2 + "\n");
      }

      if(!StringUtils.isEmpty(this.poiAddressLang1)) {
          sb.append("poiAddressLang1 = " + this.poiAddressLang1 + "\n");
      }

      if(!StringUtils.isEmpty(this.poiAddressLang2)) {
          sb.append("poiAddressLang2 = " + this.poiAddressLang2 + "\n");
      }

      return sb.toString();
   }
}
