/*
 * List adapter behind FilePicker. It holds a mutable list of File entries that FilePicker fills
 * directly through getFiles. Each entry is drawn as a row with the file name and a Folder or File
 * label. Positions map straight onto list indices and also serve as item ids.
 */
package one.drive.mp3.player.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import one.drive.mp3.player.R;

final class FileListAdapter extends BaseAdapter
{

	public FileListAdapter(FilePicker picker, Context context)
	{
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		files = new ArrayList<File>();
	}

	/**
	 * Returns the live list, not a copy; whoever changes it must call notifyDataSetChanged
	 * afterwards.
	 */
	public final ArrayList<File> getFiles()
	{
		return files;
	}

	public final Object getItem(int position)
	{
		return getFileAt(position);
	}

	public final int getCount()
	{
		return files.size();
	}

	private File getFileAt(int position)
	{
		return files.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent)
	{
		// Reuses a recycled row when the ListView passes one and inflates a new row only when none
		// is given.
		if(view == null)
			view = inflater.inflate(R.layout.file_picker_list_item, parent, false);
		TextView nameTextView = (TextView)view.findViewById(R.id.nameTextView);
		TextView typeTextView = (TextView)view.findViewById(R.id.typeTextView);
		File file = getFileAt(position);
		nameTextView.setText(file.getName());
		String type;
		// Anything that is not a directory, including a path that no longer exists, is labelled
		// File.
		if(file.isDirectory())
		{
			type = "Folder";
		} else
		{
			type = "File";
		}
		typeTextView.setText(type);
		return view;
	}

	private final LayoutInflater inflater;
	private final ArrayList<File> files;

}
