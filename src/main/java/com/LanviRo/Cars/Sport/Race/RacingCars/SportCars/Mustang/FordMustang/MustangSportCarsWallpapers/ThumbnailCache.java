package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads the app's images from its assets through Glide and keeps them in memory, one cache for
 * the whole app.
 */
public final class ThumbnailCache {

	private static ThumbnailCache instance;

	private final Context context;

	/**
	 * Capacity is an eighth of the heap limit, counted in bytes through sizeOf; a 256 MB limit
	 * gives 32 MB.
	 */
	private final LruCache<String, BitmapDrawable> drawables = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String assetPath, BitmapDrawable drawable) {
			return drawable.getBitmap().getByteCount();
		}
	};

	private ThumbnailCache(Context context) {
		// The application context, so the single instance holds on to no activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * Synchronized so that two threads can't make two instances; later calls ignore their context.
	 */
	public static synchronized ThumbnailCache getInstance(Context context) {
		if (instance == null) {
			instance = new ThumbnailCache(context);
		}
		return instance;
	}

	/**
	 * Gives the image at once when it is in memory. Otherwise it returns null, loads the image and
	 * hands it to the callback.
	 */
	public BitmapDrawable getDrawable(final String assetPath, final ImageLoadCallback callback) {
		BitmapDrawable drawable = drawables.get(assetPath);

		if (drawable == null) {
			// Each miss starts a load, even while one for the same path is still running.
			Glide.with(context).load(Uri.parse("file:///android_asset/" + assetPath)).asBitmap().into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
					BitmapDrawable loaded = new BitmapDrawable(context.getResources(), bitmap);
					// Cached before the callback runs, so a later call finds it in memory.
					drawables.put(assetPath, loaded);
					callback.onImageLoaded(loaded);
				}
			});
		}
		return drawable;
	}
}
