package one.drive.mp3.player.skydrive;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

final class BufferDialogShowListener implements DialogInterface.OnShowListener {

	private BufferChoiceClickListener parent;
	
	BufferDialogShowListener(BufferChoiceClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onShow(DialogInterface dialog) {
		ListView l = ((AlertDialog)dialog).getListView();
		ListAdapter ala = l.getAdapter();
		// Replacing the adapter clears the list's checked state, so the saved choice is checked
		// again on the next line.
		l.setAdapter(new TextSizeListAdapter(this, ala));
		l.setItemChecked(this.parent.activity.preferences.getInt("deveOuNaoFazerBufferProximaMusica", 0), true);
	}
}
