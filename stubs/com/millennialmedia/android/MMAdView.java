/*
 * Stand-in for the Millennial Media ad SDK, an outside ad service that is not rebuilt here: just
 * what the app calls, with no network.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * A grey 320x50 dp banner slot: records its apid and request, and logs each ad it is asked for.
 */
public class MMAdView extends View implements MMAd {

	String apid;
	MMRequest request;

	public MMAdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (320 * density), widthMeasureSpec),
				resolveSize((int) (50 * density), heightMeasureSpec));
	}

	public void setApid(String apid) {
		this.apid = apid;
	}

	public void setMMRequest(MMRequest request) {
		this.request = request;
	}

	public void getAd() {
		Log.i("MMAdView", "banner " + apid + " requested");
	}
}
