/*
 * A dialog titled with the photo's name. Its ImageView starts empty, and ImageDownloadListener
 * fills it once the client has downloaded the photo's content.
 */
package one.drive.mp3.player.skydrive;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

/**
 * Downloads a photo and shows it.
 */
final class ImagePreviewDialog extends Dialog {

	final SkyDriveActivity activity;
	final Photo photo;

	ImagePreviewDialog(Context context, SkyDriveActivity activity, Photo photo) {
		super(context);
		this.activity = activity;
		this.photo = photo;
		setTitle(photo.getName());
		ImageView imageView = new ImageView(context);
		setContentView(imageView);
		// The download starts here, at construction, before the dialog is shown.
		activity.liveConnectClient.downloadAsync(photo.getId() + "/content", new ImageDownloadListener(this, imageView));
	}
}
