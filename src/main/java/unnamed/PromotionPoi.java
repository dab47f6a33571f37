/*
 * Carries one promotion's id, descriptions and links in two languages. It is filled from a
 * PromotionPois JSON entry or rebuilt from a Parcel, and getDescription and getUrl choose which
 * language to show.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A promotion a restaurant takes part in (PromotionPois.PromotionPoi). type is the PromotionId:
 * "2" AM, "3" American Express, "5" Citibank.
 */
public class PromotionPoi implements Parcelable {
	public static final Creator<PromotionPoi> CREATOR = new Creator<PromotionPoi>() {
		public PromotionPoi createFromParcel(Parcel source) {
			return new PromotionPoi(source);
		}

		public PromotionPoi[] newArray(int size) {
			return new PromotionPoi[size];
		}
	};

	public String type = "";
	public String descriptionLang1 = "";
	public String descriptionLang2 = "";
	public String promotionUrl = "";
	public String promotionUrlLang2 = "";

	public PromotionPoi() {
	}

	/**
	 * optString gives "" for a missing key, so absent fields stay empty rather than null.
	 */
	public PromotionPoi(JSONObject json) {
		type = json.optString("PromotionId");
		descriptionLang1 = json.optString("DescriptionLang1");
		descriptionLang2 = json.optString("DescriptionLang2");
		promotionUrl = json.optString("PromotionUrl");
		promotionUrlLang2 = json.optString("PromotionUrlLang2");
	}

	/**
	 * Field order must match writeToParcel: type, the two descriptions, then the two links.
	 */
	public PromotionPoi(Parcel in) {
		type = in.readString();
		descriptionLang1 = in.readString();
		descriptionLang2 = in.readString();
		promotionUrl = in.readString();
		promotionUrlLang2 = in.readString();
	}

	public String getDescription() {
		return LanguageUtils.getRegionText(descriptionLang1, descriptionLang2);
	}

	/**
	 * Picks between promotionUrl and promotionUrlLang2 the same way getDescription picks between
	 * the descriptions.
	 */
	public String getUrl() {
		return LanguageUtils.getRegionText(promotionUrl, promotionUrlLang2);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(descriptionLang1);
		dest.writeString(descriptionLang2);
		dest.writeString(promotionUrl);
		dest.writeString(promotionUrlLang2);
	}
}
