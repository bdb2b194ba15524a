/*
 * Routes a tap on a list row to ItemOpenVisitor, which acts on the tapped item's type.
 */
package one.drive.mp3.player.skydrive;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	SkyDriveActivity activity;
	
	ItemClickListener(SkyDriveActivity activity) {
		this.activity = activity;
	}
	
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stored first because the visitor saves this as the scroll position, and playback uses it
		// as the playlist index.
		this.activity.currentIndex = position;

		((SkyDriveObject)parent.getItemAtPosition(position)).accept(new ItemOpenVisitor(this));
	}
}
