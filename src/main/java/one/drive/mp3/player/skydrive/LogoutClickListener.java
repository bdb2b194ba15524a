/*
 * Confirms logout: it stops playback and its UI, then asks the auth client to log out.
 */
package one.drive.mp3.player.skydrive;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

final class LogoutClickListener implements DialogInterface.OnClickListener {

	SkyDriveActivity activity;
	
	LogoutClickListener(SkyDriveActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(final DialogInterface dialog, final int id) {
		// Cleanup failures are ignored so that the logout call below still runs.
		try {
			this.activity.mediaController.hideController();
			this.activity.playerControls.setVisibility(View.GONE);
			NotificationManager mNotificationManager = (NotificationManager) 
				this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.cancelAll();
			
			this.activity.stopAllPlayers();
		} catch (Exception e) {
			
		}
        // LogoutAuthListener completes the work: it clears the session or shows an error.
        this.activity.liveAuthClient.logout(new LogoutAuthListener(this));
	}
}
