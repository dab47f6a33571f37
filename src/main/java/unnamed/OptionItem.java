/*
 * A three-string value carried between screens as a Parcelable. writeToParcel writes code and then
 * the two names, and the Parcel constructor reads them back in the same order, so the two must
 * change together. getName picks one name through LanguageUtils.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of the write-review options (or.code.getwritereview): a day category, price type,
 * dining method, photo type or dining offer. Parcelled to the pickers in "reviewcodelist".
 */
public class OptionItem implements Parcelable {
	public static final Creator<OptionItem> CREATOR = new Creator<OptionItem>() {
		@Override
		public OptionItem createFromParcel(Parcel in) {
			return new OptionItem(in);
		}

		@Override
		public OptionItem[] newArray(int size) {
			return new OptionItem[size];
		}
	};

	/** Id */
	public String code = "";
	public String nameLang1 = "";
	public String nameLang2 = "";

	public OptionItem() {
	}

	/**
	 * A null string that was written reads back as null and replaces the "" default.
	 */
	public OptionItem(Parcel in) {
		code = in.readString();
		nameLang1 = in.readString();
		nameLang2 = in.readString();
	}

	/** The name in the current region's language. */
	public String getName() {
		return LanguageUtils.getRegionText(nameLang1, nameLang2);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(code);
		out.writeString(nameLang1);
		out.writeString(nameLang2);
	}
}
