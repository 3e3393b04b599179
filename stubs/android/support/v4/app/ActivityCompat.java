/*
 * Stand-in for the support library's ActivityCompat, with only the members that the app calls.
 * It replaces r7's, which predates runtime permissions, and hands on to the platform's calls.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		// Unlike the support class, this has no fallback below API 23.
		activity.requestPermissions(permissions, requestCode);
	}
}
