/*
 * Holds every field of a review as a string, plus its photos and a rate-up flag, so the same
 * object can be parsed, edited, shown and passed between screens. The getters join fields for
 * display or pick the language of a two-language pair through LanguageUtils.getRegionText.
 * Parcelling writes the 49 strings as one array, then the typed photo list, then the flag as an
 * int. The Parcel constructor reads them back in that exact sequence.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One review: as ReviewManager parses it from the server (the JSON key is named beside each field)
 * and as the write-review screens fill it in and submit it (or.review.dosubmit). Parcelled as
 * "review" and in "review_detail" lists. Strings start as "".
 */
public class Review implements Parcelable {
	/**
	 * Required by Parcelable so Android can rebuild a Review, or an array of them, from a Parcel.
	 */
	public static final Creator<Review> CREATOR = new Creator<Review>() {
		@Override
		public Review createFromParcel(Parcel in) {
			return new Review(in);
		}

		@Override
		public Review[] newArray(int size) {
			return new Review[size];
		}
	};

	/** Id */
	public String id = "";
	/** Title */
	public String title = "";
	/** Body, with "[IMG:n]" tags and emoticon codes. */
	public String content = "";
	/** SubmitTime or SubmitTimeLang2 by region */
	public String submitTime = "";
	/** EditorChoice, "1" for an editor's choice */
	public String editorChoice = "";
	/** IsTastingEvent */
	public String isTastingEvent = "";
	/** ScoreSmile */
	public String scoreSmile = "";
	/** RatingUpCount */
	public String ratingUpCount = "";
	/** OtherInfo */
	public String otherInfo = "";
	/** PoiId */
	public String poiId = "";
	/** PoiName */
	public String poiName = "";
	/** PoiDistrict */
	public String poiDistrict = "";
	/** Users.User: Id, UserName, UserNameLang2, PhotoIcon, ReviewCount, UserGrade, UserGradeId */
	public String userId = "";
	public String userName = "";
	public String userNameLang2 = "";
	public String photoIcon = "";
	public String reviewCount = "";
	public String userGrade = "";
	public String userGradeId = "";
	/** NoScore */
	public String noScore = "";
	/** The face picked when writing: "1" smile, "2" OK, "3" cry, "4" N/A. */
	public String score = "";
	/** Score1 to Score5: taste, environment, service, hygiene, value for money. */
	public String taste = "";
	public String environment = "";
	public String service = "";
	public String hygiene = "";
	public String valueForMoney = "";
	/** DiningMethod, the dining method's code */
	public String diningMethodCode = "";
	/** DiningMethodLang1 and DiningMethodLang2 */
	public String diningMethodName = "";
	/**
	 * Holds the second half of that pair; getWaitTimeTitle chooses between it and
	 * diningMethodName.
	 */
	public String diningMethodType = "";
	/** WaitTime */
	public String diningMethodTime = "";
	/** Title of the dining method cell, "Dined by ..." */
	public String diningMethodHint = "";
	/** MealDate */
	public String date = "";
	/** Price */
	public String spendingCost = "";
	/** PriceDescription */
	public String priceDescription = "";
	/** The price type's code (price_type_id) */
	public String spendingCode = "";
	/** PriceTypes.PriceType: NameLang1 and NameLang2 */
	public String spendingName = "";
	/**
	 * Second half of the price type's name pair; getSpendingNote chooses between it and
	 * spendingName.
	 */
	public String spendingType = "";
	/** The dining offer's code (dining_offers) */
	public String diningOfferCode = "";
	/** DiningOffersLang1 and DiningOffersLang2 */
	public String diningOfferName = "";
	/**
	 * Second half of the offer name pair, read with diningOfferName by getDiningOffer.
	 */
	public String diningOfferType = "";
	/** The "other" offer the user typed */
	public String diningOfferOther = "";
	/** The dining offer as shown */
	public String diningOfferText = "";
	/** The day category's code (special_day_id) */
	public String celebratingCode = "";
	/** DayCategoryLang1 and DayCategoryLang2 */
	public String celebratingName = "";
	/**
	 * Second half of the day category pair, read with celebratingName by getCelebratingText.
	 */
	public String celebratingType = "";
	/** The day category as shown */
	public String celebratingText = "";
	/** Tags.Tag, the recommended dishes joined with "," */
	public String recommended = "";
	/** Shown after the user name in the preview. */
	public String userRemark = "";
	/** Screen name the preview reports. */
	public String trackingPath = "";
	/** Photos.Photo */
	public List<Photo> photos = new ArrayList<Photo>();
	/** Set once the user's rate-up of this review is counted. */
	public boolean rateUpApplied = false;

