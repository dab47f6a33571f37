/*
 * Carries the fields one share needs and travels to the share popup as a Parcelable. hotOffer
 * decides both where the share is said to come from and whether buildShareContent leads with the
 * coupon title or the restaurant name. The Parcel constructor reads the nine strings and three
 * ints in the same order writeToParcel writes them.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a restaurant or coupon page hands to the share popup: the post's name, caption,
 * description, link and picture, and for a coupon its id, title and image.
 */
public class ShareContent implements Parcelable {

	public enum ShareSource {
		ShareFromRestaurantDetail, ShareFromCouponDetail
	}

	public String id = "";

	public String poiId = "";

	public String title = "";

	public String imageUrl = "";

	public String name = "";

	public String caption = "";

	public String description = "";

	public String link = "";

	public String picture = "";

	public int isAm = 0;

	private boolean hotOffer = false;

	private boolean hotOfferMobile = false;

	public ShareContent() {
	}

	/**
	 * Private, so instances come from a Parcel only through CREATOR; the booleans travel as 1 or
	 * 0.
	 */
	private ShareContent(Parcel parcel) {
		id = parcel.readString();
		poiId = parcel.readString();
		title = parcel.readString();
		imageUrl = parcel.readString();
		name = parcel.readString();
		caption = parcel.readString();
		description = parcel.readString();
		link = parcel.readString();
		picture = parcel.readString();
		isAm = parcel.readInt();
		hotOffer = parcel.readInt() == 1;
		hotOfferMobile = parcel.readInt() == 1;
	}

	/** Set for a coupon: the share then comes from the coupon page. */
	public void setHotOffer(boolean hotOffer) {
		this.hotOffer = hotOffer;
	}

	public void setHotOfferMobile(boolean hotOfferMobile) {
		this.hotOfferMobile = hotOfferMobile;
	}

	public ShareSource getShareSource() {
		// hotOffer true gives ShareFromCouponDetail; false, the default, gives
		// ShareFromRestaurantDetail.
		return hotOffer ? ShareSource.ShareFromCouponDetail : ShareSource.ShareFromRestaurantDetail;
	}

	public String getShareLink() {
		return link == null ? "" : link;
	}

	/**
	 * The text of a Twitter or Weibo post: the coupon title or restaurant name with the
	 * description, and the link when withLink is set.
	 */
	public String buildShareContent(Context context, String sns, boolean withLink) {
		StringBuilder text = new StringBuilder();
		// A coupon with an empty title falls back to name, the same as a restaurant.
		if (hotOffer && !StringUtils.isEmpty(title)) {
			text.append(title);
		} else {
			text.append(StringUtils.nullToEmpty(name));
		}
		// The trimmed description goes on its own line. hotOffer with title "Lunch set",
		// description " Two dishes " and withLink true gives "Lunch set\nTwo dishes", then a space
		// and the link.
		if (!StringUtils.isBlank(description)) {
			text.append('\n').append(description.trim());
		}
		if (withLink && !StringUtils.isEmpty(link)) {
			text.append(' ').append(link);
		}
		return text.toString();
	}

	public String buildDefaultShareContent(Context context, String sns) {
		// Same text without the link.
		return buildShareContent(context, sns, false);
	}

	@Override
	public String toString() {
		// Leaves out the ids, title, image and flags.
		return "name = " + name + ", caption = " + caption + ", description = " + description + ", link = " + link + ", picture = " + picture;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(poiId);
		parcel.writeString(title);
		parcel.writeString(imageUrl);
		parcel.writeString(name);
		parcel.writeString(caption);
		parcel.writeString(description);
		parcel.writeString(link);
		parcel.writeString(picture);
		parcel.writeInt(isAm);
		parcel.writeInt(hotOffer ? 1 : 0);
		parcel.writeInt(hotOfferMobile ? 1 : 0);
	}

	public static final Parcelable.Creator<ShareContent> CREATOR = new Parcelable.Creator<ShareContent>() {
		public ShareContent createFromParcel(Parcel parcel) {
			return new ShareContent(parcel);
		}

		public ShareContent[] newArray(int size) {
			return new ShareContent[size];
		}
	};
}
