/*
 * Every field except snsConnectedUsers is a string with a "" default, flags included, so callers
 * compare text and an unset value reads as empty. snsConnectedUsers starts as null. The status
 * fields come first, then the signed-in user, then the account mapping state.
 */
package unnamed;

/**
 * A sign-in, registration or Facebook-connect reply as DataManager parses it. Strings default to
 * "".
 */
public class LoginResponse {
	public String status = "";
	public String succeed = "";
	public String message = "";
	public String errorId = "";

	// Data.Auth: the signed-in user
	public String token = "";
	public String userId = "";
	public String userName = "";
	public String grade = "";
	public String email = "";
	public String facebookId = "";
	public String facebookAutoPublishApprovedReview = "";
	public String facebookShareBookmarks = "";
	public String facebookShareLikes = "";

	// Facebook sign-in: the account state and the user the Facebook account is connected to
	public String accountNotReadyForMapping = "";
	public String facebookEmailAlreadyUsed = "";
	public String connectedFacebookId = "";
	public String connectedFacebookAccessToken = "";
	public String connectedUserId = "";
	public String connectedUserGrade = "";
	public String connectedUserName = "";

	public SnsAccountInfo snsConnectedUsers;
}
