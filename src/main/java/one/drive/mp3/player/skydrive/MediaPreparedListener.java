/*
 * Starts a media player once it has prepared its track, then updates the notification, controls
 * and now-playing text.
 */
package one.drive.mp3.player.skydrive;

import android.media.MediaPlayer;

final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

	SkyDriveActivity activity;
	private final MediaPlayer player;
	private final String songName;
	
	MediaPreparedListener(SkyDriveActivity activity, MediaPlayer player, String songName) {
		this.activity = activity;
		this.player = player;
		this.songName = songName;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {

		// PlaybackCompletionListener reads this flag to decide whether a finished track moves on
		// to the next one.
		this.activity.prepared = true;
		this.player.start();
		
		this.activity.showNotification();
		
		// UI views are updated through runOnUiThread, which runs UiUpdateRunnable on the UI
		// thread.
		this.activity.runOnUiThread(new UiUpdateRunnable(this, this.songName));
		
		SkyDriveActivity.showMediaController(activity, player);
	}
	
}
