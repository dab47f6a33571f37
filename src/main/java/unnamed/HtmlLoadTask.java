/*
 * Turns the review text into HTML in a fixed order: escape first, then line breaks, bracket marks,
 * emoticons and photos, so that the tags the later steps insert are not escaped themselves.
 * onPostExecute passes the page on together with requestId, so a caller waiting on several pages
 * knows which one arrived.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.norvitix.android.ph.R;

/**
 * Builds, off the main thread, the HTML page of a review's text: line breaks, the [b] [u] [i]
 * marks, emoticon codes as their icons and each photo where its tag stands, or after the text
 * when the text has no tag for it. The page goes to the callback with the request id it was
 * asked for.
 */
public class HtmlLoadTask extends AsyncTask<Void, Void, String> {
	/**
	 * Codes and icons pair by index, so both arrays must keep the same length and order.
	 */
	private static final String[] EMOTICON_CODES = {":chopstick:", ":bowl:", ":mad:", ":D", ":(", ":huffy:", ":o", ":)", ":P"};
	private static final int[] EMOTICON_ICONS = {R.drawable.icon_review_chopsticks, R.drawable.icon_review_bowl,
			R.drawable.icon_review_unhappy, R.drawable.icon_review_smile, R.drawable.icon_review_sad, R.drawable.icon_review_mad,
			R.drawable.icon_review_shocked, R.drawable.icon_review_happy, R.drawable.icon_review_cute};

	private Resources resources;
	private Review review;
	private int requestId;
	private HtmlCallback callback;

	public HtmlLoadTask(Context context, Review review, int requestId, HtmlCallback callback) {
		this.resources = context.getResources();
		this.review = review;
		this.requestId = requestId;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Void... params) {
		// Escaping happens before any tag is added, so characters in the user's text show as text.
		// The [b] marks and [IMG:n] tags survive escaping because brackets and colons are not
		// encoded.
		String html = TextUtils.htmlEncode(review.content);
		// \r\n is replaced before \n, so each Windows line end becomes a single <br/> with no \r
		// left behind.
		html = html.replace("\r\n", "<br/>").replace("\n", "<br/>");
		html = html.replace("[b]", "<b>").replace("[/b]", "</b>").replace("[u]", "<u>").replace("[/u]", "</u>")
				.replace("[i]", "<i>").replace("[/i]", "</i>");
		// getDimension gives pixels for the current screen; the same size scales the icon bitmap
		// and sets the img width and height.
		int size = (int) resources.getDimension(R.dimen.dip_19);
		for (int i = 0; i < EMOTICON_CODES.length; i++) {
			// Every place a code appears is replaced; the src is the string ReviewPhotoUtils
			// builds from the drawable scaled to size by size.
			html = html.replace(EMOTICON_CODES[i], "<img src=\"" + ReviewPhotoUtils.getScaledResourceBase64(resources, EMOTICON_ICONS[i], size, size)
					+ "\" width=\"" + size + "\" height=\"" + size + "\">");
		}
		for (Photo photo : review.photos) {
			// The path and the caption are escaped here because they are added after the text was
			// escaped.
			String photoHtml = "<br/><img src=\"" + TextUtils.htmlEncode(photo.getPath()) + "\" style='width:100%'/>";
			if (!StringUtils.isEmpty(photo.comment)) {
				photoHtml += "<br/>" + TextUtils.htmlEncode(photo.comment);
			}
			// Looks for [IMG:id] first, then for [IMGid] without the colon, and appends the photo
			// at the end when neither is present. For example, with id 2 the text a[IMG:2]b puts
			// the photo between a and b.
			String tag = html.contains("[IMG:" + photo.id + "]") ? "[IMG:" + photo.id + "]" : "[IMG" + photo.id + "]";
			html = html.contains(tag) ? html.replace(tag, photoHtml) : html + photoHtml;
		}
		// margin:0 lets the full-width photos reach the edges of the page.
		return "<html><body style='margin:0'>" + html + "</body></html>";
	}

	@Override
	protected void onPostExecute(String html) {
		if (callback != null) {
			callback.onHtmlLoaded(requestId, html);
		}
	}
}
