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
		TabHost.TabSpec photospec = tabHost.newTabSpec("About");
		LayoutInflater inflater = getLayoutInflater();
		View tab1 = inflater.inflate(R.layout.frst_tab, null);
		photospec.setIndicator(tab1);
		Intent photosIntent = new Intent(this, AboutUsActivity.class);
		photospec.setContent(photosIntent);

		// Videos tab
		TabHost.TabSpec songspec = tabHost.newTabSpec("Videos");
		LayoutInflater inflater1 = getLayoutInflater();
		View tab2 = inflater1.inflate(R.layout.secnd_tab, null);
		songspec.setIndicator(tab2);
		Intent songsIntent = new Intent(this, DMotionActivity.class);
		songspec.setContent(songsIntent);

		// News tab
		TabHost.TabSpec videospec = tabHost.newTabSpec("News");
		LayoutInflater inflater2 = getLayoutInflater();
		View tab3 = inflater2.inflate(R.layout.third_tab, null);
		videospec.setIndicator(tab3);
		Intent videosIntent = new Intent(this, NewsActivity.class);
		videospec.setContent(videosIntent);

		TabHost.TabSpec wallpaper = tabHost.newTabSpec("Wallpaper");
		LayoutInflater inflater3 = getLayoutInflater();
		View tab4 = inflater3.inflate(R.layout.forth_tab, null);
		wallpaper.setIndicator(tab4);
		Intent wall_ntent = new Intent(this, ImagesActivity.class);
		wallpaper.setContent(wall_ntent);

		// Adding all TabSpec to TabHost
		tabHost.addTab(photospec);
		tabHost.addTab(songspec);
		tabHost.addTab(videospec);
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
			if (Constants.count == false) {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				intent.setAction("com.javacodegeeks.android.A_CUSTOM_INTENT");
				sendBroadcast(intent);
			}
		}

	}
}
