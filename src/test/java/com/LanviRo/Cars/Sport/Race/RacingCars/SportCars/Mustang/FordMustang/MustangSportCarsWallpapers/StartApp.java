/*
 * Launches Gallery104720 with the package's launch intent, waits for the grid's thumbnails, prints
 * the activity name, its title and each grid item with its thumbnail file and whether its image is
 * shown, then draws the window's decor view into a bitmap and writes it out as a PNG. allShown
 * also serves as the wait condition in IndexTest.
 */
package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher would, prints what the first screen holds and saves a screenshot
 * to target/start.png. Not a test: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Gallery104720 activity = (Gallery104720) Robolectric.buildActivity(Gallery104720.class, launch).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.recycler);
		String[] thumbnails = activity.getResources().getStringArray(R.array.Gallery104720_photo_index_files);

		// The wait's result is ignored, so after about three seconds the report is printed even
		// with thumbnails missing.
		Idle.until(() -> allShown(grid));

		System.out.println("Started " + activity.getComponentName().flattenToShortString() + ", title \"" + activity.getTitle() + "\"");
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
			// Assumes grid child i shows entry i of the thumbnail array.
			System.out.println("  grid item " + i + ": " + thumbnails[i] + (thumbnail.getDrawable() != null ? ", thumbnail shown" : ", no thumbnail"));
		}

		View screen = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// Relative to the working directory; the target directory has to exist, or
		// FileOutputStream throws FileNotFoundException.
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 is ignored.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	static boolean allShown(GridView grid) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
				return false;
			}
		}
		// An empty grid counts as not shown, so the wait cannot end before the grid has items.
		return grid.getChildCount() > 0;
	}
}
