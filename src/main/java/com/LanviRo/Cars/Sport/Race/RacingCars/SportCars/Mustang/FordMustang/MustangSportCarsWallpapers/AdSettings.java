package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

public final class AdSettings {

	/**
	 * Where on a screen an ad is placed.
	 */
	public enum Placement {
		/**
		 * The only placement; the banner is loaded with its name, "CONTENT".
		 */
		CONTENT
	}
}
