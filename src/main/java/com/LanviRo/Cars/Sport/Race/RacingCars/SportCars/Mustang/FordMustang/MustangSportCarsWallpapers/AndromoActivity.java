package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import licensing.LicenseServer;

/**
 * The base of the app's screens: sets their content and keeps the licence gate, which lets a
 * premium activity open only when it is licensed.
 */
public abstract class AndromoActivity extends FragmentActivity {

	/**
	 * Asks the licence server whether this installation may open a premium activity.
	 */
	public static class LicenseHelper {
		/**
		 * The answer comes from LicenseServer alone; the activity and key are passed on unchanged.
		 */
		public boolean checkLicense(Activity activity, String key) {
			return LicenseServer.isLicensed(activity, key);
		}
	}

	/**
	 * Whether this activity needs the licence to open.
	 */
	protected boolean isPremiumActivity() {
		// No activity needs the licence unless a subclass returns true here.
		return false;
	}

	/**
	 * Only asked when isPremiumActivity returns true.
	 */
	protected abstract boolean isActivityLicensed();

	public abstract String[] getActivityClasses();

	protected abstract void setContentLayout();

	/**
	 * Whether this activity shows content opened from another activity of the app.
	 */
	protected boolean isContentActivity() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A premium activity that is not licensed is told so and closed.
		if (isPremiumActivity() && !isActivityLicensed()) {
			Toast.makeText(this, R.string.not_licensed, Toast.LENGTH_LONG).show();
			// finish() does not end onCreate early: a subclass's code after super.onCreate still
			// runs.
			finish();
		}
	}

	protected void setupContent() {
		setContentLayout();
	}
}
