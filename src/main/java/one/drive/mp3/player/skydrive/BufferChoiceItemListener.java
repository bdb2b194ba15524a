/*
 * Saves the user's answer in the buffer-next-song dialog and closes it.
 */
package one.drive.mp3.player.skydrive;

import android.content.DialogInterface;

final class BufferChoiceItemListener implements DialogInterface.OnClickListener {

	
	private BufferChoiceClickListener parent;
	
	BufferChoiceItemListener(BufferChoiceClickListener parent) {
		this.parent = parent;
	}
	
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Row 0 is the "yes, buffer" item, stored as 0; any other row stores 1.
		// PlaybackCompletionListener buffers only when the value is 0.
		if (which == 0) {
			this.parent.activity.preferencesEditor.putInt("deveOuNaoFazerBufferProximaMusica", 0);
			this.parent.activity.preferencesEditor.commit();
		} else {
			this.parent.activity.preferencesEditor.putInt("deveOuNaoFazerBufferProximaMusica", 1);
			this.parent.activity.preferencesEditor.commit();
		}
		// The dialog has no buttons, so choosing a row closes it.
		dialog.dismiss();
	}
}
