/*
 * A MediaController that is its own MediaPlayerControl. It passes play, pause and seek on to
 * whichever MediaPlayer SkyDriveActivity last set. Its getters answer 0 or false while no player
 * is set, as after stopAllPlayers.
 */
package one.drive.mp3.player.skydrive;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.MediaController;

/**
 * The controls of the playing track. They stay up until hideController is called: the user shows
 * and hides them with the now-playing bar.
 */
final class PlayerMediaController extends MediaController implements MediaController.MediaPlayerControl {

	/**
	 * Null after stopAllPlayers, until the next setPlayer.
	 */
	private MediaPlayer player;

	PlayerMediaController(Context context) {
		super(context);
		// The controller drives itself, so changing tracks only needs setPlayer, not a new
		// controller.
		setMediaPlayer(this);
	}

	void setPlayer(MediaPlayer player) {
		this.player = player;
	}

	@Override
	public void hide() {
		// Touches and timeouts would hide the controls: only hideController does.
	}

	void hideController() {
		super.hide();
	}

	/**
	 * start, pause and seekTo use player with no null check, so they need setPlayer to have given
	 * a player.
	 */
	public void start() {
		player.start();
	}

	public void pause() {
		player.pause();
	}

	public int getDuration() {
		return player == null ? 0 : player.getDuration();
	}

	public int getCurrentPosition() {
		return player == null ? 0 : player.getCurrentPosition();
	}

	public void seekTo(int position) {
		player.seekTo(position);
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	/**
	 * Always reports a full buffer, so the seek bar shows no buffering gap.
	 */
	public int getBufferPercentage() {
		return 100;
	}

	public boolean canPause() {
		return true;
	}

	public boolean canSeekBackward() {
		return true;
	}

	public boolean canSeekForward() {
		return true;
	}

	public int getAudioSessionId() {
		return player == null ? 0 : player.getAudioSessionId();
	}
}
