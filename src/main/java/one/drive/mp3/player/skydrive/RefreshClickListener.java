/*
 * Reloads the folder currently on screen when the refresh button is tapped.
 */
package one.drive.mp3.player.skydrive;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	private SkyDriveActivity activity;
	
	RefreshClickListener(SkyDriveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		SkyDriveActivity.reloadFolder(activity, activity.currentFolderId);
	}

}
