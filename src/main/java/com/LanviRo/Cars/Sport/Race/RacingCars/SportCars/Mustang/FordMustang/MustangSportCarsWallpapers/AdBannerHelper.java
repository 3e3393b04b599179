package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ads.BannerView;

public final class AdBannerHelper {

	/**
	 * Fills the ad slot of a screen with the ad network's banner for the given placement.
	 */
	public static void loadBanner(Activity activity, LinearLayout adLayout, AdSettings.Placement placement) {
		BannerView banner = new BannerView(activity);
		// The banner spans the slot's width, takes only the height it needs, and is loaded with
		// the placement's enum name.
		adLayout.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		banner.load(placement.name());
	}
}
