package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Puts a loaded image into its view, but only while the view's tag is still the image's path:
 * a recycled view tagged with another path keeps its newer image.
 */
public class ImageLoadCallback {

	private final ImageView view;
	private final String path;

	/**
	 * The path given here must match the tag set on the view before loading.
	 */
	public ImageLoadCallback(ImageView view, String path) {
		this.view = view;
		this.path = path;
	}

	public void onImageLoaded(BitmapDrawable drawable) {
		// path is on the left, so a view with a null tag never matches and is left alone.
		if (path.equals(view.getTag())) {
			view.setImageDrawable(drawable);
		}
	}
}
