package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import android.app.Activity;
import android.content.Intent;

public final class ContentLauncher {

	/**
	 * Opens the content activity that the intent names.
	 */
	public static void launch(Activity activity, Intent intent) {
		// The intent is started as given; nothing is added to it.
		activity.startActivity(intent);
	}
}
