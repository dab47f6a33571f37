// Stands in for the Google ads mediation API's MediationAdRequest (named MediationRequestInfo here): no targeting is set.
package unnamed;

import java.util.Date;
import java.util.Set;

public class MediationRequestInfo {

	public Date getBirthday() {
		return null;
	}

	public AdTargeting.Gender getGender() {
		return null;
	}

	public Set<String> getKeywords() {
		return null;
	}

	public boolean isTesting() {
		return false;
	}
}
