/*
 * Stand-in for the Millennial Media ad SDK, an outside ad service that is not rebuilt here: just
 * what the app calls, with no network.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A full-screen ad. fetch() completes later on the main thread and then tells the listener set
 * by that time; display() logs that the ad is shown.
 */
public class MMInterstitial implements MMAd {

	String apid;
	MMRequest request;
	RequestListener listener;

	public MMInterstitial(Context context) {
	}

	public void setApid(String apid) {
		this.apid = apid;
	}

	public void setMMRequest(MMRequest request) {
		this.request = request;
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	/**
	 * This fetch cannot fail. It always reports requestCompleted and never requestFailed, whereas
	 * a real network ad request can fail.
	 */
	public void fetch() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				if (listener != null) {
					listener.requestCompleted(MMInterstitial.this);
				}
			}
		});
	}

	public void display() {
		Log.i("MMInterstitial", "interstitial " + apid + " shown");
	}
}
