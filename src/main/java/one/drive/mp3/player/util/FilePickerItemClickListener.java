package one.drive.mp3.player.util;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class FilePickerItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	FilePickerItemClickListener(FilePicker filepicker)
	{
		picker = filepicker;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		File file = (File)adapterview.getItemAtPosition(i);
		if(file.isDirectory())
		{
			picker.history.push(picker.currentDirectory);
			picker.loadDirectory(file);
		} else
		{
			Intent intent = new Intent();
			intent.putExtra("filePath", file.getPath());
			picker.setResult(-1, intent);
			picker.finish();
		}
	}

	private FilePicker picker;
}
