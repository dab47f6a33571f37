/*
 * Sends the account calls for signing in with a Google account and reads their replies. Each
 * request method builds a request through ApiClient, sets the method name and its parameters, adds
 * api_sig from getLegacyQuery as the last parameter, and posts it through an ApiGetTask that
 * reports to the given ResultListener. parseGooglePlusResult turns the reply JSON into a
 * GooglePlusTokenResult. The three is* helpers each read from that result and throw when it is
 * null, so they expect a parsed result.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

public class GooglePlusAuthApi {

    /**
     * Registers a new account from the Google profile fields plus the form fields. The three
     * booleans travel as 1 or 0 under use_sns_avatar, all_subscriptions and subscription2. Unlike
     * getTokenWithGooglePlus, this returns nothing, so the caller hears back only through cb.
     */
    public static void registerWithGooglePlus(
            Context context,
            String email,
            String userTitle,
            String userName,
            String fullName,
            String pwd,
            String homeRegionId,
            String birthdayYearRange,
            String snsId,
            String snsAccessToken,
            String snsEmail,
            String snsName,
            String snsUserName,
            String snsGender,
            String snsBirthday,
            boolean useProfilePicture,
            boolean allSubscriptions,
            boolean subscriptionOfEverDay,
            ResultListener cb) {

        ApiRequest request = ApiClient.createApiRequest(true);
        request.addParam("method", "or.auth.user.registerwithgplus");

        request.addParam("sns_id", snsId);
        request.addParam("sns_access_token", snsAccessToken);
        request.addParam("sns_email", snsEmail);
        request.addParam("sns_name", snsName);
        request.addParam("sns_user_name", snsUserName);
        request.addParam("sns_gender", snsGender);
        request.addParam("sns_birthday",snsBirthday);

        request.addParam("user_title", userTitle);
        request.addParam("password", pwd);
        request.addParam("home_region_id", homeRegionId);
        request.addParam("birthday_year_range", birthdayYearRange);
        request.addParam("full_name", fullName);
        request.addParam("email", email);
        request.addParam("user_name", userName);

        request.addParam("use_sns_avatar", useProfilePicture ? "1" : "0");
        request.addParam("all_subscriptions", allSubscriptions ? "1" : "0");
        request.addParam("subscription2", subscriptionOfEverDay ? "1" : "0");

        // Kept as the last addParam call, as in every request method here; any new parameter goes
        // above this line.
        request.addParam("api_sig", request.getLegacyQuery());

        ApiGetTask task = new ApiGetTask(cb, false, context);
        task.sendPost(request.getSelf());
    }

    /**
     * Links an existing account, given by userName and pwd, to the Google identity and sends
     * device details with it. Unlike registration, it sends the password as user_pwd and the
     * avatar as user_sns_avatar.
     */
    public static void mapGooglePlusAccount(
            Context context,
            String userName,
            String pwd,
            String googleId,
            String googleIdToken,
            String defaultGmail,
            String gmailUserName,
            String gmailUserAvatar,
            ResultListener cb) {

        ApiRequest request = ApiClient.createApiRequest(true);
        request.addParam("method", "or.auth.user.gplusmapaccount");

        request.addParam("user_name", userName);
        request.addParam("user_pwd", pwd);

        request.addParam("sns_id", googleId);
        request.addParam("sns_access_token", googleIdToken);
        request.addParam("sns_email", defaultGmail);
        request.addParam("sns_user_name", gmailUserName);
        request.addParam("user_sns_avatar", gmailUserAvatar);
        String regId = PushService.getSavedRegId();

        // When no push registration id is saved, an empty string is sent instead of leaving the
        // parameter out.
        request.addParam("device_token", (regId == null) ? "" : regId, true);
        request.addParam("device_type", android.os.Build.MODEL, true);
        request.addParam("os_ver", android.os.Build.VERSION.RELEASE, true);
        request.addParam("language", LanguageUtils.getRegionText("hk", "en"));
        request.addParam("mac_address",ScreenUtils.getMacAddress());

        request.addParam("api_sig", request.getLegacyQuery());

        ApiGetTask task = new ApiGetTask(cb, false, context);
        task.sendPost(request.getSelf());
    }

    /**
     * Asks for a session token for the Google identity and sends the same device details as
     * mapGooglePlusAccount. The task is returned so the caller can keep a handle on the request.
     */
    public static ApiGetTask getTokenWithGooglePlus(Context context, String googleId, String googleIdToken, String gmailUserName, String defaultGmail , ResultListener cb) {
        ApiRequest request = ApiClient.createApiRequest(true);
        request.addParam("method", "or.auth.user.gettokenwithgplus");

        request.addParam("sns_id", googleId);
        request.addParam("sns_user_name", gmailUserName);
        request.addParam("sns_access_token", googleIdToken);
        request.addParam("sns_email", defaultGmail);

        String regId = PushService.getSavedRegId();
        request.addParam("device_token", (regId == null) ? "" : regId, true);
        request.addParam("device_type", android.os.Build.MODEL, true);
        request.addParam("os_ver", android.os.Build.VERSION.RELEASE, true);
        request.addParam("language", LanguageUtils.getRegionText("hk", "en"));
        request.addParam("mac_address", ScreenUtils.getMacAddress());

        request.addParam("api_sig", request.getLegacyQuery());

        ApiGetTask task = new ApiGetTask(cb, false, context);
        task.sendPost(request.getSelf());
        return task;
    }



    /**
     * Returns null for a null string, for any exception during parsing, and whenever Root or Data
     * is absent; a result comes back only when Data exists. Missing string fields come back as
     * empty strings from optString.
     */
    public static GooglePlusTokenResult parseGooglePlusResult(String jsonString) {
        GooglePlusTokenResult gplusResult = null;
        if (jsonString != null) {
            try {
                JSONObject root = JSONObjectInstrumentation.init(jsonString);
                root = JsonUtils.getJsonObjectOrThrow(root, "Root");

                if (null != root) {
                    gplusResult = new GooglePlusTokenResult();
                    JSONObject data = JsonUtils.optJsonObject(root, "Data");
                    JSONObject errors = JsonUtils.optJsonObject(data, "Errors");
                    JSONObject error = null;

                    // Error details sit at Data.Errors.Error; only ErrorDescription and Id are
                    // kept, as message and status.
                    if (null != errors) {
                        error = JsonUtils.optJsonObject(errors, "Error");

                        if (null != error) {
                            gplusResult.message = error.optString("ErrorDescription");
                            gplusResult.status = error.optString("Id");
                        }
                    }

                    if (null != data) {
                        gplusResult.accountNotReadyForMapping = data.optString("AccountNotReadyForMapping");
                        JSONObject auth = JsonUtils.optJsonObject(data, "Auth");
                        // Token and user profile come from Data.Auth; when Auth is absent, token
                        // and userDetail stay unset.
                        if (null != auth) {
                            gplusResult.token = auth.optString("Token");
                            JSONObject user = JsonUtils.optJsonObject(auth, "User");
                            if (null != user) {
                                // This is user info
                                gplusResult.userDetail = new UserProfile();
                                gplusResult.userDetail.email = user.optString("Email");
                                gplusResult.userDetail.grade = user.optString("Grade");
                                gplusResult.userDetail.id = user.optString("Id");
                                gplusResult.userDetail.name = user.optString("Name");
                                gplusResult.userDetail.registerCountry = user.optString("RegisterCountry");
                                gplusResult.userDetail.registerCountryUserId = user.optString("RegisterCountryUserId");
                                gplusResult.userDetail.snsId = user.optString("SNSId");
                                gplusResult.userDetail.ssoToken = user.optString("SSOToken");
                                gplusResult.userDetail.ssoUserId = user.optString("SSOUserId");

                                // This is user preferences
                                JSONObject preferences = JsonUtils.optJsonObject(user, "UserPreferences");
                                if (null != preferences) {
                                    gplusResult.userDetail.snsAutoPublishApprovedReview = preferences.optString("SNSAutoPublishApprovedReview");
                                    gplusResult.userDetail.snsShareBookmarks = preferences.optString("SNSShareBookmarks");
                                    gplusResult.userDetail.snsShareLikes = preferences.optString("SNSShareLikes");
                                }
                            }
                        }

                        gplusResult.defaultSNSEmail = data.optString("DefaultSNSEmail");
                        gplusResult.snsConnectedUser = DataManager.parseSnsConnectedUsers(data);

                        // Side effect: when a token came back and any non-null connected email
                        // account has type GooglePlus, DataManager.setLoggedInByGooglePlus(true)
                        // is called. Example: a token with accounts of types Email and GooglePlus
                        // sets the flag, while an empty token never does. Nothing here resets the
                        // flag to false.
                        if (!StringUtils.isEmpty(gplusResult.token) &&
                                null != gplusResult.snsConnectedUser) {
                            for (SnsAccountInfo.EmailAccount account : gplusResult.snsConnectedUser.emailAccounts) {
                                if (null != account) {
                                    if ("GooglePlus".equals(account.type)) {
                                        DataManager.setLoggedInByGooglePlus(true);
                                    }
                                }
                            }
                        }
                        
                        gplusResult.snsEmailAlreadyUsed = data.optString("SNSEmailAlreadyUsed");
                        gplusResult.suggestedUsername = data.optString("SuggestedUsername");
                        return gplusResult;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Only the exact string 1 counts, so an empty or absent field gives false. A null result
     * throws instead of returning false.
     */
    public static boolean isNotReadyForMapping(GooglePlusTokenResult gplusTokenResult) throws Exception {
        if (null == gplusTokenResult) {
            throw new Exception("GooglePlusGetTokenResult must not be null.");
        }
        return "1".equals(gplusTokenResult.accountNotReadyForMapping);
    }

    /**
     * Same rule as isNotReadyForMapping, applied to the SNSEmailAlreadyUsed field.
     */
    public static boolean isSnsEmailUsed(GooglePlusTokenResult gplusTokenResult) throws Exception {
        if (null == gplusTokenResult) {
            throw new Exception("GooglePlusGetTokenResult must not be null.");
        }
        return "1".equals(gplusTokenResult.snsEmailAlreadyUsed);
    }
    
    /**
     * True only when userDetail.ssoUserId and the snsType of the first connected user are both
     * non-empty and equal. Later connected users are never read, and a missing userDetail or an
     * empty connected list gives false.
     */
    public static boolean isSsoUserMatched(GooglePlusTokenResult gplusTokenResult) throws Exception {
        if (null == gplusTokenResult) {
            throw new Exception("GooglePlusGetTokenResult must not be null.");
        }
        
        String thirdPartySsoUserId = null;
        String myNorvitixSsoUserId = null;
        
        if (null != gplusTokenResult.userDetail) {
            thirdPartySsoUserId = gplusTokenResult.userDetail.ssoUserId;
        }
        
        if ((null != gplusTokenResult.snsConnectedUser) &&
                (null != gplusTokenResult.snsConnectedUser.connectedUsers) &&
                (gplusTokenResult.snsConnectedUser.connectedUsers.size() > 0)) {
            SnsAccountInfo.ConnectedUser connectedUser = gplusTokenResult.snsConnectedUser.connectedUsers.get(0);
            if (null != connectedUser) {
                myNorvitixSsoUserId = connectedUser.snsType; 
            }
        }
        
        return !StringUtils.isEmpty(thirdPartySsoUserId) && 
                !StringUtils.isEmpty(myNorvitixSsoUserId) && 
                thirdPartySsoUserId.equals(myNorvitixSsoUserId);
    }
}
