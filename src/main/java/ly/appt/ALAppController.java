/*
 * Static helpers over the application context: isAppInstalled asks the package manager whether the
 * app tied to a mix mode is on the phone, and getSharedPreference opens the private "apptly"
 * preferences that hold flags such as "robotifymech". Both need ApptlyApplication.onCreate to have
 * run first.
 */
package ly.appt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class ALAppController {

	/**
	 * Whether the app behind a mix mode is on the phone: 10 wolf, 13 zombie, 5 vampire. Other modes
	 * have no app.
	 */
	public static boolean isAppInstalled(int effectMode) {
		String packageName;
		switch (effectMode) {
		case 10: packageName = "ly.appt.wolfify"; break;
		case 13: packageName = "ly.appt.zombify"; break;
		case 5: packageName = "ly.appt.vampify"; break;
		default: return false;
		}
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which turns into false.
			ApptlyApplication.context().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static SharedPreferences getSharedPreference() {
		return ApptlyApplication.context().getSharedPreferences("apptly", Context.MODE_PRIVATE);
	}
}
