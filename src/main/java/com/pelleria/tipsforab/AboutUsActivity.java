/*
 * Shows a fixed screen with a banner ad, two underlined text views and nine image tiles, each tied
 * to a hard-coded video id. onCreate builds the banner, looks up the views, then attaches one
 * click handler per tile. A tap sets Constants.item_opened and opens PlayVideo with that tile's
 * id. All nine handlers share the v_id field, so it holds only the id of the latest tap.
 */
package com.pelleria.tipsforab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telretra.services.Constants;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

public class AboutUsActivity extends Activity {
	/**
	 * Nine tiles in layout order, abt_web1 to abt_web9; each one gets its own handler in onCreate.
	 */
	ImageView first,second,red,terence,silver,matilda,chuck,blues,bomb;
	/**
	 * Every tile handler overwrites this just before building its intent, and it is read only to
	 * fill the "v_id" extra.
	 */
	String v_id;
	RelativeLayout ads;
	/**
	 * Underlined in onCreate; they get no click handlers here.
	 */
	TextView one,two;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or those lookups return
		// null.
		setContentView(R.layout.aboutus);
		
		
		ads = (RelativeLayout) findViewById(R.id.ads_menu);
		// Banner setup order: log level, placement id from the banner_id string, an empty request,
		// the default id, then attach to the ads container. getAd() comes last, once the view is
		// configured and in the layout; DMotionActivity, FirstScreen and ImagesActivity repeat the
		// same sequence.
		MMAdView adView = new MMAdView(this);

		MMSDK.setLogLevel(2);

		adView.setApid(getString(R.string.banner_id));

		MMRequest request = new MMRequest();

		adView.setMMRequest(request);
		adView.setId(MMSDK.getDefaultAdId());
		ads.addView(adView);
		adView.getAd();

		
		first = (ImageView) findViewById(R.id.abt_web1);
		second = (ImageView) findViewById(R.id.abt_web2);
		red = (ImageView) findViewById(R.id.abt_web3);
		terence = (ImageView) findViewById(R.id.abt_web4);
		silver = (ImageView) findViewById(R.id.abt_web5);
		matilda = (ImageView) findViewById(R.id.abt_web6);
		chuck = (ImageView) findViewById(R.id.abt_web7);
		blues = (ImageView) findViewById(R.id.abt_web8);
		bomb = (ImageView) findViewById(R.id.abt_web9);
		one = (TextView) findViewById(R.id.f_ud);
		two = (TextView) findViewById(R.id.s_ud);
		// OR-ing in UNDERLINE_TEXT_FLAG keeps whatever paint flags the view already has and only
		// adds the underline.
		one.setPaintFlags(one.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		two.setPaintFlags(two.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		
		
		// Every tile handler does the same steps in the same order: set Constants.item_opened,
		// store the id in v_id, then start PlayVideo with it under the "v_id" key. Keep that key
		// identical here and in DMotionActivity.
		first.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Constants.item_opened = true;
				v_id = "x2zr83s";
				Intent vid = new Intent(AboutUsActivity.this,PlayVideo.class);
				vid.putExtra("v_id", v_id);
				// PlayVideo is started on top of this screen, so leaving it returns here.
				startActivity(vid);
			}
		});
		
		second.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Constants.item_opened = true;
				v_id = "x2zox1p";
				Intent vid = new Intent(AboutUsActivity.this,PlayVideo.class);
				vid.putExtra("v_id", v_id);
				startActivity(vid);
			}
		});
		
		red.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Constants.item_opened = true;
				v_id = "x2zv2t1";
				Intent vid = new Intent(AboutUsActivity.this,PlayVideo.class);
				vid.putExtra("v_id", v_id);
				startActivity(vid);
			}
		});
		
		terence.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Constants.item_opened = true;
				v_id = "x2zv1w4";
				Intent vid = new Intent(AboutUsActivity.this,PlayVideo.class);
				vid.putExtra("v_id", v_id);
				startActivity(vid);
			}
		});
		
		silver.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Constants.item_opened = true;
				v_id = "x2zv17t";
				Intent vid = new Intent(AboutUsActivity.this,PlayVideo.class);
				vid.putExtra("v_id", v_id);
				startActivity(vid);
			}
		});
		
		matilda.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Constants.item_opened = true;
				v_id = "x2zv0c8";
				Intent vid = new Intent(AboutUsActivity.this,PlayVideo.class);
				vid.putExtra("v_id", v_id);
				startActivity(vid);
			}
		});
		
		chuck.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Constants.item_opened = true;
				v_id = "x2zuxwn";
				Intent vid = new Intent(AboutUsActivity.this,PlayVideo.class);
				vid.putExtra("v_id", v_id);
				startActivity(vid);
			}
		});
		
		blues.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Constants.item_opened = true;
				v_id = "x2zuqqx";
				Intent vid = new Intent(AboutUsActivity.this,PlayVideo.class);
				vid.putExtra("v_id", v_id);
				startActivity(vid);
			}
		});
		
		// This is the ninth and last tile (abt_web9). Adding a tile needs a new ImageView field, a
		// findViewById above and a handler like this one with its own id.
		bomb.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Constants.item_opened = true;
				v_id = "x2zushv";
				Intent vid = new Intent(AboutUsActivity.this,PlayVideo.class);
				vid.putExtra("v_id", v_id);
				startActivity(vid);
			}
		});
	
}
}
