/*
 * Stop button handler: it hides the media controller and player controls, clears every
 * notification of this app, and stops all players.
 */
package one.drive.mp3.player.skydrive;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

final class StopClickListener implements View.OnClickListener {
	private SkyDriveActivity activity;

	StopClickListener(SkyDriveActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		
		this.activity.mediaController.hideController();
		this.activity.playerControls.setVisibility(View.GONE);
		
		NotificationManager mNotificationManager = (NotificationManager) 
			this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
		
		this.activity.stopAllPlayers();
	}
}
