/*
 * Filters the activity's list adapter with the full search text after each edit.
 */
package one.drive.mp3.player.skydrive;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher { 

	private SkyDriveActivity activity;
	
	SearchTextWatcher(SkyDriveActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Only afterTextChanged does any work; this and beforeTextChanged are left empty.
	 */
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	public final void afterTextChanged(Editable s) {
		this.activity.adapter.filter(s.toString());
	}
}
