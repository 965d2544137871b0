package com.pelleria.tipsforab;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;

import com.telretra.services.Constants;

/**
 * Hosts the four content tabs and opens on the tab index passed in the "curr" extra.
 */
public class MainActivity extends TabActivity {

	String mime = "text/html";
	String encoding = "utf-8";
	int i;
	ImageView image, videos, twitter, content;
	String html;
	Boolean home_but = false;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView or the window rejects the feature; getActionBar() depends
		// on it.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.purple_bar)));
		getActionBar().setTitle("Tips For Angry Birds 2");

		setContentView(R.layout.frst_screen);
		// The launching intent must carry extras, or the next line throws.
		Bundle extra = getIntent().getExtras();
		int curr = extra.getInt("curr");
		TabHost tabHost = getTabHost();

		// About tab
		TabHost.TabSpec aboutspec = tabHost.newTabSpec("About");
		LayoutInflater inflater = getLayoutInflater();
		View tab1 = inflater.inflate(R.layout.frst_tab, null);
		aboutspec.setIndicator(tab1);
		Intent aboutIntent = new Intent(this, AboutUsActivity.class);
		aboutspec.setContent(aboutIntent);

		// Videos tab
		TabHost.TabSpec videospec = tabHost.newTabSpec("Videos");
		View tab2 = inflater.inflate(R.layout.secnd_tab, null);
		videospec.setIndicator(tab2);
		Intent videosIntent = new Intent(this, DMotionActivity.class);
		videospec.setContent(videosIntent);

		// News tab
		TabHost.TabSpec newsspec = tabHost.newTabSpec("News");
		View tab3 = inflater.inflate(R.layout.third_tab, null);
		newsspec.setIndicator(tab3);
		Intent newsIntent = new Intent(this, NewsActivity.class);
		newsspec.setContent(newsIntent);

		TabHost.TabSpec wallpaper = tabHost.newTabSpec("Wallpaper");
		View tab4 = inflater.inflate(R.layout.forth_tab, null);
		wallpaper.setIndicator(tab4);
		Intent wallIntent = new Intent(this, ImagesActivity.class);
		wallpaper.setContent(wallIntent);

		// Adding all TabSpec to TabHost
		tabHost.addTab(aboutspec);
		tabHost.addTab(videospec);
		tabHost.addTab(newsspec);
		tabHost.addTab(wallpaper);

		for (i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setPadding(0, 0, 0, 0);
			
			// A touch listener leaves the tab's own click listener, which switches tabs, in place.
			tabHost.getTabWidget().getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					// Once a tab is touched, onUserLeaveHint sends no broadcast.
					home_but = true;
					return false;
				}
			});
		}

		tabHost.setCurrentTab(curr);

	}

	@SuppressLint("NewApi")
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		if (home_but == false) {
			if (Constants.item_opened == false) {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				intent.setAction("com.javacodegeeks.android.A_CUSTOM_INTENT");
				sendBroadcast(intent);
			}
		}

	}
}
