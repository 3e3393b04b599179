package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import android.content.Context;

public final class GalleryIdProvider {

	/**
	 * Gives the id of the theme that the gallery's screens use.
	 */
	public static int getThemeId(Context context) {
		// The theme set on the application in the manifest, or 0 when none is set.
		return context.getApplicationInfo().theme;
	}
}
