package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

/**
 * The app's switches for what its ad-supported screens offer.
 */
public final class AdConfig {

	/**
	 * Whether setting a photo as wallpaper is turned off; it is offered.
	 */
	public static boolean isWallpaperDisabled() {
		// Always false, so the wallpaper option is never turned off.
		return false;
	}
}
