// Stand-in for the ad-blocker detection library: finds a known ad-blocking app installed on the
// device.
package fr.nghs.android.abd;

import android.content.Context;
import android.content.pm.PackageManager;

public class AdBlockersDetector {
	private static final String[] PACKAGES = { "org.adaway", "org.jak_linux.dns66",
			"com.adguard.android", "org.blokada.fem.fdroid", "de.ub0r.android.adBlock" };

	private final Context context;

	public AdBlockersDetector(Context context) {
		this.context = context;
	}

	public boolean detectAdBlockers(Info info) {
		for (String name : PACKAGES) {
			try {
				context.getPackageManager().getPackageInfo(name, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				// not installed
			}
		}
		return false;
	}

	/** Options of a detection; the stand-in has none. */
	public static class Info {
	}
}
