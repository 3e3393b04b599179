/*
 * Robolectric tests of setting a photo as wallpaper from the index's context menu, a viewer page's
 * context menu and the viewer's set_as_wallpaper menu item. With storage permission, each start
 * should copy the photo into the public Pictures folder and open a chooser around
 * ACTION_ATTACH_DATA. Without it, the permission is requested with code 2, after a rationale
 * dialog when the platform asks for one. With no app to take the chooser, the asset becomes the
 * wallpaper and one toast reports it.
 */
package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.WallpaperService.class)
public class WallpaperTest {

	/**
	 * The system's wallpaper, for this test: Robolectric's own shadow of WallpaperManager can't be
	 * loaded on SDK 35 (it names a class of SDK 36).
	 */
	@Implements(android.app.WallpaperManager.class)
	public static class WallpaperService {
		/**
		 * Holds the bytes of the last setStream call, for the test to compare with the asset.
		 */
		static byte[] wallpaper;

		@Implementation
		protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
			// Reads the whole stream; the crop hint, the backup flag and the which flags are
			// ignored.
			wallpaper = data.readAllBytes();
			return 1;
		}
	}

	static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	final Application app = RuntimeEnvironment.getApplication();

	/** Long-presses a view and picks an item of the context menu that opens. */
	static void contextMenu(View view, int item) {
		view.performLongClick();
		// The context menu shows as an alert dialog list; item 0 sets as wallpaper and item 1
		// shares, as the tests use them.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	static View gridItem(Gallery104720 index, int position) {
		return ((GridView) index.findViewById(R.id.recycler)).getChildAt(position);
	}

	/** The bytes of photo n in the app's assets. */
	static byte[] photo(int n) throws IOException {
		// Photo files are numbered from 1, so grid position 0 is photo_1.
		try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("Gallery104720/gallery_673075_627311_104720/photo_" + n + ".jpg")) {
			return asset.readAllBytes();
		}
	}

	File copy(String name) {
		// The folder where the app is expected to copy a photo before offering it.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Mustang Sport Cars Wallpapers/" + name);
	}

	void assertSetAsChooser(Activity activity, String copy, int photo) throws Exception {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("image/*", attach.getType());
		// The copy is expected to be registered in the media store, so the data URI lies under its
		// external images URI.
		assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
		assertArrayEquals(photo(photo), Files.readAllBytes(copy(copy).toPath()));
	}

	@Test
	public void eachStartCopiesThePhotoAndOffersSetAs() throws Exception {
		shadowOf(app).grantPermissions(STORAGE);

		Gallery104720 index = Robolectric.buildActivity(Gallery104720.class).setup().get();
		contextMenu(gridItem(index, 1), 0);
		assertSetAsChooser(index, "wallpaper.jpg", 2);

		Gallery104720_Content viewer = ViewerTest.viewer(2).get();
		contextMenu(ViewerTest.page(viewer, 2).findViewById(R.id.photo), 0);
		// Later copies take a new numbered name while earlier ones exist: wallpaper.jpg, then
		// wallpaper1.jpg, then wallpaper2.jpg.
		assertSetAsChooser(viewer, "wallpaper1.jpg", 3);

		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		assertSetAsChooser(viewer, "wallpaper2.jpg", 3);
	}

	@Test
	public void thePermissionIsAskedAndADenialDoesNothing() throws Exception {
		Gallery104720 index = Robolectric.buildActivity(Gallery104720.class).setup().get();
		contextMenu(gridItem(index, 0), 0);
		assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
		// Drains the queue of started activities, so the check after the denial sees only what the
		// denial itself starts.
		shadowOf(index).getNextStartedActivity();

		index.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
		// A denial starts nothing and writes no copy.
		assertNull(shadowOf(index).getNextStartedActivity());
		assertTrue(!copy("wallpaper.jpg").exists());

		shadowOf(app).grantPermissions(STORAGE);
		// Granting and then reporting the grant resumes the pending save of grid item 0, which is
		// photo 1.
		index.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
		assertSetAsChooser(index, "wallpaper.jpg", 1);
	}

	@Test
	public void theRationaleAsksOnlyOnItsPositiveButton() {
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
		Gallery104720 index = Robolectric.buildActivity(Gallery104720.class).setup().get();
		Gallery104720_Content viewer = ViewerTest.viewer(0).get();

		for (Activity activity : new Activity[] {index, viewer}) {
			// The negative button comes first and must request nothing; the positive button then
			// requests the permission.
			for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
				if (activity == index) {
					contextMenu(gridItem(index, 0), 0);
				} else {
					shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
				}
				AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
				assertEquals(app.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage().toString());
				rationale.getButton(button).performClick();
				// Lets the button's click handling, posted to the main looper, run before the
				// check.
				shadowOf(android.os.Looper.getMainLooper()).idle();
				if (button == DialogInterface.BUTTON_NEGATIVE) {
					assertNull(shadowOf(activity).getLastRequestedPermission());
				}
			}
			assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
		}
	}

	@Test
	public void withNoSetAsAppTheAssetIsSetAndOnlyThatChangeIsToasted() throws Exception {
		shadowOf(app).grantPermissions(STORAGE);
		// With checkActivities on, starting an activity that nothing resolves throws, as on a
		// device with no app for the chooser.
		shadowOf(app).checkActivities(true);
		Gallery104720 index = Robolectric.buildActivity(Gallery104720.class).setup().get();

		contextMenu(gridItem(index, 3), 0);
		// The fallback sets grid item 3, which is photo 4, straight from the asset.
		assertArrayEquals(photo(4), WallpaperService.wallpaper);

		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Two change broadcasts, yet one toast: only the change the app made is reported.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
	}
}
