/*
 * The positive-button listener of the contact dialog built in SkyDriveActivity.showContactDialog.
 */
package one.drive.mp3.player.skydrive;

import android.content.DialogInterface;

final class SendFeedbackClickListener implements DialogInterface.OnClickListener {

	private SkyDriveActivity activity;
	
	SendFeedbackClickListener(SkyDriveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Sends the feedback email first, then closes the dialog.
		activity.sendFeedbackEmail();
		// cancel runs the dialog's cancel listener, if one is set, and then dismisses it.
		dialog.cancel();
	}

}
