/*
 * A dialog titled with the video's name. It plays video.getSource in a VideoView with the standard
 * playback controls.
 */
package one.drive.mp3.player.skydrive;

import android.app.Dialog;
import android.content.Context;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays a video from its source.
 */
final class VideoDialog extends Dialog {

	VideoDialog(Context context, SkyDriveActivity activity, Video video) {
		super(context);
		setTitle(video.getName());
		VideoView videoView = new VideoView(context);
		videoView.setMediaController(new MediaController(context));
		videoView.setVideoPath(video.getSource());
		setContentView(videoView);
		// Playback is requested here, at construction, not when the dialog is shown.
		videoView.start();
	}
}
