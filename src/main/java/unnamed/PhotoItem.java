/*
 * Holds one photo as a flat value of server strings plus the small image's two sizes and the rated
 * flag, moved between screens as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, so a new field must be added at the same place in both. Ids
 * and counts stay strings, as they arrive, so callers parse them where they need numbers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One restaurant photo as the server sends it (photo lists, detail thumbnails, buffet and hotpot
 * premium photos): its ids, caption, image URLs, rate-up count and the user who posted it.
 */
public class PhotoItem implements Parcelable {
	public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
		public PhotoItem createFromParcel(Parcel source) {
			return new PhotoItem(source);
		}

		public PhotoItem[] newArray(int size) {
			return new PhotoItem[size];
		}
	};

	public String id = "";
	public String poiId = "";
	public String reviewId = "";
	public String caption = "";
	public String dishName = "";
	public String flag = "";
	public String submitTime = "";
	public String urlSquare = "";
	public String thumbnailUrl = "";
	public String urlLarge = "";
	public String smallUrl = "";
	/**
	 * Unlike the other fields, these two are ints and stay 0 until they are set.
	 */
	public int smallWidth;
	public int smallHeight;
	public String ratingUpCount = "";
	public boolean rated = false;
	public String userId = "";
	public String userName = "";
	public String userPhotoIcon = "";
	public String reviewCount = "";
	public String userGrade = "";
	public String userGradeId = "";

	public PhotoItem() {
	}

	/**
	 * A null string that was written reads back as null, so after a round trip a field can lose
	 * its "" default.
	 */
	public PhotoItem(Parcel in) {
		id = in.readString();
		poiId = in.readString();
		reviewId = in.readString();
		caption = in.readString();
		dishName = in.readString();
		flag = in.readString();
		submitTime = in.readString();
		urlSquare = in.readString();
		thumbnailUrl = in.readString();
		urlLarge = in.readString();
		smallUrl = in.readString();
		smallWidth = in.readInt();
		smallHeight = in.readInt();
		ratingUpCount = in.readString();
		// rated travels as one byte, and any non-zero byte reads back as true.
		rated = in.readByte() != 0;
		userId = in.readString();
		userName = in.readString();
		userPhotoIcon = in.readString();
		reviewCount = in.readString();
		userGrade = in.readString();
		userGradeId = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(poiId);
		dest.writeString(reviewId);
		dest.writeString(caption);
		dest.writeString(dishName);
		dest.writeString(flag);
		dest.writeString(submitTime);
		dest.writeString(urlSquare);
		dest.writeString(thumbnailUrl);
		dest.writeString(urlLarge);
		dest.writeString(smallUrl);
		dest.writeInt(smallWidth);
		dest.writeInt(smallHeight);
		dest.writeString(ratingUpCount);
		// Written as 1 or 0 to match the byte read in the Parcel constructor.
		dest.writeByte((byte) (rated ? 1 : 0));
		dest.writeString(userId);
		dest.writeString(userName);
		dest.writeString(userPhotoIcon);
		dest.writeString(reviewCount);
		dest.writeString(userGrade);
		dest.writeString(userGradeId);
	}
}
