/*
 * Chooses what happens when a track ends: stop, start a track already buffered, or load the next
 * playlist entry. It relies on state shared with the activity: prepared, currentIndex,
 * bufferingNext, the buffer preference, the playlist and mediaPlayer.
 */
package one.drive.mp3.player.skydrive;

import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {


	private SkyDriveActivity activity;
	private final MediaPlayer player;
	
	PlaybackCompletionListener(SkyDriveActivity activity, MediaPlayer player) {
		this.activity = activity;
		this.player = player;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		// MediaPreparedListener sets prepared. While it is false, a completed track ends playback
		// instead of advancing.
		if (!this.activity.prepared) {
			// Closes a progress dialog that may still be showing before playback stops.
			if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}

			SkyDriveActivity.stopPlayback(this.activity);
		} else {
			// Moves forward before the lookup. If track 3 just finished, entry 4 is played next.
			this.activity.currentIndex++;
			
			// Uses the buffered player only when buffering is active and the stored choice is 0,
			// the "yes, buffer" item.
			if (this.activity.bufferingNext && this.activity.preferences.getInt("deveOuNaoFazerBufferProximaMusica", 0) == 0) {
				try {
					this.activity.mediaPlayer.start();
					SkyDriveActivity.attachMediaController(this.activity, this.activity.mediaPlayer);
					// buffer of next mp3
					SkyDriveActivity.bufferNextTrack(this.activity, 2);
				} catch (Exception e) {
					SkyDriveActivity.stopPlayback(this.activity);
					System.out.println("Erro bibibi: " + e.toString());
				}
			} else {
				// I have to play the next song here
				try {
					// Fetched before the finished player is released. Any exception here, for
					// example from the lookup or the Audio cast, falls to the handler below.
					SkyDriveObject next = this.activity.playlist.get(this.activity.currentIndex);
					
					this.player.stop();
					this.player.release();
					SkyDriveActivity.playTrack(this.activity, (Audio)next);
				} catch (Exception e) {
					// Hides the controls, clears notifications and stops all players; any failure
					// during this cleanup is ignored.
					try {
						this.activity.mediaController.hideController();
						this.activity.playerControls.setVisibility(View.GONE);

						NotificationManager mNotificationManager = (NotificationManager) 
						this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
						mNotificationManager.cancelAll();
						
						this.activity.stopAllPlayers();
					} catch (Exception ignored) {
						
					}
					
					System.out.println("Erro bibibi: " + e.toString());
				}
			}
		}
	}

}
