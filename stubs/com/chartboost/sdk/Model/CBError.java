// Stand-in for Chartboost's error kinds.
package com.chartboost.sdk.Model;

public class CBError {
	public enum CBImpressionError { INTERNAL }
	public enum CBClickError { INTERNAL }
}
