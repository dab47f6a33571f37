/*
 * Holds a user's email accounts and connected SNS users as two lists that start empty rather than
 * null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SnsAccountInfo
{
    public List<EmailAccount> emailAccounts = new ArrayList<EmailAccount>();

    public List<ConnectedUser> connectedUsers = new ArrayList<ConnectedUser>();

    /**
     * This and ConnectedUser are inner, non-static classes, so each instance needs an enclosing
     * SnsAccountInfo to be created.
     */
    public class EmailAccount
    {
        public String address;

        public String label;

        public String type;
    }

    public class ConnectedUser
    {
        public String id;

        public String name;

        public String email;

        public String photoUrl;

        public String snsType;
    }
}
