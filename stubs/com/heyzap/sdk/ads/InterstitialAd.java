// Stand-in for Heyzap's interstitial.
package com.heyzap.sdk.ads;

public class InterstitialAd {
	/**
	 * Fetches nothing, unlike Heyzap.
	 */
	public static void fetch() {
	}
}
