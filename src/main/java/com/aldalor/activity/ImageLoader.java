/*
 * displayImage looks the url up in a process-wide LruCache and sets a hit at once. On a miss it
 * starts LoadImageAsyncTask, which downloads and decodes the picture on a background thread and
 * caches it. The picture is set on the main thread only while the activity is not finishing and
 * the view's tag still equals the url.
 */
package com.aldalor.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads pictures from the web into image views. Each view's tag must hold the url it wants; a
 * picture is set only if the tag still holds its url when it arrives, so a recycled row never
 * shows another row's picture. Loaded pictures are kept in memory for every screen. A failed
 * load leaves the view as it is.
 */
public class ImageLoader {

	/**
	 * Sizes are counted in bytes through sizeOf, up to an eighth of the heap limit, and the least
	 * recently used pictures are dropped first. Because the cache is static, every ImageLoader
	 * shares it.
	 */
	private static final LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	/**
	 * The context is not kept; loading does not use it.
	 */
	public ImageLoader(Context context) {
	}

	public void displayImage(String url, Activity activity, ImageView imageView) {
		Bitmap bitmap = mMemoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			new LoadImageAsyncTask(url, activity, imageView).execute();
		}
	}

	private static class LoadImageAsyncTask extends AsyncTask<Void, Void, Bitmap> {
		private final String mUrl;
		private final Activity mActivity;
		private final ImageView mImageView;

		LoadImageAsyncTask(String url, Activity activity, ImageView imageView) {
			mUrl = url;
			mActivity = activity;
			mImageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(mUrl).openConnection();
				// Connecting and reading each time out after 15 seconds. Any exception, a bad url
				// included, returns null, so nothing is set or cached.
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);
				InputStream in = connection.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				// A stream that does not decode gives null and is not cached, so the next request
				// for that url tries again.
				if (bitmap != null) {
					mMemoryCache.put(mUrl, bitmap);
				}
				return bitmap;
			} catch (Exception e) {
				return null;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null && !mActivity.isFinishing() && mUrl.equals(mImageView.getTag())) {
				mImageView.setImageBitmap(bitmap);
			}
		}
	}
}
