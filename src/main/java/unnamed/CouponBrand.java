/*
 * Carries a code and two pairs of language variants between components. Only the text pair has a
 * display getter, resolved through LanguageUtils.getRegionText, and the Parcel constructor reads
 * back in the order writeToParcel writes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Brand record built either from a RedeemResult's fields or from a Parcel.
 */
public class CouponBrand implements Parcelable {
   /**
    * createFromParcel delegates to the Parcel constructor, and newArray allocates a CouponBrand
    * array of the given size.
    */
   public static final Creator<CouponBrand> CREATOR = new Creator() {
      public CouponBrand createBrand(Parcel parcel) {
         return new CouponBrand(parcel);
      }

      public CouponBrand[] newBrandArray(int size) {
         return new CouponBrand[size];
      }

      @Override
      public Object createFromParcel(Parcel parcel) {
         return this.createBrand(parcel);
      }

      @Override
      public Object[] newArray(int size) {
         return this.newBrandArray(size);
      }
   };
   public String code;
   public String nameLang1;
   public String nameLang2;
   public String textLang1;
   public String textLang2;

   public CouponBrand() {
      this.code = "";
      this.nameLang1 = "";
      this.nameLang2 = "";
      this.textLang1 = "";
      this.textLang2 = "";
   }

   /**
    * Copies five RedeemResult fields as they are: couponOrderItemId to code, redeemDate and
    * redeemTime to the name pair, and the district names to the text pair. Nothing defaults to ""
    * here, so a null in the response stays null.
    */
   public CouponBrand(RedeemResult response) {
      this.code = response.couponOrderItemId;
      this.nameLang1 = response.redeemDate;
      this.nameLang2 = response.redeemTime;
      this.textLang1 = response.districtNameLang1;
      this.textLang2 = response.districtNameLang2;
   }

   /**
    * The five reads must match the write order in writeToParcel.
    */
   public CouponBrand(Parcel parcel) {
      this();
      this.code = parcel.readString();
      this.nameLang1 = parcel.readString();
      this.nameLang2 = parcel.readString();
      this.textLang1 = parcel.readString();
      this.textLang2 = parcel.readString();
   }

   public int describeContents() {
      return 0;
   }

   /**
    * Resolves only the text pair; the name pair has no getter in this class.
    */
   public String getDisplayText() {
      return LanguageUtils.getRegionText(this.textLang1, this.textLang2);
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.code);
      parcel.writeString(this.nameLang1);
      parcel.writeString(this.nameLang2);
      parcel.writeString(this.textLang1);
      parcel.writeString(this.textLang2);
   }
}
