/*
 * Reports a Live download's state through the progress dialog that DownloadClickListener opened.
 */
package one.drive.mp3.player.skydrive;

import android.app.ProgressDialog;

import com.microsoft.live.LiveDownloadOperation;
import com.microsoft.live.LiveDownloadOperationListener;
import com.microsoft.live.LiveOperationException;

final class DownloadProgressListener implements LiveDownloadOperationListener {

	private DownloadClickListener parent;
	private final ProgressDialog dialog;
	
	DownloadProgressListener(DownloadClickListener parent, ProgressDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onDownloadProgress(int totalBytes, int bytesRemaining, LiveDownloadOperation operation) {
    	// SkyDriveActivity.computeProgress turns the total and remaining byte counts into the
    	// dialog's progress value.
    	int progress = SkyDriveActivity.computeProgress(this.parent.activity, totalBytes, bytesRemaining);
    	dialog.setProgress(progress);
	}

	/**
	 * On failure the dialog is closed and the SDK's message is shown as a toast.
	 */
	@Override
	public final void onDownloadFailed(LiveOperationException exception, LiveDownloadOperation operation) {
		dialog.dismiss();
        
        this.parent.activity.showToast(exception.getMessage());
	}
	
	/**
	 * On success the dialog is closed and a fixed confirmation toast is shown.
	 */
	@Override
    public final void onDownloadCompleted(LiveDownloadOperation operation) {
        dialog.dismiss();
        
        this.parent.activity.showToast("File downloaded.");
    }
}
