/*
 * Keeps one shared FacebookManager with public user and userId fields, and opens a Facebook
 * Session for login.
 */
package unnamed;

import android.app.Activity;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class FacebookManager {
	
	public GraphUser user;
	
	// singleton
	private static FacebookManager instance;

	public static FacebookManager getInstance() {
		if(instance == null) {
			instance = new FacebookManager();
		}
		return instance;
	}
	
	// user id
	public String userId;

	/**
	 * Makes sure a Session is active, creating and registering one for the activity if none is. A
	 * session that is neither opened nor closed is opened for read with email, user_about_me and
	 * user_birthday and the given callback. Otherwise openActiveSession is called with
	 * allowLoginUI true.
	 */
	public void login(Activity activity, Session.StatusCallback statusCallback) throws FacebookException {
         Session currentSession = Session.getActiveSession();
	     if (currentSession == null) {
	            if (currentSession == null) {
	                currentSession = new Session(activity);
	            }
	            Session.setActiveSession(currentSession);
	        }

	     
	     if (!currentSession.isOpened() && !currentSession.isClosed()) {			 
			 Session.OpenRequest openRequest = new Session.OpenRequest(activity).setCallback(statusCallback);

			 List<String> permissions = new ArrayList<String>();
			 permissions.add("email");
			 permissions.add("user_about_me");
			 permissions.add("user_birthday");

			 openRequest.setPermissions(permissions);
			 currentSession.openForRead(openRequest);
			 
	     } else {
	            Session.openActiveSession(activity, true, statusCallback);
	     }
	 }
}
