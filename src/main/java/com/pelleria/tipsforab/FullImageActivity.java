/*
 * Inflates the full_image layout, hides the action bar and passes the img_url extra with the view
 * to a new ImageLoader, which fills the view once its download finishes.
 */
package com.pelleria.tipsforab;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.telretra.services.ImageLoader;

/**
 * Shows the wallpaper at the "img_url" extra across the whole screen.
 */
public class FullImageActivity extends Activity {
	ImageView image;
	public ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView or Android throws, and requesting the
		// action bar here gives getActionBar() a bar to hide.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().hide();
		setContentView(R.layout.full_image);
		image = (ImageView) findViewById(R.id.full_image);
		imageLoader = new ImageLoader(getApplicationContext());
		imageLoader.DisplayImage(getIntent().getStringExtra("img_url"), image);
	}
}
