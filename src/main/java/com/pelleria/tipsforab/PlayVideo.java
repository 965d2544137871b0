package com.pelleria.tipsforab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.telretra.services.Constants;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

/**
 * Plays the Dailymotion video named by the "v_id" extra in a WebView, with a banner in vid_ads.
 */
public class PlayVideo extends Activity {
	WebView video;
	String v_id, mime = "text/html", encoding = "utf-8", html;
	public static final int USER_MOBILE = 0;
	public static final int USER_DESKTOP = 1;
	RelativeLayout ads;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().hide();
		setContentView(R.layout.webview_play);
		ads = (RelativeLayout)findViewById(R.id.vid_ads);
		
		MMAdView adView = new MMAdView(PlayVideo.this);
		 
		//Optionally, turn on the Millennial Media logs
		MMSDK.setLogLevel(2);
		 
		//Provide a unique Millennial Media AdSpace ID for each ad placement in your app
		adView.setApid(getString(R.string.banner_id));
		 
		MMRequest request = new MMRequest();
		adView.setMMRequest(request);
		adView.setId(MMSDK.getDefaultAdId());
		 
		//Add the MMAdView to your view hierarchy
		
		ads.addView(adView);
		 
		//Call getAd to load the banner ad
		adView.getAd();
		v_id = getIntent().getExtras().getString("v_id");

		video = (WebView) findViewById(R.id.webview);
		// The embedded player needs JavaScript to run.
		video.getSettings().setJavaScriptEnabled(true);
		video.getSettings().setPluginState(WebSettings.PluginState.ON);
		video.setWebChromeClient(new WebChromeClient() {
		});
		String html = getHTML(v_id);

		video.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

	}

	/**
	 * Builds an iframe that fills the WebView. Uri.encode escapes the id, so "x1 y" becomes
	 * "x1%20y" and cannot break the query string.
	 */
	public String getHTML(String videoId) {
		return "<iframe src='http://www.dailymotion.com/embed/video/"
				+ Uri.encode(videoId)
				+ "?api=true&autoplay=1' width=\"100%\" height=\"100%\" frameborder=\"0\" scrolling=\"no\" align=\"center\"></iframe>";
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clears the flag MainActivity checks before its leave broadcast.
		Constants.item_opened = false;
		// Blanking the page stops playback, so audio does not continue once the screen closes.
		video.loadUrl("about:blank");
	}
	@SuppressLint("NewApi")
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		
		// This stops playback when leaving through Home as well.
		video.loadUrl("about:blank");
	}
}
