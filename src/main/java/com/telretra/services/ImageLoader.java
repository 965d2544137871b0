/*
 * Two synchronized maps are shared between the main thread and a five-thread pool. memoryCache
 * holds decoded bitmaps by URL, and imageViews holds the last URL each view was given.
 * DisplayImage records that URL, then either sets a cached bitmap at once or clears the view and
 * queues a download. The worker caches the result and posts back to the main looper, which
 * compares the view's current URL before setting the bitmap.
 */
package com.telretra.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images off the main thread and sets them on ImageViews, keeping the loaded bitmaps
 * in memory. A view that has since been handed another URL (a recycled list row) keeps the newer
 * one.
 */
public class ImageLoader {

	private final Map<String, Bitmap> memoryCache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Weak keys let a view that is no longer referenced elsewhere fall out of this map without an
	 * explicit removal.
	 */
	private final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService executorService = Executors.newFixedThreadPool(5);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		imageViews.put(imageView, url);
		Bitmap cached = memoryCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// Clearing the view first stops a reused view from showing the previous URL's bitmap while
		// the new one loads.
		imageView.setImageDrawable(null);
		executorService.submit(new Runnable() {

			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				// A failed or undecodable download leaves the view empty and caches nothing. Only
				// a later DisplayImage call for that URL tries it again.
				if (bitmap == null) {
					return;
				}
				memoryCache.put(url, bitmap);
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
