/* Stand-in for the ad SDK's AdRequest: a request for an ad; it asks no server. */
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
