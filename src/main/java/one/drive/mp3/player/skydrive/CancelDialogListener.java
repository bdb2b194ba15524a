/*
 * Handles a dialog button click by cancelling that dialog, so any cancel listener on it runs; the
 * button index is ignored.
 */
package one.drive.mp3.player.skydrive;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener
{
	CancelDialogListener(SkyDriveActivity activity)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
