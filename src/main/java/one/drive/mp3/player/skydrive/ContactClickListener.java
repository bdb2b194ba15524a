/*
 * A button listener that passes a tap on the contact button to SkyDriveActivity.showContactDialog.
 */
package one.drive.mp3.player.skydrive;

import android.view.View;

final class ContactClickListener implements View.OnClickListener {

	private SkyDriveActivity activity;
	
	ContactClickListener(SkyDriveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Opens the contact dialog. The folder stacks are left untouched.
		this.activity.showContactDialog();
	}
}
