/*
 * DisplayImage first records which URL each ImageView now wants. A cached bitmap is set at once;
 * otherwise the launcher icon goes up and a shared pool downloads off the main thread. Finished
 * bitmaps go into a static cache that all loaders share, then are posted to the main looper. A
 * bitmap is set only if the view is still mapped to the same URL.
 */
package com.Android.stopbulimia.Data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.Android.stopbulimia.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from URLs in list rows: a placeholder first, the image once it is loaded off the
 * main thread, and only if the row still wants that URL. Loaded images stay in memory.
 */
public class ImageLoader {

	/**
	 * Static and only ever added to in this class, so every bitmap loaded stays here for the life
	 * of the process, keyed by URL.
	 */
	private static final Map<String, Bitmap> memoryCache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Weak keys let a discarded ImageView be collected. The value is the URL the view last asked
	 * for, so rebinding a recycled row overwrites it.
	 */
	private final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	// One pool for the app: LinksActivity makes a new ImageLoader for every adapter.
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before the cache check, so a download still pending for an older URL finds a
		// different URL here and skips setting its bitmap.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// The placeholder stays until the download lands. ContentScreensTest waits for this
		// resource id to be replaced.
		imageView.setImageResource(R.drawable.ic_launcher);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = download(url);
				// A failed download caches nothing and keeps the placeholder, so the next
				// DisplayImage for this URL tries again.
				if (loaded == null) {
					return;
				}
				memoryCache.put(url, loaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The check runs on the main thread when the post runs. If the row was
						// rebound meanwhile, the bitmap stays cached but is not shown in this
						// view.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private Bitmap download(String url) {
		try {
			InputStream input = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(input);
			input.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
