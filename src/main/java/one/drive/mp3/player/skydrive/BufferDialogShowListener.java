/*
 * Adjusts the buffer choice dialog once it is on screen, when its list view exists.
 */
package one.drive.mp3.player.skydrive;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

final class BufferDialogShowListener implements DialogInterface.OnShowListener {

	private BufferChoiceClickListener parent;
	
	BufferDialogShowListener(BufferChoiceClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onShow(DialogInterface dialog) {
		ListView listView = ((AlertDialog)dialog).getListView();
		// Wraps the dialog's own adapter so each row gets text size 14.
		listView.setAdapter(new TextSizeListAdapter(this, listView.getAdapter()));
		// After the swap, marks the stored choice as checked again, defaulting to row 0.
		listView.setItemChecked(this.parent.activity.preferences.getInt("deveOuNaoFazerBufferProximaMusica", 0), true);
	}
}
