// Stand-in for the Chartboost ad service: records that it was started, with which id.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;

public class Chartboost {
	public static String appId;

	/**
	 * Only records the id; the real SDK starts its ad service here.
	 */
	public static void startWithAppId(Activity activity, String id, String signature) {
		appId = id;
	}

	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void cacheInterstitial(String location) {
	}
}
