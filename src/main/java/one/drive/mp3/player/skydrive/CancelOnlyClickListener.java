/*
 * Dialog button handler that only cancels the dialog; the activity argument is not kept.
 */
package one.drive.mp3.player.skydrive;

import android.content.DialogInterface;

final class CancelOnlyClickListener implements DialogInterface.OnClickListener {
	
	CancelOnlyClickListener(SkyDriveActivity activity) {
	}

	public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
	}

}
