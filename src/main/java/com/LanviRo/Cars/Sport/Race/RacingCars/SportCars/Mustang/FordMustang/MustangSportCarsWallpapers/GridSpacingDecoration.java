/*
 * Gives every grid item a fixed gap on its right and bottom edges only, so neighbouring thumbnails
 * sit one spacing apart.
 */
package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps the grid's thumbnails apart by the spacing of R.dimen.grid_spacing.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

	private final int spacing;

	public GridSpacingDecoration(Context context) {
		this.spacing = context.getResources().getDimensionPixelSize(R.dimen.grid_spacing);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Left and top stay 0, so the first row and column touch the grid's edges while the last
		// column still carries a right gap.
		outRect.set(0, 0, spacing, spacing);
	}
}
