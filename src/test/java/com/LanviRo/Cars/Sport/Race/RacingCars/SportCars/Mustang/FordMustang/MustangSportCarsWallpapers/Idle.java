package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a condition holds: Glide decodes on its own threads and posts its
 * results to the main looper.
 */
final class Idle {

	static boolean until(BooleanSupplier condition) throws InterruptedException {
		// At most 300 rounds of 10 ms, about three seconds, before giving up.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more, so the result reflects the last idle.
		return condition.getAsBoolean();
	}
}
