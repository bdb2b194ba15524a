/*
 * Receives the Live download of a photo preview. It shows a toast on failure and, on success,
 * passes the data to BitmapLoadTask for the image view.
 */
package one.drive.mp3.player.skydrive;

import android.widget.ImageView;

import com.microsoft.live.LiveDownloadOperation;
import com.microsoft.live.LiveDownloadOperationListener;
import com.microsoft.live.LiveOperationException;

final class ImageDownloadListener implements LiveDownloadOperationListener {
	
	/**
	 * BitmapLoadTask reads owner.activity and owner.photo through this field.
	 */
	ImagePreviewDialog owner;
	private final ImageView imageView;
	
	ImageDownloadListener(ImagePreviewDialog owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}

	public final void onDownloadProgress(int totalBytes, int bytesRemaining,
			LiveDownloadOperation operation) {
		// Do nothing.
	}
	
	public final void onDownloadFailed(LiveOperationException exception, LiveDownloadOperation operation) {
		owner.activity.showToast(exception.getMessage());
	}
	
	/**
	 * Decoding is handed to an AsyncTask so it does not run in this callback.
	 */
	public final void onDownloadCompleted(LiveDownloadOperation operation) {
		new BitmapLoadTask(this, imageView).execute(operation);
	}
}
