/*
 * Stand-in for the Millennial Media ad SDK, an outside ad service that is not rebuilt here: just
 * what the app calls, with no network.
 */
package com.millennialmedia.android;

public final class MMSDK {

	static int logLevel;

	public static void setLogLevel(int level) {
		logLevel = level;
	}

	/** The view id that the app gives its banner view. */
	public static int getDefaultAdId() {
		return 0x0d0d0001;
	}
}
