/*
 * A button listener that opens the pro-version benefits dialog, whose buy button AccountTest
 * presses.
 */
package one.drive.mp3.player.skydrive;

import android.view.View;

import one.drive.mp3.player.util.ProVersionUtil;

final class ProBenefitsClickListener  implements View.OnClickListener {
	
	private SkyDriveActivity activity;
	
	ProBenefitsClickListener(SkyDriveActivity activity) {
		this.activity = activity;
	}
	
    public final void onClick(View v) {
    	// Passes the activity and its license checker to ProVersionUtil.showProBenefits.
    	ProVersionUtil.showProBenefits(activity, activity.licenseChecker);
    }
}
