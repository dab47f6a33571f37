/*
 * Plain result holder for a Google+ token request. It holds status, message, token, the user's
 * profile, SNS email and account details, and a suggested username, all public fields that are
 * null until set.
 */
package unnamed;

public class GooglePlusTokenResult
{
    public String status;

    public String message;

    public String accountNotReadyForMapping;

    public String token;

    public UserProfile userDetail;

    public String defaultSNSEmail;

    public SnsAccountInfo snsConnectedUser;

    public String snsEmailAlreadyUsed;

    public String suggestedUsername;

    @Override
    public String toString()
    {
        // status and message are left out of this text.
        return "GooglePlusGetTokenResult [accountNotReadyForMapping=" + accountNotReadyForMapping + ", token=" + token + ", userDetail=" + userDetail + ", defaultSNSEmail="
                + defaultSNSEmail + ", snsConnectedUser=" + snsConnectedUser + ", snsEmailAlreadyUsed=" + snsEmailAlreadyUsed + ", suggestedUsername=" + suggestedUsername + "]";
    }
}
