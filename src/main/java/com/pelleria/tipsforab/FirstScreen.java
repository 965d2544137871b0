/*
 * Home screen with four image buttons and a banner ad. Each button rechecks connectivity, then
 * opens NoConnection or MainActivity; MainActivity gets a section index of 0 to 3 under "curr".
 * home_but tracks whether this screen has just opened another: the buttons set it, onResume clears
 * it, and onUserLeaveHint sends the custom broadcast only while it is false. Pressing back
 * finishes the screen and sends the same broadcast.
 */
package com.pelleria.tipsforab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telretra.services.ConnectionDetector;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

public class FirstScreen extends Activity {

	private boolean leaveCalled = false;
	/**
	 * abt, video, twit and wallpaper send curr values 0, 1, 2 and 3, in that order.
	 */
	ImageView abt, video, twit, wallpaper;
	RelativeLayout linear;
	String mime = "text/html";
	String encoding = "utf-8";
	Boolean isInternetPresent = false;
	public static final String TAG = FirstScreen.class.getSimpleName();
	ConnectionDetector cd;
	/**
	 * True from a button tap until the next onResume; only onUserLeaveHint reads it.
	 */
	Boolean home_but = false;
	private Boolean _canShowAds = false;
	/**
	 * Section index last sent to MainActivity; each handler overwrites it before building its
	 * intent.
	 */
	int curr;
	String html;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestFeature has to come before setContentView, or the platform throws. Requesting the
		// action bar gives getActionBar() a bar to hide on the next line.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

		getActionBar().hide();

		setContentView(R.layout.home_screen);

		linear = (RelativeLayout) findViewById(R.id.ads);
		MMAdView adView = new MMAdView(this);

		MMSDK.setLogLevel(2);

		adView.setApid(getString(R.string.banner_id));

		MMRequest request = new MMRequest();

		adView.setMMRequest(request);
		adView.setId(MMSDK.getDefaultAdId());
		linear.addView(adView);

		adView.getAd();

		// The detector is given the application context rather than this activity.
		cd = new ConnectionDetector(getApplicationContext());
		// Connectivity is checked here and again on every tap, so a connection made later counts.
		isInternetPresent = cd.isConnectingToInternet();

		abt = (ImageView) findViewById(R.id.content);
		video = (ImageView) findViewById(R.id.videos);
		twit = (ImageView) findViewById(R.id.twitter);
		wallpaper = (ImageView) findViewById(R.id.images);

		abt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				isInternetPresent = cd.isConnectingToInternet();
				if (!isInternetPresent) {
					// home_but is set on both paths so that onUserLeaveHint skips its broadcast
					// when this screen opened another one. onResume clears it again.
					home_but = true;
					Intent noint = new Intent(FirstScreen.this,
							NoConnection.class);
					startActivity(noint);
				} else {
					home_but = true;
					// 0 is the index for the abt button; MainActivity receives it as the int extra
					// "curr".
					curr = 0;
					Intent mainScreen = new Intent(FirstScreen.this,
							MainActivity.class);
					mainScreen.putExtra("curr", curr);
					startActivity(mainScreen);
				}
			}
		});

		video.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				isInternetPresent = cd.isConnectingToInternet();
				if (!isInternetPresent) {
					home_but = true;
					Intent noint = new Intent(FirstScreen.this,
							NoConnection.class);
					startActivity(noint);
				} else {
					home_but = true;
					curr = 1;
					Intent mainScreen = new Intent(FirstScreen.this,
							MainActivity.class);
					mainScreen.putExtra("curr", curr);
					startActivity(mainScreen);
				}
			}
		});

		twit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				isInternetPresent = cd.isConnectingToInternet();
				if (!isInternetPresent) {
					home_but = true;
					Intent noint = new Intent(FirstScreen.this,
							NoConnection.class);
					startActivity(noint);
				} else {
					home_but = true;
					curr = 2;
					Intent mainScreen = new Intent(FirstScreen.this,
							MainActivity.class);
					mainScreen.putExtra("curr", curr);
					startActivity(mainScreen);
				}
			}
		});

		wallpaper.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				isInternetPresent = cd.isConnectingToInternet();
				if (!isInternetPresent) {
					home_but = true;
					Intent noint = new Intent(FirstScreen.this,
							NoConnection.class);
					startActivity(noint);
				} else {
					home_but = true;
					// Same pattern as the other three handlers; only curr differs, and it is 3
					// here.
					curr = 3;
					Intent mainScreen = new Intent(FirstScreen.this,
							MainActivity.class);
					mainScreen.putExtra("curr", curr);
					startActivity(mainScreen);
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag here arms the broadcast again after returning from a screen this one
		// opened. For example: tap video (true), come back (false), press Home, and the broadcast
		// is sent.
		home_but = false;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed() finishes the activity first; the broadcast is then sent either
		// way.
		super.onBackPressed();
		Intent intent = new Intent();
		// FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in stopped packages get it too. Any
		// receiver must register this exact action, which is also used in onUserLeaveHint.
		intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		intent.setAction("com.javacodegeeks.android.A_CUSTOM_INTENT");
		sendBroadcast(intent);
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();

		// broadcast only when leaving without having opened another screen from here
		if (!home_but) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			intent.setAction("com.javacodegeeks.android.A_CUSTOM_INTENT");
			sendBroadcast(intent);
		}
	}

}
