/*
 * Called from HtmlLoadTask's onPostExecute, so on the main thread, with the id the task was
 * started with.
 */
package unnamed;

/**
 * Told when an HtmlLoadTask has built its page.
 */
public interface HtmlCallback {
	void onHtmlLoaded(int requestId, String html);
}
