/*
 * Shows the media controller if hidden and hides it if showing.
 */
package one.drive.mp3.player.skydrive;

import android.view.View;

final class ToggleDialogClickListener implements View.OnClickListener {

	private SkyDriveActivity activity;
	
	ToggleDialogClickListener(SkyDriveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			if (this.activity.mediaController.isShowing()) {
				this.activity.mediaController.hideController();
			} else {
				// A timeout of 0 keeps the controller shown until it is hidden.
				this.activity.mediaController.show(0);
			}
		} catch (Exception e) {
			
		}
	}
}
