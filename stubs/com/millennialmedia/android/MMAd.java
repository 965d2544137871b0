/*
 * Stand-in for the Millennial Media ad SDK, an outside ad service that is not rebuilt here: just
 * what the app calls, with no network.
 */
package com.millennialmedia.android;

public interface MMAd {
}
