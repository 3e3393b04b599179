package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The viewer's pager, which the photo_main layout names.
 */
public class PhotoViewPager extends ViewPager {

	/**
	 * Cleared by the viewer on every page selection.
	 */
	public Object n;

	/**
	 * The two-argument constructor is the one layout inflation calls.
	 */
	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
