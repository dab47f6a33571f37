// Stands in for Google Play services ads' AdRequest (named AdRequestParams here) and its Builder.
package unnamed;

import java.util.Date;

public class AdRequestParams {

	public static class Builder {

		public Builder setBirthday(Date birthday) {
			return this;
		}

		public Builder setGender(int gender) {
			return this;
		}

		public Builder addKeyword(String keyword) {
			return this;
		}

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public Builder setTopPosition(boolean top) {
			return this;
		}

		public Builder setExtras(Z extras) {
			return this;
		}

		/**
		 * Every setter above ignores its argument, so the request carries no targeting, unlike the
		 * SDK's builder.
		 */
		public AdRequestParams build() {
			return new AdRequestParams();
		}
	}
}
