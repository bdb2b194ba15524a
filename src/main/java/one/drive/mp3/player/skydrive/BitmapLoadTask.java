/*
 * Decodes a finished Live download into a bitmap on a background thread and shows it in one image
 * view. ImageDownloadListener starts it and supplies, through its owner, the activity and photo
 * used for decoding.
 */
package one.drive.mp3.player.skydrive;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.microsoft.live.LiveDownloadOperation;

final class BitmapLoadTask extends AsyncTask<LiveDownloadOperation, Void, Bitmap> {

	private ImageDownloadListener listener;
	private final ImageView imageView;

	BitmapLoadTask(ImageDownloadListener listener, ImageView imageView) {
		this.listener = listener;
		this.imageView = imageView;
	}
	
	@Override
	protected final Bitmap doInBackground(LiveDownloadOperation... operations) {
		// Only the first operation is read, so the caller must pass exactly the completed
		// download.
		return SkyDriveActivity.decodeBitmap(listener.owner.activity, listener.owner.photo, operations[0].getStream());
	}

	/**
	 * Runs on the UI thread after decoding, so the view can be touched here.
	 */
	@Override
	protected final void onPostExecute(Bitmap result) {
		this.imageView.setImageBitmap(result);
	}
}
