/*
 * Carries one review photo between screens. writeToParcel and the Parcel constructor must list all
 * twelve fields in the same order. The enums travel as ordinals, not as their server values, so
 * reordering or inserting constants changes what an existing parcel reads back. getPath and
 * getImageTag give the file to upload and the body tag that HtmlLoadTask looks for.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of a review being written (or of a parsed review): the picked file, its rotation, the
 * dish name and caption the user typed, its type and rating. Parcelled between the review screens
 * in the "reviewiamgelist" lists.
 */
public class Photo implements Parcelable {
	public static final Creator<Photo> CREATOR = new Creator<Photo>() {
		@Override
		public Photo createFromParcel(Parcel in) {
			return new Photo(in);
		}

		@Override
		public Photo[] newArray(int size) {
			return new Photo[size];
		}
	};

	/** Sent as photo_type_id. */
	public enum PhotoType {
		/**
		 * The server values run from 1 to 4 while the ordinals run from 0 to 3, so only getValue
		 * gives the number that is sent.
		 */
		PhotoTypeFood(1), PhotoTypeInterior(2), PhotoTypeOutside(3), PhotoTypeOther(4);

		private final int value;

		PhotoType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/** Sent as photo_rating_id and read back from a review photo's Flag. */
	public enum Rating {
		PhotoRatingGood(1), PhotoRatingPoor(2), PhotoRatingNoComment(3);

		private final int value;

		Rating(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/** null when no rating has this value. */
		public static Rating fromValue(int value) {
			// A linear search over the three constants: 2 gives PhotoRatingPoor, and 0 or 4 give
			// null.
			for (Rating rating : values()) {
				if (rating.value == value) {
					return rating;
				}
			}
			return null;
		}
	}

	/** 1-based position of the photo in the review; the body refers to it as "[IMG:id]". */
	public int id = 0;
	/** The picked file, or the photo's URL for a parsed review. */
	public String localPath = "";
	/** The rotated copy written for upload, "" until one is made. */
	public String remoteUrl = "";
	public String thumbUrl = "";
	/** The dish name. */
	public String caption = "";
	/** The photo caption. */
	public String comment = "";
	public PhotoType type = PhotoType.PhotoTypeFood;
	public Rating rating = Rating.PhotoRatingNoComment;
	/** Set while the body holds this photo's tag. */
	public boolean flagged = false;
	public boolean visible = true;
	/** Rotation of the picked image in degrees. */
	public int sourceMode = 0;
	public String tag = "";

	public Photo() {
	}

	public Photo(Parcel in) {
		id = in.readInt();
		localPath = in.readString();
		remoteUrl = in.readString();
		thumbUrl = in.readString();
		caption = in.readString();
		comment = in.readString();
		// The int is the ordinal that writeToParcel wrote, used as an array index; for example, 1
		// gives PhotoTypeInterior, not PhotoTypeFood.
		type = PhotoType.values()[in.readInt()];
		rating = Rating.values()[in.readInt()];
		// Booleans travel as the ints 1 and 0.
		flagged = in.readInt() == 1;
		visible = in.readInt() == 1;
		sourceMode = in.readInt();
		tag = in.readString();
	}

	public String getImageTag() {
		// The same form HtmlLoadTask looks for first; for example, id 3 gives "[IMG:3]".
		return "[IMG:" + id + "]";
	}

	/** The file to upload: the rotated copy when there is one, else the picked file. */
	public String getPath() {
		// With remoteUrl "" and localPath "/a.jpg" the result is "/a.jpg"; once a rotated copy is
		// set, its path is used.
		return StringUtils.isEmpty(remoteUrl) ? localPath : remoteUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(localPath);
		out.writeString(remoteUrl);
		out.writeString(thumbUrl);
		out.writeString(caption);
		out.writeString(comment);
		out.writeInt(type.ordinal());
		out.writeInt(rating.ordinal());
		out.writeInt(flagged ? 1 : 0);
		out.writeInt(visible ? 1 : 0);
		out.writeInt(sourceMode);
		out.writeString(tag);
	}
}
