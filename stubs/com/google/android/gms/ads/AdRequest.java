/*
 * Stand-in for Google Mobile Ads' AdRequest: the ad service is not rebuilt here. The builder
 * makes an empty request that the AdView stand-in accepts.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
