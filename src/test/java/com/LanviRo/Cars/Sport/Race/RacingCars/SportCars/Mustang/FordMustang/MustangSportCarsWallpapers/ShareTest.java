/*
 * Robolectric tests of sharing a photo: from the index's context menu, from a viewer page's
 * context menu and from the viewer's share menu item, each should start a chooser around
 * ACTION_SEND whose stream is a FileAssetProvider URI yielding the asset's exact bytes, and a URI
 * naming no asset should fail as a missing file.
 */
package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/** Reads the shared stream as the receiving app would, and compares it with the photo's asset. */
	void assertSharesPhoto(Activity activity, int photo) throws Exception {
		// The started activity is the chooser; the SEND intent sits in its EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Resolved through FileAssetProvider.getType, from the .jpg extension.
		assertEquals("image/jpeg", resolver.getType(stream));
		try (InputStream shared = resolver.openInputStream(stream)) {
			assertArrayEquals(WallpaperTest.photo(photo), shared.readAllBytes());
		}
	}

	@Test
	public void eachStartSharesThePhotoThroughTheProvider() throws Exception {
		Gallery104720 index = Robolectric.buildActivity(Gallery104720.class).setup().get();
		WallpaperTest.contextMenu(WallpaperTest.gridItem(index, 1), 1);
		// Grid position 1 is photo 2, because positions count from 0 and photo files from 1.
		assertSharesPhoto(index, 2);

		Gallery104720_Content viewer = ViewerTest.viewer(3).get();
		WallpaperTest.contextMenu(ViewerTest.page(viewer, 3).findViewById(R.id.photo), 1);
		assertSharesPhoto(viewer, 4);

		shadowOf(viewer).clickMenuItem(R.id.share);
		assertSharesPhoto(viewer, 4);
	}

	@Test(expected = FileNotFoundException.class)
	public void aUriNamingNoAssetIsAMissingFile() throws Exception {
		// openAssetFile turns the failed asset open into a FileNotFoundException.
		resolver.openInputStream(Uri.parse("content://" + Gallery104720.class.getPackage().getName() + ".provider.FileAssetProvider/Gallery104720/none.jpg"));
	}
}
