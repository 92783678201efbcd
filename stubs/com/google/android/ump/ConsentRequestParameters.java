// Stand-in for Google's User Messaging Platform SDK (not served here).
package com.google.android.ump;

public class ConsentRequestParameters {

	public static class Builder {
		/**
		 * Ignored in this stub.
		 */
		public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
			return this;
		}

		public ConsentRequestParameters build() {
			return new ConsentRequestParameters();
		}
	}
}
