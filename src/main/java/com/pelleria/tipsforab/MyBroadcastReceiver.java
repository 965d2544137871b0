package com.pelleria.tipsforab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.RequestListener;

/**
 * Each broadcast builds a new interstitial and shows it as soon as its request completes.
 */
public class MyBroadcastReceiver extends BroadcastReceiver {
	MMInterstitial ads;

	@Override
	public void onReceive(Context context, Intent intent) {
		ads = new MMInterstitial(context);
		ads.setApid("YOUR_INTERSTITIAL_APID");
		MMRequest request = new MMRequest();
		ads.setMMRequest(request);
		ads.fetch();
		ads.setListener(new RequestListener() {

			@Override
			public void requestFailed(MMAd ad, MMException exception) {

			}

			@Override
			public void requestCompleted(MMAd ad) {
				ads.display();
				
			}

			@Override
			public void onSingleTap(MMAd ad) {

			}

			@Override
			public void MMAdRequestIsCaching(MMAd ad) {

			}

			@Override
			public void MMAdOverlayLaunched(MMAd ad) {

			}

			@Override
			public void MMAdOverlayClosed(MMAd ad) {

			}
		});

	}
}
