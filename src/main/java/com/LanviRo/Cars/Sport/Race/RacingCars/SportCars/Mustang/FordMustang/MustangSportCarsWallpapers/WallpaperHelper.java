package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * How the app sets a wallpaper: through the system's "Set as" chooser. The app ships no help
 * of its own, so when no app takes the chooser the wallpaper is set straight from the asset.
 */
public final class WallpaperHelper {

	public static boolean isChooserPreferred() {
		// Always true, so the chooser is the first way tried.
		return true;
	}

	public static boolean isHelpAvailable() {
		// Always false, so the app offers no help of its own.
		return false;
	}

	public static void showHelp(Activity activity) {
		// The OK button only closes the dialog.
		new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.wallpaper_help)).setPositiveButton(android.R.string.ok, null).create().show();
	}
}
