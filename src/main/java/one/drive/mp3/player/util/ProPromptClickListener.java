/*
 * Positive-button handler of the ad-blocker warning. A click opens the warning again, which resets
 * the shared countdown to 120 and starts a new timer. It then shows the pro-benefits dialog with
 * the same activity and licenseChecker.
 */
package one.drive.mp3.player.util;

import android.app.Activity;
import android.content.DialogInterface;

final class ProPromptClickListener implements DialogInterface.OnClickListener
{
	private final Activity activity;
	private final com.b.a.a.a.c licenseChecker;

	ProPromptClickListener(Activity activity, com.b.a.a.a.c licenseChecker)
	{
		this.activity = activity;
		this.licenseChecker = licenseChecker;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton)
	{
		ProVersionUtil.showAdBlockerWarning(activity, licenseChecker);
		ProVersionUtil.showProBenefits(activity, licenseChecker);
	}
}
