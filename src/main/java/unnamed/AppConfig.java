/*
 * Gathers constants the rest of the app reads, plus path helpers built on the app's private
 * storage. getFilesPath is the base, getImagesPath adds images/, and getCachePaths lists the image
 * folders. Two enums map the integer codes used by the server and by layouts to pages and
 * placeholder styles, and each has a fromCode lookup.
 */
package unnamed;

import android.content.Context;

import com.norvitix.android.ph.R;

/**
 * Build-wide settings of this region's app: the region code, the site and social links, the
 * app-side keys of the sharing services and the private folders the app writes to.
 */
public class AppConfig {

	/** Region of this build; the code checks hk, tw, sg, th, my, id, in, ph and cn. */
	public static final String currentRegion = "ph";
	/**
	 * An alias of currentRegion, so both names always give the same code.
	 */
	public static final String region = currentRegion;

	public static final String websiteUrl = "http://www.dining.example/";
	public static final String facebookPageUrl = "https://www.facebook.com/norvitix.ph";
	/** The same page in the Facebook app. */
	public static final String facebookPageDeepLink = "fb://facewebmodal/f?href=" + facebookPageUrl;

	/** Banner of the list screens in regions that do not pick one per screen. */
	public static final String defaultBannerName = "norvitix_android_banner_eng";

	// Keys of the sharing services (WeChat, Twitter, Weibo). Their values are not part of the
	// code and stay empty.
	public static final String wechatAppId = "";
	public static final String twitterConsumerKey = "";
	public static final String thirdPartyAppSecret = "";
	public static final String socialAppId = "";
	public static final String socialAppSecret = "";

	/** The app icon, shown as the close button of the Twitter dialog. */
	public static final int appIconResId = R.drawable.ic_launcher;

	/** Screen width in pixels from which the wide ad sizes are used. */
	public static final int screenWidth = 720;

	// Award codes of a restaurant: finalist and winner.
	public static final int pageSizeSmall = 1;
	public static final int pageSizeMedium = 2;
	/** The OK value of System.Status. */
	public static final int pageSizeLarge = 200;

	/**
	 * Ends with a slash so callers can append file names directly; getImagesPath depends on this.
	 */
	public static String getFilesPath(Context context) {
		return context.getFilesDir().getAbsolutePath() + "/";
	}

	public static String getDatabasesPath(Context context) {
		// The folder holding the LocalData.sqlite database, taken from the path Android gives for
		// that name, with a trailing slash added.
		return context.getDatabasePath("LocalData.sqlite").getParent() + "/";
	}

	public static String getImagesPath(Context context) {
		return getFilesPath(context) + "images/";
	}

	/**
	 * The image folders, parents first: each is created with mkdir.
	 */
	public static String[] getCachePaths(Context context) {
		// Parent first, e.g. .../files/images/ and then .../files/images/overview/, because mkdir
		// creates one level only and the child needs its parent to exist.
		String images = getImagesPath(context);
		return new String[] { images, images + "overview/" };
	}

	/**
	 * Pages a menu item, index icon, slide item or push message opens, by the code the server
	 * sends as its Type (IconType, MenuType). Codes 2 to 7 and 13 are also the push types of the
	 * same pages; 9 is the American Express listing, whose items decide whether lists show AE
	 * content; slide items of restaurants carry 17 and those of reviews 14.
	 */
	public enum PageType {
		Home(1),
		AdvSearch(2),
		Nearby(3),
		Buffet(4),
		Hotpot(5),
		Reservation(6),
		Chart(7),
		HotNews(8),
		AE(9),
		Coupon(10),
		MyCoupons(11),
		Bookmark(12),
		MyNorviTix(13),
		LatestReview(14),
		Setting(15),
		RandomSearch(16),
		RestaurantDetail(17),
		CouponDetail(18),
		HotNewsSR2(19),
		WebLink(20),
		PackageName(21),
		LikeUsOnFB(22),
		QRScanner(23),
		Award(24),
		MyBookmark(25),
		SnapShare(26),
		Season(27);

		private int code;

		private PageType(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}

		/** Null for a code no page has. */
		public static PageType fromCode(int code) {
			// A linear scan of all values. For example, fromCode(17) gives RestaurantDetail, while
			// fromCode(0) or fromCode(28) gives null, which callers must check for.
			for (PageType type : values()) {
				if (type.code == code) {
					return type;
				}
			}
			return null;
		}
	}

	/**
	 * Placeholder styles of CustomImageView, by the code a layout gives in its attribute.
	 */
	public enum NoImageType {
		NoImageRestaurant(0),
		NoImageMember(1),
		NoImageCenter(2),
		NoImageCouponNoText(3),
		NoImageRestaurantChart(4),
		NoImageBannerSliderSmallTwo(5),
		NoImageBannerSliderSmall(6),
		NoImageBannerSliderLarge(7),
		NoImageDetailLargePhoto(8),
		NoImageLargeSquareThumbnail(9),
		NoImageCouponThumbnail(10),
		NoImageSquareThumbnail(11),
		NoImageSmallSquareThumbnail(12),
		NoImageBannerSliderThreeColumns(13),
		NoImageBannerSliderCoupon(14),
		NoImageBannerSliderRestaurant(15),
		NoImageDoorPhoto(16),
		NoImageMyNorviTixBookmark(17);

		private int code;

		private NoImageType(int code) {
			this.code = code;
		}

		/** An unknown code gives the general style. */
		public static NoImageType fromCode(int code) {
			// The same scan as PageType, but with a fallback. fromCode(5) gives
			// NoImageBannerSliderSmallTwo, while fromCode(-1) gives NoImageCenter, so callers
			// never get null.
			for (NoImageType type : values()) {
				if (type.code == code) {
					return type;
				}
			}
			return NoImageCenter;
		}
	}
}
