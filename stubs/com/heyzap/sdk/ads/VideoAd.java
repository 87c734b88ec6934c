// Stand-in for Heyzap's video ad.
package com.heyzap.sdk.ads;

public class VideoAd {
	/**
	 * Fetches nothing, unlike Heyzap.
	 */
	public static void fetch() {
	}
}
