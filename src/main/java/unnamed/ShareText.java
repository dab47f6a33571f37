/*
 * Holds six strings for a bookmark post and is passed between components as a Parcelable; the
 * private Parcel constructor reads them in the same order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A restaurant as a bookmark posts it: name, address (caption), district, door photo, link and
 * description.
 */
public class ShareText implements Parcelable {

	public String name = "";

	public String caption = "";

	public String district = "";

	public String picture = "";

	public String link = "";

	public String description = "";

	public ShareText() {
	}

	/**
	 * Reads name, caption, district, picture, link, description; change this order only together
	 * with writeToParcel.
	 */
	private ShareText(Parcel parcel) {
		name = parcel.readString();
		caption = parcel.readString();
		district = parcel.readString();
		picture = parcel.readString();
		link = parcel.readString();
		description = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeString(caption);
		parcel.writeString(district);
		parcel.writeString(picture);
		parcel.writeString(link);
		parcel.writeString(description);
	}

	/**
	 * Lets Android rebuild a ShareText through the private constructor.
	 */
	public static final Parcelable.Creator<ShareText> CREATOR = new Parcelable.Creator<ShareText>() {
		public ShareText createFromParcel(Parcel parcel) {
			return new ShareText(parcel);
		}

		public ShareText[] newArray(int size) {
			return new ShareText[size];
		}
	};
}