	/**
	 * Leaves every field at its default: strings "", an empty photo list, rateUpApplied false.
	 */
	public Review() {
	}

	/**
	 * Expects exactly the array writeToParcel writes. A shorter array throws
	 * ArrayIndexOutOfBoundsException at the first missing index, and a reordered one silently puts
	 * values in the wrong fields.
	 */
	public Review(Parcel in) {
		String[] values = in.createStringArray();
		int i = 0;
		id = values[i++];
		title = values[i++];
		content = values[i++];
		submitTime = values[i++];
		editorChoice = values[i++];
		isTastingEvent = values[i++];
		scoreSmile = values[i++];
		ratingUpCount = values[i++];
		otherInfo = values[i++];
		poiId = values[i++];
		poiName = values[i++];
		poiDistrict = values[i++];
		userId = values[i++];
		userName = values[i++];
		userNameLang2 = values[i++];
		photoIcon = values[i++];
		reviewCount = values[i++];
		userGrade = values[i++];
		userGradeId = values[i++];
		noScore = values[i++];
		score = values[i++];
		taste = values[i++];
		environment = values[i++];
		service = values[i++];
		hygiene = values[i++];
		valueForMoney = values[i++];
		diningMethodCode = values[i++];
		diningMethodName = values[i++];
		diningMethodType = values[i++];
		diningMethodTime = values[i++];
		diningMethodHint = values[i++];
		date = values[i++];
		spendingCost = values[i++];
		priceDescription = values[i++];
		spendingCode = values[i++];
		spendingName = values[i++];
		spendingType = values[i++];
		diningOfferCode = values[i++];
		diningOfferName = values[i++];
		diningOfferType = values[i++];
		diningOfferOther = values[i++];
		diningOfferText = values[i++];
		celebratingCode = values[i++];
		celebratingName = values[i++];
		celebratingType = values[i++];
		celebratingText = values[i++];
		recommended = values[i++];
		userRemark = values[i++];
		trackingPath = values[i++];
		// The photo list and the flag follow the string array, so they must be read after it and
		// in this order.
		photos = in.createTypedArrayList(Photo.CREATOR);
		// 1 means true; writeToParcel stores the flag as 1 or 0.
		rateUpApplied = in.readInt() == 1;
	}

	/** The wait time as picked, e.g. "15 min". */
	public String getDiningMethodTimeText() {
		// Goes through StringUtils.nullToEmpty so getDiningMethodText can join it without a null
		// check.
		return StringUtils.nullToEmpty(diningMethodTime);
	}

	/** The dining method and the wait time, e.g. "Dine-in / 15 min". */
	public String getDiningMethodText() {
		String name = getWaitTimeTitle();
		String time = getDiningMethodTimeText();
		// The separator appears only when both parts are non-empty: name "Dine-in" with time ""
		// gives "Dine-in", and name "" with time "15 min" gives "15 min".
		return name + (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(time) ? " / " : "") + time;
	}

	/** The price type, e.g. "per person". */
	public String getSpendingNote() {
		return LanguageUtils.getRegionText(spendingName, spendingType);
	}

	/** The dining method's name. */
	public String getWaitTimeTitle() {
		return LanguageUtils.getRegionText(diningMethodName, diningMethodType);
	}

	public String getDiningOffer() {
		// Chooses between diningOfferName and diningOfferType; diningOfferOther and
		// diningOfferText are not used here.
		return LanguageUtils.getRegionText(diningOfferName, diningOfferType);
	}

	public String getCelebratingText() {
		// Chooses between celebratingName and celebratingType; celebratingText is left untouched.
		return LanguageUtils.getRegionText(celebratingName, celebratingType);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The array order is the wire format the Parcel constructor reads index by index; add a
		// new field at the same place on both sides.
		out.writeStringArray(new String[] { id, title, content, submitTime, editorChoice, isTastingEvent, scoreSmile,
				ratingUpCount, otherInfo, poiId, poiName, poiDistrict, userId, userName, userNameLang2, photoIcon,
				reviewCount, userGrade, userGradeId, noScore, score, taste, environment, service, hygiene, valueForMoney,
				diningMethodCode, diningMethodName, diningMethodType, diningMethodTime, diningMethodHint, date,
				spendingCost, priceDescription, spendingCode, spendingName, spendingType, diningOfferCode,
				diningOfferName, diningOfferType, diningOfferOther, diningOfferText, celebratingCode, celebratingName,
				celebratingType, celebratingText, recommended, userRemark, trackingPath });
		// Written after the array and before the flag, matching the read order.
		out.writeTypedList(photos);
		out.writeInt(rateUpApplied ? 1 : 0);
	}
}
