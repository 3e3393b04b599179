/*
 * Stand-in for the licence server, which can't be had here: it always refuses.
 */
package licensing;

import android.content.Context;

public final class LicenseServer {

	public static boolean isLicensed(Context context, String key) {
		return false;
	}
}
