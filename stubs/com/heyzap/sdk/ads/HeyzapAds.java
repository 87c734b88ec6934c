// Stand-in for the Heyzap ad service.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {
	/**
	 * Starts nothing, unlike Heyzap.
	 */
	public static void start(String publisherId, Activity activity) {
	}
}
