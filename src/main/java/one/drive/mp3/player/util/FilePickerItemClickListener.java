/*
 * Item click handler for FilePicker's list. A directory is entered after the current directory is
 * saved on the picker's history, so Back can return to it. Any other file ends the picker with its
 * path in the filePath extra and RESULT_OK.
 */
package one.drive.mp3.player.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class FilePickerItemClickListener implements AdapterView.OnItemClickListener
{

	FilePickerItemClickListener(FilePicker picker)
	{
		this.picker = picker;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The item is the File that FileListAdapter.getItem returns for this position.
		File file = (File)parent.getItemAtPosition(position);
		if(file.isDirectory())
		{
			// Pushed before loadDirectory, which overwrites currentDirectory.
			picker.history.push(picker.currentDirectory);
			picker.loadDirectory(file);
		} else
		{
			Intent intent = new Intent();
			intent.putExtra("filePath", file.getPath());
			picker.setResult(Activity.RESULT_OK, intent);
			picker.finish();
		}
	}

	private FilePicker picker;
}
