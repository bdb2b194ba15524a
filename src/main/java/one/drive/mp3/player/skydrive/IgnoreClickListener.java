/*
 * Dialog button handler that just cancels the dialog; the activity argument is not kept.
 */
package one.drive.mp3.player.skydrive;

import android.content.DialogInterface;

final class IgnoreClickListener implements DialogInterface.OnClickListener {
	
	IgnoreClickListener(SkyDriveActivity activity) {
	}
	
	public final void onClick(final DialogInterface dialog, final int id) {
        dialog.cancel();
	}
}
