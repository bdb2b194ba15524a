package one.drive.mp3.player.skydrive;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import one.drive.mp3.player.R;

/**
 * This is the click listener for the button that will ask the user if the
 * app must buffer the next song after the one that is playing or not
 * 
 *
 */
final class BufferChoiceClickListener implements View.OnClickListener {

	SkyDriveActivity activity;
	
	BufferChoiceClickListener(SkyDriveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The item order must match the stored value: index 0 means buffer the next song, and 1
		// means do not.
		final CharSequence[] items = {
				this.activity.getString(R.string.yes_the_app_must_buffer_next_song),
				this.activity.getString(R.string.no_the_app_must_not_buffer_next_song)
		};
		AlertDialog.Builder builder = new  AlertDialog.Builder(this.activity);
		
		TextView title = new TextView(this.activity);
        title.setText(this.activity.getString(R.string.should_the_app_buffer_next_song));
        title.setBackgroundColor(Color.DKGRAY);
        title.setPadding(10, 10, 10, 10);
        title.setGravity(android.view.Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setTextSize(14);
		builder.setCustomTitle(title);
		
		// When no value is stored yet, item 0 is preselected.
		builder.setSingleChoiceItems(items
				, this.activity.preferences.getInt("deveOuNaoFazerBufferProximaMusica", 0)
				, new BufferChoiceItemListener(this));
		AlertDialog alert = builder.create();

		// Once the list exists, the show listener swaps in an adapter that sets the text size.
		alert.setOnShowListener(new BufferDialogShowListener(this));

		alert.show();
	}
}
