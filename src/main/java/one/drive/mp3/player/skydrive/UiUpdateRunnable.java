/*
 * Applied on the UI thread after a track is prepared. It shows the player controls, sets the
 * now-playing title, closes the progress dialog and may scroll the list.
 */
package one.drive.mp3.player.skydrive;

import android.view.View;

final class UiUpdateRunnable implements Runnable {

	private MediaPreparedListener preparedListener;
	private final String songName;
	
	UiUpdateRunnable(MediaPreparedListener preparedListener, String songName) {
		this.preparedListener = preparedListener;
		this.songName = songName;
	}

	@Override
	public final void run() {
		this.preparedListener.activity.playerControls.setVisibility(View.VISIBLE);
		this.preparedListener.activity.nowPlayingTextView.setText(this.songName);
		this.preparedListener.activity.nowPlayingTextView.refreshText();
		// Assumes progressDialog is non-null by this point.
		this.preparedListener.activity.progressDialog.dismiss();
		// currentIndex is a playlist position, so the list is scrolled only when it is showing the
		// playlist's folder.
		if (this.preparedListener.activity.currentFolderId.equals(this.preparedListener.activity.playlistFolderId)) {
			this.preparedListener.activity.listView.setSelection(this.preparedListener.activity.currentIndex);
		}
	}
}
