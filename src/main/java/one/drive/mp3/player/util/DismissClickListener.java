/*
 * View click listener put on the countdown dialog's negative button once the timer finishes;
 * clicking it dismisses that dialog. The timer argument is not stored.
 */
package one.drive.mp3.player.util;

import android.app.AlertDialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private final AlertDialog dialog;

	DismissClickListener(CountdownDialogTimer timer, AlertDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}
}
