/*
 * Holds one category's id and its two-language names, picks the shown name by region, and travels
 * between Android components as a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category a restaurant is in: a bookmark category (Categories.Category{CategoryId}) or a tag
 * of a bookmarked restaurant (Categories.Category{Id} without a TypeId).
 */
public class PoiCategory implements Parcelable {
	public static final Creator<PoiCategory> CREATOR = new Creator<PoiCategory>() {
		public PoiCategory createFromParcel(Parcel source) {
			return new PoiCategory(source);
		}

		public PoiCategory[] newArray(int size) {
			return new PoiCategory[size];
		}
	};

	public String categoryId = "";
	public String nameLang1 = "";
	public String nameLang2 = "";

	public PoiCategory() {
	}

	/**
	 * Reads the three strings in the order writeToParcel writes them; changing one side without
	 * the other shifts every field.
	 */
	public PoiCategory(Parcel in) {
		categoryId = in.readString();
		nameLang1 = in.readString();
		nameLang2 = in.readString();
	}

	/**
	 * Chooses between the two names with LanguageUtils.getRegionText.
	 */
	public String getName() {
		return LanguageUtils.getRegionText(nameLang1, nameLang2);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(categoryId);
		dest.writeString(nameLang1);
		dest.writeString(nameLang2);
	}
}
