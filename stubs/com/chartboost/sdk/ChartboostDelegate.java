// Stand-in for Chartboost's delegate.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public interface ChartboostDelegate {
	void didCacheInterstitial(String location);
	boolean shouldDisplayInterstitial(String location);
	void didClickInterstitial(String location);
	boolean shouldRequestInterstitial(String location);
	void didCloseInterstitial(String location);
	void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);
	void didFailToRecordClick(String uri, CBError.CBClickError error);
	void didDismissInterstitial(String location);
}
