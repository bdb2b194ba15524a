/*
 * A listener for the playlist-folder button. It brings the browser back to the folder whose tracks
 * are playing.
 */
package one.drive.mp3.player.skydrive;

import android.view.View;

final class PlaylistFolderClickListener implements View.OnClickListener {
	
	private SkyDriveActivity activity;
	
	PlaylistFolderClickListener(SkyDriveActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		
		// Returns to the playlist's folder and restores the back stack saved when playback
		// started. Does nothing if that folder is already shown.
		if(!this.activity.playlistFolderId.equals(this.activity.currentFolderId)) {
        	// The back stack is replaced before loadFolder is called, because loadFolder reads it
        	// to decide whether to show the parent button.
        	this.activity.backStack.clear();
        	this.activity.backStack.addAll(this.activity.playlistBackStack);
        	this.activity.loadFolder(this.activity.playlistFolderId);
        }
	}
}
