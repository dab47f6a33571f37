/*
 * Holds one hot-news article as strings that default to "", and lets it travel between Android
 * components as a Parcelable. writeToParcel writes the six strings in a fixed order, and the
 * Parcel constructor reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One hot-news article of the list (HotNews.HotNew). isTopHotNews "1" gives it a whole page.
 */
public class AdvertorialInfo implements Parcelable {
	/**
	 * Required by Parcelable to rebuild instances. It delegates to the Parcel constructor.
	 */
	public static final Creator<AdvertorialInfo> CREATOR = new Creator<AdvertorialInfo>() {
		public AdvertorialInfo createFromParcel(Parcel source) {
			return new AdvertorialInfo(source);
		}

		public AdvertorialInfo[] newArray(int size) {
			return new AdvertorialInfo[size];
		}
	};

	public String itemId = "";
	public String title = "";
	public String body = "";
	public String doorPhoto = "";
	public String isTopHotNews = "";
	public String isRandomHotNews = "";

	public AdvertorialInfo() {
	}

	/**
	 * The reads must follow writeToParcel's order exactly. A new field has to be added at the same
	 * position in both methods.
	 */
	public AdvertorialInfo(Parcel in) {
		itemId = in.readString();
		title = in.readString();
		body = in.readString();
		doorPhoto = in.readString();
		isTopHotNews = in.readString();
		isRandomHotNews = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(itemId);
		dest.writeString(title);
		dest.writeString(body);
		dest.writeString(doorPhoto);
		dest.writeString(isTopHotNews);
		dest.writeString(isRandomHotNews);
	}

	@Override
	public String toString() {
		// Only the id and title are included. Body, photo and flags are left out.
		return "AdvertorialInfo [itemId=" + itemId + ", title=" + title + "]";
	}
}
