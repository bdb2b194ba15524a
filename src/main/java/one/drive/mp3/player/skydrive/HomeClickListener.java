package one.drive.mp3.player.skydrive;

import android.view.View;

final class HomeClickListener implements View.OnClickListener {
	
	private SkyDriveActivity activity;
	
	HomeClickListener(SkyDriveActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		
		// Returns to the playlist's folder and restores the back stack saved when playback
		// started. Does nothing if that folder is already shown.
		if(!this.activity.rootFolderId.equals(this.activity.currentFolderId)) {
        	this.activity.backStack.clear();
        	this.activity.backStack.addAll(this.activity.forwardStack);
        	this.activity.loadFolder(this.activity.rootFolderId);
        }
	}
}
