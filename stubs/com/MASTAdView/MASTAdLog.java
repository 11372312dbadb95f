/*
 * Stand-in for the mOcean ad SDK's log settings (com.MASTAdView), an ad service that is not
 * rebuilt here. It only keeps the default log level that new ad views start with.
 */
package com.MASTAdView;

public class MASTAdLog {

	static int defaultLogLevel;

	public static void setDefaultLogLevel(int logLevel) {
		defaultLogLevel = logLevel;
	}
}
