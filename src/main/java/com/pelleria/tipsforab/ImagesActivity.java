/*
 * Fetches up to 50 thumbnail URLs from a playlist at Constants.api_base and shows them as an image
 * grid under a banner ad. onCreate sets up the banner and the ImageLoader, then starts
 * LongOperation. That task shows a progress dialog, fills img_link in the background and attaches
 * VersionAdapter in onPostExecute. Tapping a cell sets Constants.item_opened and opens
 * FullImageActivity with that cell's URL under "img_url". img_link is the one list shared by the
 * task, the adapter and the click handler.
 */
package com.pelleria.tipsforab;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telretra.services.Constants;
import com.telretra.services.HttpHelper;
import com.telretra.services.ImageLoader;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class ImagesActivity extends Activity {
	ProgressDialog progress;
	GridView gridView;

	/**
	 * img_url and json are scratch values, overwritten for each entry and each fetch.
	 */
	String v_id, video_id, title, img_url, json;
	JSONArray items;
	
	Context context = this;

	public ImageLoader imageLoader;
	/**
	 * Grid cell i both shows and opens img_link.get(i), and entries keep the playlist order.
	 */
	ArrayList<String> img_link = new ArrayList<String>();

	RelativeLayout ads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.angry_bird_imgs);

		ads = (RelativeLayout) findViewById(R.id.ads_wall);
		MMAdView adView = new MMAdView(this);

		MMSDK.setLogLevel(2);

		adView.setApid(getString(R.string.banner_id));

		MMRequest request = new MMRequest();

		adView.setMMRequest(request);
		adView.setId(MMSDK.getDefaultAdId());
		ads.addView(adView);
		adView.getAd();

		// Created before execute(), so it exists when onPostExecute attaches the adapter that uses
		// it.
		imageLoader = new ImageLoader(getApplicationContext());

		gridView = (GridView) findViewById(R.id.grid_view);

		// execute() calls onPreExecute synchronously, so progress is already set when onDestroy
		// can run.
		new LongOperation().execute();

		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				Constants.item_opened = true;
				Intent img = new Intent(ImagesActivity.this,
						FullImageActivity.class);
				// position indexes img_link directly, since the grid cells are built from the same
				// list.
				img.putExtra("img_url", img_link.get(position));
				startActivity(img);
			}
		});

	}

	@Override
	protected void onDestroy() {
		// A task still loading outlives this screen (on rotation, say): close its dialog here.
		progress.dismiss();
		super.onDestroy();
	}

	public class LongOperation extends AsyncTask<Void, Void, Void> {

		HttpResponse response;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// Cancelable: back closes the dialog, but the fetch continues and still sets the
			// adapter.
			progress = ProgressDialog.show(context, "", "Please Wait..");
			progress.setCancelable(true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				HttpClient client = new DefaultHttpClient();
				// Asks for at most 50 entries with only thumbnail_480_url, the one key the loop
				// reads.
				String uri = Constants.api_base + "/playlist/x41fig_fbitalian_my-ab2-playlist/videos?fields=thumbnail_480_url,&limit=50";
				HttpGet request = new HttpGet(uri);
				response = client.execute(request);
				json = HttpHelper.request(response);
				final JSONObject jsonobj = new JSONObject(json);
				items = jsonobj.getJSONArray("list");

				for (int i = 0; i < items.length(); i++) {
					JSONObject jsonobject = items.getJSONObject(i);

					// An entry without this key throws and ends the loop, but earlier URLs stay.
					// For example, a failure at index 4 leaves 4 cells.
					img_url = jsonobject.getString("thumbnail_480_url");

					img_link.add(img_url);

				}

			} catch (Exception e) {
				// failures leave the grid with whatever was loaded
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			progress.dismiss();

			// Attached only after loading ends, so the grid reads img_link only once it has
			// stopped changing.
			gridView.setAdapter(new VersionAdapter(ImagesActivity.this));

		}

	}

	class VersionAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;

		public VersionAdapter(ImagesActivity activity) {
			layoutInflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return img_link.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new ImageView on every call; CENTER_CROP fills the cell and crops whatever
			// overflows.
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// A GridView child takes AbsListView.LayoutParams; MATCH_PARENT in both directions
			// fills the cell.
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
			imageLoader.DisplayImage(img_link.get(position), imageView);
			return imageView;
		}

	}

}
