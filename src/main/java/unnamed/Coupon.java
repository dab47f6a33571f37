/*
 * Holds one coupon record as flat string fields plus a list of CouponPoi locations, and moves it
 * between Android components through Parcel. The Parcel constructor and writeToParcel must keep
 * the same field order, because a Parcel carries no field names. The display getters pass each
 * pair of language variants to LanguageUtils.getRegionText, and getDisplayName and getPoiNames
 * build labels from the chain name or the POI list. The type, date and stock helpers turn raw
 * strings into CouponType values and booleans: the type through Integer.parseInt, dates through a
 * yyyy-MM-dd SimpleDateFormat compared with the current clock, and stock counts through
 * PreferenceParser.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Coupon implements Parcelable {
   /**
    * Android looks up this field by name to rebuild coupons. createFromParcel delegates to the
    * Parcel constructor, and newArray allocates a Coupon array of the requested size.
    */
   public static final Creator<Coupon> CREATOR = new Creator() {
      public Coupon createCoupon(Parcel parcel) {
         return new Coupon(parcel);
      }

      public Coupon[] newCouponArray(int size) {
         return new Coupon[size];
      }

      @Override
      public Object createFromParcel(Parcel parcel) {
         return this.createCoupon(parcel);
      }

      @Override
      public Object[] newArray(int size) {
         return this.newCouponArray(size);
      }
   };
   /**
    * Every string field starts as "", so a coupon built with the no-argument constructor holds no
    * null. The Parcel constructor overwrites these fields and keeps a null if a null was written.
    */
   public String chainId = "";
   public String chainNameLang1 = "";
   public String chainNameLang2 = "";
   public String couponDescLang1 = "";
   public String couponDescLang2 = "";
   public String couponId = "";
   public String couponImageLarge = "";
   public String couponIntroLang1 = "";
   public String couponIntroLang2 = "";
   public String couponRefId = "";
   public String couponSubTitleLang1 = "";
   public String couponSubTitleLang2 = "";
   public String couponThumbnail = "";
   public String couponTitleLang1 = "";
   public String couponTitleLang2 = "";
   public String couponType = "";
   public String couponUrl = "";
   public String couponUrlLang2 = "";
   public String couponStatus = "";
   public String discountPercentage = "";
   public String discountPrice = "";
   public String discountTextLang1 = "";
   public String discountTextLang2 = "";
   public String displayStockWhenLessEqualTo = "";
   public String expiryDate = "";
   public String isExclusive = "";
   public String isGuest = "";
   public String isMaxQuotaPerUserUnlimited = "";
   public String isMobileCoupon = "";
   public String isTableMap = "";
   public String isStockUnlimited = "";
   public String multiplePoiNameLang1 = "";
   public String multiplePoiNameLang2 = "";
   public String maxQuotaPerUser = "";
   public String originalPrice = "";
   public String purchaseDate = "";
   public String redeemDate = "";
   public String redeemInstructionLang1 = "";
   public String redeemInstructionLang2 = "";
   public String redeemStatus = "";
   public String startDate = "";
   public String stockLang1 = "";
   public String stockLang2 = "";
   public String stockValue = "";
   public String tncLang1 = "";
   public String tncLang2 = "";
   /**
    * Belongs to this coupon and is filled in place by the Parcel constructor. getDisplayName and
    * getPoiNames read it, and toString prints it even when it is empty.
    */
   public List<CouponPoi> poiItems = new ArrayList();

   public Coupon() {
   }

   /**
    * Reads 46 strings and then the POI list, in exactly the order writeToParcel writes them.
    * Adding, removing or reordering a field on only one side shifts every later value into the
    * wrong field.
    */
   public Coupon(Parcel parcel) {
      this();
      this.couponId = parcel.readString();
      this.couponRefId = parcel.readString();
      this.couponType = parcel.readString();
      this.couponUrl = parcel.readString();
      this.couponUrlLang2 = parcel.readString();
      this.expiryDate = parcel.readString();
      this.isMobileCoupon = parcel.readString();
      this.isExclusive = parcel.readString();
      this.isTableMap = parcel.readString();
      this.couponThumbnail = parcel.readString();
      this.couponImageLarge = parcel.readString();
      this.couponIntroLang1 = parcel.readString();
      this.couponIntroLang2 = parcel.readString();
      this.couponTitleLang1 = parcel.readString();
      this.couponTitleLang2 = parcel.readString();
      this.couponSubTitleLang1 = parcel.readString();
      this.couponSubTitleLang2 = parcel.readString();
      this.couponDescLang1 = parcel.readString();
      this.couponDescLang2 = parcel.readString();
      this.chainId = parcel.readString();
      this.chainNameLang1 = parcel.readString();
      this.chainNameLang2 = parcel.readString();
      this.multiplePoiNameLang1 = parcel.readString();
      this.multiplePoiNameLang2 = parcel.readString();
      this.redeemInstructionLang1 = parcel.readString();
      this.redeemInstructionLang2 = parcel.readString();
      this.tncLang1 = parcel.readString();
      this.tncLang2 = parcel.readString();
      this.originalPrice = parcel.readString();
      this.discountPercentage = parcel.readString();
      this.discountPrice = parcel.readString();
      this.discountTextLang1 = parcel.readString();
      this.discountTextLang2 = parcel.readString();
      this.stockLang1 = parcel.readString();
      this.stockLang2 = parcel.readString();
      this.stockValue = parcel.readString();
      this.maxQuotaPerUser = parcel.readString();
      this.isStockUnlimited = parcel.readString();
      this.displayStockWhenLessEqualTo = parcel.readString();
      this.isMaxQuotaPerUserUnlimited = parcel.readString();
      this.startDate = parcel.readString();
      this.couponStatus = parcel.readString();
      this.redeemStatus = parcel.readString();
      this.redeemDate = parcel.readString();
      this.purchaseDate = parcel.readString();
      this.isGuest = parcel.readString();
      // Appends the decoded POIs to the list created by the field initializer, building each
      // element with CouponPoi.CREATOR.
      parcel.readTypedList(this.poiItems, CouponPoi.CREATOR);
   }

   /**
    * This getter and the text getters below hand both language variants to
    * LanguageUtils.getRegionText and return its choice unchanged, so an empty variant can come
    * back as "".
    */
   public String getIntro() {
      return LanguageUtils.getRegionText(this.couponIntroLang1, this.couponIntroLang2);
   }

   public String getTitle() {
      return LanguageUtils.getRegionText(this.couponTitleLang1, this.couponTitleLang2);
   }

   public String getSubTitle() {
      return LanguageUtils.getRegionText(this.couponSubTitleLang1, this.couponSubTitleLang2);
   }

   public String getDesc() {
      return LanguageUtils.getRegionText(this.couponDescLang1, this.couponDescLang2);
   }

   public String getUrl() {
      return LanguageUtils.getRegionText(this.couponUrl, this.couponUrlLang2);
   }

   public String getChainName() {
      return LanguageUtils.getRegionText(this.chainNameLang1, this.chainNameLang2);
   }

   /**
    * When chainNameLang2 is empty, chainNameLang1 is passed in both positions. Whichever variant
    * getRegionText selects, the result is then non-empty as long as chainNameLang1 is non-empty.
    */
   public String getChainNameOrDefault() {
      return LanguageUtils.getRegionText(this.chainNameLang1, StringUtils.isEmpty(this.chainNameLang2)?this.chainNameLang1:this.chainNameLang2);
   }

   /**
    * Chooses a label in three steps: the chain name if the coupon has a chainId and that name is
    * non-empty; otherwise "name (district)" of the only POI; otherwise the multiple-POI name.
    * Example: chainId "" and one POI named "Shop" in "Central" gives "Shop (Central)".
    */
   public String getDisplayName() {
      String name;
      if(!StringUtils.isEmpty(this.chainId)) {
         name = this.getChainNameOrDefault();
         if(!StringUtils.isEmpty(name)) {
            return name;
         }
      }

      // Only a list of exactly one POI uses the POI label. Both zero and several POIs go to
      // getMultiplePoiName, which has no fallback to the other language.
      if(this.poiItems.size() == 1) {
         CouponPoi poi = (CouponPoi)this.poiItems.get(0);
         // The parentheses are always written, so an empty district still yields "Shop ()".
         name = String.format("%s (%s)", new Object[]{poi.getNameOrDefault(), poi.getDistrictOrDefault()});
      } else {
         name = this.getMultiplePoiName();
      }

      return name;
   }

   /**
    * Joins each POI's getDisplayName with a newline between entries and none at the end, and an
    * empty list gives "". Example: POIs shown as "A (X)" and "B" give "A (X)\nB".
    */
   public String getPoiNames() {
      boolean first = true;
      String names = "";

      // first becomes false in the loop's update step, after the first entry has been appended, so
      // the separator is skipped only before the first name.
      for(Iterator iterator = this.poiItems.iterator(); iterator.hasNext(); first = false) {
         CouponPoi poi = (CouponPoi)iterator.next();
         if(!first) {
            names = names + "\n";
         }

         names = names + poi.getDisplayName();
      }

      return names;
   }

   public String getMultiplePoiName() {
      return LanguageUtils.getRegionText(this.multiplePoiNameLang1, this.multiplePoiNameLang2);
   }

   /**
    * Uses the same fallback as getChainNameOrDefault: an empty multiplePoiNameLang2 is replaced by
    * multiplePoiNameLang1 before getRegionText chooses.
    */
   public String getMultiplePoiNameOrDefault() {
      return LanguageUtils.getRegionText(this.multiplePoiNameLang1, StringUtils.isEmpty(this.multiplePoiNameLang2)?this.multiplePoiNameLang1:this.multiplePoiNameLang2);
   }

   public String getRedeemInstruction() {
      return LanguageUtils.getRegionText(this.redeemInstructionLang1, this.redeemInstructionLang2);
   }

   public String getDiscountText() {
      return LanguageUtils.getRegionText(this.discountTextLang1, this.discountTextLang2);
   }

   public String getTnc() {
      return LanguageUtils.getRegionText(this.tncLang1, this.tncLang2);
   }

   /**
    * 0 means the parcel contents include no file descriptors.
    */
   public int describeContents() {
      return 0;
   }

   /**
    * This write order is the contract the Parcel constructor reads back. flags is ignored, and the
    * POI list goes last through writeTypedList, which calls each CouponPoi's writeToParcel.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.couponId);
      parcel.writeString(this.couponRefId);
      parcel.writeString(this.couponType);
      parcel.writeString(this.couponUrl);
      parcel.writeString(this.couponUrlLang2);
      parcel.writeString(this.expiryDate);
      parcel.writeString(this.isMobileCoupon);
      parcel.writeString(this.isExclusive);
      parcel.writeString(this.isTableMap);
      parcel.writeString(this.couponThumbnail);
      parcel.writeString(this.couponImageLarge);
      parcel.writeString(this.couponIntroLang1);
      parcel.writeString(this.couponIntroLang2);
      parcel.writeString(this.couponTitleLang1);
      parcel.writeString(this.couponTitleLang2);
      parcel.writeString(this.couponSubTitleLang1);
      parcel.writeString(this.couponSubTitleLang2);
      parcel.writeString(this.couponDescLang1);
      parcel.writeString(this.couponDescLang2);
      parcel.writeString(this.chainId);
      parcel.writeString(this.chainNameLang1);
      parcel.writeString(this.chainNameLang2);
      parcel.writeString(this.multiplePoiNameLang1);
      parcel.writeString(this.multiplePoiNameLang2);
      parcel.writeString(this.redeemInstructionLang1);
      parcel.writeString(this.redeemInstructionLang2);
      parcel.writeString(this.tncLang1);
      parcel.writeString(this.tncLang2);
      parcel.writeString(this.originalPrice);
      parcel.writeString(this.discountPercentage);
      parcel.writeString(this.discountPrice);
      parcel.writeString(this.discountTextLang1);
      parcel.writeString(this.discountTextLang2);
      parcel.writeString(this.stockLang1);
      parcel.writeString(this.stockLang2);
      parcel.writeString(this.stockValue);
      parcel.writeString(this.maxQuotaPerUser);
      parcel.writeString(this.isStockUnlimited);
      parcel.writeString(this.displayStockWhenLessEqualTo);
      parcel.writeString(this.isMaxQuotaPerUserUnlimited);
      parcel.writeString(this.startDate);
      parcel.writeString(this.couponStatus);
      parcel.writeString(this.redeemStatus);
      parcel.writeString(this.redeemDate);
      parcel.writeString(this.purchaseDate);
      parcel.writeString(this.isGuest);
      parcel.writeTypedList(this.poiItems);
   }

   /**
    * Numeric coupon kinds as carried in couponType. getType, hasRedeemDate, hasPurchaseDate and
    * isSoldOut compare against these constants.
    */
   public enum CouponType {
      CouponTypeFreeMobile(1),
      CouponTypeFreePrintOut(2),
      CouponTypeFreeMobileApp(3),
      VoucherCouponMobileApp(4),
      VoucherCouponHardCopy(5);

      /**
       * fromCode maps this code back to its constant, so codes 1 to 5 round-trip through getCode
       * and fromCode.
       */
      private int code;

      private CouponType(int code) {
         this.code = code;
      }

      // Unknown codes fall back to CouponTypeFreeMobile
      public static Coupon.CouponType fromCode(int code) {
         Coupon.CouponType type;
         // Example: 4 maps to VoucherCouponMobileApp, while 0 or 9 reach the default branch.
         switch(code) {
         case 1:
            type = CouponTypeFreeMobile;
            break;
         case 2:
            type = CouponTypeFreePrintOut;
            break;
         case 3:
            type = CouponTypeFreeMobileApp;
            break;
         case 4:
            type = VoucherCouponMobileApp;
            break;
         case 5:
            type = VoucherCouponHardCopy;
            break;
         default:
            type = CouponTypeFreeMobile;
         }

         return type;
      }

      public int getCode() {
         return this.code;
      }
   }

   /**
    * Parses couponType again on every call, so it can throw wherever parseType throws.
    */
   public Coupon.CouponType getType() {
      return parseType(this.couponType);
   }

   /**
    * An empty string yields CouponTypeFreeMobile; otherwise Integer.parseInt decides. "3" gives
    * CouponTypeFreeMobileApp, "7" falls back to CouponTypeFreeMobile, and a non-numeric value such
    * as "x" throws NumberFormatException to the caller.
    */
   public static Coupon.CouponType parseType(String type) {
      return StringUtils.isEmpty(type)?Coupon.CouponType.CouponTypeFreeMobile:Coupon.CouponType.fromCode(Integer.parseInt(type));
   }

   /**
    * True only when startDate parses and the current moment is before the start of that day in the
    * default time zone. It returns false on the start day itself, for an empty startDate and for
    * one that cannot be parsed.
    */
   public boolean isNotStarted() {
      boolean defaultResult = false;
      boolean result = defaultResult;
      if(!StringUtils.isEmpty(this.startDate)) {
         // The yyyy-MM-dd pattern parses to local midnight of that day, and that moment is what
         // now is compared against.
         SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

         Date start;
         try {
            start = format.parse(this.startDate);
         } catch (ParseException e) {
            // A parse failure is printed and treated as already started, returning false.
            e.printStackTrace();
            result = defaultResult;
            return result;
         }

         Date now = Calendar.getInstance().getTime();
         result = defaultResult;
         if(now.compareTo(start) < 0) {
            result = true;
         }
      }

      return result;
   }

   // A coupon is still valid on its expiry day itself
   public boolean isExpired() {
      // The result stays false unless expiryDate parses, differs from today's formatted date and
      // lies before now.
      boolean defaultResult = false;
      boolean result = defaultResult;
      if(!StringUtils.isEmpty(this.expiryDate)) {
         SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

         Date expiry;
         try {
            expiry = format.parse(this.expiryDate);
         } catch (ParseException e) {
            // A malformed expiryDate is printed and treated as not expired.
            e.printStackTrace();
            result = defaultResult;
            return result;
         }

         Date now = Calendar.getInstance().getTime();
         // Today is formatted with the same pattern so it can be compared as text with the stored
         // string. A match skips to not expired, even though now is later than the midnight that
         // parse returned.
         String today = format.format(now).trim();
         result = defaultResult;
         if(!today.equals(this.expiryDate.trim())) {
            // After the expiry day, now is later than that midnight, so the comparison is positive
            // and the coupon counts as expired. A future expiry gives a negative comparison and
            // false.
            int comparison = now.compareTo(expiry);
            result = defaultResult;
            if(comparison != 0) {
               result = defaultResult;
               if(comparison > 0) {
                  result = true;
               }
            }
         }
      }

      return result;
   }

   /**
    * Only the two mobile-app types, codes 3 and 4, can report a redeem date, and only when
    * redeemDate is non-empty. Every other type returns false without reading the field.
    */
   public boolean hasRedeemDate() {
      Coupon.CouponType type = this.getType();
      return !type.equals(Coupon.CouponType.CouponTypeFreeMobileApp) && !type.equals(Coupon.CouponType.VoucherCouponMobileApp)?false:!StringUtils.isEmpty(this.redeemDate);
   }

   /**
    * Only the voucher types, codes 4 and 5, can report a purchase date, and only when purchaseDate
    * is non-empty.
    */
   public boolean hasPurchaseDate() {
      Coupon.CouponType type = this.getType();
      return !type.equals(Coupon.CouponType.VoucherCouponMobileApp) && !type.equals(Coupon.CouponType.VoucherCouponHardCopy)?false:!StringUtils.isEmpty(this.purchaseDate);
   }

   // Returns -1 when the stock value is missing or cannot be parsed
   public int getStockCount() {
      // isSoldOut and isInStock treat any count of 0 or below as no stock, so this -1 counts as no
      // stock for both.
      byte defaultCount = -1;

      int count;
      try {
         count = defaultCount;
         if(!StringUtils.isEmpty(this.stockValue)) {
            // -1 is also the default handed to the parser. "0" parses to 0, which stays distinct
            // from the -1 used for a missing value.
            count = PreferenceParser.parseIntOrDefault(this.stockValue, -1);
         }
      } catch (Exception e) {
         count = defaultCount;
      }

      return count;
   }

   /**
    * Sold out requires all four conditions: a type other than codes 1 and 2, a non-empty
    * stockValue, a stock count of 0 or less, and isStockUnlimited exactly "0". Example: couponType
    * "4", stockValue "0" and isStockUnlimited "0" give true; the same values with isStockUnlimited
    * "1" give false.
    */
   public boolean isSoldOut() {
      Coupon.CouponType type = this.getType();
      boolean soldOut;
      // The conditions are checked left to right and stop at the first true one. getType therefore
      // runs first, and a non-numeric couponType throws before the stock is read.
      if(type == Coupon.CouponType.CouponTypeFreeMobile || type == Coupon.CouponType.CouponTypeFreePrintOut || StringUtils.isEmpty(this.stockValue) || this.getStockCount() > 0 || !this.isStockUnlimited.equals("0")) {
         soldOut = false;
      } else {
         soldOut = true;
      }

      return soldOut;
   }

   /**
    * isStockUnlimited "1" means in stock whatever stockValue holds; otherwise stockValue must be
    * non-empty and parse above 0. Unlike isSoldOut, the type does not matter here, so with
    * isStockUnlimited "" and stockValue "" this returns false while isSoldOut also returns false.
    */
   public boolean isInStock() {
      boolean inStock = true;
      if(!this.isStockUnlimited.equals("1")) {
         this.getType();
         if(StringUtils.isEmpty(this.stockValue) || this.getStockCount() <= 0) {
            inStock = false;
         }
      }

      return inStock;
   }

   /**
    * Builds a debug dump with one "name = value" line per non-empty field, so empty fields do not
    * appear in the output.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(!StringUtils.isEmpty(this.couponId)) {
         builder.append("couponId = " + this.couponId + "\n");
      }

      if(!StringUtils.isEmpty(this.couponRefId)) {
         builder.append("couponRefId = " + this.couponRefId + "\n");
      }

      if(!StringUtils.isEmpty(this.couponType)) {
         builder.append("couponType = " + this.couponType + "\n");
      }

      if(!StringUtils.isEmpty(this.couponUrl)) {
         builder.append("couponUrl = " + this.couponUrl + "\n");
      }

      if(!StringUtils.isEmpty(this.couponUrlLang2)) {
         builder.append("couponUrlLang2 = " + this.couponUrlLang2 + "\n");
      }

      if(!StringUtils.isEmpty(this.expiryDate)) {
         builder.append("expriryDate = " + this.expiryDate + "\n");
      }

      if(!StringUtils.isEmpty(this.isMobileCoupon)) {
         builder.append("isMobileCoupon = " + this.isMobileCoupon + "\n");
      }

      if(!StringUtils.isEmpty(this.isExclusive)) {
         builder.append("isExclusive = " + this.isExclusive + "\n");
      }

      if(!StringUtils.isEmpty(this.isTableMap)) {
         builder.append("isTableMap = " + this.isTableMap + "\n");
      }

      if(!StringUtils.isEmpty(this.couponThumbnail)) {
         builder.append("couponThumbnail = " + this.couponThumbnail + "\n");
      }

      if(!StringUtils.isEmpty(this.couponImageLarge)) {
         builder.append("couponImageLarge = " + this.couponImageLarge + "\n");
      }

      if(!StringUtils.isEmpty(this.couponIntroLang1)) {
         builder.append("couponIntroLang1 = " + this.couponIntroLang1 + "\n");
      }

      if(!StringUtils.isEmpty(this.couponIntroLang2)) {
         builder.append("couponIntroLang2 = " + this.couponIntroLang2 + "\n");
      }

      if(!StringUtils.isEmpty(this.couponTitleLang1)) {
         builder.append("couponTitleLang1 = " + this.couponTitleLang1 + "\n");
      }

      if(!StringUtils.isEmpty(this.couponTitleLang2)) {
         builder.append("couponTitleLang2 = " + this.couponTitleLang2 + "\n");
      }

      if(!StringUtils.isEmpty(this.couponSubTitleLang1)) {
         builder.append("couponSubTitleLang1 = " + this.couponSubTitleLang1 + "\n");
      }

      if(!StringUtils.isEmpty(this.couponSubTitleLang2)) {
         builder.append("couponSubTitleLang2 = " + this.couponSubTitleLang2 + "\n");
      }

      if(!StringUtils.isEmpty(this.couponDescLang1)) {
         builder.append("couponDescLang1 = " + this.couponDescLang1 + "\n");
      }

      if(!StringUtils.isEmpty(this.couponDescLang2)) {
         builder.append("couponDescLang2 = " + this.couponDescLang2 + "\n");
      }

      if(!StringUtils.isEmpty(this.chainId)) {
         builder.append("chainId = " + this.chainId + "\n");
      }

      if(!StringUtils.isEmpty(this.chainNameLang1)) {
         builder.append("chainNameLang1 = " + this.chainNameLang1 + "\n");
      }

      if(!StringUtils.isEmpty(this.chainNameLang2)) {
         builder.append("chainNameLang2 = " + this.chainNameLang2 + "\n");
      }

      if(!StringUtils.isEmpty(this.multiplePoiNameLang1)) {
         builder.append("multiplePoiNameLang1 = " + this.multiplePoiNameLang1 + "\n");
      }

      if(!StringUtils.isEmpty(this.multiplePoiNameLang2)) {
         builder.append("multiplePoiNameLang2 = " + this.multiplePoiNameLang2 + "\n");
      }

      // The POI list is written in every case, through List.toString, which uses
      // CouponPoi.toString for each entry.
      builder.append("poiItemArray = " + this.poiItems.toString() + "\n");
      if(!StringUtils.isEmpty(this.redeemInstructionLang1)) {
         builder.append("redeemInstructionLang1 = " + this.redeemInstructionLang1 + "\n");
      }

      if(!StringUtils.isEmpty(this.redeemInstructionLang2)) {
         builder.append("redeemInstructionLang2 = " + this.redeemInstructionLang2 + "\n");
      }

      if(!StringUtils.isEmpty(this.tncLang1)) {
         builder.append("tncLang1 = " + this.tncLang1 + "\n");
      }

      if(!StringUtils.isEmpty(this.tncLang2)) {
         builder.append("tncLang2 = " + this.tncLang2 + "\n");
      }

      if(!StringUtils.isEmpty(this.originalPrice)) {
         builder.append("originalPrice = " + this.originalPrice + "\n");
      }

      if(!StringUtils.isEmpty(this.discountPercentage)) {
         builder.append("discountPercentage = " + this.discountPercentage + "\n");
      }

      if(!StringUtils.isEmpty(this.discountPrice)) {
         builder.append("discountPrice = " + this.discountPrice + "\n");
      }

      if(!StringUtils.isEmpty(this.discountTextLang1)) {
         builder.append("discountTextLang1 = " + this.discountTextLang1 + "\n");
      }

      if(!StringUtils.isEmpty(this.discountTextLang2)) {
         builder.append("discountTextLang2 = " + this.discountTextLang2 + "\n");
      }

      if(!StringUtils.isEmpty(this.stockLang1)) {
         builder.append("stockLang1 = " + this.stockLang1 + "\n");
      }

      if(!StringUtils.isEmpty(this.stockLang2)) {
         builder.append("stockLang2 = " + this.stockLang2 + "\n");
      }

      if(!StringUtils.isEmpty(this.stockValue)) {
         builder.append("stockValue = " + this.stockValue + "\n");
      }

      if(!StringUtils.isEmpty(this.maxQuotaPerUser)) {
         builder.append("maxQuotaPerUser = " + this.maxQuotaPerUser + "\n");
      }

      if(!StringUtils.isEmpty(this.isStockUnlimited)) {
         builder.append("isStockUnlimited = " + this.isStockUnlimited + "\n");
      }

      if(!StringUtils.isEmpty(this.displayStockWhenLessEqualTo)) {
         builder.append("displayStockWhenLessEqualTo = " + this.displayStockWhenLessEqualTo + "\n");
      }

      if(!StringUtils.isEmpty(this.isMaxQuotaPerUserUnlimited)) {
         builder.append("isMaxQuotaPerUserUnlimited = " + this.isMaxQuotaPerUserUnlimited + "\n");
      }

      if(!StringUtils.isEmpty(this.startDate)) {
         builder.append("startDate = " + this.startDate + "\n");
      }

      if(!StringUtils.isEmpty(this.couponStatus)) {
         builder.append("couponStatus = " + this.couponStatus + "\n");
      }

      if(!StringUtils.isEmpty(this.redeemStatus)) {
         builder.append("redeemStatus = " + this.redeemStatus + "\n");
      }

      if(!StringUtils.isEmpty(this.redeemDate)) {
         builder.append("redeemDate = " + this.redeemDate + "\n");
      }

      if(!StringUtils.isEmpty(this.purchaseDate)) {
         builder.append("purchaseDate = " + this.purchaseDate + "\n");
      }

      if(!StringUtils.isEmpty(this.isGuest)) {
         builder.append("isGuest = " + this.isGuest + "\n");
      }

      return builder.toString();
   }
}
