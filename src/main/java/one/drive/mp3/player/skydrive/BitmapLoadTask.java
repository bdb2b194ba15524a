package one.drive.mp3.player.skydrive;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.microsoft.live.LiveDownloadOperation;

import java.io.InputStream;

/**
 * Decodes a downloaded image stream in the background, then sets the bitmap in onPostExecute,
 * which AsyncTask runs on the UI thread.
 */
final class BitmapLoadTask extends AsyncTask<LiveDownloadOperation, Object, Object> {

	private ImageDownloadListener listener;
	private final ImageView imageView;

	BitmapLoadTask(ImageDownloadListener listener, ImageView imageView) {
		this.listener = listener;
		this.imageView = imageView;
	}
	
	@Override
	protected final Object doInBackground(LiveDownloadOperation... operations) {
		// Only the first operation passed to execute is used.
		InputStream inputStream = operations[0].getStream();
		
		Bitmap bitmap = SkyDriveActivity.decodeBitmap(listener.owner.activity, listener.owner.photo, inputStream);
		
		return bitmap;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap resultBitmap = (Bitmap) result;
		this.imageView.setImageBitmap(resultBitmap);
	}
}
