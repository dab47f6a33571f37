/*
 * Holds the detail view of one item as many paired text fields, one for each language, plus lists
 * of nested records. Every string and list starts as "" or an empty list except photo, extraInfo,
 * summaryLang1 and summaryLang2, which stay null until set, and the three weight floats, which
 * start at 0. Getters such as getBrandLine pass two fields to LanguageUtils.getRegionText and
 * return its result. The display-name methods build composite strings from the price, stock,
 * modelLang2 and colorLang1 fields, and getDisplayName also branches on AppConfig.currentRegion
 * and the LanguageUtils language checks. No method here writes a field, so callers fill the fields
 * before reading any getter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemDetail {
    /**
     * Has no initializer, so it is null until a caller assigns it.
     */
    public RestaurantInfo photo;

    public String titleLang1 = "";

    public String brandLang1 = "";
    public String brandLang2 = "";

    public String modelLang1 = "";
    public String modelLang2 = "";

    public String colorLang1 = "";
    public String colorLang2 = "";

    public String sizeLang1 = "";

    public String priceLang1 = "";
    public String priceLang2 = "";

    public String stockLang1 = "";
    public String stockLang2 = "";

    public String originLang1 = "";
    public String originLang2 = "";

    public String materialLang1 = "";
    public String materialLang2 = "";

    public String careLang1 = "";
    public String careLang2 = "";

    public List<String> tagTexts = new ArrayList<>();

    public String noteLang1 = "";

    public String shippingLang1 = "";
    public String shippingLang2 = "";
    public String returnPolicy = "";

    public List<PhotoItem> variantList = new ArrayList<>();

    public String warrantyLang1 = "";
    public String warrantyLang2 = "";

    public String dimensionLang1 = "";
    public String dimensionLang2 = "";

    public String weightLang1 = "";
    public String weightLang2 = "";

    public String capacityLang1 = "";
    public String capacityLang2 = "";

    public String packageLang1 = "";
    public String packageLang2 = "";

    public String certLang1 = "";
    public String certLang2 = "";

    public String sourceLang1 = "";
    public String sourceLang2 = "";

    public String ratingLang1 = "";
    public String ratingLang2 = "";

    public String seatCount = "";

    public String countLang1 = "";
    public String countLang2 = "";

    public String viewLang1 = "";
    public String viewLang2 = "";

    public String linkLang1 = "";
    public String linkLang2 = "";

    public String codeLang1 = "";
    public String codeLang2 = "";
    public String codeLang3 = "";

    public List<StringBundle> sellerList = new ArrayList<>();

    public List<Coupon> reviewList = new ArrayList<>();

    public List<LocalizedValue> imageList = new ArrayList<>();

    public List<PromotionPoi> attributeList = new ArrayList<>();

    public String dateLang1 = "";
    public String dateLang2 = "";
    public String timeLang1 = "";
    public String timeLang2 = "";
    public String updateLang1 = "";
    public String updateLang2 = "";

    public List<LocalizedLabel> optionList = new ArrayList<>();

    public String brandLogo = "";

    public String lineLang1 = "";
    public String lineLang2 = "";
    public String regionLang1 = "";
    public String regionLang2 = "";
    public String channelLang1 = "";
    public String channelLang2 = "";
    public String typeLang1 = "";
    public String typeLang2 = "";
    public String kindLang1 = "";

    public String rawCode = "";

    /**
     * Returns the result of StringUtils.filterEmpty on tagTexts rather than the field itself; add
     * raw tags through the public field.
     */
    public List<String> getTagTexts() {
        return StringUtils.filterEmpty(tagTexts);
    }

    public String getBrandLine() {
        return LanguageUtils.getRegionText(brandLang1, brandLang2);
    }

    /**
     * The pairs read by these ...Line getters do not track their names one to one. This one reads
     * modelLang2 and colorLang1, getColorLine reads the price pair, getSizeLine the stock pair and
     * getTimeLine the line pair, so check the fields rather than the getter name before changing
     * one.
     */
    public String getModelLine() {
        return LanguageUtils.getRegionText(modelLang2, colorLang1);
    }

    public String getColorLine() {
        return LanguageUtils.getRegionText(priceLang1, priceLang2);
    }

    public String getSizeLine() {
        return LanguageUtils.getRegionText(stockLang1, stockLang2);
    }

    public String getPriceLine() {
        return LanguageUtils.getRegionText(originLang1, originLang2);
    }

    public String getStockLine() {
        return LanguageUtils.getRegionText(materialLang1, materialLang2);
    }

    public String getOriginLine() {
        return LanguageUtils.getRegionText(careLang1, careLang2);
    }

    public String getMaterialLine() {
        return LanguageUtils.getRegionText(shippingLang1, shippingLang2);
    }

    public String getPackageLine() {
        return LanguageUtils.getRegionText(packageLang1, packageLang2);
    }

    public String getCertLine() {
        return LanguageUtils.getRegionText(certLang1, certLang2);
    }

    public String getSourceLine() {
        return LanguageUtils.getRegionText(sourceLang2, ratingLang1);
    }

    public String getRatingLine() {
        return LanguageUtils.getRegionText(countLang1, countLang2);
    }

    public String getCountLine() {
        return LanguageUtils.getRegionText(viewLang1, viewLang2);
    }

    public String getLinkLine() {
        return LanguageUtils.getRegionText(linkLang2, codeLang1);
    }

    public String getCodeLine() {
        return LanguageUtils.getRegionText(codeLang2, codeLang3);
    }

    public String getDateLine() {
        return LanguageUtils.getRegionText(dateLang2, timeLang1);
    }

    public String getTimeLine() {
        return LanguageUtils.getRegionText(lineLang1, lineLang2);
    }

    public String getUpdateLine() {
        return LanguageUtils.getRegionText(regionLang1, regionLang2);
    }

    public String getRegionLine() {
        return LanguageUtils.getRegionText(channelLang1, channelLang2);
    }

    public String getChannelLine() {
        return LanguageUtils.getRegionText(typeLang1, typeLang2);
    }

    public String getSummaryLine() {
        // summaryLang1 and summaryLang2 are declared near the end of the class with no
        // initializer, so they reach getRegionText as null unless assigned.
        String summaryText1 = this.summaryLang1;
        String summaryText2 = this.summaryLang2;
        return LanguageUtils.getRegionText(summaryText1, summaryText2);
    }

    public String getFullDisplayName() {
        // Trace: priceLang1 "Tee", stockLang1 "5", empty priceLang2, modelLang2 "M", colorLang1
        // "Red" gives first text "Tee (5) M" and second text "Tee (5) Red". An empty priceLang2
        // makes the second text reuse the first-language price and stock.
        String summaryText3 = String.format("%s (%s)", priceLang1, stockLang1);
        String summaryText4 = StringUtils.isEmpty(priceLang2)
                ? summaryText3
                : String.format("%s (%s)", priceLang2, stockLang2);

        // length() is called on modelLang2 and colorLang1, so both must be non-null; their ""
        // initializers satisfy this until a caller assigns null.
        String summaryText1 = summaryText3 + (modelLang2.length() > 0 ? " " + modelLang2 : "");
        String summaryText2 = summaryText4 + (colorLang1.length() > 0 ? " " + colorLang1 : "");
        return LanguageUtils.getRegionText(summaryText1, summaryText2);
    }

    public String getDisplayName() {
        // When LanguageUtils.isHongKongLanguage() is true, modelLang2 is dropped but the space
        // stays, so priceLang1 "Tee" becomes "Tee " with a trailing space.
        String summaryText1 = String.format("%s %s", priceLang1, LanguageUtils.isHongKongLanguage() ? "" : modelLang2);
        String summaryText2 = priceLang2;

        // in the hk region the second language text puts both price names first
        if ("hk".equals(AppConfig.currentRegion)) {
            String summaryText3 = String.format("%s%s", StringUtils.isEmpty(priceLang2) ? "" : summaryText2 + " ", priceLang1);
            summaryText1 = LanguageUtils.getRegionText(summaryText1, String.format("%s%s", StringUtils.isEmpty(summaryText3) ? "" : summaryText3 + " ", LanguageUtils.isSimplifiedChinese() ? "" : colorLang1));
        } else {
            // Outside hk no language choice is made: priceLang1 "Tee", modelLang2 "M" and
            // priceLang2 "Shirt" give "Tee M Shirt", and an empty priceLang2 leaves "Tee M".
            summaryText1 = String.format("%s%s", summaryText1, StringUtils.isEmpty(priceLang2) ? "" : " " + summaryText2);
        }

        return summaryText1;
    }

    public String getShortDisplayName() {
        // With an empty priceLang2 the name always uses priceLang1; otherwise getColorLine picks
        // from the price pair. Either way getSizeLine's stock text follows in parentheses, so
        // priceLang1 "Tee" and stock "5" give "Tee (5)".
        String summaryText1 = String.format("%s (%s)", StringUtils.isEmpty(priceLang2) ? priceLang1 : getColorLine(), getSizeLine());
        return summaryText1;
    }

    /**
     * An inner, non-static class, so each DetailLine needs an enclosing ItemDetail instance to be
     * created.
     */
    public class DetailLine {
        public String lineText;
        public String lineValue;
        public String lineLabel;
        public String lineExtra;
    }

    public DetailLine extraInfo;
    public String summaryLang1;
    public String summaryLang2;

    /**
     * These floats have no initializer and start at 0.
     */
    public float weightX;
    public float weightY;
    public float weightZ;
}
