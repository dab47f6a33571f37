/*
 * Fields shared by API replies, filled in by parsers and read by callers. Every field starts as an
 * empty string, so an unfilled reply never gives null.
 */
package unnamed;

/**
 * The common part of an API reply: System.Status, Data.Succeed, the server's message in both
 * languages and the first error. Strings default to "".
 */
public class BaseResponse {
	public String status = "";
	public String succeed = "";
	public String messageLang1 = "";
	public String messageLang2 = "";
	public String errorId = "";
	public String errorDescription = "";

	/** The message in the current language, the other one if that is empty. */
	public String getMessage() {
		return LanguageUtils.getRegionText(messageLang1, messageLang2);
	}
}
