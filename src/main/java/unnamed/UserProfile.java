/*
 * A field-only holder for a signed-in user's identity, SSO token and sharing preferences; it has
 * no behaviour, and every field stays null until set.
 */
package unnamed;

/**
 * The user of a Google+ sign-in reply (Data.Auth.User) as GooglePlusAuthApi parses it. All fields
 * default to null until set.
 */
public class UserProfile {
	public String email;
	public String grade;
	public String id;
	public String name;
	public String registerCountry;
	public String registerCountryUserId;
	public String snsId;
	public String ssoToken;
	public String ssoUserId;

	// UserPreferences
	public String snsAutoPublishApprovedReview;
	public String snsShareBookmarks;
	public String snsShareLikes;
}
