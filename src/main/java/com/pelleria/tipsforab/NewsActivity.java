/*
 * Inflates the news layout and loads one fixed page into its WebView. JavaScript is switched on
 * first so that the page's scripts run from the very first load.
 */
package com.pelleria.tipsforab;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * News tab: the game's news page in a WebView.
 */
public class NewsActivity extends Activity {
	WebView news;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		news = (WebView) findViewById(R.id.news_web);
		news.getSettings().setJavaScriptEnabled(true);
		news.loadUrl("https://twitter.com/AngryBirds");
	}
}
