/*
 * Stops a running Live download when its progress dialog is cancelled.
 */
package one.drive.mp3.player.skydrive;

import android.content.DialogInterface;

import com.microsoft.live.LiveDownloadOperation;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {

	private final LiveDownloadOperation operation;
	
	DownloadCancelListener(DownloadClickListener parent, LiveDownloadOperation operation) {
		this.operation = operation;
	}
	
	/**
	 * DownloadClickListener makes the dialog cancelable, so the back key reaches here and cancels
	 * the operation.
	 */
	public final void onCancel(DialogInterface dialog) {
		operation.cancel();
	}
}
