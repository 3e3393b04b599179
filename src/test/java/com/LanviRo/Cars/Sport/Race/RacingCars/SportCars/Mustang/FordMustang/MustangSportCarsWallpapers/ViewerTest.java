/*
 * Robolectric tests of Gallery104720_Content, the photo viewer: it opens at the index_position
 * extra, or at 0 without it, its pages show title and caption, paging on brings up the next page,
 * and the captions menu item hides or shows captions on every live page and keeps that state
 * across recreation. ShareTest and WallpaperTest reuse viewer and page.
 */
package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

	static ActivityController<Gallery104720_Content> viewer(int index) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery104720_Content.class);
		// -1 means the viewer starts with no index_position extra.
		if (index != -1) {
			intent.putExtra("index_position", index);
		}
		return Robolectric.buildActivity(Gallery104720_Content.class, intent).setup();
	}

	static View page(Gallery104720_Content viewer, int index) {
		// Reads the page's view through the fragment that the viewer's adapter gives for that
		// index.
		return ((PhotoViewerFragment) viewer.photoAdapter.instantiateItem(viewer.viewPager, index)).getView();
	}

	@Test
	public void opensAtTheGivenPhotoAndPagesOn() throws Exception {
		Gallery104720_Content viewer = viewer(2).get();
		assertEquals(2, viewer.viewPager.getCurrentItem());
		final View blue = page(viewer, 2);
		assertEquals("Blue", ((TextView) blue.findViewById(R.id.title)).getText().toString());
		assertEquals("A plain blue placeholder photo.", ((TextView) blue.findViewById(R.id.caption)).getText().toString());
		// The photo comes from ThumbnailCache, which loads it through Glide and sets it later via
		// ImageLoadCallback.
		assertTrue(Idle.until(() -> ((ImageView) blue.findViewById(R.id.photo)).getDrawable() != null));

		viewer.viewPager.setCurrentItem(3);
		// Runs the work that the page change posted to the main looper.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("Amber", ((TextView) page(viewer, 3).findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void withoutAnIndexItOpensTheFirstPhoto() {
		Gallery104720_Content viewer = viewer(-1).get();
		assertEquals(0, viewer.viewPager.getCurrentItem());
		assertEquals("Red", ((TextView) page(viewer, 0).findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void captionsToggleOnLivePagesAndSurviveRecreation() {
		ActivityController<Gallery104720_Content> controller = viewer(1);
		Gallery104720_Content viewer = controller.get();

		// Captions start visible, so one click hides them on page 1 and on its neighbours 0 and 2.
		assertTrue(shadowOf(viewer).clickMenuItem(R.id.captions));
		for (int i = 0; i <= 2; i++) {
			assertEquals(View.GONE, page(viewer, i).findViewById(R.id.caption).getVisibility());
		}

		// Recreated pages are restored without newInstance, so they read the hidden state from
		// their saved arguments.
		viewer = controller.recreate().get();
		assertEquals(View.GONE, page(viewer, viewer.viewPager.getCurrentItem()).findViewById(R.id.caption).getVisibility());

		assertTrue(shadowOf(viewer).clickMenuItem(R.id.captions));
		assertEquals(View.VISIBLE, page(viewer, viewer.viewPager.getCurrentItem()).findViewById(R.id.caption).getVisibility());
	}
}
