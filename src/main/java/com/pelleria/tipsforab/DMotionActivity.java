/*
 * Loads a video playlist from Constants.api_base in the background and shows it as a list of
 * thumbnails and titles under a banner ad. onCreate sets up the banner and starts LongOperation.
 * That task shows a progress dialog, parses the JSON into three parallel lists, then dismisses the
 * dialog and attaches VersionAdapter. A row tap sets Constants.item_opened and opens PlayVideo
 * with that row's video id. title_list, video_list and img_link are shared by the task, the
 * adapter and the click handler, and must stay index-aligned.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telretra.services.ConnectionDetector;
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

public class DMotionActivity extends Activity {
	/**
	 * Created in LongOperation.onPreExecute, and dismissed both in onPostExecute and in onDestroy.
	 */
	ProgressDialog progress;
	ListView list;
	/**
	 * video_id, title and img_url are scratch values that doInBackground overwrites for each
	 * entry; json is overwritten on each fetch.
	 */
	String v_id, video_id, title, img_url, json;
	ArrayAdapter<String> adapter;
	JSONArray items;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	Context context = this;

	public ImageLoader imageLoader;
	/**
	 * Parallel lists: index i in each one holds the title, id and thumbnail URL of the same
	 * playlist entry.
	 */
	ArrayList<String> title_list = new ArrayList<String>();
	ArrayList<String> video_list = new ArrayList<String>();
	ArrayList<String> img_link = new ArrayList<String>();
	RelativeLayout ads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videos_list);
		ads = (RelativeLayout) findViewById(R.id.ads_v);
		MMAdView adView = new MMAdView(this);

		MMSDK.setLogLevel(2);

		adView.setApid(getString(R.string.banner_id));

		MMRequest request = new MMRequest();

		adView.setMMRequest(request);
		adView.setId(MMSDK.getDefaultAdId());
		ads.addView(adView);

		adView.getAd();

		// execute() runs onPreExecute at once on this thread, so progress is already set before
		// onCreate returns and onDestroy can dismiss it.
		new LongOperation().execute();

		// Only the adapter uses this, and the adapter is set in onPostExecute, so creating it
		// after starting the task is early enough.
		imageLoader = new ImageLoader(getApplicationContext());

		list = (ListView) findViewById(R.id.video_list);

		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				Constants.item_opened=true;
				// position indexes video_list directly because the rows come from title_list,
				// which has the same length and order.
				v_id = video_list.get(position);
				Intent vid = new Intent(DMotionActivity.this, PlayVideo.class);
				vid.putExtra("v_id", v_id);
				startActivity(vid);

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
			// Cancelable, so back closes the dialog, but the download keeps running and
			// onPostExecute still attaches the adapter.
			progress = ProgressDialog.show(context, "", "Please Wait..");
			progress.setCancelable(true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				HttpClient client = new DefaultHttpClient();
				// Asks for at most 54 entries with only the id, thumbnail_120_url and title
				// fields, the three keys read in the loop.
				String uri = Constants.api_base + "/playlist/x41fig_fbitalian_my-ab2-playlist/videos?fields=id,thumbnail_120_url,title,&limit=54";
				HttpGet request = new HttpGet(uri);
				response = client.execute(request);
				json = HttpHelper.request(response);
				final JSONObject jsonobj = new JSONObject(json);
				// Bad JSON, a missing "list" key or a network error jumps to the catch and leaves
				// the lists as they were.
				items = jsonobj.getJSONArray("list");

				for (int i = 0; i < items.length(); i++) {
					JSONObject jsonobject = items.getJSONObject(i);

					title = jsonobject.getString("title");
					video_id = jsonobject.getString("id");
					img_url = jsonobject.getString("thumbnail_120_url");

					// All three values are read before any list grows, so an entry missing a field
					// throws before adding anything and the lengths stay equal. For example, if
					// index 2 lacks "title", each list holds 2 items.
					title_list.add(title);
					video_list.add(video_id);
					img_link.add(img_url);

				}

			} catch (Exception e) {
				// failures leave the list with whatever was loaded
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			progress.dismiss();

			// The adapter is attached only here, after the loop has finished, so getView never
			// reads the lists while they are being filled.
			list.setAdapter(new VersionAdapter(DMotionActivity.this));

		}

	}

	class VersionAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;

		public VersionAdapter(DMotionActivity activity) {
			layoutInflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Row count follows title_list; the other two lists always have the same size.
			return  title_list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not row data; the click handler indexes video_list
			// directly instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View itemView, ViewGroup arg2) {

			View listItem = itemView;

			// Reuses a recycled row when one is given and inflates v_list only for new rows. The
			// title and image are set on every call, for new and reused rows alike.
			if ( listItem == null) {
				listItem = layoutInflater.inflate(R.layout.v_list, null);
			}
			ImageView iv = (ImageView) listItem.findViewById(R.id.v_th);
			TextView tv = (TextView) listItem.findViewById(R.id.title);
			tv.setText(title_list.get(position));
			imageLoader.DisplayImage(img_link.get(position), iv);

			return listItem;
		}

	}

}
