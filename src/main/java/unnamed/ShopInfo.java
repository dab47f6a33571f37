/*
 * Holds one shop's details: language pairs for name, address, cuisine, district, hours, price
 * range and description, contact and image fields, and three float ratings. It also holds lists of
 * coupons, tags, reviews and menu photos. The getters resolve each pair through
 * LanguageUtils.getRegionText.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ShopInfo {
   public String addressLang1 = "";
   public String addressLang2 = "";
   public String cuisineLang1 = "";
   public String cuisineLang2 = "";
   public List<Coupon> coupons = new ArrayList();
   public String descriptionLang1 = "";
   public String descriptionLang2 = "";
   public String districtLang1 = "";
   public String districtLang2 = "";
   public String emailAddress = "";
   public String hoursLang1 = "";
   public String hoursLang2 = "";
   public String imageUrl = "";
   public String nameLang1 = "";
   public String nameLang2 = "";
   public String phoneNumber1 = "";
   public String phoneNumber2 = "";
   public String photoUrl = "";
   public String priceRangeLang1 = "";
   public String priceRangeLang2 = "";
   /**
    * The three ratings default to 0.0 when not set.
    */
   public float rating;
   public float ratingFood;
   public float ratingService;
   public String ratingText = "";
   public List<String> tags = new ArrayList();
   public String websiteUrl = "";
   public List<PhotoItem> reviews = new ArrayList();
   public String url = "";
   public String openStatus = "";
   public List<PoiPhoto> menuItems = new ArrayList();

   /**
    * Returns the tags through StringUtils.safeList rather than the field itself.
    */
   public List<String> getTags() {
      return StringUtils.safeList(this.tags);
   }

   public String getName() {
      return LanguageUtils.getRegionText(this.nameLang1, this.nameLang2);
   }

   public String getAddress() {
      return LanguageUtils.getRegionText(this.addressLang1, this.addressLang2);
   }

   /**
    * The two phone numbers are treated as a language pair, so only the one getRegionText picks is
    * returned.
    */
   public String getPhone() {
      return LanguageUtils.getRegionText(this.phoneNumber1, this.phoneNumber2);
   }

   public String getOpeningHours() {
      return LanguageUtils.getRegionText(this.hoursLang1, this.hoursLang2);
   }

   public String getPriceRange() {
      return LanguageUtils.getRegionText(this.priceRangeLang1, this.priceRangeLang2);
   }

   public String getCuisine() {
      return LanguageUtils.getRegionText(this.cuisineLang1, this.cuisineLang2);
   }

   public String getDistrict() {
      return LanguageUtils.getRegionText(this.districtLang1, this.districtLang2);
   }
}
