/*
 * Robolectric tests of the Gallery104720 index screen: its grid of thumbnails and its content
 * banner, a tap opening Gallery104720_Content at the tapped position, the tag check in
 * ImageLoadCallback, and the licence gate of AndromoActivity.
 */
package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

	@Test
	public void gridShowsEveryThumbnailAndTheBanner() throws Exception {
		Gallery104720 index = Robolectric.buildActivity(Gallery104720.class).setup().get();
		final GridView grid = (GridView) index.findViewById(R.id.recycler);

		// The grid already holds its four items when setup returns; their thumbnails arrive later,
		// as Glide results posted to the main looper, hence the wait that follows.
		assertEquals(4, grid.getChildCount());
		assertTrue(Idle.until(() -> StartApp.allShown(grid)));
		// The ad slot should hold exactly one child, the banner view.
		assertEquals(1, ((LinearLayout) index.findViewById(R.id.contentAdLayout)).getChildCount());
	}

	@Test
	public void tapOpensTheViewerAtThatPhoto() {
		Gallery104720 index = Robolectric.buildActivity(Gallery104720.class).setup().get();

		((GridView) index.findViewById(R.id.recycler)).getChildAt(2).performClick();

		Intent opened = shadowOf(index).getNextStartedActivity();
		assertEquals(Gallery104720_Content.class.getName(), opened.getComponent().getClassName());
		// Positions count from 0, so the third item sends index_position 2; -1 is only the default
		// read when the extra is absent.
		assertEquals(2, opened.getIntExtra("index_position", -1));
	}

	@Test
	public void aLateLoadDoesNotOverwriteARecycledView() {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		BitmapDrawable image = new BitmapDrawable(view.getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		// The view now belongs to b.jpg, as a recycled view would after rebinding.
		view.setTag("b.jpg");

		new ImageLoadCallback(view, "a.jpg").onImageLoaded(image);
		// The late a.jpg result is dropped because the tag differs.
		assertNull(view.getDrawable());

		new ImageLoadCallback(view, "b.jpg").onImageLoaded(image);
		assertSame(image, view.getDrawable());
	}

	@Test
	public void onlyAPremiumActivityNeedsTheLicenceWhichIsRefused() {
		// Gallery104720 stays open, while a premium screen whose licence check fails is finished
		// in AndromoActivity.onCreate after a toast.
		assertFalse(Robolectric.buildActivity(Gallery104720.class).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(PremiumActivity.class).setup().get().isFinishing());
	}

	/** A premium screen, licensed the way the app's own screens are. */
	public static class PremiumActivity extends AndromoActivity {
		@Override
		protected boolean isPremiumActivity() {
			return true;
		}

		@Override
		protected boolean isActivityLicensed() {
			// The test expects the licence server to refuse the key none.
			return new LicenseHelper().checkLicense(this, "none");
		}

		@Override
		public String[] getActivityClasses() {
			return new String[0];
		}

		@Override
		protected void setContentLayout() {
		}
	}
}
